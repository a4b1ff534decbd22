/*
 * Shows the two-player training history for the game stored in the myGame table as a scrolling
 * table, and lets the user share that table as a PNG image. Each time the fragment resumes while
 * visible, buildTableDynamicly calls readGame to pick the source table and GameType, then counts
 * the matching records. createTableLayout then re-queries the same filter once per displayed row.
 * It emits a header row (player names and date) before each record whose numberGame is 1, and a
 * score row for every record. Per-row values travel between these methods through shared fields
 * (Pl1Scores, NumGame, id, flag, rows, Numb and others), so the calls must run in that order. The
 * share menu item scrolls the list, waits 600 ms, draws the scroll view into a bitmap, writes it
 * to a cache file and opens a send chooser for it.
 */
package com.bramevan.BigRound;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.DateUtils;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TabFragment2_br2 extends Fragment {

    MyDBHelper myDBHelper;

    ScrollView sv;

    LinearLayout idForSaveView;

    /**
     * Formatted once, when the fragment is constructed; used only in the shared image's file name,
     * with slashes swapped for dashes.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    /**
     * Bounds for the BETWEEN filter on the Data column, filled by getCurrentDate from DateUtils
     * when the view is created.
     */
    String dateMaxHist, dateMinHist;

    TypedValue typedValue = new TypedValue();
    String game;

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";

    SharedPreferences mSettings;

    int
            mColorAccent, mColorPrimaryDark, mColorPrimary, mColorPrimary2, mColorAccent2,
            mColorPrimaryText, mColorSecondaryText, mColorBackground, mColorPrimaryLight,
            mColorBegin, mColorBeginNo, mColorPrimarySText, mColorAccentDart, mColorFilter;

    Drawable mSelector_x01;
    View mSelector_x01V, mDiallog_d3_x01, mDiallog_d2_x01, mDiallog_d4_x01,
            mDiallog_d0_x01, mDialog_choose_theme;

    /**
     * Scratch holders for the record being turned into a row; the initial label texts are
     * overwritten by the first cursor read in createTableLayout.
     */
    String
            Data = "Data", Pl1Name = "Player1_Name", Pl2Name = "Player2_Name", Pl1Dart = "Player1_Dart", Pl2Dart = "Player2_Dart",
            Pl1Scores = "Player1Scores", Pl2Scores = "Player2Scores";

    /**
     * When the default locale language is "ru", createTableLayout builds five-column score rows
     * with ranks; otherwise rows have three columns.
     */
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    /**
     * k counts matching records with numberGame > 0, and Numb counts those with numberGame == 1.
     * flag counts header rows emitted so far, and flagZ holds the id of the last record given a
     * header.
     */
    int NumGame = 0, k = 0, i = 0, Numb = 0, rows = 0, flag = 0, flagZ = 0, id = 0, pl1Count = 0, pl2Count = 0;

    TableLayout containerLayout;

    String table;
    /**
     * Rank texts shown in the five-column rows; checkRank overwrites them only for the game types
     * it recognises, so other types keep the previous value.
     */
    private String GameType, rank2 = "Rank2", rank1 = "Rank1";

    int dbVer = MyDBHelper.dbVer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View androidTextView = inflater.inflate(R.layout.tab_fragment_3_br2, container, false);

        idForSaveView = androidTextView.findViewById(R.id.idForSaveView);

        sv = androidTextView.findViewById(R.id.scrollV);

        setHasOptionsMenu(true);

        // Target container; buildTableDynamicly clears it and adds a freshly built table on every
        // refresh.
        containerLayout = androidTextView.findViewById(R.id.tableLayoutList);

        getCurrentDate();

        return androidTextView;
    }

    void getCurrentDate() {

        // Must run before buildTableDynamicly, whose queries use these two values as the date
        // range.
        dateMaxHist = DateUtils.getCurrentDate();
        dateMinHist = DateUtils.getCurrentDateWithOffset();

    }

    // highlight the winner's score cell
    void setBackDrawable(TextView view) {
        // View.setBackground exists only from API 16, so older devices mark the winner by text
        // colour instead of the drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_win_leg));
        }

    }

    /**
     * Sets game, table and GameType, which every later query and display branch depends on.
     */
    void readGame() {
        SQLiteDatabase database;
        myDBHelper  = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        database = myDBHelper.getWritableDatabase();

        Cursor cursor = database.query("myGame", null, null, null, null, null, null);

        // Only the first row of myGame is used; if the table is empty, game keeps whatever value
        // it held before.
        if (cursor.moveToFirst()) {
            game = cursor.getString(cursor.getColumnIndex("Game"));
            cursor.close();
        } else {
            cursor.close();
        }

        database.close();

        // By default, records come from Training_table under the type mapped from game.
        // Double-sector games instead use Double_Training_table and keep the game string itself as
        // GameType.
        table = "Training_table";
        GameType = CommonCostants.trainingGameType(game);
        if(CommonCostants.validateDSectorGame(game)){
            table = "Double_Training_table";
            GameType = game;
        }
    }

    /**
     * Entry point for a refresh: it counts rows, then hands off to createTableLayout, which relies
     * on the rows and Numb fields set here.
     */
    public void buildTableDynamicly() {

        readGame();

        SQLiteDatabase db;

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);

        db = myDBHelper.getWritableDatabase();

        Cursor cursor = null;

        // Filter shared by every query in this class: this GameType, Stat "-", Hist "1", Data
        // within the date range, and two players.
        String[] selectionArgs = {GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "2"};

        // Counters are reset because this method runs on every resume, and the same fields would
        // otherwise keep growing.
        k = 0;
        rows = 0;
        Numb = 0;

        try {
            cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", selectionArgs, null, null, null);
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (cursor.moveToFirst()) {

                do {

                    int nameColIndex = cursor.getColumnIndex("numberGame");

                    // Only records with numberGame above zero count toward the number of score
                    // rows.
                    if (cursor.getInt(nameColIndex) > 0) {

                        k = k + 1;

                    }

                }

                while (cursor.moveToNext());
                // Copies the count into the int field rows, which createTableLayout uses as its
                // loop bound.
                rows = k;

            } else {
                // no values to read
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // This local array shadows the int field rows for the rest of this method;
        // createTableLayout still reads the field.
        String[] rows = {"ROW1"};

        final String[] cols = {"COLUMN1", "COLUMN2", "COLUMN3"};

        // The second pass runs only when some records matched; with k at 0, Numb stays 0 and the
        // table gets no rows.
        if (k > 0) {
            Numb = 0;

            try {
                cursor = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", selectionArgs, null, null, null);

                // ставим позицию курсора на первую строку выборки
                // если в выборке нет строк, вернется false
                if (cursor.moveToFirst()) {

                    do {

                        int nameColIndex = cursor.getColumnIndex("numberGame");

                        // Each record whose numberGame is 1 will get an extra header row, so Numb
                        // is added to the row total.
                        if (cursor.getInt(nameColIndex) == 1) {

                            Numb = Numb + 1;

                        }

                    }

                    while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }

        db.close();

        // Clearing first makes a rebuild replace the previous table instead of stacking a second
        // one below it.
        containerLayout.removeAllViews();
        ScrollView mScrollView = new ScrollView(getActivity());
        // k + Numb is the total number of rows: one score row per record plus one header per
        // record with numberGame 1.
        mScrollView.addView(createTableLayout(rows, cols, k + Numb, 3));
        containerLayout.addView(mScrollView);
    }


    /**
     * Builds the table row by row, reopening the database through myDBHelper each iteration, so
     * buildTableDynamicly must have created the helper first.
     */
    private TableLayout createTableLayout(String[] rval, String[] cval, int rnum, int cnum) {

        TableLayout.LayoutParams tLP = new TableLayout.LayoutParams();
        TableLayout tl = new TableLayout(getActivity().getApplicationContext());

        TableRow.LayoutParams lP = new TableRow.LayoutParams();
        // lP is shared by every cell in every row, so a width set for one cell stays in effect for
        // all cells added after it.
        lP.setMargins(0, 1, 0, 1);

        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lP.weight = 1.0F;

        // Reset so that header tracking starts fresh on each build.
        flag = 0;
        flagZ = 0;

        // Runs rows + Numb times. Each iteration re-queries the filter and reads the record at
        // position row - flag.
        for (int row = 0; row < rows + Numb; row++) {

            // Opened per iteration and closed at the end of it.
            SQLiteDatabase db1 = myDBHelper.getWritableDatabase();

            Cursor cursor = null;

            try {

                String[] selectionArgs1 = {GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "2"};

                cursor = db1.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", selectionArgs1, null, null, null);

                // курсор указывает на позицию 'row - flag'
                if (cursor.moveToPosition(row - flag)) {

                    int idColIndex = cursor.getColumnIndex("id");

                    id = cursor.getInt(idColIndex);

                    int Pl1NameColIndex = cursor.getColumnIndex("Pl1Name");

                    Pl1Name = cursor.getString(Pl1NameColIndex);

                    int Pl2NameColIndex = cursor.getColumnIndex("Pl2Name");

                    Pl2Name = cursor.getString(Pl2NameColIndex);

                    int Pl1DartColIndex = cursor.getColumnIndex("Player1Points");

                    Pl1Dart = cursor.getString(Pl1DartColIndex);

                    int Pl2DartColIndex = cursor.getColumnIndex("Player2Points");

                    Pl2Dart = cursor.getString(Pl2DartColIndex);

                    int Pl1ScoColIndex = cursor.getColumnIndex("Player1Scores");

                    Pl1Scores = cursor.getString(Pl1ScoColIndex);

                    int Pl2ScColIndex = cursor.getColumnIndex("Player2Scores");

                    Pl2Scores = cursor.getString(Pl2ScColIndex);

                    int NumGameColIndex = cursor.getColumnIndex("numberGame");

                    NumGame = cursor.getInt(NumGameColIndex);

                    int DataColIndex = cursor.getColumnIndex("DataHist");

                    Data = cursor.getString(DataColIndex);

                    //legs count

                    int pl1CountColIndex = cursor.getColumnIndex("Player1Count");
                    int pl2CountColIndex = cursor.getColumnIndex("Player2Count");

                    pl1Count = cursor.getInt(pl1CountColIndex);

                    pl2Count = cursor.getInt(pl2CountColIndex);

                    // Keeps DataHist minus its last seven characters for the header; the stored
                    // string must have at least seven characters.
                    Data = Data.substring(0, Data.length() - 7);

                }

            }

            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // A header is emitted for a record with numberGame 1 only once: flagZ equal to id
            // means this record already has its header, so the repeat pass falls through to the
            // score row.
            if (NumGame == 1 && (row == 0 | flagZ != id)) {

                TableRow head = new TableRow(getActivity().getApplicationContext());

                for (int c = 0; c < cnum; c++) {
                    TextView tv = new TextView(getActivity().getApplicationContext());

                    tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

                    if (c == 0) {

                        // Updating flag and flagZ here makes the next iteration land on this same
                        // record and take the score-row branch.
                        flag = flag + 1;

                        flagZ = id;

                    }

                    if (c == 0) {


                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        int width = metrics.widthPixels;

                        // On a 1080 px wide screen, each header cell is 360 px.
                        lP.width = width / 3;

                        tv.setText(String.valueOf(Pl1Name));

                        tv.setLayoutParams(tLP);
                        tv.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    }

                    if (c == 1) {

                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        int width = metrics.widthPixels;

                        lP.width = width / 3;

                        tv.setText(Data);

                        tv.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        tv.setLayoutParams(tLP);
                    }

                    if (c == 2) {

                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        int width = metrics.widthPixels;

                        lP.width = width / 3;

                        tv.setText(String.valueOf(Pl2Name));

                        tv.setLayoutParams(tLP);
                        tv.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        tv.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    head.addView(tv, lP);
                }

                tl.addView(head, tLP);

            } else {

                // The Russian-locale layout has five columns: rank, player 1 score, legs, player 2
                // score, rank.
                if (isLang) {

                    try {

                        String[] selectionArgs2 = {GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "2"};

                        cursor = db1.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", selectionArgs2, null, null, null);
                        // курсор указывает на позицию 'row - flag'
                        if (cursor.moveToPosition(row - flag)) {

                            int Pl2NameColIndex = cursor.getColumnIndex("Pl2Name");

                            Pl2Name = cursor.getString(Pl2NameColIndex);

                            int Pl1DartColIndex = cursor.getColumnIndex("Player1Points");

                            Pl1Dart = cursor.getString(Pl1DartColIndex);

                            int Pl2DartColIndex = cursor.getColumnIndex("Player2Points");

                            Pl2Dart = cursor.getString(Pl2DartColIndex);

                            int Pl1ScoColIndex = cursor.getColumnIndex("Player1Scores");

                            Pl1Scores = cursor.getString(Pl1ScoColIndex);

                            int Pl2ScColIndex = cursor.getColumnIndex("Player2Scores");

                            Pl2Scores = cursor.getString(Pl2ScColIndex);

                            int NumGameColIndex = cursor.getColumnIndex("numberGame");

                            NumGame = cursor.getInt(NumGameColIndex);

                            int DataColIndex = cursor.getColumnIndex("DataHist");

                            Data = cursor.getString(DataColIndex);

                            //legs count

                            int pl1CountColIndex = cursor.getColumnIndex("Player1Count");
                            int pl2CountColIndex = cursor.getColumnIndex("Player2Count");

                            pl1Count = cursor.getInt(pl1CountColIndex);

                            pl2Count = cursor.getInt(pl2CountColIndex);

                            // Must follow the score reads, because checkRank parses Pl1Scores and
                            // Pl2Scores.
                            checkRank();

                        }
                    }

                    finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    TableRow row1 = new TableRow(getActivity().getApplicationContext());

                    for (int c = 0; c < 5; c++) {
                        Resources res = getResources();

                        TextView tv = new TextView(getActivity().getApplicationContext());

                        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        int width = metrics.widthPixels;

                        if (c == 0) {

                            tv.setText(rank1);
                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }
                        if (c == 1) {

                            // On a 1080 px screen, this width becomes 216 px per cell.
                            lP.width = width / 5;

                            // "Scores" games and double-sector types show only the score. Other
                            // types show score and darts as "score/darts", for example "150/30".
                            if (game.equals("Scores")) {

                                tv.setText(String.valueOf(Pl1Scores));

                            } else {

                                if(CommonCostants.validateDSectorGame(GameType)) {

                                    tv.setText(String.valueOf(Pl1Scores));

                                }else {

                                    tv.setText(String.valueOf(Pl1Scores + "/" + Pl1Dart));
                                }

                            }

                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                            // Both score strings must hold integer text for parseInt. The higher
                            // score is highlighted, and a tie highlights neither side.
                            if (Integer.parseInt(Pl1Scores) > Integer.parseInt(Pl2Scores)) {

                                setBackDrawable(tv);
                            }

                        }

                        if (c == 2) {

                            lP.width = width / 5;
                            // Leg counts are shown as "pl1 - pl2", for example "3 - 1".
                            tv.setText((pl1Count + " - " + pl2Count));
                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv.setBackgroundColor(res.getColor(R.color.colorBackgroundCenterStat));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                        }

                        if (c == 3) {

                            lP.width = width / 5;

                            if (game.equals("Scores")) {

                                tv.setText(String.valueOf(Pl2Scores));

                            } else {

                                if(CommonCostants.validateDSectorGame(GameType)) {

                                    tv.setText(String.valueOf(Pl2Scores));

                                }else {

                                    tv.setText(String.valueOf(Pl2Scores + "/" + Pl2Dart));
                                }

                            }

                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                            if (Integer.parseInt(Pl1Scores) < Integer.parseInt(Pl2Scores)) {

                                setBackDrawable(tv);
                            }
                        }

                        if (c == 4) {

                            tv.setText(rank2);
                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }

                        row1.addView(tv, lP);

                    }

                    tl.addView(row1, tLP);

                } else {

                    // The three-column layout has no rank cells. It shows "score/darts" for every
                    // type except "Scores", with no double-sector check.
                    try {

                        String[] selectionArgs2 = {GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "2"};

                        cursor = db1.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", selectionArgs2, null, null, null);
                        // курсор указывает на позицию 'row - flag'
                        if (cursor.moveToPosition(row - flag)) {

                            int Pl2NameColIndex = cursor.getColumnIndex("Pl2Name");

                            Pl2Name = cursor.getString(Pl2NameColIndex);

                            int Pl1DartColIndex = cursor.getColumnIndex("Player1Points");

                            Pl1Dart = cursor.getString(Pl1DartColIndex);

                            int Pl2DartColIndex = cursor.getColumnIndex("Player2Points");

                            Pl2Dart = cursor.getString(Pl2DartColIndex);

                            int Pl1ScoColIndex = cursor.getColumnIndex("Player1Scores");

                            Pl1Scores = cursor.getString(Pl1ScoColIndex);

                            int Pl2ScColIndex = cursor.getColumnIndex("Player2Scores");

                            Pl2Scores = cursor.getString(Pl2ScColIndex);

                            int NumGameColIndex = cursor.getColumnIndex("numberGame");

                            NumGame = cursor.getInt(NumGameColIndex);

                            int DataColIndex = cursor.getColumnIndex("DataHist");

                            Data = cursor.getString(DataColIndex);

                        }
                    }

                    finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    TableRow row1 = new TableRow(getActivity().getApplicationContext());

                    for (int c = 0; c < 3; c++) {
                        Resources res = getResources();

                        TextView tv = new TextView(getActivity().getApplicationContext());

                        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

                        if (c == 0) {

                            if (game.equals("Scores")) {

                                tv.setText(String.valueOf(Pl1Scores));

                            } else {

                                tv.setText(String.valueOf(Pl1Scores + "/" + Pl1Dart));
                            }

                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                            if (Integer.parseInt(Pl1Scores) > Integer.parseInt(Pl2Scores)) {

                                setBackDrawable(tv);
                            }

                        }

                        if (c == 1) {

                            // This branch's re-read doesn't touch pl1Count and pl2Count, so the
                            // values shown come from the read at the top of this iteration.
                            tv.setText((pl1Count + " - " + pl2Count));
                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv.setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }

                        if (c == 2) {

                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                            if (game.equals("Scores")) {

                                tv.setText(String.valueOf(Pl2Scores));

                            } else {

                                tv.setText(String.valueOf(Pl2Scores + "/" + Pl2Dart));

                            }

                            if (Integer.parseInt(Pl1Scores) < Integer.parseInt(Pl2Scores)) {

                                setBackDrawable(tv);
                            }
                        }

                        row1.addView(tv, lP);

                    }

                    tl.addView(row1, tLP);
                }

            }

            // Closed once per row, including header rows.
            db1.close();

        }

        return tl;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Forwards to onResume only when the fragment is already resumed, so the table rebuilds
        // when the user switches to this tab.
        if (isVisibleToUser && isResumed()) {

            onResume();

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Fragments that are resumed but not visible skip the rebuild and its many database
        // queries.
        if (!getUserVisibleHint()) {
            return;
        } else {

            buildTableDynamicly();

        }

    }

    /**
     * The checks run in sequence and later matches overwrite earlier ones. The non-short-circuit |
     * calls all three validators every time. An unmatched type leaves rank1 and rank2 unchanged.
     */
    void checkRank() {

        if(GameType.equals("27") | CommonCostants.validateSectorGame(GameType) |
                CommonCostants.validateDSectorGame(GameType)){

            rank1 = "";
            rank2 = "";

        }

        // These ranks come from CommonCostants, based on each player's parsed score.
        if (GameType.equals("BR")) {

            rank1 = CommonCostants.rankBR(Integer.parseInt(Pl1Scores));
            rank2 = CommonCostants.rankBR(Integer.parseInt(Pl2Scores));

        }

        if(GameType.equals("Sector20")){

            rank1 = CommonCostants.rankS20(Integer.parseInt(Pl1Scores));
            rank2 = CommonCostants.rankS20(Integer.parseInt(Pl2Scores));

        }

        if(GameType.equals("Scores")){

            rank1 = CommonCostants.rankScores(Integer.parseInt(Pl1Scores));
            rank2 = CommonCostants.rankScores(Integer.parseInt(Pl2Scores));

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_br, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the share item is handled here; every item still goes on to the superclass.
        if (item.getItemId() == R.id.action_share) {
            shareImageNew();
        }

        return super.onOptionsItemSelected(item);
    }

    // delay to load data into scrollView
    private void shareImageNew() {

        // Scrolls down by the view's bottom coordinate before the snapshot is taken.
        sv.smoothScrollBy(0, sv.getBottom());

        // run after 600 ms
        new Handler().postDelayed(new Runnable() {
            // Runs 600 ms after posting, when the table inside the scroll view is expected to be
            // measured.
            public void run() {

                // Both the width and the height of the content must be positive; createBitmap
                // would throw on a zero size, and the toast below covers an empty table.
                boolean isData = (sv.getChildAt(0).getWidth() > 0? true: false) &
                        (sv.getChildAt(0).getHeight() > 0? true: false);

                if (isData) {

                    // The bitmap uses the content's full height, not just the visible part of the
                    // scroll view, so the whole list fits in the image.
                    Bitmap mBitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());

                    Uri imageUri = getmageToShare(mBitmap);
                    // A null URI means writing the file failed; the error toast has already been
                    // shown.
                    if (imageUri == null) return;

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);

                    sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sendIntent.setType("image/png");
                    startActivity(Intent.createChooser(sendIntent, "Share Via"));

                } else {
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.no_data_to_share), Toast.LENGTH_SHORT).show();
                }
            }
        }, 600);


    }

    // for sharing
    private Uri getmageToShare(Bitmap bitmap) {

        // This folder is created inside the internal cache, while the PNG below is written to the
        // external cache directory.
        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;

        try {

            imagefolder.mkdirs();
            // Slashes in the date would be read as directory separators, so they are replaced with
            // dashes in the file name.
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_br) + "_" + currentDate.replace("/", "-") + "_" + getActivity().getResources().getString(R.string.stat) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority string must match the provider declared in the app manifest, or
            // getUriForFile throws and the catch below shows the message.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            // Any failure is shown to the user as a toast, and null is returned to the caller.
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return uri;
    }

    // from view to bitmap for sharing
    private Bitmap getBitmapFromView(View view, int hei, int wi) {
        // Width and height must be positive, or createBitmap throws; shareImageNew checks this
        // before calling.
        Bitmap returnbitmap = Bitmap.createBitmap(wi, hei, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnbitmap);
        Drawable bgDrawable = view.getBackground();
        // The view's own background is drawn first, or white when there is none, so the PNG has no
        // transparent gaps behind the rows.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        return returnbitmap;
    }


}
