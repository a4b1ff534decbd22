/*
 * Shows per-player training statistics for one check-training range: a hit percentage for each
 * player in the current game, and the best result stored in history. When the view is created, the
 * range bounds in preferences set the game type (for example 40 and 60 give "40-60"). The last row
 * of that type then decides how many player rows stay visible. Each time the tab becomes visible
 * while resumed, the latest date, game number and player count are read first, then each player's
 * accuracy is computed, then the best historical record is shown. All data comes from SQLite
 * queries on one table, where the Stat and Hist columns filter rows by the text values "-" and
 * "1".
 */
package com.bramevan.CheckTraining;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Methods pass results to each other through fields rather than return values. Before any query
 * runs, gameType and table must be set by readGame, and the current-game filters (dateCurrent,
 * numberGame, numPlayers) must be set by readDateAndGameType.
 */
public class TabFragment3_checkTr_36pl extends Fragment {


    SharedPreferences mSettings;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";

    /**
     * Preference keys for the lower and upper bound of the training range, read by readGame from
     * the APP_PREFERENCES file.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct";
    final String SavedNumberTo = "SavedNumberTo_ct";

    FrameLayout layoutNav;
    int mColorPrimary;
    int mColorAccent;
    int mColorAccent2;
    int mColorPrimaryDark;
    int mColorPrimaryText;
    int mColorSecondaryText;
    int mColorPrimaryLight;
    int mColorBegin;
    int mColorBeginNo;
    int mColorBackground;
    int mColorFilter;
    int mColorPrimarySText;
    int mColorPrimary2;
    int mColorAccentDart;

  View mDialog_choose_theme;
    View mSelector_x01V;
    Drawable mSelector_x01;
    View mDiallog_d0_x01;
    View mDiallog_d2_x01;
    View mDiallog_d3_x01;
    View mDiallog_d4_x01;

  String dateCurrent;
    String dateCurrentHist;

    /**
     * These defaults match the fallbacks used in readGame, so a missing preference still yields
     * the game type "40-60".
     */
    Integer numberFrom = 40;
    Integer numberTo = 60;
    /**
     * numberGame is taken from the latest row of the current game type. numPlayers is set both by
     * readDateAndGameType and by visibleStat; it stays 0 until a row of this type exists.
     */
    int numberGame;
    int negValue = 0;

    final String SavedNumPlayers = "SavedNumPlayers";

    int rows = 0;
    int rowsBest = 0;
    int rows1 = 0;
    int rows2 = 0;
    int rows3 = 0;
    int rows4 = 0;
    int rows5 = 0;
    int rows6 = 0;
    int useBull = 1;
    int pointspl1 = 0;
    int pointspl2 = 0;
    int pointspl3 = 0;
    int pointspl4 = 0;
    int pointspl5 = 0;
    int pointspl6 = 0;
    int newGame = 0;
    int numPlayers = 0;

    String accuracyString0 = " 0 ";
    String accuracyString2 = "";
    String accuracyString3 = "";
    String accuracyString4 = "";
    String accuracyString5 = "";
    String accuracyString6 = "";
    int points3pl1 = 0;
    int points3pl2 = 0;
    int points3pl3 = 0;
    int points3pl4 = 0;
    int points3pl5 = 0;
    int points3pl6 = 0;
    /**
     * Per-player score sums, assigned only in statCalcOLD.
     */
    int scorepl1 = 0;
    int scorepl2 = 0;
    int scorepl3 = 0;
    int scorepl4 = 0;
    int scorepl5 = 0;
    int scorepl6 = 0;

    int PointsBest = 0;
    int PointsBest2 = 0;
    int PointsBest3 = 0;
    int PointsBest4 = 0;
    int PointsBest5 = 0;
    int PointsBest6 = 0;

    /**
     * -1000000 marks "no record found yet"; any real score from the history rows is larger and
     * replaces it. ReadRecord never resets these fields, so a best found on one visit is the
     * baseline that later visits must beat.
     */
    double ScoresBest = -1000000;
    double ScoresBest2 = -1000000;
    double ScoresBest3 = -1000000;
    double ScoresBest4 = -1000000;
    double ScoresBest5 = -1000000;
    double ScoresBest6 = -1000000;

    /**
     * Placeholder date and name texts. They are shown only after ReadRecord copies real values
     * over them from a matching row.
     */
    String Data = "Data";
    String Data2 = "Data2";
    String Data3 = "Data3";
    String Data4 = "Data4";
    String Data5 = "Data5";
    String Data6 = "Data6";
    String PlName = "PlName";
    String P2Name = "P2Name";
    String P3Name = "P3Name";
    String P4Name = "P4Name";
    String P5Name = "P5Name";
    String P6Name = "P6Name";

    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    private String rank1 = "Rank1";
    private String rank2 = "Rank2";
    private String rank3 = "Rank3";
    private String rank4 = "Rank4";
    private String rank5 = "Rank5";
    private String rank6 = "Rank6";

    TextView Player1;
    TextView Player2;
    TextView Player3;
    TextView Player4;
    TextView Player5;
    TextView Player6;
    FrameLayout scf1;
    FrameLayout scf2;
    TextView scorespl1;
    TextView scorespl2;
    TextView scorespl3;
    TextView scorespl4;
    TextView scorespl5;
    TextView scorespl6;
    TextView pointpl1;
    TextView pointpl2;
    TextView pointpl3;
    TextView pointpl4;
    TextView pointpl5;
    TextView pointpl6;
    TextView point3pl1;
    TextView point3pl2;
    TextView point3pl3;
    TextView point3pl4;
    TextView point3pl5;
    TextView point3pl6;
    TextView textViewData;
    LinearLayout linear4;
    LinearLayout linear41;
    LinearLayout linear42;
    LinearLayout linear43;
    LinearLayout linear5;
    LinearLayout linear51;
    LinearLayout linear52;
    LinearLayout linear53;
    LinearLayout linear6;
    LinearLayout linear61;
    LinearLayout linear62;
    LinearLayout linear63;
    LinearLayout linear12;
    LinearLayout linear22;
    LinearLayout linear32;
    TextView s1;
    FrameLayout s1f1;
    FrameLayout s1f2;
    TextView s1pl1;
    TextView s1pl2;
    TextView s2;
    FrameLayout s2f1;
    FrameLayout s2f2;
    TextView s2pl1;
    TextView s2pl2;
    TextView s3;
    FrameLayout s3f1;
    FrameLayout s3f2;
    TextView s3pl1;
    TextView s3pl2;
    TextView s4;
    FrameLayout s4f1;
    FrameLayout s4f2;
    TextView s4pl1;
    TextView s4pl2;
    TextView s5;
    FrameLayout s5f1;
    FrameLayout s5f2;
    TextView s5pl1;
    TextView s5pl2;
    TextView s6;
    FrameLayout s6f1;
    FrameLayout s6f2;
    TextView s6pl1;
    TextView s6pl2;
    TextView s7;
    FrameLayout s7f1;
    FrameLayout s7f2;
    TextView s7pl1;
    TextView s7pl2;
    TextView s8;
    FrameLayout s8f1;
    FrameLayout s8f2;
    TextView s8pl1;
    TextView s8pl2;
    TextView s9;
    FrameLayout s9f1;
    FrameLayout s9f2;
    TextView s9pl1;
    TextView s9pl2;
    TextView s10;
    FrameLayout s10f1;
    FrameLayout s10f2;
    TextView s10pl1;
    TextView s10pl2;
    TextView s11;
    FrameLayout s11f1;
    FrameLayout s11f2;
    TextView s11pl1;
    TextView s11pl2;
    TextView s12;
    FrameLayout s12f1;
    FrameLayout s12f2;
    TextView s12pl1;
    TextView s12pl2;
    TextView s13;
    FrameLayout s13f1;
    FrameLayout s13f2;
    TextView s13pl1;
    TextView s13pl2;
    TextView s14;
    FrameLayout s14f1;
    FrameLayout s14f2;
    TextView s14pl1;
    TextView s14pl2;
    TextView s15;
    FrameLayout s15f1;
    FrameLayout s15f2;
    TextView s15pl1;
    TextView s15pl2;
    TextView s16;
    FrameLayout s16f1;
    FrameLayout s16f2;
    TextView s16pl1;
    TextView s16pl2;
    TextView s17;
    FrameLayout s17f1;
    FrameLayout s17f2;
    TextView s17pl1;
    TextView s17pl2;
    TextView s18;
    FrameLayout s18f1;
    FrameLayout s18f2;
    TextView s18pl1;
    TextView s18pl2;
    TextView s19;
    FrameLayout s19f1;
    FrameLayout s19f2;
    TextView s19pl1;
    TextView s19pl2;
    TextView s20;
    FrameLayout s20f1;
    FrameLayout s20f2;
    TextView s20pl1;
    TextView s20pl2;
    TextView s25;
    FrameLayout s25f;
    FrameLayout s25f1;
    FrameLayout s25f2;
    TextView s25pl1;
    TextView s25pl2;
    FrameLayout poif1;
    FrameLayout poif2;

    /**
     * Loaded in init from the "MyPref" preferences file, separate from the APP_PREFERENCES file
     * read by readGame.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREF = "MyPref";
    TextView best_pl;
    MyDBHelper myDBHelper;

    /**
     * Query fields shared by statCalcOLD and ReadRecord. statCalcAccuracy and visibleStat declare
     * locals with the same names that shadow them.
     */
    String[] whereArgs;
    String whereClause;
    String table;
    LinearLayout clear_best;
    private String gameType;
    String game;

    /**
     * Formatted with the device's default date format when the fragment is constructed. The
     * database filters compare against dateCurrent instead.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    SharedPreferences prefs1 = null;
    /**
     * Database version passed to every MyDBHelper created in this class.
     */
    int dbVer = MyDBHelper.dbVer;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. init binds views and creates the helper, and readGame sets gameType
        // and table. Only after both can visibleStat query the table and hide rows.
        final View v = inflater.inflate(R.layout.tab_fragment_2_check_tr_pl36_exp, container, false);
        init(v);

        readGame();

        visibleStat();

        return v;
    }

    private void init(View v) {
        // Binds the views of the inflated layout. getActivity() is used further down, so this must
        // run while the fragment is attached, as it is during onCreateView.
        best_pl = v.findViewById(R.id.best_pl);
        Player1 = v.findViewById(R.id.pl1Name);
        Player2 = v.findViewById(R.id.pl2Name);
        Player3 = v.findViewById(R.id.pl3Name);
        Player4 = v.findViewById(R.id.pl4Name);
        Player5 = v.findViewById(R.id.pl5Name);
        Player6 = v.findViewById(R.id.pl6Name);
        scorespl1 = v.findViewById(R.id.scorespl1);
        scorespl2 = v.findViewById(R.id.scorespl2);
        scorespl3 = v.findViewById(R.id.scorespl3);
        scorespl4 = v.findViewById(R.id.scorespl4);
        scorespl5 = v.findViewById(R.id.scorespl5);
        scorespl6 = v.findViewById(R.id.scorespl6);
        pointpl1 = v.findViewById(R.id.pointpl1);
        pointpl2 = v.findViewById(R.id.pointpl2);
        pointpl3 = v.findViewById(R.id.pointpl3);
        pointpl4 = v.findViewById(R.id.pointpl4);
        pointpl5 = v.findViewById(R.id.pointpl5);
        pointpl6 = v.findViewById(R.id.pointpl6);
        linear4 = v.findViewById(R.id.Linear4);
        linear41 = v.findViewById(R.id.Linear41);
        linear42 = v.findViewById(R.id.Linear42);
        linear43 = v.findViewById(R.id.Linear43);
        linear5 = v.findViewById(R.id.Linear5);
        linear51 = v.findViewById(R.id.Linear51);
        linear52 = v.findViewById(R.id.Linear52);
        linear53 = v.findViewById(R.id.Linear53);
        linear6 = v.findViewById(R.id.Linear6);
        linear61 = v.findViewById(R.id.Linear61);
        linear62 = v.findViewById(R.id.Linear62);
        linear63 = v.findViewById(R.id.Linear63);
        sharedpreferences = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // statCalcAccuracy, readDateAndGameType and ReadRecord each replace this helper with a new
        // instance. statCalcOLD and visibleStat use whichever instance is current when they run.
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);


    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Refreshes only when the tab is shown and the fragment is resumed, which means the views
        // and gameType from onCreateView exist. readDateAndGameType must come first, because
        // statCalc filters on dateCurrent and numberGame and loops up to numPlayers.
        if (visible && isResumed()) {
            readDateAndGameType();
            statCalc();
            ReadRecord();
        }
    }


    /**
     * Computes one player's hit percentage for the current date and game: the number of rows whose
     * score is "1", divided by the sum of the player's loseStep values, times 100. A numberPlayer
     * outside 2 to 6 keeps player 1's column names and views.
     */
    void statCalcAccuracy(int numberPlayer) {


        String Pl_Name = "Pl1Name";
        String Pl_Scores = "Player1Scores";
        String Pl_Points = "Player1Points";
        String Pl_loseStep = "loseStepPl1";
        TextView pointsT = pointpl1;
        TextView nameT = Player1;
        if(numberPlayer == 2){
            pointsT = pointpl2;
            nameT = Player2;
            Pl_Name = "Pl2Name";
            Pl_Scores = "Player2Scores";
            Pl_Points = "Player2Points";
            Pl_loseStep = "loseStepPl2";
        }
        if(numberPlayer == 3){
            pointsT = pointpl3;
            nameT = Player3;
            Pl_Name = "Pl3Name";
            Pl_Scores = "Player3Scores";
            Pl_Points = "Player3Points";
            Pl_loseStep = "loseStepPl3";
        }
        if(numberPlayer == 4){
            pointsT = pointpl4;
            nameT = Player4;
            Pl_Name = "Pl4Name";
            Pl_Scores = "Player4Scores";
            Pl_Points = "Player4Points";
            Pl_loseStep = "loseStepPl4";
        }
        if(numberPlayer == 5){
            pointsT = pointpl5;
            nameT = Player5;
            Pl_Name = "Pl5Name";
            Pl_Scores = "Player5Scores";
            Pl_Points = "Player5Points";
            Pl_loseStep = "loseStepPl5";
        }
        if(numberPlayer == 6){
            pointsT = pointpl6;
            nameT = Player6;
            Pl_Name = "Pl6Name";
            Pl_Scores = "Player6Scores";
            Pl_Points = "Player6Points";
            Pl_loseStep = "loseStepPl6";
        }

        // Each call opens its own helper and writable database and closes the database after the
        // query, so statCalc opens one per player.
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        String	[] columns = {Pl_Scores,Pl_Name,Pl_Points,Pl_loseStep};
        // Keeps only live rows (Stat and Hist both "-") with the current date and game number, a
        // NumClickOk other than "0", and a points value for this player other than "-".
        String whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ? AND " + Pl_Points + " != ?";
        String[] whereArgs =  new String[]{gameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame), "-"};
        ArrayList <String> pl = new ArrayList<String>();
        ArrayList <String> scoresList = new ArrayList<>();
        ArrayList <String> loseStepList = new ArrayList<>();
        int pl1;
        double loseSt = 0;
        double score = 0;
        String points1;
        double percent = 0;
        int lastPoints = 0;
        Cursor cursorSt = null;
// If two scores have equal points, these scores are on one step and they are shown on TextView as 60,65
        try {
            cursorSt = db.query(table, columns, whereClause, whereArgs, null, null, null);
            // With no matching rows nothing is added, loseSt stays 0, and the player's cell shows
            // "-".
            if (cursorSt.moveToFirst()) {
                do {
                    int points;
                    pl1 = cursorSt.getInt(cursorSt.getColumnIndex(Pl_Scores));
                    points = cursorSt.getInt(cursorSt.getColumnIndex(Pl_Points));
                    String pOI = String.valueOf(pl1);
                    String lossSt = cursorSt.getString(cursorSt.getColumnIndex(Pl_loseStep));
                    // The name is overwritten on every row, so the name shown is the one from the
                    // last row returned.
                    nameT.setText(cursorSt.getString(cursorSt.getColumnIndex(Pl_Name)));
                    // lastPoints starts at 0 and holds the previous row's points. Example: rows
                    // with points 2, 2, 4 and scores 1, 0, 1 leave scoresList as ["1,0", "1"] and
                    // pl as ["2", "4"].
                    if (lastPoints != points) {
                        pl.add(String.valueOf(points));
                        scoresList.add(pOI);
                        loseStepList.add(lossSt);
                        lastPoints = points;
                    } else {
                        String lastEl = scoresList.get(scoresList.size() - 1);
                        String lastElLoss = loseStepList.get(loseStepList.size() - 1);
                        scoresList.remove(scoresList.size() - 1);
                        scoresList.add(lastEl + "," + pOI);
                        loseStepList.remove(loseStepList.size() - 1);
                        loseStepList.add(lastElLoss + "," + lossSt);
                    }

                    // A row whose score text is "-" adds to neither total. Any other row adds its
                    // loseStep to the denominator, and a score of exactly "1" also adds one hit.
                    if (!cursorSt.getString(cursorSt.getColumnIndex(Pl_Scores)).equals(("-"))) {
                        loseSt += cursorSt.getInt(cursorSt.getColumnIndex(Pl_loseStep));
                        if (cursorSt.getString(cursorSt.getColumnIndex(Pl_Scores)).equals(("1"))) {
                            score += 1;
                        }
                    }

                } while (cursorSt.moveToNext());
            }else {
                cursorSt.close();
            }

        } finally {
            if (cursorSt != null) {
                cursorSt.close();
            }
        }
        // The database is closed before the division. The percentage needs only the local totals.
        db.close();
        // With doubles, a loseSt of 0 gives NaN or Infinity instead of throwing. The check below
        // keeps such a value away from BigDecimal, which cannot be built from it. Example: 3 hits
        // over loseSt 8 gives 37.5, shown as "37.5%". 1 over 3 gives 33.333…, rounded HALF_UP to
        // "33.3%".
        percent = ((100 * score) / loseSt);
        if (loseSt != 0) {
            points1 = String.valueOf(new BigDecimal(percent).setScale(1, RoundingMode.HALF_UP).doubleValue()) + "%";
            pointsT.setText(points1);
        } else {
            pointsT.setText("-");
        }
        // Centering applies in both the percentage case and the "-" case.
        pointsT.setGravity(Gravity.CENTER);
    }

    /**
     * Resets the row counters, shows all six player names from the last live row of the current
     * date, then sums each player's score column over the current game's rows. Each sum is written
     * to its cell, or "-" when no row qualifies. It overwrites the shared whereClause and
     * whereArgs fields, and ends by computing accuracy for players 1 to 3 only.
     */
    void statCalcOLD() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        rows = 0;
        rows1 = 0;
        rows2 = 0;
        rows3 = 0;
        rows4 = 0;
        rows5 = 0;
        rows6 = 0;
        rowsBest = 0;

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-"};
        Cursor c = null;
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            // No ORDER BY is given, so the names come from whichever row SQLite returns last.
            if (c.moveToLast()) {
                Player1.setText(c.getString(c.getColumnIndex("Pl1Name")));
                Player2.setText(c.getString(c.getColumnIndex("Pl2Name")));
                Player3.setText(c.getString(c.getColumnIndex("Pl3Name")));
                Player4.setText(c.getString(c.getColumnIndex("Pl4Name")));
                Player5.setText(c.getString(c.getColumnIndex("Pl5Name")));
                Player6.setText(c.getString(c.getColumnIndex("Pl6Name")));
            } else {
                c.close();
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // Each player's sum counts only rows where that player's In column is not "-", in addition
        // to the same date, game and click filters used by statCalcAccuracy.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player1In != ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
        try {
            c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                // The sum is reset only when rows exist. Otherwise scorepl1 keeps its earlier
                // value and the cell shows "-". The same pattern repeats for players 2 to 6 below.
                scorepl1 = 0;
                do {
                    scorepl1 += c.getInt(c.getColumnIndex("Player1Scores"));
                } while (c.moveToNext());
                scorespl1.setText(String.valueOf(scorepl1));
            } else {
                c.close();
                scorespl1.setText("-");
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player2In != ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
        try {
            c = db.query(table, new String[]{"Player2Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                scorepl2 = 0;
                do {
                    scorepl2 += c.getInt(c.getColumnIndex("Player2Scores"));
                } while (c.moveToNext());
                scorespl2.setText(String.valueOf(scorepl2));
            } else {
                c.close();
                scorespl2.setText("-");
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player3In != ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
        try {
            c = db.query(table, new String[]{"Player3Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                scorepl3 = 0;
                do {
                    scorepl3 += c.getInt(c.getColumnIndex("Player3Scores"));
                } while (c.moveToNext());
                scorespl3.setText(String.valueOf(scorepl3));
            } else {
                c.close();
                scorespl3.setText("-");
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player4In != ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
        try {
            c = db.query(table, new String[]{"Player4Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                scorepl4 = 0;
                do {
                    scorepl4 += c.getInt(c.getColumnIndex("Player4Scores"));
                } while (c.moveToNext());
                scorespl4.setText(String.valueOf(scorepl4));
            } else {
                c.close();
                scorespl4.setText("-");
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player5In != ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
        try {
            c = db.query(table, new String[]{"Player5Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                scorepl5 = 0;
                do {
                    scorepl5 += c.getInt(c.getColumnIndex("Player5Scores"));
                } while (c.moveToNext());
                scorespl5.setText(String.valueOf(scorepl5));
            } else {
                c.close();
                scorespl5.setText("-");
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player6In != ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
        try {
            c = db.query(table, new String[]{"Player6Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                scorepl6 = 0;
                do {
                    scorepl6 += c.getInt(c.getColumnIndex("Player6Scores"));
                } while (c.moveToNext());
                scorespl6.setText(String.valueOf(scorepl6));
            } else {
                c.close();
                scorespl6.setText("-");
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Closed before the accuracy calls, which open their own databases.
        db.close();

        statCalcAccuracy(1);
        statCalcAccuracy(2);
        statCalcAccuracy(3);
    }

    /**
     * Players 1 to 3 are always computed. Players 4 to 6 are computed only up to numPlayers: with
     * numPlayers 5 the loop runs for 4 and 5, and with any value below 4 it does not run at all.
     */
    void statCalc()  {

        statCalcAccuracy(1);
            statCalcAccuracy(2);
            statCalcAccuracy(3);
        for (int i = 4; i <= numPlayers; i++) statCalcAccuracy(i);
    }

    /**
     * Reads numPlayers from the last row of the current game type and hides the layout groups of
     * absent players. 3 hides the groups for players 4 to 6, 4 hides those for 5 and 6, and 5
     * hides the group for 6. Any other value, including 0 when no row exists, hides nothing.
     * linear43, linear53 and linear63 are never hidden here.
     */
    void visibleStat() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        String[] whereArgs;

        String whereClause = "GameType = ?";
        whereArgs = new String[]{gameType};
        Cursor c = null;
        try {
            c = db.query(table, new String[]{"numPlayers"}, whereClause,
                    whereArgs, null, null, null);
            // Without a row, numPlayers keeps its earlier value. Hidden rows are never made
            // visible again by this method.
            if (c.moveToFirst()) {
                c.moveToLast();
                numPlayers = c.getInt(c.getColumnIndex("numPlayers"));
            } else {
                c.close();
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (numPlayers == 3) {
            linear4.setVisibility(View.GONE);
            linear41.setVisibility(View.GONE);
            linear42.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear51.setVisibility(View.GONE);
            linear52.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear61.setVisibility(View.GONE);
            linear62.setVisibility(View.GONE);

        }

        if (numPlayers == 4) {
            linear5.setVisibility(View.GONE);
            linear51.setVisibility(View.GONE);
            linear52.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear61.setVisibility(View.GONE);
            linear62.setVisibility(View.GONE);
        }
        if (numPlayers == 5) {
            linear6.setVisibility(View.GONE);
            linear61.setVisibility(View.GONE);
            linear62.setVisibility(View.GONE);
        }
        db.close();
    }

    /**
     * Takes the date, history date, player count and game number from the last row returned for
     * the current game type. The accuracy filters all depend on these four fields.
     */
    void readDateAndGameType() {

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();


        Cursor c = null;
        try {
            c = db.query(table, null, "GameType = ?",
                    new String[]{gameType}, null, null, null);
            // With no rows for this game type, all four fields keep their earlier values, so
            // dateCurrent stays null until a row exists.
            if (c.moveToFirst()) {
                c.moveToLast();
                dateCurrent = c.getString(c.getColumnIndex("Data"));
                dateCurrentHist = c.getString(c.getColumnIndex("DataHist"));
                numPlayers = c.getInt(c.getColumnIndex("numPlayers"));
                numberGame = c.getInt(c.getColumnIndex("numberGame"));
            } else {
                c.close();
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        db.close();


    }

    /**
     * Scans history rows (Hist "1", Stat "-") for the highest player-1 score and, in a second
     * query, the highest player-2 score. For each it keeps the name, history date and points, then
     * shows the larger of the two in best_pl. Comparisons are strict, so within each scan the
     * first row reached with the top score wins.
     */
    void ReadRecord() {

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();


        Cursor c = null;

        whereClause = "GameType = ? AND Stat = ? AND Hist = ?" +
                " AND Pl1Name != ?";
        // "NULL" here is bound as four letters of text, not as SQL NULL. Under SQL rules, a row
        // whose Pl1Name is SQL NULL also fails the != test, because that comparison yields NULL.
        whereArgs = new String[]{gameType, "-", "1", "NULL"};

        try {
            c = db.query(table, null, whereClause,
                    whereArgs, null, null, null);
            if (c.moveToFirst()) {
                do {

                    // Each history row's score, read as a double, is compared with the running
                    // best. The -1000000 start lets the first real score replace it.
                    if (c.getDouble(c.getColumnIndex("Player1Scores")) > ScoresBest) {

                        ScoresBest = c.getDouble(c.getColumnIndex("Player1Scores"));
                        PlName = c.getString(c.getColumnIndex("Pl1Name"));
                        Data = c.getString(c.getColumnIndex("DataHist"));
                        PointsBest = c.getInt(c.getColumnIndex("Player1Points"));
                    }
                }
                while (c.moveToNext());
            } else
                c.close();
        } finally {
            if (c != null)
                c.close();

        }

        // Player 2's scan also skips rows whose Pl2Name equals one of four fixed labels, given in
        // Russian and English, each bound as its own parameter.
        whereClause = "GameType = ? AND Stat = ? AND Hist = ?" +
                " AND Pl2Name != ?" + " AND Pl2Name != ?" + " AND Pl2Name != ?"
                + " AND Pl2Name != ?" + " AND Pl2Name != ?";
        whereArgs = new String[]{gameType, "-", "1", "NULL", "Лучший", "Best", "Последний", "Last"};
        try {
            c = db.query(table, null, whereClause,
                    whereArgs, null, null, null);
            if (c.moveToFirst()) {
                do {
                    if (c.getDouble(c.getColumnIndex("Player2Scores")) > ScoresBest2) {

                        ScoresBest2 = c.getDouble(c.getColumnIndex("Player2Scores"));
                        P2Name = c.getString(c.getColumnIndex("Pl2Name"));
                        Data2 = c.getString(c.getColumnIndex("DataHist"));
                        PointsBest2 = c.getInt(c.getColumnIndex("Player2Points"));
                        int loseStep = c.getInt(c.getColumnIndex("loseStepPl2"));


                    }
                }
                while (c.moveToNext());
            } else
                c.close();
        } finally {
            if (c != null)
                c.close();

        }
        // Both scans are finished before the database is closed. The merge below uses only fields.
        db.close();

        //получение максимальных очков
        double max = getMax(new double[] { ScoresBest, ScoresBest2});
        // On a tie, or when both values are still -1000000, player 2's values are copied. In the
        // second case ScoresBest stays -1000000 and "-" is shown.
        if(max == ScoresBest2){
            ScoresBest = ScoresBest2;
            PlName = P2Name;
            PointsBest = PointsBest2;
            Data = Data2;
        }
        if (ScoresBest != -1000000) {
            best_pl.setText(PlName + ":  " + ScoresBest + "%" + "   (" + Data + ")");
        } else {
            best_pl.setText("-");

        }
    }

    /**
     * Returns the largest element by a linear scan that starts from the first. The array must have
     * at least one element, or reading inputArray[0] throws. A NaN in the first slot is returned
     * unchanged, since no comparison against it succeeds. Example: {37.5, 55.5} returns 55.5.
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
     * Builds gameType from the stored range bounds (30 and 50 give "30-50") and fixes the table
     * name. Every query in this class filters on both, so this must run before visibleStat and
     * before the refresh that happens when the tab becomes visible.
     */
    void readGame() {
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        numberFrom = mSettings.getInt(SavedNumberFrom, 40);
        numberTo = mSettings.getInt(SavedNumberTo, 60);
        gameType = numberFrom + "-" + numberTo;
        table = "Check_Training_table";

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    public void onClick(View v) {

    }
}
