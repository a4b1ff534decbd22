/*
 * Shows a statistics tab for x01 darts games. It reads the last row of the SQLite table x01_table
 * to learn the game type, the modes and the player names, then scans every matching row since the
 * last history reset to build score-range counts, averages, checkout figures, leg lengths and set
 * totals. onCreateView binds the views and does a first read on the UI thread. Each time the tab
 * becomes visible, BuildArrayTask repeats the read and the aggregation on a worker thread, then
 * writes the resulting strings into the views on the UI thread. The fields carry results between
 * those steps, so statcalcNew must finish before buildTableDynamicly runs.
 */
package com.bramevan.x01;

import android.app.ProgressDialog;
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
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.Constants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * All statistics live in instance fields rather than locals because they are computed in
 * BuildArrayTask.doInBackground and read later by buildTableDynamicly on the UI thread; every
 * counter is reset at the top of statcalcNew, so a rerun never adds to old totals.
 */
public class TabFragment2_x01 extends Fragment {

    TextView  Player1, Player2;
    TextView Plcount, Pl1count, Pl2count;
    TextView totals;
    TextView average9, average9Pl1, average9Pl2, average, averages, averagePl1, averagePl2;

    TextView highout, highout1, highout2;
    TextView bestleg, bestleg1, bestleg2;
    TextView avgleg, avgleg1, avgleg2;
    TextView worstleg, worstleg1, worstleg2;
    TextView breaks, breaks1, breaks2;
    LinearLayout linearLWins;


    TextView checkPl1, checkPl2, check, checkPl1_a, checkPl2_a, check_a;
    TextView checkPl1100, checkPl2100, check100;

    FrameLayout win9Pl1, win9Pl2, win9;
    FrameLayout win13Pl1, win13Pl2, win13;
    FrameLayout win16Pl1, win16Pl2, win16;
    FrameLayout win19Pl1, win19Pl2, win19;
    FrameLayout win22Pl1, win22Pl2, win22;

    TextView winningLegs, win0Pl1T, win0Pl2T, win0T, win9Pl1T, win9Pl2T, win9T,
            win13Pl1T, win13Pl2T, win13T, win16Pl1T, win16Pl2T, win16T, win19Pl1T, win19Pl2T, win19T,
            win22Pl1T, win22Pl2T, win22T;

    TextView pl120m;
    TextView pl220m;
    TextView pl120p;
    TextView pl220p;
    TextView pl140;
    TextView pl240;
    TextView pl60;
    TextView pl160;
    TextView pl260;
    TextView pl80;
    TextView pl180;
    TextView pl280;
    TextView pl100;
    TextView pl1100;
    TextView pl2100;
    TextView pl1140;
    TextView pl2140;
    TextView pl170;
    TextView pl1170;
    TextView pl2170;
    TextView pla180;
    TextView pl1180;
    TextView pl2180;

    LinearLayout Lin1, Lin2, Lin3, Lin4, Lin5, Lin6, Lin7, Lin8, Lin9, Lin10, Lin11, Lin12, Lin13, Lin14,
    Lin15, Lin16, Lin17, Lin18, Lin19, Lin195, Lin21, Lin22, Lin23, Lin24, Lin25,
    Lin34, Lin36, Lin38, Lin05;


    /**
     * Display strings prepared by statcalcNew; each is "-" when its source count is zero or its
     * starting value is untouched, so buildTableDynamicly can copy them straight into the views.
     */
    String AveragePl1_str, AveragePl2_str, Average9Pl1_str, Average9Pl2_str, HighoutValue1_str, HighoutValue2_str, Ar1Num_str,
    Ar1WNum_str, Ar2Num_str, Ar2WNum_str, Avg1Num_str, Avg2Num_str, CheckPl1_str, CheckPl1_a_str,
    CheckPl2_str, CheckPl2_a_str, CheckPl1100_str, CheckPl2100_str, sum3_8pl1_str, sum9_12pl1_str, sum13_15pl1_str, sum16_18pl1_str,
    sum19_21pl1_str, sum22pl1_str, sum3_8pl2_str, sum9_12pl2_str, sum13_15pl2_str, sum16_18pl2_str,
    sum19_21pl2_str, sum22pl2_str;

    /**
     * Set and leg counts are read as text from the last matching row; Pl1CountSet being null or
     * "-" means the game has no sets, which switches buildTableDynamicly to plain leg counts.
     */
    String Pl1CountSet, Pl2CountSet, Pl1Count, Pl2Count;
    /**
     * Leg totals summed over all sets, shown in parentheses after the set score; reset to zero
     * before each summing pass.
     */
    int Pl1CountInt = 0, Pl2CountInt = 0;

    TextView textviewDate;
    View v;
    /**
     * Read from the mysettings preference compLvl2_state at the end of onCreateView (default "4"),
     * and appended to the second partner's initial when the last game had Pair = 1 and Comp = 1.
     */
    int compLvl2 = 4;
    int doubles = 0;
    /**
     * Copied from CheckOutMode of the last row: 1 turns on the double-attempt sums and
     * percentages, while 0 prints "- - -" and hides Lin19 and Lin195.
     */
    int checkoutmode = 0;
    /**
     * Copied from DO of the last row; 1 labels the checkout row with the checkout string, any
     * other value with the singleout string.
     */
    int exitDO = 1;
    /**
     * GameType of the last row; it filters the statistics query, and a value above 301 hides Lin05
     * and leaves the 3–8 leg-length strings unset.
     */
    int gameType = 0;
    int numberGame;
    /**
     * Per-player tallies of Player1ArrNum / Player2ArrNum ranges (3–8, 9–12, 13–15, 16–18, 19–21,
     * 22 and up) on rows where that player's DoubleIn is 1, plus the count of such rows whose
     * score was 100 or more.
     */
    int  sum3_8pl1 =0, sum3_8pl2 =0, sum9_12pl1=0, sum9_12pl2=0,
            sum13_15pl1 =0, sum13_15pl2 =0,
                sum16_18pl1=0, sum16_18pl2=0,
                    sum19_21pl1 =0, sum19_21pl2 =0,
                     sum22pl1 =0, sum22pl2 =0,
                    over100pl1 = 0, over100pl2=0;
    /**
     * Counts rows where the other player began the leg (BeginLeg 2 for player 1, 1 for player 2)
     * and this player's DoubleIn is 1.
     */
    int break1, break2;
    /**
     * Scores of 100 or more from rows with DoubleIn set, kept in row order and shown
     * comma-separated, e.g. [121, 100] becomes "121, 100".
     */
    private List<String> checkOver100pl1;  private List<String> checkOver100pl2;

    /**
     * Formatted once, when the fragment is instantiated; the string becomes part of the shared PNG
     * file name, so every share from one instance writes to the same file.
     */
    DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
    String Player1In = "Player1In";


    /**
     * Score-range counters per visit score, suffix 1 for player 1 and 2 for player 2: 201m counts
     * 0–19, 201p 20–39, 401 40–59, 601 60–79, 801 80–99, 1001 100–139, 1401 140–169, 1701 170–179
     * and 1801 exactly 180.
     */
    int Numb201m, Numb201p, Numb401, Numb601, Numb801, Numb1001, Numb1401, Numb1701, Numb1801, Numb202m, Numb202p,
      Numb402, Numb602, Numb802, Numb1002, Numb1402, Numb1702, Numb1802;
    /**
     * Ar1Num starts at 10000 and is lowered to the smallest ArrNum on a DoubleIn row; Ar1WNum
     * starts at 0 and is raised to the largest. Untouched starting values mean no such row and
     * print as "-". HighoutValue is the largest score on such a row.
     */
    int HighoutValue1, HighoutValue2, Ar1Num, Ar2Num, Ar1WNum, Ar2WNum;
    double Avg1Num, Avg2Num;
    /**
     * Static, so the last rounded three-dart averages are shared by every instance of this class
     * in the process.
     */
    static double Average1, Average2;
    MyDBHelper myDBHelper;
    Context appContext;

    public static final String compLvl2_state = "compLvl2_state_x01";
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences mSettings, sharedpreferences;

    int mColorAccent, mColorAccent2, mColorAccentDart, mColorBackground, mColorBegin, mColorBeginNo, mColorFilter,
            mColorPrimary, mColorPrimary2, mColorPrimaryDark, mColorPrimaryLight, mColorPrimarySText,
            mColorPrimaryText, mColorSecondaryText;
    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01, mDialog_choose_theme;
    Drawable mSelector_x01;
    View mSelector_x01V;


    LinearLayout idForSaveView;
    /**
     * Static names written by readDateAndGameType; in doubles they are rewritten to initials, so
     * the full names are gone until the next read.
     */
    static String Pl1Name, Pl2Name, Pl12Name, Pl22Name, currentDate;
    /**
     * dateCurrent is the Data of the last row and dateLowHist the Data of the last row with
     * histClearOn = 1; together they bound the BETWEEN filter in statcalcNew. dateCurrentHist is
     * only displayed.
     */
    String dateCurrentHist, dateCurrent, dateLowHist;
    int comp, complvl;
    private static final String TAG = "myLogs";   private String GameType;
    private ProgressDialog dialog;
    ProgressBar progressBar;   FrameLayout frame, framePl1, framePl2;
     ScrollView scrollV;
    /**
     * Version passed to every MyDBHelper built here, copied from the helper's static field when
     * the instance is created.
     */
    int dbVer = MyDBHelper.dbVer;

    /**
     * Selection and arguments shared by every query; each is overwritten right before its query,
     * so its value matters only for the query that follows.
     */
    String whereClause; String[] whereArgs;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The last row is read before inflating so that gameType is known for the Lin05 decision
        // below; this first read runs on the UI thread.
        appContext = getActivity().getApplicationContext();
        readDateAndGameType();
        v = inflater.inflate(R.layout.tab_fragment_2_x01_hist, container, false);
        // Needed for onCreateOptionsMenu to be called, which adds the share and show60 items.
        setHasOptionsMenu(true);
        scrollV = (ScrollView) v.findViewById(R.id.scrollV);

        textviewDate = (TextView) v.findViewById(R.id.date);
        framePl1 = (FrameLayout) v.findViewById(R.id.framePl1);
        framePl2 = (FrameLayout) v.findViewById(R.id.framePl2);
        frame = (FrameLayout) v.findViewById(R.id.frame);
        pl120m = (TextView) v.findViewById(R.id.pl120m);
        pl220m = (TextView) v.findViewById(R.id.pl220m);
        pl120p = (TextView) v.findViewById(R.id.pl120p);
        pl220p = (TextView) v.findViewById(R.id.pl220p);
        pl140 = (TextView) v.findViewById(R.id.pl140);
        pl240 = (TextView) v.findViewById(R.id.pl240);
        pl60 = (TextView) v.findViewById(R.id.six);
        pl160 = (TextView) v.findViewById(R.id.pl160);
        pl260 = (TextView) v.findViewById(R.id.pl260);
        pl80 = (TextView) v.findViewById(R.id.eight);
        pl180 = (TextView) v.findViewById(R.id.pl180);
        pl280 = (TextView) v.findViewById(R.id.pl280);
        pl100 = (TextView) v.findViewById(R.id.hund);
        pl1100 = (TextView) v.findViewById(R.id.pl1100);
        pl2100 = (TextView) v.findViewById(R.id.pl2100);
        pl1140 = (TextView) v.findViewById(R.id.pl1140);
        pl2140 = (TextView) v.findViewById(R.id.pl2140);
        pl170 = (TextView) v.findViewById(R.id.hundseven);
        pl1170 = (TextView) v.findViewById(R.id.pl1170);
        pl2170 = (TextView) v.findViewById(R.id.pl2170);
        pla180 = (TextView) v.findViewById(R.id.hundeight);
        pl1180 = (TextView) v.findViewById(R.id.pl1180);
        pl2180 = (TextView) v.findViewById(R.id.pl2180);
        Player1 = (TextView) v.findViewById(R.id.Player1);
        Player2 = (TextView) v.findViewById(R.id.Player2);
        Plcount = (TextView) v.findViewById(R.id.Plcount);
        Pl1count = (TextView) v.findViewById(R.id.Pl1count);
        Pl2count = (TextView) v.findViewById(R.id.Pl2count);

        totals = (TextView) v.findViewById(R.id.Totals);
        average9 = (TextView) v.findViewById(R.id.average9);
        average9Pl1 = (TextView) v.findViewById(R.id.average9Pl1);
        average9Pl2 = (TextView) v.findViewById(R.id.average9Pl2);
        average = (TextView) v.findViewById(R.id.average);
        averages = (TextView) v.findViewById(R.id.averages);
        averagePl1 = (TextView) v.findViewById(R.id.averagePl1);
        averagePl2 = (TextView) v.findViewById(R.id.averagePl2);
        highout = (TextView) v.findViewById(R.id.highout);
        highout1 = (TextView) v.findViewById(R.id.highout1);
        highout2 = (TextView) v.findViewById(R.id.highout2);
        bestleg = (TextView) v.findViewById(R.id.bestleg);
        bestleg1 = (TextView) v.findViewById(R.id.bestleg1);
        bestleg2 = (TextView) v.findViewById(R.id.bestleg2);
        avgleg = (TextView) v.findViewById(R.id.finish);
        avgleg1 = (TextView) v.findViewById(R.id.finishPl1);
        avgleg2 = (TextView) v.findViewById(R.id.finishPl2);
        worstleg = (TextView) v.findViewById(R.id.worstleg);
        worstleg1 = (TextView) v.findViewById(R.id.worstleg1);
        worstleg2 = (TextView) v.findViewById(R.id.worstleg2);
        breaks = (TextView) v.findViewById(R.id.breaks);
        breaks1 = (TextView) v.findViewById(R.id.breaks1);
        breaks2 = (TextView) v.findViewById(R.id.breaks2);

        checkPl1 = (TextView) v.findViewById(R.id.checkPl1);
        checkPl2 = (TextView) v.findViewById(R.id.checkPl2);
        check = (TextView) v.findViewById(R.id.check);

        checkPl1_a = (TextView) v.findViewById(R.id.checkPl1_a);
        checkPl2_a = (TextView) v.findViewById(R.id.checkPl2_a);
        check_a = (TextView) v.findViewById(R.id.check_a);
        checkPl1100 = (TextView) v.findViewById(R.id.checkPl1100);
        checkPl2100 = (TextView) v.findViewById(R.id.checkPl2100);
        check100 = (TextView) v.findViewById(R.id.check100);

        win9Pl1 = (FrameLayout) v.findViewById(R.id.win9Pl1);
        win9Pl2 = (FrameLayout) v.findViewById(R.id.win9Pl2);
        win9 = (FrameLayout) v.findViewById(R.id.win9);
        win13Pl1 = (FrameLayout) v.findViewById(R.id.win13Pl1);
        win13Pl2 = (FrameLayout) v.findViewById(R.id.win13Pl2);
        win13 = (FrameLayout) v.findViewById(R.id.win13);
        win16Pl1 = (FrameLayout) v.findViewById(R.id.win16Pl1);
        win16Pl2 = (FrameLayout) v.findViewById(R.id.win16Pl2);
        win16 = (FrameLayout) v.findViewById(R.id.win16);
        win19Pl1 = (FrameLayout) v.findViewById(R.id.win19Pl1);
        win19Pl2 = (FrameLayout) v.findViewById(R.id.win19Pl2);
        win19 = (FrameLayout) v.findViewById(R.id.win19);
        win22Pl1 = (FrameLayout) v.findViewById(R.id.win22Pl1);
        win22Pl2 = (FrameLayout) v.findViewById(R.id.win22Pl2);
        win22 = (FrameLayout) v.findViewById(R.id.win22);
        linearLWins = (LinearLayout) v.findViewById(R.id.linearLWins);
        Lin1 = (LinearLayout) v.findViewById(R.id.Lin1);
        Lin2 = (LinearLayout) v.findViewById(R.id.Lin2);
        Lin3 = (LinearLayout) v.findViewById(R.id.Lin3);
        Lin4 = (LinearLayout) v.findViewById(R.id.Lin4);
        Lin5 = (LinearLayout) v.findViewById(R.id.Lin5);
        Lin6 = (LinearLayout) v.findViewById(R.id.Lin6);
        Lin7 = (LinearLayout) v.findViewById(R.id.Lin7);
        Lin8 = (LinearLayout) v.findViewById(R.id.Lin8);
        Lin9 = (LinearLayout) v.findViewById(R.id.Lin9);
        Lin10 = (LinearLayout) v.findViewById(R.id.Lin10);
        Lin11 = (LinearLayout) v.findViewById(R.id.Lin11);
        Lin12 = (LinearLayout) v.findViewById(R.id.Lin12);
        Lin13 = (LinearLayout) v.findViewById(R.id.Lin13);
        Lin14 = (LinearLayout) v.findViewById(R.id.Lin14);
        Lin15 = (LinearLayout) v.findViewById(R.id.Lin15);
        Lin16 = (LinearLayout) v.findViewById(R.id.Lin16);
        Lin17 = (LinearLayout) v.findViewById(R.id.Lin17);
        Lin18 = (LinearLayout) v.findViewById(R.id.Lin18);
        Lin19 = (LinearLayout) v.findViewById(R.id.Lin19);
        Lin195 = (LinearLayout) v.findViewById(R.id.Lin195);
        Lin05 = (LinearLayout) v.findViewById(R.id.Lin05);
        Lin21 = (LinearLayout) v.findViewById(R.id.Lin21);
        Lin22 = (LinearLayout) v.findViewById(R.id.Lin22);
        Lin23 = (LinearLayout) v.findViewById(R.id.Lin23);
        Lin24 = (LinearLayout) v.findViewById(R.id.Lin24);
        Lin25 = (LinearLayout) v.findViewById(R.id.Lin25);
        Lin34 = (LinearLayout) v.findViewById(R.id.Lin34);
        Lin36 = (LinearLayout) v.findViewById(R.id.Lin36);
        Lin38 = (LinearLayout) v.findViewById(R.id.Lin38);

        winningLegs = (TextView) v.findViewById(R.id.winningLegs);
        win0Pl1T = (TextView) v.findViewById(R.id.win0Pl1T);
        win0Pl2T = (TextView) v.findViewById(R.id.win0Pl2T);
        win0T = (TextView) v.findViewById(R.id.win0T);
        win9Pl1T = (TextView) v.findViewById(R.id.win9Pl1T);
        win9Pl2T = (TextView) v.findViewById(R.id.win9Pl2T);
        win9T = (TextView) v.findViewById(R.id.win9T);
        win13Pl1T = (TextView) v.findViewById(R.id.win13Pl1T);
        win13Pl2T = (TextView) v.findViewById(R.id.win13Pl2T);
        win13T = (TextView) v.findViewById(R.id.win13T);
        win16Pl1T = (TextView) v.findViewById(R.id.win16Pl1T);
        win16Pl2T = (TextView) v.findViewById(R.id.win16Pl2T);
        win16T = (TextView) v.findViewById(R.id.win16T);
        win19Pl1T = (TextView) v.findViewById(R.id.win19Pl1T);
        win19Pl2T = (TextView) v.findViewById(R.id.win19Pl2T);
        win19T = (TextView) v.findViewById(R.id.win19T);
        win22Pl1T = (TextView) v.findViewById(R.id.win22Pl1T);
        win22Pl2T = (TextView) v.findViewById(R.id.win22Pl2T);
        win22T = (TextView) v.findViewById(R.id.win22T);

        idForSaveView = (LinearLayout) v.findViewById(R.id.idForSaveView);

        // Created once per view; statcalcNew clears them before each pass rather than replacing
        // them.
        checkOver100pl1 = new ArrayList<String>(); checkOver100pl2 = new ArrayList<String>();
        // sv refers to the same ScrollView as scrollV; both share methods read it.
        sv = (ScrollView) v.findViewById(R.id.scrollV);

        // Applies the show60 and checkoutmode visibility at once, using the checkoutmode just
        // read, before the first background pass.
        buildView60();
        // Games above 301 hide Lin05; statcalcNew likewise leaves the 3–8 strings unset for them.
        if (gameType > 301) { layoutParams_No_501();}
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // compLvl2 is loaded here, after readDateAndGameType has already built the names, so this
        // first read uses the field's earlier value; the read inside BuildArrayTask sees the
        // loaded one. parseInt throws if the stored string is not a number.
        compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state, "4"));

        return v;
    }

    /**
     * Called only when gameType exceeds 301; nothing in this class shows Lin05 again for this
     * view.
     */
    void layoutParams_No_501() {
        Lin05.setVisibility(View.GONE);
    }

    /**
     * Opens a new MyDBHelper, takes the last row of x01_table as the current game and the last row
     * flagged histClearOn = 1 as the lower date bound, and stores both in fields. It runs on the
     * UI thread from onCreateView and again on a worker thread from BuildArrayTask.
     */
    void readDateAndGameType() {
        myDBHelper = new MyDBHelper(appContext, dbVer);
            SQLiteDatabase mydb = myDBHelper.getWritableDatabase();

        Cursor c = null;
        try
        {
            // No selection or ordering, so "last" means last in the order SQLite returns the rows.
            c = mydb.query("x01_table", null, null, null, null, null, null);
            if (c.moveToFirst()) {
                // If the table is empty, none of these fields change and their earlier or default
                // values stay in force.
                c.moveToLast();  dateCurrent = c.getString(c.getColumnIndex("Data"));
                dateCurrentHist =  c.getString(c.getColumnIndex("DataHist"));
                gameType = c.getInt(c.getColumnIndex("GameType"));
                checkoutmode = c.getInt(c.getColumnIndex("CheckOutMode"));
                exitDO = c.getInt(c.getColumnIndex("DO"));
                doubles = c.getInt(c.getColumnIndex("Pair"));
                Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                // Pair = 1 means two names per side, so each side becomes the first letters of
                // both partners: Pl1Name "Red" and Pl12Name "Blue" give "R / B". substring(0, 1)
                // throws on an empty name.
                if (doubles == 1) {
                    Pl12Name = c.getString(c.getColumnIndex("Pl12Name"));
                    Pl22Name = c.getString(c.getColumnIndex("Pl22Name"));
                    comp = c.getInt(c.getColumnIndex("Comp"));
                    complvl = c.getInt(c.getColumnIndex("CompLevel"));
                    if (comp == 0) {
                        Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                        Pl2Name = Pl2Name.substring(0, 1) + " / " + Pl22Name.substring(0, 1);
                    } if (comp == 1) {
                        // With Comp = 1 the second side also gets levels appended: with complvl 3
                        // and compLvl2 4, the names "Gold" and "Iron" give "G3 / I4".
                        Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                        Pl2Name = Pl2Name.substring(0, 1) + complvl + " / " + Pl22Name.substring(0, 1) + compLvl2;
                    }
                }
            }

            // A second query over the same table; only the Data of its last row is kept.
            c.close();
            whereClause = "histClearOn = ?"; whereArgs = new String[]{"1"};
            c = mydb.query("x01_table", null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                // If no row carries the flag, dateLowHist keeps whatever it held before.
                dateLowHist = c.getString(c.getColumnIndex("Data"));
            } else c.close();

        }
        finally
        {
            // всегда закрываем курсор после чтения
            if (c != null)
                c.close();
        }


        mydb.close();
    }

    /**
     * Pager adapters call this when the tab changes; if the tab becomes visible while already
     * resumed, onResume is called again so the statistics are rebuilt.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the rebuild for a tab that is resumed but off screen, so only the visible tab
        // queries the database.
        if (!getUserVisibleHint()) {
            return;
        }
        // A new task each time, since an AsyncTask instance can be executed only once.
        new BuildArrayTask().execute();

    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem show60menuItem = menu.findItem(R.id.action_show60);
        // The checkmark follows Constants.show60, which must be non-null here because equals is
        // called on it.
        if (Constants.show60.equals("1"))
            show60menuItem.setChecked(true);
        else show60menuItem.setChecked(false);
    }

    /**
     * Scrolls down, then waits 600 ms on the main thread before capturing, giving the scroll time
     * to run; the bitmap is sized to the scroll view's whole first child, not just the visible
     * area.
     */
    private void shareImageNew() {

        sv.smoothScrollBy(0, sv.getBottom());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Height is passed before width to match the parameter order of
                // getBitmapFromView(View, int, int).
                Bitmap newBitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());

                Uri uri = getmageToShare(newBitmap);
                if (uri == null) return;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a quality-100 PNG into the external cache directory and wraps it in a
     * content Uri through FileProvider; on any exception it shows the message in a toast and
     * returns null.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            // The name joins app_name_x01, currentDateSimp and statist with underscores, so
            // repeated shares from one instance overwrite one file.
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_"
                    + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority must match a FileProvider declared for the app, and the file's
            // directory must be one of its configured paths, otherwise getUriForFile throws and
            // the catch below handles it.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
        }
        catch (Exception e)
        {
            // Prefixing an empty string turns a null message into "null" instead of failing inside
            // the toast.
            Toast.makeText(getActivity().getApplicationContext(), ""+e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Renders a view onto a new ARGB_8888 bitmap of the given size, painting the view's background
     * first, or white when it has none, so transparent areas do not stay transparent in the PNG.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);

        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Assigned in onCreateView; both share methods scroll and capture through it.
     */
    ScrollView sv;

    void shareImage() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        sv.smoothScrollBy(0, sv.getBottom());
        Bitmap newBitmap = getBitmapFromView(  idForSaveView);
        try {
            // Save bitmap to external cache directory
            File cachePath = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_"
                    + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream outputStream = new FileOutputStream(cachePath);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            cachePath.setReadable(true, false);

            //share
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(cachePath);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share image via"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // After starting the delayed capture, control falls through to the superclass
                // return.
                shareImageNew();
                break;
            case R.id.action_show60:
                // The item is checkable, so its state is flipped by hand and then copied into
                // Constants.show60 as "1" or "0".
                item.setChecked(!item.isChecked());
                if (item.isChecked()) Constants.show60 = "1";
                else Constants.show60 = "0";
                saveShow60();
                // Persists the new value first, then reapplies row visibility so the change shows
                // at once.
                buildView60();
                return true;

        }
        return super.onOptionsItemSelected(item);


    }

    /**
     * Same rendering as the sized overload but uses the view's current width and height; a view
     * not yet laid out has size 0, and createBitmap throws for that.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas); else canvas.drawColor(Color.WHITE); view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Copies the strings and counters left by statcalcNew into the views; it must run on the UI
     * thread and after statcalcNew, which BuildArrayTask.onPostExecute ensures.
     */
    void buildTableDynamicly() {
        if (exitDO == 1 )
            check.setText(getActivity().getResources().getText(R.string.checkout));
        else check.setText(getActivity().getResources().getText(R.string.singleout));
        textviewDate.setText(dateCurrentHist);
        averagePl1.setText(AveragePl1_str);
        averagePl2.setText(AveragePl2_str);
        pl120m.setText(String.valueOf(Numb201m));
        pl120p.setText(String.valueOf(Numb201p));
        pl140.setText(String.valueOf(Numb401));
        pl160.setText(String.valueOf(Numb601));
        pl180.setText(String.valueOf(Numb801));
        pl1100.setText(String.valueOf(Numb1001));
        pl1140.setText(String.valueOf(Numb1401));
        pl1170.setText(String.valueOf(Numb1701));
        pl1180.setText(String.valueOf(Numb1801));
        pl220m.setText(String.valueOf(Numb202m));
        pl220p.setText(String.valueOf(Numb202p));
        pl240.setText(String.valueOf(Numb402));
        pl260.setText(String.valueOf(Numb602));
        pl280.setText(String.valueOf(Numb802));
        pl2100.setText(String.valueOf(Numb1002));
        pl2140.setText(String.valueOf(Numb1402));
        pl2170.setText(String.valueOf(Numb1702));
        pl2180.setText(String.valueOf(Numb1802));
        // Without sets the leg counts are shown as text; with sets the header switches to sets_won
        // and each cell reads set count plus leg total, e.g. "2 (7)".
        if (Pl1CountSet == null || Pl1CountSet.equals("-")) {
            Pl1count.setText(Pl1Count);
            Pl2count.setText(Pl2Count);
        } else {
            Plcount.setText(getActivity().getResources().getText(R.string.sets_won));
            Pl1count.setText(Pl1CountSet + " ("+String.valueOf(Pl1CountInt)+")");
            Pl2count.setText(Pl2CountSet + " ("+String.valueOf(Pl2CountInt)+")");
        }
        average9Pl1.setText(Average9Pl1_str);
        average9Pl2.setText(Average9Pl2_str);
        checkPl1.setText(CheckPl1_str);
        checkPl2.setText(CheckPl2_str);
        checkPl1_a.setText(CheckPl1_a_str);
        checkPl2_a.setText(CheckPl2_a_str);
        win0Pl1T.setText(sum3_8pl1_str);
        win9Pl1T.setText(sum9_12pl1_str);
        win13Pl1T.setText(sum13_15pl1_str);
        win16Pl1T.setText(sum16_18pl1_str);
        win19Pl1T.setText(sum19_21pl1_str);
        win22Pl1T.setText(sum22pl1_str);
        win0Pl2T.setText(sum3_8pl2_str);
        win9Pl2T.setText(sum9_12pl2_str);
        win13Pl2T.setText(sum13_15pl2_str);
        win16Pl2T.setText(sum16_18pl2_str);
        win19Pl2T.setText(sum19_21pl2_str);
        win22Pl2T.setText(sum22pl2_str);
        checkPl1100.setText(CheckPl1100_str);
        checkPl2100.setText(CheckPl2100_str);
        breaks1.setText(String.valueOf(break1));
        breaks2.setText(String.valueOf(break2));
        highout1.setText(HighoutValue1_str);
        highout2.setText(HighoutValue2_str);
        bestleg1.setText(Ar1Num_str);
        bestleg2.setText(Ar2Num_str);
        worstleg1.setText(Ar1WNum_str);
        worstleg2.setText(Ar2WNum_str);
        avgleg1.setText(Avg1Num_str);
        avgleg2.setText(Avg2Num_str);
        Player1.setText(Pl1Name);
        Player2.setText(Pl2Name);
    }

    /**
     * Gathers every row of this game type whose Stat and Hist are "-" and whose Data lies from
     * dateLowHist to dateCurrent, folds each row into the counters, and turns the totals into
     * display strings. If sets are in play, a second loop sums leg counts per set from rows with
     * Hist = 1. It needs readDateAndGameType to have set gameType, checkoutmode and both dates
     * first.
     */
    void statcalcNew() {
        try {
            myDBHelper = new MyDBHelper(appContext, dbVer);
            // подключаемся к БД
            SQLiteDatabase mydb = myDBHelper.getWritableDatabase();

            // BETWEEN is inclusive at both ends, so rows dated exactly dateLowHist or dateCurrent
            // are counted.
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(dateLowHist), String.valueOf(dateCurrent)};
            String[] columnsSelect = {"Player1In", "Player2In", "Player1ArrNum", "Player2ArrNum",
                    "Player1ArrNumStep", "Player2ArrNumStep","Player1CountSet", "Player2CountSet", "Player1Count", "Player2Count",
                    "DoubleIn1", "DoubleIn2", "BeginLeg", "DoubleAttempt1", "DoubleAttempt2", "CheckOutMode"};

            Cursor c = null;
            try {
                // The cursor is opened inside the try so the finally below closes it even when
                // aggregation throws.
                c = mydb.query("x01_table", columnsSelect, whereClause, whereArgs, null, null, null);
            Numb201m =0; Numb201p=0; Numb401 = 0; Numb601 = 0; Numb801 = 0;
            Numb1001 = 0; Numb1401 = 0; Numb1701 = 0; Numb1801 = 0; Numb202m =0; Numb202p=0;
            Numb402 = 0; Numb602 = 0; Numb802 = 0; Numb1002 = 0; Numb1402 = 0; Numb1702 = 0;
            Numb1802 = 0; sum3_8pl1 =0; sum3_8pl2 =0; sum9_12pl1=0; sum9_12pl2=0;
                sum13_15pl1 =0; sum13_15pl2 =0; sum16_18pl1=0; sum16_18pl2=0; sum19_21pl1 =0; sum19_21pl2 =0;
                sum22pl1 =0; sum22pl2 =0; over100pl1 = 0; over100pl2=0;
            if (checkOver100pl1.size() > 0) checkOver100pl1.clear(); if (checkOver100pl2.size() > 0) checkOver100pl2.clear();
            // Starting values: 10000 for the best leg so any real value is smaller, and 0 for the
            // worst leg and the high finish so any real value is larger.
            break1 = 0; break2 = 0; HighoutValue1 = 0; HighoutValue2 = 0; Ar1Num = 10000; Ar2Num = 10000;
                Ar1WNum = 0; Ar2WNum = 0; Avg1Num =0; Avg2Num=0;
            double Scorer1sum =0.0, Scorer2sum =0.0,
                    Scorer1Nine_sum =0.0, Scorer2Nine_sum =0.0,
                    doubleIn1_sum =0.0, doubleIn1Div=0.0, doubleIn2_sum =0.0, doubleIn2Div=0.0;
                // DoubleAttempt1Inner and DoubleAttempt2Inner count successes, to set against the
                // attempt sums.
                int Scorer1Turn= 0, Scorer2Turn=0, Scorer1NineTurn=0, Scorer2NineTurn=0, DoubleAttempt1=0, DoubleAttempt1Inner = 0, DoubleAttempt2=0, DoubleAttempt2Inner = 0;
            if ( c.moveToFirst()) {
                // For each row, a Player1In of 0 or more adds to the score sum, and a positive
                // Player1ArrNumStep adds to the divisor of the three-dart average; the same is
                // done for player 2.
                do {
                    //Player1In
                    if (c.getInt(c.getColumnIndex("Player1In")) >= 0) {Scorer1sum = Scorer1sum +
                            c.getInt(c.getColumnIndex("Player1In")); }
                    if (c.getInt(c.getColumnIndex("Player2In")) >= 0) {Scorer2sum = Scorer2sum +
                            c.getInt(c.getColumnIndex("Player2In")); }
                    if (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0) {Scorer1Turn = Scorer1Turn
                            + c.getInt(c.getColumnIndex("Player1ArrNumStep")) ; }
                    if (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0 ) {Scorer2Turn = Scorer2Turn
                            + c.getInt(c.getColumnIndex("Player2ArrNumStep")) ;}
                    // Rows with ArrNum at most 9 feed the first-nine average, each adding its
                    // score and a fixed 3 to the divisor: three such rows scoring 60, 45 and 100
                    // give 205 over 9, and 205*3/9 = 68.33.
                    if ((c.getInt(c.getColumnIndex("Player1ArrNum")) <= 9 ) &
                            (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0 ) ) { Scorer1Nine_sum = Scorer1Nine_sum +
                            c.getInt(c.getColumnIndex("Player1In")); Scorer1NineTurn = Scorer1NineTurn + 3; }
                    if ((c.getInt(c.getColumnIndex("Player2ArrNum")) <= 9 ) &
                            (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0 ) ) {  Scorer2Nine_sum = Scorer2Nine_sum +
                            c.getInt(c.getColumnIndex("Player2In")); Scorer2NineTurn = Scorer2NineTurn + 3; }

                    // A "-" cell reads as 0 through getInt, because SQLite converts non-numeric
                    // text to 0, so the string check keeps those rows out of the 0–19 count; the
                    // higher ranges need no check because 0 never reaches them.
                    if (((!c.getString(c.getColumnIndex("Player1In")).equals("-")) & (c.getInt(c.getColumnIndex("Player1In")) >= 0)
                            & (c.getInt(c.getColumnIndex("Player1In")) < 20))) {
                        Numb201m++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player1In")) >= 20) & (c.getInt(c.getColumnIndex("Player1In")) < 40)) {
                        Numb201p++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player1In")) >= 40) & (c.getInt(c.getColumnIndex("Player1In")) < 60)) {
                        Numb401++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player1In")) >= 60) & (c.getInt(c.getColumnIndex("Player1In")) < 80)) {
                        Numb601++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player1In")) >= 80) & (c.getInt(c.getColumnIndex("Player1In")) < 100)) {
                        Numb801++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player1In")) >= 100) & (c.getInt(c.getColumnIndex("Player1In")) < 140)) {
                        Numb1001++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player1In")) >= 140) & (c.getInt(c.getColumnIndex("Player1In")) < 170)) {
                        Numb1401++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player1In")) >= 170) & (c.getInt(c.getColumnIndex("Player1In")) < 180)) {
                        Numb1701++;
                    }
                    if (c.getInt(c.getColumnIndex("Player1In")) == 180) {
                        Numb1801++;
                    }
                    if (((!c.getString(c.getColumnIndex("Player2In")).equals("-")) & (c.getInt(c.getColumnIndex("Player2In")) >= 0)
                            & (c.getInt(c.getColumnIndex("Player2In")) < 20))) {
                        Numb202m++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player2In")) >= 20) & (c.getInt(c.getColumnIndex("Player2In")) < 40)) {
                        Numb202p++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player2In")) >= 40) & (c.getInt(c.getColumnIndex("Player2In")) < 60)) {
                        Numb402++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player2In")) >= 60) & (c.getInt(c.getColumnIndex("Player2In")) < 80)) {
                        Numb602++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player2In")) >= 80) & (c.getInt(c.getColumnIndex("Player2In")) < 100)) {
                        Numb802++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player2In")) >= 100) & (c.getInt(c.getColumnIndex("Player2In")) < 140)) {
                        Numb1002++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player2In")) >= 140) & (c.getInt(c.getColumnIndex("Player2In")) < 170)) {
                        Numb1402++;
                    }
                    if ((c.getInt(c.getColumnIndex("Player2In")) >= 170) & (c.getInt(c.getColumnIndex("Player2In")) < 180)) {
                        Numb1702++;
                    }
                    if (c.getInt(c.getColumnIndex("Player2In")) == 180) {
                        Numb1802++;
                    }

                    // Only rows with DoubleIn1 = 1 feed the ArrNum ranges, the 100+ list, and the
                    // best, worst and mean ArrNum; the same rows give the highest finish below.
                    if (c.getInt(c.getColumnIndex("DoubleIn1")) == 1) {
                        // An ArrNum below 3 falls in no range, so such a row still counts toward
                        // best, worst and mean but adds to no range tally.
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 3) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 8)) {
                            sum3_8pl1++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 9) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 12)) {
                            sum9_12pl1++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 13) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 15)) {
                            sum13_15pl1++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 16) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 18)) {
                            sum16_18pl1++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 19) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 21)) {
                            sum19_21pl1++;
                        }
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 22) {
                            sum22pl1++;
                        }
                        // A score of 100 or more is both counted and kept as text for the
                        // comma-separated list.
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 100) {
                            over100pl1++;
                            checkOver100pl1.add(String.valueOf(c.getInt(c.getColumnIndex("Player1In"))));
                        }
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) < Ar1Num) {
                            Ar1Num = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        }
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) > Ar1WNum) {
                            Ar1WNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        }

                        // getDouble keeps the mean in floating point: values 12 and 13 give 12.5
                        // rather than 12.
                        doubleIn1_sum = doubleIn1_sum + c.getDouble(c.getColumnIndex("Player1ArrNum"));
                        doubleIn1Div++;
                    }
                    // Mirrors the player-1 block using the player-2 columns.
                    if (c.getInt(c.getColumnIndex("DoubleIn2")) == 1) {
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 3) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 8)) {
                            sum3_8pl2++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 9) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 12)) {
                            sum9_12pl2++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 13) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 15)) {
                            sum13_15pl2++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 16) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 18)) {
                            sum16_18pl2++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 19) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 21)) {
                            sum19_21pl2++;
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 22) {
                            sum22pl2++;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 100) {
                            over100pl2++;
                            checkOver100pl2.add(String.valueOf(c.getInt(c.getColumnIndex("Player2In"))));
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) < Ar2Num) {
                            Ar2Num = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) > Ar2WNum) {
                            Ar2WNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        }
                        doubleIn2_sum = doubleIn2_sum + c.getDouble(c.getColumnIndex("Player2ArrNum"));
                        doubleIn2Div++;
                    }

                    // When BeginLeg is 2, DoubleIn1 (0 or 1) is added, so player 1's count grows
                    // on each DoubleIn1 row of a leg the other side began; BeginLeg 1 does the
                    // same for player 2.
                    if (c.getInt(c.getColumnIndex("BeginLeg")) == 2) {
                        break1 = break1 + c.getInt(c.getColumnIndex("DoubleIn1"));
                    }
                    if (c.getInt(c.getColumnIndex("BeginLeg")) == 1) {
                        break2 = break2 + c.getInt(c.getColumnIndex("DoubleIn2"));
                    }
                    // Highest finish is the largest score on a row with that player's DoubleIn
                    // set; it stays 0, printed as "-", when there is no such row.
                    if ((c.getInt(c.getColumnIndex("DoubleIn1")) == 1 && (c.getInt(c.getColumnIndex("Player1In")) > HighoutValue1))) {
                        HighoutValue1 = c.getInt(c.getColumnIndex("Player1In"));
                    }

                    if ((c.getInt(c.getColumnIndex("DoubleIn2")) == 1 && (c.getInt(c.getColumnIndex("Player2In")) > HighoutValue2))) {
                        HighoutValue2 = c.getInt(c.getColumnIndex("Player2In"));
                    }

                    // Attempts are summed only on rows of games in checkout mode, with DoubleIn1
                    // reused as the success count, so each DoubleIn1 row adds one success.
                    if (c.getInt(c.getColumnIndex("CheckOutMode")) == 1) {
                        DoubleAttempt1 = DoubleAttempt1 + c.getInt(c.getColumnIndex("DoubleAttempt1"));
                        DoubleAttempt1Inner = DoubleAttempt1Inner + c.getInt(c.getColumnIndex("DoubleIn1"));
                        DoubleAttempt2 = DoubleAttempt2 + c.getInt(c.getColumnIndex("DoubleAttempt2"));
                        DoubleAttempt2Inner = DoubleAttempt2Inner + c.getInt(c.getColumnIndex("DoubleIn2"));
                    }
                } while ( c.moveToNext());
                // set and leg counts are taken from the last row
                if (c.moveToLast()) {
                    // These are read as strings, so a "-" in the last row passes straight through
                    // to the display.
                    Pl1CountSet = c.getString(c.getColumnIndex("Player1CountSet"));
                    Pl2CountSet = c.getString(c.getColumnIndex("Player2CountSet"));
                    Pl1Count = c.getString(c.getColumnIndex("Player1Count"));
                    Pl2Count = c.getString(c.getColumnIndex("Player2Count"));
                } else {
                    c.close();
                    Pl1Count = "0";
                    Pl2Count = "0";
                }
            }
                // three-dart averages
                if(Scorer1Turn == 0) {AveragePl1_str = "-";}
                else{ Average1 = Scorer1sum*3/Scorer1Turn; AveragePl1_str = String.valueOf(Average1 = new BigDecimal(Average1).setScale(2, RoundingMode.HALF_UP).doubleValue());}

                // Three-dart average = score sum × 3 / ArrNumStep total, rounded half-up to two
                // places: 301 points over 16 gives 903/16 = 56.4375, shown as 56.44. A zero
                // divisor prints "-". Player 1 is handled the same way just above.
                if(Scorer2Turn == 0) {AveragePl2_str = "-";}
                else{Average2 = Scorer2sum*3/Scorer2Turn; AveragePl2_str = String.valueOf(Average2=new BigDecimal(Average2).setScale(2, RoundingMode.HALF_UP).doubleValue());}

                // The first-nine averages use the same rounding, dividing by the 3-per-row count
                // gathered in the loop.
                if(Scorer1NineTurn == 0) {Average9Pl1_str = "-";}
                else{ Average9Pl1_str = String.valueOf(new BigDecimal(Scorer1Nine_sum*3/Scorer1NineTurn).setScale(2, RoundingMode.HALF_UP).doubleValue());}

                if(Scorer2NineTurn == 0) {Average9Pl2_str = "-";}
                else{ Average9Pl2_str = String.valueOf(new BigDecimal(Scorer2Nine_sum*3/Scorer2NineTurn).setScale(2, RoundingMode.HALF_UP).doubleValue());}

                // List.toString gives "[121, 100]"; stripping the brackets leaves "121, 100".
                if(over100pl1 > 0 ) CheckPl1100_str = checkOver100pl1.toString().replace("[", "").replace("]", "");
                else  CheckPl1100_str = "-";
                if(over100pl2 > 0 ) CheckPl2100_str = checkOver100pl2.toString().replace("[", "").replace("]", "");
                else  CheckPl2100_str = "-";
                if (HighoutValue1 == 0) HighoutValue1_str = "-";
                else HighoutValue1_str = String.valueOf(HighoutValue1);


                if (HighoutValue2 == 0) HighoutValue2_str = "-";
                else HighoutValue2_str = String.valueOf(HighoutValue2);

                if (Ar1Num == 10000) Ar1Num_str = "-"; else Ar1Num_str = String.valueOf(Ar1Num);
                if (Ar1WNum == 0) Ar1WNum_str = "-"; else Ar1WNum_str = String.valueOf(Ar1WNum);
                if (Ar2Num == 10000) Ar2Num_str = "-"; else Ar2Num_str = String.valueOf(Ar2Num);
                if (Ar2WNum == 0) Ar2WNum_str = "-"; else Ar2WNum_str = String.valueOf(Ar2WNum);
                // Mean ArrNum over DoubleIn rows, rounded half-up to two places; "-" when there
                // were none.
                if (doubleIn1Div !=0) {
                    Avg1Num = doubleIn1_sum / doubleIn1Div;
                    Avg1Num_str = String.valueOf(Avg1Num = new BigDecimal(Avg1Num).setScale(2, RoundingMode.HALF_UP).doubleValue());
                }
                else Avg1Num_str = "-";
                if (doubleIn2Div !=0) {Avg2Num = doubleIn2_sum / doubleIn2Div;
                    Avg2Num_str = String.valueOf(Avg2Num = new BigDecimal(Avg2Num).setScale(2, RoundingMode.HALF_UP).doubleValue());
                }

                else Avg2Num_str = "-";

                // The percentage uses integer division, so 3 successes in 10 attempts give
                // "30%(3/10)" and 2 in 3 give "66%(2/3)"; the second string is attempts per
                // success, 10/3 = 3.33, or "-" when there was no success.
                if (checkoutmode == 1) {
                    if (DoubleAttempt1 == 0) {
                        CheckPl1_str = "-";
                        CheckPl1_a_str = "-";
                    } else {
                        CheckPl1_str = String.valueOf(DoubleAttempt1Inner * 100 / DoubleAttempt1) + "%(" + String.valueOf(DoubleAttempt1Inner) + "/" + String.valueOf(DoubleAttempt1) + ")";
                        if (DoubleAttempt1Inner == 0)
                            CheckPl1_a_str = "-";
                        else CheckPl1_a_str = String.valueOf(new BigDecimal((double) DoubleAttempt1 / (double) DoubleAttempt1Inner).setScale(2, RoundingMode.HALF_UP).doubleValue());
                    }
                    if (DoubleAttempt2 == 0) {
                        CheckPl2_str = "-";
                        CheckPl2_a_str = "-";
                    } else {
                        CheckPl2_str = String.valueOf(DoubleAttempt2Inner * 100 / DoubleAttempt2) + "%(" + String.valueOf(DoubleAttempt2Inner) + "/" + String.valueOf(DoubleAttempt2) + ")";
                        if (DoubleAttempt2Inner == 0) CheckPl2_a_str = "-"; else
                            CheckPl2_a_str = String.valueOf(new BigDecimal((double) DoubleAttempt2 / (double) DoubleAttempt2Inner).setScale(2, RoundingMode.HALF_UP).doubleValue());
                    }
                }
                else {
                    // Without checkout mode all four cells show a triple dash, distinct from the
                    // single dash used for an empty count.
                    CheckPl1_str = "- - -"; CheckPl2_str = "- - -"; CheckPl1_a_str = "- - -"; CheckPl2_a_str = "- - -";
                }

                // Zero tallies display as "-" instead of 0.
                if (sum9_12pl1>0) sum9_12pl1_str =  String.valueOf(sum9_12pl1); else sum9_12pl1_str = "-";
                if (sum13_15pl1 >0) sum13_15pl1_str =  String.valueOf(sum13_15pl1); else sum13_15pl1_str = "-";
                if (sum16_18pl1>0) sum16_18pl1_str =  String.valueOf(sum16_18pl1); else sum16_18pl1_str = "-";
                if (sum19_21pl1 >0) sum19_21pl1_str =  String.valueOf(sum19_21pl1); else sum19_21pl1_str = "-";
                if (sum22pl1 >0) sum22pl1_str =  String.valueOf(sum22pl1); else sum22pl1_str = "-";

                if (sum9_12pl2>0) sum9_12pl2_str =  String.valueOf(sum9_12pl2); else sum9_12pl2_str = "-";
                if (sum13_15pl2 >0) sum13_15pl2_str =  String.valueOf(sum13_15pl2); else sum13_15pl2_str = "-";
                if (sum16_18pl2>0) sum16_18pl2_str =  String.valueOf(sum16_18pl2); else sum16_18pl2_str = "-";
                if (sum19_21pl2 >0) sum19_21pl2_str =  String.valueOf(sum19_21pl2); else sum19_21pl2_str = "-";
                if (sum22pl2 >0) sum22pl2_str =  String.valueOf(sum22pl2); else sum22pl2_str = "-";

                // The 3–8 strings are filled only for game types up to 301; above that Lin05 is
                // hidden and the strings keep their previous values.
                if (gameType <= 301) {
                    if (sum3_8pl1 >0) sum3_8pl1_str = String.valueOf(sum3_8pl1); else sum3_8pl1_str = "-";
                    if (sum3_8pl2 >0) sum3_8pl2_str = String.valueOf(sum3_8pl2); else sum3_8pl2_str = "-";
                }

            }

            finally{
                if (c != null)
                    c.close();
            }

            // Runs only when sets exist: adds up, across sets, the leg counts from the last Hist =
            // 1 row of each set of the current game (its Data), whose set counts these are.
            if (Pl1CountSet != null && !Pl1CountSet.equals("-")) {
                Pl1CountInt = 0; Pl2CountInt = 0;
                try {
                    String[] columns1Select = {"Player1Count", "Player2Count"};
                    // parseInt throws NumberFormatException for non-numeric set counts; no catch
                    // here handles it, so it propagates out of statcalcNew.
                    int sets = Integer.parseInt(Pl1CountSet) + Integer.parseInt(Pl2CountSet);
                    // The loop runs sets + 1 times: with set scores 2 and 1 it queries SetNumber 1
                    // through 4, and a set with no rows adds nothing.
                    for (int sett = 0; sett <= sets; sett++) {
                        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND SetNumber = ? AND Data BETWEEN ? AND ?";
                        whereArgs = new String[]{String.valueOf(gameType), "-", "1", String.valueOf(sett + 1), String.valueOf(dateCurrent), String.valueOf(dateCurrent)};
                        c = mydb.query("x01_table", columns1Select, whereClause, whereArgs, null, null, null);
                        // Only the last row's counts of each set are added.
                        if (c.moveToLast()) {
                            Pl1CountInt = Pl1CountInt + c.getInt(c.getColumnIndex("Player1Count"));
                            Pl2CountInt = Pl2CountInt + c.getInt(c.getColumnIndex("Player2Count"));
                        }
                        c.close();
                    }
                    c.close();
                }
                finally
                {
                    // всегда закрываем курсор после чтения
                    if (c != null)
                        c.close();
                }
            }
            // Closed after both passes; if a query throws, this is skipped and the catch below
            // rethrows the same throwable.
            mydb.close();}
        catch (Throwable paramThrowable) { throw paramThrowable; }
    }


    public void onClick(View v) { }

    /**
     * Stores Constants.show60 under Saved_show60 in the MyPref file, which is separate from the
     * mysettings file read in onCreateView; apply writes asynchronously.
     */
    void saveShow60() {
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if (Constants.show60 != null) {
            editor.putString("Saved_show60", Constants.show60);
        }
        editor.apply();
    }

    /**
     * Shows or hides Lin34, Lin36 and Lin38 from Constants.show60 ("0" hides, anything else
     * shows), and hides Lin19 and Lin195 when checkoutmode is 0; those two are never made visible
     * again here, so they stay hidden for this view.
     */
    void buildView60() {
        if (Constants.show60.equals("0")) {
            Lin34.setVisibility(View.GONE);
            Lin36.setVisibility(View.GONE);
            Lin38.setVisibility(View.GONE);
        } else {
            Lin34.setVisibility(View.VISIBLE);
            Lin36.setVisibility(View.VISIBLE);
            Lin38.setVisibility(View.VISIBLE);
        }
        if (checkoutmode == 0) {
            Lin19.setVisibility(View.GONE);
            Lin195.setVisibility(View.GONE);
        }

    }

    /**
     * Runs the refresh off the UI thread: the pre step updates row visibility and shows a progress
     * dialog, the background step rereads the game and recomputes all fields, and the post step
     * fills the views and ends the dialog. AsyncTask makes the background writes visible to
     * onPostExecute.
     */
    class BuildArrayTask extends AsyncTask < Void, Void, Void > {
        /**
         * A new dialog comes with each task, so each refresh has its own; show in onPreExecute and
         * cancel in onPostExecute bracket the work.
         */
        DelayedProgressDialog progressDialog = new DelayedProgressDialog();
        @Override
        protected void onPreExecute() {
            buildView60();
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");
        }
        @Override
        protected Void doInBackground(Void...params) {
             // Both calls read the database and write fields without touching views; statcalcNew
             // needs the dates and modes from readDateAndGameType first.
             readDateAndGameType();
            statcalcNew();

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Back on the UI thread, the table is filled first and the dialog is cancelled after.
            super.onPostExecute(result);
            if (getActivity() != null) {
                buildTableDynamicly();
            }
            progressDialog.cancel();
        }
    }

}
