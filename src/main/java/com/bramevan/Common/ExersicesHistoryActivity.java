/*
 * Shows one player's history for a single training game. readGame reads the selected game and
 * player name from the myGame table and maps the game to a table name, a GameType filter, a title
 * and a share-file label. The activity then writes the best result to best_pl, builds a table of
 * legs grouped by date, and paints a score-over-time graph onto a bitmap. Most queries filter on
 * GameType, Stat "-" and Hist "1", and the steps hand results to each other through shared fields
 * such as game, table, GameType, rows, Numb, Data and the Pl2 row values, so the order in onCreate
 * matters. The share menu item renders the scroll view to a PNG and offers it through ACTION_SEND,
 * and clearTable deletes the game's single-player rows and restarts the activity.
 */
package com.bramevan.Common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Most fields keep whatever the previous method left in them, so calling a build method a second
 * time starts from those values, not from the initializers.
 */
public class ExersicesHistoryActivity extends AppCompatActivity {

    public static final String APP_PREFERENCES = "mysettings";
    private static final String TAG = "myLogs";
    /**
     * readGame replaces this with the Game2 column of myGame. Leg rows are selected where this
     * name is Pl1Name or Pl2Name, and it decides which player's columns a row contributes.
     */
    String plName = "pl1";
    TableLayout containerLayout;
    MyDBHelper myDBHelper;
    /**
     * Holds the DataHist of the row before the current cursor position, or "NoData" for the first
     * row. Comparing it with Data is how a new date group is detected.
     */
    String dataPrevious = "nodata";
    TypedValue typedValue = new TypedValue();
    Drawable mSelector_x01;
    View mSelector_x01V;

    private String GameType;
    String game, table, tableBR, gameForPng;
    /**
     * The table builders overwrite Pl2Name, Pl2Dart and Pl2Scores for each row. In
     * createTableLayout they take the side whose name matched plName, and in the DDV builder they
     * always take player 1.
     */
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    String Pl1Scores = "Player1Scores";
    String Pl2Scores = "Player2Scores";
    /**
     * This field is never reassigned in this class; writeArray passes it as the Player3Res
     * argument of the DDV count query.
     */
    String Player2Scores = "Player2Scores";
    ImageView imageView;
    /**
     * True when the default locale's language code is "ru"; only then are rank suffixes from
     * checkRank appended to leg rows.
     */
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    int mColorFilter, mColorPrimary, mColorPrimary2, mColorPrimaryLight, mColorPrimaryDark,
            mColorPrimaryText, mColorSecondaryText, mColorAccentDart,
            mColorAccent, mColorAccent2;
    View mDiallog_d0_x01;
    /**
     * checkRank sets this for the current row; an empty string means the game has no rank.
     */
    private String rank2 = "Rank2";
    private String rank1 = "Rank1";
    /**
     * Accuracy of the current DDV row, read from Player2Res.
     */
    double percent = 0;
    /**
     * DDV index and accuracy of the best DDV record found by ReadRecordDDV.
     */
    double ddvBest = 0d, accuracyBest = 0d;

    String date, deltable;
    private Context context;
    /**
     * The current row's numberGame, shown as the leg number.
     */
    int NumGame = 0;
    /**
     * Graph coordinates are in bitmap pixels. xStep and yStep are the pixels per leg and per value
     * unit from writeArray; xData and yData, with their End pair, are the circle or segment
     * currently being drawn.
     */
    double xStep, yStep, xData, yData, xDataEnd, yDataEnd;
    /**
     * k is the running row count of the counting queries, and startIndex is the first leg drawn
     * when more than 20 exist.
     */
    int k = 0, i = 0, startIndex = 0;
    /**
     * rows is the leg count from the latest counting query and Numb is the number of date groups.
     * flag counts the date headers emitted so far and flagZ holds the id of the row whose header
     * was last emitted; together they map a table position to a cursor position.
     */
    int Numb = 0, rows = 0, rowsBest = 0, flag = 0, flagZ = 0, id = 0;
    /**
     * These are sentinels that any real value replaces through getMax and getMin; they stay as
     * they are when no value is read.
     */
    double yMax = -100000;
    double yMin = 100000;
    double indexDDV = 0d, xDDV = 0d, yDDV = 0d;
    /**
     * These set the drawing area in bitmap pixels. writeArray sets yLength to 190 when every value
     * is equal.
     */
    double xLength = 500;
    double yLength = 380;
    /**
     * sxData[i] is simply i, the leg's cursor index. syData[i] is that leg's score, or its DDV
     * value for DDV.
     */
    double[] sxData, syData;
    /**
     * These are pixel nudges: xOffset and yOffset keep points at the edges inside the bitmap, and
     * the text offsets move labels away from their points.
     */
    double xOffset = 4, yOffset = 4, xtextOffset = 15, ytextOffset = 20;
    int PointsBest = 0, PointsBest2 = 0, PointsBest3 = 0, PointsBest4 = 0, PointsBest5 = 0, PointsBest6 = 0;
    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences mSettings;
    View mDiallog_d3_x01, mDiallog_d2_x01;
    View mDialog_choose_theme;
    LinearLayout idForSaveView;
    ScrollView sv;

    /**
     * Best result per player slot 1 to 6 from ReadRecord: score, points, date and name. The
     * strings are placeholders until a row beats a score of zero.
     */
    int ScoresBest = 0, ScoresBest2 = 0, ScoresBest3 = 0, ScoresBest4 = 0, ScoresBest5 = 0, ScoresBest6 = 0;
    String Data = "Data", Data2 = "Data2", Data3 = "Data3", Data4 = "Data4", Data5 = "Data5", Data6 = "Data6";
    String PlName = "PlName", P2Name = "P2Name", P3Name = "P3Name", P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name";
    /**
     * Formatted once at construction with the default locale's date style. It is used only in the
     * share file name, after slashes become dashes.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    /**
     * ReadRecord, ReadRecordDDV and writeArray share these two fields, and each assigns both
     * before every query it runs.
     */
    String[] whereArgs;
    String whereClause;
    /**
     * This is null at construction because GameType is still null then. readGame copies GameType
     * into it at its end, and ReadRecord, ReadRecordDDV and clearTable filter on that copy.
     */
    String gameType = GameType;
    /**
     * Every MyDBHelper here is created with this version.
     */
    int dbVer = MyDBHelper.dbVer;
    TextView bestBR, bestPL, best_pl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s20_hist_activity);
        // Keeps the display on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        containerLayout = (TableLayout) findViewById(R.id.tableLayoutList);
        imageView = (ImageView) findViewById(R.id.s20_hist_image);
        bestBR = (TextView) findViewById(R.id.best_br);
        best_pl = (TextView) findViewById(R.id.best_pl);

        idForSaveView = (LinearLayout) findViewById(R.id.idForSaveView);
        sv = (ScrollView) findViewById(R.id.scrollV);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // readGame must run first: every later step reads game, table and GameType from it, and
        // game is dereferenced right below.
        readGame();

        // DDV results are ranked by points and also show accuracy and DDV index. Every other game,
        // D-sector ones included, goes through ReadRecord.
        if (game.equals("DDV")) {
            ReadRecordDDV();
        } else if (CommonCostants.validateDSectorGame(game)) {
            ReadRecord();
        } else {
            ReadRecord();
        }
        // This sets rows and Numb and fills containerLayout. writeArray then recounts rows with
        // its own query and reuses myDBHelper.
        buildTableDynamicly();

        writeArray();
        // setColors must come before drawGraph, which paints with mColorAccent2.
        setColors();
        drawGraph();
    }

    /**
     * Resolves colour resources into fields and inflates four dialog layouts without a parent.
     */
    void setColors() {
        mColorPrimary = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary);
        mColorPrimary2 = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryText);
        mColorPrimaryText = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryText);
        mColorSecondaryText = ContextCompat.getColor(getApplicationContext(), R.color.colorSecondaryText);
        mColorAccentDart = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary);
        mColorAccent = getResources().getColor(R.color.GRcolorStatFragment2);
        mColorAccent2 = getResources().getColor(R.color.GRcolorStatFragment1);
        mColorPrimaryLight = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryLight);
        mColorPrimaryDark = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark);
        mColorFilter = ContextCompat.getColor(getApplicationContext(), R.color.black);
        mDiallog_d3_x01 = getLayoutInflater().inflate(R.layout.dialog_d3_x01, null);
        mDiallog_d2_x01 = getLayoutInflater().inflate(R.layout.dialog_d2_x01, null);
        mDiallog_d0_x01 = getLayoutInflater().inflate(R.layout.dialog_d0_x01, null);
        mDialog_choose_theme = getLayoutInflater().inflate(R.layout.dialog_choose_theme, null);
    }


    /**
     * Counts the player's history rows and their date groups, then replaces the container's
     * contents with one scroll view holding the generated table.
     */
    public void buildTableDynamicly() {
        // Opens a fresh helper; the table builders and writeArray keep using this myDBHelper.
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        String[] columnName = new String[]{"ROW1"};
        String[] rowName = new String[]{"COLUMN1", "COLUMN2"};
        k = 0;

        // Hist is matched against the string "1" and Stat against "-". plName may sit on either
        // side of a two-player row.
        String whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)";
        String startLeg = "1";
        String[] whereArgs = {GameType, "-", startLeg, plName, plName};

        Cursor cursor = null;
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Only rows with a positive numberGame count toward k.
                    if (cursor.getInt(cursor.getColumnIndex("numberGame")) > 0) {
                        k++;
                    }
                } while (cursor.moveToNext());
                // rows changes only when the query returns something; on an empty result it keeps
                // its previous value, which is 0 on the first build.
                rows = k;
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Numb counts date groups: each row whose DataHist differs from the row before it starts a
        // group, and the first row compares against "NoData". With dates A, A, B, Numb becomes 2,
        // so the table gets 3 leg rows plus 2 headers.
        Numb = 0;
        for (int d = 0; d < rows; d++) {
            try {
                // The same query runs again for each position, so positions follow the order the
                // builders will read.
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToPosition(d)) {
                    Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                    if (cursor.moveToPrevious()) {
                        dataPrevious = cursor.getString(cursor.getColumnIndex("DataHist"));
                    } else {
                        dataPrevious = "NoData";
                    }
                }
                if (!(dataPrevious.equals(Data))) {
                    Numb++;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        db.close();

        // Clearing first makes a repeated call replace the table instead of appending to it.
        containerLayout.removeAllViews();

        ScrollView scrollView = new ScrollView(getApplicationContext());

        if (game.equals("DDV")) {
            // Both builders loop over rows + Numb positions, which equals k + Numb whenever the
            // count query returned rows.
            scrollView.addView(createTableLayoutDDV(columnName, rowName, k + Numb, 2));
        } else {
            scrollView.addView(createTableLayout(columnName, rowName, k + Numb, 2));
        }
        containerLayout.addView(scrollView);
    }

    /**
     * Walks rows + Numb display positions. It emits a two-cell header with the date and player
     * name before each date group and a two-cell leg row for each record, then returns the filled
     * table.
     */
    private TableLayout createTableLayout(String[] columnName, String[] rowName, int rowCount, int colCount) {
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getApplicationContext());
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
        // A single params object is shared: cells get 1px vertical margins and equal weight, so
        // the two cells split each row's width.
        rowParams.setMargins(0, 1, 0, 1);
        rowParams.weight = 1;

        // flag and flagZ restart at 0 for each build; the header condition below shows how they
        // map positions to cursor rows.
        flag = 0;
        flagZ = 0;
        for (int p = 0; p < rows + Numb; p++) {
            // A database handle is opened for each position and closed at the bottom of the loop,
            // and both the header branch and the leg branch query through it.
            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            Cursor cursor = null;
            try {
                String whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)";
                String startLeg = "1";
                String[] whereArgs = {GameType, "-", startLeg, plName, plName};

                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                // p - flag removes the headers emitted so far. After a header, flag grows by one,
                // so the next position reads the same cursor row again and renders it as a leg.
                if (cursor.moveToPosition(p - flag)) {
                    int players = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    String name_1 = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    String name_2 = " ";
                    // Single-player rows leave name_2 as a space, so they can match only through
                    // Pl1Name.
                    if (players == 2) {
                        name_2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    }
                    id = cursor.getInt(cursor.getColumnIndex("id"));
                    // If plName is on neither side, the Pl2 fields keep the previous row's values.
                    if (name_1.equals(plName)) {
                        Pl2Scores = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                        Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    } else if (name_2.equals(plName)) {
                        Pl2Scores = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                        Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2Points"));
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                    }
                    NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                    Data = cursor.getString(cursor.getColumnIndex("DataHist"));

                    // The previous row's date, or "NoData" at position 0, decides whether a header
                    // comes before this record.
                    if (cursor.moveToPrevious()) {
                        dataPrevious = cursor.getString(cursor.getColumnIndex("DataHist"));
                    } else {
                        dataPrevious = "NoData";
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // A date header row is inserted whenever the date changes
            if (!Data.equals(dataPrevious) && (p == 0 | flagZ != id)) {
                TableRow row = new TableRow(getApplicationContext());
                for (int j = 0; j < 2; j++) {

                    TextView tv = new TextView(getApplicationContext());
                    tv.setGravity(Gravity.CENTER);
                    // This runs only in the first cell, so each header advances flag exactly once.
                    if (j == 0) {
                        flag++;
                        flagZ = id;
                    }

                    tv.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    int displayWidth = getResources().getDisplayMetrics().widthPixels;

                    if (j == 0) {
                        tv.setText(Data);
                        tv.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    // The right header cell names the player of the record just read, which is the
                    // first record of the new date group.
                    if (j == 1) {
                        tv.setText(String.valueOf(Pl2Name));
                        tv.setLayoutParams(tableParams);
                        tv.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    row.addView(tv, rowParams);
                }

                tableLayout.addView(row, tableParams);
            } else {

                // The leg branch reads the record at p - flag again. flag has not changed since
                // the read above, so this is the same row.
                try {
                    String whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)";
                    String startLeg = "1";
                    String[] whereArgs = {GameType, "-", startLeg, plName, plName};

                    cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                    if (cursor.moveToPosition(p - flag)) {
                        int players = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        String name_1 = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String name_2 = " ";
                        if (players == 2) {
                            name_2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        if (name_1.equals(plName)) {
                            Pl2Scores = cursor.getString(cursor.getColumnIndex("Player1Scores"));
                            Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        } else if (name_2.equals(plName)) {
                            Pl2Scores = cursor.getString(cursor.getColumnIndex("Player2Scores"));
                            Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2Points"));
                            Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }
                        NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                        Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                TableRow row = new TableRow(getApplicationContext());
                for (int j = 0; j < 2; j++) {

                    Resources res = getResources();
                    TextView tv = new TextView(getApplicationContext());
                    tv.setGravity(Gravity.CENTER);
                    int displayWidth = getResources().getDisplayMetrics().widthPixels;

                    if (j == 0) {
                        // The left cell shows the R.string.leg text, a space and numberGame.
                        tv.setText(res.getText(R.string.leg) + " " + NumGame);
                        tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    if (j == 1) {
                        // checkRank parses Pl2Scores as an int for Scores, BigRound and Sector20,
                        // so those games need an integer score string here.
                        checkRank();
                        // For scores 55 and points 30, a non-Scores game shows 55/30 followed by "
                        // - " and the rank text; Scores shows 55 and the rank.
                        if (isLang && !(rank2.equals(""))) {
                            if (game.equals("Scores")) {
                                tv.setText(String.valueOf(Pl2Scores + " - " + rank2));
                            } else {
                                tv.setText(String.valueOf(Pl2Scores + "/" + Pl2Dart + " - " + rank2));
                            }
                        } else {
                            if (game.equals("Scores")) {
                                tv.setText(String.valueOf(Pl2Scores));
                            } else if (CommonCostants.validateDSectorGame(GameType)) {
                                tv.setText(String.valueOf(Pl2Scores));
                            } else {
                                tv.setText(String.valueOf(Pl2Scores + "/" + Pl2Dart));
                            }
                        }
                        tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    row.addView(tv, rowParams);
                }
                tableLayout.addView(row, tableParams);
            }
            // The handle for this position is closed before the next position opens another.
            db.close();

        }
        return tableLayout;
    }


    /**
     * Resets rank2 and, for three games only, asks CommonCostants for the rank of the current
     * Pl2Scores. A score that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    void checkRank() {
        rank2 = "";
        if (game.equals("Scores")) {
            rank2 = CommonCostants.rankScores(Integer.parseInt(Pl2Scores));
        }
        if (game.equals("BigRound")) {
            rank2 = CommonCostants.rankBR(Integer.parseInt(Pl2Scores));
        }
        if (game.equals("Sector20")) {
            rank2 = CommonCostants.rankS20(Integer.parseInt(Pl2Scores));
        }
    }

    /**
     * Does the same header-and-leg walk as createTableLayout, but for DDV records. Each leg shows
     * DDV index, accuracy and points in a single cell.
     */
    private TableLayout createTableLayoutDDV(String[] columnName, String[] rowName, int rowCount, int colCount) {
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getApplicationContext());
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
        rowParams.setMargins(0, 1, 0, 1);
        rowParams.weight = 1;

        flag = 0;
        flagZ = 0;
        for (int p = 0; p < rows + Numb; p++) {
            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            Cursor cursor = null;
            try {
                // This query does not filter by plName. It takes single-player rows and two-player
                // rows whose Pl2Name is one of the two shadow-mode strings.
                String whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND (numPlayers = ? OR (numPlayers = ? AND (Pl2Name = ? OR Pl2Name = ?)))";
                String startLeg = "1";
                String numPlayer = "1";
                String numPlayer2 = "2";
                String playWithShadow = getResources().getString(R.string.play_with_shadow_mode_last);
                String bestLeg = getResources().getString(R.string.play_with_shadow_mode_best);
                String[] whereArgs = {GameType, "-", startLeg, numPlayer, numPlayer2, playWithShadow, bestLeg};

                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToPosition(p - flag)) {
                    id = cursor.getInt(cursor.getColumnIndex("id"));
                    // Player 1 is always the reported side here.
                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                    NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                    Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                    // For DDV rows, Player2Res supplies the accuracy and Player3Res the DDV index.
                    percent = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                    indexDDV = cursor.getDouble(cursor.getColumnIndex("Player3Res"));

                    if (cursor.moveToPrevious()) {
                        dataPrevious = cursor.getString(cursor.getColumnIndex("DataHist"));
                    } else {
                        dataPrevious = "NoData";
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // A date header row is inserted whenever the date changes
            if (!Data.equals(dataPrevious) && (p == 0 | flagZ != id)) {
                TableRow row = new TableRow(getApplicationContext());
                for (int j = 0; j < 2; j++) {

                    TextView tv = new TextView(getApplicationContext());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_Hist));
                    tv.setGravity(Gravity.CENTER);
                    if (j == 0) {
                        flag++;
                        flagZ = id;
                    }

                    tv.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    tv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    int displayWidth = getResources().getDisplayMetrics().widthPixels;

                    if (j == 0) {
                        // rowParams is shared, so the half-display width also applies to every
                        // cell added with it later in this table.
                        rowParams.width = displayWidth / 2;
                        tv.setText(Data);
                        tv.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    if (j == 1) {
                        rowParams.width = displayWidth / 2;
                        tv.setText(String.valueOf(Pl2Name));
                        tv.setLayoutParams(tableParams);
                        tv.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    row.addView(tv, rowParams);
                }

                tableLayout.addView(row, tableParams);
            } else {

                try {
                    String whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND (numPlayers = ? OR (numPlayers = ? AND (Pl2Name = ? OR Pl2Name = ?)))";
                    String startLeg = "1";
                    String numPlayer = "1";
                    String numPlayer2 = "2";
                    String playWithShadow = getResources().getString(R.string.play_with_shadow_mode_last);
                    String bestLeg = getResources().getString(R.string.play_with_shadow_mode_best);
                    String[] whereArgs = {GameType, "-", startLeg, numPlayer, numPlayer2, playWithShadow, bestLeg};

                    cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

                    if (cursor.moveToPosition(p - flag)) {
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                        NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                        Data = cursor.getString(cursor.getColumnIndex("DataHist"));

                        percent = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                        indexDDV = cursor.getDouble(cursor.getColumnIndex("Player3Res"));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                TableRow row = new TableRow(getApplicationContext());
                // Each leg row gets one cell.
                for (int j = 0; j < 1; j++) {

                    Resources res = getResources();
                    TextView tv = new TextView(getApplicationContext());
                    tv.setGravity(Gravity.CENTER);
                    int displayWidth = getResources().getDisplayMetrics().widthPixels;

                    if (j == 0) {
                        // An index of exactly 4 is printed as ">3"; any other value is printed as
                        // a double, for example 2.0.
                        if (indexDDV != 4) {
                            tv.setText(String.valueOf(res.getText(R.string.indexDDV) + " - " + String.valueOf(indexDDV) + "; " + res.getText(R.string.accuracy) + " - " + percent + "%; " + res.getText(R.string.points) + " - " + Pl2Dart));
                        } else {
                            tv.setText(String.valueOf(res.getText(R.string.indexDDV) + " - " + ">3" + "; " + res.getText(R.string.accuracy) + " - " + percent + "%; " + res.getText(R.string.points) + " - " + Pl2Dart));
                        }
                        tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    if (j == 1) {
                        tv.setText(String.valueOf(res.getText(R.string.indexDDV) + " - " + String.valueOf(indexDDV) + "; " + res.getText(R.string.accuracy) + " - " + percent + "%; " + res.getText(R.string.points) + " - " + Pl2Dart));
                        tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    row.addView(tv, rowParams);
                }

                tableLayout.addView(row, tableParams);
            }
            db.close();

        }
        return tableLayout;
    }


    /**
     * Fills sxData and syData for the graph and derives the pixel steps from the number of legs
     * and the value range.
     */
    void writeArray() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // k from this count sizes both arrays, while the values below are read with the plName
        // query. Any position that query cannot reach keeps the default 0.
        if (game.equals("DDV")) {
            whereClause = "Player3Res=? AND GameType = ? AND Stat = ? AND Hist = ? AND numPlayers = ?";
            whereArgs = new String[]{Player2Scores, GameType, "-", "1", "1"};
        } else {
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)";
            String startLeg = "1";
            whereArgs = new String[]{GameType, "-", startLeg, plName, plName};
        }

        k = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Every matching row counts here, unlike buildTableDynamicly, which counts
                    // only rows with numberGame > 0.
                    k++;
                } while (cursor.moveToNext());
                // rows changes only when at least one row matched.
                rows = k;
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        sxData = new double[k];
        syData = new double[k];

        // Values are always read with the plName filter, for DDV as well.
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)";
        String startLeg = "1";
        whereArgs = new String[]{GameType, "-", startLeg, plName, plName};

        for (int i = 0; i < k; i++) {
            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToPosition(i)) {
                    // x is the cursor index; drawGraph scales it by xStep.
                    sxData[i] = i;
                    if (game.equals("DDV")) {
                        // For DDV, the y value is Player3Res.
                        syData[i] = cursor.getDouble(cursor.getColumnIndex("Player3Res"));
                        getMax(syData[i]);
                        getMin(syData[i]);
                    } else {
                        int players = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        String name_1 = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String name_2 = " ";
                        if (players == 2) {
                            name_2 = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        }

                        // For other games, y is the score of whichever side is plName. If neither
                        // side matches, syData[i] stays 0 and the range is not updated.
                        if (name_1.equals(plName)) {
                            syData[i] = cursor.getDouble(cursor.getColumnIndex("Player1Scores"));
                            getMax(syData[i]);
                            getMin(syData[i]);
                        } else if (name_2.equals(plName)) {
                            syData[i] = cursor.getDouble(cursor.getColumnIndex("Player2Scores"));

                            getMax(syData[i]);
                            getMin(syData[i]);
                        }

                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // With more than 20 legs only the last 20 are drawn, so 19 gaps share 500px, about 26.3px
        // each. Otherwise there are rows - 1 gaps, so 5 legs give 125px. One leg divides a double
        // by zero, giving Infinity, but drawGraph draws nothing when rows is 1 or less.
        if (rows > 20) {
            xStep = xLength / 19;
        } else {
            xStep = xLength / (rows - 1);
        }
        yLength = 380;
        // This gives the pixels per value unit: yMin 20 and yMax 60 give 380 / 40 = 9.5.
        if (yMax != yMin) {
            yStep = yLength / (yMax - yMin);
        } else {
            // When every value is equal, yLength becomes 190 and yStep 95, and each point ends at
            // y 194 after the edge adjustments in drawGraph.
            yLength = 380 / 2;
            yStep = yLength / 2;
        }
    }

    /**
     * Raises yMax to i when i is larger, so yMax only grows across calls.
     */
    private void getMax(double i) {
        if (i > yMax) {
            yMax = i;
        }
    }

    /**
     * Lowers yMin to i when i is smaller, so yMin only shrinks across calls.
     */
    private void getMin(double i) {
        if (i < yMin) {
            yMin = i;
        }
    }

    /**
     * Loads the selected game and player from the first myGame row, then derives table, GameType,
     * gameForPng and the screen title from the game string.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor cursor = db.query("myGame", null, null, null, null, null, null);

        // If myGame is empty, game stays null and plName keeps "pl1".
        if (cursor.moveToFirst()) {
            game = cursor.getString(cursor.getColumnIndex("Game"));
            plName = cursor.getString(cursor.getColumnIndex("Game2"));
        }
        cursor.close();
        db.close();

        // The first two characters pick the family. Names shorter than two characters use "00" and
        // fall through to the later checks.
        String str = "00";
        if ((game != null) && (game.length() >= 2)) {
            str = game.substring(0, 2);
        }
        String title = "bitmapString";

        // Within each prefix the full name must match exactly; for the 27 family the table is set
        // even when the name does not match.
        if (str.equals("27")) {

            table = "Training_table";
            if (game.equals("27")) {
                GameType = "27";
                gameForPng = getResources().getString(R.string.app_name_27);
                title = getResources().getString(R.string.b27_hist);
            }
        } else if (str.equals("Sc")) {
            if (game.equals("Scores")) {
                table = "Training_table";
                GameType = "Scores";
                gameForPng = getResources().getString(R.string.app_name_scores);
                title = getResources().getString(R.string.scores_hist);
            }
        } else if (str.equals("Bi")) {
            if (game.equals("BigRound")) {
                table = "Training_table";
                GameType = "BR";
                gameForPng = getResources().getString(R.string.app_name_br);
                title = getResources().getString(R.string.br_hist);
            }
        } else if (str.equals("DD")) {
            if (game.equals("DDV")) {
                table = "Training_table";
                GameType = "DDV";
                gameForPng = getResources().getString(R.string.app_name_ddv_test);
                title = getResources().getString(R.string.ddv_hist);
            }
        } else if (game.equals("SectorBull")) {
            table = "Training_table";
            GameType = "SectorBull";
            gameForPng = getResources().getString(R.string.sectorBull);
            title = getResources().getString(R.string.sectorBull) + ". " + getResources().getString(R.string.scores);
        } else if (str.equals("DS")) {
            table = "Double_Training_table";
            if (game.equals("DSectorBull")) {
                GameType = "DSectorBull";
                title = getResources().getString(R.string.sectorBulleye) + ". " + getResources().getString(R.string.points);
            } else {
                // The loop tries 1 to 20 and assigns only on the matching number: DSector7 gives
                // GameType DSector7 and a title of D7. followed by the points label.
                for (int i = 1; i <= 20; i++) {
                    if (game.equals("DSector" + i)) {
                        GameType = "DSector" + String.valueOf(i);
                        gameForPng = getResources().getString(R.string.sectors) + " " + String.valueOf(i);
                        title = "D" + i + ". " + getResources().getString(R.string.points);
                    }
                }
            }
        } else {
            // Any other name is tried as Sector1 to Sector20. If none matches, table and GameType
            // keep their earlier values and the title stays the default string.
            for (int i = 1; i <= 20; i++) {
                if (game.equals("Sector" + i)) {
                    table = "Training_table";
                    GameType = "Sector" + String.valueOf(i);
                    gameForPng = getResources().getString(R.string.sectors) + " " + String.valueOf(i);
                    title = getResources().getString(R.string.sectors) + i + ". " + getResources().getString(R.string.scores);
                }
            }
        }
        setTitle(title);
        // Later queries in ReadRecord, ReadRecordDDV and clearTable filter on this copy.
        gameType = GameType;

    }


    /**
     * Paints markers, connecting segments and value labels for up to the last 20 legs onto a copy
     * of the s20_hist_image drawable, then shows it in imageView.
     */
    void drawGraph() {
        Resources res = getResources();
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // inScaled false keeps the drawable at its pixel size, so the fixed pixel coordinates
        // below are not rescaled by screen density.
        bitmapOptions.inScaled = false;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.s20_hist_image, bitmapOptions);

        Paint p = new Paint();

        p.setStrokeWidth(2);
        p.setAntiAlias(true);
        p.setColor(getResources().getColor(R.color.colorPrimaryText));
        Bitmap alteredBitmap = Bitmap.createBitmap(bmp);
        // Decoded resources are immutable; this mutable ARGB_8888 copy is what allows a Canvas to
        // draw on it.
        alteredBitmap = alteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(alteredBitmap);

        // With 0 or 1 legs nothing is drawn and the plain background is set. imageView is made
        // visible only when there is a line to draw.
        if (rows > 1) {
            imageView.setVisibility(View.VISIBLE);
            // startIndex = rows - 20 drops the oldest legs: with 25 legs, legs 5 to 24 are drawn
            // at x positions 0 to 19 steps.
            if (rows > 20) {
                startIndex = rows - 20;
            } else {
                startIndex = 0;
            }
            for (int i = startIndex; i < rows; i++) {

                // x uses i - startIndex, so the first drawn leg sits at 0, while y below indexes
                // syData with i itself.
                xData = (sxData[i - startIndex] * xStep);

                // The end points are moved 4px inward so their circles are not clipped at the
                // bitmap edges.
                if (i == startIndex) {
                    xData = (sxData[i - startIndex] * xStep + xOffset);
                }
                if (i == (rows - 1)) {
                    xData = (sxData[i - startIndex] * xStep - xOffset);
                }
                // Only a game named exactly DDV1 uses the unflipped axis, where larger values are
                // drawn lower. Every other game flips it so higher values appear higher.
                if (game.equals("DDV1")) {
                    yData = (syData[i] * yStep - yMin * yStep - yOffset);
                    if (syData[i] == yMin) {
                        yData = (syData[i] * yStep - yMin * yStep + yOffset);
                    }
                    if (syData[i] == yMax) {
                        yData = (syData[i] * yStep - yMin * yStep - yOffset);
                    }
                } else {
                    // Canvas y grows downward, so y = yLength - (v - yMin) * yStep + 4. With yMin
                    // 20, yMax 60 and yStep 9.5, v = 40 gives 380 - 190 + 4 = 194, v = 60 gives 4,
                    // and v = 20 gives 376 after the edge cases.
                    yData = (yLength - syData[i] * yStep + yMin * yStep + yOffset);
                    if (syData[i] == yMin) {
                        yData = (yLength - syData[i] * yStep + yMin * yStep - yOffset);
                    }
                    if (syData[i] == yMax) {
                        yData = (yLength - syData[i] * yStep + yMin * yStep + yOffset);
                    }
                }
                p.setColor(mColorAccent2);
                canvas.drawCircle((float) xData, (float) yData, 4, p);
            }
            // Segments join leg i to leg i + 1, so this loop stops one short of the last leg and
            // applies the same x and y rules to both ends.
            for (int i = startIndex; i < (rows - 1); i++) {

                xData = (sxData[i - startIndex] * xStep);

                if (i == startIndex) {
                    xData = (sxData[i - startIndex] * xStep + xOffset);
                }
                if (i == (rows - 1)) {
                    xData = (sxData[i - startIndex] * xStep - xOffset);
                }

                if (game.equals("DDV1")) {
                    yData = (syData[i] * yStep - yMin * yStep - yOffset);
                    if (syData[i] == yMin) {
                        yData = (syData[i] * yStep - yMin * yStep + yOffset);
                    }
                    if (syData[i] == yMax) {
                        yData = (syData[i] * yStep - yMin * yStep - yOffset);
                    }
                } else {
                    yData = (yLength - syData[i] * yStep + yMin * yStep + yOffset);
                    if (syData[i] == yMin) {
                        yData = (yLength - syData[i] * yStep + yMin * yStep - yOffset);
                    }
                    if (syData[i] == yMax) {
                        yData = (yLength - syData[i] * yStep + yMin * yStep + yOffset);
                    }
                }
                xDataEnd = (sxData[i + 1 - startIndex] * xStep);
                if (i + 1 == startIndex) {
                    xDataEnd = (sxData[i + 1 - startIndex] * xStep + xOffset);
                }
                // The segment's end gets the inward nudge when it is the last leg, matching the
                // circle drawn there.
                if (i + 1 == (rows - 1)) {
                    xDataEnd = (sxData[i + 1 - startIndex] * xStep - xOffset);
                }
                if (game.equals("DDV1")) {
                    yDataEnd = (syData[i + 1] * yStep - yMin * yStep - yOffset);
                    if (syData[i + 1] == yMin) {
                        yDataEnd = (syData[i + 1] * yStep - yMin * yStep + yOffset);
                    }
                    if (syData[i + 1] == yMax) {
                        yDataEnd = (syData[i + 1] * yStep - yMin * yStep - yOffset);
                    }
                } else {
                    yDataEnd = (yLength - syData[i + 1] * yStep + yMin * yStep + yOffset);
                    if (syData[i + 1] == yMin) {
                        yDataEnd = (yLength - syData[i + 1] * yStep + yMin * yStep - yOffset);
                    }
                    if (syData[i + 1] == yMax) {
                        yDataEnd = (yLength - syData[i + 1] * yStep + yMin * yStep + yOffset);
                    }
                }
                p.setColor(mColorAccent2);

                canvas.drawLine((float) xData, (float) yData, (float) xDataEnd, (float) yDataEnd, p);
            }
            // Labels sit 8px above their point. Values at or above 90% of yMax move 20px below it,
            // and values at or below 10% of yMin, or equal to it, move 12px above; these are
            // checked in that order, so the low rule wins when both hold.
            for (int i = startIndex; i < rows; i++) {

                if (game.equals("DDV1")) {
                    yData = (syData[i] * yStep - yMin * yStep - 0.6 * ytextOffset);
                    if ((syData[i] <= 0.1 * yMin) | (syData[i] == yMin)) {
                        yData = (syData[i] * yStep - yMin * yStep + ytextOffset);
                    }
                    if ((syData[i] >= 0.9 * yMax) | (syData[i] == yMax)) {
                        yData = (syData[i] * yStep - yMin * yStep - 0.4 * ytextOffset - yOffset);
                    }
                } else {
                    yData = (yLength - syData[i] * yStep + yMin * yStep - 0.4 * ytextOffset);
                    if ((syData[i] >= 0.9 * yMax) | (syData[i] == yMax)) {
                        yData = (yLength - syData[i] * yStep + yMin * yStep + ytextOffset);
                    }
                    if ((syData[i] <= 0.1 * yMin) | (syData[i] == yMin)) {
                        yData = (yLength - syData[i] * yStep + yMin * yStep - 0.4 * ytextOffset - yOffset);

                    }
                }


                // Labels start 15px left of the point, but the first leg's label starts 4.5px
                // right. The last leg moves further left for wider numbers: 22.5px from 10, 30px
                // from 100 or at -100 and below, and 45px from 1000.
                xData = (sxData[i - startIndex] * xStep - xtextOffset);
                if (i == startIndex) {
                    xData = (sxData[i - startIndex] * xStep + 0.3 * xtextOffset);
                }
                if (i == (rows - 1)) {
                    xData = (sxData[i - startIndex] * xStep - 1 * xtextOffset);
                    if (syData[i] >= 10) {
                        xData = (sxData[i - startIndex] * xStep - 1.5 * xtextOffset);
                    }
                    if ((syData[i] >= 100) | (syData[i] <= -100)) {
                        xData = (sxData[i - startIndex] * xStep - 2 * xtextOffset);
                    }
                    if (syData[i] >= 1000) {
                        xData = (sxData[i - startIndex] * xStep - 3 * xtextOffset);
                    }
                }
                // For DDV, the last label is always placed 30px left of its point, overriding the
                // width rules above.
                if (game.equals("DDV")) {
                    if (i == (rows - 1)) {
                        xData = (sxData[i - startIndex] * xStep - 2 * xtextOffset);
                    }
                }

                p.setColor(getResources().getColor(R.color.colorPrimaryText));
                p.setTextSize(15);
                // DDV values are printed as floats, such as 2.5; other values are cut to an int,
                // so 41.9 prints as 41.
                if (game.equals("DDV")) {
                    canvas.drawText(String.valueOf((float) syData[i]), (float) xData, (float) yData, p);
                } else {
                    canvas.drawText(String.valueOf((int) syData[i]), (float) xData, (float) yData, p);
                }

            }

        }
        // The bitmap is set even when nothing was drawn on it.
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(alteredBitmap);
    }

    /**
     * Finds the best single result for this GameType across the player slots and writes it to
     * best_pl.
     */
    void ReadRecord() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        // The third argument, "1", fills the Hist placeholder. Rows whose Pl1Name is the text NULL
        // or an SQL NULL are both excluded, because NULL != 'NULL' is not true in SQL.
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        String numPlayer = "1";
        whereArgs = new String[]{gameType, "-", numPlayer, "NULL"};
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Strictly greater keeps the earliest row on a tie, and scores of 0 or below
                    // never replace the starting 0.
                    if (cursor.getInt(cursor.getColumnIndex("Player1Scores")) > ScoresBest) {
                        ScoresBest = cursor.getInt(cursor.getColumnIndex("Player1Scores"));
                        PlName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                        PointsBest = cursor.getInt(cursor.getColumnIndex("Player1Points"));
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

        // Slot 2 also skips rows whose Pl2Name is one of four fixed labels, among them Best and
        // Last.
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?";
        whereArgs = new String[]{gameType, "-", numPlayer, "NULL", "\u041b\u0443\u0447\u0448\u0438\u0439",
                "Best", "\u041f\u043e\u0441\u043b\u0435\u0434\u043d\u0438\u0439", "Last"};
        try {
            cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getInt(cursor.getColumnIndex("Player2Scores")) > ScoresBest2) {
                        ScoresBest2 = cursor.getInt(cursor.getColumnIndex("Player2Scores"));
                        P2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        Data2 = cursor.getString(cursor.getColumnIndex("DataHist"));
                        PointsBest2 = cursor.getInt(cursor.getColumnIndex("Player2Points"));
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

        // Slots 3 to 6 are read only from Training_table; for other tables their bests stay 0.
        if (table.equals("Training_table")) {
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl3Name != ?";
            whereArgs = new String[]{gameType, "-", numPlayer, "NULL"};
            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player3Scores")) > ScoresBest3) {
                            ScoresBest3 = cursor.getInt(cursor.getColumnIndex("Player3Scores"));
                            P3Name = cursor.getString(cursor.getColumnIndex("Pl3Name"));
                            Data3 = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest3 = cursor.getInt(cursor.getColumnIndex("Player3Points"));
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

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl4Name != ?";
            whereArgs = new String[]{gameType, "-", numPlayer, "NULL"};
            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player4Scores")) > ScoresBest4) {
                            ScoresBest4 = cursor.getInt(cursor.getColumnIndex("Player4Scores"));
                            P4Name = cursor.getString(cursor.getColumnIndex("Pl4Name"));
                            Data4 = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest4 = cursor.getInt(cursor.getColumnIndex("Player4Points"));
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

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl5Name != ?";
            whereArgs = new String[]{gameType, "-", numPlayer, "NULL"};
            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player5Scores")) > ScoresBest5) {
                            ScoresBest5 = cursor.getInt(cursor.getColumnIndex("Player5Scores"));
                            P5Name = cursor.getString(cursor.getColumnIndex("Pl5Name"));
                            Data5 = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest5 = cursor.getInt(cursor.getColumnIndex("Player5Points"));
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

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl6Name != ?";
            whereArgs = new String[]{gameType, "-", numPlayer, "NULL"};
            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("Player6Scores")) > ScoresBest6) {
                            ScoresBest6 = cursor.getInt(cursor.getColumnIndex("Player6Scores"));
                            P6Name = cursor.getString(cursor.getColumnIndex("Pl6Name"));
                            Data6 = cursor.getString(cursor.getColumnIndex("DataHist"));
                            PointsBest6 = cursor.getInt(cursor.getColumnIndex("Player6Points"));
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

        }

        db.close();

        // Each later if overwrites the earlier ones, so on a tie the highest slot wins, and slot 1
        // keeps its values only when no other slot equals the maximum. Bests of 50, 70, 0, 0, 0, 0
        // choose slot 2.
        int maxScore = getMax(new int[]{ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6});

        if (maxScore == ScoresBest2) {
            ScoresBest = ScoresBest2;
            PlName = P2Name;
            PointsBest = PointsBest2;
            Data = Data2;
        }
        if (maxScore == ScoresBest3) {
            ScoresBest = ScoresBest3;
            PlName = P3Name;
            PointsBest = PointsBest3;
            Data = Data3;
        }
        if (maxScore == ScoresBest4) {
            ScoresBest = ScoresBest4;
            PlName = P4Name;
            PointsBest = PointsBest4;
            Data = Data4;
        }
        if (maxScore == ScoresBest5) {
            ScoresBest = ScoresBest5;
            PlName = P5Name;
            PointsBest = PointsBest5;
            Data = Data5;
        }
        if (maxScore == ScoresBest6) {
            ScoresBest = ScoresBest6;
            PlName = P6Name;
            PointsBest = PointsBest6;
            Data = Data6;
        }

        // Scores shows only the score; other games add the points, as in name - 70/35 followed by
        // the date in parentheses.
        if (ScoresBest != 0) {
            if (GameType.equals("Scores")) {
                best_pl.setText(PlName + "  -  " + ScoresBest + "      (" + Data + ")");
            } else {
                best_pl.setText(PlName + "  -  " + ScoresBest + "/" + PointsBest + "      (" + Data + ")");
            }

        } else {
            // A dash means no slot had a positive score.
            best_pl.setText("-");
        }
    }

    /**
     * Returns the largest element; the array must contain at least one element.
     */
    public static int getMax(int[] inputArray) {
        int maxValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] > maxValue) {
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }


    /**
     * Holds the id of the DDV row with the most Player1Points, as found by ReadRecordDDV. It stays
     * 0 when no row matches.
     */
    int idMax;

    /**
     * Picks the single-player DDV record with the most points, reloads it by id, and writes its
     * DDV index, accuracy and points to best_pl.
     */
    void ReadRecordDDV() {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor cursor = null;

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ? AND NumPlayers = ?";
        String numPlayer = "1";
        String numPlayer2 = "1";
        whereArgs = new String[]{gameType, "-", numPlayer, "NULL", numPlayer2};
        cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        if (cursor.moveToFirst()) {
            // The search starts at -1000 so the first row read is taken; later rows replace it
            // only with strictly more points, so ties keep the earlier row.
            int ddv = -1000;
            do {
                if (cursor.getInt(cursor.getColumnIndex("Player1Points")) > ddv) {
                    ddv = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                    idMax = cursor.getInt(cursor.getColumnIndex("id"));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        whereClause = "id = ?";
        whereArgs = new String[]{String.valueOf(idMax)};

        // Reading again by id fetches the whole record; with no candidate this looks up id 0.
        cursor = db.query(table, null, whereClause, whereArgs, null, null, null);
        if (cursor.moveToFirst()) {
                PointsBest = cursor.getInt(cursor.getColumnIndex("Player1Points"));
                PlName = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                accuracyBest = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                ddvBest = cursor.getDouble(cursor.getColumnIndex("Player3Res"));
        }
        cursor.close();

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        whereArgs = new String[]{gameType, "-", numPlayer, "NULL"};



        // DDV index 4 and 5 are both shown as DDV > 3, and the text from the last setText is what
        // stays.
        if (PointsBest != 0) {
            if (ddvBest == 4 | ddvBest == 5) {
                best_pl.setText(PlName + "  -  DDV>3" + " - " + PointsBest + "/" + accuracyBest + "%" + "\n(" + Data + ")");
                best_pl.setText(PlName + ":  DDV > 3 " + getResources().getText(R.string.accuracy) + " - " + String.valueOf(accuracyBest) + "%; " + getResources().getText(R.string.points) + " - " + String.valueOf(PointsBest) + "\n(" + Data + ")");
            } else {
                // Otherwise the index is printed as a double, for example DDV = 2.0.
                best_pl.setText(PlName + ":  DDV = " + String.valueOf(ddvBest) + "; " + getResources().getText(R.string.accuracy) + " - " + String.valueOf(accuracyBest) + "%; " + getResources().getText(R.string.points) + " - " + String.valueOf(PointsBest) + "\n(" + Data + ")");
            }

        } else {
            best_pl.setText("-");
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_exersices, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes back like the system back button, and the share item starts the image
        // export.
        final int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_share) {
            shareImageNew();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void shareImageNew() {
        // Scrolls by the view's bottom coordinate first; the capture then runs on the main thread
        // 600 ms later, after the scroll animation has had that time.
        sv.smoothScrollBy(0, sv.getBottom());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bitmap is sized to the scroll view's child, so it covers the full content
                // height, not only the visible part.
                Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                Uri uri = getmageToShare(bitmap);
                // A null uri means the file could not be written and a toast has already been
                // shown.
                if (uri == null) return;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");
                // The chooser lets the user pick the receiving app; the image/png type matches the
                // compressed file.
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);
    }

    private Uri getmageToShare(Bitmap bitmap) {
        File imageFolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imageFolder.mkdirs();
            // The PNG is written to the external cache directory. Slashes in the date become
            // dashes, so the date cannot create subdirectories in the file name.
            File file = new File(getExternalCacheDir(), gameForPng + "_" + currentDate.replace("/", "-") + "_" + getResources().getString(R.string.stat) + ".png");

            FileOutputStream outputStream;
            outputStream = new FileOutputStream(file);
            // PNG compression is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority must match a FileProvider declared for the app, and the file must lie
            // in one of its configured paths; otherwise getUriForFile throws and the catch shows
            // the message.
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            // Any failure leaves uri null.
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Renders view into a new ARGB bitmap of the given size, painting its background drawable
     * first or filling it white when there is none.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        // Bitmap.createBitmap throws if either size is 0.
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


    /**
     * Works like the method above, but takes its size from the view's current width and height.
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
     * Shows a confirm dialog that cannot be cancelled. OK deletes through clearTable, and tapping
     * the image closes the dialog without deleting.
     */
    void removeTable() {
        ImageView usl;
        Button btn_3;
        TextView text_plwin;
        Resources res = getResources();
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View view = inflater.inflate(R.layout.dialog_d0_x01, null);
        builder.setView(view).setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // This runs after show(), when the dialog's window and views exist; the window is widened
        // to 90% of the display width.
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = ((displayWidth) * 9 / 10);
        alert.getWindow().setAttributes(lp);
        usl = (ImageView) alert.findViewById(R.id.image_d3);
        btn_3 = (Button) alert.findViewById(R.id.btn_d3_3);
        text_plwin = (TextView) alert.findViewById(R.id.text_d3_plwin);
        // The delete-history text is chosen when deltable is the same String object as table, and
        // the delete-best text otherwise.
        if (deltable == table) {
            text_plwin.setText(res.getText(R.string.action_del_hist));
        } else {
            text_plwin.setText(res.getText(R.string.action_del_best));
        }
        btn_3.setText("OK");

        btn_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearTable(v);
                alert.dismiss();
            }
        });

        usl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    /**
     * Deletes every single-player row of this GameType from table, whatever its player name or
     * Hist, then restarts the activity so onCreate rebuilds from the reduced data.
     */
    void clearTable(View v) {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause = "GameType = ? AND numPlayers = ?";
        String startLeg = "1";
        String[] whereArgs = {gameType, startLeg};
        try {
            db.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            // A failed delete is only logged; the database is still closed and the restart still
            // happens.
            e.printStackTrace();
        }
        db.close();
        // Reusing getIntent relaunches with the same intent, and finish removes the old instance.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Launches this screen without adding intent flags, so callers normally pass an Activity
     * context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExersicesHistoryActivity.class);
        context.startActivity(intent);
    }
}
