/*
 * Shows a per-leg history table for the most recent three-player x01 game and lets the user share
 * it as a PNG image. Each time the tab resumes while visible, BuildArrayTask reads the current
 * game's key from the myGame table, then loads that game's rows from x01_3_table into parallel
 * String arrays on a background thread. Back on the main thread, buildTableDynamicly turns those
 * arrays into a header row of date and player names, followed by one row per leg. The share menu
 * item draws the scroll view into a bitmap, writes it to the external cache and passes a content
 * URI to a send chooser. The arrays, names, numberGame and date fields are shared state: the reads
 * write them and the table builders consume them, so the reads must finish before building.
 */
package com.bramevan.x01;

import android.annotation.SuppressLint;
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
import android.os.StrictMode;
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


public class TabFragment3_x01_3pl_Hist extends Fragment {


    /**
     * Target for the built rows. It is cleared and refilled on every build, and
     * buildTableDynamicly is called only from onPostExecute, on the main thread.
     */
    TableLayout containerLayout;
    /**
     * Three-player table queried by both read methods; readDateAndGameType copies it into a local
     * variable of the same name.
     */
    String table = "x01_3_table";
    /**
     * Sets how many cells each leg row in createTableLayout gets and divides the screen width for
     * its weights. The header row hardcodes the same four cells.
     */
    int numberOfColumns = 4;         //здесь указать количество столбцов

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME="Theme";
    /**
     * Opened in onCreateView from the mysettings file; only the compLvl2 value is read from it
     * here.
     */
    SharedPreferences mSettings;
    public static final String compLvl2_state = "compLvl2_state_x01";

    /**
     * Parsed from a string preference in onCreateView. A stored value that isn't an integer makes
     * parseInt throw NumberFormatException there.
     */
    int compLvl2 = 4;

    /**
     * Header texts. These placeholder strings show only until readDateAndGameType overwrites them
     * from the last matching row; currentDate likewise becomes the DataHist text in the header's
     * first cell.
     */
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl3Name = "Player3_Name";
    String currentDate = "currentDate";

    /**
     * Parallel per-leg arrays, all sized numberGame and indexed by leg position. PlayerBegin holds
     * the First column as text and decides which player gets the filled marker.
     */
    private String massiveOfStat_PlayerBegin[];

    /**
     * Per-leg Player*ArrNum values as text. A value of "0" is rendered as a dash instead of a
     * number.
     */
    private String massiveOfStat_DartsCheck1[];

    private String massiveOfStat_DartsCheck2[];

    private String massiveOfStat_DartsCheck3[];

    /**
     * Per-leg Player*In strings, shown in parentheses after the dart count.
     */
    private String massiveOfStat_Average1[];

    private String massiveOfStat_Average2[];

    private String massiveOfStat_Average3[];

    /**
     * Per-leg Player*Count strings, shown beside each player's marker in the first column.
     */
    private String massiveOfStat_Count1[];

    private String massiveOfStat_Count2[];

    private String massiveOfStat_Count3[];


    /**
     * Recreated on every call to a read method; each call opens and closes its own database.
     */
    MyDBHelper myDBHelper;
    Context appContext;
    String whereClause;
    String [] whereArgs;
    /**
     * Game key read from the Game2 column of myGame by dateRead1. If that table is empty, it keeps
     * its earlier value (null on first use), and that value is still used as a query argument.
     */
    String date;

    String dateCurrent;
    String dateCurrentHist;
    /**
     * Data value whose leg rows are listed. It is set from histClearOn and then from the id lookup
     * in readDateAndGameType.
     */
    String dateLowHist;

    int k = 0;
    int i = 0;
    /**
     * Nothing in this class assigns k or Numb, so the title builder receives 0 from their sum.
     */
    int Numb = 0;
    int rows = 0;
    int rowsHist = 0;
    int rowsHistCurrentLeg = 0;


    private static final String TAG = "myLogs";
    /**
     * The pattern gives day, abbreviated month, year and 24-hour time. currentDateSimp is
     * formatted once, when the fragment object is built, so every share from the same instance
     * writes the same file name and overwrites the earlier image.
     */
    DateFormat dfSimp = new SimpleDateFormat("d MMM yyyy, HH:mm");
    String currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
    //переменная для забора данных из бд
    int gameType = 0;
    /**
     * Leg count from the last matching row. It sizes the arrays and sets how many leg rows
     * buildTableDynamicly creates, and it keeps its previous value when the first query finds no
     * rows.
     */
    int numberGame = 0;
    int numClickOk = 0;

    /**
     * Layout drawn by the shareImage path.
     */
    LinearLayout idForSaveView;
    /**
     * Scroll view whose first child is measured for the bitmap in shareImageNew.
     */
    ScrollView sv;

    /**
     * Schema version passed to every MyDBHelper created here.
     */
    int dbVer = MyDBHelper.dbVer;

    /**
     * Shown before the background read and cancelled after it, even if the fragment has detached
     * meanwhile.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();


    @Override
    public void onActivityCreated(Bundle savedInstateState) {
        super.onActivityCreated(savedInstateState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        appContext = getActivity().getApplicationContext();

        View view= inflater.inflate(R.layout.tab_fragment_3_x01, container, false);

        containerLayout = (TableLayout) view.findViewById(R.id.tableLayoutList);
        idForSaveView = view.findViewById(R.id.idForSaveView);
        sv = (ScrollView) view.findViewById(R.id.scrollV);

        compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state, "4"));

        // Without this call the share icon inflated in onCreateOptionsMenu would not be added to
        // the activity's menu.
        setHasOptionsMenu(true);


        return view;
    }

    //Установка фона
    void setBackDrawable(TextView textView){
        // View.setBackground exists only from API 16. Older devices therefore get just an accent
        // text colour, while newer ones get primary text on the draw_win_leg highlight.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {

            textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));

            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_win_leg));

        }
    }


    //Чтение с БД даты последней игры
    void dateRead1(){
        // Takes Game2 from the first row of myGame, with no ordering, as the key of the game to
        // show. If the table is empty, date keeps its earlier value.
        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase db1 = myDBHelper.getWritableDatabase();
        Cursor c1 = null;
        try {
            c1 = db1.query("myGame", null, null, null, null, null, null);
            if (c1.moveToFirst()) {
                date = c1.getString(c1.getColumnIndex("Game2"));
            }
        } finally {
            if (c1 != null) {
                c1.close();
            }
        }
        // Closed after the cursor; the helper object is dropped and recreated on the next call.
        db1.close();
    }

    /**
     * Looks up rows whose Data equals date and keeps the first row's Data and GameType. When none
     * match, dateCurrent and gameType keep their earlier values.
     */
    void readDateAndGameTypeHist(){
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        whereClause = "Data = ?";
        whereArgs = new String[]{date};

        String[] columns = {
                "Data",
                "GameType"};

        Cursor c = null;
        try {
            c = db.query(table, columns, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {
                dateCurrent = c.getString(c.getColumnIndex("Data"));
                gameType = c.getInt(c.getColumnIndex("GameType"));
            }else
                c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        db.close();
    }


    /**
     * Rebuilds the whole table. Old views are removed first so repeated resumes don't stack
     * copies, then the title is added, then one ScrollView-wrapped single-row table for each index
     * 0 to rows-1. rows must not exceed the array length; with rows = 3 you get a header plus
     * three leg rows of numberOfColumns cells each.
     */
    public void buildTableDynamicly(Integer rows, Integer colums) {
        String[] rowValues = {"ROW1"};
        String[] colValues = {"COLUMN1", "COLUMN2", "COLUMN3",};

// Clear the container
        containerLayout.removeAllViews();

        ScrollView scrollVTitle = new ScrollView(getActivity());
        // The title builder does not use its k or column arguments to choose cells; it produces
        // one row of four cells.
        scrollVTitle.addView(createTableLayoutTitle(rowValues, colValues, k + Numb, 3));
        containerLayout.addView(scrollVTitle);
// Build layouts and place them dynamically to container
        for (int i = 0; i < rows; i++) {
            ScrollView scrollVList = new ScrollView(getActivity());
            scrollVList.addView(createTableLayout(rowValues, colValues, i, colums));
            containerLayout.addView(scrollVList);
        }

    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the share action that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_share_icon, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Draws the view at its current laid-out size: its background first, or white when it has
     * none, then the view itself. A view that is not yet laid out has width or height 0, and
     * Bitmap.createBitmap throws IllegalArgumentException for that.
     */
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Starts scrolling toward the bottom, then waits 600 ms on the main thread before drawing,
     * giving the smooth scroll time to run. The bitmap is sized to the scroll view's first child
     * rather than to the scroll view itself.
     */
    private void shareImageNew() {
        sv.smoothScrollBy(0, sv.getBottom());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Requires the scroll view to have a child at index 0. The three-argument overload
                // takes height before width.
                Bitmap image = getBitmapFromView(sv, sv.getChildAt(0).getHeight(),  sv.getChildAt(0).getWidth());
                Uri imageUri = getmageToShare(image);
                // getmageToShare returns null after showing its error toast, so nothing is shared
                // in that case.
                if (imageUri == null) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);
    }


    /**
     * Writes the bitmap as a PNG into the activity's external cache directory, named from two
     * string resources and currentDateSimp. It then turns the file into a content URI through
     * FileProvider with the com.bramevan.fileprovider authority. Any exception, including
     * getUriForFile rejecting a path outside the provider's configured roots, is shown as a toast
     * and yields null.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try
        {
            imagefolder.mkdirs();
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_" + (getActivity().getResources().getString(R.string.statist))+ ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
        }
        catch (Exception e){
            //print toast message to check if there is any exception
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }


    /**
     * Draws the same way as the one-argument overload, but the caller chooses the bitmap size,
     * which lets shareImageNew size it to the scroll content. Either dimension at 0 makes
     * createBitmap throw.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {

        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    void shareImage(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        sv.smoothScrollBy(0, sv.getBottom());

        Bitmap bitmap = getBitmapFromView(idForSaveView);

        try {
            // image naming and path
            File imageFile = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_" + (getActivity().getResources().getString(R.string.statist)) + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Makes the file readable by all apps so the receiver can open it through its path.
            imageFile.setReadable(true, false);

            Intent intent = new Intent(Intent.ACTION_SEND);
            // Starts the chooser in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share image via"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// handle your menu item click
        switch (item.getItemId()) {
            case R.id.action_share:
                // The case has no break, but it is the last case, so control just reaches the
                // super call. The returned value is then Fragment's default, false, rather than a
                // signal that the item was consumed here.
                shareImageNew();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a one-row table of four header cells: currentDate, then the three player names, all
     * centred in the title colours. rv, cv, k and colums are not read.
     */
    @SuppressLint("RtlHardcoded")
    private TableLayout createTableLayoutTitle(String rv[], String cv[],
                                               int k, int colums) {
// 1) Create tablelayout parameters
// Fill parent in width so dynamically created table rows will fill to whole table
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
// 2) Create tablelayout
        TableLayout tableLayout = new TableLayout(getActivity()
                .getApplicationContext());

        // Single header row, so the loop runs once.
        int rows = 1;
// 3) Create row parameters
        for (int i = 0; i < rows; i++) {
// 4) Create table row
            TableRow tableRow = new TableRow(getActivity()
                    .getApplicationContext());
// 5) Create cell parameters

            for (int j = 0; j < 4; j++) {
// 6) Create new cell
                TextView tv = new TextView(getActivity()
                        .getApplicationContext());
                tv.setGravity(Gravity.CENTER);
// 7) Populate new cell
                int widths = getResources().getDisplayMetrics().widthPixels;
                //цифры на задние фоне
                TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
                        0, TableRow.LayoutParams.MATCH_PARENT, widths / ((4 * 2)));
                tableRowParams.setMargins(1, 1, 0, 1);

                // цифры на интесе
                TableRow.LayoutParams tableRowParamsAverage = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, widths / (4));
                tableRowParamsAverage.setMargins(1, 1, 0, 1);

                //Статистика
                TableRow.LayoutParams tableRowParamsStasick = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, (widths * 2) / (4 * 3));
                tableRowParamsStasick.setMargins(1, 1, 0, 1);

                // Each value of j adds exactly one cell; the four branches differ only in their
                // text.
                if (j == 0) {
                    tv.setText(String.valueOf(currentDate)); //Заголовок
                    tv.setTextColor(getResources().getColor(R.color.colorTitleStat));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tableRow.addView(tv, tableRowParamsAverage);

                }
                if (j == 1) {
                    tv.setText(Pl1Name); //Заголовок name 1 pl
                    tv.setTextColor(getResources().getColor(R.color.colorTitleStat));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tableRow.addView(tv, tableRowParamsAverage);
                }

                if (j == 2) {
                    tv.setText(Pl2Name);  //имя второго игрока
                    tv.setTextColor(getResources().getColor(R.color.colorTitleStat));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tableRow.addView(tv, tableRowParamsAverage);
                }
                if (j == 3) {
                    tv.setText(Pl3Name);  //имя третьего игрока
                    tv.setTextColor(getResources().getColor(R.color.colorTitleStat));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tableRow.addView(tv, tableRowParamsAverage);
                }

            }
// 8) Add row to layout
            tableLayout.addView(tableRow, tableLayoutParams);
        }
        return tableLayout;
    }






    /**
     * Builds a one-row table for leg k from the parallel arrays. k must be below numberGame and
     * the arrays must be filled at k, or the indexing or an equals call on a null entry throws.
     * Cell 0 shows who began the leg plus the three Count values; cells 1 to 3 show each player's
     * dart count and In value.
     */
    private TableLayout createTableLayout(String rv[], String cv[],
                                          int k, int colums) {
// 1) Create tablelayout parameters
// Fill parent in width so dynamically created table rows will fill to whole table
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
// 2) Create tablelayout
        TableLayout tableLayout = new TableLayout(getActivity()
                .getApplicationContext());

// 3) Create row parameters
// 4) Create table row
        TableRow tableRow = new TableRow(getActivity()
                .getApplicationContext());

// 5) Create cell parameters

        for (int j = 0; j < numberOfColumns; j++) {
// 6) Create new cell
            TextView tv = new TextView(getActivity()
                    .getApplicationContext());
            // Every branch below overrides this gravity with centre.
            tv.setGravity(Gravity.LEFT);
// 7) Populate new cell


            int widths = getResources().getDisplayMetrics().widthPixels;
            //цифры на задние фоне
            TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
                    0, TableRow.LayoutParams.MATCH_PARENT, widths / ((numberOfColumns * 2)));
            tableRowParams.setMargins(1, 1, 0, 1);

            // цифры на интесе
            TableRow.LayoutParams tableRowParamsAverage = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, widths / (numberOfColumns));
            tableRowParamsAverage.setMargins(1, 1, 0, 1);

            //Статистика
            TableRow.LayoutParams tableRowParamsStasick = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, (widths * 2) / (numberOfColumns * 3));
            tableRowParamsStasick.setMargins(1, 1, 0, 1);


            if (j == 0) {
                // A PlayerBegin of "1", "2" or "3" puts the filled dot before that player's count
                // and hollow dots before the others. For example, begin "2" with counts 1, 0, 2
                // reads "○ 1 ● 0 ○ 2". Any other value leaves this cell's text empty.
                if ((massiveOfStat_PlayerBegin[k].equals("1")))
                tv.setText("●" + " " + massiveOfStat_Count1[k] + " " + "○" + " " + massiveOfStat_Count2[k] + " " + "○" + " " + massiveOfStat_Count3[k]);
                if ((massiveOfStat_PlayerBegin[k].equals("2")))
                    tv.setText("○" + " " + massiveOfStat_Count1[k] + " " + "●" + " " + massiveOfStat_Count2[k] + " " + "○" + " " + massiveOfStat_Count3[k]);
                if ((massiveOfStat_PlayerBegin[k].equals("3")))
                    tv.setText("○" + " " + massiveOfStat_Count1[k] + " " + "○" + " " + massiveOfStat_Count2[k] + " " + "●" + " " + massiveOfStat_Count3[k]);
                tv.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                tv.setGravity(Gravity.CENTER);
                tableRow.addView(tv, tableRowParamsAverage);
            }


            if (j == 1) { //колонка игрока 1

                // A non-zero ArrNum gets the highlight from setBackDrawable: ArrNum 15 with In
                // "60.2" shows "15 (60.2)". A value of "0" shows "- (60.2)" on the plain
                // background instead.
                if (!(massiveOfStat_DartsCheck1[k].equals("0"))) {
                    tv.setText(massiveOfStat_DartsCheck1[k] + " " + "(" + massiveOfStat_Average1[k] + ")");
                    setBackDrawable(tv);
                }else {
                    tv.setText("-"  + " " + "(" + massiveOfStat_Average1[k] + ")");
                    tv.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                }
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                tableRow.addView(tv, tableRowParamsAverage);
            }
            // Same rule as player 1's column, using player 2's arrays.
            if (j == 2) {  //колонка игрока 2
                if (!(massiveOfStat_DartsCheck2[k].equals("0"))) {
                    tv.setText(massiveOfStat_DartsCheck2[k] + " " + "(" + massiveOfStat_Average2[k] + ")");
                    setBackDrawable(tv);
                }else {
                    tv.setText("-"  + " " + "(" + massiveOfStat_Average2[k] + ")");
                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                }
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                tableRow.addView(tv, tableRowParamsAverage);
            }

            // Same rule again, using player 3's arrays.
            if (j == 3) {  //колонка игрока 3
                if (!(massiveOfStat_DartsCheck3[k].equals("0"))) {
                    tv.setText(massiveOfStat_DartsCheck3[k] + " " + "(" + massiveOfStat_Average3[k] + ")");
                    setBackDrawable(tv);
                    }else {
                    tv.setText("-"  + " " + "(" + massiveOfStat_Average3[k] + ")");
                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                }
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                tableRow.addView(tv, tableRowParamsAverage);

            }

        }
// 8) Add row to layout
        tableLayout.addView(tableRow, tableLayoutParams);


        return tableLayout;

    }




    /**
     * When a pager makes this tab visible while the fragment is already resumed, onResume runs
     * again so the table reloads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden tabs start no read; the read starts later through setUserVisibleHint.
        if (!getUserVisibleHint()) {
            return;
        }

        // Each visible resume starts a new task, and each task rebuilds the table from fresh
        // database reads.
        new BuildArrayTask().execute();
    }

    /**
     * Runs the database reads off the main thread and builds the views back on it. AsyncTask runs
     * onPostExecute after doInBackground completes, so the fields written in the background are
     * ready when the table is built.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Needs an attached fragment; the task is started only from onResume.
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");
        }


        @Override
        protected Void doInBackground(Void... voids) {

            // dateRead1 must run first, because it sets date, which readDateAndGameType uses as
            // its query argument.
            dateRead1();
            readDateAndGameType();
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Skips building if the fragment detached during the read, since the builders need
            // getActivity(); the dialog is still cancelled either way.
            if (getActivity() != null) {
                // Builds numberGame leg rows. The 7 passed as colums does not decide the cell
                // count; numberOfColumns does.
                buildTableDynamicly(numberGame,7);
            }
            progressDialog.cancel();
        }
    }

    /**
     * Makes three passes over the table. First, the last row matching date and Hist supplies
     * numberGame, player names, DataHist and a fresh set of arrays. Second, that same row's id is
     * looked up to take its Data into dateLowHist. Third, rows with Hist 1 and that Data fill the
     * arrays by cursor position. When nothing matches, numberGame, the names and the arrays keep
     * their earlier values.
     */
    void readDateAndGameType(){
        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        whereClause = "Data = ? AND Hist = ?"; // leg results only: a finished game keeps the start row of one more leg
        whereArgs = new String[]{date, "1"};

        String[] columns = {
                "Data",
                "GameType",
                "numberGame",
                "Pl1Name",
                "Pl2Name",
                "Pl3Name",
                "DataHist",
                "id",
                "histClearOn"
        };
        // Local with the same value as the field.
        String table = this.table;

        Cursor c = null;
        try {
            c = db.query(table, columns, whereClause, whereArgs, null, null, null);

            if(c.moveToFirst()) {
                // The query has no ORDER BY, so the last row is the last one SQLite returns, not a
                // guaranteed newest row.
                c.moveToLast();
                dateCurrent = c.getString(c.getColumnIndex("Data"));
                gameType = c.getInt(c.getColumnIndex("GameType"));
                numberGame = c.getInt(c.getColumnIndex("numberGame"));



                Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));//имя игрока 1 для статистики
                Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));//имя игрока 2 для статистики
                Pl3Name = c.getString(c.getColumnIndex("Pl3Name"));//имя игрока 3 для статистики
                currentDate = c.getString(c.getColumnIndex("DataHist")); //информация о дате игры для статистики

                // New arrays on each read, so any entry the third pass doesn't fill stays null.
                massiveOfStat_Average1 = new String[numberGame];
                massiveOfStat_Average2 = new String[numberGame];
                massiveOfStat_Average3 = new String[numberGame];
                massiveOfStat_Count1 = new String[numberGame];
                massiveOfStat_Count2 = new String[numberGame];
                massiveOfStat_Count3 = new String[numberGame];
                massiveOfStat_DartsCheck1 = new String[numberGame];
                massiveOfStat_DartsCheck2 = new String[numberGame];
                massiveOfStat_DartsCheck3 = new String[numberGame];
                massiveOfStat_PlayerBegin = new String[numberGame];


                // When the last row has histClearOn 1, its Data is copied; the id lookup below
                // overwrites dateLowHist whenever it finds a row.
                if(((c.getInt(c.getColumnIndex("histClearOn"))) == 1)){
                    dateLowHist = c.getString(c.getColumnIndex("Data"));

                }
            }else
                c.close();
        } finally {
            if(c != null) {
                c.close();
            }
        }


        //для получения запсанной статистики НАЧАЛО
        try {
            // Repeats the first query to take the last row's id.
            c = db.query(table, columns, whereClause, whereArgs, null, null, null);

            if(c.moveToFirst()) {
                c.moveToLast();
                String currentID = c.getString(c.getColumnIndex("id"));
                c.close();

                // LIKE with the id as the pattern. An id without % or _ matches only an equal
                // value (apart from ASCII case), so this fetches the Data of that same row.
                c = db.rawQuery("SELECT Data FROM " + table + " WHERE " + "id" + " LIKE ?", new String[]{currentID});

                if (c.moveToFirst()){
                    dateLowHist = c.getString(0);
                }
            }else
                c.close();
        } finally {
            if(c != null) {
                c.close();
            }
        }

        whereClause = "Hist" + " = ?" + " AND " + "Data" + " = ?";
        // dateLowHist is set only in the branches above that find a row; otherwise it keeps its
        // earlier value.
        whereArgs = new String[]{"1", dateLowHist};

        columns = new String[]{
                "Data",
                "Player1ArrNum",
                "Player2ArrNum",
                "Player3ArrNum",
                "Player1In",
                "Player2In",
                "Player3In",
                "First",
                "Player1Count",
                "Player2Count",
                "Player3Count"
        };


        try {
            c = db.query(table, columns, whereClause, whereArgs, null, null, null);

            // Cursor position i maps to leg i. If fewer rows than numberGame come back,
            // moveToPosition fails and those entries stay null; rows beyond numberGame are not
            // read.
            for (int i = 0; i < numberGame; i++){

                if(c.moveToPosition(i)) {

                    // getInt returns 0 for a NULL column, so a missing dart count becomes "0" and
                    // renders as a dash.
                    massiveOfStat_DartsCheck1[(i)] = String.valueOf(c.getInt(c.getColumnIndex("Player1ArrNum")));
                    massiveOfStat_DartsCheck2[(i)] = String.valueOf(c.getInt(c.getColumnIndex("Player2ArrNum")));
                    massiveOfStat_DartsCheck3[(i)] = String.valueOf(c.getInt(c.getColumnIndex("Player3ArrNum")));
                    massiveOfStat_Average1[(i)] = c.getString(c.getColumnIndex("Player1In"));
                    massiveOfStat_Average2[(i)] = c.getString(c.getColumnIndex("Player2In"));
                    massiveOfStat_Average3[(i)] = c.getString(c.getColumnIndex("Player3In"));
                    massiveOfStat_Count1[(i)] = c.getString(c.getColumnIndex("Player1Count"));
                    massiveOfStat_Count2[(i)] = c.getString(c.getColumnIndex("Player2Count"));
                    massiveOfStat_Count3[(i)] = c.getString(c.getColumnIndex("Player3Count"));
                    // First is stored as text so createTableLayout can compare it with "1" to "3".
                    massiveOfStat_PlayerBegin[(i)] = String.valueOf(c.getInt(c.getColumnIndex("First")));
                }
            }
        } finally {
            if(c != null) {
                c.close();
            }
        }



        // Closed after the last cursor; the next call opens a new helper.
        db.close();
    }


}
