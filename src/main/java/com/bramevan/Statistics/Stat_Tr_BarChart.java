/*
 * Shows one player's training statistics as a bar chart, read from the app's SQLite tables and
 * limited to a chosen time period. At start, readGame reads the myGame table to learn which chart
 * and which player to show. It maps that chart id to a table, a GameType value and title strings,
 * and readDate finds the player's first and last saved timestamps. Each period button computes a
 * timestamp range, checks that the player has rows in it, and collects one date per session for
 * the range slider. It then starts BuildArrayTask, whose background step fills the shared
 * sxData/syData arrays that buildDiagramm or buildDiagrammSectorPercent draw. Almost all state
 * (bounds, game id, data arrays, query scratch) lives in fields that these steps overwrite in a
 * fixed order, so calling one step out of sequence reads stale values.
 */
package com.bramevan.Statistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.DateUtils;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;
import com.bramevan.x01.DelayedProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One activity owns every step of loading and drawing, and its methods pass data through fields
 * rather than through parameters and return values. Each getStat method, for example, leaves its
 * result in sxData, syData, rows and the two date arrays, and a chart builder then reads them.
 */
public class Stat_Tr_BarChart extends AppCompatActivity {
    /**
     * SharedPreferences keys read by readNumPickNumbers. The two stored numbers become the
     * "from-to" GameType of the check-training charts.
     */
    final String SavedNumberFrom = "SavedNumberFrom_stat";
    final String SavedNumberTo = "SavedNumberTo_stat";
    /**
     * Filled by readGame with a localized chart title. It is used as the activity title and as
     * part of the shared PNG file name.
     */
    String bitmapString = "bitmapString";
    /**
     * One of Today, Week, Month, Month1, Month6 or All, set by the period handlers. buttonsOn maps
     * it to the highlighted button, and both chart builders show only the start date when it is
     * Today.
     */
    String pressedPeriod = "Today";
    /**
     * k_date is the number of rows found by the first pass of countStringsForDateArray. It bounds
     * the second pass that counts sessions into m_date.
     */
    int k_date = 0;
    int k2_date = 0;
    /**
     * Replaced by readDate with the player's first stored Data value. While the defaults stand, a
     * timestamp whose first digit is above 1 sorts after dateMaxHistFromBase. The preset period
     * checks then see a start later than the latest row and mark the period empty.
     */
    String dateMinHistFromBase = "0";
    /**
     * Replaced by readDate with the last stored Data value. All comparisons against it are plain
     * string comparisons, not date arithmetic.
     */
    String dateMaxHistFromBase = "1000000000000000000000000";
    /**
     * Player whose rows are charted, read from the Game2 column of myGame. It stays "pl1" when
     * myGame has no row.
     */
    String plName = "pl1";
    TypedValue typedValue = new TypedValue();
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    String Player2Scores = "Player2Scores";
    String Player1Scores="Player1Scores";
    MyDBHelper myDBHelper;
    private static final String TAG = "myLogs";
    String game;
    /**
     * Current period bounds as text, used both in SQL BETWEEN and in Java compareTo. Fixed-width,
     * zero-padded year-month-day-time fields make string order match time order.
     */
    String dateMinHist;
    String dateMaxHist;
    /**
     * Per-bar Data and DataHist values, indexed like syData. The bar tap listener reads them to
     * show which session a bar belongs to.
     */
    String[] fullDateHistLegs;
    String dateHistLegs[];
    /**
     * Shared scratch for query filters. Every method that uses them assigns both before querying,
     * so no value carries meaning between calls.
     */
    String whereClause;
    String[] whereArgs;
    /**
     * One entry per session: idArrayDate holds the Data timestamp used as a slider query bound,
     * and histidArray holds the DataHist text shown as the slider label. Both are allocated by
     * countStringsForDateArray and filled by countStringsWithWriteDateArray.
     */
    String[] idArrayDate;
    String[] histidArray;
    /**
     * Set by readDate, by the period range checks, by foundPlayerNameInPeriodDate and by
     * countStringsForDateArray. When it is true the period handlers clear the chart instead of
     * drawing, and the slider stays hidden.
     */
    boolean tableIsEmpty;
    /**
     * Start and end of the period in display form, produced by formatDateForDisplay or by the
     * slider handler. They are shown in the chart description.
     */
    String dateMinHistFormatted;
    String dateMaxHistFormatted;
    /**
     * x index and bar height for each bar. Every getStat and write method replaces both arrays,
     * and the chart builders turn syData into BarEntry values.
     */
    double[] sxData;
    double[] syData;
    /**
     * Bounds read from preferences, defaulting to 40 and 60. They are joined into a GameType such
     * as "40-60" for the check-training charts.
     */
    int initialValueFrom;
    int initialValueTo;
    TextView btn1;
    TextView btn2;
    TextView btn3;
    TextView btn4;
    TextView btn5;
    TextView btn6;
    /**
     * Millisecond values picked in the custom range dialog. onClick1 formats them into dateMinHist
     * and dateMaxHist.
     */
    Long startDate;
    Long endDate;
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    Drawable mSelector_x01;
    TextView tvPlayerName;
    LinearLayout sliderRangeLayout;
    private String rank2 = "Rank2";
    private String rank1 = "Rank1";
    int mColorPrimary;
    int mColorPrimary2;
    int mColorPrimaryLight;
    int mColorPrimaryLight2;
    int mColorPrimaryText;
    int mColorSecondaryText;
    int mColorAccentDart;
    int mColorAccent;
    int mColorAccent2;
    int mColorFilter;
    int mColorPrimaryDark;
    int mColorBackGr;
    int mColorDataset;
    int mColorDataset2;
    int mColorDatasetGR;
    int mColorDatasetGR2;
    int mColorDatasetGR3;
    int mColorDatasetGR4;
    int mColorDatasetGR5;
    int mColorDatasetGR6;
    int mColorDataset20;
    int mColorDatasetGR7;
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
    int mColorGraphDescription;
    double percent = 0;
    double ddvBest = 0;
    double accuracyBest = 0;
    int NumGame = 0;
    int k = 0;
    int i = 0;
    int i0 = 0;
    int Numb = 0;
    int rows = 0;
    int rowsBest = 0;
    int flag = 0;
    int flagZ = 0;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences sharedpreferences;
    SharedPreferences mSettings;
    View mDiallog_d0_x01;
    int id = 0;
    double indexDDV = 0;
    double xDDV = 0;
    double yDDV = 0;
    int numberOfGamesForDisplay = 0;
    int throwsNumb = 0;
    int legsNumb = 0;
    double xLength = 500;
    double yLength = 380;
    double xOffset = 4;
    double yOffset = 4;
    double xtextOffset = 15;
    double ytextOffset = 20;
    int PointsBest = 0;
    int PointsBest2 = 0;
    int PointsBest3 = 0;
    int PointsBest4 = 0;
    int PointsBest5 = 0;
    int PointsBest6 = 0;
    int ScoresBest = 0;
    int ScoresBest2 = 0;
    int ScoresBest3 = 0;
    int ScoresBest4 = 0;
    int ScoresBest5 = 0;
    int ScoresBest6 = 0;
    String Data = "Data";
    String PlName = "PlName";
    String P2Name = "P2Name";
    String P3Name = "P3Name";
    String P4Name = "P4Name";
    String P5Name = "P5Name";
    String P6Name = "P6Name";
    /**
     * Starts as today's date in the default locale's date style. countStringsForDateArray and
     * countStringsWithWriteDateArray later overwrite it with Data values, and whatever it holds at
     * share time goes into the PNG file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    /**
     * Chart's GameType value, chosen by readGame and used as the first filter of most queries.
     */
    private String GameType;
    /**
     * Field initializers run in order, so gameType is copied from GameType while that is still
     * null. It only gets a real value when readGame assigns it at its end, and
     * foundPlayerNameInPeriodDate reads it.
     */
    String gameType = GameType;
    String gameForPng;
    String description;
    /**
     * Table chosen by readGame from the chart id (Training_table, Check_Training_table or
     * Double_Training_table). Every query in the activity uses it.
     */
    String table;
    String deltable;
    String tableBR;
    /**
     * Database version passed to every MyDBHelper created here, taken from the helper's static
     * field.
     */
    int dbVer = MyDBHelper.dbVer;
    /**
     * Single dialog instance shown by BuildArrayTask while the background load runs and cancelled
     * once the chart is drawn.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();
    /** Date Constants */
    public static final String DATE_OUTPUT_FORMAT = "d MMM yyyy";
    /**
     * Pattern used to parse dateMinHist and dateMaxHist for display. DATE_OUTPUT_FORMAT renders
     * the day without a leading zero, a short month name and a four-digit year.
     */
    public static final String DATE_INPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    TableLayout containerLayout;
    ImageView imageView;
    LinearLayout idForSaveView;
    LinearLayout sv;
    private Context context;
    View mDialog_choose_theme;
    View mDiallog_d2_x01;
    View mSelector_x01V;
    View mDiallog_d2_x01_buy;
    TextView bestPL;
    TextView best_pl;
    TextView bestBR;
    View mDiallog_d3_x01;
    /**
     * Slider selection in session indices. dateMinHistNewSlider is the first selected session and
     * dateMaxHistNewSlider is one past the last.
     */
    int newSeekBarPos;
    int dateMinHistNewSlider;
    int dateMaxHistNewSlider;
    String dateMinHistNewSliderString;
    String dateMaxHistNewSliderString;
    double xMin;
    double xMax;
    double xStep;
    double xDataEnd;
    double yMin;
    double yMax;
    double yStep;
    double xData;
    double yData;
    double yDataEnd;
    /**
     * Number of sessions in the current period, from countStringsForDateArray. It sizes
     * idArrayDate and histidArray and becomes the slider's range.
     */
    int m_date;
    String date;
    String foundedDate;
    String foundedDateFormatted;

    /** onCreate #1 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must contain every id looked up below. Later methods use these views without
        // null checks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stat_activity_graph_br1_exp);
        tvPlayerName = findViewById(R.id.tvPlayerName);
        sliderRangeLayout = findViewById(R.id.sliderRangeLayout);
        idForSaveView = findViewById(R.id.idForSaveView);
        // sv and idForSaveView refer to the same view. idForSaveView is the area captured as a
        // bitmap when sharing.
        sv = findViewById(R.id.idForSaveView);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // It would ensure that the screen will never automatically turn off
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before any button is coloured or any chart is drawn, because btnsOff and both
        // chart builders read the colour fields it fills.
        setColors();
        // Must run before validatePlName and onClick3. It sets game, plName, table and GameType,
        // and through readDate the base bounds that onClick3 compares against.
        readGame();
        // All six buttons forward to the matching onClickN with a null view. The handlers never
        // read their view argument, so the XML onClick route and this route behave the same.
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
        // onClick3 (Today) is the only period not gated by the purchase flag, so it is always used
        // as the first view. When the player has no rows at all, the chart shows the no-data text
        // and the caption shows only the name.
        if (validatePlName()){onClick3(null);}else {Toast.makeText(getApplicationContext(), getText(R.string.no_player_in_base), Toast.LENGTH_SHORT).show();clearChart();}
    }

    /** setPlayerNameAndNumGames #2 */
    void setPlayerNameAndNumGames(int numGames) {
        // The caption joins the player name, the localized "games" label and the count, for
        // example "pl1. <label>: 12". Callers pass either the bar count or
        // numberOfGamesForDisplay.
        tvPlayerName.setText(plName + ". " + getResources().getString(R.string.games_all) + ": " + numGames);
    }

    /** setColors #3 */
    void setColors() {
        // Resolves the palette once from resources into int fields. Colour fields not assigned
        // here keep the value 0.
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
        mColorDataset = getResources().getColor(R.color.GRcolorBerChart);
        mColorDataset2 = getResources().getColor(R.color.GRcolorBerChart);
        mColorDatasetGR = getResources().getColor(R.color.GRcolor14);
        mColorDatasetGR2 = getResources().getColor(R.color.GRcolor1);
        mColorDatasetGR3 = getResources().getColor(R.color.GRcolor5);
        mColorDatasetGR4 = getResources().getColor(R.color.GRcolor10);
        mColorDatasetGR5 = getResources().getColor(R.color.GRcolor8);
        mColorDatasetGR6 = getResources().getColor(R.color.GRcolor16);
    }

    /** btnOn #4 */
    void btn1On() {
        // btnsOff first resets all six buttons to the primary text colour, so exactly one button
        // shows the selected colour afterwards.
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
     * Resets every period button to the normal text colour. Each btnNOn calls it before
     * highlighting its own button.
     */
    void btnsOff() {
        btn6.setTextColor(mColorPrimaryText);
        btn5.setTextColor(mColorPrimaryText);
        btn4.setTextColor(mColorPrimaryText);
        btn3.setTextColor(mColorPrimaryText);
        btn2.setTextColor(mColorPrimaryText);
        btn1.setTextColor(mColorPrimaryText);
    }

    /** clearChart #5 */
    void clearChart() {
        // Hides the range slider, because there is no session range to narrow.
        sliderRangeLayout.setVisibility(View.GONE);
        BarChart chart = findViewById(R.id.barchart);
        // fitScreen resets zoom and pan, and clear removes the data so the chart falls back to the
        // no-data text set just below. invalidate forces the redraw.
        chart.fitScreen();
        chart.clear();
        chart.setNoDataText(String.valueOf(this.getResources().getText(R.string.no_data_to_display)));
        chart.setNoDataTextColor(mColorPrimaryText);
        chart.invalidate();
        // With nothing drawn, the caption shows only the player name and no game count.
        tvPlayerName.setText(plName);
    }

    /** fitChart #6 */
    void fitChart() {
        // Called at the start of every period change, so zoom or pan from the previous chart does
        // not carry over.
        BarChart chart = findViewById(R.id.barchart);
        chart.fitScreen();
    }

    /** getCurrentTimeStamp #7 */
    public String getCurrentTimeStamp(long myTimestamp) {
        String format;
        // In SimpleDateFormat 's' is the second field, so the part after the dot repeats the
        // seconds padded to three digits; 09:30:05 becomes 09:30:05.005. The leading "yyyy-MM-dd
        // HH:mm:ss" part still orders correctly as text.
        format = "yyyy-MM-dd HH:mm:ss.sss";
        SimpleDateFormat myFormat = new SimpleDateFormat(format);
        // The Date is formatted in the device's default time zone, so the text is local wall-clock
        // time for the given millisecond value.
        Date date = new Date(myTimestamp);
        return myFormat.format(date);
    }

    /**
     * Sets tableIsEmpty from whether plName appears in any row of the current period with Hist
     * "1", or Hist "-" for CTStatBest_N. The SQL filters only on game type, Hist and date, and the
     * player test is done in Java.
     */
    void foundPlayerNameInPeriodDate() {
        // Opens its own helper instance. The method uses the gameType copy, not GameType, which
        // only matches after readGame has run.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        int count = 0;
        try {
            whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{gameType, String.valueOf("1"), String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            // The CTStatBest_N chart marks its rows with Hist "-" rather than "1", so the filter
            // argument is swapped.
            if (game.equals("CTStatBest_N")) {
                whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                whereArgs = new String[]{gameType, "-", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            }
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                // Single-player rows match only on Pl1Name, and two-player rows match on either
                // name. Rows with any other numPlayers value are never counted. The loop stops
                // after the first matching row, because & does not short-circuit: the cursor still
                // advances once before count is tested, which is harmless.
                do {
                    if (cursor.getInt(cursor.getColumnIndex("numPlayers")) == 1
                            && cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        count++;
                    }
                    if (cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2
                            && (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName) | cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                        count++;
                    }
                } while (cursor.moveToNext() & count == 0); // stop once the player is found
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // One matching row is enough. For example, a single two-player row with plName in Pl2Name
        // gives count 1, so tableIsEmpty becomes false.
        if (count != 0) {tableIsEmpty = false;}
            else {tableIsEmpty = true;}
    }

    /** drawDiagramm #8 */
    void drawDiagramm() {
        // The task loads in the background and draws later on the UI thread, so callers continue
        // immediately. materialSliderListener, called right after, only needs idArrayDate and
        // histidArray, which are already filled synchronously.
        new BuildArrayTask().execute();
    }

    /**  onClick1 #9 */
    public void onClick1(View v) {
        // Every period except Today requires the purchase flag on StartActivity. Without it the
        // purchase dialog is shown instead.
        if (StartActivity.iGotMoney) {
            fitChart();
            // "Month" is the custom-range period and highlights btn1.
            pressedPeriod = "Month";
            // The range picker returns a Pair of start and end milliseconds. The rest of the
            // method runs only when the user confirms a selection.
            MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
            builder.setTitleText(getText(R.string.select_date));
            builder.setTheme(R.style.CalendarTheme);
            final MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
            picker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
            picker.addOnPositiveButtonClickListener(
                    new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
                        @Override
                        public void onPositiveButtonClick(Pair<Long, Long> selection) {
                            startDate = selection.first;
                            endDate = selection.second;
                            // Both ends are written in the same text layout as the preset periods,
                            // covering the whole picked days, so all bounds compare consistently as strings.
                            SimpleDateFormat pickerFormat = new SimpleDateFormat("yyyy-MM-dd");
                            pickerFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String inputString1 = pickerFormat.format(new Date(startDate)) + " 00:00:00.000";
                            String inputString2 = pickerFormat.format(new Date(endDate)) + " 23:59:59.999";
                            // The picked range is rejected when it ends before the player's first
                            // saved row or starts after the last one. Both tests compare text in
                            // timestamp form.
                            boolean aBoolean1 = inputString2.compareTo(dateMinHistFromBase)<0;
                            boolean aBoolean2 = inputString1.compareTo(dateMaxHistFromBase)>0;
                            if (aBoolean1|aBoolean2){tableIsEmpty = true;}
                            else {
                                tableIsEmpty = false;
                                // The bounds are only replaced when the range overlaps saved data.
                                // Otherwise the previous bounds stay, and the chart is cleared.
                                dateMaxHist = inputString2;
                                dateMinHist = inputString1;
                            }
                            // foundPlayerNameInPeriodDate and then countStringsForDateArray can
                            // each turn tableIsEmpty to true. That is why the flag is re-tested
                            // before each following step.
                            if (!tableIsEmpty) {
                                foundPlayerNameInPeriodDate();
                                formatDateForDisplay();
                            }
                            if (!tableIsEmpty) {countStringsForDateArray();}
                            if (!tableIsEmpty) {
                                countStringsWithWriteDateArray();
                                drawDiagramm();
                                // The slider spans the m_date sessions just counted, and stays
                                // hidden when there are fewer than two.
                                materialSliderListener(m_date);
                            } else {
                                clearChart();
                            }
                            // Highlights btn1 for the custom range, on both the drawn and the
                            // cleared path.
                            buttonsOn();
                        }
                    });
        }else {AlertActionBuy();}
    }

    /**  onClick2 #10 */
    public void onClick2(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            // "Week" highlights btn2. The window runs from midnight seven days ago up to now.
            pressedPeriod = "Week";
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = myFormat.format(calendar.getTime());
            // The order matters: go back seven days first, then zero the time fields. For example,
            // a tap at 15:20 gives a start of 00:00 seven days earlier and an end of 15:20 today.
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = myFormat.format(calendar.getTime());
            // The period counts as empty when it ends before the first saved row or starts after
            // the last one.
            boolean aBoolean1 = dateMaxHist.compareTo(dateMinHistFromBase)<0;
            boolean aBoolean2 = dateMinHist.compareTo(dateMaxHistFromBase)>0;
            if (aBoolean1|aBoolean2){tableIsEmpty = true;}
            else {
                // Only an overlapping period is checked against the player's rows and formatted
                // for display.
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {countStringsForDateArray();}
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            // Highlights the Week button whether or not data was found.
            buttonsOn();
        }else {AlertActionBuy();}
    }

    /**  onClick3 #11 */
    public void onClick3(View v) {
            // Today is available without purchase. It is also the period drawn at start-up.
            fitChart();
            pressedPeriod = "Today";
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = myFormat.format(calendar.getTime());
            // From today's midnight up to now. For example, a tap at 09:30 gives a range from
            // 00:00 to 09:30 of the same day.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = myFormat.format(calendar.getTime());
            // The same overlap test as the other presets: empty when the range ends before the
            // first saved row or starts after the last one.
            boolean aBoolean1 = dateMaxHist.compareTo(dateMinHistFromBase)<0;
            boolean aBoolean2 = dateMinHist.compareTo(dateMaxHistFromBase)>0;
            if (aBoolean1|aBoolean2){tableIsEmpty = true;}
            else {
                // The player check and the display formatting only run when the range overlaps
                // stored data.
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {countStringsForDateArray();}
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            // Highlights btn3, the Today button.
            buttonsOn();
    }
    /**  onClick4 #12 */
    public void onClick4(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            // "Month1" highlights btn4.
            pressedPeriod = "Month1";
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = myFormat.format(calendar.getTime());
            // Calendar.add on MONTH keeps the day of month but clamps it to the length of the
            // earlier month. Day 31 in a 30-day month therefore becomes day 30, and the time is
            // then reset to midnight.
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = myFormat.format(calendar.getTime());
            boolean aBoolean1 = dateMaxHist.compareTo(dateMinHistFromBase)<0;
            boolean aBoolean2 = dateMinHist.compareTo(dateMaxHistFromBase)>0;
            // The same overlap test against readDate's first and last timestamps.
            if (aBoolean1|aBoolean2){tableIsEmpty = true;}
            else{foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {countStringsForDateArray();}
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            // Highlights btn4.
            buttonsOn();
        }else {AlertActionBuy();}
    }

    /**  onClick5 #13 */
    public void onClick5(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            // "Month6" highlights btn5. The window starts at midnight six calendar months back.
            pressedPeriod = "Month6";
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = myFormat.format(calendar.getTime());
            // Six months back, with the day of month clamped the same way as for one month.
            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = myFormat.format(calendar.getTime());
            boolean aBoolean1 = dateMaxHist.compareTo(dateMinHistFromBase)<0;
            boolean aBoolean2 = dateMinHist.compareTo(dateMaxHistFromBase)>0;
            // The same overlap test against readDate's first and last timestamps.
            if (aBoolean1|aBoolean2){tableIsEmpty = true;}
            else{foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {countStringsForDateArray();}
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            // Highlights btn5.
            buttonsOn();
        }else {AlertActionBuy();}
    }

    /**
     * Runs the same six-month computation as onClick5 and sets the same "Month6" period, so btn5
     * is highlighted.
     */
    public void onClick6_Back(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month6";
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = myFormat.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = myFormat.format(calendar.getTime());
            boolean aBoolean1 = dateMaxHist.compareTo(dateMinHistFromBase)<0;
            boolean aBoolean2 = dateMinHist.compareTo(dateMaxHistFromBase)>0;
            if (aBoolean1|aBoolean2){tableIsEmpty = true;}
            else{foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {countStringsForDateArray();}
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            buttonsOn();
        }else {AlertActionBuy();}
    }

    /**  onClick6 #14 */
    public void onClick6(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            // "All" uses the player's whole stored span as found by readDate, and highlights btn6.
            pressedPeriod = "All";
            dateMaxHist = dateMaxHistFromBase;
            dateMinHist = dateMinHistFromBase;
            // Both tests compare the stored first and last timestamps with each other. The period
            // is only empty when the first stored value sorts after the last.
            boolean aBoolean1 = dateMaxHist.compareTo(dateMinHist)<0;
            boolean aBoolean2 = dateMinHist.compareTo(dateMaxHistFromBase)>0;
            if (aBoolean1|aBoolean2){tableIsEmpty = true;}
            else{foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty){countStringsForDateArray();}

            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            // Highlights btn6.
            buttonsOn();
        }else {AlertActionBuy();}
    }

    /** AlertActionBuy0 #15 */
    void AlertActionBuy0() {
        // Builds the same not-available dialog as AlertActionBuy, but its button opens a mail
        // composer rather than the purchase screen.
        LayoutInflater inflaterAlert = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View layout = inflaterAlert.inflate(R.layout.dialog_d0_x01, null);
        // With setCancelable(false), Back and taps outside do not dismiss the dialog. Only the
        // close image or the button closes it.
        builder.setView(layout).setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = this.getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        // The dialog is widened to nine tenths of the screen width after show(). For example, 1080
        // px gives 972 px, with integer arithmetic.
        lp.width = (width) * 9 / 10;
        alert.getWindow().setAttributes(lp);
        ImageView imageClose = alert.findViewById(R.id.image_d3);
        Button btnGoToBuy = alert.findViewById(R.id.btn_d3_3);
        TextView tvd3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView tvd3_pldart = alert.findViewById(R.id.text_d3_pldart);
        tvd3_plwin.setText(getResources().getText(R.string.not_available));
        tvd3_pldart.setText(getResources().getText(R.string.pay_function));
        btnGoToBuy.setText(getResources().getText(R.string.go_to_purchase));
        btnGoToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recipients, subject and body all come from resources, and composeEmail turns
                // them into a mail intent.
                String[] addresses = getResources().getStringArray(R.array.mail_addresses);
                String subject = getResources().getString(R.string.mail_subject);
                String message = getResources().getString(R.string.mail_message);
                composeEmail(addresses, subject, message);
                alert.dismiss();
                // The activity finishes after the mail app is launched, so returning does not land
                // on this chart.
                finish();
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }

    /** AlertActionBuy #16 */
    void AlertActionBuy() {
        // Shown when a gated period is tapped without the purchase flag. Its button leads to the
        // purchase flow in StartActivity.
        LayoutInflater inflaterAlert = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View layout = inflaterAlert.inflate(R.layout.dialog_d0_x01, null);
        builder.setView(layout).setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = this.getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        // The same sizing as AlertActionBuy0: nine tenths of the screen width, set after the
        // dialog is shown so its window exists.
        lp.width = (width) * 9 / 10;
        alert.getWindow().setAttributes(lp);
        ImageView imageClose = alert.findViewById(R.id.image_d3);
        Button btnGoToBuy = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView tvd3_plwin = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView tvd3_pldart = (TextView) alert.findViewById(R.id.text_d3_pldart);
        tvd3_plwin.setText(getResources().getText(R.string.not_available));
        tvd3_pldart.setText(getResources().getText(R.string.pay_function));
        btnGoToBuy.setText(getResources().getText(R.string.go_to_purchase));
        btnGoToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StartActivity receives the buy_key extra with value buy_OK, and this activity
                // closes.
                Intent intent = new Intent(Stat_Tr_BarChart.this, StartActivity.class);
                intent.putExtra("buy_key", "buy_OK"); // информация для активности
                startActivity(intent);
                alert.dismiss();
                finish();
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog leaves the current chart and period unchanged.
                alert.dismiss();
            }
        });
    }

    /** composeEmail #17 */
    private void composeEmail(String[] addresses, String subject, String meessage) {
        // ACTION_SENDTO with a bare mailto: URI, and the recipients, subject and body passed as
        // extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:")); // только почтовые приложения
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, meessage);
        startActivity(emailIntent);
    }

    /** materialSliderListener #18 */
    void materialSliderListener(Integer maxGameSet) {
        // The slider appears only when the period has at least two sessions. With one session
        // there is no sub-range to choose.
        if ((tableIsEmpty == false) && (maxGameSet > 1)) {
            sliderRangeLayout.setVisibility(View.VISIBLE);
            RangeSlider rangeSlider = findViewById(R.id.sliderRange);
            rangeSlider.setValueFrom(0.0f);
            // The range is session indices 0 to m_date-1 in steps of 1. For example, 5 sessions
            // give 0..4.
            rangeSlider.setValueTo(maxGameSet-1);
            rangeSlider.setStepSize(1.0f);
            // Both thumbs are reset to the full range on every period change. The saved indices
            // are reset to match.
            rangeSlider.setValues(0.0f, (float) (maxGameSet-1));
            dateMinHistNewSlider=0;
            dateMaxHistNewSlider = maxGameSet-1;
            rangeSlider.setLabelFormatter(new LabelFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The label shows the DataHist text of the session under the thumb.
                    // histidArray must hold maxGameSet entries.
                    return String.valueOf(histidArray[(int) value]);
                }
            });
            rangeSlider.clearOnSliderTouchListeners();
            rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                }
                @Override
                public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                    // The new range is applied only when the thumb is released. The change
                    // listener below does nothing, so dragging itself queries nothing.
                    float value0 = slider.getValues().get(0);
                    float value1 = slider.getValues().get(1);
                    dateMinHistNewSlider = (int) value0 ;
                    // The upper index is stored one past the last selected session, and 1 is
                    // subtracted again when reading the arrays. For example, thumbs at 1 and 3
                    // give Data bounds idArrayDate[1] and idArrayDate[3].
                    dateMaxHistNewSlider = (int) value1 +1;
                    dateMinHistNewSliderString = idArrayDate[dateMinHistNewSlider];
                    dateMaxHistNewSliderString = idArrayDate[dateMaxHistNewSlider-1];
                    dateMinHistFormatted = histidArray[dateMinHistNewSlider];
                    dateMaxHistFormatted = histidArray[dateMaxHistNewSlider-1];
                    // Each branch re-queries only the chosen sessions and redraws directly on the
                    // UI thread. Unlike the period buttons, there is no BuildArrayTask or progress
                    // dialog here.
                    if (game.equals("ScoresStatGraph")) {
                        getStat_ScoresStatGraph_Scores(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (game.equals("ScoresStatGraphBest")) {
                        getStat_AverageStatGraph_Scores(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagrammSectorPercent();
                    }
                    // Sector chart ids are recognised through CommonCostants checks rather than
                    // exact string matches.
                    if (CommonCostants.validateSectorGameStatGraph(game)) {
                        getStat_ScoresStatGraph_Sector(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (CommonCostants.validateSectorGameStatPointsGraph(game)) {
                        getStat_PointsStatGraph_Sector(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (CommonCostants.validateSectorGameStatGraphBest(game)) {
                        getStat_AccuracyStatGraph_Sector(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (CommonCostants.validateDSectorGameStatPointsGraph(game)) {
                        getStat_PointsStatGraph_DoubleSector(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (CommonCostants.validateDSectorGameStatGraphBest(game)) {
                        getStat_AccuracyStatGraph_DoubleSector(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (game.equals("BRStatGraph") | game.equals("CRStatGraph")) {
                        getStat_ScoresStatGraph_BR(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (game.equals("BRStatPointsGraph")) {
                        getStat_PointsStatGraph_BR(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (game.equals("BRStatGraphBest")) {
                        getStat_AccuracyStatGraph_BR(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagrammSectorPercent();
                    }
                    if (game.equals("27StatGraph")) {
                        getStat_ScoresStatGraph_27(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (game.equals("27StatPointsGraph")) {
                        getStat_PointsStatGraph_27(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (game.equals("27StatGraphBest")) {
                        getStat_AccuracyStatGraph_27(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagrammSectorPercent();
                    }
                    if (game.equals("DDVStatGraph")) {
                        getStat_ScoresStatGraph_DDV(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (game.equals("CTStat_D")) {
                        getStat_ThrowsStatGraph_CT(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                    if (game.equals("CTStatBest_N")) {
                        getStat_AccuracyStatGraph_CT(dateMinHistNewSliderString, dateMaxHistNewSliderString);
                        buildDiagramm();
                    }
                }
            });
            // Registered with an empty body. All slider work happens in onStopTrackingTouch.
            rangeSlider.addOnChangeListener(new RangeSlider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {
                }
            });
        } else {
            // Fewer than two sessions, or an empty period, hides the slider entirely.
            sliderRangeLayout.setVisibility(View.GONE);
        }
    }

    /** formatDateForDisplay #19 */
    void formatDateForDisplay() {
        // Converts the period bounds into display dates for the chart description. On a
        // ParseException the trace is printed and that formatted field keeps its previous value,
        // which is null before the first success.
        String inputDate = dateMinHist;
        try {
            dateMinHistFormatted = DateUtils.formatDateFromDateString(DATE_INPUT_FORMAT, DATE_OUTPUT_FORMAT, inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        inputDate = dateMaxHist;
        try {
            dateMaxHistFormatted = DateUtils.formatDateFromDateString(DATE_INPUT_FORMAT, DATE_OUTPUT_FORMAT, inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /** validatePlname #20 */
    private boolean validatePlName() {
        // Returns whether plName appears in either player slot of any Hist "1" row of this game
        // type in the whole table, with no date limit. onCreate uses it to choose between drawing
        // Today and showing a no-player message.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        int i;
        int i2;
        try {
            // LIKE in SQLite ignores ASCII letter case and treats % and _ as wildcards, so this
            // match is looser than the = tests used elsewhere. The table name is inserted into the
            // text, not bound.
            String sqlCount1 = "SELECT COUNT(Pl1Name) From '" +table+ "' WHERE GameType LIKE ? AND Hist LIKE '1'" +"AND Pl1Name LIKE ? ";
            String[] args1 = {String.valueOf(GameType), String.valueOf(plName)};
            String sqlCount2 = "SELECT COUNT(Pl2Name) From '" +table+ "' WHERE GameType LIKE ? AND Hist LIKE '1'" +"AND Pl2Name LIKE ? ";
            String[] args2 = {String.valueOf(GameType), String.valueOf(plName)};
            // For CTStatBest_N the Pl1Name count drops the GameType filter, while the Pl2Name
            // count keeps it.
            if (game.equals("CTStatBest_N")) {
                sqlCount1 = "SELECT COUNT(Pl1Name) From '" + table + "' WHERE Hist LIKE '1'"+ "AND Pl1Name LIKE ? ";
                args1 = new String[]{String.valueOf(plName)};
                sqlCount2 = "SELECT COUNT(Pl2Name) From '" +table+ "' WHERE GameType LIKE ? AND Hist LIKE '1'" +"AND Pl2Name LIKE ? ";
                args2 = new String[]{String.valueOf(GameType), String.valueOf(plName)};
            }
            cursor = db.rawQuery(sqlCount1, args1);
            cursor.moveToFirst();
            i = cursor.getInt(0);
            cursor.close();
            cursor = db.rawQuery(sqlCount2, args2);
            cursor.moveToFirst();
            // The two counts are added. For example, 3 rows as player 1 and 0 as player 2 gives 3,
            // so the method returns true.
            i2 = cursor.getInt(0);
            } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        if ((i+i2) != 0) {
            return true;
        } else {
            return false;
        }
    }

    /** buildView #21 */
    void buildView() {
            // Runs on BuildArrayTask's background thread and touches no views. Each matching
            // branch fills sxData, syData, rows and the date arrays for the current period bounds.
            // The tests are independent ifs, so if two matched, the later result would win.
            if (game.equals("ScoresStatGraph")) {
                    getStat_ScoresStatGraph_Scores(dateMinHist, dateMaxHist);
                }
                if (game.equals("ScoresStatGraphBest")) {
                    getStat_AverageStatGraph_Scores(dateMinHist, dateMaxHist);
                }
                if (CommonCostants.validateSectorGameStatGraph(game)) {
                    getStat_ScoresStatGraph_Sector(dateMinHist, dateMaxHist);
                }
                if (CommonCostants.validateSectorGameStatPointsGraph(game)) {
                    getStat_PointsStatGraph_Sector(dateMinHist, dateMaxHist);
                }
                if (CommonCostants.validateSectorGameStatGraphBest(game)) {
                    getStat_AccuracyStatGraph_Sector(dateMinHist, dateMaxHist);
                }
                if (CommonCostants.validateDSectorGameStatPointsGraph(game)) {
                    getStat_PointsStatGraph_DoubleSector(dateMinHist, dateMaxHist);
                }
                if (CommonCostants.validateDSectorGameStatGraphBest(game)) {
                    getStat_AccuracyStatGraph_DoubleSector(dateMinHist, dateMaxHist);
                }
                if (game.equals("BRStatGraph") | game.equals("CRStatGraph")) {
                    getStat_ScoresStatGraph_BR(dateMinHist, dateMaxHist);
                }
                if (game.equals("BRStatPointsGraph")) {
                    getStat_PointsStatGraph_BR(dateMinHist, dateMaxHist);
                }
                if (game.equals("BRStatGraphBest")) {
                    getStat_AccuracyStatGraph_BR(dateMinHist, dateMaxHist);
                }
                if (game.equals("27StatGraph")) {
                    getStat_ScoresStatGraph_27(dateMinHist, dateMaxHist);
                }
                if (game.equals("27StatPointsGraph")) {
                    getStat_PointsStatGraph_27(dateMinHist, dateMaxHist);
                }
                if (game.equals("27StatGraphBest")) {
                    getStat_AccuracyStatGraph_27(dateMinHist, dateMaxHist);
                }
                if (game.equals("DDVStatGraph")) {
                    getStat_ScoresStatGraph_DDV(dateMinHist, dateMaxHist);
                }
                if (game.equals("CTStat_D")) {
                    getStat_ThrowsStatGraph_CT(dateMinHist, dateMaxHist);
                }
                if (game.equals("CTStatBest_N")) {
                    getStat_AccuracyStatGraph_CT(dateMinHist, dateMaxHist);
                }
    }

    /** readGame #22 */
    void readGame() {
        // The first row of myGame holds the chart id in Game and the player name in Game2. With no
        // row, game stays null and plName keeps its default.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = db.query("myGame", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            game = cursor.getString(cursor.getColumnIndex("Game"));   // получаем данные из таблицы Game
            plName = cursor.getString(cursor.getColumnIndex("Game2"));   // получаем данные из таблицы Game
        }
        cursor.close();
        db.close();
        //////// learn what game to draw ////////////////
        String first_two = "00";
        if (game != null && game.length() >= 2) {
            first_two = game.substring(0, 2);
        }
        // The "27" ids use Training_table with GameType "27". The full id only chooses the title
        // text.
        if (first_two.equals("27")){
            table = "Training_table";
            if (game.equals("27StatGraph")) {
                bitmapString = getResources().getString(R.string.b27_hist);
            }
            if (game.equals("27StatGraphBest")) {
                bitmapString = getResources().getString(R.string.extended_stat_br_bestSect);
            }
            if (game.equals("27StatPointsGraph")) {
                bitmapString = getResources().getString(R.string.b27_hist_points);
            }
            GameType = "27";
            gameForPng = getResources().getString(R.string.app_name_27);
        }else if(first_two.equals("CT")){
            table = "Check_Training_table";
            readNumPickNumbers();
            if (game.equals("CTStat_D")) {
                GameType = initialValueFrom + "-" + initialValueTo;
                bitmapString = getResources().getString(R.string.check) + " " + GameType + ". " + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb);
                gameForPng = getResources().getString(R.string.check) + " " + GameType + ". " + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb);
            }
            if (game.equals("CTStatBest_N")) {
                GameType = initialValueFrom + "-" + initialValueTo;
                bitmapString = getResources().getString(R.string.check) + " " + GameType + ". " + getResources().getString(R.string.extended_stat_br_bestSect);
                gameForPng = getResources().getString(R.string.check) + " " + GameType + ". " + getResources().getString(R.string.extended_stat_br_bestSect);
            }
        }else if(first_two.equals("CR")){
            table = Stat_Tr_Table.cricketStatTable(getApplicationContext());
            GameType = "Cricket";
            bitmapString = getResources().getString(R.string.app_name_cr) + ". " + getResources().getString(R.string.stat);
            gameForPng = getResources().getString(R.string.app_name_cr);
        }else if(first_two.equals("Sc")){
            table = "Training_table";
            if (game.equals("ScoresStatGraph")) {
                bitmapString = getResources().getString(R.string.scores_hist);
            }
            if (game.equals("ScoresStatGraphBest")) {
                bitmapString = getResources().getString(R.string.scores) + ". " + getResources().getString(R.string.extended_stat_br_averageThrow);
            }
            GameType = "Scores";
            gameForPng = getResources().getString(R.string.app_name_scores);
        }else if(first_two.equals("BR")){
            table = "Training_table";
            if (game.equals("BRStatGraph")) {
                bitmapString = getResources().getString(R.string.br_hist);
            }
            if (game.equals("BRStatGraphBest")) {
                bitmapString = getResources().getString(R.string.extended_stat_br_bestSect);
            }
            if (game.equals("BRStatPointsGraph")) {
                bitmapString = getResources().getString(R.string.br_hist_points);
            }
            GameType = "BR";
            gameForPng = getResources().getString(R.string.app_name_br);
        }else if(first_two.equals("DD")){
            table = "Training_table";
            if (game.equals("DDVStatGraph")) {
                GameType = "DDV";
                gameForPng = getResources().getString(R.string.app_name_ddv_test);
                bitmapString = getResources().getString(R.string.ddv_hist);
            }
        }else if(first_two.equals("Bu")){
            table = "Training_table";
            if (game.equals("BullStatGraph")) {
                bitmapString = getResources().getString(R.string.sectorBull) + ". " + getResources().getString(R.string.scores);
            }
            if (game.equals("BullStatPointsGraph")) {
                bitmapString = getResources().getString(R.string.sectorBull) + ". " + getResources().getString(R.string.points);
            }
            if (game.equals("BullStatGraphBest")) {
                bitmapString = getResources().getString(R.string.sectorBull) + ". " + getResources().getString(R.string.extended_stat_br_sectorsThrow);
            }
            GameType = "SectorBull";
            gameForPng = getResources().getString(R.string.sectorBull);
        }else if(first_two.equals("DB")){
            table = "Double_Training_table";
            GameType = "DSectorBull";
            gameForPng = getResources().getString(R.string.sectorBulleye);
            if (game.equals("DBullStatPointsGraph")) {
                bitmapString = getResources().getString(R.string.sectorBulleye) + ". " + getResources().getString(R.string.points);
            }
            if (game.equals("DBullStatGraphBest")) {
                bitmapString = getResources().getString(R.string.sectorBulleye)  + ". " + getResources().getString(R.string.extended_stat_br_sectorsThrow);
            }
        }else if(first_two.equals("DS")){
            table = "Double_Training_table";
            for (int i = 1; i <= 20; i++) {
                if (game.equals("DS" + String.valueOf(i) + "StatPointsGraph")) {
                    GameType= "DSector" + String.valueOf(i);
                    gameForPng = "D" + String.valueOf(i);
                    bitmapString = "D" + String.valueOf(i) + ". " + getResources().getString(R.string.points);
                }
                if (game.equals("DS" + String.valueOf(i) + "StatGraphBest")) {
                    GameType= "DSector" + String.valueOf(i);
                    gameForPng = "D" + String.valueOf(i);
                    bitmapString = "D" + String.valueOf(i) + ". " + getResources().getString(R.string.extended_stat_br_sectorsThrow);
                }
            }
        }else {
            table = "Training_table";
            for (int i = 1; i <= 20; i++) {
                if (game.equals("S" + i + "StatGraph")) {
                    bitmapString = getResources().getString(R.string.sectors) + i + ". " + getResources().getString(R.string.scores);
                    GameType = "Sector" + String.valueOf(i);
                    gameForPng = getResources().getString(R.string.sectors) + " " + String.valueOf(i);
                }
                if (game.equals("S" + String.valueOf(i) + "StatPointsGraph")) {
                    bitmapString = getResources().getString(R.string.sectors) + i + ". " + getResources().getString(R.string.points);
                    GameType = "Sector" + String.valueOf(i);
                    gameForPng = getResources().getString(R.string.sectors) + " " + String.valueOf(i);
                }
                if (game.equals("S" + String.valueOf(i) + "StatGraphBest")) {
                    bitmapString = getResources().getString(R.string.sectors) + i + ". " + getResources().getString(R.string.extended_stat_br_sectorsThrow);
                    GameType = "Sector" + String.valueOf(i);
                    gameForPng = getResources().getString(R.string.sectors) + " " + String.valueOf(i);
                }
            }
        }
        // The resolved title is shown in the action bar and is later reused in the PNG file name.
        this.setTitle(bitmapString);
        // Copies the result into gameType, which foundPlayerNameInPeriodDate queries with.
        gameType = GameType;
       // readDate depends on game, plName, table and GameType, all set above.
       readDate();
    }

    /** readDate #23 */
    void readDate() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        // Matches the player in either slot, with Stat "-" and Hist "1". CTStatBest_N rows use
        // Hist "-".
        String[] whereArgs = {GameType, plName, plName, "-", "1"};
        if (game.equals("CTStatBest_N")) {
            whereArgs = new String[]{GameType, plName, plName, "-", "-"};}
        try {
            // No ORDER BY is given. The first and last rows in the order SQLite returns them
            // become the lower and upper base bounds.
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ?", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                tableIsEmpty = false;
                dateMinHistFromBase = cursor.getString(cursor.getColumnIndex(Data));
                cursor.moveToLast();
                dateMaxHistFromBase = cursor.getString(cursor.getColumnIndex(Data));
            } else {
                // With no rows, the base bounds keep their defaults and tableIsEmpty is set.
                tableIsEmpty = true;
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
    }

    /** countStringsForDateArray #24 */
    void countStringsForDateArray() {
        // Resets the counters, because they are fields and this runs on every period change.
        int i = 0;
        k_date = 0;
        k2_date = 0;
        m_date = 0;
        // Reuses the myDBHelper field, so a helper must already have been created by readGame or
        // by foundPlayerNameInPeriodDate.
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{GameType, plName, plName, "-","1",dateMinHist,dateMaxHist};
        // CTStatBest_N drops the GameType filter. CTStat_D drops it too but also requires
        // Player6Res "No", the same filter getStat_ThrowsStatGraph_CT uses.
        if (game.equals("CTStatBest_N")) {
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{plName, plName, "-","1",dateMinHist,dateMaxHist};
        }
        if (game.equals("CTStat_D")) {
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Player6Res = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{plName, plName, "-","1", "No", dateMinHist,dateMaxHist};
        }
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Counts rows where the player is in either slot. Since the query already
                    // requires this, k_date equals the number of rows returned.
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        k_date++;
                    } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        k_date++;
                    }
                } while (cursor.moveToNext());
            }
            m_date = 0;
            whereClause = "GameType = ? AND (Pl1Name = ? | Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{GameType, plName, plName, "-","1",dateMinHist,dateMaxHist};
            if (game.equals("CTStatBest_N")) {
                whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                whereArgs = new String[]{plName, plName, "-","1",dateMinHist,dateMaxHist};
            }
            cursor.close();
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            // Counts runs of equal Data values by comparing each row with the next one, and also
            // counts the last row. For example, Data values A, A, B give m_date 2: one increment
            // where A changes to B, and one at the end.
            while (i < k_date) {
                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex(Data));
                }
                i++;
                if (i <= k_date) {
                    if (cursor.moveToPosition(i)) {
                        String nextDate = cursor.getString(cursor.getColumnIndex(Data));
                        if (!currentDate.equals(nextDate)) {
                            m_date++;}
                    } else {
                        m_date++;}
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        db.close();
        Integer maxGameSet = m_date;
        // Zero sessions marks the period empty. Otherwise both per-session arrays are allocated
        // with m_date entries, ready for countStringsWithWriteDateArray.
        if (maxGameSet ==0) {tableIsEmpty=true;}else {
            histidArray = new String[maxGameSet];
            idArrayDate = new String[maxGameSet];
        }
    }

    /**  countStringsWithWriteDateArray #25 */
    void countStringsWithWriteDateArray() {
        // Writes Data and DataHist of each matching row into idArrayDate and histidArray, in query
        // order. It must run after countStringsForDateArray with the same bounds, because that
        // method sizes the arrays.
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{GameType, plName, plName, "-","1",dateMinHist,dateMaxHist};
        if (game.equals("CTStatBest_N")) {
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{plName, plName, "-","1",dateMinHist,dateMaxHist};
        }
        if (game.equals("CTStat_D")) {
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Player6Res = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{plName, plName, "-","1", "No", dateMinHist,dateMaxHist};
        }
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                int i = 0;
                do {
                    // Pl2Name is only read for two-player rows. Otherwise a single space stands
                    // in, so a single-player row can match only through Pl1Name.
                    boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                    String pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    String pl2Name =" ";
                    if (aBoolean) {
                        pl2Name =cursor.getString(cursor.getColumnIndex("Pl2Name"));}
                    if (pl1Name.equals(plName) | pl2Name.equals(plName)) {
                        // This also overwrites the currentDate field, which later becomes part of
                        // a shared file name.
                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                        String histDate = cursor.getString(cursor.getColumnIndex("DataHist"));
                        idArrayDate[i] = currentDate;
                        histidArray[i] = histDate;
                        i++;
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
    }

    /**  getBarNumb #26 */
    void getBarNumb(String date1, String date2) {
        // For the listed ids, counts rows of the range whose numberGame is positive. That count
        // becomes rows, the length of the two highlight arrays.
        if (game.equals("BRStatGraph") | game.equals("CRStatGraph") | game.equals("27StatGraph") | game.equals("ScoresStatGraph") | game.equals("DDVStatGraph") |
                CommonCostants.validateSectorGameStatGraph(game) | CommonCostants.validateDSectorGameStatGraph(game) | game.equals("BRStatPointsGraph") |
                game.equals("27StatPointsGraph") |  CommonCostants.validateSectorGameStatPointsGraph(game)  | CommonCostants.validateDSectorGameStatPointsGraph(game) | game.equals("CTStat_D") | game.equals("CTStatBest_D") | game.equals("CTStatBest_N")) {
            myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            String[] whereArgs = {GameType, plName, plName, "-","1",date1,date2};
            if (game.equals("CTStatBest_N")) {
                whereArgs = new String[]{GameType, plName, plName, "-","1",date1,date2};
            }
            Cursor cursor = null;
            k = 0;
            try {
                cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?", whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    do {
                        int roundNum = cursor.getInt(cursor.getColumnIndex("numberGame"));
                        if (roundNum > 0) {
                            k++;
                        }
                    } while (cursor.moveToNext());
                    rows = k + 0;
                } else {
                    cursor.close();
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            db.close();
        }
        // The accuracy charts have a fixed bar count instead: 21 for the BR and 27 charts (20
        // sectors plus bull) and 10 for the others.
        if (game.equals("BRStatGraphBest") | game.equals("27StatGraphBest")) {rows=21;}
        if( CommonCostants.validateSectorGameStatGraphBest(game) |  CommonCostants.validateDSectorGameStatGraphBest(game) |  game.equals("ScoresStatGraphBest")) {rows=10;}
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        // Sizes the highlight arrays before they are filled, so writeHiglightArray must not run
        // before rows is known.
        writeHiglightArray();
    }


    /**  writeHiglightArray */
    void writeHiglightArray() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        // Uses the field bounds dateMinHist and dateMaxHist, not the dates passed to getBarNumb.
        String[] whereArgs = {GameType, plName, plName, "-","1",dateMinHist,dateMaxHist};
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?", whereArgs, null, null, null);
            int i;
            // Copies Data and DataHist of the first rows rows of the result into the highlight
            // arrays, by position.
            for (i = 0; i < rows; i++) {
                if (cursor.moveToPosition(i)) {
                    fullDateHistLegs[i] = cursor.getString(cursor.getColumnIndex(Data));
                    dateHistLegs[i] = cursor.getString(cursor.getColumnIndex("DataHist"));
                } else {
                    cursor.close();
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
    }

    /** writeArray #27 */
    void writeArray(String date1, String date2) {
        // Reuses the existing myDBHelper field. The first query only counts rows into k and rows.
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND ((Pl1Name = ? AND Player1Scores=?) OR (Pl2Name = ? AND Player2Scores=?)) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{GameType, plName, Player1Scores, plName,Player2Scores, "-","1",date1,date2};
        Cursor cursor = null;
        // The DDV chart counts rows by Player3Res and Pl1Name instead of by the per-slot score
        // columns.
        if (game.equals("DDVStatGraph")) {
            whereArgs = new String[]{Player2Scores, plName, GameType, "-","1",date1,date2};
            whereClause = "Player3Res=? AND Pl1Name = ? AND GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        }
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    k++;
                } while (cursor.moveToNext());
                rows = k;
            }else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Both arrays get k entries, and the loop below fills index i from row i of the second
        // query.
        sxData = new double[k];
        syData = new double[k];
        int i = 0;
        whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{GameType, plName, plName, "-","1",date1,date2};
        // The same query is run again for every index and then moved to position i, so each bar
        // costs one query.
        while (i < k) {
            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToPosition(i)) {
                    sxData[i] = (float) i;
                    // The column depends on the chart: Player3Res for DDV, the player's Points
                    // column for points charts, ArrNum for CTStat_D, and the Scores column
                    // otherwise.
                    if (game.equals("DDVStatGraph")) {
                        syData[i] = cursor.getDouble(cursor.getColumnIndex("Player3Res"));
                    }else if ((game.equals("BRStatPointsGraph"))|(CommonCostants.validateSectorGameStatPointsGraph(game))|CommonCostants.validateDSectorGameStatPointsGraph(game)|(game.equals("27StatPointsGraph"))) {
                        if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                            syData[i] = cursor.getDouble(cursor.getColumnIndex("Player1Points"));
                        } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                            syData[i] = cursor.getDouble(cursor.getColumnIndex("Player2Points"));
                        }
                    }else if (game.equals("CTStatBest_N")) {
                        // CTStatBest_N turns points and loseStep into a percentage with one
                        // decimal, rounded half up. For example, 2 points over 3 steps gives
                        // 66.666…, stored as 66.7.
                        double loseStep = 0;
                        double pointsSum = 0;
                        if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                            loseStep =cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                            pointsSum = cursor.getInt(cursor.getColumnIndex("Player" + 1 + "Points"));
                        } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                            loseStep =cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                            pointsSum =cursor.getInt(cursor.getColumnIndex("Player" + 2 + "Points"));
                        }
                        double accu = 0;
                        // A loseStep of 0 skips the division, and that bar stays 0.
                        if (loseStep != 0) {
                            accu = pointsSum * 100/loseStep;
                            BigDecimal bd3 = new BigDecimal(accu).setScale(1, RoundingMode.HALF_UP);
                            accu = bd3.doubleValue();
                            syData[i] = accu;
                        }
                    }else if (game.equals("CTStat_D")) {
                        // CTStat_D charts the player's ArrNum value directly, from the slot that
                        // holds plName.
                        if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {syData[i] = cursor.getDouble(cursor.getColumnIndex("Player1ArrNum"));
                        } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {syData[i] = cursor.getDouble(cursor.getColumnIndex("Player2ArrNum"));
                        }
                    }else {
                        if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {syData[i] = cursor.getDouble(cursor.getColumnIndex("Player1Scores"));}
                         else{if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {syData[i] = cursor.getDouble(cursor.getColumnIndex("Player2Scores"));}
                        }}}
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            i++;
        }
    }

    /** writeArraySectorPercent #28 */
    void writeArraySectorPercent(String date1, String date2) {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // syData gets rows+1 entries because the loop indexes it from 1 to rows. Index 0 is never
        // written and stays 0.
        sxData = new double[rows];
        syData = new double[rows + 1];
        int i = 1;
        while (i < rows + 1) {
            Cursor cursor = null;
            try {
                // The first unfiltered query only confirms that the table has any row before the
                // per-sector query runs.
                cursor = db.query(table, null, null, null, null, null, null);
                if (cursor.moveToFirst()) {
                    // the bull is stored as sector 25
                    if (i == 21) {i = 25;}
                    whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                    // Only Hist "-" rows are read here, and each sector pass scans all of them in
                    // the range.
                    whereArgs = new String[]{GameType, plName, plName, "-","-",date1,date2};
                    cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                    double pointsSum = 0;
                    double tries = 0;
                    if (cursor.moveToFirst()) {
                        do {
                            String plOfName = " ";
                            boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                            String pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                            if (aBoolean) {plOfName = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                            }
                            // A row counts toward the current sector when the player's ArrNum
                            // equals the sector number and the points cell is not "-". Two-player
                            // rows are checked through the second slot as well.
                            if (pl1Name.equals(plName) && (cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) == i)
                                    && !cursor.getString(cursor.getColumnIndex("Player1Points")).equals("-")) {
                                pointsSum += cursor.getInt(cursor.getColumnIndex("Player" + 1 + "Points"));
                                tries++;
                            } else if (plOfName.equals(plName) && (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) == i)
                                    && !cursor.getString(cursor.getColumnIndex("Player2Points")).equals("-")) {
                                pointsSum += cursor.getInt(cursor.getColumnIndex("Player" + 2 + "Points"));
                                tries++;
                            }
                        } while (cursor.moveToNext());
                    } else {
                        cursor.close();
                    }
                    // Restores index 21 after querying as 25, so the bull's value is stored in
                    // syData[21] and the loop continues at 22.
                    if (i == 25) {i = 21;}
                    // A sector with no points is charted as 0 and never divided.
                    if (pointsSum != 0) {
                        // The percentage is points*100 divided by tries times a per-chart factor:
                        // 3, 9, or 6 for the bull. For example, BR with 12 points over 2 tries
                        // gives 1200/18 = 66.67, rounded below to 66.7.
                        if (CommonCostants.validateDSectorGameStatGraphBest(game)) {syData[i] = (pointsSum * 100 / (tries * 3));}
                        if (CommonCostants.validateSectorGameStatGraphBest(game)) {
                            syData[i] = (pointsSum * 100 / (tries * 9));
                            if (i == 21| game.equals("BullStatGraphBest")) {syData[i] = (pointsSum * 100 / (tries * 6));}
                        }
                        if (game.equals("BRStatGraphBest")) {syData[i] = (pointsSum * 100 / (tries * 9));
                            if (i == 21) {syData[i] = (pointsSum * 100 / (tries * 6));}
                        }
                        if (game.equals("27StatGraphBest")) {syData[i] = (pointsSum * 100 / (tries * 3));}
                        // The Scores chart stores the plain average points per try instead of a
                        // percentage.
                        if (game.equals("ScoresStatGraphBest")) {syData[i] = (pointsSum / tries);}

                    } else {
                        syData[i] = 0;
                    }
                    // Every value, including 0, is rounded half up to one decimal.
                    BigDecimal bd3 = new
                            BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP);
                    syData[i] = bd3.doubleValue();
                } else {
                    cursor.close();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            i++;
        }
    }

    /** getStat_ScoresStatGraph_Scores #29 */
    void getStat_ScoresStatGraph_Scores(String date1, String date2) {
        // Builds one bar per Hist "1" row of the range, whose height is the player's Scores value.
        // It also records Data and DataHist for the tap toast.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        // Hist is not filtered in SQL. Rows with other Hist values are fetched and skipped in
        // Java.
        String wHereDt = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType, plName, plName,"-",date1,date2};
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, wHereDt, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // The bar list and the two date lists grow only on Hist "1" rows, so rows
                    // always equals their length.
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")){
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));}
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        // The player's slot decides the column. A row where the name matches
                        // neither checked slot adds a bar of 0.
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2=" ";
                        if (aBoolean) {
                            plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        int points=0;
                        if (plOfName.equals(plName)){
                            points=cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                        }
                        else if (plOfName2.equals(plName)){
                            points=cursor.getInt(cursor.getColumnIndex("Player2Scores"));}
                        scoreArray.add(points);}
                } while (cursor.moveToNext());
            }else {cursor.close();}
        } finally {
                    if (cursor != null)
                        cursor.close();}
        db.close();
        // Fresh arrays of exactly rows entries replace the previous chart data. An empty range
        // leaves all four arrays empty.
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i=0; i<rows;i++){
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
                // The x value is the bar's position in query order, not a date. The tap listener
                // maps it back through the date arrays.
                sxData[i] =i;
                syData[i] =scoreArray.get(i);
        }
    }

    /** getStat_AverageStatGraph_Scores #30 */
    void getStat_AverageStatGraph_Scores(String date1,String date2) {
        // Ten buckets, one per round number, hold the player's total points per round, divided
        // afterwards by the number of games in the range.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        numberOfGamesForDisplay = 0;
        rows = 10;
        ArrayList<Integer> srDanArray = new ArrayList<>();
        // The buckets are filled with zeros first, so set() can add into any of the ten positions.
        for(int i = 0; i < rows; i++){srDanArray.add(i,0);}
        String[] whereArgs = {GameType, plName, plName, "-",date1,date2};
        int i = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", whereArgs, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // Every Hist "1" row counts as a game. That count is both the divisor and the
                // caption's game count.
                if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                    i++;
                    numberOfGamesForDisplay++;
                }
                // Only Hist "-" rows with a non-zero NumClickOk contribute points.
                if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")) {if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) !=0) {
                    boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                    String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    String plOfName2 = " ";
                    if (aBoolean) {plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    }
                    int points = 0;
                    int roundNum = 0;
                    // A slot contributes only if its points cell is not "-" and its ArrNum is not
                    // "0". ArrNum 1 goes to bucket 0 after the decrement.
                    if (plOfName.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player1Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player1ArrNum")).equals("0"))) {
                        points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                        roundNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        roundNum = roundNum - 1;
                    } else if (plOfName2.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player2Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player2ArrNum")).equals("0"))) {
                        points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                        roundNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        roundNum = roundNum - 1;
                    }
                    // Round numbers 11 and above fall outside the ten buckets and are ignored.
                    if (roundNum < rows) {
                        srDanArray.set(roundNum, srDanArray.get(roundNum) + points);
                    }
                }
                }
            } while (cursor.moveToNext());
        }else { cursor.close();}
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        sxData = new double[rows];
        syData = new double[rows];
        for (int j = 0; j < rows; j++){
            sxData[j] =j;
            if (i !=0) {
                // Integer division of Integer by int. For example, a bucket total of 95 over 3
                // games becomes 31, not 31.67.
                syData[j] =srDanArray.get(j)/i;
            } else { syData[j] =0;}
        }
    }

    /** getStat_ScoresStatGraph_Sector #31 */
    void getStat_ScoresStatGraph_Sector(String date1, String date2) {
        // Same construction as the Scores chart, but for a single sector's GameType: one bar per
        // Hist "1" row, showing the player's Scores value.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        String wHereDt = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType, plName, plName, "-", date1, date2};
        // rows is reset because it is a field and was last set by a different chart or period.
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, wHereDt, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    // One-player rows are matched only on Pl1Name. Two-player rows also check
                    // Pl2Name.
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {
                            plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        int points = 0;
                        if (plOfName.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                        } else if (plOfName2.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                        }
                        scoreArray.add(points);
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The database is closed before the arrays are built, since only the in-memory lists are
        // used from here on.
        db.close();
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /** getStat_PointsStatGraph_Sector #32 */
    void getStat_PointsStatGraph_Sector(String date1, String date2) {
        // One bar per Hist "1" row of a single sector, taking the player's Points column instead
        // of Scores.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        String wHereDt = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType, plName, plName, "-", date1, date2};
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, wHereDt, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {
                            plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        int points = 0;
                        // The slot holding plName decides between Player1Points and Player2Points.
                        // A row matching neither adds 0.
                        if (plOfName.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                        } else if (plOfName2.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                        }
                        scoreArray.add(points);
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        // All four arrays share length rows, so bar index i always maps to the date at index i.
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /**  getStat_AccuracyStatGraph_Sector #33 */
    void getStat_AccuracyStatGraph_Sector(String date1,String date2) {
        // Ten per-round buckets of summed points and hit counts, turned into a percentage per
        // round for one sector.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        numberOfGamesForDisplay = 0;
        rows = 10;
        ArrayList<Integer> scoreArray = new ArrayList<>();
        ArrayList<Integer> counterArray = new ArrayList<>();
        for(int i = 0; i < rows; i++){
            scoreArray.add(i,0);
            counterArray.add(i,0);
        }
        String[] whereArg = {GameType, plName, plName, "-", date1,date2}; // where to query
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // This count becomes the caption's game count, because buildDiagramm uses
                    // numberOfGamesForDisplay for these chart ids.
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {numberOfGamesForDisplay++;}
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")){
                    if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) !=0) {
                    boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                    String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    String plOfName2 = " ";
                    if (aBoolean) {plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    }
                    int points = 0;
                    int roundNum = 0;
                    if (plOfName.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player1Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player1ArrNum")).equals("0"))) {
                        points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                        roundNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        roundNum = roundNum - 1;
                    } else if (plOfName2.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player2Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player2ArrNum")).equals("0"))) {
                        points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                        roundNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        roundNum = roundNum - 1;
                    } else {
                        roundNum = -1;
                    }
                        // Each contributing row adds its points and 1 try to bucket ArrNum-1.
                        // ArrNum must be at most 10 here, because there is no upper range guard
                        // before set().
                        if (roundNum >= 0) {
                            scoreArray.set(roundNum, scoreArray.get(roundNum) + points);
                            counterArray.set(roundNum, counterArray.get(roundNum) + 1);
                        }}
                    }
                } while (cursor.moveToNext());
            }else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        sxData = new double[rows];
        syData = new double[rows];
        for (int i=0; i<rows;i++) {
            sxData[i] = i;
            if (counterArray.get(i) !=0) {
                // Integer arithmetic throughout. For example, 12 points over 2 tries gives 1200/18
                // = 66. The Bull chart divides by tries*6 instead of *9.
                syData[i] = scoreArray.get(i) * 100 / (counterArray.get(i) * 9);
                if (game.equals("BullStatGraphBest")) {syData[i] = scoreArray.get(i) * 100 / (counterArray.get(i) * 6);}
            } else {syData[i] = 0;}
        }
    }

    /** getStat_PointsStatGraph_DoubleSector */
    void getStat_PointsStatGraph_DoubleSector(String date1, String date2) {
        // One bar per Hist "1" row of a double sector, showing the player's Points value.
        // numberOfGamesForDisplay counts the same rows for the caption.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        numberOfGamesForDisplay = 0;
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        String[] whereArgs = {GameType, plName, plName, "-", date1,date2};
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        // Here the game count always equals rows, since both grow on the same
                        // condition.
                        numberOfGamesForDisplay++;
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {
                            plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        int points = 0;
                        if (plOfName.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                        } else if (plOfName2.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                        }
                        scoreArray.add(points);
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        // The arrays take their length from rows, and the tap listener relies on dateHistLegs
        // matching syData.
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /** getStat_AccuracyStatGraph_DoubleSector #34 */
    void getStat_AccuracyStatGraph_DoubleSector(String date1,String date2) {
        // Per-round accuracy for a double sector, using the same ten buckets as the single-sector
        // version but a factor of 3.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        numberOfGamesForDisplay = 0;
        rows = 10;
        ArrayList<Integer> scoreArray = new ArrayList<>();
        ArrayList<Integer> counterArray = new ArrayList<>();
        for(int i = 0; i < rows; i++){
            scoreArray.add(i,0);
            counterArray.add(i,0);
        }
        String[] whereArg = {GameType, plName, plName, "-", date1,date2}; // where to query
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {numberOfGamesForDisplay++;}
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")){
                        // Rows with NumClickOk 0 are skipped entirely and add nothing to any
                        // bucket.
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) !=0) {
                            boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                            String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                            String plOfName2 = " ";
                            if (aBoolean) {plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));}
                            int points = 0;
                            int roundNum = 0;
                            if (plOfName.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player1Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player1ArrNum")).equals("0"))) {
                                points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                                roundNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                                roundNum = roundNum - 1;
                            } else if (plOfName2.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player2Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player2ArrNum")).equals("0"))) {
                                points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                                roundNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                                roundNum = roundNum - 1;} else {roundNum = -1;}
                            // As in the single-sector version, ArrNum must be 1 to 10 because
                            // there is no upper range guard.
                            if (roundNum >= 0) {
                                scoreArray.set(roundNum, scoreArray.get(roundNum) + points);
                                counterArray.set(roundNum, counterArray.get(roundNum) + 1);
                            }}
                    }
                } while (cursor.moveToNext());
            }else {cursor.close();}
        } finally {if (cursor != null)
            cursor.close();}
        db.close();
        sxData = new double[rows];
        syData = new double[rows];
        for (int i=0; i<rows;i++) {
            sxData[i] = i;
            if (counterArray.get(i) !=0) {
                // Integer arithmetic. For example, 2 points over 1 try gives 200/3 = 66.
                syData[i] = scoreArray.get(i) * 100/ (counterArray.get(i) * 3);}
            else {syData[i] = 0;}
        }
    }

    /** getStat_ScoresStatGraph_BR #35 */
    void getStat_ScoresStatGraph_BR(String date1, String date2) {
        // One bar per Hist "1" row of the BR game, showing the player's Scores value, with the
        // dates kept for the tap toast.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        String wHereDt = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType, plName, plName, "-", date1, date2};
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, wHereDt, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // The bar and both date lists are appended on the same Hist "1" condition, so
                    // they stay the same length.
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {
                            plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        int points = 0;
                        if (plOfName.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                        } else if (plOfName2.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                        }
                        scoreArray.add(points);
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The arrays are rebuilt from the lists after the cursor and the database are closed.
        db.close();
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /** getStat_PointsStatGraph_BR #36 */
    void getStat_PointsStatGraph_BR(String date1, String date2) {
        // Like the BR scores chart, but the bar height comes from the player's Points column.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        String wHereDt = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType, plName, plName, "-", date1, date2};
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, wHereDt, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {
                            plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        // Zero is used when plName is in neither checked slot.
                        int points = 0;
                        if (plOfName.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                        } else if (plOfName2.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                        }
                        scoreArray.add(points);
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        // The arrays are sized from rows, which was reset to 0 at the start and counted again for
        // this range.
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /**
     * getStat_AccuracyStatGraph_BR #37
     * 21 rows: sectors 1-20 and the bull (stored as round 25)
     *
     * @param date1
     * @param date2 */
    void getStat_AccuracyStatGraph_BR(String date1,String date2) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // numberOfGamesForDisplay counts Hist "1" rows for the caption, while the buckets are
        // filled from Hist "-" rows.
        numberOfGamesForDisplay = 0;
        rows = 21;
        ArrayList<Integer> scoreArray = new ArrayList<>();
        ArrayList<Integer> counterArray = new ArrayList<>();
        for(int i = 0; i < rows; i++){
            scoreArray.add(i,0);
            counterArray.add(i,0);
        }
        String[] whereArg = {GameType, plName, plName, "-",date1,date2}; // where to query
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {numberOfGamesForDisplay++;}
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")){
                        // Only rows with a non-zero NumClickOk reach the buckets.
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) !=0) {
                            boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                            String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                            String plOfName2 = " ";
                            if (aBoolean) {plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                            }
                            int points = 0;
                            int roundNum = 0;
                            if (plOfName.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player1Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player1ArrNum")).equals("0"))) {
                                points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                                roundNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                                roundNum = roundNum - 1;
                            } else if (plOfName2.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player2Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player2ArrNum")).equals("0"))) {
                                points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                                roundNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                                roundNum = roundNum - 1;
                            } else {
                                roundNum = -1;
                            }
                            // ArrNum 25 becomes index 24 after the decrement and is moved into the
                            // last bucket, 20. Values 1 to 20 map to buckets 0 to 19.
                            if(roundNum ==24){roundNum=20;}
                            if (roundNum >= 0) {
                                scoreArray.set(roundNum, scoreArray.get(roundNum) + points);
                                counterArray.set(roundNum, counterArray.get(roundNum) + 1);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        sxData = new double[rows];
        syData = new double[rows];
        for (int i=0; i<rows;i++) {
            sxData[i] = i;
            if (counterArray.get(i) !=0) {
                // Integer percentage with factor 9 per try. For example, 15 points over 3 tries
                // gives 1500/27 = 55.
                syData[i] = scoreArray.get(i) * 100/ (counterArray.get(i) * 9);
                // The last bucket divides by tries*6. For example, 5 points over 2 tries gives
                // 500/12 = 41.
                if(i==20){syData[i] = scoreArray.get(i) * 100/ (counterArray.get(i) * 6);}
            } else {syData[i] = 0;}
        }
    }

    /** getStat_ScoresStatGraph_27 #38 */
    void getStat_ScoresStatGraph_27(String date1, String date2) {
        // One bar per Hist "1" row of the 27 game, showing the player's Scores value.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        String wHereDt = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType, plName, plName, "-", date1, date2};
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, wHereDt, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    // A two-player row is needed before Pl2Name is read. Single-player rows keep
                    // the placeholder.
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {
                            plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        int points = 0;
                        if (plOfName.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                        } else if (plOfName2.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                        }
                        scoreArray.add(points);
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Closed before the arrays are built. Nothing after this touches the cursor.
        db.close();
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /** getStat_PointsStatGraph_27 #39 */
    void getStat_PointsStatGraph_27(String date1, String date2) {
        // One bar per Hist "1" row of the 27 game, showing the player's Points value.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        String wHereDt = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType, plName, plName, "-", date1, date2};
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, wHereDt, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {
                            plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        int points = 0;
                        // Player1Points when plName is in slot 1, Player2Points when it is in slot
                        // 2 of a two-player row, otherwise 0.
                        if (plOfName.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                        } else if (plOfName2.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                        }
                        scoreArray.add(points);
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        // Length rows for all four arrays, matching what buildDiagramm and the tap listener index.
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /** getStat_AccuracyStatGraph_27  #40
     21 rows: sectors 1-20 and the bull (stored as round 25) */
    void getStat_AccuracyStatGraph_27(String date1,String date2) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // The caption's game count comes from Hist "1" rows. The percentages come from Hist "-"
        // rows.
        numberOfGamesForDisplay = 0;
        rows = 21;
        ArrayList<Integer> scoreArray = new ArrayList<>();
        ArrayList<Integer> counterArray = new ArrayList<>();
        for(int i = 0; i < rows; i++){
            scoreArray.add(i,0);
            counterArray.add(i,0);
        }
        String[] whereArg = {GameType, plName, plName, "-", date1,date2}; // where to query
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {numberOfGamesForDisplay++;}
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")){
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) !=0) {
                            boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                            String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                            String plOfName2 = " ";
                            if (aBoolean) {plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                            }
                            int points = 0;
                            int roundNum = 0;
                            if (plOfName.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player1Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player1ArrNum")).equals("0"))) {
                                points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                                roundNum = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                                roundNum = roundNum - 1;
                            } else if (plOfName2.equals(plName) && (!cursor.getString(cursor.getColumnIndex("Player2Points")).equals("-")) && (!cursor.getString(cursor.getColumnIndex("Player2ArrNum")).equals("0"))) {
                                points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                                roundNum = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                                roundNum = roundNum - 1;
                            } else {
                                roundNum = -1;
                            }
                            // ArrNum 25 goes into bucket 20, the same remap as in the BR accuracy
                            // chart.
                            if(roundNum ==24){roundNum=20;}
                            if (roundNum >= 0) {
                                scoreArray.set(roundNum, scoreArray.get(roundNum) + points);
                                counterArray.set(roundNum, counterArray.get(roundNum) + 1);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        sxData = new double[rows];
        syData = new double[rows];
        for (int i=0; i<rows;i++) {
            sxData[i] = i;
            if (counterArray.get(i) !=0) {
                // Every bucket, including the bull, uses a factor of 3 per try. For example, 2
                // points over 2 tries gives 200/6 = 33.
                syData[i] = scoreArray.get(i) * 100/ (counterArray.get(i) * 3);
                       }
            else {syData[i] = 0;}
        }
        // Logs the try count of each bucket under the activity's log tag. Nothing here changes the
        // data.
        for (int i=0; i<rows;i++) {
            Log.i(TAG, "---------------------------------listOfSumHits["+i +"] = " + counterArray.get(i));
        }
    }


    /** getStat_ScoresStatGraph_DDV  #41 */
    void getStat_ScoresStatGraph_DDV(String date1, String date2) {
        // One bar per Hist "1" row where the player is in slot 1, showing Player3Res.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        // Only Pl1Name is matched, so rows where the player is in slot 2 are not charted.
        whereClause = "GameType = ? AND Pl1Name = ? AND GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{GameType, plName, GameType, "-", "1", date1, date2};
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    rows++;
                    dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                    histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    // The value is read with getInt, and each row is one bar, with no per-slot
                    // choice.
                    scoreArray.add(cursor.getInt(cursor.getColumnIndex("Player3Res")));
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /** getStat_ThrowsStatGraph_CT */
    void getStat_ThrowsStatGraph_CT(String date1, String date2) {
        // One bar per Hist "1" row of the check game, showing the player's ArrNum. It uses the
        // same Player6Res "No" filter as the session counting.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Integer> scoreArray = new ArrayList<>();
        String[] whereArgs = {GameType, plName, plName, "-", "No", date1, date2};
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Player6Res = ? AND Data BETWEEN ? AND ?", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        int points = 0;
                        // ArrNum comes from the slot that holds plName, or is 0 if neither slot
                        // matches.
                        if (plOfName.equals(plName)) {points = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        } else if (plOfName2.equals(plName)) {points = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        }
                        scoreArray.add(points);
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        // The arrays replace the previous chart, and their length is the number of Hist "1" rows
        // found.
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /**
     * One bar per Hist "1" row of the check game, showing the player's Scores value read as a
     * double. buildDiagramm shows it with one decimal.
     */
    void getStat_AccuracyStatGraph_CT(String date1, String date2) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Double> scoreArray = new ArrayList<>();
        String[] whereArg = {GameType, plName, plName, "-", date1, date2}; // where to query
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name")); }
                        // Kept as double so fractional stored values are not truncated before
                        // charting.
                        double points = 0;
                        if (plOfName.equals(plName)) {
                            points = cursor.getDouble(cursor.getColumnIndex("Player1Scores"));}
                        else if (plOfName2.equals(plName)) { points = cursor.getDouble(cursor.getColumnIndex("Player2Scores"));  }
                        scoreArray.add(points);
                    }
                } while (cursor.moveToNext());
            }else {cursor.close();}
        } finally { if (cursor != null)
                        cursor.close(); }
        db.close();
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }

    /**
     * Computes, for each Hist "1" row, points*100/loseStep rounded to one decimal. For example, 3
     * points over 8 steps gives 37.5.
     */
    void getStat_AccuracyStatGraph_CT_OLD(String date1, String date2) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        ArrayList<String> dateArray = new ArrayList<>();
        ArrayList<String> histArray = new ArrayList<>();
        ArrayList<Double> scoreArray = new ArrayList<>();
        String[] whereArg = {GameType, plName, plName, "-", date1, date2}; // where to query
        rows = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", whereArg, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        rows++;
                        dateArray.add(cursor.getString(cursor.getColumnIndex(Data)));
                        histArray.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) {
                        boolean aBoolean = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                        String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String plOfName2 = " ";
                        if (aBoolean) {
                            plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        int points= 0;
                        int lost= 0;
                        if (plOfName.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                            lost = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                        } else if (plOfName2.equals(plName)) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                            lost = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                        }
                        double accu=0;
                        // A loseStep of 0 adds nothing to scoreArray for that row.
                        if (lost!=0){
                            accu=(double) points*100/(double) lost;
                            BigDecimal bd3 = new
                                    BigDecimal(accu).setScale(1, RoundingMode.HALF_UP);
                            accu = bd3.doubleValue();
                            scoreArray.add(accu);
                        }
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        syData = new double[rows];
        for (int i = 0; i < rows; i++) {
            fullDateHistLegs[i] = dateArray.get(i);
            dateHistLegs[i] = histArray.get(i);
            sxData[i] = i;
            syData[i] = scoreArray.get(i);
        }
    }


    /** addDragListener #42 */
    private void addDragListenerMarkerMaker(BarChart barChart) {
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A bar's x value is its index in syData. Rounding turns the highlighted float
                // back into an array position.
                int i = Math.round(h.getX());
                String histDate = dateHistLegs[i];
                String inputDate = fullDateHistLegs[i];
                // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" value are the hour and minute. A
                // value ending in 18:42:07 shows 18:42, and Data must be at least 16 characters
                // long.
                String dateTime = inputDate.substring(11, 16);
                Toast.makeText(getApplicationContext(), histDate + ". " + dateTime, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNothingSelected() {
            }
        });
    }

    /** buildDiagramm #43 */
    void buildDiagramm() {
        // Draws syData as one bar per session in list order, with x labels hidden. A tap shows the
        // session's date and time.
        BarChart barChart = findViewById(R.id.barchart);
        ArrayList<BarEntry> entries = new ArrayList<>();
        // For sector accuracy and double-sector charts, the caption uses numberOfGamesForDisplay.
        // For all others it uses the bar count, one bar per game.
        if (CommonCostants.validateSectorGameStatGraphBest(game)|CommonCostants.validateDSectorGameStatGraphBest(game)
                |CommonCostants.validateDSectorGameStatPointsGraph(game)){setPlayerNameAndNumGames(numberOfGamesForDisplay);} else {
            setPlayerNameAndNumGames(syData.length);
        }
        boolean negativeYAxis = false;
        // Any negative value keeps the axes from being pinned at zero below.
        for (int i = 0; i < syData.length; i++) {
            float f = (float) syData[i];
            entries.add(new BarEntry(i, f));
            if(f<0){negativeYAxis = true;}
        }
        // The legend label depends on the chart kind: DDV index, percentage, hits for points
        // charts, or throws otherwise.
        if (game.equals("DDVStatGraph")) {
            description = getResources().getString(R.string.extended_stat_ddvindex);
        }else if (game.equals("CTStatBest_N")) {
            description =  getString(R.string.extended_stat_br_sectorsPerc);
        }else if (game.equals("BRStatPointsGraph") | game.equals("27StatPointsGraph") | CommonCostants.validateSectorGameStatPointsGraph(game) |
                CommonCostants.validateDSectorGameStatPointsGraph(game)){
            description = getResources().getString(R.string.extended_stat_ddv_hits);
        }else {description= getResources().getString(R.string.extended_stat_x01_totals_throwsnumb);}
        BarDataSet barDataSet = new BarDataSet(entries, description );
        ArrayList<IBarDataSet>  dataSets =new ArrayList<>();
        dataSets.add(barDataSet); // add the data sets
        BarData data = new BarData(dataSets); // create a data object with the data sets
        data.setValueTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_data));
        data.setBarWidth(0.9f); // set the width of each bar
        // DDV and CTStatBest_N values are shown with one decimal. All others are shown as
        // truncated integers.
        if (game.equals("DDVStatGraph")  | game.equals("CTStatBest_N")) { data.setValueFormatter(new DDVValueFormatter()); } else {data.setValueFormatter(new IntValueFormatter());}
        data.setValueTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_data));
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);
        // The x axis is hidden entirely, since the bar positions are only indices.
        xAxis.setEnabled(false);
        YAxis yAxisRight = barChart.getAxisRight();
        YAxis yAxisLeft = barChart.getAxisLeft();
        idForSaveView.setBackgroundColor(mColorBackGr);
        barDataSet.setColors(new int[]{mColorDataset});
        barDataSet.setValueTextColor(mColorPrimaryText);

        barChart.setBackgroundColor(mColorBackGr);
        xAxis.setTextColor(mColorPrimaryText);
        yAxisRight.setTextColor(mColorPrimaryText);
        yAxisLeft.setTextColor(mColorPrimaryText);
        barChart.getLegend().setTextColor(mColorPrimaryText);
        xAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        yAxisLeft.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        yAxisRight.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        // Both axes start at zero unless a negative value was found, in which case they scale to
        // the data.
        if(!negativeYAxis){yAxisRight.setAxisMinimum(0);yAxisLeft.setAxisMinimum(0);}
        else {yAxisRight.resetAxisMinimum();yAxisLeft.resetAxisMinimum();}
        barChart.setAutoScaleMinMaxEnabled(true);
        barChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        barChart.setNoDataText(String.valueOf(this.getResources().getText(R.string.no_data_to_display)));
        // Attaches the tap listener that reads dateHistLegs and fullDateHistLegs, so those arrays
        // must match syData in length.
        addDragListenerMarkerMaker(barChart);
        barChart.getDescription().setEnabled(true);
        barChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        // Today shows only the start date. Other periods show "start - end".
        if(pressedPeriod.equals("Today")){barChart.getDescription().setText(dateMinHistFormatted);}else{
            barChart.getDescription().setText(dateMinHistFormatted+" - "+dateMaxHistFormatted);}
        barChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        barChart.getDescription().setTextColor(getResources().getColor(R.color.GraphDescription));
        barChart.getDescription().setTypeface(Typeface.DEFAULT_BOLD);
        barChart.setTouchEnabled(true); // enable touch gestures
        barChart.setDrawBarShadow(false);
        barChart.setPinchZoom(true); // if disabled, scaling can be done on x- and y-axis separately
        barChart.setDrawGridBackground(false);
        // The data is set last, after all styling, and then animated in over 1000 ms.
        barChart.setData(data);
        barChart.animateY(1000);
    }

    /** buildDiagrammSectorPercent #44 */
    void buildDiagrammSectorPercent() {
        // Draws a fixed set of bars, 21 or 10 depending on the chart, each labelled with its
        // sector or round number. Touch is disabled.
        BarChart barChart = findViewById(R.id.barchart);
        ArrayList<BarEntry> entries = new ArrayList<>();
        setPlayerNameAndNumGames(numberOfGamesForDisplay);
        // Iterates over rows rather than over syData.length, so rows must not exceed the array set
        // by the getStat method.
        for (int i = 0; i < rows; i++) {
            float f = (float) syData[i];
            entries.add(new BarEntry(i, f));
        }
        if (game.equals("BRStatGraphBest") | game.equals("27StatGraphBest")) {description = getString(R.string.extended_stat_br_sectorsPerc);}
        if (CommonCostants.validateSectorGameStatGraphBest(game)|CommonCostants.validateDSectorGameStatGraphBest(game)) {description = getString(R.string.extended_stat_br_sectorsThrow);}
        if (game.equals("ScoresStatGraphBest")) {description = getString(R.string.extended_stat_br_averageThrow);}
        BarDataSet barDataSet = new BarDataSet(entries, description);
        // This colour is replaced further down by mColorDataset.
        barDataSet.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryLight)});
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet); // add the data sets
        BarData data = new BarData(dataSets); // create a data object with the data sets
        data.setValueTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_data));
        data.setBarWidth(0.9f); // set the width of each bar
        data.setValueFormatter(new IntValueFormatter());
        XAxis xAxis = barChart.getXAxis();
        xAxis.setCenterAxisLabels(false);
        // The position is set again to BOTTOM further down, and the later call wins.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        // The BR and 27 charts label their 21 bars 1 to 20 and B. Their fixed text sizes override
        // the dimension set above.
        if ((game.equals("BRStatGraphBest")) | (game.equals("27StatGraphBest"))) {
            xAxis.setLabelCount(21, false);
            String[] values = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "B",};
            barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(values));
            data.setValueTextSize(14f);
            xAxis.setTextSize(12f);
        }
        // The ten-round charts label bars 1 to 10 by index.
        if (CommonCostants.validateSectorGameStatGraphBest(game)|CommonCostants.validateDSectorGameStatGraphBest(game) |game.equals("ScoresStatGraphBest")) {
            xAxis.setLabelCount(10, false);
            String[] values = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
            barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(values));
        }
        YAxis yAxisRight = barChart.getAxisRight();
        YAxis yAxisLeft = barChart.getAxisLeft();
        idForSaveView.setBackgroundColor(mColorBackGr);
        barDataSet.setColors(new int[]{mColorDataset});
        barDataSet.setValueTextColor(mColorPrimaryText);
        barChart.setBackgroundColor(mColorBackGr);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(mColorPrimaryText);
        yAxisRight.setTextColor(mColorPrimaryText);
        yAxisLeft.setTextColor(mColorPrimaryText);
        barChart.getLegend().setTextColor(mColorPrimaryText);
        // Percentages and averages are never negative here, so both axes always start at zero.
        yAxisRight.setAxisMinimum(0);
        yAxisLeft.setAxisMinimum(0);
        barChart.setAutoScaleMinMaxEnabled(true);
        barChart.setNoDataText(String.valueOf(this.getResources().getText(R.string.no_data_to_display)));
        yAxisLeft.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        yAxisRight.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        barChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        barChart.getDescription().setEnabled(true);
        barChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        // Today appends the localized percentage label to the start date. Other periods show the
        // date range only.
        if (pressedPeriod.equals("Today")) {barChart.getDescription().setText(dateMinHistFormatted+"; "+ getResources().getString(R.string.extended_stat_br_sectorsPerc));}else {
            barChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        barChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        barChart.getDescription().setTextColor(getResources().getColor(R.color.GraphDescription));
        barChart.getDescription().setTypeface(Typeface.DEFAULT_BOLD);
        // With touch off, bars cannot be tapped, and no value listener is attached in this
        // builder.
        barChart.setTouchEnabled(false); // disable touch gestures
        barChart.setDrawBarShadow(false);
        barChart.setPinchZoom(false); // if disabled, scaling can be done on x- and y-axis separately
        barChart.setDrawGridBackground(false);
        barChart.setData(data);
        barChart.animateY(1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the share icon menu. The Up arrow is enabled in onCreate.
        getMenuInflater().inflate(R.menu.menu_share_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow behaves like Back. The share item starts the delayed capture.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
        if (id == R.id.action_share) {
            shareImageNew();
            return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Waits 600 ms on the main thread and then captures idForSaveView. The chart animates in over
     * 1000 ms, so a tap right after drawing can capture bars still growing.
     */
    private void shareImageNew() {
        int delay=600;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Captures the view at its current laid-out size.
                    Bitmap bitmap = getBitmapFromView(idForSaveView);
                    Uri uri = getmageToShare(bitmap);
                    if (uri == null) {return;}
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/png");
                    // The chooser lists apps that accept a PNG stream through the FileProvider
                    // URI.
                    startActivity(Intent.createChooser(intent, "Share Via"));
                }
            }
                    ,
                    delay
            );
        }
        private Uri getmageToShare(Bitmap bitmap) {
            // An images folder is created in internal cache, but the PNG itself is written to the
            // external cache directory.
            File imageFolder = new File(getCacheDir(), "images");
            Uri uri = null;
            try {
                imageFolder.mkdirs();
                // The file name joins the game title, currentDate and the chart title. currentDate
                // may by then hold the last Data value read by the session counting.
                File file = new File(getExternalCacheDir(), gameForPng + "_" + currentDate.replace("/", "-") + "_" + bitmapString + ".png");
                FileOutputStream stream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                 // The authority must match a FileProvider declared in the manifest, whose paths
                 // cover the external cache. Otherwise getUriForFile throws.
                 uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);
            } catch (Exception e) {
                // Any failure shows the exception message and returns a null URI to the caller.
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return uri;
        }

    /**
     * Draws the view onto a bitmap of the given size, with the background drawable first and white
     * when the view has none.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {bgDrawable.draw(canvas);
        } else {canvas.drawColor(Color.WHITE);}
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Uses the view's current width and height. Bitmap.createBitmap throws for a view that has not
     * been laid out yet and still has size zero.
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
        // The view draws over its own background, so the PNG matches what is on screen.
        view.draw(canvas);
        return returnedBitmap;
    }

    // highlight the button of the selected period #45
    void buttonsOn() {
        // Maps pressedPeriod to the button to highlight. A value matching none leaves every button
        // in the normal colour.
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

    /**
     * Resets all six period buttons to the normal text colour.
     */
    void buttonsOff() {
        btnsOff();
    }

    /** readNumPickNumbers #46 */
    void readNumPickNumbers() {
        sharedpreferences = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Defaults of 40 and 60 apply when nothing is saved, giving a check-training GameType of
        // "40-60".
        initialValueFrom = sharedpreferences.getInt(SavedNumberFrom, 40); // read preference
        initialValueTo = sharedpreferences.getInt(SavedNumberTo, 60); // read preference
    }

    /** getThrowsNumbCT #47 */
    void getThrowsNumbCT(String date1, String date2) {
        // Groups the matching rows into legs of consecutive rows sharing a Data value, and records
        // one count per leg as a bar.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String[] whereArg = {GameType, plName, plName, "-", "-", "0", "-",date1,date2}; // where to query
        ArrayList<Integer> listOfResults = new ArrayList<>();
        throwsNumb = 0;
        legsNumb = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, "Player1Points = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND NumClickOk != ? AND Player1Scores != ? AND Data BETWEEN ? AND ?", whereArg, null, null, null);
            boolean aBoolean = false;
            boolean aBoolean1 = false;
            // The first row's Data starts the first leg.
            if (cursor.moveToFirst()) {
                date1 = cursor.getString(cursor.getColumnIndex(Data));
            }
            if (cursor.moveToFirst()) {
                int curLeg = 0;
                do {
                    // check whether this is the last row, then step back
                    aBoolean1 = cursor.moveToNext();
                    // Moving back from past the last row returns the cursor to that last row, so
                    // this peek leaves the position unchanged.
                    cursor.moveToPrevious();
                    throwsNumb++;
                    // A row continues the current leg when it has the same Data and a following
                    // row exists.
                    aBoolean = date1.equals(cursor.getString(cursor.getColumnIndex(Data))) & aBoolean1;
                    // For example, Data A, B, B gives bars 1 and 2: leg A closes when B appears,
                    // and the last row closes leg B with its count raised to 2.
                    if (!aBoolean) {
                        legsNumb++;
                        date1 = cursor.getString(cursor.getColumnIndex(Data));
                        if (!aBoolean1) {
                            curLeg++;
                        }
                        listOfResults.add(curLeg);
                        curLeg = 1;
                    } else {
                        curLeg++;
                    }
                } while (cursor.moveToNext());
            }  else{cursor.close();}
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        // Both arrays are sized by legsNumb, the number of closed legs.
        sxData = new double[legsNumb];
        syData = new double[legsNumb];
        for (int i = 0; i < listOfResults.size(); i++) {
            sxData[i] = i;
            syData[i] = listOfResults.get(i);}
    }

    /**
     * Sums loseStep and points over the player's matching rows and produces one overall accuracy
     * value.
     */
    void getThrowsNumbBestCTOLD(String date1, String date2) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String[] whereArg = {plName,plName, "-", "-", "0", "-",date1,date2}; // where to query
        ArrayList<Double> listOfResults = new ArrayList<>();
        throwsNumb = 0;
        legsNumb = 0;
        Cursor cursor = null;
        double loseStepSum = 0;
        double pointsSum = 0;
        try {
            cursor = db.query(table, null, "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND NumClickOk != ? AND Player1Scores != ? AND Data BETWEEN ? AND ?", whereArg, null, null, null);
            boolean aBoolean1 = false;
            if (cursor.moveToFirst()) {
                date1 = cursor.getString(cursor.getColumnIndex(Data));
            }
            if (cursor.moveToFirst()) {
                int loseStep = 0;
                int points = 0;
                do {
                    boolean aBooleanNum = cursor.getInt(cursor.getColumnIndex("numPlayers")) == 2;
                    String plOfName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    String plOfName2 = " ";
                    if (aBooleanNum) {
                        plOfName2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    }
                    if (plOfName.equals(plName))  {
                        aBoolean1 = cursor.moveToNext();
                        cursor.moveToPrevious();
                        throwsNumb++;
                        loseStep = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                        if (cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("1")) {
                            points = cursor.getInt(cursor.getColumnIndex("Player" + 1 + "Scores"));
                        }
                    } else if (plOfName2.equals(plName)) {
                        aBoolean1 = cursor.moveToNext();
                        cursor.moveToPrevious();
                        throwsNumb++;
                        loseStep = cursor.getInt(cursor.getColumnIndex("loseStepPl2"));
                        if (cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("1")) {
                            points =cursor.getInt(cursor.getColumnIndex("Player" + 2 + "Scores"));}
                    }
                    // A new Data value or the last row closes a leg and adds that row's points.
                    // The other rows only add their loseStep.
                    if (!date1.equals(cursor.getString(cursor.getColumnIndex(Data))) | !aBoolean1) {
                        legsNumb++;
                        date1 = cursor.getString(cursor.getColumnIndex(Data));
                        if (!aBoolean1) {
                            loseStepSum += loseStep;
                        }
                        pointsSum += points;
                    } else {
                        loseStepSum += loseStep;
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        // A single percentage goes into the list. For example, pointsSum 3 over loseStepSum 12
        // gives 25.0, and a zero sum gives 0.0.
        listOfResults.add(loseStepSum != 0 ? Math.abs(pointsSum * 100 / loseStepSum) : 0.0);
        sxData = new double[legsNumb];
        syData = new double[legsNumb];
        for (int i = 0; i < listOfResults.size(); i++) {
            sxData[i] = i;
            syData[i] = listOfResults.get(i);
        }
    }

    /**
     * BuildArrayTask #48
     * loads the chart data in the background and draws the chart
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the UI thread before the background step and opens the progress dialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar should show when the background task starts
            progressDialog.show(getSupportFragmentManager(), "tag");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // All database reads for the chart run here, off the UI thread. Nothing in this call
            // touches a view.
            buildView();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // These ids are drawn as one bar per session.
            if (game.equals("BRStatGraph") | game.equals("CRStatGraph") |CommonCostants.validateSectorGameStatGraph(game) |CommonCostants.validateDSectorGameStatGraph(game) |game.equals("ScoresStatGraph")
                    |game.equals("27StatGraph")|game.equals("DDVStatGraph")|game.equals("BRStatPointsGraph")|
                    CommonCostants.validateSectorGameStatPointsGraph(game)|CommonCostants.validateDSectorGameStatPointsGraph(game)
            | game.equals("27StatPointsGraph")|game.equals("CTStat_D")|game.equals("CTStatBest_N"))
            {
                buildDiagramm();
            }
            // These ids are drawn as fixed sector or round bars with percentage or average values.
            if (game.equals("BRStatGraphBest") |CommonCostants.validateSectorGameStatGraphBest(game) |CommonCostants.validateDSectorGameStatGraphBest(game)
                    |game.equals("ScoresStatGraphBest") |game.equals("27StatGraphBest"))
                {buildDiagrammSectorPercent();}
            // The dialog is closed only after the chart has been built.
            progressDialog.cancel();
        }
    }

    /**
     * Shows each bar value cast to int, which truncates toward zero. 66.7 shows as 66 and -2.5 as
     * -2.
     */
    public class IntValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSet, ViewPortHandler viewPortHandler) {
            int hits = (int) value;
            return String.valueOf(hits);
        }
    }

    public class DDVValueFormatter implements IValueFormatter {
        /**
         * Pattern with grouping and exactly one decimal, using the default locale's symbols. In an
         * English locale 1234.56 becomes 1,234.6.
         */
        private DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Formats the float value directly. The entry, data set index and viewport arguments
            // are ignored.
            return mFormat.format(value);
        }
    }
}
