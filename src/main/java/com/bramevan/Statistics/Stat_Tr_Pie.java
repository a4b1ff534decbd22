/*
 * Shows a pie-chart statistic for one player over a chosen time period, reading game history from
 * the app's SQLite database. onCreate binds six period buttons, loads colours, calls readGame and,
 * if validatePlName passes, shows the "Today" period at once. Each period handler follows the same
 * path. It sets dateMinHist and dateMaxHist as text timestamps and tests them against the stored
 * bounds. It then checks whether the player appears in that range, runs the two counting steps,
 * starts BuildArrayTask and binds the slider. The shared tableIsEmpty flag gates each step. game,
 * table, gameType and plName must be set before any handler runs.
 */
package com.bramevan.Statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.Common.StartActivity;
import com.bramevan.R;
import com.bramevan.x01.DelayedProgressDialog;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.DateUtils;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.math.BigDecimal;
import java.math.RoundingMode;
import android.util.Log;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.text.DecimalFormat;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Nearly all state lives in package-private fields shared between the handlers, the counting
 * methods and BuildArrayTask, so a handler's results depend on which fields earlier calls left
 * behind.
 */
public class Stat_Tr_Pie extends AppCompatActivity {

    public static final String APP_PREFERENCES = "mysettings";

    public static final String APP_PREFERENCES_THEME = "Theme";

    public static final String DATE_INPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_OUTPUT_FORMAT = "d MMM yyyy";

    Drawable mSelector_x01;
    View mDialog_choose_theme, mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d2_x01_buy, mDiallog_d3_x01, mSelector_x01V;

    /**
     * Epoch milliseconds of the range picked in onClick1; the other period handlers neither set
     * nor read them.
     */
    Long startDate;
    Long endDate;

    String gameForPng;

    int mColorPrimary, mColorAccent, mColorPrimaryLight, mColorPrimaryDark, mColorPrimary2, mColorAccent2,
            mColorFilter, mColorSecondaryText, mColorPrimaryText,
            mColorDataset, mColorDataset2, mColorDataset20, mColorDatasetGR, mColorDatasetGR2,
            mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5, mColorDatasetGR6, mColorDatasetGR7, mColorDatasetGR8, mColorDatasetGR9,
            mColorDatasetGR10, mColorDatasetGR11, mColorDatasetGR12, mColorDatasetGR13, mColorDatasetGR14, mColorDatasetGR15,
            mColorDatasetGR16, mColorDatasetGR17, mColorDatasetGR18, mColorDatasetGR19, mColorAccentDart, mColorBackGr,
            mColorPieDiagramEntryText;

    SharedPreferences mSettings;

    TextView bestPL, bestBR, best_pl, tvPlayerName, btn1, btn2, btn3, btn4, btn5, btn6;

    double[] sxData, syData;

    LinearLayout sliderRangeLayout, sv, idForSaveView;

    TableLayout containerLayout;

    ImageView imageView;

    DelayedProgressDialog progressDialog = new DelayedProgressDialog();

    private Context context;

    private static final String TAG = "myLogs";

    MyDBHelper myDBHelper;

    int dividerForPercent = 1;
    int dividerForPercentBull = 1;
    int dividerForPercentFavSector = 1;
    int dividerForPercentBullFavSector = 1;

    String fSector1, fSector2, fSector3, fSector4, fSector5, fSector6, description, bitmapString = "bitmapString", date, foundedDate;

    int fSector1Games, fSector2Games, fSector3Games, fSector4Games, fSector5Games, fSector6Games,
            newSeekBarPos, m_date;

    boolean tableExists = true;

    private String GameType;

    /**
     * pressedPeriod keeps the label of the last period chosen ("Today", "Week", "Month", "Month1",
     * "Month6"); its default matches the period onCreate shows first.
     */
    String whereClause, game, table, tableBR, deltable, foundedDateFormatted, dateMaxHistFormatted,
            dateMinHistFormatted, pressedPeriod = "Today";

    String[] whereArgs, idArrayDate, numberGameArrayDate, histidArray;

    /**
     * The history bounds are held as strings and compared with String.compareTo, so the test is
     * lexicographic. It only orders correctly when both sides use the same fixed-width, year-first
     * layout that getCurrentTimeStamp and the handlers produce.
     */
    String dateMinHistFromBase = "0", dateMaxHistFromBase = "1000000000000000000000000";
    String dateMaxHist;
    String dateMinHist;

    int dateMinHistNewSlider, dateMaxHistNewSlider, favScoresArray[];

    /**
     * True means there is nothing to draw for the current period; every handler sets or reads it
     * before each step, and clearChart runs when it stays true.
     */
    boolean tableIsEmpty = true;

    int k_date = 0, k2_date = 0;

    String plName = "pl1";

    double favScoresArrayDouble[];

    TypedValue typedValue = new TypedValue();

    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    String Pl1Scores = "Player1Scores";
    String Pl2Scores = "Player2Scores";
    String Player2Scores = "Player2Scores";
    String Player1Scores = "Player1Scores";
    int scoresArray[];

    /**
     * Evaluated once per instance from the default locale, true only when the language code is
     * "ru".
     */
    boolean isLang = Locale.getDefault ().getLanguage ().equals ("ru");

    private String rank2 = "Rank2";
    private String rank1 = "Rank1";

    double percent = 0;
    double ddvBest = 0;
    double accuracyBest = 0;
    int NumGame = 0, k = 0, i = 0, i0 = 0, Numb = 0, rows = 0, rowsBest = 0, flag = 0, flagZ = 0, id = 0;

    double indexDDV = 0, xDDV = 0, yDDV = 0, xLength = 500, yLength = 380, xOffset = 4, yOffset = 4,
            xtextOffset = 15, ytextOffset = 20;

    int PointsBest = 0, PointsBest2 = 0, PointsBest3 = 0, PointsBest4 = 0, PointsBest5 = 0, PointsBest6 = 0,
            ScoresBest = 0, ScoresBest2 = 0, ScoresBest3 = 0, ScoresBest4 = 0, ScoresBest5 = 0, ScoresBest6 = 0;

    String Data = "Data", PlName = "PlName", P2Name = "P2Name",
            P3Name = "P3Name", P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name";

    /**
     * Formatted once, when the activity object is built, with the default locale's date style; it
     * does not update while the screen stays open.
     */
    String currentDate = DateFormat.getDateInstance ().format (Calendar.getInstance ().getTime ());

    /**
     * Copied during field initialisation, when GameType is still null, so gameType starts as null
     * and later assignments to GameType do not change it.
     */
    String gameType = GameType;

    String textToAlertTop, textToAlertHelp;

    int Numb601 = 0, Numb801 = 0, Numb1001 = 0, Numb1401 = 0, Numb1701 = 0, Numb1801 = 0;

    /**
     * Captured from MyDBHelper.dbVer when the activity is constructed and passed to each
     * MyDBHelper created here.
     */
    int dbVer = MyDBHelper.dbVer;

    int throwsNumb = 0;

    int legsNumb = 0;

    double xData, yData, xDataEnd, yDataEnd, xMax, yMax, xMin, yMin, xStep, yStep;

    double fdouble1hits = 0, fdouble2hits = 0, fdouble3hits = 0, fdouble4hits = 0, fdouble5hits = 0;

    int fSector1hits = 0, fSector2hits = 0, fSector3hits = 0, fSector4hits = 0, fSector5hits = 0, fSector6hits = 0;

    double fSector1hitsDouble = 0, fSector2hitsDouble = 0, fSector3hitsDouble = 0, fSector4hitsDouble = 0,
            fSector5hitsDouble = 0, fSector6hitsDouble = 0;

    /**
     * Order matters here: the views must be found before setColors and the listeners use them, and
     * readGame must run before validatePlName and onClick3 read the game and player fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);

        setContentView (R.layout.stat_activity_pie_exp);

        tvPlayerName = (TextView) findViewById (R.id.tvPlayerName);
        sliderRangeLayout = (LinearLayout) findViewById (R.id.sliderRangeLayout);
        idForSaveView = (LinearLayout) findViewById (R.id.idForSaveView);

        sv = (LinearLayout) findViewById (R.id.idForSaveView);

        btn1 = (TextView) findViewById (R.id.btn1);
        btn2 = (TextView) findViewById (R.id.btn2);
        btn3 = (TextView) findViewById (R.id.btn3);
        btn4 = (TextView) findViewById (R.id.btn4);
        btn5 = (TextView) findViewById (R.id.btn5);
        btn6 = (TextView) findViewById (R.id.btn6);

        // Keeps the display awake while the statistics screen is in front.
        getWindow ().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);

        // Loads the colour ints first, because btnsOff, the btnNOn helpers and clearChart read
        // mColorPrimaryText and mColorSecondaryText; before this call those fields are 0.
        setColors ();

        readGame ();

        // Each button forwards to its onClickN handler with a null view; the handlers never read
        // the argument, so null is accepted.
        btn1.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                onClick1 (null);
            }
        });

        btn2.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                onClick2 (null);
            }
        });

        btn3.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                onClick3 (null);
            }
        });

        btn4.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                onClick4 (null);
            }
        });

        btn5.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                onClick5 (null);
            }
        });

        btn6.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                onClick6 (null);
            }
        });


        // With a known player the "Today" statistic is drawn immediately; otherwise a toast
        // reports that the player is missing and the chart is left showing its no-data text.
        if (validatePlName ()) {
            onClick3 (null);
        } else {
            Toast.makeText (getApplicationContext (), getText (R.string.no_player_in_base), Toast.LENGTH_SHORT).show ();
            clearChart ();
        }

        tvPlayerName.setText (plName);


    }

    /**
     * Resolves colour resources into plain ints with Resources.getColor(int), which applies no
     * theme; only the fields assigned here receive values, and the remaining dataset colours keep
     * 0.
     */
    void setColors() {
        mColorPrimary = getResources ().getColor (R.color.colorPrimary);
        mColorPrimary2 = getResources ().getColor (R.color.colorPrimary);
        mColorSecondaryText = getResources ().getColor (R.color.colorButtonStatSelectedText);
        mColorAccentDart = getResources ().getColor (R.color.colorKeyboardInnerPressed);
        mColorAccent = getResources ().getColor (R.color.colorAccent);
        mColorAccent2 = getResources ().getColor (R.color.colorAccent);
        mColorPrimaryLight = getResources ().getColor (R.color.colorPrimaryLight);
        mColorPrimaryDark = getResources ().getColor (R.color.colorPrimaryDark);
        mColorFilter = getResources ().getColor (R.color.colorBackground);
        mColorPrimaryText = getResources ().getColor (R.color.colorPrimaryText);
        mColorBackGr = getResources ().getColor (R.color.colorBackground);
        mColorPieDiagramEntryText = getResources ().getColor (R.color.сolorPieDiagramEntryText);

        mColorDataset               = getResources().getColor(R.color.GRcolor20);
        mColorDataset2              = getResources().getColor(R.color.GRcolor25);
        mColorDatasetGR             = getResources().getColor(R.color.GRcolor14);
        mColorDatasetGR2            = getResources().getColor(R.color.GRcolor1);
        mColorDatasetGR3            = getResources().getColor(R.color.GRcolor5);
        mColorDatasetGR4            = getResources().getColor(R.color.GRcolor10);
        mColorDatasetGR5            = getResources().getColor(R.color.GRcolor8);
        mColorDatasetGR6            = getResources().getColor(R.color.GRcolor16);

    }

    /**
     * Each btnNOn resets all six labels through btnsOff and then recolours only its own button, so
     * exactly one label shows the selected colour afterwards.
     */
    void btn1On(){
        btnsOff ();
        btn1.setTextColor (mColorSecondaryText);
    }

    void btn2On(){
        btnsOff ();
        btn2.setTextColor (mColorSecondaryText);
    }

    void btn3On(){
        btnsOff ();
        btn3.setTextColor (mColorSecondaryText);
    }

    void btn4On(){
        btnsOff ();
        btn4.setTextColor (mColorSecondaryText);
    }

    void btn5On(){
        btnsOff ();
        btn5.setTextColor (mColorSecondaryText);
    }

    void btn6On(){
        btnsOff ();
        btn6.setTextColor (mColorSecondaryText);
    }

    /**
     * Paints all six period labels in the primary text colour, the unselected state.
     */
    void btnsOff(){
        btn6.setTextColor (mColorPrimaryText);
        btn5.setTextColor (mColorPrimaryText);
        btn4.setTextColor (mColorPrimaryText);
        btn3.setTextColor (mColorPrimaryText);
        btn2.setTextColor (mColorPrimaryText);
        btn1.setTextColor (mColorPrimaryText);
    }


    /**
     * Hides the range slider and empties the pie chart, replacing it with the localised no-data
     * message; invalidate forces the cleared chart to redraw.
     */
    void clearChart(){
        sliderRangeLayout.setVisibility (View.GONE);

        PieChart pieChart = (PieChart) findViewById(R.id.piechart);
        pieChart.clear();

        pieChart.setNoDataText (String.valueOf (getResources ().getText (R.string.no_data_to_display)));
        pieChart.setNoDataTextColor (mColorPrimaryText);

        pieChart.invalidate();

    }

    /**
     * Formats epoch milliseconds in UTC, as the picker gives its days, with the same pattern the
     * period handlers use, so picker dates compare against their strings character by character.
     */
    public String getCurrentTimeStamp(long date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.sss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    // Sets tableIsEmpty to false once a history row of the selected period contains the player
    void foundPlayerNameInPeriodDate(){

        // A new helper and a writable database are opened on every call; both the cursor and the
        // database are closed afterwards.
        myDBHelper = new MyDBHelper(getApplicationContext (), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase ();

        Cursor cursor = null;
        int ifFlag = 0;

        try {
            // By default only rows of the current gameType that are flagged Hist = 1 and whose
            // Data text falls between the two bounds, inclusive, are considered.
            whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] { gameType, "1", String.valueOf (dateMinHist), String.valueOf (dateMaxHist)};

            // For these six sector statistics the GameType filter is dropped, so history rows of
            // every game type in the period count. The bitwise | evaluates all six equals calls,
            // which gives the same result as || here.
            if (game.equals ("DSectorFavDouble") | game.equals ("DSectorWorstDouble") | game.equals ("SSectorFavSector") |
                    game.equals ("SSectorWorstSector") | game.equals ("CTFavSectors") | game.equals ("CTWorstSectors")) {
                whereClause = "Hist = ? AND Data BETWEEN ? AND ?";
                whereArgs = new String[] { "1", String.valueOf (dateMinHist), String.valueOf (dateMaxHist)};
            }


            // table must already name an existing table; the null column list returns every column
            // so numPlayers, Pl1Name and Pl2Name can be read.
            cursor = db.query (table,
                    null, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {


                    // A one-player row matches only on Pl1Name.
                    if (cursor.getInt (cursor.getColumnIndex ("numPlayers")) == 1 &&
                            cursor.getString (cursor.getColumnIndex ("Pl1Name")).equals (plName)) {
                        ifFlag += 1;
                    }

                    // Because | binds tighter than &&, this reads as numPlayers == 2 && (Pl1Name
                    // matches | Pl2Name matches). Pl2Name is only read for two-player rows, since
                    // && skips the right side when the count differs.
                    if (cursor.getInt (cursor.getColumnIndex ("numPlayers")) == 2 &&
                            cursor.getString (cursor.getColumnIndex ("Pl1Name")).equals (plName) |
                            cursor.getString (cursor.getColumnIndex ("Pl2Name")).equals (plName)) {
                        ifFlag += 1;
                    }

                } while (cursor.moveToNext () & ifFlag == 0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

        // Overwrites any earlier value of the flag, so after this call tableIsEmpty reflects only
        // whether the player appears in the current range.
        if (ifFlag != 0) {
            tableIsEmpty = false;
        } else {
            tableIsEmpty = true;
        }

    }

    /**
     * Only starts BuildArrayTask and returns at once; the chart is filled by that task, not by
     * this method.
     */
    void drawDiagramm() {

        new BuildArrayTask ().execute ();
    }

    /**
     * Custom range, available only when StartActivity.iGotMoney is true; otherwise AlertActionBuy
     * is shown. All of the work happens later in the picker's confirm callback, not in this call.
     */
    public void onClick1(View view) {

        if (StartActivity.iGotMoney) {

            pressedPeriod = "Month";

            final MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker ();
            builder.setTitleText (getText (R.string.select_date));
            builder.setTheme (R.style.CalendarTheme);

            final MaterialDatePicker<Pair<Long, Long>> picker = builder.build ();
            picker.show (getSupportFragmentManager (), "MATERIAL_DATE_PICKER");

            // Runs only when the user confirms a range; cancelling leaves every field and the
            // current chart unchanged.
            picker.addOnPositiveButtonClickListener (new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
                @Override
                public void onPositiveButtonClick(Pair<Long, Long> selection) {

                    // Both values are epoch milliseconds for the chosen start and end days as
                    // delivered by MaterialDatePicker.
                    startDate = selection.first;
                    endDate = selection.second;

                    String startTimeStamp = getCurrentTimeStamp(startDate);
                    String endTimeStamp = getCurrentTimeStamp(endDate + 24L * 60 * 60 * 1000 - 1);

                    // The range is rejected when it ends before the earliest stored date or starts
                    // after the latest. An end before dateMinHistFromBase makes the first
                    // compareTo negative and localDate true.
                    boolean localDate = (endTimeStamp.compareTo (dateMinHistFromBase) < 0) | (startTimeStamp.compareTo (dateMaxHistFromBase) > 0);

                    if (localDate) {
                        tableIsEmpty = true;
                    } else {
                        // Unlike the other handlers, this one sets the flag to false before the
                        // player lookup and stores the new bounds only in that case. After a
                        // rejected range, dateMinHist and dateMaxHist keep the previous period's
                        // values.
                        tableIsEmpty = false;
                        dateMaxHist = endTimeStamp;
                        dateMinHist = startTimeStamp;
                    }

                    if (!tableIsEmpty) {
                        foundPlayerNameInPeriodDate ();
                        formatDateForDisplay ();
                    }

                    // The flag is tested again after each step because foundPlayerNameInPeriodDate
                    // may have set it back to true when no row contains the player.
                    if (!tableIsEmpty) {
                        countStringsForDateArray ();
                    }

                    // The steps run in a fixed order: countStringsWithWriteDateArray, then
                    // BuildArrayTask, then the slider set up with m_date.
                    if (!tableIsEmpty) {
                        countStringsWithWriteDateArray ();
                        drawDiagramm ();
                        materialSliderListener (m_date);

                    } else clearChart ();

                    // Called on both the drawn and the cleared path, so the button state is
                    // refreshed even when there is no data.
                    buttonsOn ();

                }
            });

        } else {
            AlertActionBuy ();
        }
    }

    /**
     * Week period, gated by StartActivity.iGotMoney like the other paid periods.
     */
    public void onClick2(View view) {
        if (StartActivity.iGotMoney) {

            pressedPeriod = "Week";

            SimpleDateFormat dateFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.sss");
            Calendar cal = Calendar.getInstance ();

            // The end bound is the current moment, taken before the calendar is moved back.
            dateMaxHist = dateFormatter.format (cal.getTime ());

            // The start is midnight seven days ago. Run at 15:30, the range spans from 00:00 seven
            // days earlier up to 15:30 now, about seven and a half days.
            cal.add (Calendar.DAY_OF_YEAR, -7);
            cal.set (Calendar.HOUR_OF_DAY, 0);
            cal.set (Calendar.MINUTE, 0);
            cal.set (Calendar.SECOND, 0);
            cal.set (Calendar.MILLISECOND, 0);

            dateMinHist = dateFormatter.format (cal.getTime ());

            boolean localDate = (dateMaxHist.compareTo (dateMinHistFromBase) < 0) | (dateMinHist.compareTo (dateMaxHistFromBase) > 0);

            // When the range misses the stored history, the player lookup is skipped, and
            // tableIsEmpty is set true so the chart is cleared.
            if (localDate) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate ();
                formatDateForDisplay ();
            }

            // countStringsForDateArray runs only when the player was found in the range; the flag
            // is read again below, after that call.
            if (!tableIsEmpty) {
                countStringsForDateArray ();
            }

            if (!tableIsEmpty) {
                countStringsWithWriteDateArray ();
                drawDiagramm ();

                materialSliderListener (m_date);


            } else clearChart ();

            buttonsOn ();

        } else {
            AlertActionBuy ();
        }

    }

    /**
     * "Today" has no paywall check, which is why onCreate can call it directly for the first
     * display.
     */
    public void onClick3(View view) {

        pressedPeriod = "Today";

        SimpleDateFormat dateFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.sss");
        Calendar cal = Calendar.getInstance ();

        dateMaxHist = dateFormatter.format (cal.getTime ());

        // Only the time fields are reset, so the start is midnight of the current day and the end
        // is the current moment. At 09:15 the range covers the 9 hours 15 minutes since midnight.
        cal.set (Calendar.HOUR_OF_DAY, 0);
        cal.set (Calendar.MINUTE, 0);
        cal.set (Calendar.SECOND, 0);
        cal.set (Calendar.MILLISECOND, 0);

        dateMinHist = dateFormatter.format (cal.getTime ());

        // The same overlap test as the other periods: a period entirely before dateMinHistFromBase
        // or after dateMaxHistFromBase is treated as empty without querying the database.
        boolean localDate = (dateMaxHist.compareTo (dateMinHistFromBase) < 0) | (dateMinHist.compareTo (dateMaxHistFromBase) > 0);

        if (localDate) {
            tableIsEmpty = true;
        } else {
            foundPlayerNameInPeriodDate ();
            formatDateForDisplay ();
        }

        if (!tableIsEmpty) {
            countStringsForDateArray ();
        }

        if (!tableIsEmpty) {
            countStringsWithWriteDateArray ();
            drawDiagramm ();

            materialSliderListener (m_date);


        } else clearChart ();

        buttonsOn ();
    }

    /**
     * Last-month period under the label "Month1", gated by StartActivity.iGotMoney.
     */
    public void onClick4(View view) {
        if (StartActivity.iGotMoney) {

            pressedPeriod = "Month1";
            SimpleDateFormat dateFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.sss");
            Calendar cal = Calendar.getInstance ();

            dateMaxHist = dateFormatter.format (cal.getTime ());

            // Calendar.add with MONTH clamps the day when the earlier month is shorter. From the
            // 31st of a month whose predecessor has 30 days, the start becomes midnight on the
            // 30th of that month.
            cal.add (Calendar.MONTH, -1);
            cal.set (Calendar.HOUR_OF_DAY, 0);
            cal.set (Calendar.MINUTE, 0);
            cal.set (Calendar.SECOND, 0);
            cal.set (Calendar.MILLISECOND, 0);

            dateMinHist = dateFormatter.format (cal.getTime ());

            boolean localDate = (dateMaxHist.compareTo (dateMinHistFromBase) < 0) | (dateMinHist.compareTo (dateMaxHistFromBase) > 0);

            if (localDate) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate ();
                formatDateForDisplay ();
            }

            if (!tableIsEmpty) {
                countStringsForDateArray ();
            }

            if (!tableIsEmpty) {
                countStringsWithWriteDateArray ();
                drawDiagramm ();

                materialSliderListener (m_date);


            } else clearChart ();

            buttonsOn ();

        } else {
            AlertActionBuy ();
        }
    }

    /**
     * Six-month period under the label "Month6", gated by StartActivity.iGotMoney like the other
     * paid periods.
     */
    public void onClick5(View view) {
        if (StartActivity.iGotMoney) {

            pressedPeriod = "Month6";

            SimpleDateFormat dateFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.sss");
            Calendar cal = Calendar.getInstance ();

            dateMaxHist = dateFormatter.format (cal.getTime ());

            // The start moves back six calendar months to that day's midnight, with the same day
            // clamping as the one-month period, while the end stays at the current moment.
            cal.add (Calendar.MONTH, -6);
            cal.set (Calendar.HOUR_OF_DAY, 0);
            cal.set (Calendar.MINUTE, 0);
            cal.set (Calendar.SECOND, 0);
            cal.set (Calendar.MILLISECOND, 0);

            dateMinHist = dateFormatter.format (cal.getTime ());

            boolean localDate = (dateMaxHist.compareTo (dateMinHistFromBase) < 0) | (dateMinHist.compareTo (dateMaxHistFromBase) > 0);

            if (localDate) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate ();
                formatDateForDisplay ();
            }

            if (!tableIsEmpty) {
                countStringsForDateArray ();
            }

            if (!tableIsEmpty) {
                countStringsWithWriteDateArray ();
                drawDiagramm ();

                materialSliderListener (m_date);


            } else clearChart ();

            buttonsOn ();

        } else {
            AlertActionBuy ();
        }
    }

    /*
     * Shows pie-chart statistics for a training game and player chosen elsewhere in the app. readGame
     * takes the game code and player name from the first row of the myGame table, then sets the table,
     * GameType, picture name, title and percent divisors from the code's first two characters. The
     * period buttons work only when StartActivity.iGotMoney is set; otherwise they open a purchase
     * dialog. They compute a date range, run the counting and drawing steps, and then set up a range
     * slider whose release re-queries the chosen sub-range of games and rebuilds the chart for that
     * game code.
     */


    /**
     * Shown when a period button is pressed without the paid flag: the button opens StartActivity
     * with the extra buy_key set to buy_OK and closes this screen; the image only closes the
     * dialog.
     */
    void AlertActionBuy() {
        LayoutInflater linflat = getLayoutInflater();
        View dialog_view = linflat.inflate(R.layout.dialog_d0_x01, null);

        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        // Not cancelable, so back and outside taps do nothing; only the image or the button closes
        // it.
        dialog_builder.setView(dialog_view).setCancelable(false);

        final AlertDialog alert = dialog_builder.create();
        // show() comes before the view lookups and the window change, because the alert's content
        // and window attributes are set up once it is shown.
        alert.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        // Dialog width is nine tenths of the screen width, for example 1080 px gives 972 px.
        layoutParams.width = width * 9 / 10; // пропорции диалогового окна
        alert.getWindow().setAttributes(layoutParams);

        ImageView imageView = alert.findViewById(R.id.image_d3);
        Button bt = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView plDartTextView = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView plWinTextView = (TextView) alert.findViewById(R.id.text_d3_pldart);

        // The view with id text_d3_plwin gets the not_available text and text_d3_pldart gets
        // pay_function, whatever the variable names say.
        plDartTextView.setText(getResources().getText(R.string.not_available));
        plWinTextView.setText(getResources().getText(R.string.pay_function));
        bt.setText(getResources().getText(R.string.go_to_purchase));

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // переход на стартовый экран к покупке
                Intent intent = new Intent(Stat_Tr_Pie.this, StartActivity.class);
                intent.putExtra("buy_key", "buy_OK");
                startActivity(intent);

                alert.dismiss();
                // finish() ends this activity, so going back from StartActivity does not return
                // here.
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }
    /**
     * Builds the same dialog as AlertActionBuy, except that its button starts an email from
     * resource strings instead of opening StartActivity; it then dismisses the dialog and finishes
     * the activity.
     */
    void AlertActionBuy0() {
        LayoutInflater linflat = getLayoutInflater();
        View dialog_view = linflat.inflate(R.layout.dialog_d0_x01, null);

        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        dialog_builder.setView(dialog_view).setCancelable(false);

        final AlertDialog alert = dialog_builder.create();
        alert.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        layoutParams.width = width * 9 / 10; // пропорции диалогового окна
        alert.getWindow().setAttributes(layoutParams);

        ImageView imageView = alert.findViewById(R.id.image_d3);
        Button bt = (Button) alert.findViewById(R.id.btn_d3_3);
        TextView plDartTextView = (TextView) alert.findViewById(R.id.text_d3_plwin);
        TextView plWinTextView = (TextView) alert.findViewById(R.id.text_d3_pldart);

        plDartTextView.setText(getResources().getText(R.string.not_available));
        plWinTextView.setText(getResources().getText(R.string.pay_function));
        bt.setText(getResources().getText(R.string.go_to_purchase));

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                composeEmail(getResources().getStringArray(R.array.mail_addresses), getResources().getString(R.string.mail_subject), getResources().getString(R.string.mail_message) );

                alert.dismiss();
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; recipients, subject
     * and body come in as extras.
     */
    private void composeEmail(String[] addresses, String subject, String meessage) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);

        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, meessage);

        startActivity(intent);
    }


    // Buttons
    public void onClick6_Back(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "Month6";

            // The formatted strings are later compared lexicographically with the stored bounds,
            // so their field order (year first) is what makes string order match time order.
            DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");

            Calendar calendar = Calendar.getInstance();
            dateMaxHist = dateFormatter.format(calendar.getTime());

            // For example, if now is the 15th of a month at 14:30, the start becomes the 15th six
            // months back at 00:00:00.000.
            calendar.add(Calendar.MONTH, -6);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dateMinHist = dateFormatter.format(calendar.getTime());

            // это проверка данных вообще на выходящие за пределы
            if (dateMaxHist.compareTo(dateMinHistFromBase) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) { // если дата позднее
                tableIsEmpty = true;
            } else { // дата одинакова или конечная позднее начальной

                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            // The flag is tested twice: the second test sees whatever value it holds after
            // countStringsForDateArray has run.
            if (!tableIsEmpty){countStringsForDateArray();}

            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                // The slider is built from m_date as it stands after the counting and drawing
                // calls.
                materialSliderListener(m_date); // переводится в ведение слайдера
            }
            else {
                clearChart();
            }

            // Runs on both the data path and the empty path.
            buttonsOn();
        }else {AlertActionBuy();}
    }
    /**
     * "All" period: the stored bounds themselves become the range. With the initial values "0" and
     * "1000…", "1…" sorts after "0", so both range tests fail and the else branch runs.
     */
    public void onClick6(View view) {
        if (StartActivity.iGotMoney) {
            pressedPeriod = "All";


            dateMinHist = dateMinHistFromBase;
            dateMaxHist = dateMaxHistFromBase;


            // это проверка данных вообще на выходящие за пределы
            if (dateMaxHist.compareTo(dateMinHist) < 0 | dateMinHist.compareTo(dateMaxHistFromBase) > 0) { // если дата позднее
                tableIsEmpty = true;
            } else { // дата одинакова или конечная позднее начальной

                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty){countStringsForDateArray();}

            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date); // переводится в ведение слайдера
            }
            else {
                clearChart();
            }

            buttonsOn();
        }else {AlertActionBuy();}


    }

    /**
     * Sets up the range slider for maxGameSet games. For 5 games the slider runs 0 to 4 in steps
     * of 1 with the thumbs at both ends, and the initial labels are histidArray[0] and
     * histidArray[4]. With one game or an empty table the slider is hidden.
     */
    void materialSliderListener(Integer maxGameSet) {
        if (!tableIsEmpty && maxGameSet > 1) {
            sliderRangeLayout.setVisibility(View.VISIBLE);

            RangeSlider rangeSlider = findViewById(R.id.sliderRange);
            rangeSlider.setValueFrom(0);
            rangeSlider.setValueTo(maxGameSet - 1);
            rangeSlider.setStepSize(1);
            rangeSlider.setValues(0f, (float) (maxGameSet - 1));

            dateMinHistNewSlider = 0;
            dateMaxHistNewSlider = maxGameSet - 1;
            dateMinHistFormatted = histidArray[dateMinHistNewSlider];
            dateMaxHistFormatted = histidArray[dateMaxHistNewSlider];

            // подпись бегунка - дата игры
            rangeSlider.setLabelFormatter(new LabelFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf(histidArray[(int) value]);
                }
            });

            // пересчёт диаграммы после отпускания бегунка
            rangeSlider.clearOnSliderTouchListeners();
            rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
                @Override
                public void onStopTrackingTouch(RangeSlider slider) {
                    dateMinHistNewSlider = slider.getValues().get(0).intValue();
                    dateMaxHistNewSlider = slider.getValues().get(1).intValue() + 1;

                    String minDate = idArrayDate[dateMinHistNewSlider];
                    String maxDate = idArrayDate[dateMaxHistNewSlider - 1];

                    // Separate ifs rather than else-if: every branch whose test matches runs its
                    // fetch and build pair. Fav and Worst codes share one fetch method, except BR,
                    // which has a separate method for each.
                    if (game.equals("ScoresThrowWeight")) {
                        getThrowsAndLegsNumb_AndWriteEveryThrowData_ScoresGame(minDate, maxDate);
                        buildDiagrammPie();
                    }
                    if (game.equals("ScoresStatTotalsGamesAll")) {
                        getThrowsAndLegsNumb_AndWriteTotalsData_ScoresGame(minDate, maxDate);
                        buildDiagrammPieTotals();
                    }
                    if (game.equals("ScoresFavScores")) {
                        getThrowsAndLegsNumb_AndWriteFavScoresArray_ScoresGame(minDate, maxDate);
                        buildDiagrammPieFSect();
                    }
                    // Sector throw-weight codes are numbered per sector, so the CommonCostants
                    // validators recognise them instead of fixed names.
                    if (CommonCostants.validateSectorGameThrowWeight(game) | CommonCostants.validateDSectorGameThrowWeight(game)) {
                        getThrowsAndLegsNumb_AndWriteEveryThrowData_Sector(minDate, maxDate);
                        buildDiagrammPie();
                    }
                    if (game.equals("SSectorFavSector")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(minDate, maxDate);
                        buildDiagrammPieDSectorFDouble();
                    }
                    if (game.equals("SSectorWorstSector")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(minDate, maxDate);
                        buildDiagrammPieDSectorFDouble();
                    }
                    if (game.equals("DSectorFavDouble")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_Double(minDate, maxDate);
                        buildDiagrammPieDSectorFDouble();
                    }
                    if (game.equals("DSectorWorstDouble")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_Double(minDate, maxDate);
                        buildDiagrammPieDSectorFDouble();
                    }
                    if (game.equals("BRFavSector")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_BR(minDate, maxDate);
                        buildDiagrammPieFDouble();
                    }
                    if (game.equals("BRWorstSector")) {
                        getThrowsAndLegsNumb_AndWriteWorstSectorData_BR(minDate, maxDate);
                        buildDiagrammPieFDouble();
                    }
                    if (game.equals("27FavDouble")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_27(minDate, maxDate);
                        buildDiagrammPieFDouble();
                    }
                    if (game.equals("27WorstDouble")) {
                        getThrowsAndLegsNumb_AndWriteFavSectorData_27(minDate, maxDate);
                        buildDiagrammPieFDouble();
                    }
                    if (game.equals("CTFavSectors") | game.equals("CTWorstSectors")) {
                        getThrowsAndLegsNumb_AndWriteFavScoresArray_CT(minDate, maxDate);
                        buildDiagrammPieFSectCT();
                    }
                }

                @Override
                public void onStartTrackingTouch(RangeSlider slider) {
                }
            });

            // Does nothing, so values that change without a touch release do not trigger a
            // recalculation.
            rangeSlider.addOnChangeListener(new RangeSlider.OnChangeListener() {
                @Override
                public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
                }
            });
        } else {
            sliderRangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the two range strings from "yyyy-MM-dd HH:mm:ss" into "d MMM yyyy" for display. Each
     * conversion fails on its own; on a ParseException the stack trace is printed and that field
     * keeps its earlier value.
     */
    void formatDateForDisplay() {
        try {
            dateMinHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", dateMinHist);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            dateMaxHistFormatted = DateUtils.formatDateFromDateString("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", dateMaxHist);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when plName appears in at least one history row (Hist '1') of the current
     * table, as either Pl1Name or Pl2Name. For the DSector, SSector and CT fav/worst codes the
     * GameType filter is dropped and only the name is bound.
     */
    private boolean validatePlName() {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        // SQLite LIKE with no wildcards in the argument matches the whole value, ignoring ASCII
        // case; a % or _ in a name still acts as a wildcard.
        String sQuery1 = "SELECT COUNT(Pl1Name) From '" + table + "' WHERE GameType LIKE ? AND Hist LIKE '1'AND Pl1Name LIKE ? ";
        String sQuery2 = "SELECT COUNT(Pl2Name) From '" + table + "' WHERE GameType LIKE ? AND Hist LIKE '1'AND Pl2Name LIKE ? "; // по другой колонке
        String[] queryArgs = new String[]{String.valueOf(GameType), String.valueOf(plName)};
        if (game.equals("DSectorFavDouble") | game.equals("DSectorWorstDouble") | game.equals("SSectorFavSector") | game.equals("SSectorWorstSector") | game.equals("CTFavSectors") | game.equals("CTWorstSectors")) {
            sQuery1 = "SELECT COUNT(Pl1Name) From '" + table + "' WHERE Hist LIKE '1'AND Pl1Name LIKE ? ";
            sQuery2 = "SELECT COUNT(Pl2Name) From '" + table + "' WHERE Hist LIKE '1'AND Pl2Name LIKE ? "; // по другой колонке
            queryArgs = new String[]{String.valueOf(plName)};
        }
        try {
            cursor = db.rawQuery(sQuery1, queryArgs);
            // COUNT always returns exactly one row, so moveToFirst succeeds even when nothing
            // matches.
            cursor.moveToFirst();
            int count1 = cursor.getInt(0);
            cursor.close();

            cursor = db.rawQuery(sQuery2, queryArgs);
            cursor.moveToFirst();
            int count2 = cursor.getInt(0);

            int count = count1 + count2;

            // For example, 0 rows as player one and 2 as player two gives 2, so the result is
            // true.
            return count != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets this screen up from the first row of myGame: Game gives the statistic code and Game2
     * the player. The code's first two characters choose the table, GameType, picture name, title
     * text and divisors. The title is set next, and readDate runs only after table and GameType
     * have been assigned.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // Only the first row of myGame is used; with no row, game and plName keep their previous
        // values.
        Cursor cursor = db.query("myGame", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            game = cursor.getString(cursor.getColumnIndex("Game"));
            plName = cursor.getString(cursor.getColumnIndex("Game2")); // вносится имя игрока по которому будет идти аналитика
        }
        cursor.close();
        db.close();


        String sphereGame; // сфера игры к которой относится тренировка
        // "00" is the prefix when game is null or shorter than two characters; it matches none of
        // the named prefixes.
        sphereGame = "00";
        if (game != null) {
            if (game.length() >= 2) {
                sphereGame = game.substring(0, 2);
            }
        }

        if (sphereGame.equals("27")) {
            table = "Training_table";

            if (game.equals("27FavDouble")) {
                GameType = "27";
                gameForPng = getResources().getString(R.string.app_name_27); // для названия картинки
                bitmapString = getResources().getString(R.string.extended_stat_x01_fav_double);
                dividerForPercent = 3;
                dividerForPercentBull = 3;
            }
            if (game.equals("27WorstDouble")) {
                GameType = "27";
                gameForPng = getResources().getString(R.string.app_name_27); // для названия картинки
                bitmapString = getResources().getString(R.string.extended_stat_x01_worst_double);
                dividerForPercent = 3;
                dividerForPercentBull = 3;
            }

        } else {
            if (sphereGame.equals("CT")) {
                table = "Check_Training_table";

                if (game.equals("CTFavSectors")) {
                    GameType = "CheckTR";
                    gameForPng = getResources().getString(R.string.app_name_ch_double); // для названия картинки
                    bitmapString = getResources().getString(R.string.best_check);
                }
                if (game.equals("CTWorstSectors")) {
                    GameType = "CheckTR";
                    gameForPng = getResources().getString(R.string.app_name_ch_double); // для названия картинки
                    bitmapString = getResources().getString(R.string.worst_check);
                }

            } else {
                // All three Scores codes share GameType "Scores"; only the title text differs.
                if (sphereGame.equals("Sc")) {
                    table = "Training_table";
                    if (game.equals("ScoresThrowWeight")) {
                        bitmapString = getResources().getString(R.string.extended_stat_x01_throw_weight);
                    }
                    if (game.equals("ScoresStatTotalsGamesAll")) {
                        bitmapString = getResources().getString(R.string.extended_stat_x01_totals_games_all);
                    }
                    if (game.equals("ScoresFavScores")) {
                        bitmapString = getResources().getString(R.string.extended_stat_x01_fav_scores);
                    }
                    GameType = "Scores";
                    gameForPng = getResources().getString(R.string.app_name_scores); // для названия картинки
                } else {
                    if (sphereGame.equals("BR")) {
                        table = "Training_table";
                        if (game.equals("BRFavSector")) {
                            GameType = "BR";
                            gameForPng = getResources().getString(R.string.app_name_br); // для названия картинки
                            bitmapString = getResources().getString(R.string.extended_stat_x01_fav_sector);
                            dividerForPercent = 9;
                            dividerForPercentBull = 6;
                        }
                        if (game.equals("BRWorstSector")) {
                            GameType = "BR";
                            gameForPng = getResources().getString(R.string.app_name_br); // для названия картинки
                            bitmapString = getResources().getString(R.string.extended_stat_x01_worst_sector);
                            dividerForPercent = 9;
                            dividerForPercentBull = 6;
                        }
                    } else {
                        if (sphereGame.equals("DD")) {
                            table = "Training_table";
                            if (game.equals("DDVStatTable")) {
                                GameType = "DDV";
                                gameForPng = getResources().getString(R.string.app_name_ddv_test); // для названия картинки
                            }
                        } else {
                            if (sphereGame.equals("Bu")) {
                                table = "Training_table";
                                if (game.equals("BullThrowWeight")) {
                                    GameType = "SectorBull";
                                    gameForPng = getResources().getString(R.string.sectorBull); // для названия картинки
                                    bitmapString = getResources().getString(R.string.sectorBull) + ". " + getResources().getString(R.string.extended_stat_x01_throw_weight);
                                }
                            } else {
                                // The title is set here whether or not the code is
                                // DBullThrowWeight.
                                if (sphereGame.equals("DB")) {
                                    table = "Double_Training_table";
                                    if (game.equals("DBullThrowWeight")) {
                                        GameType = "DSectorBull";
                                        gameForPng = getResources().getString(R.string.sectorBulleye); // для названия картинки
                                    }
                                    bitmapString = getResources().getString(R.string.sectorBulleye) + ". " + getResources().getString(R.string.stat);
                                } else {

                                    // Fav and worst double codes use the code itself as GameType.
                                    // Otherwise the loop matches numbered codes: "DS7ThrowWeight"
                                    // gives GameType "DSector7", picture name "D7" and
                                    // Double_Training_table.
                                    if (sphereGame.equals("DS")) {
                                        if (game.equals("DSectorFavDouble")) {
                                            table = "Double_Training_table";
                                            GameType = game;
                                            gameForPng = getResources().getString(R.string.extended_stat_x01_fav_double); // для названия картинки
                                            bitmapString = getResources().getString(R.string.extended_stat_x01_fav_double);
                                        } else {
                                            if (game.equals("DSectorWorstDouble")) {
                                                table = "Double_Training_table";
                                                GameType = game;
                                                gameForPng = getResources().getString(R.string.extended_stat_x01_worst_double); // для названия картинки
                                                bitmapString = getResources().getString(R.string.extended_stat_x01_worst_double);
                                            } else {
                                                for (int i = 1; i <= 20; i++) { // для дублей
                                                    if (game.equals("DS" + i + "ThrowWeight")) {
                                                        table = "Double_Training_table";
                                                        GameType = "DSector" + String.valueOf(i);
                                                        gameForPng = "D" + String.valueOf(i); // для названия картинки
                                                        bitmapString = gameForPng + ". " + getResources().getString(R.string.extended_stat_x01_throw_weight);
                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        if (sphereGame.equals("SS")) {
                                            if (game.equals("SSectorFavSector")) {
                                                table = "Training_table";
                                                GameType = game;
                                                gameForPng = getResources().getString(R.string.extended_stat_x01_fav_sector); // для названия картинки
                                                bitmapString = getResources().getString(R.string.extended_stat_x01_fav_sector);
                                                dividerForPercent = 90;
                                                dividerForPercentBull = 60;
                                            }
                                            if (game.equals("SSectorWorstSector")) {
                                                table = "Training_table";
                                                GameType = game;
                                                gameForPng = getResources().getString(R.string.extended_stat_x01_worst_sector); // для названия картинки
                                                bitmapString = getResources().getString(R.string.extended_stat_x01_worst_sector);
                                                dividerForPercent = 90;
                                                dividerForPercentBull = 60;
                                            }
                                        } else {
                                            // Catch-all for any other prefix, including
                                            // single-sector codes: "S12ThrowWeight" has prefix
                                            // "S1", reaches this loop and gets GameType
                                            // "Sector12". The loop does not break, but the codes
                                            // are distinct, so at most one matches.
                                            for (int i = 1; i <= 20; i++) {
                                                if (game.equals("S" + i + "ThrowWeight")) {
                                                    table = "Training_table";
                                                    GameType = "Sector" + String.valueOf(i);
                                                    gameForPng = getResources().getString(R.string.sectors) + " " + String.valueOf(i); // для названия картинки
                                                    bitmapString = getResources().getString(R.string.sectors) + i + ". " + getResources().getString(R.string.extended_stat_x01_throw_weight);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The title shows bitmapString, which keeps its previous value in branches that do not
        // assign it.
        setTitle(bitmapString);
        // Refreshes gameType, whose field initializer captured GameType while it was still null.
        gameType = GameType;
        readDate();
    }

    /*
     * Reads one player's saved game rows from a SQLite table and turns them into statistics fields.
     * readDate finds the Data values of the first and last matching rows. countStringsForDateArray
     * counts date groups between dateMinHist and dateMaxHist and sizes three parallel arrays, and
     * countStringsWithWriteDateArray then fills those arrays row by row. Two separate scan methods
     * walk raw throw rows (Hist "-") between two dates, counting legs and throws and either ranking
     * the 181 throw totals by frequency or sorting them into score bands. All methods read the shared
     * inputs table, game, GameType and plName and leave their results in fields for the caller.
     */


    void readDate() { // Чтение диапазона дат
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        // By default only rows of the current GameType with Hist "1" are used; the six
        // sector-style game names below drop the GameType test, so rows of every game type count.
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ?";
        String[] whereArgs = new String[]{GameType,plName,plName,"-","1"};
        if (game.equals("DSectorFavDouble") | game.equals("DSectorWorstDouble") | game.equals("SSectorFavSector") | game.equals("SSectorWorstSector")
        | game.equals("CTFavSectors") | game.equals("CTWorstSectors")){
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ?";
            whereArgs = new String[]{plName,plName,"-","1"};
        }
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            // The min and max are simply the first and last rows in the cursor's order, since no
            // ORDER BY is passed.
            if (cursor.moveToFirst()){
                tableIsEmpty = false;
                dateMinHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
                cursor.moveToLast();
                dateMaxHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
            } else {
                tableIsEmpty = true;
                cursor.close();
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();
    }

    void countStringsForDateArray(){
        int i = 0;
        // Resets the counters so repeated calls start from zero; the local i shadows the field i.
        k_date = 0; k2_date = 0; m_date = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[] {GameType, plName, plName,"-", "1",dateMinHist, dateMaxHist};
        if (game.equals("DSectorFavDouble")|game.equals("DSectorWorstDouble")|game.equals("CTFavSectors")|game.equals("CTWorstSectors")){
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {plName, plName,"-", "1",dateMinHist, dateMaxHist};
        }
        // For the single-sector statistics, every game type is included except the four listed in
        // whereArgs.
        if (game.equals("SSectorFavSector")|game.equals("SSectorWorstSector")){
            whereClause = "(GameType != ? AND GameType != ? AND GameType != ? AND GameType != ?) AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {"27","BR","DDV","Scores",plName, plName,"-", "1",dateMinHist, dateMaxHist};
        }
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()){
                do {
                    // Pl2Name is checked only when Pl1Name differs, so a row naming the player in
                    // both slots is counted once.
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)){
                        k_date++;
                    }else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)){
                        k_date++;
                    }
                }while (cursor.moveToNext());
            }
            m_date = 0;
            whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {GameType, plName, plName,"-", "1",dateMinHist, dateMaxHist};
            if (game.equals("DSectorFavDouble")|game.equals("DSectorWorstDouble")|game.equals("CTFavSectors")|game.equals("CTWorstSectors")){
                whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                whereArgs = new String[] {plName, plName,"-", "1",dateMinHist, dateMaxHist};
            }
            if (game.equals("SSectorFavSector")|game.equals("SSectorWorstSector")){
                whereClause = "(GameType != ? AND GameType != ? AND GameType != ? AND GameType != ?) AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                whereArgs = new String[] {"27","BR","DDV","Scores",plName, plName,"-", "1",dateMinHist, dateMaxHist};
            }
            // Runs the same query again so the cursor can be walked by position up to k_date.
            cursor.close();
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            // Count the distinct dates among the player's rows
            while (i < k_date) {
                // Each step compares row i with row i+1 and counts a group whenever the date
                // changes; once i+1 is past the end, moveToPosition fails and the final group is
                // counted. For dates A, A, B: A to A adds nothing, A to B adds one, and B past the
                // end adds one, so m_date is 2.
                if (cursor.moveToPosition(i)) {
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                }
                i++;
                if (i <= k_date) {
                    if (cursor.moveToPosition(i)) {
                        String compareDate = cursor.getString(cursor.getColumnIndex("Data"));
                        if (!currentDate.equals(compareDate)) {
                            m_date++;
                        }
                    } else m_date++;
                }
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        db.close();
        // With zero groups, the arrays are not reallocated and the flag tells the caller there is
        // nothing to show.
        if (m_date == 0) tableIsEmpty = true;
        else {
            histidArray = new String[m_date];
            idArrayDate = new String[m_date];
            numberGameArrayDate = new String[m_date];
        }
    }

    /**
     * Needs histidArray, idArrayDate and numberGameArrayDate already allocated by
     * countStringsForDateArray, and writes them in cursor order.
     */
    void countStringsWithWriteDateArray() {
        int j = 0;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[] {GameType, plName, plName,"-", "1",dateMinHist, dateMaxHist};
        if (game.equals("DSectorFavDouble")|game.equals("DSectorWorstDouble")|game.equals("CTFavSectors")|game.equals("CTWorstSectors")){
            whereClause = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {plName, plName,"-", "1",dateMinHist, dateMaxHist};
        }
        if (game.equals("SSectorFavSector")|game.equals("SSectorWorstSector")){
            whereClause = "(GameType != ? AND GameType != ? AND GameType != ? AND GameType != ?) AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[] {"27","BR","DDV","Scores",plName, plName,"-", "1",dateMinHist, dateMaxHist};
        }
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        try {
            if (cursor.moveToFirst()){
                do {
                    int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    String pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    // A single space stands in for the second name on one-player rows, so the
                    // Pl2Name column is ignored unless numPlayers is 2.
                    String pl2Name = " ";
                    if (numPlayers == 2) {
                        pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    }
                    if ((pl1Name.equals(plName)) | (pl2Name.equals(plName))) {
                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                        String dataHist = cursor.getString(cursor.getColumnIndex(("DataHist")));
                        String numberGame = cursor.getString(cursor.getColumnIndex("numberGame"));
                        idArrayDate[j] = currentDate;
                        histidArray[j] = dataHist;
                        numberGameArrayDate[j] = numberGame;
                        j++;
                    }
                } while (cursor.moveToNext());
            }
        }finally {
            if (cursor != null) cursor.close();
        }
        db.close();
    }

    /**
     * min and max bound Data inclusively through BETWEEN; unlike the date-array methods, this
     * query has no Hist filter, so leg rows and throw rows come back together.
     */
    void getThrowsAndLegsNumb_AndWriteFavScoresArray_ScoresGame(String min, String max) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        List<Integer> startList = new ArrayList<>();
        // Index k counts how often the player's throw totalled k, for 0 to 180.
        for (int k = 0; k <= 180; k++) {
            startList.add(k,0);
        }
        favScoresArray = new int[181];
        FavourScores[] fScores = new FavourScores[181];
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType,plName,plName,"-",min,max};
        throwsNumb = 0; legsNumb = 0;
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()){
                do {
                    // A Hist "1" row marks a finished leg; a Hist "-" row is a single throw entry.
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) legsNumb++;
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")) {
                        int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        String pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String pl2Name = " ";
                        if (numPlayers == 2) {
                            pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        // Throws are counted only when NumClickOk is nonzero and the player's
                        // Scores column is not "-"; if the player fills both slots, player 1's
                        // Player1In wins.
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {
                            boolean pl = (pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"));
                            boolean pl2 = (pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"));
                            if (pl | pl2) {
                                throwsNumb++;
                                int keyID = 0;
                                if ((pl1Name.equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"))) {
                                    keyID = cursor.getInt(cursor.getColumnIndex("Player1In"));
                                } else if ((pl2Name.equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"))) {
                                    keyID = cursor.getInt(cursor.getColumnIndex("Player2In"));
                                }
                                // keyID must lie between 0 and 180, or set and get throw for an
                                // index out of range.
                                startList.set(keyID,startList.get(keyID)+1);
                            }
                        }
                    }
                }while (cursor.moveToNext());
            }else cursor.close();
        }finally {
            if (cursor != null) cursor.close();
        }
        db.close();
        for (int k = 0; k <= 180; k++){
            fScores[k] = new FavourScores((startList.get(k)),String.valueOf(k));
        }
        // Sorts in ascending order of hits; object sorting in Arrays.sort is stable, so equal
        // counts keep ascending score order. If every count is 0, fScores[180] is the total 180
        // and fSector1 becomes "180".
        Arrays.sort(fScores);
        // The last five entries of the sorted array are the five most frequent totals, from the
        // top down.
        fSector1hits = fScores[180].hits;
        fSector2hits = fScores[179].hits;
        fSector3hits = fScores[178].hits;
        fSector4hits = fScores[177].hits;
        fSector5hits = fScores[176].hits;
        // Indices 0 to 175 are the 176 less frequent totals, merged into one slice by adding to
        // the current value of fSector6hits.
        for (int k = 0; k <= 175; k++) {
            fSector6hits += fScores[k].hits;
        }
        fSector1 = fScores[180].sector;
        fSector2 = fScores[179].sector;
        fSector3 = fScores[178].sector;
        fSector4 = fScores[177].sector;
        fSector5 = fScores[176].sector;
    }

    void getThrowsAndLegsNumb_AndWriteTotalsData_ScoresGame(String minDate, String maxDate) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        // Band counters and both totals are reset, so each call reports only its own date range.
        Numb601 = 0; Numb801 = 0; Numb1001 = 0; Numb1401 = 0; Numb1701 = 0; Numb1801 = 0;
        String whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] whereArgs = new String[]{GameType,plName,plName,"-",minDate,maxDate};
        throwsNumb = 0; legsNumb = 0;
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()){
                do {
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("1")) legsNumb++;
                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")) {
                        int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        String pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String pl2Name = " ";
                        if (numPlayers == 2) {
                            pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {
                            boolean pl = (pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"));
                            boolean pl2 = (pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"));
                            if (pl | pl2) {
                                throwsNumb++;
                                // Bands are half-open: 60–79, 80–99, 100–139, 140–169, 170–179,
                                // and exactly 180; a throw of 145 adds to Numb1401, while totals
                                // below 60 fall into no band but still count in throwsNumb.
                                if ((pl1Name.equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"))){
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=60) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<80)))) Numb601++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=80) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<100)))) Numb801++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=100) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<140)))) Numb1001++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=140) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<170)))) Numb1401++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player1In"))>=170) & ((cursor.getInt(cursor.getColumnIndex("Player1In"))<180)))) Numb1701++;
                                    if (cursor.getInt(cursor.getColumnIndex("Player1In"))==180) Numb1801++;
                                } else if ((pl2Name.equals(plName)) && !(cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"))){
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=60) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<80)))) Numb601++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=80) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<100)))) Numb801++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=100) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<140)))) Numb1001++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=140) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<170)))) Numb1401++;
                                    if (((cursor.getInt(cursor.getColumnIndex("Player2In"))>=170) & ((cursor.getInt(cursor.getColumnIndex("Player2In"))<180)))) Numb1701++;
                                    if (cursor.getInt(cursor.getColumnIndex("Player2In"))==180) Numb1801++;
                                }
                            }
                        }
                    }
                }while (cursor.moveToNext());
            }else cursor.close();
        }finally {
            if (cursor != null) cursor.close();
        }
        db.close();
    }

    // Score value with its hit count, ordered by hits
    final class FavourScores implements Comparable {
        public int hits;
        public String sector;

        /**
         * hits is the number of throws with that total, and sector is the total as a string.
         */
        public FavourScores (int hits, String sector) {
            this.sector = sector;
            this.hits = hits;
        }

        @Override
        public int compareTo(Object o) {
            FavourScores objec = (FavourScores)o;
            if (this.hits < objec.hits) return -1;
            else if (this.hits > objec.hits) return 1;
            else return 0;
        }
    }

    /*
     * Computes darts statistics for one player from a SQLite table by filtering rows on player name,
     * Stat, Hist, game type and a Data range, then adding up scores per throw slot or per sector.
     * Before any call, the caller must set table, plName, GameType, game and the two dividers. Each
     * method opens its own MyDBHelper connection and closes it, and writes its results into shared
     * fields instead of returning them. The two EveryThrowData methods fill favScoresArray with ten
     * score totals and count throwsNumb. The two FavSectorData methods fill syData with rounded
     * percentages, sort the sectors as FavourScoresDSector objects, and copy five chosen sectors into
     * the fdouble/fSector/fSectorGames fields.
     */


    /**
     * Orders sectors by hits alone, while sector and games travel with each entry through the
     * sort. Because Comparable is used raw, comparing against any other type throws
     * ClassCastException from the cast.
     */
    final class FavourScoresDSector implements Comparable {
        public int hits, games;
        public String sector;

        /**
         * The argument order is hits, sector, games. Callers pass the rounded percentage first and
         * the leg count last.
         */
        public FavourScoresDSector(int mTemp, String mSector, int mFavour) {
            sector = mSector;
            hits = mTemp;
            games = mFavour;
        }

        @Override
        public int compareTo(Object obj) {
            FavourScoresDSector T = (FavourScoresDSector) obj;
            // Ties return 0, and Arrays.sort on objects is stable, so equal percentages keep their
            // ascending sector-index order.
            if (hits < T.hits) {
                return -1;
            } else if (hits > T.hits) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Sums the player's scores per throw slot for the current GameType. A row counts only when its
     * Hist is "-", NumClickOk is non-zero, and the player's own score is not "-". The totals land
     * in favScoresArray[0..9], and throwsNumb counts the rows that qualified.
     */
    void getThrowsAndLegsNumb_AndWriteEveryThrowData_ScoresGame(String start, String finish) {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        String players, hist, scoresStr1, scoresStr2;
        int i, scores = 0, numPlayers = 2;

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        List<List<Integer>> mainArr = new ArrayList<>();
        mainArr.add(new ArrayList<Integer>());
        List<Integer> ArrThDiv = new ArrayList<Integer>();
        for (i = 0; i < 10; i++) ArrThDiv.add(i, 0);
        favScoresArray = new int[10];
        String HistOne = "1", HistDis = "-", pl1Nm, pl2Nm, Pl1Sc, Pl2Sc;
        Cursor cursor = null;
        throwsNumb = 0;
        legsNumb = 0;
        int ArrayNo = 0, customThrow = 0;

        String selection;
        String[] selectionArgs;
        // HistDis "-" is used both as the Stat filter here and as the Hist check inside the loop.
        selection = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        selectionArgs = new String[]{GameType, plName, plName, HistDis, start, finish};
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    players = cursor.getString(cursor.getColumnIndex("Hist"));
                    // Rows with Hist "1" only add to legsNumb. They then fail the Hist "-" test
                    // below, so they never add scores.
                    if (players.equals(HistOne))
                        legsNumb++;
                    hist = cursor.getString(cursor.getColumnIndex("Hist"));
                    if (hist.equals(HistDis)) {
                        // With only one player, pl2Nm stays " " and can never equal plName, so
                        // only seat 1 can match.
                        numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        pl1Nm = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        pl2Nm = " ";
                        if (numPlayers == 2)
                            pl2Nm = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        // Rows whose NumClickOk is 0 are skipped entirely, even though they passed
                        // the query.
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {
                            //Lista wyników gracza pl1
                            Pl1Sc = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                            //Lista wyników gracza pl2
                            Pl2Sc = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                            //Sprawdzenie czy wybrany gracz jest gracza 1 czy gracza 2
                            if ((pl1Nm.equals(plName) && !Pl1Sc.equals("-")) | (pl2Nm.equals(plName) && !Pl2Sc.equals("-"))) {
                                throwsNumb++;

                                scoresStr1 = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                                scoresStr2 = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                                if (pl1Nm.equals(plName) && !scoresStr1.equals("-")) {
                                    // The score column read here as a string has already been
                                    // checked to differ from "-", and is now read as an int.
                                    scores = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                                    customThrow = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                                    // ArrNum starts at 1. For example, Player1ArrNum 3 with score
                                    // 60 adds 60 to slot index 2.
                                    ArrayNo = customThrow - 1;
                                } else if (pl2Nm.equals(plName) && !scoresStr2.equals("-")) {
                                    scores = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                                    customThrow = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                                    ArrayNo = customThrow - 1;
                                }
                                // Slot numbers above 10 are dropped rather than added.
                                if (ArrayNo < 10) {
                                    ArrThDiv.set(ArrayNo, ArrThDiv.get(ArrayNo) + scores);
                                }
                            }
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
        // Copies the ten list totals into the int array that is exposed as the result.
        for (i = 0; i < 10; i++) {
            favScoresArray[i] = ArrThDiv.get(i);
        }

    }


    /**
     * Does the same per-slot summing as the ScoresGame variant and produces the same outputs, but
     * adds the score to the slot without first comparing ArrayNo against 10.
     */
    void getThrowsAndLegsNumb_AndWriteEveryThrowData_Sector(String start, String finish) {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        String players, hist, scoresStr1, scoresStr2;
        int i, scores = 0, numPlayers = 2;

        SQLiteDatabase db = myDBHelper.getWritableDatabase();


        List<List<Integer>> mainArr = new ArrayList<>();
        mainArr.add(new ArrayList<>());
        List<Integer> ArrThDiv = new ArrayList<Integer>();
        for (i = 0; i < 10; i++) ArrThDiv.add(i, 0);
        favScoresArray = new int[10];
        String HistOne = "1", HistDis = "-", pl1Nm, pl2Nm, Pl1Sc, Pl2Sc;


        Cursor cursor = null;
        throwsNumb = 0;
        legsNumb = 0;
        int ArrayNo = 0, customThrow = 0;

        String selection;
        String[] selectionArgs;
        selection = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        selectionArgs = new String[]{GameType, plName, plName, HistDis, start, finish};

        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    players = cursor.getString(cursor.getColumnIndex("Hist"));
                    if (players.equals(HistOne))
                        legsNumb++;
                    hist = cursor.getString(cursor.getColumnIndex("Hist"));
                    if (hist.equals(HistDis)) {
                        numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        pl1Nm = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        pl2Nm = " ";
                        if (numPlayers == 2)
                            pl2Nm = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {
                            //Lista wyników gracza pl1
                            Pl1Sc = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                            //Lista wyników gracza pl2
                            Pl2Sc = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                            //Sprawdzenie czy wybrany gracz jest gracza 1 czy gracza 2
                            if ((pl1Nm.equals(plName) && !Pl1Sc.equals("-")) | (pl2Nm.equals(plName) && !Pl2Sc.equals("-"))) {
                                throwsNumb++;

                                scoresStr1 = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                                scoresStr2 = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                                if (pl1Nm.equals(plName) && !scoresStr1.equals("-")) {
                                    scores = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                                    customThrow = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                                    ArrayNo = customThrow - 1;
                                } else if (pl2Nm.equals(plName) && !scoresStr2.equals("-")) {
                                    scores = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                                    customThrow = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                                    ArrayNo = customThrow - 1;
                                }

                                // The list has exactly ten entries, so ArrNum must be 1..10. Any
                                // other value makes get/set throw IndexOutOfBoundsException.
                                ArrThDiv.set(ArrayNo, ArrThDiv.get(ArrayNo) + scores);

                            }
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
        for (i = 0; i < 10; i++) {
            favScoresArray[i] = ArrThDiv.get(i);
        }

    }


    /**
     * Turns finished legs from sector-training games into a per-sector average percentage, sorts
     * the sectors, then stores either the best five or the worst five non-zero ones in the slot
     * fields. Each matching row is one leg, and the sector it belongs to is read from the end of
     * GameType.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(String start, String finish) {

//Metoda podzielona na trzy cz??ci:
        //1. Pobieranie z bazy danzch interesuj??cych zmiennych i wstawianie ich do odpowiednich list;
        //2. Zbieranie danych do liczenia ??redniej punkt??w danego dania oraz sortowanie wyniku;
        //3. Przypisanie zmiennym globalnym informacji na temat najlepszych/najgorszych sektor??w;
        //Do metody s?? pobierane 2 parametry: start,finish - okres obowiazywania niniejszej statystyki;

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        String GameTypeDB, gameNameDB, pl1Nm, pl2Nm;
        int i, scores = 0, intGameTypeDB = 0, numPlayers = 2;
        // These four game types are excluded by the query below, so only sector games are parsed.
        String Game1 = "27", Game2 = "BR", Game3 = "DDV", Game4 = "Scores", HistOne = "1", HistDis = "-";
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

//Lista list W CELU pobraina i uporz??dkowania ilo??ci sektor??w w zale??no??ci od wyniku.
        List<Integer> ArrHit = new ArrayList<>();// Ilo???? trafie?? danego sektora
        List<Integer> ArrPkt = new ArrayList<>();// Ilo???? punkt??w wynikaj??ca z liczby trafie??

        for (i = 0; i < 22; i++) {//Dodanie zer do wszystkich komuurek w celu unikni??cia b????du braku listy, gdy wykorzystamy metod??: List.set(i).
            ArrHit.add(i, 0);
            ArrPkt.add(i, 0);
        }
        this.syData = new double[22];
        this.sxData = new double[22];
        favScoresArray = new int[22];
        FavourScoresDSector[] FavSector = new FavourScoresDSector[22];

        String selection;
        String[] selectionArgs;


        Cursor cursor = null;
        throwsNumb = 0;
        legsNumb = 0;

        // Hist = "1" limits the query to finished legs, so each row returned is exactly one leg.
        selection = "(GameType != ? AND GameType != ? AND GameType != ? AND GameType != ?) AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        selectionArgs = new String[]{Game1, Game2, Game3, Game4, plName, plName, HistDis, HistOne, start, finish};
        //0.Wybrane s?? wszystkie gry z wykluczeniem DDV,Scores,27 i BR;
        //1.W kolumnie "Nazw?? gracza" musi si?? znale??? nazwa aktywnego gracza;
        //2.W kolumnie "Stat." musi by?? wpisane to co w HistDis;
        //3.W kolumnie "Hist" musi by?? wpisane to co w HistOne, czyli informacja o tym ??e leg si?? zako??czyl;
        //4.W kolumnia "Data" musi si?? znale??? w okresie miedzy dla kt??rego ma by?? liczona statystyka;
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Every returned row is a leg, so legsNumb counts all rows, including those
                    // where plName turns out to sit in neither seat.
                    legsNumb++;
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    pl1Nm = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    pl2Nm = " ";
                    if (numPlayers == 2)
                        pl2Nm = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    GameTypeDB = cursor.getString(cursor.getColumnIndex("GameType"));
                    // Points come from the seat that matches plName. If neither seat matches, the
                    // leg still counts as played, with 0 points.
                    if (pl1Nm.equals(plName))
                        scores = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                    else if (pl2Nm.equals(plName))
                        scores = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                    else
                        scores = 0;
                    // Numer sektora zapisany jest w nazwie gry po pierwszych 6 znakach
                    gameNameDB = GameTypeDB.substring(6);
                    // The GameType text from its sixth character onward must be "Bull", which maps
                    // to index 21, or a number from 0 to 21. Anything else makes parseInt or set
                    // throw.
                    if (gameNameDB.equals("Bull"))
                        intGameTypeDB = 21;
                    else intGameTypeDB = Integer.parseInt(gameNameDB);
                    // ArrHit counts legs per sector and ArrPkt adds up their points.
                    ArrHit.set(intGameTypeDB, ArrHit.get(intGameTypeDB) + 1);
                    ArrPkt.set(intGameTypeDB, ArrPkt.get(intGameTypeDB) + scores);
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        for (i = 0; i < 22; i++) {//Pobieranie odpowiednich danych z tablicy do zmiennych dla wykresu
            {
                // Sectors with no legs get 0, which also avoids dividing by zero.
                if (ArrHit.get(i) != 0) {
                    // The percentage is points×100/(divider×legs). For example, with
                    // dividerForPercent 15, two legs totalling 21 points give 2100/30 = 70.0.
                    if (i == 21)
                        syData[i] = (double) ArrPkt.get(i) * 100.0 / (dividerForPercentBull * (double) ArrHit.get(i));//Dla BULL
                    else
                        syData[i] = (double) ArrPkt.get(i) * 100.0 / (dividerForPercent * (double) ArrHit.get(i));//Dla sektor??w
                    // Rounds to one decimal, half up, so for example 66.666… becomes 66.7.
                    syData[i] = (new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP)).doubleValue();
                } else
                    syData[i] = 0;

                String labels = "S" + String.valueOf(i);
                if (i == 21)
                    labels = "BULL";
                // The rounded percentage becomes hits (66.7 becomes 67) and the leg count becomes
                // games. The label is "S" plus the index, or "BULL" at index 21.
                FavSector[i] = new FavourScoresDSector((int) Math.round(syData[i]), labels, (int) Math.round(ArrHit.get(i)));
            }

        }

//Sortowanie tablicy
        Arrays.sort(FavSector);
        // Worst mode starts at the lowest non-zero percentage after the ascending sort. Sectors
        // with no legs and sectors that scored 0 are both skipped.
        if (game.equals("SSectorWorstSector")) {
//Szukanie pierwszego niezerowego elementu
            int firstNotNull = 0;
            for (i = 0; i <= 21; i++) {
                // If every percentage is 0, no break happens and firstNotNull stays 0, so the
                // worst slots take sorted entries 0..4, all of them zero.
                if (FavSector[i].hits != 0) {
//Jaki?? pole z niezerowym wynikiem znalalo si?? w tablicy. Wpisujemy j?? w indeks tablicy.
                    firstNotNull = i;
                    break;
                }
            }
            // Each guard keeps the index at or below 21. For example, firstNotNull 19 fills slots
            // 3, 4 and 5 from indices 21, 20 and 19, and leaves slots 1 and 2 as they were.
            if (firstNotNull <= 17) {
                fdouble1hits = FavSector[firstNotNull + 4].hits;
                fSector1 = FavSector[firstNotNull + 4].sector;
                fSector1Games = FavSector[firstNotNull + 4].games;
            }
            if (firstNotNull <= 18) {
                fdouble2hits = FavSector[firstNotNull + 3].hits;
                fSector2 = FavSector[firstNotNull + 3].sector;
                fSector2Games = FavSector[firstNotNull + 3].games;
            }
            if (firstNotNull <= 19) {
                fdouble3hits = FavSector[firstNotNull + 2].hits;
                fSector3 = FavSector[firstNotNull + 2].sector;
                fSector3Games = FavSector[firstNotNull + 2].games;
            }
            if (firstNotNull <= 20) {
                fdouble4hits = FavSector[firstNotNull + 1].hits;
                fSector4 = FavSector[firstNotNull + 1].sector;
                fSector4Games = FavSector[firstNotNull + 1].games;
            }
            // firstNotNull never exceeds 21, so slot 5 is always written in worst mode.
            if (firstNotNull <= 21) {
                fdouble5hits = FavSector[firstNotNull].hits;
                fSector5 = FavSector[firstNotNull].sector;
                fSector5Games = FavSector[firstNotNull].games;
            }
        } else {
            // Best mode reads the top five from the end of the ascending array, so slot 1 gets the
            // highest percentage. Among equal percentages, the higher sector index sorts later and
            // wins the earlier slot.
            fdouble1hits = FavSector[21].hits;
            fdouble2hits = FavSector[20].hits;
            fdouble3hits = FavSector[19].hits;
            fdouble4hits = FavSector[18].hits;
            fdouble5hits = FavSector[17].hits;
            fSector1 = FavSector[21].sector;
            fSector2 = FavSector[20].sector;
            fSector3 = FavSector[19].sector;
            fSector4 = FavSector[18].sector;
            fSector5 = FavSector[17].sector;
            fSector1Games = FavSector[21].games;
            fSector2Games = FavSector[20].games;
            fSector3Games = FavSector[19].games;
            fSector4Games = FavSector[18].games;
            fSector5Games = FavSector[17].games;
        }
    }

    /**
     * Does the same aggregation and selection as the sector method, but for doubles. It applies no
     * game-type filter, reads the sector from GameType after its seventh character, divides by a
     * fixed 30 per leg, and labels entries "D" plus the index.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_Double(String start, String finish) {
//Metoda podzielona na trzy cz??ci:
        //1. Pobieranie z bazy danzch interesuj??cych zmiennych i wstawianie ich do odpowiednich list;
        //2. Zbieranie danych do liczenia ??redniej punkt??w danego dania oraz sortowanie wyniku;
        //3. Przypisanie zmiennym globalnym informacji na temat najlepszych/najgorszych sektor??w;
        //Do metody s?? pobierane 2 parametry: start,finish - okres obowiazywania niniejszej statystyki;

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        String HistOne = "1", HistDis = "-";
        String GameTypeDB, gameNameDB;
        int i, scores = 0, intGameTypeDB = 0, numPlayers = 2;

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

//Lista list W CELU pobraina i uporz??dkowania ilo??ci sektor??w w zale??no??ci od wyniku.
        List<Integer> ArrHit = new ArrayList<>();// Ilo???? trafie?? danego sektora
        List<Integer> ArrPkt = new ArrayList<>();// Ilo???? punkt??w wynikaj??ca z liczby trafie??

        for (i = 0; i < 22; i++) {//Dodanie zer do wszystkich komuurek w celu unikni??cia b????du braku listy, gdy wykorzystamy metod??: List.set(i).
            ArrHit.add(i, 0);
            ArrPkt.add(i, 0);
        }
        this.syData = new double[22];
        this.sxData = new double[22];
        favScoresArray = new int[22];
        FavourScoresDSector[] FavSector = new FavourScoresDSector[22];

        String selection;
        String[] selectionArgs;


        Cursor cursor = null;
        throwsNumb = 0;
        legsNumb = 0;
        // With no GameType condition, every finished leg of plName in the date range is parsed.
        // The table must therefore hold only rows whose GameType follows this suffix rule.
        selection = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        selectionArgs = new String[]{plName, plName, HistDis, HistOne, start, finish};
        //1.W kolumnie "Nazw?? gracza" musi si?? znale??? nazwa aktywnego gracza;
        //2.W kolumnie "Stat." musi by?? wpisane to co w HistDis;
        //3.W kolumnie "Hist" musi by?? wpisane to co w HistOne, czyli informacja o tym ??e leg si?? zako??czyl;
        //4.W kolumnia "Data" musi si?? znale??? w okresie miedzy dla kt??rego ma by?? liczona statystyka;
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    legsNumb++;
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    String pl1Nm = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    String pl2Nm = " ";
                    if (numPlayers == 2)
                        pl2Nm = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    GameTypeDB = cursor.getString(cursor.getColumnIndex("GameType"));
                    if (pl1Nm.equals(plName))
                        scores = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                    else if (pl2Nm.equals(plName))
                        scores = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                    else
                        scores = 0;
                    // Numer sektora zapisany jest w nazwie gry po pierwszych 7 znakach
                    gameNameDB = GameTypeDB.substring(7);
                    // The text from the seventh character on must be "Bull", which maps to 21, or
                    // a number from 0 to 21. Otherwise parseInt or set throws.
                    if (gameNameDB.equals("Bull"))
                        intGameTypeDB = 21;
                    else intGameTypeDB = Integer.parseInt(gameNameDB);
                    ArrHit.set(intGameTypeDB, ArrHit.get(intGameTypeDB) + 1);
                    ArrPkt.set(intGameTypeDB, ArrPkt.get(intGameTypeDB) + scores);
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        for (i = 0; i < 22; i++) {//Pobieranie odpowiednich danych z tablicy do zmiennych dla wykresu
            {
                if (ArrHit.get(i) != 0) {
                    // The divisor is fixed at 30 per leg. For example, three legs totalling 45
                    // points give 4500/90 = 50.0.
                    syData[i] = (double) ArrPkt.get(i) * 100.0 / (30 * (double) ArrHit.get(i));//Dla sektor??w
                    syData[i] = (new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP)).doubleValue();
                } else
                    syData[i] = 0;

                String labels = "D" + String.valueOf(i);
                if (i == 21)
                    labels = "BULL";
                // Stores the rounded percentage as hits and the leg count as games, in the same
                // way as the sector variant.
                FavSector[i] = new FavourScoresDSector((int) Math.round(syData[i]), labels, (int) Math.round(ArrHit.get(i)));
            }

        }

//Sortowanie tablicy
        Arrays.sort(FavSector);
        // Worst-double mode mirrors the worst-sector selection: slot 5 gets the lowest non-zero
        // percentage, and slots beyond the available entries keep earlier values.
        if (game.equals("DSectorWorstDouble")) {
//Szukanie pierwszego niezerowego elementu
            int firstNotNull = 0;
            for (i = 0; i <= 21; i++) {
                if (FavSector[i].hits != 0) {
//Jaki?? pole z niezerowym wynikiem znalalo si?? w tablicy. Wpisujemy j?? w indeks tablicy.
                    firstNotNull = i;
                    break;
                }
            }
            // Each guard keeps the index at or below 21. For example, firstNotNull 17 fills all
            // five slots from indices 21 down to 17.
            if (firstNotNull <= 17) {
                fdouble1hits = FavSector[firstNotNull + 4].hits;
                fSector1 = FavSector[firstNotNull + 4].sector;
                fSector1Games = FavSector[firstNotNull + 4].games;
            }
            if (firstNotNull <= 18) {
                fdouble2hits = FavSector[firstNotNull + 3].hits;
                fSector2 = FavSector[firstNotNull + 3].sector;
                fSector2Games = FavSector[firstNotNull + 3].games;
            }
            if (firstNotNull <= 19) {
                fdouble3hits = FavSector[firstNotNull + 2].hits;
                fSector3 = FavSector[firstNotNull + 2].sector;
                fSector3Games = FavSector[firstNotNull + 2].games;
            }
            if (firstNotNull <= 20) {
                fdouble4hits = FavSector[firstNotNull + 1].hits;
                fSector4 = FavSector[firstNotNull + 1].sector;
                fSector4Games = FavSector[firstNotNull + 1].games;
            }
            if (firstNotNull <= 21) {
                fdouble5hits = FavSector[firstNotNull].hits;
                fSector5 = FavSector[firstNotNull].sector;
                fSector5Games = FavSector[firstNotNull].games;
            }
        } else {
            // Best mode fills slot 1 from the highest sorted percentage through slot 5 from the
            // fifth-highest, and always writes all five slots.
            fdouble1hits = FavSector[21].hits;
            fdouble2hits = FavSector[20].hits;
            fdouble3hits = FavSector[19].hits;
            fdouble4hits = FavSector[18].hits;
            fdouble5hits = FavSector[17].hits;
            fSector1 = FavSector[21].sector;
            fSector2 = FavSector[20].sector;
            fSector3 = FavSector[19].sector;
            fSector4 = FavSector[18].sector;
            fSector5 = FavSector[17].sector;
            fSector1Games = FavSector[21].games;
            fSector2Games = FavSector[20].games;
            fSector3Games = FavSector[19].games;
            fSector4Games = FavSector[18].games;
            fSector5Games = FavSector[17].games;
        }
    }

    /*
     * Reads one player's throw history from an SQLite table and reduces it to five favourite or worst
     * board sectors, each with a percentage and, in some variants, a throw count. Each query method
     * opens the database through MyDBHelper and selects rows for the current GameType, player plName,
     * Stat "-" and a Data range. It counts leg rows in legsNumb and tallies throws and points into 22
     * slots: 0–20, plus slot 21 for bull. Each slot becomes a rounded percentage, the slots are sorted
     * ascending by it, and five entries are copied into the shared fSector, fdouble and fSectorGames
     * fields. Callers must set table, GameType, game and both dividers first, and read the shared
     * fields only afterwards, because every call overwrites them.
     */

    /**
     * Inputs and results are plain fields, so the query methods share data with the rest of the
     * activity only through them.
     */




    /**
     * Ranks with FavourScores, so it fills labels and percentages but no throw counts; for game
     * "BRWorstSector" it reads the low end of the sort, otherwise the five highest.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_BR_OLD(String minHist, String maxHist){
        // A new helper and database handle are opened on every call and closed once the cursor is
        // read, so nothing stays open between calls.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String stat = "-";

        // andArray counts throws per slot and andScoreArray sums their points; both are pre-filled
        // with 22 zeros so get and set by slot index work from the first row.
        ArrayList<Integer> andArray = new ArrayList<Integer>();
        ArrayList<Integer> andScoreArray = new ArrayList<Integer>();
        for(int i =0;i<22;i++){
            andArray.add(i,0);
            andScoreArray.add(i,0);
        }


        // The shared arrays are replaced rather than cleared, so anyone still holding the earlier
        // syData keeps the previous call's values.
        syData = new double [22];
        sxData = new double [22];
        favScoresArray = new int [22];

        FavourScores[] myScores = new FavourScores[22];

        Cursor cHist1= null;
        throwsNumb = 0;
        legsNumb =0;
        try {


            // A row matches when plName is either player; BETWEEN is inclusive, so rows equal to
            // minHist or maxHist are included.
            cHist1=db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", new String[]{GameType, plName, plName, stat, minHist, maxHist}, null, null, null);

            if (cHist1.moveToFirst()) {
                do {
                    // A row with Hist "1" only counts a leg; rows with Hist "-" are throws, and
                    // rows with any other Hist are ignored.
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("1")) {//добавляем к легнумб
                        legsNumb++;
                    }
                    // A throw row is tallied only when NumClickOk is non-zero.
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("-") && cHist1.getInt(cHist1.getColumnIndex("NumClickOk")) != 0) {
                        int numOfPl = cHist1.getInt(cHist1.getColumnIndex("numPlayers"));

                        String playerName1toCursor = cHist1.getString(cHist1.getColumnIndex("Pl1Name"));
                        // In a one-player row the second name becomes a single space, so only
                        // Pl1Name can match unless plName is itself a space.
                        String playerName2toCursor = numOfPl == 2 ? cHist1.getString(cHist1.getColumnIndex("Pl2Name")) : " ";
                        int playerPointstoCursor, playerArrnumtoCursor;

                        // Points stored as "-" mean this player has no value in the row, so the
                        // next branch or the fallback is used instead.
                        if (playerName1toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player1Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1ArrNum"));
                        }else if(playerName2toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player2Points")).equals("-")){
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2ArrNum"));
                        }else{// передаём фейковые данные, чтобы не вызвать эксепшн
                            // The fallback lands in slot 0 with 0 points, so every such row raises
                            // slot 0's throw count and lowers its percentage.
                            playerPointstoCursor = 0;
                            playerArrnumtoCursor = 0;
                        }


                        //ПРОВЕРЯЕМ, НАСЧЁТ СЕКТОРА 25  в - или в ячейку 21
                        if (playerArrnumtoCursor == 25) {
                            // Bull arrives as ArrNum 25 and is folded into slot 21; any other
                            // ArrNum outside 0–21 makes the list get throw
                            // IndexOutOfBoundsException.
                            playerArrnumtoCursor = 21;
                        }

                        Integer tmpInt1 = andArray.get(playerArrnumtoCursor);
                        andArray.set(playerArrnumtoCursor, tmpInt1 + 1);

                        //и очки тоже
                        tmpInt1 = andScoreArray.get(playerArrnumtoCursor);
                        andScoreArray.set(playerArrnumtoCursor, tmpInt1 + playerPointstoCursor);

                    }
                } while (cHist1.moveToNext());
            } else {
                cHist1.close();
            }
        }finally {
            if (cHist1!=null)
                cHist1.close();
        }


        db.close();//закрываем базу

        //вычисляем проценты
        for(int i=0; i<22;i++){

            // Example: with dividerForPercent 60, a slot with 3 throws and 120 points gives 12000
            // / 180 = 66.67, stored as 66.7 and then as hits 67; empty slots skip the division and
            // stay 0.
            if (andArray.get(i) != 0) {
                int dividerF = dividerForPercent;
                switch (i) {
                    case 21:
                        dividerF = dividerForPercentBull;
                        break;

                }

                syData[i] = ((double) andScoreArray.get(i) * 100 / ((double) dividerF * (double) andArray.get(i)));//в %
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();//обрезка до 1 знака после запятой

            }else{
                syData[i] = 0;
            }
            // Every slot gets a label, including slot 0, which collects the fallback rows; slot 21
            // is renamed BULL.
            String sectorString = getResources().getString(R.string.sectors)+" "+String.valueOf(i);
            if(i==21){
                sectorString="BULL";
            }
            // Rounding happens twice: 4.46 first becomes 4.5 and then 5, whereas rounding 4.46
            // directly would give 4.
            double tmpDouble = Math.round(syData[i]);//округляем
            myScores[i] = new FavourScores((int)tmpDouble, sectorString);

        }


        //отсортировываем значения, чтобы получить 5 самых сильных в отдельный массив

        Arrays.sort(myScores);

        // After the ascending sort, index 0 holds the lowest value; this branch reads indices 5
        // down to 1, so fSector1 is the sixth lowest and the single lowest entry is never copied.
        if(game.equals("BRWorstSector")){


            fdouble1hits = myScores[5].hits;
            fdouble2hits = myScores[4].hits;
            fdouble3hits = myScores[3].hits;
            fdouble4hits = myScores[2].hits;
            fdouble5hits = myScores[1].hits;
            fSector1 = myScores[5].sector;
            fSector2 = myScores[4].sector;
            fSector3 = myScores[3].sector;
            fSector4 = myScores[2].sector;
            fSector5 = myScores[1].sector;

        }else{

            // Top five in descending order; because the sort is stable, the higher slot index wins
            // a tie, e.g. BULL comes before a numbered sector with the same hits.
            fdouble1hits = myScores[21].hits;
            fdouble2hits = myScores[20].hits;
            fdouble3hits = myScores[19].hits;
            fdouble4hits = myScores[18].hits;
            fdouble5hits = myScores[17].hits;
            fSector1 = myScores[21].sector;
            fSector2 = myScores[20].sector;
            fSector3 = myScores[19].sector;
            fSector4 = myScores[18].sector;
            fSector5 = myScores[17].sector;

        }

    }



    /**
     * Worst-sector variant: it tallies and rounds as the others do, then copies five sorted
     * entries starting at an offset found in the sorted percentages, filling labels,
     * percentages and throw counts.
     */
    void getThrowsAndLegsNumb_AndWriteWorstSectorData_BR(String minHist, String maxHist) {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String stat = "-";

        ArrayList<Integer> andArray = new ArrayList<Integer>();
        ArrayList<Integer> andScoreArray = new ArrayList<Integer>();
        for (int i = 0; i < 22; i++) {
            andArray.add(i, 0);
            andScoreArray.add(i, 0);
        }


        syData = new double[22];
        sxData = new double[22];
        favScoresArray = new int[22];

        // The throw-carrying type is used here so that fSector1Games to fSector5Games get set.
        FavourScoresDSector[] sectorWScores = new FavourScoresDSector[22];

        Cursor cHist1 = null;
        throwsNumb = 0;
        legsNumb = 0;
        try {


            // Same selection as the other methods, so all variants rank exactly the same set of
            // rows for given arguments.
            cHist1 = db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", new String[]{GameType, plName, plName, stat, minHist, maxHist}, null, null, null);

            if (cHist1.moveToFirst()) {
                do {
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("1")) {//добавляем к легнумб
                        legsNumb++;
                    }
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("-") && cHist1.getInt(cHist1.getColumnIndex("NumClickOk")) != 0) {
                        int numOfPl = cHist1.getInt(cHist1.getColumnIndex("numPlayers"));

                        String playerName1toCursor = cHist1.getString(cHist1.getColumnIndex("Pl1Name"));
                        String playerName2toCursor = numOfPl == 2 ? cHist1.getString(cHist1.getColumnIndex("Pl2Name")) : " ";
                        int playerPointstoCursor, playerArrnumtoCursor;

                        if (playerName1toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player1Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1ArrNum"));
                        } else if (playerName2toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player2Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2ArrNum"));
                        } else {// передаём фейковые данные, чтобы не вызвать эксепшн
                            playerPointstoCursor = 0;
                            playerArrnumtoCursor = 0;
                        }


                        //ПРОВЕРЯЕМ, НАСЧЁТ СЕКТОРА 25  в - или в ячейку 21
                        if (playerArrnumtoCursor == 25) {
                            playerArrnumtoCursor = 21;
                        }

                        Integer tmpInt1 = andArray.get(playerArrnumtoCursor);
                        andArray.set(playerArrnumtoCursor, tmpInt1 + 1);

                        //и очки тоже
                        tmpInt1 = andScoreArray.get(playerArrnumtoCursor);
                        andScoreArray.set(playerArrnumtoCursor, tmpInt1 + playerPointstoCursor);

                    }
                } while (cHist1.moveToNext());
            } else {
                cHist1.close();
            }
        } finally {
            if (cHist1 != null)
                cHist1.close();
        }


        db.close();//закрываем базу

        //вычисляем проценты
        for (int i = 0; i < 22; i++) {

            if (andArray.get(i) != 0) {
                int dividerF = dividerForPercent;
                switch (i) {
                    case 21:
                        dividerF = dividerForPercentBull;
                        break;

                }

                syData[i] = ((double) andScoreArray.get(i) * 100 / ((double) dividerF * (double) andArray.get(i)));//в %
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();//обрезка до 1 знака после запятой

            } else {
                syData[i] = 0;
            }
            String sectorString = getResources().getString(R.string.sectors) + " " + String.valueOf(i);
            if (i == 21) {
                sectorString = "BULL";
            }
            double tmpDouble = Math.round(syData[i]);//округляем
            // games is the slot's throw count; Math.round widens it to float and back, which
            // leaves any realistic count unchanged.
            sectorWScores[i] = new FavourScoresDSector((int) tmpDouble, sectorString, (int) Math.round(andArray.get(i)));

        }


        //первый сектор с ненулевыми очками, иначе 0
        int lastNonZeroSector = 0;

        // The scan runs over the sorted entries, so the offset is a sorted position: if sorted
        // entries 0 and 1 are 0 and entry 2 is not, the offset is 2. It is capped at 17 so that
        // five entries always remain.
        //отсортировываем значения по возрастанию, худшие сектора берём начиная с этого индекса
        Arrays.sort(sectorWScores);
        for (int j = 0; j <=21; j++) {
            if (sectorWScores[j].hits != 0) {
                lastNonZeroSector = Math.min(j, 17);
                break;
            }
        }
        // Writes the offset to logcat at info level on every call.
        Log.i("myLogs", "---------------------------------------lastNonZeroSector = "+lastNonZeroSector);


            // Reads sorted positions offset+4 down to offset, with fSector1 at offset+4; the
            // offset must therefore be 17 or less, or the array access throws
            // ArrayIndexOutOfBoundsException. With offset 2, fSector5 is sorted entry 2 and
            // fSector1 is entry 6.
            fdouble1hits = sectorWScores[lastNonZeroSector+4].hits;
            fSector1 = sectorWScores[lastNonZeroSector+4].sector;
            fSector1Games =sectorWScores[lastNonZeroSector+4].games;
            fdouble2hits = sectorWScores[lastNonZeroSector+3].hits;
            fSector2 = sectorWScores[lastNonZeroSector+3].sector;
            fSector2Games =sectorWScores[lastNonZeroSector+3].games;
            fdouble3hits = sectorWScores[lastNonZeroSector+2].hits;
            fSector3 = sectorWScores[lastNonZeroSector+2].sector;
            fSector3Games =sectorWScores[lastNonZeroSector+2].games;
            fdouble4hits = sectorWScores[lastNonZeroSector+1].hits;
            fSector4 = sectorWScores[lastNonZeroSector+1].sector;
            fSector4Games =sectorWScores[lastNonZeroSector+1].games;
            fdouble5hits = sectorWScores[lastNonZeroSector].hits;
            fSector5 = sectorWScores[lastNonZeroSector].sector;
            fSector5Games =sectorWScores[lastNonZeroSector].games;

    }



    /**
     * Favourite-sector variant that also records throw counts; when game is "BRWorstSector" it
     * still queries and updates legsNumb but copies nothing, so the shared fields keep whatever an
     * earlier call stored.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_BR(String minHist, String maxHist){
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String stat = "-";

        ArrayList<Integer> andArray = new ArrayList<Integer>();
        ArrayList<Integer> andScoreArray = new ArrayList<Integer>();
        for(int i =0;i<22;i++){
            andArray.add(i,0);
            andScoreArray.add(i,0);
        }


        syData = new double [22];
        sxData = new double [22];
        favScoresArray = new int [22];

        FavourScoresDSector[] sectorWScores = new FavourScoresDSector[22];

        Cursor cHist1= null;
        throwsNumb = 0;
        legsNumb =0;
        try {


            cHist1=db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", new String[]{GameType, plName, plName, stat, minHist, maxHist}, null, null, null);

            if (cHist1.moveToFirst()) {
                do {
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("1")) {//добавляем к легнумб
                        legsNumb++;
                    }
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("-") && cHist1.getInt(cHist1.getColumnIndex("NumClickOk")) != 0) {
                        int numOfPl = cHist1.getInt(cHist1.getColumnIndex("numPlayers"));

                        String playerName1toCursor = cHist1.getString(cHist1.getColumnIndex("Pl1Name"));
                        // For a single-player row, Pl2Name is never read, so only player 1's
                        // columns can be used.
                        String playerName2toCursor = numOfPl == 2 ? cHist1.getString(cHist1.getColumnIndex("Pl2Name")) : " ";
                        int playerPointstoCursor, playerArrnumtoCursor;

                        if (playerName1toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player1Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1ArrNum"));
                        }else if(playerName2toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player2Points")).equals("-")){
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2ArrNum"));
                        }else{// передаём фейковые данные, чтобы не вызвать эксепшн
                            playerPointstoCursor = 0;
                            playerArrnumtoCursor = 0;
                        }


                        //ПРОВЕРЯЕМ, НАСЧЁТ СЕКТОРА 25  в - или в ячейку 21
                        if (playerArrnumtoCursor == 25) {
                            playerArrnumtoCursor = 21;
                        }

                        Integer tmpInt1 = andArray.get(playerArrnumtoCursor);
                        andArray.set(playerArrnumtoCursor, tmpInt1 + 1);

                        //и очки тоже
                        tmpInt1 = andScoreArray.get(playerArrnumtoCursor);
                        andScoreArray.set(playerArrnumtoCursor, tmpInt1 + playerPointstoCursor);

                    }
                } while (cHist1.moveToNext());
            } else {
                cHist1.close();
            }
        }finally {
            if (cHist1!=null)
                cHist1.close();
        }


        db.close();//закрываем базу

        //вычисляем проценты
        for(int i=0; i<22;i++){

            // Slot 21 is the only case in the switch; every other slot keeps dividerForPercent.
            if (andArray.get(i) != 0) {
                int dividerF = dividerForPercent;
                switch (i) {
                    case 21:
                        dividerF = dividerForPercentBull;
                        break;

                }

                syData[i] = ((double) andScoreArray.get(i) * 100 / ((double) dividerF * (double) andArray.get(i)));//в %
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();//обрезка до 1 знака после запятой

            }else{
                syData[i] = 0;
            }
            String sectorString = getResources().getString(R.string.sectors)+" "+String.valueOf(i);
            if(i==21){
                sectorString="BULL";
            }
            double tmpDouble = Math.round(syData[i]);//округляем
            // Each entry keeps its slot's throw count, so a selected sector's percentage can be
            // shown together with how many throws produced it.
            sectorWScores[i] = new FavourScoresDSector((int)tmpDouble, sectorString, (int) Math.round(andArray.get(i)));

        }


        //отсортировываем значения, чтобы получить 5 самых сильных в отдельный массив

        Arrays.sort(sectorWScores);

        // Reads sorted positions 21 down to 17, so fSector1 holds the highest percentage and
        // fSector5 the fifth highest.
        if(!game.equals("BRWorstSector")){

            fdouble1hits = sectorWScores[21].hits;
            fdouble2hits = sectorWScores[20].hits;
            fdouble3hits = sectorWScores[19].hits;
            fdouble4hits = sectorWScores[18].hits;
            fdouble5hits = sectorWScores[17].hits;
            fSector1 = sectorWScores[21].sector;
            fSector2 = sectorWScores[20].sector;
            fSector3 = sectorWScores[19].sector;
            fSector4 = sectorWScores[18].sector;
            fSector5 = sectorWScores[17].sector;

            // Counts are copied from the same positions as the labels, so each count stays paired
            // with its sector and value.
            fSector1Games = sectorWScores[21].games;
            fSector2Games = sectorWScores[20].games;
            fSector3Games = sectorWScores[19].games;
            fSector4Games = sectorWScores[18].games;
            fSector5Games = sectorWScores[17].games;

        }

    }


    /**
     * Same tally, rounding and selection as getThrowsAndLegsNumb_AndWriteFavSectorData_BR_OLD,
     * using FavourScores, so the fSectorGames fields are left as they were.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_BR_BACK(String minHist, String maxHist){
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String stat = "-";

        ArrayList<Integer> andArray = new ArrayList<Integer>();
        ArrayList<Integer> andScoreArray = new ArrayList<Integer>();
        for(int i =0;i<22;i++){
            andArray.add(i,0);
            andScoreArray.add(i,0);
        }


        syData = new double [22];
        sxData = new double [22];
        favScoresArray = new int [22];

        FavourScores[] myScores = new FavourScores[22];

        Cursor cHist1= null;
        throwsNumb = 0;
        legsNumb =0;
        try {


            cHist1=db.query(table, null, "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?", new String[]{GameType, plName, plName, stat, minHist, maxHist}, null, null, null);

            if (cHist1.moveToFirst()) {
                do {
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("1")) {//добавляем к легнумб
                        legsNumb++;
                    }
                    // Leg rows were counted just above and fail this test because their Hist is
                    // "1", so they never touch the sector tallies.
                    if (cHist1.getString(cHist1.getColumnIndex("Hist")).equals("-") && cHist1.getInt(cHist1.getColumnIndex("NumClickOk")) != 0) {
                        int numOfPl = cHist1.getInt(cHist1.getColumnIndex("numPlayers"));

                        String playerName1toCursor = cHist1.getString(cHist1.getColumnIndex("Pl1Name"));
                        String playerName2toCursor = numOfPl == 2 ? cHist1.getString(cHist1.getColumnIndex("Pl2Name")) : " ";
                        int playerPointstoCursor, playerArrnumtoCursor;

                        if (playerName1toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player1Points")).equals("-")) {
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player1ArrNum"));
                        }else if(playerName2toCursor.equals(plName) && !cHist1.getString(cHist1.getColumnIndex("Player2Points")).equals("-")){
                            playerPointstoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2Points"));
                            playerArrnumtoCursor = cHist1.getInt(cHist1.getColumnIndex("Player2ArrNum"));
                        }else{// передаём фейковые данные, чтобы не вызвать эксепшн
                            playerPointstoCursor = 0;
                            playerArrnumtoCursor = 0;
                        }


                        //ПРОВЕРЯЕМ, НАСЧЁТ СЕКТОРА 25  в - или в ячейку 21
                        if (playerArrnumtoCursor == 25) {
                            playerArrnumtoCursor = 21;
                        }

                        // Each tallied throw adds exactly one to its slot's count whatever its
                        // points, including fallback rows counted in slot 0.
                        Integer tmpInt1 = andArray.get(playerArrnumtoCursor);
                        andArray.set(playerArrnumtoCursor, tmpInt1 + 1);

                        //и очки тоже
                        tmpInt1 = andScoreArray.get(playerArrnumtoCursor);
                        andScoreArray.set(playerArrnumtoCursor, tmpInt1 + playerPointstoCursor);

                    }
                } while (cHist1.moveToNext());
            } else {
                cHist1.close();
            }
        }finally {
            if (cHist1!=null)
                cHist1.close();
        }


        db.close();//закрываем базу

        //вычисляем проценты
        for(int i=0; i<22;i++){

            // The percentage is computed in double, so the division never truncates; an empty slot
            // is forced to 0 instead.
            if (andArray.get(i) != 0) {
                int dividerF = dividerForPercent;
                switch (i) {
                    case 21:
                        dividerF = dividerForPercentBull;
                        break;

                }

                syData[i] = ((double) andScoreArray.get(i) * 100 / ((double) dividerF * (double) andArray.get(i)));//в %
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();//обрезка до 1 знака после запятой

            }else{
                syData[i] = 0;
            }
            // The label is looked up from resources on each of the 22 passes, so it follows the
            // current locale.
            String sectorString = getResources().getString(R.string.sectors)+" "+String.valueOf(i);
            if(i==21){
                sectorString="BULL";
            }
            double tmpDouble = Math.round(syData[i]);//округляем
            myScores[i] = new FavourScores((int)tmpDouble, sectorString);

        }


        //отсортировываем значения, чтобы получить 5 самых сильных в отдельный массив

        Arrays.sort(myScores);

        // Same two ranges as the OLD variant: indices 5 to 1 for "BRWorstSector", and 21 to 17 for
        // any other game.
        if(game.equals("BRWorstSector")){


            fdouble1hits = myScores[5].hits;
            fdouble2hits = myScores[4].hits;
            fdouble3hits = myScores[3].hits;
            fdouble4hits = myScores[2].hits;
            fdouble5hits = myScores[1].hits;
            fSector1 = myScores[5].sector;
            fSector2 = myScores[4].sector;
            fSector3 = myScores[3].sector;
            fSector4 = myScores[2].sector;
            fSector5 = myScores[1].sector;

        }else{

            // With every slot at 0 hits, the stable sort leaves slot order unchanged, so this
            // picks BULL and then sectors 20, 19, 18 and 17.
            fdouble1hits = myScores[21].hits;
            fdouble2hits = myScores[20].hits;
            fdouble3hits = myScores[19].hits;
            fdouble4hits = myScores[18].hits;
            fdouble5hits = myScores[17].hits;
            fSector1 = myScores[21].sector;
            fSector2 = myScores[20].sector;
            fSector3 = myScores[19].sector;
            fSector4 = myScores[18].sector;
            fSector5 = myScores[17].sector;

        }

    }

    /*
     * Builds per-player dart statistics for a pie-style breakdown by reading throw rows from a SQLite
     * table, filtered by player name, date range and sometimes game type. buildView is the entry point
     * and chooses a worker method by the string in game. Each worker fills per-slot totals, turns them
     * into percentages, sorts the slots, and writes the five selected slots into the shared fSectorN,
     * fdoubleNhits, fSectorNhitsDouble and fSectorNGames fields. Before buildView runs, table, game,
     * plName, GameType and the date bounds must already be set, because every query reads them.
     */


    /**
     * The CT counterpart of FavourScores; hits is a percentage kept as a double, and games carries
     * the raw success count so it stays with its slot after sorting.
     */
    final class FavourScoresDoubleCT implements Comparable {
        public double hits;
        public String sector;
        public int games;

        public FavourScoresDoubleCT(double hits, String sector, int games) {
            this.sector = sector;
            this.hits = hits;
            this.games = games;
        }

        public int compareTo(Object o) {
            FavourScoresDoubleCT f = (FavourScoresDoubleCT) o;
            double lastmod = this.hits;
            double cmplastmod = f.hits;
            if (lastmod < cmplastmod) {
                return -1;
            } else if (lastmod > cmplastmod) {
                return 1;
            } else {
                return 0;
            }
        }

    }


    /**
     * Sums points and shots per sector for plName's 27 throws, converts each sector to a
     * points-per-shot percentage, then picks five sectors: the top five, or for 27WorstDouble the
     * five lowest non-zero ones. legsNumb counts rows whose Hist is "1"; throwsNumb is reset here.
     */
    void getThrowsAndLegsNumb_AndWriteFavSectorData_27(String minDateValue, String maxDateValue) {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        final SQLiteDatabase db = myDBHelper.getWritableDatabase();

        int numPlayers = 0;

        String Pl1Name;
        String Pl2Name;

        ArrayList<Integer> sumSectorHits = new ArrayList<Integer>();
        ArrayList<Integer> sumSectorShots = new ArrayList<Integer>();

        Integer zero = 0;

        // Slots 0 to 20 are sector numbers and 21 is bull; slot 0 also collects rows where neither
        // player column applies.
        for (int i = 0; i < 22; i++) {
            sumSectorHits.add(i, zero);
            sumSectorShots.add(i, zero);
        }
        syData = new double[22];
        sxData = new double[22];
        favScoresArray = new int[22];

        FavourScores[] favourScores = new FavourScores[22];

        Cursor cursor = null;

        String Hist;

        throwsNumb = 0;
        legsNumb = 0;

        try {

            String query4 = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
            String[] args = new String[]{GameType, plName, plName, "-", minDateValue, maxDateValue};
            cursor = db.query(table, null, query4, args, null, null, null);

            // moveToFirst returns false on an empty result, and then every slot stays at 0.
            if (cursor.moveToFirst()) {
                do {

                    Hist = cursor.getString(cursor.getColumnIndex("Hist")); //режим игры
                    if (Hist.equals("1")) {
                        legsNumb += 1;
                    }

                    Hist = cursor.getString(cursor.getColumnIndex("Hist"));
                    // A throw row has Hist "-" and a non-zero NumClickOk; any other row is left
                    // out of the sector totals.
                    if (Hist.equals("-") && cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {

                        numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        // A single space stands in for player 2 when numPlayers is not 2, so the
                        // player-2 branch matches only if plName equals it.
                        Pl2Name = " ";
                        if (numPlayers == 2)
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                        int points;
                        int sector;

                        // Player 1's columns win when plName is in both name columns. A "-" in the
                        // points column skips that player, and the row then falls through to
                        // sector 0 with 0 points.
                        if (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Points")).equals("-")){
                            points = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                            sector = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                        }else if (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Points")).equals("-")) {
                            points = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                            sector = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                        } else {
                            points = 0;
                            sector = 0;
                        }

                        // bull is kept in the last slot
                        if (sector == 25)
                            sector = 21;

                        // Each row adds one shot to its sector and its points to that sector's
                        // hits; a sector number above 21 other than 25 would throw
                        // IndexOutOfBoundsException here.
                        sumSectorShots.set(sector, sumSectorShots.get(sector) + 1);
                        sumSectorHits.set(sector, sumSectorHits.get(sector) + points);

                    }

                } while (cursor.moveToNext());


            } else
                cursor.close();
        } finally {
            // This runs even when a query or column read fails, so the cursor is closed on every
            // path.
            if (cursor != null) cursor.close();
        }

        db.close();


        for (int i = 0; i < 22; i ++) {

            // Sectors with no shots are set to 0 instead of dividing by zero. Example: 4 points
            // over 8 shots with dividerForPercent 2 gives 4*100/(2*8) = 25.0.
            if (sumSectorShots.get(i) != 0) {
                if (i == 21) {
                    syData[i] = sumSectorHits.get(i) * 100.0 / ((double) dividerForPercentBull * sumSectorShots.get(i));
                } else {
                    syData[i] = sumSectorHits.get(i) * 100.0 / ((double) dividerForPercent * sumSectorShots.get(i));

                }
                // Rounds to one decimal, half up: 33.333 becomes 33.3.
                syData[i] = new BigDecimal(syData[i]).setScale(1, RoundingMode.HALF_UP).doubleValue();
            }
            else {
                syData[i] = 0;
            }

            String stringSector = "D" + String.valueOf(i);
            if (i == 21)
                stringSector = "BULL";

            // Math.round leaves whole numbers, so 33.3 is stored as 33 and sorting compares whole
            // percentages.
            favourScores[i] = new FavourScores((int) Math.round(syData[i]), stringSector);

        }


        // Arrays.sort on objects is stable, so tied sectors keep index order and the higher sector
        // number lands later.
        Arrays.sort(favourScores); // ascending by hits

        // size becomes the index of the first non-zero entry after sorting. If every entry is 0 it
        // stays 0 and the picks start at zeros.
        int size = 0;
        if (game.equals("27WorstDouble")) {
            for (int i = 0; i <= 21; i ++) {
                if (favourScores[i].hits != 0) {
                    size = i;
                    break;
                }
            }
        }

        if (game.equals("27WorstDouble")) {

            // The five picks run from size+4 down to size. The guards skip picks that would go
            // past index 21, and when size is 20, for example, only fSector4 and fSector5 are
            // written.
            if (size <= 17) {
                fdouble1hits = favourScores[size + 4].hits;
                fSector1 = favourScores[size + 4].sector;
            }

            if (size <= 18) {
                fdouble2hits = favourScores[size + 3].hits;
                fSector2 = favourScores[size + 3].sector;
            }

            if (size <= 19) {
                fdouble3hits = favourScores[size + 2].hits;
                fSector3 = favourScores[size + 2].sector;
            }
            if (size <= 20) {
                fdouble4hits = favourScores[size + 1].hits;
                fSector4 = favourScores[size + 1].sector;
            }
            if (size <= 21) {
                fdouble5hits = favourScores[size].hits;
                fSector5 = favourScores[size].sector;
            }
        }else{

            // Favourite mode takes the last five sorted entries, 21 down to 17, so fSector1 is the
            // highest percentage.
            fdouble1hits = favourScores[21].hits;
            fdouble2hits = favourScores[20].hits;
            fdouble3hits = favourScores[19].hits;
            fdouble4hits = favourScores[18].hits;
            fdouble5hits = favourScores[17].hits;

            fSector1 = favourScores[21].sector;
            fSector2 = favourScores[20].sector;
            fSector3 = favourScores[19].sector;
            fSector4 = favourScores[18].sector;
            fSector5 = favourScores[17].sector;
        }
    }


    //=============================

    void getThrowsAndLegsNumb_AndWriteFavScoresArray_CT(String minDateValue, String maxDateValue){

        // Builds a per-mark success rate for plName's CT throws over marks 0 to 180. Successful
        // throws add 1 to the mark's hits, and the loseStep value adds to its denominator. The
        // method then picks the five best marks, or for CTWorstSectors the five lowest non-zero
        // ones, and counts throws and legs as it reads the rows.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        final SQLiteDatabase db = myDBHelper.getWritableDatabase();

        int Player1Scores = 0;
        int Player2Scores = 0;
        int Player1Points = 0;
        int Player2Points = 0;

        int numPlayers = 0;

        String Pl1Name;
        String Pl2Name;

        ArrayList<Integer> sumSectorMisses = new ArrayList<Integer>();
        ArrayList<Integer> sumSectorHits = new ArrayList<Integer>();

        Integer zero = 0;

        // A list index equals the mark value, which is taken from the PlayerNPoints column.
        for (int i = 0; i < 181; i++) { //marks from 0 to 180
            sumSectorMisses.add(i, zero);
            sumSectorHits.add(i, zero);
        }

        favScoresArrayDouble = new double[181];

        FavourScoresDoubleCT[] favourScores = new FavourScoresDoubleCT[181];

        Cursor cursor = null;

        String Hist;

        throwsNumb = 0;
        legsNumb = 0;

        try {

            // Unlike the 27 query there is no GameType condition, so every matching row in table
            // is read.
            String query4 = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
            String[] args = new String[]{plName, plName, "-", minDateValue, maxDateValue};
            cursor = db.query(table, null, query4, args, null, null, null);

            if (cursor.moveToFirst()) {
                do {

                    Hist = cursor.getString(cursor.getColumnIndex("Hist")); //режим игры
                    if (Hist.equals("1")) {
                        legsNumb += 1;
                    }

                    int mark = 0;

                    Hist = cursor.getString(cursor.getColumnIndex("Hist"));

                    if (Hist.equals("-")) { //if throw player1 OR throw player2

                        boolean throwPl1 = false;
                        boolean throwPl2 = false;

                        numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        Pl2Name = " ";
                        if (numPlayers == 2)
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                        // Rows with a NumClickOk of 0 are skipped and do not count as throws.
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0) {

                            if (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-")) {
                                throwPl1 = true;
                            }

                            if (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-")) {
                                throwPl2 = true;
                            }

                            // A row counts once even if plName appears as both players; only
                            // player 1's data is then used.
                            if (throwPl1 | throwPl2) {

                                throwsNumb++;

                                if (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-")) {

                                    Player1Scores = cursor.getInt(cursor.getColumnIndex("Player1Scores"));

                                    Player1Points = cursor.getInt(cursor.getColumnIndex("Player1Points"));

                                    mark = Player1Points;

                                    int loseStep = 0;
                                    // loseStep is read only when the score is 1 or -1; an empty,
                                    // null or "null" value adds nothing. A non-numeric text would
                                    // make parseInt throw NumberFormatException.
                                    if (Player1Scores == 1 | Player1Scores == -1) {
                                        String loseStepStr = cursor.getString(cursor.getColumnIndex("loseStepPl1"));
                                        if (loseStepStr != null && !loseStepStr.isEmpty() && !loseStepStr.equals("null")) {
                                            loseStep += Integer.parseInt(loseStepStr);
                                        }
                                    }

                                    // A mark outside 0 to 180 would throw
                                    // IndexOutOfBoundsException here.
                                    sumSectorMisses.set(mark, sumSectorMisses.get(mark) + loseStep);

                                    if (Player1Scores == 1) //if mark is successful
                                        sumSectorHits.set(mark, sumSectorHits.get(mark) + 1);
                                    else
                                        sumSectorHits.set(mark, sumSectorHits.get(mark) + 0);

                                } else if (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-")) {

                                    // Mirrors the player-1 branch, using the player-2 columns.
                                    Player2Scores = cursor.getInt(cursor.getColumnIndex("Player2Scores"));

                                    Player2Points = cursor.getInt(cursor.getColumnIndex("Player2Points"));

                                    mark = Player2Points;

                                    int loseStep = 0;
                                    if (Player2Scores == 1 | Player2Scores == -1) {
                                        String loseStepStr = cursor.getString(cursor.getColumnIndex("loseStepPl2"));
                                        if (loseStepStr != null && !loseStepStr.isEmpty() && !loseStepStr.equals("null")) {
                                            loseStep += Integer.parseInt(loseStepStr);
                                        }
                                    }

                                    sumSectorMisses.set(mark, sumSectorMisses.get(mark) + loseStep);

                                    if (Player2Scores == 1) //if mark is successful
                                        sumSectorHits.set(mark, sumSectorHits.get(mark) + 1);
                                    else
                                        sumSectorHits.set(mark, sumSectorHits.get(mark) + 0);

                                }

                            }
                        }

                    }

                } while (cursor.moveToNext());

            } else
                cursor.close();
        } finally {
            if (cursor != null) cursor.close();
        }

        db.close();

        for (int i = 0; i <= 180; i++) { //marks from 0 to 180

            double dobvalue = 0;

            if (sumSectorMisses.get(i) != 0) {
                // The product is a double, so the division keeps the fraction: 3 hits over 7
                // gives 42.857…, stored as 42.9. A mark with a loseStep total of 0 keeps 0.
                dobvalue = sumSectorHits.get(i) * 100.0 / sumSectorMisses.get(i);
                dobvalue = new BigDecimal(dobvalue).setScale(1, RoundingMode.HALF_UP).doubleValue();
            }

            // games carries the raw success count so it stays with its mark after the sort.
            favourScores[i] = new FavourScoresDoubleCT(dobvalue, String.valueOf(i), (int)Math.round(sumSectorHits.get(i)) );
        }

        // A stable sort, so tied marks keep ascending mark order.
        Arrays.sort(favourScores); // ascending by hits

        // The same lowest-non-zero search as the 27 method, over 181 entries.
        int size = 0;
        if (game.equals("CTWorstSectors")) {
            for (int i = 0; i <= 180; i ++) {
                if (favourScores[i].hits != 0) {
                    size = i;
                    break;
                }
            }
        }

        if (game.equals("CTWorstSectors")) {

            // Same picking rule as in the 27 method: the guard limits are 176 to 180, so each
            // index stays within 180.
            if (size <= 176) {
                fSector1hitsDouble = favourScores[size + 4].hits;
                fSector1 = favourScores[size + 4].sector;
                fSector1Games = favourScores[size + 4].games;
            }

            if (size <= 177) {
                fSector2hitsDouble = favourScores[size + 3].hits;
                fSector2 = favourScores[size + 3].sector;
                fSector2Games = favourScores[size + 3].games;
            }

            if (size <= 178) {
                fSector3hitsDouble = favourScores[size + 2].hits;
                fSector3 = favourScores[size + 2].sector;
                fSector3Games = favourScores[size + 2].games;
            }
            if (size <= 179) {
                fSector4hitsDouble = favourScores[size + 1].hits;
                fSector4 = favourScores[size + 1].sector;
                fSector4Games = favourScores[size + 1].games;
            }
            if (size <= 180) {
                fSector5hitsDouble = favourScores[size].hits;
                fSector5 = favourScores[size].sector;
                fSector5Games = favourScores[size].games;
            }
        } else {

            // Favourite mode, like worst mode, writes the fSectorNhitsDouble fields,
            // taking sorted entries 180 down to 176.
            fSector1hitsDouble = favourScores[180].hits;
            fSector2hitsDouble = favourScores[179].hits;
            fSector3hitsDouble = favourScores[178].hits;
            fSector4hitsDouble = favourScores[177].hits;
            fSector5hitsDouble = favourScores[176].hits;

            fSector1 = favourScores[180].sector;
            fSector2 = favourScores[179].sector;
            fSector3 = favourScores[178].sector;
            fSector4 = favourScores[177].sector;
            fSector5 = favourScores[176].sector;

            fSector1Games = favourScores[180].games;
            fSector2Games = favourScores[179].games;
            fSector3Games = favourScores[178].games;
            fSector4Games = favourScores[177].games;
            fSector5Games = favourScores[176].games;
        }
    }


    //===



    void getThrowsNumb(String minDateValue, String maxDateValue){

        // Counts the throw rows of plName for GameType in the date range: Hist "-", NumClickOk not
        // 0 and the player's scores column not "-". NumClickOk != '0' is a text bind, so SQLite
        // affinity decides the comparison.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        final SQLiteDatabase db = myDBHelper.getWritableDatabase();

        int numPlayers = 0;

        String Pl1Name;
        String Pl2Name;

        Cursor cursor = null;

        String query4 = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND NumClickOk != ? AND Data BETWEEN ? AND ?";
        String[] args = new String[]{GameType, plName, plName, "-", "-", "0", minDateValue, maxDateValue};

        throwsNumb = 0;

        try {

            cursor = db.query(table, null, query4, args, null, null, null);

            if (cursor.moveToFirst()) {

                do {
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Name = " ";
                    if (numPlayers == 2)
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                    // The non-short-circuit | evaluates both sides, so both Player1Scores and
                    // Player2Scores are read on every row; a row counts once even if both sides
                    // match.
                    if (  (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"))
                            | (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"))  ){
                        throwsNumb++;
                    }

                } while (cursor.moveToNext());

            } else{
                cursor.close();
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        db.close();

        // Logs the final count to logcat under the tag myLogs.
        Log.i("myLogs", "-----------------------------------------------throwsNumb = " + throwsNumb);

    }

    /**
     * Same count as getThrowsNumb, but with no GameType condition and no log line.
     */
    void getThrowsNumbCT(String minDateValue, String maxDateValue){

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        final SQLiteDatabase db = myDBHelper.getWritableDatabase();

        int numPlayers = 0;

        String Pl1Name;
        String Pl2Name;

        Cursor cursor = null;

        String query4 = "(Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND NumClickOk != ? AND Data BETWEEN ? AND ?";
        String[] args = new String[]{plName, plName, "-", "-", "0", minDateValue, maxDateValue};

        throwsNumb = 0;

        try {

            cursor = db.query(table, null, query4, args, null, null, null);

            if (cursor.moveToFirst()) {

                do {
                    numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Name = " ";
                    if (numPlayers == 2)
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                    if (  (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-"))
                            | (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-"))  ){
                        throwsNumb++;
                    }

                } while (cursor.moveToNext());

            } else{
                cursor.close();
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        db.close();

    }

    /**
     * Runs every if in turn instead of an else chain. Each branch has its own key, but a key
     * accepted by the two CommonCostants checks and also matched by a later branch would run more
     * than one worker, and the last one to write each field wins.
     */
    void buildView() {

        //==================================== Scores Tr
        if (game.equals("ScoresStatTotalsGamesAll")) {
            getThrowsAndLegsNumb_AndWriteTotalsData_ScoresGame(dateMinHist, dateMaxHist);
        }
        if (game.equals("ScoresFavScores")) {
            getThrowsAndLegsNumb_AndWriteFavScoresArray_ScoresGame(dateMinHist, dateMaxHist);
        }
        if (game.equals("ScoresThrowWeight")) {
            getThrowsAndLegsNumb_AndWriteEveryThrowData_ScoresGame(dateMinHist, dateMaxHist);
        }
        if ( CommonCostants.validateSectorGameThrowWeight(game) | CommonCostants.validateDSectorGameThrowWeight(game) ){
            getThrowsAndLegsNumb_AndWriteEveryThrowData_Sector(dateMinHist, dateMaxHist);
        }
        if (game.equals("SSectorFavSector")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(dateMinHist, dateMaxHist);
        }

        if (game.equals("SSectorWorstSector")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_Sector(dateMinHist, dateMaxHist);
        }

        if (game.equals("DSectorFavDouble")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_Double(dateMinHist, dateMaxHist);
        }

        if (game.equals("DSectorWorstDouble")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_Double(dateMinHist, dateMaxHist);
        }
        if (game.equals("BRFavSector")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_BR(dateMinHist, dateMaxHist);
        }

        if (game.equals("BRWorstSector")) {
            getThrowsAndLegsNumb_AndWriteWorstSectorData_BR(dateMinHist, dateMaxHist);
        }

        // Both 27 keys share one worker, which reads game again to choose favourite or worst mode.
        if (game.equals("27FavDouble") | game.equals("27WorstDouble")) {
            getThrowsAndLegsNumb_AndWriteFavSectorData_27(dateMinHist, dateMaxHist);
        }

        // Both CT keys share one worker, which switches mode the same way.
        if (game.equals("CTFavSectors")) {
            getThrowsAndLegsNumb_AndWriteFavScoresArray_CT(dateMinHist, dateMaxHist);
        }
        if (game.equals("CTWorstSectors")) {
            getThrowsAndLegsNumb_AndWriteFavScoresArray_CT(dateMinHist, dateMaxHist);
        }
    }

    /*
     * Builds pie charts of darts statistics in an activity, using the MPAndroidChart PieChart found at
     * R.id.piechart. Each build method reads counts and labels from the activity's fields and turns
     * them into PieEntry slices. It then styles the chart with the shared colour fields and period
     * text, sets the data, animates it for one second and invalidates the view so it redraws. The
     * fields must be filled before a build method runs. The methods differ in which fields feed the
     * slices, whether the chart shows values as shares of the total, and which nested formatter prints
     * each slice value. Calling a second build method replaces the data the first one put in the same
     * view.
     */

    /**
     * Holds the statistics state as package-private fields shared by every build method. The methods
     * shown here only read these fields and never assign them, so a caller must set the relevant ones
     * before choosing a chart.
     */


    /**
     * Draws one slice per positive favScoresArray entry, labelled with its 1-based position and
     * raw count. The number inside each slice is that count's share of all counts.
     */
    void buildDiagrammPie() {

        PieChart chart = findViewById(R.id.piechart);
        List<PieEntry> pieEntries = new ArrayList<>();

        // Example: favScoresArray[2] = 7 adds a slice labelled "3 (7)". A zero or negative count
        // adds nothing, so the chart can hold anywhere from zero to ten slices.
        for (int i = 0; i < 10; i++) {
            if (favScoresArray[i] > 0) {
                pieEntries.add(new PieEntry(favScoresArray[i], String.valueOf(i + 1) + " (" + String.valueOf(favScoresArray[i]) + ")"));
            }
        }

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // The value text size of 20 set above stays in effect here because this method never
        // overrides it.
        data.setValueFormatter(new MyValueFormatter());

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        // Percent mode passes each slice's share to MyValueFormatter instead of the raw count.
        // Counts 3 and 1 therefore print as 75.0 % and 25.0 %.
        chart.setUsePercentValues(true);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        // This size is replaced on the next line by the dimension resource, so only textSize takes
        // effect.
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.getLegend().setWordWrapEnabled(true);
        // Centre text puts each label and its number on separate lines.
        chart.setCenterText(getResources().getString(R.string.action_full_hist) + ":" + "\n" + String.valueOf(legsNumb) + "\n" + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ":" + "\n" + String.valueOf(throwsNumb));

        // Colours are applied in the order entries were added, not by array position. Skipping
        // zero counts therefore shifts which colour a position gets. Ten colours cover the ten
        // possible slices.
        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S),
                ContextCompat.getColor(this, R.color.GRcolor7S),
                ContextCompat.getColor(this, R.color.GRcolor8S),
                ContextCompat.getColor(this, R.color.GRcolor9S),
                ContextCompat.getColor(this, R.color.GRcolor10S));
        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        // Only the exact string "Today" selects the single-date description. Every other period,
        // including null dates, falls through to the range form.
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        // Data is attached after all styling. It is then animated over 1000 ms on both axes, and
        // invalidate forces a redraw with the new data.
        chart.setData(data);
        chart.animateXY(1000, 1000);

        // Placeholder text the chart shows when it has no data to draw.
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Same styling as buildDiagrammPie, but the slices are six fixed buckets taken from the Numb
     * fields. Each slice is labelled with its bucket name and count and shows its percentage of
     * all bucket counts.
     */
    void buildDiagrammPieTotals() {

        PieChart chart = findViewById(R.id.piechart);
        List<PieEntry> pieEntries = new ArrayList<>();

        // Each bucket is added only when positive. For example, Numb1001 = 4 and all others zero
        // give a single slice "100+ (4)" that prints as 100.0 %. Entries keep bucket order, so
        // colours follow it.
        if (Numb601 > 0) {
            pieEntries.add(new PieEntry(Numb601, "60+" + " (" + String.valueOf(Numb601) + ")"));
        }
        if (Numb801 > 0) {
            pieEntries.add(new PieEntry(Numb801, "80+" + " (" + String.valueOf(Numb801) + ")"));
        }
        if (Numb1001 > 0) {
            pieEntries.add(new PieEntry(Numb1001, "100+" + " (" + String.valueOf(Numb1001) + ")"));
        }
        if (Numb1401 > 0) {
            pieEntries.add(new PieEntry(Numb1401, "140+" + " (" + String.valueOf(Numb1401) + ")"));
        }
        if (Numb1701 > 0) {
            pieEntries.add(new PieEntry(Numb1701, "170+" + " (" + String.valueOf(Numb1701) + ")"));
        }
        if (Numb1801 > 0) {
            pieEntries.add(new PieEntry(Numb1801, "180's" + " (" + String.valueOf(Numb1801) + ")"));
        }

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        data.setValueFormatter(new MyValueFormatter());

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(true);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.getLegend().setWordWrapEnabled(true);
        // Centre text shows the legs and throws counts, each under its own label line.
        chart.setCenterText(getResources().getString(R.string.extended_stat_x01_totals_legsnumb) + ":" + "\n" + String.valueOf(legsNumb) + "\n" + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ":" + "\n" + String.valueOf(throwsNumb));

        // Six colours match the six possible buckets.
        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S));

        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        // Description is set before the background colours here, unlike the other methods. Each
        // call sets distinct properties, so the order does not change the result.
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);

        chart.setData(data);
        chart.animateXY(1000, 1000);

        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Slices are raw hit counts per named sector. Percent mode is off, so each slice shows its own
     * count rather than a share.
     */
    void buildDiagrammPieFSect() {

        PieChart chart = findViewById(R.id.piechart);
         List<PieEntry> pieEntries = new ArrayList<>();

        // The label wraps the sector name in double quotes, so the name 20 becomes "20". Sectors
        // with no hits are left out.
        if (fSector1hits > 0) {
            pieEntries.add(new PieEntry(fSector1hits, "\"" + fSector1 + "\""));
        }
        if (fSector2hits > 0) {
            pieEntries.add(new PieEntry(fSector2hits, "\"" + fSector2 + "\""));
        }
        if (fSector3hits > 0) {
            pieEntries.add(new PieEntry(fSector3hits, "\"" + fSector3 + "\""));
        }
        if (fSector4hits > 0) {
            pieEntries.add(new PieEntry(fSector4hits, "\"" + fSector4 + "\""));
        }
        if (fSector5hits > 0) {
            pieEntries.add(new PieEntry(fSector5hits, "\"" + fSector5 + "\""));
        }

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // The single | evaluates both equals calls. Either CT mode prints the raw count with a
        // percent sign through MyValueFormatterInt; every other mode prints a bare integer through
        // IntValueFormatter1.
        if (game.equals("CTFavSectors")|game.equals("CTWorstSectors")){
            data.setValueFormatter(new MyValueFormatterInt());
        } else {
            data.setValueFormatter(new IntValueFormatter1());
        }

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(false);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.setEntryLabelTextSize(18f);
        // Value text size 16 replaces the 20 set above, so slice values render smaller than in the
        // percent charts.
        data.setValueTextSize(16f);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setCenterText(getResources().getString(R.string.extended_stat_x01_totals_legsnumb) + ":" + "\n" + String.valueOf(legsNumb) + "\n" + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ":" + "\n" + String.valueOf(throwsNumb));

        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S));
        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        chart.setData(data);
        chart.animateXY(1000, 1000);

        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Always adds all five sectors, even those with no hits. Each slice's size is the sector
     * string parsed as an int, and its label carries the hit percentage and games count.
     */
    void buildDiagrammPieFSectCT() {

        PieChart chart = findViewById(R.id.piechart);
        List<PieEntry> pieEntries = new ArrayList<>();

        // Example: fSector1 "20", fSector1hitsDouble 37.5 and fSector1Games 4 give a slice of
        // value 20 labelled "37.5% (4 " plus games_shorted plus ")". A null or non-numeric
        // fSector1 throws NumberFormatException here.
        pieEntries.add(new PieEntry(Integer.parseInt(fSector1), String.valueOf(fSector1hitsDouble) + "% (" + fSector1Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        pieEntries.add(new PieEntry(Integer.parseInt(fSector2), String.valueOf(fSector2hitsDouble) + "% (" + fSector2Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        pieEntries.add(new PieEntry(Integer.parseInt(fSector3), String.valueOf(fSector3hitsDouble) + "% (" + fSector3Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        pieEntries.add(new PieEntry(Integer.parseInt(fSector4), String.valueOf(fSector4hitsDouble) + "% (" + fSector4Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        pieEntries.add(new PieEntry(Integer.parseInt(fSector5), String.valueOf(fSector5hitsDouble) + "% (" + fSector5Games + " " + getResources().getString(R.string.games_shorted) + ")"));

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // IntValueFormatter1 prints each slice value as an integer, which here is the parsed
        // sector number.
        data.setValueFormatter(new IntValueFormatter1());

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(false);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.setEntryLabelTextSize(18f);
        data.setValueTextSize(16f);
        chart.getLegend().setWordWrapEnabled(true);
        // Centre text shows only legsNumb under the games label; throwsNumb is not used in this
        // chart.
        chart.setCenterText(getResources().getString(R.string.extended_stat_br_games) + ":" + "\n" + String.valueOf(legsNumb));

        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S));

        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        chart.setData(data);
        chart.animateXY(1000, 1000);

        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Slices are the fdouble values per sector, labelled with the sector name and games count and
     * printed truncated with a percent sign.
     */
    void buildDiagrammPieFDouble() {

        PieChart chart = findViewById(R.id.piechart);
        List<PieEntry> pieEntries = new ArrayList<>();

        // In BRWorstSector mode all five sectors are added even when their value is zero or
        // negative, so zero-size slices can occur. Every other mode skips non-positive values.
        if (game.equals("BRWorstSector")) {
            // Example: fdouble1hits 33.7, fSector1 "20" and fSector1Games 3 give value 33.7f
            // labelled "20 (3 " plus games_shorted plus ")".
            pieEntries.add(new PieEntry((float) fdouble1hits, fSector1 + " (" + fSector1Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            pieEntries.add(new PieEntry((float) fdouble2hits, fSector2 + " (" + fSector2Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            pieEntries.add(new PieEntry((float) fdouble3hits, fSector3 + " (" + fSector3Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            pieEntries.add(new PieEntry((float) fdouble4hits, fSector4 + " (" + fSector4Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            pieEntries.add(new PieEntry((float) fdouble5hits, fSector5 + " (" + fSector5Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        } else {
            if (fdouble1hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble1hits, fSector1 + " (" + fSector1Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
            if (fdouble2hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble2hits, fSector2 + " (" + fSector2Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
            if (fdouble3hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble3hits, fSector3 + " (" + fSector3Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
            if (fdouble4hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble4hits, fSector4 + " (" + fSector4Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
            if (fdouble5hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble5hits, fSector5 + " (" + fSector5Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
        }

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // IntValueFormatter drops the fraction, so 33.7 prints as "33 %".
        data.setValueFormatter(new IntValueFormatter());

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(false);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.setEntryLabelTextSize(18f);
        data.setValueTextSize(16f);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setCenterText(getResources().getString(R.string.extended_stat_br_games) + ":" + "\n" + String.valueOf(legsNumb));

        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S));

        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        chart.setData(data);
        chart.animateXY(1000, 1000);

        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Non-static inner class, so it can only be created from an activity instance, as the build
     * methods do. The pattern gives one decimal place and grouping separators: 75 prints as "75.0
     * %" and 1234.56 as "1,234.6 %".
     */
    public class MyValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,###.0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";
        }
    }

    /**
     * Casts to int, dropping the fraction toward zero: 12.9 prints as "12" and -0.5 as "0".
     */
    public class IntValueFormatter1 implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value);
        }
    }

    public class IntValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The cast binds before the concatenation, so the int is joined to " %" and valueOf
            // returns that string. For example, 33.7 gives "33 %".
            return String.valueOf((int) value + " %");
        }
    }

    /**
     * Rounds to a whole number with at least one digit and appends " %", so 0 prints as "0 %".
     * DecimalFormat rounds half to even by default, so 12.5 gives "12 %" and 13.5 gives "14 %".
     */
    public class MyValueFormatterInt implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatterInt() {
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";
        }
    }

    /*
     * Shows a pie chart of sector or double statistics chosen by the game key, and lets the user share
     * the chart as a PNG or open a help dialog. BuildArrayTask shows progressDialog, calls buildView
     * on a worker thread, then back on the main thread picks the chart builder that matches game and
     * cancels the dialog. The builders read shared fields (sector labels, hit values, game counts,
     * colors, date strings), so those must be filled before onPostExecute runs. Sharing draws
     * idForSaveView into a bitmap, writes it to a cache file and sends it through a FileProvider URI.
     * The nested formatters turn slice values into text, and the Favour classes order records by hits.
     */


    /**
     * Draws the chart for the DSector and SSector game keys from the five
     * fSector/fdouble/fSectorGames triples, which must already hold their values.
     */
    void buildDiagrammPieDSectorFDouble() {

        PieChart pieChart = (PieChart) findViewById(R.id.piechart);

        // add values to chart
        List<PieEntry> entries = new ArrayList<>();

        // Only positive values become slices, so the chart has between zero and five slices. Each
        // label reads like "20 (3 <games_shorted>)".
        if (fdouble1hits > 0) {
            entries.add(new PieEntry((float) fdouble1hits, fSector1 + " (" + fSector1Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }
        if (fdouble2hits > 0) {
            entries.add(new PieEntry((float) fdouble2hits, fSector2 + " (" + fSector2Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }
        if (fdouble3hits > 0) {
            entries.add(new PieEntry((float) fdouble3hits, fSector3 + " (" + fSector3Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }
        if (fdouble4hits > 0) {
            entries.add(new PieEntry((float) fdouble4hits, fSector4 + " (" + fSector4Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }
        if (fdouble5hits > 0) {
            entries.add(new PieEntry((float) fdouble5hits, fSector5 + " (" + fSector5Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }


        PieDataSet set = new PieDataSet(entries, "");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // Six colors are given for at most five slices; slices take colors in the order of the
        // entries.
        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S)
                , ContextCompat.getColor(this, R.color.GRcolor2S)
                , ContextCompat.getColor(this, R.color.GRcolor3S)
                , ContextCompat.getColor(this, R.color.GRcolor4S)
                , ContextCompat.getColor(this, R.color.GRcolor5S)
                , ContextCompat.getColor(this, R.color.GRcolor6S)
        );
        // Values are drawn as given (percent mode is off below), cut to a whole number with " %"
        // added: 42.7 shows as "42 %".
        IntValueFormatter customVF = new IntValueFormatter();
        data.setValueFormatter(customVF);

        // resize text legend
        float sizeOfText = getResources().getDimension(R.dimen.text_size_chart_legend);
        pieChart.setUsePercentValues(false);
        pieChart.setHoleRadius(45f);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setCenterTextSize(18f);
        pieChart.getLegend().setTextSize(15f);
        // This call comes after the 15f setting, so the legend uses the dimension resource size.
        pieChart.getLegend().setTextSize(sizeOfText);
        pieChart.setEntryLabelTextSize(18f);
        // Replaces the 20f value size set above; 16f is what the chart uses.
        data.setValueTextSize(16f);
        pieChart.getLegend().setWordWrapEnabled(true);


        // games count
        int allGamesCount = fSector1Games + fSector2Games + fSector3Games + fSector4Games + fSector5Games;
        String text = getResources().getString(R.string.extended_stat_br_games) + ":" + "\n" + String.valueOf(allGamesCount);
        pieChart.setCenterText(text);

        // color entry (fields with a certain meaning, number or percentage)
        pieChart.setEntryLabelColor(mColorPieDiagramEntryText);
        // color entry value
        data.setValueTextColor(mColorPieDiagramEntryText);
        // bg color
        idForSaveView.setBackgroundColor(mColorBackGr);
        pieChart.setBackgroundColor(mColorBackGr);
        pieChart.getLegend().setTextColor(mColorPrimaryText);
        pieChart.getDescription().setTextColor(mColorPrimaryText);

        //other
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(mColorBackGr);
        pieChart.setCenterTextColor(mColorPrimaryText);


        pieChart.getDescription().setEnabled(true);
        pieChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        // "Today" covers a single day, so only the start date is shown; every other period shows
        // "min - max".
        if (pressedPeriod.equals("Today")) {
            pieChart.getDescription().setText(dateMinHistFormatted);

        } else {
            pieChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);

        }
        pieChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        pieChart.setData(data);

        // Starts a one-second animation on both axes; invalidate then redraws the chart with the
        // new data.
        pieChart.animateXY(1000, 1000);
        pieChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        pieChart.invalidate();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help item is hidden for the sector-style game keys listed below. For every other key
        // it stays visible and opens AlertHelp.
        getMenuInflater().inflate(R.menu.menu_stat_pie, menu);
        MenuItem item1 = menu.findItem(R.id.action_help);

        // The non-short-circuit | evaluates every equals call, and any one match hides the item.
        if (game.equals("BRWorstSector") |
                game.equals("BRFavSector") |
                game.equals("CTFavSectors") |
                game.equals("CTWorstSectors") |
                game.equals("DSectorFavDouble") |
                game.equals("DSectorWorstDouble") |
                game.equals("SSectorFavSector") |
                game.equals("SSectorWorstSector")) {
            item1.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        switch (id) {
            case R.id.action_help:
                AlertHelp();
                return true;
            case R.id.action_share:
                shareImageNew();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Waits 600 ms on the current thread's looper before capturing, so the bitmap shows the view
     * as it is at that time.
     */
    private void shareImageNew() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Bitmap bitmap = getBitmapFromView(idForSaveView);
                // Null when writing the file failed; getmageToShare has already shown the error in
                // a toast.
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
     * Writes the bitmap as a PNG at quality 100 (ignored for PNG, which is lossless) into the
     * external cache directory. The name is built from gameForPng, currentDate and bitmapString,
     * so a second share on the same day with the same game replaces the file.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(getExternalCacheDir(), gameForPng + "_" + currentDate.replace("/", "-") + "_" + bitmapString + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority string has to match a FileProvider declared for the app, or
            // getUriForFile throws and the catch shows the message.
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Same as the one-argument version but with a caller-chosen size; note the parameter order is
     * height then width.
     */
    private Bitmap getBitmapFromView(View v, int height, int width) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = v.getBackground();
        // Without a background drawable the canvas is filled white first, so transparent areas do
        // not come out black in the PNG.
        if (bgDrawable != null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.WHITE);

        v.draw(c);

        return b;
    }


    private Bitmap getBitmapFromView(View v) {
        // The view must already be laid out: a width or height of 0 makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.WHITE);

        v.draw(c);

        return b;
    }


    /**
     * Highlights the button for pressedPeriod. The values are distinct, so at most one branch
     * runs, and an unrecognised value highlights none.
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
     * Picks a title and help text by game, then shows them in a custom dialog. If no branch
     * matches, the two text fields keep whatever they last held.
     */
    void AlertHelp() {
        if (game.equals("ScoresThrowWeight") |
                CommonCostants.validateSectorGameThrowWeight(game) |
                CommonCostants.validateDSectorGameThrowWeight(game)) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_throw_weight_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_throw_weight));
        }
        if (game.equals("ScoresStatTotalsGamesAll")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_totals_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_totals_games_all));
        }
        if (game.equals("ScoresFavScores")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_fav_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_fav_scores));
        }
        if (game.equals("27FavDouble") |
                game.equals("27WorstDouble") |
                game.equals("DSectorFavDouble") |
                game.equals("DSectorWorstDouble")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_fav_doubles_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_fav_double));
        }
        if (game.equals("BRFavSector") | game.equals("SSectorFavSector") | game.equals("BRWorstSector")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_fav_sectors_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_fav_sector));
        }
        if (game.equals("CTFavSectors")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_fav_checkouts_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.best_check));
        }

        LayoutInflater li = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View alertLayout = li.inflate(R.layout.dialog_d0_noundo_x01, null);
        // Not cancelable by back or outside touch, so only the OK button closes it.
        builder.setView(alertLayout)
                .setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.show();

        // The width is set after show(), from the window's current attributes: a 1080 px wide
        // screen gives a 972 px dialog.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = width * 9 / 10;

        alert.getWindow().setAttributes(lp);

        Button btn;
        TextView textV1, textV2;
        textV1 = alert.findViewById(R.id.text_d3_plwin);
        textV2 = alert.findViewById(R.id.text_d3_pldart);
        btn = alert.findViewById(R.id.btn_d3_3);
        textV1.setText(String.valueOf(textToAlertTop));
        textV2.setText(String.valueOf(textToAlertHelp));
        btn.setText("OK");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, while doInBackground runs on a worker
     * thread; the chart builders touch views, so they only run in onPostExecute.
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


            // Each if is independent, so any builder whose keys match game runs. The BR keys reuse
            // the 27 double chart, and only the DSector/SSector keys use
            // buildDiagrammPieDSectorFDouble.
            if (CommonCostants.validateSectorGameThrowWeight(game) |
                    CommonCostants.validateDSectorGameThrowWeight(game) |
                    game.equals("ScoresThrowWeight")) {
                buildDiagrammPie();
            }
            if (game.equals("ScoresStatTotalsGamesAll")) {
                buildDiagrammPieTotals();
            }
            if (game.equals("ScoresFavScores")) {
                buildDiagrammPieFSect();
            }
            if (game.equals("27FavDouble") | game.equals("27WorstDouble")) {
                buildDiagrammPieFDouble();
            }
            if (game.equals("BRFavSector")) {
                buildDiagrammPieFDouble();
            }
            if (game.equals("BRWorstSector")) {
                buildDiagrammPieFDouble();
            }
            if (game.equals("DSectorFavDouble") | game.equals("DSectorWorstDouble")
                    | game.equals("SSectorFavSector") | game.equals("SSectorWorstSector")) {
                buildDiagrammPieDSectorFDouble();
            }
            if (game.equals("CTFavSectors") | game.equals("CTWorstSectors")) {
                buildDiagrammPieFSectCT();
            }

            progressDialog.cancel();
        }
    }

    /**
     * Always one decimal digit, but with no forced leading zero, so 12.34 gives "12.3 %" and 0.5
     * gives ".5 %".
     */
    public class MyValueFormatterDouble implements IValueFormatter {
        private DecimalFormat mFormat;

        public MyValueFormatterDouble() {
            // one decimal place
            mFormat = new DecimalFormat("###,###,###.0");

        }

        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";

        }
    }

    /**
     * The same as FavourScores but with fractional hits; the sign of the difference decides the
     * order, so 2.5 vs 2.4 gives 1.
     */
    final class FavourScoresDouble implements Comparable {
        public double hits;
        public String sector;


        public FavourScoresDouble(double hits, final String sector) {
            this.sector = sector;
            this.hits = hits;
        }

        @Override
        public int compareTo(final Object o) {
            // A NaN difference fails both tests, so NaN hits compare equal to everything.
            double cmp = hits - ((FavourScoresDouble) o).hits;
            if (cmp < 0) return -1;
            if (cmp > 0) return 1;

            return 0;
        }

    }
}
