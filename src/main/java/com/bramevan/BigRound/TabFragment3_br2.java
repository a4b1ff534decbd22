/*
 * Shows the statistics tab of a two-player, sector-scored training game. Each time the tab is
 * resumed while visible, it reads the selected game from the myGame table and maps it to a table
 * and a game type. It then finds the latest game stored for that type and fills the header with
 * both names, each player's total, summed points and average points per scored row. writeArray
 * turns the same game's rows into parallel arrays of row labels and per-player points, and
 * buildTableDynamicly renders them as a five-column scrolling table of numbers and clipped bar
 * images. ReadRecord searches rows marked Hist "1" for the best score per player slot and prints
 * the holder, score and date. The steps pass data through shared fields such as GameType, table,
 * dateCurrent, numberGame and clipStep, so readGame must run before readDate, and setClipStep must
 * run before the table is built.
 */
package com.bramevan.BigRound;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TabFragment3_br2 extends Fragment
{

    /**
     * Name of the preferences file read by read_Shared_State. The bull flag is stored there as a
     * string under the key useBull_state.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    /**
     * Key of the starting sector offset. It is read as an int from a different preferences file,
     * MyPref, not from APP_PREFERENCES.
     */
    public static final String firstSectorBR_state = "SavedSectorsLvlBR";
    public static final String useBull_state = "useBull_state";



    int mColorPrimaryText;
    int mColorPrimarySText;
    int mColorSecondaryText;
    int mColorAccent;
    int mColorPrimaryDark;
    int mColorPrimary;
    int mColorPrimary2;
    int mColorBackground;
    int mColorAccent2;
    int mColorAccentDart;
    int mColorPrimaryLight;
    int mColorFilter;
    int mColorBegin;
    int mColorBeginNo;

    /**
     * Reassigned each time a preferences file is opened, so it refers to whichever of the two
     * files was read last.
     */
    SharedPreferences mSettings;
    /**
     * Replaced with a new helper at the start of readGame, readDate, statCalc, writeArray and
     * ReadRecord. readTable and the sectorCalc methods reuse the instance stored here, so one of
     * those methods must have run first or this field is still null.
     */
    MyDBHelper myDBHelper;

    /**
     * Raw game identifier taken from the first row of myGame. When that table is empty it keeps
     * the value from the previous read.
     */
    String game;
    /**
     * Key used in every WHERE clause below. It holds either the training type derived from game,
     * or game itself for double-sector games.
     */
    private String GameType;
    /**
     * Shared scratch fields that each query method overwrites. Every method sets them before it
     * reads them, so values never carry over between methods.
     */
    String whereClause;
    String[] whereArgs;
    /**
     * Either Training_table or Double_Training_table, chosen in readGame. ReadRecord searches
     * player slots three to six only when this is Training_table.
     */
    String table;

    /**
     * Offset added to the running row number when writeArray labels rows. It is loaded only for BR
     * games; for other types it keeps its last value, which is 0 at start.
     */
    int firstSectorBR=0;

    /**
     * Set by readTable from the last row of the current game type. In a 27 game, a non-zero value
     * makes that player's total display as 0.
     */
    int loseStepPl1=0;
    int loseStepPl2=0;
    int negValue=0;

    TableLayout containerLayout;
    /**
     * Parallel arrays filled by writeArray: one label per row and each player's points per row. A
     * player array can be shorter than the label array, and the table builder leaves the extra
     * cells empty by catching the out-of-range index.
     */
    String[] sectorsString, resultsStringPl1, resultsStringPl2;
    TextView Player1, Player2, scorespl1, scorespl2, pointpl1, pointpl2, point3pl1, point3pl2, textViewData, best_pl;
    TextView s1pl1, s2pl1, s3pl1, s4pl1, s5pl1, s6pl1, s7pl1, s8pl1, s9pl1, s10pl1, s11pl1, s12pl1, s13pl1, s14pl1, s15pl1, s16pl1, s17pl1, s18pl1, s19pl1, s20pl1,  s25pl1;
    TextView s1pl2, s2pl2, s3pl2, s4pl2, s5pl2, s6pl2, s7pl2, s8pl2, s9pl2, s10pl2, s11pl2, s12pl2, s13pl2, s14pl2, s15pl2, s16pl2, s17pl2, s18pl2, s19pl2, s20pl2,  s25pl2;
    TextView s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18, s19, s20,  s25;


    LinearLayout linear11,  linear12, linear13, linear14, linear15, linear16, linear17, linear18, linear19, linear20,  linear25,  linearPoints;
    TextView textviewAverages;
    FrameLayout poif1, layoutNav, poif2, scf1, scf2, s25f;

    FrameLayout s1f1, s2f1, s3f1, s4f1, s5f1, s6f1, s7f1, s8f1, s9f1, s10f1, s11f1, s12f1, s13f1, s14f1, s15f1, s16f1, s17f1, s18f1, s19f1, s20f1,  s25f1;
    FrameLayout s1f2, s2f2, s3f2, s4f2, s5f2, s6f2, s7f2, s8f2, s9f2, s10f2, s11f2, s12f2, s13f2, s14f2, s15f2, s16f2, s17f2, s18f2, s19f2, s20f2,  s25f2;

    LinearLayout clear_best;


    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01, mDialog_choose_theme;
    View  mSelector_x01V;
    Drawable mSelector_x01;

    /**
     * Multiplier that turns a points value into a ClipDrawable level, which runs from 0 (nothing
     * drawn) to 10000 (whole image). setClipStep sets it per game type. Example: BR uses 1100, so
     * 6 points give level 6600, about two thirds of the bar.
     */
    int clipStep;
    /**
     * The plain names clip1 to clip25 hold player 2's bars, and the names ending in an extra 1
     * hold player 1's, as the sectorCalc methods use them.
     */
    ClipDrawable clip1, clip2, clip3, clip4, clip5, clip6, clip7, clip8, clip9, clip10, clip11, clip12, clip13, clip14, clip15, clip16, clip17, clip18, clip19, clip20, clip21, clip25;
    ClipDrawable clip31, clip41, clip51, clip61, clip71, clip81, clip91, clip101, clip111, clip121, clip131, clip141, clip151, clip161, clip171, clip181, clip191, clip201, clip251, clip01;
    ImageView i1f1, i2f1, i3f1, i4f1, i5f1, i6f1, i7f1, i8f1, i9f1, i10f1, i11f1, i12f1, i13f1, i14f1, i15f1, i16f1, i17f1, i18f1, i19f1, i20f1, i25f1;
    ImageView i1f2, i2f2, i3f2, i4f2, i5f2, i6f2, i7f2, i8f2, i9f2, i10f2, i11f2, i12f2, i13f2, i14f2, i15f2, i16f2, i17f2, i18f2, i19f2, i20f2,  i25f2;


    /**
     * rows1 and rows2 count each player's scored rows in the current game and are the divisors for
     * the averages. statCalc resets all four at its start.
     */
    int rows = 0;
    int rows1 = 0;
    int rows2 = 0;
    int rowsBest = 0;
    int numPlayers;
    int numberGame;

    /**
     * 1 when the bull row is enabled. The value is parsed from a string preference, so a stored
     * non-numeric string would make Integer.parseInt throw NumberFormatException.
     */
    int useBull=1;
    /**
     * Per-game sums that statCalc recomputes. Each one is reset only inside the branch where
     * matching rows exist.
     */
    int pointspl1=0, pointspl2=0;
    int points3pl1=0, points3pl2=0;
    int scorepl1=0, scorepl2=0;
    /**
     * Best score and its points for each of up to six player slots, filled by ReadRecord. The
     * score fields are reset on every call, but the points fields are not.
     */
    int PointsBest=0, PointsBest2=0, PointsBest3=0, PointsBest4=0, PointsBest5=0, PointsBest6=0;
    int ScoresBest=0, ScoresBest2=0, ScoresBest3=0, ScoresBest4=0, ScoresBest5=0, ScoresBest6=0;
    /**
     * Date of each slot's best row. The initial text stays until a matching row is found, and is
     * shown only if the best score is above 0.
     */
    String Data = "Data", Data2 = "Data2", Data3 = "Data3", Data4 = "Data4", Data5 = "Data5", Data6 = "Data6";
    String dateCurrent, dateCurrentHist;
    /**
     * Name of each slot's best player, filled by ReadRecord. Later calls overwrite it only when
     * they find a higher score for that slot.
     */
    String PlName="PlName", P2Name="P2Name", P3Name="P3Name", P4Name="P4Name", P5Name="P5Name", P6Name="P6Name";
    /**
     * Evaluated once when the fragment object is created, so a later change of locale is not
     * reflected.
     */
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    private String rank2="Rank2";
    private String rank1="Rank1";

    /**
     * Formatted once, at construction, in the default locale's date style. statCalc shows this
     * value, not the date stored with the game.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    /**
     * Database version passed to every MyDBHelper created in this class.
     */
    int dbVer = MyDBHelper.dbVer;


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView;

        // Passing false leaves attaching to the fragment manager; the returned view must not
        // already have a parent when the manager adds it to the container.
        rootView = inflater.inflate(R.layout.tab_fragment_2_br2_exp, container, false);

        // Only the header views are bound before the preferences and game type are loaded; the
        // statistics themselves are filled in onResume.
        init(rootView);

        read_Shared_State();

        readGame();

        return rootView;
    }

    /**
     * Looks up only the header, name, total, points, date and list views; the per-row table cells
     * are created in code by createTableLayout.
     */
    void init(View v){

        best_pl = (TextView) v.findViewById(R.id.best_pl);

        containerLayout = (TableLayout) v.findViewById(R.id.tableLayoutList);

        textViewData = (TextView) v.findViewById(R.id.textViewData);

        // players
        Player1 = (TextView) v.findViewById(R.id.Player1);
        Player2 = (TextView) v.findViewById(R.id.Player2);

        // player 1
        scorespl1 = (TextView) v.findViewById(R.id.scorespl1);
        pointpl1 = (TextView) v.findViewById(R.id.pointpl1);
        point3pl1 = (TextView) v.findViewById(R.id.point3pl1);

        // player 2
        scorespl2 = (TextView) v.findViewById(R.id.scorespl2);
        pointpl2 = (TextView) v.findViewById(R.id.pointpl2);
        point3pl2 = (TextView) v.findViewById(R.id.point3pl2);

        // clear best results button
        clear_best = (LinearLayout)v.findViewById(R.id.best_clear);
    }

    void read_Shared_State(){

        // Mode 0 is Context.MODE_PRIVATE. The bull flag is stored as a string, hence the parse;
        // the default "1" enables the bull row.
        mSettings =getActivity().getSharedPreferences(APP_PREFERENCES, 0);
        String isActive = mSettings.getString(useBull_state, "1");
        useBull = Integer.parseInt(isActive);
    }

    void read_Shared_SectorBR(){

        // Opens a different preferences file from read_Shared_State and reads an int, defaulting
        // to 0 so labels start at 1.
        mSettings =getActivity().getSharedPreferences("MyPref", 0);
        firstSectorBR = mSettings.getInt(firstSectorBR_state, 0);
    }


    /**
     * Sets every player bar to level 0, which a ClipDrawable draws as fully clipped, so all bars
     * disappear.
     */
    void nullClip(){

        clip1.setLevel(0);
        clip2.setLevel(0);
        clip3.setLevel(0);
        clip4.setLevel(0);
        clip5.setLevel(0);
        clip6.setLevel(0);
        clip7.setLevel(0);
        clip8.setLevel(0);
        clip9.setLevel(0);
        clip10.setLevel(0);
        clip11.setLevel(0);
        clip12.setLevel(0);
        clip13.setLevel(0);
        clip14.setLevel(0);
        clip15.setLevel(0);
        clip16.setLevel(0);
        clip17.setLevel(0);
        clip18.setLevel(0);
        clip19.setLevel(0);
        clip20.setLevel(0);
        clip25.setLevel(0);

        clip01.setLevel(0);
        clip21.setLevel(0);
        clip31.setLevel(0);
        clip41.setLevel(0);
        clip51.setLevel(0);
        clip61.setLevel(0);
        clip71.setLevel(0);
        clip81.setLevel(0);
        clip91.setLevel(0);
        clip101.setLevel(0);
        clip111.setLevel(0);
        clip121.setLevel(0);
        clip131.setLevel(0);
        clip141.setLevel(0);
        clip151.setLevel(0);
        clip161.setLevel(0);
        clip171.setLevel(0);
        clip181.setLevel(0);
        clip191.setLevel(0);
        clip201.setLevel(0);
        clip251.setLevel(0);

    }



    /**
     * Takes the last row stored for the current game type and copies its date, history date,
     * player count and game number. statCalc and writeArray use these values to select only that
     * latest game. When the table has no row for this type, the fields keep their previous values.
     */
    void readDate(){

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        String[] whereArgs = {GameType};
        Cursor cursor = null;

        try {
            // No ORDER BY is given, so the row treated as the latest is simply the last one the
            // query returns.
            cursor = db.query(table, null, "GameType = ?", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                dateCurrentHist = cursor.getString(cursor.getColumnIndex("DataHist"));
                numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                numberGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
            } else cursor.close();
        } finally {
            // The finally block closes the cursor even when a column lookup throws; on the empty
            // branch it is closed a second time here.
            if(cursor!=null) cursor.close();
        }

        db.close();
    }


    /**
     * In a pager, a fragment can already be resumed when it becomes the visible page. Calling
     * onResume here reloads the statistics at that moment. The non-short-circuit & also evaluates
     * isResumed when the page is not visible, which has no side effect.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser & isResumed() ) {
            onResume();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Skips all database work for a page that is resumed but off screen; setUserVisibleHint
        // runs it once the page is shown.
        if (!getUserVisibleHint()) {
            return;
        }

        // readGame must come first because it sets table and GameType, which readDate's query
        // needs. readDate then supplies dateCurrent, numPlayers and numberGame for statCalc.
        readGame(); //чтение игры из db
        readDate(); // date, number of players and game number of the last game
        read_Shared_State();

        // statCalc also ends by calling setClipStep and writeArray, so the row table is rebuilt on
        // every visible resume.
        statCalc(); //  reads DB for table
        // Runs after statCalc and does not depend on the current game's date or number, only on
        // GameType and table.
        ReadRecord();

    }

    /**
     * Reads the selected game from myGame, then maps it to the table name and game type that every
     * later query uses.
     */
    void readGame (){

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor cursor = db.query("myGame", null, null, null, null, null, null);

        // Only the first row is read. With an empty table, game keeps its previous value.
        if(cursor.moveToFirst()) {
            game = cursor.getString(cursor.getColumnIndex("Game"));
        } else cursor.close();

        cursor.close();
        db.close();
        // Default table; the double-sector check below may replace it.
        table="Training_table";


        // CommonCostants derives the training game type from the raw identifier.
        GameType = CommonCostants.trainingGameType(game);

        // For double-sector games the raw identifier itself is the game type, and their rows are
        // read from a separate table.
        if (CommonCostants.validateDSectorGame(game)){
            table="Double_Training_table";
            GameType = game;
        }



        // Only BR games use a stored starting sector. For other types firstSectorBR keeps whatever
        // value it had before.
        if (GameType.equals("BR")){
            read_Shared_SectorBR();

        }


    }


    /**
     * Fills the header for the latest game: names, each player's total, summed points and average
     * points per scored row, then sets the bar scale and builds the row table. For each player,
     * the row count, the total and the points are filtered by one WHERE clause, so the average
     * divides by exactly the rows that were summed. A "-" in any header field means no matching
     * row was found.
     */
    void statCalc() {

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        rows = 0;
        rows1 = 0;
        rows2 = 0;
        rowsBest = 0;

        // Shows the date captured when the fragment was created, not dateCurrent.
        textViewData.setText(currentDate);

        // reading current game and players names

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numPlayers = ?";
        // Stat and Hist must both hold "-". Together with the latest date and player count, this
        // selects the rows of the game readDate found. The names come from its first row.
        whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numPlayers)};

        Cursor cursor = null;

        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            // When no row matches, the name views keep their previous text.
            if (cursor.moveToFirst()){

                String p1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                String p2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                Player1.setText(p1Name);
                Player2.setText(p2Name);

            } else cursor.close();
        } finally {
            if(cursor!=null) cursor.close();
        }




        // Player1In != "-" keeps only rows with an entry for player 1, rows whose NumClickOk is
        // "0" are dropped, and numberGame narrows the match to the one game found by readDate. The
        // three player-1 queries below reuse this clause and these arguments.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player1In != ? AND NumClickOk != ? AND numPlayers = ? AND numberGame = ?";
        whereArgs = new String[] {GameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numPlayers), String.valueOf(numberGame)};

        try {
            cursor = db.query(table, new String[] {"Player1Scores"}, whereClause, whereArgs, null, null, null);

            // Counts the matching rows by stepping the cursor; this count is the divisor for
            // player 1's average.
            if (cursor.moveToFirst()) {
                do {
                    rows1++;
                } while (cursor.moveToNext());
            } else cursor.close();
        } finally {
            if(cursor!=null) cursor.close();
        }

        // Player 1
        // STRING PLAYER 1 scores Statistics

        // 27 scores
        // adding the starting 27 to the total
        if (GameType.equals("27")) {

            try {
                cursor = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    scorepl1 = 0;
                    do {
                        // Every value except exactly -1 is added, so other negative results still
                        // lower the total. Example: rows of 6, -1, -4 and 2 sum to 4, and the
                        // display shows 27 + 4 = 31.
                        if ((cursor.getInt(cursor.getColumnIndex("Player1Scores")) >= 0 | cursor.getInt(cursor.getColumnIndex("Player1Scores")) < -1)) {
                            scorepl1 += cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                        }
                    } while (cursor.moveToNext());


                    // readTable reloads both lose steps from the last row of this game type before
                    // the check below.
                    readTable();

                    // A non-zero lose step for player 1 replaces the computed total with 0.
                    if (loseStepPl1 != 0) {
                        scorespl1.setText("0");
                    } else scorespl1.setText(String.valueOf(27 + scorepl1));

                } else {
                    cursor.close();
                    scorespl1.setText("-");
                }
            } finally {
                if (cursor != null) cursor.close();

            }
        } else {
            // BR / Random 20 scores
            try {
                    cursor = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor.moveToFirst()) {
                        scorepl1 = 0;
                        do {
                            // Only non-negative scores are added here, so a -1 row adds nothing.
                            // Example: 40, -1 and 25 give 65.
                            if (cursor.getInt(cursor.getColumnIndex("Player1Scores")) >= 0) {
                                scorepl1 += cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                            }
                        } while (cursor.moveToNext());

                        scorespl1.setText(String.valueOf(scorepl1));

                    } else {
                        cursor.close();
                        scorespl1.setText("-");
                    }
                } finally {
                    if (cursor != null) cursor.close();
                }
        }

        // STRING PLAYER 1 points Statistics
        try {
            cursor = db.query(table, new String[]{"Player1Points"}, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                // pointspl1 is reset only when rows exist. rows1 uses the same filter, so the
                // average below never divides an old sum.
                pointspl1 = 0;
                do {
                    // Negative points are skipped in the same way as negative scores.
                    if (cursor.getInt(cursor.getColumnIndex("Player1Points")) >= 0) {
                        pointspl1 += cursor.getInt(cursor.getColumnIndex("Player1Points"));
                    }
                } while (cursor.moveToNext());
                pointpl1.setText(String.valueOf(pointspl1));
            } else {
                cursor.close();
                pointpl1.setText("-");
            }
        } finally {
            if(cursor!=null) cursor.close();

        }

        // Player 2



        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player2In != ? AND NumClickOk != ? AND numPlayers = ? AND numberGame = ?";
        // Same filter as player 1's but keyed on Player2In, so rows2 and the sums below cover only
        // player 2's rows.
        whereArgs = new String[] {GameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numPlayers), String.valueOf(numberGame)};

        try {
            cursor = db.query(table, new String[] {"Player2Scores"}, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    // This count is the divisor for player 2's average.
                    rows2++;
                } while (cursor.moveToNext());
            } else cursor.close();
        } finally {
            if(cursor!=null) cursor.close();
        }

        // STRING PLAYER 2 scores Statistics
        if (GameType.equals("27")) {
            // 27 scores
            // adding the starting 27 to the total
            try {
                cursor = db.query(table, new String[]{"Player2Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    scorepl2 = 0;
                    do {
                        // As for player 1, only the value -1 is left out before the starting 27 is
                        // added.
                        if (cursor.getInt(cursor.getColumnIndex("Player2Scores")) >= 0 | cursor.getInt(cursor.getColumnIndex("Player2Scores")) < -1) {
                            scorepl2 += cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                        }
                    } while (cursor.moveToNext());

                    // readTable runs again and reloads both lose steps; only loseStepPl2 is
                    // checked here.
                    readTable();

                    if (loseStepPl2 != 0) {
                        scorespl2.setText("0");
                    } else scorespl2.setText(String.valueOf(27 + scorepl2));

                } else {
                    cursor.close();
                    scorespl2.setText("-");

                }
            } finally {
                if (cursor != null) cursor.close();

            }
        } else {
            // BR / Random 20 scores
            try {
                cursor = db.query(table, new String[]{"Player2Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    scorepl2 = 0;
                    do {
                        // Only non-negative scores count toward player 2's total.
                        if (cursor.getInt(cursor.getColumnIndex("Player2Scores")) >= 0) {
                            scorepl2 += cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                        }
                    } while (cursor.moveToNext());

                    scorespl2.setText(String.valueOf(scorepl2));

                } else {
                    cursor.close();
                    scorespl2.setText("-");
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }


        try {
            cursor = db.query(table, new String[] {"Player2Points"}, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                pointspl2 = 0;
                do {
                    // Negative points are skipped, matching player 1's sum.
                    if (cursor.getInt(cursor.getColumnIndex("Player2Points")) >= 0) {
                        pointspl2 += cursor.getInt(cursor.getColumnIndex("Player2Points"));
                    }
                } while (cursor.moveToNext());
                pointpl2.setText(String.valueOf(pointspl2));
            } else {
                cursor.close();
                pointpl2.setText("-");
            }
        } finally {
            if(cursor!=null) cursor.close();
        }

        // STRING PLAYER 1 average
        if (rows1 != 0) {

            // Average points per scored row, rounded to two places with HALF_UP. Example: 47
            // points over 6 rows is 7.8333, shown as 7.83. new BigDecimal(double) takes the exact
            // binary value, so a halfway case such as 2.675 can round down to 2.67.
            double avgPoints = (double) pointspl1 / rows1;
            avgPoints = new BigDecimal(avgPoints).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl1.setText(String.valueOf(avgPoints));

        } else point3pl1.setText("-");


        // STRING PLAYER 2 average
        if (rows2 != 0) {

            // Same rounding for player 2. Example: 10 points over 3 rows show as 3.33.
            double avgPoints = (double) pointspl2 / rows2;
            avgPoints = new BigDecimal(avgPoints).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl2.setText(String.valueOf(avgPoints));

        } else point3pl2.setText("-");


        // The database is closed before the table is built; writeArray opens its own connection.
        db.close();

        // clipStep must be set before the table is built, since each bar level is the points value
        // times clipStep.
        setClipStep();
        writeArray();
    }


    /**
     * Collects, in query order, each player's points for the latest game and one label per row,
     * then builds the table. The first row with an entry decides which player's entries advance
     * the row counter, so the number of labels equals that player's number of entries. Example:
     * with firstSectorBR 4 and player 1 scoring in three rows, the labels end in 5, 6 and 7, and
     * player 2's entries add no labels.
     */
    void writeArray(){

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        ArrayList<String> listSS = new ArrayList<String>();
        ArrayList<String> listSSPl1S = new ArrayList<String>();
        ArrayList<String> listSSPl2S = new ArrayList<String>();

        // Unlike statCalc, this clause has no numPlayers or Player1In/Player2In filter. A "-" in a
        // player's score column is what marks that the player has no entry in a row.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[] {GameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame)};
        // Number of labels produced so far; each label adds it to firstSectorBR.
        int prevSector = 0;

        scorepl2 = 0;

        Cursor cursor = null;
        try {
            cursor = db.query(table, new String[] {"Player1Scores", "Player2Scores", "Pl1Name", "Player1Points", "Player2Points"}, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                //gather information

                    int numField = 0;
                    do {
                        // A "-" in Player1Scores means player 1 has no entry in this row, so no
                        // points are recorded for them.
                        if (!(cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"))) {
                            listSSPl1S.add(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));

                            // numField stays 0 until the first entry is seen. Whichever player is
                            // seen first is then fixed as the one that advances the labels.
                            if(numField==0){
                                numField = 1;
                            }
                            if (numField==1){
                                numField = 1;
                                prevSector++;
                                listSS.add(String.valueOf(firstSectorBR+prevSector));
                            }
                        }
                        if (!(cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"))) {
                            listSSPl2S.add(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));

                            // Player 2 fixes numField only if player 1 had no entry in the first
                            // row that had one.
                            if(numField==0){
                                numField = 2;
                            }
                            if (numField==2){
                                numField = 2;
                                prevSector++;
                                listSS.add(String.valueOf(firstSectorBR+prevSector));
                            }
                        }

                    } while (cursor.moveToNext());

            } else cursor.close();
        } finally {
            if(cursor!=null) cursor.close();
        }

        db.close();


        // Copies the lists into the arrays that createTableLayout reads. The three arrays can
        // differ in length.
        sectorsString = new String[listSS.size()];
        resultsStringPl1 = new String[listSSPl1S.size()];
        resultsStringPl2 = new String[listSSPl2S.size()];


        for (int i = 0; i<listSS.size(); i++ ) {

            // BR labels get the sector word and the number, 27 labels put "D" before the number,
            // and every other type uses the throw word. Example: in a 27 game with firstSectorBR
            // 0, the first label is the sector word followed by " D1".
            if (GameType.equals("BR")){
                sectorsString[i] = getResources().getString(R.string.app_name_s20) + " " + listSS.get(i);
            } else {
                if (GameType.equals("27")){
                    sectorsString[i] = getResources().getString(R.string.app_name_s20) + " D" + listSS.get(i);
                } else sectorsString[i] = getResources().getString(R.string.throw_word) + " " + listSS.get(i);
            }

        }


        for (int i = 0; i<listSSPl1S.size(); i++ ) {
            resultsStringPl1[i] = listSSPl1S.get(i);
        }


        for (int i = 0; i<listSSPl2S.size(); i++ ) {
            resultsStringPl2[i] = listSSPl2S.get(i);
        }


        // creating
        buildTableDynamicly();

    }


    /**
     * function which dynamically builds a TableLayout.
     */
    public void buildTableDynamicly() {

        // computhe the number of rows and columns to build
        final int numRows =  sectorsString.length;
        // Five columns: player 1 bar, player 1 points, row label, player 2 points, player 2 bar.
        final int numColumns = 5;
        // Clears the previous table, so repeated onResume calls do not stack several tables.
        containerLayout.removeAllViews();

        // the table is placed in a scroll view
        ScrollView ll = new ScrollView(getActivity().getApplicationContext());
        // Only player 1's array is passed in; createTableLayout reads resultsStringPl2 from the
        // field directly.
        ll.addView(createTableLayout(sectorsString, resultsStringPl1, numRows, numColumns));

        containerLayout.addView(ll);
    }

    /**
     * Alternative layout that wraps cells in LinearLayouts and sizes them with weights in 38ths of
     * the screen width, using the same five-column scheme.
     */
    private TableLayout createTableLayoutOLD(String[] sector, String[] resultsStringPl1, int rowsNum, int columnsNum)
    {
        // 1) Create a tableLayout and its params
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        int scrWidth = getResources().getDisplayMetrics().widthPixels;



        TableRow.LayoutParams tPlName2Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        tPlName2Params.setMargins(0,1,0,1);

        // Weights are the screen width times a share of 38, so only their ratios matter. Example
        // on a 1080 px screen after integer division: 2/38 gives 56, 8/38 gives 227 and 10/38
        // gives 284.
        TableRow.LayoutParams tbestPlNameParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, scrWidth*2/38);
        TableRow.LayoutParams trPl1ImageParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, scrWidth*10/38);
        TableRow.LayoutParams trPl1Params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, scrWidth*8/38);
        TableRow.LayoutParams trPl2Params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, scrWidth*2/38);


        for(int row=0; row<rowsNum; row++)
        {
            LinearLayout.LayoutParams trPl1Params0 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, scrWidth*10/38);
            trPl1Params0.setMargins(0,1,0,1);
            LinearLayout.LayoutParams trPl1Params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, scrWidth*8/38);
            trPl1Params1.setMargins(0,1,3,1);
            LinearLayout.LayoutParams trPl1Params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, scrWidth*8/38);
            trPl1Params2.setMargins(3,1,0,1);
            LinearLayout.LayoutParams trPl1Params3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, scrWidth*2/38);
            trPl1Params3.setMargins(0,1,0,1);
            ViewGroup.LayoutParams pamararams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // 4) create TableRow
            TableRow tableRow = new TableRow(getActivity().getApplicationContext());



            for(int column=0; column < columnsNum ; column++)
            {


                //Player 1 TR
                LinearLayout linearPl1TR = new LinearLayout(getActivity().getApplicationContext());
                if (column == 0){
                    final ImageView pl1Image = new ImageView(getContext());
                    pl1Image.setBackgroundResource(R.drawable.clip_drawable_left);


                    final ClipDrawable clip = (ClipDrawable) pl1Image.getBackground();

                    try
                    {
                        // A row labelled as the bull sector sets the shared clipStep field to
                        // 1650. That value then also applies to later rows and later calls until
                        // setClipStep runs again.
                        if(sector[row].equals(getResources().getString(R.string.app_name_s20)+" "+getResources().getString(R.string.sectorBull))){
                            clipStep = 1650;
                        }
                        // A non-numeric value and a row past the end of the player array both end
                        // in the catch block, which leaves the bar at its default level.
                        int myNumPl1 = Integer.parseInt(resultsStringPl1[row]);
                        clip.setLevel(myNumPl1*clipStep);

                    } catch (Exception e)
                    {
                        System.err.println("Error assigning element");
                    }

                    linearPl1TR.addView(pl1Image, pamararams);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) pl1Image.getLayoutParams();
                    marginLayoutParams.setMargins(0,1,0,1);
                }


                if (column == 1){
                    final TextView pl1Score = new TextView(getContext());
                    pl1Score.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    pl1Score.setBackgroundColor(getResources().getColor(R.color.colorAlert));
                    pl1Score.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    pl1Score.setGravity(Gravity.RIGHT);

                    try
                    {
                        pl1Score.setText(resultsStringPl1[row]);
                    } catch (Exception e)
                    {
                        System.err.println("Error assigning element");
                    }

                    linearPl1TR.addView(pl1Score, trPl1Params3);
                    tableRow.addView(linearPl1TR, trPl1Params);

                }

                //Sector TR
                LinearLayout linearSectorTR = new LinearLayout(getActivity().getApplicationContext());
                if (column == 2){
                    final TextView sectorPointsText = new TextView(getContext());

                    sectorPointsText.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    sectorPointsText.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    sectorPointsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    sectorPointsText.setGravity(Gravity.CENTER);

                    sectorPointsText.setText(sector[row]);

                    linearSectorTR.addView(sectorPointsText, trPl1Params0);
                    tableRow.addView(linearSectorTR, trPl1ImageParams);
                }


                //Player 2 TR
                LinearLayout linearPl2TR = new LinearLayout(getActivity().getApplicationContext());
                if (column == 3){
                    final TextView pl2Score = new TextView(getContext());

                    pl2Score.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    pl2Score.setBackgroundColor(getResources().getColor(R.color.colorAlert));
                    pl2Score.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    pl2Score.setGravity(Gravity.LEFT);
                    try
                    {
                        pl2Score.setText(resultsStringPl2[row]);
                    } catch (Exception e)
                    {
                        System.err.println("Error assigning element");
                    }

                    linearPl2TR.addView(pl2Score, trPl1Params3);

                }

                if (column == 4){
                    final ImageView pl2Image = new ImageView(getContext());
                    pl2Image.setBackgroundResource(R.drawable.clip_drawable_right);
                    final ClipDrawable clip = (ClipDrawable) pl2Image.getBackground();

                    try
                    {
                        // Same bull check as for player 1's bar, and it also changes the shared
                        // clipStep.
                        if(sector[row].equals(getResources().getString(R.string.app_name_s20)+" "+getResources().getString(R.string.sectorBull))){
                            clipStep = 1650;
                        }
                        int myNumPl1 = Integer.parseInt(resultsStringPl2[row]);
                        clip.setLevel(myNumPl1*clipStep);

                    } catch (Exception e)
                    {
                        System.err.println("Error assigning element");
                    }
                    linearPl2TR.addView(pl2Image, pamararams);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) pl2Image.getLayoutParams();
                    marginLayoutParams.setMargins(0,1,0,1);

                    tableRow.addView(linearPl2TR, trPl2Params);

                }



           }

            // Add the TableRow to the TableLayout
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }
    /**
     * Builds one TableRow per label, each with five weighted cells: bar, points, label, points,
     * bar. The weights are shares of 30 parts of the screen width, in the ratio 8:2:10:2:8.
     */
    private TableLayout createTableLayout(String[] sector, String[] resultsStringPl1, int rowsNum, int columnsNum)
    {
        // 1) Create a tableLayout and its params
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        int scrWidth = getResources().getDisplayMetrics().widthPixels;

        TableRow.LayoutParams trPl1Params0 = new TableRow.LayoutParams();
        trPl1Params0.setMargins(0,1,0,1);

        // Every row shares these params objects, and the values matter only as ratios. Example on
        // a 1080 px screen: 288, 72, 360, 72 and 288.
        TableRow.LayoutParams trPl1ImageParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, scrWidth*8/30);
        trPl1ImageParams.setMargins(0,1,0,1);
        TableRow.LayoutParams trPlNameParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, scrWidth*2/30);
        trPlNameParams.setMargins(0,1,0,1);
        TableRow.LayoutParams trSectorNameParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, scrWidth*10/30);
        // Only the label cell has 3 px side margins, which separate it from the two points
        // columns.
        trSectorNameParams.setMargins(3,1,3,1);
        TableRow.LayoutParams trPlNameParams2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, scrWidth*2/30);
        trPlNameParams2.setMargins(0,1,0,1);
        TableRow.LayoutParams trPl2ImageParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, scrWidth*8/30);
        trPl2ImageParams.setMargins(0,1,0,1);


        // rowsNum equals the label count, so a player array with fewer entries runs out before the
        // last rows are built.
        for(int row=0; row<rowsNum; row++)
        {


            // 4) create TableRow
            TableRow tableRow = new TableRow(getActivity().getApplicationContext());



            for(int column=0; column < columnsNum ; column++)
            {

                // text cell used by columns 1-3
                TextView textViewPl1 = new TextView(getActivity().getApplicationContext());

                // Column 0 is player 1's bar: a clip_drawable_left background whose visible part
                // grows with the points.
                if (column == 0){
                    final ImageView pl1Image = new ImageView(getContext());
                    pl1Image.setBackgroundResource(R.drawable.clip_drawable_left);


                    final ClipDrawable clip = (ClipDrawable) pl1Image.getBackground();

                    try
                    {
                        // The level is points times clipStep. Example: 3 points in a 27 game give
                        // level 9900, almost the full bar. A missing entry (index past the array)
                        // or non-numeric text throws and is only logged, so the bar stays at its
                        // default level.
                        int myNumPl1 = Integer.parseInt(resultsStringPl1[row]);
                        clip.setLevel(myNumPl1*clipStep);

                    } catch (Exception e)
                    {
                        System.err.println("Error assigning element");
                    }

                    tableRow.addView(pl1Image, trPl1ImageParams);
                    // getLayoutParams returns the shared trPl1ImageParams, so this applies again
                    // the same 0, 1, 0, 1 margins that were already set on it.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) pl1Image.getLayoutParams();
                    marginLayoutParams.setMargins(0,1,0,1);
                }

                //Player 1 points
                if (column == 1){


                    textViewPl1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textViewPl1.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    textViewPl1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    textViewPl1.setGravity(Gravity.CENTER);

                    try
                    {
                        // If the index is past the end of the array, setText is never reached, so
                        // the cell stays blank.
                        textViewPl1.setText(resultsStringPl1[row]);

                    } catch (Exception e)
                    {
                        System.err.println("Error assigning element");
                    }

                    tableRow.addView(textViewPl1, trPlNameParams);
                }



                //Sector TR
                if (column == 2){

                    textViewPl1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textViewPl1.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    textViewPl1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    textViewPl1.setGravity(Gravity.CENTER);

                    // The label array sets the row count, so this index is always in range.
                    textViewPl1.setText(sector[row]);


                    tableRow.addView(textViewPl1, trSectorNameParams);
                }


                //Player 2 TR
                if (column == 3){

                    textViewPl1.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    // The plain background is set first and is swapped for the centre colour only
                    // after the text is set. A row with no player 2 entry therefore keeps
                    // colorBackground and stands out from the others.
                    textViewPl1.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                    textViewPl1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    textViewPl1.setGravity(Gravity.CENTER);



                    try
                    {
                        textViewPl1.setText(resultsStringPl2[row]);
                        textViewPl1.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));

                    } catch (Exception e)
                    {
                        System.err.println("Error assigning element");
                    }
                    tableRow.addView(textViewPl1, trPlNameParams2);

                }

                // Column 4 is player 2's bar, mirrored with clip_drawable_right.
                if (column == 4){
                    final ImageView pl2Image = new ImageView(getContext());
                    pl2Image.setBackgroundResource(R.drawable.clip_drawable_right);
                    final ClipDrawable clip = (ClipDrawable) pl2Image.getBackground();

                    try
                    {
                        // Same level rule as player 1's bar; a missing entry leaves the bar at its
                        // default level.
                        int myNumPl1 = Integer.parseInt(resultsStringPl2[row]);
                        clip.setLevel(myNumPl1*clipStep);
                    } catch (Exception e)
                    {
                        System.err.println("Error assigning element");
                    }
                    tableRow.addView(pl2Image, trPl2ImageParams);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) pl2Image.getLayoutParams();
                    marginLayoutParams.setMargins(0,1,0,1);

                }



            }

            // Add the TableRow to the TableLayout
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }

    /**
     * Picks the bar scale for the game type. The checks run in order and a later match overrides
     * an earlier one. If none matches, clipStep keeps its previous value, which is 0 on first use
     * and hides every bar.
     */
    void setClipStep(){

        if (GameType.equals("Scores")){
            // 3300/60 is integer division and gives 55, so 60 points reach level 3300.
            clipStep = 3300/60;
        }

        if (GameType.equals("27")){
            // At 3300 per point, 3 points reach 9900.
            clipStep = 3300;
        }

        if (GameType.equals("BR") | CommonCostants.validateSectorGame(GameType)){
            // The non-short-circuit | evaluates both sides. At 1100 per point, 9 points reach
            // 9900.
            clipStep = 1100;
        }

        if (CommonCostants.validateDSectorGame(GameType)){
            clipStep = 3300;
        }

    }


    /**
     * Fills player 1's per-sector text views and bars by cursor position: position 0 goes to
     * sector 1, position 19 to sector 20 and position 20 to the bull view. It reads through the
     * myDBHelper left by an earlier method.
     */
    void sectorCalcPl1_0 (){

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // Looser than statCalc's filter: there is no NumClickOk or numPlayers check.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player1In != ?  AND numberGame = ?";
        whereArgs = new String[] {GameType, String.valueOf(dateCurrent), "-", "-", "-", String.valueOf(numberGame)};

        Cursor cursor = null;
        try {
            cursor = db.query(table, new String[]{"Player1Points"}, whereClause, whereArgs, null, null, null);
            if (cursor.moveToPosition(0)) {
                s1pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                // The bar level is points times clipStep, the same scale the table uses.
                clip01.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(1)) {
                s2pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip21.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(2)) {
                s3pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip31.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(3)) {
                s4pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip41.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(4)) {
                s5pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip51.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(5)) {
                s6pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip61.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(6)) {
                s7pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip71.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(7)) {
                s8pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip81.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(8)) {
                s9pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip91.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(9)) {
                s10pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip101.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(10)) {
                s11pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip111.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(11)) {
                s12pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip121.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(12)) {
                s13pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip131.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(13)) {
                s14pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip141.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(14)) {
                s15pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip151.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(15)) {
                s16pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip161.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(16)) {
                s17pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip171.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(17)) {
                s18pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip181.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(18)) {
                s19pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip191.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(19)) {
                s20pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip201.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(20)) {
                s25pl1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                clip251.setLevel(cursor.getInt(cursor.getColumnIndex("Player1Points")) * clipStep);

            } else cursor.close();

        } finally {
            if (cursor != null) cursor.close();
        }

    }

    /**
     * Player 2's version of sectorCalcPl1_0, writing to the plain clip fields and to the views
     * that end in pl2.
     */
    void sectorCalcPl2_0 (){

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player2In != ?  AND numberGame = ?";
        whereArgs = new String[] {GameType, String.valueOf(dateCurrent), "-", "-", "-", String.valueOf(numberGame)};

        Cursor cursor = null;
        try {
            cursor = db.query(table, new String[]{"Player2Points"}, whereClause, whereArgs, null, null, null);
            if (cursor.moveToPosition(0)) {
                s1pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip1.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(1)) {
                s2pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip2.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(2)) {
                s3pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip3.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(3)) {
                s4pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip4.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(4)) {
                s5pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip5.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(5)) {
                s6pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip6.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(6)) {
                s7pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip7.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(7)) {
                s8pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip8.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(8)) {
                s9pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip9.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(9)) {
                s10pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip10.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(10)) {
                s11pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip11.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(11)) {
                s12pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip12.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(12)) {
                s13pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip13.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(13)) {
                s14pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip14.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(14)) {
                s15pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip15.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(15)) {
                s16pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip16.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(16)) {
                s17pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip17.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(17)) {
                s18pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip18.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(18)) {
                s19pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip19.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(19)) {
                s20pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                clip20.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * clipStep);

            } else cursor.close();
            if (cursor.moveToPosition(20)) {
                s25pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                // The bull bar uses a fixed 1660 per point instead of clipStep; for example, 3
                // points give 4980.
                clip25.setLevel(cursor.getInt(cursor.getColumnIndex("Player2Points")) * 1660);
            } else cursor.close();

        } finally {
            if (cursor != null) cursor.close();
        }

        db.close();

    }

    /**
     * Finds the highest score stored for this game type in rows with Stat "-" and Hist "1",
     * separately for each player slot. It then keeps the overall best and prints the holder, score
     * and date. Slots three to six are searched only when the table is Training_table.
     */
    void ReadRecord() {  // Читаем рекорды!!!

        ScoresBest = 0; ScoresBest2 = 0; ScoresBest3 = 0; ScoresBest4 = 0; ScoresBest5 = 0; ScoresBest6 = 0;

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor cursor = null;



        // table
        // PL1
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        // "NULL" is compared as text. Rows whose name column holds a real SQL NULL are also left
        // out, because in SQL any comparison with NULL is not true.
        whereArgs = new String[]{GameType, "-", "1", "NULL"};

        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    // Pl1
                    if (cursor.getInt(cursor.getColumnIndex("Player1Scores")) > ScoresBest) {
                        // The strict > keeps the earliest row on a tie, and a score of 0 or less
                        // never replaces the starting 0.
                        ScoresBest = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                        PlName = cursor.getString(cursor.getColumnIndex("Pl1Name"));

                        Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                        PointsBest = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                    }
                } while (cursor.moveToNext());
            }  else cursor.close();
        } finally  {
            if(cursor!=null) cursor.close();
        }
        // Pl2
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?";
        // Player 2's search also skips rows whose name is one of four fixed labels, so those
        // entries never count as a record.
        whereArgs = new String[]{GameType, "-", "1", "NULL", "Лучший", "Best", "Последний", "Last"};

        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getInt(cursor.getColumnIndex("Player2Scores")) > ScoresBest2) {
                        ScoresBest2 = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                        P2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        Data2 = cursor.getString(cursor.getColumnIndex("DataHist"));
                        PointsBest2 = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                    }
                } while (cursor.moveToNext());
            }  else cursor.close();
        } finally {
            if(cursor!=null) cursor.close();
        }

        // Slots three to six are searched only in Training_table. For the double table,
        // ScoresBest3 to ScoresBest6 stay 0.
        if (table.equals("Training_table")){
            // Pl3
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl3Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};

            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player3Scores")) > ScoresBest3) {
                            ScoresBest3 = cursor.getInt(cursor.getColumnIndex("Player3Scores"));
                            P3Name = cursor.getString(cursor.getColumnIndex("Pl3Name"));
                            Data3 = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest3 = cursor.getInt(cursor.getColumnIndex("Player3Points"));
                        }
                    } while (cursor.moveToNext());
                }  else cursor.close();
            } finally {
                if(cursor!=null) cursor.close();
            }
            // Pl4
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl4Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};

            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player4Scores")) > ScoresBest4) {
                            ScoresBest4 = cursor.getInt(cursor.getColumnIndex("Player4Scores"));
                            P4Name = cursor.getString(cursor.getColumnIndex("Pl4Name"));
                            Data4 = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest4 = cursor.getInt(cursor.getColumnIndex("Player4Points"));
                        }
                    } while (cursor.moveToNext());
                }  else cursor.close();
            } finally {
                if(cursor!=null) cursor.close();
            }
            // Pl5
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl5Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};

            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player5Scores")) > ScoresBest5) {
                            ScoresBest5 = cursor.getInt(cursor.getColumnIndex("Player5Scores"));
                            P5Name = cursor.getString(cursor.getColumnIndex("Pl5Name"));
                            Data5 = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest5 = cursor.getInt(cursor.getColumnIndex("Player5Points"));
                        }
                    } while (cursor.moveToNext());
                }  else cursor.close();
            } finally {
                if(cursor!=null) cursor.close();
            }
            // Pl6
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl6Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};

            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player6Scores")) > ScoresBest6) {
                            ScoresBest6 = cursor.getInt(cursor.getColumnIndex("Player6Scores"));
                            P6Name = cursor.getString(cursor.getColumnIndex("Pl6Name"));
                            Data6 = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest6 = cursor.getInt(cursor.getColumnIndex("Player6Points"));
                        }
                    } while (cursor.moveToNext());
                }  else cursor.close();
            } finally {
                if(cursor!=null) cursor.close();
            }
        }


        db.close();

        int[] allScores = {ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6};
        // The checks below copy the slot that holds the maximum into slot 1's fields. They run
        // from slot 2 to slot 6 with no else, so on a tie the highest-numbered slot wins. Example:
        // scores 300, 410, 0, 0, 0, 0 give 410, and slot 2's name, points and date are copied.
        int maxScore = getMax(allScores);


        // taking the player with the max score

        if (maxScore == ScoresBest2) {
            ScoresBest = ScoresBest2;
            PlName = P2Name;
            PointsBest = PointsBest2;
            Data = Data2;
        }
        if (maxScore == ScoresBest3) {
            ScoresBest = ScoresBest3;
            PlName = P3Name;
            PointsBest = PointsBest3;
            Data = Data3;
        }
        if (maxScore == ScoresBest4) {
            ScoresBest = ScoresBest4;
            PlName = P4Name;
            PointsBest = PointsBest4;
            Data = Data4;
        }
        if (maxScore == ScoresBest5) {
            ScoresBest = ScoresBest5;
            PlName = P5Name;
            PointsBest = PointsBest5;
            Data = Data5;
        }
        if (maxScore == ScoresBest6) {
            ScoresBest = ScoresBest6;
            PlName = P6Name;
            PointsBest = PointsBest6;
            Data = Data6;
        }

        // The rank is computed from the final ScoresBest, after the best slot has been chosen.
        checkRank();

        // A best of 0 means no positive score was found; a best score of 0 also covers the case
        // where an all-zero tie copied slot 6's fields.
        if (ScoresBest != 0) {
            if (GameType.equals("Scores")) {
                // Scores games show only the score; every other type shows score and points as
                // score/points, followed by the date in parentheses.
                best_pl.setText(PlName + ":  " + ScoresBest + "      (" + Data + ")");
            }
            else {
                best_pl.setText(PlName + ":  " + ScoresBest + "/" + PointsBest + "      (" + Data + ")");
            }
        }
        else best_pl.setText("-");
    }

    // getting max
    public static int getMax(int[] inputArray) {
        // Assumes at least one element: an empty array throws ArrayIndexOutOfBoundsException here.
        // Example: {3, 9, 9, 2} returns 9.
        int maxValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] > maxValue) {
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

    /**
     * Sets which sector rows are shown. BR shows the bull row only when useBull is 1. Sector,
     * double-sector and Scores games hide rows 11 to 20 and the bull row, and give the averages
     * header a different label.
     */
    void visible25() {

        if (GameType.equals("BR")) {
            if (useBull == 1) {
                linear25.setVisibility(View.VISIBLE);
            }
            else linear25.setVisibility(View.GONE);
        }

        if (CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType) | GameType.equals("Scores")){
            linear25.setVisibility(View.GONE);
            linear20.setVisibility(View.GONE);
            linear19.setVisibility(View.GONE);
            linear18.setVisibility(View.GONE);
            linear17.setVisibility(View.GONE);
            linear16.setVisibility(View.GONE);
            linear15.setVisibility(View.GONE);
            linear14.setVisibility(View.GONE);
            linear13.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);

            textviewAverages.setText(R.string.throwsS20);

        }

    }

    /**
     * Resets both players' per-sector views: "-" for sectors 1 to 20, and no background on every
     * frame, including the bull frames. The bull texts are reset only when the bull row is
     * enabled.
     */
    void allSectorFalse(){

        s1pl1.setText("-");
        s2pl1.setText("-");
        s3pl1.setText("-");
        s4pl1.setText("-");
        s5pl1.setText("-");
        s6pl1.setText("-");
        s7pl1.setText("-");
        s8pl1.setText("-");
        s9pl1.setText("-");
        s10pl1.setText("-");
        s11pl1.setText("-");
        s12pl1.setText("-");
        s13pl1.setText("-");
        s14pl1.setText("-");
        s15pl1.setText("-");
        s16pl1.setText("-");
        s17pl1.setText("-");
        s18pl1.setText("-");
        s19pl1.setText("-");
        s20pl1.setText("-");

        s1pl2.setText("-");
        s2pl2.setText("-");
        s3pl2.setText("-");
        s4pl2.setText("-");
        s5pl2.setText("-");
        s6pl2.setText("-");
        s7pl2.setText("-");
        s8pl2.setText("-");
        s9pl2.setText("-");
        s10pl2.setText("-");
        s11pl2.setText("-");
        s12pl2.setText("-");
        s13pl2.setText("-");
        s14pl2.setText("-");
        s15pl2.setText("-");
        s16pl2.setText("-");
        s17pl2.setText("-");
        s18pl2.setText("-");
        s19pl2.setText("-");
        s20pl2.setText("-");

        s1f1.setBackgroundResource(0);
        s2f1.setBackgroundResource(0);
        s3f1.setBackgroundResource(0);
        s4f1.setBackgroundResource(0);
        s5f1.setBackgroundResource(0);
        s6f1.setBackgroundResource(0);
        s7f1.setBackgroundResource(0);
        s8f1.setBackgroundResource(0);
        s9f1.setBackgroundResource(0);
        s10f1.setBackgroundResource(0);
        s11f1.setBackgroundResource(0);
        s12f1.setBackgroundResource(0);
        s13f1.setBackgroundResource(0);
        s14f1.setBackgroundResource(0);
        s15f1.setBackgroundResource(0);
        s16f1.setBackgroundResource(0);
        s17f1.setBackgroundResource(0);
        s18f1.setBackgroundResource(0);
        s19f1.setBackgroundResource(0);
        s20f1.setBackgroundResource(0);
        s25f1.setBackgroundResource(0);

        s1f2.setBackgroundResource(0);
        s2f2.setBackgroundResource(0);
        s3f2.setBackgroundResource(0);
        s4f2.setBackgroundResource(0);
        s5f2.setBackgroundResource(0);
        s6f2.setBackgroundResource(0);
        s7f2.setBackgroundResource(0);
        s8f2.setBackgroundResource(0);
        s9f2.setBackgroundResource(0);
        s10f2.setBackgroundResource(0);
        s11f2.setBackgroundResource(0);
        s12f2.setBackgroundResource(0);
        s13f2.setBackgroundResource(0);
        s14f2.setBackgroundResource(0);
        s15f2.setBackgroundResource(0);
        s16f2.setBackgroundResource(0);
        s17f2.setBackgroundResource(0);
        s18f2.setBackgroundResource(0);
        s19f2.setBackgroundResource(0);
        s20f2.setBackgroundResource(0);
        s25f2.setBackgroundResource(0);

        if (useBull == 1){
            s25pl2.setText("-");
            s25pl1.setText("-");
        }


    }



    public void onClick(View v) {

    }

    /**
     * Chooses the rank text for the current best score through CommonCostants. For 27, sector and
     * double-sector games it clears both ranks; BR, Sector20 and Scores then set rank2. The checks
     * run in order, so a later match replaces an earlier one, and for any other type rank2 keeps
     * its last value.
     */
    void checkRank() {

        if (GameType.equals("27") | CommonCostants.validateSectorGame(GameType) | CommonCostants.validateDSectorGame(GameType)) {
            rank1 = "";
            rank2 = "";
        }

        if (GameType.equals("BR")) {
            rank2 = CommonCostants.rankBR(ScoresBest);
        }

        if (GameType.equals("Sector20")) {
            rank2 = CommonCostants.rankS20(ScoresBest);
        }

        if (GameType.equals("Scores")) {
            rank2 = CommonCostants.rankScores(ScoresBest);
        }

    }

    /**
     * BR rank ladder built from string resources. Each band includes its lower bound and excludes
     * its upper bound. Example: 700 falls in the band from 660 up to 750 and gives br_1r; any
     * score below 250 gives an empty rank.
     */
    void checkRankBR() {

        Resources res = getResources();

        if (ScoresBest >= 750) {
            rank2 = String.valueOf(res.getText(R.string.br_kms));
        }
        if (ScoresBest >= 660 && ScoresBest < 750) {
            rank2 = String.valueOf(res.getText(R.string.br_1r));
        }
        if (ScoresBest >= 550 && ScoresBest < 660) {
            rank2 = String.valueOf(res.getText(R.string.br_2r));
        }
        if (ScoresBest >= 420 && ScoresBest < 550) {
            rank2 = String.valueOf(res.getText(R.string.br_3r));
        }
        if (ScoresBest >= 390 && ScoresBest < 420) {
            rank2 = String.valueOf(res.getText(R.string.br_1u));
        }
        if (ScoresBest >= 320 && ScoresBest < 390) {
            rank2 = String.valueOf(res.getText(R.string.br_2u));
        }
        if (ScoresBest >= 250 && ScoresBest < 320) {
            rank2 = String.valueOf(res.getText(R.string.br_3u));
        }
        if (ScoresBest < 250) {
            rank2 = "";
        }
    }

    /**
     * Sector-20 ladder. It has no br_3u band, and any score below 360 gives an empty rank.
     * Example: 380 gives br_2u.
     */
    void checkRankS20() {

        Resources res = getResources();

        if (ScoresBest >= 720) {
            rank2 = String.valueOf(res.getText(R.string.br_kms));
        }
        if (ScoresBest >= 600 && ScoresBest < 720) {
            rank2 = String.valueOf(res.getText(R.string.br_1r));
        }
        if (ScoresBest >= 540 && ScoresBest < 600) {
            rank2 = String.valueOf(res.getText(R.string.br_2r));
        }
        if (ScoresBest >= 460 && ScoresBest < 540) {
            rank2 = String.valueOf(res.getText(R.string.br_3r));
        }
        if (ScoresBest >= 400 && ScoresBest < 460) {
            rank2 = String.valueOf(res.getText(R.string.br_1u));
        }
        if (ScoresBest >= 360 && ScoresBest < 400) {
            rank2 = String.valueOf(res.getText(R.string.br_2u));
        }
        if (ScoresBest < 360) {
            rank2 = "";
        }
    }

    /**
     * Scores ladder. Its lowest named band runs from 390 up to 430 and gives br_3u. Example: 480
     * gives br_1u.
     */
    void checkRankScores() {

        Resources res = getResources();

        if (ScoresBest >= 760) {
            rank2 = String.valueOf(res.getText(R.string.br_kms));
        }
        if (ScoresBest >= 660 && ScoresBest < 760) {
            rank2 = String.valueOf(res.getText(R.string.br_1r));
        }
        if (ScoresBest >= 560 && ScoresBest < 660) {
            rank2 = String.valueOf(res.getText(R.string.br_2r));
        }
        if (ScoresBest >= 510 && ScoresBest < 560) {
            rank2 = String.valueOf(res.getText(R.string.br_3r));
        }
        if (ScoresBest >= 470 && ScoresBest < 510) {
            rank2 = String.valueOf(res.getText(R.string.br_1u));
        }
        if (ScoresBest >= 430 && ScoresBest < 470) {
            rank2 = String.valueOf(res.getText(R.string.br_2u));
        }
        if (ScoresBest >= 390 && ScoresBest < 430) {
            rank2 = String.valueOf(res.getText(R.string.br_3u));
        }
        if (ScoresBest < 390) {
            rank2 = "";
        }
    }

    /**
     * Reads NegValue and both lose steps from the last row of the current game type, whatever its
     * date or game number. It uses the myDBHelper the caller already created, and leaves the
     * fields unchanged when no row exists.
     */
    void readTable(){

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        String[] whereArgs = {GameType};
        Cursor cursor = null;


        try {
            cursor = db.query(table, null, "GameType = ?", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                negValue = cursor.getInt(cursor.getColumnIndex("NegValue"));
                loseStepPl1 = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                loseStepPl2 = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
            } else cursor.close();
        } finally {
            if(cursor!=null) cursor.close();
        }
    }


}
