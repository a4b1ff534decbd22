/*
 * Shows one player's x01 statistics as a pie chart for a chosen period, reading legs and visits
 * from the local SQLite table through MyDBHelper. onCreate reads the game type from preferences,
 * and the chart kind and player from the myGame table, then opens on today's data. Each period
 * button sets dateMinHist and dateMaxHist, checks that the player has legs in that range, then
 * counts and lists the distinct leg dates. It then starts BuildArrayTask, which computes counters
 * in the background and draws one of three charts. A range slider over the listed dates then
 * reruns the same counting for a narrower span.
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
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.bramevan.Common.DateUtils;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;
import com.bramevan.x01.DelayedProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Activity whose fields carry all state between steps: the period bounds, the per-date arrays
 * behind the slider, and the counters that the chart builders read. Methods pass results through
 * these fields rather than return values, so a builder always shows whatever the last counting
 * method stored.
 */
public class Stat_x01_Pie extends AppCompatActivity {

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String DATE_INPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_OUTPUT_FORMAT = "d MMM yyyy";
    public static final String MyPREF = "MyPref";
    final String SavedPlayersNameSpinner = "SavedPlayersNameSpinner";
    private static final String TAG = "myLogs";
    SharedPreferences mSettings;
    SharedPreferences sharedPreferences;
    TypedValue typedValue = new TypedValue();
    ImageView imageView;
    /**
     * Win-leg buckets, reset and filled by getStat_WinLegs or getBarNumbWithWriteDataForWinLegs
     * from the Player1ArrNum/Player2ArrNum values, and read by buildDiagrammPieWLegs. Each range
     * is inclusive at both ends, so 8 lands in Numb3_8 and 9 in Numb9_12, while values below 3 are
     * not counted anywhere.
     */
    int Numb3_8 = 0;
    int Numb9_12 = 0;
    int Numb13_15 = 0;
    int Numb16_18 = 0;
    int Numb19_21 = 0;
    int Numb22_25 = 0;
    int Numb26plus = 0;
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    String Pl1Scores = "Player1Scores";
    String Pl2Scores = "Player2Scores";
    String Player2Scores = "Player2Scores";
    String Player1Scores = "Player1Scores";
    /**
     * Localized chart name chosen in readGame; it becomes the activity title and the last part of
     * the shared PNG file name, replacing this initial text whenever game matches one of the three
     * chart kinds.
     */
    String bitmapString = "bitmapString";
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    private String rank2 = "Rank2";
    private String rank1 = "Rank1";
    String plName;
    String SelectedPlName;
    /**
     * Game type read from preferences in readGameType, 501 by default; every query filters on it,
     * so it must be set before readGame calls readDate.
     */
    private String GameType;
    /**
     * Number of distinct leg dates found by countLegsAndGamesAndFormArray; it sizes the per-date
     * arrays and, passed to materialSliderListener, sets how many positions the slider offers.
     */
    int m_date;
    int k_date = 0;
    int k2_date = 0;
    boolean tableExists = true;
    /**
     * Name of the last period chosen. buttonsOn maps it to the highlighted button, and the value
     * Today switches the chart description to a single date and the slider labels to HH:mm times.
     */
    String pressedPeriod = "Today";
    /**
     * Bounds of the current period as strings in the yyyy-MM-dd HH:mm:ss layout that
     * formatDateForDisplay parses. Queries use them with BETWEEN, which on text compares character
     * by character, so the year-month-day-hour order of the layout is what makes earlier moments
     * sort first.
     */
    String dateMinHist;
    String dateMaxHist;

    /**
     * Slider thumb positions as indexes into idArrayDate; the upper one is stored one past the
     * chosen position, so the last included date is at dateMaxHistNewSlider - 1.
     */
    int dateMinHistNewSlider;
    int dateMaxHistNewSlider;
    int newSeekBarPos;

    /**
     * Description texts for the chart: formatDateForDisplay sets them as d MMM yyyy from the
     * period bounds, and the slider replaces them with the matching DataHist strings.
     */
    String dateMinHistFormatted;
    String dateMaxHistFormatted;

    /**
     * Earliest and latest Data values for the game type, filled by readDate from the first and
     * last rows its query returns. The period handlers compare against them to skip database work
     * when a period lies wholly outside stored data; these defaults remain only when readDate
     * found no rows.
     */
    String dateMinHistFromBase = "0";
    String dateMaxHistFromBase = "1000000000000000000000000";
    /**
     * Shared gate for the drawing pipeline. readDate, the period handlers,
     * foundPlayerNameInPeriodDate and countLegsAndGamesAndFormArray may each set it, and once it
     * is true the handlers clear the chart and materialSliderListener hides the slider.
     */
    boolean tableIsEmpty = true;
    String[] idArray;
    /**
     * Per-date arrays of length m_date: idArrayDate holds the Data string of each distinct date
     * and serves as the slider's query bounds, histidArray the DataHist string shown as slider
     * label and description. fillArrayWithGames fills both in the order the query returns rows.
     */
    String[] idArrayDate;
    String[] histidArray;
    Drawable mSelector_x01;
    LinearLayout idForSaveView;
    LinearLayout sv;
    private Context context;
    int i, i0, k, NumGame;
    double percent;
    double accuracyBest;
    double ddvBest;

    TextView bestBR;
    TextView best_pl;
    TextView bestPL;

    View mDiallog_d0_x01;
    View mDiallog_d2_x01;
    View mDiallog_d3_x01;
    View mDiallog_d2_x01_buy;
    View mDialog_choose_theme;
    View mSelector_x01V;
    TableLayout containerLayout;
    /////////////////////////////// Диаграмма
    int Numb601;
    int Numb801;
    int Numb1001;
    int Numb1401;
    int Numb1701;
    int Numb1801;
    int throwsNumb;
    int legsNumb;
    int fSector1hits;
    int fSector2hits;
    int fSector3hits;
    int fSector4hits;
    int fSector5hits;
    int fSector6hits;
    /**
     * Hit count per visit score, indexed 0 to 180 and rebuilt from zero by getStat_FavThrows and
     * writeFavScoresArray; the score itself is the index, so it must lie in that range.
     */
    int favScoresArray[];

    /**
     * Starts as today's date in the default date format and names the shared PNG, but the
     * date-walking methods also store Data strings here as scratch, so after a period is drawn the
     * file name carries the last value they wrote.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    /**
     * First part of the shared PNG name, set in readGame for the three chart kinds.
     */
    String gameForPng;
    /**
     * Labels of the five most frequent scores, fSector1 being the most frequent; they and the
     * matching fSectorNhits counts are set after sorting in getStat_FavThrows or
     * writeFavScoresArray and read by buildDiagrammPieFSect.
     */
    String fSector1;
    String fSector2;
    String fSector3;
    String fSector4;
    String fSector5;
    String fSector6;
    /////////////////////////////// Диаграмма

    int rows;
    int rowsBest;
    int flag;
    int flagZ;
    int Numb;
    String date;
    int id;
    /**
     * Chart kind, compared against x01StatTotalsGamesAll, x01FavScores and x01WinLegsPie to choose
     * both the counting method and the chart builder.
     */
    String game;
    /**
     * Name of the table most queries read, set in readGame only for the three chart kinds above.
     */
    String table;
    String tableBR;
    String deltable;
    String description;
    String foundedDate;
    String foundedDate2;
    String foundedDateFormatted;
    int foundedId;
    int foundedId2;

    int mColorAccent;
    int mColorAccent2;
    int mColorPrimary;
    int mColorPrimary2;
    /**
     * Highlight color for the selected period button; btnsOff resets all six to mColorPrimaryText
     * first, so exactly one stays highlighted.
     */
    int mColorSecondaryText;
    int mColorPrimaryLight;
    int mColorPrimaryDark;
    int mColorPrimaryText;
    int mColorBackGr;
    int mColorFilter;
    int mColorDatasetGR;
    int mColorDatasetGR2;
    int mColorDatasetGR3;
    int mColorDatasetGR4;
    int mColorDatasetGR5;
    int mColorDatasetGR6;
    int mColorDatasetGR7;

    int mColorAccentDart;
    int mColorPieDiagramEntryText;

    int mColorDataset2;
    int mColorDataset;
    int mColorDataset20;

    int mColorDatasetGR8;
    int mColorDatasetGR9;
    int mColorDatasetGR10;
    int mColorDatasetGR11;
    int mColorDatasetGR12;
    int mColorDatasetGR13;
    int mColorDatasetGR14;
    int mColorDatasetGR15;
    int mColorDatasetGR16;
    int mColorDatasetGR17;
    int mColorDatasetGR18;
    int mColorDatasetGR19;

    int PointsBest;
    int PointsBest2;
    int PointsBest3;
    int PointsBest4;
    int PointsBest5;
    int PointsBest6;
    int ScoresBest;
    int ScoresBest2;
    int ScoresBest3;
    int ScoresBest4;
    int ScoresBest5;
    int ScoresBest6;
    String Data = "Data";
    String PlName = "PlName";
    String P2Name = "P2Name";
    String P3Name = "P3Name";
    String P4Name = "P4Name";
    String P5Name = "P5Name";
    String P6Name = "P6Name";
    double xMin;
    double xMax;
    double xStep;
    double yMin;
    double yMax;
    double yStep;
    double xData;
    double xDataEnd;
    double yData;
    double yDataEnd;
    double[] sxData;
    double[] syData;
    double xDDV;
    double yDDV;
    double indexDDV;
    double xLength = 500.0;
    double yLength = 380.0;
    double xOffset = 4.0;
    double yOffset = 4.0;
    double xtextOffset = 15.0;
    double ytextOffset = 20.0;
    /**
     * Selection and arguments shared by most query methods and overwritten by each one; the
     * getStat_* methods declare locals of the same names, so they leave these fields as they were.
     */
    String whereClause;
    String[] whereArgs;


    LinearLayout sliderRangeLayout;


    /**
     * Helper that several methods recreate; countLegsAndGamesAndFormArray, fillArrayWithGames and
     * the countStrings methods do not create one, so they rely on an earlier call such as
     * foundPlayerNameInPeriodDate having set it.
     */
    MyDBHelper myDBHelper;
    int dbVer = MyDBHelper.dbVer;

    /**
     * Order matters here: readGameType must run before readGame because readDate filters on
     * GameType, readGame must run before validatePlName because it sets table and plName, and
     * setColors must precede any chart build. With a known player the screen opens on the Today
     * period; otherwise it shows a toast and an empty chart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stat_activity_pie_exp);

        readGameType();

        tvPlayerName = findViewById(R.id.tvPlayerName);
        idForSaveView = findViewById(R.id.idForSaveView);
        sv = findViewById(R.id.idForSaveView);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        sliderRangeLayout = findViewById(R.id.sliderRangeLayout);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setColors();
        readGame();


        // Each period button calls its handler with a null view; the handlers do not read that
        // argument.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick1(null);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick2(null);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick3(null);
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick4(null);
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick5(null);
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick6(null);
            }
        });

        // validatePlName accepts a player with at least one finished leg for this game type at any
        // date, or the names pl1 and pl2; only then is the Today period computed and drawn.
        if (validatePlName()) {
            onClick3(null);
        } else {
            Toast.makeText(getApplicationContext(), getText(R.string.no_player_in_base), Toast.LENGTH_SHORT).show();
            clearChart();
        }
        tvPlayerName.setText(plName);

    }

    /**
     * Loads theme colors once into int fields so the button highlighting and chart builders can
     * use them directly. The GRcolor resources are the slice colors, handed in order to setColors
     * in each builder.
     */
    void setColors() {
        mColorPrimary = getResources().getColor(R.color.colorPrimary);
        mColorPrimary2 = getResources().getColor(R.color.colorPrimary);
        mColorSecondaryText = getResources().getColor(R.color.colorButtonStatSelectedText);

        mColorAccentDart = getResources().getColor(R.color.colorKeyboardInnerPressed);
        mColorAccent = getResources().getColor(R.color.colorAccent);
        mColorAccent2 = getResources().getColor(R.color.colorAccent);
        mColorPrimaryLight = getResources().getColor(R.color.colorPrimaryLight);
        mColorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        mColorFilter = getResources().getColor(R.color.colorBackground);

        mColorPrimaryText = getResources().getColor(R.color.colorPrimaryText);
        mColorBackGr = getResources().getColor(R.color.colorBackground);

        mColorPieDiagramEntryText = getResources().getColor(R.color.сolorPieDiagramEntryText);

        ///////////// Цвета Диаграммы
        mColorDataset = getResources().getColor(R.color.GRcolorStatFragment1);
        mColorDataset2 = getResources().getColor(R.color.GRcolorStatFragment2);
        mColorDatasetGR7 = getResources().getColor(R.color.GRcolor7S);
        mColorDatasetGR = getResources().getColor(R.color.GRcolor1S);
        mColorDatasetGR2 = getResources().getColor(R.color.GRcolor2S);
        mColorDatasetGR3 = getResources().getColor(R.color.GRcolor3S);
        mColorDatasetGR4 = getResources().getColor(R.color.GRcolor4S);
        mColorDatasetGR5 = getResources().getColor(R.color.GRcolor5S);
        mColorDatasetGR6 = getResources().getColor(R.color.GRcolor6S);
        ///////////// Цвета Диаграммы
    }

    TextView btn1;
    TextView btn2;
    TextView btn3;
    TextView btn4;
    TextView btn5;
    TextView btn6;
    TextView tvPlayerName;

    /**
     * Highlights btn1 after resetting the others; the other btnNOn methods differ only in which
     * button they color.
     */
    void btn1On() {
        btnsOff();
        btn1.setTextColor(mColorSecondaryText);
    }

    void btn2On() {
        btnsOff();
        btn2.setTextColor(mColorSecondaryText);
    }

    void btn3On() {
        btnsOff();
        btn3.setTextColor(mColorSecondaryText);
    }

    void btn4On() {
        btnsOff();
        btn4.setTextColor(mColorSecondaryText);
    }

    void btn5On() {
        btnsOff();
        btn5.setTextColor(mColorSecondaryText);
    }

    void btn6On() {
        btnsOff();
        btn6.setTextColor(mColorSecondaryText);
    }

    /**
     * Returns all six period buttons to the normal text color, the first step of every highlight.
     */
    void btnsOff() {
        btn6.setTextColor(mColorPrimaryText);
        btn5.setTextColor(mColorPrimaryText);
        btn4.setTextColor(mColorPrimaryText);
        btn3.setTextColor(mColorPrimaryText);
        btn2.setTextColor(mColorPrimaryText);
        btn1.setTextColor(mColorPrimaryText);
    }

    /**
     * Empties the pie and hides the slider; after clear the chart has no data, so it draws the
     * localized no-data message in the primary text color.
     */
    void clearChart() {
        sliderRangeLayout.setVisibility(View.GONE);
        PieChart pieChart = findViewById(R.id.piechart);
        pieChart.clear();
        pieChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        pieChart.setNoDataTextColor(mColorPrimaryText);
        pieChart.invalidate();
    }

    /**
     * Millisecond bounds of the range picked in onClick1.
     */
    Long startDate;
    Long endDate;

    /**
     * Formats epoch milliseconds into the string layout used for period bounds, in UTC, as the
     * picker gives its days. Pattern letter s is seconds, so the part after the dot repeats the seconds padded
     * to three digits: 14:05:09 gives 14:05:09.009 and midnight gives 00:00:00.000.
     */
    public String getCurrentTimeStamp(long date) {
        String dateFormat = "yyyy-MM-dd HH:mm:ss.sss";
        SimpleDateFormat dateFormatNew = new SimpleDateFormat(dateFormat);
        dateFormatNew.setTimeZone(TimeZone.getTimeZone("UTC"));
        String stringDate = dateFormatNew.format(date);
        return stringDate;
    }

    /**
     * Decides whether the player has at least one finished leg (Stat -, Hist 1, no Pair) between
     * dateMinHist and dateMaxHist and stores the answer in tableIsEmpty. For the win-legs chart a
     * row counts only when the ArrNum value in the player's slot is not -. It also creates the
     * myDBHelper that later steps reuse.
     */
    void foundPlayerNameInPeriodDate() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        int q = 0;
        if (game.equals("x01WinLegsPie")) {
            try {
                whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
                whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};


                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int pl1Index = c.getColumnIndex("Pl1Name");
                    int pl2Index = c.getColumnIndex("Pl2Name");
                    int DoubleIn1Index = c.getColumnIndex("Player1ArrNum");
                    int DoubleIn2Index = c.getColumnIndex("Player2ArrNum");
                    do {
                        // && binds tighter than ||, so this reads as: player in slot 1 with a
                        // value there, or player in slot 2 with a value there.
                        if (c.getString(pl1Index).equals(plName) && !c.getString(DoubleIn1Index).equals("-")
                                || c.getString(pl2Index).equals(plName) && !c.getString(DoubleIn2Index).equals("-")) {
                            q++;
                        }
                    } while (c.moveToNext() & q == 0);
                }
            } finally {
                if (c != null) c.close();
            }
        } else {
            try {

                whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
                whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};


                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int pl1Index = c.getColumnIndex("Pl1Name");
                    int pl2Index = c.getColumnIndex("Pl2Name");
                    do {
                        if (c.getString(pl1Index).equals(plName) || c.getString(pl2Index).equals(plName)) {
                            q++;
                        }
                    } while (c.moveToNext() & q == 0);
                }
            } finally {
                if (c != null) c.close();
            }
        }
        db.close();

        if (q != 0) {
            tableIsEmpty = false;
        } else {
            tableIsEmpty = true;
        }
    }

    /**
     * Each call creates a new task, since an AsyncTask instance can be executed only once; the
     * counting runs in the background and the chart and slider are updated in onPostExecute.
     */
    void drawDiagramm() {
        new BuildArrayTask().execute();
    }

    /**
     * Custom period chosen with a date range picker, available only when StartActivity.iGotMoney
     * is true; otherwise the purchase dialog opens. All work happens in the positive-button
     * listener after the user confirms a range, following the same checks and steps as the fixed
     * periods.
     */
    public void onClick1(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month";
            MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
            builder.setTitleText(getText(R.string.select_date));
            builder.setTheme(R.style.CalendarTheme);
            MaterialDatePicker<Pair<Long, Long>> picker = builder.build();

            picker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
            picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
                @Override
                public void onPositiveButtonClick(Pair<Long, Long> selection) {
                    startDate = selection.first;
                    // The picker gives the start of the last day, so the end moves to that day's
                    // last millisecond to include the whole day.
                    endDate = selection.second + 24L * 60 * 60 * 1000 - 1;

                    // Both picker values become strings in the same layout as Data, so they can be
                    // compared with the stored bounds and bound into BETWEEN.
                    String startDateString = getCurrentTimeStamp(startDate);
                    String endDateString = getCurrentTimeStamp(endDate);
                    // Add1 means the chosen range ends before the earliest stored row, Add2 that
                    // it starts after the latest; either marks the period empty without a query,
                    // and then dateMinHist and dateMaxHist keep their previous values.
                    boolean Add1 = endDateString.compareTo(dateMinHistFromBase) < 0;
                    boolean Add2 = startDateString.compareTo(dateMaxHistFromBase) > 0;
                    if (Add1 | Add2) {
                        tableIsEmpty = true;
                    } else {
                        tableIsEmpty = false;
                        dateMaxHist = endDateString;
                        dateMinHist = startDateString;
                    }
                    // The tests are separate because each step can set tableIsEmpty:
                    // foundPlayerNameInPeriodDate when the player has no legs in range, and
                    // countLegsAndGamesAndFormArray when it finds no dates. The arrays must be
                    // allocated before fillArrayWithGames writes into them.
                    if (!tableIsEmpty) {
                        foundPlayerNameInPeriodDate();
                        formatDateForDisplay();
                    }

                    if(!tableIsEmpty){
                        countLegsAndGamesAndFormArray();
                    }
                    if (!tableIsEmpty) {
                        fillArrayWithGames();
                        drawDiagramm();
                    } else {
                        clearChart();
                    }
                    // pressedPeriod is Month here, so btn1 is highlighted.
                    buttonsOn();
                }
            });


        } else {
            AlertActionBuy();
        }
    }

    /**
     * Week period: from midnight seven days before today up to the current moment, so it spans the
     * last seven days plus today so far. Run at 18:30, the lower bound is 00:00:00 seven days back
     * and the upper bound is that 18:30 moment.
     */
    public void onClick2(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Week";
            SimpleDateFormat spFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar c3 = Calendar.getInstance(); // получаем сегодняшнюю дату
            dateMaxHist = spFormat.format(c3.getTime()); // записываем сегодняшнюю дату
            c3.add(Calendar.DATE, -7); // отнимаем 7 дней
            // Clearing hour, minute, second and millisecond moves the lower bound to the start of
            // that day.
            c3.set(Calendar.HOUR_OF_DAY, 0);
            c3.set(Calendar.MINUTE, 0);
            c3.set(Calendar.SECOND, 0);
            c3.set(Calendar.MILLISECOND, 0);
            dateMinHist = spFormat.format(c3.getTime()); // записываем дату неделю до сегодняшней
            // Same quick range check as in onClick1, against the first and last stored Data
            // values.
            boolean Add1 = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
            boolean Add2 = dateMinHist.compareTo(dateMaxHistFromBase) > 0;
            if (Add1 | Add2) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty) {
                countLegsAndGamesAndFormArray();
            }
            if (!tableIsEmpty) {
                fillArrayWithGames();
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();


        } else {
            AlertActionBuy();
        }
    }

    /**
     * Today period, from 00:00 today up to now; it is the only period without the iGotMoney check
     * and the one onCreate opens with. Its pressedPeriod value Today also makes the chart show one
     * date and the slider show times.
     */
    public void onClick3(View view) {
        pressedPeriod = "Today";
        SimpleDateFormat spFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        Calendar c3 = Calendar.getInstance(); // получаем сегодняшнюю дату
        dateMaxHist = spFormat.format(c3.getTime()); // записываем сегодняшнюю дату

        c3.set(Calendar.HOUR_OF_DAY, 0);
        c3.set(Calendar.MINUTE, 0);
        c3.set(Calendar.SECOND, 0);
        c3.set(Calendar.MILLISECOND, 0);
        dateMinHist = spFormat.format(c3.getTime());
        boolean Add1 = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
        boolean Add2 = dateMinHist.compareTo(dateMaxHistFromBase) > 0;
        if (Add1 | Add2) {
            tableIsEmpty = true;
        } else {
            foundPlayerNameInPeriodDate();
            formatDateForDisplay();
        }


        if (!tableIsEmpty) {
            countLegsAndGamesAndFormArray();
        }

        if (!tableIsEmpty) {
            fillArrayWithGames();
            drawDiagramm();
        } else {
            clearChart();
        }
        buttonsOn();
    }

    /**
     * One-month period; Calendar.add with MONTH keeps the day of month where it can and clamps it
     * to the last day of a shorter month, so starting on the 31st with a 30-day previous month,
     * the lower bound falls on the 30th.
     */
    public void onClick4(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month1";
            SimpleDateFormat spFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar c3 = Calendar.getInstance(); // получаем сегодняшнюю дату
            dateMaxHist = spFormat.format(c3.getTime()); // записываем сегодняшнюю дату
            c3.add(Calendar.MONTH, -1); // отнимаем 1 месяц
            c3.set(Calendar.HOUR_OF_DAY, 0);
            c3.set(Calendar.MINUTE, 0);
            c3.set(Calendar.SECOND, 0);
            c3.set(Calendar.MILLISECOND, 0);
            dateMinHist = spFormat.format(c3.getTime()); // записываем дату месяц до сегодняшней
            boolean Add1 = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
            boolean Add2 = dateMinHist.compareTo(dateMaxHistFromBase) > 0;
            if (Add1 | Add2) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty) {
                countLegsAndGamesAndFormArray();
            }

            if (!tableIsEmpty) {
                fillArrayWithGames();
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    /**
     * Six-month period, built the same way with Calendar.add(MONTH, -6) and the time cleared to
     * midnight.
     */
    public void onClick5(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month6";
            SimpleDateFormat spFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar c3 = Calendar.getInstance(); // получаем сегодняшнюю дату
            dateMaxHist = spFormat.format(c3.getTime()); // записываем сегодняшнюю дату
            c3.add(Calendar.MONTH, -6);
            c3.set(Calendar.HOUR_OF_DAY, 0);
            c3.set(Calendar.MINUTE, 0);
            c3.set(Calendar.SECOND, 0);
            c3.set(Calendar.MILLISECOND, 0);
            dateMinHist = spFormat.format(c3.getTime()); // записываем дату полгода до сегодняшней
            boolean Add1 = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
            boolean Add2 = dateMinHist.compareTo(dateMaxHistFromBase) > 0;
            if (Add1 | Add2) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty) {
                countLegsAndGamesAndFormArray();
            }

            if (!tableIsEmpty) {
                fillArrayWithGames();
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    /**
     * Computes the same six-month period as onClick5 and, through pressedPeriod Month6, highlights
     * btn5.
     */
    public void onClick6_Back(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month6";
            SimpleDateFormat spFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar c3 = Calendar.getInstance(); // получаем сегодняшнюю дату
            dateMaxHist = spFormat.format(c3.getTime()); // записываем сегодняшнюю дату
            c3.add(Calendar.MONTH, -6); // отнимаем 6 месяцев
            c3.set(Calendar.HOUR_OF_DAY, 0);
            c3.set(Calendar.MINUTE, 0);
            c3.set(Calendar.SECOND, 0);
            c3.set(Calendar.MILLISECOND, 0);
            dateMinHist = spFormat.format(c3.getTime()); // записываем дату полгода до сегодняшней
            boolean Add1 = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
            boolean Add2 = dateMinHist.compareTo(dateMaxHistFromBase) > 0;
            if (Add1 | Add2) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }


            if (!tableIsEmpty) {
                countLegsAndGamesAndFormArray();
            }
            if (!tableIsEmpty) {
                fillArrayWithGames();
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    /**
     * All period: the stored first and last Data values become the bounds, so no date arithmetic
     * is needed. Both range tests are true only if the stored first value sorts after the stored
     * last one; BETWEEN is inclusive, so the rows at both ends are included.
     */
    public void onClick6(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "All";
            dateMaxHist = dateMaxHistFromBase;
            dateMinHist = dateMinHistFromBase;
            boolean Add1 = dateMaxHist.compareTo(dateMinHist) < 0;
            boolean Add2 = dateMinHist.compareTo(dateMaxHistFromBase) > 0;
            if (Add1 | Add2) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty) {
                countLegsAndGamesAndFormArray();
            }
            if (!tableIsEmpty) {
                fillArrayWithGames();
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }


////////////////////////// Покупка



    void AlertActionBuy0() {
        // Purchase prompt whose button opens an email draft through composeEmail, with addresses,
        // subject and text taken from resources, and then closes this screen; tapping the image
        // only dismisses the dialog.
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        adb.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);
        final AlertDialog alert = adb.create();

        alert.show();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;

        params.copyFrom(alert.getWindow().getAttributes());
        // Integer arithmetic, so on a 1080 px wide screen the dialog becomes 1080 * 9 / 10 = 972
        // px wide.
        params.width = width * 9 / 10;
        alert.getWindow().setAttributes(params);

        ImageView image_buy = alert.findViewById(R.id.image_d3);
        Button btn_d3_3 = alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = alert.findViewById(R.id.text_d3_pldart);
        text_d3_plwin.setText(getResources().getText(R.string.not_available));
        text_d3_pldart.setText(getResources().getText(R.string.pay_function));
        btn_d3_3.setText(getResources().getText(R.string.go_to_purchase));

        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] mail_addresses = getResources().getStringArray(R.array.mail_addresses);
                final String mail_subject = getResources().getString(R.string.mail_subject);
                final String mail_message = getResources().getString(R.string.mail_message);

                composeEmail(mail_addresses, mail_subject, mail_message);
                alert.dismiss();
                finish();
            }
        });
        image_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    /**
     * Same dialog as AlertActionBuy0, but its button starts StartActivity with the extra buy_key =
     * buy_OK and finishes this activity. setCancelable(false) keeps back from closing it, so the
     * image is the only other way out.
     */
    void AlertActionBuy() {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        adb.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);
        final AlertDialog alert = adb.create();

        alert.show();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;

        params.copyFrom(alert.getWindow().getAttributes());
        params.width = width * 9 / 10;
        alert.getWindow().setAttributes(params);

        ImageView image_buy = alert.findViewById(R.id.image_d3);
        Button btn_d3_3 = alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = alert.findViewById(R.id.text_d3_pldart);
        text_d3_plwin.setText(getResources().getText(R.string.not_available));
        text_d3_pldart.setText(getResources().getText(R.string.pay_function));
        btn_d3_3.setText(getResources().getText(R.string.go_to_purchase));

        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Stat_x01_Pie.this, StartActivity.class);
                intent.putExtra("buy_key", "buy_OK");
                startActivity(intent);
                alert.dismiss();
                finish();
            }
        });
        image_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the recipients, subject
     * and body travel as extras.
     */
    private void composeEmail(String[] addresses, String subject, String meessage) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, meessage);
        startActivity(intent);
    }

    ///////////////////////////// Настройка слайдера
    void materialSliderListener(Integer maxGameSet) {
        if (!tableIsEmpty & maxGameSet > 1) {
            sliderRangeLayout.setVisibility(View.VISIBLE);
            RangeSlider rangeSlider = findViewById(R.id.sliderRange);
            rangeSlider.setValueFrom(0);
            // Positions run from 0 to maxGameSet - 1 with step 1, one per entry of idArrayDate;
            // with 5 dates the slider covers 0 to 4 and both thumbs start at the ends.
            rangeSlider.setValueTo(maxGameSet - 1);

            // Set step value
            rangeSlider.setStepSize(1);

            // Set initial values
            rangeSlider.setValues(0f, (float) (maxGameSet - 1));

            dateMinHistNewSlider = 0;
            dateMaxHistNewSlider = maxGameSet - 1;

            rangeSlider.setLabelFormatter(new LabelFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String formattedString = null;
                    // For Today the label is characters 11 to 15 of the Data string, the HH:mm
                    // part of yyyy-MM-dd HH:mm:ss; for longer periods it is the DataHist string
                    // for that position.
                    if (pressedPeriod.equals("Today")) {
                        String inputDateString = idArrayDate[(int) value];
                        formattedString = String.valueOf(inputDateString).substring(11, 16);
                    } else {
                        formattedString = String.valueOf(histidArray[(int) value]);
                    }
                    return formattedString;
                }
            });

// Add stop tracking touch listener
            rangeSlider.clearOnSliderTouchListeners();
            rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(RangeSlider sliderNew) {
                }

                @Override
                public void onStopTrackingTouch(RangeSlider sliderNew) {
                    // Handle stop tracking touch events
                    List<Float> floatList = sliderNew.getValues();
                    // Example: with 5 dates and thumbs at 1 and 3, dateMinHistNewSlider is 1 and
                    // dateMaxHistNewSlider is 4, so the query runs between idArrayDate[1] and
                    // idArrayDate[3] and the description reads histidArray[1] - histidArray[3].
                    float minValue = floatList.get(0);
                    float maxValue = floatList.get(1);
                    dateMinHistNewSlider = (int) minValue;
                    dateMaxHistNewSlider = (int) maxValue + 1;
                    String dateMinHistNewSliderForSearch = idArrayDate[dateMinHistNewSlider];
                    String dateMaxHistNewSliderForSearch = idArrayDate[dateMaxHistNewSlider - 1];
                    dateMinHistFormatted = histidArray[dateMinHistNewSlider];
                    dateMaxHistFormatted = histidArray[dateMaxHistNewSlider - 1];

                    // Only the counters and chart for the current kind are rebuilt; m_date and the
                    // arrays stay as they were, so the slider keeps its full range.
                    if (game.equals("x01StatTotalsGamesAll")) {
                        getStat_AllThrows(dateMinHistNewSliderForSearch, dateMaxHistNewSliderForSearch);
                        buildDiagrammPie();
                    }
                    if (game.equals("x01FavScores")) {
                        getStat_FavThrows(dateMinHistNewSliderForSearch, dateMaxHistNewSliderForSearch);
                        buildDiagrammPieFSect();
                    }
                    if (game.equals("x01WinLegsPie")) {
                        getStat_WinLegs(dateMinHistNewSliderForSearch, dateMaxHistNewSliderForSearch);
                        buildDiagrammPieWLegs();
                    }
                }
            });

            rangeSlider.addOnChangeListener(new RangeSlider.OnChangeListener() {
                @Override
                public void onValueChange(RangeSlider sliderNew, float value, boolean fromUser) {
                }
            });
        } else {
            // With one date or an empty period the slider is hidden.
            sliderRangeLayout.setVisibility(View.GONE);
        }
    }
///////////////////////////// Настройка слайдера


    void formatDateForDisplay() {
        String startDateString = dateMinHist;
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        String dateFormatNew = "d MMM yyyy";
        try {
            dateMinHistFormatted = DateUtils.formatDateFromDateString(dateFormat, dateFormatNew, startDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String endDateString = dateMaxHist;
        try {
            dateMaxHistFormatted = DateUtils.formatDateFromDateString(dateFormat, dateFormatNew, endDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    void readPlayersNameForStat() {
        sharedPreferences = getSharedPreferences(MyPREF, MODE_PRIVATE);
        sharedPreferences.getString(SavedPlayersNameSpinner, "Player1");
    }

    /**
     * Reads SavedGameType from the MyPref preferences, falling back to 501 when nothing has been
     * saved.
     */
    void readGameType() {
        sharedPreferences = getSharedPreferences(MyPREF, MODE_PRIVATE);
        GameType = sharedPreferences.getString("SavedGameType", "501");
    }

    /**
     * Takes the chart kind and the player name from the first row of the myGame table (columns
     * Game and Game2), then picks the data table, the parts of the PNG name and the title. A row
     * must exist there, since game is dereferenced right after the query.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        try {
            c = db.query("myGame", null, null, null, null, null, null);
            if (c.moveToFirst()) {
                int GameIndex = c.getColumnIndex("Game");
                int Game2Index = c.getColumnIndex("Game2");
                game = c.getString(GameIndex);
                plName = c.getString(Game2Index);
            } else c.close();
        } finally {
            if (c != null) c.close();
        }
        db.close();
        if (game.equals("x01StatTotalsGamesAll") | game.equals("x01FavScores") | game.equals("x01WinLegsPie")) {
            table = "x01_table";
            gameForPng = getResources().getString(R.string.app_name_x01);
        }
        if (game.equals("x01StatTotalsGamesAll")) {
            bitmapString = getResources().getString(R.string.extended_stat_x01_totals_games_all);
        }
        if (game.equals("x01FavScores")) {
            bitmapString = getResources().getString(R.string.extended_stat_x01_fav_scores);
        }
        if (game.equals("x01WinLegsPie")) {
            bitmapString = getResources().getString(R.string.extended_stat_x01_win_legs_pie);
        }
        // The title shows only the chart name; SetTitle builds a variant prefixed with the game
        // type.
        setTitle(bitmapString);
        // readDate queries table, so it can run only after table has been chosen above.
        readDate();
    }

    /**
     * Records the Data of the first and last rows for this game type as dateMinHistFromBase and
     * dateMaxHistFromBase. The query has no ORDER BY, so these are the first and last rows in the
     * order SQLite returns them. With no rows it marks the table empty and leaves the defaults.
     */
    void readDate() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ?";
        whereArgs = new String[]{GameType};
        Cursor c = null;
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                tableIsEmpty = false;
                dateMinHistFromBase = c.getString(c.getColumnIndex("Data"));
                c.moveToLast();
                dateMaxHistFromBase = c.getString(c.getColumnIndex("Data"));
            } else {
                tableIsEmpty = true;
                c.close();
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
    }

    /**
     * Sets a title of the form game type, a dot, then the chart name (501. followed by the
     * localized name), and updates bitmapString as readGame does.
     */
    void SetTitle() {
        if (game.equals("x01StatTotalsGamesAll")) {
            setTitle(GameType + ". " + getResources().getString(R.string.extended_stat_x01_totals_games_all));
            bitmapString = getResources().getString(R.string.extended_stat_x01_totals_games_all);
        }
        if (game.equals("x01FavScores")) {
            setTitle(GameType + ". " + getResources().getString(R.string.extended_stat_x01_fav_scores));
            bitmapString = getResources().getString(R.string.extended_stat_x01_fav_scores);
        }
        if (game.equals("x01WinLegsPie")) {
            setTitle(GameType + ". " + getResources().getString(R.string.extended_stat_x01_win_legs_pie));
            bitmapString = getResources().getString(R.string.extended_stat_x01_win_legs_pie);
        }
    }

    /**
     * Counts how many distinct Data values the player's legs have in the period and allocates the
     * per-date arrays of that size. It counts finished legs with the player in slot 1 (r1) or slot
     * 2 (r2), then walks each slot's rows and counts each change of Data, plus one at the end of
     * each walk. The total goes to m_date; zero marks the period empty.
     */
    void countLegsAndGamesAndFormArray() {
        Cursor c = null, c2 = null;
        int r1 = 0;
        int r2 = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        try {
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int pl1Index = c.getColumnIndex("Pl1Name");
                int pl2Index = c.getColumnIndex("Pl2Name");
                do {
                    // else if: a row with the player named in both slots counts once, as slot 1.
                    if (c.getString(pl1Index).equals(plName)) {
                        r1++;
                    } else if (c.getString(pl2Index).equals(plName)) {
                        r2++;
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }

        // count distinct game dates among the player's legs
        int k = 0;
        try {
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            c2 = db.query(table, null, whereClause, whereArgs, null, null, null);

            // Example with r1 = 3 and Data values A, A, B: at i = 0 the next row is A (no count),
            // at i = 1 the next is B (k = 1), at i = 2 there is no next row, moveToPosition fails
            // and k becomes 2, the number of distinct values.
            int i = 0;
            while (i < r1) {
                if (c2.moveToPosition(i)) currentDate = c2.getString(c2.getColumnIndex("Data"));
                i++;
                if (i <= r1) {
                    if (c2.moveToPosition(i)) {
                        String getDate = c2.getString(c2.getColumnIndex("Data"));
                        if (!currentDate.equals(getDate)) {
                            k++;
                        }
                    } else k++;
                }
            }

            // Second walk over legs where the player is in slot 2; its count adds to the same k,
            // so a date on which the player appears in both slots counts once per slot.
            c2.close();
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            c2 = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
            i = 0;
            while (i < r2) {
                if (c2.moveToPosition(i)) currentDate = c2.getString(c2.getColumnIndex("Data"));
                i++;
                if (i <= r2) {
                    if (c2.moveToPosition(i)) {
                        String getDate = c2.getString(c2.getColumnIndex("Data"));
                        if (!currentDate.equals(getDate)) {
                            k++;
                        }
                    } else k++;
                }
            }

        } finally {
            if (c2 != null) c2.close();
        }
        db.close();

        m_date = k;
        if (k == 0) {
            tableIsEmpty = true;
        } else {
            idArray = new String[k];
            histidArray = new String[k];
            idArrayDate = new String[k];
        }
    }

    /**
     * Writes one entry per distinct Data value into idArrayDate (the Data string) and histidArray
     * (the DataHist string), using the last of the player's rows with that value. For each of the
     * player's rows it peeks at the next row; if its Data differs, or there is none, the current
     * values are stored and i advances.
     */
    void fillArrayWithGames() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String currentDateHist = "";

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};

        Cursor c = null;
        try {
            c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int i = 0;
                do {
                    String findPlName1 = c.getString(c.getColumnIndex("Pl1Name"));
                    if (findPlName1.equals(plName)) {
                        currentDate = c.getString(c.getColumnIndex("Data"));
                        currentDateHist = c.getString(c.getColumnIndex("DataHist"));
                        if (c.moveToNext()) {
                            String findNewDate = c.getString(c.getColumnIndex("Data"));
                            if (!currentDate.equals(findNewDate)) {
                                idArrayDate[i] = currentDate;
                                histidArray[i] = currentDateHist;
                                i++;
                            }
                        } else {
                            idArrayDate[i] = currentDate;
                            histidArray[i] = currentDateHist;
                            i++;
                        }
                        // Stepping back undoes the peek, so the loop's moveToNext visits the
                        // peeked row as a row of its own.
                        c.moveToPrevious();
                    } else {
                        String findPlName2 = c.getString(c.getColumnIndex("Pl2Name"));
                        if (findPlName2.equals(plName)) {
                            currentDate = c.getString(c.getColumnIndex("Data"));
                            currentDateHist = c.getString(c.getColumnIndex("DataHist"));
                            if (c.moveToNext()) {
                                String findNewDate = c.getString(c.getColumnIndex("Data"));
                                if (!currentDate.equals(findNewDate)) {
                                    idArrayDate[i] = currentDate;
                                    histidArray[i] = currentDateHist;
                                    i++;
                                }
                            } else {
                                idArrayDate[i] = currentDate;
                                histidArray[i] = currentDateHist;
                                i++;
                            }
                            c.moveToPrevious();
                        }
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();

    }

    /**
     * Same distinct-date count as countLegsAndGamesAndFormArray, but over rows with Hist 1
     * whatever their Stat, keeping the per-slot row counts in k_date and k2_date and the result in
     * m_date; it allocates histidArray and idArrayDate, or marks the period empty when m_date is
     * 0.
     */
    void countStringsForDateArrayGames() {
        Cursor c = null;
        k_date = 0;
        k2_date = 0;
        m_date = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
        try {
            if (c.moveToFirst()) {
                do {
                    if (c.getString(c.getColumnIndex("Pl1Name")).equals(plName)) {
                        k_date++;
                    } else if (c.getString(c.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2_date++;
                    }
                } while (c.moveToNext());
            }

            m_date = 0;
            whereClause = "GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            c = db.query(table, null, whereClause, whereArgs, null, null, null);

            int i = 0;
            while (i < k_date) {
                if (c.moveToPosition(i)) currentDate = c.getString(c.getColumnIndex("Data"));
                i++;
                if (i <= k_date) {
                    if (c.moveToPosition(i)) {
                        String getDate = c.getString(c.getColumnIndex("Data"));
                        if (!currentDate.equals(getDate)) {
                            m_date++;
                        }
                    } else m_date++;
                }
            }

            whereClause = "GameType = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
            i = 0;
            while (i < k2_date) {
                if (c.moveToPosition(i)) currentDate = c.getString(c.getColumnIndex("Data"));
                i++;
                if (i <= k2_date) {
                    if (c.moveToPosition(i)) {
                        String getDate = c.getString(c.getColumnIndex("Data"));
                        if (!currentDate.equals(getDate)) {
                            m_date++;
                        }
                    } else m_date++;
                }
            }

        } finally {
            if (c != null) c.close();
        }
        db.close();

        if (m_date == 0) {
            tableIsEmpty = true;
        } else {
            histidArray = new String[m_date];
            idArrayDate = new String[m_date];
        }

    }

    /**
     * Counting variant whose first and slot-1 queries use the whole stored range,
     * dateMinHistFromBase to dateMaxHistFromBase, and which allocates only idArrayDate.
     */
    void countStringsForDateArrayGamesOLD() {
        Cursor c;
        k_date = 0;
        k2_date = 0;
        m_date = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHistFromBase), String.valueOf(dateMaxHistFromBase)};

        c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
        try {
            if (c.moveToFirst()) {
                do {
                    if (c.getString(c.getColumnIndex("Pl1Name")).equals(plName)) {
                        k_date++;
                    } else if (c.getString(c.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2_date++;
                    }
                } while (c.moveToNext());
            }

            m_date = 0;
            whereClause = "GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHistFromBase), String.valueOf(dateMaxHistFromBase)};
            c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);

            int i = 0;
            while (i < k_date) {
                if (c.moveToPosition(i)) currentDate = c.getString(c.getColumnIndex("Data"));
                i++;
                if (i <= k_date) {
                    if (c.moveToPosition(i)) {
                        String getDate = c.getString(c.getColumnIndex("Data"));
                        if (!currentDate.equals(getDate)) {
                            m_date++;
                        }
                    } else m_date++;
                }
            }

            whereClause = "GameType = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
            i = 0;
            while (i < k2_date) {
                if (c.moveToPosition(i)) currentDate = c.getString(c.getColumnIndex("Data"));
                i++;
                if (i <= k2_date) {
                    if (c.moveToPosition(i)) {
                        String getDate = c.getString(c.getColumnIndex("Data"));
                        if (!currentDate.equals(getDate)) {
                            m_date++;
                        }
                    } else m_date++;
                }
            }


        } finally {
            if (c != null) c.close();
        }
        db.close();

        if (m_date == 0) {
            tableIsEmpty = true;
        } else {
            idArrayDate = new String[m_date];
        }

    }

    /**
     * Counts, over the whole stored range, rows with Hist 1 whose ArrNum value in the player's
     * slot is nonzero; getInt reads a - value as 0 under SQLite's text-to-integer conversion, so
     * those rows drop out. Each matching row is one entry, so m_date is k_date + k2_date.
     */
    void countStringsForDateArrayWinLegsOLD() {
        Cursor c;
        k_date = 0;
        k2_date = 0;
        m_date = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHistFromBase), String.valueOf(dateMaxHistFromBase)};

        c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
        try {
            if (c.moveToFirst()) {
                do {
                    int DoubleIn1Index = c.getInt(c.getColumnIndex("Player1ArrNum"));
                    String Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                    if ((DoubleIn1Index != 0) & Pl1Name.equals(plName)) {
                        k_date++;
                    } else {
                        int DoubleIn2Index = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        String Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                        if ((DoubleIn2Index != 0) & Pl2Name.equals(plName)) {
                            k2_date++;
                        }
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();

        m_date = k_date + k2_date;
        if (m_date == 0) {
            tableIsEmpty = true;
        } else {
            idArrayDate = new String[m_date];
        }

    }

    /**
     * Same row-per-entry count over the current period, allocating both histidArray and
     * idArrayDate.
     */
    void countStringsForDateArrayWinLegs() {
        Cursor c;
        k_date = 0;
        k2_date = 0;
        m_date = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};

        c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
        try {
            if (c.moveToFirst()) {
                do {
                    int DoubleIn1Index = c.getInt(c.getColumnIndex("Player1ArrNum"));
                    String Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                    if ((DoubleIn1Index != 0) & Pl1Name.equals(plName)) {
                        k_date++;
                    } else {
                        int DoubleIn2Index = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        String Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                        if ((DoubleIn2Index != 0) & Pl2Name.equals(plName)) {
                            k2_date++;
                        }
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();

        m_date = k_date + k2_date;
        if (m_date == 0) {
            tableIsEmpty = true;
        } else {
            histidArray = new String[m_date];
            idArrayDate = new String[m_date];
        }

    }

    /**
     * Distinct-date fill for the current period that peeks at the next row as fillArrayWithGames
     * does; the DataHist value is read after the peek, so it comes from whatever row the cursor is
     * on at that moment.
     */
    void countStringsWithWriteDateArrayGames() {
        Cursor c;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};

        c = db.query(table, null, whereClause, whereArgs, null, null, null);
        try {
            if (c.moveToFirst()) {
                int i = 0;
                do {
                    String findPlName1 = c.getString(c.getColumnIndex("Pl1Name"));
                    if (findPlName1.equals(plName)) {
                        currentDate = c.getString(c.getColumnIndex("Data"));
                        if (c.moveToNext()) {
                            String findNewDate = c.getString(c.getColumnIndex("Data"));
                            if (!currentDate.equals(findNewDate)) {
                                idArrayDate[i] = currentDate;
                                histidArray[i] = c.getString(c.getColumnIndex("DataHist"));
                                i++;
                            }
                        } else {
                            idArrayDate[i] = currentDate;
                            i++;
                        }
                        c.moveToPrevious();
                    } else {
                        String findPlName2 = c.getString(c.getColumnIndex("Pl2Name"));
                        if (findPlName2.equals(plName)) {
                            currentDate = c.getString(c.getColumnIndex("Data"));
                            if (c.moveToNext()) {
                                String findNewDate = c.getString(c.getColumnIndex("Data"));
                                if (!currentDate.equals(findNewDate)) {
                                    idArrayDate[i] = currentDate;
                                    histidArray[i] = c.getString(c.getColumnIndex("DataHist"));
                                    i++;
                                }
                            } else {
                                idArrayDate[i] = currentDate;
                                histidArray[i] = c.getString(c.getColumnIndex("DataHist"));
                                i++;
                            }
                            c.moveToPrevious();
                        }
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
    }

    /**
     * Distinct-date fill over the whole stored range that writes idArrayDate only.
     */
    void countStringsWithWriteDateArrayGamesOLD() {
        Cursor c;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHistFromBase), String.valueOf(dateMaxHistFromBase)};

        c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
        try {
            if (c.moveToFirst()) {
                int i = 0;
                do {
                    String findPlName1 = c.getString(c.getColumnIndex("Pl1Name"));
                    if (findPlName1.equals(plName)) {
                        currentDate = c.getString(c.getColumnIndex("Data"));
                        if (c.moveToNext()) {
                            String findNewDate = c.getString(c.getColumnIndex("Data"));
                            if (!currentDate.equals(findNewDate)) {
                                idArrayDate[i] = currentDate;
                                i++;
                            }
                        } else {
                            idArrayDate[i] = currentDate;
                            i++;
                        }
                        c.moveToPrevious();
                    } else {
                        String findPlName2 = c.getString(c.getColumnIndex("Pl2Name"));
                        if (findPlName2.equals(plName)) {
                            currentDate = c.getString(c.getColumnIndex("Data"));
                            if (c.moveToNext()) {
                                String findNewDate = c.getString(c.getColumnIndex("Data"));
                                if (!currentDate.equals(findNewDate)) {
                                    idArrayDate[i] = currentDate;
                                    i++;
                                }
                            } else {
                                idArrayDate[i] = currentDate;
                                i++;
                            }
                            c.moveToPrevious();
                        }
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
    }

    /**
     * Writes the Data of every row whose ArrNum in the player's slot is nonzero into idArrayDate,
     * over the whole stored range, in step with the count from countStringsForDateArrayWinLegsOLD.
     */
    void countStringsWithWriteDateArrayWinLegsOLD() {
        Cursor c;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHistFromBase), String.valueOf(dateMaxHistFromBase)};

        c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
        try {
            if (c.moveToFirst()) {
                int i = 0;
                do {
                    int DoubleIn1Index = c.getInt(c.getColumnIndex("Player1ArrNum"));
                    String findPlName1 = c.getString(c.getColumnIndex("Pl1Name"));
                    if ((DoubleIn1Index != 0) & findPlName1.equals(plName)) {
                        idArrayDate[i] = c.getString(c.getColumnIndex("Data"));
                        i++;
                    } else {
                        int DoubleIn2Index = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        String findPlName2 = c.getString(c.getColumnIndex("Pl2Name"));
                        if ((DoubleIn2Index != 0) & findPlName2.equals(plName)) {
                            idArrayDate[i] = c.getString(c.getColumnIndex("Data"));
                            i++;
                        }
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
    }

    /**
     * Same fill over the current period, also writing DataHist into histidArray; the arrays must
     * first be sized by countStringsForDateArrayWinLegs with the same bounds.
     */
    void countStringsWithWriteDateArrayWinLegs() {
        Cursor c;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};

        c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
        try {
            if (c.moveToFirst()) {
                int i = 0;
                do {
                    int DoubleIn1Index = c.getInt(c.getColumnIndex("Player1ArrNum"));
                    String findPlName1 = c.getString(c.getColumnIndex("Pl1Name"));
                    if ((DoubleIn1Index != 0) & findPlName1.equals(plName)) {
                        idArrayDate[i] = c.getString(c.getColumnIndex("Data"));
                        histidArray[i] = c.getString(c.getColumnIndex("DataHist"));
                        i++;
                    } else {
                        int DoubleIn2Index = c.getInt(c.getColumnIndex("Player2ArrNum"));
                        String findPlName2 = c.getString(c.getColumnIndex("Pl2Name"));
                        if ((DoubleIn2Index != 0) & findPlName2.equals(plName)) {
                            idArrayDate[i] = c.getString(c.getColumnIndex("Data"));
                            histidArray[i] = c.getString(c.getColumnIndex("DataHist"));
                            i++;
                        }
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
    }

    /**
     * Returns true when the player has a finished leg (Stat -, Hist 1, no Pair) for the game type
     * at any date, or when plName is one of the literal names pl1 and pl2, which pass without a
     * row. It runs before any period exists, so it uses no date bounds.
     */
    private boolean validatePlName() {
        Cursor c;
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "-", "1"};
        c = db.query(table, null, whereClause, whereArgs, null, null, null);
        int pl1Index, pl2Index;
        int rb1 = 0;
        int rb2 = 0;
        try {
            if (c.moveToFirst()) {
                pl1Index = c.getColumnIndex("Pl1Name");
                pl2Index = c.getColumnIndex("Pl2Name");
                do {
                    // Slot 2 is tested only when slot 1 does not match; only whether either count
                    // is nonzero matters.
                    if (c.getString(pl1Index).equals(plName)) {
                        rb1++;
                    } else {
                        if (c.getString(pl2Index).equals(plName)) {
                            rb2++;
                        }
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
        if ((rb1 != 0 | rb2 != 0 | (plName.equals("pl1")) | (plName.equals("pl2")))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills the visit-score buckets for the totals chart from one query over the given dates. Rows
     * with Hist 1 add to legsNumb; rows with Hist - and a nonzero NumClickOk that belong to the
     * player add to throwsNumb and place the score in a bucket. Buckets are half-open: 60-79,
     * 80-99, 100-139, 140-169, 170-179 and exactly 180; so 99 goes to Numb801, 100 to Numb1001 and
     * 59 nowhere.
     */
    void getStat_AllThrows(String minDate, String maxDate) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        String[] whereArgs = new String[]{GameType, plName, plName, "-", String.valueOf(minDate), String.valueOf(maxDate)};

        // Counters are reset first because the same method runs again for each slider release.
        throwsNumb = 0;
        legsNumb = 0;
        Numb601 = 0;
        Numb801 = 0;
        Numb1001 = 0;
        Numb1401 = 0;
        Numb1701 = 0;
        Numb1801 = 0;

        Cursor c = null;
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int Hist = c.getColumnIndex("Hist");
                int NumClickOk = c.getColumnIndex("NumClickOk");
                int Pl1Name = c.getColumnIndex("Pl1Name");
                int Pl2Name = c.getColumnIndex("Pl2Name");
                int Player1ClickDart = c.getColumnIndex("Player1In");
                int Player2ClickDart = c.getColumnIndex("Player2In");
                int Player1ClickSect = c.getColumnIndex("PlayerThrow");

                do {
                    // Hist 1 rows are leg rows; legsNumb counts every one of them where the player
                    // is in either slot.
                    if (c.getString(Hist).equals("1")) {
                        legsNumb++;
                    }
                    if (c.getString(Hist).equals("-")) {
                        // A visit belongs to the player when the name matches the slot that
                        // PlayerThrow points at: 0 means slot 1, 1 means slot 2.
                        boolean Player1 = c.getString(Pl1Name).equals(plName) & c.getInt(Player1ClickSect) == 0;
                        boolean Player2 = c.getString(Pl2Name).equals(plName) & c.getInt(Player1ClickSect) == 1;
                        if (c.getInt(NumClickOk) != 0) {
                            if (Player1 | Player2) {
                                throwsNumb++;
                                if (c.getString(Pl1Name).equals(plName) && c.getInt(Player1ClickSect) == 0) {
                                    if (c.getInt(Player1ClickDart) >= 60 & c.getInt(Player1ClickDart) < 80) {
                                        Numb601++;
                                    }
                                    if (c.getInt(Player1ClickDart) >= 80 & c.getInt(Player1ClickDart) < 100) {
                                        Numb801++;
                                    }
                                    if (c.getInt(Player1ClickDart) >= 100 & c.getInt(Player1ClickDart) < 140) {
                                        Numb1001++;
                                    }
                                    if (c.getInt(Player1ClickDart) >= 140 & c.getInt(Player1ClickDart) < 170) {
                                        Numb1401++;
                                    }
                                    if (c.getInt(Player1ClickDart) >= 170 & c.getInt(Player1ClickDart) < 180) {
                                        Numb1701++;
                                    }
                                    if (c.getInt(Player1ClickDart) == 180) {
                                        Numb1801++;
                                    }

                                } else if (c.getString(Pl2Name).equals(plName) && c.getInt(Player1ClickSect) == 1) {
                                    if (c.getInt(Player2ClickDart) >= 60 & c.getInt(Player2ClickDart) < 80) {
                                        Numb601++;
                                    }
                                    if (c.getInt(Player2ClickDart) >= 80 & c.getInt(Player2ClickDart) < 100) {
                                        Numb801++;
                                    }
                                    if (c.getInt(Player2ClickDart) >= 100 & c.getInt(Player2ClickDart) < 140) {
                                        Numb1001++;
                                    }
                                    if (c.getInt(Player2ClickDart) >= 140 & c.getInt(Player2ClickDart) < 170) {
                                        Numb1401++;
                                    }
                                    if (c.getInt(Player2ClickDart) >= 170 & c.getInt(Player2ClickDart) < 180) {
                                        Numb1701++;
                                    }
                                    if (c.getInt(Player2ClickDart) == 180) {
                                        Numb1801++;
                                    }
                                }
                            }
                        }
                    }
                } while (c.moveToNext());
            } else c.close();
        } finally {
            if (c != null) c.close();
        }
        db.close();
    }

    /**
     * Counts how often each visit score from 0 to 180 occurs among the player's visits in the
     * given dates, skipping visits whose DoubleAttempt value for that slot is not 0 or whose score
     * is -, then keeps the five most frequent. throwsNumb and legsNumb are counted as in
     * getStat_AllThrows.
     */
    void getStat_FavThrows(String minDate, String maxDate) {

        FavourScores[] favourScores = new FavourScores[181];

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        String[] whereArgs = new String[]{GameType, plName, plName, "-", String.valueOf(minDate), String.valueOf(maxDate)};

        favScoresArray = new int[181];
        throwsNumb = 0;
        legsNumb = 0;
        Cursor c = null;
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int Hist = c.getColumnIndex("Hist");
                int NumClickOk = c.getColumnIndex("NumClickOk");
                int Pl1Name = c.getColumnIndex("Pl1Name");
                int Pl2Name = c.getColumnIndex("Pl2Name");
                int Player1ClickDart = c.getColumnIndex("Player1In");
                int Player2ClickDart = c.getColumnIndex("Player2In");
                int Player1ClickSect = c.getColumnIndex("PlayerThrow");
                int DoubleAttempt1Index = c.getColumnIndex("DoubleAttempt1");
                int DoubleAttempt2Index = c.getColumnIndex("DoubleAttempt2");

                do {
                    if (c.getString(Hist).equals("1")) {
                        legsNumb++;
                    }

                    if (c.getString(Hist).equals("-")) {

                        boolean Player1 = c.getString(Pl1Name).equals(plName) & c.getInt(Player1ClickSect) == 0;
                        boolean Player2 = c.getString(Pl2Name).equals(plName) & c.getInt(Player1ClickSect) == 1;

                        if (c.getInt(NumClickOk) != 0) {
                            if (Player1 | Player2) {
                                throwsNumb++;
                                if (c.getString(Pl1Name).equals(plName) && c.getInt(Player1ClickSect) == 0 &&
                                        c.getString(DoubleAttempt1Index).equals("0") &&
                                        !c.getString(Player1ClickDart).equals("-")) {
                                    // The score is used as the array index, so it must lie in 0 to
                                    // 180.
                                    favScoresArray[c.getInt(Player1ClickDart)]++;
                                } else {
                                    if (c.getString(Pl2Name).equals(plName) && c.getInt(Player1ClickSect) == 1 &&
                                            c.getString(DoubleAttempt2Index).equals("0") &&
                                            !c.getString(Player2ClickDart).equals("-")) {
                                        favScoresArray[c.getInt(Player2ClickDart)]++;
                                    }
                                }
                            }
                        }
                    }
                } while (c.moveToNext());

            } else c.close();

            // Every score gets an entry, including those never hit, so the sort always works on
            // 181 elements.
            for (int i = 0; i <= 180; i++) {
                favourScores[i] = new FavourScores(favScoresArray[i], String.valueOf(i));
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
        // Arrays.sort on objects is stable and ascending by hits, so ties keep score order and the
        // higher score ends nearer the end. Example: if 60 and 100 share the top count of 7, index
        // 180 holds 100 and index 179 holds 60, so fSector1 is 100.
        Arrays.sort(favourScores);

        // Indexes 180 down to 176 hold the five highest counts; zero counts can be among them when
        // fewer than five scores were hit, and buildDiagrammPieFSect drops those.
        fSector1hits = favourScores[180].hits;
        fSector2hits = favourScores[179].hits;
        fSector3hits = favourScores[178].hits;
        fSector4hits = favourScores[177].hits;
        fSector5hits = favourScores[176].hits;

        fSector1 = favourScores[180].sector;
        fSector2 = favourScores[179].sector;
        fSector3 = favourScores[178].sector;
        fSector4 = favourScores[177].sector;
        fSector5 = favourScores[176].sector;

    }

    /**
     * Buckets the player's ArrNum values for the win-legs chart. A visit counts toward throwsNumb
     * as in getStat_AllThrows and is bucketed only when the player's slot also has DoubleIn equal
     * to 1. Ranges are inclusive: 3-8, 9-12, 13-15, 16-18, 19-21, 22-25 and 26 or more, so 15 goes
     * to Numb13_15 and 2 nowhere.
     */
    void getStat_WinLegs(String minDate, String maxDate) {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        String[] whereArgs = new String[]{GameType, plName, plName, "-", String.valueOf(minDate), String.valueOf(maxDate)};

        throwsNumb = 0;
        legsNumb = 0;
        Numb3_8 = 0;
        Numb9_12 = 0;
        Numb13_15 = 0;
        Numb16_18 = 0;
        Numb19_21 = 0;
        Numb22_25 = 0;
        Numb26plus = 0;

        Cursor c = null;
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int Hist = c.getColumnIndex("Hist");
                int NumClickOk = c.getColumnIndex("NumClickOk");
                int Pl1Name = c.getColumnIndex("Pl1Name");
                int Pl2Name = c.getColumnIndex("Pl2Name");

                int DoubleIn1 = c.getColumnIndex("DoubleIn1");
                int DoubleIn2 = c.getColumnIndex("DoubleIn2");
                int Player1ArrNum = c.getColumnIndex("Player1ArrNum");
                int Player2ArrNum = c.getColumnIndex("Player2ArrNum");
                int Player1ClickSect = c.getColumnIndex("PlayerThrow");
                do {
                    if (c.getString(Hist).equals("1")) {
                        legsNumb++;
                    }
                    if (c.getString(Hist).equals("-")) {

                        boolean Player1 = c.getString(Pl1Name).equals(plName) & c.getInt(Player1ClickSect) == 0;
                        boolean Player2 = c.getString(Pl2Name).equals(plName) & c.getInt(Player1ClickSect) == 1;

                        if (c.getInt(NumClickOk) != 0) {
                            if (Player1 | Player2) {
                                throwsNumb++;
                                // Slot 1 is tested by name and DoubleIn1 alone; slot 2 is
                                // considered only when that test fails.
                                if (c.getString(Pl1Name).equals(plName) && c.getInt(DoubleIn1) == 1) {
                                    if (c.getInt(Player1ArrNum) >= 3 & c.getInt(Player1ArrNum) <= 8) {
                                        Numb3_8++;
                                    }
                                    if (c.getInt(Player1ArrNum) >= 9 & c.getInt(Player1ArrNum) <= 12) {
                                        Numb9_12++;
                                    }
                                    if (c.getInt(Player1ArrNum) >= 13 & c.getInt(Player1ArrNum) <= 15) {
                                        Numb13_15++;
                                    }
                                    if (c.getInt(Player1ArrNum) >= 16 & c.getInt(Player1ArrNum) <= 18) {
                                        Numb16_18++;
                                    }
                                    if (c.getInt(Player1ArrNum) >= 19 & c.getInt(Player1ArrNum) <= 21) {
                                        Numb19_21++;
                                    }
                                    if (c.getInt(Player1ArrNum) >= 22 & c.getInt(Player1ArrNum) <= 25) {
                                        Numb22_25++;
                                    }
                                    if (c.getInt(Player1ArrNum) >= 26) {
                                        Numb26plus++;
                                    }
                                } else if (c.getString(Pl2Name).equals(plName) && c.getInt(DoubleIn2) == 1) {
                                    if (c.getInt(Player2ArrNum) >= 3 & c.getInt(Player2ArrNum) <= 8) {
                                        Numb3_8++;
                                    }
                                    if (c.getInt(Player2ArrNum) >= 9 & c.getInt(Player2ArrNum) <= 12) {
                                        Numb9_12++;
                                    }
                                    if (c.getInt(Player2ArrNum) >= 13 & c.getInt(Player2ArrNum) <= 15) {
                                        Numb13_15++;
                                    }
                                    if (c.getInt(Player2ArrNum) >= 16 & c.getInt(Player2ArrNum) <= 18) {
                                        Numb16_18++;
                                    }
                                    if (c.getInt(Player2ArrNum) >= 19 & c.getInt(Player2ArrNum) <= 21) {
                                        Numb19_21++;
                                    }
                                    if (c.getInt(Player2ArrNum) >= 22 & c.getInt(Player2ArrNum) <= 25) {
                                        Numb22_25++;
                                    }
                                    if (c.getInt(Player2ArrNum) >= 26) {
                                        Numb26plus++;
                                    }
                                }
                            }
                        }
                    }
                } while (c.moveToNext());

            } else c.close();
        } finally {
            if (c != null) c.close();
        }
        db.close();

    }


    /**
     * Counts the player's visits in the given dates with NumClickOk filtered in SQL: rows with
     * Stat - and Hist -, slot 1 when PlayerThrow is 0, slot 2 when it is 1. The sum replaces
     * throwsNumb.
     */
    void getThrowsNumb(String minDate, String maxDate) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        throwsNumb = 0;
        int rb1 = 0;
        int rb2 = 0;
        Cursor c = null;
        try {

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND NumClickOk !=? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-", "0", String.valueOf(minDate), String.valueOf(maxDate)};

            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                do {
                    if ((c.getString(c.getColumnIndex("Pl1Name")).equals(plName)) && (c.getInt(c.getColumnIndex("PlayerThrow")) == 0)) {
                        rb1++;
                    } else if ((c.getString(c.getColumnIndex("Pl2Name")).equals(plName)) && (c.getInt(c.getColumnIndex("PlayerThrow")) == 1)) {
                        rb2++;
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        throwsNumb = rb1 + rb2;
        db.close();
    }

    /**
     * Gives the same count as getThrowsNumb for the given dates.
     */
    void getThrowsNumbFromSlider(String minDate, String maxDate, Integer minSlider, Integer maxSlider) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        throwsNumb = 0;
        int rb1 = 0;
        int rb2 = 0;
        Cursor c = null;
        try {

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND NumClickOk !=? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-", "0", String.valueOf(minDate), String.valueOf(maxDate)};

            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                do {
                    if ((c.getString(c.getColumnIndex("Pl1Name")).equals(plName)) && (c.getInt(c.getColumnIndex("PlayerThrow")) == 0)) {
                        rb1++;
                    } else if ((c.getString(c.getColumnIndex("Pl2Name")).equals(plName)) && (c.getInt(c.getColumnIndex("PlayerThrow")) == 1)) {
                        rb2++;
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        throwsNumb = rb1 + rb2;
        db.close();
    }

    /**
     * Counts finished legs (Stat -, Hist 1) in the given dates where the player is in slot 1 or,
     * failing that, slot 2, and stores the total in legsNumb.
     */
    void getLegsNumb(String minDate, String maxDate) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        legsNumb = 0;
        int rb1 = 0;
        int rb2 = 0;
        Cursor c = null;
        try {

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1", String.valueOf(minDate), String.valueOf(maxDate)};

            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int pl1__Index = c.getColumnIndex("Pl1Name");
                int pl2_Index = c.getColumnIndex("Pl2Name");
                do {
                    if ((c.getString(pl1__Index).equals(plName))) {
                        rb1++;
                    } else if ((c.getString(pl2_Index).equals(plName))) {
                        rb2++;
                    }
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) c.close();
        }
        legsNumb = rb1 + rb2;
        db.close();
    }

    /**
     * Fills the same score buckets as getStat_AllThrows with separate queries and without the
     * PlayerThrow and NumClickOk checks. For the names pl1 and pl2 it takes every visit row of the
     * game type in range and reads Player1In or Player2In respectively, whatever names are stored.
     */
    void getBarNumbWithWriteData(String minDate, String maxDate) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        Numb601 = 0;
        Numb801 = 0;
        Numb1001 = 0;
        Numb1401 = 0;
        Numb1701 = 0;
        Numb1801 = 0;
        try {
            if (plName.equals("pl1") | plName.equals("pl2")) {


                whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
                whereArgs = new String[]{GameType, "-", "-", String.valueOf(minDate), String.valueOf(maxDate)};

                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (plName.equals("pl1")) {
                    if (c.moveToFirst()) {
                        do {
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
                            if ((c.getInt(c.getColumnIndex("Player1In"))) >= 170 & (c.getInt(c.getColumnIndex("Player1In"))) < 180) {
                                Numb1701++;
                            }

                            if (c.getInt(c.getColumnIndex("Player1In")) == 180) {
                                Numb1801++;
                            }
                        } while (c.moveToNext());
                    } else c.close();
                }
                if (plName.equals("pl2")) {
                    if (c.moveToFirst()) {
                        do {
                            if ((c.getInt(c.getColumnIndex("Player2In")) >= 60) & (c.getInt(c.getColumnIndex("Player2In")) < 80)) {
                                Numb601++;
                            }
                            if ((c.getInt(c.getColumnIndex("Player2In"))) >= 80 & (c.getInt(c.getColumnIndex("Player2In")) < 100)) {
                                Numb801++;
                            }
                            if ((c.getInt(c.getColumnIndex("Player2In")) >= 100) & (c.getInt(c.getColumnIndex("Player2In")) < 140)) {
                                Numb1001++;
                            }
                            if ((c.getInt(c.getColumnIndex("Player2In")) >= 140) & (c.getInt(c.getColumnIndex("Player2In")) < 170)) {
                                Numb1401++;
                            }
                            if ((c.getInt(c.getColumnIndex("Player2In"))) >= 170 & (c.getInt(c.getColumnIndex("Player2In"))) < 180) {
                                Numb1701++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2In")) == 180) {
                                Numb1801++;
                            }
                        } while (c.moveToNext());
                    } else c.close();
                }

            } else {
                // For any other name, one query per slot: Player1In of rows where the player is
                // Pl1Name, then Player2In of rows where the player is Pl2Name, both adding to the
                // same counters.
                whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
                whereArgs = new String[]{GameType, "-", "-", plName, String.valueOf(minDate), String.valueOf(maxDate)};
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                try {
                    if (c.moveToFirst()) {
                        do {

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
                            if ((c.getInt(c.getColumnIndex("Player1In"))) >= 170 & (c.getInt(c.getColumnIndex("Player1In"))) < 180) {
                                Numb1701++;
                            }
                            if (c.getInt(c.getColumnIndex("Player1In")) == 180) {
                                Numb1801++;
                            }
                        } while (c.moveToNext());
                    } else c.close();
                } finally {
                    if (c != null) c.close();
                }

                whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
                whereArgs = new String[]{GameType, "-", "-", plName, String.valueOf(minDate), String.valueOf(maxDate)};
                try {
                    c = db.query(table, null, whereClause, whereArgs, null, null, null);
                    if (c.moveToFirst()) {
                        do {
                            if ((c.getInt(c.getColumnIndex("Player2In")) >= 60) & (c.getInt(c.getColumnIndex("Player2In")) < 80)) {
                                Numb601++;
                            }
                            if ((c.getInt(c.getColumnIndex("Player2In"))) >= 80 & (c.getInt(c.getColumnIndex("Player2In")) < 100)) {
                                Numb801++;
                            }
                            if ((c.getInt(c.getColumnIndex("Player2In")) >= 100) & (c.getInt(c.getColumnIndex("Player2In")) < 140)) {
                                Numb1001++;
                            }
                            if ((c.getInt(c.getColumnIndex("Player2In")) >= 140) & (c.getInt(c.getColumnIndex("Player2In")) < 170)) {
                                Numb1401++;
                            }
                            if ((c.getInt(c.getColumnIndex("Player2In"))) >= 170 & (c.getInt(c.getColumnIndex("Player2In"))) < 180) {
                                Numb1701++;
                            }
                            if (c.getInt(c.getColumnIndex("Player2In")) == 180) {
                                Numb1801++;
                            }
                        } while (c.moveToNext());
                    } else c.close();
                } finally {
                    if (c != null) c.close();
                }

            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
    }

    /**
     * Favourite-score count like getStat_FavThrows, but with NumClickOk != 0 filtered in SQL,
     * without the PlayerThrow check, and leaving throwsNumb and legsNumb unchanged. The top five
     * are picked the same way, from the stable sort of all 181 entries.
     */
    void writeFavScoresArray(String minDate, String maxDate) {
        FavourScores[] favourScores = new FavourScores[181];
        favScoresArray = new int[181];
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "-", "-", "0", String.valueOf(minDate), String.valueOf(maxDate)};
        c = db.query("x01_table", null, whereClause, whereArgs, null, null, null);
        try {
            if (c.moveToFirst()) {
                int pl1__Index = c.getColumnIndex("Pl1Name");
                int pl2_Index = c.getColumnIndex("Pl2Name");
                int DoubleAttempt1Index = c.getColumnIndex("DoubleAttempt1");
                int DoubleAttempt2Index = c.getColumnIndex("DoubleAttempt2");
                do {
                    if ((c.getString(pl1__Index).equals(plName)) && (c.getString(DoubleAttempt1Index).equals("0")) &&
                            (!c.getString(c.getColumnIndex("Player1In")).equals("-"))) {
                        favScoresArray[c.getInt(c.getColumnIndex("Player1In"))]++;
                    } else if ((c.getString(pl2_Index).equals(plName)) && (c.getString(DoubleAttempt2Index).equals("0")) &&
                            (!c.getString(c.getColumnIndex("Player2In")).equals("-"))) {
                        favScoresArray[c.getInt(c.getColumnIndex("Player2In"))]++;
                    }
                } while (c.moveToNext());

            }
            for (int i = 0; i <= 180; i++) {
                favourScores[i] = new FavourScores(favScoresArray[i], String.valueOf(i));
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
        Arrays.sort(favourScores);

        fSector1hits = favourScores[180].hits;
        fSector2hits = favourScores[179].hits;
        fSector3hits = favourScores[178].hits;
        fSector4hits = favourScores[177].hits;
        fSector5hits = favourScores[176].hits;

        fSector1 = favourScores[180].sector;
        fSector2 = favourScores[179].sector;
        fSector3 = favourScores[178].sector;
        fSector4 = favourScores[177].sector;
        fSector5 = favourScores[176].sector;
    }

    /**
     * Win-leg buckets as in getStat_WinLegs, with DoubleIn and the player's name filtered in SQL
     * and one query per slot; throwsNumb and legsNumb are left as they are.
     */
    void getBarNumbWithWriteDataForWinLegs(String minDate, String maxDate) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        Numb3_8 = 0;
        Numb9_12 = 0;
        Numb13_15 = 0;
        Numb16_18 = 0;
        Numb19_21 = 0;
        Numb22_25 = 0;
        Numb26plus = 0;
        try {

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND DoubleIn1 = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-", "1", plName, String.valueOf(minDate), String.valueOf(maxDate)};

            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            try {
                if (c.moveToFirst()) {
                    do {
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 3) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 8)) {
                            Numb3_8++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 9) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 12)) {
                            Numb9_12++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 13) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 15)) {
                            Numb13_15++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 16) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 18)) {
                            Numb16_18++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum"))) >= 19 & (c.getInt(c.getColumnIndex("Player1ArrNum"))) <= 21) {
                            Numb19_21++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 22) & (c.getInt(c.getColumnIndex("Player1ArrNum")) <= 25)) {
                            Numb22_25++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) >= 26)) {
                            Numb26plus++;
                        }

                    } while (c.moveToNext());

                } else c.close();
            } finally {
                if (c != null) c.close();
            }

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND DoubleIn2 = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-", "1", plName, String.valueOf(minDate), String.valueOf(maxDate)};
            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    do {
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum"))) >= 3 & (c.getInt(c.getColumnIndex("Player2ArrNum"))) <= 8) {
                            Numb3_8++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum"))) >= 9 & (c.getInt(c.getColumnIndex("Player2ArrNum"))) <= 12) {
                            Numb9_12++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum"))) >= 13 & (c.getInt(c.getColumnIndex("Player2ArrNum"))) <= 15) {
                            Numb13_15++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum"))) >= 16 & (c.getInt(c.getColumnIndex("Player2ArrNum"))) <= 18) {
                            Numb16_18++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum"))) >= 19 & (c.getInt(c.getColumnIndex("Player2ArrNum"))) <= 21) {
                            Numb19_21++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum"))) >= 22 & (c.getInt(c.getColumnIndex("Player2ArrNum"))) <= 25) {
                            Numb22_25++;
                        }
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum"))) >= 26) {
                            Numb26plus++;
                        }
                    } while (c.moveToNext());
                } else c.close();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        } finally {
            if (c != null) c.close();
        }
        db.close();
    }

    /**
     * Runs the counting method for the current chart kind over the whole period. It is called from
     * doInBackground, so it only sets fields and never touches views.
     */
    void buildView() {
        if (game.equals("x01StatTotalsGamesAll")) {
            getStat_AllThrows(dateMinHist, dateMaxHist);
        }
        if (game.equals("x01FavScores")) {
            getStat_FavThrows(dateMinHist, dateMaxHist);
        }
        if (game.equals("x01WinLegsPie")) {
            getStat_WinLegs(dateMinHist, dateMaxHist);
        }
    }

    /**
     * Appends a percent sign to the raw float text, so 42.5f becomes 42.5 % and 40f becomes 40.0
     * %.
     */
    public class IntValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf(value + " %");
        }
    }

    /**
     * Formats slice values with one decimal and a percent sign for charts in percent mode; 33.333
     * gives 33.3 %, and in an English locale 1234.56 gives 1,234.6 %, since DecimalFormat uses the
     * default locale's symbols.
     */
    public class MyValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";
        }
    }

    /**
     * Shows slice values as whole numbers by truncation, so a count of 7 passed as 7.0f prints 7.
     */
    public class IntValueFormatter1 implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value);
        }
    }

    /**
     * Draws the favourite-scores chart from fSector1 to fSector5, adding only sectors with at
     * least one hit, each labelled with its score in quotes. Percent mode is off, so slices show
     * raw hit counts through IntValueFormatter1, and the center text shows legsNumb and
     * throwsNumb.
     */
    void buildDiagrammPieFSect() {
        PieChart pieChart = findViewById(R.id.piechart);

        List<PieEntry> pieEntries = new ArrayList<>();

        if (fSector1hits > 0) {
            PieEntry entry = new PieEntry(fSector1hits, "\"" + fSector1 + "\"");
            pieEntries.add(entry);
        }
        if (fSector2hits > 0) {
            PieEntry entry = new PieEntry(fSector2hits, "\"" + fSector2 + "\"");
            pieEntries.add(entry);
        }
        if (fSector3hits > 0) {
            PieEntry entry = new PieEntry(fSector3hits, "\"" + fSector3 + "\"");
            pieEntries.add(entry);
        }
        if (fSector4hits > 0) {
            PieEntry entry = new PieEntry(fSector4hits, "\"" + fSector4 + "\"");
            pieEntries.add(entry);
        }
        if (fSector5hits > 0) {
            PieEntry entry = new PieEntry(fSector5hits, "\"" + fSector5 + "\"");
            pieEntries.add(entry);
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        PieData pieData = new PieData(dataSet);
        pieData.setValueTextSize(20f);
        dataSet.setSliceSpace(4);
        IntValueFormatter1 formatter1 = new IntValueFormatter1();
        pieData.setValueFormatter(formatter1);
        Resources resources = this.getResources();
        float legendSizePatam = resources.getDimension(R.dimen.text_size_chart_legend);

        pieChart.setUsePercentValues(false);
        pieChart.setHoleRadius(45f);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setCenterTextSize(18f);
        pieChart.getLegend().setTextSize(15f);
        pieChart.getLegend().setTextSize(legendSizePatam);
        pieChart.setEntryLabelTextSize(18f);
        pieData.setValueTextSize(16f);
        dataSet.setSliceSpace(4);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.setCenterText(getResources().getString(R.string.extended_stat_x01_totals_legsnumb) + ":\n" + String.valueOf(legsNumb) + "\n" +
                getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ":\n" + String.valueOf(throwsNumb));
        pieChart.getDescription().setEnabled(false);
        // Colors follow entry order, so the first slice present, normally the most frequent score,
        // gets mColorDatasetGR.
        dataSet.setColors(mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5, mColorDatasetGR6);
        pieChart.setEntryLabelColor(mColorPieDiagramEntryText);
        pieData.setValueTextColor(mColorPieDiagramEntryText);
        idForSaveView.setBackgroundColor(mColorBackGr);
        pieChart.setBackgroundColor(mColorBackGr);
        pieChart.getLegend().setTextColor(mColorPrimaryText);
        pieChart.getDescription().setTextColor(mColorPrimaryText);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(mColorBackGr);
        pieChart.setCenterTextColor(mColorPrimaryText);
        pieChart.getDescription().setEnabled(true);
        Description description = pieChart.getDescription();
        description.setTextAlign(Paint.Align.RIGHT);
        // For Today the description is the single start date; other periods show the start and end
        // texts joined by a dash.
        if (pressedPeriod.equals("Today")) {
            description.setText(dateMinHistFormatted);
        } else {
            description.setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        description.setTextSize(resources.getDimension(R.dimen.text_size_bar_chart_legend));
        // setData followed by invalidate redraws with the new entries, and animateXY replays the
        // one-second animation on every rebuild, including slider releases.
        pieChart.setData(pieData);
        pieChart.animateXY(1000, 1000);
        pieChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        pieChart.invalidate();

    }

    /**
     * Draws the win-legs chart from the seven buckets, skipping empty ones. Labels carry the raw
     * count, such as 9-12 (4), while slice values are percentages because percent mode is on and
     * MyValueFormatter adds one decimal: counts 4 and 12 show as 25.0 % and 75.0 %.
     */
    void buildDiagrammPieWLegs() {
        PieChart pieChart = findViewById(R.id.piechart);

        List<PieEntry> pieEntries = new ArrayList<>();
        if (Numb3_8 > 0) {
            PieEntry entry = new PieEntry(Numb3_8, "3-8 (" + String.valueOf(Numb3_8) + ")");
            pieEntries.add(entry);
        }
        if (Numb9_12 > 0) {
            PieEntry entry = new PieEntry(Numb9_12, "9-12 (" + String.valueOf(Numb9_12) + ")");
            pieEntries.add(entry);
        }
        if (Numb13_15 > 0) {
            PieEntry entry = new PieEntry(Numb13_15, "13-15 (" + String.valueOf(Numb13_15) + ")");
            pieEntries.add(entry);
        }
        if (Numb16_18 > 0) {
            PieEntry entry = new PieEntry(Numb16_18, "16-18 (" + String.valueOf(Numb16_18) + ")");
            pieEntries.add(entry);
        }
        if (Numb19_21 > 0) {
            PieEntry entry = new PieEntry(Numb19_21, "19-21 (" + String.valueOf(Numb19_21) + ")");
            pieEntries.add(entry);
        }
        if (Numb22_25 > 0) {
            PieEntry entry = new PieEntry(Numb22_25, "22-25 (" + String.valueOf(Numb22_25) + ")");
            pieEntries.add(entry);
        }
        if (Numb26plus > 0) {
            PieEntry entry = new PieEntry(Numb26plus, "26+ (" + String.valueOf(Numb26plus) + ")");
            pieEntries.add(entry);
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        PieData pieData = new PieData(dataSet);
        pieData.setValueTextSize(20f);
        dataSet.setSliceSpace(4);
        MyValueFormatter formatter = new MyValueFormatter();
        pieData.setValueFormatter(formatter);
        Resources resources = this.getResources();
        float legendSizePatam = resources.getDimension(R.dimen.text_size_chart_legend);

        pieChart.setUsePercentValues(true);

        pieChart.setHoleRadius(45f);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setCenterTextSize(18f);
        pieChart.getLegend().setTextSize(15f);
        pieChart.getLegend().setTextSize(legendSizePatam);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.setCenterText(getResources().getString(R.string.extended_stat_x01_totals_legsnumb) + ":\n" + String.valueOf(legsNumb) + "\n" +
                getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ":\n" + String.valueOf(throwsNumb));
        pieChart.getDescription().setEnabled(false);
        // Seven colors, one for each possible bucket.
        dataSet.setColors(mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5, mColorDatasetGR6, mColorDatasetGR7);
        pieChart.setEntryLabelColor(mColorPieDiagramEntryText);
        pieData.setValueTextColor(mColorPieDiagramEntryText);
        idForSaveView.setBackgroundColor(mColorBackGr);
        pieChart.setBackgroundColor(mColorBackGr);
        pieChart.getLegend().setTextColor(mColorPrimaryText);
        pieChart.getDescription().setTextColor(mColorPrimaryText);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(mColorBackGr);
        pieChart.setCenterTextColor(mColorPrimaryText);
        pieChart.getDescription().setEnabled(true);
        Description description = pieChart.getDescription();
        description.setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            description.setText(dateMinHistFormatted);
        } else {
            description.setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        description.setTextSize(resources.getDimension(R.dimen.text_size_bar_chart_legend));
        pieChart.setData(pieData);
        pieChart.animateXY(1000, 1000);
        pieChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        pieChart.invalidate();

    }


    /**
     * Pairs a score label with its hit count and orders by hits alone, so equal counts compare as
     * 0 and Arrays.sort keeps their original score order. It implements the raw Comparable, so
     * compareTo casts its argument and any other type would throw ClassCastException.
     */
    final class FavourScores implements Comparable {
        public String sector;
        public int hits;

        public FavourScores(int hits1, String sector1) {
            sector = sector1;
            hits = hits1;
        }

        @Override
        public int compareTo(Object o) {
            FavourScores f1 = (FavourScores) o;
            if (hits < f1.hits) {
                return -1;
            } else if (hits > f1.hits) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    /**
     * Shows the help text and heading for the current chart kind in a non-cancelable dialog 90
     * percent of the screen wide, closed only by its OK button. If game matches none of the three
     * kinds, the texts keep their previous values.
     */
    void AlertHelp() {

        if (game.equals("x01StatTotalsGamesAll")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_totals_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_totals_games_all));
        }
        if (game.equals("x01FavScores")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_fav_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_fav_scores));
        }
        if (game.equals("x01WinLegsPie")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_winLegs_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_win_legs_pie));

        }
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        adb.setView(inflater.inflate(R.layout.dialog_d0_noundo_x01, null))
                .setCancelable(false);
        final AlertDialog alert = adb.create();
        alert.show();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;

        params.copyFrom(alert.getWindow().getAttributes());
        params.width = width * 9 / 10;
        alert.getWindow().setAttributes(params);


        Button btn_d3_3 = (Button) alert.findViewById(R.id.btn_d3_3);

        TextView text_d3_plwin = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = (TextView) alert.findViewById(R.id.text_d3_pldart);

        text_d3_plwin.setText(String.valueOf(textToAlertTop));
        text_d3_pldart.setText(String.valueOf(textToAlertHelp));

        btn_d3_3.setText("OK");

        btn_d3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alert.dismiss();
            }
        });


    }

    /**
     * Runs buildView off the UI thread behind a progress dialog and draws on the UI thread
     * afterwards. m_date and the per-date arrays must be ready before execute, because
     * onPostExecute hands m_date to materialSliderListener.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show(getSupportFragmentManager(), "tag");
        }


        @Override
        protected Void doInBackground(Void... params) {

            buildView();
            return null;
        }

        @Override
        protected void onPostExecute(Void newDataSet) {
            super.onPostExecute(newDataSet);

            if (game.equals("x01StatTotalsGamesAll")) {
                buildDiagrammPie();
            }
            if (game.equals("x01FavScores")) {
                buildDiagrammPieFSect();
            }
            if (game.equals("x01WinLegsPie")) {
                buildDiagrammPieWLegs();
            }

            // m_date is the distinct-date count from countLegsAndGamesAndFormArray; the slider
            // appears only when it is above 1.
            materialSliderListener(m_date);

            progressDialog.cancel();
        }
    }

    /**
     * One dialog instance shared by every task run: shown in onPreExecute and cancelled in
     * onPostExecute.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();


    /**
     * After 600 ms on the main thread, renders idForSaveView to a bitmap, saves it as a PNG and
     * offers it through a share chooser with the content URI in EXTRA_STREAM.
     */
    private void shareImageNew() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmapFromView(idForSaveView);
                Uri uri = getmageToShare(bitmap);
                if (uri == null) return;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG into the external cache directory under the name
     * gameForPng_currentDate_bitmapString.png and returns a FileProvider content URI for it. Any
     * exception shows its message in a toast and null is returned.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imageFolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imageFolder.mkdirs();
            File file = new File(getExternalCacheDir(), gameForPng + "_" + currentDate.replace("/", "-") + "_" + bitmapString + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // The authority string must match the FileProvider the app declares, or getUriForFile
            // throws and the catch below handles it.
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Draws the view into a bitmap of the given size, filling with white first when the view has
     * no background.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)    bgDrawable.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Bitmap of the view's current laid-out size; the background drawable, or white when there is
     * none, is drawn first so the image is not transparent, then the view on top. A view with zero
     * width or height makes createBitmap throw IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
            view.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        }
        return returnedBitmap;
    }

    /**
     * Maps pressedPeriod to the highlighted button: Month to btn1, Week to btn2, Today to btn3,
     * Month1 to btn4, Month6 to btn5 and All to btn6.
     */
    void buttonsOn() {
        if (pressedPeriod.equals("Month")) {
            btn1On();
        }
        if (pressedPeriod.equals("Week")) {
            btn2On();
        }
        if (pressedPeriod.equals("Today")) {
            btn3On();
        }
        if (pressedPeriod.equals("Month1")) {
            btn4On();
        }
        if (pressedPeriod.equals("Month6")) {
            btn5On();
        }
        if (pressedPeriod.equals("All")) {
            btn6On();
        }


    }

    void buttonsOff() {
        btnsOff();
    }

    /**
     * Texts chosen in AlertHelp for its dialog's body and heading.
     */
    String textToAlertHelp;
    String textToAlertTop;

    /**
     * Draws the totals chart from the score buckets, skipping empty ones. Labels show the raw
     * count, such as 100+ (3), while slice values are percentages of the slices drawn: Numb601 = 1
     * and Numb1001 = 3 show as 25.0 % and 75.0 %.
     */
    void buildDiagrammPie() {
        PieChart pieChartTotals = findViewById(R.id.piechart);

        List<PieEntry> pieEntries = new ArrayList<>();

        if (Numb601 > 0) {
            PieEntry entry = new PieEntry(Numb601, "60+ (" + String.valueOf(Numb601) + ")");
            pieEntries.add(entry);
        }
        if (Numb801 > 0) {
            PieEntry entry = new PieEntry(Numb801, "80+ (" + String.valueOf(Numb801) + ")");
            pieEntries.add(entry);
        }
        if (Numb1001 > 0) {
            PieEntry entry = new PieEntry(Numb1001, "100+ (" + String.valueOf(Numb1001) + ")");
            pieEntries.add(entry);
        }
        if (Numb1401 > 0) {
            PieEntry entry = new PieEntry(Numb1401, "140+ (" + String.valueOf(Numb1401) + ")");
            pieEntries.add(entry);
        }
        if (Numb1701 > 0) {
            PieEntry entry = new PieEntry(Numb1701, "170+ (" + String.valueOf(Numb1701) + ")");
            pieEntries.add(entry);
        }
        if (Numb1801 > 0) {
            PieEntry entry = new PieEntry(Numb1801, "180's (" + String.valueOf(Numb1801) + ")");
            pieEntries.add(entry);
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        PieData pieData = new PieData(dataSet);

        pieData.setValueTextSize(20f);
        dataSet.setSliceSpace(4);
        MyValueFormatter formatter = new MyValueFormatter();
        pieData.setValueFormatter(formatter);
        Resources resources = this.getResources();
        float legendSizePatam = resources.getDimension(R.dimen.text_size_chart_legend);

        pieChartTotals.setUsePercentValues(true);
        pieChartTotals.setHoleRadius(45f);
        pieChartTotals.setTransparentCircleRadius(50f);
        pieChartTotals.setCenterTextSize(18f);
        pieChartTotals.getLegend().setTextSize(15f);
        pieChartTotals.getLegend().setTextSize(legendSizePatam);
        pieChartTotals.getLegend().setWordWrapEnabled(true);
        pieChartTotals.setCenterText(getResources().getString(R.string.extended_stat_x01_totals_legsnumb) + ":\n" + String.valueOf(legsNumb) + "\n" +
                getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ":\n" + String.valueOf(throwsNumb));
        pieChartTotals.getDescription().setEnabled(false);
        dataSet.setColors(mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5, mColorDatasetGR6);
        pieChartTotals.setEntryLabelColor(mColorPieDiagramEntryText);
        pieData.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        pieChartTotals.setBackgroundColor(mColorBackGr);
        pieChartTotals.getLegend().setTextColor(mColorPrimaryText);
        pieChartTotals.getDescription().setTextColor(mColorPrimaryText);
        pieChartTotals.setDrawHoleEnabled(true);
        pieChartTotals.setHoleColor(mColorBackGr);
        pieChartTotals.setCenterTextColor(mColorPrimaryText);
        pieChartTotals.getDescription().setEnabled(true);

        Description description = pieChartTotals.getDescription();
        description.setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            description.setText(dateMinHistFormatted);
        } else {
            description.setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        description.setTextSize(resources.getDimension(R.dimen.text_size_bar_chart_legend));

        pieChartTotals.setData(pieData);
        pieChartTotals.animateXY(1000, 1000);
        pieChartTotals.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));

        pieChartTotals.invalidate();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    ///////////////////////////////////////////////////////////
    /////////////////////////// Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose help and share items are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_stat_pie, menu);
        return true;
    }

    /**
     * Home behaves like the back button, help opens AlertHelp, share starts shareImageNew, and any
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_help) {
            AlertHelp();
            return true;
        }
        if (id == R.id.action_share) {
            shareImageNew();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    ///////////////////////////////////////////////////////////
    ///////////////////////// Menu
}
