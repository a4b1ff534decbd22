/*
 * Shows a finished two-player training game as a table of per-leg points, with each player's name,
 * total score, total points and points per leg, plus the best result stored in history for the
 * same game type. On creation, readGame reads the myGame row and chooses the table, gameType, game
 * number and title. Every later query filters on those fields, so readGame must run first.
 * statCalc fills the totals, sets clipStep and calls writeArray, which rebuilds the table.
 * ReadRecord fills the best-result line. The share menu item draws the scroll view into a PNG in
 * the cache and offers it through a chooser.
 */
package com.bramevan.Statistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Has to be an AppCompatActivity because onCreate relies on getSupportActionBar for the up arrow
 * and onCreateOptionsMenu inflates the share menu into its action bar.
 */
public class Stat_x01_Tr_GamesHist_2pl extends AppCompatActivity {

    /**
     * Holder for the per-leg table; buildTableDynamicly clears it and adds a fresh scrollable
     * table each time, so calling it twice never stacks two tables.
     */
    TableLayout containerLayout;
    /**
     * The scroll view that shareImageNew captures: its first child's full width and height size
     * the bitmap, so the whole content is drawn rather than just the visible part.
     */
    ScrollView sv;

    /**
     * Preferences file read by read_Shared_State; the value under useBull_state is stored as a
     * string and parsed to an int.
     */
    public static final String APP_PREFERENCES = "mysettings";
    SharedPreferences mSettings;
    public static final String useBull_state = "useBull_state";


    private static final String TAG = "myLogs";
    MyDBHelper myDBHelper;
    public static final String APP_PREFERENCES_THEME = "Theme";
    LinearLayout linear11, linear12, linear13, linear14, linear15, linear16, linear17, linear18, linear19, linear20, linear25, idForSaveView;
    FrameLayout s1f2, s2f2, s3f2, s4f2, s5f2, s6f2, s7f2, s8f2, s9f2, s10f2, s11f2, s12f2, s13f2, s14f2, s15f2, s16f2, s17f2, s18f2, s19f2, s20f2, s25f2, s25f, poif1, poif2, scf1, scf2;
    FrameLayout layoutNav;
    LinearLayout clear_best, linearPoints;

    ImageView i10f2, i11f2, i12f2, i13f2, i14f2, i15f2, i16f2, i17f2, i18f2, i19f2, i1f2, i20f2, i2f2, i3f2, i4f2, i5f2, i6f2, i7f2, i8f2, i9f2, i25f2;
    ClipDrawable clip18, clip15, clip16, clip17, clip19, clip20, clip11, clip12, clip13, clip14, clip1, clip2, clip3, clip4, clip5, clip6, clip7, clip8, clip9, clip10, clip25;
    TextView s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, best_pl;
    TextView s11, s12, s13, s14, s15, s16, s17, s18, s19, s20, s25;
    TextView s1pl2, s2pl2, s3pl2, s4pl2, s5pl2, s6pl2, s7pl2, s8pl2, s9pl2, s10pl2;
    TextView s11pl2, s12pl2, s13pl2, s14pl2, s15pl2, s16pl2, s17pl2, s18pl2, s19pl2, s20pl2, s25pl2, Player2, Player1, scorespl2, scorespl1, pointpl2, pointpl1;
    TextView point3pl1, point3pl2, textviewAverages, textViewData;

    /**
     * firstSectorBR holds one less than the Player1ArrNum of the first BR leg. writeArray adds a
     * running counter starting at 1 to it to label each round, so Player1ArrNum 5 gives labels 5,
     * 6, 7 and so on.
     */
    public static final String firstSectorBR_state = "SavedSectorsLvlBR";
    int firstSectorBR = 0;

    private static long
            clear_pressed;


    /**
     * Multiplier that turns a leg's points into a ClipDrawable level, whose range is 0 to 10000.
     * setClipStep picks it per game type: 9 points × 1100 = 9900 for BR, 3 × 3300 = 9900 for 27,
     * and 100 × 55 = 5500 (just over half a bar) for Scores.
     */
    int clipStep;

    /**
     * Filled by readTable from the last row of the current game. A non-zero loseStepPl1 or
     * loseStepPl2 makes statCalc show 0 as that player's 27 score instead of the summed total.
     */
    int negValue = 0;
    int loseStepPl1 = 0;
    int loseStepPl2 = 0;

    /**
     * date comes from the Game2 column of myGame and is copied into dateCurrent, which every
     * per-game query uses as the Data filter value.
     */
    String date, dateCurrent, dateCurrentHist, receivedPlayerName;

    /**
     * Filter value for the numPlayers column, so only two-player rows are read by statCalc.
     */
    int numPlayers = 2;
    /**
     * rows1 and rows2 count the legs each player took part in and are the divisors for the
     * points-per-leg averages; scorepl and pointspl hold the sums shown in the header.
     */
    int rows = 0, rows1 = 0, rowsBest = 0, rows2 = 0, pointspl1 = 0, pointspl2 = 0, points3pl1 = 0, points3pl2 = 0, scorepl1 = 0, scorepl2 = 0;
    /**
     * Best score and points for player slots 1 to 6, filled by ReadRecord. Slots with no history
     * keep 0, which never wins against a stored positive score.
     */
    int PointsBest = 0, PointsBest2 = 0, PointsBest3 = 0, PointsBest4 = 0, PointsBest5 = 0, PointsBest6 = 0;
    int ScoresBest = 0, ScoresBest2 = 0, ScoresBest3 = 0, ScoresBest4 = 0, ScoresBest5 = 0, ScoresBest6 = 0;

    /**
     * Name and DataHist date belonging to each slot's best score. After ReadRecord merges the
     * slots, PlName and Data hold the values shown in the best-result line.
     */
    String Data = "Data", PlName = "PlName", P2Name = "P2Name", P3Name = "P3Name", P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name";
    String Data2 = "Data", Data3 = "Data", Data4 = "Data", Data5 = "Data", Data6 = "Data";

    /**
     * True when the device's default language code is "ru".
     */
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    /**
     * rank2 receives the rank text chosen by checkRank, checkRankS20 or checkRankScores from
     * ScoresBest.
     */
    private String rank2 = "Rank2", rank1 = "Rank1";

    /**
     * game is the raw key read from myGame; readGame derives gameType (the value stored in the
     * GameType column) and table (Training_table or Double_Training_table) from it.
     */
    String game, gameType, table;

    /**
     * Starts as today's date in the default locale format. readDateAndgameType replaces it with
     * the stored DataHist of the game, and it is then shown in textViewData and used in the shared
     * file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    int dbVer = MyDBHelper.dbVer;
    /**
     * Shared by all query methods. Each method assigns both before querying, and the 27, score and
     * points queries in statCalc reuse the player-1 or player-2 filter just set above them.
     */
    String whereClause;
    String[] whereArgs;

    /**
     * Game number read from the SectorsLvl column of myGame; used as the numberGame filter so only
     * legs of this one game are counted.
     */
    int numberGame;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters. Views must be bound before anything writes text.
        // readGame sets gameType, table, dateCurrent and numberGame for every later query.
        // readDateAndgameType must run before statCalc so the header shows the stored game date.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_fragment_2_br2_exp);

        init();

        // Shows the up arrow; onOptionsItemSelected maps its android.R.id.home click to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        readGame();
        readDateAndgameType();
        read_Shared_State();
        statCalc();

        // The best-result lookup runs last; it ignores date and game number and reads all history
        // rows of the same gameType.
        ReadRecord();
    }

    /**
     * Binds only the views that statCalc, ReadRecord, buildTableDynamicly and the share path write
     * to or capture.
     */
    void init(){
        best_pl		= (TextView) findViewById(R.id.best_pl);
        containerLayout = (TableLayout)findViewById(R.id.tableLayoutList);
        textViewData = (TextView) findViewById(R.id.textViewData);

        Player1 = (TextView) findViewById(R.id.Player1);
        Player2 = (TextView) findViewById(R.id.Player2);
        scorespl1 = (TextView) findViewById(R.id.scorespl1);
        scorespl2 = (TextView) findViewById(R.id.scorespl2);
        pointpl1 = (TextView) findViewById(R.id.pointpl1);
        pointpl2 = (TextView) findViewById(R.id.pointpl2);
        point3pl1 = (TextView) findViewById(R.id.point3pl1);
        point3pl2 = (TextView) findViewById(R.id.point3pl2);
        clear_best      = (LinearLayout) findViewById(R.id.best_clear);
        sv = findViewById(R.id.scrollV);

    }
    /**
     * Reads the stored player name from the "MyPref" preferences, falling back to the literal
     * "playerName" when none was saved.
     */
    void readPlayerName(){
        mSettings = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        receivedPlayerName = mSettings.getString("savedDPlayerName", "playerName");
    }
    void readGame() {

        // Only the first row of myGame is read; it holds the key of the game to display, its date
        // and its game number.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        int int_Sectors;

        Cursor c = null;
        try {
            // делаем запрос всех данных из таблицы myGame, получаем Cursor
            c = db.query("myGame", null, null, null, null, null, null);
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (c.moveToFirst()) {
                game = c.getString(c.getColumnIndex("Game"));
                date = c.getString(c.getColumnIndex("Game2"));
                dateCurrent = date;
                // SectorsLvl is stored as text and parsed; a non-numeric value would throw
                // NumberFormatException from Integer.parseInt.
                int_Sectors =  Integer.parseInt(c.getString(c.getColumnIndex("SectorsLvl")));
                numberGame = int_Sectors;
            } else {
                // With no row, game stays null, and the prefix check below keeps its default of
                // "00".
                c.close();
            }
        } finally {
            if (c != null)
            {c.close();}
        }
        db.close();

        // Default title, kept when no branch below matches the key, for example the DDV game,
        // whose branch sets no title.
        String bitmapString = "bitmapString";

        String substring = "00";
        // The first two characters pick the branch; keys shorter than two characters keep the "00"
        // prefix.
        if ((game != null) && (game.length() >= 2)){
            substring =  game.substring(0, 2);
        }

        //определение таблицы и разреза
        if (substring.equals("27")){
            table = "Training_table";
            if (game.equals("27StatGames")) {
                gameType = "27";
                bitmapString = getResources().getString(R.string.app_name_27);
            }
        }
        else {
            if (substring.equals("Sc")){
                table = "Training_table";
                if (game.equals("ScoresStatGames")) {
                    gameType = "Scores";
                    bitmapString = getResources().getString(R.string.app_name_scores);
                }
            }
            else {
                if (substring.equals("BR")){
                    table = "Training_table";
                    if (game.equals("BRStatGames")) {
                        gameType = "BR";
                        bitmapString = getResources().getString(R.string.app_name_br);
                    }
                }


                else {
                    if (substring.equals("DD")) {
                        table = "Training_table";
                        if (game.equals("DDVStatTable")) {
                            gameType = "DDV";
                        }
                    }
                    else {
                        if (substring.equals("Bu")) {
                            table = "Training_table";
                            if (game.equals("BullStatGames")) {
                                gameType = "SectorBull";
                                bitmapString = getResources().getString(R.string.sectorBull);
                            }
                        }
                        else {
                            // Tested by full key before the "DS" prefix. "DBullStatGames" starts
                            // with "DB", so without this check it would reach the single-sector
                            // loop and match nothing.
                            if (game.equals("DBullStatGames")) {
                                table = "Double_Training_table";
                                gameType = "DSectorBull";
                                bitmapString = getResources().getString(R.string.sectorBulleye);
                            }
                            else {
                                if (substring.equals("DS")) {
                                    table = "Double_Training_table";
                                    // Every number from 1 to 20 is tried with an exact equals, so
                                    // "DS1StatGames" can never match sector 10 or 11.
                                    for (int sector = 1; sector<=20; sector++) {
                                        if (game.equals("DS" + String.valueOf(sector) + "StatGames")) {
                                            gameType = "DSector" + String.valueOf(sector);
                                            bitmapString = "D" + String.valueOf(sector);
                                        }
                                    }
                                }
                                else {
                                    // Plain single-sector keys. table and gameType are only set
                                    // when one of the 20 keys matches exactly; otherwise they keep
                                    // their previous values.
                                    for (int sector = 1; sector<=20; sector++) {
                                        if (game.equals("S" + String.valueOf(sector) + "StatGames")) {
                                            table = "Training_table";
                                            gameType = "Sector" + String.valueOf(sector);
                                            bitmapString = getResources().getString(R.string.sectors) + " " + sector;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        setTitle(bitmapString);

    }

    /**
     * Fills names, totals and averages for both players, then derives clipStep and builds the leg
     * table. The per-player queries only count rows where that player's In column is not "-" and
     * NumClickOk is not "0".
     */
    void statCalc(){

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        //игрок1
        rows = 0;
        rows1 = 0;
        rows2 = 0;
        rowsBest = 0;

        // currentDate already holds the DataHist value read by readDateAndgameType, because
        // onCreate calls that first.
        textViewData.setText(currentDate);

        Cursor c = null;

        // Names come from the first matching row of any two-player game on this date, because this
        // filter has no numberGame condition.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numPlayers = ?";
        whereArgs = new String[]{
                gameType,
                String.valueOf(dateCurrent),
                "-",
                "-",
                String.valueOf(numPlayers)
        };
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {

                String PlName, P2Name;

                PlName = c.getString(c.getColumnIndex("Pl1Name"));
                P2Name = c.getString(c.getColumnIndex("Pl2Name"));
                Player1.setText(PlName);
                Player2.setText(P2Name);

            } else {
                c.close();
            }
        } finally {
            if (c != null)
            {c.close();}
        }
        //конец определение наименования

        //игрок 1
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player1In != ? AND NumClickOk != ? AND numPlayers = ? AND numberGame = ?";
        whereArgs = new String[]{
                gameType,
                String.valueOf(dateCurrent),
                "-",
                "-",
                "-",
                "0",
                String.valueOf(numPlayers),
                String.valueOf(numberGame)
        };

        try {
            // One pass both counts player 1's legs into rows1 and, for BR, finds the starting
            // sector.
            c = db.query(table, new String[] {"Player1Scores", "NumClickOk", "Player1ArrNum"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                //определение firstSectorBR
                rows1 = 0;
                do {
                    if (gameType.equals("BR")){
                        // A leg with NumClickOk 1 or 2 gives the starting sector. Player1ArrNum is
                        // decremented so writeArray's counter, which starts at 1, reproduces it:
                        // ArrNum 5 gives firstSectorBR 4, and the first label is 4 + 1 = 5.
                        if ((c.getInt(c.getColumnIndex("NumClickOk")) ==1) | (c.getInt(c.getColumnIndex("NumClickOk")) ==2)) {

                            firstSectorBR = c.getInt(c.getColumnIndex("Player1ArrNum"));
                            Log.d(TAG, "----------------- firstSectorBR = " + firstSectorBR);
                            firstSectorBR--;
                        }
                    }
                    rows1++;
                } while (c.moveToNext());
            } else {
                c.close();
            }
        } finally {
            if (c != null)
            {c.close();}
        }
        //конец определение firstSectorBR

        if (gameType.equals("27")){
            try {
                c = db.query(table, new String[] {"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                   //очки 1 игрока
                    scorepl1 = 0;
                    do {

                        // Only a value of exactly -1 is skipped; every other negative value is
                        // added. Legs of 6, -1 and -4 sum to 2, and the header shows 2 + 27 = 29.
                        if ((c.getInt(c.getColumnIndex("Player1Scores")) >=0) | (c.getInt(c.getColumnIndex("Player1Scores")) < -1)) {
                            scorepl1 = scorepl1 + c.getInt(c.getColumnIndex("Player1Scores"));
                        }
                    } while (c.moveToNext());
                    // readTable loads loseStepPl1 from the game's last row; when it is non-zero,
                    // the player is shown with 0 instead of the computed total.
                    readTable();
                    if (loseStepPl1 == 0) {
                        scorespl1.setText(String.valueOf(scorepl1 + 27));
                    } else {
                        scorespl1.setText("0");
                    }


                } else {

                    c.close();
                    scorespl1.setText("-");
                }
            } finally {
                if (c != null)
                {c.close();}
            }
        }
        else {
            try {
                c = db.query(table, new String[] {"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    scorepl1 = 0;
                    do {
                        // For other game types, negative scores are left out of the sum; legs of
                        // 40, -1 and 25 give 65.
                        if ((c.getInt(c.getColumnIndex("Player1Scores")) >=0))  {
                            scorepl1 = scorepl1 + c.getInt(c.getColumnIndex("Player1Scores"));
                        }
                    } while (c.moveToNext());
                    scorespl1.setText(String.valueOf(scorepl1));

                } else {
                    c.close();
                    scorespl1.setText("-");
                }
            } finally {
                if (c != null)
                {c.close();}
            }
        }
        // Points are summed the same way, ignoring negatives. A player with no matching legs gets
        // "-", not 0.
        try {
            c = db.query(table, new String[] {"Player1Points"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                pointspl1 = 0;
                do {
                    if ((c.getInt(c.getColumnIndex("Player1Points")) >=0))  {
                        pointspl1 = pointspl1 + c.getInt(c.getColumnIndex("Player1Points"));
                    }
                } while (c.moveToNext());
                pointpl1.setText(String.valueOf(pointspl1));
            } else {
                c.close();
                pointpl1.setText("-");
            }
        } finally {
            if (c != null)
            {c.close();}
        }

        //игрок 2
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player2In != ? AND NumClickOk != ? AND numPlayers = ? AND numberGame = ?";
        whereArgs = new String[]{
                gameType,
                String.valueOf(dateCurrent),
                "-",
                "-",
                "-",
                "0",
                String.valueOf(numPlayers),
                String.valueOf(numberGame)
        };
        try {
            // Only the row count is needed here; rows2 becomes the divisor for player 2's average.
            c = db.query(table, new String[] {"Player2Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                rows2 = 0;
                do {
                    rows2++;
                } while (c.moveToNext());
            } else {
                c.close();
            }
        } finally {
            if (c != null)
            {c.close();}
        }

        if (gameType.equals("27")){
            try {
                c = db.query(table, new String[] {"Player2Scores"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {

                    //очки 2 игрока
                    scorepl2 = 0;
                    do {

                        if ((c.getInt(c.getColumnIndex("Player2Scores")) >=0) | (c.getInt(c.getColumnIndex("Player2Scores")) < -1)) {
                            scorepl2 = scorepl2 + c.getInt(c.getColumnIndex("Player2Scores"));
                        }
                    } while (c.moveToNext());
                    // readTable rereads the same last row, so loseStepPl2 is current before the 27
                    // score is chosen.
                    readTable();
                    if (loseStepPl2 == 0) {

                        scorespl2.setText(String.valueOf(scorepl2 + 27));

                    } else {
                        scorespl2.setText("0");
                    }


                } else {

                    c.close();
                    scorespl2.setText("-");
                }
            } finally {
                if (c != null)
                {c.close();}
            }
        }
        else {
            try {
                c = db.query(table, new String[] {"Player2Scores"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {

                    //очки 2 игрока
                    scorepl2 = 0;
                    do {

                        if ((c.getInt(c.getColumnIndex("Player2Scores")) >=0)) {
                            scorepl2 = scorepl2 + c.getInt(c.getColumnIndex("Player2Scores"));
                        }

                    } while (c.moveToNext());

                    scorespl2.setText(String.valueOf(scorepl2));


                } else {

                    c.close();
                    scorespl2.setText("-");
                }
            } finally {
                if (c != null)
                {c.close();}
            }
        }

        //очки 2 игрока
        try {
            c = db.query(table, new String[] {"Player2Points"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                pointspl2 = 0;
                do {
                    if ((c.getInt(c.getColumnIndex("Player2Points")) >=0))  {
                        pointspl2 = pointspl2 + c.getInt(c.getColumnIndex("Player2Points"));
                    }


                } while (c.moveToNext());

                pointpl2.setText(String.valueOf(pointspl2));
            } else {
                c.close();
                pointpl2.setText("-");
            }
        } finally {
            if (c != null)
            {c.close();}
        }
        //конец очки 2 игрока

        if (rows1 != 0) {
            double num;
            num = ((double) pointspl1 / (double) rows1);

            BigDecimal t = new BigDecimal(num);
            t = t.setScale(2, RoundingMode.HALF_UP);

            point3pl1.setText(String.valueOf(t.doubleValue()));
        } else {
            point3pl1.setText("-");
        }

        // The same average for player 2, guarded by rows2 so that a player with no legs never
        // divides by zero.
        if (rows2 != 0) {
            double num2;
            num2 = ((double) pointspl2 / (double) rows2);

            BigDecimal t2 = new BigDecimal(num2);
            t2 = t2.setScale(2, RoundingMode.HALF_UP);

            point3pl2.setText(String.valueOf(t2.doubleValue()));

        } else {
            point3pl2.setText("-");
        }

        // The database is closed before setClipStep and writeArray; writeArray opens its own
        // helper and connection.
        db.close();
        setClipStep();
        writeArray();
    }

    /**
     * Reuses the helper that statCalc created, so it is only called from within statCalc. It reads
     * every column of the current game's rows and keeps the values from the last row only.
     */
    void readTable() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor c = null;
        String mSelection = "GameType = ? AND Data = ? AND numberGame = ? AND Hist = ?";
        // Заполнение массива с параметрами выборки
        String[] mSelectionArgs = {gameType, String.valueOf(dateCurrent), String.valueOf(numberGame), "-"};

        try {
            // The filter has no Stat or numPlayers condition, so the last row of any kind for this
            // game number and date supplies negValue and the lose steps.
            c = db.query(table, null, mSelection, mSelectionArgs, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                negValue = c.getInt(c.getColumnIndex("NegValue"));
                loseStepPl1 = c.getInt(c.getColumnIndex("loseStepPl1"));
                loseStepPl2 = c.getInt(c.getColumnIndex("loseStepPl2"));
            } else {
                c.close();

            }
        } finally {
            if (c != null)
            {c.close();}
        }
    }

    /**
     * Turns the current game's rows into three parallel string arrays: sector labels, player 1's
     * points and player 2's points. Then it asks buildTableDynamicly to render them.
     */
    void writeArray() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        ArrayList<String> legGameSectors = new ArrayList<>();
        ArrayList<String> legGameScoresPl1 = new ArrayList<>();
        ArrayList<String> legGameScoresPl2 = new ArrayList<>();

        Cursor c = null;
        // Unlike statCalc, there is no PlayerNIn filter here. A row counts for a player only when
        // that player's score column is not "-".
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{
                gameType,
                String.valueOf(dateCurrent),
                "-",
                "-",
                "0",
                String.valueOf(numberGame)
        };

        // Running round counter added to firstSectorBR to make each label. For non-BR games
        // firstSectorBR stays 0, so labels run 1, 2, 3 and so on.
        int Sector = 1;

        //обнуление
        scorepl2 = 0;

        try {
            c = db.query(table, new String[] {
                    "Player1Scores",
                    "Player2Scores",
                    "Pl1Name",
                    "Player1Points",
                    "Player2Points"
            }, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                // The first player found with a real score becomes the label owner. Only that
                // player's entries advance Sector, so each round gets exactly one label even when
                // both players score in it.
                int activePlayer = 0;
                do {
                    if (!c.getString(c.getColumnIndex("Player1Scores")).equals("-")){

                        legGameScoresPl1.add(String.valueOf(c.getInt(c.getColumnIndex("Player1Points"))));

                        if (activePlayer == 0) activePlayer = 1;

                        if (activePlayer == 1)
                        {

                            // Sector 21 stands for the bull. With firstSectorBR 4, the 17th label
                            // is 4 + 17 = 21 and shows the bull string instead of a number.
                            if (((firstSectorBR + Sector) == 21)) {
                                legGameSectors.add(getResources().getString(R.string.sectorBull));
                            }
                            else {
                                legGameSectors.add(String.valueOf(firstSectorBR + Sector));
                            }
                            Sector++;
                        }

                    }
                    // Player 2's points are collected independently, so the two result arrays may
                    // have different lengths from each other and from the label array.
                    if (!c.getString(c.getColumnIndex("Player2Scores")).equals("-")){

                        legGameScoresPl2.add(String.valueOf(c.getInt(c.getColumnIndex("Player2Points"))));

                        if (activePlayer == 0) activePlayer = 2;

                        if (activePlayer == 2)
                        {

                            // Only reached when player 2 was the first to score in this game; the
                            // same bull rule applies.
                            if (((firstSectorBR + Sector) == 21)) {
                                legGameSectors.add(getResources().getString(R.string.sectorBull));
                            }
                            else {
                                legGameSectors.add(String.valueOf(firstSectorBR + Sector));
                            }
                            Sector++;
                        }
                    }

                } while (c.moveToNext());

            } else
                c.close();
        } finally {
            if (c != null)
            {c.close();}
        }

        db.close();
        // занесли данные в массив
        sectorsString =     new String[legGameSectors.size()];

        resultsStringPl1 =     new String[legGameScoresPl1.size()];
        resultsStringPl2 =     new String[legGameScoresPl2.size()];
        // Label prefix per game: BR gets the sector word and the number, 27 gets the sector word
        // and "D" plus the number, and every other game type gets the throw word and the number.
        for (int l = 0; l < legGameSectors.size(); l++) {
            if (gameType.equals("BR")) {
                sectorsString[l] = getResources().getString(R.string.app_name_s20) + " " + legGameSectors.get(l);

            }else {
                if (gameType.equals("27")) {
                    sectorsString[l] = getResources().getString(R.string.app_name_s20) + " D" + legGameSectors.get(l);
                }else {
                    sectorsString[l] = getResources().getString(R.string.throw_word) + " " + legGameSectors.get(l);

                }
            }
        }

        // Copied into arrays because createTableLayout indexes them by row number.
        for (int l = 0; l < legGameScoresPl1.size(); l++) {
            resultsStringPl1[l] =  legGameScoresPl1.get(l);
        }
        for (int l = 0; l < legGameScoresPl2.size(); l++) {
            resultsStringPl2[l] =  legGameScoresPl2.get(l);
        }
        //create a dynamic table with the content of the above arrays

        buildTableDynamicly();




    }

    /**
     * sectorsString decides the number of table rows. The two result arrays can be shorter;
     * createTableLayout catches the out-of-range index and leaves that cell empty.
     */
    String [] sectorsString, resultsStringPl1, resultsStringPl2;
    public void buildTableDynamicly() {

        // Clears any earlier table first, so rebuilding never adds a second copy.
        containerLayout.removeAllViews();
        ScrollView scrollContainer = new ScrollView(getApplicationContext());

        // Five columns per row: player 1's bar, player 1's points, the label, player 2's points
        // and player 2's bar.
        TableLayout tl = createTableLayout(sectorsString, resultsStringPl1, sectorsString.length, 5);
        scrollContainer.addView(tl);

        containerLayout.addView(scrollContainer);
    }


    /**
     * Builds one TableRow per label. The res parameter is not read; the cells read the
     * resultsStringPl1 and resultsStringPl2 fields directly.
     */
    private TableLayout createTableLayout (String[] sec, String[] res, int rowCount, int colCount){
        TableLayout.LayoutParams tlp = new TableLayout.LayoutParams();
        TableLayout tl = new TableLayout(getApplicationContext());

        TableRow.LayoutParams trParamsRight = new TableRow.LayoutParams();
        trParamsRight.setMargins(0, 1, 0, 1);

        // All columns have width 0 and share space by weight. Because every weight uses the same
        // screen width, they stand in the ratio 8:2:10:2:8. On a 1080-pixel screen that is 288,
        // 72, 360, 72 and 288.
        final int widthPixels = getResources().getDisplayMetrics().widthPixels;

        TableRow.LayoutParams lp0 = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, widthPixels*8/30);
        lp0.setMargins(0, 1, 0, 1);


        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, widthPixels*2/30);
        lp1.setMargins(0, 1, 0, 1);


        TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, widthPixels*10/30);
        lp2.setMargins(3, 1, 3, 1);


        TableRow.LayoutParams lp3 = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, widthPixels*2/30);
        lp3.setMargins(0, 1, 0, 1);


        TableRow.LayoutParams lp4 = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, widthPixels*8/30);
        lp4.setMargins(0, 1, 0, 1);

        for (int i=0; i < rowCount ; i++) {
            TableRow tr = new TableRow(getApplicationContext());

            for (int d=0; d < colCount; d++) {
                TextView tv = new TextView(getApplicationContext());

                int F_d = d;


                // Player 1's bar is a ClipDrawable filled in proportion to the leg's points. It
                // uses the left-hand clip drawable so the two players' bars mirror each other.
                if (F_d == 0){
                    ImageView pf1 = new ImageView(this);
                    pf1.setBackgroundResource(R.drawable.clip_drawable_left);
                    ClipDrawable pd1 = (ClipDrawable) pf1.getBackground();
                    try {
                        // A bull row uses a step of 1650, so 6 points give 6 × 1650 = 9900, within
                        // the 0–10000 level range.
                        if (sec[i].equals(getResources().getString(R.string.app_name_s20) + " " + getResources().getString(R.string.sectorBull))) {
                            clipStep = 1650;
                        }
                        // If the points are not a number or the index is past the end of player
                        // 1's array, the exception is caught. The level then stays at the
                        // drawable's default of 0 and no bar is drawn.
                        pd1.setLevel(Integer.parseInt(resultsStringPl1[i])*clipStep);
                    } catch(Exception nfe) {
                        System.err.println("Error assigning element");
                    }
                    tr.addView((View) pf1, lp0);
                    ((ViewGroup.MarginLayoutParams) pf1.getLayoutParams()).setMargins(0,  1, 0, 1);
                }


                if (F_d == 1){

                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tv.setGravity(Gravity.CENTER);
                    // Cells past the end of player 1's array are caught and left blank, so rows
                    // where only player 2 scored still render.
                    try {
                        tv.setText(resultsStringPl1[i]);

                    } catch(Exception nfe) {
                        System.err.println("Error assigning element");
                    }

                    tr.addView(tv, lp1);
                }
                if (F_d == 2){

                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tv.setGravity(Gravity.CENTER);
                    tv.setText(sec[i]);

                    tr.addView(tv, lp2);

                }
                if (F_d == 3){

                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    // Starts with the plain background and switches to the centre colour only
                    // after the text is set. A missing player 2 entry therefore leaves that cell
                    // visibly different.
                    tv.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tv.setGravity(Gravity.CENTER);
                    try {
                        tv.setText(resultsStringPl2[i]);
                        tv.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    } catch(Exception nfe) {
                        System.err.println("Error assigning element");
                    }


                    tr.addView(tv, lp3);
                }
                if (F_d == 4){

                    ImageView pf2 = new ImageView(this);
                    pf2.setBackgroundResource(R.drawable.clip_drawable_right);
                    ClipDrawable pd2 = (ClipDrawable) pf2.getBackground();
                    try {
                        // Same bull rule for player 2's bar, which uses the right-hand clip
                        // drawable.
                        if (sec[i].equals(getResources().getString(R.string.app_name_s20) + " " + getResources().getString(R.string.sectorBull))) {
                            clipStep = 1650;
                        }
                        pd2.setLevel(Integer.parseInt(resultsStringPl2[i])*clipStep);
                    } catch(Exception nfe) {
                        System.err.println("Error assigning element");
                    }
                    tr.addView((View) pf2, lp4);
                    ((ViewGroup.MarginLayoutParams) pf2.getLayoutParams()).setMargins(0, 1, 0, 1);
                }

            }

            tl.addView(tr, tlp);
        }
        return tl;
    }



//чтение даты игры из истории
    void readDateAndgameType() {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor c = null;
        // Reads DataHist from the last row of this game into currentDate. When no row matches,
        // currentDate keeps today's date set at construction. SQLite treats the lower-case
        // gameType column name the same as GameType.
        whereClause = "gameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
        whereArgs = new String[]{
                gameType,
                String.valueOf(dateCurrent),
                "-",
                "-",
                String.valueOf(numberGame)
        };

        try {

            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                currentDate = c.getString(c.getColumnIndex("DataHist"));
            } else {
                c.close();
            }
        } finally {
            if (c != null)
            {c.close();}
        }

        db.close();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
//-------------------------------чтение состояний переключателей игры из которые записываются на начальном экране----------//
    static int
            useBull = 1; //1- использую бул, 0- нет

    /**
     * Reads the bull setting saved elsewhere; when the key is missing, the default "1" means the
     * bull is used.
     */
    void read_Shared_State() { //чтение состояний

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        useBull = Integer.parseInt(mSettings.getString(useBull_state, "1"));
    }

    //--------------------menu + меню  --------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Используем для инициализации меню файл menu_share.xml
        // из res/menu. Меню будет использовано как меню
        // действий
        MenuInflater inflater = getMenuInflater();
        // Inflates the share menu; its action_share item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_share, menu);

        MenuItem item_show60 = menu.findItem(R.id.action_show60);
        // The action_show60 item stays visible only when the game key is exactly "x01".
        if (!game.equals("x01"))
            item_show60.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //слушаем меню приложения на наличие нажатий и действуем
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.action_share) {

                shareImageNew();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void shareImageNew(){
       // Scrolls to the bottom first. smoothScrollBy animates, so the capture is posted 600 ms
       // later to run after the scroll.
       sv.smoothScrollBy(0, sv.getBottom());

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
        // The bitmap takes the scroll child's full height and width, so rows below the visible
        // area are included.
        Bitmap bitmap = getBitmapFromView(sv,
                sv.getChildAt(0).getHeight(),
                sv.getChildAt(0).getWidth()
        );
        Uri uri = getmageToShare(bitmap);
        // getmageToShare returns null after showing a toast when saving failed; no share intent is
        // sent then.
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/png");
        startActivity(Intent.createChooser(intent,"Share Via"));
            }
        }, 600);

    }
    /**
     * Saves the bitmap as a PNG in the external cache directory and returns a content URI from
     * FileProvider. The URI's authority must match a provider declared with that authority.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File folder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            folder.mkdirs();

            // In the file name, each slash in currentDate becomes a dash, because a slash would be
            // read as a directory separator.
            File file = new File(getExternalCacheDir(), getResources().getString(R.string.app_name_br) + "_" + currentDate.replace("/", "-") + "_" + getResources().getString(R.string.statist) + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);
        }catch (Exception e) {
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_LONG).show();

        }
        return  uri;
    }

    /**
     * Fills the bitmap with the view's background, or with white when there is none, then draws
     * the view on top. The caller chooses the size.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if(bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Sizes the bitmap from the view's current width and height. Bitmap.createBitmap rejects a
     * width or height of 0, so the view must already be laid out.
     */
    private Bitmap getBitmapFromView(View view) {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if(bgDrawable!=null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        return returnedBitmap;
    }
    //считывание лучших результатов
    void ReadRecord() {

        // Looks up the best stored history result (Hist "1") for this gameType across player slots
        // 1 and 2, plus slots 3 to 6 for Training_table. It then keeps the slot with the highest
        // score.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;

        // The name check compares with the literal text "NULL". A row whose name column is SQL
        // NULL also fails the != test, so both kinds of row are excluded.
        whereClause = "gameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        whereArgs = new String[]{
                gameType,
                "-",
                "1",
                "NULL"
        };
        //------чнение лучшего результата первого
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {

                c.close();
                // Picks the row whose Player1Scores equals the column's maximum among history rows
                // and takes the first such row. LIKE without wildcards matches the value exactly,
                // apart from ASCII case.
                c= db.rawQuery("SELECT Player1Scores, Pl1Name, DataHist, Player1Points" + " FROM  '" + table + "' WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player1Scores==(SELECT max(Player1Scores) FROM '" + table + "' WHERE gameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});
                c.moveToFirst();

                ScoresBest = c.getInt(0);
                PlName = c.getString(1);
                Data = c.getString(2);
                PointsBest = c.getInt(3);



            } else {
                c.close();


            }
        } finally {
            if (c != null)
            {c.close();}
        }
        //------конец чтения лучшего результата первого
        whereClause = "gameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ?";
        whereArgs = new String[]{
                gameType,
                "-",
                "1",
                "NULL"
        };
        //------чнение лучшего результата 2
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {

                c.close();
                c= db.rawQuery("SELECT Player2Scores, Pl2Name, DataHist, Player2Points" + " FROM  '" + table + "' WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player2Scores==(SELECT max(Player2Scores) FROM '" + table + "' WHERE gameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});
                c.moveToFirst();

                ScoresBest2 = c.getInt(0);
                P2Name = c.getString(1);
                Data2 = c.getString(2);
                PointsBest2 = c.getInt(3);

            } else {
                c.close();
            }
        } finally {
            if (c != null)
            {c.close();}
        }
        //------конец чтения лучшего результата 2
        if (table.equals("Training_table")) {
            whereClause = "gameType = ? AND Stat = ? AND Hist = ? AND Pl3Name != ?";
            whereArgs = new String[]{
                    gameType,
                    "-",
                    "1",
                    "NULL"
            };
            //------чнение лучшего результата 3
            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {

                    c.close();
                    c = db.rawQuery("SELECT Player3Scores, Pl3Name, DataHist, Player3Points" + " FROM '" + table + "' WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player3Scores==(SELECT max(Player3Scores) FROM '" + table + "' WHERE gameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});
                    c.moveToFirst();

                    ScoresBest3 = c.getInt(0);
                    P3Name = c.getString(1);
                    Data3 = c.getString(2);
                    PointsBest3 = c.getInt(3);

                } else {
                    c.close();
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }




        //------конец чтения лучшего результата 3



            whereClause = "gameType = ? AND Stat = ? AND Hist = ? AND Pl4Name != ?";
            whereArgs = new String[]{
                    gameType,
                    "-",
                    "1",
                    "NULL"
            };

            //------чнение лучшего результата 4
            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {

                    c.close();
                    c = db.rawQuery("SELECT Player4Scores, Pl4Name, DataHist, Player4Points" + " FROM '" + table + "' WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player4Scores==(SELECT max(Player4Scores) FROM '" + table + "' WHERE gameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});
                    c.moveToFirst();

                    ScoresBest4 = c.getInt(0);
                    P4Name = c.getString(1);
                    Data4 = c.getString(2);
                    PointsBest4 = c.getInt(3);

                } else {
                    c.close();
                }
            } finally {
                if (c != null)
                {c.close();}
            }
            //------конец чтения лучшего результата 4


            whereClause = "gameType = ? AND Stat = ? AND Hist = ? AND Pl5Name != ?";
            whereArgs = new String[]{
                    gameType,
                    "-",
                    "1",
                    "NULL"
            };
            //------чнение лучшего результата 5
            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {

                    c.close();
                    c = db.rawQuery("SELECT Player5Scores, Pl5Name, DataHist, Player5Points" + " FROM '" + table + "' WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player5Scores==(SELECT max(Player5Scores) FROM '" + table + "' WHERE gameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});
                    c.moveToFirst();

                    ScoresBest5 = c.getInt(0);
                    P5Name = c.getString(1);
                    Data5 = c.getString(2);
                    PointsBest5 = c.getInt(3);

                } else {
                    c.close();
                }
            } finally {
                if (c != null)
                {c.close();}
            }
            //------конец чтения лучшего результата 5



            whereClause = "gameType = ? AND Stat = ? AND Hist = ? AND Pl6Name != ?";
            whereArgs = new String[]{
                    gameType,
                    "-",
                    "1",
                    "NULL"
            };
            //------чнение лучшего результата 6
            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {

                    c.close();
                    c= db.rawQuery("SELECT Player6Scores, Pl6Name, DataHist, Player6Points" + " FROM '" + table + "' WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player6Scores==(SELECT max(Player6Scores) FROM '" + table + "' WHERE gameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});
                    c.moveToFirst();

                    ScoresBest6 = c.getInt(0);
                    P6Name = c.getString(1);
                    Data6 = c.getString(2);
                    PointsBest6 = c.getInt(3);

                } else {
                    c.close();
                }
            } finally {
                if (c != null)
                {c.close();}
            }
        }
        //------конец чтения лучшего результата 6

        db.close();

        int ResultMax;
        // On a tie, each later slot overwrites the earlier one, so the highest slot wins. If slots
        // 1 and 3 both hold 300, slot 3's name, points and date are shown.
        ResultMax = getMax(new int[]{ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6});
        if (ResultMax == ScoresBest2){
            ScoresBest = ScoresBest2;
            PlName     = P2Name;
            PointsBest = PointsBest2;
            Data       = Data2;
        }
        if (ResultMax == ScoresBest3){
            ScoresBest = ScoresBest3;
            PlName     = P3Name;
            PointsBest = PointsBest3;
            Data       = Data3;
        }
        if (ResultMax == ScoresBest4){
            ScoresBest = ScoresBest4;
            PlName     = P4Name;
            PointsBest = PointsBest4;
            Data       = Data4;
        }
        if (ResultMax == ScoresBest5){
            ScoresBest = ScoresBest5;
            PlName     = P5Name;
            PointsBest = PointsBest5;
            Data       = Data5;
        }
        if (ResultMax == ScoresBest6){
            ScoresBest = ScoresBest6;
            PlName     = P6Name;
            PointsBest = PointsBest6;
            Data       = Data6;
        }
        if (gameType.equals("BRStatGames")){
            checkRank();
        }
        if (gameType.equals("S20StatGames")){
            checkRankS20();
        }
        if (gameType.equals("ScoresStatGames")){
            checkRankScores();
        }
        Log.d(TAG, "----------------- gameType = " + gameType);
        // A best score of 0 means no history was found and shows "-". The Scores game shows only
        // the score, while the others show score/points, for example "450/12", followed by the
        // date.
        if (ScoresBest != 0){
            if (gameType.equals("Scores")) {

                best_pl.setText(PlName + "  -  " + ScoresBest +   "   (" + Data + ")"); //запись лучшего результата

            }else {

                best_pl.setText(PlName + "  -  " + ScoresBest +  "/" + PointsBest + "      (" + Data + ")"); //запись лучшего результата
            }


        }else{
            best_pl.setText("-"); //запись лучшего результата

        }








    }

    /** Method to find maximum in int array */
    public static int getMax(int[] inputArray){
        // The array must hold at least one element, because element 0 is read before the loop.
        int maxValue = inputArray[0];
        for(int i=1;i < inputArray.length;i++){
            if(inputArray[i] > maxValue){
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }
    /**
     * Level 0 fully clips each drawable, hiding all 21 bars.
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
    }
    /**
     * The checks run in order, and a later match overwrites an earlier one. A gameType accepted by
     * CommonCostants.validateDSectorGame ends with 3300 even if an earlier check also matched.
     */
    void setClipStep() {
        //игра по очкам
        if (gameType.equals("Scores")) {
            clipStep = 55;
        }
        if (gameType.equals("27")) {
            clipStep = 3300;
        }
        // Covers BR and every gameType that CommonCostants.validateSectorGame accepts. The
        // non-short-circuit | evaluates both sides, which only matters if the validator has side
        // effects.
        if (gameType.equals("BR") | CommonCostants.validateSectorGame(gameType)) {
            clipStep = 1100;
        }
        if (CommonCostants.validateDSectorGame(gameType)) {
            clipStep = 3300;
        }

    }

    //все сектора false
    void allSectorFalse(){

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
        if (gameType.equals("BRStatGames") | gameType.equals("27StatGames")) {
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
            if (useBull==1) s25pl2.setText("-");
        }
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

    }


    /**
     * The bands do not overlap, so at most one assignment applies. ScoresBest 600 falls in 550–659
     * and gives br_2r, and anything below 250 clears rank2.
     */
    void checkRank(){

        //checkrank2
        Resources res = getResources();
        if (ScoresBest>=750) rank2 = String.valueOf(res.getText(R.string.br_kms));
        if ((ScoresBest>=660)&&(ScoresBest<750)) rank2 = String.valueOf(res.getText(R.string.br_1r));
        if ((ScoresBest>=550)&&(ScoresBest<660)) rank2 = String.valueOf(res.getText(R.string.br_2r));
        if ((ScoresBest>=420)&&(ScoresBest<550)) rank2 = String.valueOf(res.getText(R.string.br_3r));

        if ((ScoresBest>=390)&&(ScoresBest<420)) rank2 = String.valueOf(res.getText(R.string.br_1u));
        if ((ScoresBest>=320)&&(ScoresBest<390)) rank2 = String.valueOf(res.getText(R.string.br_2u));
        if ((ScoresBest>=250)&&(ScoresBest<320)) rank2 = String.valueOf(res.getText(R.string.br_3u));
        if (ScoresBest<250) rank2 = "";

    }

    /**
     * Uses higher cut-offs than the BR table and has no br_3u band: 420 gives br_1u, and anything
     * below 360 clears rank2.
     */
    void checkRankS20(){

        //checkrank2
        Resources res = getResources();
        if (ScoresBest>=720) rank2 = String.valueOf(res.getText(R.string.br_kms));
        if ((ScoresBest>=600)&&(ScoresBest<720)) rank2 = String.valueOf(res.getText(R.string.br_1r));
        if ((ScoresBest>=540)&&(ScoresBest<600)) rank2 = String.valueOf(res.getText(R.string.br_2r));
        if ((ScoresBest>=460)&&(ScoresBest<540)) rank2 = String.valueOf(res.getText(R.string.br_3r));

        if ((ScoresBest>=400)&&(ScoresBest<460)) rank2 = String.valueOf(res.getText(R.string.br_1u));
        if ((ScoresBest>=360)&&(ScoresBest<400)) rank2 = String.valueOf(res.getText(R.string.br_2u));
        if (ScoresBest<360) rank2 = "";

    }

    /**
     * Scores bands: 500 falls in 470–509 and gives br_1u, and anything below 390 clears rank2.
     */
    void checkRankScores(){

        //checkrank2
        Resources res = getResources();
        if (ScoresBest>=760) rank2 = String.valueOf(res.getText(R.string.br_kms));
        if ((ScoresBest>=660)&&(ScoresBest<760)) rank2 = String.valueOf(res.getText(R.string.br_1r));
        if ((ScoresBest>=560)&&(ScoresBest<660)) rank2 = String.valueOf(res.getText(R.string.br_2r));
        if ((ScoresBest>=510)&&(ScoresBest<560)) rank2 = String.valueOf(res.getText(R.string.br_3r));

        if ((ScoresBest>=470)&&(ScoresBest<510)) rank2 = String.valueOf(res.getText(R.string.br_1u));
        if ((ScoresBest>=430)&&(ScoresBest<470)) rank2 = String.valueOf(res.getText(R.string.br_2u));
        if ((ScoresBest>=390)&&(ScoresBest<430)) rank2 = String.valueOf(res.getText(R.string.br_3u));
        if (ScoresBest<390) rank2 = "";

    }

    public void onClick(View view) {

    }
}
