/*
 * Shows one player's x01 statistics on a line chart inside an activity whose layout depends on the
 * game string read at startup. onCreate picks one of three layouts from that string, looks up the
 * views, loads colors, and wires the checkboxes and six buttons. It then calls the btn3 handler,
 * or clears the chart if no player name is set. The six buttons share one highlight scheme: a
 * single button carries the selected text color at a time. tableIsEmpty, the slider bounds and
 * normalizeOn are fields shared between the totals-layout toggle, the range slider helper and the
 * drawing code.
 */
package com.bramevan.Statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;
import com.bramevan.x01.DelayedProgressDialog;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.bramevan.Common.StartActivity;
import java.util.TimeZone;
import android.util.Log;
import androidx.annotation.NonNull;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.bramevan.Common.Constants;
import com.bramevan.Common.DateUtils;
import java.text.ParseException;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.text.DecimalFormat;
import java.util.List;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import java.math.BigDecimal;
import java.math.RoundingMode;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import android.os.AsyncTask;

/**
 * Nearly all state sits in package-private fields that the lifecycle code, button handlers and
 * chart helpers read and write directly. Every view reference is null until onCreate has set a
 * layout and looked the views up.
 */
public class Stat_x01_Line extends AppCompatActivity {
    /**
     * SharedPreferences keys for the checkbox states. The first ten end in _x01 and the rest do
     * not, so renaming any key loses values already saved under the old one.
     */
    final String Saved_checkBoxS1 = "Saved_checkBoxS1_x01";
    final String Saved_checkBoxS2 = "Saved_checkBoxS2_x01";
    final String Saved_checkBoxS3 = "Saved_checkBoxS3_x01";
    final String Saved_checkBoxS4 = "Saved_checkBoxS4_x01";
    final String Saved_checkBoxS5 = "Saved_checkBoxS5_x01";
    final String Saved_checkBoxS6 = "Saved_checkBoxS6_x01";
    final String Saved_checkBoxS7 = "Saved_checkBoxS7_x01";
    final String Saved_checkBoxS8 = "Saved_checkBoxS8_x01";
    final String Saved_checkBoxS9 = "Saved_checkBoxS9_x01";
    final String Saved_checkBoxS10 = "Saved_checkBoxS10_x01";
    final String Saved_checkBoxS11 = "Saved_checkBoxS11";
    final String Saved_checkBoxS12 = "Saved_checkBoxS12";
    final String Saved_checkBoxS13 = "Saved_checkBoxS13";
    final String Saved_checkBoxS14 = "Saved_checkBoxS14";
    final String Saved_checkBoxS15 = "Saved_checkBoxS15";
    final String Saved_checkBoxS16 = "Saved_checkBoxS16";
    final String Saved_checkBoxS17 = "Saved_checkBoxS17";
    final String Saved_checkBoxS18 = "Saved_checkBoxS18";
    final String Saved_checkBoxS19 = "Saved_checkBoxS19";
    final String Saved_checkBoxS20 = "Saved_checkBoxS20";
    final String Saved_checkBoxS25 = "Saved_checkBoxS25";
    final String Saved_checkBoxS20p = "Saved_checkBoxS20p";
    final String Saved_checkBoxS20m = "Saved_checkBoxS20m";
    final String Saved_checkBoxS40 = "Saved_checkBoxS40";
    final String Saved_checkBoxS1A = "Saved_checkBoxS1A";
    final String Saved_checkBoxS4A = "Saved_checkBoxS4A";
    SharedPreferences sharedpreferences;
    private SharedPreferences sharedPreferences;
    SharedPreferences mSettings;
    /**
     * Starts true, so until something sets it to false the per-leg toggle only stores its flag,
     * and isTableIsEmpty hides the range slider.
     */
    boolean tableIsEmpty = true;
    LinearLayout sliderRangeLayout;
    String dateMinHistFormatted, dateMaxHistFormatted;
    /**
     * Current slider bounds. The per-leg toggle passes them straight to the totals redraw, so they
     * need real values before tableIsEmpty becomes false.
     */
    int dateMaxHistNewSlider, dateMinHistNewSlider;
    int numberGamesInLeg = 0;
    SwitchCompat per1LegOn;
    public final static String APP_PREFERENCES_THEME = "Theme";
    private static final String TAG = "myLogs";
    /**
     * Set in this file only by the per1LegOn switch, which exists only in the totals layout; the
     * totals drawing call reads it afterwards.
     */
    boolean normalizeOn = false;
    boolean tableExists = true;
    static double Average1;
    String dateForHistLegs, dateForHistidArray;
    String[] DateArrayDate;
    String[] dateHistLegs, fullDateHistLegs;
    Integer[] idNumber;
    int idNumberInt;
    String AveragePl1_str;
    String Average9Pl1_str;
    private Context context;
    String dateMinHist, dateMaxHist;
    String gameForPng;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String MyPREF = "MyPref";
    String bitmapString = "bitmapString";
    String pressedPeriod = "Today";
    private static final String LOG_TAG = "LOG_TAG";
    public static final String DATE_INPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_OUTPUT_FORMAT = "d MMM yyyy";
    int m_date;
    Long startDate, endDate;

    LinearLayout sv;
    CheckBox checkBoxS1,
            checkBoxS2,
            checkBoxS3,
            checkBoxS4,
            checkBoxS5,
            checkBoxS6,
            checkBoxS7,
            checkBoxS8,
            checkBoxS9,
            checkBoxS10,
            checkBoxS11,
            checkBoxS12,
            checkBoxS13,
            checkBoxS14,
            checkBoxS15,
            checkBoxS16,
            checkBoxS17,
            checkBoxS18,
            checkBoxS19,
            checkBoxS20,
            checkBoxS25,
            checkBoxS20p,
            checkBoxS20m,
            checkBoxS40;
    int
            checkBoxS1_int,
            checkBoxS2_int,
            checkBoxS3_int,
            checkBoxS4_int,
            checkBoxS5_int,
            checkBoxS6_int,
            checkBoxS7_int,
            checkBoxS8_int,
            checkBoxS9_int,
            checkBoxS10_int,
            checkBoxS11_int,
            checkBoxS12_int,
            checkBoxS13_int,
            checkBoxS14_int,
            checkBoxS15_int,
            checkBoxS16_int,
            checkBoxS17_int,
            checkBoxS18_int,
            checkBoxS19_int,
            checkBoxS20_int,
            checkBoxS25_int,
            checkBoxS20p_int,
            checkBoxS20m_int,
            checkBoxS40_int,
            checkBoxS1A_int,
            checkBoxS4A_int;
    String whereClause, table, tableBR;
    String[] whereArgs;
    private String GameType;
    LinearLayout idForSaveView;
    String game, plName, deltable;
    String[] idArray, histidArray, numGamesArray, idArrayDate, numGamesArrayDate;
    Integer[] numLegsInEachGameArray;
    TextView textViewAverage, textViewAverage9, tvPlayerName;
    TextView btn1, btn2, btn3, btn4, btn5, btn6;
    int mColorAccentDart;
    int mColorPrimary, mColorAccent, mColorPrimary2, mColorAccent2;
    int mColorPrimaryLight, mColorPrimaryDark, mColorFilter;
    int mColorPrimaryText, mColorSecondaryText, mColorBackGr, mColorDataset, mColorDataset2;
    int mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5;
    int mColorDatasetGR6, mColorDatasetGR7, mColorDatasetGR8, mColorDatasetGR9;
    int mColorDatasetGR10, mColorDatasetGR11, mColorDatasetGR12, mColorDatasetGR13, mColorDatasetGR14;
    int mColorDatasetGR15, mColorDatasetGR16, mColorDatasetGR17, mColorDatasetGR18, mColorDatasetGR19;
    int mColorDataset20;
    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d3_x01, mDiallog_d2_x01_buy, mDialog_choose_theme;
    MyDBHelper myDBHelper;
    String textToAlertHelp, textToAlertTop;
    String dateMinHistFromBase = "0";
    String dateMaxHistFromBase = "1000000000000000000000000";
    Drawable mSelector_x01;
    double[] sxData;
    double[] syData;
    double[] sxData2,
            sxData3,
            sxData4,
            sxData5,
            sxData6,
            sxData7,
            sxData8,
            sxData9,
            sxData10,
            sxData11,
            sxData12,
            sxData13,
            sxData14,
            sxData15,
            sxData16,
            sxData17,
            sxData18,
            sxData19,
            sxData20,
            sxData25;
    double[] syData2,
            syData3,
            syData4,
            syData5,
            syData6,
            syData7,
            syData8,
            syData9,
            syData10,
            syData11,
            syData12,
            syData13,
            syData14,
            syData15,
            syData16,
            syData17,
            syData18,
            syData19,
            syData20,
            syData25;
    int NumGame = 0;
    int k = 0;
    int k2 = 0;
    /**
     * Formatted once, when the activity object is constructed, in the default locale's date style.
     * It does not change while the instance lives.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    int k_date = 0;
    int k2_date = 0;
    int i = 0;
    int numLegs = 0;
    int numGames = 0;
    int minID, maxID, minIdInitial;
    ArrayList<String> idArrayList = new ArrayList<>();
    ArrayList<String> histidArrayList = new ArrayList<>();
    ArrayList<String> numGamesArrayList = new ArrayList<>();
    ArrayList<String> numLegsArrayList = new ArrayList<>();
    /**
     * Copied from MyDBHelper.dbVer at construction; being an int copy, later changes to that
     * static are not seen here.
     */
    int dbVer = MyDBHelper.dbVer;
    /**
     * A single dialog instance, reused for the whole life of this activity.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();
    int m;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readGameType();
        readGame();
        // The game string selects the layout, so it must be non-null and one of the five values
        // tested below. Every later findViewById relies on some layout having been set. The
        // non-short-circuit | evaluates both equals calls, which has no side effects here.
        if (game.equals("x01StatAverages") | game.equals("x01StatAveragesGames")) {
            setContentView(R.layout.stat_activity_graph_br_line_x01_5_exp);
            checkBoxS1 = findViewById(R.id.checkBoxS1);
            checkBoxS4 = findViewById(R.id.checkBoxS4);
            textViewAverage = findViewById(R.id.avgValue);
            textViewAverage9 = findViewById(R.id.avgValue9);
        }
        if (game.equals("x01StatCheckoutsGames") | game.equals("x01StatWinGames")) {
            setContentView(R.layout.stat_activity_graph_br_line_x01_3_exp);
        }
        if (game.equals("x01StatTotalsGames")) {
            setContentView(R.layout.stat_activity_graph_br_line_x01_2_exp_nrmlz);
            per1LegOn = findViewById(R.id.per1LegOn);
            // The listener is attached only in the totals layout, because per1LegOn exists only
            // there.
            per1LegOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The toggle is enabled
                        normalizeOn = true;
                    } else {
                        // The toggle is disabled
                        normalizeOn = false;
                    }
                    // The chart is redrawn immediately only when data is loaded, using the stored
                    // slider bounds. Otherwise the new normalizeOn value just waits for the next
                    // draw.
                    if (tableIsEmpty == false) {
                        drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                    }
                }
            });
        }


        // These lookups run for every layout. An id missing from the chosen layout gives null, so
        // code that touches layout-specific views must check game first.
        tvPlayerName = findViewById(R.id.tvPlayerName);

        //>FIND_VIEWS
        idForSaveView = findViewById(R.id.idForSaveView);
        sv = findViewById(R.id.idForSaveView);
        sliderRangeLayout = findViewById(R.id.sliderRangeLayout);
        checkBoxS1 = findViewById(R.id.checkBoxS1);
        checkBoxS2 = findViewById(R.id.checkBoxS2);
        checkBoxS3 = findViewById(R.id.checkBoxS3);
        checkBoxS4 = findViewById(R.id.checkBoxS4);
        checkBoxS5 = findViewById(R.id.checkBoxS5);
        checkBoxS6 = findViewById(R.id.checkBoxS6);
        checkBoxS7 = findViewById(R.id.checkBoxS7);
        checkBoxS8 = findViewById(R.id.checkBoxS8);
        checkBoxS9 = findViewById(R.id.checkBoxS9);
        checkBoxS10 = findViewById(R.id.checkBoxS10);
        checkBoxS11 = findViewById(R.id.checkBoxS11);
        checkBoxS12 = findViewById(R.id.checkBoxS12);
        checkBoxS13 = findViewById(R.id.checkBoxS13);
        checkBoxS14 = findViewById(R.id.checkBoxS14);
        checkBoxS15 = findViewById(R.id.checkBoxS15);
        checkBoxS16 = findViewById(R.id.checkBoxS16);
        checkBoxS17 = findViewById(R.id.checkBoxS17);
        checkBoxS18 = findViewById(R.id.checkBoxS18);
        checkBoxS19 = findViewById(R.id.checkBoxS19);
        checkBoxS20 = findViewById(R.id.checkBoxS20);
        checkBoxS25 = findViewById(R.id.checkBoxS25);
        checkBoxS20p = findViewById(R.id.checkBoxS20p);
        checkBoxS20m = findViewById(R.id.checkBoxS20m);
        checkBoxS40 = findViewById(R.id.checkBoxS40);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);


        //Запрет выключение экрана
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //>SET_BUTTON_BACK
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //>SETTINGS
        setColors();

        //>PROCEED_BUTTONS
        read_CheckBox_State();
        // By this point the color fields are filled, so handlers that call btnsOff or clearChart
        // get real colors instead of 0.
        checkBoxListener();
        // Each listener forwards to its onClickN with a null view. The same handlers can therefore
        // be called directly, as the startup branch below does with onClick3.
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

        // With a player name present, the screen opens on the btn3 selection. Without one, it
        // shows a toast and an empty chart labelled with plName alone.
        if (validatePlName()) {//Если имя указано, то
            onClick3(null);
        } else {//Если имя не указано
            Toast.makeText(getApplicationContext(), getText(R.string.no_player_in_base), Toast.LENGTH_SHORT).show();
            clearChart();
        }

    }

    /**
     * Builds the header as plName, ". ", a label, ": " and the count. Three game types use the
     * all-games label and two use the legs-number label. For any other game value the text is left
     * unchanged. With numGames 12 and an averages game, the text ends in ": 12" after the legs
     * label.
     */
    void setPlayerNameAndNumGames(int numGames) {
        if (game.equals("x01StatAveragesGames") |
                game.equals("x01StatCheckoutsGames") |
                game.equals("x01StatTotalsGames")
        ) {
            tvPlayerName.setText(plName + ". " + getResources().getString(R.string.games_all) + ": " + numGames);
        }
        if (game.equals("x01StatAverages") |
                game.equals("x01StatWinGames")
        ) {
            tvPlayerName.setText(plName + ". " + getResources().getString(R.string.extended_stat_x01_totals_legsnumb) + ": " + numGames);
        }

    }

    /**
     * Loads every color field from resources once, and must run before any button highlight or
     * clearChart call. mColorSecondaryText marks the selected button and mColorPrimaryText the
     * rest. Several pairs deliberately share a resource, such as primary and primary2.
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

    //>SET_COLOR_TO_BTNS
    void btn1On() {
        // Every btnNOn resets all six buttons first and then recolors one, so exactly one button
        // shows the selected color no matter which was selected before.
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
     * Returns all six buttons to the unselected text color. The order does not matter because each
     * call touches a different view.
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
     * Used when there is nothing to plot. It hides the range slider, undoes zoom, drag and offsets
     * before dropping the data, and shows the no-data text in the theme text color. The header is
     * set to plName without a count, since no total is available.
     */
    void clearChart() {
        sliderRangeLayout.setVisibility(View.GONE);
        LineChart chart = findViewById(R.id.linechart);
        chart.fitScreen(); // Must reset all Zoom and Drag, highlighted values and layout offsets to original values.
        chart.clear();
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.setNoDataTextColor(mColorPrimaryText);
        chart.invalidate();
        tvPlayerName.setText(plName);
    }

    /**
     * Only undoes zoom and drag. Unlike clearChart, it keeps the data and the slider as they are.
     */
    void fitChart() {
        LineChart chart = findViewById(R.id.linechart);
        chart.fitScreen();
    }

    /**
     * Formats an epoch-millisecond value with a new SimpleDateFormat on each call, so no formatter
     * instance is shared between calls. The long is boxed because DateFormat.format(Object)
     * accepts a Number as a millisecond time.
     */
    public String getCurrentTimeStamp(long dateSTR) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(Long.valueOf(dateSTR));
    }

    /**
     * Besides answering, this switches the range slider. If tableIsEmpty is true, it hides the
     * slider and returns false; otherwise it shows the slider and returns true. A true result
     * therefore means rows are present.
     */
    boolean isTableIsEmpty() {
        if (tableIsEmpty == true) {
            sliderRangeLayout.setVisibility(View.GONE);
            return false;
        } else {
            sliderRangeLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /*
     * Shows a player's x01 statistics as a chart for a chosen time window. Each period button computes
     * lower and upper date strings and first tests them against the bounds of the stored history. Then
     * foundPlayerNameInPeriodDate queries the table for the player's rows, setting tableIsEmpty and
     * the minID/maxID range. After that the chart is drawn or cleared and buttonsOn runs. The shared
     * fields carry state from a click handler into the query and drawing steps, so the query always
     * runs before drawDiagramm. Every period except Today requires StartActivity.iGotMoney; without it
     * a purchase dialog appears instead.
     */


    /**
     * Checks whether plName appears in any row of the current period, using Stat "-", Hist "1" and
     * a Data value between dateMinHist and dateMaxHist. It sets tableIsEmpty from the result.
     * Outside win-games mode it also scans the rows with Hist "-" to find the player's first and
     * last id.
     */
    void foundPlayerNameInPeriodDate() {

        int recArr;
        // A new helper and database handle are created on each call, with the version taken from
        // dbVer.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // In win-games mode a row counts only if the player's matching ArrNum column holds
        // something other than "-". In the other mode, appearing in either name column is enough.
        if (game.equals("x01StatWinGames")) {

            Cursor cursor=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            // The arguments fill the five placeholders in order: game type, Stat, Hist, then the
            // period's start and end strings.
            whereArgs = new String[] {GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                recArr = 0;
                do {
                    if ((cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player1ArrNum")).equals("-"))
                            || (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player2ArrNum")).equals("-"))) {
                        recArr++;
                    }
                } while (cursor.moveToNext() & recArr == 0);
            } else {
                // With no rows in the period, the player is treated as absent.
                recArr = 0;
            }

        } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else {

            Cursor cursor=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                recArr = 0;
                do {
                    if ((cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))
                            || (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                        recArr++;
                    }
                } while (cursor.moveToNext() & recArr == 0);
            } else {
                recArr = 0;
            }
        } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            String tableName_RecordまnCloudDAT = table;
            Cursor cursor2=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            // This query matches Hist "-" instead of "1" and keeps the same period. It is used
            // only to locate the player's ids, not to decide emptiness.
            whereArgs = new String[]{GameType, "-", "-", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor2 = db.query(tableName_RecordまnCloudDAT, null, whereClause, whereArgs, null, null, null);

                // All rows are walked here, unlike the first loop. recordcount makes only the
                // first match set minID, while every match overwrites maxID. For example, matches
                // with ids 5, 8 and 12 give minID 5 and maxID 12.
                if (cursor2.moveToFirst()) {
                    int recordcount = 0;
                    do {
                        if (cursor2.getString(cursor2.getColumnIndex("Pl1Name")).equals(plName)) {
                            if (++recordcount == 1) {
                            minID = cursor2.getInt(cursor2.getColumnIndex("id"));
                            minIdInitial = cursor2.getInt(cursor2.getColumnIndex("id"));
                            }
                            maxID = cursor2.getInt(cursor2.getColumnIndex("id"));
                        } else if (cursor2.getString(cursor2.getColumnIndex("Pl2Name")).equals(plName)) {
                            if (++recordcount == 1) {
                                minID = cursor2.getInt(cursor2.getColumnIndex("id"));
                                minIdInitial = cursor2.getInt(cursor2.getColumnIndex("id"));
                            }
                            maxID = cursor2.getInt(cursor2.getColumnIndex("id"));
                        }
                    } while (cursor2.moveToNext());
                }
            } finally {
                if (cursor2 != null) {
                    cursor2.close();
                }
            }
        }

        db.close();

        // Only the Hist "1" count decides emptiness; the id range found above does not change this
        // flag.
        if (recArr != 0) {
            tableIsEmpty = false;
        } else {
            tableIsEmpty = true;
        }
    }

    /**
     * Does the same player lookup as foundPlayerNameInPeriodDate, but over the whole table. The
     * Data BETWEEN filter is dropped, so only three arguments are bound.
     */
    void foundPlayerNameInAllDate() {
        int recArr;
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        if (game.equals("x01StatWinGames")) {

            Cursor cursor=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1"};

            // The clause string is passed literally here, and it is identical to the text assigned
            // to whereClause above.
            cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL", whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                recArr = 0;
                do {
                    if ((cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player1ArrNum")).equals("-"))
                            || (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player2ArrNum")).equals("-"))) {
                        recArr++;
                    }
                } while (cursor.moveToNext() & recArr == 0);
            } else {
                recArr = 0;
            }
        } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else {

            Cursor cursor=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1"};

            cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL", whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                recArr = 0;
                do {
                    if ((cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))
                            || (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                        recArr++;
                    }
                } while (cursor.moveToNext() & recArr == 0);
            } else {
                recArr = 0;
            }
        } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            String tableName_RecordまnCloudDAT = table;

            Cursor cursor2=null;
            try{
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-"};
            cursor2 = db.query(tableName_RecordまnCloudDAT, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL", whereArgs, null, null, null);

                if (cursor2.moveToFirst()) {
                    int recordcount = 0;
                    do {
                        // Same id-range scan as in the period version, over every Hist "-" row of
                        // this game type.
                        if (cursor2.getString(cursor2.getColumnIndex("Pl1Name")).equals(plName)) {
                            if (++recordcount == 1) {
                            minID = cursor2.getInt(cursor2.getColumnIndex("id"));
                            minIdInitial = cursor2.getInt(cursor2.getColumnIndex("id"));
                            }
                            maxID = cursor2.getInt(cursor2.getColumnIndex("id"));
                        } else if (cursor2.getString(cursor2.getColumnIndex("Pl2Name")).equals(plName)) {
                            if (++recordcount == 1) {
                                minID = cursor2.getInt(cursor2.getColumnIndex("id"));
                            }
                            maxID = cursor2.getInt(cursor2.getColumnIndex("id"));
                        }
                    } while (cursor2.moveToNext());
                }
            } finally {
                if (cursor2 != null) {
                    cursor2.close();
                }
            }
        }
        // tableIsEmpty is false only if at least one Hist "1" row contained the player.
        if (recArr != 0) {
            tableIsEmpty = false;
        } else {
            tableIsEmpty = true;
        }
    }


    /**
     * A fresh task object is created and started for every redraw.
     */
    void drawDiagramm(){
        BuildArrayTask myTask = new BuildArrayTask();
        myTask.execute();
    }

    /**
     * Lets the user pick a custom date range. The dialog appears at once, but all filtering and
     * drawing wait until the positive button delivers the selection.
     */
    public void onClick1(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month";
            MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
            builder.setTitleText(getText(R.string.select_date));
            builder.setTheme(R.style.CalendarTheme);
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).clear();
            MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
            picker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
            // The listener runs later, on confirmation. The period fields are therefore set inside
            // it, not after show returns.
            picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
                @Override
                public void onPositiveButtonClick(Pair<Long, Long> selection) {
                    startDate = selection.first;
                    endDate = selection.second;
                    String dateFrom = getCurrentTimeStamp(startDate);
                    String dateTo = getCurrentTimeStamp(endDate + 24L * 60 * 60 * 1000 - 1);

                    // the selected period lies completely outside the stored history
                    if (dateTo.compareTo(dateMinHistFromBase) < 0 | dateFrom.compareTo(dateMaxHistFromBase) > 0) {
                        tableIsEmpty = true;
                    } else {
                        tableIsEmpty = false;
                        // dateMaxHist and dateMinHist are updated only when the range overlaps the
                        // history. Otherwise they keep their previous values.
                        dateMaxHist = dateTo;
                        dateMinHist = dateFrom;
                    }
                    if (!tableIsEmpty) {
                        foundPlayerNameInPeriodDate();
                        formatDateForDisplay();
                    }
                    // The flag is read again because foundPlayerNameInPeriodDate can turn it true
                    // when the player has no rows in an overlapping period.
                    if (!tableIsEmpty) {
                        drawDiagramm();
                    } else {
                        clearChart();
                    }
                    buttonsOn();
                }
            });
        } else {
            AlertActionBuy();
        }
    }

    /**
     * Week view: the window runs from midnight seven days back to the current moment. For example,
     * a click at 15:30 on a Wednesday gives a lower bound of the previous Wednesday at 00:00:00.
     */
    public void onClick2(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Week";
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormat.format(calendar.getTime());
            // The day is stepped back before the time fields are zeroed, so the lower bound always
            // falls at the start of a day.
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormat.format(calendar.getTime());
            // If the window lies wholly outside the stored history, the lookup is skipped.
            // tableIsEmpty alone then decides that the chart is cleared.
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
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
     * Today view, the only period not gated by iGotMoney. The window runs from today's midnight to
     * now, so tableIsEmpty depends on today's rows alone.
     */
    public void onClick3(View v) {
        fitChart();
        pressedPeriod = "Today";
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        Calendar calendar = Calendar.getInstance();
        dateMaxHist = dateFormat.format(calendar.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        dateMinHist = dateFormat.format(calendar.getTime());
        if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
            tableIsEmpty = true;
        } else {
            foundPlayerNameInPeriodDate();
            formatDateForDisplay();
        }
        if (!tableIsEmpty) {
            drawDiagramm();
        } else {
            clearChart();
        }
        buttonsOn();
    }

    /**
     * One-month view. Calendar.add clamps the day to the target month's length: going back from
     * the 31st into a 30-day month lands on the 30th before the time is zeroed.
     */
    public void onClick4(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month1";
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormat.format(calendar.getTime());
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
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
     * Six-month view, built the same way with Calendar.MONTH moved back by six.
     */
    public void onClick5(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month6";
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormat.format(calendar.getTime());
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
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
     * Applies the same six-month window and pressedPeriod "Month6" as onClick5.
     */
    public void onClick6_Back(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month6";
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormat.format(calendar.getTime());
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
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
     * All-time view: the window is set to the full stored bounds. The overlap test can only
     * succeed if the stored maximum sorts before the stored minimum. Otherwise the player lookup
     * alone decides whether anything is drawn.
     */
    public void onClick6(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "All";
            dateMaxHist = dateMaxHistFromBase;
            dateMinHist = dateMinHistFromBase;
            if (dateMaxHist.compareTo(dateMinHist) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                drawDiagramm();
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    ///************** Alert буть VIP ****************////
    void AlertActionBuy0() {

        // Builds a dialog that reports the function as unavailable and offers an email to the
        // addresses in the mail_addresses resource array.
        LayoutInflater li;
        AlertDialog.Builder adb;

        li = getLayoutInflater();
        adb = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

        View dialogView = li.inflate(R.layout.dialog_d0_x01, null);
        adb.setView(dialogView);
        // Because the dialog cannot be cancelled, back presses and outside touches are ignored.
        // Only the close image or the button closes it.
        adb.setCancelable(false);
        final AlertDialog alert = adb.create();
        alert.show();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dialog is made 90% of the screen width. On a 1080-pixel-wide screen, 1080 * 9 / 10
        // gives 972 pixels.
        int dialogWidth = (int) (displayMetrics.widthPixels);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current window attributes are copied first so only the width changes. This must
        // happen after show, once the dialog's window exists.
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = dialogWidth * 9 / 10;
        alert.getWindow().setAttributes(lp);

        ImageView close = (ImageView) alert.findViewById(R.id.image_d3);
        Button btn_1 = (Button) alert.findViewById(R.id.btn_d3_3);

        TextView headerText = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView bodyText = (TextView) alert.findViewById(R.id.text_d3_pldart);
        headerText.setText(getResources().getText(R.string.not_available));
        bodyText.setText(getResources().getText(R.string.pay_function));
        btn_1.setText(getResources().getText(R.string.go_to_purchase));

        btn_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                composeEmail(getResources().getStringArray(R.array.mail_addresses),
                        getResources().getString(R.string.mail_subject),
                        getResources().getString(R.string.mail_message));

                alert.dismiss();
                // After the email intent is sent, this statistics screen is finished as well as
                // the dialog.
                finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    ///************** Alert буть VIP ****************////
    void AlertActionBuy() {

        // Shows the same dialog as AlertActionBuy0. Here the button opens StartActivity with the
        // extra "buy_key" set to "buy_OK", then finishes this screen.
        LayoutInflater li;
        AlertDialog.Builder adb;

        li = getLayoutInflater();
        adb = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

        View dialogView = li.inflate(R.layout.dialog_d0_x01, null);
        adb.setView(dialogView);
        adb.setCancelable(false);
        final AlertDialog alert = adb.create();

        alert.show();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dialogWidth = (int) (displayMetrics.widthPixels);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = dialogWidth * 9 / 10;
        alert.getWindow().setAttributes(lp);

        ImageView close = (ImageView) alert.findViewById(R.id.image_d3);
        Button btn_1 = (Button) alert.findViewById(R.id.btn_d3_3);

        TextView headerText = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView bodyText = (TextView) alert.findViewById(R.id.text_d3_pldart);
        headerText.setText(getResources().getText(R.string.not_available));
        bodyText.setText(getResources().getText(R.string.pay_function));
        btn_1.setText(getResources().getText(R.string.go_to_purchase));


        btn_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The extra goes to StartActivity, which receives the purchase request.
                Intent intent = new Intent(Stat_x01_Line.this, StartActivity.class);
                intent.putExtra("buy_key", "buy_OK");
                startActivity( intent );

                alert.dismiss();
                finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image dismisses only the dialog and leaves the current statistics on
                // screen.
                alert.dismiss();
            }
        });

    }

    /**
     * Opens an email draft with the given recipients, subject and body. The mailto: data with
     * ACTION_SENDTO limits handlers to email apps. startActivity throws ActivityNotFoundException
     * if no such app is installed.
     */
    private void composeEmail(String[] addresses, String subject, String meessage) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, meessage);
        startActivity(intent);
    }

    /*
     * Charts x01 statistics over a chosen range of records and lets the user narrow that range with a
     * two-thumb slider. When a thumb is released, the slider's index bounds are stored in
     * dateMinHistNewSlider and dateMaxHistNewSlider, the chart matching the `game` string is redrawn
     * and, for average modes, the two average text views are updated. validatePlName checks plName
     * against the player names stored in `table` for the current GameType. The checkbox listeners
     * redraw the chart with the stored bounds or start a BuildArrayTask. idArray, histidArray,
     * idNumber, syData, syData2, game, table, dbVer and plName are all read here, so they must be
     * filled before materialSliderListener or checkBoxListener is called.
     */

    /**
     * All state lives in package-private fields shared between the slider callbacks, the checkbox
     * callbacks and the draw and average methods they call.
     */



    /**
     * maxGameSet is the number of entries, and the slider indexes them from 0 to maxGameSet-1. For
     * example, maxGameSet 10 gives a range of 0 to 9 with the thumbs at 0 and 9, and the stored
     * bounds 0 and 10 then cover all ten entries.
     */
    void materialSliderListener(Integer maxGameSet) {

        // Slider Verlauf
        int maxGameSet2 = maxGameSet;
        // Index of the last entry, used both as the slider's upper end and as the upper thumb's
        // start position.
        int maxGameSet3 = maxGameSet2-1;

        // A range slider needs at least two entries, so with an empty table or one entry the
        // slider is hidden and both bounds are reset to 0.
        if ((tableIsEmpty == true) | (maxGameSet2 <= 1)) {
            sliderRangeLayout.setVisibility(View.GONE);
            dateMinHistNewSlider = 0;
            dateMaxHistNewSlider = 0;

        } else {
            //Show Material Slider
            RangeSlider slider = findViewById(R.id.sliderRange);
            sliderRangeLayout.setVisibility(View.VISIBLE);

            // Integer steps keep every thumb position a valid array index for the label formatter.
            slider.setValueFrom(0);
            slider.setValueTo(maxGameSet3);
            slider.setStepSize(1);
            slider.setValues(0f,(float) maxGameSet3);

            // Sets the initial bounds to cover every entry, so checkbox redraws before any slider
            // touch show the full range.
            dateMinHistNewSlider = 0;
            dateMaxHistNewSlider = maxGameSet3+1;


            // Labels are built from the entry under the thumb each time a value is displayed.
            slider.setLabelFormatter(new LabelFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (pressedPeriod.equals("Today")) {
                        String dateHist = String.valueOf(idArray[(int) (value)]);
                        // Characters 11 to 15 are the HH:mm part when the entry is in "yyyy-MM-dd
                        // HH:mm:ss" form.
                        String dateHist2 = dateHist.substring(11,16);
                        return dateHist2;
                    } else {
                        String dateHist = String.valueOf(histidArray[(int) (value)]);
                        return dateHist;
                    }
                }
            });

            // All the work happens on release rather than on every value change, so dragging does
            // not redraw the chart or query averages repeatedly.
            slider.clearOnSliderTouchListeners();
            slider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull RangeSlider slider) {

                }

                @Override
                public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                    float minVal = slider.getValues().get(0);
                    float maxVal = slider.getValues().get(1);

                    // Adding 1 makes the upper bound exclusive, matching the initial
                    // maxGameSet3+1.
                    dateMinHistNewSlider =  (int) minVal;
                    dateMaxHistNewSlider =  (int) maxVal + 1;

                    //Workaround testen
                    if (dateMaxHistNewSlider == 0){
                        dateMaxHistNewSlider =  1;
                    }

                    // The upper label uses dateMaxHistNewSlider-1 because the stored bound is one
                    // past the last selected entry.
                    dateMinHistFormatted = histidArray[dateMinHistNewSlider];
                    dateMaxHistFormatted = histidArray[dateMaxHistNewSlider-1];

                    // idNumber is read only in the two average modes, because only they use minID
                    // and maxID.
                    if (game.equals("x01StatAveragesGames") | (game.equals("x01StatAverages"))) {
                        minID = idNumber[dateMinHistNewSlider];
                        maxID = idNumber[dateMaxHistNewSlider];
                    }

                    if (game.equals("x01StatAveragesGames")) {
                        drawDiagrammSectorLineGames(dateMinHistNewSlider, dateMaxHistNewSlider);
                        Log.i("myLogs","----------------------------------------------------------------" + "dateMaxHistNewSlider = " + dateMaxHistNewSlider );

                        // Equal ids mean the selected range maps to a single id. The average is
                        // then taken by index over syData and syData2 through
                        // Constants.averageCalc; otherwise calcAverage works from the id pair.
                        if (minID == maxID) {
                            textViewAverage.setText(String.valueOf(Constants.averageCalc(syData, dateMinHistNewSlider, dateMaxHistNewSlider)));
                            textViewAverage9.setText(String.valueOf(Constants.averageCalc(syData2, dateMinHistNewSlider, dateMaxHistNewSlider)));
                        } else {
                            calcAverage(minID, maxID);
                        }
                    }

                    // Follows the same average rules as the games mode, but redraws the legs
                    // chart.
                    if (game.equals("x01StatAverages")) {
                        drawDiagrammSectorLineLegs(dateMinHistNewSlider, dateMaxHistNewSlider);
                        if (minID == maxID) {
                            textViewAverage.setText(String.valueOf(Constants.averageCalc(syData, dateMinHistNewSlider, dateMaxHistNewSlider)));
                            textViewAverage9.setText(String.valueOf(Constants.averageCalc(syData2, dateMinHistNewSlider, dateMaxHistNewSlider)));
                        } else {
                            calcAverage(minID, maxID);
                        }
                    }

                    // Checkout, win and totals modes redraw only; the average text views keep
                    // their previous values.
                    if (game.equals("x01StatCheckoutsGames")) {
                        drawDiagrammSectorLineDoublesGames(dateMinHistNewSlider, dateMaxHistNewSlider);
                    }

                    if (game.equals("x01StatWinGames")) {
                        drawDiagrammSectorLineWinLegs(dateMinHistNewSlider, dateMaxHistNewSlider);
                    }

                    if (game.equals("x01StatTotalsGames")) {
                        drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                    }
                }

            });

            // Value changes during a drag are intentionally ignored; the chart and averages are
            // updated only in onStopTrackingTouch.
            slider.addOnChangeListener(new RangeSlider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {

                }
            });
        }
    }

    /**
     * Converts the two raw bounds from "yyyy-MM-dd HH:mm:ss" to "d MMM yyyy". Each conversion has
     * its own try block, so a ParseException on one leaves that formatted field unchanged while
     * the other is still converted.
     */
    void formatDateForDisplay() {
        //Formatting Date and Time for display
        String input = dateMinHist;
        try {
            dateMinHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        input = dateMaxHist;
        try {
            dateMaxHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the database with dbVer and reads every row with the current GameType, Stat "-", Hist
     * "1" and no Pair. It counts the rows whose Pl1Name or Pl2Name equals plName and returns true
     * if any matched, or if plName is "pl1" or "pl2".
     */
    private boolean validatePlName(){

        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(this.getApplicationContext(), dbVer);
        db = myDBHelper.getWritableDatabase();

        String plName1 = "pl1";
        String plName2 = "pl2";

        int countNamePlayer1 = 0;
        int countNamePlayer2 = 0;

        //Werte für WHERE und SELECT Operation in der DB
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pair IS NULL";
        // Replaces the shared whereClause and whereArgs fields before the query runs.
        whereArgs = new String[]{GameType, "-","1"};

        // Befüllen des Cursor mit der Anfrage
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        try {

            // Bestimme Wieviele Namen entweder bei Pl1 oder Pl2 gleich sind
            if (cursor.moveToFirst()) {
                do {
                    // A row whose Pl1Name matches is counted only for player one; Pl2Name is
                    // checked only when player one does not match.
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        countNamePlayer1++;
                    } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        countNamePlayer2++;
                    }
                } while (cursor.moveToNext());
            }

        } finally {
            // Closing in finally releases the cursor even if reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // The database is closed only after the cursor, since the cursor reads through the open
        // database.
        db.close();

        boolean nameValid = false;
        // For example, zero matching rows with plName "pl2" still returns true through the later
        // check.
        if ((countNamePlayer1 != 0 | countNamePlayer2 != 0)) {
            nameValid = true;
        }if (plName.equals(plName1)){
            nameValid = true;
        }if (plName.equals(plName2)){
            nameValid = true;
        }

        return nameValid;
    }

    /**
     * Every listener first refreshes checkbox state and then, unless the table is empty, reuses
     * the current slider bounds so the chart keeps the selected range. S1 and S4 choose the totals
     * or legs chart by `game`; S2, S3, S5, S6, S20p, S20m and S40 always redraw totals; S7 to S20
     * and S25 start a new BuildArrayTask instead.
     */
    void checkBoxListener() {

        // Each Checkbox returned a draw method to update on keystroke
            checkBoxS1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // init_CheckBoxState runs before drawing so that the redraw sees the box's new
                    // checked state.
                    init_CheckBoxState();
                    if (tableIsEmpty == false) {
                        // Only the totals mode uses the totals chart here; every other `game`
                        // value falls back to the legs chart.
                        if (game.equals("x01StatTotalsGames")){
                            drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                        } else {
                            drawDiagrammSectorLineLegs(dateMinHistNewSlider, dateMaxHistNewSlider);
                        }
                    }
                }
            });

        checkBoxS2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Redraws totals whatever the current `game` value is.
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    if (game.equals("x01StatTotalsGames")){
                        drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                    } else {
                        drawDiagrammSectorLineLegs(dateMinHistNewSlider, dateMaxHistNewSlider);
                    }
                }
            }
        });

        checkBoxS5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    // A fresh BuildArrayTask is created on each change, because an executed task
                    // instance cannot be executed again.
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS20.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS25.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS20p.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    // Redraws totals with the bounds last stored by the slider, or with the
                    // initial full range if the slider has not been touched.
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS20m.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });

        checkBoxS40.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Behaves the same as S20p and S20m: refresh state, then redraw totals when data
                // exists.
                init_CheckBoxState();
                if (tableIsEmpty == false) {
                    drawDiagrammSectorLineTotals(dateMinHistNewSlider, dateMaxHistNewSlider);
                }
            }
        });
    }

    /*
     * Holds the state behind the x01 statistics line chart and the code that loads and saves it.
     * readGame reads the chosen statistic mode and player name from the myGame table, picks a title
     * and the x01_table data table, and then calls readDate to fetch the first and last Data values
     * for the saved game type. Each checkbox's state is copied into a 1/0 int field and stored in the
     * MyPref preferences, with separate keys for the two averages modes. Tapping a chart point shows a
     * toast built from histidArray and idArray at the tapped index. readGameType must run before
     * readGame, and readGame before any checkbox method, because those methods read GameType and game.
     */



	/**
	 * Installs a selection listener on the chart that shows a short toast for the tapped point;
	 * nothing happens when the selection is cleared.
	 */
	private void addDragListenerMarkerMaker(LineChart mChart) {

		//Highlight drag listener
		mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {

				// Rounds the highlight x to an array index, so 2.6 becomes 3; points must be
				// plotted at x = 0, 1, 2… matching the array positions, or the lookup goes out of
				// bounds.
				int formatX = Math.round(h.getX());
				// The non-short-circuit | evaluates both equals calls, so game must not be null;
				// every branch builds the same "number. time" text.
				if ((game.equals("x01StatAverages")) | (game.equals("x01StatWinGames"))) {

					if (game.equals("x01StatAverages")) {
						// characters 11..16 of the stored date hold the time (HH:mm)
						final String histNumb = histidArray[formatX];
						// substring(11, 16) takes the five characters at indexes 11 to 15; a
						// shorter string throws StringIndexOutOfBoundsException.
						final String histDate = idArray[formatX].substring(11, 16);
						Toast.makeText(getApplicationContext(), histNumb + ". " + histDate, Toast.LENGTH_SHORT)
								.show();

					} else {
						final String totalNumb = histidArray[formatX];
						final String totalHistValue = idArray[formatX].substring(11, 16);
						Toast.makeText(getApplicationContext(), totalNumb + ". " + totalHistValue, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					final String totalNumb = histidArray[formatX];
					final String totalHistValue = idArray[formatX].substring(11, 16);
					Toast.makeText(getApplicationContext(), totalNumb + ". " + totalHistValue, Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onNothingSelected() {

			}
		});
	}


	/**
	 * Loads the mode and player name, sets the title and table, and then calls readDate; dbVer
	 * must be set before this call.
	 */
	void readGame() {
		myDBHelper = new MyDBHelper(this.getApplicationContext(), dbVer);
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		// Null arguments select every row and column; only the first row is read, so game stays
		// unchanged when myGame is empty.
		Cursor cursor = db.query("myGame", null,null,null, null,null,null);
		if (cursor.moveToFirst()) {
			game = cursor.getString(cursor.getColumnIndex("Game"));
			plName = cursor.getString(cursor.getColumnIndex("Game2"));
		}
		cursor.close();
		db.close();

		// The mode strings are distinct, so at most one of these independent checks assigns the
		// title.
		if (game.equals("x01StatAverages")) bitmapString = getResources().getString(R.string.extended_stat_x01_avg_legs);
		if (game.equals("x01StatAveragesGames")) bitmapString = getResources().getString(R.string.extended_stat_x01_avg_games);
		if (game.equals("x01StatCheckoutsGames")) bitmapString = getResources().getString(R.string.extended_stat_x01_checkouts);
		if (game.equals("x01StatWinGames")) bitmapString = getResources().getString(R.string.extended_stat_x01_win_legs);
		if (game.equals("x01StatTotalsGames")) bitmapString = getResources().getString(R.string.extended_stat_x01_totals_games);

		setTitle(bitmapString);
		// Only these five modes set table and gameForPng; readDate below is called in every case
		// and uses table.
		if (game.equals("x01StatAverages") |
				game.equals("x01StatAveragesGames") |
				game.equals("x01StatCheckoutsGames") |
				game.equals("x01StatWinGames") |
				game.equals("x01StatTotalsGames")
		) {
			table = "x01_table"; gameForPng = getResources().getString(R.string.app_name_x01);
		}
		// readDate also needs GameType, so readGameType must already have run.
		readDate();
		}
	/**
	 * Reads the first and last Data values of the rows whose GameType matches, and sets
	 * tableIsEmpty.
	 */
	void readDate() {
		myDBHelper = new MyDBHelper(this.getApplicationContext(), dbVer);
		SQLiteDatabase db = myDBHelper.getWritableDatabase();
		whereClause = "GameType = ?";
		// The ? placeholder is bound to GameType, so the value is passed as an argument and not
		// joined into the SQL text.
		whereArgs = new String[]{GameType};
		Cursor cursor = null;
		try {
			cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
			if (cursor.moveToFirst()) {
				tableIsEmpty = false;
				dateMinHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
				// With a single matching row, moveToLast stays on it, so both dates are equal.
				cursor.moveToLast();
				dateMaxHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
			} else {
				tableIsEmpty = true;
				cursor.close();
			}
		} finally {
			// The finally block closes the cursor even when the query or getString throws.
			if (cursor != null) cursor.close();
		}
		db.close();
		}

	void readGameType() {
		sharedPreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// Falls back to "501" when no game type has been saved.
		GameType = sharedPreferences.getString("SavedGameType", "501");
	}


	/**
	 * Copies the on-screen checkbox states into the int fields; it must run before
	 * save_CheckBox_State, which writes only those ints. In the averages modes only checkBoxS1 and
	 * checkBoxS4 are read.
	 */
	void init_CheckBoxState() {
		if ((game.equals("x01StatAverages")) | (game.equals("x01StatAveragesGames"))) {
			if (checkBoxS1.isChecked()) checkBoxS1A_int = 1; else checkBoxS1A_int	= 0;
			if (checkBoxS4.isChecked()) checkBoxS4A_int = 1; else checkBoxS4A_int	= 0;
		} else {
			if (checkBoxS1.isChecked()) checkBoxS1_int = 1; else checkBoxS1_int	= 0;
			if (checkBoxS2.isChecked()) checkBoxS2_int = 1; else checkBoxS2_int	= 0;
			if (checkBoxS3.isChecked()) checkBoxS3_int = 1; else checkBoxS3_int	= 0;
			if (checkBoxS4.isChecked()) checkBoxS4_int = 1; else checkBoxS4_int	= 0;
			if (checkBoxS5.isChecked()) checkBoxS5_int = 1; else checkBoxS5_int	= 0;
			if (checkBoxS6.isChecked()) checkBoxS6_int = 1; else checkBoxS6_int	= 0;
			if (checkBoxS7.isChecked()) checkBoxS7_int = 1; else checkBoxS7_int	= 0;
			if (checkBoxS8.isChecked()) checkBoxS8_int = 1; else checkBoxS8_int	= 0;
			if (checkBoxS9.isChecked()) checkBoxS9_int = 1; else checkBoxS9_int	= 0;
			if (checkBoxS10.isChecked()) checkBoxS10_int = 1; else checkBoxS10_int	= 0;
			if (checkBoxS11.isChecked()) checkBoxS11_int = 1; else checkBoxS11_int	= 0;
			if (checkBoxS12.isChecked()) checkBoxS12_int = 1; else checkBoxS12_int	= 0;
			if (checkBoxS13.isChecked()) checkBoxS13_int = 1; else checkBoxS13_int	= 0;
			if (checkBoxS14.isChecked()) checkBoxS14_int = 1; else checkBoxS14_int	= 0;
			if (checkBoxS15.isChecked()) checkBoxS15_int = 1; else checkBoxS15_int	= 0;
			if (checkBoxS16.isChecked()) checkBoxS16_int = 1; else checkBoxS16_int	= 0;
			if (checkBoxS17.isChecked()) checkBoxS17_int = 1; else checkBoxS17_int	= 0;
			if (checkBoxS18.isChecked()) checkBoxS18_int = 1; else checkBoxS18_int	= 0;
			if (checkBoxS19.isChecked()) checkBoxS19_int = 1; else checkBoxS19_int	= 0;
			if (checkBoxS20.isChecked()) checkBoxS20_int = 1; else checkBoxS20_int	= 0;
			if (checkBoxS25.isChecked()) checkBoxS25_int = 1; else checkBoxS25_int	= 0;
			if (checkBoxS20p.isChecked()) checkBoxS20p_int = 1; else checkBoxS20p_int	= 0;
			if (checkBoxS20m.isChecked()) checkBoxS20m_int = 1; else checkBoxS20m_int	= 0;
			if (checkBoxS40.isChecked()) checkBoxS40_int = 1; else checkBoxS40_int	= 0;
		}
	}


	/**
	 * Writes the int fields to MyPref under mode-specific keys; apply() stores them in the
	 * background without blocking the caller.
	 */
	void save_CheckBox_State(){

			sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			if ((game.equals("x01StatAverages")) | (game.equals("x01StatAveragesGames"))) {

				editor.putInt("Saved_checkBoxS1A", checkBoxS1A_int );
				editor.putInt("Saved_checkBoxS4A", checkBoxS4A_int );

			} else {
				// Only S1 to S10 carry the _x01 suffix; S11 onward and the S25/S20p/S20m/S40 keys
				// do not, so the key names must match those in read_CheckBox_State exactly.
				editor.putInt("Saved_checkBoxS1_x01", checkBoxS1_int );
				editor.putInt("Saved_checkBoxS2_x01", checkBoxS2_int );
				editor.putInt("Saved_checkBoxS3_x01", checkBoxS3_int );
				editor.putInt("Saved_checkBoxS4_x01", checkBoxS4_int );
				editor.putInt("Saved_checkBoxS5_x01", checkBoxS5_int );
				editor.putInt("Saved_checkBoxS6_x01", checkBoxS6_int );
				editor.putInt("Saved_checkBoxS7_x01", checkBoxS7_int );
				editor.putInt("Saved_checkBoxS8_x01", checkBoxS8_int );
				editor.putInt("Saved_checkBoxS9_x01", checkBoxS9_int );
				editor.putInt("Saved_checkBoxS10_x01", checkBoxS10_int );

				editor.putInt("Saved_checkBoxS11", checkBoxS11_int );
				editor.putInt("Saved_checkBoxS12", checkBoxS12_int );
				editor.putInt("Saved_checkBoxS13", checkBoxS13_int );
				editor.putInt("Saved_checkBoxS14", checkBoxS14_int );
				editor.putInt("Saved_checkBoxS15", checkBoxS15_int );
				editor.putInt("Saved_checkBoxS16", checkBoxS16_int );
				editor.putInt("Saved_checkBoxS17", checkBoxS17_int );
				editor.putInt("Saved_checkBoxS18", checkBoxS18_int );
				editor.putInt("Saved_checkBoxS19", checkBoxS19_int );
				editor.putInt("Saved_checkBoxS20", checkBoxS20_int );

				editor.putInt("Saved_checkBoxS25", checkBoxS25_int );
				editor.putInt("Saved_checkBoxS20p", checkBoxS20p_int );
				editor.putInt("Saved_checkBoxS20m", checkBoxS20m_int );
				editor.putInt("Saved_checkBoxS40", checkBoxS40_int );

			}
			editor.apply();

	}


	/**
	 * Restores the ints from MyPref and sets each checkbox from them; the checkbox views must
	 * already be assigned.
	 */
	void read_CheckBox_State(){
		sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);

		if ((game.equals("x01StatAverages")) | (game.equals("x01StatAveragesGames"))) {
			// The default of 1 makes every box start checked when nothing has been saved yet.
			checkBoxS1A_int = sharedpreferences.getInt("Saved_checkBoxS1A", 1);
			checkBoxS4A_int = sharedpreferences.getInt("Saved_checkBoxS4A", 1);

			// Only the value 1 checks the box; any other stored value, such as 0, unchecks it.
			if (checkBoxS1A_int == 1) checkBoxS1.setChecked(true);
			else checkBoxS1.setChecked(false);
			if (checkBoxS4A_int == 1) checkBoxS4.setChecked(true);
			else checkBoxS4.setChecked(false);

		} else {
			// Same keys as save_CheckBox_State writes in its non-averages branch, each defaulting
			// to checked.
			checkBoxS1_int = sharedpreferences.getInt("Saved_checkBoxS1_x01", 1);
			checkBoxS2_int = sharedpreferences.getInt("Saved_checkBoxS2_x01", 1);
			checkBoxS3_int = sharedpreferences.getInt("Saved_checkBoxS3_x01", 1);
			checkBoxS4_int = sharedpreferences.getInt("Saved_checkBoxS4_x01", 1);
			checkBoxS5_int = sharedpreferences.getInt("Saved_checkBoxS5_x01", 1);
			checkBoxS6_int = sharedpreferences.getInt("Saved_checkBoxS6_x01", 1);
			checkBoxS7_int = sharedpreferences.getInt("Saved_checkBoxS7_x01", 1);
			checkBoxS8_int = sharedpreferences.getInt("Saved_checkBoxS8_x01", 1);
			checkBoxS9_int = sharedpreferences.getInt("Saved_checkBoxS9_x01", 1);
			checkBoxS10_int = sharedpreferences.getInt("Saved_checkBoxS10_x01", 1);

			checkBoxS11_int = sharedpreferences.getInt("Saved_checkBoxS11", 1);
			checkBoxS12_int = sharedpreferences.getInt("Saved_checkBoxS12", 1);
			checkBoxS13_int = sharedpreferences.getInt("Saved_checkBoxS13", 1);
			checkBoxS14_int = sharedpreferences.getInt("Saved_checkBoxS14", 1);
			checkBoxS15_int = sharedpreferences.getInt("Saved_checkBoxS15", 1);
			checkBoxS16_int = sharedpreferences.getInt("Saved_checkBoxS16", 1);
			checkBoxS17_int = sharedpreferences.getInt("Saved_checkBoxS17", 1);
			checkBoxS18_int = sharedpreferences.getInt("Saved_checkBoxS18", 1);
			checkBoxS19_int = sharedpreferences.getInt("Saved_checkBoxS19", 1);
			checkBoxS20_int = sharedpreferences.getInt("Saved_checkBoxS20", 1);

			checkBoxS25_int = sharedpreferences.getInt("Saved_checkBoxS25", 1);
			checkBoxS20p_int = sharedpreferences.getInt("Saved_checkBoxS20p", 1);
			checkBoxS20m_int = sharedpreferences.getInt("Saved_checkBoxS20m", 1);
			checkBoxS40_int = sharedpreferences.getInt("Saved_checkBoxS40", 1);

			// Applies each restored int to its checkbox in the same way: 1 checks it, anything
			// else unchecks it.
			if (checkBoxS1_int == 1) checkBoxS1.setChecked(true);
			else checkBoxS1.setChecked(false);
			if (checkBoxS2_int == 1) checkBoxS2.setChecked(true);
			else checkBoxS2.setChecked(false);
			if (checkBoxS3_int == 1) checkBoxS3.setChecked(true);
			else checkBoxS3.setChecked(false);
			if (checkBoxS4_int == 1) checkBoxS4.setChecked(true);
			else checkBoxS4.setChecked(false);
			if (checkBoxS5_int == 1) checkBoxS5.setChecked(true);
			else checkBoxS5.setChecked(false);
			if (checkBoxS6_int == 1) checkBoxS6.setChecked(true);
			else checkBoxS6.setChecked(false);
			if (checkBoxS7_int == 1) checkBoxS7.setChecked(true);
			else checkBoxS7.setChecked(false);
			if (checkBoxS8_int == 1) checkBoxS8.setChecked(true);
			else checkBoxS8.setChecked(false);
			if (checkBoxS9_int == 1) checkBoxS9.setChecked(true);
			else checkBoxS9.setChecked(false);
			if (checkBoxS10_int == 1) checkBoxS10.setChecked(true);
			else checkBoxS10.setChecked(false);

			if (checkBoxS11_int == 1) checkBoxS11.setChecked(true);
			else checkBoxS11.setChecked(false);
			if (checkBoxS12_int == 1) checkBoxS12.setChecked(true);
			else checkBoxS12.setChecked(false);
			if (checkBoxS13_int == 1) checkBoxS13.setChecked(true);
			else checkBoxS13.setChecked(false);
			if (checkBoxS14_int == 1) checkBoxS14.setChecked(true);
			else checkBoxS14.setChecked(false);
			if (checkBoxS15_int == 1) checkBoxS15.setChecked(true);
			else checkBoxS15.setChecked(false);
			if (checkBoxS16_int == 1) checkBoxS16.setChecked(true);
			else checkBoxS16.setChecked(false);
			if (checkBoxS17_int == 1) checkBoxS17.setChecked(true);
			else checkBoxS17.setChecked(false);
			if (checkBoxS18_int == 1) checkBoxS18.setChecked(true);
			else checkBoxS18.setChecked(false);
			if (checkBoxS19_int == 1) checkBoxS19.setChecked(true);
			else checkBoxS19.setChecked(false);
			if (checkBoxS20_int == 1) checkBoxS20.setChecked(true);
			else checkBoxS20.setChecked(false);

			if (checkBoxS25_int == 1) checkBoxS25.setChecked(true);
			else checkBoxS25.setChecked(false);
			if (checkBoxS20p_int== 1) checkBoxS20p.setChecked(true);
			else checkBoxS20p.setChecked(false);
			if (checkBoxS20m_int== 1) checkBoxS20m.setChecked(true);
			else checkBoxS20m.setChecked(false);
			if (checkBoxS40_int== 1) checkBoxS40.setChecked(true);
			else checkBoxS40.setChecked(false);
		}
	}

    /*
     * Builds line charts on the layout's linechart view from statistics held in this activity's
     * fields. The x values come from sxData and the y values from syData (and syData2 for a second
     * series); these arrays, the colour ints, the date strings, pressedPeriod and the checkbox flags
     * must all be filled before any draw method runs. Each draw method takes the half-open index range
     * [min, max) and turns each index into an Entry. It then styles the data sets and axes, sets a
     * date description, hands the data to the chart and starts a redraw. Two inner formatters control
     * how point labels print: one with a single decimal place and one as whole numbers.
     */


    /**
     * Draws two average series for legs in the range [minLeg, maxLeg). If the checkbox flags
     * exclude both series, the chart gets a LineData with no data sets.
     */
    void drawDiagrammSectorLineLegs(Integer minLeg, Integer maxLeg) {
        LineChart mChart = (LineChart) findViewById(R.id.linechart);
        List<String> xEntrys = new ArrayList<>();
        List<Entry> S1Avg_yVals = new ArrayList<>();
        List<Entry> S4Avg_yVals = new ArrayList<>();

        // The count is taken before the maxLeg adjustment below, so the reported number reflects
        // the range the caller asked for.
        setPlayerNameAndNumGames(maxLeg - minLeg);

        // An upper bound of zero is raised to one, so the loop still reads index 0 when minLeg is
        // 0. For example, minLeg 0 and maxLeg 0 report 0 games but plot one point from sxData[0],
        // syData[0] and syData2[0].
        if (maxLeg == 0) maxLeg = 1;
        for (i = minLeg; i < maxLeg; i++) {
            xEntrys.add(String.valueOf(sxData[i]));
            // The float casts narrow the stored doubles. The chart library expects entries in
            // ascending x order, so sxData over the range should already be sorted.
            S1Avg_yVals.add(new Entry((float) sxData[i], (float) syData[i]));
            S4Avg_yVals.add(new Entry((float) sxData[i], (float) syData2[i]));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet mSet1Avg = new LineDataSet(S1Avg_yVals, getResources().getString(R.string.avg_On_menu));
        mSet1Avg.setCircleRadius(4);
        mSet1Avg.setLineWidth(3);
        mSet1Avg.setDrawCircleHole(true);
        mSet1Avg.setCircleColorHole(mColorBackGr);
        mSet1Avg.setDrawCircles(true);
        mSet1Avg.setCircleColor(mColorDataset);
        mSet1Avg.setColor(mColorDataset);
        mSet1Avg.setValueTextColor(mColorDataset);
        mSet1Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        // Labels each point with one decimal place.
        mSet1Avg.setValueFormatter(new MyValueFormatter());

        LineDataSet mSet4Avg = new LineDataSet(S4Avg_yVals, getString(R.string.extended_stat_x01_avg9_games));
        mSet4Avg.setCircleRadius(4);
        mSet4Avg.setLineWidth(3);
        mSet4Avg.setDrawCircleHole(true);
        mSet4Avg.setCircleColorHole(mColorBackGr);
        mSet4Avg.setDrawCircles(true);
        mSet4Avg.setCircleColor(mColorDataset2);
        mSet4Avg.setColor(mColorDataset2);
        mSet4Avg.setValueTextColor(mColorDataset2);
        mSet4Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        mSet4Avg.setValueFormatter(new MyValueFormatter());

        // Both data sets are always built, but only the flagged ones are attached; the unattached
        // ones are simply dropped.
        if (checkBoxS1A_int == 1) dataSets.add(mSet1Avg);
        if (checkBoxS4A_int == 1) dataSets.add(mSet4Avg);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Disabling the x axis hides its labels entirely, so the sxData values only position the
        // points and are never printed.
        xAxis.setEnabled(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);

        // The right axis keeps its labels but loses its grid and axis line, so the y values appear
        // on both sides while only the left axis draws grid lines.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(true);
        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        mChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        mChart.getDescription().setEnabled(true);
        // Right alignment lets the date text end at the description's anchor near the chart's
        // right edge.
        mChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            mChart.getDescription().setText(dateMinHistFormatted);
        } else {
            mChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        mChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        mChart.getDescription().setTextColor(mColorPrimaryText);

        // This colour replaces the white set earlier; only the last setBackgroundColor call takes
        // effect.
        mChart.setBackgroundColor(mColorBackGr);
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        yAxis.setTextColor(mColorPrimaryText);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getLegend().setTextColor(mColorPrimaryText);
        mChart.setBorderColor(mColorAccentDart);

        yAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        LineData data = new LineData(dataSets);
        // Styling set on the data sets before this call is carried into the chart with them.
        mChart.setData(data);
        // Animates the lines along x over 500 milliseconds.
        mChart.animateX(500);
        // Attaches the drag and marker behaviour once the new data is in place.
        addDragListenerMarkerMaker(mChart);
        mChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        // Requests a redraw so the chart shows the new data and styling.
        mChart.invalidate();
    }

    /**
     * Works the same way as the legs chart, but without raising a zero upper bound. An empty range
     * such as minGame 5, maxGame 5 produces data sets with no entries.
     */
    void drawDiagrammSectorLineGames(Integer minGame, Integer maxGame) {
        LineChart mChart = (LineChart) findViewById(R.id.linechart);

        // A negative difference is passed through unchanged when maxGame is below minGame; the
        // loop then adds no entries.
        setPlayerNameAndNumGames(maxGame - minGame);
        final List<String> xEntrys = new ArrayList<>();
        List<Entry> S1Avg_yVals = new ArrayList<>();
        List<Entry> S4Avg_yVals = new ArrayList<>();

        // Only the loop's exclusive upper bound is read, so with minGame 2 and maxGame 5 indices
        // 2, 3 and 4 are plotted.
        for (i = minGame; i < maxGame; i++) {
            xEntrys.add(String.valueOf(sxData[i]));
            S1Avg_yVals.add(new Entry((float) sxData[i], (float) syData[i]));
            S4Avg_yVals.add(new Entry((float) sxData[i], (float) syData2[i]));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet mSet1Avg = new LineDataSet(S1Avg_yVals, getString(R.string.avg_On_menu));
        mSet1Avg.setCircleRadius(4);
        mSet1Avg.setLineWidth(3);
        mSet1Avg.setDrawCircleHole(true);
        mSet1Avg.setCircleColorHole(mColorBackGr);
        mSet1Avg.setDrawCircles(true);
        mSet1Avg.setCircleColor(mColorDataset);
        mSet1Avg.setColor(mColorDataset);
        mSet1Avg.setValueTextColor(mColorDataset);
        mSet1Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        mSet1Avg.setValueFormatter(new MyValueFormatter());

        LineDataSet mSet4Avg = new LineDataSet(S4Avg_yVals, getString(R.string.extended_stat_x01_avg9_games));
        mSet4Avg.setCircleRadius(4);
        mSet4Avg.setLineWidth(3);
        mSet4Avg.setDrawCircleHole(true);
        mSet4Avg.setCircleColorHole(mColorBackGr);
        mSet4Avg.setDrawCircles(true);
        mSet4Avg.setCircleColor(mColorDataset2);
        mSet4Avg.setColor(mColorDataset2);
        mSet4Avg.setValueTextColor(mColorDataset2);
        mSet4Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        mSet4Avg.setValueFormatter(new MyValueFormatter());

        // The same flag rule as the legs chart decides which of the two series are drawn.
        if (checkBoxS1A_int == 1) dataSets.add(mSet1Avg);
        if (checkBoxS4A_int == 1) dataSets.add(mSet4Avg);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(true);

        mChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        mChart.getDescription().setEnabled(true);
        mChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            mChart.getDescription().setText(dateMinHistFormatted);
        } else {
            mChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        mChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        mChart.getDescription().setTextColor(mColorPrimaryText);

        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mChart.setBackgroundColor(mColorBackGr);
        mChart.getXAxis().setDrawAxisLine(false);
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        yAxis.setTextColor(mColorPrimaryText);
        mChart.getLegend().setTextColor(mColorPrimaryText);
        mChart.setBorderColor(mColorAccentDart);

        LineData data = new LineData(dataSets);
        mChart.setData(data);

        yAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        addDragListenerMarkerMaker(mChart);
        mChart.animateX(500);

        mChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        mChart.invalidate();
    }

    /**
     * Draws one checkout-percentage series from syData only. It is always added, whatever the
     * checkbox flags are, and syData2 is not read.
     */
    void drawDiagrammSectorLineDoublesGames(Integer minGames, Integer maxGames) {
        LineChart mChart = (LineChart) findViewById(R.id.linechart);

        setPlayerNameAndNumGames(maxGames - minGames);
        final List<String> xEntrys = new ArrayList<>();
        List<Entry> S1Avg_yVals = new ArrayList<>();

        for (i = minGames; i < maxGames; i++) {
            xEntrys.add(String.valueOf(sxData[i]));
            S1Avg_yVals.add(new Entry((float) sxData[i], (float) syData[i]));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        // The label is the checkout string followed by ", %", which marks the y values as
        // percentages.
        LineDataSet mSet1Avg = new LineDataSet(S1Avg_yVals, getString(R.string.checkout)+", %");
        mSet1Avg.setCircleRadius(4);
        mSet1Avg.setLineWidth(3);
        mSet1Avg.setDrawCircleHole(true);
        mSet1Avg.setCircleColorHole(mColorBackGr);
        mSet1Avg.setDrawCircles(true);
        mSet1Avg.setCircleColor(mColorDataset);
        mSet1Avg.setColor(mColorDataset);
        mSet1Avg.setValueTextColor(mColorDataset);
        // Percentages print as truncated whole numbers, so 66.9 is labelled "66".
        mSet1Avg.setValueFormatter(new IntValueFormatter1());
        mSet1Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        dataSets.add(mSet1Avg);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(true);

        mChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        mChart.getDescription().setEnabled(true);
        mChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            mChart.getDescription().setText(dateMinHistFormatted);
        } else {
            mChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        mChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        mChart.getDescription().setTextColor(mColorPrimaryText);

        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mChart.setBackgroundColor(mColorBackGr);
        mChart.getXAxis().setDrawAxisLine(false);
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        yAxis.setTextColor(mColorPrimaryText);
        mChart.getLegend().setTextColor(mColorPrimaryText);
        mChart.setBorderColor(mColorAccentDart);

        LineData data = new LineData(dataSets);
        // The axis text sizes are applied before setData here and after it in the other methods;
        // either order works because these are axis properties, not data.
        yAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        mChart.setData(data);
        addDragListenerMarkerMaker(mChart);
        mChart.animateX(500);

        mChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        mChart.invalidate();
    }

    /**
     * Draws one series of won legs from syData over [minGames, maxGames), always included and
     * labelled with integer values.
     */
    void drawDiagrammSectorLineWinLegs(Integer minGames, Integer maxGames) {
        LineChart mChart = (LineChart) findViewById(R.id.linechart);

        setPlayerNameAndNumGames(maxGames - minGames);
        final List<String> xEntrys = new ArrayList<>();
        List<Entry> S1Avg_yVals = new ArrayList<>();

        for (i = minGames; i < maxGames; i++) {
            xEntrys.add(String.valueOf(sxData[i]));
            S1Avg_yVals.add(new Entry((float) sxData[i], (float) syData[i]));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet mSet1Avg = new LineDataSet(S1Avg_yVals, getResources().getString(R.string.extended_stat_x01_win_legs));
        mSet1Avg.setCircleRadius(4);
        mSet1Avg.setLineWidth(3);
        mSet1Avg.setDrawCircleHole(true);
        mSet1Avg.setCircleColorHole(mColorBackGr);
        mSet1Avg.setDrawCircles(true);
        mSet1Avg.setCircleColor(mColorDataset);
        mSet1Avg.setColor(mColorDataset);
        mSet1Avg.setValueTextColor(mColorDataset);
        mSet1Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        // The legend text size is set here, while the series is still being built, instead of
        // among the chart settings as in the other methods; it still applies because the chart is
        // only drawn after invalidate.
        mChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        dataSets.add(mSet1Avg);

        // The formatter is set after the data set has been added to the list. This still works
        // because the list holds a reference to the same object, and it happens before setData.
        mSet1Avg.setValueFormatter(new IntValueFormatter1());

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(true);

        mChart.getDescription().setEnabled(true);
        mChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            mChart.getDescription().setText(dateMinHistFormatted);
        } else {
            mChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        mChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        mChart.getDescription().setTextColor(mColorPrimaryText);

        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mChart.setBackgroundColor(mColorBackGr);
        mChart.getXAxis().setDrawAxisLine(false);
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        yAxis.setTextColor(mColorPrimaryText);
        mChart.getLegend().setTextColor(mColorPrimaryText);
        mChart.setBorderColor(mColorAccentDart);

        LineData data = new LineData(dataSets);
        mChart.setData(data);
        yAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        addDragListenerMarkerMaker(mChart);
        mChart.animateX(500);

        mChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        mChart.invalidate();
    }

    /**
     * An inner class, so each instance is tied to this activity.
     */
    public class IntValueFormatter1 implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The cast truncates toward zero rather than rounding: 12.99 gives "12" and -0.7 gives
            // "0".
            return String.valueOf((int) value);
        }
    }

    /**
     * Formats point labels with grouping separators and exactly one decimal place.
     */
    public class MyValueFormatter implements IValueFormatter {
        private DecimalFormat mFormat;
        public MyValueFormatter() {
            // The pattern always prints at least one integer digit and one fraction digit.
            // DecimalFormat rounds half-even by default, so in an English locale 52.37 becomes
            // "52.4", 0.04 becomes "0.0" and 1234.5 becomes "1,234.5". Other locales change the
            // separators.
            mFormat = new DecimalFormat("###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The float is widened to double for formatting, so a value like 0.1f may carry tiny
            // binary error. The single decimal place hides that error in the label.
            return mFormat.format(value);
        }
    }

    /*
     * Builds a line chart of per-game scoring-band totals for one player, and counts that player's
     * legs and games from the history table. Per-game values sit in parallel arrays that the drawing
     * method reads by the same index: sxData holds the x position, syData to syData9 hold the nine
     * bands and numLegsInEachGameArray holds the leg counts. These arrays must be filled and long
     * enough before drawing runs. Fields drive the display: normalizeOn switches raw totals to per-leg
     * averages, the checkBox ints pick which bands are plotted, and pressedPeriod with the formatted
     * dates sets the description. countLegsAndGamesAndFormArrayOLD reads GameType, table, plName and
     * the date bounds, then leaves the counts and freshly sized, empty arrays for later filling.
     */

    /**
     * Activity that keeps its chart data and counters in mutable fields shared between its methods, so
     * call order matters: the counting method sizes the arrays before anything fills or draws them.
     */




    /**
     * Label formatter for normalized mode: two decimals with grouping, so 12.5 shows as 12.50 and
     * 1234.5 as 1,234.50, with separators taken from the default locale.
     */
    public class MyValueFormatter_2f implements IValueFormatter {
        private DecimalFormat mFormat;
        public MyValueFormatter_2f() {
            mFormat = new DecimalFormat("###,###,##0.00");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }



    /**
     * Plots games from index assignIDStart up to but not including assignIDEnd, one point per game
     * in each of nine band lines, then styles the chart and gives it the data. Example: start 2
     * and end 5 plot indices 2, 3 and 4, and pass 3 to setPlayerNameAndNumGames.
     */
    void drawDiagrammSectorLineTotals(Integer assignIDStart, Integer assignIDEnd) {

        LineChart chart = (LineChart) findViewById(R.id.linechart);
        setPlayerNameAndNumGames(assignIDEnd - assignIDStart);
        ArrayList<Entry> dataLine_20m = new ArrayList<>();
        ArrayList<Entry> dataLine_20p = new ArrayList<>();
        ArrayList<Entry> dataLine_40 = new ArrayList<>();
        ArrayList<Entry> dataLine_60 = new ArrayList<>();
        ArrayList<Entry> dataLine_80 = new ArrayList<>();
        ArrayList<Entry> dataLine_100 = new ArrayList<>();
        ArrayList<Entry> dataLine_140 = new ArrayList<>();
        ArrayList<Entry> dataLine_170 = new ArrayList<>();
        ArrayList<Entry> dataLine_180 = new ArrayList<>();

        // An end of 0 is raised to 1, so index 0 is still plotted when the start is 0; with a
        // start above 0 the loop then runs zero times.
        Integer numGamesShown = assignIDEnd;
        if (assignIDEnd == 0) numGamesShown = 1;

        ArrayList<String> labels1 = new ArrayList<String>();


        // Each game gives the same x value, sxData[i], to all nine lists, so every line shares the
        // same x positions.
        for (i = assignIDStart; i < numGamesShown; i++) {
            labels1.add(new String(String.valueOf(sxData[i])));

            // normalized values are averaged over the legs of each game
            if (normalizeOn){
                // A float divided by the unboxed Integer is float division, so a total of 7 over 3
                // legs plots about 2.33 rather than 2.
                dataLine_20m.add(new Entry((float) sxData[i], (float) syData7[i] / numLegsInEachGameArray[i]));
                dataLine_20p.add(new Entry((float) sxData[i], (float) syData8[i] / numLegsInEachGameArray[i]));
                dataLine_40.add(new Entry((float) sxData[i], (float) syData9[i] / numLegsInEachGameArray[i]));
                dataLine_60.add(new Entry((float) sxData[i], (float) syData[i] / numLegsInEachGameArray[i]));
                dataLine_80.add(new Entry((float) sxData[i], (float) syData2[i] / numLegsInEachGameArray[i]));
                dataLine_100.add(new Entry((float) sxData[i], (float) syData3[i] / numLegsInEachGameArray[i]));
                dataLine_140.add(new Entry((float) sxData[i], (float) syData4[i] / numLegsInEachGameArray[i]));
                dataLine_170.add(new Entry((float) sxData[i], (float) syData5[i] / numLegsInEachGameArray[i]));
                dataLine_180.add(new Entry((float) sxData[i], (float) syData6[i] / numLegsInEachGameArray[i]));

            } else {
                // Raw totals are plotted unchanged, one point per game.
                dataLine_20m.add(new Entry((float) sxData[i], (float) syData7[i]));
                dataLine_20p.add(new Entry((float) sxData[i], (float) syData8[i]));
                dataLine_40.add(new Entry((float) sxData[i], (float) syData9[i]));
                dataLine_60.add(new Entry((float) sxData[i], (float) syData[i]));
                dataLine_80.add(new Entry((float) sxData[i], (float) syData2[i]));
                dataLine_100.add(new Entry((float) sxData[i], (float) syData3[i]));
                dataLine_140.add(new Entry((float) sxData[i], (float) syData4[i]));
                dataLine_170.add(new Entry((float) sxData[i], (float) syData5[i]));
                dataLine_180.add(new Entry((float) sxData[i], (float) syData6[i]));
            }

        }
        String[] xData1 = new String[labels1.size()];
        for (int i = 0; i < labels1.size(); i++) {
            xData1[i] = labels1.get(i).toString();

        }

        // Only datasets added to this list reach the chart; all nine below are built and styled,
        // then picked by their checkbox flags further down.
        List<ILineDataSet> sets = new ArrayList<>();
        // Every band line gets the same styling: radius-4 circles with holes in the background
        // color, width-3 lines, and one band color for line, circle and value text.
        LineDataSet d_20m = new LineDataSet(dataLine_20m, "20-");
        d_20m.setCircleRadius((float) 4.0);
        d_20m.setLineWidth((float) 3.);
        d_20m.setDrawCircleHole(true);
        d_20m.setCircleColorHole(mColorBackGr);
        d_20m.setDrawCircles(true);
        d_20m.setCircleColor(mColorDatasetGR7);
        d_20m.setColor(mColorDatasetGR7);
        d_20m.setValueTextColor(mColorDatasetGR7);

        // The formatter follows normalizeOn, so the labels match the divided or raw values plotted
        // above.
        if (normalizeOn) d_20m.setValueFormatter(new MyValueFormatter_2f());
        else d_20m.setValueFormatter(new IntValueFormatter1());
        // getDimension returns the dimen resource already converted to pixels.
        d_20m.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_20p = new LineDataSet(dataLine_20p, "20+");
        d_20p.setCircleRadius((float) 4.0);
        d_20p.setLineWidth((float) 3.);
        d_20p.setDrawCircleHole(true);
        d_20p.setCircleColorHole(mColorBackGr);
        d_20p.setDrawCircles(true);
        d_20p.setCircleColor(mColorDatasetGR8);
        d_20p.setColor(mColorDatasetGR8);
        d_20p.setValueTextColor(mColorDatasetGR8);
        if (normalizeOn) d_20p.setValueFormatter(new MyValueFormatter_2f());
        else d_20p.setValueFormatter(new IntValueFormatter1());
        d_20p.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_40 = new LineDataSet(dataLine_40, "40+");
        d_40.setCircleRadius((float) 4.0);
        d_40.setLineWidth((float) 3.);
        d_40.setDrawCircleHole(true);
        d_40.setCircleColorHole(mColorBackGr);
        d_40.setDrawCircles(true);
        d_40.setCircleColor(mColorDatasetGR9);
        d_40.setColor(mColorDatasetGR9);
        d_40.setValueTextColor(mColorDatasetGR9);
        if (normalizeOn) d_40.setValueFormatter(new MyValueFormatter_2f());
        else d_40.setValueFormatter(new IntValueFormatter1());
        d_40.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_60 = new LineDataSet(dataLine_60, "60+");
        d_60.setCircleRadius((float) 4.0);
        d_60.setLineWidth((float) 3.);
        d_60.setDrawCircleHole(true);
        d_60.setCircleColorHole(mColorBackGr);
        d_60.setDrawCircles(true);
        d_60.setCircleColor(mColorDatasetGR);
        d_60.setColor(mColorDatasetGR);
        d_60.setValueTextColor(mColorDatasetGR);
        if (normalizeOn) d_60.setValueFormatter(new MyValueFormatter_2f());
        else d_60.setValueFormatter(new IntValueFormatter1());
        d_60.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_80 = new LineDataSet(dataLine_80, "80+");
        d_80.setCircleRadius((float) 4.0);
        d_80.setLineWidth((float) 3.);
        d_80.setDrawCircleHole(true);
        d_80.setCircleColorHole(mColorBackGr);
        d_80.setDrawCircles(true);
        d_80.setCircleColor(mColorDatasetGR5);
        d_80.setColor(mColorDatasetGR5);
        d_80.setValueTextColor(mColorDatasetGR5);
        if (normalizeOn) d_80.setValueFormatter(new MyValueFormatter_2f());
        else d_80.setValueFormatter(new IntValueFormatter1());
        d_80.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_100 = new LineDataSet(dataLine_100, "100+");
        d_100.setCircleRadius((float) 4.0);
        d_100.setLineWidth((float) 3.);
        d_100.setDrawCircleHole(true);
        d_100.setCircleColorHole(mColorBackGr);
        d_100.setDrawCircles(true);
        d_100.setCircleColor(mColorDatasetGR3);
        d_100.setColor(mColorDatasetGR3);
        d_100.setValueTextColor(mColorDatasetGR3);
        if (normalizeOn) d_100.setValueFormatter(new MyValueFormatter_2f());
        else d_100.setValueFormatter(new IntValueFormatter1());
        d_100.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_140 = new LineDataSet(dataLine_140, "140+");
        d_140.setCircleRadius((float) 4.0);
        d_140.setLineWidth((float) 3.);
        d_140.setDrawCircleHole(true);
        d_140.setCircleColorHole(mColorBackGr);
        d_140.setDrawCircles(true);
        d_140.setCircleColor(mColorDatasetGR4);
        d_140.setColor(mColorDatasetGR4);
        d_140.setValueTextColor(mColorDatasetGR4);
        if (normalizeOn) d_140.setValueFormatter(new MyValueFormatter_2f());
        else d_140.setValueFormatter(new IntValueFormatter1());
        d_140.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_170 = new LineDataSet(dataLine_170, "170+");
        d_170.setCircleRadius((float) 4.0);
        d_170.setLineWidth((float) 3.);
        d_170.setDrawCircleHole(true);
        d_170.setCircleColorHole(mColorBackGr);
        d_170.setDrawCircles(true);
        d_170.setCircleColor(mColorDatasetGR2);
        d_170.setColor(mColorDatasetGR2);
        d_170.setValueTextColor(mColorDatasetGR2);
        if (normalizeOn) d_170.setValueFormatter(new MyValueFormatter_2f());
        else d_170.setValueFormatter(new IntValueFormatter1());
        d_170.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_180 = new LineDataSet(dataLine_180, "180's");
        d_180.setCircleRadius((float) 4.0);
        d_180.setLineWidth((float) 3.);
        d_180.setDrawCircleHole(true);
        d_180.setCircleColorHole(mColorBackGr);
        d_180.setDrawCircles(true);
        d_180.setCircleColor(mColorDatasetGR6);
        d_180.setColor(mColorDatasetGR6);
        d_180.setValueTextColor(mColorDatasetGR6);
        if (normalizeOn) d_180.setValueFormatter(new MyValueFormatter_2f());
        else d_180.setValueFormatter(new IntValueFormatter1());
        d_180.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));


        // The order of the adds sets legend and dataset order, from 20- up to 180's; if no flag is
        // 1, the chart gets data with no datasets.
        if (checkBoxS20m_int == 1) sets.add(d_20m);
        if (checkBoxS20p_int == 1) sets.add(d_20p);
        if (checkBoxS40_int == 1) sets.add(d_40);
        if (checkBoxS1_int == 1) sets.add(d_60);
        if (checkBoxS2_int == 1) sets.add(d_80);
        if (checkBoxS3_int == 1) sets.add(d_100);
        if (checkBoxS4_int == 1) sets.add(d_140);
        if (checkBoxS5_int == 1) sets.add(d_170);
        if (checkBoxS6_int == 1) sets.add(d_180);

        // The x axis is hidden entirely, so games are told apart only by point position and value
        // labels.
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false); // disable grid lines
        xAxis.setDrawAxisLine(false); // disable axis line
        xAxis.setEnabled(false); // odpowiedzialne za widoczność liczb na osi X

        YAxis leftAxis = chart.getAxisLeft();
        // Pins the y range to start at 0 whatever the smallest plotted value is.
        leftAxis.setAxisMinimum(0f); // set the left y-axis minimum value
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);



        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        Legend legend = chart.getLegend();
        // Lets the legend of up to nine entries wrap onto more lines instead of running past the
        // chart width.
        legend.setWordWrapEnabled(true);

        // With pinch zoom off, the x and y axes zoom separately.
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(true);

        chart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));



        Description description = chart.getDescription();
        description.setEnabled(true);
        description.setTextAlign(Paint.Align.RIGHT);

        // pressedPeriod decides whether the description shows a single date or a date range.
        if (pressedPeriod.equals("Today")) description.setText(dateMinHistFormatted);
        else description.setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);

        description.setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        description.setTextColor(mColorPrimaryText);

        // The background ends as mColorBackGr, because the next call replaces the white set here.
        chart.setBackgroundColor(ContextCompat.getColor(Stat_x01_Line.this, R.color.white));
        chart.setBackgroundColor(mColorBackGr);
        chart.getXAxis().setDrawAxisLine(false);

        // Ustawienie koloru tekstu
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        leftAxis.setTextColor(mColorPrimaryText);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.setBorderColor(mColorAccentDart);

        leftAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        // Built from the selected sets only; setData replaces any data the chart held before, so
        // repeated calls redraw rather than add lines.
        LineData lineData = new LineData(sets);
        chart.setData(lineData);
        addDragListenerMarkerMaker(chart);
        // Animates the points in along the x axis over 500 ms.
        chart.animateX(500);
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));

        // Forces a redraw so the new data and styling appear.
        chart.invalidate();
    }


    /**
     * Counts the selected player's legs and games in history rows inside the date range, skipping
     * rows with Pair set, then sizes the per-leg and per-game arrays from those counts.
     * myDBHelper, table, GameType, plName, dateMinHist and dateMaxHist must be set first.
     */
    void countLegsAndGamesAndFormArrayOLD(){
        // One handle serves all three queries and is closed once at the end.
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        k = 0;
        k2 = 0;

        Cursor dataCursor = null;
        try {
            // Phase one counts legs: rows with Stat "-" and Hist "1" are read, and each adds one
            // to k if the player is Pl1Name, otherwise to k2 if the player is Pl2Name.
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1",
                    String.valueOf(dateMinHist),
                    String.valueOf(dateMaxHist)};
            dataCursor = db.query(table, null, whereClause,
                    whereArgs, null, null, null);
            if (dataCursor.moveToFirst()) {
                do {
                    String plNameCursor = dataCursor.getString(dataCursor.getColumnIndex("Pl1Name"));
                    // This is checked first, so a row naming the player in both columns adds to k
                    // only.
                    if (plNameCursor.equals(plName)) {
                        k++;
                    } else if (dataCursor.getString(dataCursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2++;
                    }
                } while (dataCursor.moveToNext());
            }
        } finally {
            if (dataCursor != null) {
                dataCursor.close();
            }
        }
        // liczba wszystkich legów wybranego gracza
        numLegs = k + k2;

        // m accumulates across both player roles, so numGames is the sum of games found as first
        // and as second player.
        m = 0;

        try {
            //żeby obliczyć ile było gier, trzeba by je samemu liczyć.
            //zasada: dla kolejnych Id, jeśli data się zmieniła to nowa gra
            whereClause = "GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1",
                    plName,
                    String.valueOf(dateMinHist),
                    String.valueOf(dateMaxHist)};
            dataCursor = db.query(table, null, whereClause,
                    whereArgs, null, null, null);
            int legPos1 = 0;
            // Compares each row's Data with the next row's, and counts one game when they differ
            // or when no next row exists. Example with k = 3 and dates A, A, B: positions 0 and 1
            // match, 1 and 2 differ (m = 1), and position 3 is missing (m = 2).
            while (legPos1 < k) {
                // If this position is missing, currentDate keeps its earlier value from a previous
                // iteration or call.
                if (dataCursor.moveToPosition(legPos1)) {
                    currentDate = dataCursor.getString(dataCursor.getColumnIndex("Data"));
                }
                legPos1++;
                if (legPos1 <= k) {
                    if (dataCursor.moveToPosition(legPos1)) {
                        String nexLegData = dataCursor.getString(dataCursor.getColumnIndex("Data"));
                        if (!currentDate.equals(nexLegData)) {
                            m++;
                        }
                    } else {
                        m++;
                    }
                }
            }
            whereClause = "GameType = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1",
                    plName,
                    String.valueOf(dateMinHist),
                    String.valueOf(dateMaxHist)};
            dataCursor = db.query(table, null, whereClause,
                    whereArgs, null, null, null);
            int legPos2 = 0;
            // Same walk over the rows where the player is second player, bounded by k2 and adding
            // to the same m.
            while (legPos2 < k2) {
                if (dataCursor.moveToPosition(legPos2)) {
                    currentDate = dataCursor.getString(dataCursor.getColumnIndex("Data"));
                }
                legPos2++;
                if (legPos2 <= k2) {
                    if (dataCursor.moveToPosition(legPos2)) {
                        String nextCurrentDate = dataCursor.getString(dataCursor.getColumnIndex("Data"));
                        if (!currentDate.equals(nextCurrentDate)) {
                            m++;
                        }
                    } else {
                        m++;
                    }
                }
            }
            numGames = m;

        } finally {
            if (dataCursor != null) {
                dataCursor.close();
            }
        }
        // Closed before the arrays are sized, since sizing needs only the computed counts.
        db.close();

        // The arrays are sized but not filled, so every entry starts null. Per-leg arrays take
        // numLegs, and per-game arrays take numGames.
        idNumber = new Integer[numGames + 1];
        dateHistLegs = new String[numLegs];
        fullDateHistLegs = new String[numLegs];
        idArray = new String[numGames];
        histidArray = new String[numGames];
        numGamesArray = new String[numGames];
        numLegsInEachGameArray = new Integer[numGames];
    }

    /*
     * Builds chart data for one player's x01 statistics from a SQLite table reached through
     * myDBHelper. The methods read GameType, plName, table, dateMinHist, dateMaxHist and minIdInitial
     * from fields, so these must be set before any call. There are two call orders. For games, call
     * countLegsAndGamesAndFormArray, then fillArrayWithGames, then writeArraySectorLineGamesPl3. For
     * legs, call countLegsAndFormArray, then fillArrayWithLegs, then fillArrayWithLegs9. Each counting
     * method fixes the sizes of the shared arrays and the counters, and the later methods write into
     * them by index. Rows with Hist "1" are counted as legs. A game is a run of consecutive such rows
     * that share one Data value.
     */



    //Select games & Legs and legs in game for Leg
    void countLegsAndGamesAndFormArray() {
        // Legs are counted first, then games, and the arrays are sized from both counts at the
        // end.
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Leg count
        Cursor cursor = null;
        try {
            // Reset because the counters are fields and would otherwise add to the totals from an
            // earlier call.
            k = 0;
            k2 = 0;
            // Here a leg is a row with Stat "-" and Hist "1" inside the date range and with no
            // Pair.
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1",String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                do {
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        k = k + 1;
                    } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2 = k2 + 1;
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        numLegs = k + k2;

        //Game count
        m=0;
            // Games are counted as runs of equal Data among the player's Pl1Name rows, then among
            // the Pl2Name rows, and the two totals are added into m.
            try {
                whereClause = "GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
                whereArgs = new String[]{GameType, "1", plName,String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
                cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
                // Each step compares position i with i + 1. Example with k = 3 and dates A, A, B:
                // positions 0 and 1 match; 1 and 2 differ, so m = 1; position 3 does not exist, so
                // m = 2.
                for (int i = 0; i < k; ) {
                    if (cursor.moveToPosition(i)) {
                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                    }
                    i = i + 1;
                    // Always true, because i was below k before the increment, so the step after
                    // the last row reaches the else branch and counts the final run.
                    if (i <= k) {
                        if ((cursor.moveToPosition(i))) {
                            String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                            if (!currentDate.equals(nextDate)) {
                                m = m + 1;
                            }
                        }
                        else {
                            m = m + 1;
                        }
                    }
                }

                cursor.close();
                // Same run counting over the rows where the player is Pl2Name, added on top of the
                // Pl1Name games.
                whereClause = "GameType = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
                whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
                cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
                for (int i = 0; i < k2; ) {
                    if (cursor.moveToPosition(i)) {
                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                    }
                    i = i + 1;
                    if (i <= k2) {
                        if ((cursor.moveToPosition(i))) {
                            String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                            if (!currentDate.equals(nextDate)) {
                                m = m + 1;
                            }
                        }
                        else {
                            m = m + 1;
                        }
                    }
                }
                // numGames fixes the length of the per-game arrays allocated below.
                numGames = m;
            }
            finally {
                if (cursor!=null)cursor.close();
            }

        database.close();

        //Массив числа ног в каждой отдельной игре
        idNumber = new Integer[numGames + 1];
        // Sized from the counts above; fillArrayWithGames and writeArraySectorLineGamesPl3 index
        // these with the game counter.
        dateHistLegs = new String[numLegs];
        fullDateHistLegs = new String[numLegs];
        idArray = new String[numGames];
        histidArray = new String[numGames];
        numGamesArray = new String[numGames];
        numLegsInEachGameArray = new Integer[numGames];
    }

    void fillArrayWithGames() {
        SQLiteDatabase database2 = myDBHelper.getWritableDatabase();

        // This query has no Stat filter and returns both sides in one result, so a game ends
        // wherever the next row in this combined result has a different Data.
        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor3 = database2.query(table, null, whereClause, whereArgs, null, null, null);

        // Number of games recorded so far, which is also the next free slot in idArray and
        // histidArray.
        int j = 0;

        idNumber[0] = minIdInitial;
        try {
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor3.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                do {
                    // For a row of the player, remember its values, then look at the next row to
                    // see whether the game ends here.
                    if (cursor3.getString(cursor3.getColumnIndex("Pl1Name")).equals(plName)) {
                        currentDate = cursor3.getString(cursor3.getColumnIndex("Data"));
                        dateForHistidArray = cursor3.getString(cursor3.getColumnIndex("DataHist"));
                        idNumberInt = cursor3.getInt(cursor3.getColumnIndex("id"));

                        // The row looked at may belong to any player; only its Data is compared.
                        if ((cursor3.moveToNext())) {
                            String nextDate = cursor3.getString(cursor3.getColumnIndex("Data"));
                            if (!currentDate.equals(nextDate)) {
                                idArray[j] = currentDate;
                                histidArray[j] = dateForHistidArray;
                                j++;
                                // The id of the game's closing row goes one slot ahead, so
                                // idNumber[j] pairs with idArray[j - 1].
                                idNumber[j] = idNumberInt;

                            }
                        } else {
                            idArray[j] = currentDate;
                            histidArray[j] = dateForHistidArray;
                            j++;
                            idNumber[j] = idNumberInt;
                        }

                        // Steps back after the look ahead so that the loop's moveToNext moves one
                        // row. When the look ahead failed, stepping back lands on the last row and
                        // the loop then stops.
                        cursor3.moveToPrevious();
                    } else if (cursor3.getString(cursor3.getColumnIndex("Pl2Name")).equals(plName)) {
                        currentDate = cursor3.getString(cursor3.getColumnIndex("Data"));
                        dateForHistidArray = cursor3.getString(cursor3.getColumnIndex("DataHist"));
                        idNumberInt = cursor3.getInt(cursor3.getColumnIndex("id"));

                        if ((cursor3.moveToNext())) {
                            String nextDate = cursor3.getString(cursor3.getColumnIndex("Data"));
                            if (!currentDate.equals(nextDate)) {
                                idArray[j] = currentDate;
                                histidArray[j] = dateForHistidArray;
                                j++;
                                idNumber[j] = idNumberInt;
                            }
                        } else {
                            idArray[j] = currentDate;
                            histidArray[j] = dateForHistidArray;
                            j++;
                            idNumber[j] = idNumberInt;
                        }
                        cursor3.moveToPrevious();
                    }
                } while (cursor3.moveToNext());
            }
        } finally {
            if (cursor3 != null)cursor3.close();
        }

        database2.close();
    }


    //Массив для графика PPR
    void writeArraySectorLineGamesPl3() {
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Массив значений в секторе
        sxData = new double[m]; // массив значений для координаты Х
        // Sized with m, the game count left by the last counting method; a game with no usable
        // rows keeps 0.0 in every array.
        syData = new double[m]; // массив значений для координаты У
        syData2 = new double[m]; // массив значений для координаты У

        Cursor cursor = null;

        // Each pass loads the detail rows of game i by matching its Data exactly.
        for (int i = 0; i < m; i++) {

            // Hist "-" selects the detail rows, not the Hist "1" rows counted as legs.
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-", idArray[i]};
            try {
                // Total of the player's In values for this game, reset for every game.
                double res = 0.0;
                int in2;
                cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

                // ставим позицию курсора на первую строку выборки
                // если в выборке нет строк, вернется false
                if(!cursor.moveToFirst()){
                    // An empty result is closed here. The query below opens a new cursor, finds no
                    // rows, and leaves this game at zero.
                    cursor.close();
                } else {
                    do {
                        // Only non-negative In values are added. Both sides are tested separately,
                        // not with else, so each side that belongs to the player adds its own
                        // value.
                        if ((cursor.getInt(cursor.getColumnIndex("Player2In")) >= 0) && (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                            in2 = cursor.getInt(cursor.getColumnIndex("Player2In"));
                            res = res + in2;
                        }
                        if ((cursor.getInt(cursor.getColumnIndex("Player1In")) >= 0) && (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                            in2 = cursor.getInt(cursor.getColumnIndex("Player1In"));
                            res = res + in2;
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
                // The same rows are queried again for a second pass that sums the step counts.
                cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

                // ставим позицию курсора на первую строку выборки
                // если в выборке нет строк, вернется false
                if (cursor.moveToFirst()) {
                    // Sum of the player's positive ArrNumStep values, used as the divisor below.
                    int in3ArrNumStepSumm = 0;
                    do {
                        if ((cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep")) > 0) && (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                            in3ArrNumStepSumm = in3ArrNumStepSumm + cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep"));
                        }
                        if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep")) > 0) && (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                            in3ArrNumStepSumm = in3ArrNumStepSumm + cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep"));
                        }
                    } while (cursor.moveToNext());

                    // Guards the division. With no steps, sxData[i] and syData[i] stay 0.0.
                    if (in3ArrNumStepSumm != 0) {
                        //Расчёт результата
                        double ire2 = (res * 3) / in3ArrNumStepSumm;
                        //Форматирование результата
                        BigDecimal bigDecimal = new BigDecimal(ire2);
                        // Example: res = 100 and a step sum of 7 give 300 / 7 = 42.857..., which
                        // rounds half up to 42.86.
                        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                        ire2 = bigDecimal.doubleValue();

                        // The x value is the game index. It is set only here, so a game without
                        // steps also keeps x at 0.0.
                        sxData[i] = i;
                        syData[i] = ire2;
                    }
                }

                // the same rows again, counting only the first nine darts
                if (cursor.moveToFirst()) {
                    // Reuses the second cursor rewound to its first row instead of querying a
                    // third time.
                    double res2 = 0.0;
                    int in3ArrNumStep = 0;
                    do {
                        // The single & evaluates all three tests, so every column is read on every
                        // row. Unlike the first pass, In is not checked for being non-negative
                        // here.
                        if (((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) <= 9) & (cursor.getInt(cursor.getColumnIndex("Player2ArrNumStep")) > 0) & (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)))) {

                            in2 = cursor.getInt(cursor.getColumnIndex("Player2In"));
                            res2 = res2 + in2;
                            // Adds 3 per qualifying row, so ire = res2 * 3 / (3 * rows), the mean
                            // In per row. Example: 60, 45 and 100 give 615 / 9 = 68.33.
                            in3ArrNumStep = in3ArrNumStep + 3;

                        }

                        if (((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) <= 9)  &  (cursor.getInt(cursor.getColumnIndex("Player1ArrNumStep")) > 0) & (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)))) {
                            in2 = cursor.getInt(cursor.getColumnIndex("Player1In"));
                            res2 = res2 + in2;
                            in3ArrNumStep = in3ArrNumStep + 3;
                        }
                    } while (cursor.moveToNext());

                    if (in3ArrNumStep != 0) {
                        //Расчёт результата
                        double ire = (res2 * 3) / in3ArrNumStep;
                        //Форматирование результата
                        BigDecimal bigDecimal1 = new BigDecimal(ire);
                        bigDecimal1 = bigDecimal1.setScale(2, RoundingMode.HALF_UP);
                        ire = bigDecimal1.doubleValue();

                        // Set only when at least one row qualified; otherwise the slot stays 0.0.
                        syData2[i] = ire;
                    }
                }
            } finally {
                // Closes the last cursor opened in this iteration, whichever branch ran.
                if (cursor!=null)
                cursor.close();
            }
        }
        database.close();

    }


    //Count legs and create array
    void countLegsAndFormArray() {
        // Same counting as countLegsAndGamesAndFormArray, except that the leg query has no Stat
        // filter and the arrays are sized per leg.
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Leg count
        Cursor cursor = null;
        try {
            // Reset so that totals from an earlier call do not add up.
            k = 0;
            k2 = 0;

            // Has no Stat test, so these counts can differ from those of
            // countLegsAndGamesAndFormArray on the same data.
            whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1",String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                do {
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        k = k + 1;
                    } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2 = k2 + 1;
                    }
                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor !=null)
                cursor.close();
        }

        // numLegs fixes the length of every per-leg array, including those allocated in
        // fillArrayWithLegs and fillArrayWithLegs9.
        numLegs = k + k2;


        //Game count
        m=0;
        // Runs of equal Data among the player's Pl1Name rows, counted in the same way as the game
        // count above.
        try {
            whereClause = "GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName,String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
            for (int i = 0; i < k; ) {
                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                }
                i = i + 1;
                if (i <= k) {
                    if ((cursor.moveToPosition(i))) {
                        String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                        if (!currentDate.equals(nextDate)) {
                            m = m + 1;
                        }
                    }
                    else {
                        m = m + 1;
                    }
                }
            }

            cursor.close();
            // Binds no GameType, so Pl2Name rows of every game type take part in this run count.
            whereClause = "Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{"1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
            for (int i = 0; i < k2; ) {
                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                }
                i = i + 1;
                if (i <= k2) {
                    if ((cursor.moveToPosition(i))) {
                        String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                        if (!currentDate.equals(nextDate)) {
                            m = m + 1;
                        }
                    }
                    else {
                        m = m + 1;
                    }
                }
            }
            numGames = m;
        }
        finally {
            if (cursor!=null)cursor.close();
        }

        database.close();

        // One longer than numLegs because index 0 holds minIdInitial.
        idNumber = new Integer[numLegs + 1];
        // One slot per leg, because fillArrayWithLegs writes one entry for each leg row.
        idArray = new String[numLegs];
        histidArray = new String[numLegs];
        numGamesArray = new String[numGames];

    }


    //Fill array with leg''s
    void fillArrayWithLegs() {
        // countLegsAndFormArray must run first, because it allocates idArray, histidArray and
        // idNumber that are written here.
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Массив значений в секторе
        sxData = new double[numLegs]; // массив значений для координаты Х
        // One point per leg, with x as the leg index and y as the player's In value from the leg
        // row.
        syData = new double[numLegs]; // массив значений

        // Next free slot; it matches the leg count because the selection and the Pl1-then-Pl2 test
        // repeat countLegsAndFormArray.
        int jj = 0;

        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1",String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

        // The leading id, so the id that ends leg n lands in slot n + 1.
        idNumber[0] = minIdInitial;

        try {
            if (cursor.moveToFirst()) {

                do {
                    // The Hist test repeats the query filter. Testing Pl1Name before Pl2Name gives
                    // each row one branch and one slot, as in the count.
                    if (((cursor.getInt(cursor.getColumnIndex("Hist")) == 1) & (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)))) {
                        idArray[jj] = cursor.getString(cursor.getColumnIndex("Data"));
                        histidArray[jj] = cursor.getString(cursor.getColumnIndex("DataHist"));
                        // The x value is the leg's position in result order, not its id.
                        sxData[jj] = jj;
                        double aa = cursor.getDouble(cursor.getColumnIndex("Player1In"));
                        syData[jj] = aa;
                        jj++;
                        // The id of this leg's row goes one slot ahead of its idArray entry.
                        idNumber[jj] = cursor.getInt(cursor.getColumnIndex("id"));
                    }
                    else if (((cursor.getInt(cursor.getColumnIndex("Hist")) == 1) & (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)))) {

                        idArray[jj] = cursor.getString(cursor.getColumnIndex("Data"));
                        histidArray[jj] = cursor.getString(cursor.getColumnIndex("DataHist"));
                        sxData[jj] = jj;
                        double aa = cursor.getDouble(cursor.getColumnIndex("Player2In"));
                        syData[jj] = aa;
                        jj= jj+1;
                        // Same one-slot offset as for side one.
                        idNumber[jj] = cursor.getInt(cursor.getColumnIndex("id"));

                    }
                }
                while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)cursor.close();
        }

        database.close();
    }

    void fillArrayWithLegs9() {
        // Fills syData2 for the leg chart; it must follow countLegsAndFormArray, because numLegs
        // sizes the array, and fillArrayWithLegs, whose idNumber marks where each leg ends.
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        //Массив значений в секторе
        syData2 = new double[numLegs]; // массив значений

        // A matching row fills syData2[j - 1], where idNumber[j] is the first leg end after the
        // row, so each value stands at its own leg; a leg without a ninth dart stays 0.0.
        int j = 0;


        whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        // Hist "-" selects the detail rows in the date range; legs are not split by Data here.
        whereArgs = new String[]{GameType, "-", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor = database.query(table, null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()) {


                do {
                    // A side-one row qualifies when Player1ArrNum is exactly 9 and PlayerThrow is
                    // 0. The side-two branch mirrors this with PlayerThrow 1, and every operand is
                    // evaluated because of the single &.
                    if ((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) == 9) & (cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 0) & (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                        j = 1;
                        while (j < numLegs && idNumber[j] < cursor.getInt(cursor.getColumnIndex("id"))) j++;
                        double player1Res = cursor.getDouble(cursor.getColumnIndex("Player1Res"));
                        // Example: in 501, Player1Res = 401 gives (501 - 401) / 3 = 33.333..., which
                        // rounds half up to 33.33.
                        double ire2 = ((Integer.parseInt(GameType) - player1Res) / 3);
                        //Форматирование результата
                        BigDecimal bigDecimal = new BigDecimal(ire2);
                        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                        ire2 = bigDecimal.doubleValue();

                        syData2[j - 1] = ire2;

                    } else if (cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) == 9 & cursor.getInt(cursor.getColumnIndex("PlayerThrow")) == 1 & cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        j = 1;
                        while (j < numLegs && idNumber[j] < cursor.getInt(cursor.getColumnIndex("id"))) j++;
                        double player2Res = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                        // Same formula for side two; Player2Res = 321 gives 180 / 3 = 60.0.
                        double ire2 = ((Integer.parseInt(GameType) - player2Res) / 3);
                        //Форматирование результата
                        BigDecimal bigDecimal = new BigDecimal(ire2);
                        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                        ire2 = bigDecimal.doubleValue();

                        syData2[j - 1] = ire2;

                    }
                }
                while (cursor.moveToNext());
            }
        }finally {
            if (cursor!=null) cursor.close();
        }

        // Closed after the cursor, so the next method can open its own connection.
        database.close();
    }

    /*
     * Builds per-leg or per-game statistics for one x01 player from the local SQLite results table,
     * for a period bounded by dateMinHist and dateMaxHist. buildView picks a pipeline from the game
     * string, and each pipeline runs in order: count the matching rows into k and k2, fill the id
     * arrays, then aggregate per game into the sxData and syData series. The methods share state only
     * through fields, so each step depends on the counts and arrays left by the step before it. The
     * screen can also be captured as a PNG and sent through the system share chooser, and the selected
     * period button is restored from pressedPeriod.
     */

    /**
     * Screen that holds the query results in parallel arrays indexed by point, where sxData[i] is
     * simply the position i and the syData fields hold the measured values.
     */




    /**
     * Counts the player's winning legs in the period and sizes idArray and histidArray to fit
     * them. A row counts for side 1 when Player1ArrNum is non-zero and Pl1Name matches, and
     * otherwise for side 2 under the same test on the Pl2 columns, so a row is never counted
     * twice.
     */
    void countLegsAndFormArrayWinLegs() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // Only history rows (Hist = "1") with no Pair value that fall between the two period dates
        // are considered.
        whereClause="GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

        k =0;
        k2=0;


        try {
            //присваиваем начальное значение
            if (cursor.moveToFirst()) {
                do {

                    //если вин запись в результатах
                    if (((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) != 0) & cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                        k++;
                    } else if (((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) != 0)) & cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2++;
                    }

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // numLegs becomes the length of every per-leg array in the win-legs path. With zero
        // matches the arrays have length zero and the chart gets no points.
        numLegs = k+k2;

        db.close();

        idArray = new String[numLegs]; // массив точек
        histidArray = new String[numLegs]; // массив точек

    }

    /**
     * Runs the same query as countLegsAndFormArrayWinLegs and applies the same side test, so
     * posCount reaches numLegs only if the rows have not changed between the two calls. Each match
     * stores the leg's Data and DataHist and plots the non-zero ArrNum value against its position.
     */
    void fillArrayWithLegsWinLegs() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        sxData = new double[numLegs]; // массив данных для оси Х
        syData = new double[numLegs]; // массив данных для оси Y

        whereClause="GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);


        try {
                int posCount= 0;
                //присваиваем начальное значение
                if (cursor.moveToFirst()) {
                    do {

                        //если вин запись в результатах
                        if (((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) != 0) & cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                            idArray[posCount] = cursor.getString(cursor.getColumnIndex("Data"));
                            histidArray[posCount] = cursor.getString(cursor.getColumnIndex("DataHist"));
                            //то заносим текущий результат в массив
                            sxData[posCount] = posCount;
                            syData[posCount] = cursor.getDouble(cursor.getColumnIndex("Player1ArrNum"));
                            posCount++;

                        } else if (((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) != 0)) & cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                            idArray[posCount] = cursor.getString(cursor.getColumnIndex("Data"));
                            histidArray[posCount] = cursor.getString(cursor.getColumnIndex("DataHist"));

                            sxData[posCount] = posCount;
                            syData[posCount] = cursor.getDouble(cursor.getColumnIndex("Player2ArrNum"));
                            posCount++;
                        }

                    } while (cursor.moveToNext());
            }
        }   finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

    }

    /**
     * Collapses the player's rows into games by grouping consecutive rows with the same Data
     * value. One entry is written to idArray, histidArray and numLegsInEachGameArray for each
     * group, and m is advanced. The Pl1 rows are read first and the Pl2 rows second, with m
     * continuing across both passes, so the side-2 games follow the side-1 games.
     */
    void fillArrayWithLegsAndGames() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // m is reset here because it is the game counter shared with the per-game aggregation
        // methods.
        m = 0;

        Cursor cursor = null;

        try {

            whereClause="GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor= db.query(table, null, whereClause, whereArgs, null, null, null);


            // Only the first k rows are read. k counted winning Pl1 rows, while this query matches
            // every Pl1 row of the player.
            for (int i = 0; i < k; i++) {
                //если следующая запись сущностная
                if (cursor.moveToPosition(i)) {

                    currentDate = cursor.getString(cursor.getColumnIndex("Data")); // записываем первую дату
                    cursor.getString(cursor.getColumnIndex("id"));
                    dateForHistidArray = cursor.getString(cursor.getColumnIndex("DataHist"));
                    dateForHistLegs = cursor.getString(cursor.getColumnIndex("DataHist"));
                    dateHistLegs[i] = dateForHistLegs;
                    fullDateHistLegs[i] = cursor.getString(cursor.getColumnIndex("Data"));

                    // A group keeps the numberGame of its last row, because each row overwrites
                    // this value before the group is closed.
                    numberGamesInLeg = cursor.getInt(cursor.getColumnIndex("numberGame"));

                }

                // проверяем, есть ли следующая дата
                if (i + 1 <= k) {
                    if (cursor.moveToPosition(i + 1)) {
                        String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                        //если текущая дата и следующая используются как идентификаторы разных игр
                        if (!currentDate.equals(nextDate)) {
                            //то заносим текущую дату в массив
                            idArray[m] = currentDate;
                            histidArray[m] = dateForHistidArray;
                            numLegsInEachGameArray[m] = numberGamesInLeg;

                            m++;
                        }

                    } else { // если следующей записи нет

                        //то заносим текущий результат в массив
                        idArray[m] = currentDate;
                        histidArray[m] = dateForHistidArray;
                        numLegsInEachGameArray[m] = numberGamesInLeg;

                        m++;

                    }

                }

            }

            cursor.close();
            // The second pass repeats the grouping for rows where the player is Pl2.
            whereClause="GameType = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor= db.query(table, null, whereClause, whereArgs, null, null, null);


            for (int j = 0; j < k2; j++) {
                //если следующая запись сущностная
                if (cursor.moveToPosition(j)) {

                    currentDate = cursor.getString(cursor.getColumnIndex("Data")); // записываем первую дату
                    cursor.getString(cursor.getColumnIndex("id"));
                    dateForHistidArray = cursor.getString(cursor.getColumnIndex("DataHist"));
                    dateForHistLegs = cursor.getString(cursor.getColumnIndex("DataHist"));
                    // Offsetting by k places the side-2 legs after the k side-1 legs in the same
                    // arrays.
                    dateHistLegs[j+k] = dateForHistLegs;
                    fullDateHistLegs[j+k] = cursor.getString(cursor.getColumnIndex("Data"));

                    numberGamesInLeg = cursor.getInt(cursor.getColumnIndex("numberGame"));

                }

                // проверяем, есть ли следующая дата
                if (j + 1 <= k2) {
                    if (cursor.moveToPosition(j + 1)) {
                        String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                        //если текущая дата и следующая используются как идентификаторы разных игр
                        if (!currentDate.equals(nextDate)) {
                            //то заносим текущую дату в массив
                            idArray[m] = currentDate;
                            histidArray[m] = dateForHistidArray;
                            numLegsInEachGameArray[m] = numberGamesInLeg;

                            m++;
                        }

                    } else { // если следующей записи нет

                        //то заносим текущий результат в массив
                        idArray[m] = currentDate;
                        histidArray[m] = dateForHistidArray;
                        numLegsInEachGameArray[m] = numberGamesInLeg;

                        m++;

                    }

                }

            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

    }

    /**
     * For each of the m games, sums the player's double attempts and double hits across that
     * game's rows, limited to rows with checkoutmode "1" and Stat and Hist both "-". It then
     * stores the hit percentage as syData[i] against game index i.
     */
    void writeArraySectorLineDoublesGames() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        sxData = new double[m]; // массив данных для оси Х
        syData = new double[m]; // массив данных для оси Y
        syData2 = new double[m]; // массив данных для оси Y

        Cursor cursor = null;

        for (int i = 0; i < m; i++) {

            whereClause="GameType = ? AND checkoutmode = ? AND Stat = ? AND Hist = ? AND Data = ? AND Pair IS NULL";
            // The Data value taken from idArray links a game entry back to its detail rows.
            whereArgs = new String[]{GameType, "1", "-", "-", idArray[i]};


            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

                int GameDoubleAttempts = 0; // Сумма попыток на дабл
                int GameDoubleIn = 0; // Сумма попаданий в дабл

                if (cursor.moveToFirst()) {
                    do {

                        //если не пустое значение в результатах

                        if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)& !cursor.getString(cursor.getColumnIndex("DoubleAttempt1")).equals("-")) {

                            GameDoubleAttempts = GameDoubleAttempts + Integer.parseInt(cursor.getString(cursor.getColumnIndex("DoubleAttempt1")));

                            GameDoubleIn = GameDoubleIn + Integer.parseInt(cursor.getString(cursor.getColumnIndex("DoubleIn1")));

                        //если не пустое значение в результатах
                        } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)& !cursor.getString(cursor.getColumnIndex("DoubleAttempt2")).equals("-")) {

                            GameDoubleAttempts = GameDoubleAttempts + Integer.parseInt(cursor.getString(cursor.getColumnIndex("DoubleAttempt2")));

                            GameDoubleIn = GameDoubleIn + Integer.parseInt(cursor.getString(cursor.getColumnIndex("DoubleIn2")));

                        }

                    } while (cursor.moveToNext());
                }

                // A game with no attempts plots 0, which also avoids dividing by zero.
                if (GameDoubleAttempts != 0) {
                    // The quotient is computed in floating point before the rounding.
                    // For example, 2 hits in 3 attempts gives 200 / 3, stored as 66.67.
                    double resdouble = (GameDoubleIn * 100.0) / GameDoubleAttempts;

                    double res = new BigDecimal(resdouble).setScale(2, RoundingMode.HALF_UP).doubleValue();

                    sxData[i] = i;
                    syData[i] = res;
                } else {
                    sxData[i] = i;
                    syData[i] = 0;
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


        }

        db.close();

    }

    /**
     * For each of the m games, counts the player's visits in nine score bands and writes one band
     * per series. The mapping is syData 60–79, syData2 80–99, syData3 100–139, syData4 140–169,
     * syData5 170–179, syData6 180, syData7 under 20, syData8 20–39 and syData9 40–59.
     */
    void writeArraySectorLineTotalsGamesPl3() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        sxData = new double[m]; // массив данных для оси Х
        syData = new double[m]; // массив данных для оси Y
        syData2 = new double[m]; // массив данных для оси Y
        syData3 = new double[m]; // массив данных для оси Y
        syData4 = new double[m]; // массив данных для оси Y
        syData5 = new double[m]; // массив данных для оси Y
        syData6 = new double[m]; // массив данных для оси Y
        syData7 = new double[m]; // массив данных для оси Y
        syData8 = new double[m]; // массив данных для оси Y
        syData9 = new double[m]; // массив данных для оси Y

        Cursor cursor = null;

        for (int i = 0; i < m; i++) {

            // Unlike the doubles query, this one has no checkoutmode filter, so every non-history
            // row of the game is counted.
            whereClause="GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-", idArray[i]};


            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

                int Game60 = 0; // подходы 60-79
                int Game80 = 0; // подходы 80-99
                int Game100 = 0; // подходы 100-139
                int Game140 = 0; // подходы 140-169
                int Game170 = 0; // подходы 170-179
                int Game180 = 0; // подходы 180
                int GameLess20 = 0; // подходы до 20
                int Game2040 = 0; // подходы 20-39
                int Game4060 = 0; // подходы 40-59

                if (cursor.moveToFirst()) {
                    do {

                        //если не пустое значение в результатах (используется ПОЛНЫЙ счетчик результатов)
                        if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                            // For example, a score of 85 matches only the 80–99 test, so Game80 is
                            // incremented and the value appears in syData2. Only the under-20 band
                            // also checks the text for "-".
                            int Score1 = cursor.getInt(cursor.getColumnIndex("Player1In"));
                            if (!cursor.getString(cursor.getColumnIndex("Player1In")).equals("-")& Score1<20)
                            {GameLess20++;} if (Score1 >= 20 & Score1 < 40)
                            {Game2040++;} if (Score1 >= 40 & Score1 < 60)
                            {Game4060++;} if (Score1 >= 60 & Score1 < 80)
                            {Game60++;} if (Score1 >= 80 & Score1 < 100)
                            {Game80++;} if (Score1 >= 100 & Score1 < 140)
                            {Game100++;} if (Score1 >= 140 & Score1 <=169)
                            {Game140++;} if (Score1 >= 170 & Score1 <180)
                            {Game170++;} if (Score1 == 180)
                            {Game180++;}

                            //если не пустое значение в результатах (используется ПОЛНЫЙ счетчик результатов)
                        } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {

                            int Score2 = cursor.getInt(cursor.getColumnIndex("Player2In"));
                            if (!cursor.getString(cursor.getColumnIndex("Player2In")).equals("-")& Score2<20)
                            {GameLess20++;} if (Score2 >= 20 & Score2 < 40)
                            {Game2040++;} if (Score2 >= 40 & Score2 < 60)
                            {Game4060++;} if (Score2 >= 60 & Score2 < 80)
                            {Game60++;} if (Score2 >= 80 & Score2 < 100)
                            {Game80++;} if (Score2 >= 100 & Score2 < 140)
                            {Game100++;} if (Score2 >= 140 & Score2 <=169)
                            {Game140++;} if (Score2 >= 170 & Score2 <180)
                            {Game170++;} if (Score2 == 180)
                            {Game180++;}

                        }

                    } while (cursor.moveToNext());
                } else {
                    cursor.close();
                }

                // Every game gets an entry, and a game with no rows for the player stores zeros in
                // all nine bands.
                sxData[i] = i;
                syData[i] = Game60;
                syData2[i] = Game80;
                syData3[i] = Game100;
                syData4[i] = Game140;
                syData5[i] = Game170;
                syData6[i] = Game180;
                syData7[i] = GameLess20;
                syData8[i] = Game2040;
                syData9[i] = Game4060;


            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        db.close();

    }

    /**
     * Dispatches on the game string to a pipeline of steps that must run in the order shown. Each
     * step reads the counts and arrays the previous step set, for example k and k2 feeding the
     * loops of fillArrayWithLegsAndGames, and m and idArray feeding the per-game aggregation. An
     * unrecognised string runs nothing.
     */
    void buildView() {

        if (game.equals("x01StatAveragesGames")){

            countLegsAndGamesAndFormArray();

            fillArrayWithGames();

            writeArraySectorLineGamesPl3();

        }

        if (game.equals("x01StatAverages")){

            countLegsAndFormArray();

            fillArrayWithLegs();

            fillArrayWithLegs9();


        }

        if (game.equals("x01StatCheckoutsGames")){

            countLegsAndGamesAndFormArray();

            fillArrayWithGames();

            writeArraySectorLineDoublesGames();

        }

        if (game.equals("x01StatWinGames")){

            countLegsAndFormArrayWinLegs();

            fillArrayWithLegsWinLegs();

        }

        if (game.equals("x01StatTotalsGames")){

            countLegsAndGamesAndFormArray();

            fillArrayWithLegsAndGames();

            writeArraySectorLineTotalsGamesPl3();

        }




    }


    /**
     * Calls save_CheckBox_State before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        save_CheckBox_State();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stat_pie, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar home button goes through onBackPressed, so it takes the same state-saving
        // path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_help) {
            AlertHelp();
            return true;
        } else if (id == R.id.action_share) {

           shareImageNew();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Waits 600 ms on the handler of the calling thread before capturing idForSaveView, then sends
     * the resulting PNG through a chooser. If saving failed, the stream extra is null.
     */
    private void shareImageNew() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmapFromView(idForSaveView);
                Uri uri = getmageToShare(bitmap);
                if (uri == null) return;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG to the external cache directory, naming it from gameForPng,
     * currentDate and bitmapString, and returns a FileProvider content URI for it. Any exception
     * is shown as a toast and the method returns null.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(getExternalCacheDir(), gameForPng+"_"+ currentDate.replace("/", "-")+"_"+ bitmapString + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority string must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of the same size. The view must already be laid
     * out, since Bitmap.createBitmap rejects a width or height of zero.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background is painted first, or white if the view has none, so the PNG is not
        // transparent behind the content.
        Drawable bgDrawable = view.getBackground();
        if(bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Maps the stored period name to its button. For example, the default "Today" calls btn3On,
     * and an unknown value highlights nothing.
     */
    void buttonsOn(){

        if (pressedPeriod.equals("Month")){

            btn1On();

        }

        if (pressedPeriod.equals("Week")){
            btn2On();
        }

        if (pressedPeriod.equals("Today")){

            btn3On();
        }

        if (pressedPeriod.equals("Month1")){
            btn4On();
        }

        if (pressedPeriod.equals("Month6")){
            btn5On();
        }

        if (pressedPeriod.equals("All")){
            btn6On();
        }
    }

    /**
     * Delegates to btnsOff.
     */
    void buttonsOff(){
        btnsOff();
    }

    /*
     * Shows one player's x01 statistics in an activity whose mode comes from the game string. The mode
     * picks the help dialog text, the diagram drawn after background work, and whether averages are
     * calculated. BuildArrayTask calls buildView off the main thread, then draws the matching diagram,
     * attaches the slider and, for the two average modes, calls calcAverage. calcAverage reads game
     * rows from SQLite with ids in the current minID..maxID range and writes the overall and nine-dart
     * averages into two text views. Shared fields such as game, GameType, table, plName, dbVer and the
     * id and count fields must be set before the task runs.
     */


    /**
     * Each mode string sets both dialog texts. If game matches none of them, the texts keep
     * whatever they held before, and while they are still null String.valueOf shows the word
     * "null".
     */
    void AlertHelp() {

        if (game.equals("x01StatAveragesGames")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_avg_games_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_avg_games));
        }
        if (game.equals("x01StatAverages")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_avg_legs_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_avg_legs));
        }
        if (game.equals("x01StatCheckoutsGames")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_checkouts_games_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_checkouts));
        }
        if (game.equals("x01StatWinGames")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_win_games_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_win_legs));
        }
        if (game.equals("x01StatTotalsGames")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_totals_games_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_totals_games));
        }

        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        // Not cancelable, so the OK button is the only way the dialog closes.
        builder.setView(inflater.inflate(R.layout.dialog_d0_noundo_x01, null))
                .setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
        // Dialog takes 90% of the screen width
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        // Integer maths, so on a 1080 px wide screen the dialog is 1080*9/10 = 972 px wide.
        lp.width = width * 9 / 10;
        alert.getWindow().setAttributes(lp);

        // These views come from the inflated dialog layout, so they exist only after alert.show()
        // has run above.
        Button btGotIt = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView textTop = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView textHelp = (TextView) alert.findViewById(R.id.text_d3_pldart);

        textTop.setText(String.valueOf(textToAlertTop));
        textHelp.setText(String.valueOf(textToAlertHelp));
        btGotIt.setText("OK");

        btGotIt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();

            }
        });
    }

    /**
     * Computes the three-dart average over every matching row and a separate average over rows
     * with at most nine darts. Both are rounded to two decimals and shown in textViewAverage and
     * textViewAverage9, with "-" when there are no darts to divide by.
     */
    void calcAverage(int minID, int maxID) {

        myDBHelper = new MyDBHelper(this, dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // The id bounds are inclusive, and only rows whose Stat and Hist columns both equal "-"
        // are counted; pairs games stay out, as they do from the chart.
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND id >= ? AND id <= ? AND Pair IS NULL";
        whereArgs = new String[]{String.valueOf(GameType), "-", "-", String.valueOf(minID), String.valueOf(maxID)};
        Cursor c = null;

        String[] columns = new String[]{
                "Pl1Name", "Pl2Name", "Player1In", "Player2In",
                "Player1ArrNum", "Player2ArrNum",
                "Player1ArrNumStep", "Player2ArrNumStep"};

        try {
            int ArrNumStep1_x01 = 0;
            int ArrNumStepLeg9_1 = 0;
            double Total9_1 = 0;
            double Total_x01 = 0;

            c = db.query(table, columns, whereClause, whereArgs, null, null, null);
            // With no rows, every sum stays zero, so both views get "-". The second close in
            // finally runs on an already closed cursor.
            if (!c.moveToFirst()) {
                c.close();
            } else {
                do {

                    // The Pl1Name match is checked first, so when both names equal plName only the
                    // player 1 columns are counted.
                    if (c.getString(c.getColumnIndex("Pl1Name")).equals(plName)) {
                        // Total
                        if (c.getInt(c.getColumnIndex("Player1In")) >= 0) {
                            // Score is added whenever it is not negative, even when the dart count
                            // on that row is zero or less and so is not added.
                            Total_x01 = Total_x01 + c.getInt(c.getColumnIndex("Player1In"));
                        }
                        if (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0)
                            ArrNumStep1_x01 = (int) (ArrNumStep1_x01 + (c.getInt(c.getColumnIndex("Player1ArrNumStep"))));
                        // 9 Dart
                        if ((c.getInt(c.getColumnIndex("Player1ArrNum")) <= 9) & (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0)) {
                            // Each qualifying row adds its score and a fixed 3 darts. The later
                            // formula therefore gives the mean score per such row: scores 100 and
                            // 140 give 3*240/6 = 120.
                            Total9_1 = Total9_1 + c.getInt(c.getColumnIndex("Player1In"));
                            ArrNumStepLeg9_1 = (int) (ArrNumStepLeg9_1 + 3);
                        }
                    } else if (c.getString(c.getColumnIndex("Pl2Name")).equals(plName)) {
                        // Total
                        if (c.getInt(c.getColumnIndex("Player2In")) >= 0) {
                            Total_x01 = Total_x01 + c.getInt(c.getColumnIndex("Player2In"));
                        }
                        if (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0)
                            ArrNumStep1_x01 = (int) (ArrNumStep1_x01 + (c.getInt(c.getColumnIndex("Player2ArrNumStep"))));
                        // 9 Dart
                        if ((c.getInt(c.getColumnIndex("Player2ArrNum")) <= 9) & (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0)) {
                            Total9_1 = Total9_1 + c.getInt(c.getColumnIndex("Player2In"));
                            ArrNumStepLeg9_1 = (int) (ArrNumStepLeg9_1 + 3);
                        }
                    }

                } while (c.moveToNext());
            }

            // Average
            if (ArrNumStep1_x01 == 0)
                AveragePl1_str = "-";
            else {
                // Points per dart times three. For example, a total of 501 over 15 darts gives
                // 3*501/15 = 100.2.
                Average1 = 3 * Total_x01 / ArrNumStep1_x01;
                // Обрезаем окргуление

                Average1 = new BigDecimal(Average1).setScale(2, RoundingMode.HALF_UP).doubleValue();

                AveragePl1_str = String.valueOf(Average1);
            }

            // Average9
            if (ArrNumStepLeg9_1 == 0)
                Average9Pl1_str = "-";
            else {
                double Average1_9 = 3 * Total9_1 / ArrNumStepLeg9_1;
                Average1_9 = new BigDecimal(Average1_9).setScale(2, RoundingMode.HALF_UP).doubleValue();
                Average9Pl1_str = String.valueOf(Average1_9);
            }

            // Writes to the views directly, which works because the task calls this from
            // onPostExecute on the main thread.
            textViewAverage.setText(AveragePl1_str);
            textViewAverage9.setText(Average9Pl1_str);

        } finally {
            if (c != null) c.close();
        }

        db.close();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread. progressDialog must be assigned before execute, or the show call fails.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show(getSupportFragmentManager(), "tag");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            buildView();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
                // Game-based modes pass numGames to the drawing and slider calls, while the legs
                // and win modes pass numLegs. Only the two average modes also refresh the average
                // text views.
                if (game.equals("x01StatAveragesGames")) {
                    drawDiagrammSectorLineGames(0, numGames);
                    materialSliderListener(numGames);
                    calcAverage(minID, maxID);
                }
                if (game.equals("x01StatAverages")) {
                    drawDiagrammSectorLineLegs(0, numLegs);
                    materialSliderListener(numLegs);
                    calcAverage(minID, maxID);
                }

                if (game.equals("x01StatCheckoutsGames")) {
                    drawDiagrammSectorLineDoublesGames(0, numGames);
                    materialSliderListener(numGames);
                }

                if (game.equals("x01StatWinGames")) {
                    drawDiagrammSectorLineWinLegs(0, numLegs);
                    materialSliderListener(numLegs);
                }

                if (game.equals("x01StatTotalsGames")) {
                    drawDiagrammSectorLineTotals(0, numGames);
                    materialSliderListener(numGames);
                }
            // Runs after every branch, so the progress dialog is removed even when game matches no
            // mode and nothing is drawn.
            progressDialog.cancel();
        }
    }
}
