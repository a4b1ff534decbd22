/*
 * Builds a statistics screen for one recorded three-player x01 game by reading rows from the
 * SQLite table x01_3_table and filling a large grid of TextViews. onCreateView reads the game key
 * into date, binds every view and starts BuildArrayTask. The task's onPreExecute loads game
 * metadata and runs buildView60, doInBackground runs the statistics pass statcalcNew, and onPostExecute
 * copies the computed strings into the views. All steps share instance fields, so each must run
 * after the step that fills the fields it reads. The options menu toggles a group of rows and
 * shares a PNG snapshot of the screen.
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
import android.util.Log;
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

public class TabFragment2_x01_3pl_Hist extends Fragment {
    ScrollView scrollV;
    MyDBHelper myDBHelper;
    Context appContext;
    FrameLayout frame;

    /**
     * Player names are static, so every instance of this fragment shares them and they outlive any
     * one view. readDateAndGameType overwrites the three used here each time a game with matching
     * rows is loaded.
     */
    static String Pl1Name;
    static String Pl2Name;
    static String Pl3Name;
    static String Pl12Name;
    static String Pl22Name;
    /**
     * Display strings produced by statcalcNew and only copied into views by buildTableDynamicly.
     * Throughout the class, "-" means there was no data for that player.
     */
    String HighoutValue1_str;
    String HighoutValue2_str;
    String HighoutValue3_str;
    String Ar1Num_str;
    String Ar2Num_str;
    String Ar3Num_str;
    String Ar1WNum_str;
    String Ar2WNum_str;
    String Ar3WNum_str;
    String Avg1Num_str;
    String Avg2Num_str;
    String Avg3Num_str;
    FrameLayout framePl1;
    FrameLayout framePl2;
    FrameLayout framePl3;
    /**
     * Per-player lists of visit scores of 100 or more, taken from rows whose DoubleInN flag is 1.
     * statcalcNew clears and refills them on every pass and joins them with commas for display.
     */
    private List<String> checkOver100pl1;
    private List<String> checkOver100pl2;
    private List<String> checkOver100pl3;
    TextView textviewDate;
    View v;
    TextView highout1;
    TextView highout2;
    TextView highout3;
    TextView pl120m;
    TextView pl120p;
    TextView pl140;
    TextView pl160;
    TextView pl180;
    TextView pl1100;
    TextView pl1140;
    TextView pl1170;
    TextView pl1180;
    TextView pl220m;
    TextView pl220p;
    TextView pl240;
    TextView pl260;
    TextView pl280;
    TextView pl2100;
    TextView pl2140;
    TextView pl2170;
    TextView pl2180;
    TextView pl320m;
    TextView pl320p;
    TextView pl340;
    TextView pl360;
    TextView pl380;
    TextView pl3100;
    TextView pl3140;
    TextView pl3170;
    TextView pl3180;
    TextView pl60;
    TextView pl80;
    TextView pl100;
    TextView pl170;
    TextView pla180;
    TextView Player1;
    TextView Player2;
    TextView Player3;
    TextView Plcount;
    TextView Pl1count;
    TextView Pl2count;
    TextView Pl3count;
    TextView totals;
    TextView average9;
    TextView average9Pl1;
    TextView average9Pl2;
    TextView average9Pl3;
    TextView average;
    TextView averages;
    TextView averagePl1;
    TextView averagePl2;
    TextView averagePl3;
    LinearLayout idForSaveView;
    ScrollView sv;
    TextView highout;
    TextView bestleg;
    TextView bestleg1;
    TextView bestleg2;
    TextView bestleg3;
    TextView worstleg;
    TextView worstleg1;
    TextView worstleg2;
    TextView worstleg3;
    TextView avgleg;
    TextView avgleg1;
    TextView avgleg2;
    TextView avgleg3;
    TextView breaks;
    TextView breaks1;
    TextView breaks2;
    TextView breaks3;
    TextView checkPl1;
    TextView checkPl2;
    TextView checkPl3;
    TextView checkPl1_a;
    TextView checkPl2_a;
    TextView checkPl3_a;
    TextView check100;
    TextView check;
    TextView check_a;
    TextView checkPl1100;
    TextView checkPl2100;
    TextView checkPl3100;
    FrameLayout win9Pl1;
    FrameLayout win9Pl2;
    FrameLayout win9Pl3;
    FrameLayout win9;
    TextView win9Pl1T;
    TextView win9Pl2T;
    TextView win9Pl3T;
    TextView win9T;
    FrameLayout win13Pl1;
    FrameLayout win13Pl2;
    FrameLayout win13Pl3;
    FrameLayout win13;
    TextView win13Pl1T;
    TextView win13Pl2T;
    TextView win13Pl3T;
    TextView win13T;
    FrameLayout win16Pl1;
    FrameLayout win16Pl2;
    FrameLayout win16Pl3;
    FrameLayout win16;
    TextView win16Pl1T;
    TextView win16Pl2T;
    TextView win16Pl3T;
    TextView win16T;
    FrameLayout win19Pl1;
    FrameLayout win19Pl2;
    FrameLayout win19Pl3;
    FrameLayout win19;
    TextView win19Pl1T;
    TextView win19Pl2T;
    TextView win19Pl3T;
    TextView win19T;
    FrameLayout win22Pl1;
    FrameLayout win22Pl2;
    FrameLayout win22Pl3;
    FrameLayout win22;
    TextView win22Pl1T;
    TextView win22Pl2T;
    TextView win22Pl3T;
    TextView win22T;
    LinearLayout linearLWins;
    LinearLayout Lin34;
    LinearLayout Lin36;
    LinearLayout Lin38;
    LinearLayout Lin1;
    LinearLayout Lin2;
    LinearLayout Lin3;
    LinearLayout Lin4;
    LinearLayout Lin5;
    LinearLayout Lin6;
    LinearLayout Lin7;
    LinearLayout Lin8;
    LinearLayout Lin9;
    LinearLayout Lin10;
    LinearLayout Lin11;
    LinearLayout Lin12;
    LinearLayout Lin13;
    LinearLayout Lin14;
    LinearLayout Lin15;
    LinearLayout Lin16;
    LinearLayout Lin17;
    LinearLayout Lin18;
    LinearLayout Lin19;
    LinearLayout Lin195;
    LinearLayout Lin05;
    LinearLayout Lin21;
    LinearLayout Lin22;
    LinearLayout Lin23;
    LinearLayout Lin24;
    LinearLayout Lin25;
    TextView winningLegs;
    TextView win0Pl1T;
    TextView win0Pl2T;
    TextView win0Pl3T;
    TextView win0T;
    View mSelector_x01V;
    /**
     * Display forms of the per-player leg-length bucket counters. The sum3_8 strings are only
     * assigned when gameType is 301 or less.
     */
    String sum3_8pl1_str;
    String sum3_8pl2_str;
    String sum3_8pl3_str;
    String sum9_12pl1_str;
    String sum9_12pl2_str;
    String sum9_12pl3_str;
    String sum13_15pl1_str;
    String sum13_15pl2_str;
    String sum13_15pl3_str;
    String sum16_18pl1_str;
    String sum16_18pl2_str;
    String sum16_18pl3_str;
    String sum19_21pl1_str;
    String sum19_21pl2_str;
    String sum19_21pl3_str;
    String sum22pl1_str;
    String sum22pl2_str;
    String sum22pl3_str;
    /**
     * Pl1Count..Pl3Count come from the last row that the Hist = "1" query returns, and they fall
     * back to "0" when that query finds nothing. Pl1CountSet chooses between plain leg display and
     * set display in buildTableDynamicly.
     */
    String Pl1Count;
    String Pl2Count;
    String Pl3Count;
    String Pl1CountSet;
    String Pl2CountSet;
    String Pl3CountSet;
    String Average9Pl1_str;
    String Average9Pl2_str;
    String Average9Pl3_str;
    String AveragePl1_str;
    String AveragePl2_str;
    String AveragePl3_str;
    String CheckPl1_str;
    String CheckPl2_str;
    String CheckPl3_str;
    String CheckPl1_a_str;
    String CheckPl2_a_str;
    String CheckPl3_a_str;
    String CheckPl1100_str;
    String CheckPl2100_str;
    String CheckPl3100_str;

    SharedPreferences sharedpreferences;
    private String GameType;
    /**
     * The default of 4 is replaced in onCreateView by the value stored under compLvl2_state in the
     * mysettings preferences.
     */
    int compLvl2 = 4;

    ProgressBar progressBar;
    private ProgressDialog dialog;
    String[] whereArgs;
    String date;
    /**
     * Every history query in this class reads this one table. The myGame lookup in dateRead1 is
     * the only exception.
     */
    String table = "x01_3_table";
    String whereClause;
    /**
     * Legs summed across all sets by the set loop at the end of statcalcNew. They are shown in
     * brackets after the set score.
     */
    int Pl1CountInt = 0;
    int Pl2CountInt = 0;
    int Pl3CountInt = 0;

    /**
     * Preference keys. APP_PREFERENCES names the file that onCreateView reads, while saveShow60
     * writes to a separate file named "MyPref".
     */
    public static final String compLvl2_state = "compLvl2_state_x01";
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    static String currentDate;
    String dateCurrent;
    String dateCurrentHist;
    String dateLowHist;
    int numberGame;
    int comp;
    int doubles = 0;
    /**
     * checkoutmode 1 turns on the double-attempt statistics. Any other value gives "- - -"
     * checkout strings, and 0 also hides Lin19 and Lin195. exitDO 1 selects the checkout label and
     * any other value selects the single-out label.
     */
    int checkoutmode = 0;
    int exitDO = 1;
    int complvl;
    int gameType = 0;
    /**
     * Per-player counts of legs grouped by the PlayerNArrNum value on rows where DoubleInN is 1.
     * The buckets are 3–8, 9–12, 13–15, 16–18, 19–21 and 22 or more.
     */
    int sum3_8pl1 = 0;
    int sum3_8pl2 = 0;
    int sum3_8pl3 = 0;
    int sum9_12pl1 = 0;
    int sum9_12pl2 = 0;
    int sum9_12pl3 = 0;
    int sum13_15pl1 = 0;
    int sum13_15pl2 = 0;
    int sum13_15pl3 = 0;
    int sum16_18pl1 = 0;
    int sum16_18pl2 = 0;
    int sum16_18pl3 = 0;
    int sum19_21pl1 = 0;
    int sum19_21pl2 = 0;
    int sum19_21pl3 = 0;
    int sum22pl1 = 0;
    int sum22pl2 = 0;
    int sum22pl3 = 0;
    /**
     * Counts of entries added to the checkOver100 lists. Only a value above zero switches the
     * display from "-" to the joined list.
     */
    int over100pl1 = 0;
    int over100pl2 = 0;
    int over100pl3 = 0;
    /**
     * Evaluated once when the fragment object is constructed. Every snapshot shared from this
     * instance therefore carries the same time stamp in its file name, and a second share
     * truncates and rewrites the same file.
     */
    DateFormat dfSimp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
    /**
     * Holds a column name rather than data. It is passed to getColumnIndex wherever player 1's
     * visit score is read.
     */
    String Player1In = "Player1In";
    /**
     * Per-player counts of visit-score bands: m is 0–19, p is 20–39, then 40–59, 60–79, 80–99,
     * 100–139, 140–169, 170–179 and exactly 180. The last digit (1, 2 or 3) is the player.
     */
    int Numb201m = 0;
    int Numb201p = 0;
    int Numb401 = 0;
    int Numb601 = 0;
    int Numb801 = 0;
    int Numb1001 = 0;
    int Numb1401 = 0;
    int Numb1701 = 0;
    int Numb1801 = 0;
    int Numb202m = 0;
    int Numb202p = 0;
    int Numb402 = 0;
    int Numb602 = 0;
    int Numb802 = 0;
    int Numb1002 = 0;
    int Numb1402 = 0;
    int Numb1702 = 0;
    int Numb1802 = 0;
    int Numb203m = 0;
    int Numb203p = 0;
    int Numb403 = 0;
    int Numb603 = 0;
    int Numb803 = 0;
    int Numb1003 = 0;
    int Numb1403 = 0;
    int Numb1703 = 0;
    int Numb1803 = 0;
    /**
     * Per-player sums of DoubleInN, taken over rows whose BeginLeg value names one of the other
     * two players.
     */
    int break1;
    int break2;
    int break3;
    /**
     * Highest PlayerNIn seen on a row where DoubleInN is 1. Zero means none was found and is shown
     * as "-".
     */
    int HighoutValue1 = 0;
    int HighoutValue2 = 0;
    int HighoutValue3 = 0;
    /**
     * ArNNum is the minimum and ArNWNum the maximum PlayerNArrNum over rows where DoubleInN is 1.
     * statcalcNew seeds the minimum with 10000 and the maximum with 0, and these starting values
     * are turned into "-" when nothing replaces them.
     */
    int Ar1Num = 0;
    int Ar2Num = 0;
    int Ar3Num = 0;
    int Ar1WNum = 0;
    int Ar2WNum = 0;
    int Ar3WNum = 0;
    double Avg1Num = 0;
    double Avg2Num = 0;
    double Avg3Num = 0;
    /**
     * Static, so the last computed per-player average is shared across instances. It is rounded to
     * two decimals before it is stored.
     */
    static double Average1;
    static double Average2;
    static double Average3;

    SharedPreferences mSettings;

    /**
     * Copied from MyDBHelper.dbVer when the object is constructed. Every MyDBHelper opened here is
     * given this version.
     */
    int dbVer = MyDBHelper.dbVer;

    int mColorPrimarySText;
    int mColorPrimary;
    int mColorAccent;
    int mColorAccentDart;
    int mColorFilter;
    int mColorPrimaryDark;
    int mColorPrimary2;
    int mColorAccent2;
    int mColorBegin;
    int mColorPrimaryLight;
    int mColorPrimaryText;
    int mColorSecondaryText;
    int mColorBackground;
    int mColorBeginNo;

    View mDiallog_d0_x01;
    View mDiallog_d2_x01;
    View mDiallog_d3_x01, mDiallog_d4_x01;
    View mDialog_choose_theme;

    Drawable mSelector_x01;

    private static final String TAG = "myLogs";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must come first, because readDateAndGameType and statcalcNew both filter their queries
        // on the date this call sets.
        appContext = getActivity().getApplicationContext();
        dateRead1();

        v = inflater.inflate(R.layout.tab_fragment_2_x01_3pl, container, false);

        // Without this call the framework would not invoke onCreateOptionsMenu, and the share and
        // show60 actions would not appear.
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

        // New empty lists are created for each created view. statcalcNew also clears them before
        // refilling, so a repeated pass does not append to older results.
        checkOver100pl1 = new ArrayList<>();
        checkOver100pl2 = new ArrayList<>();
        checkOver100pl3 = new ArrayList<>();

        // Looks up the same view id as scrollV, so sv and scrollV name the same ScrollView. The
        // share code uses sv.
        sv = (ScrollView) v.findViewById(R.id.scrollV);

        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Preferences store this level as a string. Integer.parseInt throws NumberFormatException
        // if the stored value is not numeric, and "4" is used when the key is absent.
        compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state, "4"));
        // AsyncTask.execute calls onPreExecute synchronously on this UI thread before returning.
        // readDateAndGameType has therefore finished before autofit runs, while statcalcNew
        // continues on a worker thread.
        new BuildArrayTask().execute();
        if (gameType > 301) {
            layoutParams_No_501();
        }
        autofit();
        return v;
    }

    /**
     * On API 26 and later, switches the header and player-name TextViews to uniform auto-size
     * between 6 and 20 sp in 1 sp steps, so long labels shrink instead of being clipped. Older
     * versions keep their layout text size.
     */
    void autofit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bestleg.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            check100.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            highout.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            worstleg.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            avgleg.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            check.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            check_a.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            checkPl1.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            checkPl2.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            checkPl3.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            Player1.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            Player2.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
            Player3.setAutoSizeTextTypeUniformWithConfiguration(6, 20, 1, TypedValue.COMPLEX_UNIT_SP);
        }
    }

    /**
     * Hides the Lin05 row. onCreateView calls this only when gameType is above 301.
     */
    void layoutParams_No_501() {
        Lin05.setVisibility(View.GONE);
    }

    /**
     * Reads the Game2 column from the first row of the myGame table into date, which keys every
     * later history query. If the table is empty, date keeps its previous value, null on a new
     * instance.
     */
    void dateRead1() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        try {
            // With no selection or ordering, this returns every row of myGame in the order SQLite
            // yields them. Only the first row is used.
            c = db.query("myGame", null, null,null, null, null, null);
            if (c.moveToFirst()) {

                int dateIndex = c.getColumnIndex("Game2");
                date = c.getString(dateIndex);
            }
        } finally {
            // The cursor is closed in finally so that an exception from getColumnIndex or
            // getString does not leave it open. The database is closed only after this block.
            if (c != null)
                c.close();
        }
        Log.i(TAG, "------------------------------------------------------------------------------------date = " + date);
        db.close();
    }

    /**
     * Loads the game's metadata: display dates, game type, checkout mode, double-out flag and
     * player names. It runs inside BuildArrayTask.onPreExecute, so these fields are set before
     * statcalcNew and buildView60 read them.
     */
    void readDateAndGameType() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;

        //read HIST data
        try {
            whereClause = "Data = ?";
            whereArgs = new String[]{date};
            // Only the first row matching date supplies the metadata. If no row matches, gameType,
            // checkoutmode, exitDO and the names keep their earlier values.
            c = db.query(table, null, "Data = ?", whereArgs, null, null, null);
            //если есть хоть одна запись в курсоре
            if (c.moveToFirst()) {

                int dateIndex = c.getColumnIndex("Data");
                dateCurrent = c.getString(dateIndex);
                int dateHist = c.getColumnIndex("DataHist");
                dateCurrentHist = c.getString(dateHist);

                int gameTypeIndex = c.getColumnIndex("GameType");
                gameType = c.getInt(gameTypeIndex);
                int checkoutmodeIndex = c.getColumnIndex("CheckOutMode");
                checkoutmode = c.getInt(checkoutmodeIndex);
                int exitDOIndex = c.getColumnIndex("DO");
                exitDO = c.getInt(exitDOIndex);
                int Pl1NameIndex = c.getColumnIndex("Pl1Name");
                Pl1Name = c.getString(Pl1NameIndex);
                int Pl2NameIndex = c.getColumnIndex("Pl2Name");
                Pl2Name = c.getString(Pl2NameIndex);
                int Pl3NameIndex = c.getColumnIndex("Pl3Name");
                Pl3Name = c.getString(Pl3NameIndex);
            }

            //read LOWHIST
            whereClause = "Data = ?";
            whereArgs = new String[]{date};
            // The same filter is queried again to read the last matching row. Because the filter
            // is Data = date, dateLowHist equals date whenever a row exists, and stays unchanged
            // otherwise.
            c.close();
            c = db.query(table, null, "Data = ?", whereArgs, null, null, null);

            if (c.moveToFirst()) {
                c.moveToLast();
                int dateLow = c.getColumnIndex("Data");
                dateLowHist = c.getString(dateLow);
            } else
                c.close();

        } finally {
            if (c != null)
                c.close();
        }

        db.close();
    }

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
        if (!getUserVisibleHint()) {
            return;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate( R.menu.menu_share, menu );
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem show60 = menu.findItem(R.id.action_show60);
        // Only the exact string "1" gives a checked item, and any other value leaves it unchecked.
        // equals is called on Constants.show60, so that field must not be null here.
        if (Constants.show60.equals("1")) {
            show60 .setChecked(true);
        } else {
            show60 .setChecked(false);
        }
    }

    void shareImage() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // smoothScrollBy only starts an animated scroll. The capture on the next line draws
        // idForSaveView at its laid-out size whatever the scroll position.
        sv.smoothScrollBy(0, sv.getBottom());
        Bitmap bitmap = getBitmapFromView(idForSaveView);

        try {
            // The file name is built from two string resources and the instance's fixed time
            // stamp, so repeated shares write to the same file.
            File file = new File(this.getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_" + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            file.setReadable(true, false);
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share image via"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a scroll, then waits 600 ms on the main looper before capturing. The capture covers
     * the ScrollView's single child at its full height and width, so rows below the visible area
     * are included in the shared PNG.
     */
    private void shareImageNew() {
    sv.smoothScrollBy(0, sv.getBottom());

    new Handler().postDelayed(new Runnable(){
        public void run() {
            // For example, a 1080-pixel-wide child that is 4000 pixels tall yields an ARGB_8888
            // bitmap of 1080 × 4000 × 4 = 17,280,000 bytes held in memory until it is compressed.
            Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());

            // If saving failed, uri is null, and nothing is shared.
            Uri uri = getmageToShare(bitmap);
            if (uri == null) return;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share Via"));
        }
    },600);
}

    private Uri getmageToShare(Bitmap bitmap) {
        File imageFolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            // mkdirs creates an images folder under the internal cache directory. The PNG itself
            // is written to the external cache directory on the next lines.
            imageFolder.mkdirs();
            File file = new File(this.getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_" + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
        } catch(Exception e) {
            // On any exception, the message is shown in a long Toast and null is returned to the
            // caller.
            Toast.makeText(getActivity().getApplicationContext(), ""+e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Renders a view into a bitmap of the given size. The view's background is drawn first, or the
     * canvas is filled white when there is none, so the PNG has an opaque backdrop behind the
     * view's content.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);

        return bitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:

                    // The capture and share happen 600 ms later on the main thread. This branch
                    // returns at once through the superclass handler.
                    shareImageNew();

                return super.onOptionsItemSelected(item);

            case R.id.action_show60:

                // Options menus do not flip a checkable item's state on their own, so the handler
                // inverts it, and the new state decides the "1" or "0" flag.
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    Constants.show60 = "1";
                } else {
                    Constants.show60 = "0";
                }
                // The flag is written to preferences before buildView60 applies it, so the choice
                // persists beyond this screen.
                saveShow60();
                buildView60();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Captures a view at its current laid-out size. A view that has not been laid out has zero
     * width or height, and Bitmap.createBitmap throws IllegalArgumentException for that.
     */
    private Bitmap getBitmapFromView(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Copies the strings and counters computed by statcalcNew into the bound views. It touches
     * views, so it must run on the UI thread, which is why onPostExecute calls it.
     */
    void buildTableDynamicly() {
        // exitDO 1 shows the checkout header. Any other value shows the single-out header instead.
        if (exitDO == 1) {
            check.setText(getActivity().getResources().getText(R.string.checkout));
        } else {
            check.setText(getActivity().getResources().getText(R.string.singleout));
        }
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

        // With no set count, or the "-" placeholder, plain leg counts are shown for all three
        // players. Otherwise the header switches to sets won and each player shows "sets (legs)".
        // For example, Pl1CountSet "2" with Pl1CountInt 5 shows "2 (5)".
        if (Pl1CountSet == null || Pl1CountSet.equals("-")) {
            Pl1count.setText(Pl1Count);
            Pl2count.setText(Pl2Count);
            Pl3count.setText(Pl3Count);
        } else {
            Plcount.setText(getActivity().getResources().getText(R.string.sets_won));
            Pl1count.setText(Pl1CountSet + " (" + String.valueOf(Pl1CountInt) + ")");
            Pl2count.setText(Pl2CountSet + " (" + String.valueOf(Pl2CountInt) + ")");
            Pl3count.setText(Pl3CountSet + " (" + String.valueOf(Pl3CountInt) + ")");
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

        // The 3–8 bucket strings are only assigned when gameType is 301 or less. For larger game
        // types these views get whatever the strings held before.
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

        // Break counts are shown as raw integers, so zero appears as "0" rather than "-".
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
        Player1.setText(Pl1Name);
        Player2.setText(Pl2Name);
        Player3.setText(Pl3Name);
    }

    /**
     * Computes every statistic for the game keyed by date in one pass over its rows and stores
     * display strings in fields for buildTableDynamicly. Running totals are locals, while counters
     * and strings are fields. The method runs on the worker thread, after readDateAndGameType has
     * set gameType, checkoutmode, dateLowHist and dateCurrent.
     */
    void statcalcNew() {
        double numberOfThrow1 = 0;
        double numberOfThrow2 = 0;
        double numberOfThrow3 = 0;
        double average4stat1 = 0;
        double average4stat2 = 0;
        double average4stat3 = 0;
        double average5stat1 = 0;
        double average5stat2 = 0;
        double average5stat3 = 0;
        double average6stat1 = 0;
        double average6stat2 = 0;
        double average6stat3 = 0;
        int one_two_three_pl_move1 = 0;
        int one_two_three_pl_move2 = 0;
        int one_two_three_pl_move3 = 0;
        int one_two_three_pl_move9first1 = 0;
        int one_two_three_pl_move9first2 = 0;
        int one_two_three_pl_move9first3 = 0;
        int DoubleAttempt1 = 0;
        int DoubleIn1 = 0;
        int DoubleAttempt2 = 0;
        int DoubleIn2 = 0;
        int DoubleAttempt3 = 0;
        int DoubleIn3 = 0;


        // A fresh helper and writable database are opened for this pass. The database is closed at
        // the very end, after the set loop has also used it.
        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;


        // BETWEEN date AND date matches the same rows as Data = date. Only rows whose Stat and
        // Hist columns both hold "-" are read.
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(date), String.valueOf(date)};
        String[] projection = {
                "Player1In",
                "Player2In",
                "Player3In",
                "Player1ArrNum",
                "Player2ArrNum",
                "Player3ArrNum",
                "Player1ArrNumStep",
                "Player2ArrNumStep",
                "Player3ArrNumStep",
                "Player1CountSet",
                "Player2CountSet",
                "Player3CountSet",
                "Player1Count",
                "Player2Count",
                "Player3Count",
                "DoubleIn1",
                "DoubleIn2",
                "DoubleIn3",
                "BeginLeg",
                "PlayerThrow",
                "NumClickOk",
                "DoubleAttempt1",
                "DoubleAttempt2",
                "DoubleAttempt3"
        };
        try {
            c = db.query(table, projection, whereClause, whereArgs, null, null, null);

            // Every counter is reset because these are fields that keep their values between runs.
            // Without the reset, a second pass would add to the first one's totals.
            Numb201m = 0;
            Numb201p = 0;
            Numb401 = 0;
            Numb601 = 0;
            Numb801 = 0;
            Numb1001 = 0;
            Numb1401 = 0;
            Numb1701 = 0;
            Numb1801 = 0;
            Numb202m = 0;
            Numb202p = 0;
            Numb402 = 0;
            Numb602 = 0;
            Numb802 = 0;
            Numb1002 = 0;
            Numb1402 = 0;
            Numb1702 = 0;
            Numb1802 = 0;
            Numb203m = 0;
            Numb203p = 0;
            Numb403 = 0;
            Numb603 = 0;
            Numb803 = 0;
            Numb1003 = 0;
            Numb1403 = 0;
            Numb1703 = 0;
            Numb1803 = 0;
            sum3_8pl1 = 0;
            sum3_8pl2 = 0;
            sum3_8pl3 = 0;
            sum9_12pl1 = 0;
            sum9_12pl2 = 0;
            sum9_12pl3 = 0;
            sum13_15pl1 = 0;
            sum13_15pl2 = 0;
            sum13_15pl3 = 0;
            sum16_18pl1 = 0;
            sum16_18pl2 = 0;
            sum16_18pl3 = 0;
            sum19_21pl1 = 0;
            sum19_21pl2 = 0;
            sum19_21pl3 = 0;
            sum22pl1 = 0;
            sum22pl2 = 0;
            sum22pl3 = 0;
            over100pl1 = 0;
            over100pl2 = 0;
            over100pl3 = 0;
            if(checkOver100pl1.size() > 0) {
                checkOver100pl1 .clear();
            }
            if(checkOver100pl2.size() > 0) {
                checkOver100pl2 .clear();
            }
            if(checkOver100pl3.size() > 0) {
                checkOver100pl3 .clear();
            }
            break1 = 0;
            break2 = 0;
            break3 = 0;
            HighoutValue1 = 0;
            HighoutValue2 = 0;
            HighoutValue3 = 0;
            // 10000 is a starting minimum that any real PlayerNArrNum replaces. The formatting
            // step later treats a value still at 10000 as no leg found.
            Ar1Num = 10000;
            Ar2Num = 10000;
            Ar3Num = 10000;
            Ar1WNum = 0;
            Ar2WNum = 0;
            Ar3WNum = 0;
            Avg1Num = 0;
            Avg2Num = 0;
            Avg2Num = 0;
            if (c.moveToFirst()) {
                do {
                    // Points are summed per player only on rows whose PlayerThrow names that
                    // player. These totals feed the per-player averages.
                    if (c.getInt(c.getColumnIndex("PlayerThrow")) == 1) {
                        numberOfThrow1 = numberOfThrow1 + (c.getInt(c.getColumnIndex(Player1In)));
                    }
                    if (c.getInt(c.getColumnIndex("PlayerThrow")) == 2) {
                        numberOfThrow2 = numberOfThrow2 + (c.getInt(c.getColumnIndex("Player2In")));
                    }
                    if (c.getInt(c.getColumnIndex("PlayerThrow")) == 3) {
                        numberOfThrow3 = numberOfThrow3 + (c.getInt(c.getColumnIndex("Player3In")));
                    }
                    // Darts are summed from PlayerNArrNumStep on every row where it is positive,
                    // whatever PlayerThrow says. The sum is the divisor of the average.
                    if ( c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0) {
                        one_two_three_pl_move1 = one_two_three_pl_move1 + (c.getInt(c.getColumnIndex("Player1ArrNumStep")));
                    }
                    if (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0) {
                        one_two_three_pl_move2 = one_two_three_pl_move2 + (c.getInt(c.getColumnIndex("Player2ArrNumStep")));
                    }
                    if (c.getInt(c.getColumnIndex("Player3ArrNumStep")) > 0) {
                        one_two_three_pl_move3 = one_two_three_pl_move3 + (c.getInt(c.getColumnIndex("Player3ArrNumStep")));
                    }
                    // First-nine figures: any row whose PlayerNArrNum is at most 9 and whose step
                    // is positive adds its PlayerNIn and counts 3 darts. The single & evaluates
                    // both sides but gives the same truth value as &&.
                    if (((c.getInt(c.getColumnIndex("Player1ArrNum")) <= 9) & (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0))) {
                        average4stat1 = average4stat1 + (c.getInt(c.getColumnIndex(Player1In)));
                        one_two_three_pl_move9first1 = one_two_three_pl_move9first1 + 3;
                    }
                    if (((c.getInt(c.getColumnIndex("Player2ArrNum")) <= 9) & (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0))) {
                        average4stat2 = average4stat2 + (c.getInt(c.getColumnIndex("Player2In")));
                        one_two_three_pl_move9first2 = one_two_three_pl_move9first2 + 3;
                    }
                    if (((c.getInt(c.getColumnIndex("Player3ArrNum")) <= 9) & (c.getInt(c.getColumnIndex("Player3ArrNumStep")) > 0))) {
                        average4stat3 = average4stat3 + (c.getInt(c.getColumnIndex("Player3In")));
                        one_two_three_pl_move9first3 = one_two_three_pl_move9first3 + 3;
                    }
                    // Only the lowest band (0–19) also requires NumClickOk to be nonzero, so a
                    // zero-count row still lands in the higher bands. The bands are half-open: 19
                    // falls in m, 20 in p, 40 in the 40 band and 179 in the 170 band.
                    if (((c.getInt(c.getColumnIndex("NumClickOk")) != 0) & (c.getInt(c.getColumnIndex("PlayerThrow")) == 1) & (c.getInt(c.getColumnIndex(Player1In)) >= 0) & (c.getInt(c.getColumnIndex(Player1In)) < 20))
                            & (c.getInt(c.getColumnIndex("PlayerThrow")) == 1)) {
                        Numb201m++;
                    }
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 1) & (c.getInt(c.getColumnIndex(Player1In)) >= 20) & (c.getInt(c.getColumnIndex(Player1In)) < 40))
                        Numb201p++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 1) & (c.getInt(c.getColumnIndex(Player1In)) >= 40) & (c.getInt(c.getColumnIndex(Player1In)) < 60))
                        Numb401++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 1) & (c.getInt(c.getColumnIndex(Player1In)) >= 60) & (c.getInt(c.getColumnIndex(Player1In)) < 80))
                        Numb601++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 1) & (c.getInt(c.getColumnIndex(Player1In)) >= 80) & (c.getInt(c.getColumnIndex(Player1In)) < 100))
                        Numb801++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 1) & (c.getInt(c.getColumnIndex(Player1In)) >= 100) & (c.getInt(c.getColumnIndex(Player1In)) < 140))
                        Numb1001++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 1) & (c.getInt(c.getColumnIndex(Player1In)) >= 140) & (c.getInt(c.getColumnIndex(Player1In)) < 170))
                        Numb1401++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 1) & (c.getInt(c.getColumnIndex(Player1In)) >= 170) & (c.getInt(c.getColumnIndex(Player1In)) < 180))
                        Numb1701++;
                    // 180 has its own exact-match counter. No score above 180 is counted in any
                    // band.
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 1) & (c.getInt(c.getColumnIndex(Player1In)) == 180))
                        Numb1801++;
                    if (((c.getInt(c.getColumnIndex("NumClickOk")) != 0) & (c.getInt(c.getColumnIndex("PlayerThrow")) == 2) & (c.getInt(c.getColumnIndex("Player2In")) >= 0) & (c.getInt(c.getColumnIndex("Player2In")) < 20))
                            & (c.getInt(c.getColumnIndex("PlayerThrow")) == 2))
                        Numb202m++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 2) & (c.getInt(c.getColumnIndex("Player2In")) >= 20) & (c.getInt(c.getColumnIndex("Player2In")) < 40))
                        Numb202p++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 2) & (c.getInt(c.getColumnIndex("Player2In")) >= 40) & (c.getInt(c.getColumnIndex("Player2In")) < 60))
                        Numb402++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 2) & (c.getInt(c.getColumnIndex("Player2In")) >= 60) & (c.getInt(c.getColumnIndex("Player2In")) < 80))
                        Numb602++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 2) & (c.getInt(c.getColumnIndex("Player2In")) >= 80) & (c.getInt(c.getColumnIndex("Player2In")) < 100))
                        Numb802++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 2) & (c.getInt(c.getColumnIndex("Player2In")) >= 100) & (c.getInt(c.getColumnIndex("Player2In")) < 140))
                        Numb1002++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 2) & (c.getInt(c.getColumnIndex("Player2In")) >= 140) & (c.getInt(c.getColumnIndex("Player2In")) < 170))
                        Numb1402++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 2) & (c.getInt(c.getColumnIndex("Player2In")) >= 170) & (c.getInt(c.getColumnIndex("Player2In")) < 180))
                        Numb1702++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 2) & (c.getInt(c.getColumnIndex("Player2In")) == 180))
                        Numb1802++;
                    if (((c.getInt(c.getColumnIndex("NumClickOk")) != 0) & (c.getInt(c.getColumnIndex("PlayerThrow")) == 3) & (c.getInt(c.getColumnIndex("Player3In")) >= 0) & (c.getInt(c.getColumnIndex("Player3In")) < 20))
                            & (c.getInt(c.getColumnIndex("PlayerThrow")) == 3))
                        Numb203m++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 3) & (c.getInt(c.getColumnIndex("Player3In")) >= 20) & (c.getInt(c.getColumnIndex("Player3In")) < 40))
                        Numb203p++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 3) & (c.getInt(c.getColumnIndex("Player3In")) >= 40) & (c.getInt(c.getColumnIndex("Player3In")) < 60))
                        Numb403++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 3) & (c.getInt(c.getColumnIndex("Player3In")) >= 60) & (c.getInt(c.getColumnIndex("Player3In")) < 80))
                        Numb603++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 3) & (c.getInt(c.getColumnIndex("Player3In")) >= 80) & (c.getInt(c.getColumnIndex("Player3In")) < 100))
                        Numb803++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 3) & (c.getInt(c.getColumnIndex("Player3In")) >= 100) & (c.getInt(c.getColumnIndex("Player3In")) < 140))
                        Numb1003++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 3) & (c.getInt(c.getColumnIndex("Player3In")) >= 140) & (c.getInt(c.getColumnIndex("Player3In")) < 170))
                        Numb1403++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 3) & (c.getInt(c.getColumnIndex("Player3In")) >= 170) & (c.getInt(c.getColumnIndex("Player3In")) < 180))
                        Numb1703++;
                    if ((c.getInt(c.getColumnIndex("PlayerThrow")) == 3) & (c.getInt(c.getColumnIndex("Player3In")) == 180))
                        Numb1803++;
                    // Rows with DoubleIn1 = 1 are grouped by Player1ArrNum. For example, 14 goes
                    // to 13–15 and 22 or more to the top bucket. A value below 3 fits no bucket
                    // but still counts toward the minimum, maximum and average.
                    if (c.getInt(c.getColumnIndex("DoubleIn1")) ==1) {
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 3) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 8))
                            sum3_8pl1++;
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 9) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 12))
                            sum9_12pl1++;
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 13) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 15))
                            sum13_15pl1++;
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 16) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 18))
                            sum16_18pl1++;
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 19) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 21))
                            sum19_21pl1++;
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 22) sum22pl1++;
                        // Each score of 100 or more on such a row is counted and kept as a string,
                        // in row order, for the comma-joined display.
                        if (c.getInt(c.getColumnIndex(Player1In)) >= 100) {
                            over100pl1++;
                            checkOver100pl1.add(String.valueOf(c.getInt(c.getColumnIndex(Player1In))));
                        }
                        // Running minimum and maximum of Player1ArrNum. A strict comparison keeps
                        // the first of equal values, which does not change the result.
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) < Ar1Num)
                            Ar1Num = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) > Ar1WNum)
                            Ar1WNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        // Sum and count of Player1ArrNum over these rows. Their ratio becomes the
                        // average shown later.
                        average5stat1 = average5stat1 + (c.getDouble(c.getColumnIndex("Player1ArrNum")));
                        average6stat1 = average6stat1 + 1;
                    }
                    if (c.getInt(c.getColumnIndex("DoubleIn2")) ==1) {
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 3) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 8))
                            sum3_8pl2++;
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 9) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 12))
                            sum9_12pl2++;
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 13) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 15))
                            sum13_15pl2++;
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 16) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 18))
                            sum16_18pl2++;
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 19) & (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 21))
                            sum19_21pl2++;
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 22) sum22pl2++;
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 100) {
                            over100pl2++;
                            checkOver100pl2.add(String.valueOf(c.getInt(c.getColumnIndex("Player2In"))));
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) < Ar2Num)
                            Ar2Num = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) > Ar2WNum)
                            Ar2WNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        average5stat2 = average5stat2 + (c.getDouble(c.getColumnIndex("Player2ArrNum")));
                        average6stat2 = average6stat2 + 1;
                    }
                    if (c.getInt(c.getColumnIndex("DoubleIn3")) ==1) {
                        if ((c.getInt(c.getColumnIndex("Player3ArrNum")) >= 3) & (c.getInt(c.getColumnIndex("Player3ArrNum")) <= 8))
                            sum3_8pl3++;
                        if ((c.getInt(c.getColumnIndex("Player3ArrNum")) >= 9) & (c.getInt(c.getColumnIndex("Player3ArrNum")) <= 12))
                            sum9_12pl3++;
                        if ((c.getInt(c.getColumnIndex("Player3ArrNum")) >= 13) & (c.getInt(c.getColumnIndex("Player3ArrNum")) <= 15))
                            sum13_15pl3++;
                        if ((c.getInt(c.getColumnIndex("Player3ArrNum")) >= 16) & (c.getInt(c.getColumnIndex("Player3ArrNum")) <= 18))
                            sum16_18pl3++;
                        if ((c.getInt(c.getColumnIndex("Player3ArrNum")) >= 19) & (c.getInt(c.getColumnIndex("Player3ArrNum")) <= 21))
                            sum19_21pl3++;
                        if (c.getInt(c.getColumnIndex("Player3ArrNum")) >= 22) sum22pl3++;
                        if (c.getInt(c.getColumnIndex("Player3In")) >= 100) {
                            over100pl3++;
                            checkOver100pl3.add(String.valueOf(c.getInt(c.getColumnIndex("Player3In"))));
                        }
                        if (c.getInt(c.getColumnIndex("Player3ArrNum")) < Ar3Num)
                            Ar3Num = c.getInt(c.getColumnIndex("Player3ArrNum"));
                        if (c.getInt(c.getColumnIndex("Player3ArrNum")) > Ar3WNum)
                            Ar3WNum = c.getInt(c.getColumnIndex("Player3ArrNum"));
                        average5stat3 = average5stat3 + (c.getDouble(c.getColumnIndex("Player3ArrNum")));
                        average6stat3 = average6stat3 + 1;
                    }
                    // break1 adds DoubleIn1 only on rows whose BeginLeg is 2 or 3. break2 and
                    // break3 below follow the same rule, leaving out their own player's number.
                    if ((c.getInt(c.getColumnIndex("BeginLeg")) == 2) | (c.getInt(c.getColumnIndex("BeginLeg")) == 3)) {
                        break1 = break1 + c.getInt(c.getColumnIndex("DoubleIn1"));
                    }
                    if ((c.getInt(c.getColumnIndex("BeginLeg")) == 1) | (c.getInt(c.getColumnIndex("BeginLeg")) == 3)) {
                        break2 = break2 + c.getInt(c.getColumnIndex("DoubleIn2"));
                    }
                    if ((c.getInt(c.getColumnIndex("BeginLeg")) == 1) | (c.getInt(c.getColumnIndex("BeginLeg")) == 2)) {
                        break3 = break3 + c.getInt(c.getColumnIndex("DoubleIn3"));
                    }
                        // Highest PlayerNIn on rows with DoubleInN = 1. Scores of 0 or less never
                        // replace the starting 0, which later displays as "-".
                        if (c.getInt(c.getColumnIndex("DoubleIn1")) == 1 && c.getInt(c.getColumnIndex(Player1In)) > HighoutValue1) {
                            HighoutValue1 = c.getInt(c.getColumnIndex(Player1In));
                        }
                        if (c.getInt(c.getColumnIndex("DoubleIn2")) == 1 && c.getInt(c.getColumnIndex("Player2In")) > HighoutValue2) {
                            HighoutValue2 = c.getInt(c.getColumnIndex("Player2In"));
                        }
                        if (c.getInt(c.getColumnIndex("DoubleIn3")) == 1 && c.getInt(c.getColumnIndex("Player3In")) > HighoutValue3) {
                            HighoutValue3 = c.getInt(c.getColumnIndex("Player3In"));
                        }
                    // Attempts and successes are only summed when checkoutmode is 1. In any other
                    // mode the locals stay 0 and the rate strings become "- - -".
                    if (checkoutmode == 1) {
                        DoubleAttempt1 = DoubleAttempt1 + (c.getInt(c.getColumnIndex("DoubleAttempt1")));
                        DoubleIn1 = DoubleIn1 + (c.getInt(c.getColumnIndex("DoubleIn1")));
                        DoubleAttempt2 = DoubleAttempt2 + (c.getInt(c.getColumnIndex("DoubleAttempt2")));
                        DoubleIn2 = DoubleIn2 + (c.getInt(c.getColumnIndex("DoubleIn2")));
                        DoubleAttempt3 = DoubleAttempt3 + (c.getInt(c.getColumnIndex("DoubleAttempt3")));
                        DoubleIn3 = DoubleIn3 + (c.getInt(c.getColumnIndex("DoubleIn3")));
                    }
                } while (c.moveToNext());
                // This block runs only when the first query returned rows. It reads leg counts
                // from the last row of the matching Hist = "1" rows, and if there are none, all
                // three counts become "0".
                c.close();
                whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                whereArgs = new String[]{String.valueOf(gameType), "-", "1", String.valueOf(date), String.valueOf(date)};
                String[] projection1 = {
                        "Player1Count",
                        "Player2Count",
                        "Player3Count",
                        "Player1CountSet",
                        "Player2CountSet",
                        "Player3CountSet"
                };
                c = db.query(table, projection1, whereClause, whereArgs, null, null, null);
                // Without ORDER BY, "last" is the last row in the order SQLite returns, and its
                // counts are taken as the current leg totals.
                if (c.moveToLast()) {
                    Pl1Count = c.getString(c.getColumnIndex("Player1Count"));
                    Pl2Count= c.getString(c.getColumnIndex("Player2Count"));
                    Pl3Count = c.getString(c.getColumnIndex("Player3Count"));
                    Pl1CountSet = c.getString(c.getColumnIndex("Player1CountSet"));
                    Pl2CountSet = c.getString(c.getColumnIndex("Player2CountSet"));
                    Pl3CountSet = c.getString(c.getColumnIndex("Player3CountSet"));
                } else {
                    c.close();
                    Pl1Count= "0";
                    Pl2Count = "0";
                    Pl3Count = "0";
                }
            }
            // Average per three darts is points × 3 / darts, rounded half-up to two decimals. For
            // example, 180 points over 9 darts gives 540 / 9 = 60.0. A player with no darts
            // counted shows "-".
            if (one_two_three_pl_move1 != 0) {
                Average1 = (numberOfThrow1 * 3) / one_two_three_pl_move1;
                Average1 = new BigDecimal(Average1).setScale(2, RoundingMode.HALF_UP).doubleValue();
                AveragePl1_str= String.valueOf(Average1);
            } else {
                AveragePl1_str= "-";
            }
            if (one_two_three_pl_move2 != 0) {
                Average2 = (numberOfThrow2 * 3) / one_two_three_pl_move2;
                Average2 = new BigDecimal(Average2).setScale(2, RoundingMode.HALF_UP).doubleValue();
                AveragePl2_str= String.valueOf(Average2);
            } else {
                AveragePl2_str= "-";
            }
            if (one_two_three_pl_move3 != 0) {
                Average3 = (numberOfThrow3 * 3) / one_two_three_pl_move3;
                Average3 = new BigDecimal(Average3).setScale(2, RoundingMode.HALF_UP).doubleValue();
                AveragePl3_str= String.valueOf(Average3);
            } else {
                AveragePl3_str= "-";
            }

            // First-nine average uses the points from rows at or below 9 darts, times 3, divided
            // by 3 per such row. For example, rows scoring 60, 45 and 81 give 186 × 3 / 9 = 62.0.
            if (one_two_three_pl_move9first1 != 0) {
                average4stat1 = average4stat1 * 3;
                average4stat1 = average4stat1 / one_two_three_pl_move9first1;
                Average9Pl1_str= String.valueOf(new BigDecimal(average4stat1).setScale(2, RoundingMode.HALF_UP).doubleValue());
            } else {
                Average9Pl1_str= "-";
            }
            if (one_two_three_pl_move9first2 != 0) {
                average4stat2 = average4stat2 * 3;
                average4stat2 = average4stat2 / one_two_three_pl_move9first2;
                Average9Pl2_str= String.valueOf(new BigDecimal(average4stat2).setScale(2, RoundingMode.HALF_UP).doubleValue());
            } else {
                Average9Pl2_str= "-";
            }
            if (one_two_three_pl_move9first3 != 0) {
                average4stat3 = average4stat3 * 3;
                average4stat3 = average4stat3 / one_two_three_pl_move9first3;
                Average9Pl3_str= String.valueOf(new BigDecimal(average4stat3).setScale(2, RoundingMode.HALF_UP).doubleValue());
            } else {
                Average9Pl3_str= "-";
            }

            // List.toString gives "[120, 104]", and stripping the brackets leaves "120, 104" for
            // display.
            if (over100pl1 > 0) {
                CheckPl1100_str = checkOver100pl1.toString().replace("[","").replace("]","");
            } else {
                CheckPl1100_str = "-";
            }
            if (over100pl2 > 0) {
                CheckPl2100_str = checkOver100pl2.toString().replace("[","").replace("]","");
            } else {
                CheckPl2100_str = "-";
            }
            if (over100pl3 > 0) {
                CheckPl3100_str = checkOver100pl3.toString().replace("[","").replace("]","");
            } else {
                CheckPl3100_str = "-";
            }
            //Highest
            if (HighoutValue1 == 0) {
                HighoutValue1_str= "-";
            } else {
                HighoutValue1_str= String.valueOf(HighoutValue1);
            }
            if (HighoutValue2 == 0) {
                HighoutValue2_str= "-";
            } else {
                HighoutValue2_str = String.valueOf(HighoutValue2);
            }
            if (HighoutValue3 == 0) {
                HighoutValue3_str= "-";
            } else {
                HighoutValue3_str = String.valueOf(HighoutValue3);
            }
            //best legs
            if (Ar1Num == 10000) {
                Ar1Num_str = "-";
            } else {
                Ar1Num_str = String.valueOf(Ar1Num);
            }
            if (Ar1WNum == 0) {
                Ar1WNum_str = "-";
            } else {
                Ar1WNum_str = String.valueOf(Ar1WNum);
            }
            if (Ar2Num == 10000) {
                Ar2Num_str = "-";
            } else {
                Ar2Num_str = String.valueOf(Ar2Num);
            }
            if (Ar2WNum == 0) {
                Ar2WNum_str = "-";
            } else {
                Ar2WNum_str = String.valueOf(Ar2WNum);
            }
            if (Ar3Num == 10000) {
                Ar3Num_str = "-";
            } else {
                Ar3Num_str = String.valueOf(Ar3Num);
            }
            if (Ar3WNum == 0) {
                Ar3WNum_str = "-";
            } else {
                Ar3WNum_str = String.valueOf(Ar3WNum);
            }
            //avg of legs
            if (average6stat1 != 0) {
                Avg1Num = average5stat1 / average6stat1;
                Avg1Num = new BigDecimal(Avg1Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Avg1Num_str = String.valueOf(Avg1Num);
            } else {
                Avg1Num_str = "-";
            }
            if (average6stat2 != 0) {
                Avg2Num = average5stat2 / average6stat2;
                Avg2Num = new BigDecimal(Avg2Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Avg2Num_str = String.valueOf(Avg2Num);
            } else {
                Avg2Num_str = "-";
            }
            if (average6stat3 != 0) {
                Avg3Num = average5stat3 / average6stat3;
                Avg3Num = new BigDecimal(Avg3Num).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Avg3Num_str = String.valueOf(Avg3Num);
            } else {
                Avg3Num_str = "-";
            }

            //checkout rates
                if (checkoutmode == 1) {
                    if (DoubleAttempt1 != 0) {
                        CheckPl1_str = String.valueOf((DoubleIn1 * 100) / DoubleAttempt1) + "%(" + String.valueOf(DoubleIn1) + "/" + String.valueOf(DoubleAttempt1) + ")";
                        if (DoubleIn1 != 0) {
                            double CheckPl1_a_d;
                            // Attempts per success, rounded half-up to two decimals. For example,
                            // 8 / 3 = 2.666… shows "2.67". Zero successes shows "-" instead of
                            // dividing.
                            CheckPl1_a_d = (double) DoubleAttempt1 / DoubleIn1;
                            CheckPl1_a_str = String.valueOf(new BigDecimal(CheckPl1_a_d).setScale(2, RoundingMode.HALF_UP).doubleValue());
                        } else {
                            CheckPl1_a_str = "-";
                        }
                    } else {
                        CheckPl1_str = "-";
                        CheckPl1_a_str = "-";
                    }
                    if (DoubleAttempt2 != 0) {
                        CheckPl2_str = String.valueOf((DoubleIn2 * 100) / DoubleAttempt2) + "%(" + String.valueOf(DoubleIn2) + "/" + String.valueOf(DoubleAttempt2) + ")";
                        if (DoubleIn2 != 0) {
                            double CheckPl2_a_d;
                            CheckPl2_a_d = (double) DoubleAttempt2 / DoubleIn2;
                            CheckPl2_a_str = String.valueOf(new BigDecimal(CheckPl2_a_d).setScale(2, RoundingMode.HALF_UP).doubleValue());
                        } else {
                            CheckPl2_a_str = "-";
                        }
                    } else {
                        CheckPl2_str = "-";
                        CheckPl2_a_str = "-";
                    }
                    if (DoubleAttempt3 != 0) {
                        CheckPl3_str = String.valueOf((DoubleIn3 * 100) / DoubleAttempt3) + "%(" + String.valueOf(DoubleIn3) + "/" + String.valueOf(DoubleAttempt3) + ")";
                        if (DoubleIn3 != 0) {
                            double CheckPl3_a_d;
                            CheckPl3_a_d = (double) DoubleAttempt3 / DoubleIn3;
                            CheckPl3_a_str = String.valueOf(new BigDecimal(CheckPl3_a_d).setScale(2, RoundingMode.HALF_UP).doubleValue());
                        } else {
                            CheckPl3_a_str = "-";
                        }
                    } else {
                        CheckPl3_str = "-";
                        CheckPl3_a_str = "-";
                    }
                } else {
                    CheckPl1_str = "- - -";
                    CheckPl2_str = "- - -";
                    CheckPl3_str = "- - -";
                    CheckPl1_a_str = "- - -";
                    CheckPl2_a_str = "- - -";
                    CheckPl3_a_str = "- - -";
                }
            // Bucket counts become strings, and zero shows as "-" so that empty buckets read as no
            // data.
            if (sum9_12pl1 > 0) {
                sum9_12pl1_str = String.valueOf(sum9_12pl1);
            } else {
                sum9_12pl1_str = "-";
            }
            if (sum13_15pl1 > 0) {
                sum13_15pl1_str = String.valueOf(sum13_15pl1);
            } else {
                sum13_15pl1_str = "-";
            }
            if (sum16_18pl1 > 0) {
                sum16_18pl1_str = String.valueOf(sum16_18pl1);
            } else {
                sum16_18pl1_str = "-";
            }
            if (sum19_21pl1 > 0) {
                sum19_21pl1_str = String.valueOf(sum19_21pl1);
            } else {
                sum19_21pl1_str = "-";
            }
            if (sum22pl1 > 0) {
                sum22pl1_str = String.valueOf(sum22pl1);
            } else {
                sum22pl1_str = "-";
            }
            if (sum9_12pl2 > 0) {
                sum9_12pl2_str = String.valueOf(sum9_12pl2);
            } else {
                sum9_12pl2_str = "-";
            }
            if (sum13_15pl2 > 0) {
                sum13_15pl2_str = String.valueOf(sum13_15pl2);
            } else {
                sum13_15pl2_str = "-";
            }
            if (sum16_18pl2 > 0) {
                sum16_18pl2_str = String.valueOf(sum16_18pl2);
            } else {
                sum16_18pl2_str = "-";
            }
            if (sum19_21pl2 > 0) {
                sum19_21pl2_str = String.valueOf(sum19_21pl2);
            } else {
                sum19_21pl2_str = "-";
            }
            if (sum22pl2 > 0) {
                sum22pl2_str = String.valueOf(sum22pl2);
            } else {
                sum22pl2_str = "-";
            }
            if (sum9_12pl3 > 0) {
                sum9_12pl3_str = String.valueOf(sum9_12pl3);
            } else {
                sum9_12pl3_str = "-";
            }
            if (sum13_15pl3 > 0) {
                sum13_15pl3_str = String.valueOf(sum13_15pl3);
            } else {
                sum13_15pl3_str = "-";
            }
            if (sum16_18pl3 > 0) {
                sum16_18pl3_str = String.valueOf(sum16_18pl3);
            } else {
                sum16_18pl3_str = "-";
            }
            if (sum19_21pl3 > 0) {
                sum19_21pl3_str = String.valueOf(sum19_21pl3);
            } else {
                sum19_21pl3_str = "-";
            }
            if (sum22pl3 > 0) {
                sum22pl3_str = String.valueOf(sum22pl3);
            } else {
                sum22pl3_str = "-";
            }
            // The 3–8 bucket is only formatted for game types of 301 or less. For larger types its
            // strings keep their previous values.
            if (gameType <=301) {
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

        } finally {
            // Closes whichever cursor c last refers to. On the success path that is the Hist = "1"
            // cursor.
            if (c != null)
                c.close();
        }
        // In set mode, legs are totalled across sets. Each set's last Hist = "1" row, limited to
        // the date range dateLowHist..dateCurrent, adds its Player1Count, Player2Count and Player3Count.
        if (Pl1CountSet != null && !Pl1CountSet.equals("-")) {
           Pl1CountInt = 0;
           Pl2CountInt = 0;
           Pl3CountInt = 0;
            try {
                String[] valueforsetWin = {
                        "Player1Count",
                        "Player2Count",
                        "Player3Count"
                };

                // add up the legs won in each set
                int sets = (Integer.parseInt(Pl1CountSet) + Integer.parseInt(Pl2CountSet) + Integer.parseInt(Pl3CountSet));
                for (int i = 0; i <= sets; i++) {
                    whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND SetNumber = ? AND Data BETWEEN ? AND ?";
                    // String.valueOf turns a null date into the text "null", so the range is only
                    // meaningful once readDateAndGameType has set both bounds.
                    whereArgs = new String[]{String.valueOf(gameType), "-", "1", String.valueOf(i+1), String.valueOf(dateLowHist), String.valueOf(dateCurrent)};
                    c = db.query(table, valueforsetWin, whereClause, whereArgs, null, null, null);
                    if (c.moveToLast()) {
                        Pl1CountInt += c.getInt(c.getColumnIndex("Player1Count"));
                        Pl2CountInt += c.getInt(c.getColumnIndex("Player2Count"));
                        Pl3CountInt += c.getInt(c.getColumnIndex("Player3Count"));
                    }
                    c.close();
                }
                c.close();

                if (c != null)
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }
        }

        // Closing the database here ends the pass. buildTableDynamicly reads only the fields
        // filled above.
        db.close();
    }

    /**
     * Has no body, so a click routed here has no effect.
     */
    public void onClick(View v) {

    }

    /**
     * Writes the show60 flag under "Saved_show60" in the "MyPref" preferences. A null flag writes
     * nothing, and apply commits asynchronously without blocking the menu handler.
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
     * Shows or hides the three rows tied to the show60 flag: "0" hides them and any other value
     * shows them. When checkoutmode is 0 it also hides the checkout rows, and this method never
     * makes those rows visible again.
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
     * Runs the metadata read, the visibility update, the statistics pass and the view fill in the
     * required order. Standard AsyncTask threading splits this across the UI thread and one worker
     * thread.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {
        /**
         * Each task instance creates its own dialog, so every execute shows and cancels a separate
         * one.
         */
        DelayedProgressDialog progressDialog = new DelayedProgressDialog();

        @Override
        protected void onPreExecute() {
            // Runs on the thread that called execute, which is the UI thread from onCreateView. It
            // fills gameType, checkoutmode and the date bounds before doInBackground needs them.
            readDateAndGameType();
            buildView60();
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");

        }

        @Override
        protected Void doInBackground(Void... params) {

            // buildView60 has already run on the UI thread in onPreExecute, after checkoutmode
            // was read.
            statcalcNew();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread after doInBackground returns, so every display
            // string is ready before the views are filled and the dialog is dismissed.
            if (getActivity() != null) {
                buildTableDynamicly();
            }
            progressDialog.cancel();
        }
    }
}
