/*
 * Shows per-player statistics for the current training session and the best recorded result for
 * the selected training game. All of it is read from the SQLite database behind MyDBHelper. When
 * the view is built, readGame reads the chosen game from the myGame table and picks the training
 * table and game type. visibleStat then hides the rows for seats beyond the stored player count.
 * Each time the tab becomes visible while resumed, readDateAndGameType loads the latest session
 * date, player count and game number; statCalc sums scores, points and averages per seat for that
 * session; and ReadRecord scans recorded rows for the highest single score. The fields table,
 * GameType, dateCurrent and numberGame carry state between these steps, so readGame must run
 * before the others and readDateAndGameType before statCalc.
 */
package com.bramevan.BigRound;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

    /**
     * Fragment whose fields hold the bound views, the query parameters shared by its methods and
     * the running totals of the last calculation. Each method that touches the database opens its
     * own handle through mMyDBHelper and closes it at the end of the method.
     */
    public class TabFragment3_br36 extends Fragment {

        /**
         * Private preferences file named by MyPREF, opened in onCreateView from the hosting
         * activity.
         */
        SharedPreferences sharedpreferences;
        View mSelector_x01V, mDialog_choose_theme, mDiallog_d0_x01, mDiallog_d2_x01,
                mDiallog_d3_x01, mDiallog_d4_x01;
        int mColorBegin, mColorBeginNo, mColorAccentDart, mColorPrimarySText, mColorBackground,
                mColorPrimary, mColorPrimaryDark, mColorFilter, mColorAccent, mColorAccent2, mColorPrimaryText,
                mColorPrimaryLight, mColorPrimary2, mColorSecondaryText;
        Drawable mSelector_x01;
        /**
         * pointplN shows a seat's summed points, point3plN its average points per counted row,
         * scoresplN its score total, PlayerN its name and best_pl the single best-record line.
         */
        TextView  pointpl1, pointpl2, pointpl3, pointpl4, pointpl5,
                pointpl6, point3pl1,
                point3pl2, point3pl3, point3pl4, point3pl5, point3pl6, best_pl, scorespl1, scorespl2, scorespl3,
                scorespl4, scorespl5, scorespl6, Player1, Player2, Player3, Player4, Player5, Player6, s1, s2, s3, s4, s5, s6, s7,
                s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18, s19, s20, s25, s1pl1, s2pl1, s3pl1, s4pl1, s5pl1, s6pl1, s7pl1,
                s8pl1, s9pl1, s10pl1, s11pl1, s12pl1, s13pl1, s14pl1, s15pl1, s16pl1, s17pl1, s18pl1, s19pl1, s20pl1, s25pl1,
                s1pl2, s2pl2, s3pl2, s4pl2, s5pl2, s6pl2, s7pl2, s8pl2, s9pl2, s10pl2, s11pl2, s12pl2, s13pl2, s14pl2, s15pl2,
                s16pl2, s17pl2, s18pl2, s19pl2, s20pl2, s25pl2;
        /**
         * Running values for statCalc: rowsN counts the qualifying rows of seat N and is the
         * divisor of the average, scoreplN and pointsplN hold the score and points sums. Sums are
         * reset to zero only when their query returns rows, but a seat with no rows shows -
         * instead of the stale value.
         */
        int pointspl1, pointspl2, pointspl3, pointspl4, pointspl5, pointspl6, points3pl1, points3pl2, points3pl3, points3pl4,
                points3pl5, points3pl6, rows, rowsBest, rows1, rows2, rows3, rows4, rows5, rows6,
                useBull = 1, negValue = 0, scorepl1, scorepl2, scorepl3, scorepl4, scorepl5, scorepl6;
        FrameLayout s1f1, s1f2, s2f1, s2f2, s3f1,
                s3f2, s4f1, s4f2, s5f1, s5f2, s6f1, s6f2, s7f1, s7f2, s8f1, s8f2, s9f1, s9f2, s10f1, s10f2, s11f1, s11f2, s12f1,
                s12f2, s13f1, s13f2, s14f1, s14f2, s15f1, s15f2, s16f1, s16f2, s17f1, s17f2, s18f1, s18f2, s19f1, s19f2,
                s20f1, s20f2, s25f1, s25f2, poif1, poif2, layoutNav, s25f, scf1, scf2;
        /**
         * Each seat's statistics are spread over rows linearN, linearN1, linearN2 and linearN3;
         * seats 4 to 6 are hidden by player count, and the linearN2 rows of all seats are hidden
         * for the Scores game.
         */
        LinearLayout clear_best, linear4, linear41, linear42, linear43, linear5, linear51, linear52, linear53, linear6, linear61, linear62,
                linear63, linear12, linear22, linear32;
        TextView textViewData;
        /**
         * numPlayers and numberGame come from the newest row of the current game type; statCalc
         * counts only rows whose numberGame equals the stored value.
         */
        int newGame, numPlayers, numberGame, dbVer;
        /**
         * table is Training_table or Double_Training_table and is set by readGame; dateCurrent
         * limits statCalc to one Data value; whereClause and whereArgs are overwritten by each
         * query in turn.
         */
        String table, dateCurrent, game, whereClause, dateCurrentHist;
        /**
         * Game-type key derived from the chosen game by CommonCostants.trainingGameType; compared
         * against literals such as 27, BR, Sector20 and Scores to choose the scoring and rank
         * rules below.
         */
        private String GameType;
        final String SavedNumPlayers = "SavedNumPlayers";
        /**
         * Rank label texts; checkRank and the checkRankX methods write only rank1 and rank2.
         */
        private String rank1, rank2, rank3, rank4, rank5, rank6;
        String[] whereArgs;
        /**
         * Best score and the points of the same row for each seat, filled by ReadRecord;
         * ScoresBest and PointsBest later take the overall winner's values.
         */
        int PointsBest, PointsBest2, PointsBest3, PointsBest4, PointsBest5, PointsBest6, ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6;
        /**
         * DataHist of each seat's best row; the initial texts remain only until some row beats
         * that seat's current best.
         */
        String Data = "Data", Data2 = "Data2", Data3 = "Data3", Data4 = "Data4", Data5 = "Data5", Data6 = "Data6";
        /**
         * Name of each seat's best row, replaced together with the matching score, date and
         * points.
         */
        String PlName = "PlName", P2Name = "P2Name", P3Name = "P3Name", P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name";
        SharedPreferences mSettings, prefs1;
        public static final String APP_PREFERENCES_THEME = "Theme";
        /**
         * True when the default locale's language code is ru; set once in the constructor.
         */
        boolean isLang;
        MyDBHelper mMyDBHelper;
        /**
         * Name of the preferences file opened in onCreateView.
         */
        public static final String MyPREF = "MyPref";
        public static final String APP_PREFERENCES = "mysettings";
        /**
         * Date text built once, when the fragment object is created, in the default locale's
         * default date style.
         */
        String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());


    /**
     * Sets the default rank texts and copies the schema version from MyDBHelper.dbVer, which every
     * helper instance in this class is created with; prefs1 starts as null.
     */
    public TabFragment3_br36() {
        isLang = Locale.getDefault().getLanguage().equals("ru");
        rank1 = "Rank1";
        rank2 = "Rank2";
        rank3 = "Rank3";
        rank4 = "Rank4";
        rank5 = "Rank5";
        rank6 = "Rank6";
        prefs1 = null;
        dbVer = MyDBHelper.dbVer;
        }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        }

    /**
     * Binds the views, then runs readGame before visibleStat because visibleStat queries the table
     * and game type that readGame selects. Session statistics and the best record are not filled
     * here; setUserVisibleHint does that later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_2_br36, container, false);

        best_pl = (TextView) view.findViewById(R.id.best_pl);
        Player1 = (TextView) view.findViewById(R.id.pl1Name);
        Player2 = (TextView) view.findViewById(R.id.pl2Name);
        Player3 = (TextView) view.findViewById(R.id.pl3Name);
        Player4 = (TextView) view.findViewById(R.id.pl4Name);
        Player5 = (TextView) view.findViewById(R.id.pl5Name);
        Player6 = (TextView) view.findViewById(R.id.pl6Name);
        scorespl1 = (TextView)view.findViewById(R.id.scorespl1);
        scorespl2 = (TextView)view.findViewById(R.id.scorespl2);
        scorespl3 = (TextView)view.findViewById(R.id.scorespl3);
        scorespl4 = (TextView)view.findViewById(R.id.scorespl4);
        scorespl5 = (TextView)view.findViewById(R.id.scorespl5);
        scorespl6 = (TextView)view.findViewById(R.id.scorespl6);
        pointpl1 = (TextView)view.findViewById(R.id.pointpl1);
        pointpl2 = (TextView)view.findViewById(R.id.pointpl2);
        pointpl3 = (TextView)view.findViewById(R.id.pointpl3);
        pointpl4 = (TextView)view.findViewById(R.id.pointpl4);
        pointpl5 = (TextView)view.findViewById(R.id.pointpl5);
        pointpl6 = (TextView)view.findViewById(R.id.pointpl6);
        point3pl1 = (TextView)view.findViewById(R.id.point3pl1);
        point3pl2 = (TextView)view.findViewById(R.id.point3pl2);
        point3pl3 = (TextView)view.findViewById(R.id.point3pl3);
        point3pl4 = (TextView)view.findViewById(R.id.point3pl4);
        point3pl5 = (TextView)view.findViewById(R.id.point3pl5);
        point3pl6 = (TextView)view.findViewById(R.id.point3pl6);
        clear_best = (LinearLayout)view.findViewById(R.id.best_clear);
        linear4 = (LinearLayout) view.findViewById(R.id.Linear4);
        linear41 = (LinearLayout) view.findViewById(R.id.Linear41);
        linear42 = (LinearLayout) view.findViewById(R.id.Linear42);
        linear43 = (LinearLayout) view.findViewById(R.id.Linear43);
        linear5 = (LinearLayout) view.findViewById(R.id.Linear5);
        linear51 = (LinearLayout) view.findViewById(R.id.Linear51);
        linear52 = (LinearLayout) view.findViewById(R.id.Linear52);
        linear53 = (LinearLayout) view.findViewById(R.id.Linear53);
        linear6 = (LinearLayout) view.findViewById(R.id.Linear6);
        linear61 = (LinearLayout) view.findViewById(R.id.Linear61);
        linear62 = (LinearLayout) view.findViewById(R.id.Linear62);
        linear63 = (LinearLayout) view.findViewById(R.id.Linear63);
        linear12 = (LinearLayout)view.findViewById(R.id.Linear12);
        linear22 = (LinearLayout)view.findViewById(R.id.Linear22);
        linear32 = (LinearLayout)view.findViewById(R.id.Linear32);
        // Uses getActivity(), which is available while the fragment is attached, as it is during
        // onCreateView.
        sharedpreferences =getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Built with the application context rather than the activity; readGame,
        // readDateAndGameType and ReadRecord each replace this field with a new instance.
        mMyDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);

        // Sets game, table and GameType, which every later query depends on, and hides the second
        // rows for the Scores game.
        readGame();
        visibleStat();
        return view;
       }

    /**
     * Refreshes the statistics each time the tab becomes visible. isResumed() is true only after
     * onCreateView has bound the views and set table and GameType, so a call that arrives before
     * the fragment is resumed does nothing and cannot touch unbound views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            // Loads dateCurrent, numPlayers and numberGame, which statCalc filters on, so this
            // call has to come before statCalc.
            readDateAndGameType();
            statCalc();
            // ReadRecord reads only GameType and table, which are already set, so it does not
            // depend on the two calls above.
            ReadRecord();

        }
    }

    /**
     * For each seat 1 to 6 it runs the same pattern against rows of the current game type and date
     * where Stat and Hist both equal -, the seat's PlayerNIn is not -, NumClickOk is not 0 and
     * numberGame matches: count the rows, sum the scores, sum the non-negative points, and show
     * points divided by rows. A seat with no matching rows shows - in its labels. All six seats
     * are queried whatever numPlayers is, so hidden rows still get their texts set.
     */
    void statCalc() {// calculate statistics by dates

        // Only queries run on this handle; it is closed at the end of the method.
        SQLiteDatabase mSQLiteDatabase = mMyDBHelper.getWritableDatabase();
        // The counters restart at zero on every call because the counting loops below only add to
        // them.
        rows = 0;
        rows1 = 0;
        rows2 = 0;
        rows3 = 0;
        rows4 = 0;
        rows5 = 0;
        rows6 = 0;
        rowsBest = 0;

        // The name query has no seat or game-number filter, so names come from the last row the
        // query returns for this type and date.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ?";
        // String.valueOf on a null dateCurrent gives the text null, so if readDateAndGameType
        // found no row the Data filter compares against that text.
        whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-"};
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                // If no row matches, the name labels keep whatever they showed before.
                if (cursor.moveToLast()) {
                    // Pl1Name to Pl6Name of that row fill all six name labels, including seats
                    // hidden by visibleStat.
                    String pl = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Player1.setText(pl);
                    String pl2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    Player2.setText(pl2);
                    String pl3 = cursor.getString(cursor.getColumnIndex("Pl3Name"));
                    Player3.setText(pl3);
                    String pl4 = cursor.getString(cursor.getColumnIndex("Pl4Name"));
                    Player4.setText(pl4);
                    String pl5 = cursor.getString(cursor.getColumnIndex("Pl5Name"));
                    Player5.setText(pl5);
                    String pl6 = cursor.getString(cursor.getColumnIndex("Pl6Name"));
                    Player6.setText(pl6);

                } else {
                    cursor.close();
                }
            }
        } finally {
            // The finally block closes the cursor on every path, including when the query or a
            // read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Seat 1 clause. The same clause and arguments feed the row count, the score sum and the
        // points sum, so all three cover exactly the same rows and the average's divisor matches
        // its numerator.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player1In != ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
        try {
            // Only the number of rows is used from this pass; the Player1Scores value is not read.
            cursor = mSQLiteDatabase.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        rows1++;
                    } while (cursor.moveToNext());

                } else {
                    cursor.close();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // For game type 27 the shown score is 27 plus the sum of the stored values, with values of
        // exactly -1 left out; other types show a plain sum.
        if (GameType.equals("27")) {
            try {
                cursor = mSQLiteDatabase.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        scorepl1 = 0;
                        do {
                            // The non-short-circuit | evaluates both reads, and the test fails
                            // only for -1, since every other int is either at least 0 or below -1.
                            // Example: values 5, -1 and -3 add up to 2, shown as 29.
                            if (cursor.getInt(cursor.getColumnIndex("Player1Scores")) >= 0 | cursor.getInt(cursor.getColumnIndex("Player1Scores")) < -1) {
                                int p = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                                scorepl1 = scorepl1 + p;

                            }
                        } while (cursor.moveToNext());
                        // A total below -27 is shown as 0 rather than as a negative number; a
                        // total of exactly -27 also shows 0, through the else branch. Example: -20
                        // and -10 sum to -30, shown as 0.
                        if (scorepl1 < -27) {

                            scorespl1.setText("0");
                        } else {
                            scorespl1.setText(String.valueOf(scorepl1 + 27));
                        }
                    } else {
                        cursor.close();
                        // No matching rows: - marks the seat as having no data for this session.
                        scorespl1.setText("-");
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            // For seat 1 in other game types every value is added, negatives included, while the
            // same branch for seats 2 to 6 adds only values of 0 or more.
            try {
                cursor = mSQLiteDatabase.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        scorepl1 = 0;
                        do {
                            int p = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                            scorepl1 = scorepl1 + p;
                        } while (cursor.moveToNext());

                        scorespl1.setText(String.valueOf(scorepl1));

                    } else {
                        cursor.close();
                        scorespl1.setText("-");
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
        }
        try {
            // Points use the seat-1 clause again and skip values below 0. Example: 4, -1 and 3
            // give 7.
            cursor = mSQLiteDatabase.query(table, new String[]{"Player1Points"}, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    pointspl1 = 0;
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player1Points")) >= 0) {
                            int p = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                            pointspl1 = pointspl1 + p;
                        }
                    } while (cursor.moveToNext());

                    pointpl1.setText(String.valueOf(pointspl1));

                } else {
                    cursor.close();
                    pointpl1.setText("-");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The average divides by rows1 from the count pass, which saw the same rows as the points
        // query. With zero rows 0.0/0.0 would be NaN, which the BigDecimal constructor rejects, so
        // - is shown instead.
        if (rows1 != 0) {
            double d = (double) pointspl1 / (double) rows1;
            // BigDecimal rounds half up to two decimals. Example: 7 points over 3 rows gives
            // 2.333…, shown as 2.33; 5 points over 8 rows gives exactly 0.625, shown as 0.63.
            double avg = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl1.setText(String.valueOf(avg));
        } else {
            point3pl1.setText("-");
        }
        //-----------------------------------------second column---------------------------------------------------------------------
            whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player2In != ? AND NumClickOk != ? AND numberGame = ?";
            // The clause above swaps in Player2In; the seven arguments are the same values as for
            // seat 1, and the following count, score, points and average steps repeat seat 1's
            // pattern.
            whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
            try {
                cursor = mSQLiteDatabase.query(table, new String[]{"Player2Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            // rows2 starts at zero from the reset at the top of the method, so it
                            // ends as the number of seat-2 rows.
                            rows2++;
                        } while (cursor.moveToNext());

                    } else {
                        cursor.close();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Seat 2 under game 27 uses the same -1 exclusion, the +27 offset and the clamp to 0
            // as seat 1.
            if (GameType.equals("27")) {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player2Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl2 = 0;
                            do {
                                if (cursor.getInt(cursor.getColumnIndex("Player2Scores")) >= 0 | cursor.getInt(cursor.getColumnIndex("Player2Scores")) < -1) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                                    scorepl2 = scorepl2 + p;

                                }
                            } while (cursor.moveToNext());
                            if (scorepl2 < -27) {

                                scorespl2.setText("0");
                            } else {
                                scorespl2.setText(String.valueOf(scorepl2 + 27));
                            }
                        } else {
                            cursor.close();
                            scorespl2.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player2Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl2 = 0;
                            do {
                                // Negative scores are skipped here. Example: 10, -4 and 6 give 16.
                                if (cursor.getInt(cursor.getColumnIndex("Player2Scores")) >= 0) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                                    scorepl2 = scorepl2 + p;
                                }
                            } while (cursor.moveToNext());

                            scorespl2.setText(String.valueOf(scorepl2));

                        } else {
                            cursor.close();
                            scorespl2.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

        try {
            // Points for seat 2; the query still uses the seat-2 clause set above, so rows2 is the
            // matching divisor.
            cursor = mSQLiteDatabase.query(table, new String[]{"Player2Points"}, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    pointspl2 = 0;
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player2Points")) >= 0) {
                            int p = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                            pointspl2 = pointspl2 + p;
                        }
                    } while (cursor.moveToNext());

                    pointpl2.setText(String.valueOf(pointspl2));

                } else {
                    cursor.close();
                    pointpl2.setText("-");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Average for seat 2, computed the same way as for seat 1. Example: 9 points over 4 rows
        // gives 2.25.
        if (rows2 != 0) {
            double d1 = (double) pointspl2 / (double) rows2;
            double avg1 = new BigDecimal(d1).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl2.setText(String.valueOf(avg1));
        } else {
            point3pl2.setText("-");
        }
        //------------------------------tab3-----------------------------------------------------------------------------
            whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player3In != ? AND NumClickOk != ? AND numberGame = ?";
            // Seat 3 repeats the pattern with Player3In in the clause; the arguments again match
            // seat 1's.
            whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
            try {
                cursor = mSQLiteDatabase.query(table, new String[]{"Player3Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            rows3++;
                        } while (cursor.moveToNext());

                    } else {
                        cursor.close();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Game 27 for seat 3: -1 values are skipped, and the total is offset by 27 and clamped
            // to 0 below -27.
            if (GameType.equals("27")) {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player3Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl3 = 0;
                            do {
                                if (cursor.getInt(cursor.getColumnIndex("Player3Scores")) >= 0 | cursor.getInt(cursor.getColumnIndex("Player3Scores")) < -1) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player3Scores"));
                                    scorepl3 = scorepl3 + p;

                                }
                            } while (cursor.moveToNext());
                            if (scorepl3 < -27) {

                                scorespl3.setText("0");
                            } else {
                                scorespl3.setText(String.valueOf(scorepl3 + 27));
                            }
                        } else {
                            cursor.close();
                            scorespl3.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player3Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl3 = 0;
                            do {
                                // Other game types add only scores of 0 or more for seat 3.
                                if (cursor.getInt(cursor.getColumnIndex("Player3Scores")) >= 0) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player3Scores"));
                                    scorepl3 = scorepl3 + p;
                                }
                            } while (cursor.moveToNext());

                            scorespl3.setText(String.valueOf(scorepl3));

                        } else {
                            cursor.close();
                            scorespl3.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        // Points for seat 3 under the seat-3 clause, negatives skipped.
        try {
            cursor = mSQLiteDatabase.query(table, new String[]{"Player3Points"}, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    pointspl3 = 0;
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player3Points")) >= 0) {
                            int p = cursor.getInt(cursor.getColumnIndex("Player3Points"));
                            pointspl3 = pointspl3 + p;
                        }
                    } while (cursor.moveToNext());

                    pointpl3.setText(String.valueOf(pointspl3));

                } else {
                    cursor.close();
                    pointpl3.setText("-");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Seat 3 average, shown with two decimals or - when no rows matched. Example: 10 points
        // over 4 rows gives 2.5.
        if (rows3 != 0) {
            double d2 = (double) pointspl3 / (double) rows3;
            double avg2 = new BigDecimal(d2).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl3.setText(String.valueOf(avg2));
        } else {
            point3pl3.setText("-");
        }
        //----------------------------tab 4-----------------------------------------------------------------------------
            whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player4In != ? AND NumClickOk != ? AND numberGame = ?";
            // Seat 4 repeats the pattern with Player4In in the clause and the same argument
            // values.
            whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
            try {
                cursor = mSQLiteDatabase.query(table, new String[]{"Player4Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            rows4++;
                        } while (cursor.moveToNext());

                    } else {
                        cursor.close();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Game 27 for seat 4 follows the same -1 exclusion, +27 offset and clamp as the other
            // seats.
            if (GameType.equals("27")) {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player4Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl4 = 0;
                            do {
                                if (cursor.getInt(cursor.getColumnIndex("Player4Scores")) >= 0 | cursor.getInt(cursor.getColumnIndex("Player4Scores")) < -1) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player4Scores"));
                                    scorepl4 = scorepl4 + p;

                                }
                            } while (cursor.moveToNext());
                            if (scorepl4 < -27) {

                                scorespl4.setText("0");
                            } else {
                                scorespl4.setText(String.valueOf(scorepl4 + 27));
                            }
                        } else {
                            cursor.close();
                            scorespl4.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player4Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl4 = 0;
                            do {
                                if (cursor.getInt(cursor.getColumnIndex("Player4Scores")) >= 0) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player4Scores"));
                                    scorepl4 = scorepl4 + p;
                                }
                            } while (cursor.moveToNext());

                            scorespl4.setText(String.valueOf(scorepl4));

                        } else {
                            cursor.close();
                            scorespl4.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        // Points for seat 4 under the seat-4 clause, negatives skipped.
        try {
            cursor = mSQLiteDatabase.query(table, new String[]{"Player4Points"}, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    pointspl4 = 0;
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player4Points")) >= 0) {
                            int p = cursor.getInt(cursor.getColumnIndex("Player4Points"));
                            pointspl4 = pointspl4 + p;
                        }
                    } while (cursor.moveToNext());

                    pointpl4.setText(String.valueOf(pointspl4));

                } else {
                    cursor.close();
                    pointpl4.setText("-");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Seat 4 average. Example: 1 point over 3 rows gives 0.333…, shown as 0.33.
        if (rows4 != 0) {
            double d3 = (double) pointspl4 / (double) rows4;
            double avg3 = new BigDecimal(d3).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl4.setText(String.valueOf(avg3));
        } else {
            point3pl4.setText("-");
        }
        //-----------------------------tab5----------------------------------------------------------------------------------------------------
            whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player5In != ? AND NumClickOk != ? AND numberGame = ?";
            // Seat 5 repeats the pattern with Player5In in the clause and the same argument
            // values.
            whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
            try {
                cursor = mSQLiteDatabase.query(table, new String[]{"Player5Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            rows5++;
                        } while (cursor.moveToNext());

                    } else {
                        cursor.close();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Game 27 for seat 5: -1 values are skipped and the total is shown as sum plus 27, or
            // 0 below -27.
            if (GameType.equals("27")) {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player5Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl5 = 0;
                            do {
                                if (cursor.getInt(cursor.getColumnIndex("Player5Scores")) >= 0 | cursor.getInt(cursor.getColumnIndex("Player5Scores")) < -1) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player5Scores"));
                                    scorepl5 = scorepl5 + p;

                                }
                            } while (cursor.moveToNext());
                            if (scorepl5 < -27) {

                                scorespl5.setText("0");
                            } else {
                                scorespl5.setText(String.valueOf(scorepl5 + 27));
                            }
                        } else {
                            cursor.close();
                            scorespl5.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player5Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl5 = 0;
                            do {
                                if (cursor.getInt(cursor.getColumnIndex("Player5Scores")) >= 0) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player5Scores"));
                                    scorepl5 = scorepl5 + p;
                                }
                            } while (cursor.moveToNext());

                            scorespl5.setText(String.valueOf(scorepl5));

                        } else {
                            cursor.close();
                            scorespl5.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

        // Points for seat 5 under the seat-5 clause, negatives skipped.
        try {
            cursor = mSQLiteDatabase.query(table, new String[]{"Player5Points"}, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    pointspl5 = 0;
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player5Points")) >= 0) {
                            int p = cursor.getInt(cursor.getColumnIndex("Player5Points"));
                            pointspl5 = pointspl5 + p;
                        }
                    } while (cursor.moveToNext());

                    pointpl5.setText(String.valueOf(pointspl5));

                } else {
                    cursor.close();
                    pointpl5.setText("-");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Seat 5 average, or - when rows5 is zero.
        if (rows5 != 0) {
            double d4 = (double) pointspl5 / (double) rows5;
            double avg4 = new BigDecimal(d4).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl5.setText(String.valueOf(avg4));
        } else {
            point3pl5.setText("-");
        }
        //----------------------------tab6------------------------------------------------------------------------------
            whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND Player6In != ? AND NumClickOk != ? AND numberGame = ?";
            // Seat 6 repeats the pattern with Player6In in the clause and the same argument
            // values.
            whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "-", "0", String.valueOf(numberGame)};
            try {
                cursor = mSQLiteDatabase.query(table, new String[]{"Player6Scores"}, whereClause, whereArgs, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            rows6++;
                        } while (cursor.moveToNext());

                    } else {
                        cursor.close();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Game 27 for seat 6 uses the same -1 exclusion, +27 offset and clamp.
            if (GameType.equals("27")) {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player6Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl6 = 0;
                            do {
                                if (cursor.getInt(cursor.getColumnIndex("Player6Scores")) >= 0 | cursor.getInt(cursor.getColumnIndex("Player6Scores")) < -1) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player6Scores"));
                                    scorepl6 = scorepl6 + p;

                                }
                            } while (cursor.moveToNext());
                            if (scorepl6 < -27) {

                                scorespl6.setText("0");
                            } else {
                                scorespl6.setText(String.valueOf(scorepl6 + 27));
                            }
                        } else {
                            cursor.close();
                            scorespl6.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                try {
                    cursor = mSQLiteDatabase.query(table, new String[]{"Player6Scores"}, whereClause, whereArgs, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            scorepl6 = 0;
                            do {
                                if (cursor.getInt(cursor.getColumnIndex("Player6Scores")) >= 0) {
                                    int p = cursor.getInt(cursor.getColumnIndex("Player6Scores"));
                                    scorepl6 = scorepl6 + p;
                                }
                            } while (cursor.moveToNext());

                            scorespl6.setText(String.valueOf(scorepl6));

                        } else {
                            cursor.close();
                            scorespl6.setText("-");
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

		// Points for seat 6 under the seat-6 clause, negatives skipped.
		try {
            cursor = mSQLiteDatabase.query(table, new String[]{"Player6Points"}, whereClause, whereArgs, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    pointspl6 = 0;
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player6Points")) >= 0) {
                            int p = cursor.getInt(cursor.getColumnIndex("Player6Points"));
                            pointspl6 = pointspl6 + p;
                        }
                    } while (cursor.moveToNext());

                    pointpl6.setText(String.valueOf(pointspl6));

                } else {
                    cursor.close();
                    pointpl6.setText("-");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Seat 6 average. Example: 2 points over 8 rows gives 0.25.
        if (rows6 != 0) {
            double d5 = (double) pointspl6 / (double) rows6;
            double avg5 = new BigDecimal(d5).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl6.setText(String.valueOf(avg5));
        } else {
            point3pl6.setText("-");
        }
        //------------------------close database--------------------------------------------------------
        mSQLiteDatabase.close();
    }

    /**
     * Sets rank2 from ScoresBest by game type through CommonCostants. Type 27 and the types
     * accepted by the sector checks clear both rank1 and rank2, and a type matching none of the
     * checks leaves the ranks as they were. ReadRecord calls it after the winning seat has been
     * merged into ScoresBest.
     */
    void checkRank() {

        // The non-short-circuit | calls all three checks every time instead of stopping at the
        // first true one.
        if (GameType.equals("27")| CommonCostants.validateSectorGame(GameType)
                | CommonCostants.validateDSectorGame(GameType)){
            rank1 = "";
            rank2= "";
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
     * Maps ScoresBest to a rank text through fixed bands read from string resources. The bands
     * cover every int without overlap, so exactly one assignment runs. Example: 600 lies in 550 to
     * 659 and takes br_2r; anything below 250 gives an empty text. getResources needs the fragment
     * to be attached.
     */
    void checkRankBR(){

        Resources res = getResources();
        if(ScoresBest>=750)rank2 = String.valueOf(res.getText(R.string.br_kms));
        if(ScoresBest>=660 && ScoresBest<750)rank2 = String.valueOf(res.getText(R.string.br_1r));
        if(ScoresBest>=550 && ScoresBest<660)rank2 = String.valueOf(res.getText(R.string.br_2r));
        if(ScoresBest>=420 && ScoresBest<550)rank2 = String.valueOf(res.getText(R.string.br_3r));
        if(ScoresBest>=390 && ScoresBest<420)rank2 = String.valueOf(res.getText(R.string.br_1u));
        if(ScoresBest>=320 && ScoresBest<390)rank2 = String.valueOf(res.getText(R.string.br_2u));
        if(ScoresBest>=250 && ScoresBest<320)rank2 = String.valueOf(res.getText(R.string.br_3u));
        if(ScoresBest<250)rank2 = "";

    };

    /**
     * Same scheme with different bands. Example: 500 lies in 470 to 509 and takes br_1u; anything
     * below 390 clears the rank.
     */
    void checkRankScores(){
        Resources res = getResources();
        if(ScoresBest>=760)rank2 = String.valueOf(res.getText(R.string.br_kms));
        if(ScoresBest>=660 && ScoresBest<760)rank2 = String.valueOf(res.getText(R.string.br_1r));
        if(ScoresBest>=560 && ScoresBest<660)rank2 = String.valueOf(res.getText(R.string.br_2r));
        if(ScoresBest>=510 && ScoresBest<560)rank2 = String.valueOf(res.getText(R.string.br_3r));
        if(ScoresBest>=470 && ScoresBest<510)rank2 = String.valueOf(res.getText(R.string.br_1u));
        if(ScoresBest>=430 && ScoresBest<470)rank2 = String.valueOf(res.getText(R.string.br_2u));
        if(ScoresBest>=390 && ScoresBest<430)rank2 = String.valueOf(res.getText(R.string.br_3u));
        if(ScoresBest<390)rank2 = "";

    };

    /**
     * Six bands without a br_3u step: 360 to 399 gives br_2u and anything below 360 gives an empty
     * text. Example: 450 is at least 400 and under 460, so it takes br_1u.
     */
    void checkRankS20(){

        Resources res = getResources();
        if(ScoresBest>=720)rank2 = String.valueOf(res.getText(R.string.br_kms));
        if(ScoresBest>=600 && ScoresBest<720)rank2 = String.valueOf(res.getText(R.string.br_1r));
        if(ScoresBest>=540 && ScoresBest<600)rank2 = String.valueOf(res.getText(R.string.br_2r));
        if(ScoresBest>=460 && ScoresBest<540)rank2 = String.valueOf(res.getText(R.string.br_3r));
        if(ScoresBest>=400 && ScoresBest<460)rank2 = String.valueOf(res.getText(R.string.br_1u));
        if(ScoresBest>=360 && ScoresBest<400)rank2 = String.valueOf(res.getText(R.string.br_2u));
        if(ScoresBest<360)rank2 = "";

    };

		/**
		 * Hides the rows for seats beyond numPlayers, taken from the last row of the current game
		 * type. Counts 3, 4 and 5 hide seats 4 to 6, seats 5 and 6, and seat 6 alone. Any other
		 * count hides nothing; that includes 6, or numPlayers left at its earlier value (0 on the
		 * first call) when no row exists.
		 */
		void visibleStat(){

        SQLiteDatabase mSQLiteDatabase = mMyDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {

            String[] projection = {"numPlayers"};
            String    selection = "GameType = ?";
            String[] selectionArg = {GameType};
            // Depends on table and GameType from readGame, which onCreateView runs first.
            cursor = mSQLiteDatabase.query(table, projection, selection, selectionArg, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    // moveToLast after a successful moveToFirst picks the last row in the order
                    // SQLite returns; no orderBy is passed.
                    cursor.moveToLast();
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));

                } else {
                    cursor.close();
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        // Each seat's four rows linearN, linearN1, linearN2 and linearN3 are hidden together so no
        // partial seat remains on screen.
        if (numPlayers == 3) {
            linear4.setVisibility(View.GONE);
            linear41.setVisibility(View.GONE);
            linear42.setVisibility(View.GONE);
            linear43.setVisibility(View.GONE);

            linear5.setVisibility(View.GONE);
            linear51.setVisibility(View.GONE);
            linear52.setVisibility(View.GONE);
            linear53.setVisibility(View.GONE);

            linear6.setVisibility(View.GONE);
            linear61.setVisibility(View.GONE);
            linear62.setVisibility(View.GONE);
            linear63.setVisibility(View.GONE);
        }

        if (numPlayers == 4) {

            linear5.setVisibility(View.GONE);
            linear51.setVisibility(View.GONE);
            linear52.setVisibility(View.GONE);
            linear53.setVisibility(View.GONE);

            linear6.setVisibility(View.GONE);
            linear61.setVisibility(View.GONE);
            linear62.setVisibility(View.GONE);
            linear63.setVisibility(View.GONE);
        }

        if (numPlayers == 5) {


            linear6.setVisibility(View.GONE);
            linear61.setVisibility(View.GONE);
            linear62.setVisibility(View.GONE);
            linear63.setVisibility(View.GONE);
        }
        mSQLiteDatabase.close();
    }

    /**
     * Loads the session context from the last row of the current game type: Data into dateCurrent,
     * DataHist into dateCurrentHist, plus numPlayers and numberGame. When no row exists these
     * fields keep their earlier values.
     */
    void readDateAndGameType() {

        // Replaces the helper created in onCreateView; statCalc then opens its database through
        // this new instance.
        mMyDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase mSQLiteDatabase = mMyDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            String selection = "GameType = ?";
            String[] selectionArg = {GameType};
            cursor = mSQLiteDatabase.query(table, null, selection, selectionArg, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    cursor.moveToLast();
                    dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                    dateCurrentHist = cursor.getString(cursor.getColumnIndex("DataHist"));
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    numberGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                } else {
                    cursor.close();
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        mSQLiteDatabase.close();

    }

    /**
     * Finds the highest single-seat score among rows of the current game type with Stat equal to -
     * and Hist equal to 1. Seats 1 and 2 are always scanned, seats 3 to 6 only in Training_table.
     * It then shows the winner's name, score, points and date in best_pl.
     */
    void ReadRecord() {

        // Only the best scores are reset. Names, dates and points keep older values but are
        // replaced together with a score, so a nonzero best always carries its own row's data.
        ScoresBest = 0; ScoresBest2 = 0; ScoresBest3 = 0; ScoresBest4 = 0; ScoresBest5 = 0; ScoresBest6 = 0;
        mMyDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase mSQLiteDatabase = mMyDBHelper.getWritableDatabase();
        Cursor cursor = null;

        // The query below passes the same clause and arguments inline.
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        whereArgs = new String[]{GameType, "-", "1", "NULL"};
        try {
            // Pl1Name != ? compares against the text NULL. A row whose name is SQL NULL also drops
            // out, because a comparison with NULL is never true in SQL.
            cursor = mSQLiteDatabase.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", new String[]{GameType, "-", "1", "NULL"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Strictly greater, so the first row returned wins a tie, and scores of 0
                        // or less are never taken as a best.
                        if (cursor.getInt(cursor.getColumnIndex("Player1Scores")) > ScoresBest) {
                            ScoresBest = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                            PlName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                            Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                        }

                    } while (cursor.moveToNext());
                } else {
                    cursor.close();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Seat 2 additionally skips rows whose Pl2Name is any of the four fixed label texts in the
        // arguments.
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?";
        whereArgs = new String[]{GameType, "-", "1", "NULL", "Лучший", "Best", "Последний", "Last"};
        try {
            cursor = mSQLiteDatabase.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?", new String[]{GameType, "-", "1", "NULL", "Лучший", "Best", "Последний", "Last"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Same strict comparison as seat 1, against seat 2's own running best.
                        if (cursor.getInt(cursor.getColumnIndex("Player2Scores")) > ScoresBest2) {
                            ScoresBest2 = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                            P2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                            Data2 = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest2 = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                        }

                    } while (cursor.moveToNext());
                } else {
                    cursor.close();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Seats 3 to 6 are scanned only in Training_table. In Double_Training_table their bests
        // stay 0 and can only be copied by the merge when every seat is 0, which then shows -.
        if (table.equals("Training_table")) {
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl3Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};
            try {
                cursor = mSQLiteDatabase.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl3Name != ?", new String[]{GameType, "-", "1", "NULL"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            // Seats 3 to 6 use the same strict comparison, each against its own
                            // running best.
                            if (cursor.getInt(cursor.getColumnIndex("Player3Scores")) > ScoresBest3) {
                                ScoresBest3 = cursor.getInt(cursor.getColumnIndex("Player3Scores"));
                                P3Name = cursor.getString(cursor.getColumnIndex("Pl3Name"));
                                Data3 = cursor.getString(cursor.getColumnIndex("DataHist"));
                                PointsBest3 = cursor.getInt(cursor.getColumnIndex("Player3Points"));
                            }

                        } while (cursor.moveToNext());
                    } else {
                        cursor.close();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl4Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};
            try {
                cursor = mSQLiteDatabase.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl4Name != ?", new String[]{GameType, "-", "1", "NULL"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getInt(cursor.getColumnIndex("Player4Scores")) > ScoresBest4) {
                                ScoresBest4 = cursor.getInt(cursor.getColumnIndex("Player4Scores"));
                                P4Name = cursor.getString(cursor.getColumnIndex("Pl4Name"));
                                Data4 = cursor.getString(cursor.getColumnIndex("DataHist"));
                                PointsBest4 = cursor.getInt(cursor.getColumnIndex("Player4Points"));
                            }

                        } while (cursor.moveToNext());
                    } else {
                        cursor.close();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl5Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};
            try {
                cursor = mSQLiteDatabase.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl5Name != ?", new String[]{GameType, "-", "1", "NULL"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getInt(cursor.getColumnIndex("Player5Scores")) > ScoresBest5) {
                                ScoresBest5 = cursor.getInt(cursor.getColumnIndex("Player5Scores"));
                                P5Name = cursor.getString(cursor.getColumnIndex("Pl5Name"));
                                Data5 = cursor.getString(cursor.getColumnIndex("DataHist"));
                                PointsBest5 = cursor.getInt(cursor.getColumnIndex("Player5Points"));
                            }

                        } while (cursor.moveToNext());
                    } else {
                        cursor.close();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl6Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};
            try {
                cursor = mSQLiteDatabase.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl6Name != ?", new String[]{GameType, "-", "1", "NULL"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getInt(cursor.getColumnIndex("Player6Scores")) > ScoresBest6) {
                                ScoresBest6 = cursor.getInt(cursor.getColumnIndex("Player6Scores"));
                                P6Name = cursor.getString(cursor.getColumnIndex("Pl6Name"));
                                Data6 = cursor.getString(cursor.getColumnIndex("DataHist"));
                                PointsBest6 = cursor.getInt(cursor.getColumnIndex("Player6Points"));
                            }

                        } while (cursor.moveToNext());
                    } else {
                        cursor.close();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        // The database is closed before the merge, which works only on the fields.
        mSQLiteDatabase.close();

        // getMax finds the top of the six bests; the checks below copy that seat's values into the
        // seat-1 fields that checkRank and the display read.
        int[] scores = {ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6};
        int maxScore = getMax(scores);

        // The checks run in seat order with no else, so on a tie the highest-numbered seat wins.
        // Example: bests 120, 150, 150, 0, 0, 0 give 150; seat 2 is copied, then seat 3 overwrites
        // it. If only seat 1 holds the maximum, no check runs and its values stay.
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

        // checkRank reads the merged ScoresBest, so it has to follow the merge.
        checkRank();

        // 0 means no row beat the starting value of 0, so - is shown.
        if (ScoresBest != 0) {
            // For the Scores game the line is name, score and date in parentheses; for other games
            // the row's points follow the score after a slash, as in name - 540/12 (date).
            if (GameType.equals("Scores")){

                best_pl.setText(PlName + "  -  " + ScoresBest + "      (" + Data + ")");

            } else {
                best_pl.setText(PlName + "  -  " + ScoresBest + "/" + PointsBest + "      (" + Data + ")");

            }

        } else {best_pl.setText("-");}

        }

    /**
     * Linear scan keeping the largest value seen. It reads element 0 first, so an empty array
     * throws ArrayIndexOutOfBoundsException; ReadRecord always passes six values. Example: {3, 9,
     * 9, 1} returns 9.
     */
    public static int getMax(int[] inputArray){
        int maxValue = inputArray[0];
        for(int i=1;i < inputArray.length;i++){
            if(inputArray[i] > maxValue){
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

        /**
         * Reads the Game column of the first row of myGame into game. It then picks
         * Double_Training_table when CommonCostants.validateDSectorGame accepts the game and
         * Training_table otherwise, and derives GameType through CommonCostants.trainingGameType.
         * For the Scores game it hides the second row of every seat.
         */
        void readGame() {

            mMyDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            String name = "myGame";
            // No selection or order is given, so the first row the query returns supplies the
            // game.
            Cursor cursor = db.query(name, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                int gameColIndex = cursor.getColumnIndex("Game");
                game = cursor.getString(gameColIndex);
            } else {
                cursor.close();
            }
            cursor.close();
            db.close();

            // Training_table is the default; only a game accepted by the double-sector check
            // switches to the other table.
            table = "Training_table";
            if (CommonCostants.validateDSectorGame(game)){
                table = "Double_Training_table";
            }

            // GameType is what all later queries filter on, while game itself is checked only
            // below and in the table choice.
            GameType = CommonCostants.trainingGameType(game);

            // This compares game, the raw value from myGame, not the derived GameType.
            if (game.equals("Scores")) {
                linear12.setVisibility(View.GONE);
                linear22.setVisibility(View.GONE);
                linear32.setVisibility(View.GONE);
                linear42.setVisibility(View.GONE);
                linear52.setVisibility(View.GONE);
                linear62.setVisibility(View.GONE);
            }
        }

    @Override
    public void onPause() {
        super.onPause();
    }



    public void onClick(View view) {

    }
}
