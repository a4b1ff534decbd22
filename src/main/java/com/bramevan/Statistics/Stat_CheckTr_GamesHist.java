/*
 * Shows a check-training statistics screen for one game. It reads the current game selection from
 * the myGame table and the range bounds from preferences, pulls that game's throw rows from
 * Check_Training_table, groups them by point value and renders a two-column table of coloured
 * cells. onCreate fixes the call order: readGame sets table, GameType, dateCurrent and numberGame,
 * which readDate, ReadRecord and statCalc all use in their queries. ReadRecord scans stored
 * history rows for the best score of either player and writes it to best_pl, whose measured height
 * the table builders later reuse as the cell size. The share menu item draws the scroll view into
 * a PNG and sends it through a chooser.
 */
package com.bramevan.Statistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Stat_CheckTr_GamesHist  extends AppCompatActivity {
    /**
     * Preferences file that readGame opens to read the saved range bounds.
     */
    public static final String APP_PREFERENCES = "mysettings"; // Имя файла
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String useBull_state = "useBull_state";
    /**
     * Assigned in readGame; holds the range bounds that make up GameType.
     */
    SharedPreferences mSettings;

    private static final String TAG = "myLogs";
    static int useBull = 1;
    /**
     * Filled from the Game column of the first myGame row in readGame.
     */
    String game;
    /**
     * Built in readGame as "from-to", e.g. "40-60" with the defaults, and used as the GameType
     * filter in ReadRecord and statCalc.
     */
    private String GameType;
    /**
     * Stays null until readGame runs, so every query method must run after it.
     */
    String table;
    /**
     * dateCurrent comes from the Game2 column of myGame and is the Data filter in the queries;
     * dateCurrentHist is set by readDate.
     */
    String dateCurrent, dateCurrentHist;
    static private long clear_pressed = 0;
    int rows = 0;
    MyDBHelper myDBHelper;
    /**
     * Shared by every query in the class and overwritten before each one, so each query must set
     * both right before calling db.query.
     */
    String whereClause, whereArgs[];

    /**
     * Parsed from the SectorsLvl column of myGame in readGame and used as the numberGame filter.
     */
    int numberGame;
    private String rank1 = "Rank1", rank2 = "Rank2";
    TableLayout containerLayout;
    ScrollView sv;

    /**
     * Parallel arrays filled at the end of statCalc: index i holds one group's point value, its
     * comma-joined Player1Scores and its comma-joined loseStepPl1 values.
     */
    String[] sectorsString;
    String[] resultsString;
    String[] numberOfThrowsPl1;
    int clipStep;
    ClipDrawable clip1,clip2,clip3,clip4,clip5,clip6,clip7,clip8,clip9,clip10,clip11,clip12,clip13,clip14,clip15,clip16,clip17,clip18,clip19,clip20,clip25;

    String plName;

    String accuracyString0="", accuracyString2="", accuracyString3="", accuracyString4="", accuracyString5="", accuracyString6="";

    /**
     * Formatted once when the activity object is built, in the default locale's date style; it is
     * used in the shared file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    TextView point3pl1, point3pl2, best_pl, Player1, Player2;

    LinearLayout idForSaveView;

    /**
     * Same defaults as readGame passes to getInt, so a range that was never saved shows as 40-60.
     */
    Integer numberFrom = 40;
    Integer numberTo = 60;

    /**
     * Preference keys for the range bounds read in readGame.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct";
    final String SavedNumberTo = "SavedNumberTo_ct";


    TextView scorespl1, scorespl2,
            s1pl2, s2pl2, s3pl2, s4pl2, s5pl2, s6pl2, s7pl2, s8pl2,
            s9pl2, s10pl2, s11pl2, s12pl2, s13pl2, s14pl2,
            s15pl2, s16pl2, s17pl2, s18pl2, s19pl2, s20pl2,
            s25pl2;
    TextView pointpl1, pointpl2;
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");


    TextView textviewAverages;

    int loseStepPl2 = 0, negValue = 0;

    int scorepl1 = 0,  scorepl2 = 0,  pointspl1 = 0,  pointspl2 = 0,
            points3pl1 = 0,  points3pl2 = 0;


    int rowsBest = 0, rows2 = 0;
    int PointsBest = 0, PointsBest2= 0, PointsBest3= 0, PointsBest4=0, PointsBest5=0, PointsBest6=0;
    /**
     * -1000000 marks "no record found"; ReadRecord compares ScoresBest against it to decide
     * between printing a record and printing "-".
     */
    double ScoresBest = - 1000000, ScoresBest2 = - 1000000, ScoresBest3 = - 1000000,
            ScoresBest4 = - 1000000, ScoresBest5= - 1000000, ScoresBest6= - 1000000;

    /**
     * Placeholder strings that ReadRecord overwrites with the name and DataHist of the best row
     * when one exists.
     */
    String Data = "Data", Data2 = "Data2",Data3= "Data3",Data4= "Data4",Data5= "Data5", Data6= "Data6",
            PlName = "PlName", P2Name= "P2Name", P3Name= "P3Name", P4Name= "P4Name", P5Name= "P5Name", P6Name= "P6Name";
    /**
     * Version passed to every MyDBHelper created in this class.
     */
    int dbVer = MyDBHelper.dbVer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The up arrow enabled here is handled as a back press in onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.tab_fragment_3_check_tr);

        // Views must be bound first because ReadRecord writes best_pl and statCalc writes Player2
        // and measures best_pl.
        init();

        // readGame must run before the other loaders since it sets the table name and every filter
        // value they query with.
        readGame();
        readDate();
        ReadRecord();

        // Runs last: it needs the filters from readGame and builds the table that fills
        // containerLayout.
        statCalc();
    }

    /**
     * Binds the views that later methods write to or measure; containerLayout receives the table
     * and sv is the view captured when sharing.
     */
    private void init() {
        idForSaveView = findViewById(R.id.idForSaveView);

        best_pl = findViewById(R.id.best_pl);
        Player2 = findViewById(R.id.Player2);
        sv = findViewById(R.id.scrollV);
        containerLayout = findViewById(R.id.tableLayoutList);
    }

    /**
     * Looks up the current game's rows (same Data, numberGame, and Stat and Hist both "-") and
     * stores the DataHist value of the last matching row in dateCurrentHist; with no match the
     * field keeps its previous value.
     */
    void readDate () {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor cursor = null;
        try {
            whereClause = "Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
            whereArgs = new String[]{String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};
            // A null column list returns all columns, so DataHist is available by name.
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                cursor.moveToLast();
                // The first-row check only confirms a match exists; moveToLast then takes the last
                // row in the cursor's order, with no ORDER BY applied.
                int DataHistColIndex = cursor.getColumnIndex("DataHist");

                dateCurrentHist = cursor.getString(DataHistColIndex);

            } else
                cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_icon, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow; it behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Share starts the delayed capture, then control still falls through to the superclass
        // result.
        if (item.getItemId() == R.id.action_share) {
            shareImageNew();
        }

        return super.onOptionsItemSelected(item);
    }
    /**************************************************************************************/
    //make screenshot
    private void shareImageNew() {
        /* create image and send by another application */

        sv.smoothScrollBy(0, sv.getBottom());


        // The 600 ms delay lets the smooth scroll above run before the view is drawn; the bitmap
        // is sized to the scroll view's child, so it matches the full content height and width.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // A zero height or width of the content view would make
                        // Bitmap.createBitmap throw.
                        Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                        Uri uri = getmageToShare(bitmap);
                        // A null uri means getmageToShare already showed the error toast, so
                        // nothing is sent.
                        if (uri == null) return;

                        //Share Via
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // ACTION_SEND with a content uri in EXTRA_STREAM and a PNG type; the
                        // chooser lets the user pick the receiving app.
                        sendIntent.setType("image/png");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                    }
                }, 600);

    }

    /**
     * Writes the bitmap as PNG into the external cache directory and wraps the file in a
     * FileProvider content uri so another app can read it; any exception during this ends in a
     * toast with its message and a null return.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getApplicationContext().getCacheDir(), "images");
        Uri uri;
        try {
            imagefolder.mkdirs();
            // Slashes in the formatted date are replaced because they would act as path
            // separators, e.g. "a/b/c" becomes "a-b-c" in the file name.
            File file = new File(getExternalCacheDir(), getResources().getString(R.string.app_name_br) + "_" + currentDate.replace("/", "-") + "_" +
                    getResources().getString(R.string.statist) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority string has to match a FileProvider declared in the manifest, or
            // getUriForFile throws and the catch below handles it.
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            uri = null;
        }
        return uri;
    }

    /**
     * Draws the view onto a new ARGB bitmap of the given size; the background drawable is painted
     * first, or plain white when the view has none, so uncovered areas are white rather than
     * transparent in the PNG.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();

        if (drawable != null)
            drawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);

        view.draw(canvas);
        return bitmap;
    }
    /*****************************************************************************************/


    void statCalc() {

        //load match record/s
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        // Reads the player name and every scored row of the current game, groups consecutive rows
        // by Player1Points into the three lists below, counts throws and hits for the accuracy
        // line in Player2, and finally builds the table.
        SQLiteDatabase db = myDBHelper.getWritableDatabase();


        //create array storages
        List<String> CountPointsPl1 = new ArrayList<String>();
        // The three lists grow in lockstep: each entry is one point group, its comma-joined
        // Player1Scores and its comma-joined loseStepPl1 values.
        List<String> CountPoints_StepPl1 = new ArrayList<String>();
        List<String> CountPoints_StepPl1_2 = new ArrayList<String>();


        Cursor cursor = null;
        try {
            //load player name
            whereClause = "GameType = ? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
            whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};
            // Only the first matching row's Pl1Name is read.
            cursor = db.query(table, new String[]{"Pl1Name"}, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {

                    int PlName1ColIndex = cursor.getColumnIndex("Pl1Name");

                    plName = cursor.getString(PlName1ColIndex);

            }
            else{
                cursor.close();

            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }



        // load results and throws number
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";
            // Rows whose NumClickOk equals "0" are left out, and so are rows where it is SQL null,
            // since a comparison with null is never true.
            whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame)};
            scorepl2 = 0;
            // clicksNumber counts hits (score "1"), loseStepSum adds up loseStepPl1 and
            // countSectorVal counts throws, all only for rows whose score is not "-".
            double clicksNumber = 0, loseStepSum = 0;
            int countSectorVal = 0;
            try {
                cursor = db.query(table, new String[]{"Player1Scores", "Pl1Name", "Player1Points", "loseStepPl1"}, whereClause, whereArgs, null, null, null);


                if (cursor.moveToFirst()) {


                    // lastPoints starts at 0, and a row opens a new group whenever its
                    // Player1Points differs from lastPoints. Example: points 5,5,7 with scores
                    // 1,0,-1 and steps 2,3,4 give groups "5","7" with scores "1,0","-1" and steps
                    // "2,3","4".
                    int lastPoints = 0, currentPoints = 0;
                    String currentScors;

                    String currLoseStep;



                    do {// Loop for all records


                        int val = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                        scorepl2 = scorepl2 + val;

                        currentPoints = cursor.getInt(cursor.getColumnIndex("Player1Points"));

                        currentScors = String.valueOf(val);
                        currLoseStep = cursor.getString(cursor.getColumnIndex("loseStepPl1"));


                        if (lastPoints != currentPoints) {
                            CountPointsPl1.add(String.valueOf(currentPoints));
                            CountPoints_StepPl1.add(currentScors);
                            CountPoints_StepPl1_2.add(currLoseStep);

                            lastPoints = currentPoints;

                        } else{

                            // Same point value as the previous row: the last entry of each list is
                            // replaced by itself with this row's value appended after a comma.
                            String tempScoreVal = CountPoints_StepPl1.get(CountPoints_StepPl1.size() -1);
                            String tempStepVal = CountPoints_StepPl1_2.get(CountPoints_StepPl1_2.size() -1);

                            CountPoints_StepPl1.remove(CountPoints_StepPl1.size() -1);
                            CountPoints_StepPl1.add(tempScoreVal + (","+ currentScors));

                            CountPoints_StepPl1_2.remove(CountPoints_StepPl1_2.size() -1);
                            CountPoints_StepPl1_2.add(tempStepVal + (","+ currLoseStep));


                        }

                        // Rows whose score is "-" stay in the groups above but are left out of the
                        // counts; continue in a do-while jumps straight to the moveToNext check.
                        if (cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-")){
                            continue;
                        }

                           int k=0;
                              k = cursor.getInt(cursor.getColumnIndex("loseStepPl1")); //getInt avoids NumberFormatException on empty values

                            // This total is the denominator of the accuracy figure.
                            loseStepSum = loseStepSum + k; // calculate all "loseStep" values in the match

                            // The throw count shown in Player2.
                            countSectorVal++;

                            //Active sectors check
                            if (cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("1")) {

                            // Only "1" counts as a hit; "0" and "-1" rows add to the throw count
                            // and step total only.
                            clicksNumber++;

                        }




                    } while (cursor.moveToNext());

                } else {

                    cursor.close();

                }


            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }



        // After closing, accuracy is hits*100 divided by the loseStepPl1 sum, rounded half-up to
        // one decimal: 3 hits over a sum of 8 gives 37.5%, 1 over 3 gives 33.3%, and a zero sum
        // gives an empty string instead of a division.
        db.close();

        //if / 0
        String accuracy = loseStepSum != 0 ?
                String.valueOf(new BigDecimal(clicksNumber * 100 / loseStepSum).setScale(1, RoundingMode.HALF_UP).doubleValue()) + "%" : "";

        // show player name, throws number and accuracy
        Player2.setText(plName + "\n" +  getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ": " +
                String.valueOf(countSectorVal) + "\n" + getResources().getString(R.string.accuracy) + ": " + accuracy);

        // Centres the three-line name, throws and accuracy text.
        Player2.setGravity(Gravity.CENTER);


        //put to array numbers
        sectorsString = new String[CountPointsPl1.size()] ;
            // Sized to the number of groups; when no row matched, the arrays are empty and the
            // built table has no rows.
            resultsString = new String[CountPointsPl1.size()] ; //results of the throws
            numberOfThrowsPl1 = new String[CountPointsPl1.size()] ; //Number of throws

        // Copies each group from the lists into the same index of the three arrays.
        for(int i=0; i< CountPointsPl1.size(); i++) {

            //Pl 1 -----------------
            sectorsString[i] = CountPointsPl1.get(i);
            resultsString[i] = CountPoints_StepPl1.get(i);
            numberOfThrowsPl1[i] = CountPoints_StepPl1_2.get(i);

        }

        //create results table
        buildTableDynamicly();
    }

    /**
     * Finds the best saved result for this GameType: the highest Player1Scores among history rows
     * (Hist "1") and the highest Player2Scores among history rows with an accepted player-2 name.
     * It then shows whichever is larger in best_pl as name, score with a percent sign and
     * DataHist.
     */
    void ReadRecord () {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();


        // Load record  average score for game     ------------------------------
        Cursor cursor = null;
        try {
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
            // The != test against the text NULL also drops rows whose Pl1Name is SQL null, since a
            // comparison with null is never true.
            whereArgs = new String[]{GameType, "-", "1", "NULL"};
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst()) {
                // определяем номера столбцов по имени в выборке

                do {

                    double val = cursor.getDouble(cursor.getColumnIndex("Player1Scores"));


                    // Strict > keeps the first row among equal scores; the -1000000 start lets any
                    // score above it win, including zero or negative ones.
                    if (val > ScoresBest) {

                        ScoresBest = cursor.getDouble(cursor.getColumnIndex("Player1Scores"));

                        PlName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        Data = cursor.getString(cursor.getColumnIndex("DataHist"));


                        PointsBest = cursor.getInt(cursor.getColumnIndex("Player1Points"));


                    }


                } while (cursor.moveToNext());

            } else
                cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }




        // records stored for player 2
        try {
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?";
            // Besides the text NULL and SQL null, rows whose Pl2Name is any of the fixed labels
            // listed here are dropped, so those rows never supply player 2's record.
            whereArgs = new String[]{GameType, "-", "1", "NULL", "\u041b\u0443\u0447\u0448\u0438\u0439", "Best", "\u041f\u043e\u0441\u043b\u0435\u0434\u043d\u0438\u0439", "Last"};
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst()) {
                // определяем номера столбцов по имени в выборке

                do {

                    double val = cursor.getDouble(cursor.getColumnIndex("Player2Scores"));


                    // Same strict-greater scan as for player 1, over Player2Scores.
                    if (val > ScoresBest2) {

                        ScoresBest2 = cursor.getDouble(cursor.getColumnIndex("Player2Scores"));

                        P2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        Data2 = cursor.getString(cursor.getColumnIndex("DataHist"));


                        PointsBest2 = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                        cursor.getInt(cursor.getColumnIndex("loseStepPl2"));

                    }


                } while (cursor.moveToNext());

            } else
                cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        db.close();


        //compare 2 records

        double answer = getMax(new double[]{ScoresBest, ScoresBest2});

        // On a tie, player 2's record is shown. Example: 80.0 against 85.5 shows player 2's 85.5.
        // If neither query matched, both are -1000000, the copy still happens, and the check below
        // prints "-".
        if (answer == ScoresBest2) {
            ScoresBest = ScoresBest2;
            PlName = P2Name;
            PointsBest = PointsBest2;
            Data = Data2;

        }




        //create text for the record
        if (ScoresBest != -1000000)
            best_pl.setText(PlName + ":  "  + ScoresBest  + "%   (" + Data + ")");
        else best_pl.setText("-");
    }



    /**
     * Linear scan returning the largest value; the array needs at least one element because index
     * 0 is read without a check.
     */
    public static double getMax(double[] inputArray){
        double maxValue = inputArray[0];
        for(int i=1;i < inputArray.length;i++){
            if(inputArray[i] > maxValue){
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }


    /**
     * Reads the first row of myGame: Game into game, Game2 into dateCurrent and SectorsLvl parsed
     * as numberGame. It then builds GameType from the saved range, sets the title and names the
     * table the later queries use.
     */
    void readGame () {

        // load current Game Type ------------------------------
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("myGame", null, null, null, null, null, null);
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                int gameColIndex = cursor.getColumnIndex("Game");
                int dateCurrentColIndex = cursor.getColumnIndex("Game2");
                int numbGameColIndex = cursor.getColumnIndex("SectorsLvl");


                game = cursor.getString(gameColIndex);
                dateCurrent = cursor.getString(dateCurrentColIndex);

                String numbGameString = cursor.getString(numbGameColIndex);
                // parseInt throws NumberFormatException when SectorsLvl is null or not an integer,
                // which would end onCreate at this point.
                numberGame = Integer.parseInt(numbGameString);


            } else
                cursor.close();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Both bounds fall back to 40 and 60, giving GameType "40-60" and a title of the check
        // string followed by "40-60".
        numberFrom = mSettings.getInt(SavedNumberFrom, 40);
        numberTo = mSettings.getInt(SavedNumberTo, 60);
        GameType = numberFrom + "-" + numberTo;

        String sightHead;
        sightHead = getResources().getString(R.string.check);

        setTitle(sightHead + " " + GameType);
        // Every later query reads from this table, which is why readGame runs first in onCreate.
        table = "Check_Training_table";
    }


    public void onClick(View v) {
    }



    /**
     * Replaces whatever containerLayout held with a new ScrollView holding a two-column table.
     * Devices below API 21 get the variant coloured by text, newer ones the variant with tinted
     * cell backgrounds.
     */
    public void buildTableDynamicly() {


        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT < 21){

            containerLayout.removeAllViews();
            ScrollView labelScrollView = new ScrollView(getApplicationContext());
            labelScrollView.addView(createTableLayoutLoli(sectorsString, resultsString, numberOfThrowsPl1, sectorsString.length, 2));
            containerLayout.addView(labelScrollView);

        }else {

            containerLayout.removeAllViews();
            ScrollView labelScrollView = new ScrollView(getApplicationContext());
            labelScrollView.addView(createTableLayout(sectorsString, resultsString,numberOfThrowsPl1, sectorsString.length, 2));
            containerLayout.addView(labelScrollView);
        }




    }



    /**
     * Builds one TableRow per point group: a label cell showing the point value and a GridLayout
     * with one square cell per throw in that group, coloured by the throw's result.
     */
    private TableLayout createTableLayout(String[] sectorsString, String[] resultsString, String[] numberOfThrowsPl1, int k, int colk) {
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout mainTableLayout = new TableLayout(getApplicationContext());


        // The cell size comes from best_pl measured with unconstrained specs, falling back to 20
        // px when it measures 0.
        int viewSec = getResources().getDisplayMetrics().widthPixels;
        best_pl.measure(0, 0);
        int heightTemp = best_pl.getMeasuredHeight();
        if(heightTemp==0){
            heightTemp = 20;
        }

        int hh = heightTemp;

        // Width 0 with weights viewSec/4 and viewSec*3/4 splits each row about 1:3 between label
        // and grid; a 1080 px screen gives weights 270 and 810.
        TableRow.LayoutParams lw = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (viewSec / 4));
        lw.setMargins(1, 1, 0, 1);

        TableRow.LayoutParams lw1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (viewSec * 3 / 4));
        lw1.setMargins(1, 1, 0, 1);

        LinearLayout.LayoutParams l_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l_1.setMargins(1, 1, 0, 1);

        // Square hh-by-hh params shared by every grid cell.
        ViewGroup.LayoutParams lp50 = new ViewGroup.LayoutParams(hh, hh);


        for (int j = 0; j < k; j++) {
            // Columns per grid are the three-quarter width divided by the cell size, e.g. 810/60 =
            // 13.
            int dimens = ((viewSec * 3 / 4) / hh);
            String tempString[];
            tempString = resultsString[j].split(",");
            String tempStringPl1[];
            // The step string was joined in lockstep with the score string in statCalc, so index r
            // refers to the same throw in both.
            tempStringPl1 = numberOfThrowsPl1[j].split(",");
            // Ceiling of throws over columns for at least one throw: 27 throws in 13 columns give
            // 26/13+1 = 3 rows, so the label is 3*hh tall to match the grid.
            int rows = ((tempString.length - 1) / dimens) + 1;
            LinearLayout.LayoutParams l_r = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rows*hh);
            l_r.setMargins(1, 1, 0, 1);
            TableRow tableRow = new TableRow(getApplicationContext());
            for (int i = 0; i < colk; i++) {

                if (i == 0) {
                    LinearLayout ll_r1 = new LinearLayout(getApplicationContext());
                    TextView view = new TextView(getApplicationContext());
                    view.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    view.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    view.setGravity(Gravity.CENTER);
                    view.setText(sectorsString[j]);
                    // The label takes the rows*hh height so it lines up with the grid beside it.
                    ll_r1.addView(view, l_r);
                    tableRow.addView(ll_r1, lw);
                }



                if (i == 1) {
                    GridLayout ll_r2 = new GridLayout(getApplicationContext());
                    ll_r2.setColumnCount(dimens);

                    for(int r=0; r<tempString.length; r++) {
                        TextView item = new TextView(getApplicationContext());
                        // Score "1" shows the throw's step value on the check tint, "0" shows "-"
                        // on the skip tint and "-1" shows the step value on the no-check tint; any
                        // other value leaves an empty, unstyled cell that still takes a grid slot.
                        if (tempString[r].equals("1")) {



                            item.setText(tempStringPl1[r]);
                            item.setGravity(Gravity.CENTER);
                            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            item.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item.setTypeface(null, Typeface.BOLD);
                            item.setBackgroundResource(R.drawable.layer_sector_check);
                            // MULTIPLY blends the colour into the layer drawable, so the same
                            // background resource yields each result's tint.
                            item.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorCheck), PorterDuff.Mode.MULTIPLY);


                        }
                        else if (tempString[r].equals("0")) {

                            item.setText("-");
                            item.setGravity(Gravity.CENTER);
                            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            item.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item.setTypeface(null, Typeface.BOLD);

                            {
                                item.setBackgroundResource(R.drawable.layer_sector_check);
                                item.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorSkip), PorterDuff.Mode.MULTIPLY);
                            }

                        }

                        else if (tempString[r].equals("-1")) {

                            item.setText(tempStringPl1[r]);
                            item.setGravity(Gravity.CENTER);
                            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            item.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item.setTypeface(null, Typeface.BOLD);
                            item.setBackgroundResource(R.drawable.layer_sector_check);
                            item.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorNoCheck), PorterDuff.Mode.MULTIPLY);


                        }


                        // Each cell is added with the square params, keeping the column count from
                        // dimens accurate.
                        ll_r2.addView(item, lp50);
                    }

                    tableRow.addView(ll_r2, lw1);
                }


            }

            // Rows are appended in group order, which is the order of the query rows.
            mainTableLayout.addView(tableRow, tableParams);

        }
        return mainTableLayout;
    }

    /**
     * Same layout as createTableLayout, but cells carry no drawable: the result is shown by text
     * colour, each cell's text gets a trailing space, and cells are added without the square
     * params, so they wrap their text.
     */
    private TableLayout createTableLayoutLoli(String[] sectorsString, String[] resultsString, String[] numberOfThrowsPl1, int k, int colk) {
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout mainTableLayout = new TableLayout(getApplicationContext());


        int viewSec = getResources().getDisplayMetrics().widthPixels;
        best_pl.measure(0, 0);
        int heightTemp = best_pl.getMeasuredHeight();
        if(heightTemp==0){
            heightTemp = 20;
        }

        int hh = heightTemp;

        TableRow.LayoutParams lw = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (viewSec / 4));
        lw.setMargins(1, 1, 0, 1);

        TableRow.LayoutParams lw1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (viewSec * 3 / 4));
        lw1.setMargins(1, 1, 0, 1);

        LinearLayout.LayoutParams l_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l_1.setMargins(1, 1, 0, 1);

        ViewGroup.LayoutParams lp50 = new ViewGroup.LayoutParams(hh, hh);


        for (int j = 0; j < k; j++) {
            int dimens = ((viewSec * 3 / 4) / hh);
            String tempString[];
            tempString = resultsString[j].split(",");
            String tempStringPl1[];
            tempStringPl1 = numberOfThrowsPl1[j].split(",");
            int rows = ((tempString.length - 1) / dimens) + 1;
            LinearLayout.LayoutParams l_r = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rows*hh);
            l_r.setMargins(1, 1, 0, 1);
            TableRow tableRow = new TableRow(getApplicationContext());
            for (int i = 0; i < colk; i++) {

                if (i == 0) {
                    LinearLayout ll_r1 = new LinearLayout(getApplicationContext());
                    TextView view = new TextView(getApplicationContext());
                    view.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    view.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    view.setGravity(Gravity.CENTER);
                    view.setText(sectorsString[j]);
                    ll_r1.addView(view, l_r);
                    tableRow.addView(ll_r1, lw);
                }

                if (i == 1) {

                    GridLayout ll_r2 = new GridLayout(getApplicationContext());
                    ll_r2.setColumnCount(dimens);

                for(int r=0; r<tempString.length; r++) {
                    TextView item = new TextView(getApplicationContext());
                    if (tempString[r].equals("1")) {
                        item.setText(tempStringPl1[r] + " ");
                        item.setGravity(Gravity.CENTER);
                        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        item.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                        item.setTypeface(null, Typeface.BOLD);
                        // This second setTextColor overrides the one above, so the check colour is
                        // what shows.
                        item.setTextColor(getResources().getColor(R.color.colorSectorCheck));


                    }
                    else if (tempString[r].equals("0")) {
                        item.setText("- ");
                        item.setGravity(Gravity.CENTER);
                        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        item.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                        item.setTypeface(null, Typeface.BOLD);

                        {
                            // Overrides the secondary text colour set above with the skip colour.
                            item.setTextColor(getResources().getColor(R.color.colorSectorSkip));

                        }



                    }

                    else if (tempString[r].equals("-1")) {
                        item.setText(tempStringPl1[r] + " ");
                        item.setGravity(Gravity.CENTER);
                        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        item.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                        item.setTypeface(null, Typeface.BOLD);
                        // Overrides the secondary text colour with the no-check colour.
                        item.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
                    }
                    // Added with the GridLayout's default params, so the cell sizes itself to its
                    // text rather than to hh.
                    ll_r2.addView(item);
                }

                    tableRow.addView(ll_r2, lw1);

                }


            }

            mainTableLayout.addView(tableRow, tableParams);

        }
        return mainTableLayout;
    }



}
