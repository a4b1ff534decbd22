/*
 * Shows one player's check-training history for a chosen number range as a two-column table, where
 * a header row with date and name comes before each run of legs played on the same date, and a
 * label shows the best percentage recorded for that range. onCreate reads the range bounds from
 * shared preferences and builds the game type string from them. It then takes the player name from
 * the myGame table, reads the record and builds the table. The methods pass state through fields
 * such as gameType, table, plName, rows, Numb, Data and dataPrevious, so their call order matters.
 * writeArray fills coordinate arrays and scale factors that drawGraph turns into a line chart on a
 * bitmap. The share action renders the scroll view into a PNG and offers it through a FileProvider
 * URI.
 */
package com.bramevan.CheckTraining;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class NameActivity_History_CheckTr extends AppCompatActivity {

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    private static final String TAG = "myLogs";
    /**
     * Preference keys for the lower and upper range bounds; readNumPickNumbers falls back to 40
     * and 60 when they are absent.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct";
    final String SavedNumberTo = "SavedNumberTo_ct";
    private Context context;
    SharedPreferences sharedpreferences;

    MyDBHelper myDBHelper;
    ImageView imageView;
    LinearLayout idForSaveView;
    private String rank2 = "Rank2";
    private String rank1 = "Rank1";
    TableLayout containerLayout;

    TextView best_pl;
    TextView bestPL, bestBR;
    ScrollView sv;

    private String gameType;
    String table;
    String game = "CheckTR";
    String deltable;
    String tableBR;
    String gameForPng;
    /**
     * Evaluated once, when the activity instance is created, from the default locale's language
     * code.
     */
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    View mDiallog_d3_x01, mDiallog_d2_x01, mDiallog_d0_x01;
    View mSelector_x01V;
    Drawable mSelector_x01;
    SharedPreferences mSettings;
    View mDialog_choose_theme;

    int mColorPrimary, mColorPrimary2;
    int mColorPrimaryDark;
    int mColorPrimaryLight;
    int mColorAccent;
    int mColorAccent2;
    int mColorAccentDart;
    int mColorFilter;
    int mColorPrimaryText;
    int mColorSecondaryText;

    TypedValue typedValue = new TypedValue();

    /**
     * Shared query state that writeArray and ReadRecord each overwrite before use, so neither can
     * rely on the other's values.
     */
    String[] whereArgs;
    String whereClause;

    int initialValueFrom, initialValueTo;

    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    String Pl1Scores = "Player1Scores";
    String Pl2Scores = "Player2Scores";
    /**
     * Takes the value Pl2Scores holds at field initialisation; later reassignments of Pl2Scores do
     * not change it.
     */
    String Player2Scores = Pl2Scores;

    String date;
    /**
     * Date of the leg before the current one; it is compared with Data to detect where a new date
     * group starts.
     */
    String dataPrevious = "nodata";
    //****Graph
    int k, i, i0, Numb;

    /**
     * Leg count set by buildTableDynamicly or writeArray; both assign it only when their query
     * returns rows, so an empty result leaves the earlier value.
     */
    int rows;
    int rowsBest;

    double percent = 0;
    double indexDDV = 0, ddvBest = 0, accuracyBest = 0;

    int id;

    String accuracyString0 = " 0 ";
    String accuracyString2 = "";
    String accuracyString3 = "";
    String accuracyString4 = "";
    String accuracyString5 = "";
    String accuracyString6 = "";
    /**
     * Player whose history is shown; it stays "pl1" when the myGame table has no row.
     */
    String plName = "pl1";
    int NumGame = 0;

    //********Graph
    double[] sxData; //arrays of coordinates
    double[] syData;
    int flag = 0, flagZ = 0;


    double xData, yData, xDataEnd, yDataEnd;
    double xDDV, yDDV;
    double xMin, xMax;
    double yStep, xStep; //adjust the charts relative to the axes
    /**
     * Drawing area in bitmap pixels; writeArray halves yLength to 190 when all plotted values are
     * equal.
     */
    double yMax, yMin, yLength = 380, xLength = 500;//graph size
    double xOffset = 4, yOffset = 4;//indent from axis
    double xtextOffset = 15, ytextOffset = 20;//numeric data offset

    // ********** read data base **************
    int PointsBest = 0, PointsBest2 = 0, PointsBest3 = 0, PointsBest4 = 0, PointsBest5 = 0, PointsBest6 = 0;
    /**
     * Sentinel meaning no score has been read yet; any stored score above it replaces it, and
     * ReadRecord shows "-" when it survives.
     */
    double ScoresBest = -1000000, ScoresBest2 = -1000000, ScoresBest3 = -1000000, ScoresBest4 = -1000000, ScoresBest5 = -1000000, ScoresBest6 = -1000000;

    String Data = "Data", Data2 = "Data2", Data3 = "Data3", Data4 = "Data4", Data5 = "Data5", Data6 = "Data6",
            PlName = "PlName", P2Name = "P2Name", P3Name = "P3Name", P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name";

    /**
     * Formatted once per instance with the default locale and used in the shared PNG file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    /**
     * Copied from MyDBHelper.dbVer and passed to each helper that this activity creates.
     */
    int dbVer = MyDBHelper.dbVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) { //********* set layout properties ******//
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s20_hist_activity);
        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        readNumPickNumbers();
        readGame();
        ReadRecord();
        buildTableDynamicly();
    }

    /**
     * findViewById returns null for an id missing from s20_hist_activity, and the later calls on
     * that view would then throw.
     */
    private void init() {
        containerLayout = findViewById(R.id.tableLayoutList);
        imageView = findViewById(R.id.s20_hist_image);
        bestBR = findViewById(R.id.best_br);
        best_pl = findViewById(R.id.best_pl);
        idForSaveView = findViewById(R.id.idForSaveView);
        sv = findViewById(R.id.scrollV);
    }

    /**
     * With no saved values the bounds are 40 and 60, which gives the game type "40-60" in
     * readGame.
     */
    void readNumPickNumbers() {
        sharedpreferences = this.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        initialValueFrom = sharedpreferences.getInt(SavedNumberFrom, 40);
        initialValueTo = sharedpreferences.getInt(SavedNumberTo, 60);
    }


    /**
     * Caches colours and inflates dialog views. drawGraph paints points and segments with
     * mColorAccent2, which stays 0 (fully transparent) until this method runs.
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

    /////////////тут все таблицы
    public void buildTableDynamicly() {
        SQLiteDatabase db;
        Cursor c = null;
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        db = myDBHelper.getWritableDatabase();
        // Shadows the field of the same name; the player is matched whether stored as first or
        // second player.
        String whereClause = " GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)";
        String[] whereArgs = new String[]{gameType, "-", "1", plName, plName};
        k = 0;


        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                do {
                    // Only legs with a positive numberGame are counted, while the second pass
                    // walks positions 0 to rows-1 of the unfiltered result.
                    if (c.getInt(c.getColumnIndex("numberGame")) > 0) {
                        k++;
                    }
                } while (c.moveToNext());
                rows = k;
            } else {
                c.close();
            }
        } finally {
            if (c != null)
                c.close();
        }


        String[] rowsValue = new String[]{"ROW1"};
        String[] columnsValue = new String[]{"COLUMN1", "COLUMN2"};

        // Numb starts at 0 on each call, so calling the method again recounts the groups rather
        // than adding to the old count.
        Numb = 0;  //принудительное повышение k
        for (int i = 0; i < rows; i++) {
            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                // moveToPrevious on the same cursor reads the leg at position i-1; at position 0
                // it fails, so dataPrevious becomes "NoData" and the first leg always starts a
                // group unless its date equals that text.
                if (c.moveToPosition(i)) {
                    Data = c.getString(c.getColumnIndex("DataHist"));
                    if (c.moveToPrevious()) {
                        dataPrevious = c.getString(c.getColumnIndex("DataHist"));
                    } else {
                        dataPrevious = "NoData";
                    }
                }
                // If moveToPosition fails, Data and dataPrevious keep the values from the previous
                // iteration.
                if (!dataPrevious.equals(Data)) {
                    Numb++;
                }
            } finally {
                if (c != null)
                    c.close();
            }
        }
        // Closed here because createTableLayout opens and closes its own connection for each
        // output row.
        db.close();
        containerLayout.removeAllViews();
        ScrollView scrollView = new ScrollView(getApplicationContext());
        // columnsValue.length gives the two columns, date or leg on the left and name or score on
        // the right.
        TableLayout dynamicTable = createTableLayout(rowsValue, columnsValue, k + Numb, columnsValue.length);
        scrollView.addView(dynamicTable);  ////засунуть в контейнер
        containerLayout.addView(scrollView);
    }

    /**
     * Interleaves header and leg rows in one loop over rows + Numb outputs. flag counts the
     * headers emitted so far, so i - flag is the cursor position of the next leg. A header is
     * emitted when that leg's date differs from the previous leg's date and flagZ does not yet
     * hold its id. The next iteration then lands on the same leg with flagZ equal to its id and
     * emits its leg row. Dates A, A, B give: i0 header(pos0), i1 leg0, i2 leg1, i3 header(pos2),
     * i4 leg2.
     */
    private TableLayout createTableLayout(String[] rv, String[] cv, int k, int count) {
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

        TableLayout tableLayout = new TableLayout(getApplicationContext());
        TableRow.LayoutParams params2 = new TableRow.LayoutParams();
        // The 1px top and bottom margins leave thin gaps between rows, and weight 1 splits the
        // width equally between the two cells.
        params2.setMargins(0, 1, 0, 1);
        params2.weight = 1;

        flag = 0;
        flagZ = 0;

        for (int i = 0; i < rows + Numb; i++) {//стрічок
            SQLiteDatabase db3;
            // Opened for every output row and closed at the end of each iteration.
            db3 = myDBHelper.getWritableDatabase();
            Cursor c2 = null;

            try {

                String whereClause3 = " GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)";
                String[] whereArgs3 = new String[]{gameType, "-", "1", plName, plName};
                c2 = db3.query(table, null, whereClause3, whereArgs3, null, null, null);
                // If the position is out of range, every field read below keeps its value from the
                // previous row.
                if (c2.moveToPosition(i - flag)) {
                    int NumPlayers = c2.getInt(c2.getColumnIndex("numPlayers"));
                    String Pl1 = c2.getString(c2.getColumnIndex("Pl1Name"));
                    String Pl2 = " ";
                    if (NumPlayers == 2) {
                        Pl2 = c2.getString(c2.getColumnIndex("Pl2Name"));
                    }
                    id = c2.getInt(c2.getColumnIndex("id"));

                    // Reads the columns of whichever slot holds plName; if neither name matches,
                    // the Pl2 fields keep their previous values.
                    if (Pl1.equals(plName)) {
                        Pl2Scores = c2.getString(c2.getColumnIndex("Player1Scores"));
                        Pl2Dart = c2.getString(c2.getColumnIndex("Player1Points"));
                        Pl2Name = c2.getString(c2.getColumnIndex("Pl1Name"));
                    } else if (Pl2.equals(plName)) {
                        Pl2Scores = c2.getString(c2.getColumnIndex("Player2Scores"));
                        Pl2Dart = c2.getString(c2.getColumnIndex("Player2Points"));
                        Pl2Name = c2.getString(c2.getColumnIndex("Pl2Name"));
                    }
                    NumGame = c2.getInt(c2.getColumnIndex("numberGame"));
                    Data = c2.getString(c2.getColumnIndex("DataHist"));
                    if (c2.moveToPrevious()) {
                        dataPrevious = c2.getString(c2.getColumnIndex("DataHist"));
                    } else {
                        dataPrevious = "NoData";
                    }
                }
            } finally {
                if (c2 != null)
                    c2.close();
            }

            //Розфарбування серій
            if (!Data.equals(dataPrevious) && (i == 0 | flagZ != id)) {


                TableRow row = new TableRow(getApplicationContext());
                for (int j = 0; j < count; j++) {//columns

                    TextView tv2 = new TextView(getApplicationContext());
                    tv2.setGravity(Gravity.CENTER);
                    if (j == 0) {
                        // Incremented once per header, in the first column only, so the leg's
                        // cursor position stays the same on the next iteration.
                        flag++;
                        flagZ = id;
                    }
                    tv2.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    tv2.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));


                    int width2 = getResources().getDisplayMetrics().widthPixels;

                    if (j == 0) {
                        tv2.setText(Data);
                        tv2.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        tv2.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {
                        tv2.setText(String.valueOf(Pl2Name));
                        tv2.setLayoutParams(params);
                        tv2.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        tv2.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    row.addView(tv2, params2);
                }
                tableLayout.addView(row, params);
            } else {
                try {
                    String whereClause3 = " GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)";
                    String[] whereArgs3 = new String[]{gameType, "-", "1", plName, plName};
                    c2 = db3.query(table, null, whereClause3, whereArgs3, null, null, null);
                    // Reads the same position as the first query of this iteration, because flag
                    // has not changed in this branch, and this time derives the percentage score.
                    if (c2.moveToPosition(i - flag)) {
                        int NumPlayers = c2.getInt(c2.getColumnIndex("numPlayers"));
                        String Pl1 = c2.getString(c2.getColumnIndex("Pl1Name"));
                        String Pl2 = " ";
                        if (NumPlayers == 2) {
                            Pl2 = c2.getString(c2.getColumnIndex("Pl2Name"));
                        }
                        // the score shown is points per lose step, in percent
                        if (Pl1.equals(plName)) {
                            Pl2Scores = c2.getString(c2.getColumnIndex("Player1Scores"));
                            Pl2Dart = c2.getString(c2.getColumnIndex("Player1Points"));
                            Pl2Name = c2.getString(c2.getColumnIndex("Pl1Name"));
                            int loseStepBest = c2.getInt(c2.getColumnIndex("loseStepPl1"));
                            int pointsDB1 = c2.getInt(c2.getColumnIndex("Player1Points"));
                            // Shows points per lose step as a percentage, rounded half-up to one
                            // decimal. For example, 1 point over 16 lose steps gives 6.25, shown
                            // as "6.3%". With zero lose steps the stored score text is shown as it
                            // is, without the % sign.
                            if (loseStepBest != 0) {
                                Pl2Scores = String.valueOf(new BigDecimal(pointsDB1 * 100.0 / loseStepBest)
                                        .setScale(1, RoundingMode.HALF_UP).doubleValue()) + "%";
                            }
                        } else if (Pl2.equals(plName)) {
                            Pl2Scores = c2.getString(c2.getColumnIndex("Player2Scores"));
                            Pl2Dart = c2.getString(c2.getColumnIndex("Player2Points"));
                            Pl2Name = c2.getString(c2.getColumnIndex("Pl2Name"));
                            int loseStepBest = c2.getInt(c2.getColumnIndex("loseStepPl2"));
                            int pointsDB2 = c2.getInt(c2.getColumnIndex("Player2Points"));
                            if (loseStepBest != 0) {
                                Pl2Scores = String.valueOf(new BigDecimal(pointsDB2 * 100.0 / loseStepBest)
                                        .setScale(1, RoundingMode.HALF_UP).doubleValue()) + "%";
                            }
                        }

                        NumGame = c2.getInt(c2.getColumnIndex("numberGame"));
                        // Only the leg's own date is refreshed here; dataPrevious keeps the value
                        // from the header check for the next comparison.
                        Data = c2.getString(c2.getColumnIndex("DataHist"));
                    }
                } finally {
                    if (c2 != null)
                        c2.close();
                }

                TableRow row2 = new TableRow(getApplicationContext());
                for (int j = 0; j < count; j++) {
                    Resources res = getResources();

                    TextView tv2 = new TextView(getApplicationContext());
                    tv2.setGravity(Gravity.CENTER);
                    int width2 = getResources().getDisplayMetrics().widthPixels;

                    if (j == 0) {

                        // Left cell shows the localized leg word followed by the leg number.
                        tv2.setText(res.getText(R.string.leg) + " " + NumGame);
                        tv2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        tv2.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {
                        // No background is set for the score cell, so it uses the TextView
                        // default, unlike the shaded leg cell.
                        tv2.setText(String.valueOf(Pl2Scores)); //вывести рядок в якому перший гравець=плей, або другий
                        tv2.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    row2.addView(tv2, params2);
                }
                tableLayout.addView(row2, params);
            }
            db3.close();
        }
        return tableLayout;
    }

    /**
     * Collects Player1Scores for solo legs and for two-player legs whose opponent carries either
     * shadow-mode name. Each score goes to syData with its position in sxData. It then queries the
     * extreme values and derives the pixel scales that drawGraph uses.
     */
    void writeArray() {//arrays writing

        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c2 = null;
        // Reset before counting, so with no matching legs both arrays get length 0.
        k = 0;

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND (numPlayers = ? OR (numPlayers = ? AND (Pl2Name = ? OR Pl2Name = ?)))";
        whereArgs = new String[]{gameType, "-", "1", "1", "2", getResources().getString(R.string.play_with_shadow_mode_last), getResources().getString(R.string.play_with_shadow_mode_best)};
        try {
            c2 = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c2.moveToFirst()) {
                do {
                    k++;
                } while (c2.moveToNext());
                rows = k;
            }else {
                c2.close();
            }
        } finally {
            if (c2 != null)
                c2.close();
        }
        sxData = new double[k];
        syData = new double[k];

        String whereClause2 = " GameType = ? AND Stat = ? AND Hist = ? AND (numPlayers = ? OR (numPlayers = ? AND (Pl2Name = ? OR Pl2Name = ?)))";
        String[] whereArgs2 = new String[]{gameType, "-", "1", "1", "2", getResources().getString(R.string.play_with_shadow_mode_last), getResources().getString(R.string.play_with_shadow_mode_best)};

        for (int i = 0; i < k; i++) {
            try {
                c2 = db.query(table, null, whereClause2, whereArgs2, null, null, null);
                if (c2.moveToPosition(i)) {
                    // Each x value is the position itself, so x values run 0, 1, 2 and so on.
                    sxData[i] = i;
                    syData[i] = c2.getDouble(c2.getColumnIndex("Player1Scores"));
                }
            } finally {
                if (c2 != null)
                    c2.close();
            }
        }
        // With game as initialised here, the non-DDV queries run; LIKE without wildcards acts as a
        // comparison that ignores ASCII case in SQLite, and the names are concatenated straight
        // into the SQL text.
        try {
            if (game.equals("DDV")) {
                c2 = db.rawQuery(
                        "SELECT MIN(Player3Res) From " + table + " WHERE GameType LIKE  '" + gameType + "' AND Stat LIKE '-'"
                                + " AND Hist LIKE '1' AND numPlayers LIKE '1'", null);
            } else {
                c2 = db.rawQuery(
                        "SELECT MAX(Player1Scores) From " + table + " WHERE GameType LIKE  '" + gameType + "' AND Stat LIKE '-'"
                                + " AND Hist LIKE '1' AND (numPlayers LIKE '1' OR (numPlayers LIKE '2' AND (Pl2Name LIKE '" + getResources().getString(R.string.play_with_shadow_mode_last) + "'OR Pl2Name LIKE '" + getResources().getString(R.string.play_with_shadow_mode_best) + "')))", null);
            }
            c2.moveToFirst();
            yMax = c2.getDouble(0);
            c2.close();

            if (game.equals("DDV")) {
                c2 = db.rawQuery(
                        "SELECT MAX(Player3Res) From " + table + " WHERE GameType LIKE  '" + gameType + "' AND Stat LIKE '-'"
                                + " AND Hist LIKE '1' AND numPlayers LIKE '1'", null);
            } else {
                c2 = db.rawQuery(
                        "SELECT MIN(Player1Scores) From " + table + " WHERE GameType LIKE  '" + gameType + "' AND Stat LIKE '-'"
                                + " AND Hist LIKE '1' AND (numPlayers LIKE '1' OR (numPlayers LIKE '2' AND (Pl2Name LIKE '" + getResources().getString(R.string.play_with_shadow_mode_last) + "'OR Pl2Name LIKE '" + getResources().getString(R.string.play_with_shadow_mode_best) + "')))", null);
            }
            c2.moveToFirst();
            yMin = c2.getDouble(0);

        } finally {
            if (c2 != null)
                c2.close();
        }//*******draw graph with rows>10

        // Horizontal spacing for at most 20 points: more than 20 legs give 500/19 ≈ 26.3 px, and 5
        // legs give 125 px. With rows of 1 the divisor is 0 and xStep becomes infinite; drawGraph
        // draws nothing in that case because it needs rows > 1.
        if (rows > 20) {
            xStep = (xLength - 0) / (double) (20 - 1);//graph size divide by record number
        } else {
            xStep = (xLength - 0) / (double) (rows - 1);//graph size divide by record number
        }

        yLength = 380;//fix graph height
        // Maps the score range onto 380 px: yMax 80 and yMin 40 give 9.5 px per unit. When every
        // value is equal, the height becomes 190 and yStep 95.
        if (yMax != yMin) {
            yStep = (yLength - 0) / (double) (yMax - yMin);
        } else {
            yLength = 380 / 2;//fix graph height
            yStep = (yLength - 0) / 2.0;
        }

    }

    /**
     * Sets the title from the range, fixes the table name, builds gameType such as "40-60" and
     * reads plName from column Game2 of the first myGame row.
     */
    void readGame() {
        setTitle(getResources().getString(R.string.training) + " " + initialValueFrom + " - " + initialValueTo);
        table = "Check_Training_table";
        gameType = initialValueFrom+ "-" + initialValueTo;
        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        db = myDBHelper.getWritableDatabase();

        Cursor c = db.query("myGame", null, null, null, null, null, null);
        if (c.moveToFirst()) {
            plName = c.getString(c.getColumnIndex("Game2"));
        } else {
            c.close();
        }
        c.close();
        db.close();
    }

    /**
     * The background is decoded with inScaled false, so its pixels match the 500x380 coordinate
     * space without density scaling. It is then copied as a mutable bitmap because a Canvas can
     * only draw on a mutable bitmap. Points, connecting segments and value labels are drawn for
     * the last 20 entries at most.
     */
    void drawGraph() {
        Resources res = getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap1 = BitmapFactory.decodeResource(res, R.drawable.s20_hist_image, options);
        Paint p1 = new Paint();
        p1.setStrokeWidth(2);
        p1.setAntiAlias(true);
        p1.setColor(getResources().getColor(R.color.colorPrimaryText));
        Bitmap bitmap = Bitmap.createBitmap(bitmap1); //для повторного многоразового доступа
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true); //для повторного многоразового доступа
        Canvas canvas = new Canvas(bitmap);

        if (rows > 1) {

            imageView.setVisibility(View.VISIBLE);


            // With 35 rows, i0 is 15, so indices 15 to 34 are drawn. sxData is read at i - i0,
            // which gives x positions 0 to 19, while syData is read at i.
            if (rows > 20) {   //////////count rows to draw 20 only
                i0 = rows - 20;
            } else {
                i0 = 0;
            }

            for (int i = i0; i < rows; i++) {// points of the graph
                // The first and last points move 4 px inward so their circles stay inside the
                // bitmap.
                xData = sxData[i - i0] * xStep;
                if (i == i0) {
                    xData = sxData[i - i0] * xStep + xOffset;
                }
                if (i == rows - 1) {
                    xData = sxData[i - i0] * xStep - xOffset;
                }
                // With game as initialised, the inverted branch below runs.
                if (game.equals("DDV1")) {
                    yData = syData[i] * yStep - yMin * yStep - yOffset;
                    if (syData[i] == yMin) {
                        yData = syData[i] * yStep - yMin * yStep + yOffset;
                    }
                    if (syData[i] == yMax) {
                        yData = syData[i] * yStep - yMin * yStep - yOffset;
                    }
                } else {
                    // Canvas y grows downward, so y = yLength - (v - yMin)*yStep + yOffset. With
                    // yMax 80, yMin 40 and yStep 9.5, the value 60 lands at 194. The maximum 80
                    // lands at 4, and the minimum 40 lands at 376 because its branch subtracts the
                    // offset.
                    yData = yLength - syData[i] * yStep + yMin * yStep + yOffset;
                    if (syData[i] == yMin) {
                        yData = yLength - syData[i] * yStep + yMin * yStep - yOffset;
                    }
                    if (syData[i] == yMax) {
                        yData = yLength - syData[i] * yStep + yMin * yStep + yOffset;
                    }
                }
                p1.setColor(mColorAccent2);
                canvas.drawCircle((float) xData, (float) yData, 4, p1);
            }
            for (int i = i0; i < rows - 1; i++) {// segments between neighbouring points
                xData = sxData[i - i0] * xStep;
                if (i == i0) {
                    xData = sxData[i - i0] * xStep + xOffset;
                }
                if (i == rows - 1) {
                    xData = sxData[i - i0] * xStep - xOffset;
                }
                if (game.equals("DDV1")) {
                    yData = syData[i] * yStep - yMin * yStep - yOffset;
                    if (syData[i] == yMin) {
                        yData = syData[i] * yStep - yMin * yStep + yOffset;
                    }
                    if (syData[i] == yMax) {
                        yData = syData[i] * yStep - yMin * yStep - yOffset;
                    }
                } else {
                    yData = yLength - syData[i] * yStep + yMin * yStep + yOffset;
                    if (syData[i] == yMin) {
                        yData = yLength - syData[i] * yStep + yMin * yStep - yOffset;
                    }
                    if (syData[i] == yMax) {
                        yData = yLength - syData[i] * yStep + yMin * yStep + yOffset;
                    }
                }
                // The segment end uses the neighbour at i+1 with the same offset rules, so each
                // line joins two drawn circles.
                xDataEnd = sxData[i + 1 - i0] * xStep;
                if (i + 1 == i0) {
                    xDataEnd = sxData[i + 1 - i0] * xStep + xOffset;
                }
                if (i + 1 == rows - 1) {
                    xDataEnd = sxData[i + 1 - i0] * xStep - xOffset;
                }
                if (game.equals("DDV1")) {
                    yDataEnd = syData[i + 1] * yStep - yMin * yStep - yOffset;
                    if (syData[i + 1] == yMin) {
                        yDataEnd = syData[i + 1] * yStep - yMin * yStep + yOffset;
                    }
                    if (syData[i + 1] == yMax) {
                        yDataEnd = syData[i + 1] * yStep - yMin * yStep - yOffset;
                    }
                } else {
                    yDataEnd = yLength - syData[i + 1] * yStep + yMin * yStep + yOffset;
                    if (syData[i + 1] == yMin) {
                        yDataEnd = yLength - syData[i + 1] * yStep + yMin * yStep - yOffset;
                    }
                    if (syData[i + 1] == yMax) {
                        yDataEnd = yLength - syData[i + 1] * yStep + yMin * yStep + yOffset;
                    }
                }
                p1.setColor(mColorAccent2);
                canvas.drawLine((float) xData, (float) yData, (float) xDataEnd, (float) yDataEnd, p1);
            }
            // Labels sit 8 px above their point. Values at or above 0.9 of yMax drop 20 px below
            // their point, and values at or below 0.1 of yMin, or equal to it, rise to 12 px above
            // it. When both tests hold, the later one wins.
            for (int i = i0; i < rows; i++) {// value labels
                if(game.equals("DDV1")){
                    yData = syData[i]*yStep-yMin*yStep-0.6*ytextOffset;
                    if(syData[i]<=(0.1*yMin)|syData[i]==yMin){
                        yData = syData[i]*yStep-yMin*yStep+ytextOffset;
                    }
                    if(syData[i]==yMax|syData[i]>=(0.9*yMax)){
                        yData = syData[i]*yStep-yMin*yStep-0.4*ytextOffset-yOffset;
                    }
                }else{
                    yData = yLength-syData[i]*yStep+yMin*yStep-0.4*ytextOffset;
                    if(syData[i]>=(0.9*yMax)|syData[i]==yMax){
                        yData = yLength-syData[i]*yStep+yMin*yStep+ytextOffset;
                    }
                    if(syData[i]<=(0.1*yMin)|syData[i]==yMin){
                        yData = yLength-syData[i]*yStep+yMin*yStep-0.4*ytextOffset-yOffset;
                    }
                }
                xData = sxData[i - i0]*xStep - xtextOffset;
                if(i==i0){
                    xData = sxData[i - i0]*xStep + 0.3*xtextOffset;
                }
                // The last label shifts further left as the number widens: 15 px by default, 22.5
                // px from 10, 30 px from 100 or at -100 and below, and 45 px from 1000.
                if(i==(rows-1)){
                    xData = sxData[i - i0]*xStep  - 1.0*xtextOffset;
                    if(syData[i]>=10){
                        xData = sxData[i - i0]*xStep  - 1.5*xtextOffset;
                    }
                    if((syData[i]>=100)|(syData[i]<=-100)){
                        xData = sxData[i - i0]*xStep  - 2.0*xtextOffset;
                    }
                    if(syData[i]>=1000){
                        xData = sxData[i - i0]*xStep  - 3.0*xtextOffset;
                    }
                }
                // Truncated toward zero, so 23.7 is shown as "23".
                String text = String.valueOf((int)this.syData[i]);
                p1.setColor(getResources().getColor(R.color.colorPrimaryText));
                p1.setTextSize((float) 15);
                canvas.drawText(text, (float) xData, (float) yData, p1);

            }
        }
        // Runs even when rows is 1 or less, so the plain background image is shown without any
        // chart.
        imageView.setAdjustViewBounds(true);// set the ImageView bounds to match the Drawable's dimensions
        imageView.setImageBitmap(bitmap);// Set the Drawable on the ImageView
    }

    /**
     * Finds the highest Player1Scores in this range's history, then the highest Player2Scores
     * among non-shadow second players, and shows the larger with its name and date. Strict > keeps
     * the first of equal scores in cursor order. When the two passes tie, the second player's
     * record is shown.
     */
    void ReadRecord() {
        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        db = myDBHelper.getWritableDatabase();

        Cursor c = null;
        whereClause = " GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        // The text 'NULL' is compared as a literal; rows whose Pl1Name is SQL NULL make != yield
        // NULL and are left out as well.
        whereArgs = new String[]{gameType, "-", "1", "NULL"};
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                do {
                    if (c.getDouble(c.getColumnIndex("Player1Scores")) > ScoresBest) {
                        ScoresBest = c.getDouble(c.getColumnIndex("Player1Scores"));
                        PlName = c.getString(c.getColumnIndex("Pl1Name"));
                        Data = c.getString(c.getColumnIndex("DataHist"));
                        PointsBest = c.getInt(c.getColumnIndex("Player1Points"));
                    }
                } while (c.moveToNext());
            } else {
                c.close();
            }
        } finally {
            if (c != null)
                c.close();
        }

        // shadow players are left out of the second player's record
        whereClause = " GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?";
        // These are fixed literals, unlike writeArray, which reads its shadow names from string
        // resources.
        whereArgs = new String[]{gameType, "-", "1", "NULL", "\u041b\u0443\u0447\u0448\u0438\u0439", "Best",
                "\u041f\u043e\u0441\u043b\u0435\u0434\u043d\u0438\u0439", "Last"};
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                do {
                    if (c.getDouble(c.getColumnIndex("Player2Scores")) > ScoresBest2) {
                        ScoresBest2 = c.getDouble(c.getColumnIndex("Player2Scores"));
                        P2Name = c.getString(c.getColumnIndex("Pl2Name"));
                        Data2 = c.getString(c.getColumnIndex("DataHist"));
                        PointsBest2 = c.getInt(c.getColumnIndex("Player2Points"));
                        int loseStepPl2 = c.getInt(c.getColumnIndex("loseStepPl2"));
                    }
                } while (c.moveToNext());
            } else {
                c.close();

            }
        } finally {
            if (c != null)
                c.close();
        }
        db.close();

            // When neither pass found a row, both values equal the sentinel, and the swap below
            // changes nothing that is shown.
            double[] myArray = {ScoresBest, ScoresBest2};
            double max = getMax(myArray);
            if (max == ScoresBest2) {
                ScoresBest = ScoresBest2;
                PlName = P2Name;
                PointsBest = PointsBest2;
                Data = Data2;
            }
        if(ScoresBest!=-1000000) {
            // The score is printed as a double, for example "pl1:  55.0%   (date)".
            best_pl.setText(PlName + ":  " + ScoresBest + "%" + "   (" + Data + ")");
        }else {
            best_pl.setText("-");
        }
        }

    /**
     * Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException; on
     * equal values the earlier one is kept.
     */
    public static double getMax(double[] inputArray) {
        double maxValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] > maxValue) {
                maxValue = inputArray[i];
            }
        }
        return maxValue;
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
        int id = item.getItemId();
        // The up arrow enabled in onCreate acts like the back button.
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

/**
 * Scrolls first, then waits 600 ms on a Handler for the current thread's looper so the scroll can
 * settle. It then renders the scroll view, sized by its child, into a bitmap. A null URI means
 * writing failed and a toast has already been shown, so nothing is shared.
 */
private void shareImageNew() {
    sv.smoothScrollBy(0, sv.getBottom());
    new Handler().postDelayed(new Runnable() {
        public void run() {
            // Width and height come from the scroll view's child, so the bitmap has the full
            // content size, not the visible viewport size.
            final Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
            Uri uri = getmageToShare(bitmap);
            if (uri == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share Via"));
        }
    }, 600);
}

    /**
     * Writes the bitmap as a PNG into the external cache directory and returns a content URI for
     * it, or null if any step throws.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File folder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            folder.mkdirs();
            // Slashes in the formatted date are replaced because a "/" would act as a directory
            // separator in the file name.
            File file = new File(getExternalCacheDir(), gameForPng+"_"+currentDate.replace("/", "-")+"_"+getResources().getString(R.string.stat)+ ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The authority must match a FileProvider declared by the app, and the file must lie
            // under one of its configured paths; otherwise getUriForFile throws, which the catch
            // below reports.
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

/**
 * Fills the background first, with the view's drawable or plain white, so transparent areas are
 * not left transparent in the PNG.
 */
private Bitmap getBitmapFromView(View view, int height, int width) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Drawable background = view.getBackground();
    if (background != null) {       // if background available add to saved image
        background.draw(canvas);
    } else {        //if there is no background add white color to image
        canvas.drawColor(Color.WHITE);
    }
    view.draw(canvas);
    return bitmap;

}
    /**
     * Launches this screen; no extras are passed, so the range and player always come from stored
     * preferences and the myGame table.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NameActivity_History_CheckTr.class);
        context.startActivity(intent);
    }
}
