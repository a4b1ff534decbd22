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

}
