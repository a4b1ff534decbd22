/*
 * Shows the statistics of one stored x01 game. The game key comes from the first "myGame" row, and
 * that game's "x01_table" rows are folded into per-player score buckets, averages, checkout rates,
 * leg lengths and set totals. onCreateView reads the game type and key, binds the views and starts
 * BuildArrayTask: its onPreExecute loads names and modes, doInBackground computes into fields, and
 * onPostExecute fills the TextViews and draws a grouped two-player bar chart. Results pass only
 * through shared fields, so statcalcNew must finish before buildTableDynamicly and the chart code
 * read them. The menu shares a PNG snapshot and toggles Constants.show60, which switches rows and
 * chart buckets.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bramevan.Common.Constants;
import com.bramevan.Common.MainActivity;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * All intermediate and display values are instance fields, so the computing, table-filling and
 * chart methods talk to each other only through them. statcalcNew zeroes its counters first, so a
 * second pass does not add onto the first.
 */
public class TabFragment2_x01_Hist extends Fragment {

    Drawable mSelector_x01;
    View mSelector_x01V;
    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d4_x01;

    View mDialog_choose_theme;

    //диалог прогрессбар--------------------------------
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();

    //Для хранения в SharePreferences
    public static final String APP_PREFERENCES = "mysettings";

    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences mSettings;

    //цвета x01
    int mColorAccent, mColorAccent2, mColorPrimary, mColorPrimary2, mColorAccentDart,
            mColorSecondaryText, mColorPrimaryLight, mColorPrimarySText,
            mColorPrimaryText, mColorFilter, mColorPrimaryDark, mColorBackGr,
            mColorBackground, mColorBegin, mColorBeginNo,
            mColorDataset, mColorDataset2, mColorDataset20,
            mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5,
            mColorDatasetGR6, mColorDatasetGR7, mColorDatasetGR8, mColorDatasetGR9, mColorDatasetGR10,
            mColorDatasetGR11, mColorDatasetGR12, mColorDatasetGR13, mColorDatasetGR14, mColorDatasetGR15,
            mColorDatasetGR16, mColorDatasetGR17, mColorDatasetGR18, mColorDatasetGR19;

    /**
     * Counters filled by statcalcNew, with suffix 1 for the first player and 2 for the second.
     * Numb* count turns per score bucket, sum* count won legs by darts used, Ar*Num and Ar*WNum
     * hold the fewest and most darts of a won leg, HighoutValue* holds the highest finishing
     * score, and Pl*CountInt holds the legs summed over all sets.
     */
    int Pl1CountInt=0, Pl2CountInt=0, Numb201m = 0, Numb201p = 0,
            Numb401 = 0, Numb601 = 0, Numb801 = 0,
            Numb1001 = 0, Numb1401 = 0, Numb1701 = 0, Numb1801 = 0,
            Numb202m = 0, Numb202p = 0, Numb402 = 0, Numb602 = 0,
            Numb802 = 0, Numb1002 = 0, Numb1402 = 0, Numb1702 = 0,
            Numb1802 = 0, HighoutValue1 = 0, HighoutValue2 = 0,
            Ar1Num = 0, Ar2Num = 0, Ar1WNum = 0, Ar2WNum = 0,
            checkoutmode = 0, gameType = 0,
            sum3_8pl1 = 0, sum3_8pl2 = 0,
            sum9_12pl1 = 0, sum9_12pl2 = 0,
            sum13_15pl1 = 0, sum13_15pl2 = 0,
            sum16_18pl1 = 0, sum16_18pl2 = 0,
            sum19_21pl1 = 0, sum19_21pl2 = 0,
            sum22pl1 = 0, sum22pl2 = 0,
            over100pl1 = 0, over100pl2 = 0, doubles = 0;
    /**
     * Average darts per won leg, rounded to two decimals in statcalcNew; for example, won legs of
     * 15 and 18 darts give 16.5.
     */
    double Avg1Num = 0, Avg2Num = 0;
    /**
     * Static, so the latest three-dart averages are shared by every instance of this class.
     * statcalcNew overwrites them only when the player has at least one counted dart.
     */
    static double Average1, Average2;

    /**
     * Display strings produced by statcalcNew. A value that cannot be computed is stored as "-",
     * or as "- - -" for the checkout cells when checkout mode is not 1, so the table shows a dash
     * instead of a number.
     */
    String Average9Pl1_str, Average9Pl2_str, AveragePl1_str, AveragePl2_str, CheckPl1_str, CheckPl2_str,
            CheckPl1_a_str, CheckPl2_a_str, CheckPl1100_str, CheckPl2100_str, HighoutValue1_str, HighoutValue2_str,
            Ar1Num_str, Ar2Num_str, Ar1WNum_str, Ar2WNum_str, Avg1Num_str, Avg2Num_str, pl1Name, pl2Name,
            Pl1Name, Pl1CountSet, Pl2Name, Pl2CountSet, Pl1Count, Pl2Count, pl1Count, pl2Count,
            pl1CountSet, pl2CountSet,
            sum3_8pl1_str, sum3_8pl2_str,
            sum9_12pl1_str, sum9_12pl2_str,
            sum13_15pl1_str, sum13_15pl2_str,
            sum16_18pl1_str, sum16_18pl2_str,
            sum19_21pl1_str, sum19_21pl2_str,
            sum22pl1_str, sum22pl2_str,
            Pl12Name, Pl22Name, date, dateCurrent, dateCurrentHist;

    /**
     * Finishing scores of at least 100 from won legs, kept as strings in the order the rows are
     * read. They are later joined with ", " for the Check100 row.
     */
    private List<String> checkOver100pl1,
            checkOver100pl2;

    /**
     * break1 and break2 count legs won while the other player began. exitDO comes from the "DO"
     * column; 1 selects the checkout label and any other value the single-out label, and it stays
     * 1 if no game row is found.
     */
    int break1, break2,
            exitDO = 1;

    /**
     * Row containers whose visibility depends on show60, checkout mode and game type.
     * idForSaveView is the area shareImage captures, and it gets the chart background color when
     * the chart is drawn.
     */
    LinearLayout idForSaveView, Lin05, Lin19, Lin195, Lin21, Lin22,
            Lin23, Lin24, Lin25, Lin34, Lin36, Lin38, linearLWins,
            Lin1, Lin2, Lin3, Lin4, Lin5, Lin6, Lin7, Lin8, Lin9, Lin10, Lin11, Lin12, Lin13, Lin14, Lin15, Lin16, Lin17, Lin18;

    TextView winningLegs,
            win9Pl1T, win9Pl2T, win9T,
            win13Pl1T, win13Pl2T, win13T,
            win16Pl1T, win16Pl2T, win16T,
            win19Pl1T, win19Pl2T, win19T,
            win22Pl1T, win22Pl2T, win22T,
            win0Pl1T, win0Pl2T, win0T;

    FrameLayout win9Pl1, win9Pl2, win9,
            win13Pl1, win13Pl2, win13,
            win16Pl1, win16Pl2, win16,
            win19Pl1, win19Pl2, win19,
            win22Pl1, win22Pl2, win22;

    TextView Player1, Player2, Plcount, Pl1count, Pl2count, pl120m, pl120p, pl140, pl160, pl180, pl1100, pl1140, pl1170, pl1180,
            pl220m, pl220p, pl240, pl260, pl280, pl2100, pl2140, pl2170, pl2180, average9, average9Pl1, average9Pl2,
            check, checkPl1, checkPl2, highout, highout1, highout2, bestleg, bestleg1, bestleg2,
            avgleg, avgleg1, avgleg2, worstleg, worstleg1, worstleg2, breaks, breaks1, breaks2,
            check100, checkPl1100, checkPl2100, check_a, checkPl1_a, checkPl2_a,
            totals, average, averages, averagePl1, averagePl2,
            pl60, pl80, pl100, pl170, pla180,
            ///Переменные для установки значений в таблице. TextView в tab_fragment_2_x01_hist_ext.xml
            dateGame;

    ScrollView sv;  //для фото
    // подключение к диаграммной части
    public View view;
    View v;
    MyDBHelper myDBHelper;
    Context appContext;

    //диаграмма
    BarChart bchart;
    /**
     * syData and syData2 hold nine bucket counts for the first and second player, from index 0 for
     * scores below 20 up to index 8 for exactly 180. statcalcNew writes them and both chart
     * methods read them.
     */
    double[] sxData, syData, syData2;
    TextView textviewDate;
    FrameLayout frame, //Для отрисовки диаграммы
            framePl1,  //для отрисовки малой диаграммы
            framePl2,
            frame_a, framePl1_a, framePl2_a;
    FrameLayout pnlFlash;
    MainActivity activity;
    Bitmap bitmap;
    /**
     * Opened in saveShow60 on the private "MyPref" file.
     */
    SharedPreferences sharedpreferences;
    //=============================================================
    String table; //таблица для обращения к бд
    /**
     * Reused by every query in this class, so each query sets it, together with whereArgs, right
     * before it runs.
     */
    String whereClause; //Для обращения к бд
    int dbVer = MyDBHelper.dbVer;   //Для обращения к бд
    String[] whereArgs;            //Для обращения к бд

    /**
     * Read only for doubles games; comp 1 appends complvl to the second team's initials in the
     * table header.
     */
    int comp, complvl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Must run before anything reads gameType or table, including the Lin05 check at the end
        // of this method. It queries the database on the calling thread.
        appContext = getActivity().getApplicationContext();
        inititalGametypeRead();

        v = inflater.inflate(R.layout.tab_fragment_2_x01_hist_ext, container, false);
        setHasOptionsMenu(true);//для появления меню настроек, вызов метода onCreateOptionsMenu

        bchart = (BarChart) v.findViewById(R.id.groupBarChart);
        // textviewDate and dateGame are both bound to R.id.date, so either reference updates the
        // same view.
        textviewDate = (TextView) v.findViewById(R.id.date);
        //Для отрисовки диаграммы игроков
        framePl1 = (FrameLayout) v.findViewById(R.id.framePl1);
        framePl2 = (FrameLayout) v.findViewById(R.id.framePl2);
        frame = (FrameLayout) v.findViewById(R.id.frame);
        //Для установки текущей даты
        dateGame = (TextView) v.findViewById(R.id.date);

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

        // Для таблицы---------------------------------------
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

        win0Pl1T = (TextView) v.findViewById(R.id.win0Pl1T);
        win0Pl2T = (TextView) v.findViewById(R.id.win0Pl2T);
        win0T = (TextView) v.findViewById(R.id.win0T);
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

        winningLegs = (TextView) v.findViewById(R.id.winningLegs);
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
        //для снимка скриншота
        idForSaveView = (LinearLayout) v.findViewById(R.id.idForSaveView);

        // Created once per view; statcalcNew clears them before each pass so repeated calculations
        // do not pile up.
        checkOver100pl1 = new ArrayList<>();
        checkOver100pl2 = new ArrayList<>();

        //скролл
        sv = (ScrollView) v.findViewById(R.id.scrollV);

        Lin05 = (LinearLayout) v.findViewById(R.id.Lin05);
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

        linearLWins = (LinearLayout) v.findViewById(R.id.linearLWins);

        //массив для диаграммы
        syData = new double[9];
        // Nine slots, one per chart bucket; the six-bucket chart reads only slots 3 to 8.
        syData2 = new double[9];

        // Reads the game key into date again; the share file name is built from it.
        dateRead1();

        // Colors are resolved here on the main thread, before BuildArrayTask can reach
        // onPostExecute, where the chart reads them.
        setColors();

        // Фрагмент объединить статистику и диаграмму
        new BuildArrayTask().execute();


        // Games above 301 hide Lin05, and statcalcNew formats the 3-to-8-dart win strings only for
        // games of 301 or less.
        if (gameType > 301) {
            layoutParams_No_501();
        }
        return v;
    }

    /**
     * Picks the chart layout from Constants.show60, which must be non-null because equals is
     * called on it. "0" draws the six-bucket chart starting at 60+, and any other value draws the
     * full nine-bucket chart.
     */
    void drawDiagrammBarTotals() {
        if (Constants.show60.equals("0")){
            drawDiagrammBarTotalsMini();

        } else {
            drawDiagrammBarTotalsMaxi();
        }
    }

    void drawDiagrammBarTotalsMaxi() {
        // The three spacings make each group about one x unit wide: 0.162 + 2 × (0.02 + 0.4) =
        // 1.002. Nine groups therefore fill the axis from 0 to 9, as set below.
        float groupSpace = 0.162f;
        float barSpace = 0.02f;                                  //Для расстояния между баром
        float barWidth = 0.4f;
        int groupCount = 9;

        List<BarEntry> entries = new ArrayList<>();
        List<BarEntry> entries2 = new ArrayList<>();
        // One entry per bucket for each player, with i running 0 to 8 to match the syData indices.
        for (int i = 0; i <= groupCount - 1; i++) {
            float val = (float) syData[i];
            float val2 = (float) syData2[i];

            entries.add(new BarEntry(i, val));
            entries2.add(new BarEntry(i, val2));
        }

        //Названия к оси диаграммы
        ArrayList<String> labels = new ArrayList<String>();
        // IndexAxisValueFormatter looks labels up by x index, so their order must follow the
        // syData bucket order, from below 20 at index 0 to 180 at index 8.
        labels.add("20-");
        labels.add("20+");
        labels.add("40+");
        labels.add("60+");
        labels.add("80+");
        labels.add("100+");
        labels.add("140+");
        labels.add("170+");
        labels.add("180's");
        labels.add("180's");

        XAxis xl = bchart.getXAxis();
        xl.setLabelCount(10, true);
        xl.setGranularity(1f);
        xl.setCenterAxisLabels(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(false);

        xl.setAxisMinimum(0f);
        // The axis spans exactly groupCount units, because groupBars lays the groups out from x 0
        // at about one unit each.
        xl.setAxisMaximum(0f + groupCount);
        xl.setValueFormatter(new IndexAxisValueFormatter(labels));

        // Legend names come from pl1Name and pl2Name. readDateAndGameType sets these to the full
        // names, joined with " / " in doubles games.
        BarDataSet set1 = new BarDataSet(entries, pl1Name);
        BarDataSet set2 = new BarDataSet(entries2, pl2Name);

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        // Both sets go into one BarData; groupBars needs at least two data sets to place the bars
        // side by side.
        BarData data = new BarData(set1, set2);
        data.setBarWidth(barWidth);

        bchart.setData(data);
        // groupBars rewrites the x of every entry, starting at 0, and uses the bar width for
        // spacing. It must therefore come after setData and setBarWidth.
        bchart.groupBars(0f, groupSpace, barSpace);

        data.setValueTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_data));
        // Values above the bars are drawn as whole numbers through IntValueFormatter.
        data.setValueFormatter(new IntValueFormatter());

        //правая ось
        YAxis rightAxis = bchart.getAxisRight();

        //левая ось
        YAxis leftAxis = bchart.getAxisLeft();

        //Цвета на диаграмме
        idForSaveView.setBackgroundColor(mColorBackGr);
        // Each player's bars and value labels share one color, so the numbers match the legend
        // entry.
        set1.setColors(new int[]{mColorDataset});
        set1.setValueTextColor(mColorDataset);
        set2.setColors(new int[]{mColorDataset2});
        set2.setValueTextColor(mColorDataset2);
        bchart.setBackgroundColor(mColorBackGr);
        //цвет
        bchart.setBorderColor(mColorAccentDart);
        //цвет текста осей
        xl.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        leftAxis.setTextColor(mColorPrimaryText);
        Legend l = bchart.getLegend();
        l.setTextColor(mColorPrimaryText);
        //задание минимального значения
        rightAxis.setAxisMinimum(0f);
        // Both Y axes start at 0, so bar heights stay proportional to the turn counts.
        leftAxis.setAxisMinimum(0f);


        xl.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        leftAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        //для скелинга
        bchart.setAutoScaleMinMaxEnabled(true);
        l.setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        bchart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        //Description at the bottom-right of charts
        bchart.getDescription().setEnabled(false);
        bchart.getDescription().setTextAlign(Paint.Align.RIGHT);
        bchart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        bchart.getDescription().setTextColor(mColorPrimaryText);

        // The chart is display-only: touch and pinch zoom are off, so the grouped layout cannot be
        // panned or zoomed.
        bchart.setTouchEnabled(false);
        bchart.setDrawBarShadow(false);
        bchart.setPinchZoom(false);
        bchart.setDrawGridBackground(false);

        // setData is called again after all the styling, and animateY then grows the bars over
        // 1000 ms.
        bchart.setData(data);
        bchart.animateY(1000);
    }

    void drawDiagrammBarTotalsMini() {
        float groupSpace = 0.162f;
        float barSpace = 0.02f;                                  //Для расстояния между баром
        float barWidth = 0.4f;
        // Six groups, covering the buckets from 60+ to 180, which are syData indices 3 to 8.
        int groupCount = 6;

        List<BarEntry> entries = new ArrayList<>();
        List<BarEntry> entries2 = new ArrayList<>();
        // The entries get x values 3 to 8 here, but groupBars below reassigns x from 0, so they
        // still line up with labels that start at 60+.
        for (int i = 3; i <= groupCount+2; i++) {                         // start from 3 total 6 entries
            float val = (float) syData[i];
            float val2 = (float) syData2[i];
            entries.add(new BarEntry(i, val));
            entries2.add(new BarEntry(i, val2));
        }

        //Названия к оси диаграммы
        ArrayList<String> labels = new ArrayList<String>();
        // The first label is 60+ because, after grouping, index 0 is the x position of the group
        // built from syData[3].
        labels.add("60+");
        labels.add("80+");
        labels.add("100+");
        labels.add("140+");
        labels.add("170+");
        labels.add("180's");
        labels.add("180's");

        XAxis xl = bchart.getXAxis();
        xl.setLabelCount(7, true);
        xl.setGranularity(1f);
        xl.setCenterAxisLabels(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(false);

        xl.setAxisMinimum(0f);
        // The axis covers six units, one per group of width about 1.002.
        xl.setAxisMaximum(0f + groupCount);
        xl.setValueFormatter(new IndexAxisValueFormatter(labels));

        BarDataSet set1 = new BarDataSet(entries, pl1Name);
        BarDataSet set2 = new BarDataSet(entries2, pl2Name);

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(set1, set2);
        data.setBarWidth(barWidth);
        bchart.setData(data);
        bchart.groupBars(0f, groupSpace, barSpace);

        data.setValueTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_data));
        data.setValueFormatter(new IntValueFormatter());

        //правая ось
        YAxis rightAxis = bchart.getAxisRight();

        //левая ось
        YAxis leftAxis = bchart.getAxisLeft();

        //Цвета на диаграмме
        idForSaveView.setBackgroundColor(mColorBackGr);
        set1.setColors(new int[]{mColorDataset});
        set1.setValueTextColor(mColorDataset);
        set2.setColors(new int[]{mColorDataset2});
        set2.setValueTextColor(mColorDataset2);
        bchart.setBackgroundColor(mColorBackGr);
        //цвет
        bchart.setBorderColor(mColorAccentDart);
        //цвет текста осей
        xl.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        leftAxis.setTextColor(mColorPrimaryText);
        Legend l = bchart.getLegend();
        l.setTextColor(mColorPrimaryText);
        //задание минимального значения
        rightAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinimum(0f);


        //для скелинга
        bchart.setAutoScaleMinMaxEnabled(true);
        l.setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        bchart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        xl.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        leftAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        //Description at the bottom-right of charts
        bchart.getDescription().setEnabled(false);
        bchart.getDescription().setTextAlign(Paint.Align.RIGHT);
        bchart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        bchart.getDescription().setTextColor(mColorPrimaryText);


        bchart.setTouchEnabled(false);
        bchart.setDrawBarShadow(false);
        bchart.setPinchZoom(false);
        bchart.setDrawGridBackground(false);

        bchart.setData(data);
        bchart.animateY(1000);
    }

    void layoutParams_No_501() {
        // Lin05 stays hidden for the life of this view; nothing in this class shows it again.
        Lin05.setVisibility(View.GONE);
    }

    void setColors() {
        // Resolves theme colors into fields once. The chart methods read mColorDataset,
        // mColorDataset2, mColorBackGr, mColorPrimaryText and mColorAccentDart, so this must run
        // before any drawing.
        mColorPrimary = getResources().getColor(R.color.colorPrimary);
        mColorPrimary2 = getResources().getColor(R.color.colorPrimary);
        mColorSecondaryText = getResources().getColor(R.color.colorSecondaryText);
        mColorAccentDart = getResources().getColor(R.color.colorKeyboardInnerPressed);
        mColorAccent = getResources().getColor(R.color.colorAccent);
        mColorAccent2 = getResources().getColor(R.color.colorAccent);
        mColorPrimaryLight = getResources().getColor(R.color.colorPrimaryLight);
        mColorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        mColorFilter = getResources().getColor(R.color.colorBackground);
        mColorPrimaryText = getResources().getColor(R.color.colorPrimaryText);
        mColorBackGr = getResources().getColor(R.color.colorBackground);
        mColorDataset = getResources().getColor(R.color.GRcolorStatFragment1);
        mColorDataset2 = getResources().getColor(R.color.GRcolorStatFragment2);
        mColorDatasetGR = getResources().getColor(R.color.GRcolor14);
        mColorDatasetGR2 = getResources().getColor(R.color.GRcolor25);
        mColorDatasetGR3 = getResources().getColor(R.color.GRcolor5);
        mColorDatasetGR4 = getResources().getColor(R.color.GRcolor10);
        mColorDatasetGR5 = getResources().getColor(R.color.GRcolor8);
        mColorDatasetGR6 = getResources().getColor(R.color.GRcolor16);
        mColorDatasetGR7 = getResources().getColor(R.color.GRcolor7);
        mColorDatasetGR8 = getResources().getColor(R.color.GRcolor12);
        mColorDatasetGR9 = getResources().getColor(R.color.GRcolor18);
    }


    //Кнопка поделиться
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu holds the share action and the show60 checkbox, both handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);

        //выбрать что показывать
        MenuItem show60 = menu.findItem(R.id.action_show60);
        // The checkbox mirrors Constants.show60: "1" means checked, and any other value, including
        // "0", leaves it unchecked.
        if(Constants.show60.equals("1")){
            show60.setChecked(true);
        } else {
            show60.setChecked(false);
        }
    }

    /**
     * Scrolls the statistics to the bottom, waits, renders the whole scroll content into a bitmap,
     * and writes it to a PNG through getmageToShare. It then opens a chooser with an ACTION_SEND
     * intent that carries the file's content Uri.
     */
    private void shareImageNew() {

        sv.smoothScrollBy(0, sv.getBottom());
        //снимок делается с задержкой после прокрутки
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {

                        // Height and width come from the ScrollView's single child, so the bitmap
                        // covers the full scrollable content and not only the visible part.
                        Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());

                        Uri mUri = getmageToShare(bitmap);
                        if (mUri == null) return;

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // A content Uri in EXTRA_STREAM, with type image/png, lets the receiving
                        // app read the PNG.
                        intent.putExtra(Intent.EXTRA_STREAM, mUri);
                        intent.setType("image/png");

                        startActivity(Intent.createChooser(intent, "Share Via"));

                    }
                },
                600);
    }

    /**
     * Writes the bitmap as a PNG into the external cache directory and returns a FileProvider
     * content Uri for it. On any exception it shows the message in a Toast and returns null. The
     * file name joins app_name_x01, date and the statist string, so sharing the same game again
     * overwrites the same file.
     */
    private android.net.Uri getmageToShare(Bitmap bitmap) {

        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(getActivity().getExternalCacheDir(),
                    getActivity().getResources().getString(R.string.app_name_x01) + "_" + date + "_" +
                            getActivity().getResources().getString(R.string.statist) + ".png");

            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // The authority must match the one declared for the FileProvider in the manifest, and
            // the cache directory must be listed in its paths. Otherwise getUriForFile throws and
            // the catch below shows the Toast.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;

    }
    //ScrollView
    private Bitmap getBitmapFromView(View view, int height, int width) {
        // ARGB_8888 keeps full color. The size comes from the caller instead of the view, so a
        // ScrollView can be drawn at its content size; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is painted first, or white if there is none, so areas the view leaves
        // transparent come out filled in the PNG.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;

    }

//----------------------------------------------

    void shareImage() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Unlike shareImageNew, this captures right after starting the scroll, without waiting for
        // it to finish.
        sv.smoothScrollBy(0, sv.getBottom());

        // Captures idForSaveView at its current laid-out size.
        Bitmap bitmap = getBitmapFromView(idForSaveView);

        try {
            File file = new File(getActivity().getExternalCacheDir(),
                    getActivity().getResources().getString(R.string.app_name_x01) + "_" + date + "_" +
                            getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            // Made readable by all so the receiving app can open the file through the plain file
            // Uri.
            file.setReadable(true, false);

            Uri bmpUri = Uri.fromFile(file);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            sharingIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            sharingIntent.setType("image/png");
            startActivity(Intent.createChooser(sharingIntent, "Share image via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//----------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Share starts shareImageNew and then falls through to the superclass result. The show60
        // item is consumed here and returns true.
        switch (item.getItemId()) {
            case R.id.action_share:
                shareImageNew();
                break;
            case R.id.action_show60:
                // The framework does not toggle checkable options-menu items by itself, so the new
                // state is set by hand before it is read back.
                item.setChecked(!item.isChecked());
                if(item.isChecked()){
                    Constants.show60 = "1";
                } else {
                    Constants.show60 = "0";
                }
                // Persists the flag first, then updates row visibility and redraws the chart from
                // the syData arrays already filled, without rereading the database.
                saveShow60();
                buildView60();
                drawDiagrammBarTotals();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //создание картинки из ViewGroup на View
    private Bitmap getBitmapFromView(View view) {
        // Uses the view's current laid-out width and height. These are 0 before layout, and
        // createBitmap throws for a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * When the tab becomes visible while the fragment is already resumed, onResume runs again.
     * onResume does nothing past its visibility check, so this adds no work beyond the super call.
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
        if (!getUserVisibleHint()) {
            return;
        }
    }

    ///////////ВСТАВКА ДЛЯ БД
    void dateRead1() {
        // Opens the database through MyDBHelper and takes the Game2 column of the first "myGame"
        // row as the game key in date. If the table is empty, date is left unchanged.
        SQLiteDatabase db1;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        db1 = myDBHelper.getWritableDatabase();

        Cursor c1 = null;
        try {
            c1 = db1.query("myGame", null, null, null, null, null, null);

            if (c1.moveToFirst()) {
                //вставка для получения даты и передачи в другую страницу
                date = c1.getString(c1.getColumnIndex("Game2"));

            }
        } finally {
            if (c1 != null)
                c1.close();
        }
        db1.close();
    }

    /**
     * Sets table to "x01_table" and reads the game key the same way dateRead1 does. It then takes
     * GameType from the first x01_table row whose Data equals that key; if no row matches,
     * gameType keeps its previous value, which is 0 on a fresh instance.
     */
    void inititalGametypeRead() {
        table = "x01_table";
        SQLiteDatabase db1;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        db1 = myDBHelper.getWritableDatabase();

        Cursor c1 = null;
        try {
            c1 = db1.query("myGame", null, null, null, null, null, null);

            if (c1.moveToFirst()) {
                //вставка для получения даты и передачи в другую страницу
                date = c1.getString(c1.getColumnIndex("Game2"));

            }
        } finally {
            if (c1 != null)
                c1.close();
        }
        whereClause = "Data = ?"; // условие

        whereArgs = new String[]{date};// значения для условия

        Cursor c = null;
        try {
            c = db1.query(table, null, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {

                gameType = c.getInt(c.getColumnIndex("GameType"));
            } else {
                c.close();
            }
        } finally {
            if (c != null)
                c.close();
        }

        db1.close();
    }

    /**
     * Needs table and date already set by inititalGametypeRead. From the first matching x01_table
     * row it loads the game's key, type, checkout mode, DO flag, display date and player names;
     * with no match, all of these keep their prior values.
     */
    void readDateAndGameType() {
        SQLiteDatabase db1;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        db1 = myDBHelper.getWritableDatabase();

        whereClause = "Data = ?"; // условие

        whereArgs = new String[]{date};// значения для условия

        Cursor c = null;
        try {
            c = db1.query(table, null, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {
                dateCurrent = c.getString(c.getColumnIndex("Data"));
                gameType = c.getInt(c.getColumnIndex("GameType"));
                checkoutmode = c.getInt(c.getColumnIndex("CheckOutMode"));
                exitDO = c.getInt(c.getColumnIndex("DO"));
                dateCurrentHist = c.getString(c.getColumnIndex("DataHist"));

                doubles = c.getInt(c.getColumnIndex("Pair"));

                Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));

                // pl*Name feeds the chart legend and Pl*Name the table header; the two differ only
                // in doubles games.
                pl1Name = Pl1Name;
                pl2Name = Pl2Name;

                // Pair 1 marks a doubles game. The legend then shows full pairs and the header
                // shows initials: players Alpha and Beta give "Alpha / Beta" in the legend and "A
                // / B" in the table. substring(0, 1) requires every name to be non-empty.
                if (doubles == 1) {

                    Pl12Name = c.getString(c.getColumnIndex("Pl12Name"));
                    Pl22Name = c.getString(c.getColumnIndex("Pl22Name"));
                    comp = c.getInt(c.getColumnIndex("Comp"));
                    complvl = c.getInt(c.getColumnIndex("CompLevel"));

                    pl1Name = Pl1Name + " / " + Pl12Name;
                    pl2Name = Pl2Name + " / " + Pl22Name;
                    if (comp == 0) {
                        Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                        Pl2Name = Pl2Name.substring(0, 1) + " / " + Pl22Name.substring(0, 1);
                    }
                    // In computer games, complvl is appended to each initial of the second team;
                    // for example, complvl 3 turns Charlie and Delta into "C3/D3".
                    if (comp == 1) {
                        Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                        Pl2Name = Pl2Name.substring(0, 1) + complvl + "/" + Pl22Name.substring(0, 1) + complvl;
                    }
                }

            } else {
                c.close();
            }
        } finally {
            if (c != null)
                c.close();
        }

        db1.close();
    }
//-----------------------------------------------------//

    void statcalcNew() {
        // Runs on the AsyncTask worker thread and needs gameType, dateCurrent and checkoutmode
        // from readDateAndGameType. It first reads every row with Stat and Hist both "-", treating
        // each as one turn, to fill the buckets and per-leg stats. It then reads the Hist "1" rows
        // for set and leg totals and finally turns all results into display strings.
        SQLiteDatabase db1;
        myDBHelper = new MyDBHelper(appContext, dbVer);
        db1 = myDBHelper.getWritableDatabase();

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data = ?"; // условие

        // dateCurrent is the Data value read back from the game row, so only this game's rows
        // match.
        whereArgs = new String[]{String.valueOf(gameType), "-", "-", String.valueOf(dateCurrent)};// значения для условия

        Cursor c = null;
        try {
            c = db1.query(table, new String[]{"Player1In", "Player2In", "Player1ArrNum", "Player2ArrNum",
                    "Player1ArrNumStep", "Player2ArrNumStep", "Player1CountSet", "Player2CountSet",
                    "Player1Count", "Player2Count", "DoubleIn1", "DoubleIn2", "BeginLeg", "DoubleAttempt1", "DoubleAttempt2"}, whereClause, whereArgs, null, null, null);

            //очистить обязательно
            break1 = 0;
            break2 = 0;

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

            over100pl1 = 0;
            over100pl2 = 0;

            if (checkOver100pl1.size() > 0) {
                checkOver100pl1.clear();
            }
            if (checkOver100pl2.size() > 0) {
                checkOver100pl2.clear();
            }

            HighoutValue1 = 0;
            HighoutValue2 = 0;

            // 10000 starts above any real dart count, so the first won leg always replaces it. If
            // it survives the loop, it is shown as "-".
            Ar1Num = 10000;
            Ar2Num = 10000;
            Ar1WNum = 0;
            Ar2WNum = 0;

            Avg1Num = 0;
            Avg2Num = 0;
            //==========

            double Avg1all = 0.0, Avg2all = 0.0, Avgpl1Arr = 0.0, Avgpl1Arr9 = 0.0, Avgpl2Arr = 0.0, Avgpl2Arr9 = 0.0;
            //количество законченных ног
            double Avgpl1LegCount = 0.0, Avgpl2LegCount = 0.0;

            // Avgpl*ArrS sum all darts thrown, and Avgpl*ArrS9 sum the darts counted for the
            // nine-dart average. The attempt and hit totals feed the checkout rate.
            int Avgpl1ArrS = 0, Avgpl1ArrS9 = 0, Avgpl2ArrS = 0, Avgpl2ArrS9 = 0;
            int pl1Attempts = 0, pl1Hits = 0, pl2Attempts = 0, pl2Hits = 0;

            //Самый первый показ информации
            if (c.moveToFirst()) {

                do {
                    //Average3Dart и диаграмма
                    if (c.getInt(c.getColumnIndex("Player1In")) >= 0) {
                        // Negative scores are skipped entirely. A stored "-" is read by getInt as
                        // 0, so it passes this test and adds 0 to the points sum.
                        Avg1all = Avg1all + (c.getInt(c.getColumnIndex("Player1In")));

                        // The string test keeps "-" rows out of the below-20 bucket even though
                        // they read as 0. Every other score lands in one half-open bucket: 85
                        // satisfies only 80 ≤ x < 100, so Numb801 and syData[4] grow by one.
                        if ((c.getString(c.getColumnIndex("Player1In")).equals("-") == false) & (c.getInt(c.getColumnIndex("Player1In")) >= 0) & (c.getInt(c.getColumnIndex("Player1In")) < 20)) {
                            Numb201m++;
                            syData[0] = Numb201m;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1In")) >= 20) & (c.getInt(c.getColumnIndex("Player1In")) < 40)) {
                            Numb201p++;
                            syData[1] = Numb201p;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1In")) >= 40) & (c.getInt(c.getColumnIndex("Player1In")) < 60)) {
                            Numb401++;
                            syData[2] = Numb401;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1In")) >= 60) & (c.getInt(c.getColumnIndex("Player1In")) < 80)) {
                            Numb601++;
                            syData[3] = Numb601;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1In")) >= 80) & (c.getInt(c.getColumnIndex("Player1In")) < 100)) {
                            Numb801++;
                            syData[4] = Numb801;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1In")) >= 100) & (c.getInt(c.getColumnIndex("Player1In")) < 140)) {
                            Numb1001++;
                            syData[5] = Numb1001;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1In")) >= 140) & (c.getInt(c.getColumnIndex("Player1In")) < 170)) {
                            Numb1401++;
                            syData[6] = Numb1401;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1In")) >= 170) & (c.getInt(c.getColumnIndex("Player1In")) < 180)) {
                            Numb1701++;
                            syData[7] = Numb1701;
                        }

                        // Only an exact 180 counts in the last bucket; scores above 180 fall in no
                        // bucket.
                        if (c.getInt(c.getColumnIndex("Player1In")) == 180) {
                            Numb1801++;
                            syData[8] = Numb1801;
                        }


                    }


                    // The same bucketing for the second player, into the Numb*2 counters and
                    // syData2.
                    if (c.getInt(c.getColumnIndex("Player2In")) >= 0) {
                        Avg2all = Avg2all + (c.getInt(c.getColumnIndex("Player2In")));

                        if ((c.getString(c.getColumnIndex("Player2In")).equals("-") == false) & (c.getInt(c.getColumnIndex("Player2In")) >= 0) & (c.getInt(c.getColumnIndex("Player2In")) < 20)) {
                            Numb202m++;
                            syData2[0] = Numb202m;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2In")) >= 20) & (c.getInt(c.getColumnIndex("Player2In")) < 40)) {
                            Numb202p++;
                            syData2[1] = Numb202p;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2In")) >= 40) & (c.getInt(c.getColumnIndex("Player2In")) < 60)) {
                            Numb402++;
                            syData2[2] = Numb402;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2In")) >= 60) & (c.getInt(c.getColumnIndex("Player2In")) < 80)) {
                            Numb602++;
                            syData2[3] = Numb602;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2In")) >= 80) & (c.getInt(c.getColumnIndex("Player2In")) < 100)) {
                            Numb802++;
                            syData2[4] = Numb802;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2In")) >= 100) & (c.getInt(c.getColumnIndex("Player2In")) < 140)) {
                            Numb1002++;
                            syData2[5] = Numb1002;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2In")) >= 140) & (c.getInt(c.getColumnIndex("Player2In")) < 170)) {
                            Numb1402++;
                            syData2[6] = Numb1402;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2In")) >= 170) & (c.getInt(c.getColumnIndex("Player2In")) < 180)) {
                            Numb1702++;
                            syData2[7] = Numb1702;
                        }

                        if (c.getInt(c.getColumnIndex("Player2In")) == 180) {
                            Numb1802++;
                            syData2[8] = Numb1802;
                        }


                    }

                    // Only positive step values count as darts thrown; the three-dart average
                    // divides by this total.
                    if (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0) {
                        Avgpl1ArrS += c.getInt(c.getColumnIndex("Player1ArrNumStep"));
                    }
                    if (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0) {
                        Avgpl2ArrS += c.getInt(c.getColumnIndex("Player2ArrNumStep"));
                    }

                    //Average9Dart

                    if ((c.getInt(c.getColumnIndex("Player1ArrNum")) <= 9) & (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0)) {
                        // Rows whose Player1ArrNum is at most 9 add their score and 3 darts. For
                        // example, turns of 60, 100 and 45 give 205 points over 9 darts, a
                        // nine-dart average of 3 × 205 / 9 = 68.33.
                        Avgpl1Arr9 += (c.getInt(c.getColumnIndex("Player1In")));
                        Avgpl1ArrS9 += 3;
                    }

                    if ((c.getInt(c.getColumnIndex("Player2ArrNum")) <= 9) & (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0)) {
                        Avgpl2Arr9 += (c.getInt(c.getColumnIndex("Player2In")));
                        Avgpl2ArrS9 += 3;
                    }

                    //выигранные ноги по количеству дротиков
                    if (c.getInt(c.getColumnIndex("DoubleIn1")) == 1) {
                        // DoubleIn1 equal to 1 marks a leg won by the first player, and
                        // Player1ArrNum on that row gives the leg's dart count. A 14-dart leg
                        // lands in sum13_15pl1, 22 or more in sum22pl1, and fewer than 3 in no
                        // bucket.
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
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 22))
                            sum22pl1++;

                        // The finishing score of a won leg counts as a 100+ checkout when it is at
                        // least 100.
                        if ((c.getInt(c.getColumnIndex("Player1In"))) >= 100) {
                            over100pl1++;
                            checkOver100pl1.add(String.valueOf(c.getInt(c.getColumnIndex("Player1In"))));
                        }
                        // The fewest and most darts across won legs give the best and worst leg.
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) < Ar1Num) {
                            Ar1Num = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        }
                        if (c.getInt(c.getColumnIndex("Player1ArrNum")) > Ar1WNum) {
                            Ar1WNum = c.getInt(c.getColumnIndex("Player1ArrNum"));
                        }

                        // Dart counts and leg counts are summed as doubles, so the average darts
                        // per leg keeps its fraction.
                        Avgpl1Arr += (c.getDouble(c.getColumnIndex("Player1ArrNum")));
                        Avgpl1LegCount += 1.0;
                    }
                    if (c.getInt(c.getColumnIndex("DoubleIn2")) == 1) {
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
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) >= 22))
                            sum22pl2++;
                        if ((c.getInt(c.getColumnIndex("Player2In"))) >= 100) {
                            over100pl2++;
                            checkOver100pl2.add(String.valueOf(c.getInt(c.getColumnIndex("Player2In"))));
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) < Ar2Num) {
                            Ar2Num = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNum")) > Ar2WNum) {
                            Ar2WNum = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        }
                        Avgpl2Arr += (c.getDouble(c.getColumnIndex("Player2ArrNum")));
                        Avgpl2LegCount += 1.0;
                    }
                    //выигрыши на чужой подаче
                    if ((c.getInt(c.getColumnIndex("BeginLeg"))) == 2) {
                        // A leg begun by the second player (BeginLeg 2) and won by the first adds
                        // 1 to break1, since DoubleIn1 is 1 only on that win.
                        break1 = break1 + (c.getInt(c.getColumnIndex("DoubleIn1")));

                    }
                    // The mirror case: legs begun by the first player and won by the second add to
                    // break2.
                    if ((c.getInt(c.getColumnIndex("BeginLeg"))) == 1) {
                        break2 = break2 + (c.getInt(c.getColumnIndex("DoubleIn2")));
                    }

                    // Keeps the highest finishing score over the legs each player won. A value of
                    // 0 means no win and is shown as "-".
                    if ((c.getInt(c.getColumnIndex("DoubleIn1")) == 1) & (c.getInt(c.getColumnIndex("Player1In"))
                            > HighoutValue1))

                        HighoutValue1 = c.getInt(c.getColumnIndex("Player1In"));

                    if ((c.getInt(c.getColumnIndex("DoubleIn2")) == 1) & (c.getInt(c.getColumnIndex("Player2In"))
                            > HighoutValue2))

                        HighoutValue2 = c.getInt(c.getColumnIndex("Player2In"));

                    //====================================================
                    if (checkoutmode == 1) {
                        // In checkout mode 1, every row adds its double attempts and its win flag,
                        // so hits equal legs won.
                        pl1Attempts = pl1Attempts + c.getInt(c.getColumnIndex("DoubleAttempt1"));
                        pl1Hits = pl1Hits + c.getInt(c.getColumnIndex("DoubleIn1"));

                        pl2Attempts = pl2Attempts + c.getInt(c.getColumnIndex("DoubleAttempt2"));
                        pl2Hits = pl2Hits + c.getInt(c.getColumnIndex("DoubleIn2"));
                    }


                }

                while (c.moveToNext());
            }

            //получение общего количества сетов и ног
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data = ?"; // условие
            // Same filter but with Hist "1": these rows carry set and leg counts, and the last one
            // returned supplies the tally.
            whereArgs = new String[]{String.valueOf(gameType), "-", "1", String.valueOf(dateCurrent)};// значения для условия


            String[] whereColumns = new String[]{"Player1CountSet", "Player2CountSet", "Player1Count", "Player2Count"};

            Cursor c1 = db1.query(table, whereColumns, whereClause, whereArgs, null, null, null);
            try {

                // moveToLast takes the last returned row. With no rows, the leg counts fall back
                // to "0" and the set counts keep their previous values.
                if (c1.moveToLast()) {
                    Pl1CountSet = c1.getString(c1.getColumnIndex("Player1CountSet"));
                    Pl2CountSet = c1.getString(c1.getColumnIndex("Player2CountSet"));
                    Pl1Count = c1.getString(c1.getColumnIndex("Player1Count"));
                    Pl2Count = c1.getString(c1.getColumnIndex("Player2Count"));
                } else {
                    c1.close();
                    Pl1Count = "0";
                    Pl2Count = "0";
                }
            } finally {
                if (c1 != null)
                    c1.close();
            }

            //Average3Dart
            if (Avgpl1ArrS != 0) {
                // Three-dart average = 3 × points / darts; for example, 1503 points over 45 darts
                // gives 100.2.
                Average1 = (3 * Avg1all / Avgpl1ArrS);
                // A BigDecimal of the double is rounded half-up to two places and turned back into
                // a double, so 68.333… becomes 68.33.
                Average1 = new BigDecimal(Average1).setScale(2, RoundingMode.HALF_UP).doubleValue();
                AveragePl1_str = String.valueOf(Average1);
            } else AveragePl1_str = "-";


            if (Avgpl2ArrS != 0) {
                Average2 = (3 * Avg2all / Avgpl2ArrS);
                Average2 = new BigDecimal(Average2).setScale(2, RoundingMode.HALF_UP).doubleValue();
                AveragePl2_str = String.valueOf(Average2);
            } else AveragePl2_str = "-";

            //Average9Dart
            if (Avgpl1ArrS9 == 0) Average9Pl1_str = "-";
            else
                Average9Pl1_str = String.valueOf(new BigDecimal(3 * Avgpl1Arr9 / Avgpl1ArrS9).setScale(2, RoundingMode.HALF_UP).doubleValue());
            //Average9Dart
            if (Avgpl2ArrS9 == 0) Average9Pl2_str = "-";
            else
                Average9Pl2_str = String.valueOf(new BigDecimal(3 * Avgpl2Arr9 / Avgpl2ArrS9).setScale(2, RoundingMode.HALF_UP).doubleValue());

            //Check100

            if (over100pl1 > 0)
                CheckPl1100_str = checkOver100pl1.toString().replace("[", "").replace("]", "");
            else CheckPl1100_str = "-";
            // The list's toString gives "[120, 104]", and dropping the brackets leaves "120, 104".
            if (over100pl2 > 0)
                CheckPl2100_str = checkOver100pl2.toString().replace("[", "").replace("]", "");
            else CheckPl2100_str = "-";

            //HighOut
            if (HighoutValue1 == 0) HighoutValue1_str = "-";
            else HighoutValue1_str = String.valueOf(HighoutValue1);
            if (HighoutValue2 == 0) HighoutValue2_str = "-";
            else HighoutValue2_str = String.valueOf(HighoutValue2);

            //BestLeg  WorstLeg

            if (Ar1Num == 10000) Ar1Num_str = "-";
            else Ar1Num_str = String.valueOf(Ar1Num);
            // Ar1WNum still at 0 means no won leg raised it, so it is shown as "-".
            if (Ar1WNum == 0) Ar1WNum_str = "-";
            else Ar1WNum_str = String.valueOf(Ar1WNum);
            if (Ar2Num == 10000) Ar2Num_str = "-";
            else Ar2Num_str = String.valueOf(Ar2Num);
            if (Ar2WNum == 0) Ar2WNum_str = "-";
            else Ar2WNum_str = String.valueOf(Ar2WNum);

            //FinishDart
            if (Avgpl1LegCount != 0) {
                // For example, won legs of 15, 18 and 21 darts give 54 / 3 = 18.0.
                Avg1Num = Avgpl1Arr / Avgpl1LegCount;
                Avg1Num = Double.valueOf(new BigDecimal(Avg1Num).setScale(2, RoundingMode.HALF_UP).doubleValue());
                Avg1Num_str = String.valueOf(Avg1Num);
            } else Avg1Num_str = "-";

            if (Avgpl2LegCount != 0) {
                Avg2Num = Avgpl2Arr / Avgpl2LegCount;
                Avg2Num = Double.valueOf(new BigDecimal(Avg2Num).setScale(2, RoundingMode.HALF_UP).doubleValue());
                Avg2Num_str = String.valueOf(Avg2Num);
            } else Avg2Num_str = "-";


            //SingleOut check
            if (checkoutmode != 1) {
                // Outside checkout mode 1 no attempts are counted, so all four checkout cells show
                // "- - -".
                CheckPl1_str = "- - -";
                CheckPl2_str = "- - -";
                CheckPl1_a_str = "- - -";
                CheckPl2_a_str = "- - -";
            } else {
                // The percentage uses integer division and truncates: 3 hits in 7 attempts gives
                // 300 / 7 = 42, shown as "42%(3/7)". Attempts per hit, 7 / 3, rounds to 2.33, and
                // no hits shows "-" for that second value.
                if (pl1Attempts == 0) {
                    CheckPl1_str = "-";
                    CheckPl1_a_str = "-";
                } else {
                    //процент закрытий (закрыто/попыток)
                    CheckPl1_str = String.valueOf(pl1Hits * 100 / pl1Attempts) + "%("
                            + String.valueOf(pl1Hits) + "/" + String.valueOf(pl1Attempts) + ")";

                    //попыток на одно закрытие
                    if (pl1Hits == 0) CheckPl1_a_str = "-";
                    else
                        CheckPl1_a_str = String.valueOf(
                                new BigDecimal((double) pl1Attempts / (double) pl1Hits)
                                        .setScale(2, RoundingMode.HALF_UP).doubleValue());
                }

                if (pl2Attempts == 0) {
                    CheckPl2_str = "-";
                    CheckPl2_a_str = "-";
                } else {
                    //процент закрытий (закрыто/попыток)
                    CheckPl2_str = String.valueOf(pl2Hits * 100 / pl2Attempts) + "%("
                            + String.valueOf(pl2Hits) + "/" + String.valueOf(pl2Attempts) + ")";
                    //попыток на одно закрытие
                    if (pl2Hits == 0) CheckPl2_a_str = "-";
                    else
                        CheckPl2_a_str = String.valueOf(new BigDecimal((double) pl2Attempts / (double) pl2Hits)
                                .setScale(2, RoundingMode.HALF_UP).doubleValue());

                }
            }
            //Wins0 только для 301 и меньше
            if (gameType <= 301) {
                // Wins in 3 to 8 darts are formatted only for games of 301 or less. For larger
                // games these strings keep their earlier value, and onCreateView hides Lin05.
                if (sum3_8pl1 > 0) sum3_8pl1_str = String.valueOf(sum3_8pl1);
                else sum3_8pl1_str = "-";

                if (sum3_8pl2 > 0) sum3_8pl2_str = String.valueOf(sum3_8pl2);
                else sum3_8pl2_str = "-";
            }


            //Wins9
            if (sum9_12pl1 > 0) sum9_12pl1_str = String.valueOf(sum9_12pl1);
            else sum9_12pl1_str = "-";

            //Wins13
            if (sum13_15pl1 > 0) sum13_15pl1_str = String.valueOf(sum13_15pl1);
            else sum13_15pl1_str = "-";
            //Wins16
            if (sum16_18pl1 > 0) sum16_18pl1_str = String.valueOf(sum16_18pl1);
            else sum16_18pl1_str = "-";
            //Wins19
            if (sum19_21pl1 > 0) sum19_21pl1_str = String.valueOf(sum19_21pl1);
            else sum19_21pl1_str = "-";
            //Wins22
            if (sum22pl1 > 0) sum22pl1_str = String.valueOf(sum22pl1);
            else sum22pl1_str = "-";


            //Wins9
            if (sum9_12pl2 > 0) sum9_12pl2_str = String.valueOf(sum9_12pl2);
            else sum9_12pl2_str = "-";
            //Wins13
            if (sum13_15pl2 > 0) sum13_15pl2_str = String.valueOf(sum13_15pl2);
            else sum13_15pl2_str = "-";
            //Wins16
            if (sum16_18pl2 > 0) sum16_18pl2_str = String.valueOf(sum16_18pl2);
            else sum16_18pl2_str = "-";
            //Wins19
            if (sum19_21pl2 > 0) sum19_21pl2_str = String.valueOf(sum19_21pl2);
            else sum19_21pl2_str = "-";
            //Wins22
            if (sum22pl2 > 0) sum22pl2_str = String.valueOf(sum22pl2);
            else sum22pl2_str = "-";


            // The turn cursor is closed here because c is reused for the per-set queries below.
            if (c != null)
                c.close();

            //подсчет ног по всем сетам
            if (Pl1CountSet != null && !Pl1CountSet.equals("-")) {
                // Runs only when the game tracked sets, and rebuilds the leg totals from zero on
                // every pass.
                Pl1CountInt = 0;
                Pl2CountInt = 0;
                try {

                    String[] whereColumnsAuv = new String[]{"Player1Count", "Player2Count"};

                    // Queries set numbers 1 through total sets won + 1. For example, a 2:1 score
                    // queries sets 1 to 4, and a set with no rows adds nothing.
                    for (int a = 0; a <= (Integer.parseInt(Pl1CountSet) + Integer.parseInt(Pl2CountSet)); a++) {
                        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND SetNumber = ? AND Data = ?"; // условие
                        whereArgs = new String[]{String.valueOf(gameType), "-", "1", String.valueOf(a + 1), String.valueOf(dateCurrent)};// значения для условия

                        c = db1.query(table, whereColumnsAuv, whereClause, whereArgs, null, null, null);
                        // moveToLast takes each set's last row, and its leg counts are added to
                        // the running totals.
                        if (c.moveToLast()) {
                            Pl1CountInt += c.getInt(c.getColumnIndex("Player1Count"));
                            Pl2CountInt += c.getInt(c.getColumnIndex("Player2Count"));
                        }
                        c.close();
                    }

                    c.close();
                } finally {
                    if (c != null)
                        c.close();
                }
            }

        } finally {
            if (c != null)
                c.close();
        }

        db1.close();
    }

    //====================================================//
    void buildTableDynamicly() {
        //set checkoutmode
        if (exitDO == 1) {
            // Runs on the main thread after statcalcNew. The header reads "checkout" when exitDO
            // is 1 and "single-out" otherwise.
            check.setText(getActivity().getResources().getText(R.string.checkout));
        } else {
            check.setText(getActivity().getResources().getText(R.string.singleout));
        }

        // Shows the DataHist value, not the Data key used for the queries.
        textviewDate.setText(dateCurrentHist);


        averagePl1.setText(AveragePl1_str);
        averagePl2.setText(AveragePl2_str);
        // Bucket counts are written directly, so a bucket with no turns shows 0, not "-".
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

        // With sets, each cell shows sets won plus total legs, for example "2 (7)". Without sets
        // only the leg count is shown, and Plcount keeps its layout text.
        if (Pl1CountSet != null && !Pl1CountSet.equals("-")) {
            Plcount.setText(getActivity().getResources().getText(R.string.sets_won));
            Pl1count.setText(Pl1CountSet + " (" + String.valueOf(Pl1CountInt) + ")");
            Pl2count.setText(Pl2CountSet + " (" + String.valueOf(Pl2CountInt) + ")");

        } else {
            Pl1count.setText(Pl1Count);
            Pl2count.setText(Pl2Count);
        }
        //Average9Dart
        average9Pl1.setText(Average9Pl1_str);
        average9Pl2.setText(Average9Pl2_str);
        //Check8
        checkPl1.setText(CheckPl1_str);
        checkPl2.setText(CheckPl2_str);
        checkPl1_a.setText(CheckPl1_a_str);
        checkPl2_a.setText(CheckPl2_a_str);
        //Check100
        checkPl1100.setText(CheckPl1100_str);
        checkPl2100.setText(CheckPl2100_str);
        //Wins 0 9 13 16 19 22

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

        //BreakThr
        breaks1.setText(String.valueOf(break1));
        breaks2.setText(String.valueOf(break2));
        //HighOut
        highout1.setText(HighoutValue1_str);
        highout2.setText(HighoutValue2_str);
        //BestLeg  WorstLeg
        bestleg1.setText(Ar1Num_str);
        bestleg2.setText(Ar2Num_str);
        worstleg1.setText(Ar1WNum_str);
        worstleg2.setText(Ar2WNum_str);
        //FinishDart
        avgleg1.setText(Avg1Num_str);
        avgleg2.setText(Avg2Num_str);

        // The header uses Pl1Name and Pl2Name, which are initials in doubles games, while the
        // chart legend uses the full pl1Name and pl2Name.
        Player1.setText(Pl1Name);
        Player2.setText(Pl2Name);

    }
    //====================================================//

    //    =============================================================
    void saveShow60() {
        // Stores the flag in the private "MyPref" file under "Saved_show60"; a null flag leaves
        // the stored value untouched.
        sharedpreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();

        if (Constants.show60 != null) {
            editor.putString("Saved_show60", Constants.show60);
        }

        // apply writes in the background and reports no failure.
        editor.apply();

    }

    //=============================================================
    void buildView60() {
        //проверка для начинающих или продвинутых
        if (Constants.show60.equals("0")) Lin34.setVisibility(View.GONE);
        else Lin34.setVisibility(View.VISIBLE);
        // Lin34, Lin36 and Lin38 are shown for any show60 value other than "0".
        if (Constants.show60.equals("0")) Lin36.setVisibility(View.GONE);
        else Lin36.setVisibility(View.VISIBLE);
        if (Constants.show60.equals("0")) Lin38.setVisibility(View.GONE);
        else Lin38.setVisibility(View.VISIBLE);
        // Checkout mode 0 hides Lin19 and Lin195; this method never makes them visible again, so
        // they stay hidden once gone.
        if (checkoutmode == 0) {
            Lin19.setVisibility(View.GONE);
            Lin195.setVisibility(View.GONE);
        }

    }
//=============================================================

    void non501() {
        // Hides the wins-by-dart-count block and rows Lin21 to Lin25 for any game type other than
        // 501.
        if (gameType != 501) {
            linearLWins.setVisibility(View.GONE);
            Lin21.setVisibility(View.GONE);
            Lin22.setVisibility(View.GONE);
            Lin23.setVisibility(View.GONE);
            Lin24.setVisibility(View.GONE);
            Lin25.setVisibility(View.GONE);
        }
    }


    public void onClick(View n) {
    }

    //=====asynctask
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the worker starts, so names, dateCurrent, gameType
            // and checkoutmode are in place when statcalcNew reads them.
            readDateAndGameType();
            buildView60();
            // The dialog is cancelled in onPostExecute. The fragment must still be attached here,
            // because getActivity supplies the fragment manager.
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");

        }

        @Override
        protected Void doInBackground(Void... params) {

            // buildView60 runs in onPreExecute, before statcalcNew, and uses the checkoutmode
            // loaded there.
            statcalcNew(); // статистика вместе с данными для диаграммы
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Back on the main thread, the fields filled by statcalcNew are written to the table,
            // and the chart is then drawn from syData and syData2.
            if (getActivity() != null) {
                buildTableDynamicly();
                drawDiagrammBarTotals();
            }
            progressDialog.cancel();
        }
    }

    /**
     * Formats bar values by casting to int, which truncates toward zero. Since the bar values are
     * whole counts, 3.0 is shown as "3".
     */
    public class IntValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value);
        }

    }

}
