/*
 * Shows the statistics of a three-player x01 game as a table of legs, and lets the user share that
 * table as a PNG image. When the fragment resumes while visible, BuildArrayTask reads the newest
 * game record and its leg rows from x01_3_table on a background thread. That read fills the player
 * names and the parallel per-leg arrays; the title row and one row per leg are then built on the
 * UI thread. The arrays are state shared by readDateAndGameType and createTableLayout, so table
 * building must only run after a read has finished. The share menu item renders the scroll view
 * into a bitmap, writes it to the external cache directory and opens a share chooser with a
 * FileProvider URI.
 */
package com.bramevan.x01;

import android.annotation.TargetApi;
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

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TabFragment3_x01_3pl extends Fragment
{
    MyDBHelper myDBHelper;
    Context appContext;
    TableLayout containerLayout;
    /**
     * Cell count per leg row. createTableLayout loops over it and derives its row weights from it,
     * so it must stay 4 to match the cases j == 0..3 and the four title cells.
     */
    int numberOfColumns = 4;

    /**
     * Overwritten in onCreateView from the preference compLvl2_state_x01; the stored string must
     * parse as an integer, or Integer.parseInt throws.
     */
    int compLvl2 = 4;
    /**
     * Placeholders that readDateAndGameType replaces with the Pl1Name, Pl2Name and Pl3Name columns
     * of the last row read; the title row shows them.
     */
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl3Name = "Player3_Name";
    /**
     * Replaced by the DataHist column of the last row read and shown in the first title cell.
     */
    String currentDate = "currentDate";

    /**
     * Both stay 0, so buildTableDynamicly passes 0 as k + Numb to the title builder.
     */
    int k = 0;
    int i = 0;
    int Numb = 0;

    int rows = 0;
    int rowsHist = 0;
    int rowsHistCurrentLeg = 0;

    String dateCurrent;
    String dateCurrentHist;
    /**
     * Data value that selects the leg rows of the current history block; while it is null, no leg
     * rows are queried.
     */
    String dateLowHist;


    /**
     * Parallel per-leg arrays of length numberGame - 1, allocated in readDateAndGameType; index i
     * holds the i-th row of the leg query, and table row i reads index i of every array.
     */
    private String[] massiveOfStat_Average1;
    private String[] massiveOfStat_Average2;
    private String[] massiveOfStat_Average3;

    private String[] massiveOfStat_Count1;
    private String[] massiveOfStat_Count2;
    private String[] massiveOfStat_Count3;

    /**
     * Dart counts per player as strings; "0" makes that player's cell show a dash on the plain
     * background.
     */
    private String[] massiveOfStat_DartsCheck1;
    private String[] massiveOfStat_DartsCheck2;
    private String[] massiveOfStat_DartsCheck3;

    /**
     * Value of the First column per leg, compared with "1", "2" and "3" to mark which player
     * began.
     */
    private String[] massiveOfStat_PlayerBegin;

    /**
     * Formatted once when the fragment object is created; it becomes part of the shared PNG name,
     * so every share from one instance writes to the same file name.
     */
    DateFormat dfSimp = new SimpleDateFormat("d MMM yyyy, HH:mm");
    String currentDateSimp  = dfSimp.format(Calendar.getInstance().getTime());

    int gameType = 0;
    int numberGame = 0;

    int numClickOk = 0;

    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences mSettings;
    public static final String APP_PREFERENCES = "mysettings";

    ScrollView sv;

    private static final String TAG = "myLogs";
    int dbVer = MyDBHelper.dbVer;

    public static final String compLvl2_state = "compLvl2_state_x01";

    String[] whereArgs;
    String whereClause;
    LinearLayout idForSaveView;

    DelayedProgressDialog progressDialog = new DelayedProgressDialog();

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated  (savedInstanceState);
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // readDateAndGameType later builds MyDBHelper from appContext on a background thread, so
        // the application context is kept rather than the activity.
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        appContext = getActivity().getApplicationContext();

        View view = inflater.inflate(R.layout.tab_fragment_3_x01, container, false);
        containerLayout = (TableLayout) view.findViewById(R.id.tableLayoutList);
        idForSaveView = (LinearLayout) view.findViewById(R.id.idForSaveView);
        sv = view.findViewById(R.id.scrollV);

        compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state , "4"));

        // Needed for onCreateOptionsMenu to be called, which adds the share icon.
        setHasOptionsMenu(true);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void setBackDrawable(TextView tv) {
        // Below Jelly Bean only the text colour marks the cell, because setBackground needs that
        // API level; from Jelly Bean on, the cell gets primary text colour and the draw_win_leg
        // drawable.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            tv.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));

            tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_win_leg));
        }
    }
    /**
     * Clearing containerLayout first keeps repeated resumes from stacking old rows. Adds one title
     * table, then one table per leg index 0..rows-1, each inside its own ScrollView. rows must not
     * exceed the length of the per-leg arrays; onPostExecute passes numberGame - 1, which is
     * exactly that length.
     */
    public void buildTableDynamicly(Integer rows, Integer columns) {

        String[] arrayTop = new String[] {
                "ROW1",
        };

        String[] arrayLeft = new String[] {
                "COLUMN1", "COLUMN2", "COLUMN3"
        };

        containerLayout.removeAllViews();

        final ScrollView verticalLayoutTitle = new ScrollView(this.getActivity());

        verticalLayoutTitle.addView(createTableLayoutTitle(arrayTop, arrayLeft, k + Numb, 3));

        containerLayout.addView(verticalLayoutTitle);

        for (int i = 0; i < rows; i++) {
            final ScrollView verticalLayout = new ScrollView(this.getActivity());

            verticalLayout.addView(createTableLayout(arrayTop, arrayLeft, i, columns));

            containerLayout.addView(verticalLayout);

        }

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_icon, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Draws the view at its current laid-out size onto an ARGB bitmap, filled first with the
     * view's background or with white.
     */
    private Bitmap getBitmapFromView(View view)
    {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // After starting the share, the call still falls through to super, whose result is
        // returned.
        if (item.getItemId() == R.id.action_share)
        {
            shareImageNew();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * smoothScrollBy starts an animation, so the capture is posted 600 ms later. The Handler is
     * created here on the UI thread, so the runnable also runs there, which view drawing and
     * startActivity require.
     */
    private void shareImageNew()
    {
        sv.smoothScrollBy(0,sv.getBottom());

        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run()
            {

                // The bitmap takes the size of the scroll view's content child, not of the scroll
                // view, so it spans the whole table and not only its visible part.
                Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());

                Uri imageUri = getmageToShare(bitmap);
                // A null URI means writing or resolving the file failed; getmageToShare has
                // already shown the error in a toast.
                if (imageUri == null)
                    return;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }}, 600);
    }


    private Uri getmageToShare(Bitmap bitmap)
    {

        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try
        {
            imagefolder.mkdirs();
            // The name joins two string resources with currentDateSimp, so later shares from this
            // fragment instance overwrite the same file.
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_" + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority must match a FileProvider configured for the app, and the file must
            // lie in one of that provider's paths. Otherwise getUriForFile throws, and the catch
            // turns that into a toast and a null result.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
        }
        catch (Exception e)
        {
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;

    }


    /**
     * Same as the one-argument overload, but with a size given by the caller. The background, or
     * white, is painted first so that transparent areas have a fill in the PNG.
     */
    private Bitmap getBitmapFromView(View view, int height, int width)
    {
     Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }



    /**
     * Builds a one-row table with four header cells: the DataHist date, then the three player
     * names, all styled alike. Each cell uses tableRowLayoutTitle, whose zero width and weight
     * screenWidth/4 give every cell an equal quarter; on a 1080-pixel screen each weight is 270,
     * and only the equal ratio matters.
     */
    private TableLayout createTableLayoutTitle(String[] rv, String[] cv, int k, int countAverage)
    {

        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());

        for (int i = 0; i < 1; i++) //title part rows
        {
            TableRow tableRow = new TableRow(getActivity().getApplicationContext());

            for (int j = 0; j < 4; j++)
            {

                TextView textView = new TextView(getActivity().getApplicationContext());
                textView.setGravity(Gravity.CENTER);

                final int screenWidth = getResources().getDisplayMetrics().widthPixels;

                TableRow.LayoutParams tableRowLayoutHidden = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, screenWidth/8);
                tableRowLayoutHidden.setMargins(1, 1, 0, 1);

                TableRow.LayoutParams tableRowLayoutTitle = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, screenWidth/4);
                tableRowLayoutTitle.setMargins(1, 1, 0, 1);

                TableRow.LayoutParams tableRowLayoutCenter = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, screenWidth*2/12);
                tableRowLayoutCenter.setMargins(1, 1, 0, 1);


                if (j == 0)
                {
                    {
                        textView.setText(String.valueOf(currentDate));
                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                .getDimension(R.dimen.dimens_statistics));
                        tableRow.addView(textView, tableRowLayoutTitle);
                    }

                }

                if (j == 1)
                {
                        textView.setText(Pl1Name);
                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                .getDimension(R.dimen.dimens_statistics));
                        tableRow.addView(textView, tableRowLayoutTitle);
                }

                if (j == 2)
                {
                        textView.setText(Pl2Name);
                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                .getDimension(R.dimen.dimens_statistics));
                        tableRow.addView(textView, tableRowLayoutTitle);
                }

                if (j == 3)
                {
                        textView.setText(Pl3Name);
                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                .getDimension(R.dimen.dimens_statistics));
                        tableRow.addView(textView, tableRowLayoutTitle);
                }

            }
            tableLayout.addView(tableRow, tableLayoutParams);
        }

        return tableLayout;
    }


    /**
     * Builds one leg row of four cells from index k of the per-leg arrays.
     * massiveOfStat_PlayerBegin[k] and the three DartsCheck entries must be non-null, since equals
     * is called on them.
     */
    private TableLayout createTableLayout(String[] rv, String[] cv, int k, int countAverage) {

        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();

        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());

            for (int j = 0; j < numberOfColumns; j++) {

                TextView textView = new TextView(getActivity().getApplicationContext());

                textView.setGravity(Gravity.LEFT);

                int screenWidth = getResources().getDisplayMetrics().widthPixels;

                TableRow.LayoutParams tableRowLayout1 = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, screenWidth / (numberOfColumns * 2));
                tableRowLayout1.setMargins(1, 1, 0, 1);

                // Every cell is added with this layout, whose weight screenWidth / numberOfColumns
                // equals the title row's screenWidth / 4 while numberOfColumns is 4, so the
                // columns line up.
                TableRow.LayoutParams tableRowLayout2 = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, screenWidth / (numberOfColumns));
                tableRowLayout2.setMargins(1, 1, 0, 1);

                TableRow.LayoutParams tableRowLayout3 = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, screenWidth * 2 / (numberOfColumns * 3));
                tableRowLayout3.setMargins(1, 1, 0, 1);

                if (j == 0)
                {

                    // Cell 0 lists the three Count values and marks the player who began the leg
                    // with a filled circle, the others with hollow ones. For example, First 2 with
                    // counts 3, 2 and 1 gives "○ 3 ● 2 ○ 1". Any other First value leaves the cell
                    // empty.
                    if (massiveOfStat_PlayerBegin[k].equals("1")) {
                        textView.setText("\u25CF " + massiveOfStat_Count1[k] + " \u25CB " + massiveOfStat_Count2[k] + " \u25CB " + massiveOfStat_Count3[k]);
                    }
                    if (massiveOfStat_PlayerBegin[k].equals("2"))
                    {
                        textView.setText("\u25CB " + massiveOfStat_Count1[k] + " \u25CF " + massiveOfStat_Count2[k] + " \u25CB " + massiveOfStat_Count3[k]);

                    }
                    if (massiveOfStat_PlayerBegin[k].equals("3"))
                    {
                        textView.setText("\u25CB " + massiveOfStat_Count1[k] + " \u25CB " + massiveOfStat_Count2[k] + " \u25CF " + massiveOfStat_Count3[k]);

                    }

                    textView.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    textView.setGravity(Gravity.CENTER);

                    tableRow.addView(textView, tableRowLayout2);
                }

                if (j == 1) {

                    // A nonzero dart count is shown with the average in brackets on the win-leg
                    // background: "18" and "45.3" give "18 (45.3)". A count of "0" shows "-
                    // (45.3)" on the plain background.
                    if (!massiveOfStat_DartsCheck1[k].equals("0"))
                    {
                        textView.setText(massiveOfStat_DartsCheck1[k] + " (" + massiveOfStat_Average1[k] + ")");
                        setBackDrawable(textView);
                    }

                    else {
                        textView.setText("- (" + massiveOfStat_Average1[k] + ")");
                        textView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    }

                    textView.setGravity(Gravity.CENTER);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    tableRow.addView(textView, tableRowLayout2);

                }

                if (j == 2) {

                    // Same rule as cell 1, applied to the second player's arrays.
                    if (!massiveOfStat_DartsCheck2[k].equals("0")) {
                        textView.setText(massiveOfStat_DartsCheck2[k] + " (" + massiveOfStat_Average2[k] + ")");
                        setBackDrawable(textView);
                    }
                    else
                        {
                        textView.setText("- (" + massiveOfStat_Average2[k] + ")");
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            textView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                    }

                    textView.setGravity(Gravity.CENTER);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    tableRow.addView(textView, tableRowLayout2);
                }

                if (j == 3) {

                    // Same rule as cell 1, applied to the third player's arrays.
                    if (!massiveOfStat_DartsCheck3[k].equals("0")) {
                        textView.setText(massiveOfStat_DartsCheck3[k] + " (" + massiveOfStat_Average3[k] + ")");
                        setBackDrawable(textView);
                    }
                    else
                        {
                        textView.setText("- (" + massiveOfStat_Average3[k] + ")");
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            textView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                    }

                    textView.setGravity(Gravity.CENTER);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    tableRow.addView(textView, tableRowLayout2);
                }
            }
            // Each leg gets its own single-row TableLayout, which buildTableDynamicly wraps in a
            // ScrollView.
            tableLayout.addView(tableRow, tableLayoutParams);



        return tableLayout;
    }

    /**
     * When the tab becomes visible while already resumed, onResume is called by hand to reload the
     * data. onResume itself skips loading while the hint is false, so a tab resumed off-screen
     * does no database work.
     */
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed())
        {
            onResume();
        }
    }

    public void onResume()
    {
        super.onResume();
        if (!getUserVisibleHint())
        {
            return;
        }

        // Each visible resume starts a new task, so the table is read and rebuilt every time the
        // tab is shown.
        new BuildArrayTask().execute();
    }

    /**
     * Runs readDateAndGameType off the UI thread and builds the views on it afterwards, so the
     * per-leg arrays are fully written before createTableLayout reads them.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown through the activity's fragment manager before the read starts, and cancelled
            // in onPostExecute whether or not the table is built.
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");
        }

        @Override
        protected Void doInBackground(Void... params) {
            readDateAndGameType();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The activity can be gone by the time the read ends; in that case no views are built
            // and only the dialog is cancelled.
            if (getActivity() != null) {
                // numberGame - 1 rows match the length that readDateAndGameType gave the per-leg
                // arrays.
                buildTableDynamicly(numberGame - 1, 7);
            }
            progressDialog.cancel();
        }
    }


    /**
     * Runs three reads on x01_3_table. The last row of the first read gives the names, DataHist
     * date and game count. The last row with histClearOn = 1 gives dateLowHist. Finally the rows
     * with Hist = 1 and that Data fill the per-leg arrays. It writes fields the table builders
     * read, so it must finish before buildTableDynamicly runs.
     */
    void readDateAndGameType ()
    {
        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        // whereClause and whereArgs are fields: set here for the histClearOn filter and
        // overwritten later for the leg query.
        whereClause = "histClearOn = ?";
        whereArgs = new String[]{"1"};

        Cursor cursor = null;

        try {
            String[] columns = new String[] {"Data", "GameType", "numberGame", "Pl1Name", "Pl2Name", "Pl3Name", "DataHist", "id", "histClearOn"};

            // The query has no ORDER BY, so moveToLast takes whichever row the database returns
            // last.
            cursor = database.query("x01_3_table", columns, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                gameType = cursor.getInt(cursor.getColumnIndex("GameType"));
                numberGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                Pl3Name = cursor.getString(cursor.getColumnIndex("Pl3Name"));
                currentDate = cursor.getString(cursor.getColumnIndex("DataHist"));

                // Sized numberGame - 1; for example, numberGame 5 gives four leg slots, indices 0
                // to 3.
                massiveOfStat_Average1 = new String[numberGame - 1];
                massiveOfStat_Average2 = new String[numberGame - 1];
                massiveOfStat_Average3 = new String[numberGame - 1];

                massiveOfStat_Count1 = new String[numberGame - 1];
                massiveOfStat_Count2 = new String[numberGame - 1];
                massiveOfStat_Count3 = new String[numberGame - 1];

                massiveOfStat_DartsCheck1 = new String[numberGame - 1];
                massiveOfStat_DartsCheck2 = new String[numberGame - 1];
                massiveOfStat_DartsCheck3 = new String[numberGame - 1];

                massiveOfStat_PlayerBegin = new String[numberGame - 1];

                // If this last row is itself flagged histClearOn = 1, its Data becomes dateLowHist
                // right away.
                if (cursor.getInt(cursor.getColumnIndex("histClearOn")) == 1) {
                    dateLowHist = cursor.getString(cursor.getColumnIndex("Data"));
                }
            }
            cursor.close();

            cursor = database.query("x01_3_table", columns, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                // the last row with cleared history gives the date of the current history block
                cursor.moveToLast();

                // The id is used in a second query to fetch that row's Data column; LIKE with a
                // value that has no wildcards acts as an equality match here.
                String mark = cursor.getString(cursor.getColumnIndex("id"));
                cursor.close();

                String generateSQL = "SELECT " + "Data" +  " FROM x01_3_table WHERE id LIKE ? ";

                cursor = database.rawQuery(generateSQL, new String[]{mark});
                if (cursor.moveToFirst())
                {
                    dateLowHist = cursor.getString(0);
                }

            }
            cursor.close();


            // Leg rows are the rows with Hist = 1 whose Data equals dateLowHist.
            whereClause = "Hist = ? AND " +
                    "Data = ?";
            whereArgs = new String[]{"1", dateLowHist};

            String[] columnstemp = new String[]{"Data", "Player1ArrNum", "Player2ArrNum", "Player3ArrNum", "Player1In", "Player2In", "Player3In", "First", "Player1Count", "Player2Count", "Player3Count"};
            // Without dateLowHist the cursor stays null, so the loop body never runs and the
            // arrays keep their unset entries.
            cursor = dateLowHist == null ? null : database.query("x01_3_table", columnstemp, whereClause, whereArgs, null, null, null);

            // Result row i fills index i of every array. Once moveToPosition fails because fewer
            // rows came back, the remaining indices are left unset.
            for (int i = 0; cursor != null && i < numberGame - 1; i++)
            {
                if (cursor.moveToPosition(i))
                {
                    // Dart counts and First are read as integers and stored as strings, so
                    // createTableLayout can compare them with "0" and with "1" to "3".
                    massiveOfStat_DartsCheck1[i] = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1ArrNum")));
                    massiveOfStat_DartsCheck2[i] = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2ArrNum")));
                    massiveOfStat_DartsCheck3[i] = String.valueOf(cursor.getInt(cursor.getColumnIndex("Player3ArrNum")));

                    massiveOfStat_Average1[i] = cursor.getString(cursor.getColumnIndex("Player1In"));
                    massiveOfStat_Average2[i] = cursor.getString(cursor.getColumnIndex("Player2In"));
                    massiveOfStat_Average3[i] = cursor.getString(cursor.getColumnIndex("Player3In"));

                    massiveOfStat_Count1[i] = cursor.getString(cursor.getColumnIndex("Player1Count"));
                    massiveOfStat_Count2[i] = cursor.getString(cursor.getColumnIndex("Player2Count"));
                    massiveOfStat_Count3[i] = cursor.getString(cursor.getColumnIndex("Player3Count"));

                    massiveOfStat_PlayerBegin[i] = String.valueOf(cursor.getInt(cursor.getColumnIndex("First")));
                    }
                }
        } finally {
            // Closes whichever cursor is current if an exception leaves the try block.
            if (cursor != null) cursor.close();
        }

        // The database is closed after each read; the next run opens it again through a new
        // MyDBHelper.
        database.close();
    }
}
