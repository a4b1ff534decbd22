/*
 * Shows statistics for one stored four-player x01 game as a table and a grouped bar chart, and can
 * share the screen as a PNG. The game key comes from myGame into the static date.
 * readDateAndGameType then loads the game header from x01_table, and statcalcNew4pl walks that
 * game's rows, routing each to one player by its PlayerThrowPair code and storing totals and
 * display strings in fields. BuildArrayTask computes these off the UI thread, and afterwards
 * buildTableDynamicly and drawDiagrammBarTotals copy them into views. onResume reruns the task
 * whenever the tab is visible. The options menu toggles Constants.show60 between the full and the
 * reduced chart.
 */
package com.bramevan.x01;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bramevan.Common.Constants;
import com.bramevan.Common.MainActivity;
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
 * Deprecation warnings are silenced because the class relies on Resources.getColor(int),
 * AsyncTask, setUserVisibleHint and getUserVisibleHint, all of which are deprecated on current
 * Android.
 */
@SuppressWarnings("deprecation")
public class TabFragment2_x01_4pl_Hist_New extends Fragment {
    private static final String TAG = "myLogs";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String APP_PREFERENCES = "mysettings";
    SharedPreferences sharedpreferences;
    SharedPreferences mSettings;

    public @SuppressWarnings("unused")View view;
    View v;
    BarChart bchart;
    TextView textviewDate;
    String dateCurrent;
    String dateCurrentHist;
    FrameLayout framePl1, framePl2, frame, framePl12, framePl22;
    TextView pl120m, pl220m, pl1220m,pl2220m;
    TextView pl120p, pl220p, pl1220p,pl2220p;
    TextView pl140, pl240, pl1240,pl2240, pl60, pl160, pl260, pl1260, pl2260, pl80, pl180, pl280, pl1280, pl2280, pl100, pl1100, pl2100, pl12100, pl22100, pl1140, pl2140, pl12140, pl22140, pl170, pl1170, pl2170, pl12170, pl22170, pla180, pl1180, pl2180, pl12180, pl22180;
    TextView Player1,Player2,Player12,Player22,Plcount,Pl1count,Pl2count;
    FrameLayout win9Pl1, win9Pl2, win13Pl1, win13Pl2, win16Pl1, win16Pl2, win19Pl1, win19Pl2, win22Pl1, win22Pl2;
    FrameLayout win9Pl12, win9Pl22, win13Pl12, win13Pl22, win16Pl12, win16Pl22, win19Pl12, win19Pl22, win22Pl12, win22Pl22;

    FrameLayout win9,win13,win16,win19,win22;
    LinearLayout linearLWins;
    TextView win9Pl1T, win9Pl2T, win13Pl1T, win13Pl2T, win16Pl1T, win16Pl2T, win19Pl1T, win19Pl2T, win22Pl1T, win22Pl2T;
    TextView win9T,win13T,win16T,win19T,win22T;
    TextView win9Pl12T, win9Pl22T, win13Pl12T, win13Pl22T, win16Pl12T, win16Pl22T, win19Pl12T, win19Pl22T, win22Pl12T, win22Pl22T;
    LinearLayout Lin1, Lin2, Lin3, Lin4, Lin5;
    LinearLayout Lin05, Lin6,Lin7,Lin8,Lin9,Lin10,Lin11,Lin12,Lin13,Lin14,Lin15,Lin16,Lin17,Lin18,Lin19,Lin195,Lin20,Lin21,Lin22,Lin23,Lin24,Lin25;
    LinearLayout Lin34,Lin36,Lin38;

    ScrollView scrollV,sv;
    int mColorPrimary, mColorAccent, mColorPrimaryLight, mColorPrimaryDark, mColorFilter, mColorPrimaryText, mColorBackGr, mColorBackground;
    int mColorDataset, mColorDataset2, mColorDataset12, mColorDataset22, mColorDataset20, mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5, mColorDatasetGR6, mColorDatasetGR7,  mColorDatasetGR12, mColorDatasetGR13, mColorDatasetGR14, mColorDatasetGR15,
            mColorDatasetGR8, mColorDatasetGR9, mColorDatasetGR10, mColorDatasetGR11, mColorDatasetGR16, mColorDatasetGR17, mColorDatasetGR18, mColorDatasetGR19;
    int mColorBegin, mColorBeginNo;
    int mColorAccentDart, mColorAccent2, mColorSecondaryText, mColorPrimary2;
    View mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01, mDiallog_d0_x01, mSelector_x01V, mDialog_choose_theme;
    int tab3Update = 0;
    LinearLayout idForSaveView;
    Drawable mSelector_x01;
    /**
     * Key of the game being shown. dateRead1 or inititalGametypeRead copy it from column Game2 of
     * the first myGame row, and it is used as the Data value in the x01_table queries. Being
     * static, it is shared by every instance of this fragment. It also forms part of the file name
     * of the shared PNG.
     */
    static String date;

    private String GameType;
    /**
     * Display names of the four players, loaded by readDateAndGameType. They label the bar data
     * sets and, cut to three characters, head the table columns.
     */
    static String Pl1Name, Pl2Name, Pl12Name, Pl22Name;
    /**
     * Three-dart averages per player, set by statcalcNew4pl after rounding to two decimal places.
     */
    static double Average1, Average12, Average2, Average22;
    /**
     * Display strings produced by statcalcNew4pl and read by buildTableDynamicly. The value "-"
     * stands for no data, and "- - -" marks checkout figures when checkout tracking is off.
     */
    String AveragePl1_str, AveragePl2_str, CheckPl1_str, CheckPl1_a_str, HighoutValue1_str, HighoutValue2_str, Average9Pl1_str, Average9Pl2_str, Ar1Num_str, Ar2Num_str, Ar1WNum_str,
            Ar2WNum_str, Avg1Num_str, Avg2Num_str, CheckPl2_str, CheckPl2_a_str, CheckPl1100_str, CheckPl2100_str;

    String AveragePl12_str, AveragePl22_str, CheckPl12_str, CheckPl12_a_str, HighoutValue12_str, HighoutValue22_str, Average9Pl12_str, Average9Pl22_str, Ar12Num_str, Ar22Num_str,
            Ar12WNum_str, Ar22WNum_str, Avg12Num_str, Avg22Num_str, CheckPl22_str, CheckPl22_a_str, CheckPl12100_str, CheckPl22100_str;

    TextView averagePl1, averagePl2, averagePl12, averagePl22, averages, average9Pl1, average9Pl2, average9Pl12, average9Pl22, bestleg1, worstleg1, bestleg2, worstleg2, highout1, highout2, bestleg, worstleg;
    TextView average9, avgleg12, bestleg12, worstleg12, highout12, checkPl12_a, checkPl22_a;
    TextView checkPl1, checkPl2, check, checkPl1_a, checkPl2_a, check_a, checkPl12, checkPl22;
    TextView checkPl1100, checkPl2100, check100, checkPl12100, checkPl22100;
    TextView winningLegs, totals, average, avgleg, highout;
    TextView win0Pl1T, win0Pl2T, win0T, win0Pl12T, win0Pl22T;
    TextView avgleg1, avgleg2, breaks1, breaks2, breaks;
    TextView avgleg22, bestleg22, worstleg22, highout22;
    TextView breaks22, breaks12;
    /**
     * When checkoutmode is 1, statcalcNew4pl sums double attempts and hits, and buildView60 leaves
     * the checkout rows alone; 0 hides those rows. exitDO 1 selects the checkout label for the
     * check row; any other value selects the single-out label.
     */
    int doubles = 0, checkoutmode = 0, exitDO = 1;
    /**
     * Game type as stored in GameType. onCreateView hides row Lin05 when the value is above 301.
     */
    int gameType = 0;
    int numberGame;

    /**
     * Won-leg counts by number of darts used (3–8, 9–12, 13–15, 16–18, 19–21, and 22 or more), for
     * each player. The over100 counters count checkouts of 100 or more. The suffixes pl1, pl12,
     * pl2 and pl22 follow the PlayerThrowPair codes 11, 12, 21 and 22.
     */
    int sum3_8pl1 = 0, sum3_8pl2 = 0, sum9_12pl1 = 0, sum9_12pl2 = 0, sum13_15pl1 = 0, sum13_15pl2 = 0, sum16_18pl1 = 0, sum16_18pl2 = 0, sum19_21pl1 = 0, sum19_21pl2 = 0, sum22pl1 = 0, sum22pl2 = 0, over100pl1 = 0, over100pl2 = 0;
    int sum3_8pl12 = 0, sum3_8pl22 = 0, sum9_12pl12 = 0, sum9_12pl22 = 0, sum13_15pl12 = 0, sum13_15pl22 = 0, sum16_18pl12 = 0, sum16_18pl22 = 0, sum19_21pl12 = 0, sum19_21pl22 = 0, sum22pl12 = 0, sum22pl22 = 0, over100pl12 = 0, over100pl22 = 0;

    String sum3_8pl1_str, sum3_8pl2_str, sum9_12pl1_str, sum9_12pl2_str, sum13_15pl1_str, sum13_15pl2_str, sum16_18pl1_str, sum16_18pl2_str, sum19_21pl1_str, sum19_21pl2_str, sum22pl1_str, sum22pl2_str;
    String sum3_8pl12_str, sum3_8pl22_str, sum9_12pl12_str, sum9_12pl22_str, sum13_15pl12_str, sum13_15pl22_str, sum16_18pl12_str, sum16_18pl22_str, sum19_21pl12_str, sum19_21pl22_str, sum22pl12_str, sum22pl22_str;

    int tab4Update=0;
    TextView dateGame;

    /**
     * Chart values per player, with nine slots matching the score buckets 0–19, 20–39, 40–59,
     * 60–79, 80–99, 100–139, 140–169, 170–179 and exactly 180. statcalcNew4pl writes a bucket's
     * running count into its slot each time the bucket is incremented. syData follows code 11,
     * syData12 code 12, syData2 code 21 and syData22 code 22.
     */
    double[] syData;
    double[] syData2;
    double[] syData12;
    double[] syData22;

    /**
     * Scores of checkouts of 100 or more, kept as text in the order the rows are read. They are
     * later joined into one comma-separated string for the table.
     */
    private List<String> checkOver100pl1;
    private List<String> checkOver100pl2;
    private List<String> checkOver100pl12;
    private List<String> checkOver100pl22;

    /**
     * currentDateSimp is formatted once, when the fragment object is constructed, and is not
     * refreshed with the statistics.
     */
    DateFormat dfSimp = new SimpleDateFormat("d MMM yyyy, HH:mm");
    String currentDateSimp = dfSimp.format(Calendar.getInstance().getTime());
    static String currentDate;

    String Player1In = "Player1In";

    /**
     * Per-player visit counts for each score bucket, shown as numbers in the table. The trailing
     * 1, 12, 2 and 22 in each name pick the player with PlayerThrowPair code 11, 12, 21 and 22.
     * The m and p variants are the first two buckets: below 20, and 20 to 39.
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

    int Numb2012m = 0;
    int Numb2012p = 0;
    int Numb4012 = 0;
    int Numb6012 = 0;
    int Numb8012 = 0;
    int Numb10012 = 0;
    int Numb14012 = 0;
    int Numb17012 = 0;
    int Numb18012 = 0;

    int Numb202m = 0;
    int Numb202p = 0;
    int Numb402 = 0;
    int Numb602 = 0;
    int Numb802 = 0;
    int Numb1002 = 0;
    int Numb1402 = 0;
    int Numb1702 = 0;
    int Numb1802 = 0;

    int Numb2022m = 0;
    int Numb2022p = 0;
    int Numb4022 = 0;
    int Numb6022 = 0;
    int Numb8022 = 0;
    int Numb10022 = 0;
    int Numb14022 = 0;
    int Numb17022 = 0;
    int Numb18022 = 0;

    /**
     * Scratch selection clause and arguments shared by all the query methods. Every query
     * overwrites them, so their values only matter between an assignment and the db.query call
     * that follows it.
     */
    String whereClause;
    String[] whereArgs;
    /**
     * Lower bound of the Data BETWEEN range in the per-set queries at the end of statcalcNew4pl.
     */
    String dateLowHist;
    MyDBHelper myDBHelper;
    Context appContext;
    MainActivity activity;
    /**
     * Before each calculation, highouts are reset to 0 and best legs (Ar*Num) to 10000. A value
     * still equal to its starting value after the row loop is shown as "-".
     */
    int HighoutValue1 = 0, HighoutValue2 = 0, Ar1Num = 0, Ar2Num = 0, Ar1WNum = 0, Ar2WNum = 0;
    double Avg1Num = 0, Avg2Num = 0;

    int HighoutValue12 = 0, HighoutValue22 = 0, Ar12Num = 0, Ar22Num = 0, Ar12WNum = 0, Ar22WNum = 0;
    double Avg12Num = 0, Avg22Num = 0;

    /**
     * Leg and set counts as read from the last history row of the game. A set count that is null
     * or "-" makes buildTableDynamicly show the leg counts instead.
     */
    String Pl1Count;
    String Pl1CountSet;
    String Pl2Count;
    String Pl2CountSet;
    String pl1Count;
    String pl1CountSet;
    String pl2Count;
    String pl2CountSet;
    /**
     * Running totals from the per-set loop in statcalcNew4pl, reset to 0 before each pass through
     * that loop.
     */
    int Pl1CountInt=0, Pl2CountInt=0;

    /**
     * Schema version passed to every MyDBHelper created here, copied from the static
     * MyDBHelper.dbVer when the fragment object is built.
     */
    int dbVer = com.bramevan.Common.MyDBHelper.dbVer;
    /**
     * A single dialog instance, shown by BuildArrayTask before the calculation and cancelled once
     * it finishes.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();
    ProgressBar progressBar;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Builds the view once. It reads the game type, inflates the four-player layout, binds every
     * widget to a field, allocates the per-player lists and chart arrays, then reads the game
     * header and loads colours. No statistics are computed here; BuildArrayTask fills them in,
     * started from onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before inflation, while no view exists yet. It sets date and gameType from the
        // database and opens the database on the calling thread.
        appContext = getActivity().getApplicationContext();
        inititalGametypeRead();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.tab_fragment_2_x01_hist_4pl_ext, container, false);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked, so its menu items would not appear.
        setHasOptionsMenu(true);

        bchart = (BarChart) v.findViewById(R.id.groupBarChart);

        scrollV = (ScrollView) v.findViewById(R.id.scrollV);
        textviewDate  = (TextView) v.findViewById(R.id.date);
        framePl1 = (FrameLayout) v.findViewById(R.id.framePl1);
        framePl2 = (FrameLayout) v.findViewById(R.id.framePl2);
        frame = (FrameLayout) v.findViewById(R.id.frame);
        //for pair
        framePl12 = (FrameLayout) v.findViewById(R.id.framePl12);
        framePl22 = (FrameLayout) v.findViewById(R.id.framePl22);

        pl120m = (TextView) v.findViewById(R.id.pl120m);
        pl220m = (TextView) v.findViewById(R.id.pl220m);
        pl1220m = (TextView) v.findViewById(R.id.pl1220m);
        pl2220m = (TextView) v.findViewById(R.id.pl2220m);

        pl120p = (TextView) v.findViewById(R.id.pl120p);
        pl220p = (TextView) v.findViewById(R.id.pl220p);
        pl1220p = (TextView) v.findViewById(R.id.pl1220p);
        pl2220p = (TextView) v.findViewById(R.id.pl2220p);

        pl140 = (TextView) v.findViewById(R.id.pl140);
        pl240 = (TextView) v.findViewById(R.id.pl240);
        pl1240 = (TextView) v.findViewById(R.id.pl1240);
        pl2240 = (TextView) v.findViewById(R.id.pl2240);

        // The header cells for the buckets from 60 upward use the ids six, eight, hund, hundseven
        // and hundeight, while the per-player cells use plNNN-style ids.
        pl60 = (TextView) v.findViewById(R.id.six);
        pl160 = (TextView) v.findViewById(R.id.pl160);
        pl260 = (TextView) v.findViewById(R.id.pl260);
        pl1260 = (TextView) v.findViewById(R.id.pl1260);
        pl2260 = (TextView) v.findViewById(R.id.pl2260);

        pl80 = (TextView) v.findViewById(R.id.eight);
        pl180 = (TextView) v.findViewById(R.id.pl180);
        pl280 = (TextView) v.findViewById(R.id.pl280);
        pl1280 = (TextView) v.findViewById(R.id.pl1280);
        pl2280 = (TextView) v.findViewById(R.id.pl2280);

        pl100 = (TextView) v.findViewById(R.id.hund);
        pl1100 = (TextView) v.findViewById(R.id.pl1100);
        pl2100 = (TextView) v.findViewById(R.id.pl2100);
        pl12100 = (TextView) v.findViewById(R.id.pl12100);
        pl22100 = (TextView) v.findViewById(R.id.pl22100);

        pl1140 = (TextView) v.findViewById(R.id.pl1140);
        pl2140 = (TextView) v.findViewById(R.id.pl2140);
        pl12140 = (TextView) v.findViewById(R.id.pl12140);
        pl22140 = (TextView) v.findViewById(R.id.pl22140);

        pl170 = (TextView) v.findViewById(R.id.hundseven);
        pl1170 = (TextView) v.findViewById(R.id.pl1170);
        pl2170 = (TextView) v.findViewById(R.id.pl2170);
        pl12170 = (TextView) v.findViewById(R.id.pl12170);
        pl22170 = (TextView) v.findViewById(R.id.pl22170);

        pla180 = (TextView) v.findViewById(R.id.hundeight);
        pl1180 = (TextView) v.findViewById(R.id.pl1180);
        pl2180 = (TextView) v.findViewById(R.id.pl2180);
        pl12180 = (TextView) v.findViewById(R.id.pl12180);
        pl22180 = (TextView) v.findViewById(R.id.pl22180);

        Player1 = (TextView) v.findViewById(R.id.Player1);
        Player2 = (TextView) v.findViewById(R.id.Player2);
        Player12 = (TextView) v.findViewById(R.id.Player12);
        Player22 = (TextView) v.findViewById(R.id.Player22);

        // Plcount is the row header, whose text changes to the sets-won label when set counts
        // exist. Pl1count and Pl2count show the two stored counts, either legs or sets.
        Plcount = (TextView) v.findViewById(R.id.Plcount);
        Pl1count = (TextView) v.findViewById(R.id.Pl1count);
        Pl2count = (TextView) v.findViewById(R.id.Pl2count);

        totals = (TextView) v.findViewById(R.id.Totals);

        average9 = (TextView) v.findViewById(R.id.average9);
        average9Pl1 = (TextView) v.findViewById(R.id.average9Pl1);
        average9Pl2 = (TextView) v.findViewById(R.id.average9Pl2);

        average9Pl12 = (TextView) v.findViewById(R.id.average9Pl12);
        average9Pl22 = (TextView) v.findViewById(R.id.average9Pl22);

        average = (TextView) v.findViewById(R.id.average);
        averages = (TextView) v.findViewById(R.id.averages);
        averagePl1 = (TextView) v.findViewById(R.id.averagePl1);
        averagePl2 = (TextView) v.findViewById(R.id.averagePl2);

        averagePl12 = (TextView) v.findViewById(R.id.averagePl12);
        averagePl22 = (TextView) v.findViewById(R.id.averagePl22);

        highout = (TextView) v.findViewById(R.id.highout);
        highout1 = (TextView) v.findViewById(R.id.highout1);
        highout2 = (TextView) v.findViewById(R.id.highout2);

        highout12 = (TextView) v.findViewById(R.id.highout12);
        highout22 = (TextView) v.findViewById(R.id.highout22);

        bestleg = (TextView) v.findViewById(R.id.bestleg);
        bestleg1 = (TextView) v.findViewById(R.id.bestleg1);
        bestleg2 = (TextView) v.findViewById(R.id.bestleg2);

        bestleg12 = (TextView) v.findViewById(R.id.bestleg12);
        bestleg22 = (TextView) v.findViewById(R.id.bestleg22);

        avgleg = (TextView) v.findViewById(R.id.finish);
        avgleg1 = (TextView) v.findViewById(R.id.finishPl1);
        avgleg2 = (TextView) v.findViewById(R.id.finishPl2);

        avgleg12 = (TextView) v.findViewById(R.id.finishPl12);
        avgleg22 = (TextView) v.findViewById(R.id.finishPl22);

        worstleg = (TextView) v.findViewById(R.id.worstleg);
        worstleg1 = (TextView) v.findViewById(R.id.worstleg1);
        worstleg2 = (TextView) v.findViewById(R.id.worstleg2);

        worstleg12 = (TextView) v.findViewById(R.id.worstleg12);
        worstleg22 = (TextView) v.findViewById(R.id.worstleg22);


        breaks = (TextView) v.findViewById(R.id.breaks);
        breaks1 = (TextView) v.findViewById(R.id.breaks1);
        breaks2 = (TextView) v.findViewById(R.id.breaks2);

        breaks12 = (TextView) v.findViewById(R.id.breaks12);
        breaks22 = (TextView) v.findViewById(R.id.breaks22);

        checkPl1 = (TextView) v.findViewById(R.id.checkPl1);
        checkPl2 = (TextView) v.findViewById(R.id.checkPl2);
        check = (TextView) v.findViewById(R.id.check);

        checkPl12 = (TextView) v.findViewById(R.id.checkPl12);
        checkPl22 = (TextView) v.findViewById(R.id.checkPl22);

        checkPl1_a = (TextView) v.findViewById(R.id.checkPl1_a);
        checkPl2_a = (TextView) v.findViewById(R.id.checkPl2_a);
        check_a = (TextView) v.findViewById(R.id.check_a);

        checkPl12_a = (TextView) v.findViewById(R.id.checkPl12_a);
        checkPl22_a = (TextView) v.findViewById(R.id.checkPl22_a);

        checkPl1100 = (TextView) v.findViewById(R.id.checkPl1100);
        checkPl2100 = (TextView) v.findViewById(R.id.checkPl2100);
        check100 = (TextView) v.findViewById(R.id.check100);

        checkPl12100 = (TextView) v.findViewById(R.id.checkPl12100);
        checkPl22100 = (TextView) v.findViewById(R.id.checkPl22100);



        //Wins
        win9Pl1 = (FrameLayout) v.findViewById(R.id.win9Pl1);
        win9Pl2 = (FrameLayout) v.findViewById(R.id.win9Pl2);
        win9 = (FrameLayout) v.findViewById(R.id.win9);

        win9Pl12 = (FrameLayout) v.findViewById(R.id.win9Pl12);
        win9Pl22 = (FrameLayout) v.findViewById(R.id.win9Pl22);

        win13Pl1 = (FrameLayout) v.findViewById(R.id.win13Pl1);
        win13Pl2 = (FrameLayout) v.findViewById(R.id.win13Pl2);
        win13 = (FrameLayout) v.findViewById(R.id.win13);

        win13Pl12 = (FrameLayout) v.findViewById(R.id.win13Pl12);
        win13Pl22 = (FrameLayout) v.findViewById(R.id.win13Pl22);

        win16Pl1 = (FrameLayout) v.findViewById(R.id.win16Pl1);
        win16Pl2 = (FrameLayout) v.findViewById(R.id.win16Pl2);
        win16 = (FrameLayout) v.findViewById(R.id.win16);

        win16Pl12 = (FrameLayout) v.findViewById(R.id.win16Pl12);
        win16Pl22 = (FrameLayout) v.findViewById(R.id.win16Pl22);

        win19Pl1 = (FrameLayout) v.findViewById(R.id.win19Pl1);
        win19Pl2 = (FrameLayout) v.findViewById(R.id.win19Pl2);
        win19 = (FrameLayout) v.findViewById(R.id.win19);

        win19Pl12 = (FrameLayout) v.findViewById(R.id.win19Pl12);
        win19Pl22 = (FrameLayout) v.findViewById(R.id.win19Pl22);

        win22Pl1 = (FrameLayout) v.findViewById(R.id.win22Pl1);
        win22Pl2 = (FrameLayout) v.findViewById(R.id.win22Pl2);
        win22 = (FrameLayout) v.findViewById(R.id.win22);

        win22Pl12 = (FrameLayout) v.findViewById(R.id.win22Pl12);
        win22Pl22 = (FrameLayout) v.findViewById(R.id.win22Pl22);

        linearLWins = (LinearLayout) v.findViewById(R.id.linearLWins);

        Lin05 = (LinearLayout) v.findViewById(R.id.Lin05);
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
        Lin21 = (LinearLayout) v.findViewById(R.id.Lin21);
        Lin22 = (LinearLayout) v.findViewById(R.id.Lin22);
        Lin23 = (LinearLayout) v.findViewById(R.id.Lin23);
        Lin24 = (LinearLayout) v.findViewById(R.id.Lin24);
        Lin25 = (LinearLayout) v.findViewById(R.id.Lin25);

        Lin34 = (LinearLayout) v.findViewById(R.id.Lin34);
        Lin36 = (LinearLayout) v.findViewById(R.id.Lin36);
        Lin38 = (LinearLayout) v.findViewById(R.id.Lin38);

        winningLegs = (TextView) v.findViewById(R.id.winningLegs);
        //Wins
        win0Pl1T = (TextView) v.findViewById(R.id.win0Pl1T);
        win0Pl2T = (TextView) v.findViewById(R.id.win0Pl2T);
        win0T = (TextView) v.findViewById(R.id.win0T);

        win0Pl12T = (TextView) v.findViewById(R.id.win0Pl12T);
        win0Pl22T = (TextView) v.findViewById(R.id.win0Pl22T);



        win9Pl1T = (TextView) v.findViewById(R.id.win9Pl1T);
        win9Pl2T = (TextView) v.findViewById(R.id.win9Pl2T);
        win9T = (TextView) v.findViewById(R.id.win9T);

        win9Pl12T = (TextView) v.findViewById(R.id.win9Pl12T);
        win9Pl22T = (TextView) v.findViewById(R.id.win9Pl22T);


        win13Pl1T = (TextView) v.findViewById(R.id.win13Pl1T);
        win13Pl2T = (TextView) v.findViewById(R.id.win13Pl2T);
        win13Pl12T = (TextView) v.findViewById(R.id.win13Pl12T);
        win13Pl22T = (TextView) v.findViewById(R.id.win13Pl22T);
        win13T = (TextView) v.findViewById(R.id.win13T);

        win16Pl1T = (TextView) v.findViewById(R.id.win16Pl1T);
        win16Pl2T = (TextView) v.findViewById(R.id.win16Pl2T);
        win16T = (TextView) v.findViewById(R.id.win16T);

        win16Pl12T = (TextView) v.findViewById(R.id.win16Pl12T);
        win16Pl22T = (TextView) v.findViewById(R.id.win16Pl22T);

        win19Pl1T = (TextView) v.findViewById(R.id.win19Pl1T);
        win19Pl2T = (TextView) v.findViewById(R.id.win19Pl2T);
        win19T = (TextView) v.findViewById(R.id.win19T);

        win19Pl12T = (TextView) v.findViewById(R.id.win19Pl12T);
        win19Pl22T = (TextView) v.findViewById(R.id.win19Pl22T);

        win22Pl1T = (TextView) v.findViewById(R.id.win22Pl1T);
        win22Pl2T = (TextView) v.findViewById(R.id.win22Pl2T);
        win22Pl12T = (TextView) v.findViewById(R.id.win22Pl12T);
        win22Pl22T = (TextView) v.findViewById(R.id.win22Pl22T);
        win22T = (TextView) v.findViewById(R.id.win22T);


        // idForSaveView is the container whose background matches the chart background. shareImage
        // captures it as a bitmap.
        idForSaveView = (LinearLayout) v.findViewById(R.id.idForSaveView);

        // The lists must exist before the first statcalcNew4pl run, which clears and refills them
        // on every refresh.
        checkOver100pl1 = new ArrayList<>();
        checkOver100pl2 = new ArrayList<>();
        checkOver100pl12 = new ArrayList<>();
        checkOver100pl22 = new ArrayList<>();

        // sv points to the same ScrollView as scrollV. The share methods scroll and capture
        // through sv.
        sv = (ScrollView) v.findViewById(R.id.scrollV);
        Lin21 = (LinearLayout) v.findViewById(R.id.Lin21);
        Lin22 = (LinearLayout) v.findViewById(R.id.Lin22);
        Lin23 = (LinearLayout) v.findViewById(R.id.Lin23);
        Lin24 = (LinearLayout) v.findViewById(R.id.Lin24);
        Lin25 = (LinearLayout) v.findViewById(R.id.Lin25);

        linearLWins = (LinearLayout) v.findViewById(R.id.linearLWins);
        // Nine slots per player, one per score bucket used by statcalcNew4pl and both chart
        // variants. A slot whose bucket never receives a visit stays 0.
        syData = new double[9];
        syData2 = new double[9];
        syData12 = new double[9];
        syData22 = new double[9];

        // Order matters here. dateRead1 sets date, then readDateAndGameType uses it to find the
        // game row and load names, checkout mode and type. setColors must finish before any chart
        // is drawn.
        dateRead1();
        setColors();
        readDateAndGameType();

        // Uses the gameType just read. Lin05 stays visible for games of type 301 or lower.
        if(gameType>301){layoutParams_No_501();}
        return v;
    }

    /**
     * Chooses the chart variant from the global Constants.show60 flag. "0" draws only the buckets
     * from 60 upward; any other value draws all nine buckets. It is called after each calculation
     * and after the flag is toggled from the menu.
     */
    void drawDiagrammBarTotals(){
        if(Constants.show60.equals("0")){
            drawDiagrammBarTotalsMini();
        }else{
            drawDiagrammBarTotalsMaxi();
        }
    }

    /**
     * Draws all nine score buckets for the four players as groups of four bars. With barWidth
     * 0.19, barSpace 0.02 and groupSpace 0.16, one group is 4 × (0.19 + 0.02) + 0.16 = 1.0 x units
     * wide. Nine groups therefore fill the x axis from 0 to 9 exactly, and each label sits centred
     * under its group.
     */
    void drawDiagrammBarTotalsMaxi() {
        float groupSpace = 0.16f;
        float barSpace = 0.02f;
        float barWidth = 0.19f;

        // startYear and endYear are bucket indices, not years: they cover slots 0 to 8 of the
        // syData arrays.
        int startYear = 0;
        int endYear = 9;


        List<BarEntry> values = new ArrayList<>();
        List<BarEntry> values2 = new ArrayList<>();
        List<BarEntry> values12 = new ArrayList<>();
        List<BarEntry> values22 = new ArrayList<>();

        // Copies each player's bucket counts into chart entries. All four lists get the same
        // length, so every group holds one bar per player.
        for (int i = startYear; i < endYear; i++) {
            float val = (float) (syData[i]);
            float val2 = (float) (syData2[i]);
            float val12 = (float) (syData12[i]);
            float val22 = (float) (syData22[i]);
            values.add(new BarEntry(i, val));
            values2.add(new BarEntry(i, val2));
            values12.add(new BarEntry(i, val12));
            values22.add(new BarEntry(i, val22));
        }

        // Labels by bucket index. "20-" means scores below 20, each "n+" label starts a bucket
        // that ends just below the next label's value, and "180's" stands for exactly 180.
        ArrayList<String> xLabel = new ArrayList<>();
        xLabel.add("20-");
        xLabel.add("20+");
        xLabel.add("40+");
        xLabel.add("60+");
        xLabel.add("80+");
        xLabel.add("100+");
        xLabel.add("140+");
        xLabel.add("170+");
        xLabel.add("180's");
        xLabel.add("180's");

        final ArrayList<String> finalXLabel = xLabel;


        // setLabelCount(10, true) forces ten evenly spaced labels across 0 to 9, and granularity 1
        // keeps them on whole bucket positions. Centring moves each label into the middle of its
        // group.
        XAxis xAxis = bchart.getXAxis();
        xAxis.setLabelCount(10, true);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        xAxis.setAxisMinimum(startYear);
        xAxis.setAxisMaximum(endYear);
        // This formatter is later replaced by the IndexAxisValueFormatter set after the data,
        // which returns the label at the index of the x value.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return finalXLabel.get((int) value) ;
            }
        });
        BarDataSet barDataSet1 = new BarDataSet(values, Pl1Name);
        BarDataSet barDataSet2 = new BarDataSet(values2, Pl2Name);
        BarDataSet barDataSet12 = new BarDataSet(values12, Pl12Name);
        BarDataSet barDataSet22 = new BarDataSet(values22, Pl22Name);
        // The data sets are added in the order 1, 12, 2, 22, so within each group the first pair's
        // two players come first. This matches the column order of the table.
        BarData data = new BarData(barDataSet1, barDataSet12, barDataSet2, barDataSet22);
        data.setBarWidth(barWidth);
        bchart.setData(data);
        // groupBars lays the groups out from x = 0 and places each data set's bars side by side
        // inside every group. It must run after setData and setBarWidth, because it works on the
        // data already attached to the chart and on its bar width.
        bchart.groupBars(0f, groupSpace, barSpace);
        data.setValueTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_data));
        // Values above the bars are drawn as whole numbers, because the counts are stored as
        // floats.
        data.setValueFormatter(new IntValueFormatter());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabel));
        YAxis yAxisRight = bchart.getAxisRight();
        YAxis yAxisLeft = bchart.getAxisLeft();

        // The capture container takes the same background colour as the chart, so a captured image
        // has one background behind both.
        idForSaveView.setBackgroundColor(mColorBackGr);

        // Each data set uses one colour for both its bars and its value labels, so the numbers can
        // be matched to their player.
        barDataSet1.setColors(new int[]{mColorDataset});
        barDataSet1.setValueTextColor(mColorDataset);
        barDataSet2.setColors(new int[]{mColorDataset2});
        barDataSet2.setValueTextColor(mColorDataset2);
        barDataSet12.setColors(new int[]{mColorDataset12});
        barDataSet12.setValueTextColor(mColorDataset12);
        barDataSet22.setColors(new int[]{mColorDataset22});
        barDataSet22.setValueTextColor(mColorDataset22);

        bchart.setBackgroundColor(mColorBackGr);
        bchart.setBorderColor(mColorAccentDart);

        xAxis.setTextColor(mColorPrimaryText);
        yAxisRight.setTextColor(mColorPrimaryText);
        yAxisLeft.setTextColor(mColorPrimaryText);
        bchart.getLegend().setTextColor(mColorPrimaryText);
        // Both y axes start at 0, so bar heights are measured from zero rather than from the
        // smallest count.
        yAxisRight.setAxisMinimum(0f);
        yAxisLeft.setAxisMinimum(0f);
        bchart.setAutoScaleMinMaxEnabled(true);
        bchart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        bchart.setNoDataText((String) String.valueOf(getResources()
                .getText(R.string.no_data_to_display)));
        xAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        yAxisLeft.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        yAxisRight.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        Description desc = bchart.getDescription();
        // The description is disabled, so the alignment, size and colour set after it have no
        // visible effect unless it is enabled again.
        desc.setEnabled(false);
        desc.setTextAlign(Paint.Align.RIGHT);
        desc.setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        desc.setTextColor(mColorPrimaryText);
        // Touch and pinch zoom are off, so the chart is a fixed picture of the counts. animateY
        // grows the bars over 1000 ms each time the chart is drawn.
        bchart.setTouchEnabled(false);
        bchart.setDrawBarShadow(false);
        bchart.setPinchZoom(false);
        bchart.setDrawGridBackground(false);
        bchart.setData(data);
        bchart.animateY(1000);

    }

    /**
     * Draws only the six buckets from 60 upward, slots 3 to 8, using the same bar geometry as the
     * full chart. Each group is again exactly one x unit wide.
     */
    void drawDiagrammBarTotalsMini() {
        float groupSpace = 0.16f;
        float barSpace = 0.02f;
        float barWidth = 0.19f;

        int startYear = 3;
        int endYear = 8;


        List<BarEntry> values = new ArrayList<>();
        List<BarEntry> values2 = new ArrayList<>();
        List<BarEntry> values12 = new ArrayList<>();
        List<BarEntry> values22 = new ArrayList<>();

        // The bound is inclusive here, unlike in the full chart, so indices 3 to 8 give six
        // entries per player.
        for (int i = startYear; i <= endYear; i++) {
            float val = (float) (syData[i]);
            float val2 = (float) (syData2[i]);
            float val12 = (float) (syData12[i]);
            float val22 = (float) (syData22[i]);
            values.add(new BarEntry(i, val));
            values2.add(new BarEntry(i, val2));
            values12.add(new BarEntry(i, val12));
            values22.add(new BarEntry(i, val22));
        }

        // Label index 0 is the 60+ group, because groupBars places the first group at x = 0
        // regardless of the x values the entries were created with.
        ArrayList<String> xLabel = new ArrayList<>();
        xLabel.add("60+");
        xLabel.add("80+");
        xLabel.add("100+");
        xLabel.add("140+");
        xLabel.add("170+");
        xLabel.add("180's");
        xLabel.add("180's");

        final ArrayList<String> finalXLabel = xLabel;


        XAxis xAxis = bchart.getXAxis();
        xAxis.setLabelCount(10, true);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        xAxis.setAxisMinimum(0);
        // 8 - 3 + 1 = 6 units, one per drawn bucket.
        xAxis.setAxisMaximum(endYear - startYear + 1);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return finalXLabel.get((int) value) ;
            }
        });
        BarDataSet barDataSet1 = new BarDataSet(values, Pl1Name);
        BarDataSet barDataSet2 = new BarDataSet(values2, Pl2Name);
        BarDataSet barDataSet12 = new BarDataSet(values12, Pl12Name);
        BarDataSet barDataSet22 = new BarDataSet(values22, Pl22Name);
        BarData data = new BarData(barDataSet1, barDataSet12, barDataSet2, barDataSet22);
        data.setBarWidth(barWidth);
        bchart.setData(data);
        bchart.groupBars(0f, groupSpace, barSpace);
        data.setValueTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_data));
        data.setValueFormatter(new IntValueFormatter());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabel));
        YAxis yAxisRight = bchart.getAxisRight();
        YAxis yAxisLeft = bchart.getAxisLeft();

        idForSaveView.setBackgroundColor(mColorBackGr);

        barDataSet1.setColors(new int[]{mColorDataset});
        barDataSet1.setValueTextColor(mColorDataset);
        barDataSet2.setColors(new int[]{mColorDataset2});
        barDataSet2.setValueTextColor(mColorDataset2);
        barDataSet12.setColors(new int[]{mColorDataset12});
        barDataSet12.setValueTextColor(mColorDataset12);
        barDataSet22.setColors(new int[]{mColorDataset22});
        barDataSet22.setValueTextColor(mColorDataset22);

        bchart.setBackgroundColor(mColorBackGr);
        bchart.setBorderColor(mColorAccentDart);

        xAxis.setTextColor(mColorPrimaryText);
        yAxisRight.setTextColor(mColorPrimaryText);
        yAxisLeft.setTextColor(mColorPrimaryText);
        bchart.getLegend().setTextColor(mColorPrimaryText);
        yAxisRight.setAxisMinimum(0f);
        yAxisLeft.setAxisMinimum(0f);
        bchart.setAutoScaleMinMaxEnabled(true);
        bchart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        bchart.setNoDataText((String) String.valueOf(getResources()
                .getText(R.string.no_data_to_display)));
        xAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        yAxisLeft.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        yAxisRight.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        Description desc = bchart.getDescription();
        desc.setEnabled(false);
        desc.setTextAlign(Paint.Align.RIGHT);
        desc.setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        desc.setTextColor(mColorPrimaryText);
        bchart.setTouchEnabled(false);
        bchart.setDrawBarShadow(false);
        bchart.setPinchZoom(false);
        bchart.setDrawGridBackground(false);
        bchart.setData(data);
        bchart.animateY(1000);

    }

    /**
     * Value formatter for bar labels. It casts the float to int and drops any fraction, so a count
     * of 3.0 is shown as 3.
     */
    public class IntValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            int result = (int) value;
            return String.valueOf(result);
        }
    }

    /**
     * Loads every colour from resources into fields. Of these, the chart methods use mColorBackGr,
     * mColorPrimaryText, mColorAccentDart and the four mColorDataset values.
     */
    void setColors(){


        mColorPrimary=getResources().getColor(R.color.colorPrimary);
        mColorPrimary2=getResources().getColor(R.color.colorPrimary);
        mColorSecondaryText=getResources().getColor(R.color.colorSecondaryText);
        mColorAccentDart=getResources().getColor(R.color.colorKeyboardInnerPressed);
        mColorAccent=getResources().getColor(R.color.colorAccent);
        mColorAccent2=getResources().getColor(R.color.colorAccent);
        mColorPrimaryLight=getResources().getColor(R.color.colorPrimaryLight);
        mColorPrimaryDark=getResources().getColor(R.color.colorPrimaryDark);
        mColorFilter=getResources().getColor(R.color.colorBackground);
        mColorPrimaryText=getResources().getColor(R.color.colorPrimaryText);
        mColorBackGr=getResources().getColor(R.color.colorBackground);

        // One colour per player, assigned to the data sets of players 1, 2, 12 and 22 in the chart
        // methods.
        mColorDataset=getResources().getColor(R.color.GRcolorStatFragment1);
        mColorDataset2=getResources().getColor(R.color.GRcolorStatFragment2);
        mColorDataset12=getResources().getColor(R.color.GRcolorStatFragment3);
        mColorDataset22=getResources().getColor(R.color.GRcolorStatFragment4);

        mColorDatasetGR=getResources().getColor(R.color.GRcolor14);
        mColorDatasetGR2=getResources().getColor(R.color.GRcolor25);
        mColorDatasetGR3=getResources().getColor(R.color.GRcolor5);

        mColorDatasetGR4=getResources().getColor(R.color.GRcolor10);
        mColorDatasetGR5=getResources().getColor(R.color.GRcolor8);
        mColorDatasetGR6=getResources().getColor(R.color.GRcolor16);
        mColorDatasetGR7=getResources().getColor(R.color.GRcolor7);

        mColorDatasetGR8=getResources().getColor(R.color.GRcolor12);
        mColorDatasetGR9=getResources().getColor(R.color.GRcolor18);

    }

    /**
     * Hides row Lin05, for games whose type is above 301.
     */
    void layoutParams_No_501(){
        Lin05.setVisibility(View.GONE);
    }


    /**
     * Adds the share menu. Its items are handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate menu resource file.
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Scrolls the ScrollView, then after 600 ms captures its whole content and offers it through a
     * share chooser. The delay lets the smooth scroll run before drawing. The bitmap size comes
     * from the scroll view's first child, so the full content height is captured, not only the
     * visible part.
     */
    private void shareImageNew() {
        sv.smoothScrollBy(0,sv.getBottom());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Height is passed before width to match the helper's parameter order; the helper
                // creates a bitmap of width × height.
                Bitmap icon = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                // If writing the file fails, this Uri is null, and nothing is shared.
                Uri imagePath = getmageToShare(icon);
                if (imagePath == null) return;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imagePath);
                shareIntent.setType("image/png");
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG into the external cache directory, named from the app name, the
     * game key and the statistics string, and returns a content Uri from FileProvider under the
     * app's authority. mkdirs only creates an images folder in the internal cache, so the
     * FileProvider configuration must cover the external cache path. Any exception is shown in a
     * long toast, and the method then returns null.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(getActivity().getExternalCacheDir(),getActivity().getResources().getString(R.string.app_name_x01) + "_" + date + "_" + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), ""+e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the given size. It draws the view's background
     * drawable first, or plain white if there is none, then the view itself on top. The parameters
     * come in the order height, then width.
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
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        sv.smoothScrollBy(0,sv.getBottom());
        Bitmap bitmap = getBitmapFromView(idForSaveView);
        try {
            File file = new File(getActivity().getExternalCacheDir(),getActivity().getResources().getString(R.string.app_name_x01) + "_" + date + "_" + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // Makes the file readable by every app, since the receiver opens it by path rather
            // than through a content provider.
            file.setReadable(true, false);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share image via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The share item runs shareImageNew and then falls through to the superclass result. The
     * show-60 item flips its own checked state, stores "1" or "0" in Constants.show60, saves it,
     * redraws the extra rows and the chart in place, and returns true to consume the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                shareImageNew();
                break;
            case R.id.action_show60:
                // The item's checked state drives the flag: after the flip, an unchecked item
                // becomes checked and show60 becomes "1".
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    Constants.show60 = "1";

                } else {
                    Constants.show60 = "0";
                }
                // buildView60 and drawDiagrammBarTotals both read Constants.show60, so they must
                // run after it has been set.
                saveShow60();
                buildView60();
                drawDiagrammBarTotals();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves Constants.show60 under the key Saved_show60 in the private MyPref file. apply writes
     * asynchronously, and a null flag leaves the stored value unchanged.
     */
    void saveShow60() {
        // Сохраняем данные
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if (Constants.show60 != null) {
            editor.putString("Saved_show60", Constants.show60);
        }
        editor.apply();
    }

    /**
     * Same rendering as the sized overload, but the bitmap takes the view's current laid-out width
     * and height. A view that has not been laid out has size 0, which Bitmap.createBitmap rejects
     * with an exception.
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
     * Paging containers call this when the tab becomes current. If the fragment is already
     * resumed, it calls onResume directly, so the statistics are rebuilt every time the tab is
     * shown and not only on a lifecycle resume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }

    }

    /**
     * Starts a fresh calculation only while this tab is the visible one, so a hidden neighbouring
     * tab that gets resumed does not query the database.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        new BuildArrayTask().execute();
    }

    /**
     * Refreshes in three steps. onPreExecute on the UI thread applies row visibility and shows the
     * progress dialog. doInBackground reloads the header and recomputes every statistic into
     * fields. onPostExecute, back on the UI thread, writes them into views and the chart. Widgets
     * are touched only in the first and last steps.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the checkout mode known before this refresh, since the header is only reread in
            // doInBackground.
            buildView60();
            // The dialog is shown only when the fragment is visible, but cancel in onPostExecute
            // runs in either case.
            if(isVisible()) {
                progressDialog.show(getActivity().getSupportFragmentManager(), "tag");
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Must run before statcalcNew4pl. It refreshes dateCurrent, which selects the rows,
            // and checkoutmode, which decides whether double attempts are summed.
            readDateAndGameType();
            statcalcNew4pl();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The computed strings and syData arrays are read only here, after the background work
            // has finished.
            if (getActivity() != null) {
                buildTableDynamicly();
                drawDiagrammBarTotals();
            }
            progressDialog.cancel();
        }
    }

    /**
     * Opens the database, reads column Game2 of the first myGame row into the static date, then
     * closes the cursor and database. If myGame is empty, date keeps its previous value.
     */
    void dateRead1(){
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        try {
            c = db.query("myGame", null, null, null, null, null, null);
            if (c.moveToFirst()) {
                int col2Index = c.getColumnIndex("Game2");
                date = c.getString(col2Index);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        db.close();
    }

    /**
     * Does the same date lookup as dateRead1, then reads GameType from the first x01_table row
     * whose Data equals that date. If no row matches, gameType keeps its previous value, which is
     * 0 on a new fragment. It is called before the layout is inflated.
     */
    void inititalGametypeRead(){
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        try {
            c = db.query("myGame", null, null, null, null, null, null);
            if (c.moveToFirst()) {
                int col2Index = c.getColumnIndex("Game2");
                date = c.getString(col2Index);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // The key is passed as a bound argument, so it needs no quoting whatever characters date
        // contains.
        String dataClause = "Data = ?";
        String[] dataIdArg = {date};
        whereClause = dataClause;
        whereArgs = dataIdArg;

// DB query
        try {
            c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int gameTypeIndex = c.getColumnIndex("GameType");
                gameType = c.getInt(gameTypeIndex);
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
     * Loads the header of the game keyed by date from the first matching x01_table row: its Data
     * value, type, checkout mode, DO flag, the DataHist text shown as the date, and the four
     * player names. If nothing matches, every field keeps its earlier value. It runs in
     * onCreateView and again on the worker thread of each refresh.
     */
    void readDateAndGameType(){


        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        String dataClause = "Data = ?";

        String[] dataIdArg = {date};

        whereClause = dataClause;
        whereArgs = dataIdArg;

// DB query
        Cursor c = null;
        try {
            c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int col2Index = c.getColumnIndex("Data");
                // dateCurrent is the row's own Data value, and statcalcNew4pl filters on it.
                dateCurrent = c.getString(col2Index);

                int col3Index = c.getColumnIndex("GameType");
                gameType = c.getInt(col3Index);

                int col4Index = c.getColumnIndex("CheckOutMode");
                checkoutmode = c.getInt(col4Index);

                int col5Index = c.getColumnIndex("DO");
                exitDO = c.getInt(col5Index);

                int col6Index = c.getColumnIndex("DataHist");
                dateCurrentHist = c.getString(col6Index);

                int col7Index = c.getColumnIndex("Pl1Name");
                Pl1Name = c.getString(col7Index);

                int col8Index = c.getColumnIndex("Pl2Name");
                Pl2Name = c.getString(col8Index);

                int col9Index = c.getColumnIndex("Pl12Name");
                Pl12Name = c.getString(col9Index);

                int col10Index = c.getColumnIndex("Pl22Name");
                Pl22Name = c.getString(col10Index);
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
     * Copies the strings and counters prepared by statcalcNew4pl into the table, one column per
     * player in the order 1, 12, 2, 22, and sets the header texts. It must run on the UI thread
     * after a finished calculation. A String field that has not been computed is passed as null,
     * which TextView shows as empty text.
     */
    void buildTableDynamicly(){
        // exitDO 1 labels the check row with the checkout string; any other value uses the
        // single-out string.
        if(exitDO==1){
            check.setText(getResources().getText(R.string.checkout));
        } else{
            check.setText(getResources().getText(R.string.singleout));
        }

            // A set count that is null or "-" means only legs are counted, so the leg counts are
            // shown under the existing header. Otherwise the header is relabelled as sets won and
            // the set counts are shown.
            if(Pl1CountSet==null || Pl1CountSet.equals("-")){
                Pl1count.setText(Pl1Count);
                Pl2count.setText(Pl2Count);
            } else{
            Plcount.setText(getResources().getText(R.string.sets_won));
            Pl1count.setText(Pl1CountSet);
            Pl2count.setText(Pl2CountSet);
        }

        // dateCurrentHist is the game's DataHist value as stored, shown without reformatting.
        textviewDate.setText(dateCurrentHist);
        // Names longer than three characters are cut to the first three, so "Player" becomes "Pla"
        // and the four columns stay narrow.
        if (Pl1Name.length() > 3){
            Player1.setText(Pl1Name.substring(0, 3)) ;
        } else {Player1.setText(Pl1Name);}

        averagePl1.setText(AveragePl1_str);
        pl120m.setText(String.valueOf(Numb201m));
        pl120p.setText(String.valueOf(Numb201p));
        pl140.setText(String.valueOf(Numb401));
        pl160.setText(String.valueOf(Numb601));
        pl180.setText(String.valueOf(Numb801));
        pl1100.setText(String.valueOf(Numb1001));
        pl1140.setText(String.valueOf(Numb1401));
        pl1170.setText(String.valueOf(Numb1701));
        pl1180.setText(String.valueOf(Numb1801));

        average9Pl1.setText(Average9Pl1_str);
        checkPl1.setText(CheckPl1_str);
        checkPl1_a.setText(CheckPl1_a_str);

        win0Pl1T.setText(sum3_8pl1_str);
        win9Pl1T.setText(sum9_12pl1_str);
        win13Pl1T.setText(sum13_15pl1_str);
        win16Pl1T.setText(sum16_18pl1_str);
        win19Pl1T.setText(sum19_21pl1_str);
        win22Pl1T.setText(sum22pl1_str);

        checkPl1100.setText(CheckPl1100_str);
        // The break counters are ints and are converted here, rather than being prepared as
        // strings by the calculation.
        breaks1.setText(String.valueOf(break1));
        highout1.setText(HighoutValue1_str);
        bestleg1.setText(Ar1Num_str);
        worstleg1.setText(Ar1WNum_str);
        avgleg1.setText(Avg1Num_str);

        // Same layout for the second player of the first pair, reading the fields with the 12
        // suffix.
        if (Pl12Name.length() > 3){
            Player12.setText(Pl12Name.substring(0, 3)) ;
        } else {Player12.setText(Pl12Name);}

        averagePl12.setText(AveragePl12_str);
        pl1220m.setText(String.valueOf(Numb2012m));
        pl1220p.setText(String.valueOf(Numb2012p));
        pl1240.setText(String.valueOf(Numb4012));
        pl1260.setText(String.valueOf(Numb6012));
        pl1280.setText(String.valueOf(Numb8012));
        pl12100.setText(String.valueOf(Numb10012));
        pl12140.setText(String.valueOf(Numb14012));
        pl12170.setText(String.valueOf(Numb17012));
        pl12180.setText(String.valueOf(Numb18012));

        average9Pl12.setText(Average9Pl12_str);
        checkPl12.setText(CheckPl12_str);
        checkPl12_a.setText(CheckPl12_a_str);

        win0Pl12T.setText(sum3_8pl12_str);
        win9Pl12T.setText(sum9_12pl12_str);
        win13Pl12T.setText(sum13_15pl12_str);
        win16Pl12T.setText(sum16_18pl12_str);
        win19Pl12T.setText(sum19_21pl12_str);
        win22Pl12T.setText(sum22pl12_str);

        checkPl12100.setText(CheckPl12100_str);
        breaks12.setText(String.valueOf(break12));
        highout12.setText(HighoutValue12_str);
        bestleg12.setText(Ar12Num_str);
        worstleg12.setText(Ar12WNum_str);
        avgleg12.setText(Avg12Num_str);



        // The second pair's columns follow, read from the fields with the 2 and 22 suffixes.
        if (Pl2Name.length() > 3){
            Player2.setText(Pl2Name.substring(0, 3)) ;
        } else {
            Player2.setText(Pl2Name);}
        averagePl2.setText(AveragePl2_str);
        pl220m.setText(String.valueOf(Numb202m));
        pl220p.setText(String.valueOf(Numb202p));
        pl240.setText(String.valueOf(Numb402));
        pl260.setText(String.valueOf(Numb602));
        pl280.setText(String.valueOf(Numb802));
        pl2100.setText(String.valueOf(Numb1002));
        pl2140.setText(String.valueOf(Numb1402));
        pl2170.setText(String.valueOf(Numb1702));
        pl2180.setText(String.valueOf(Numb1802));

        average9Pl2.setText(Average9Pl2_str);
        checkPl2.setText(CheckPl2_str);
        checkPl2_a.setText(CheckPl2_a_str);

        win0Pl2T.setText(sum3_8pl2_str);
        win9Pl2T.setText(sum9_12pl2_str);
        win13Pl2T.setText(sum13_15pl2_str);
        win16Pl2T.setText(sum16_18pl2_str);
        win19Pl2T.setText(sum19_21pl2_str);
        win22Pl2T.setText(sum22pl2_str);

        checkPl2100.setText(CheckPl2100_str);
        breaks2.setText(String.valueOf(break2));
        highout2.setText(HighoutValue2_str);
        bestleg2.setText(Ar2Num_str);
        worstleg2.setText(Ar2WNum_str);
        avgleg2.setText(Avg2Num_str);


        if (Pl22Name.length() > 3){
            Player22.setText(Pl22Name.substring(0, 3)) ;
        } else {
            Player22.setText(Pl22Name);}

        averagePl22.setText(AveragePl22_str);
        pl2220m.setText(String.valueOf(Numb2022m));
        pl2220p.setText(String.valueOf(Numb2022p));
        pl2240.setText(String.valueOf(Numb4022));
        pl2260.setText(String.valueOf(Numb6022));
        pl2280.setText(String.valueOf(Numb8022));
        pl22100.setText(String.valueOf(Numb10022));
        pl22140.setText(String.valueOf(Numb14022));
        pl22170.setText(String.valueOf(Numb17022));
        pl22180.setText(String.valueOf(Numb18022));

        average9Pl22.setText(Average9Pl22_str);
        checkPl22.setText(CheckPl22_str);
        checkPl22_a.setText(CheckPl22_a_str);

        win0Pl22T.setText(sum3_8pl22_str);
        win9Pl22T.setText(sum9_12pl22_str);
        win13Pl22T.setText(sum13_15pl22_str);
        win16Pl22T.setText(sum16_18pl22_str);
        win19Pl22T.setText(sum19_21pl22_str);
        win22Pl22T.setText(sum22pl22_str);

        checkPl22100.setText(CheckPl22100_str);
        breaks22.setText(String.valueOf(break22));
        highout22.setText(HighoutValue22_str);
        bestleg22.setText(Ar22Num_str);
        worstleg22.setText(Ar22WNum_str);
        avgleg22.setText(Avg22Num_str);


    }

    /**
     * Break counts per player: checkouts made in legs where BeginLeg is 2, for the first pair's
     * players (codes 11 and 12), or 1, for the second pair's players (codes 21 and 22).
     */
    int break1, break2, break12, break22;

    /**
     * Recomputes every statistic for the game dateCurrent. It reads all rows with Stat "-" and
     * Hist "-" for that Data value and routes each row to one player by PlayerThrowPair: 11 and 12
     * use the Player1 columns, 21 and 22 the Player2 columns. It then turns the totals into
     * display strings. A second query on Hist "1" rows fetches the leg and set counts. It runs on
     * a worker thread and touches no views.
     */
    void statcalcNew4pl(){
        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String wClause = "Stat = ? AND Hist = ? AND Data = ?";

        // String.valueOf turns a null dateCurrent into the text "null" rather than passing a null
        // argument.
        String[] wArgs = {"-", "-", String.valueOf(dateCurrent)};

        whereClause = wClause;
        whereArgs = wArgs;

        String col9 = "Player1In";
        String col10 = "Player2In";
        String col1 = "Player1ArrNum";
        String col2 = "Player2ArrNum";
        String col3 = "Player1ArrNumStep";
        String col4 = "Player2ArrNumStep";
        String col7 = "Player1CountSet";
        String col8 = "Player2CountSet";
        String col71 = "Player1Count";
        String col81 = "Player2Count";
        String col5 = "DoubleIn1";
        String col6 = "DoubleIn2";
        String col11 = "BeginLeg";
        String col12 = "DoubleAttempt1";
        String col13 = "DoubleAttempt2";

        String col14 = "PlayerThrowPair";

        // Only these columns are fetched. The accessors below look each column up by name, so a
        // new check on another column also needs that column added here.
        String[] projection = {col9, col10, col1, col2, col3, col4, col7, col8, col71,col81, col5, col6,
                col11, col12, col13, col14};
        Cursor c = null;
        try {
            c = db.query("x01_table", projection, whereClause, whereArgs, null, null, null);

            // Local accumulators per player: first-nine points and darts, all points and darts,
            // and double attempts and hits.
            int arrSum9_15pl1 = 0, arrSum9_15pl2 = 0, arrSum9_15pl12 = 0, arrSum9_15pl22 = 0;
            double valueSum9_15pl1 = 0, valueSum9_15pl2 = 0, valueSum9_15pl12 = 0, valueSum9_15pl22 = 0;
            int arrSumall = 0, arrSumall2 = 0, arrSumall12 = 0, arrSumall22 = 0;
            double valueSumall = 0, valueSumall2 = 0, valueSumall12 = 0, valueSumall22 = 0;
            int doubleAttempt1 = 0, doubleIn1 = 0, doubleAttempt2 = 0, doubleIn2 = 0,
                    doubleAttempt12 = 0, doubleIn12 = 0, doubleAttempt22 = 0, doubleIn22 = 0;

            // All counters, lists and extremes held in fields are reset at the start of every run,
            // because the fragment object outlives each refresh. Without this, a second refresh
            // would add onto the first.
            Numb201m = 0;
            Numb201p = 0;
            Numb401 = 0;
            Numb601 = 0;
            Numb801 = 0;
            Numb1001 = 0;
            Numb1401 = 0;
            Numb1701 = 0;
            Numb1801 = 0;

            Numb2012m = 0;
            Numb2012p = 0;
            Numb4012 = 0;
            Numb6012 = 0;
            Numb8012 = 0;
            Numb10012 = 0;
            Numb14012 = 0;
            Numb17012 = 0;
            Numb18012 = 0;

            Numb202m = 0;
            Numb202p = 0;
            Numb402 = 0;
            Numb602 = 0;
            Numb802 = 0;
            Numb1002 = 0;
            Numb1402 = 0;
            Numb1702 = 0;
            Numb1802 = 0;

            Numb2022m = 0;
            Numb2022p = 0;
            Numb4022 = 0;
            Numb6022 = 0;
            Numb8022 = 0;
            Numb10022 = 0;
            Numb14022 = 0;
            Numb17022 = 0;
            Numb18022 = 0;

            sum3_8pl1 = 0;
            sum3_8pl2 = 0;
            sum9_12pl1 = 0;
            sum9_12pl2 = 0;
            sum13_15pl1 = 0;
            sum13_15pl2 = 0;
            sum16_18pl1 = 0;
            sum16_18pl2 = 0;
            sum19_21pl1 = 0;
            sum19_21pl2 = 0;
            sum22pl1 = 0;
            sum22pl2 = 0;

            sum3_8pl12 = 0;
            sum3_8pl22 = 0;
            sum9_12pl12 = 0;
            sum9_12pl22 = 0;
            sum13_15pl12 = 0;
            sum13_15pl22 = 0;
            sum16_18pl12 = 0;
            sum16_18pl22 = 0;
            sum19_21pl12 = 0;
            sum19_21pl22 = 0;
            sum22pl12 = 0;
            sum22pl22 = 0;

            // The over100 counters and lists are reset together, so each count always matches the
            // length of its list.
            over100pl1 = 0;
            over100pl2 = 0;
            over100pl12 = 0;
            over100pl22 = 0;
            if (checkOver100pl1.size() > 0) {
                checkOver100pl1.clear();
            }
            if (checkOver100pl2.size() > 0) {
                checkOver100pl2.clear();
            }
            if (checkOver100pl12.size() > 0) {
                checkOver100pl12.clear();
            }
            if (checkOver100pl22.size() > 0) {
                checkOver100pl22.clear();
            }

            break1 = 0;
            break2 = 0;
            break12 = 0;
            break22 = 0;

            HighoutValue1 = 0;
            HighoutValue2 = 0;
            HighoutValue12 = 0;
            HighoutValue22 = 0;
            // Best leg starts at 10000 so the first won leg always becomes the minimum. A value
            // still at 10000 afterwards means no leg was won, and it is shown as "-".
            Ar1Num = 10000;
            Ar2Num = 10000;
            Ar12Num = 10000;
            Ar22Num = 10000;

            Ar1WNum = 0;
            Ar2WNum = 0;
            Ar12WNum = 0;
            Ar22WNum = 0;
            Avg1Num = 0.0;
            Avg12Num = 0.0;

            Avg2Num = 0.0;
            Avg22Num = 0.0;

            double ingameAverage = 0.0, ingameAveragePl2 = 0.0, ingameAveragePl12 = 0.0, ingameAveragePl22 = 0.0, ingameAverage9 = 0.0, ingameAverage9Pl2 = 0.0, ingameAverage9Pl12 = 0.0, ingameAverage9Pl22 = 0.0;
            // sum of darts over won legs and number of won legs per player
            double legArrSum1 = 0.0, legArrSum12 = 0.0, legArrSum2 = 0.0, legArrSum22 = 0.0,
                    counter1 = 0.0, counter2 = 0.0, counter12 = 0.0, counter22 = 0.0;

            if (c.moveToFirst()) {
                do {

                    // The pair code decides both the player and which columns are read. Codes 11
                    // and 12 use Player1In, Player1ArrNum, Player1ArrNumStep, DoubleIn1 and
                    // DoubleAttempt1; codes 21 and 22 use the Player2 versions. A row with any
                    // other code adds to no player.
                    int playerThrowPair = c.getInt(c.getColumnIndex("PlayerThrowPair"));
                    // First pair, player 1
                    if (playerThrowPair == 11) {

                        // Negative scores are left out of the points total. The empty branch
                        // exists only to skip them.
                        if (c.getInt(c.getColumnIndex("Player1In")) < 0) {
                        } else {
                            valueSumall += c.getInt(c.getColumnIndex("Player1In"));
                        }

                        // Only positive Player1ArrNumStep values count towards the dart total that
                        // divides the points in the three-dart average.
                        if (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0) {
                            arrSumall += c.getInt(c.getColumnIndex("Player1ArrNumStep"));
                        }
                        // First-nine figures: any visit whose Player1ArrNum is at most 9 adds its
                        // score plus a fixed 3 darts. For example, visits of 60, 45 and 100 at
                        // ArrNum 3, 6 and 9 give 205 points over 9 darts. The single & evaluates
                        // both sides, which only costs an extra read.
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 9 & c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0) {
                            valueSum9_15pl1 += c.getInt(c.getColumnIndex("Player1In"));
                            arrSum9_15pl1 += 3;
                        }
                        // Bucket 0–19. The text check excludes rows that store "-". SQLite
                        // converts such text to 0 for getInt, so without the check those rows
                        // would count as a score of 0. Higher buckets need no such check, because
                        // 0 never reaches them.
                        if (!c.getString(c.getColumnIndex("Player1In")).equals("-") & c.getInt(c.getColumnIndex("Player1In")) >= 0 & c.getInt(c.getColumnIndex("Player1In")) < 20) {
                            Numb201m++;
                            // The chart slot is set to the running count, so after the loop it
                            // holds the bucket total.
                            syData[0] = Numb201m;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 20 & c.getInt(c.getColumnIndex("Player1In")) < 40) {
                            Numb201p++;
                            syData[1] = Numb201p;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 40 & c.getInt(c.getColumnIndex("Player1In")) < 60) {
                            Numb401++;
                            syData[2] = Numb401;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 60 & c.getInt(c.getColumnIndex("Player1In")) < 80) {
                            Numb601++;
                            syData[3] = Numb601;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 80 & c.getInt(c.getColumnIndex("Player1In")) < 100) {
                            Numb801++;
                            syData[4] = Numb801;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 100 & c.getInt(c.getColumnIndex("Player1In")) < 140) {
                            Numb1001++;
                            syData[5] = Numb1001;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 140 & c.getInt(c.getColumnIndex("Player1In")) < 170) {
                            Numb1401++;
                            syData[6] = Numb1401;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 170 & c.getInt(c.getColumnIndex("Player1In")) < 180) {
                            Numb1701++;
                            syData[7] = Numb1701;
                        }
                        // Exactly 180 has its own bucket. Scores of 170–179 fall in the bucket
                        // before it, and scores above 180 fall in none.
                        if (c.getInt(c.getColumnIndex("Player1In")) == 180) {
                            Numb1801++;
                            syData[8] = Numb1801;
                        }
                        // DoubleIn1 equal to 1 marks the visit that won the leg, so everything
                        // inside counts won legs: the leg-length bucket by darts used, the list of
                        // checkouts of 100 or more, best and worst leg, and the average leg
                        // length. A checkout with Player1ArrNum below 3 lands in no length bucket
                        // but is still counted in the other figures.
                        if (c.getInt(c.getColumnIndex("DoubleIn1")) == 1) {
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 3 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 8) {
                                sum3_8pl1++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 9 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 12) {
                                sum9_12pl1++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 13 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 15) {
                                sum13_15pl1++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 16 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 18) {
                                sum16_18pl1++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 19 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 21) {
                                sum19_21pl1++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 22) {
                                sum22pl1++;
                            }

                            // Scores are stored as text in the list, so they can be joined for
                            // display without further conversion.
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

                            legArrSum1 += c.getDouble(c.getColumnIndex("Player1ArrNum"));
                            counter1 += 1.0;
                        }
                        // Break count for the first pair's players. It adds DoubleIn1, which is 1
                        // per checkout, in legs where BeginLeg is 2. The second pair's rows test
                        // BeginLeg 1 instead.
                        if (c.getInt(c.getColumnIndex("BeginLeg")) == 2) {
                            break1 += c.getInt(c.getColumnIndex("DoubleIn1"));

                        }

                        // Highest checkout. Starting from 0 means any positive checkout replaces
                        // it, and a result of 0 later becomes "-".
                        if (c.getInt(c.getColumnIndex("DoubleIn1")) == 1) {
                            if (c.getInt(c.getColumnIndex("Player1In")) > HighoutValue1) {
                                HighoutValue1 = c.getInt(c.getColumnIndex("Player1In"));
                            }
                        }
                        // Double attempts and hits are summed only when checkout tracking is on.
                        // Otherwise they stay 0, and the checkout strings later become "- - -".
                        if (checkoutmode == 1) {
                            doubleAttempt1 += c.getInt(c.getColumnIndex("DoubleAttempt1"));
                            doubleIn1 += c.getInt(c.getColumnIndex("DoubleIn1"));
                        }
                    }
                    // First pair, player 2
                    if (c.getInt(c.getColumnIndex("PlayerThrowPair")) == 12) {

                        // Same accumulation as the code 11 block, but for the second player of the
                        // first pair. It reads the same Player1 columns and
                        // DoubleIn1/DoubleAttempt1, and writes the *12 totals, syData12 and
                        // checkOver100pl12.
                        if (c.getInt(c.getColumnIndex("Player1In")) < 0) {
                        } else {
                            valueSumall12 += c.getInt(c.getColumnIndex("Player1In"));
                        }

                        if (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0) {
                            arrSumall12 += c.getInt(c.getColumnIndex("Player1ArrNumStep"));
                        }
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 9 & c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0) {
                            valueSum9_15pl12 += c.getInt(c.getColumnIndex("Player1In"));
                            arrSum9_15pl12 += 3;
                        }
                        if (!c.getString(c.getColumnIndex("Player1In")).equals("-") & c.getInt(c.getColumnIndex("Player1In")) >= 0 & c.getInt(c.getColumnIndex("Player1In")) < 20) {
                            Numb2012m++;
                            syData12[0] = Numb2012m;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 20 & c.getInt(c.getColumnIndex("Player1In")) < 40) {
                            Numb2012p++;
                            syData12[1] = Numb2012p;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 40 & c.getInt(c.getColumnIndex("Player1In")) < 60) {
                            Numb4012++;
                            syData12[2] = Numb4012;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 60 & c.getInt(c.getColumnIndex("Player1In")) < 80) {
                            Numb6012++;
                            syData12[3] = Numb6012;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 80 & c.getInt(c.getColumnIndex("Player1In")) < 100) {
                            Numb8012++;
                            syData12[4] = Numb8012;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 100 & c.getInt(c.getColumnIndex("Player1In")) < 140) {
                            Numb10012++;
                            syData12[5] = Numb10012;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 140 & c.getInt(c.getColumnIndex("Player1In")) < 170) {
                            Numb14012++;
                            syData12[6] = Numb14012;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 170 & c.getInt(c.getColumnIndex("Player1In")) < 180) {
                            Numb17012++;
                            syData12[7] = Numb17012;
                        }
                        if (c.getInt(c.getColumnIndex("Player1In")) == 180) {
                            Numb18012++;
                            syData12[8] = Numb18012;
                        }
                        if (c.getInt(c.getColumnIndex("DoubleIn1")) == 1) {
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 3 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 8) {
                                sum3_8pl12++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 9 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 12) {
                                sum9_12pl12++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 13 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 15) {
                                sum13_15pl12++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 16 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 18) {
                                sum16_18pl12++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 19 & c.getInt(c.getColumnIndex("Player1ArrNum")) <= 21) {
                                sum19_21pl12++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) >= 22) {
                                sum22pl12++;
                            }

                            if (c.getInt(c.getColumnIndex("Player1In")) >= 100) {
                                over100pl12++;
                                checkOver100pl12.add(String.valueOf(c.getInt(c.getColumnIndex("Player1In"))));

                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) < Ar12Num) {
                                Ar12Num = c.getInt(c.getColumnIndex("Player1ArrNum"));
                            }
                            if (c.getInt(c.getColumnIndex("Player1ArrNum")) > Ar12WNum) {
                                Ar12WNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                            }

                            legArrSum12 += c.getDouble(c.getColumnIndex("Player1ArrNum"));
                            counter12 += 1.0;
                        }
                        // Tests BeginLeg 2, the same value as code 11, because both players belong
                        // to the first pair.
                        if (c.getInt(c.getColumnIndex("BeginLeg")) == 2) {
                            break12 += c.getInt(c.getColumnIndex("DoubleIn1"));

                        }

                        if (c.getInt(c.getColumnIndex("DoubleIn1")) == 1) {
                            if (c.getInt(c.getColumnIndex("Player1In")) > HighoutValue12) {
                                HighoutValue12 = c.getInt(c.getColumnIndex("Player1In"));
                            }
                        }
                        if (checkoutmode == 1) {
                            doubleAttempt12 += c.getInt(c.getColumnIndex("DoubleAttempt1"));
                            doubleIn12 += c.getInt(c.getColumnIndex("DoubleIn1"));
                        }

                    }

                    // Second pair, player 1
                    if (c.getInt(c.getColumnIndex("PlayerThrowPair")) == 21) {

                        // Code 21 reads the Player2 columns and DoubleIn2/DoubleAttempt2, and
                        // writes the *2 totals, syData2 and checkOver100pl2. Otherwise the steps
                        // match the code 11 block.
                        if (c.getInt(c.getColumnIndex("Player2In")) < 0) {
                        } else {
                            valueSumall2 += c.getInt(c.getColumnIndex("Player2In"));
                        }

                        if (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0) {
                            arrSumall2 += c.getInt(c.getColumnIndex("Player2ArrNumStep"));
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 9 & c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0) {
                            valueSum9_15pl2 += c.getInt(c.getColumnIndex("Player2In"));
                            arrSum9_15pl2 += 3;
                        }
                        if (!c.getString(c.getColumnIndex("Player2In")).equals("-") & c.getInt(c.getColumnIndex("Player2In")) >= 0 & c.getInt(c.getColumnIndex("Player2In")) < 20) {
                            Numb202m++;
                            syData2[0] = Numb202m;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 20 & c.getInt(c.getColumnIndex("Player2In")) < 40) {
                            Numb202p++;
                            syData2[1] = Numb202p;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 40 & c.getInt(c.getColumnIndex("Player2In")) < 60) {
                            Numb402++;
                            syData2[2] = Numb402;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 60 & c.getInt(c.getColumnIndex("Player2In")) < 80) {
                            Numb602++;
                            syData2[3] = Numb602;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 80 & c.getInt(c.getColumnIndex("Player2In")) < 100) {
                            Numb802++;
                            syData2[4] = Numb802;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 100 & c.getInt(c.getColumnIndex("Player2In")) < 140) {
                            Numb1002++;
                            syData2[5] = Numb1002;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 140 & c.getInt(c.getColumnIndex("Player2In")) < 170) {
                            Numb1402++;
                            syData2[6] = Numb1402;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 170 & c.getInt(c.getColumnIndex("Player2In")) < 180) {
                            Numb1702++;
                            syData2[7] = Numb1702;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) == 180) {
                            Numb1802++;
                            syData2[8] = Numb1802;
                        }
                        if (c.getInt(c.getColumnIndex("DoubleIn2")) == 1) {
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 3 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 8) {
                                sum3_8pl2++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 9 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 12) {
                                sum9_12pl2++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 13 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 15) {
                                sum13_15pl2++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 16 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 18) {
                                sum16_18pl2++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 19 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 21) {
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

                            legArrSum2 += c.getDouble(c.getColumnIndex("Player2ArrNum"));
                            counter2 += 1.0;
                        }

                        // For the second pair, breaks are counted in legs where BeginLeg is 1, the
                        // opposite value to the first pair.
                        if (c.getInt(c.getColumnIndex("BeginLeg")) == 1) {
                            break2 += c.getInt(c.getColumnIndex("DoubleIn2"));

                        }

                        if (c.getInt(c.getColumnIndex("DoubleIn2")) == 1) {
                            if (c.getInt(c.getColumnIndex("Player2In")) > HighoutValue2) {
                                HighoutValue2 = c.getInt(c.getColumnIndex("Player2In"));
                            }
                        }
                        if (checkoutmode == 1) {
                            doubleAttempt2 += c.getInt(c.getColumnIndex("DoubleAttempt2"));
                            doubleIn2 += c.getInt(c.getColumnIndex("DoubleIn2"));
                        }
                    }
                    // Second pair, player 2
                    if (c.getInt(c.getColumnIndex("PlayerThrowPair")) == 22) {

                        // Code 22 repeats the code 21 steps on the same Player2 columns, writing
                        // the *22 totals, syData22 and checkOver100pl22.
                        if (c.getInt(c.getColumnIndex("Player2In")) < 0) {
                        } else {
                            valueSumall22 += c.getInt(c.getColumnIndex("Player2In"));
                        }

                        if (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0) {
                            arrSumall22 += c.getInt(c.getColumnIndex("Player2ArrNumStep"));
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) <= 9 & c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0) {
                            valueSum9_15pl22 += c.getInt(c.getColumnIndex("Player2In"));
                            arrSum9_15pl22 += 3;
                        }
                        if (!c.getString(c.getColumnIndex("Player2In")).equals("-") & c.getInt(c.getColumnIndex("Player2In")) >= 0 & c.getInt(c.getColumnIndex("Player2In")) < 20) {
                            Numb2022m++;
                            syData22[0] = Numb2022m;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 20 & c.getInt(c.getColumnIndex("Player2In")) < 40) {
                            Numb2022p++;
                            syData22[1] = Numb2022p;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 40 & c.getInt(c.getColumnIndex("Player2In")) < 60) {
                            Numb4022++;
                            syData22[2] = Numb4022;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 60 & c.getInt(c.getColumnIndex("Player2In")) < 80) {
                            Numb6022++;
                            syData22[3] = Numb6022;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 80 & c.getInt(c.getColumnIndex("Player2In")) < 100) {
                            Numb8022++;
                            syData22[4] = Numb8022;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 100 & c.getInt(c.getColumnIndex("Player2In")) < 140) {
                            Numb10022++;
                            syData22[5] = Numb10022;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 140 & c.getInt(c.getColumnIndex("Player2In")) < 170) {
                            Numb14022++;
                            syData22[6] = Numb14022;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 170 & c.getInt(c.getColumnIndex("Player2In")) < 180) {
                            Numb17022++;
                            syData22[7] = Numb17022;
                        }
                        if (c.getInt(c.getColumnIndex("Player2In")) == 180) {
                            Numb18022++;
                            syData22[8] = Numb18022;
                        }
                        if (c.getInt(c.getColumnIndex("DoubleIn2")) == 1) {
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 3 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 8) {
                                sum3_8pl22++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 9 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 12) {
                                sum9_12pl22++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 13 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 15) {
                                sum13_15pl22++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 16 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 18) {
                                sum16_18pl22++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 19 & c.getInt(c.getColumnIndex("Player2ArrNum")) <= 21) {
                                sum19_21pl22++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) >= 22) {
                                sum22pl22++;
                            }

                            if (c.getInt(c.getColumnIndex("Player2In")) >= 100) {
                                over100pl22++;
                                checkOver100pl22.add(String.valueOf(c.getInt(c.getColumnIndex("Player2In"))));

                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) < Ar22Num) {
                                Ar22Num = c.getInt(c.getColumnIndex("Player2ArrNum"));
                            }
                            if (c.getInt(c.getColumnIndex("Player2ArrNum")) > Ar22WNum) {
                                Ar22WNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                            }

                            legArrSum22 += c.getDouble(c.getColumnIndex("Player2ArrNum"));
                            counter22 += 1.0;
                        }

                        if (c.getInt(c.getColumnIndex("BeginLeg")) == 1) {
                            break22 += c.getInt(c.getColumnIndex("DoubleIn2"));
                        }

                        if (c.getInt(c.getColumnIndex("DoubleIn2")) == 1) {
                            if (c.getInt(c.getColumnIndex("Player2In")) > HighoutValue22) {
                                HighoutValue22 = c.getInt(c.getColumnIndex("Player2In"));
                            }
                        }
                        if (checkoutmode == 1) {
                            doubleAttempt22 += c.getInt(c.getColumnIndex("DoubleAttempt2"));
                            doubleIn22 += c.getInt(c.getColumnIndex("DoubleIn2"));
                        }
                    }

                } while (c.moveToNext());


// Additional Query for SetNumber
                String whClause = "Stat = ? AND Hist = ? AND Data = ?";
                // Hist "1" rows of the same game hold leg and set counts, and only the last row
                // the query returns is read. This query runs only when at least one stat row
                // exists, so with no stat rows the counts keep their previous values.
                String[] whArgs = {"-", "1", String.valueOf(dateCurrent)};
                whereClause = whClause;
                whereArgs = whArgs;
                String[] projection2 = {"Player1CountSet", "Player2CountSet", "Player1Count", "Player2Count"};

                Cursor cH = null;
                try {
                    // The fourth argument is whArgs itself; whereArgs was set to the same array
                    // just above.
                    cH = db.query("x01_table", projection2, whereClause, whArgs, null, null, null);
                    if (cH.moveToLast()) {
                        int col7IndexHist = cH.getColumnIndex("Player1CountSet");
                        Pl1CountSet = cH.getString(col7IndexHist);
                        int col8IndexHist = cH.getColumnIndex("Player2CountSet");
                        Pl2CountSet = cH.getString(col8IndexHist);

                        int col71IndexHist = cH.getColumnIndex("Player1Count");
                        Pl1Count = cH.getString(col71IndexHist);
                        int col81IndexHist = cH.getColumnIndex("Player2Count");
                        Pl2Count = cH.getString(col81IndexHist);
                    } else {
                        cH.close();
                        Pl1Count="0";
                        Pl2Count="0";
                    }
                }  finally {
                    if (cH != null) {cH.close();}
                }
// Additional Query for SetNumber END
            }

// calculate average
        if(arrSumall!=0){
            ingameAverage = 3*valueSumall/(double)arrSumall;
            Average1 = ingameAverage;
            // new BigDecimal(double) keeps the exact binary value of the double, so the rounding
            // works on that value rather than on the double's decimal text.
            BigDecimal bda01 = new BigDecimal(Average1);
            bda01 = bda01.setScale(2, RoundingMode.HALF_UP);
            Average1 = bda01.doubleValue();
            AveragePl1_str = String.valueOf(Average1);
        } else {
            AveragePl1_str = "-";
        }

        if(arrSumall12==0){
            AveragePl12_str = "-";
        } else {
            ingameAveragePl12 = 3*valueSumall12/(double)arrSumall12;
            Average12 = ingameAveragePl12;
            BigDecimal bda012 = new BigDecimal(Average12);
            bda012 = bda012.setScale(2, RoundingMode.HALF_UP);
            Average12 = bda012.doubleValue();
            AveragePl12_str = String.valueOf(Average12);
        }

        if(arrSumall2==0){
            AveragePl2_str = "-";
        } else {
            ingameAveragePl2 = 3*valueSumall2/(double)arrSumall2;
            Average2 = ingameAveragePl2;
            BigDecimal bda02 = new BigDecimal(Average2);
            bda02 = bda02.setScale(2, RoundingMode.HALF_UP);
            Average2 = bda02.doubleValue();
            AveragePl2_str = String.valueOf(Average2);
        }

        if(arrSumall22==0){
            AveragePl22_str = "-";
        } else {
            ingameAveragePl22 = 3*valueSumall22/(double)arrSumall22;
            Average22 = ingameAveragePl22;
            BigDecimal bda022 = new BigDecimal(Average22);
            bda022 = bda022.setScale(2, RoundingMode.HALF_UP);
            Average22 = bda022.doubleValue();
            AveragePl22_str = String.valueOf(Average22);
        }

        // The first-nine average uses the same formula on the first-nine totals: 205 points over 9
        // darts gives 3 × 205 ÷ 9 = 68.33.
        if(arrSum9_15pl1==0){
            Average9Pl1_str = "-";
        } else{
            ingameAverage9 = 3*valueSum9_15pl1/(double)arrSum9_15pl1;
            BigDecimal bda9Pl1 = new BigDecimal(ingameAverage9);
            bda9Pl1 = bda9Pl1.setScale(2, RoundingMode.HALF_UP);
            Average9Pl1_str = String.valueOf(bda9Pl1.doubleValue());
        }

        if(arrSum9_15pl12==0){
            Average9Pl12_str = "-";
        } else{
            ingameAverage9Pl12 = 3*valueSum9_15pl12/(double)arrSum9_15pl12;
            BigDecimal bda9Pl12 = new BigDecimal(ingameAverage9Pl12);
            bda9Pl12 = bda9Pl12.setScale(2, RoundingMode.HALF_UP);
            Average9Pl12_str = String.valueOf(bda9Pl12.doubleValue());
        }

        if(arrSum9_15pl2==0){
            Average9Pl2_str = "-";
        } else{
            ingameAverage9Pl2 = 3*valueSum9_15pl2/(double)arrSum9_15pl2;
            BigDecimal bda9Pl2 = new BigDecimal(ingameAverage9Pl2);
            bda9Pl2 = bda9Pl2.setScale(2, RoundingMode.HALF_UP);
            Average9Pl2_str = String.valueOf(bda9Pl2.doubleValue());
        }

        if(arrSum9_15pl22==0){
            Average9Pl22_str = "-";
        } else{
            ingameAverage9Pl22 = 3*valueSum9_15pl22/(double)arrSum9_15pl22;
            BigDecimal bda9Pl22 = new BigDecimal(ingameAverage9Pl22);
            bda9Pl22 = bda9Pl22.setScale(2, RoundingMode.HALF_UP);
            Average9Pl22_str = String.valueOf(bda9Pl22.doubleValue());
        }

        // Joins the list into text by stripping the brackets from List.toString, so [120, 101]
        // becomes 120, 101.
        if(over100pl1>0){
            CheckPl1100_str = checkOver100pl1.toString()
                    .replace("[", "")
                    .replace("]", "");
        } else {
            CheckPl1100_str = "-";
        }

        if(over100pl12>0){
            CheckPl12100_str = checkOver100pl12.toString()
                    .replace("[", "")
                    .replace("]", "");
        } else {
            CheckPl12100_str = "-";
        }

        if(over100pl2>0){
            CheckPl2100_str = checkOver100pl2.toString()
                    .replace("[", "")
                    .replace("]", "");
        } else {
            CheckPl2100_str = "-";
        }

        if(over100pl22>0){
            CheckPl22100_str = checkOver100pl22.toString()
                    .replace("[", "")
                    .replace("]", "");
        } else {
            CheckPl22100_str = "-";
        }

        // 0 is the starting value, so a highout still at 0 means no leg was checked out, and it is
        // shown as "-".
        if(HighoutValue1==0){
            HighoutValue1_str="-";
        } else {HighoutValue1_str=String.valueOf(HighoutValue1);}

        if(HighoutValue12==0){
            HighoutValue12_str="-";
        } else {HighoutValue12_str=String.valueOf(HighoutValue12);}

        if(HighoutValue2==0){
            HighoutValue2_str="-";
        } else {HighoutValue2_str=String.valueOf(HighoutValue2);}

        if(HighoutValue22==0){
            HighoutValue22_str="-";
        } else {HighoutValue22_str=String.valueOf(HighoutValue22);}

        // 10000 is the starting value for best leg. Any won leg lowers it, so a value still at
        // 10000 means no leg was won.
        if(Ar1Num==10000){
            Ar1Num_str="-";
        } else {Ar1Num_str=String.valueOf(Ar1Num);}

        if(Ar12Num==10000){
            Ar12Num_str="-";
        } else {Ar12Num_str=String.valueOf(Ar12Num);}

        if(Ar1WNum==0){
            Ar1WNum_str="-";
        } else {Ar1WNum_str=String.valueOf(Ar1WNum);}

        if(Ar12WNum==0){
            Ar12WNum_str="-";
        } else {Ar12WNum_str=String.valueOf(Ar12WNum);}

        if(Ar2Num==10000){
            Ar2Num_str="-";
        } else {Ar2Num_str=String.valueOf(Ar2Num);}

        if(Ar22Num==10000){
            Ar22Num_str="-";
        } else {Ar22Num_str=String.valueOf(Ar22Num);}

        if(Ar2WNum==0){
            Ar2WNum_str="-";
        } else {Ar2WNum_str=String.valueOf(Ar2WNum);}

        if(Ar22WNum==0){
            Ar22WNum_str="-";
        } else {Ar22WNum_str=String.valueOf(Ar22WNum);}

        // Average darts per won leg = sum of checkout dart counts ÷ legs won. For example, legs of
        // 18 and 21 darts give 19.5, rounded to two decimals.
        if (counter1 != 0) {
            Avg1Num = legArrSum1 / counter1;
            BigDecimal ingameAvg1 = new BigDecimal(Avg1Num);
            ingameAvg1 = ingameAvg1.setScale(2, RoundingMode.HALF_UP);
            Avg1Num = ingameAvg1.doubleValue();
            Avg1Num_str = String.valueOf(Avg1Num);
        } else {
            Avg1Num_str = "-";
        }

        if (counter12 != 0) {
            Avg12Num = legArrSum12 / counter12;
            BigDecimal ingameAvg12 = new BigDecimal(Avg12Num);
            ingameAvg12 = ingameAvg12.setScale(2, RoundingMode.HALF_UP);
            Avg12Num = ingameAvg12.doubleValue();
            Avg12Num_str = String.valueOf(Avg12Num);
        } else {
            Avg12Num_str = "-";
        }

        if (counter2 != 0) {
            Avg2Num = legArrSum2 / counter2;
            BigDecimal ingameAvg2 = new BigDecimal(Avg2Num);
            ingameAvg2 = ingameAvg2.setScale(2, RoundingMode.HALF_UP);
            Avg2Num = ingameAvg2.doubleValue();
            Avg2Num_str = String.valueOf(Avg2Num);
        } else {
            Avg2Num_str = "-";
        }

        if (counter22 != 0) {
            Avg22Num = legArrSum22 / counter22;
            BigDecimal ingameAvg22 = new BigDecimal(Avg22Num);
            ingameAvg22 = ingameAvg22.setScale(2, RoundingMode.HALF_UP);
            Avg22Num = ingameAvg22.doubleValue();
            Avg22Num_str = String.valueOf(Avg22Num);
        } else {
            Avg22Num_str = "-";
        }

// calculate average Check
        if (checkoutmode != 1) {
            CheckPl1_str = "- - -";
            CheckPl2_str = "- - -";
            CheckPl12_str = "- - -";
            CheckPl22_str = "- - -";

            CheckPl1_a_str = "- - -";
            CheckPl2_a_str = "- - -";
            CheckPl12_a_str = "- - -";
            CheckPl22_a_str = "- - -";

        } else {



// Check 1
            if(doubleAttempt1 ==0){
                CheckPl1_str="-";
                CheckPl1_a_str="-";
            } else{
                // The checkout rate uses integer arithmetic and truncates: 3 hits in 8 attempts
                // gives 300 / 8 = 37%. The second figure is attempts per hit, 8 / 3 = 2.67 after
                // rounding, and it is "-" when there was no hit.
                CheckPl1_str=String.valueOf(doubleIn1 *100/ doubleAttempt1) + "%";
                if(doubleIn1 ==0){
                    CheckPl1_a_str="-";
                } else{
                    BigDecimal bdCheckPl1_a = new BigDecimal(doubleAttempt1 /(double)doubleIn1);
                    bdCheckPl1_a = bdCheckPl1_a.setScale(2, RoundingMode.HALF_UP);
                    CheckPl1_a_str = String.valueOf(bdCheckPl1_a.doubleValue());
                }
            }


// Check 12
            if(doubleAttempt12 ==0){
                CheckPl12_str="-";
                CheckPl12_a_str="-";
            } else{
                // Same rate and attempts-per-hit figures for the code 12 player, from its own
                // attempt and hit totals.
                CheckPl12_str=String.valueOf(doubleIn12 *100/ doubleAttempt12) + "%";
                if(doubleIn12 ==0){
                    CheckPl12_a_str="-";
                } else {
                    BigDecimal bdCheckPl12_a = new BigDecimal(doubleAttempt12 / (double)doubleIn12);
                    bdCheckPl12_a = bdCheckPl12_a.setScale(2, RoundingMode.HALF_UP);
                    CheckPl12_a_str = String.valueOf(bdCheckPl12_a.doubleValue());
                }
            }

// Check 2

            if(doubleAttempt2 ==0){
                CheckPl2_str="-";
                CheckPl2_a_str="-";
            } else{
                // For the code 21 player, 5 hits in 12 attempts would give 500 / 12 = 41% and 12 /
                // 5 = 2.4 attempts per hit.
                CheckPl2_str=String.valueOf(doubleIn2 *100/ doubleAttempt2) + "%";
                if(doubleIn2 ==0){
                    CheckPl2_a_str="-";
                } else{
                    BigDecimal bdCheckPl2_a = new BigDecimal(doubleAttempt2 /(double)doubleIn2);
                    bdCheckPl2_a = bdCheckPl2_a.setScale(2, RoundingMode.HALF_UP);
                    CheckPl2_a_str = String.valueOf(bdCheckPl2_a.doubleValue());
                }
            }

// Check 22

            if(doubleAttempt22 ==0){
                CheckPl22_str="-";
                CheckPl22_a_str="-";
            } else{
                // For the code 22 player, 1 hit in 3 attempts would give 100 / 3 = 33% and 3.0
                // attempts per hit.
                CheckPl22_str=String.valueOf(doubleIn22 *100/ doubleAttempt22) + "%";
                if(doubleIn22 ==0){
                    CheckPl22_a_str="-";
                } else{
                    BigDecimal bdCheckPl22_a = new BigDecimal(doubleAttempt22 /(double)doubleIn22);
                    bdCheckPl22_a = bdCheckPl22_a.setScale(2, RoundingMode.HALF_UP);
                    CheckPl22_a_str = String.valueOf(bdCheckPl22_a.doubleValue());
                }
            }
        }

// calculate average Check END

        // Wins over arrows

        if(gameType<=301){
            // In games of type 301 or less, the 3–8 dart counts of all four players get their
            // strings in this branch. A count of 0 is shown as "-".
            if(sum3_8pl1>0){sum3_8pl1_str = String.valueOf(sum3_8pl1);} else {sum3_8pl1_str = "-";}
            if(sum3_8pl2>0){sum3_8pl2_str = String.valueOf(sum3_8pl2);} else {sum3_8pl2_str = "-";}

            if(sum3_8pl12>0){sum3_8pl12_str = String.valueOf(sum3_8pl12);} else {sum3_8pl12_str = "-";}
            if(sum3_8pl22>0){sum3_8pl22_str = String.valueOf(sum3_8pl22);} else {sum3_8pl22_str = "-";}
        }

        // Each won-leg bucket count becomes its number as text, or "-" when it is zero.
        if(sum3_8pl1>0){sum3_8pl1_str = String.valueOf(sum3_8pl1);} else {sum3_8pl1_str = "-";}
        if(sum9_12pl1>0){sum9_12pl1_str = String.valueOf(sum9_12pl1);} else {sum9_12pl1_str = "-";}
        if(sum13_15pl1>0){sum13_15pl1_str = String.valueOf(sum13_15pl1);} else {sum13_15pl1_str = "-";}
        if(sum16_18pl1>0){sum16_18pl1_str = String.valueOf(sum16_18pl1);} else {sum16_18pl1_str = "-";}
        if(sum19_21pl1>0){sum19_21pl1_str = String.valueOf(sum19_21pl1);} else {sum19_21pl1_str = "-";}
        if(sum22pl1>0){sum22pl1_str = String.valueOf(sum22pl1);} else {sum22pl1_str = "-";}


        if(sum9_12pl12>0){sum9_12pl12_str = String.valueOf(sum9_12pl12);} else {sum9_12pl12_str = "-";}
        if(sum13_15pl12>0){sum13_15pl12_str = String.valueOf(sum13_15pl12);} else {sum13_15pl12_str = "-";}
        if(sum16_18pl12>0){sum16_18pl12_str = String.valueOf(sum16_18pl12);} else {sum16_18pl12_str = "-";}
        if(sum19_21pl12>0){sum19_21pl12_str = String.valueOf(sum19_21pl12);} else {sum19_21pl12_str = "-";}
        if(sum22pl12>0){sum22pl12_str = String.valueOf(sum22pl12);} else {sum22pl12_str = "-";}

        if(sum9_12pl2>0){sum9_12pl2_str = String.valueOf(sum9_12pl2);} else {sum9_12pl2_str = "-";}
        if(sum13_15pl2>0){sum13_15pl2_str = String.valueOf(sum13_15pl2);} else {sum13_15pl2_str = "-";}
        if(sum16_18pl2>0){sum16_18pl2_str = String.valueOf(sum16_18pl2);} else {sum16_18pl2_str = "-";}
        if(sum19_21pl2>0){sum19_21pl2_str = String.valueOf(sum19_21pl2);} else {sum19_21pl2_str = "-";}
        if(sum22pl2>0){sum22pl2_str = String.valueOf(sum22pl2);} else {sum22pl2_str = "-";}

        if(sum9_12pl22>0){sum9_12pl22_str = String.valueOf(sum9_12pl22);} else {sum9_12pl22_str = "-";}
        if(sum13_15pl22>0){sum13_15pl22_str = String.valueOf(sum13_15pl22);} else {sum13_15pl22_str = "-";}
        if(sum16_18pl22>0){sum16_18pl22_str = String.valueOf(sum16_18pl22);} else {sum16_18pl22_str = "-";}
        if(sum19_21pl22>0){sum19_21pl22_str = String.valueOf(sum19_21pl22);} else {sum19_21pl22_str = "-";}
        if(sum22pl22>0){sum22pl22_str = String.valueOf(sum22pl22);} else {sum22pl22_str = "-";}

// Wins over arrows END
        } finally {
            if (c != null) {c.close();}
        }

        // When set counts exist, this adds up the last Player1Count and Player2Count of each set.
        // For h from 0 to the number of sets played, inclusive, it reads Hist "1" rows with
        // SetNumber h + 1 whose Data falls between dateLowHist and dateCurrent. For example, sets
        // won 2 and 1 give gSetNumber 3 and queries for sets 1 to 4.
        if (Pl1CountSet != null && !Pl1CountSet.equals("-")) {
            Pl1CountInt = 0;
            Pl2CountInt = 0;
            dateLowHist = dateCurrent;
            String[] projection3 = {"Player1Count", "Player2Count"};
            // Both set counts must be plain integer text here, because Integer.parseInt throws
            // NumberFormatException otherwise.
            int gSetNumber = Integer.parseInt(Pl1CountSet) + Integer.parseInt(Pl2CountSet);

            for (int h=0; h<=gSetNumber; h++){
                whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND SetNumber = ? AND Data BETWEEN ? AND ?";
                String[] whArgs3 = {String.valueOf(gameType), "-", "1", String.valueOf(h+1), String.valueOf(dateLowHist), String.valueOf(dateCurrent)};
                whereArgs = whArgs3;
                Cursor cH = null;
                try {
                    cH = db.query("x01_table", projection3, whereClause, whereArgs, null, null, null);
                    if (cH.moveToLast()) {
                        int col7IndexHist2 = cH.getColumnIndex("Player1Count");
                        Pl1CountInt += cH.getInt(col7IndexHist2);
                        int col8IndexHist2 = cH.getColumnIndex("Player2Count");
                        Pl2CountInt += cH.getInt(col8IndexHist2);
                    }
                } finally {if (cH != null) {cH.close();}}
            }

        }

        // The database is closed only after the per-set queries, which reuse the same connection.
        db.close();
    }

    /**
     * Applies the show60 flag and the checkout mode to row visibility. "0" hides Lin34, Lin36 and
     * Lin38; any other value shows them. checkoutmode 0 hides Lin19 and Lin195. It is called
     * before each calculation and on the menu toggle, always on the UI thread.
     */
    void buildView60(){
        if(Constants.show60.equals("0")){
            Lin34.setVisibility(View.GONE);
            Lin36.setVisibility(View.GONE);
            Lin38.setVisibility(View.GONE);
        } else{
            Lin34.setVisibility(View.VISIBLE);
            Lin36.setVisibility(View.VISIBLE);
            Lin38.setVisibility(View.VISIBLE);
        }
        if (checkoutmode == 0) {
            Lin19.setVisibility(View.GONE);
            Lin195.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {

    }
}
