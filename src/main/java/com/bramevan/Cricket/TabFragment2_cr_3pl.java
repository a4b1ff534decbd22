/*
 * Shows a statistics table for the last three-player match stored in the SQLite table
 * Cricket_3pl_table, and lets the user share that table as a PNG image. Each time the fragment
 * resumes while visible, BuildArrayTask runs readDateAndGameType on a worker thread to fill the
 * name, date and per-leg array fields. It then calls buildTableDynamicly on the main thread to
 * rebuild the views from those fields. The share menu item scrolls the ScrollView, waits, renders
 * its content to a bitmap, writes a cache file and hands a FileProvider URI to a chooser.
 */
package com.bramevan.Cricket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;
import com.bramevan.x01.DelayedProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TabFragment2_cr_3pl extends Fragment {

    private static final String TAG = "myLogs";
     TableLayout  containerLayout;

    //String with current date
    String dateCurrent, dateCurrentHist,  dateLowHist;

    /**
     * Preferences file name; onCreateView opens it in private mode.
     */
    public static final String APP_PREFERENCES = "mysettings"; //Variable for settings
    public static final String APP_PREFERENCES_THEME = "Theme"; //Variable for choice of theme
    /**
     * Same string as the key literal read in onCreateView.
     */
    public static final String compLvl2_state = "compLvl2_state_x01";

    /**
     * Every query in readDateAndGameType reads this table.
     */
    String table = "Cricket_3pl_table";
    MyDBHelper myDBHelper;
    LinearLayout idForSaveView;
    SharedPreferences mSettings;
    /**
     * numberOfColumns is the cell count of each leg row (the counts cell plus one cell per
     * player), and the width weights divide by it.
     */
    int numberOfColumns = 4, compLvl2 = 4;
    /**
     * These texts stay in the header when readDateAndGameType finds no row to replace them.
     */
    String Pl1Name = "Player1_Name", Pl2Name = "Player2_Name", Pl3Name = "Player3_Name",  currentDate = "currentDate";

    int k = 0, i = 0, Numb = 0, rows = 0, rowsHist = 0, rowsHistCurrentLeg = 0; //Variables for LOOPs and calculations
    /**
     * Parallel arrays sized numberGame in readDateAndGameType; index i holds the i-th of the last
     * numberGame rows in cursor order, and createTableLayout reads the same index for leg row i.
     */
    private String[] massiveOfStat_Average1, massiveOfStat_Average2, massiveOfStat_DartsCheck1, massiveOfStat_DartsCheck2;
    private String[]  massiveOfStat_Count1, massiveOfStat_Count2;
    private String[] massiveOfStat_Average3, massiveOfStat_Count3;
    private String[] massiveOfStat_DartsCheck3;
    /**
     * Holds the First column as text, expected "1", "2" or "3"; any other value leaves the first
     * cell of that row empty.
     */
    private String[] massiveOfStat_PlayerBegin;

    DateFormat dfSimp = new SimpleDateFormat("d MMM yyyy, HH:mm");
    /**
     * Formatted once when the fragment object is created, so every share from this instance writes
     * to the same file name and replaces the earlier image.
     */
    String currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
    String[] whereArgs;
    String whereClause;
    /**
     * numberGame stays 0 until a row whose numberGame is not "-" is read; it is then both the
     * array length and the number of leg rows built.
     */
    int gameType = 0, numberGame = 0;
    ScrollView sv;
    int numClickOk = 0;

    int dbVer = MyDBHelper.dbVer; // Current version of DB

    /**
     * Shown in BuildArrayTask.onPreExecute and cancelled in onPostExecute, so it covers the
     * database read.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE); //Preference initialization

        View view = inflater.inflate(R.layout.tab_fragment_3_x01, container, false);

        containerLayout = (TableLayout) view.findViewById(R.id.tableLayoutList);

        idForSaveView =  (LinearLayout) view.findViewById(R.id.idForSaveView);

        sv = (ScrollView) view.findViewById(R.id.scrollV);

        // A missing key yields "4"; a stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        compLvl2 = Integer.parseInt(mSettings.getString("compLvl2_state_x01","4"));

        // Without this, onCreateOptionsMenu is not called and the share icon never appears.
        setHasOptionsMenu(true); // If we want show options menu toolbar

        return view;
    }


    /**
     * Marks a cell that holds a winning value for a leg.
     */
    void setBackDrawable(TextView view){
        // setBackground needs API 16, so older versions only recolour the text.
        if (Build.VERSION.SDK_INT < 16) { // API 15 and below
            view.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            // API 16 and above
            view.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_win_leg));
        }
    }


    /**
     * Rebuilds the whole table: one header row, then one row per leg. rowsInTable is numberGame;
     * the cell count per row comes from the numberOfColumns field.
     */
    public void buildTableDynamicly(Integer rowsInTable, Integer columnsInTable) { // a method for creating a table
        String[] rowTitles = {"ROW1"};  // row titles

        String[] columnTitles = {"COLUMN1", "COLUMN2", "COLUMN3"};

        // Clearing first makes each resume replace the table instead of appending a second copy.
        containerLayout.removeAllViews();

        ScrollView scrollTitle = new ScrollView(TabFragment2_cr_3pl.this.getActivity());
        scrollTitle.addView(createTableLayoutTitle(rowTitles, columnTitles, k+Numb, 3));
        containerLayout.addView(scrollTitle);

        // Each leg row gets its own ScrollView wrapper; every array must hold at least rowsInTable
        // entries, because row i reads index i.
        for (int i = 0; i < rowsInTable; i++) {
            ScrollView scroll = new ScrollView(TabFragment2_cr_3pl.this.getActivity());
            scroll.addView(createTableLayout(rowTitles, columnTitles, i, columnsInTable));
            containerLayout.addView(scroll);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the share icon; its action_share id is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_share_icon, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The bitmap takes the view's current size, so calling this before layout gives zero
     * dimensions, and Bitmap.createBitmap throws IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),  Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        // The background is drawn first and the view on top of it; the white fallback keeps the
        // PNG from being transparent where the view draws nothing.
        if (bgDrawable!=null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareImageNew();
        }

        // The super call still runs after a share, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scrolls, then captures the scroll content after a delay and offers it to any app that
     * accepts an image stream.
     */
    private void shareImageNew() {

        // Scrolls by the view's bottom coordinate, which moves the content toward its end before
        // the capture.
        sv.smoothScrollBy(0, sv.getBottom());

        Handler handler = new Handler(); // capture the view after a short delay
        // The 600 ms delay lets the smooth scroll run before drawing to the bitmap.
        handler.postDelayed(new Runnable() {

            public void run() {

                // Size comes from the ScrollView's child, so the bitmap covers the whole content
                // and not only the visible viewport; arguments are passed height first, matching
                // the overload.
                final Bitmap bitmap = getBitmapFromView(sv,
                        sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                Uri uri = getmageToShare(bitmap);
                // Null means writing or URI creation failed, and getmageToShare has already shown
                // the error in a toast.
                if (uri == null) return;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");

                // The chooser lets the user pick the target app each time.
                startActivity(Intent.createChooser(intent, "Share Via"));

            }

        }, 600);

    }

    /**
     * Writes the bitmap as a PNG and returns a content URI for it, or null on any exception.
     */
    private Uri getmageToShare(Bitmap bitmap){
        // The "images" folder is made in internal cache, while the file itself goes to the
        // external cache directory.
        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01)
                    + "_" + currentDateSimp + "_" + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();
            // The authority must match a provider declared in the manifest, and its paths
            // configuration must include the external cache, or this throws
            // IllegalArgumentException, which the catch below reports.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            // The exception message is shown and uri stays null.
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return uri;
    }

    //////////////// Saving stat screen and send by messengers
    private Bitmap getBitmapFromView(View view, int height, int width) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        // Same drawing steps as the one-argument overload, but the caller fixes the size, so it
        // can be larger than the visible view.
        if (bgDrawable!=null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }



    /**
     * Builds the single header row: the date cell followed by the three player names.
     */
    private TableLayout createTableLayoutTitle(String[] rowTitles, String[] columnTitles, int rowIndex, int numberOfColumns) { // a method for creating a single row
        TableLayout.LayoutParams trParamsTitle = new TableLayout.LayoutParams();
        TableLayout tableLayoutTitle = new TableLayout(getActivity().getApplicationContext());

        for (int i = 0; i < 1; i++) { // create x rows

            TableRow tableRowTitle = new TableRow(getActivity().getApplicationContext()); // create a new row tableRow

            // Cell j is the date when j is 0, otherwise the name of player j.
            for (int j = 0; j < 4; j++) { // create 4 fields in each row j

                final TextView txtTitle = new TextView(getActivity().getApplicationContext()); // create a new field textView

                txtTitle.setGravity(Gravity.CENTER);

                // Screen width in pixels, used only as a layout weight.
                final int widthDisplay = getResources().getDisplayMetrics().widthPixels;

                TableRow.LayoutParams tlp2 = new TableRow.LayoutParams(0, TableRow.
                        LayoutParams.MATCH_PARENT, widthDisplay / 8);
                tlp2.setMargins(1, 1, 0, 1);

                // All four header cells use tlp with weight widthDisplay/4. Equal weights give
                // equal widths, and the leg rows use widthDisplay/numberOfColumns; with a 1080 px
                // screen both come to 270, so header and leg columns line up.
                TableRow.LayoutParams tlp = new TableRow.LayoutParams(0, TableRow.
                        LayoutParams.MATCH_PARENT, widthDisplay / 4);
                tlp.setMargins(1, 1, 0, 1);

                TableRow.LayoutParams tlp3 = new TableRow.LayoutParams(0, TableRow.
                        LayoutParams.MATCH_PARENT, (2*widthDisplay / 12));
                tlp3.setMargins(1, 1, 0, 1);

                if (j == 0) {
                    // currentDate holds DataHist from the last matching row, or its initial text
                    // if no row was read.
                    txtTitle.setText(String.valueOf(currentDate));

                    txtTitle.setTextColor(getResources().getColor(R.color.colorTitleStat));
                    txtTitle.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));

                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    tableRowTitle.addView(txtTitle, tlp);

                }

                if (j == 1) {
                    txtTitle.setText(Pl1Name);

                    txtTitle.setTextColor(getResources().getColor(R.color.colorTitleStat));
                    txtTitle.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));

                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    tableRowTitle.addView(txtTitle, tlp);

                }

                if (j == 2) {
                    txtTitle.setText(Pl2Name);

                    txtTitle.setTextColor(getResources().getColor(R.color.colorTitleStat));
                    txtTitle.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));

                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    tableRowTitle.addView(txtTitle, tlp);

                }

                if (j == 3) {
                    txtTitle.setText(Pl3Name);

                    txtTitle.setTextColor(getResources().getColor(R.color.colorTitleStat));
                    txtTitle.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));

                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    tableRowTitle.addView(txtTitle, tlp);

                }
            }

            tableLayoutTitle.addView(tableRowTitle, trParamsTitle); // assign row i to TableLayoutParams trParams to paint a table

        }

        return tableLayoutTitle;
    }

    /**
     * Builds one leg row inside its own TableLayout; rowIndex selects the entry of each per-leg
     * array.
     */
    private TableLayout createTableLayout(String[] rowTitles, String[] columnTitles, int rowIndex, int numberOfColumns) { // a method for creating a single row
        TableLayout.LayoutParams trParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());

        TableRow tableRow = new TableRow(getActivity().getApplicationContext()); // create a new row tableRow

        for (int i = 0; i < TabFragment2_cr_3pl.this.numberOfColumns; i++) { // create the fields in each row i
            final TextView txtTitle = new TextView(getActivity().getApplicationContext()); // create a new field textView
            txtTitle.setGravity(Gravity.LEFT);

            final int widthDisplay = getResources().getDisplayMetrics().widthPixels;

            TableRow.LayoutParams tlp2 = new TableRow.LayoutParams(0, TableRow.
                    LayoutParams.MATCH_PARENT, widthDisplay / (TabFragment2_cr_3pl.this.numberOfColumns*2));
            tlp2.setMargins(1, 1, 0, 1);

            TableRow.LayoutParams tlp = new TableRow.LayoutParams(0, TableRow.
                    LayoutParams.MATCH_PARENT, widthDisplay / TabFragment2_cr_3pl.this.numberOfColumns);
            tlp.setMargins(1, 1, 0, 1);

            TableRow.LayoutParams tlp3 = new TableRow.LayoutParams(0, TableRow.
                    LayoutParams.MATCH_PARENT, (2*widthDisplay / (TabFragment2_cr_3pl.this.numberOfColumns*3)));
            tlp3.setMargins(1, 1, 0, 1);

              //Player begin
            if (i == 0) {
                if (massiveOfStat_PlayerBegin[rowIndex].equals("1"))
                    txtTitle.setText("\u25CF " + massiveOfStat_Count1[rowIndex] + " \u25CB " + massiveOfStat_Count2[rowIndex] + " \u25CB " + massiveOfStat_Count3[rowIndex]);
                if (massiveOfStat_PlayerBegin[rowIndex].equals("2"))
                    txtTitle.setText("\u25CB " + massiveOfStat_Count1[rowIndex] + " \u25CF " + massiveOfStat_Count2[rowIndex] + " \u25CB " + massiveOfStat_Count3[rowIndex]);
                if (massiveOfStat_PlayerBegin[rowIndex].equals("3"))
                    txtTitle.setText("\u25CB " + massiveOfStat_Count1[rowIndex] + " \u25CB " + massiveOfStat_Count2[rowIndex] + " \u25CF " + massiveOfStat_Count3[rowIndex]);

                txtTitle.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));

                txtTitle.setTextColor(getResources().getColor(R.color.colorPrimaryText));


                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                txtTitle.setGravity(Gravity.CENTER);
                tableRow.addView(txtTitle, tlp);
            }

            //win Leg of 1st player
            if (i == 1) {
               // The darts values were read with getInt, so a NULL column becomes "0" and shows
               // "-". A non-zero value is shown and highlighted through setBackDrawable.
               if (!massiveOfStat_DartsCheck1[rowIndex].equals("0")) {
                   txtTitle.setText(massiveOfStat_DartsCheck1[rowIndex]);
                   setBackDrawable(txtTitle);
               }
               else {
                   txtTitle.setText("-");

                   txtTitle.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                   txtTitle.setTextColor(getResources().getColor(R.color.colorPrimaryText));
               }
                txtTitle.setGravity(Gravity.CENTER);
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                tableRow.addView(txtTitle, tlp);

            }

            //win Leg of 2nd player
            if (i == 2) {

                // Same rule as the first player, for player 2.
                if (!massiveOfStat_DartsCheck2[rowIndex].equals("0")) {
                    txtTitle.setText(massiveOfStat_DartsCheck2[rowIndex]);
                    setBackDrawable(txtTitle);
                }
                else {
                    txtTitle.setText("-");

                    txtTitle.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    txtTitle.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                }
                txtTitle.setGravity(Gravity.CENTER);
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                tableRow.addView(txtTitle, tlp);

            }

            //win Leg of 3rd player
            if (i == 3) {

                // Same rule as the first player, for player 3.
                if (!massiveOfStat_DartsCheck3[rowIndex].equals("0")) {
                    txtTitle.setText(massiveOfStat_DartsCheck3[rowIndex]);
                    setBackDrawable(txtTitle);
                }
                else {
                    txtTitle.setText("-");

                    txtTitle.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    txtTitle.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                }
                txtTitle.setGravity(Gravity.CENTER);
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                tableRow.addView(txtTitle, tlp);

            }
        }

        // One row per TableLayout; columns align with the header only through the shared width
        // weights.
        tableLayout.addView(tableRow, trParams);
        return tableLayout;
    }

    /**
     * When the tab becomes visible while the fragment is already resumed, the table is reloaded
     * through onResume; isResumed keeps the database read from starting earlier.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If we are not visible on screen - do nothing
        if (!this.getUserVisibleHint())
            return;

       // A new task is created each time, because an AsyncTask instance can be executed only once.
       new BuildArrayTask().execute(); //Execute method for building table stat

    }

    /**
     * Inner class, so it reads and writes the fragment's fields directly; the database work runs
     * in doInBackground and the view building runs in onPostExecute on the main thread.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the activity's fragment manager, so getActivity must be non-null when the task
            // starts.
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Runs on the worker thread and only fills fields; no views are touched here.
            readDateAndGameType();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The row count is numberGame; the second argument does not set how many cells each
            // row gets.
            buildTableDynamicly(numberGame, 7);
            progressDialog.cancel();
        }

    }

    /**
     * Opens the database, reads the player names, the date and the leg count from the last row,
     * then reads that many final rows into the per-leg arrays and closes everything.
     */
    void readDateAndGameType(){
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer); // Init MyDBHelper
        SQLiteDatabase db = myDBHelper.getWritableDatabase(); // Открываем БД

        String[] columns;

        // Rows whose numberGame is not "-" carry played legs.
        whereClause = "numberGame != ?";

        whereArgs = new String[] {"-"};

        columns = new String[] {"Data", "numberGame", "Pl1Name",
                "Pl2Name", "Pl3Name", "DataHist", "id", "histClearOn"};

        //Формируем запрос
        Cursor c = null;

        try {
            c = db.query(table, columns, whereClause, whereArgs, null,
                    null, null);

            // With no played-leg rows, it falls back to rows marked "-" for the names and date
            // only; numberGame keeps whatever value it already had.
            if (!c.moveToFirst()){ //Move to first row (counter from 0)

                whereClause = "numberGame = ?";

                whereArgs = new String[]{"-"};

                c.close();
                c = db.query(table, columns, whereClause, whereArgs, null,
                        null, null);

                if (c.moveToFirst()) {

                    // The last matching row supplies the names and the date.
                    c.moveToLast();

                    Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));

                    Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));

                    Pl3Name = c.getString(c.getColumnIndex("Pl3Name"));

                    currentDate = c.getString(c.getColumnIndex("DataHist")); //Get String with current date

                } else c.close();

            } else { //Move to last row with data in list
                // The last row supplies numberGame, the number of legs in the most recent match.
                c.moveToLast();

                dateCurrent = (c.getString(c.getColumnIndex("Data")));
                numberGame = (c.getInt(c.getColumnIndex("numberGame"))); // Get number rows in table

                Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));

                Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));

                Pl3Name = c.getString(c.getColumnIndex("Pl3Name"));

                currentDate = c.getString(c.getColumnIndex("DataHist")); //Get String with current date

                // The arrays are allocated only on this branch, sized to the leg count just read.
                massiveOfStat_Count1 = new String[numberGame];
                massiveOfStat_DartsCheck1 = new String[numberGame];
                massiveOfStat_Count2 = new String[numberGame];
                massiveOfStat_DartsCheck2 = new String[numberGame];
                massiveOfStat_Count3 = new String[numberGame];
                massiveOfStat_DartsCheck3 = new String[numberGame];
                massiveOfStat_PlayerBegin = new String[numberGame];
            }

            // With numberGame 0 no leg rows are read and buildTableDynamicly builds only the
            // header.
            if (numberGame > 0) {

                whereClause = "numberGame != ?";

                whereArgs = new String[] {"-"};

                columns = new String[]{"Data", "Player1Dart", "Player2Dart",
                        "Player3Dart",  "First", "Player1Count",
                        "Player2Count", "Player3Count"};

                // The first cursor is closed before the query with the leg columns replaces it.
                c.close();
                c = db.query(table, columns, whereClause, whereArgs, null,
                        null, null);

                for (int i = 0; i < numberGame; i++) {

                    // Reads the last numberGame rows, oldest first. For example, with 10 rows and
                    // numberGame 3, positions 7, 8 and 9 fill indices 0, 1 and 2. A negative
                    // position returns false and that index is skipped.
                    if (c.moveToPosition(c.getCount() - numberGame + i)) { // the legs of the last match

                        massiveOfStat_DartsCheck1[i] = String.valueOf(c.getInt(c.getColumnIndex("Player1Dart")));
                        massiveOfStat_DartsCheck2[i] = String.valueOf(c.getInt(c.getColumnIndex("Player2Dart")));
                        massiveOfStat_DartsCheck3[i] = String.valueOf(c.getInt(c.getColumnIndex("Player3Dart")));

                        massiveOfStat_Count1[i] = (c.getString(c.getColumnIndex("Player1Count")));
                        massiveOfStat_Count2[i] = (c.getString(c.getColumnIndex("Player2Count")));

                        massiveOfStat_Count3[i] = (c.getString(c.getColumnIndex("Player3Count")));
                        massiveOfStat_PlayerBegin[i] = (String.valueOf(c.getInt(c.getColumnIndex("First"))));

                    }
                }
            }
        }
        finally{
            // Closes whichever cursor is current, including when a query or read throws.
            if (c != null) c.close();

        }

        // The database is closed only after its cursor.
        db.close();
    }
}
