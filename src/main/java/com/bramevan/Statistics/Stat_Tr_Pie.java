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
     * Formats epoch milliseconds in the default time zone with the same pattern the period
     * handlers use, so picker dates compare against their strings character by character.
     */
    public String getCurrentTimeStamp(long date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.sss");
        return dateFormat.format(date);
    }

    // Sets tableIsEmpty to false once a history row of the selected period contains the player
    void foundPlayerNameInPeriodDate(){

        // A new helper and a writable database are opened on every call; only the cursor is closed
        // afterwards.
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
                    String endTimeStamp = getCurrentTimeStamp(endDate);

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

}
