/*
 * Draws a line chart of one player's per-sector hit percentages across training games of type 27
 * or BR, read from Training_table through MyDBHelper. onCreate loads the game and player from the
 * myGame table, the player's first and last stored game dates and the saved sector checkboxes,
 * then opens the Today period. Each period handler turns its range into timestamp strings,
 * confirms the player has games there, fills the slider arrays and starts BuildArrayTask, whose
 * background step fills the shared sxData/syData arrays that its UI step then plots. The slider
 * and the checkboxes rebuild or redraw from those same fields, so bounds, counts and arrays must
 * be set in that order.
 */
package com.bramevan.Statistics;

import android.annotation.SuppressLint;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * All state lives in fields shared by the period handlers, the slider, the checkbox listeners and
 * BuildArrayTask. doInBackground writes rows, the sxData/syData arrays and the label arrays, and
 * onPostExecute and the chart tap listener read them on the UI thread, with no locking between the
 * two.
 */
@SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n", "SimpleDateFormat"})
public class Stat_Tr_LineChart extends AppCompatActivity {


    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String APP_PREFERENCES = "mysettings";
    SharedPreferences mSettings;
    Drawable mSelector_x01;
    View mSelector_x01V;
    private Context context;
    View mDiallog_d0_x01, mDiallog_d2_x01, mDiallog_d2_x01_buy, mDiallog_d3_x01, mDialog_choose_theme;
    TableLayout containerLayout;
    SharedPreferences sharedpreferences;
    TypedValue typedValue = new TypedValue();
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    String Pl1Scores = "Player1Scores";
    String Pl2Scores = "Player2Scores";
    String Player2Scores = "Player2Scores";
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    private String rank2 = "Rank2";
    private String rank1 = "Rank1";
    // Color ints are resolved once by setColors. The chart, the period buttons and clearChart read
    // them, so setColors has to run before any of those.
    int mColorSecondaryText, mColorAccentDart, mColorAccent, mColorPrimaryText, mColorAccent2;
    int mColorPrimary, mColorPrimary2, mColorPrimaryLight, mColorPrimaryDark, mColorFilter, mColorBackGr, mColorDataset, mColorDataset2,
            mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5, mColorDatasetGR6, mColorDatasetGR7,
            mColorDatasetGR8, mColorDatasetGR9, mColorDatasetGR10, mColorDatasetGR11, mColorDatasetGR12, mColorDatasetGR13, mColorDatasetGR14,
            mColorDatasetGR15, mColorDatasetGR16, mColorDatasetGR17, mColorDatasetGR18, mColorDatasetGR19, mColorDatasetGR20, mColorDatasetGR25;

    LinearLayout idForSaveView, sliderRangeLayout;
    ImageView imageView;
    TextView tvPlayerName, btn1, btn2, btn3, btn4, btn5, btn6, btn14, btn15, best_pl;
    TextView bestPL, bestBR;
    LinearLayout sv;
    double xData, yData, xDataEnd, yDataEnd, xStep, yStep, xMin, xMax, yMin, yMax, percent = 0.0, ddvBest = 0.0, accuracyBest = 0.0;
    // These are the chart inputs filled by the builder methods. sxData holds x positions 0 to rows
    // - 1, syData through syData20 hold the percentages for sectors 1 to 20, and syData25 holds
    // those for the bull. There is one value per game, and each array has length rows after a
    // build.
    double[] sxData, syData, sxData2, syData2, sxData3, syData3, sxData4, syData4, sxData5, syData5;
    double[] sxData6, syData6, sxData7, syData7, sxData8, syData8, sxData9, syData9, sxData10, syData10;
    double[] sxData11, syData11, sxData12, syData12, sxData13, syData13, sxData14, syData14, sxData15, syData15;
    double[] sxData16, syData16, sxData17, syData17, sxData18, syData18, sxData19, syData19, sxData20, syData20;
    double[] sxData25, syData25;
    double[][] sxDataD, syDataD;
    // rows is the number of history rows (Hist "1") counted by the last build and the length every
    // chart loop assumes. k is the game count of getBarNumb, and i doubles as the loop index of
    // drawDiagrammSectorLineNewAll.
    int NumGame = 0, k = 0, i = 0, i0 = 0, rows = 0, rowsBest = 0, Numb = 0, flag = 0, flagZ = 0, id = 0;
    double indexDDV = 0.0, xDDV = 0.0, yDDV = 0.0, xLength = 500.0, yLength = 380.0, xOffset = 4.0, yOffset = 4.0,
            xtextOffset = 15.0, ytextOffset = 20.0;
    int PointsBest, PointsBest2, PointsBest3, PointsBest4, PointsBest5, PointsBest6, ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6;
    // Holds the value of the GameType column, "27" or "BR". readGame chooses it from the game
    // name, and every query receives it; gameType is a copy used by foundPlayerNameInPeriodDate.
    private String GameType;
    // game is the Game column of myGame and selects table, GameType and the title. gameForPng is
    // the prefix of the shared image file name.
    String game, gameType, gameForPng;
    String bitmapString = "bitmapString";
    // The range picked in the custom-period dialog, as epoch milliseconds.
    Long startDate, endDate;
    // currentDate starts as today's date in the default locale's format. countStringsForDateArray
    // and countStringsWithWriteDateArray overwrite it with Data values, and getmageToShare puts
    // whatever it holds last into the PNG file name.
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime()), Data = "Data", PlName = "PlName", P2Name = "P2Name",
            P3Name = "P3Name", P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name";
    private static final String TAG = "myLogs";
    // k_date counts matching rows and m_date counts runs of distinct Data values in
    // countStringsForDateArray. m_date sizes the slider arrays and is passed to
    // materialSliderListener as its maximum.
    int k_date = 0, k2_date = 0, m_date, newSeekBarPos;
    // readGame replaces plName with the Game2 column of myGame. pressedPeriod names the active
    // period and selects both the highlighted button and the chart description layout.
    String plName = "pl1", pressedPeriod = "Today";

    // Indexed by chart x position: the DataHist text and the full Data timestamp of each history
    // row of the last build. The tap listener reads them back, and both have length rows.
    String[] dateHistLegs;
    String[] fullDateHistLegs;
    // Indexed by slider step: the DataHist text shown as the thumb label and the Data timestamp
    // used as the query bound when a thumb is released. Both are sized m_date.
    String[] histidArray;
    String[] idArrayDate;
    // Slider thumb positions. The lower one is inclusive, and the upper one is stored one past the
    // selected step.
    int dateMinHistNewSlider;
    int dateMaxHistNewSlider;
    // Human-readable bounds shown in the chart description. formatDateForDisplay fills them, and
    // the slider release replaces them with DataHist labels.
    String dateMinHistFormatted;
    String dateMaxHistFormatted;
    // tableIsEmpty gates every draw. readDate, foundPlayerNameInPeriodDate,
    // countStringsForDateArray and the period handlers set it, and the checkbox listeners and
    // onClick4 build nothing while it is true.
    boolean tableIsEmpty;
    int dbVer = MyDBHelper.dbVer;
    MyDBHelper myDBHelper;

    // The bounds are parsed with this layout and then reformatted with DATE_OUTPUT_FORMAT for the
    // chart description. In a string of this layout, characters 11 to 15 are the hour and minute
    // shown for a tapped point.
    public static final String DATE_INPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_OUTPUT_FORMAT = "d MMM yyyy";
    String foundedDate;
    // readDate fills these with the player's first and last stored Data values; the literals stay
    // only when it finds no rows. All comparisons against them use String.compareTo, which orders
    // these timestamps by time only because their fields run from year down to second at fixed
    // width.
    String foundedDateFormatted, dateMinHist, dateMaxHist, dateMinHistFromBase = "0", dateMaxHistFromBase = "1000000000000000000000000";
    // Every method queries this table; readGame sets it to Training_table for both supported
    // games.
    String table, tableBR, deltable, date;
    // Several query methods share these and overwrite both before use, so their values mean
    // something only inside the method that set them last.
    String whereClause;
    String[] whereArgs;

    // A single dialog instance, shown by every BuildArrayTask before its background step and
    // cancelled after drawing.
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();
    // True only while onClick4 ticks every box. The listeners it triggers then skip their own
    // rebuild, and onClick4 starts a single one.
    boolean isBtn4Clicked;
    // Number of BuildArrayTask instances started and not yet finished, counted on the UI thread.
    int pendingBuilds;



    // Order matters here. Views and colors come first, then readGame, which sets game, table,
    // GameType and the stored date bounds that validatePlName and every period handler depend on.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stat_activity_graph_br_line1_exp);
        tvPlayerName = findViewById(R.id.tvPlayerName);
        sliderRangeLayout = findViewById(R.id.sliderRangeLayout);

        idForSaveView = findViewById(R.id.idForSaveView);
        // sv and idForSaveView refer to the same layout; idForSaveView is the view captured for
        // the shared image.
        sv = findViewById(R.id.idForSaveView);

        // Twenty-one sector boxes: S1 to S20 for sectors 1 to 20, and S25 for the bull line.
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

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn14 = findViewById(R.id.btn14);
        btn15 = findViewById(R.id.btn15);

        // Keeps the display on while this statistics screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Shows the up arrow. onOptionsItemSelected routes it to onBackPressed, so the checkbox
        // states are saved on that path too.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setColors();
        readGame();

        // The period buttons call their handlers with a null view; none of the handlers reads its
        // View argument.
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

        btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick14(null);
            }
        });

        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick15(null);
            }
        });


        // Saved boxes are restored and a chart is built only when the player has at least one
        // history row for this game.
        if (validatePlName()) {
            // Boxes are restored before checkBoxListener attaches the listeners, so setChecked
            // here triggers no rebuild. With the two calls reversed, every box whose state changes
            // could start its own BuildArrayTask.
            read_CheckBox_State();
            checkBoxListener();
            // The screen opens on the Today period, the only period handler not gated by
            // StartActivity.iGotMoney.
            onClick3(null);

        } else {
            // When there are no history rows for this player, a short notice appears and the chart
            // stays empty with only the player's name in the header.
            Toast.makeText(getApplicationContext(), getText(R.string.no_player_in_base), Toast.LENGTH_SHORT).show();
            clearChart();
        }

    }

    // *******************************************************************************************************************************************************************

    void setPlayerNameAndNumGames(int Rows) {
        // Header text is the name, a dot, the games_all string and the count, for example "pl1.
        // <games_all>: 12" for Rows = 12. Callers pass rows, the history row count of the last
        // build.
        tvPlayerName.setText(plName + ". " + getResources().getString(R.string.games_all) + ": " + Rows);
    }

    // Resolves every color resource into the int fields once. The sector lines use GRcolor1 to
    // GRcolor20 and GRcolor25 through mColorDatasetGR to mColorDatasetGR25, and btnsOff and
    // clearChart use mColorPrimaryText.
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
        mColorDataset = getResources().getColor(R.color.GRcolor20);
        mColorDataset2 = getResources().getColor(R.color.GRcolor25);
        mColorDatasetGR = getResources().getColor(R.color.GRcolor1);
        mColorDatasetGR2 = getResources().getColor(R.color.GRcolor2);
        mColorDatasetGR3 = getResources().getColor(R.color.GRcolor3);
        mColorDatasetGR4 = getResources().getColor(R.color.GRcolor4);
        mColorDatasetGR5 = getResources().getColor(R.color.GRcolor5);
        mColorDatasetGR6 = getResources().getColor(R.color.GRcolor6);
        mColorDatasetGR7 = getResources().getColor(R.color.GRcolor7);
        mColorDatasetGR8 = getResources().getColor(R.color.GRcolor8);
        mColorDatasetGR9 = getResources().getColor(R.color.GRcolor9);
        mColorDatasetGR10 = getResources().getColor(R.color.GRcolor10);
        mColorDatasetGR11 = getResources().getColor(R.color.GRcolor11);
        mColorDatasetGR12 = getResources().getColor(R.color.GRcolor12);
        mColorDatasetGR13 = getResources().getColor(R.color.GRcolor13);
        mColorDatasetGR14 = getResources().getColor(R.color.GRcolor14);
        mColorDatasetGR15 = getResources().getColor(R.color.GRcolor15);
        mColorDatasetGR16 = getResources().getColor(R.color.GRcolor16);
        mColorDatasetGR17 = getResources().getColor(R.color.GRcolor17);
        mColorDatasetGR18 = getResources().getColor(R.color.GRcolor18);
        mColorDatasetGR19 = getResources().getColor(R.color.GRcolor19);
        mColorDatasetGR20 = getResources().getColor(R.color.GRcolor20);
        mColorDatasetGR25 = getResources().getColor(R.color.GRcolor25);


    }

    // Each btnNOn resets all six period buttons through btnsOff and then marks one, so at most one
    // period shows the selected text color at a time.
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

    void btn14On() {
        btnsOff();
        btn14.setTextColor(mColorSecondaryText);
    }

    void btn15On() {
        btnsOff();
        btn15.setTextColor(mColorSecondaryText);
    }

    void btn6On() {
        btnsOff();
        btn6.setTextColor(mColorSecondaryText);
    }

    // Restores the normal text color on the six period buttons; btn4 and btn5 are not touched.
    void btnsOff() {
        btn6.setTextColor(mColorPrimaryText);
        btn15.setTextColor(mColorPrimaryText);
        btn14.setTextColor(mColorPrimaryText);
        btn3.setTextColor(mColorPrimaryText);
        btn2.setTextColor(mColorPrimaryText);
        btn1.setTextColor(mColorPrimaryText);
    }

    // Resets the view to its no-data state: hides the range slider, undoes any zoom, drops the
    // chart data and replaces the header with just the player's name, without a game count.
    void clearChart() {
        sliderRangeLayout.setVisibility(View.GONE);
        LineChart chart = findViewById(R.id.linechart);
        // fitScreen resets the viewport before clear, so the next data set opens fully zoomed out.
        chart.fitScreen();
        chart.clear();
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.setNoDataTextColor(mColorPrimaryText);
        chart.invalidate();

        tvPlayerName.setText(plName);

    }

    // Undoes pinch or double-tap zoom. Each period handler calls it first, so a new range opens
    // fully zoomed out.
    void fitChart() {
        LineChart mChart = findViewById(R.id.linechart);
        mChart.fitScreen();
    }

    // Turns epoch milliseconds into the same string layout the other period handlers build.
    // The picker's values are UTC midnights, so they are read in UTC, and the result is compared
    // as text with Data values.
    public String getCurrentTimeStamp(long date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentTimeStamp = dateFormat.format(date);
        return currentTimeStamp;
    }

    // Sets tableIsEmpty from whether the player appears in any history row of gameType between
    // dateMinHist and dateMaxHist. It also replaces myDBHelper, which the two counting methods
    // that follow reuse.
    void foundPlayerNameInPeriodDate() {
        int numPl1 = 0, numPl2 = 0, numPl = 0;
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        try {
            // BETWEEN is inclusive and compares the text values, so a row matches when its Data
            // sorts between the two bound strings, ends included. Hist "1" limits the scan to
            // history rows.
            whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{gameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {

                    // One-player rows match on Pl1Name only, two-player rows on either name.
                    numPl = cursor.getInt(cursor.getColumnIndex("numPlayers"));

                    if (numPl == 1 && cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        ++numPl1;
                    }
                    // Java binds | tighter than &&, so this reads numPl == 2 && (Pl1Name matches |
                    // Pl2Name matches). The non-short-circuit | reads both names on every
                    // two-player row.
                    if (numPl == 2 && cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName) | cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        ++numPl2;
                    }
                } while (cursor.moveToNext() & (numPl1 == 0 & numPl2 == 0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // A single matching game is enough to make the period non-empty.
        if (numPl1 == 0 & numPl2 == 0) {
            tableIsEmpty = true;
            database.close();
        } else {
            tableIsEmpty = false;
        }
    }

    // Starts the background build for the current dateMinHist and dateMaxHist. The chart is drawn
    // later in onPostExecute, so code after this call still sees the previous arrays.
    void drawDiagramm() {
        BuildArrayTask buildDataFirst = new BuildArrayTask();
        buildDataFirst.execute();
    }

    // **************************************************************************************************************************************
    // Кнопки выбора периода времени для отчета________________________________________________________________________________________>>>>>>>>>>>>

    public void onClick1(View v) {
        // The custom range is available only when StartActivity.iGotMoney is set; otherwise the
        // purchase dialog opens.
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month";
            // The date-range picker returns its result later, in the positive-button callback, so
            // everything inside that callback runs only when the user confirms a range.
            final MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
            builder.setTitleText(getText(R.string.select_date));
            builder.setTheme(R.style.CalendarTheme);
            final MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
            picker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
            picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
                @Override
                public void onPositiveButtonClick(Pair<Long, Long> selection) {
                    // selection.first and selection.second are the chosen start and end days as
                    // epoch milliseconds.
                    startDate = selection.first;
                    endDate = selection.second;
                    String a = getCurrentTimeStamp(startDate);
                    String b = getCurrentTimeStamp(endDate + 24L * 60 * 60 * 1000 - 1);
                    // The range has no stored games when it ends before the player's first game or
                    // starts after the last. For example, a range wholly earlier than
                    // dateMinHistFromBase makes b sort lower, so fromIsLate is true.
                    boolean fromIsLate = b.compareTo(dateMinHistFromBase) < 0;
                    boolean toIsLate  = a.compareTo(dateMaxHistFromBase) > 0;

                    boolean bad = fromIsLate | toIsLate;

                    if (bad) {
                        // On a miss, dateMinHist and dateMaxHist keep their previous values and
                        // only tableIsEmpty records it.
                        tableIsEmpty = true;
                    } else {
                        tableIsEmpty = false;
                        dateMaxHist = b;
                        dateMinHist = a;
                    }

                    // Each of the steps below runs only while tableIsEmpty is still false, because
                    // both foundPlayerNameInPeriodDate and countStringsForDateArray can set it to
                    // true.
                    if (!tableIsEmpty) {
                        foundPlayerNameInPeriodDate();
                        formatDateForDisplay();
                    }
                    if (!tableIsEmpty) countStringsForDateArray();
                    if (!tableIsEmpty) {
                        // countStringsForDateArray must run first: it sizes histidArray and
                        // idArrayDate, which this call fills and materialSliderListener reads.
                        countStringsWithWriteDateArray();
                        drawDiagramm();
                        materialSliderListener(m_date);
                    } else {
                        clearChart();
                    }

                    // Called inside the callback, so the custom-range button lights only after a
                    // range is confirmed.
                    buttonsOn();
                }
            });
        } else {
            AlertActionBuy();
        }
    }

    // Last-week period, from midnight seven days ago until now. Like the other paid periods, it is
    // gated by StartActivity.iGotMoney.
    public void onClick2(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            boolean fromIsLate = false;
            boolean toIsLate  = false;
            pressedPeriod = "Week";
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar cal = Calendar.getInstance();
            dateMaxHist = format.format(cal.getTime());
            // Worked example: pressed at 15:00, the range runs from 00:00 seven days earlier to
            // 15:00 today, which is seven full days plus today so far.
            cal.add(Calendar.DAY_OF_YEAR, -7);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dateMinHist = format.format(cal.getTime());

            // fromIsLate is true when now is before the first stored game, and toIsLate when the
            // period start is after the last stored game. Either one means there is no data.
            fromIsLate = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
            toIsLate  = dateMinHist.compareTo(dateMaxHistFromBase) > 0;

            boolean bad = fromIsLate | toIsLate;

            if (bad) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }
            if (!tableIsEmpty) countStringsForDateArray();
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }
    }

    // Today period, from 00:00 of the current day until now. It needs no purchase and is the
    // period onCreate opens with.
    public void onClick3(View v) {
        fitChart();
        pressedPeriod = "Today";
        boolean fromIsLate = false;
        boolean toIsLate  = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        Calendar cal = Calendar.getInstance();
        dateMaxHist = format.format(cal.getTime());
        // Zeroing hour, minute, second and millisecond moves the calendar to local midnight of the
        // same day; for example, 18:42:07 becomes 00:00:00.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        dateMinHist = format.format(cal.getTime());

        // With no stored games, readDate leaves the fallback bounds, and these string comparisons
        // then decide whether foundPlayerNameInPeriodDate runs at all.
        fromIsLate = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
        toIsLate  = dateMinHist.compareTo(dateMaxHistFromBase) > 0;

        boolean bad = fromIsLate | toIsLate;

        if (bad) {
            tableIsEmpty = true;
        } else {
            foundPlayerNameInPeriodDate();
            formatDateForDisplay();
        }

        if (!tableIsEmpty) countStringsForDateArray();

        if (!tableIsEmpty) {
            countStringsWithWriteDateArray();
            drawDiagramm();
            materialSliderListener(m_date);
        } else {
            clearChart();
        }

        // Highlights Today whether or not data was found.
        buttonsOn();
    }

    // One-month period, from midnight of the same day last month until now.
    public void onClick14(View v) {
        if (StartActivity.iGotMoney) {

            fitChart();
            pressedPeriod = "Month1";
            boolean fromIsLate = false;
            boolean toIsLate  = false;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar cal = Calendar.getInstance();
            dateMaxHist = format.format(cal.getTime());
            // Calendar.add clamps the day of month, so day 31 becomes day 30 when the previous
            // month has only 30 days.
            cal.add(Calendar.MONTH, -1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dateMinHist = format.format(cal.getTime());

            fromIsLate = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
            toIsLate  = dateMinHist.compareTo(dateMaxHistFromBase) > 0;

            boolean bad = fromIsLate | toIsLate;

            if (bad) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty) countStringsForDateArray();

            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }

            buttonsOn();
        } else {
            AlertActionBuy();
        }

    }

    // Six-month period, built like onClick14 but going back six months.
    public void onClick15(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month6";
            boolean fromIsLate = false;
            boolean toIsLate  = false;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar cal = Calendar.getInstance();
            dateMaxHist = format.format(cal.getTime());
            cal.add(Calendar.MONTH, -6);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dateMinHist = format.format(cal.getTime());

            fromIsLate = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
            toIsLate  = dateMinHist.compareTo(dateMaxHistFromBase) > 0;

            boolean bad = fromIsLate | toIsLate;

            if (bad) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty) countStringsForDateArray();
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }

    }


    // Uses the same range and pressedPeriod as onClick15, so it lights btn15; none of the button
    // listeners set in onCreate calls it.
    public void onClick6_Back(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "Month6";
            boolean fromIsLate = false;
            boolean toIsLate  = false;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
            Calendar cal = Calendar.getInstance();
            dateMaxHist = format.format(cal.getTime());
            cal.add(Calendar.MONTH, -6);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dateMinHist = format.format(cal.getTime());

            fromIsLate = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
            toIsLate  = dateMinHist.compareTo(dateMaxHistFromBase) > 0;

            boolean bad = fromIsLate | toIsLate;

            if (bad) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty) countStringsForDateArray();
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }

    }

    // All-time period: the bounds are the player's first and last stored Data values from
    // readDate.
    public void onClick6(View v) {
        if (StartActivity.iGotMoney) {
            fitChart();
            pressedPeriod = "All";
            boolean fromIsLate = false;
            boolean toIsLate  = false;
            dateMaxHist = dateMaxHistFromBase;
            dateMinHist = dateMinHistFromBase;

            // When readDate's first row sorts no later than its last, both tests are false and
            // foundPlayerNameInPeriodDate alone decides.
            fromIsLate = dateMaxHist.compareTo(dateMinHistFromBase) < 0;
            toIsLate  = dateMinHist.compareTo(dateMaxHistFromBase) > 0;

            boolean bad = fromIsLate | toIsLate;

            if (bad) {
                tableIsEmpty = true;
            } else {
                foundPlayerNameInPeriodDate();
                formatDateForDisplay();
            }

            if (!tableIsEmpty) countStringsForDateArray();
            if (!tableIsEmpty) {
                countStringsWithWriteDateArray();
                drawDiagramm();
                materialSliderListener(m_date);
            } else {
                clearChart();
            }
            buttonsOn();
        } else {
            AlertActionBuy();
        }

    }

    // Платное_______________________________________________________________________________________________________________->>>>>>>>>>>>

    void AlertActionBuy0() {
        // A variant of the purchase dialog. Its button opens an email draft to the mail_addresses
        // list instead of going to StartActivity, then closes this screen.
        final LayoutInflater inflater = getLayoutInflater();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        // Not cancelable, so tapping outside or pressing back does nothing; only the button or the
        // image closes it.
        builder.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();

        // After show(), the shown window's attributes are copied and written back with only the
        // width changed.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        // Width is 90 % of the screen in integer math; for example, 1080 px gives 1080 * 9 / 10 =
        // 972. Multiplying first keeps the result exact to the pixel before truncation.
        layoutParams.width = width * 9 / 10;
        alert.getWindow().setAttributes(layoutParams);

        ImageView img = alert.findViewById(R.id.image_d3);
        Button btn = alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = alert.findViewById(R.id.text_d3_pldart);
        text_d3_plwin.setText(getResources().getText(R.string.not_available));
        text_d3_pldart.setText(getResources().getText(R.string.pay_function));
        btn.setText(getResources().getText(R.string.go_to_purchase));
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                composeEmail(getResources().getStringArray(R.array.mail_addresses), getResources().getString(R.string.mail_subject),
                        getResources().getString(R.string.mail_message));

                alert.dismiss();
                // finish() closes the statistics screen as well, without going through
                // onBackPressed, so the checkbox states are not saved on this path.
                finish();
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping the image only dismisses the dialog and keeps the screen open.
                alert.dismiss();
            }
        });
    }

    // Purchase prompt shown by every paid period when StartActivity.iGotMoney is false.
    void AlertActionBuy() {
        final LayoutInflater inflater = getLayoutInflater();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setView(inflater.inflate(R.layout.dialog_d0_x01, null))
                .setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        layoutParams.copyFrom(alert.getWindow().getAttributes());
        layoutParams.width = width * 9 / 10;
        alert.getWindow().setAttributes(layoutParams);

        ImageView img = alert.findViewById(R.id.image_d3);
        Button btn = alert.findViewById(R.id.btn_d3_3);
        TextView text_d3_plwin = alert.findViewById(R.id.text_d3_plwin);
        TextView text_d3_pldart = alert.findViewById(R.id.text_d3_pldart);
        text_d3_plwin.setText(getResources().getText(R.string.not_available));
        text_d3_pldart.setText(getResources().getText(R.string.pay_function));
        btn.setText(getResources().getText(R.string.go_to_purchase));

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens StartActivity with extra buy_key set to buy_OK, then finishes this screen.
                // This also skips the checkbox save done in onBackPressed.
                Intent myIntent = new Intent(Stat_Tr_LineChart.this, StartActivity.class);
                myIntent.putExtra("buy_key", "buy_OK");
                Stat_Tr_LineChart.this.startActivity(myIntent);

                alert.dismiss();
                finish();
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }

    // Builds an ACTION_SENDTO intent with recipients, subject and body as extras.
    private void composeEmail(String[] addresses, String subject, String meessage) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, meessage);
        // startActivity throws ActivityNotFoundException when no installed app handles the mailto:
        // scheme.
        startActivity(intent);
    }
    // Конец платного_______________________________________________________________________________________________________________->>>>>>>>>>>>

    // Слайдер с диапазоном_______________________________________________________________________________________________________________->>>>>>>>>>>>

    void materialSliderListener(final Integer maxGameSet) {
        // The slider appears only when there are at least two steps and data is present; otherwise
        // its layout is hidden.
        if (!tableIsEmpty && maxGameSet > 1) {
            sliderRangeLayout.setVisibility(View.VISIBLE);
            RangeSlider slider = findViewById(R.id.sliderRange);
            slider.setValueFrom(0.0f);
            // Steps are whole indices from 0 to maxGameSet - 1 into histidArray and idArrayDate;
            // for example, m_date = 5 gives steps 0 to 4.
            slider.setValueTo(maxGameSet - 1);
            slider.setStepSize(1.0f);
            // Both thumbs start at the ends, so the first view covers the whole period.
            slider.setValues(0.0f, (float) (maxGameSet - 1));
            dateMinHistNewSlider = 0;
            dateMaxHistNewSlider = maxGameSet - 1;

            slider.setLabelFormatter(new LabelFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Thumb labels show the step's DataHist text instead of the index.
                    return String.valueOf(histidArray[(int) value]);
                }
            });

            slider.addOnChangeListener(new RangeSlider.OnChangeListener() {
                @Override
                public void onValueChange(RangeSlider slider, float value, boolean fromUser) {

                }
            });

            // Work happens only when a thumb is released, and each release reruns the database
            // build once.
            slider.clearOnSliderTouchListeners();
            slider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(RangeSlider slider) {
                }

                @Override
                public void onStopTrackingTouch(RangeSlider slider) {
                    float min = slider.getValues().get(0);
                    float max = slider.getValues().get(1);
                    dateMinHistNewSlider = (int) min;
                    // The upper index is stored exclusive and read back with - 1. For example,
                    // thumbs at 1 and 3 give 1 and 4, and the bounds become idArrayDate[1] and
                    // idArrayDate[3].
                    dateMaxHistNewSlider = (int) max + 1;
                    dateMinHistFormatted = histidArray[dateMinHistNewSlider];
                    dateMaxHistFormatted = histidArray[dateMaxHistNewSlider - 1];

                    // The Data timestamps of the chosen steps become the inclusive BETWEEN bounds
                    // of the rebuild.
                    String g_dateMinHistSlider = idArrayDate[dateMinHistNewSlider];
                    String g_dateMaxHistSlider = idArrayDate[dateMaxHistNewSlider - 1];
                    dateMinHist = g_dateMinHistSlider;
                    dateMaxHist = g_dateMaxHistSlider;

                    // Unlike the period buttons, this rebuild and redraw run directly on the UI
                    // thread, without BuildArrayTask or the progress dialog.
                    getBarNumbANDwriteArraySectorLineAll_BR_27(g_dateMinHistSlider, g_dateMaxHistSlider);
                    drawDiagrammSectorLineNewAll();
                }
            });
        } else {
            sliderRangeLayout.setVisibility(View.GONE);
        }
    }

    // Конец Слайдер с диапазоном__________________________________________________________________________________________________________->>>>>>>>>>>>

    public void onClick4(View v) {
        // Suppresses the per-checkbox redraw while all boxes are switched on
        isBtn4Clicked = true;
        // The int mirrors are set first. Each setChecked below still runs its listener, which
        // rereads the boxes through init_CheckBoxState but skips the rebuild while isBtn4Clicked
        // is true.
        checkBoxS1_int = 1;
        checkBoxS2_int = 1;
        checkBoxS3_int = 1;
        checkBoxS4_int = 1;
        checkBoxS5_int = 1;
        checkBoxS6_int = 1;
        checkBoxS7_int = 1;
        checkBoxS8_int = 1;
        checkBoxS9_int = 1;
        checkBoxS10_int = 1;
        checkBoxS11_int = 1;
        checkBoxS12_int = 1;
        checkBoxS13_int = 1;
        checkBoxS14_int = 1;
        checkBoxS15_int = 1;
        checkBoxS16_int = 1;
        checkBoxS17_int = 1;
        checkBoxS18_int = 1;
        checkBoxS19_int = 1;
        checkBoxS20_int = 1;
        checkBoxS25_int = 1;
        checkBoxS1.setChecked(true);
        checkBoxS2.setChecked(true);
        checkBoxS3.setChecked(true);
        checkBoxS4.setChecked(true);
        checkBoxS5.setChecked(true);
        checkBoxS6.setChecked(true);
        checkBoxS7.setChecked(true);
        checkBoxS8.setChecked(true);
        checkBoxS9.setChecked(true);
        checkBoxS10.setChecked(true);
        checkBoxS11.setChecked(true);
        checkBoxS12.setChecked(true);
        checkBoxS13.setChecked(true);
        checkBoxS14.setChecked(true);
        checkBoxS15.setChecked(true);
        checkBoxS16.setChecked(true);
        checkBoxS17.setChecked(true);
        checkBoxS18.setChecked(true);
        checkBoxS19.setChecked(true);
        checkBoxS20.setChecked(true);
        checkBoxS25.setChecked(true);
        // One rebuild covers the whole change; with no data, the chart is cleared instead.
        if (!tableIsEmpty) {
            new BuildArrayTask().execute();
            sliderRangeLayout.setVisibility(View.VISIBLE);
        } else {
            clearChart();
        }
        // The flag is reset right after execute(). The listener calls ran synchronously inside
        // setChecked, so they have already seen it set.
        isBtn4Clicked = false;
    }

    // Unticks every sector. Unlike onClick4, there is no isBtn4Clicked guard, so each box that
    // actually changes runs its listener, and while data is present each of those starts its own
    // BuildArrayTask.
    public void onClick5(View v) {
        checkBoxS1_int = 0;
        checkBoxS2_int = 0;
        checkBoxS3_int = 0;
        checkBoxS4_int = 0;
        checkBoxS5_int = 0;
        checkBoxS6_int = 0;
        checkBoxS7_int = 0;
        checkBoxS8_int = 0;
        checkBoxS9_int = 0;
        checkBoxS10_int = 0;
        checkBoxS11_int = 0;
        checkBoxS12_int = 0;
        checkBoxS13_int = 0;
        checkBoxS14_int = 0;
        checkBoxS15_int = 0;
        checkBoxS16_int = 0;
        checkBoxS17_int = 0;
        checkBoxS18_int = 0;
        checkBoxS19_int = 0;
        checkBoxS20_int = 0;
        checkBoxS25_int = 0;
        checkBoxS1.setChecked(false);
        checkBoxS2.setChecked(false);
        checkBoxS3.setChecked(false);
        checkBoxS4.setChecked(false);
        checkBoxS5.setChecked(false);
        checkBoxS6.setChecked(false);
        checkBoxS7.setChecked(false);
        checkBoxS8.setChecked(false);
        checkBoxS9.setChecked(false);
        checkBoxS10.setChecked(false);
        checkBoxS11.setChecked(false);
        checkBoxS12.setChecked(false);
        checkBoxS13.setChecked(false);
        checkBoxS14.setChecked(false);
        checkBoxS15.setChecked(false);
        checkBoxS16.setChecked(false);
        checkBoxS17.setChecked(false);
        checkBoxS18.setChecked(false);
        checkBoxS19.setChecked(false);
        checkBoxS20.setChecked(false);
        checkBoxS25.setChecked(false);
    }

    // Rewrites dateMinHist and dateMaxHist from DATE_INPUT_FORMAT to DATE_OUTPUT_FORMAT for the
    // chart description. A ParseException is only printed, and that formatted field keeps its
    // previous value.
    void formatDateForDisplay() {
        try {
            dateMinHistFormatted = DateUtils.formatDateFromDateString(DATE_INPUT_FORMAT, DATE_OUTPUT_FORMAT, dateMinHist);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            dateMaxHistFormatted = DateUtils.formatDateFromDateString(DATE_INPUT_FORMAT, DATE_OUTPUT_FORMAT, dateMaxHist);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //****************************** CheckBox
    CheckBox checkBoxS1, checkBoxS2, checkBoxS3, checkBoxS4, checkBoxS5, checkBoxS6, checkBoxS7, checkBoxS8, checkBoxS9, checkBoxS10, checkBoxS11,
            checkBoxS12, checkBoxS13, checkBoxS14, checkBoxS15, checkBoxS16, checkBoxS17, checkBoxS18, checkBoxS19, checkBoxS20, checkBoxS25;
    // Mirrors of the 21 boxes, 1 for ticked and 0 for not. The chart adds a sector's line only
    // when its value is 1, and these are the values saved to preferences.
    int checkBoxS1_int, checkBoxS2_int, checkBoxS3_int, checkBoxS4_int, checkBoxS5_int, checkBoxS6_int, checkBoxS7_int, checkBoxS8_int, checkBoxS9_int,
            checkBoxS10_int, checkBoxS11_int, checkBoxS12_int, checkBoxS13_int, checkBoxS14_int, checkBoxS15_int, checkBoxS16_int, checkBoxS17_int,
            checkBoxS18_int, checkBoxS19_int, checkBoxS20_int, checkBoxS25_int;

    // Counts the player's history rows in the current range and sizes the two slider arrays.
    // k_date is the row count of the first query; m_date is counted over the second query's rows
    // and becomes both the array length and the slider maximum.
    void countStringsForDateArray() {
        k_date = 0;
        k2_date = 0;
        m_date = 0;
        // Reuses the myDBHelper left by the last method that created one; no new helper is made
        // here.
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{GameType, plName, plName, "-", "1", dateMinHist, dateMaxHist};
        Cursor cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

        try {

            if (cursor.moveToFirst()) {

                do {
                    // The query already filters on the player, so every row counts; the name
                    // checks only decide which column matched.
                    if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                        ++k_date;
                    } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        ++k_date;
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
            m_date = 0;
            whereClause = "GameType = ? AND (Pl1Name = ? | Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{GameType, plName, plName, "-", "1", dateMinHist, dateMaxHist};
            cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

            // m_date counts runs of equal Data values, growing when the next row's Data differs or
            // when there is no next row. Example: Data t1, t1, t2 gives no step at 0, one at 1 (t1
            // to t2) and one at 2 (no row 3), so m_date = 2.
            for (int numPlayerCountArray = 0; numPlayerCountArray < k_date; numPlayerCountArray++) {

                if (cursor.moveToPosition(numPlayerCountArray)) {
                    // currentDate is overwritten with the row's Data and keeps the last value
                    // read, which later goes into the share file name.
                    currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                }


                int iterator_int3 = numPlayerCountArray + 1;
                if (iterator_int3 <= k_date) {

                    if (cursor.moveToPosition(iterator_int3)) {
                        String nextDate = cursor.getString(cursor.getColumnIndex("Data"));

                        if (!currentDate.equals(nextDate)) {
                            ++m_date;
                        }
                    } else {
                        ++m_date;
                    }

                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The database is closed after the cursor; the next query method opens it again through
        // the helper.
        database.close();

        // Массив количества игр_______________________________________________________________________________________________________________________
        if (m_date == 0) {
            tableIsEmpty = true;
        } else {
            histidArray = new String[m_date];
            idArrayDate = new String[m_date];
        }
    }

    // Fills idArrayDate with each matching row's Data and histidArray with its DataHist, in query
    // order. It writes into the arrays sized by countStringsForDateArray, so it must follow that
    // call, and each matching row takes the next index.
    void countStringsWithWriteDateArray() {

        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        whereClause = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{GameType, plName, plName, "-", "1", dateMinHist, dateMaxHist};
        Cursor cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

        int numberArray = 0;
        try {

            if (cursor.moveToFirst()) {

                do {

                    // Pl2Name is read only for two-player rows; otherwise it is a single space,
                    // which matches only if plName is itself a single space.
                    int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    String Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    String Pl2Name = " ";
                    if (numPlayers == 2) {
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    }

                    // The non-short-circuit | evaluates both comparisons, so Pl1Name has to be
                    // non-null on every row returned.
                    if (Pl1Name.equals(plName) | Pl2Name.equals(plName)) {


                        currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                        // DataHist is the text later shown on the slider thumbs and in the tap
                        // toast.
                        String dateHistBin = cursor.getString(cursor.getColumnIndex("DataHist"));
                        idArrayDate[numberArray] = currentDate;
                        histidArray[numberArray] = dateHistBin;

                        ++numberArray;

                    }

                } while (cursor.moveToNext());

            }

        }

        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        database.close();

    }

    // Attaches one identical listener per box. It mirrors all boxes into the int fields and then,
    // unless there is no data or onClick4 is ticking every box, starts a full rebuild.
    void checkBoxListener() {

        checkBoxS1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // init_CheckBoxState rereads all 21 boxes, not only the one that changed.
                init_CheckBoxState();
                // Each change reruns the whole database build and draw through BuildArrayTask.
                // Tasks started with execute() run one after another on AsyncTask's serial
                // executor.
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });

        checkBoxS20.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();

                }
            }
        });

        checkBoxS25.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                init_CheckBoxState();
                if (!tableIsEmpty & !isBtn4Clicked) {
                    new BuildArrayTask().execute();
                }
            }
        });
    }


    // Copies the ticked state of each box into its int mirror. The chart reads only the ints, so
    // this must run before a redraw for a box change to show.
    void init_CheckBoxState() {

        if (checkBoxS1.isChecked()) {
            checkBoxS1_int = 1;
        } else checkBoxS1_int = 0;

        if (checkBoxS2.isChecked()) {
            checkBoxS2_int = 1;
        } else checkBoxS2_int = 0;

        if (checkBoxS3.isChecked()) {
            checkBoxS3_int = 1;
        } else checkBoxS3_int = 0;

        if (checkBoxS4.isChecked()) {
            checkBoxS4_int = 1;
        } else checkBoxS4_int = 0;

        if (checkBoxS5.isChecked()) {
            checkBoxS5_int = 1;
        } else checkBoxS5_int = 0;

        if (checkBoxS6.isChecked()) {
            checkBoxS6_int = 1;
        } else checkBoxS6_int = 0;

        if (checkBoxS7.isChecked()) {
            checkBoxS7_int = 1;
        } else checkBoxS7_int = 0;

        if (checkBoxS8.isChecked()) {
            checkBoxS8_int = 1;
        } else checkBoxS8_int = 0;

        if (checkBoxS9.isChecked()) {
            checkBoxS9_int = 1;
        } else checkBoxS9_int = 0;

        if (checkBoxS10.isChecked()) {
            checkBoxS10_int = 1;
        } else checkBoxS10_int = 0;

        if (checkBoxS11.isChecked()) {
            checkBoxS11_int = 1;
        } else checkBoxS11_int = 0;

        if (checkBoxS12.isChecked()) {
            checkBoxS12_int = 1;
        } else checkBoxS12_int = 0;

        if (checkBoxS13.isChecked()) {
            checkBoxS13_int = 1;
        } else checkBoxS13_int = 0;

        if (checkBoxS14.isChecked()) {
            checkBoxS14_int = 1;
        } else checkBoxS14_int = 0;

        if (checkBoxS15.isChecked()) {
            checkBoxS15_int = 1;
        } else checkBoxS15_int = 0;

        if (checkBoxS16.isChecked()) {
            checkBoxS16_int = 1;
        } else checkBoxS16_int = 0;

        if (checkBoxS17.isChecked()) {
            checkBoxS17_int = 1;
        } else checkBoxS17_int = 0;

        if (checkBoxS18.isChecked()) {
            checkBoxS18_int = 1;
        } else checkBoxS18_int = 0;

        if (checkBoxS19.isChecked()) {
            checkBoxS19_int = 1;
        } else checkBoxS19_int = 0;

        if (checkBoxS20.isChecked()) {
            checkBoxS20_int = 1;
        } else checkBoxS20_int = 0;

        if (checkBoxS25.isChecked()) {
            checkBoxS25_int = 1;
        } else checkBoxS25_int = 0;

    }

    // Preference keys, one per box, stored in the MyPREF file.
    final String Saved_checkBoxS1 = "Saved_checkBoxS1";
    final String Saved_checkBoxS2 = "Saved_checkBoxS2";
    final String Saved_checkBoxS3 = "Saved_checkBoxS3";
    final String Saved_checkBoxS4 = "Saved_checkBoxS4";
    final String Saved_checkBoxS5 = "Saved_checkBoxS5";
    final String Saved_checkBoxS6 = "Saved_checkBoxS6";
    final String Saved_checkBoxS7 = "Saved_checkBoxS7";
    final String Saved_checkBoxS8 = "Saved_checkBoxS8";
    final String Saved_checkBoxS9 = "Saved_checkBoxS9";
    final String Saved_checkBoxS10 = "Saved_checkBoxS10";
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

    // Name of the private preferences file that holds the box states.
    public static final String MyPREF = "MyPref";

    // Writes all 21 mirrors. Only onBackPressed calls it, so leaving the screen any other way
    // keeps the previously saved states.
    void save_CheckBox_State() {

        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putInt(Saved_checkBoxS1, checkBoxS1_int);
        editor.putInt(Saved_checkBoxS2, checkBoxS2_int);
        editor.putInt(Saved_checkBoxS3, checkBoxS3_int);
        editor.putInt(Saved_checkBoxS4, checkBoxS4_int);
        editor.putInt(Saved_checkBoxS5, checkBoxS5_int);
        editor.putInt(Saved_checkBoxS6, checkBoxS6_int);
        editor.putInt(Saved_checkBoxS7, checkBoxS7_int);
        editor.putInt(Saved_checkBoxS8, checkBoxS8_int);
        editor.putInt(Saved_checkBoxS9, checkBoxS9_int);
        editor.putInt(Saved_checkBoxS10, checkBoxS10_int);
        editor.putInt(Saved_checkBoxS11, checkBoxS11_int);
        editor.putInt(Saved_checkBoxS12, checkBoxS12_int);
        editor.putInt(Saved_checkBoxS13, checkBoxS13_int);
        editor.putInt(Saved_checkBoxS14, checkBoxS14_int);
        editor.putInt(Saved_checkBoxS15, checkBoxS15_int);
        editor.putInt(Saved_checkBoxS16, checkBoxS16_int);
        editor.putInt(Saved_checkBoxS17, checkBoxS17_int);
        editor.putInt(Saved_checkBoxS18, checkBoxS18_int);
        editor.putInt(Saved_checkBoxS19, checkBoxS19_int);
        editor.putInt(Saved_checkBoxS20, checkBoxS20_int);
        editor.putInt(Saved_checkBoxS25, checkBoxS25_int);

        // apply() updates the in-memory preferences at once and writes the file in the background.
        editor.apply();

    }

    // Loads the saved mirrors and ticks the boxes to match.
    void read_CheckBox_State() {

        sharedpreferences = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);


        // Missing keys default to 1, so on first use every sector line is shown.
        checkBoxS1_int = sharedpreferences.getInt(Saved_checkBoxS1, 1);
        checkBoxS2_int = sharedpreferences.getInt(Saved_checkBoxS2, 1);
        checkBoxS3_int = sharedpreferences.getInt(Saved_checkBoxS3, 1);
        checkBoxS4_int = sharedpreferences.getInt(Saved_checkBoxS4, 1);
        checkBoxS5_int = sharedpreferences.getInt(Saved_checkBoxS5, 1);
        checkBoxS6_int = sharedpreferences.getInt(Saved_checkBoxS6, 1);
        checkBoxS7_int = sharedpreferences.getInt(Saved_checkBoxS7, 1);
        checkBoxS8_int = sharedpreferences.getInt(Saved_checkBoxS8, 1);
        checkBoxS9_int = sharedpreferences.getInt(Saved_checkBoxS9, 1);
        checkBoxS10_int = sharedpreferences.getInt(Saved_checkBoxS10, 1);
        checkBoxS11_int = sharedpreferences.getInt(Saved_checkBoxS11, 1);
        checkBoxS12_int = sharedpreferences.getInt(Saved_checkBoxS12, 1);
        checkBoxS13_int = sharedpreferences.getInt(Saved_checkBoxS13, 1);
        checkBoxS14_int = sharedpreferences.getInt(Saved_checkBoxS14, 1);
        checkBoxS15_int = sharedpreferences.getInt(Saved_checkBoxS15, 1);
        checkBoxS16_int = sharedpreferences.getInt(Saved_checkBoxS16, 1);
        checkBoxS17_int = sharedpreferences.getInt(Saved_checkBoxS17, 1);
        checkBoxS18_int = sharedpreferences.getInt(Saved_checkBoxS18, 1);
        checkBoxS19_int = sharedpreferences.getInt(Saved_checkBoxS19, 1);
        checkBoxS20_int = sharedpreferences.getInt(Saved_checkBoxS20, 1);
        checkBoxS25_int = sharedpreferences.getInt(Saved_checkBoxS25, 1);

        // set_CheckBox updates the widgets from the ints; in onCreate this happens before any
        // listener is attached.
        set_CheckBox();
    }

    // Any value other than 1 unticks the box.
    void set_CheckBox() {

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

    }

    //******************************

    void getBarNumb(String startDate1, String endDate1) {
        // Applies only to the two supported line-chart games. It counts the player's history rows
        // in range with numberGame above 0 into k and rows, then loads that many Data and DataHist
        // values into the label arrays.
        if (game.equals("BRStatGraphLine") | game.equals("27StatGraphLine")) {

            myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
            SQLiteDatabase database = myDBHelper.getWritableDatabase();

            String selection = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            String[] selectionArgs = new String[]{GameType, plName, plName, "-", "1", startDate1, endDate1};
            k = 0;
            Cursor cursor = null;

            try {
                cursor = database.query(table, null, selection, selectionArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    do {

                        if (cursor.getInt(cursor.getColumnIndex("numberGame")) > 0) {
                            ++k;
                        }

                    } while (cursor.moveToNext());

                    // rows changes only when the query returns at least one row; with none it
                    // keeps its previous value, and the label arrays below are sized from it.
                    rows = k;
                } else {
                    cursor.close();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            dateHistLegs = new String[rows];
            fullDateHistLegs = new String[rows];

            try {
                cursor = database.query(table, null, selection, selectionArgs, null, null, null);
                for (int s = 0; s < rows; ++s) {

                    if (cursor.moveToPosition(s)) {
                        fullDateHistLegs[s] = cursor.getString(cursor.getColumnIndex("Data"));
                        dateHistLegs[s] = cursor.getString(cursor.getColumnIndex("DataHist"));
                    } else cursor.close();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            database.close();

        }
    }


    // Uses the same query and history handling as getBarNumbANDwriteArraySectorLineAll_BR_27. Here
    // each sector percentage is appended to that sector's list, so the s-th point of a sector is
    // its s-th recorded value, not that game's value, and no zero slots are added per game.
    void getBarNumbANDwriteArraySectorLineAll_BR_27_OLD(String startDate1, String endDate1) {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        List<String> dataList = new ArrayList<String>();
        List<String> histList = new ArrayList<String>();

        ArrayList<ArrayList<Double>> arrayArrayDouble = new ArrayList<ArrayList<Double>>();
        // Twenty-one lists, one per sector index 0 to 20; the last one is the bull.
        for (int i = 0; i < 21; i++) {
            arrayArrayDouble.add(new ArrayList<Double>());
        }

        String selection = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] selectionArgs = new String[]{GameType, plName, plName, "-", startDate1, endDate1};
        Cursor cursor = null;
        rows = 0;

        try {

            cursor = database.query(table, null, selection, selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    String hist = cursor.getString(cursor.getColumnIndex("Hist"));


                    if (hist.equals("1")) {
                        rows++;
                        dataList.add(cursor.getString(cursor.getColumnIndex("Data")));
                        histList.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")) {

                        int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        String Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String Pl2Name = " ";
                        if (numPlayers == 2) {
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }

                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) == 0 && (Pl1Name.equals(plName) | Pl2Name.equals(plName))) {

                            String currentDate = cursor.getString(cursor.getColumnIndex("Data"));
                        }

                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0 && ((Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-")) |
                                (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-")))) {

                            for (int i = 0; i < 22; i++) {

                            }

                            int playerPointsIntDivider = 0;
                            int sectorScorePlayer1 = 0;
                            int sectorScorePlayerName = 0;
                            if (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-")) {
                                playerPointsIntDivider = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                                sectorScorePlayerName = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                                sectorScorePlayer1 = sectorScorePlayerName - 1;
                            } else if (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-")) {
                                playerPointsIntDivider = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                                sectorScorePlayerName = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                                sectorScorePlayer1 = sectorScorePlayerName - 1;

                            }

                            // ArrNum 25 gives index 24, which is folded into index 20, the bull
                            // list.
                            if (sectorScorePlayer1 == 24) {
                                sectorScorePlayer1 = 20;
                            }

                            // Same divisor rule and one-decimal rounding as in the current
                            // builder.
                            int div = 6;
                            if (game.equals("BRStatGraphLine") & sectorScorePlayer1 != 20) {
                                div = 9;
                            }

                            double d = 100 * playerPointsIntDivider;
                            d = d / div;
                            BigDecimal bd = new BigDecimal(d);
                            bd = bd.setScale(1, RoundingMode.HALF_UP);
                            d = bd.doubleValue();
                            arrayArrayDouble.get(sectorScorePlayer1).add(d);
                        }
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        database.close();

        // Labels come from the history rows collected in the pass, in cursor order.
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        for (int s = 0; s < rows; ++s) {
            fullDateHistLegs[s] = dataList.get(s);
            dateHistLegs[s] = histList.get(s);
        }
        int totalCountLine = rows;

        sxData = new double[totalCountLine];
        syData = new double[totalCountLine];
        syData2 = new double[totalCountLine];
        syData3 = new double[totalCountLine];
        syData4 = new double[totalCountLine];
        syData5 = new double[totalCountLine];
        syData6 = new double[totalCountLine];
        syData7 = new double[totalCountLine];
        syData8 = new double[totalCountLine];
        syData9 = new double[totalCountLine];
        syData10 = new double[totalCountLine];
        syData11 = new double[totalCountLine];
        syData12 = new double[totalCountLine];
        syData13 = new double[totalCountLine];
        syData14 = new double[totalCountLine];
        syData15 = new double[totalCountLine];
        syData16 = new double[totalCountLine];
        syData17 = new double[totalCountLine];
        syData18 = new double[totalCountLine];
        syData19 = new double[totalCountLine];
        syData20 = new double[totalCountLine];
        syData25 = new double[totalCountLine];

        // x positions are 0 to rows - 1, whichever game each value came from.
        for (int s = 0; s < totalCountLine; s++) {
            sxData[s] = s;
        }

        for (int s1 = 0; s1 < 21; s1++) {
            for (int s = 0; s < totalCountLine; s++) {
                if (s1 == 0) {
                    syData[s] = arrayArrayDouble.get(s1).get(s);
                }
                if (s1 == 1) syData2[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 2) syData3[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 3) syData4[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 4) syData5[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 5) syData6[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 6) syData7[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 7) syData8[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 8) syData9[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 9) syData10[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 10) syData11[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 11) syData12[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 12) syData13[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 13) syData14[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 14) syData15[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 15) syData16[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 16) syData17[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 17) syData18[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 18) syData19[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 19) syData20[s] = arrayArrayDouble.get(s1).get(s);
                // Only the bull list is length-checked; for sectors 1 to 20, get(s) needs at least
                // rows values in the list.
                if (s1 == 20 && arrayArrayDouble.get(s1).size() > s) syData25[s] = arrayArrayDouble.get(s1).get(s);
            }
        }

    }

    // Builds the chart arrays for the player between startDate1 and endDate1. Rows with Hist "1"
    // form the x axis: their count sets rows, and their Data and DataHist fill the label arrays.
    // Rows with Hist "-" give the values: a NumClickOk 0 row of the player opens a new game slot,
    // and later scored rows overwrite that slot's value for their sector.
    void getBarNumbANDwriteArraySectorLineAll_BR_27(String startDate1, String endDate1) {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        List<String> dataList = new ArrayList<String>();
        List<String> histList = new ArrayList<String>();

        ArrayList<ArrayList<Double>> arrayArrayDouble = new ArrayList<ArrayList<Double>>();
        for (int i = 0; i < 21; i++) {
            arrayArrayDouble.add(new ArrayList<Double>());
        }

        // Hist is not filtered here, so history rows and per-sector rows of the range arrive in
        // one pass, in the order the query returns them.
        String selection = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Data BETWEEN ? AND ?";
        String[] selectionArgs = new String[]{GameType, plName, plName, "-", startDate1, endDate1};
        Cursor cursor = null;
        rows = 0;

        try {

            cursor = database.query(table, null, selection, selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                // Number of game slots opened so far; slot playerNumbDraw - 1 is the current game.
                int playerNumbDraw = 0;
                do {
                    String hist = cursor.getString(cursor.getColumnIndex("Hist"));


                    // Each history row adds one x position and its labels.
                    if (hist.equals("1")) {
                        rows++;
                        dataList.add(cursor.getString(cursor.getColumnIndex("Data")));
                        histList.add(cursor.getString(cursor.getColumnIndex("DataHist")));
                    }

                    if (cursor.getString(cursor.getColumnIndex("Hist")).equals("-")) {

                        // Two-player rows match on either name; one-player rows match only on
                        // Pl1Name, with Pl2Name left as a single space.
                        int numPlayers = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        String Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String Pl2Name = " ";
                        if (numPlayers == 2) {
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }

                        // a new game of the player starts: one zero point for every sector
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) == 0 && (Pl1Name.equals(plName) | Pl2Name.equals(plName))) {

                            for (int i = 0; i < 21; i++) {
                                arrayArrayDouble.get(i).add(0.0);
                            }
                            ++playerNumbDraw;
                        }

                        // A scored row counts only when it belongs to the player and that player's
                        // Scores column is not "-".
                        if (cursor.getInt(cursor.getColumnIndex("NumClickOk")) != 0 && ((Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-")) |
                                (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-")))) {

                            int playerPointsIntDivider = 0;
                            int sectorScorePlayer1 = 0;
                            int sectorScorePlayerName = 0;
                            // The player 1 columns win when plName matches both names.
                            if (Pl1Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player1Scores")).equals("-")) {
                                playerPointsIntDivider = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                                sectorScorePlayerName = cursor.getInt(cursor.getColumnIndex("Player1ArrNum"));
                                sectorScorePlayer1 = sectorScorePlayerName - 1;
                            } else if (Pl2Name.equals(plName) && !cursor.getString(cursor.getColumnIndex("Player2Scores")).equals("-")) {
                                playerPointsIntDivider = cursor.getInt(cursor.getColumnIndex("Player2Points"));
                                sectorScorePlayerName = cursor.getInt(cursor.getColumnIndex("Player2ArrNum"));
                                sectorScorePlayer1 = sectorScorePlayerName - 1;

                            }

                            // ArrNum is 1-based: sectors 1 to 20 map to indices 0 to 19, and
                            // ArrNum 25 gives 24, which is folded into index 20, the bull list.
                            if (sectorScorePlayer1 == 24) {
                                sectorScorePlayer1 = 20;
                            }

                            // The divisor is 6 for every 27 sector and for the bull, and 9 for
                            // sectors 1 to 20 in BR. Example: in BR, Player1Points 3 on sector 5
                            // gives 300 / 9 = 33.33, rounded to 33.3; in 27, Player1Points 4 gives
                            // 400 / 6 = 66.67, rounded to 66.7.
                            int div = 6;
                            if (game.equals("BRStatGraphLine") & sectorScorePlayer1 != 20) {
                                div = 9;
                            }

                            // 100 * points is computed as an int and then widened; the division
                            // runs in double, so 200 / 6 gives 33.333... rather than 33.
                            double d = 100 * playerPointsIntDivider;
                            d = d / div;
                            // HALF_UP keeps one decimal. new BigDecimal(double) takes the exact
                            // binary value, so a result stored just below a .x5 boundary rounds
                            // down.
                            BigDecimal bd = new BigDecimal(d);
                            bd = bd.setScale(1, RoundingMode.HALF_UP);
                            d = bd.doubleValue();
                            // set, not add: the value replaces the 0.0 of the current game slot. A
                            // scored row before any NumClickOk 0 row of the player would ask for
                            // index -1 and throw IndexOutOfBoundsException.
                            arrayArrayDouble.get(sectorScorePlayer1).set(playerNumbDraw - 1, d);
                        }
                    }
                } while (cursor.moveToNext());
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        database.close();

        // rows, the history row count, sizes every chart array, and sxData is simply 0 to rows -
        // 1.
        dateHistLegs = new String[rows];
        fullDateHistLegs = new String[rows];
        sxData = new double[rows];
        for (int s = 0; s < rows; ++s) {
            fullDateHistLegs[s] = dataList.get(s);
            dateHistLegs[s] = histList.get(s);
            sxData[s] = s;
        }
        int totalCountLine = rows;

        syData = new double[totalCountLine];
        syData2 = new double[totalCountLine];
        syData3 = new double[totalCountLine];
        syData4 = new double[totalCountLine];
        syData5 = new double[totalCountLine];
        syData6 = new double[totalCountLine];
        syData7 = new double[totalCountLine];
        syData8 = new double[totalCountLine];
        syData9 = new double[totalCountLine];
        syData10 = new double[totalCountLine];
        syData11 = new double[totalCountLine];
        syData12 = new double[totalCountLine];
        syData13 = new double[totalCountLine];
        syData14 = new double[totalCountLine];
        syData15 = new double[totalCountLine];
        syData16 = new double[totalCountLine];
        syData17 = new double[totalCountLine];
        syData18 = new double[totalCountLine];
        syData19 = new double[totalCountLine];
        syData20 = new double[totalCountLine];
        syData25 = new double[totalCountLine];

        // Copies the first rows slots of each sector list into its array. For sectors 1 to 20 this
        // needs at least rows game slots; the bull copy is length-checked and leaves any missing
        // entries at 0.0.
        for (int s1 = 0; s1 < 21; s1++) {
            for (int s = 0; s < totalCountLine; s++) {
                if (s1 == 0) {
                    syData[s] = arrayArrayDouble.get(s1).get(s);
                }
                if (s1 == 1) syData2[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 2) syData3[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 3) syData4[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 4) syData5[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 5) syData6[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 6) syData7[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 7) syData8[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 8) syData9[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 9) syData10[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 10) syData11[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 11) syData12[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 12) syData13[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 13) syData14[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 14) syData15[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 15) syData16[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 16) syData17[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 17) syData18[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 18) syData19[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 19) syData20[s] = arrayArrayDouble.get(s1).get(s);
                if (s1 == 20 && arrayArrayDouble.get(s1).size() > s) syData25[s] = arrayArrayDouble.get(s1).get(s);
            }
        }

    }

// *******************************************************************************************************************************************************************

    void buildView() {
        // Background step of BuildArrayTask: rebuilds the arrays for the current period bounds
        // without touching any view.
        getBarNumbANDwriteArraySectorLineAll_BR_27(dateMinHist, dateMaxHist);
    }

    // An alternative fill. It queries per sector ArrNum 1 to 21 and per index jj below rows, and
    // reads the jj-th matching per-sector row of the player as that sector's value at x = jj.
    // Values are 100 * points / divisor with no rounding, and rows must already be set by an
    // earlier build.
    void writeArraySectorLineAll(String startDate1, String endDate1) {
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        sxData = new double[rows];
        syData = new double[rows];
        syData2 = new double[rows];
        syData3 = new double[rows];
        syData4 = new double[rows];
        syData5 = new double[rows];
        syData6 = new double[rows];
        syData7 = new double[rows];
        syData8 = new double[rows];
        syData9 = new double[rows];
        syData10 = new double[rows];
        syData11 = new double[rows];
        syData12 = new double[rows];
        syData13 = new double[rows];
        syData14 = new double[rows];
        syData15 = new double[rows];
        syData16 = new double[rows];
        syData17 = new double[rows];
        syData18 = new double[rows];
        syData19 = new double[rows];
        syData20 = new double[rows];
        syData25 = new double[rows];

        for (int s = 0; s < rows; s++) {
            sxData[s] = s;
        }

        Cursor cursor = null;
        for (int maxArrayNumber3 = 1; maxArrayNumber3 <= 21; maxArrayNumber3++) {

            int div = 6;
            // ArrNum 21 gets divisor 6 here and sectors 1 to 20 get 9 in BR; in 27 every sector
            // gets 6.
            if (game.equals("BRStatGraphLine") & maxArrayNumber3 != 21) {
                div = 9;
            }
            // Each sector gets a fresh array of length rows.
            double[] syDoubleDivider = new double[rows];

            String stringmaxArrayNumber3 = String.valueOf(maxArrayNumber3);
            whereClause = "GameType = ? AND ((Pl1Name = ? AND Player1ArrNum=? AND Player1Points != ?) OR (Pl2Name = ? AND Player2ArrNum=? AND Player2Points != ?)) AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{GameType, plName, stringmaxArrayNumber3, "-", plName, stringmaxArrayNumber3, "-", "-", "-", startDate1, endDate1};

            for (int jj = 0; jj < rows; jj++) {
                try {
                    // The query is executed again for every jj and only position jj is read, so
                    // one call issues 21 × rows queries; for example, 10 games give 210 queries.
                    cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

                    if (cursor.moveToPosition(jj)) {

                        if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                            double playerPointsIntDivider = cursor.getDouble(cursor.getColumnIndex("Player1Points"));
                            double doubledoubleDouble = 100 * playerPointsIntDivider;
                            double playerPointsIntDividerFin = doubledoubleDouble / div;
                            syDoubleDivider[jj] = playerPointsIntDividerFin;

                        } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                            double playerPointsIntDivider = cursor.getDouble(cursor.getColumnIndex("Player2Points"));
                            double doubledoubleDouble = 100 * playerPointsIntDivider;
                            double playerPointsIntDividerFin = doubledoubleDouble / div;
                            syDoubleDivider[jj] = playerPointsIntDividerFin;
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // The local array replaces the sector's field; positions without a matching row stay
            // 0.
            if (maxArrayNumber3 == 1) syData = syDoubleDivider;
            if (maxArrayNumber3 == 2) syData2 = syDoubleDivider;
            if (maxArrayNumber3 == 3) syData3 = syDoubleDivider;
            if (maxArrayNumber3 == 4) syData4 = syDoubleDivider;
            if (maxArrayNumber3 == 5) syData5 = syDoubleDivider;
            if (maxArrayNumber3 == 6) syData6 = syDoubleDivider;
            if (maxArrayNumber3 == 7) syData7 = syDoubleDivider;
            if (maxArrayNumber3 == 8) syData8 = syDoubleDivider;
            if (maxArrayNumber3 == 9) syData9 = syDoubleDivider;
            if (maxArrayNumber3 == 10) syData10 = syDoubleDivider;
            if (maxArrayNumber3 == 11) syData11 = syDoubleDivider;
            if (maxArrayNumber3 == 12) syData12 = syDoubleDivider;
            if (maxArrayNumber3 == 13) syData13 = syDoubleDivider;
            if (maxArrayNumber3 == 14) syData14 = syDoubleDivider;
            if (maxArrayNumber3 == 15) syData15 = syDoubleDivider;
            if (maxArrayNumber3 == 16) syData16 = syDoubleDivider;
            if (maxArrayNumber3 == 17) syData17 = syDoubleDivider;
            if (maxArrayNumber3 == 18) syData18 = syDoubleDivider;
            if (maxArrayNumber3 == 19) syData19 = syDoubleDivider;
            if (maxArrayNumber3 == 20) syData20 = syDoubleDivider;
            if (maxArrayNumber3 == 21) syData25 = syDoubleDivider;
        }

    }

    // Groups games by loseStep. For each history timestamp it reads the player-1 per-sector row
    // with the same Data and files 100 * Player1Points / 9 (or / 6 for step 21) under that step,
    // with x set to the game index. Only step 1 is copied into sxData and syData at the end; the
    // other buckets stay local.
    void writeArraySectorLineAllNew(String startDate1, String endDate1) {

        ArrayList<Double> sx_Array = new ArrayList<Double>();
        ArrayList<Double> syData_Array = new ArrayList<Double>();
        ArrayList<Double> sx2_Array = new ArrayList<Double>();
        ArrayList<Double> syData2_Array = new ArrayList<Double>();
        ArrayList<Double> sx3_Array = new ArrayList<Double>();
        ArrayList<Double> syData3_Array = new ArrayList<Double>();
        ArrayList<Double> sx4_Array = new ArrayList<Double>();
        ArrayList<Double> syData4_Array = new ArrayList<Double>();
        ArrayList<Double> sx5_Array = new ArrayList<Double>();
        ArrayList<Double> syData5_Array = new ArrayList<Double>();
        ArrayList<Double> sx6_Array = new ArrayList<Double>();
        ArrayList<Double> syData6_Array = new ArrayList<Double>();
        ArrayList<Double> sx7_Array = new ArrayList<Double>();
        ArrayList<Double> syData7_Array = new ArrayList<Double>();
        ArrayList<Double> sx8_Array = new ArrayList<Double>();
        ArrayList<Double> syData8_Array = new ArrayList<Double>();
        ArrayList<Double> sx9_Array = new ArrayList<Double>();
        ArrayList<Double> syData9_Array = new ArrayList<Double>();
        ArrayList<Double> sx10_Array = new ArrayList<Double>();
        ArrayList<Double> syData10_Array = new ArrayList<Double>();
        ArrayList<Double> sx11_Array = new ArrayList<Double>();
        ArrayList<Double> syData11_Array = new ArrayList<Double>();
        ArrayList<Double> sx12_Array = new ArrayList<Double>();
        ArrayList<Double> syData12_Array = new ArrayList<Double>();
        ArrayList<Double> sx13_Array = new ArrayList<Double>();
        ArrayList<Double> syData13_Array = new ArrayList<Double>();
        ArrayList<Double> sx14_Array = new ArrayList<Double>();
        ArrayList<Double> syData14_Array = new ArrayList<Double>();
        ArrayList<Double> sx15_Array = new ArrayList<Double>();
        ArrayList<Double> syData15_Array = new ArrayList<Double>();
        ArrayList<Double> sx16_Array = new ArrayList<Double>();
        ArrayList<Double> syData16_Array = new ArrayList<Double>();
        ArrayList<Double> sx17_Array = new ArrayList<Double>();
        ArrayList<Double> syData17_Array = new ArrayList<Double>();
        ArrayList<Double> sx18_Array = new ArrayList<Double>();
        ArrayList<Double> syData18_Array = new ArrayList<Double>();
        ArrayList<Double> sx19_Array = new ArrayList<Double>();
        ArrayList<Double> syData19_Array = new ArrayList<Double>();
        ArrayList<Double> sx20_Array = new ArrayList<Double>();
        ArrayList<Double> syData20_Array = new ArrayList<Double>();
        ArrayList<Double> sx25_Array = new ArrayList<Double>();
        ArrayList<Double> syData25_Array = new ArrayList<Double>();

        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        for (int jj = 0; jj < rows; jj++) {
            try {
                whereClause = "GameType = ? AND Pl1Name = ? AND Stat = ? AND Hist = ? AND Data = ?";
                // The match is on Pl1Name and the exact Data of history row jj, so
                // fullDateHistLegs must already hold rows entries.
                whereArgs = new String[]{GameType, plName, "-", "-", fullDateHistLegs[jj]};
                cursor = database.query(table, null, whereClause, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {

                    String loseStepPl1String = cursor.getString(cursor.getColumnIndex("loseStepPl1"));
                    int loseStep;
                    double playerPoints;

                    // A missing, empty or literal "null" loseStepPl1 falls back to NumClickOk as
                    // the step.
                    if (loseStepPl1String == null || loseStepPl1String.isEmpty() || loseStepPl1String.equals("null")) {
                        loseStep = cursor.getInt(cursor.getColumnIndex("NumClickOk"));
                        playerPoints = cursor.getDouble(cursor.getColumnIndex("Player1Points"));
                    } else {
                        loseStep = cursor.getInt(cursor.getColumnIndex("loseStepPl1"));
                        playerPoints = cursor.getDouble(cursor.getColumnIndex("Player1Points"));
                    }

                    // Each loseStep value from 1 to 21 selects one bucket; any other value,
                    // including 0, leaves the game out.
                    if (loseStep == 1) {
                        sx_Array.add((double) jj);
                        syData_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 2) {
                        sx2_Array.add((double) jj);
                        syData2_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 3) {
                        sx3_Array.add((double) jj);
                        syData3_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 4) {
                        sx4_Array.add((double) jj);
                        syData4_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 5) {
                        sx5_Array.add((double) jj);
                        syData5_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 6) {
                        sx6_Array.add((double) jj);
                        syData6_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 7) {
                        sx7_Array.add((double) jj);
                        syData7_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 8) {
                        sx8_Array.add((double) jj);
                        syData8_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 9) {
                        sx9_Array.add((double) jj);
                        syData9_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 10) {
                        sx10_Array.add((double) jj);
                        syData10_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 11) {
                        sx11_Array.add((double) jj);
                        syData11_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 12) {
                        sx12_Array.add((double) jj);
                        syData12_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 13) {
                        sx13_Array.add((double) jj);
                        syData13_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 14) {
                        sx14_Array.add((double) jj);
                        syData14_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 15) {
                        sx15_Array.add((double) jj);
                        syData15_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 16) {
                        sx16_Array.add((double) jj);
                        syData16_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 17) {
                        sx17_Array.add((double) jj);
                        syData17_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 18) {
                        sx18_Array.add((double) jj);
                        syData18_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 19) {
                        sx19_Array.add((double) jj);
                        syData19_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 20) {
                        sx20_Array.add((double) jj);
                        syData20_Array.add(playerPoints * 100 / 9);
                    }

                    if (loseStep == 21) {
                        sx25_Array.add((double) jj);
                        // Step 21 uses divisor 6 and the others 9; for example, 2 points gives
                        // 33.3 at step 21 and 22.2 below it.
                        syData25_Array.add(playerPoints * 100 / 6);
                    }
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        // Logs the step-1 count and each step-1 point under the myLogs tag.
        Log.i(TAG, "---------------------------------syData_Array.size() = " + syData_Array.size());

        for (int i = 0; i < syData_Array.size(); i++) {
            Log.i(TAG, "---------------------------------sx[" + sx_Array.get(i) + "] - " + syData_Array.get(i));
        }

        // Both arrays have length rows, but only the first syData_Array.size() slots are filled;
        // the rest stay 0.0.
        sxData = new double[rows];
        syData = new double[rows];

        for (int i = 0; i < syData_Array.size(); i++) {
            sxData[i] = sx_Array.get(i);
            syData[i] = syData_Array.get(i);
        }

    }

// WRITE ARRAY COMPLITED _______________________________________________________________________________________________________________________

    void drawDiagrammSectorLineNewAll() {

        // Turns the shared arrays into 21 line data sets, keeps only the ticked ones, and
        // configures and animates the chart. It runs on the UI thread and needs sxData and every
        // syData array to hold at least rows values, as the builders guarantee.
        LineChart mChart = findViewById(R.id.linechart);
        // The header count is rows, the number of history rows in the built range.
        setPlayerNameAndNumGames(rows);

        ArrayList<String> label = new ArrayList<>();
        ArrayList<Entry> data = new ArrayList<>();
        ArrayList<Entry> data2 = new ArrayList<>();
        ArrayList<Entry> data3 = new ArrayList<>();
        ArrayList<Entry> data4 = new ArrayList<>();
        ArrayList<Entry> data5 = new ArrayList<>();
        ArrayList<Entry> data6 = new ArrayList<>();
        ArrayList<Entry> data7 = new ArrayList<>();
        ArrayList<Entry> data8 = new ArrayList<>();
        ArrayList<Entry> data9 = new ArrayList<>();
        ArrayList<Entry> data10 = new ArrayList<>();
        ArrayList<Entry> data11 = new ArrayList<>();
        ArrayList<Entry> data12 = new ArrayList<>();
        ArrayList<Entry> data13 = new ArrayList<>();
        ArrayList<Entry> data14 = new ArrayList<>();
        ArrayList<Entry> data15 = new ArrayList<>();
        ArrayList<Entry> data16 = new ArrayList<>();
        ArrayList<Entry> data17 = new ArrayList<>();
        ArrayList<Entry> data18 = new ArrayList<>();
        ArrayList<Entry> data19 = new ArrayList<>();
        ArrayList<Entry> data20 = new ArrayList<>();
        ArrayList<Entry> data25 = new ArrayList<>();

        // Uses the field i as its loop variable and adds one Entry per game per sector, with x
        // being the game index.
        for (i = 0; i < rows; i++) {

            label.add(new String(String.valueOf(sxData[i])));

            data.add(new Entry((float) sxData[i], (float) syData[i]));
            data2.add(new Entry((float) sxData[i], (float) syData2[i]));
            data3.add(new Entry((float) sxData[i], (float) syData3[i]));
            data4.add(new Entry((float) sxData[i], (float) syData4[i]));
            data5.add(new Entry((float) sxData[i], (float) syData5[i]));
            data6.add(new Entry((float) sxData[i], (float) syData6[i]));
            data7.add(new Entry((float) sxData[i], (float) syData7[i]));
            data8.add(new Entry((float) sxData[i], (float) syData8[i]));
            data9.add(new Entry((float) sxData[i], (float) syData9[i]));
            data10.add(new Entry((float) sxData[i], (float) syData10[i]));
            data11.add(new Entry((float) sxData[i], (float) syData11[i]));
            data12.add(new Entry((float) sxData[i], (float) syData12[i]));
            data13.add(new Entry((float) sxData[i], (float) syData13[i]));
            data14.add(new Entry((float) sxData[i], (float) syData14[i]));
            data15.add(new Entry((float) sxData[i], (float) syData15[i]));
            data16.add(new Entry((float) sxData[i], (float) syData16[i]));
            data17.add(new Entry((float) sxData[i], (float) syData17[i]));
            data18.add(new Entry((float) sxData[i], (float) syData18[i]));
            data19.add(new Entry((float) sxData[i], (float) syData19[i]));
            data20.add(new Entry((float) sxData[i], (float) syData20[i]));
            data25.add(new Entry((float) sxData[i], (float) syData25[i]));
        }

        String[] xAxisLabels = new String[label.size()];

        for (int i = 0; i < label.size(); i++) {
            xAxisLabels[i] = label.get(i).toString();
        }

        List<ILineDataSet> lineDataSets = new ArrayList<>();

        // Labels 1 to 20 name the sectors; the 21st set, from syData25, is labelled Bull.
        LineDataSet lineDataSet      = new LineDataSet(data, "1");
        LineDataSet lineDataSet2     = new LineDataSet(data2, "2");
        LineDataSet lineDataSet3     = new LineDataSet(data3, "3");
        LineDataSet lineDataSet4     = new LineDataSet(data4, "4");
        LineDataSet lineDataSet5     = new LineDataSet(data5, "5");
        LineDataSet lineDataSet6     = new LineDataSet(data6, "6");
        LineDataSet lineDataSet7     = new LineDataSet(data7, "7");
        LineDataSet lineDataSet8     = new LineDataSet(data8, "8");
        LineDataSet lineDataSet9     = new LineDataSet(data9, "9");
        LineDataSet lineDataSet10    = new LineDataSet(data10, "10");
        LineDataSet lineDataSet11    = new LineDataSet(data11, "11");
        LineDataSet lineDataSet12    = new LineDataSet(data12, "12");
        LineDataSet lineDataSet13    = new LineDataSet(data13, "13");
        LineDataSet lineDataSet14    = new LineDataSet(data14, "14");
        LineDataSet lineDataSet15    = new LineDataSet(data15, "15");
        LineDataSet lineDataSet16    = new LineDataSet(data16, "16");
        LineDataSet lineDataSet17    = new LineDataSet(data17, "17");
        LineDataSet lineDataSet18    = new LineDataSet(data18, "18");
        LineDataSet lineDataSet19    = new LineDataSet(data19, "19");
        LineDataSet lineDataSet20    = new LineDataSet(data20, "20");
        LineDataSet lineDataSet25    = new LineDataSet(data25, "Bull");

        // Every set gets the same style: line width 3, circle radius 4 with a hole in the
        // background color, and its own sector color for line, circle and value text.
        lineDataSet.setLineWidth(3f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleColorHole(mColorBackGr);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(mColorDatasetGR);
        lineDataSet.setColor(mColorDatasetGR);
        lineDataSet.setValueTextColor(mColorDatasetGR);
        lineDataSet.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet2.setLineWidth(3f);
        lineDataSet2.setCircleRadius(4f);
        lineDataSet2.setDrawCircleHole(true);
        lineDataSet2.setCircleColorHole(mColorBackGr);
        lineDataSet2.setDrawCircles(true);
        lineDataSet2.setCircleColor(mColorDatasetGR2);
        lineDataSet2.setColor(mColorDatasetGR2);
        lineDataSet2.setValueTextColor(mColorDatasetGR2);
        lineDataSet2.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet3.setLineWidth(3f);
        lineDataSet3.setCircleRadius(4f);
        lineDataSet3.setDrawCircleHole(true);
        lineDataSet3.setCircleColorHole(mColorBackGr);
        lineDataSet3.setDrawCircles(true);
        lineDataSet3.setCircleColor(mColorDatasetGR3);
        lineDataSet3.setColor(mColorDatasetGR3);
        lineDataSet3.setValueTextColor(mColorDatasetGR3);
        lineDataSet3.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet4.setLineWidth(3f);
        lineDataSet4.setCircleRadius(4f);
        lineDataSet4.setDrawCircleHole(true);
        lineDataSet4.setCircleColorHole(mColorBackGr);
        lineDataSet4.setDrawCircles(true);
        lineDataSet4.setCircleColor(mColorDatasetGR4);
        lineDataSet4.setColor(mColorDatasetGR4);
        lineDataSet4.setValueTextColor(mColorDatasetGR4);
        lineDataSet4.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet5.setLineWidth(3f);
        lineDataSet5.setCircleRadius(4f);
        lineDataSet5.setDrawCircleHole(true);
        lineDataSet5.setCircleColorHole(mColorBackGr);
        lineDataSet5.setDrawCircles(true);
        lineDataSet5.setCircleColor(mColorDatasetGR5);
        lineDataSet5.setColor(mColorDatasetGR5);
        lineDataSet5.setValueTextColor(mColorDatasetGR5);
        lineDataSet5.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));


        lineDataSet6.setLineWidth(3f);
        lineDataSet6.setCircleRadius(4f);
        lineDataSet6.setDrawCircleHole(true);
        lineDataSet6.setCircleColorHole(mColorBackGr);
        lineDataSet6.setDrawCircles(true);
        lineDataSet6.setCircleColor(mColorDatasetGR6);
        lineDataSet6.setColor(mColorDatasetGR6);
        lineDataSet6.setValueTextColor(mColorDatasetGR6);
        lineDataSet6.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet7.setLineWidth(3f);
        lineDataSet7.setCircleRadius(4f);
        lineDataSet7.setDrawCircleHole(true);
        lineDataSet7.setCircleColorHole(mColorBackGr);
        lineDataSet7.setDrawCircles(true);
        lineDataSet7.setCircleColor(mColorDatasetGR7);
        lineDataSet7.setColor(mColorDatasetGR7);
        lineDataSet7.setValueTextColor(mColorDatasetGR7);
        lineDataSet7.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet8.setLineWidth(3f);
        lineDataSet8.setCircleRadius(4f);
        lineDataSet8.setDrawCircleHole(true);
        lineDataSet8.setCircleColorHole(mColorBackGr);
        lineDataSet8.setDrawCircles(true);
        lineDataSet8.setCircleColor(mColorDatasetGR8);
        lineDataSet8.setColor(mColorDatasetGR8);
        lineDataSet8.setValueTextColor(mColorDatasetGR8);
        lineDataSet8.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet9.setLineWidth(3f);
        lineDataSet9.setCircleRadius(4f);
        lineDataSet9.setDrawCircleHole(true);
        lineDataSet9.setCircleColorHole(mColorBackGr);
        lineDataSet9.setDrawCircles(true);
        lineDataSet9.setCircleColor(mColorDatasetGR9);
        lineDataSet9.setColor(mColorDatasetGR9);
        lineDataSet9.setValueTextColor(mColorDatasetGR9);
        lineDataSet9.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet10.setLineWidth(3f);
        lineDataSet10.setCircleRadius(4f);
        lineDataSet10.setDrawCircleHole(true);
        lineDataSet10.setCircleColorHole(mColorBackGr);
        lineDataSet10.setDrawCircles(true);
        lineDataSet10.setCircleColor(mColorDatasetGR10);
        lineDataSet10.setColor(mColorDatasetGR10);
        lineDataSet10.setValueTextColor(mColorDatasetGR10);
        lineDataSet10.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));


        lineDataSet11.setLineWidth(3f);
        lineDataSet11.setCircleRadius(4f);
        lineDataSet11.setDrawCircleHole(true);
        lineDataSet11.setCircleColorHole(mColorBackGr);
        lineDataSet11.setDrawCircles(true);
        lineDataSet11.setCircleColor(mColorDatasetGR11);
        lineDataSet11.setColor(mColorDatasetGR11);
        lineDataSet11.setValueTextColor(mColorDatasetGR11);
        lineDataSet11.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet12.setLineWidth(3f);
        lineDataSet12.setCircleRadius(4f);
        lineDataSet12.setDrawCircleHole(true);
        lineDataSet12.setCircleColorHole(mColorBackGr);
        lineDataSet12.setDrawCircles(true);
        lineDataSet12.setCircleColor(mColorDatasetGR12);
        lineDataSet12.setColor(mColorDatasetGR12);
        lineDataSet12.setValueTextColor(mColorDatasetGR12);
        lineDataSet12.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet13.setLineWidth(3f);
        lineDataSet13.setCircleRadius(4f);
        lineDataSet13.setDrawCircleHole(true);
        lineDataSet13.setCircleColorHole(mColorBackGr);
        lineDataSet13.setDrawCircles(true);
        lineDataSet13.setCircleColor(mColorDatasetGR13);
        lineDataSet13.setColor(mColorDatasetGR13);
        lineDataSet13.setValueTextColor(mColorDatasetGR13);
        lineDataSet13.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet14.setLineWidth(3f);
        lineDataSet14.setCircleRadius(4f);
        lineDataSet14.setDrawCircleHole(true);
        lineDataSet14.setCircleColorHole(mColorBackGr);
        lineDataSet14.setDrawCircles(true);
        lineDataSet14.setCircleColor(mColorDatasetGR14);
        lineDataSet14.setColor(mColorDatasetGR14);
        lineDataSet14.setValueTextColor(mColorDatasetGR14);
        lineDataSet14.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet15.setLineWidth(3f);
        lineDataSet15.setCircleRadius(4f);
        lineDataSet15.setDrawCircleHole(true);
        lineDataSet15.setCircleColorHole(mColorBackGr);
        lineDataSet15.setDrawCircles(true);
        lineDataSet15.setCircleColor(mColorDatasetGR15);
        lineDataSet15.setColor(mColorDatasetGR15);
        lineDataSet15.setValueTextColor(mColorDatasetGR15);
        lineDataSet15.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet16.setLineWidth(3f);
        lineDataSet16.setCircleRadius(4f);
        lineDataSet16.setDrawCircleHole(true);
        lineDataSet16.setCircleColorHole(mColorBackGr);
        lineDataSet16.setDrawCircles(true);
        lineDataSet16.setCircleColor(mColorDatasetGR16);
        lineDataSet16.setColor(mColorDatasetGR16);
        lineDataSet16.setValueTextColor(mColorDatasetGR16);
        lineDataSet16.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet17.setLineWidth(3f);
        lineDataSet17.setCircleRadius(4f);
        lineDataSet17.setDrawCircleHole(true);
        lineDataSet17.setCircleColorHole(mColorBackGr);
        lineDataSet17.setDrawCircles(true);
        lineDataSet17.setCircleColor(mColorDatasetGR17);
        lineDataSet17.setColor(mColorDatasetGR17);
        lineDataSet17.setValueTextColor(mColorDatasetGR17);
        lineDataSet17.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));


        lineDataSet18.setLineWidth(3f);
        lineDataSet18.setCircleRadius(4f);
        lineDataSet18.setDrawCircleHole(true);
        lineDataSet18.setCircleColorHole(mColorBackGr);
        lineDataSet18.setDrawCircles(true);
        lineDataSet18.setCircleColor(mColorDatasetGR18);
        lineDataSet18.setColor(mColorDatasetGR18);
        lineDataSet18.setValueTextColor(mColorDatasetGR18);
        lineDataSet18.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet19.setLineWidth(3f);
        lineDataSet19.setCircleRadius(4f);
        lineDataSet19.setDrawCircleHole(true);
        lineDataSet19.setCircleColorHole(mColorBackGr);
        lineDataSet19.setDrawCircles(true);
        lineDataSet19.setCircleColor(mColorDatasetGR19);
        lineDataSet19.setColor(mColorDatasetGR19);
        lineDataSet19.setValueTextColor(mColorDatasetGR19);
        lineDataSet19.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet20.setLineWidth(3f);
        lineDataSet20.setCircleRadius(4f);
        lineDataSet20.setDrawCircleHole(true);
        lineDataSet20.setCircleColorHole(mColorBackGr);
        lineDataSet20.setDrawCircles(true);
        lineDataSet20.setCircleColor(mColorDatasetGR20);
        lineDataSet20.setColor(mColorDatasetGR20);
        lineDataSet20.setValueTextColor(mColorDatasetGR20);
        lineDataSet20.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        lineDataSet25.setLineWidth(3f);
        lineDataSet25.setCircleRadius(4f);
        lineDataSet25.setDrawCircleHole(true);
        lineDataSet25.setCircleColorHole(mColorBackGr);
        lineDataSet25.setDrawCircles(true);
        lineDataSet25.setCircleColor(mColorDatasetGR25);
        lineDataSet25.setColor(mColorDatasetGR25);
        lineDataSet25.setValueTextColor(mColorDatasetGR25);
        lineDataSet25.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        // Unticked sectors are left out of LineData entirely rather than hidden, so the legend
        // lists only ticked sectors; with none ticked, the chart gets an empty LineData.
        if (checkBoxS1_int == 1) lineDataSets.add(lineDataSet);
        if (checkBoxS2_int == 1) lineDataSets.add(lineDataSet2);
        if (checkBoxS3_int == 1) lineDataSets.add(lineDataSet3);
        if (checkBoxS4_int == 1) lineDataSets.add(lineDataSet4);
        if (checkBoxS5_int == 1) lineDataSets.add(lineDataSet5);
        if (checkBoxS6_int == 1) lineDataSets.add(lineDataSet6);
        if (checkBoxS7_int == 1) lineDataSets.add(lineDataSet7);
        if (checkBoxS8_int == 1) lineDataSets.add(lineDataSet8);
        if (checkBoxS9_int == 1) lineDataSets.add(lineDataSet9);
        if (checkBoxS10_int == 1) lineDataSets.add(lineDataSet10);
        if (checkBoxS11_int == 1) lineDataSets.add(lineDataSet11);
        if (checkBoxS12_int == 1) lineDataSets.add(lineDataSet12);
        if (checkBoxS13_int == 1) lineDataSets.add(lineDataSet13);
        if (checkBoxS14_int == 1) lineDataSets.add(lineDataSet14);
        if (checkBoxS15_int == 1) lineDataSets.add(lineDataSet15);
        if (checkBoxS16_int == 1) lineDataSets.add(lineDataSet16);
        if (checkBoxS17_int == 1) lineDataSets.add(lineDataSet17);
        if (checkBoxS18_int == 1) lineDataSets.add(lineDataSet18);
        if (checkBoxS19_int == 1) lineDataSets.add(lineDataSet19);
        if (checkBoxS20_int == 1) lineDataSets.add(lineDataSet20);
        if (checkBoxS25_int == 1) lineDataSets.add(lineDataSet25);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The x axis is hidden. x is only a game index, and a tapped point shows its DataHist
        // label and time instead.
        xAxis.setEnabled(false);

        YAxis yAxisLeft = mChart.getAxisLeft();
        // Percentages start at 0 on the left axis; the top follows the data.
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawAxisLine(true);

        YAxis yAxisRight = mChart.getAxisRight();
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawAxisLine(false);

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);

        // With pinch zoom off, the x and y axes are scaled separately.
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(true);
        mChart.getDescription().setEnabled(true);
        mChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        // Today shows only the start date; other periods show "start - end".
        if (pressedPeriod.equals("Today")) {
            mChart.getDescription().setText(String.valueOf(dateMinHistFormatted + "; " + getResources().getString(R.string.extended_stat_br_sectorsPerc)));
        } else {
            mChart.getDescription().setText(
                    String.valueOf(dateMinHistFormatted + " - " + dateMaxHistFormatted + "; " + getResources().getString(R.string.extended_stat_br_sectorsPerc)));
        }

        mChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        mChart.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        idForSaveView.setBackgroundColor(mColorBackGr);

        // The chart and the capture layout take the theme background, which is the color that
        // appears in shared images.
        mChart.setBackgroundColor(mColorBackGr);
        xAxis.setTextColor(mColorPrimaryText);
        yAxisRight.setTextColor(mColorPrimaryText);
        yAxisLeft.setTextColor(mColorPrimaryText);
        yAxisLeft.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        yAxisRight.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        mChart.getLegend().setTextColor(mColorPrimaryText);
        // Borders, enabled above, are drawn in mColorAccentDart.
        mChart.setBorderColor(mColorAccentDart);
        mChart.getDescription().setTextColor(mColorPrimaryText);

        // Replaces any previous data; animateX then replays the lines over 500 ms.
        mChart.setData(new LineData(lineDataSets));
        mChart.animateX(500);

        // The tap listener is set again on every draw and reads the label arrays of the latest
        // build.
        addDragListenerMarkerMaker(mChart);
        mChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        mChart.invalidate();

    }

    // On tap, shows a toast with the DataHist label and the hour and minute of the game at that x.
    private void addDragListenerMarkerMaker(final LineChart mChart) {
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // x is rounded to the nearest whole game index, which equals the array index
                // because sxData[s] = s.
                int coorectXHist = Math.round(h.getX());
                String dateHistStr = dateHistLegs[coorectXHist];
                String dateWithClock = fullDateHistLegs[coorectXHist];
                // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" string are HH:mm; a Data value
                // shorter than 16 characters would throw StringIndexOutOfBoundsException.
                String dateWithClock2 = dateWithClock.substring(11, 16);
                Toast.makeText(getApplicationContext(), dateHistStr + ". " + dateWithClock2, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    // Saves the box states before leaving; the action-bar home button also arrives here.
    @Override
    public void onBackPressed() {
        save_CheckBox_State();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the share action shown in the action bar.
        getMenuInflater().inflate(R.menu.menu_share_icon, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        switch (id) {

            // Share captures the chart area as a PNG and offers it to other apps.
            case R.id.action_share:

                shareImageNew();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void shareImageNew() {
        Handler handler = new Handler();
        // The capture waits 600 ms, longer than the 500 ms x animation started by each draw.
        handler.postDelayed(new Runnable() {
                                public void run() {

                                    // Captures idForSaveView at its current size, so it must be
                                    // laid out with non-zero width and height.
                                    Bitmap b = getBitmapFromView(idForSaveView);

                                    Uri uri = getmageToShare(b);
                                    if (uri == null) return;

                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    share.setType("image/png");
                                    // The system chooser lets the user pick the receiving app; its
                                    // title is the fixed text Share Via.
                                    startActivity(Intent.createChooser(share, "Share Via"));

                                }
                            }
                , 600);
    }

    private Uri getmageToShare(Bitmap bitmap) {

        // An images folder is created under the internal cache, while the file itself is written
        // to the external cache directory below.
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();

            // The file name joins gameForPng, currentDate and the stat string with underscores.
            // currentDate holds the last Data value read by the counting methods, or the initial
            // formatted date if they never ran.
            File file = new File(getExternalCacheDir(),
                    gameForPng + "_" + currentDate.replace("/", "-") + "_" + getResources().getString(R.string.stat) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // Builds a content URI through the app's FileProvider authority. getUriForFile throws
            // IllegalArgumentException when the file's directory is not configured for that
            // provider, and the catch then shows the message.
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            // Any failure shows its message in a long toast and leaves uri null.
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    // Draws the view into a bitmap of the given width and height, so anything beyond that size is
    // cut off.
    private Bitmap getBitmapFromView(View view, int cropHeight, int screenWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(screenWidth, cropHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        return returnedBitmap;
    }

    private Bitmap getBitmapFromView(View view) {
        // The bitmap matches the view's current size; createBitmap throws IllegalArgumentException
        // when the view has not been laid out and reports 0.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return bmp;
    }

//____________________________________________________________________________________

    void buttonsOn() {
        // Lights the button matching pressedPeriod: Month is the custom range on btn1, Week is
        // btn2, Today btn3, Month1 btn14, Month6 btn15 and All btn6.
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
            btn14On();
        }
        if (pressedPeriod.equals("Month6")) {
            btn15On();
        }
        if (pressedPeriod.equals("All")) {
            btn6On();
        }
    }

    void buttonsOff() {
        // Alias for btnsOff.
        btnsOff();
    }

    // Reads the selected game and player from the first myGame row. It then picks table, GameType,
    // the share file prefix and the title for 27 or BR, and loads the stored date bounds.
    void readGame() {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        Cursor cursor;

        // Only the first row of myGame is read; with no row, game keeps its null initial value.
        cursor = database.query("myGame", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            game = cursor.getString(cursor.getColumnIndex("Game"));
            // Game2 holds the player name, replacing the default pl1.
            plName = cursor.getString(cursor.getColumnIndex("Game2"));
        }
        cursor.close();


        database.close();

        // Both games use Training_table and differ only in GameType, resource names and title.
        if (game.equals("27StatGraphLine")) {
            table = "Training_table";
            GameType = "27";
            gameForPng = getResources().getString(R.string.app_name_27);
            bitmapString = getResources().getString(R.string.app_name_27) + ". " + getResources().getString(R.string.extended_stat_sectors_in);
        }

        if (game.equals("BRStatGraphLine")) {
            table = "Training_table";
            GameType = "BR";
            gameForPng = getResources().getString(R.string.app_name_br);
            bitmapString = getResources().getString(R.string.app_name_br_short) + ". " + getResources().getString(R.string.extended_stat_sectors_in);
        }



        // The title uses bitmapString, which keeps its initial value if game matches neither name.
        setTitle(bitmapString);
        gameType = GameType;
        // readDate needs the table, GameType and plName set above.
        readDate();

    }

    // Finds the player's first and last history Data for GameType, stores them in
    // dateMinHistFromBase and dateMaxHistFromBase, and sets tableIsEmpty from whether any exist.
    void readDate() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        String selection = "GameType = ? AND (Pl1Name = ? OR Pl2Name = ?) AND Stat = ? AND Hist = ?";
        String[] selectionArgs = new String[]{GameType, plName, plName, "-", "1"};

        Cursor cursor = null;
        try {
            // No ORDER BY is given, so first and last follow the order in which SQLite returns the
            // rows.
            cursor = database.query(table, null, selection, selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                tableIsEmpty = false;
                dateMinHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));
                cursor.moveToLast();
                dateMaxHistFromBase = cursor.getString(cursor.getColumnIndex("Data"));

            } else {
                tableIsEmpty = true;
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        database.close();
    }


    // Returns true when the player appears as Pl1Name or Pl2Name in at least one history row of
    // the game type; the two counts are summed.
    private boolean validatePlName() {
        // LIKE compares ASCII letters case-insensitively and treats % and _ in plName as
        // wildcards. The table name goes into the SQL text, while GameType and the name are passed
        // as arguments.
        String selection = "SELECT COUNT(Pl1Name) From '" + table + "' WHERE GameType LIKE ? AND Hist LIKE '1'AND Pl1Name LIKE ? ";
        String selection1 = "SELECT COUNT(Pl2Name) From '" + table + "' WHERE GameType LIKE ? AND Hist LIKE '1'AND Pl2Name LIKE ? ";
        String[] selectionArgs = new String[]{GameType, plName};
        // These three games drop the GameType filter, so the name is searched across all game
        // types in the table.
        if (game.equals("DSectorFavDouble") | game.equals("SSectorFavSector") | game.equals("CTFavSectors")) {
            selection = "SELECT COUNT(Pl1Name) From '" + table + "' WHERE " + " Hist LIKE '1'AND Pl1Name LIKE ? ";
            selection1 = "SELECT COUNT(Pl2Name) From '" + table + "' WHERE " + " Hist LIKE '1'AND Pl2Name LIKE ? ";
            selectionArgs = new String[]{plName};
        }

        int mCount = 0;
        int mCount2 = 0;
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selection, selectionArgs);
            cursor.moveToFirst();
            // COUNT always returns exactly one row, so moveToFirst and getInt(0) read the count
            // directly, which is 0 when nothing matches.
            mCount = cursor.getInt(0);
            cursor.close();

            cursor = database.rawQuery(selection1, selectionArgs);
            cursor.moveToFirst();
            mCount2 = cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        database.close();
        mCount = mCount + mCount2;

        return (mCount != 0);

    }

    // Runs buildView off the UI thread and then draws, with the progress dialog covering the
    // build. rows, the arrays and the labels are written in the background and read in
    // onPostExecute, which AsyncTask runs on the UI thread after doInBackground returns.
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the build starts.
            progressDialog.show(getSupportFragmentManager(), "tag");
            ++pendingBuilds;
        }
        @Override
        protected Void doInBackground(Void... params) {
            // The build writes shared fields only and touches no views.
            buildView();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            --pendingBuilds;
            // Drawing happens only for the two supported games and only when no later build is
            // queued; otherwise only the dialog is closed.
            if (pendingBuilds == 0 && (game.equals("BRStatGraphLine") | game.equals("27StatGraphLine"))) {
                drawDiagrammSectorLineNewAll();
            }
            // Cancelled after drawing, so the dialog stays up while the chart data is set.
            progressDialog.cancel();
        }
    }

}
