/*
 * Builds a statistics page for a three-player darts match. It reads rows of x01_3_table from the
 * SQLite database, adds them up into per-player figures, and shows the results in a fixed grid of
 * text views. onCreateView binds the views and first loads the match settings from the newest row.
 * Each time the fragment is both visible and resumed, BuildArrayTask reruns readDateAndGameType
 * and statcalcNew on a worker thread, then calls buildTableDynamicly on the UI thread. statcalcNew
 * writes the counters and display strings held in fields, and buildTableDynamicly only reads them.
 * The options menu shares a PNG snapshot of the scroll view and toggles a row group whose state
 * lives in Constants.show60 and in preferences.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.TypedValue;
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

public class TabFragment2_x01_3pl extends Fragment{

    Drawable mSelector_x01;
    View mSelector_x01V;

    int mColorBegin;

    private static final String TAG = "myLogs";
    /**
     * Cells of the statistics grid, bound once in onCreateView. Names ending in Pl1/Pl2/Pl3 or
     * 1/2/3 are the three player columns. The plain name, such as check or Plcount, is the row
     * heading, as the places that set their text show.
     */
    TextView textviewDate, average9, average9Pl1, average9Pl2, win9Pl1T, win9Pl2T, win13Pl1T, win13Pl2T, win16Pl1T,
            win16Pl2T, win19Pl1T, win19Pl2T, win22Pl1T, win22Pl2T, winningLegs, average, averages,
            highout,highout1,highout2,highout3, bestleg, bestleg1,bestleg2,bestleg3, avgleg, avgleg1, avgleg2,
            worstleg, worstleg1,worstleg2,worstleg3, checkPl1, checkPl2, check, check_a, checkPl1_a,
            checkPl2_a, checkPl1100, checkPl2100, check100,averagePl1,averagePl2,averagePl3,average9Pl3,
            win19Pl3T,win22Pl3T,win16Pl3T,win13Pl3T,avgleg3,checkPl3100,checkPl3_a,
            checkPl3,win9Pl3T,win0Pl1T,win0Pl2T,win0Pl3T,win0T,
            breaks, breaks1, breaks2, breaks3, totals;
    TextView win9T, win13T, win16T, win19T, win22T, Player1, Player2, Player3;
    /**
     * Static, so every instance of this fragment shares the last names that readDateAndGameType
     * read.
     */
    static String Pl1Name, Pl2Name, Pl3Name, Pl12Name, Pl22Name, currentDate;
    View mDiallog_d2_x01, mDiallog_d0_x01, mDiallog_d3_x01, mDiallog_d4_x01;
    View v;
    ProgressBar progressBar;
    View mDialog_choose_theme;
    private ProgressDialog dialog;


    /**
     * Count cells for the score bands. pl1x, pl2x and pl3x receive the Numb20x counters for
     * players 1, 2 and 3 in buildTableDynamicly.
     */
    TextView pl120m, pl220m, pl320m,
            pl120p, pl220p, pl320p,
            pl140, pl240, pl340, pl60, pl160, pl260, pl360, pl80, pl180, pl280, pl380,pl100,
            pl1100, pl2100, pl3100, pl1140, pl2140, pl3140, pl170, pl1170, pl2170, pl3170, pla180, pl1180, pl2180, pl3180,
            Plcount, Pl1count, Pl2count, Pl3count;

    /**
     * Pl1CountInt and Pl2CountInt are sums of leg counts over all sets, filled only by the sets
     * loop at the end of statcalcNew.
     */
    int Pl1CountInt = 0,Pl2CountInt = 0,Pl3CountInt = 0, complvl;
    /**
     * Replaced in onCreateView by the stored preference value, whose default is "4".
     * Integer.parseInt throws NumberFormatException if the stored string is not a number.
     */
    int compLvl2 = 4;

    FrameLayout frame, framePl1, framePl2, framePl3, win9, win9Pl1, win9Pl2, win9Pl3, win13, win13Pl1, win13Pl2, win13Pl3, win16, win16Pl1,win16Pl2,win16Pl3,win19, win19Pl1,
    win19Pl2,win19Pl3,win22, win22Pl1,win22Pl2,win22Pl3;
    ScrollView sv;
    /**
     * These defaults hold only until readDateAndGameType reads the newest row. checkoutmode 1
     * turns on the double-attempt statistics, and exitDO 1 picks the checkout heading over the
     * single-out one.
     */
    int comp, doubles = 0, checkoutmode = 0, exitDO = 1, gameType = 0;
    /**
     * For each player, the number of rows counted as won legs whose dart count falls in the named
     * range, for example sum13_15pl2 for 13 to 15 darts. They are reset at the start of every
     * statcalcNew run.
     */
    int sum3_8pl1 = 0, sum3_8pl2 = 0,sum3_8pl3 = 0; int sum9_12pl1 = 0, sum9_12pl2 = 0,sum9_12pl3=0; int sum13_15pl1 = 0,
            sum13_15pl2 = 0,sum13_15pl3=0; int sum16_18pl1 = 0, sum16_18pl2 = 0,sum16_18pl3=0;
    int sum19_21pl1 = 0,sum19_21pl2 = 0,sum19_21pl3=0;
    /**
     * over100plN counts winning visits scoring 100 or more. The matching checkOver100 lists keep
     * those scores as text in cursor order.
     */
    int sum22pl1 = 0,sum22pl2 = 0,sum22pl3=0,over100pl1=0,over100pl2=0,over100pl3=0;

    private String GameType;

    int mColorFilter, mColorBackground;
    int mColorAccent, mColorPrimary, mColorPrimaryDark, mColorPrimaryLight, mColorAccentDart, mColorAccent2, mColorPrimary2, mColorBeginNo;
    int mColorPrimarySText, mColorPrimaryText, mColorSecondaryText;

    private List<String> checkOver100pl1;
    private List<String> checkOver100pl2;
    private List<String> checkOver100pl3;
    /**
     * The pattern uses hh, the 12-hour clock. currentDateSimp is computed once, when the fragment
     * instance is built, so every snapshot shared from the same instance uses the same file name
     * and overwrites the previous file.
     */
    DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    String currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
    String Player1In = "Player1In";
    /**
     * Player 1 visit counts per score band, filled in statcalcNew. The 201m and 201p counters
     * cover the two lowest bands, 0 to 19 and 20 to 39.
     */
    int Numb201m = 0, Numb201p = 0, Numb401 = 0, Numb601 = 0, Numb801 = 0, Numb1001 = 0,Numb1401 = 0, Numb1701 = 0, Numb1801 = 0;
    /**
     * Static rounded three-dart averages. They are only overwritten when the player has thrown
     * darts in the selected rows.
     */
    static double Average1, Average2,Average3;
    String sum3_8pl1_str, sum9_12pl1_str, sum13_15pl1_str, sum16_18pl1_str, sum19_21pl1_str, sum22pl1_str;
    String sum3_8pl2_str, sum9_12pl2_str, sum13_15pl2_str, sum16_18pl2_str, sum19_21pl2_str, sum22pl2_str;
    String sum3_8pl3_str, sum9_12pl3_str, sum13_15pl3_str, sum16_18pl3_str, sum19_21pl3_str, sum22pl3_str;
    /**
     * Display strings prepared by statcalcNew and copied into views by buildTableDynamicly. "-" or
     * "- - -" stands for no data.
     */
    String AveragePl1_str, AveragePl2_str,AveragePl3_str,
            Average9Pl1_str, Average9Pl2_str,Average9Pl3_str,
            CheckPl1100_str,CheckPl2100_str,CheckPl3100_str,
            HighoutValue1_str,HighoutValue2_str,HighoutValue3_str, Ar1Num_str, Ar2Num_str,Ar3Num_str,
            Ar1WNum_str, Ar2WNum_str,Ar3WNum_str, Avg1Num_str, Avg2Num_str, Avg3Num_str,
            CheckPl1_str, CheckPl2_str,CheckPl3_str,
            CheckPl1_a_str, CheckPl2_a_str, CheckPl3_a_str,
            Pl1Count, Pl2Count,Pl3Count, Pl1CountSet, Pl2CountSet,Pl3CountSet;

    LinearLayout Lin1,Lin2, Lin3, Lin4, Lin5, Lin6, Lin7, Lin8, Lin9, Lin10, Lin11, Lin12, Lin13, Lin14,
            Lin15, Lin16, Lin17, Lin18, Lin19, Lin195, Lin05, Lin21, Lin22, Lin23, Lin24, Lin25, Lin34, Lin36, Lin38;
    /**
     * Two separate preference files: mSettings reads "mysettings" for compLvl2, and
     * sharedpreferences writes "MyPref" in saveShow60.
     */
    SharedPreferences mSettings, sharedpreferences;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String compLvl2_state = "compLvl2_state_x01";
    ScrollView scrollV;
    LinearLayout linearLWins, idForSaveView;
    /**
     * Both query methods reuse whereClause and whereArgs. dateLowHist and dateCurrent are the
     * lower and upper bounds of the Data range that statcalcNew reads.
     */
    String whereClause, dateCurrent, dateCurrentHist, dateLowHist;
    String[] whereArgs;
    MyDBHelper myDBHelper;
    Context appContext;
    /**
     * Number of legs each player finished when another player began the leg, as counted from
     * BeginLeg in statcalcNew.
     */
    int break1, break2,break3;
    int numberGame;
    int dbVer = MyDBHelper.dbVer;

    int Numb202m = 0, Numb202p = 0, Numb402 = 0, Numb602 = 0, Numb802 = 0, Numb1002 = 0,Numb1402 = 0, Numb1702 = 0, Numb1802 = 0;

    int Numb203m = 0, Numb203p = 0, Numb403 = 0, Numb603 = 0, Numb803 = 0, Numb1003 = 0,Numb1403 = 0, Numb1703 = 0, Numb1803 = 0;

    /**
     * Ar1Num to Ar3Num hold the fewest darts in a won leg, and the ArW values hold the most.
     * statcalcNew starts the former at 10000 so any real dart count replaces it.
     */
    int HighoutValue1 = 0, HighoutValue2 = 0,HighoutValue3 = 0, Ar1Num = 0, Ar2Num = 0,Ar3Num = 0,
            Ar1WNum = 0, Ar2WNum = 0,Ar3WNum = 0;
    double Avg1Num = 0, Avg2Num = 0,Avg3Num = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before the layout is inflated so that gameType and checkoutmode are already loaded
        // for buildView60 and the gameType check further down. It opens the database on the main
        // thread.
        appContext = getActivity().getApplicationContext();
        readDateAndGameType();
        v = inflater.inflate(R.layout.tab_fragment_2_x01_3pl, container, false);

        // if you don't do this, onOptionsItemSelected won't be called
        setHasOptionsMenu(true);

        scrollV = (ScrollView) v.findViewById(R.id.scrollV);

        textviewDate = (TextView) v.findViewById(R.id.date);
        framePl1 = (FrameLayout) v.findViewById(R.id.framePl1);
        framePl2 = (FrameLayout) v.findViewById(R.id.framePl2);
        framePl3 = (FrameLayout) v.findViewById(R.id.framePl3);
        frame = (FrameLayout) v.findViewById(R.id.frame);
        pl120m = (TextView) v.findViewById(R.id.pl120m);
        pl220m = (TextView) v.findViewById(R.id.pl220m);
        pl320m = (TextView) v.findViewById(R.id.pl320m);
        pl120p = (TextView) v.findViewById(R.id.pl120p);
        pl220p = (TextView) v.findViewById(R.id.pl220p);
        pl320p = (TextView) v.findViewById(R.id.pl320p);
        pl140 = (TextView) v.findViewById(R.id.pl140);
        pl240 = (TextView) v.findViewById(R.id.pl240);
        pl340 = (TextView) v.findViewById(R.id.pl340);
        pl60 = (TextView) v.findViewById(R.id.six);
        pl160 = (TextView) v.findViewById(R.id.pl160);
        pl260 = (TextView) v.findViewById(R.id.pl260);
        pl360 = (TextView) v.findViewById(R.id.pl360);
        pl80 = (TextView) v.findViewById(R.id.eight);
        pl180 = (TextView) v.findViewById(R.id.pl180);
        pl280 = (TextView) v.findViewById(R.id.pl280);
        pl380 = (TextView) v.findViewById(R.id.pl380);
        pl100 = (TextView) v.findViewById(R.id.hund);
        pl1100 = (TextView) v.findViewById(R.id.pl1100);
        pl2100 = (TextView) v.findViewById(R.id.pl2100);
        pl3100 = (TextView) v.findViewById(R.id.pl3100);
        pl1140 = (TextView) v.findViewById(R.id.pl1140);
        pl2140 = (TextView) v.findViewById(R.id.pl2140);
        pl3140 = (TextView) v.findViewById(R.id.pl3140);
        pl170 = (TextView) v.findViewById(R.id.hundseven);
        pl1170 = (TextView) v.findViewById(R.id.pl1170);
        pl2170 = (TextView) v.findViewById(R.id.pl2170);
        pl3170 = (TextView) v.findViewById(R.id.pl3170);
        pla180 = (TextView) v.findViewById(R.id.hundeight);
        pl1180 = (TextView) v.findViewById(R.id.pl1180);
        pl2180 = (TextView) v.findViewById(R.id.pl2180);
        pl3180 = (TextView) v.findViewById(R.id.pl3180);

        Player1 = (TextView) v.findViewById(R.id.Player1);
        Player2 = (TextView) v.findViewById(R.id.Player2);
        Player3 = (TextView) v.findViewById(R.id.Player3);
        Plcount = (TextView) v.findViewById(R.id.Plcount);

        Pl1count = (TextView) v.findViewById(R.id.Pl1count);
        Pl2count = (TextView) v.findViewById(R.id.Pl2count);
        Pl3count = (TextView) v.findViewById(R.id.Pl3count);
        totals = (TextView) v.findViewById(R.id.Totals);
        average9 = (TextView) v.findViewById(R.id.average9);
        average9Pl1 = (TextView) v.findViewById(R.id.average9Pl1);
        average9Pl2 = (TextView) v.findViewById(R.id.average9Pl2);
        average9Pl3 = (TextView) v.findViewById(R.id.average9Pl3);
        average = (TextView) v.findViewById(R.id.average);
        averages = (TextView) v.findViewById(R.id.averages);
        averagePl1 = (TextView) v.findViewById(R.id.averagePl1);
        averagePl2 = (TextView) v.findViewById(R.id.averagePl2);
        averagePl3 = (TextView) v.findViewById(R.id.averagePl3);
        highout = (TextView) v.findViewById(R.id.highout);
        highout1 = (TextView) v.findViewById(R.id.highout1);
        highout2 = (TextView) v.findViewById(R.id.highout2);
        highout3 = (TextView) v.findViewById(R.id.highout3);
        bestleg = (TextView) v.findViewById(R.id.bestleg);
        bestleg1 = (TextView) v.findViewById(R.id.bestleg1);
        bestleg2 = (TextView) v.findViewById(R.id.bestleg2);
        bestleg3 = (TextView) v.findViewById(R.id.bestleg3);
        avgleg = (TextView) v.findViewById(R.id.finish);
        avgleg1 = (TextView) v.findViewById(R.id.finishPl1);
        avgleg2 = (TextView) v.findViewById(R.id.finishPl2);
        avgleg3 = (TextView) v.findViewById(R.id.finishPl3);
        worstleg = (TextView) v.findViewById(R.id.worstleg);
        worstleg1 = (TextView) v.findViewById(R.id.worstleg1);
        worstleg2 = (TextView) v.findViewById(R.id.worstleg2);
        worstleg3 = (TextView) v.findViewById(R.id.worstleg3);
        breaks = (TextView) v.findViewById(R.id.breaks);
        breaks1 = (TextView) v.findViewById(R.id.breaks1);
        breaks2 = (TextView) v.findViewById(R.id.breaks2);
        breaks3 = (TextView) v.findViewById(R.id.breaks3);

        checkPl1 = (TextView) v.findViewById(R.id.checkPl1);
        checkPl2 = (TextView) v.findViewById(R.id.checkPl2);
        checkPl3 = (TextView) v.findViewById(R.id.checkPl3);
        check = (TextView) v.findViewById(R.id.check);
        checkPl1_a = (TextView) v.findViewById(R.id.checkPl1_a);
        checkPl2_a = (TextView) v.findViewById(R.id.checkPl2_a);
        checkPl3_a = (TextView) v.findViewById(R.id.checkPl3_a);
        check_a = (TextView) v.findViewById(R.id.check_a);
        checkPl1100 = (TextView) v.findViewById(R.id.checkPl1100);
        checkPl2100 = (TextView) v.findViewById(R.id.checkPl2100);
        checkPl3100 = (TextView) v.findViewById(R.id.checkPl3100);
        check100 = (TextView) v.findViewById(R.id.check100);

        win9Pl1 = (FrameLayout) v.findViewById(R.id.win9Pl1);
        win9Pl2 = (FrameLayout) v.findViewById(R.id.win9Pl2);
        win9Pl3 = (FrameLayout) v.findViewById(R.id.win9Pl3);
        win9 = (FrameLayout) v.findViewById(R.id.win9);
        win13Pl1 = (FrameLayout) v.findViewById(R.id.win13Pl1);
        win13Pl2 = (FrameLayout) v.findViewById(R.id.win13Pl2);
        win13Pl3 = (FrameLayout) v.findViewById(R.id.win13Pl3);
        win13 = (FrameLayout) v.findViewById(R.id.win13);
        win16Pl1 = (FrameLayout) v.findViewById(R.id.win16Pl1);
        win16Pl2 = (FrameLayout) v.findViewById(R.id.win16Pl2);
        win16Pl3 = (FrameLayout) v.findViewById(R.id.win16Pl3);
        win16 = (FrameLayout) v.findViewById(R.id.win16);
        win19Pl1 = (FrameLayout) v.findViewById(R.id.win19Pl1);
        win19Pl2 = (FrameLayout) v.findViewById(R.id.win19Pl2);
        win19Pl3 = (FrameLayout) v.findViewById(R.id.win19Pl3);
        win19 = (FrameLayout) v.findViewById(R.id.win19);
        win22Pl1 = (FrameLayout) v.findViewById(R.id.win22Pl1);
        win22Pl2 = (FrameLayout) v.findViewById(R.id.win22Pl2);
        win22Pl3 = (FrameLayout) v.findViewById(R.id.win22Pl3);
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
        win0Pl3T = (TextView) v.findViewById(R.id.win0Pl3T);
        win0T = (TextView) v.findViewById(R.id.win0T);


        win9Pl1T = (TextView) v.findViewById(R.id.win9Pl1T);
        win9Pl2T = (TextView) v.findViewById(R.id.win9Pl2T);
        win9Pl3T = (TextView) v.findViewById(R.id.win9Pl3T);
        win9T = (TextView) v.findViewById(R.id.win9T);

        win13Pl1T = (TextView) v.findViewById(R.id.win13Pl1T);
        win13Pl2T = (TextView) v.findViewById(R.id.win13Pl2T);
        win13Pl3T = (TextView) v.findViewById(R.id.win13Pl3T);
        win13T = (TextView) v.findViewById(R.id.win13T);

        win16Pl1T = (TextView) v.findViewById(R.id.win16Pl1T);
        win16Pl2T = (TextView) v.findViewById(R.id.win16Pl2T);
        win16Pl3T = (TextView) v.findViewById(R.id.win16Pl3T);
        win16T = (TextView) v.findViewById(R.id.win16T);

        win19Pl1T = (TextView) v.findViewById(R.id.win19Pl1T);
        win19Pl2T = (TextView) v.findViewById(R.id.win19Pl2T);
        win19Pl3T = (TextView) v.findViewById(R.id.win19Pl3T);
        win19T = (TextView) v.findViewById(R.id.win19T);

        win22Pl1T = (TextView) v.findViewById(R.id.win22Pl1T);
        win22Pl2T = (TextView) v.findViewById(R.id.win22Pl2T);
        win22Pl3T = (TextView) v.findViewById(R.id.win22Pl3T);
        win22T = (TextView) v.findViewById(R.id.win22T);
        idForSaveView = (LinearLayout) v.findViewById(R.id.idForSaveView);
        // The lists must exist before BuildArrayTask runs, because statcalcNew clears and fills
        // them. onResume always comes after onCreateView, so they are ready in time.
        checkOver100pl1 = new ArrayList<String>();
        checkOver100pl2 = new ArrayList<String>();
        checkOver100pl3 = new ArrayList<String>();

        // The same ScrollView as scrollV. The sharing code uses this reference.
        sv = (ScrollView) v.findViewById(R.id.scrollV);

        // Applies the show60 and checkoutmode visibility rules to the views bound above.
        buildView60();
        // Games above 301 hide the Lin05 row. This pairs with statcalcNew, which only fills the
        // 3–8 dart strings when gameType is 301 or lower.
        if (gameType > 301) {
            layoutParams_No_501();
        }

        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // The level is stored as a string, so it is parsed here.
        compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state,"4"));
        autofit();

        return v;
    }

    /**
     * Text auto-sizing exists only on API 26 and later. Each listed view shrinks its text between
     * 6 sp and 20 sp in 1 sp steps to fit its cell, while older devices keep the size set in the
     * layout.
     */
    void autofit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bestleg.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            check100.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            highout.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            worstleg.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            avgleg.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            check.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            check_a.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            checkPl1.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            checkPl2.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            checkPl3.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            Player1.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            Player2.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            Player3.setAutoSizeTextTypeUniformWithConfiguration(
                    6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
        }
    }

    void layoutParams_No_501() {
        Lin05.setVisibility(View.GONE);
    }


    /**
     * Loads the match settings and player names from the last row of the whole table. It then
     * finds the last row flagged histClearOn = 1 and takes its Data as the lower bound for
     * statcalcNew. On an empty table every field keeps its earlier value. If no row is flagged,
     * dateLowHist keeps whatever it held before, which is null on the first run.
     */
    void readDateAndGameType(){
        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase sqdb = null;
        sqdb = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // No ORDER BY is given, so "last" means the last row in the order SQLite returns them.
            cursor = sqdb.query("x01_3_table", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                cursor.moveToLast();
                dateCurrent = cursor.getString(cursor.getColumnIndex("Data"));
                dateCurrentHist = cursor.getString(cursor.getColumnIndex("DataHist"));
                gameType = cursor.getInt(cursor.getColumnIndex("GameType"));
                checkoutmode = cursor.getInt(cursor.getColumnIndex("CheckOutMode"));
                exitDO = cursor.getInt(cursor.getColumnIndex("DO"));
                Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                Pl3Name = cursor.getString(cursor.getColumnIndex("Pl3Name"));
            }

            // Second pass: only rows marked with histClearOn 1 are considered for the start of the
            // statistics range.
            whereClause = "histClearOn = ?";
            whereArgs = new String[]{String.valueOf(1)};
            cursor.close();
            cursor = sqdb.query("x01_3_table", null, whereClause, whereArgs, null, null, null);
            // Если есть данные, считываем их
            if (cursor.moveToFirst()) {

                // установим курсор в самый конец таблицы (в последнюю запись)
                cursor.moveToLast();
                dateLowHist = cursor.getString(cursor.getColumnIndex("Data"));
            }else{cursor.close();}

        }finally {
            if (cursor != null)
                cursor.close();
        }
        // Closing here means statcalcNew must open its own database connection.
        sqdb.close();
    }

    /**
     * With the pager-style visibility hint, a tab that becomes visible while already resumed gets
     * no new onResume from the framework. This calls it directly so the statistics are recomputed.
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
        // Hidden tabs return here, so only the tab the user sees runs the database work.
        if (!getUserVisibleHint()) {
            return;
        }
        // A new task is created every time because an AsyncTask instance can only be executed
        // once.
        new TabFragment2_x01_3pl.BuildArrayTask().execute();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem show60 = menu.findItem(R.id.action_show60);
        // The check mark mirrors the shared Constants.show60 flag, where "1" means the optional
        // rows are shown.
        if (Constants.show60.equals("1")) {
            show60.setChecked(true);
        } else {
            show60.setChecked(false);
        }

    }

    /**
     * Scrolls down, then waits 600 ms so the smooth scroll can settle before the capture. The
     * bitmap is sized to the scroll view's first child, so the whole table, not just the visible
     * part, gets its own canvas. The image is saved through getmageToShare and handed to a chooser
     * as image/png.
     */
    private void shareImageNew() {
        sv.smoothScrollBy(0, sv.getBottom());
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                Uri imageUri = getmageToShare(bitmap);
                if (imageUri == null) {
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/png");
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        }, 600);//delay 600 milliseconds
    }

    /**
     * Writes the bitmap as a PNG to the external cache directory. The name is built from the app
     * name, currentDateSimp and a label, so repeated shares from one instance replace the same
     * file. PNG is lossless, so the quality of 100 has no effect. Any exception is shown as a long
     * Toast, and the method then returns null.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_" + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // FileProvider turns the file into a content URI that other apps can open. The
            // authority string has to match a provider declared for the app, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Paints the background drawable, or white when there is none, then draws the view on top.
     * ARGB_8888 uses 4 bytes per pixel, so a 1080 by 3000 pixel table needs about 13 MB.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    void shareImage(){
        // Replacing the VM policy with an empty one clears the file-URI check. Without this,
        // Uri.fromFile in an intent throws FileUriExposedException on API 24 and later.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        sv.smoothScrollBy(0, sv.getBottom());

        Bitmap picbitmap = getBitmapFromView(idForSaveView);
        try {
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp +"_"+getActivity().getResources().getString(R.string.statist)+".png");
            FileOutputStream outStream = new FileOutputStream(file);
            picbitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            // Makes the file readable by all users so the receiving app can open it through the
            // file path.
            file.setReadable(true, false);
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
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
                shareImageNew();
                break;
            // Flips the check mark and stores the new flag in Constants before saveShow60 reads
            // it, then reapplies the row visibility at once.
            case R.id.action_show60:
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    Constants.show60 = "1";
                } else {
                    Constants.show60 = "0";
                }
                saveShow60();
                buildView60();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the view's current width and height. Before layout these are 0, and Bitmap.createBitmap
     * then throws IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Runs on the UI thread from onPostExecute and only copies values that statcalcNew prepared,
     * so it must run after statcalcNew has finished.
     */
    void buildTableDynamicly() {
        // exitDO 1 shows the checkout heading; any other value shows the single-out heading.
        if (exitDO == 1) {
            check.setText(getActivity().getResources().getText(R.string.checkout));
        } else {
            check.setText(getActivity().getResources().getText(R.string.singleout));
        }
        // Shows DataHist from the newest row, which readDateAndGameType loaded.
        textviewDate.setText(dateCurrentHist);

        averagePl1.setText(AveragePl1_str);
        averagePl2.setText(AveragePl2_str);
        averagePl3.setText(AveragePl3_str);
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
        pl320m.setText(String.valueOf(Numb203m));
        pl320p.setText(String.valueOf(Numb203p));
        pl340.setText(String.valueOf(Numb403));
        pl360.setText(String.valueOf(Numb603));
        pl380.setText(String.valueOf(Numb803));
        pl3100.setText(String.valueOf(Numb1003));
        pl3140.setText(String.valueOf(Numb1403));
        pl3170.setText(String.valueOf(Numb1703));
        pl3180.setText(String.valueOf(Numb1803));
        // When the newest row records sets, the heading switches to sets won and all three players
        // show sets with total legs in brackets. For example, Pl1CountSet "2" and Pl1CountInt 7
        // give "2 (7)".
        if (Pl1CountSet != null && !Pl1CountSet.equals("-")){
            Plcount.setText(getActivity().getResources().getText(R.string.sets_won));
            Pl1count.setText(Pl1CountSet + " (" + String.valueOf(Pl1CountInt) + ")");
            Pl2count.setText(Pl2CountSet + " (" + String.valueOf(Pl2CountInt) + ")");
            Pl3count.setText(Pl3CountSet + " (" + String.valueOf(Pl3CountInt) + ")");
        }else{
            // Without sets, the leg counts are shown exactly as stored in the last row.
            Pl1count.setText(Pl1Count);
            Pl2count.setText(Pl2Count);
            Pl3count.setText(Pl3Count);
        }
        average9Pl1.setText(Average9Pl1_str);
        average9Pl2.setText(Average9Pl2_str);
        average9Pl3.setText(Average9Pl3_str);
        checkPl1.setText(CheckPl1_str);
        checkPl2.setText(CheckPl2_str);
        checkPl3.setText(CheckPl3_str);
        checkPl1_a.setText(CheckPl1_a_str);
        checkPl2_a.setText(CheckPl2_a_str);
        checkPl3_a.setText(CheckPl3_a_str);

        // Won-leg counts by dart range. win0 is the 3–8 dart column, which is filled only for
        // games of 301 or less.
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

        win0Pl3T.setText(sum3_8pl3_str);
        win9Pl3T.setText(sum9_12pl3_str);
        win13Pl3T.setText(sum13_15pl3_str);
        win16Pl3T.setText(sum16_18pl3_str);
        win19Pl3T.setText(sum19_21pl3_str);
        win22Pl3T.setText(sum22pl3_str);

        checkPl1100.setText(CheckPl1100_str);
        checkPl2100.setText(CheckPl2100_str);
        checkPl3100.setText(CheckPl3100_str);

        // Break counts are plain ints, so 0 is shown where other cells would show "-".
        breaks1.setText(String.valueOf(break1));
        breaks2.setText(String.valueOf(break2));
        breaks3.setText(String.valueOf(break3));
        highout1.setText(HighoutValue1_str);
        highout2.setText(HighoutValue2_str);
        highout3.setText(HighoutValue3_str);
        bestleg1.setText(Ar1Num_str);
        bestleg2.setText(Ar2Num_str);
        bestleg3.setText(Ar3Num_str);
        worstleg1.setText(Ar1WNum_str);
        worstleg2.setText(Ar2WNum_str);
        worstleg3.setText(Ar3WNum_str);
        avgleg1.setText(Avg1Num_str);
        avgleg2.setText(Avg2Num_str);
        avgleg3.setText(Avg3Num_str);

        // Names come from the static fields set by readDateAndGameType.
        Player1.setText(Pl1Name);
        Player2.setText(Pl2Name);
        Player3.setText(Pl3Name);
    }

    /**
     * Recomputes every statistic for the current game type over rows whose Stat and Hist are "-"
     * and whose Data lies between dateLowHist and dateCurrent, both ends included. All totals are
     * built in one cursor pass and then turned into display strings, with "-" when there is no
     * data. It then reads the set results with separate queries on the same connection, and only
     * closes the database at the end.
     */
    void statcalcNew(){
        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase sqdb = null;
        sqdb = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            // String.valueOf turns the date fields into the bound text values compared by BETWEEN.
            whereArgs = new String[]{String.valueOf(gameType), "-","-",String.valueOf(dateLowHist), String.valueOf(dateCurrent)};
            // Only the columns read below are fetched. getColumnIndex looks names up in this list,
            // so a column used later but missing here would return -1.
            String[] Reading_only = new String[]{ "Player1In", "Player2In", "Player3In",
                    "Player1ArrNum", "Player2ArrNum", "Player3ArrNum",
                    "Player1ArrNumStep", "Player2ArrNumStep", "Player3ArrNumStep",
                    "Player1CountSet", "Player2CountSet", "Player3CountSet",
                    "Player1Count", "Player2Count", "Player3Count",
                    "DoubleIn1", "DoubleIn2", "DoubleIn3", "BeginLeg",
                    "PlayerThrow", "NumClickOk",
                    "DoubleAttempt1", "DoubleAttempt2", "DoubleAttempt3", "CheckOutMode"};
            cursor = sqdb.query("x01_3_table", Reading_only, whereClause, whereArgs, null, null, null);

            // Counters are fields that survive between task runs. Without this reset, each resume
            // would add the same rows on top of the previous totals.
            Numb201m = 0; Numb201p = 0; Numb401 = 0; Numb601 = 0; Numb801 = 0; Numb1001 = 0;Numb1401 = 0; Numb1701 = 0; Numb1801 = 0;
            Numb202m = 0; Numb202p = 0; Numb402 = 0; Numb602 = 0; Numb802 = 0; Numb1002 = 0;Numb1402 = 0; Numb1702 = 0; Numb1802 = 0;
            Numb203m = 0; Numb203p = 0; Numb403 = 0; Numb603 = 0; Numb803 = 0; Numb1003 = 0;Numb1403 = 0; Numb1703 = 0; Numb1803 = 0;

            sum3_8pl1 = 0; sum3_8pl2 = 0;sum3_8pl3 = 0;
            sum9_12pl1 = 0; sum9_12pl2 = 0;sum9_12pl3 = 0;
            sum13_15pl1 = 0; sum13_15pl2 = 0;sum13_15pl3 = 0;
            sum16_18pl1 = 0; sum16_18pl2 = 0;sum16_18pl3 = 0;
            sum19_21pl1 = 0;sum19_21pl2 = 0;sum19_21pl3 = 0;
            sum22pl1 = 0;sum22pl2 = 0; sum22pl3 = 0;
            over100pl1 = 0;over100pl2 = 0;over100pl3 = 0;
            if (checkOver100pl1.size() > 0) checkOver100pl1.clear();if (checkOver100pl2.size() > 0) checkOver100pl2.clear();
            if (checkOver100pl3.size() > 0) checkOver100pl3.clear();

            // Per-player darts thrown, all rows and first-nine rows. nSteps9 grows by 3 for each
            // qualifying row.
            int nSteps = 0;int nSteps2 = 0;int nSteps3 = 0; int nSteps9 = 0;int nSteps92 = 0;int nSteps93 = 0;
            double summPl1 = 0, summPl2 = 0, summPl3 = 0;
            // score of visits within the first nine darts
            double summ9Pl1 = 0, summ9Pl2 = 0, summ9Pl3 = 0;
            // This local average9 hides the TextView field of the same name inside this method.
            double average9 = 0, average92 = 0;
            boolean Y, N, Y1, X;

            int doublThr1 = 0;
            int doublHit1 = 0;
            int doublThr2 = 0;
            int doublHit2 = 0;
            int doublThr3 = 0;
            int doublHit3 = 0;

            double StatNum1 = 0.0;double StatNum2 = 0.0;double StatNum3 = 0.0;

            double Avg1Numnorm = 0;double Avg2Numnorm = 0;double Avg3Numnorm = 0;
            double Avg1SumInt = 0.0;double Avg2SumInt = 0.0;double Avg3SumInt = 0.0;
            break1= 0;break2= 0; break3= 0;
            // 10000 marks "no leg yet" for the best leg, because any real dart count is smaller.
            // Worst leg can start at 0 because dart counts are positive.
            HighoutValue1 = 0;HighoutValue2 = 0;HighoutValue3 = 0;Ar1Num = 10000;Ar2Num = 10000;Ar3Num = 10000;
            Ar1WNum = 0;Ar2WNum = 0;Ar3WNum = 0;
            Avg1Num = 0;Avg2Num = 0;

            // Если есть данные, считываем их
            if (cursor.moveToFirst()) {
                do {
                    // PlayerThrow says whose visit the row records, and only that player's In
                    // score is added to their total.
                    if ((cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 1)){
                        summPl1 += cursor.getInt(cursor.getColumnIndex("Player1In"));
                    }
                    if ((cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 2)){
                        summPl2 += cursor.getInt(cursor.getColumnIndex("Player2In"));
                    }
                    if ((cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 3)){
                        summPl3 += cursor.getInt(cursor.getColumnIndex("Player3In"));
                    }

                    // Only positive dart steps add to the darts thrown, the divisor of the
                    // three-dart average.
                    if (cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep")) > 0){
                        nSteps += cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep"));
                    }
                    if (cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep")) > 0){
                        nSteps2 += cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep"));
                    }
                    if (cursor.getInt(cursor.getColumnIndex("Player3ArrNumStep")) > 0){
                        nSteps3 += cursor.getInt(cursor.getColumnIndex("Player3ArrNumStep"));
                    }

                    // A row with a positive step and a dart number of 9 or less counts toward the
                    // first-nine average as one visit of 3 darts. The non-short-circuit &
                    // evaluates both reads but gives the same result as &&.
                    if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) <= 9) & (cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep")) > 0)){
                        summ9Pl1 += cursor.getInt(cursor.getColumnIndex("Player1In"));
                        nSteps9 += 3;
                    }
                    if ((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) <= 9) & (cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep")) > 0)){
                        summ9Pl2 += cursor.getInt(cursor.getColumnIndex("Player2In"));
                        nSteps92 += 3;
                    }
                    if ((cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) <= 9) & (cursor.getInt(cursor.getColumnIndex("Player3ArrNumStep")) > 0)){
                        summ9Pl3 += cursor.getInt(cursor.getColumnIndex("Player3In"));
                        nSteps93 += 3;
                    }
                    // Player 1 score bands are half-open: 0–19, 20–39, 40–59, 60–79, 80–99,
                    // 100–139, 140–169, 170–179, and exactly 180. Only the lowest band also
                    // requires NumClickOk to be nonzero. For example, a visit of 100 by player 1
                    // adds one to Numb1001 and no other band.
                    Y = cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0;
                    N = cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 1;
                    Y1 = cursor.getInt(cursor.getColumnIndex("Player1In")) >= 0;

                    X = cursor.getInt(cursor.getColumnIndex("Player1In")) < 20;
                    if (Y & N & Y1 & X){
                        Numb201m++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player1In")) >= 20)
                            & (cursor.getInt(cursor.getColumnIndex("Player1In")) < 40)){
                        Numb201p++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player1In")) >= 40)
                            & (cursor.getInt(cursor.getColumnIndex("Player1In")) < 60)){
                        Numb401++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player1In")) >= 60)
                            & (cursor.getInt(cursor.getColumnIndex("Player1In")) < 80)){
                        Numb601++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player1In")) >= 80)
                            & (cursor.getInt(cursor.getColumnIndex("Player1In")) < 100)){
                        Numb801++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player1In")) >= 100)
                            & (cursor.getInt(cursor.getColumnIndex("Player1In")) < 140)){
                        Numb1001++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player1In")) >= 140)
                            & (cursor.getInt(cursor.getColumnIndex("Player1In")) < 170)){
                        Numb1401++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player1In")) >= 170)
                            & (cursor.getInt(cursor.getColumnIndex("Player1In")) < 180)){
                        Numb1701++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player1In")) == 180)){
                        Numb1801++;
                    }


                    // Same bands for player 2. Here the non-negative check is part of X, and
                    // NumClickOk sits in Y1.
                    N = cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 2;
                    Y1 = cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0;
                    X = (cursor.getInt(cursor.getColumnIndex("Player2In")) >= 0) & (cursor.getInt(cursor.getColumnIndex("Player2In")) < 20);
                    if (Y1 & N & X){
                        Numb202m++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player2In")) >= 20)
                            & (cursor.getInt(cursor.getColumnIndex("Player2In")) < 40)){
                        Numb202p++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player2In")) >= 40)
                            & (cursor.getInt(cursor.getColumnIndex("Player2In")) < 60)){
                        Numb402++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player2In")) >= 60)
                            & (cursor.getInt(cursor.getColumnIndex("Player2In")) < 80)){
                        Numb602++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player2In")) >= 80)
                            & (cursor.getInt(cursor.getColumnIndex("Player2In")) < 100)){
                        Numb802++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player2In")) >= 100)
                            & (cursor.getInt(cursor.getColumnIndex("Player2In")) < 140)){
                        Numb1002++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player2In")) >= 140)
                            & (cursor.getInt(cursor.getColumnIndex("Player2In")) < 170)){
                        Numb1402++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player2In")) >= 170)
                            & (cursor.getInt(cursor.getColumnIndex("Player2In")) < 180)){
                        Numb1702++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player2In")) == 180)){
                        Numb1802++;
                    }

                    // Same bands for player 3, with the same NumClickOk rule on the lowest band.
                    N = cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 3;
                    Y1 = cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0;
                    X = (cursor.getInt(cursor.getColumnIndex("Player3In")) >= 0) & (cursor.getInt(cursor.getColumnIndex("Player3In")) < 20);
                    if (Y1 & N & X){
                        Numb203m++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player3In")) >= 20)
                            & (cursor.getInt(cursor.getColumnIndex("Player3In")) < 40)){
                        Numb203p++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player3In")) >= 40)
                            & (cursor.getInt(cursor.getColumnIndex("Player3In")) < 60)){
                        Numb403++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player3In")) >= 60)
                            & (cursor.getInt(cursor.getColumnIndex("Player3In")) < 80)){
                        Numb603++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player3In")) >= 80)
                            & (cursor.getInt(cursor.getColumnIndex("Player3In")) < 100)){
                        Numb803++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player3In")) >= 100)
                            & (cursor.getInt(cursor.getColumnIndex("Player3In")) < 140)){
                        Numb1003++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player3In")) >= 140)
                            & (cursor.getInt(cursor.getColumnIndex("Player3In")) < 170)){
                        Numb1403++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player3In")) >= 170)
                            & (cursor.getInt(cursor.getColumnIndex("Player3In")) < 180)){
                        Numb1703++;
                    }
                    if (N & (cursor.getInt(cursor.getColumnIndex("Player3In")) == 180)){
                        Numb1803++;
                    }


                    // Rows with DoubleIn1 equal to 1 are treated as player 1's winning visits.
                    // Their ArrNum is counted as a leg length, their score feeds the 100+ list and
                    // the highout, and ArrNum feeds best, worst and average leg. For example,
                    // ArrNum 15 adds to sum13_15pl1. A count below 3 falls in no range but still
                    // counts for best and average.
                    if (cursor.getInt(cursor.getColumnIndex("DoubleIn1")) == 1) {
                        if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) >= 3)
                                & (cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) <= 8))
                            sum3_8pl1++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) >= 9)
                                & (cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) <= 12))
                            sum9_12pl1++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) >= 13)
                                & (cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) <= 15))
                            sum13_15pl1++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) >= 16)
                                & (cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) <= 18))
                            sum16_18pl1++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) >= 19)
                                & (cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) <= 21))
                            sum19_21pl1++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) >= 22))
                            sum22pl1++;

                        // Scores are stored as strings in cursor order, so the list prints in the
                        // order the rows came back.
                        if (cursor.getInt(cursor.getColumnIndex("Player1In")) >= 100){
                            over100pl1++;
                            checkOver100pl1.add(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1In"))));
                        }
                        if (cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) < Ar1Num) {
                            Ar1Num = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        }
                        if (cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) > Ar1WNum) {
                            Ar1WNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        }
                        // The column is read as a double so the average of dart counts keeps its
                        // fraction.
                        Avg1SumInt += cursor.getDouble(cursor.getColumnIndex("Player1ArrNum"));
                        Avg1Numnorm += 1;
                    }
                    // Same leg statistics for player 2, driven by DoubleIn2.
                    if (cursor.getInt(cursor.getColumnIndex("DoubleIn2")) == 1) {
                        if ((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) >= 3)
                                & (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) <= 8))
                            sum3_8pl2++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) >= 9)
                                & (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) <= 12))
                            sum9_12pl2++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) >= 13)
                                & (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) <= 15))
                            sum13_15pl2++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) >= 16)
                                & (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) <= 18))
                            sum16_18pl2++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) >= 19)
                                & (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) <= 21))
                            sum19_21pl2++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) >= 22))
                            sum22pl2++;

                        if (cursor.getInt(cursor.getColumnIndex("Player2In")) >= 100){
                            over100pl2++;
                            checkOver100pl2.add(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2In"))));
                        }

                        if (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) < Ar2Num) {
                            Ar2Num = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        }
                        if (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) > Ar2WNum) {
                            Ar2WNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        }
                        Avg2SumInt += cursor.getDouble(cursor.getColumnIndex("Player2ArrNum"));
                        Avg2Numnorm += 1;
                    }
                    // Same leg statistics for player 3, driven by DoubleIn3.
                    if (cursor.getInt(cursor.getColumnIndex("DoubleIn3")) == 1) {
                        if ((cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) >= 3)
                                & (cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) <= 8))
                            sum3_8pl3++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) >= 9)
                                & (cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) <= 12))
                            sum9_12pl3++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) >= 13)
                                & (cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) <= 15))
                            sum13_15pl3++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) >= 16)
                                & (cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) <= 18))
                            sum16_18pl3++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) >= 19)
                                & (cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) <= 21))
                            sum19_21pl3++;
                        if ((cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) >= 22))
                            sum22pl3++;

                        if (cursor.getInt(cursor.getColumnIndex("Player3In")) >= 100) {
                            over100pl3++;
                            checkOver100pl3.add(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player3In"))));
                        }

                        if (cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) < Ar3Num) {
                            Ar3Num = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        }
                        if (cursor.getInt(cursor.getColumnIndex("Player3ArrNum")) > Ar3WNum) {
                            Ar3WNum = cursor.getInt(cursor.getColumnIndex("Player3ArrNum"));
                        }
                        Avg3SumInt += cursor.getDouble(cursor.getColumnIndex("Player3ArrNum"));
                        Avg3Numnorm += 1;
                    }
                    // BeginLeg names the player who started the leg. A finish by someone else
                    // counts as a break, so player 1 collects breaks when BeginLeg is 2 or 3. For
                    // example, BeginLeg 2 with DoubleIn1 1 adds one to break1, because the
                    // DoubleIn value is added directly.
                    if ((cursor.getInt(cursor.getColumnIndex("BeginLeg")) == 2)
                            | (cursor.getInt(cursor.getColumnIndex("BeginLeg")) == 3))
                        break1 += cursor.getInt(cursor.getColumnIndex("DoubleIn1"));
                    if ((cursor.getInt(cursor.getColumnIndex("BeginLeg")) == 1)
                            | (cursor.getInt(cursor.getColumnIndex("BeginLeg")) == 3))
                        break2 += cursor.getInt(cursor.getColumnIndex("DoubleIn2"));
                    if ((cursor.getInt(cursor.getColumnIndex("BeginLeg")) == 1)
                            | (cursor.getInt(cursor.getColumnIndex("BeginLeg")) == 2))
                        break3 += cursor.getInt(cursor.getColumnIndex("DoubleIn3"));

                    // Highest finishing score per player. Starting from 0 lets the formatting
                    // below show "-" when there was no finish.
                    if (cursor.getInt(cursor.getColumnIndex("DoubleIn1")) == 1) {
                        if (cursor.getInt(cursor.getColumnIndex("Player1In")) > HighoutValue1) {
                            HighoutValue1 = cursor.getInt(cursor.getColumnIndex("Player1In"));
                        }
                    }
                    if (cursor.getInt(cursor.getColumnIndex("DoubleIn2")) == 1) {
                        if (cursor.getInt(cursor.getColumnIndex("Player2In")) > HighoutValue2) {
                            HighoutValue2 = cursor.getInt(cursor.getColumnIndex("Player2In"));
                        }
                    }
                    if (cursor.getInt(cursor.getColumnIndex("DoubleIn3")) == 1) {
                        if (cursor.getInt(cursor.getColumnIndex("Player3In")) > HighoutValue3) {
                            HighoutValue3 = cursor.getInt(cursor.getColumnIndex("Player3In"));
                        }
                    }
                    // Double attempts and hits are only totalled on rows of games in checkout
                    // mode. Outside checkoutmode 1 the later block shows placeholders instead.
                    if (cursor.getInt(cursor.getColumnIndex("CheckOutMode")) == 1) {
                        doublThr1 += cursor.getInt(cursor.getColumnIndex("DoubleAttempt1"));
                        doublHit1 += cursor.getInt(cursor.getColumnIndex("DoubleIn1"));
                        doublThr2 += cursor.getInt(cursor.getColumnIndex("DoubleAttempt2"));
                        doublHit2 += cursor.getInt(cursor.getColumnIndex("DoubleIn2"));
                        doublThr3 += cursor.getInt(cursor.getColumnIndex("DoubleAttempt3"));
                        doublHit3 += cursor.getInt(cursor.getColumnIndex("DoubleIn3"));
                    }
                    // Переход на следующую строку
                    // а если следующей нет (текущая - последняя), то false - выходим из цикла
                } while (cursor.moveToNext());
                // The rows are in the same order as the loop, so the last matching row gives the
                // current set and leg counts.
                if (cursor.moveToLast()) {
                    Pl1CountSet = cursor.getString(cursor.getColumnIndex("Player1CountSet"));
                    Pl2CountSet = cursor.getString(cursor.getColumnIndex("Player2CountSet"));
                    Pl3CountSet = cursor.getString(cursor.getColumnIndex("Player3CountSet"));

                    Pl1Count = cursor.getString(cursor.getColumnIndex("Player1Count"));
                    Pl2Count = cursor.getString(cursor.getColumnIndex("Player2Count"));
                    Pl3Count = cursor.getString(cursor.getColumnIndex("Player3Count"));
                }else {
                    cursor.close();
                    Pl1Count = "0";
                    Pl2Count = "0";
                    Pl3Count = "0";
                }
            } else {
                cursor.close();
            }
            // Three-dart average is points times 3 divided by darts. For example, 540 points over
            // 18 darts gives 90.0. BigDecimal of the double rounds half up to two decimals.
            if (nSteps != 0){
                // Проверяем на нули
                StatNum1 = summPl1*3; StatNum1 = StatNum1 / nSteps;
                Average1 = StatNum1; Average1 = new BigDecimal(Average1).setScale(2, RoundingMode.HALF_UP).doubleValue();
                AveragePl1_str = String.valueOf(Average1);
            }else{
                AveragePl1_str = "-";
            }
            if (nSteps2 != 0){
                StatNum2 = summPl2*3;
                StatNum2 = StatNum2 /  nSteps2;
                Average2 = StatNum2; Average2 = new BigDecimal(Average2).setScale(2, RoundingMode.HALF_UP).doubleValue();
                AveragePl2_str = String.valueOf(Average2);
            }else{
                AveragePl2_str = "-";
            }
            if (nSteps3 != 0){
                StatNum3 = summPl3*3;
                StatNum3 /=  nSteps3;
                Average3 = StatNum3; Average3 = new BigDecimal(Average3).setScale(2, RoundingMode.HALF_UP).doubleValue();
                AveragePl3_str = String.valueOf(Average3);
            }else{
                AveragePl3_str = "-";
            }

            // First-nine average is the score of those visits times 3 divided by 3 darts per
            // visit. For example, visits of 100, 60 and 45 give 205 × 3 / 9 = 68.33.
            if (nSteps9 != 0){
                average9 = summ9Pl1*3;
                average9 = average9/nSteps9;
                average9 = new BigDecimal(average9).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Average9Pl1_str = String.valueOf(average9);
            }else{
                Average9Pl1_str = "-";
            }
            if (nSteps92 != 0){
                average92 = summ9Pl2*3;
                average92 = average92/nSteps92;
                average92 = new BigDecimal(average92).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Average9Pl2_str = String.valueOf(average92);
            }else{
                Average9Pl2_str = "-";
            }
            // average92 is reused for player 3; it is already stored as a string for player 2.
            if (nSteps93 != 0){
                average92 = summ9Pl3*3;
                average92 = average92/nSteps93;
                average92 = new BigDecimal(average92).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Average9Pl3_str = String.valueOf(average92);
            }else{
                Average9Pl3_str = "-";
            }


            // The list's toString "[120, 100]" loses its brackets and becomes "120, 100".
            if (over100pl1 <= 0){
                CheckPl1100_str = "-";
            }else{
                CheckPl1100_str = checkOver100pl1.toString().replace("[", "").replace("]", "");
            }
            if (over100pl2 <= 0){
                CheckPl2100_str = "-";
            }else{
                CheckPl2100_str = checkOver100pl2.toString().replace("[", "").replace("]", "");
            }
            if (over100pl3 <= 0){
                CheckPl3100_str = "-";
            }else{
                CheckPl3100_str = checkOver100pl3.toString().replace("[", "").replace("]", "");
            }

            if (HighoutValue1 != 0) {
                HighoutValue1_str = String.valueOf(HighoutValue1);
            } else{
                HighoutValue1_str = "-";
            }
            if (HighoutValue2 != 0) {
                HighoutValue2_str = String.valueOf(HighoutValue2);
            } else{
                HighoutValue2_str = "-";
            }
            if (HighoutValue3 != 0) {
                HighoutValue3_str = String.valueOf(HighoutValue3);
            } else{
                HighoutValue3_str = "-";
            }
            // A value still at 10000 means no winning row was seen, so "-" is shown.
            if (Ar1Num != 10000) {
                Ar1Num_str = String.valueOf(Ar1Num);
            } else{
                Ar1Num_str = "-";
            }
            if (Ar1WNum != 0) {
                Ar1WNum_str = String.valueOf(Ar1WNum);
            } else{
                Ar1WNum_str = "-";
            }
            if (Ar2Num != 10000) {
                Ar2Num_str = String.valueOf(Ar2Num);
            } else{
                Ar2Num_str = "-";
            }
            if (Ar2WNum != 0) {
                Ar2WNum_str = String.valueOf(Ar2WNum);
            } else{
                Ar2WNum_str = "-";
            }

            if (Ar3Num != 10000) {
                Ar3Num_str = String.valueOf(Ar3Num);
            } else{
                Ar3Num_str = "-";
            }
            if (Ar3WNum != 0) {
                Ar3WNum_str = String.valueOf(Ar3WNum);
            } else{
                Ar3WNum_str = "-";
            }

            // Average darts per won leg. For example, legs of 15 and 18 darts give 33 / 2 = 16.5.
            if (Avg1Numnorm != 0) {
                Avg1Num = Avg1SumInt / Avg1Numnorm;
                Avg1Num = new BigDecimal(Avg1Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Avg1Num_str = String.valueOf(Avg1Num);
            } else{
                Avg1Num_str = "-";
            }
            if (Avg2Numnorm != 0) {
                Avg2Num = Avg2SumInt / Avg2Numnorm;
                Avg2Num = new BigDecimal(Avg2Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Avg2Num_str = String.valueOf(Avg2Num);
            } else{
                Avg2Num_str = "-";
            }
            if (Avg3Numnorm != 0) {
                Avg3Num = Avg3SumInt / Avg3Numnorm;
                Avg3Num = new BigDecimal(Avg3Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Avg3Num_str = String.valueOf(Avg3Num);
            } else{
                Avg3Num_str = "-";
            }



            // Outside checkoutmode 1 the double columns show the "- - -" placeholder for every
            // player.
            if (checkoutmode != 1) {
                CheckPl1_str = "- - -";CheckPl2_str = "- - -"; CheckPl3_str = "- - -";
                CheckPl1_a_str = "- - -";CheckPl2_a_str = "- - -";CheckPl3_a_str = "- - -";
            }else {
                if (doublThr1 == 0) {
                    CheckPl1_str = "-";CheckPl1_a_str = "-";
                } else {
                    // The percentage uses integer division and truncates. For example, 3 hits from
                    // 8 attempts give 300 / 8 = 37, shown as "37%(3/8)". The _a string is attempts
                    // per hit, here 8 / 3 rounded to 2.67, and it is "-" when there were no hits.
                    CheckPl1_str = String.valueOf(doublHit1 * 100 / doublThr1) + "%(" + String.valueOf(doublHit1) + "/" + String.valueOf(doublThr1) + ")";
                    if (doublHit1 == 0) {
                        CheckPl1_a_str = "-";
                    } else {
                        double double_a = doublThr1;
                        double double_a2 = doublHit1;
                        double_a /= double_a2;
                        BigDecimal rounded_a = new BigDecimal(double_a).setScale(2, RoundingMode.HALF_UP);
                        CheckPl1_a_str = String.valueOf(rounded_a.doubleValue());
                    }
                }
                if (doublThr2 == 0) {
                    CheckPl2_str = "-";CheckPl2_a_str = "-";
                } else {
                    CheckPl2_str = String.valueOf(doublHit2 * 100 / doublThr2) + "%(" + String.valueOf(doublHit2) + "/" + String.valueOf(doublThr2) + ")";
                    if (doublHit2 == 0) {
                        CheckPl2_a_str = "-";
                    } else {
                        double double_a = doublThr2;
                        double double_a2 = doublHit2;
                        double_a /= double_a2;
                        BigDecimal rounded_a = new BigDecimal(double_a).setScale(2, RoundingMode.HALF_UP);
                        CheckPl2_a_str = String.valueOf(rounded_a.doubleValue());
                    }
                }

                if (doublThr3 == 0) {
                    CheckPl3_str = "-";CheckPl3_a_str = "-";
                } else {
                    CheckPl3_str = String.valueOf(doublHit3 * 100 / doublThr3) + "%(" + String.valueOf(doublHit3) + "/" + String.valueOf(doublThr3) + ")";
                    if (doublHit3 == 0) {
                        CheckPl3_a_str = "-";
                    } else {
                        double double_a = doublThr3;
                        double double_a2 = doublHit3;
                        double_a /= double_a2;
                        BigDecimal rounded_a = new BigDecimal(double_a).setScale(2, RoundingMode.HALF_UP);
                        CheckPl3_a_str = String.valueOf(rounded_a.doubleValue());
                    }
                }
            }


            // Zero counts are shown as "-".
            if (sum9_12pl1 <= 0) {
                sum9_12pl1_str = "-";} else{sum9_12pl1_str = String.valueOf(sum9_12pl1);}
            if (sum13_15pl1 <= 0) {
                sum13_15pl1_str = "-";} else{sum13_15pl1_str = String.valueOf(sum13_15pl1);}
            if (sum16_18pl1 <= 0) {
                sum16_18pl1_str = "-";} else{sum16_18pl1_str = String.valueOf(sum16_18pl1);}
            if (sum19_21pl1 <= 0) {
                sum19_21pl1_str = "-";} else{sum19_21pl1_str = String.valueOf(sum19_21pl1);}
            if (sum22pl1 <= 0) {
                sum22pl1_str = "-";} else{sum22pl1_str = String.valueOf(sum22pl1);}

            if (sum9_12pl2 <= 0) {
                sum9_12pl2_str = "-";} else{sum9_12pl2_str = String.valueOf(sum9_12pl2);}
            if (sum13_15pl2 <= 0) {
                sum13_15pl2_str = "-";} else{sum13_15pl2_str = String.valueOf(sum13_15pl2);}
            if (sum16_18pl2 <= 0) {
                sum16_18pl2_str = "-";} else{sum16_18pl2_str = String.valueOf(sum16_18pl2);}
            if (sum19_21pl2 <= 0) {
                sum19_21pl2_str = "-";} else{sum19_21pl2_str = String.valueOf(sum19_21pl2);}
            if (sum22pl2 <= 0) {
                sum22pl2_str = "-";} else{sum22pl2_str = String.valueOf(sum22pl2);}

            if (sum9_12pl3 <= 0) {
                sum9_12pl3_str = "-";} else{sum9_12pl3_str = String.valueOf(sum9_12pl3);}
            if (sum13_15pl3 <= 0) {
                sum13_15pl3_str = "-";} else{sum13_15pl3_str = String.valueOf(sum13_15pl3);}
            if (sum16_18pl3 <= 0) {
                sum16_18pl3_str = "-";} else{sum16_18pl3_str = String.valueOf(sum16_18pl3);}
            if (sum19_21pl3 <= 0) {
                sum19_21pl3_str = "-";} else{sum19_21pl3_str = String.valueOf(sum19_21pl3);}
            if (sum22pl3 <= 0) {
                sum22pl3_str = "-";} else{sum22pl3_str = String.valueOf(sum22pl3);}

            // The 3–8 dart strings are only refreshed for games of 301 or less. For bigger games
            // they keep their old value, and onCreateView hides their row.
            if (gameType <= 301) {
                if (sum3_8pl1 > 0) {
                    sum3_8pl1_str = String.valueOf(sum3_8pl1);
                } else {
                    sum3_8pl1_str = "-";
                }
                if (sum3_8pl2 > 0) {
                    sum3_8pl2_str = String.valueOf(sum3_8pl2);
                } else {
                    sum3_8pl2_str = "-";
                }
                if (sum3_8pl3 > 0) {
                    sum3_8pl3_str = String.valueOf(sum3_8pl3);
                } else {
                    sum3_8pl3_str = "-";
                }
            }
        } finally{
            // Закрываем курсор
            if (cursor != null){
                cursor.close();
            }
        }
        //Game Sets
        if (Pl1CountSet != null && !Pl1CountSet.equals("-")){
            Pl1CountInt = 0;
            Pl2CountInt = 0;
            Pl3CountInt = 0;
            try {
                String[] Reading_only2 = new String[]{ "Player1Count", "Player2Count", "Player3Count"};
                // parseInt throws NumberFormatException if a set count is not numeric. The try has
                // only a finally block, so the exception leaves statcalcNew and the task.
                int pl1sets = Integer.parseInt(Pl1CountSet);
                int pl2sets = Integer.parseInt(Pl2CountSet);
                int pl3sets = Integer.parseInt(Pl3CountSet);
                int sumSets = pl1sets+pl2sets+pl3sets;
                int j=0;
                // j is incremented before each query, so SetNumber runs from 1 to sumSets + 1. For
                // example, sets "2" and "1" query sets 1 to 4, and each found set adds the
                // Player1Count, Player2Count and Player3Count of its last row.
                while (j <= sumSets) {
                    j++;
                    whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND SetNumber = ? AND Data BETWEEN ? AND ?";
                    whereArgs = new String[]{String.valueOf(gameType), "-", "1", String.valueOf(j), String.valueOf(dateLowHist), String.valueOf(dateCurrent)};
                    cursor.close();
                    cursor = sqdb.query("x01_3_table", Reading_only2, whereClause, whereArgs, null, null, null);
                    // Если есть данные, считываем их
                    if (cursor.moveToLast()) {
                        Pl1CountInt += cursor.getInt(cursor.getColumnIndex("Player1Count"));
                        Pl2CountInt += cursor.getInt(cursor.getColumnIndex("Player2Count"));
                        Pl3CountInt += cursor.getInt(cursor.getColumnIndex("Player3Count"));
                    }
                }
                cursor.close();
            } finally{
                // Закрываем курсор
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        sqdb.close();
    }

    public void onClick(View v) {

    }

    /**
     * onPreExecute runs on the UI thread, reapplies row visibility and shows the progress dialog.
     * doInBackground rereads the settings and statistics on a worker thread. onPostExecute fills
     * the views and cancels the dialog. AsyncTask makes the fields written in the background
     * visible to onPostExecute. Because the reread happens later, buildView60 here still uses the
     * checkoutmode from the previous read.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {
        DelayedProgressDialog progressDialog = new DelayedProgressDialog();

        @Override
        protected void onPreExecute() {
            buildView60();
            // Needs the hosting activity to be a FragmentActivity for getSupportFragmentManager.
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");
        }

        /**
         * Both steps hit the database, so they run off the UI thread. readDateAndGameType comes
         * first so statcalcNew uses fresh bounds and game type.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            readDateAndGameType();
            statcalcNew();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (getActivity() != null) {
                buildTableDynamicly();
            }

            progressDialog.cancel();

        }
    }

    /**
     * Saves the flag under "Saved_show60" in the "MyPref" file. apply writes in the background,
     * and a null flag is left out.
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
     * Constants.show60 "0" hides Lin34, Lin36 and Lin38, and any other value shows them.
     * checkoutmode 0 hides Lin19 and Lin195, but nothing here shows them again, so they stay
     * hidden for this view.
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


}
