/*
 * Draws pie charts that count one player's DDV training rows in SQLite, grouped by which of the
 * flags Player2Points, Player3Points and Player4Points equal '1', over a chosen date window.
 * onCreate reads the current game and player from the myGame table, takes the first and last
 * stored Data values as bounds, restores the saved chart mode and loads today's window. Each
 * period button sets dateMinHist and dateMaxHist, checks them against the stored bounds, and
 * builds the parallel arrays of distinct dates that drive the range slider. BuildArrayTask then
 * fills shared int counters through calcStat1 on a worker thread, and buildView draws one of three
 * pies chosen by radioState. The slider reruns counting and drawing for a sub-range, and the share
 * menu item saves the chart area as a PNG and offers it through a chooser.
 */
package com.bramevan.Statistics;

import android.content.ActivityNotFoundException;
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import com.github.mikephil.charting.charts.PieChart;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Methods pass results through instance fields such as dateMinHist, tableIsEmpty, m_date and the
 * counters rather than return values, so the handlers call them in a fixed order and later steps
 * read what earlier ones left behind.
 */
public class Stat_DDV_Pie extends AppCompatActivity {

    TextView tvPlayerName;
    LinearLayout sliderRangeLayout, idForSaveView;
    LinearLayout sv;

    ImageView imageView;

    private Context context;

    private static final String TAG = "myLogs";


    /**
     * Period buttons: btn1 is a custom range, btn2 the last seven days, btn3 today, btn4 one
     * month, btn5 six months and btn6 the whole stored span; the selected one is drawn in
     * mColorSecondaryText.
     */
    TextView btn1,btn2,btn3,btn4,btn5,btn6;
    TableLayout containerLayout;

    RadioButton radio1;
    RadioButton radio2;
    RadioButton radio3;
    RadioGroup radiogroup;

    /**
     * Millisecond values returned by the date range picker; only onClick1 sets them.
     */
    Long startDate;
    Long endDate;

    private int rows2;

    double xData, yData, xMax, yMax, xMin, yMin, xStep, yStep, xDataEnd, yDataEnd;
    double[] syData;
    double[] sxData;


    String[] whereArgs;

    /**
     * Parallel arrays with one slot per distinct Data value in the current window. idArrayDate
     * holds the Data string and histidArray the DataHist of the last row of that run.
     * countStringsForDateArray sizes both and countStringsWithWriteDateArray fills them, so the
     * two must run in that order on the same window.
     */
    String idArrayDate[], histidArray[];
    String whereClause;

    private String GameType;
    /**
     * dateMinHist and dateMaxHist hold the current window as text and are compared as strings
     * against the Data column; the Formatted pair is their display form; table, game and plName
     * are set by readGame.
     */
    String tableBR, deltable, table, game, gameForPng, date, dateMaxHistFormatted, dateMinHistFormatted, description, dateMaxHist, dateMinHist, foundedDate, foundedDateFormatted;
    String bitmapString = "bitmapString";
    String plName = "pl1";
    boolean tableExists = true;
    /**
     * m_date is the number of distinct dates in the window and sets the slider's length; the
     * NewSlider pair holds the slider's start index and an end index one past the right thumb.
     */
    int m_date, newSeekBarPos, dateMaxHistNewSlider, dateMinHistNewSlider;

    int mColorAccent, mColorPrimary, mColorAccent2, mColorPrimary2, mColorSecondaryText, mColorAccentDart, mColorPrimaryLight, mColorPrimaryDark,
            mColorFilter, mColorPrimaryText, mColorBackGr, mColorPieDiagramEntryText,
            mColorDataset,mColorDataset2,mColorDataset20, mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5, mColorDatasetGR6, mColorDatasetGR7, mColorDatasetGR8, mColorDatasetGR9, mColorDatasetGR10, mColorDatasetGR11, mColorDatasetGR12, mColorDatasetGR13, mColorDatasetGR14, mColorDatasetGR15, mColorDatasetGR16, mColorDatasetGR17, mColorDatasetGR18, mColorDatasetGR19;

    /**
     * Preference file name used by both save_Radio_State and read_Radio_State.
     */
    public static final String MyPREF = "MyPref";
    SharedPreferences sharedpreferences;

    View mDialog_choose_theme;

    Drawable mSelector_x01;
    View mSelector_x01V;
    View mDiallog_d0_x01;
    View mDiallog_d3_x01;
    View mDiallog_d2_x01;
    View mDiallog_d2_x01_buy;

    SharedPreferences mSettings;

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    /**
     * DATE_INPUT_FORMAT matches the pattern formatDateForDisplay passes to DateUtils;
     * DATE_OUTPUT_FORMAT is the display form with day, short month name and year.
     */
    public static final String DATE_INPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_OUTPUT_FORMAT = "d MMM yyyy";

    /**
     * Last chosen period, read by buttonsOn to highlight the matching button: 'Month' is the
     * custom range from onClick1, 'Month1' one month, 'Month6' six months.
     */
    String pressedPeriod = "Today";

    /**
     * Gate for every step of a period change. It is set by readDate, by the bounds check, by
     * foundPlayerNameInPeriodDate and by countStringsForDateArray. Once it is true, the rest of
     * the chain is skipped and clearChart runs.
     */
    boolean tableIsEmpty = true;
    /**
     * Defaults that stay in place when readDate finds no matching rows.
     */
    String dateMinHistFromBase = "0";
    String dateMaxHistFromBase = "1000000000000000000000000";
    /**
     * k_date is the number of rows in the window. k2_date is only ever reset.
     */
    int k_date = 0;
    int k2_date = 0;
    String Pl1Name = "Player1_Name",Pl2Name = "Player2_Name",Pl1Dart = "Player1_Dart",Pl2Dart = "Player2_Dart",Pl1Scores = "Player1Scores",Pl2Scores = "Player2Scores", Player2Scores = "Player2Scores", Player1Scores = "Player1Scores";
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    /**
     * Most query methods create a new helper here. countStringsForDateArray,
     * countStringsWithWriteDateArray and countStringsWithWriteDateArrayOLD reuse whatever instance
     * an earlier call left, so they must not run first.
     */
    MyDBHelper myDBHelper;

    TypedValue typedValue = new TypedValue();

    private String rank2 = "Rank2";
    private String rank1 = "Rank1";





    double percent = 0.0;
    double ddvBest = 0.0;
    double accuracyBest = 0.0;
    int NumGame = 0;
    int k = 0,i=0,i0=0,Numb=0;
    int rows = 0,rowsBest=0,flag=0, flagZ=0, id =0;
    double indexDDV = 0;
    double xDDV = 0;
    double yDDV = 0;
    double xLength = 500;
    double yLength = 380;
    double xOffset = 4;
    double yOffset = 4;
    double xtextOffset = 15;
    double ytextOffset = 20;

    int PointsBest = 0,PointsBest2 = 0,PointsBest3 = 0,PointsBest4 = 0,PointsBest5 = 0,PointsBest6 = 0;
    int ScoresBest = 0,ScoresBest2 = 0,ScoresBest3 = 0,ScoresBest4 = 0,ScoresBest5 = 0,ScoresBest6 = 0;
    String Data= "Data", PlName= "PlName", P2Name= "P2Name", P3Name= "P3Name", P4Name= "P4Name", P5Name= "P5Name", P6Name= "P6Name";

    /**
     * Starts as today's date in the default DateFormat. The date-array methods overwrite it with
     * row Data values, and its latest value becomes part of the shared PNG's file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    /**
     * GameType is still null when this initializer runs, so gameType is null until readGame copies
     * it. calcStat1 and foundPlayerNameInPeriodDate use this copy; the other queries use GameType.
     */
    String gameType = GameType;

    int Numb601=0;
    int Numb801=0;
    int Numb1001=0;
    int Numb1401=0;
    int Numb1701=0;
    int Numb1801=0;

    int throwsNumb=0;
    int   legsNumb=0;

    /**
     * Key under MyPREF that stores the selected chart mode.
     */
    final String Saved_radio_DDV = "Saved_radio_DDV";
    /**
     * Chart mode. 1 shows all rows by how many flags are set, 2 shows the single-flag rows by
     * which flag is set, and 3 shows the two-flag rows by which pair is set.
     */
    int radioState = 1;

    int dbVer = MyDBHelper.dbVer;

    /**
     * Row counts written by calcStat1 and read by the three pie builders. When BuildArrayTask
     * runs, they are written on its worker thread and read afterwards in onPostExecute on the UI
     * thread.
     */
    private int nullDart, oneDart, firstDart, secondDart, thirdDart, twoDart, threeDart, firstSecondDart, firstThirdDart, secondThirdDart;


    public Stat_DDV_Pie() {
    }

    /**
     * Shows each slice value with one decimal place and a percent sign. Because
     * setUsePercentValues(true) makes the chart pass percentages, counts 1 and 2 appear as 33.3 %
     * and 66.7 %. The decimal and grouping symbols follow the default locale.
     */
    public class MyValueFormatter implements IValueFormatter {
        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,##0.0"); // use one decimal
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";
        }
    }

    /**
     * Appends ' %' to the float's default text, so a value of 25 appears as '25.0 %'.
     */
    public class IntValueFormatter implements IValueFormatter {
        public IntValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf(value + " %");
        }
    }



    /**
     * Order matters here. Views are bound before setColors and the radio helpers touch them.
     * readGame must set table, GameType and plName, and through readDate the stored bounds, before
     * any query. The click listeners are attached before onClick3 loads the default window. The
     * first set_Radio_State draws while every counter is still zero, so the first pie is empty
     * until BuildArrayTask finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stat_activity_pie_ddv1_exp);
        tvPlayerName = findViewById(R.id.tvPlayerName);
        sliderRangeLayout = findViewById(R.id.sliderRangeLayout);
        idForSaveView = findViewById(R.id.idForSaveView);

        sv = findViewById(R.id.idForSaveView);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio3 = findViewById(R.id.radio3);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);

        // Keeps the display on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setColors();


        readGame();
        read_Radio_State();
        set_Radio_State();
        RadioGroupListener();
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
        // Today's window is loaded only if the player has at least one matching row; otherwise a
        // toast is shown and the chart is cleared.
        if (validatePlName()) {
            onClick3(null);
        } else {
            Toast.makeText(getApplicationContext(), getText(R.string.no_player_in_base),Toast.LENGTH_SHORT).show();
            clearChart();
        }
        tvPlayerName.setText(plName);
    }

    /**
     * Caches resource colors in fields. This must run before any btnXOn, btnsOff, clearChart or
     * pie builder, because they all read these fields.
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
        mColorDataset = getResources().getColor(R.color.GRcolorStatFragment1);
        mColorDataset2 = getResources().getColor(R.color.GRcolorStatFragment2);
        mColorDatasetGR = getResources().getColor(R.color.GRcolor14);
        mColorDatasetGR2 = getResources().getColor(R.color.GRcolor1);
        mColorDatasetGR3 = getResources().getColor(R.color.GRcolor5);
        mColorDatasetGR4 = getResources().getColor(R.color.GRcolor10);
        mColorDatasetGR5 = getResources().getColor(R.color.GRcolor8);
        mColorDatasetGR6 = getResources().getColor(R.color.GRcolor16);
    }



    /**
     * Every btnXOn first resets all six buttons through btnsOff, so exactly one button is
     * highlighted at a time.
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

    void btnsOff() {
        btn6.setTextColor(mColorPrimaryText);
        btn5.setTextColor(mColorPrimaryText);
        btn4.setTextColor(mColorPrimaryText);
        btn3.setTextColor(mColorPrimaryText);
        btn2.setTextColor(mColorPrimaryText);
        btn1.setTextColor(mColorPrimaryText);
    }

    /**
     * Used when a window has no data. It hides the slider, clears the chart's data and shows the
     * no-data text in the primary text color.
     */
    void clearChart() {
        sliderRangeLayout.setVisibility(View.GONE);
        PieChart chart = (PieChart) findViewById(R.id.piechart);
        chart.clear();
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.setNoDataTextColor(mColorPrimaryText);
        chart.invalidate();
    }

    /**
     * Formats epoch milliseconds in the default time zone with the same pattern the period
     * handlers use, so picker values can be compared as strings with the stored bounds.
     */
    public String getCurrentTimeStamp(long tsLong) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss").format(tsLong);
        return date;
    }

    private long localDayStart(long utcMillis) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMillis);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return local.getTimeInMillis();
    }

    /**
     * Sets tableIsEmpty according to whether the window holds any Hist '1' row of gameType whose
     * Pl1Name equals plName. The query has no Stat or numPlayers condition, and the name is
     * matched in Java with exact, case-sensitive equals.
     */
    void foundPlayerNameInPeriodDate() {

        Cursor cursor = null;
        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getApplicationContext(),dbVer);
        db = myDBHelper.getWritableDatabase();
        int count = 0;
        try {
            whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            // Both dates are bound as text, so BETWEEN compares strings and includes both ends.
            whereArgs = new String[]{gameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);


            // The loop continues only while moveToNext succeeds and count is still zero, so it
            // stops at the first match. The single & still advances the cursor once more before
            // the loop ends.
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        count++;
                    }

                } while ((cursor.moveToNext() & (!(count != 0))));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        if (count != 0) {
            tableIsEmpty = false;
        } else tableIsEmpty = true;
    }

    /**
     * Starts BuildArrayTask, which counts on a worker thread and draws on the UI thread. This call
     * returns at once, so the caller's next steps, such as materialSliderListener, run before the
     * counters are filled.
     */
    void drawDiagramm() {
        new BuildArrayTask().execute();
    }
    /**
     * Custom date range, available only when StartActivity.iGotMoney is true; otherwise
     * AlertActionBuy is shown. Nothing is loaded until the user confirms a range in the picker, so
     * the whole chain runs inside the listener.
     */
    public void onClick1(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month";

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
                            String startDate1 = getCurrentTimeStamp(localDayStart(startDate));
                            String endDate1 = getCurrentTimeStamp(localDayStart(endDate + 24L * 60 * 60 * 1000) - 1);
                            // Rejects a range that ends before the first stored date or starts
                            // after the last one. When it is rejected, dateMinHist and dateMaxHist
                            // keep their previous values. The test compares strings, so it orders
                            // dates only as far as the Data values share this year-first layout.
                            boolean convertDateIsNotOK = (endDate1.compareTo(dateMinHistFromBase) < 0) | (startDate1.compareTo(dateMaxHistFromBase) > 0);
                            if (convertDateIsNotOK) {
                                tableIsEmpty = true;
                            } else {
                                tableIsEmpty = false;
                                dateMaxHist = endDate1;
                                dateMinHist = startDate1;
                            }

                            // Each later step checks tableIsEmpty again, because
                            // foundPlayerNameInPeriodDate and countStringsForDateArray can both
                            // set it.
                            if (!tableIsEmpty) {
                                foundPlayerNameInPeriodDate();
                                formatDateForDisplay();
                            }

                            if (!tableIsEmpty) {
                                countStringsForDateArray();
                            }
                            if (!tableIsEmpty) {
                                countStringsWithWriteDateArray();
                                drawDiagramm();
                                // m_date comes from countStringsForDateArray; the slider is shown
                                // only when it is above 1.
                                materialSliderListener(m_date);
                            } else clearChart();


                            buttonsOn();
                        }
                    });
        } else AlertActionBuy();

    }

    /**
     * Last seven days, from midnight seven days back until now. For example, pressed at 15:20, the
     * window starts at 00:00:00 one week earlier and ends at 15:20 today.
     */
    public void onClick2(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Week";

            final String myFormat = "yyyy-MM-dd HH:mm:ss.sss";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            Calendar cal = Calendar.getInstance();

            dateMaxHist = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_YEAR, -7);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dateMinHist = sdf.format(cal.getTime());

            // Same bounds test as onClick1, but here dateMinHist and dateMaxHist are already
            // overwritten before the test. When the test passes, foundPlayerNameInPeriodDate
            // decides tableIsEmpty.
            boolean convertDateIsNotOK = (dateMaxHist.compareTo(dateMinHistFromBase) < 0) | (dateMinHist.compareTo(dateMaxHistFromBase) > 0);
            if (convertDateIsNotOK) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty) {
                countStringsForDateArray();
            }
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else clearChart();


            buttonsOn();

        } else AlertActionBuy();
    }

    /**
     * From midnight today until now. This period is not gated by StartActivity.iGotMoney, and
     * onCreate uses it as the default.
     */
    public void onClick3(View view) {
        pressedPeriod = "Today";
        final String myFormat = "yyyy-MM-dd HH:mm:ss.sss";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        Calendar cal = Calendar.getInstance();


        dateMaxHist = sdf.format(cal.getTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        dateMinHist = sdf.format(cal.getTime());

        // If readDate kept its defaults, this test is always true: a year-first string beginning
        // with '2' sorts after '1000…', so the window is marked empty without any query.
        boolean convertDateIsNotOK = (dateMaxHist.compareTo(dateMinHistFromBase) < 0) | (dateMinHist.compareTo(dateMaxHistFromBase) > 0);
        if (convertDateIsNotOK) {
            tableIsEmpty = true;
        } else {
            foundPlayerNameInPeriodDate();
            formatDateForDisplay();
        }

        if (!tableIsEmpty) {
            countStringsForDateArray();
        }
        if (!tableIsEmpty) {
            countStringsWithWriteDateArray();
            drawDiagramm();
            materialSliderListener(m_date);
        } else clearChart();


        buttonsOn();

    }

    /**
     * One month back from now, starting at midnight. Calendar.add clamps the day of month, so
     * pressing on the 31st when the previous month has 30 days starts the window on the 30th.
     */
    public void onClick4(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month1";

            final String myFormat = "yyyy-MM-dd HH:mm:ss.sss";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            Calendar cal = Calendar.getInstance();

            dateMaxHist = sdf.format(cal.getTime());
            cal.add(Calendar.MONTH, -1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dateMinHist = sdf.format(cal.getTime());

            boolean convertDateIsNotOK = (dateMaxHist.compareTo(dateMinHistFromBase) < 0) | (dateMinHist.compareTo(dateMaxHistFromBase) > 0);
            if (convertDateIsNotOK) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                countStringsForDateArray();
            }
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else clearChart();
            buttonsOn();
        } else AlertActionBuy();

    }

    /**
     * Six months back from now, starting at midnight, with the same clamping of the day of month
     * as onClick4.
     */
    public void onClick5(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month6";
            final String myFormat = "yyyy-MM-dd HH:mm:ss.sss";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            Calendar cal = Calendar.getInstance();

            dateMaxHist = sdf.format(cal.getTime());
            cal.add(Calendar.MONTH, -6);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dateMinHist = sdf.format(cal.getTime());

            boolean convertDateIsNotOK = (dateMaxHist.compareTo(dateMinHistFromBase) < 0) | (dateMinHist.compareTo(dateMaxHistFromBase) > 0);
            if (convertDateIsNotOK) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                countStringsForDateArray();
            }
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else clearChart();
            buttonsOn();
        } else AlertActionBuy();

    }

    /**
     * Builds the same six-month window as onClick5 and also records 'Month6', so btn5 is
     * highlighted.
     */
    public void onClick6_Back(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month6";

            final String myFormat = "yyyy-MM-dd HH:mm:ss.sss";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            Calendar cal = Calendar.getInstance();

            dateMaxHist = sdf.format(cal.getTime());
            cal.add(Calendar.MONTH, -6);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dateMinHist = sdf.format(cal.getTime());

            boolean convertDateIsNotOK = (dateMaxHist.compareTo(dateMinHistFromBase) < 0) | (dateMinHist.compareTo(dateMaxHistFromBase) > 0);
            if (convertDateIsNotOK) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                countStringsForDateArray();
            }
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else clearChart();
            buttonsOn();
        } else AlertActionBuy();

    }

    /**
     * Whole stored span: uses readDate's first and last Data values as the window.
     */
    public void onClick6(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "All";

            dateMaxHist = dateMaxHistFromBase;
            dateMinHist = dateMinHistFromBase;

            // The first test here compares the two stored bounds with each other rather than with
            // the window. With readDate's defaults neither test holds, because '1000…' sorts after
            // '0', so the chain goes on to foundPlayerNameInPeriodDate.
            boolean convertDateIsNotOK = (dateMaxHist.compareTo(dateMinHist) < 0) | (dateMinHist.compareTo(dateMaxHistFromBase) > 0);
            if (convertDateIsNotOK) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) {
                countStringsForDateArray();
            }
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else clearChart();
            buttonsOn();
        } else AlertActionBuy();
    }

    /**
     * Attaches a click listener to the given view that opens an email app through a mailto URI.
     * The subject and body are escaped with Uri.encode. If no app handles ACTION_SENDTO, the
     * exception is caught and a toast is shown.
     */
    void mailTo(View viewById) {
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uriText =
                        "mailto:" + "user@mail.example" +
                                "?cc=" + "" +
                                "&subject=" + Uri.encode("your subject") +
                                "&body=" + Uri.encode("your mail body");
                Uri uri = Uri.parse(uriText);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setData(uri);
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Stat_DDV_Pie.this, "Error to open email app", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same non-cancelable dialog as AlertActionBuy, except that for device country RU or BY the
     * button composes an email from string resources instead of opening StartActivity. Either way,
     * the button also dismisses the dialog and finishes this activity. Tapping the image only
     * dismisses the dialog.
     */
    void AlertActionBuy0() {

        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);


        final AlertDialog alert = builder.create();
        alert.show();

        // Sets the dialog width to nine tenths of the screen, after show(), starting from the
        // shown dialog's window attributes. For example, a 1080-pixel-wide screen gives 972
        // pixels.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width =  this.getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = width * 9 / 10;
        alert.getWindow().setAttributes(lp);


        ImageView img_d = alert.findViewById(R.id.image_d3);
        Button button_d = alert.findViewById(R.id.btn_d3_3);
        TextView textView_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView textView_d3_pldart = alert.findViewById(R.id.text_d3_pldart);

        textView_d3_plwin.setText(getResources().getText(R.string.not_available));
        textView_d3_pldart.setText(getResources().getText(R.string.pay_function));
        final String locale = getApplicationContext().getResources().getConfiguration().locale.getCountry();
        // The single | evaluates both equals calls; the result matches ||.
        if (locale.equals("RU") | locale.equals("BY"))
            button_d.setText(getResources().getText(R.string.write_to_author));
        else button_d.setText(getResources().getText(R.string.go_to_purchase));
        button_d.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if ( locale.equals("RU") |  locale.equals("BY")) {
                    composeEmail(getResources().getStringArray(R.array.mail_addresses), getResources().getString(R.string.mail_subject), getResources().getString(R.string.mail_message));
                } else{
                    Intent intent = new Intent(Stat_DDV_Pie.this, StartActivity.class);
                    intent.putExtra("buy_key", "buy_OK");
                    startActivity(intent);
                }
                alert.dismiss();

                Stat_DDV_Pie.super.finish();
            }
        });

        img_d.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.dismiss();

            }
        });
    }

    /**
     * Shown in place of every paid period. Its button starts StartActivity with the extra buy_key
     * = buy_OK and finishes this activity; tapping the image only dismisses the dialog.
     */
    void AlertActionBuy() {

        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);


        final AlertDialog alert = builder.create();
        alert.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width =  this.getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = width * 9 / 10;
        alert.getWindow().setAttributes(lp);


        ImageView img_d = alert.findViewById(R.id.image_d3);
        Button button_d = alert.findViewById(R.id.btn_d3_3);
        TextView textView_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView textView_d3_pldart = alert.findViewById(R.id.text_d3_pldart);

        textView_d3_plwin.setText(getResources().getText(R.string.not_available));
        textView_d3_pldart.setText(getResources().getText(R.string.pay_function));
        button_d.setText(getResources().getText(R.string.go_to_purchase));
        button_d.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                {
                    Intent intent;
                    intent = new Intent(Stat_DDV_Pie.this, StartActivity.class);
                    intent.putExtra("buy_key", "buy_OK");
                    startActivity(intent);
                }
                alert.dismiss();
                Stat_DDV_Pie.super.finish();
            }
        });

        img_d.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.dismiss();

            }
        });
    }

    /**
     * The bare mailto: data limits handlers to email apps, and the recipients go in EXTRA_EMAIL.
     * Unlike mailTo, this method does not catch ActivityNotFoundException.
     */
    private void composeEmail(String[] addresses, String subject, String meessage) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, meessage);
        startActivity(intent);
    }


    /**
     * Sets up the range slider over the indexes of idArrayDate, 0 to maxGameSet - 1, with
     * histidArray values as thumb labels, and resets both thumbs to the full range. It is hidden
     * when the window is empty or has only one date, since a range needs two stops. For example,
     * m_date 4 gives stops 0, 1, 2 and 3.
     */
    void materialSliderListener(Integer maxGameSet) {
        if ((!tableIsEmpty && maxGameSet > 1)) {
            sliderRangeLayout.setVisibility(View.VISIBLE);
            RangeSlider sliderRange = findViewById(R.id.sliderRange);

            sliderRange.setValueFrom(0);
            sliderRange.setValueTo(maxGameSet - 1);
            sliderRange.setStepSize(1);
            sliderRange.setValues((float) 0, (float) (maxGameSet - 1));
            dateMinHistNewSlider = 0;
            dateMaxHistNewSlider = maxGameSet - 1;
            sliderRange.setLabelFormatter(new LabelFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf(histidArray[(int) value]);
                }
            });
            // The stats are recomputed only when a thumb is released. The end index is stored one
            // past the right thumb and read back with - 1: thumbs at 1 and 3 give
            // dateMinHistNewSlider 1, dateMaxHistNewSlider 4 and the window idArrayDate[1] to
            // idArrayDate[3]. Here calcStat1 runs on the UI thread, not through BuildArrayTask.
            sliderRange.clearOnSliderTouchListeners();
            sliderRange.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
                                                     @Override
                                                     public void onStartTrackingTouch(RangeSlider slider) {

                                                     }

                                                     @Override
                                                     public void onStopTrackingTouch(RangeSlider slider) {
                                                         float startValue = slider.getValues().get(0);
                                                         float endValue = slider.getValues().get(1);
                                                         dateMinHistNewSlider = (int) startValue;
                                                         dateMaxHistNewSlider = (int) endValue + 1;
                                                         dateMinHistFormatted = histidArray[dateMinHistNewSlider];
                                                         dateMaxHistFormatted = histidArray[dateMaxHistNewSlider - 1];
                                                         String dateMin = idArrayDate[dateMinHistNewSlider];
                                                         String dateMax = idArrayDate[dateMaxHistNewSlider - 1];

                                                         calcStat1(dateMin, dateMax);
                                                         buildView();
                                                     }
                                                 }
            );
            sliderRange.addOnChangeListener(new RangeSlider.OnChangeListener() {
                                                @Override
                                                public void onValueChange(RangeSlider slider, float value, boolean fromUser) {

                                                }
                                            }
            );


        } else sliderRangeLayout.setVisibility(View.GONE);
    }


    /**
     * Counts single-player Hist '1' rows of GameType whose Pl1Name matches plName, and returns
     * true for any count above zero. SQLite LIKE without wildcards acts as an equality test that
     * ignores ASCII case, and a '%' or '_' inside the name would act as a wildcard.
     */
    private boolean validatePlName() {
        Cursor cursor = null;
        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getApplicationContext(),dbVer);
        db = myDBHelper.getWritableDatabase();
        int count = 0;
        try {
            cursor = db.rawQuery("SELECT COUNT(Pl1Name) From '" + table + "'" +

                    " WHERE GameType LIKE ?" +
                    " AND numPlayers LIKE " + "'1'" +
                    " AND Hist LIKE " + "'1'" +
                    "AND Pl1Name LIKE ?" + " ",
                    new String[]{String.valueOf(GameType), String.valueOf(plName)});
            // COUNT always returns exactly one row, so moveToFirst succeeds even when nothing
            // matches.
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        if (count != 0) return true;
        else return false;
    }



    /**
     * Converts the window bounds through DateUtils into the display form. If either bound throws
     * ParseException, the trace is printed and that Formatted field keeps its previous value.
     */
    void formatDateForDisplay() {
        String original = dateMinHist;
        try {
            dateMinHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", DATE_OUTPUT_FORMAT, original);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        original = dateMaxHist;
        try {
            dateMaxHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", DATE_OUTPUT_FORMAT, original);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whenever the checked radio changes, redraws from the counters already held, without running
     * new queries.
     */
    void RadioGroupListener() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {


                        set_Radio_State();
                    }
                });
    }

    /**
     * Takes Game and Game2 from the first row of myGame, using Game2 as the player name. Only the
     * 'DDVHits' value sets table, GameType and the title text. readDate is then called to load the
     * stored date bounds for that player.
     */
    void readGame() {

        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getApplicationContext(),dbVer);
        Cursor cursor;
        db = myDBHelper.getWritableDatabase();
        cursor = db.query("myGame", null, null, null, null, null, null);


//ставим позицию курсора на первую строку выборки
//если в выборке нет строк, вернется false
        if (cursor.moveToFirst()) {

            game = cursor.getString(cursor.getColumnIndex("Game"));
            plName = cursor.getString(cursor.getColumnIndex("Game2"));

        }
        cursor.close();

        db.close();

        if (game.equals("DDVHits")) {
            table = "Training_table";
            GameType = "DDV";
            bitmapString = getResources().getString(R.string.app_name_ddv_test) + ". " + getResources().getString(R.string.extended_stat_ddv_hits);
        }


        // bitmapString is used both as the window title and as part of the shared PNG's file name.
        this.setTitle(bitmapString);

        this.gameType = GameType;
        gameForPng = getResources().getString(R.string.app_name_ddv_test);
        readDate();
    }

    /**
     * For 'DDVHits', sets the same title and bitmapString that readGame sets.
     */
    void SetTitle() {

        if (game.equals("DDVHits")) {
            this.setTitle(getResources().getString(R.string.app_name_ddv_test) + ". " + getResources().getString(R.string.extended_stat_ddv_hits));
            bitmapString = getResources().getString(R.string.app_name_ddv_test) + ". " + getResources().getString(R.string.extended_stat_ddv_hits);
        }
    }

    /**
     * Stores the Data values of the first and last matching single-player rows as
     * dateMinHistFromBase and dateMaxHistFromBase. The query has no ORDER BY, so these are first
     * and last in the order the rows are returned, and the period handlers use them as the stored
     * bounds.
     */
    void readDate() {

        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getApplicationContext(),dbVer);
        Cursor cursor = null;
        db = myDBHelper.getWritableDatabase();

        try {
            String selection = "GameType = ? AND Pl1Name = ? AND Stat = ? AND Hist = ? AND numPlayers = ?";
            String[] selectionArgs = new String[]{GameType, plName, "-", "1", "1"};

            cursor = db.query(table, null, selection, selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                tableIsEmpty = false;
                dateMinHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
                // Only reached after moveToFirst succeeded, so there is a last row to read.
                cursor.moveToLast();
                dateMaxHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
            } else {
                tableIsEmpty = true;
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
    }

    /**
     * Counting variant over the whole stored span that also requires numPlayers '1'. It takes the
     * row count from COUNT, then counts runs of equal Data values in the same way as
     * countStringsForDateArray, and allocates only idArrayDate.
     */
    void countStringsForDateArrayOLD() {
        String value = "";
        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getApplicationContext(),dbVer);

        db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        k_date = 0;
        k2_date=0;


        try {
            cursor = db.rawQuery("SELECT COUNT (Data) From " + "'" + table + "'" +
                    " WHERE GameType LIKE ?" +
                    " AND Pl1Name LIKE ?" +
                    " AND Hist LIKE " + "'1'" +
                    " AND numPlayers LIKE " + "'1'" +
                    " AND Data BETWEEN ? AND ?" + " ",
                    new String[]{String.valueOf(GameType), String.valueOf(plName),
                            String.valueOf(dateMinHistFromBase), String.valueOf(dateMaxHistFromBase)});
            cursor.moveToFirst();
            k_date = cursor.getInt(0);

            m_date = 0;
            whereClause = "GameType = ? AND Pl1Name = ? AND Stat = ? AND Hist = ? AND numPlayers = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{GameType, plName, "-", "1", "1", dateMinHistFromBase, dateMaxHistFromBase};

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            int i = 0;
            while (i < k_date) {

                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                }
                i++;
                if (i <= k_date) {

                    if (cursor.moveToPosition(i)) {
                        value = cursor.getString(cursor.getColumnIndex("Data"));
                        if (!currentDate.equals(value)) m_date++;
                    } else m_date++;
                }

            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        idArrayDate = new String[m_date];

    }

    /**
     * Fills idArrayDate with the Data value that ends each run, walking positions 0 to k_date. It
     * depends on k_date and the array from countStringsForDateArrayOLD, and on myDBHelper already
     * existing.
     */
    void countStringsWithWriteDateArrayOLD() {
        String value = "";
        SQLiteDatabase db;
        db = myDBHelper.getWritableDatabase();
        m_date = 0;
        Cursor cursor = null;
        try {
            whereClause = "GameType = ? AND Pl1Name = ? AND Stat = ? AND Hist = ? AND numPlayers = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{GameType, plName, "-", "1", "1", dateMinHistFromBase, dateMaxHistFromBase};

            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            int i = 0;
            while (i < k_date) {

                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                    cursor.getString(cursor.getColumnIndex("id"));
                }
                i++;
                if (i <= k_date) {

                    if (cursor.moveToPosition(i)) {
                        value = cursor.getString(cursor.getColumnIndex("Data"));
                        if (!currentDate.equals(value)) {
                            idArrayDate[m_date] = currentDate;
                            m_date++;
                        }
                    } else {
                        idArrayDate[m_date] = currentDate;
                        m_date++;
                    }
                }

            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Sizes the date arrays for the current window. It first counts the rows (k_date). Then, for
     * each position i, it compares row i's Data with row i+1's and counts one date when they
     * differ or when row i+1 does not exist. For example, Data values A, A, B count nothing at
     * i=0, one at i=1 (A then B) and one at i=2 (past the end), so m_date is 2. Equal dates are
     * merged only when they are adjacent in query order.
     */
    void countStringsForDateArray() {
        String value = "";

        k_date = 0;
        k2_date = 0;
        m_date = 0;
        SQLiteDatabase db;
        db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Pl1Name = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{GameType, plName, "-", "1", dateMinHist, dateMaxHist};

        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

        try {
            // The query already filters on Pl1Name, so this test counts every returned row.
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        k_date++;
                    }
                } while (cursor.moveToNext());
            }

            SQLiteDatabase db1 = db;
            m_date = 0;
            whereClause = "GameType = ? AND Pl1Name = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{GameType, plName, "-", "1", dateMinHist, dateMaxHist};

            cursor.close();
            cursor = db1.query(table, null, whereClause, whereArgs, null, null, null);

            int i = 0;
            while (i < k_date) {

                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                }
                i++;
                if (i <= k_date) {

                    if (cursor.moveToPosition(i)) {
                        value = cursor.getString(cursor.getColumnIndex("Data"));
                        if (!currentDate.equals(value)) {
                            m_date++;
                        }
                    } else {
                        m_date++;
                    }
                }

            }
        } finally {
            if (cursor != null)
                cursor.close();

        }
        // This closes the helper's database; countStringsWithWriteDateArray then reopens it
        // through the same helper.
        db.close();
        // Zero distinct dates marks the window empty and leaves the previous window's arrays in
        // place.
        if (m_date == 0) {
            tableIsEmpty = true;
        } else {
            histidArray = new String[m_date];
            idArrayDate = new String[m_date];
        }


    }

    /**
     * Fills idArrayDate and histidArray with the Data and DataHist of the last row in each run of
     * equal Data values, by peeking at the next row and then stepping back. Index i advances under
     * the same conditions that incremented m_date, so the arrays end up exactly filled.
     */
    void countStringsWithWriteDateArray() {
        SQLiteDatabase db;
        db = myDBHelper.getWritableDatabase();
        // Query to get data from sqlite database table
        whereClause = "GameType = ? AND Pl1Name = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{GameType, plName, "-", "1", dateMinHist, dateMaxHist};

        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        int i = 0;
        try {
            // keep the last row of each distinct date
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {

                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                        String histid = cursor.getString(cursor.getColumnIndex("DataHist"));


                        // If the next row has a different Data, or there is no next row, this row
                        // ends its run and is recorded. moveToPrevious then puts the cursor back
                        // so the loop's moveToNext moves on by one. On the last row, the peek
                        // moved past the end, moveToPrevious returns to that row, and the loop
                        // ends.
                        if (cursor.moveToNext()) {
                            String value = cursor.getString(cursor.getColumnIndex("Data"));
                            if (!currentDate.equals(value)) {
                                idArrayDate[i] = currentDate;
                                histidArray[i] = histid;
                                i++;
                            }
                        } else {
                            idArrayDate[i] = currentDate;
                            histidArray[i] = histid;
                            i++;
                        }
                        cursor.moveToPrevious();
                    } else if ((cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName))) {
                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                        String histid = cursor.getString(cursor.getColumnIndex("DataHist"));

                        if (cursor.moveToNext()) {
                            String value = cursor.getString(cursor.getColumnIndex("Data"));
                            if (!currentDate.equals(value)) {
                                idArrayDate[i] = currentDate;
                                histidArray[i] = histid;
                                i++;
                            }
                        } else {
                            idArrayDate[i] = currentDate;
                            histidArray[i] = histid;
                            i++;
                        }
                        cursor.moveToPrevious();
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();


    }


    /**
     * Saves radioState under Saved_radio_DDV. apply() writes in the background; onBackPressed
     * calls this so the next opening restores the mode.
     */
    void save_Radio_State() {
        // сохраняем данные
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Saved_radio_DDV, radioState);
        editor.apply();
    }

    /**
     * Restores the radio selection, defaulting to 1. A stored value outside 1 to 3 leaves the
     * radios as the layout set them. onCreate calls this before RadioGroupListener is attached, so
     * these setChecked calls do not trigger a redraw.
     */
    void read_Radio_State() {
        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        radioState = sharedpreferences.getInt(Saved_radio_DDV, 1);

        if (radioState == 1) {
            radio1.setChecked(true);
            radio2.setChecked(false);
            radio3.setChecked(false);
        }
        if (radioState == 2) {
            radio1.setChecked(false);
            radio2.setChecked(true);
            radio3.setChecked(false);
        }
        if (radioState == 3) {
            radio1.setChecked(false);
            radio2.setChecked(false);
            radio3.setChecked(true);
        }
    }

    /**
     * Copies the checked radio into radioState and redraws the matching pie. If no radio is
     * checked, radioState keeps its value.
     */
    void set_Radio_State() {
        if (radio1.isChecked()) radioState = 1;
        if (radio2.isChecked()) radioState = 2;
        if (radio3.isChecked()) radioState = 3;

        if (radioState == 1) {
            buildDiagrammPie1();

        }
        if (radioState == 2) {
            buildDiagrammPie2();

        }
        if (radioState == 3) {
            buildDiagrammPie3();
        }

    }

    /**
     * Fills the counters with eight COUNT queries. Each covers the player's rows of gameType with
     * Stat '-' and Hist '-' inside the given inclusive Data range, grouped by which of Player2Points,
     * Player3Points and Player4Points equal '1'. nullDart counts rows with none set and also
     * requires NumClickOk other than '0'; the next three count rows with exactly one, the pair
     * counters rows with exactly two, and threeDart rows with all three. The parameters shadow the
     * fields, so the slider can pass a narrower range without changing dateMinHist and
     * dateMaxHist.
     */
    synchronized void calcStat1(String dateMinHist, String dateMaxHist) {
        SQLiteDatabase db;
        MyDBHelper myDBHelper = new MyDBHelper(getApplicationContext(),dbVer);
        db = myDBHelper.getWritableDatabase();
        // Every counter is reset so each call starts from zero; the totals computed at the end
        // depend on all eight queries.
        nullDart = 0;
        oneDart = 0;
        twoDart = 0;
        threeDart = 0;
        firstDart = 0;
        secondDart = 0;
        thirdDart = 0;

        firstSecondDart=0;
        firstThirdDart=0;
        secondThirdDart=0;

        Cursor cursor = null;

        try {

            cursor = db.rawQuery("SELECT COUNT(Player2Points)" +
                    " FROM " + "'" + table + "'"
                    + " WHERE GameType LIKE " + "'" + gameType + "'"
                    + " AND Stat LIKE " + "'-'" +
                    " AND Hist LIKE " + "'-'" + " AND Pl1Name = ?" +
                    " AND NumClickOk != " + "'0'" +
                    " AND Player2Points LIKE " + "'0'" +
                    " AND Player3Points LIKE " + "'0'" +
                    " AND Player4Points LIKE " + "'0'" +

                    " AND Data BETWEEN " + "'" + dateMinHist + "'" + " AND " + "'" + dateMaxHist + "' ", new String[]{plName});

            cursor.moveToFirst();
            nullDart = cursor.getInt(0);
            cursor.close();


            // Exactly one flag set: these three queries differ only in which column must be '1'.
            cursor = db.rawQuery("SELECT COUNT(Player2Points)" +
                    " FROM " + "'" + table + "'"
                    + " WHERE GameType LIKE " + "'" + gameType + "'"
                    + " AND Stat LIKE " + "'-'" +
                    " AND Hist LIKE " + "'-'" + " AND Pl1Name = ?" +
                    " AND Player2Points LIKE " + "'1'" +
                    " AND Player3Points LIKE " + "'0'" +
                    " AND Player4Points LIKE " + "'0'" +

                    " AND Data BETWEEN " + "'" + dateMinHist + "'" + " AND " + "'" + dateMaxHist + "' ", new String[]{plName});

            cursor.moveToFirst();
            firstDart = cursor.getInt(0);
            cursor.close();

            cursor = db.rawQuery("SELECT COUNT(Player3Points)" +
                    " FROM " + "'" + table + "'"
                    + " WHERE GameType LIKE " + "'" + gameType + "'"
                    + " AND Stat LIKE " + "'-'" +
                    " AND Hist LIKE " + "'-'" + " AND Pl1Name = ?" +
                    " AND Player2Points LIKE " + "'0'" +
                    " AND Player3Points LIKE " + "'1'" +
                    " AND Player4Points LIKE " + "'0'" +

                    " AND Data BETWEEN " + "'" + dateMinHist + "'" + " AND " + "'" + dateMaxHist + "' ", new String[]{plName});

            cursor.moveToFirst();
            secondDart = cursor.getInt(0);
            cursor.close();

            cursor = db.rawQuery("SELECT COUNT(Player4Points)" +
                    " FROM " + "'" + table + "'"
                    + " WHERE GameType LIKE " + "'" + gameType + "'"
                    + " AND Stat LIKE " + "'-'" +
                    " AND Hist LIKE " + "'-'" + " AND Pl1Name = ?" +
                    " AND Player2Points LIKE " + "'0'" +
                    " AND Player3Points LIKE " + "'0'" +
                    " AND Player4Points LIKE " + "'1'" +

                    " AND Data BETWEEN " + "'" + dateMinHist + "'" + " AND " + "'" + dateMaxHist + "' ", new String[]{plName});

            cursor.moveToFirst();
            thirdDart = cursor.getInt(0);
            cursor.close();
            //#####
            cursor = db.rawQuery("SELECT COUNT(Player2Points)" +
                    " FROM " + "'" + table + "'"
                    + " WHERE GameType LIKE " + "'" + gameType + "'"
                    + " AND Stat LIKE " + "'-'" +
                    " AND Hist LIKE " + "'-'" + " AND Pl1Name = ?" +
                    " AND Player2Points LIKE " + "'1'" +
                    " AND Player3Points LIKE " + "'1'" +
                    " AND Player4Points LIKE " + "'0'" +

                    " AND Data BETWEEN " + "'" + dateMinHist + "'" + " AND " + "'" + dateMaxHist + "' ", new String[]{plName});

            cursor.moveToFirst();
            // Exactly two flags set: one query per pair of columns.
            firstSecondDart = cursor.getInt(0);
            cursor.close();

            cursor = db.rawQuery("SELECT COUNT(Player2Points)" +
                    " FROM " + "'" + table + "'"
                    + " WHERE GameType LIKE " + "'" + gameType + "'"
                    + " AND Stat LIKE " + "'-'" +
                    " AND Hist LIKE " + "'-'" + " AND Pl1Name = ?" +
                    " AND Player2Points LIKE " + "'1'" +
                    " AND Player3Points LIKE " + "'0'" +
                    " AND Player4Points LIKE " + "'1'" +

                    " AND Data BETWEEN " + "'" + dateMinHist + "'" + " AND " + "'" + dateMaxHist + "' ", new String[]{plName});

            cursor.moveToFirst();
            firstThirdDart = cursor.getInt(0);
            cursor.close();


            cursor = db.rawQuery("SELECT COUNT(Player3Points)" +
                    " FROM " + "'" + table + "'"
                    + " WHERE GameType LIKE " + "'" + gameType + "'"
                    + " AND Stat LIKE " + "'-'" +
                    " AND Hist LIKE " + "'-'" + " AND Pl1Name = ?" +
                    " AND Player2Points LIKE " + "'0'" +
                    " AND Player3Points LIKE " + "'1'" +
                    " AND Player4Points LIKE " + "'1'" +

                    " AND Data BETWEEN " + "'" + dateMinHist + "'" + " AND " + "'" + dateMaxHist + "' ", new String[]{plName});

            cursor.moveToFirst();
            secondThirdDart = cursor.getInt(0);
            cursor.close();

            //#####
            cursor = db.rawQuery("SELECT COUNT(Player2Points)" +
                    " FROM " + "'" + table + "'"
                    + " WHERE GameType LIKE " + "'" + gameType + "'"
                    + " AND Stat LIKE " + "'-'" +
                    " AND Hist LIKE " + "'-'" + " AND Pl1Name = ?" +
                    " AND Player2Points LIKE " + "'1'" +
                    " AND Player3Points LIKE " + "'1'" +
                    " AND Player4Points LIKE " + "'1'" +

                    " AND Data BETWEEN " + "'" + dateMinHist + "'" + " AND " + "'" + dateMaxHist + "' ", new String[]{plName});

            // threeDart counts rows with all three flags equal to '1'.
            cursor.moveToFirst();
            threeDart = cursor.getInt(0);

            // Example: firstDart 4, secondDart 2 and thirdDart 1 give oneDart 7. The query
            // conditions are mutually exclusive, so no row is counted in more than one of
            // nullDart, oneDart, twoDart and threeDart, and their sum is the total shown by
            // buildDiagrammPie1.
            oneDart = firstDart+secondDart+thirdDart;
            twoDart = firstSecondDart+firstThirdDart+secondThirdDart;

        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }

    }

    /**
     * Same dispatch as set_Radio_State, but it does not read the radios, so it draws whichever
     * mode radioState last held.
     */
    void buildView() {
        if (radioState == 1) {
            buildDiagrammPie1();
        }
        if (radioState == 2) {
            buildDiagrammPie2();
        }
        if (radioState == 3) {
            buildDiagrammPie3();
        }
    }

    /**
     * Pie of the single-flag rows by which flag is set, with their total in the center.
     */
    void buildDiagrammPie2() {

        PieChart chart = findViewById(R.id.piechart);

        List<PieEntry> entries = new ArrayList<>();

        // Zero counts get no slice. Colors are assigned by position in the entry list, so if
        // firstDart is 0 the secondDart slice takes GRcolor1S.
        if (firstDart > 0) entries.add(new PieEntry(firstDart, getResources().getString(R.string.extended_stat_ddv_1st) + " ("+String.valueOf(firstDart)+")"));
        if (secondDart > 0) entries.add(new PieEntry(secondDart, getResources().getString(R.string.extended_stat_ddv_2nd) +" (" +String.valueOf(secondDart)+")"));
        if (thirdDart > 0) entries.add(new PieEntry(thirdDart, getResources().getString(R.string.extended_stat_ddv_3rd) +" (" +String.valueOf(thirdDart)+")"));

        PieDataSet dataSet = new PieDataSet(entries, "");

        PieData data = new PieData(dataSet);
        data.setValueTextSize(20f);
        dataSet.setSliceSpace(4f);
        data.setValueFormatter(new MyValueFormatter());

        // The legend size is set twice; the later call, with this dimension in pixels, is the one
        // that takes effect.
        float px_text = getResources().getDimension(R.dimen.text_size_chart_legend);

        // With percent values on, each slice shows its share of the total; counts 3 and 1 appear
        // as 75.0 % and 25.0 % through MyValueFormatter.
        chart.setUsePercentValues(true);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15f);

        chart.getLegend().setTextSize(px_text);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setCenterText(getResources().getString(R.string.extended_stat_ddv_hits) + ":\n" + String.valueOf(firstDart + secondDart + thirdDart));


        chart.getDescription().setEnabled(false);

        dataSet.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S)
        );
        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.setData(data);
        chart.animateXY(1000,1000);
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Pie of all counted rows by how many flags are set, labelled 0 to 3 with each raw count in
     * brackets; the center shows the sum of the four counters.
     */
    void buildDiagrammPie1() {

        PieChart chart = findViewById(R.id.piechart);

        List<PieEntry> entries = new ArrayList<>();

        if (nullDart > 0) entries.add(new PieEntry(nullDart, "0 (" + String.valueOf(nullDart)+")"));
        if (oneDart > 0) entries.add(new PieEntry(oneDart, "1 (" + String.valueOf(oneDart)+")"));
        if (twoDart > 0) entries.add(new PieEntry(twoDart, "2 (" + String.valueOf(twoDart)+")"));
        if (threeDart > 0) entries.add(new PieEntry(threeDart, "3 (" + String.valueOf(threeDart)+")"));

        PieDataSet dataSet = new PieDataSet(entries, "");

        PieData data = new PieData(dataSet);
        data.setValueTextSize(20f);
        dataSet.setSliceSpace(4f);
        data.setValueFormatter(new MyValueFormatter());

        float px_text = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(true);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15f);

        chart.getLegend().setTextSize(px_text);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setCenterText(getResources().getString(R.string.stat_throws) + ":\n" + String.valueOf(nullDart+oneDart + twoDart + threeDart));


        chart.getDescription().setEnabled(false);
        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);
        // Four colors cover the four possible slices, assigned in entry order, so a missing
        // category shifts the colors of the ones after it.
        dataSet.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S)
        );
        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.setData(data);
        chart.animateXY(1000,1000);
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Pie of the two-flag rows by which pair is set; the center shows the total of the three pair
     * counters.
     */
    void buildDiagrammPie3() {

        PieChart chart = findViewById(R.id.piechart);

        List<PieEntry> entries = new ArrayList<>();

        if (firstSecondDart > 0) entries.add(new PieEntry(firstSecondDart, getResources().getString(R.string.extended_stat_ddv_1st_2nd) +" ("+String.valueOf(firstSecondDart)+")"));
        if (firstThirdDart > 0) entries.add(new PieEntry(firstThirdDart, getResources().getString(R.string.extended_stat_ddv_1st_3rd) +" ("+String.valueOf(firstThirdDart)+")"));
        if (secondThirdDart > 0) entries.add(new PieEntry(secondThirdDart, getResources().getString(R.string.extended_stat_ddv_2nd_3rd) +" ("+String.valueOf(secondThirdDart)+")"));

        PieDataSet dataSet = new PieDataSet(entries, "");

        PieData data = new PieData(dataSet);
        data.setValueTextSize(20f);
        dataSet.setSliceSpace(4f);
        data.setValueFormatter(new MyValueFormatter());

        float px_text = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(true);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15f);

        chart.getLegend().setTextSize(px_text);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setCenterText(getResources().getString(R.string.extended_stat_ddv_hits) + ":\n" + String.valueOf(firstSecondDart + firstThirdDart + secondThirdDart));


        chart.getDescription().setEnabled(false);

        dataSet.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S)
        );
        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.setData(data);
        chart.animateXY(1000,1000);
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();
    }

    /**
     * The radio state is saved on every back navigation, including the Up arrow.
     */
    @Override
    public void onBackPressed() {
        save_Radio_State();

        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow enabled in onCreate goes through onBackPressed, so it also saves the radio
        // state.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                shareImageNew();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Captures idForSaveView 600 ms after the tap, on the main thread, then writes the PNG and
     * opens a chooser. The chart animation runs for 1000 ms, so sharing right after a redraw can
     * capture a pie that is still animating.
     */
    private void shareImageNew() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Bitmap b = getBitmapFromView(
                        idForSaveView);
                Uri uri = getmageToShare(b);
                if (uri == null) return;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
                startActivity(Intent.createChooser(shareIntent, "Share Via"));

            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG into the external cache directory, named from gameForPng,
     * currentDate and bitmapString, and returns a content URI from the
     * 'com.bramevan.fileprovider' authority. PNG is lossless, so the quality argument
     * has no effect. Sharing the same view on the same date overwrites the earlier file. Any
     * exception is shown as a long toast and null is returned.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(getExternalCacheDir(), gameForPng+"_"+currentDate.replace("/", "-")+"_"+bitmapString + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Variant that draws into a bitmap of the given size instead of the view's own size; any part
     * of the view outside that size is cut off.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the view's background, or white when it has none, and then the view itself into a
     * bitmap of the view's size. The view must already be laid out, since Bitmap.createBitmap
     * throws for a zero width or height.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Maps pressedPeriod to its button. A value that matches none of these leaves the highlight
     * unchanged.
     */
    void buttonsOn() {
        if (pressedPeriod.equals("Month")) btn1On();
        if (pressedPeriod.equals("Week")) btn2On();
        if (pressedPeriod.equals("Today")) btn3On();
        if (pressedPeriod.equals("Month1")) btn4On();
        if (pressedPeriod.equals("Month6")) btn5On();
        if (pressedPeriod.equals("All")) btn6On();
    }

    void buttonsOff() {
        btnsOff();
    }

    /**
     * One dialog is shared by every BuildArrayTask run; it is shown in onPreExecute and cancelled
     * in onPostExecute.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();

    /**
     * Runs calcStat1's eight queries off the UI thread and draws in onPostExecute on the UI
     * thread. doInBackground reads dateMinHist and dateMaxHist only when it runs, so it counts
     * whatever window the fields hold at that moment.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show(getSupportFragmentManager(), "tag");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            calcStat1(dateMinHist, dateMaxHist);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            buildView();
            progressDialog.cancel();
        }
    }
}
