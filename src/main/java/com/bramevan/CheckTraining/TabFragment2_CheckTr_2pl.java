/*
 * Shows a history table of two-player check-training games for the chosen checkout range, and lets
 * the user share that table as a PNG image. When the view is created, and when the tab is visible
 * and resumed, a SQLite query is filtered by the range from shared preferences and a date window
 * from DateUtils. buildTableDynamicly first counts the matching rows, then createTableLayout
 * queries them again, one table row at a time, to fill a TableLayout. Counters and per-game values
 * live in instance fields shared by these two methods, so they must run in that order; each build
 * resets them first. The share action scrolls the table, waits, renders it to a bitmap, writes a
 * cache file and passes a FileProvider URI to a send chooser.
 */
package com.bramevan.CheckTraining;

import android.content.Context;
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

import com.bramevan.Common.DateUtils;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fragment that lists each game found by the filter. A game whose numberGame is 1 first gets a
 * header row with names and date. Each game then gets a data row with scores: five cells for the
 * Russian locale, three cells otherwise.
 */
public class TabFragment2_CheckTr_2pl extends Fragment {

    View mSelector_x01V;
    View mDiallog_d0_x01;
    View mDiallog_d2_x01;
    View mDiallog_d3_x01;
    View mDiallog_d4_x01;
    View mDialog_choose_theme;
    Drawable mSelector_x01;

    /**
     * Of these two constants only the preference file name is read here; the range itself is
     * stored under the two keys declared below.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences mSettings;
    int mColorPrimary, mColorAccent, mColorBackground, mColorPrimaryDark, mColorFilter,
            mColorPrimaryText, mColorSecondaryText, mColorAccent2, mColorPrimary2, mColorPrimaryLight,
            mColorAccentDart, mColorPrimarySText, mColorBegin, mColorBeginNo;

    /**
     * Upper and lower bounds of the Data BETWEEN filter used by every query; getCurrentDate fills
     * them from DateUtils.
     */
    String dateMaxHist, dateMinHist;
    MyDBHelper myDBHelper;

    /**
     * Date in the default locale's format, taken when the fragment is constructed; it is used only
     * in the shared image's file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    String game;
    TableLayout containerLayout;
    LinearLayout idForSaveView;

    /**
     * Reassigned from the Player1ArrNum and Player2ArrNum columns in the Russian layout; until a
     * row is read they hold their initial text.
     */
    String pl1ArrowNum = "Pl1ArrowNum";
    String pl2ArrowNum = "Pl2ArrowNum";
    private String GameType;
    /**
     * Preference keys for the lower and upper ends of the checkout range.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct",
            SavedNumberTo = "SavedNumberTo_ct";
    /**
     * Defaults 40 and 60, overwritten by read_Shared_State; readGame joins them as "40-60" into
     * GameType, which must equal the GameType column for a row to match.
     */
    Integer numberFrom = 40,
            numberTo = 60;

    String table;

    TypedValue typedValue = new TypedValue();

    /**
     * Each of these is reassigned from the cursor on every pass of the row loop; because they are
     * fields, values read in one pass remain visible to later passes.
     */
    String Data = "Data", Pl1Name = "Player1_Name", Pl2Name = "Player2_Name", Pl1Dart = "Player1_Dart",
            Pl2Dart = "Player2_Dart", Pl1Scores = "Player1Scores", Pl2Scores = "Player2Scores";
    /**
     * True when the default locale's language is Russian; it selects the five-cell data row
     * instead of the three-cell one.
     */
    boolean isLang=Locale.getDefault().getLanguage().equals("ru");

    private String rank2 = "Rank2", rank1 = "Rank1";

    /**
     * k counts matching games whose numberGame is above zero.
     */
    int NumGame = 0, k = 0, i = 0;
    /**
     * Numb counts the games whose numberGame is exactly 1, each of which gets an extra header row;
     * rows mirrors k and bounds the row loop.
     */
    int Numb = 0, rows = 0;
    /**
     * flag counts header rows emitted so far, so i - flag maps a table row index back to a cursor
     * position. flagZ holds the id of the game whose header was emitted last, and id holds the id
     * of the row just read.
     */
    int flag = 0, flagZ = 0, id = 0;
    /**
     * Running match counts shown in the centre cell as "a - b".
     */
    int pl1Count = 0, pl2Count = 0;
    ScrollView sv;
    /**
     * Database version handed to MyDBHelper on every build.
     */
    int dbVer = MyDBHelper.dbVer;

    public TabFragment2_CheckTr_2pl() {
    }


    /**
     * Only delegates; all view setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Inflates the layout and keeps the table container and the scroll view that sharing captures.
     * It enables the options menu so the share item appears, then builds the table straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_fragment_2_check_tr, container, false);
        containerLayout = (TableLayout) v.findViewById(R.id.tableLayoutList);
        idForSaveView = (LinearLayout) v.findViewById(R.id.idForSaveView);
        sv = (ScrollView) v.findViewById(R.id.scrollV);
        setHasOptionsMenu(true);
        //попробовать создать таблицу согласно количеству записей строк в БД и заполнить дянным - вывод на экран

        read_Shared_State();
        // The preferences are read just above and the date window is set here, both before the
        // build, because the query's GameType and BETWEEN bounds come from them.
        getCurrentDate();
        buildTableDynamicly();
        return v;
    }

    /**
     * Sets the window from DateUtils: the current date is the upper bound and DateUtils' offset
     * date is the lower bound. This runs only from onCreateView, so later rebuilds from onResume
     * reuse the same window.
     */
    void getCurrentDate() {
        dateMaxHist = DateUtils.getCurrentDate();
        dateMinHist = DateUtils.getCurrentDateWithOffset();
    }

    /**
     * Adds the share menu; a selected item is handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_br, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Only action_share triggers work here; super is still called for every item, and its result
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareImageNew();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the cell of the player with the higher score. View.setBackground exists only from API
     * 16, so older devices get accent-coloured text instead of the draw_win_leg background.
     */
    void setBackDrawable(TextView textView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_win_leg));
        }
    }

    /**
     * The table name is fixed; GameType is rebuilt from the current range on each build, for
     * example 40 and 60 give "40-60".
     */
    void readGame() {
        table = "Check_Training_table";
        GameType = numberFrom + "-" + numberTo;
    }

    /**
     * Runs two counting passes over the same filtered query, then replaces the container's content
     * with a freshly built table. The table holds k + Numb rows: one data row per counted game
     * plus one header for each game numbered 1.
     */
    public void buildTableDynamicly() {
        // Игра выбранная
        readGame();

        // A new helper on each build; createTableLayout later opens a database from this same
        // field once per row.
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();


        //сколько элементов в БД и записываем - ROWS
        k = 0;
        Cursor c = null;
        try {
            // Filter: GameType equals the range, Stat is "-", Hist is "1", Data lies inside the
            // window and numPlayers is "2". The same six arguments are repeated in every query in
            // this class, so a change to the filter must be made in each copy.
            String[] whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "2"};
            c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", whereArgs, null, null, null);

            // Only rows with numberGame above zero add to k; rows takes the same value and later
            // bounds the row loop in createTableLayout.
            if (c.moveToFirst()) {
                do {
                    int game = c.getInt(c.getColumnIndex("numberGame"));
                    if (game > 0) k++;
                } while (c.moveToNext());
                rows = k;
            } else {
                rows = 0;
                c.close();
            }
        } finally {
            if (c != null)
                c.close();
        }

        //рисуем шапку таблицы
        String[] headerRV=new String[]{"ROW1"};
        String[] headerCV=new String[]{"COLUMN1","COLUMN2","COLUMN3"};

        // если статистика есть по ней создаем запрос для вывода игры 1:1
        Numb=0;
        // The second pass runs only when some game was counted. For example, three games numbered
        // 1, 2 and 1 give k = 3 and Numb = 2, so the table has 5 rows.
        if(k>0) {
            try {
                String[] whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "2"};
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", whereArgs, null, null, null);

                if (c.moveToFirst()) {
                    do {
                        int game = c.getInt(c.getColumnIndex("numberGame"));
                        if (game ==1) Numb++;
                    } while (c.moveToNext());
                }
            } finally {
                if (c != null)
                    c.close();
            }
        }

        // Closes this connection; createTableLayout opens and closes its own connection per row.
        db.close(); // закрыли базу данных

        //создание таблицы и закгрузка в него будущей таблицы
        containerLayout.removeAllViews();
        // The container was emptied just above, so a rebuild from onResume replaces the old table
        // instead of stacking a second one under it.
        final ScrollView sV = new ScrollView(getActivity());
        sV.addView(createTableLayout(headerRV
                , headerCV
                , k + Numb, 3));
        containerLayout.addView(sV);
    }

    /**
     * Builds one table row per loop pass, querying the filtered rows again each time and reading
     * cursor position i - flag. A pass that meets a game numbered 1 with no header yet emits a
     * name and date header and increments flag, so the next pass reads the same position again and
     * emits that game's data row. With ids 5, 6 and 7 numbered 1, 2 and 1, passes 0 to 4 give
     * header 5, data 5, data 6, header 7, data 7.
     */
    private TableLayout createTableLayout(String[] headerRV, String[] headerCV, int rowsCount,
                                           int columnsCount) {
        TableLayout.LayoutParams trainingParams = new TableLayout.LayoutParams();
        // создаем таблицу
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        // установка параметров
        TableRow.LayoutParams rightTextViewSpec; // формируем атрибуты для строк
        // One LayoutParams object is shared by every cell of every row; weight 1 spreads the row
        // width across the cells, and the one-pixel top and bottom margins leave a thin gap
        // between rows.
        rightTextViewSpec = new TableRow.LayoutParams();
        rightTextViewSpec.setMargins(0, 1, 0,1);

        ViewGroup.LayoutParams wrapWrapTableRowParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightTextViewSpec.weight=1;

        //Считываем целиком весь запрос из столбцов - погнали
        flag = 0;
        // Reset on each build so header detection starts again from the first game.
        flagZ = 0;

        for (int i = 0; i < rows+Numb; i++) {
            // Each pass opens a database from the helper and closes it at the end of the pass.
            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            Cursor c=null;
            try {
                String[] whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "2"};
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", whereArgs, null, null, null);
                // Subtracting the headers emitted so far turns the table row index into a cursor
                // position. If that position cannot be reached, the fields keep the values from
                // the previous pass.
                if (c.moveToPosition(i - flag)) {
                    id = c.getInt(c.getColumnIndex("id"));
                    Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                    Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                    Pl1Dart = c.getString(c.getColumnIndex("Player1Points"));
                    Pl2Dart = c.getString(c.getColumnIndex("Player2Points"));
                    Pl1Scores = c.getString(c.getColumnIndex("Player1Scores"));
                    Pl2Scores = c.getString(c.getColumnIndex("Player2Scores"));
                    NumGame = c.getInt(c.getColumnIndex("numberGame"));
                    Data = c.getString(c.getColumnIndex("DataHist"));

                    pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                    pl2Count = c.getInt(c.getColumnIndex("Player2Count"));
                    // Drops the last seven characters of DataHist for the header, so a stored
                    // DataHist must be at least seven characters long.
                    Data = Data.substring(0, Data.length() - 7);
                }
            } finally {
                if (c != null)
                    c.close();
            }

            // A header is emitted when the row is a game numbered 1 and either this is the first
            // pass or its id differs from the game that got the last header.
            if((NumGame == 1) & (i==0 || flagZ!=id)){
                // создаем строку таблицы
                TableRow tableRow = new TableRow(getActivity().getApplicationContext());
                for (int j = 0; j < columnsCount; j++) {
                    TextView label = new TextView(getActivity().getApplicationContext());
                    label.setGravity(Gravity.CENTER);
                    if (j == 0) {
                        // Runs only for the first cell, so flag grows by exactly one per header.
                        // Storing id in flagZ stops the next pass, which reads the same row, from
                        // emitting a second header.
                        flag++;
                        flagZ = id;
                    }
                    // Each of the three header cells gets a third of the screen width in pixels,
                    // for example 360 on a 1080-pixel-wide display.
                    int widthDisplay= getResources().getDisplayMetrics().widthPixels;

                    if(j==0)
                    {
                        rightTextViewSpec.width = widthDisplay/3;
                        label.setText(String.valueOf(Pl1Name) );
                        label.setLayoutParams(trainingParams);
                        label.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        label.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if(j==1) {
                        rightTextViewSpec.width = widthDisplay/3;
                        label.setText(Data);
                        label.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        label.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        label.setLayoutParams(trainingParams);
                    }
                    if( j==2) {
                        rightTextViewSpec.width =widthDisplay/3;
                        label.setText(String.valueOf(Pl2Name));
                        label.setLayoutParams(trainingParams);
                        label.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                        label.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    tableRow.addView(label, rightTextViewSpec);
                }
                // добавляем строку в таблицу
                tableLayout.addView(tableRow, trainingParams);

            }else{
                // In the five-cell data row the first and last cells are hidden. The three visible
                // cells show player 1's percentage with arrow count, the match counts, and player
                // 2's percentage with arrow count.
                if (isLang) { // создание стыковой таблицы 5 ячеек - для рус языка

                    try {
                        String[] whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "2"};
                        c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", whereArgs, null, null, null);
                        // Right after a header, i and flag have both grown by one, so this reads
                        // the same position the header pass read.
                        if (c.moveToPosition(i - flag)) {
                            Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                            Pl1Dart = c.getString(c.getColumnIndex("Player1Points"));
                            Pl2Dart = c.getString(c.getColumnIndex("Player2Points"));
                            Pl1Scores = c.getString(c.getColumnIndex("Player1Scores"));
                            Pl2Scores = c.getString(c.getColumnIndex("Player2Scores"));
                            NumGame = c.getInt(c.getColumnIndex("numberGame"));
                            Data = c.getString(c.getColumnIndex("DataHist"));

                            pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                            pl2Count = c.getInt(c.getColumnIndex("Player2Count"));

                            pl1ArrowNum = c.getString(c.getColumnIndex("Player1ArrNum"));
                            pl2ArrowNum = c.getString(c.getColumnIndex("Player2ArrNum"));


                            // When loseStep is non-zero, the percentage is recomputed as points *
                            // 100 / loseStep, rounded half-up to one decimal; for example 3 points
                            // and loseStep 7 give 300 / 7 = 42.857, shown as 42.9. When loseStep
                            // is 0, the stored Player1Scores text is kept.
                            int loseStepPl1 = c.getInt(c.getColumnIndex("loseStepPl1"));
                            int Player1Points = c.getInt(c.getColumnIndex("Player1Points"));
                            if (loseStepPl1 != 0) {
                                double d_pl1 = (double) Player1Points * 100 / (double) loseStepPl1;
                                Pl1Scores = String.valueOf(new BigDecimal(d_pl1).setScale(1, RoundingMode.HALF_UP).doubleValue());

                            }
                            int loseStepPl2 = c.getInt(c.getColumnIndex("loseStepPl2"));
                            int Player2Points = c.getInt(c.getColumnIndex("Player2Points"));
                            if (loseStepPl2 != 0) {
                                double d_pl2 = (double) Player2Points * 100 / (double) loseStepPl2;
                                Pl2Scores = String.valueOf(new BigDecimal(d_pl2).setScale(1, RoundingMode.HALF_UP).doubleValue());

                            }
                        }
                    } finally {
                        if (c != null)
                            c.close();
                    }
                    // создаем строку таблицы
                    TableRow tableRow = new TableRow(getActivity().getApplicationContext());
                    // columnsCount + 2 gives five cells. The visible cells are given a fifth of
                    // the width each; the cells set to GONE at j = 0 and j = 4 take no space.
                    for (int j = 0; j < columnsCount+2; j++) {
                        Resources res = getResources();
                        TextView label = new TextView(getActivity().getApplicationContext());
                        label.setGravity(Gravity.CENTER);
                        int widthDisplay= getResources().getDisplayMetrics().widthPixels;


                        if (j == 0) {
                            label.setVisibility(View.GONE);
                            label.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }
                        if(j==1) {
                            rightTextViewSpec.width = widthDisplay/5;
                            // Gives text such as "42.9% (12  " followed by the short throw word
                            // and ") ".
                            label.setText(Pl1Scores +"% (" + pl1ArrowNum + "  "+ getResources().getString(R.string.throw_word_short) +") ");

                            label.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                            // Both score strings are parsed as doubles, so each must be numeric
                            // text. Only a strictly higher score is marked, and a tie marks
                            // neither cell.
                            if (Double.parseDouble(Pl1Scores) > Double.parseDouble(Pl2Scores)) {
                                setBackDrawable(label);
                            }
                        }
                        if( j==2) {
                            rightTextViewSpec.width =widthDisplay/5;
                            // Centre cell with the running counts, for example "3 - 2".
                            label.setText(pl1Count + " - "+pl2Count);
                            label.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            label.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }

                        if(j==3) {
                            rightTextViewSpec.width = widthDisplay/5;
                            label.setText(Pl2Scores +"% (" + pl2ArrowNum + "  "+ getResources().getString(R.string.throw_word_short) +") ");
                            label.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            if (Double.parseDouble(Pl1Scores) < Double.parseDouble(Pl2Scores)) {
                                setBackDrawable(label);
                            }
                        }
                        if( j==4) {
                            label.setVisibility(View.GONE);
                            label.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }
                        tableRow.addView(label, rightTextViewSpec);
                    }
                    // добавляем строку в таблицу
                    tableLayout.addView(tableRow, trainingParams);
                }
                else {//создание стыковой таблицы 3 ячеек для английского и других языков
                    // The three-cell data row shows player 1's score with points after a slash,
                    // the counts in the middle, and player 2's score with points.
                    try {
                        String[] whereArgs = new String[]{GameType, "-", "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist), "2"};
                        c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", whereArgs, null, null, null);
                        if (c.moveToPosition(i - flag)) {
                            Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                            Pl1Dart = c.getString(c.getColumnIndex("Player1Points"));
                            Pl2Dart = c.getString(c.getColumnIndex("Player2Points"));
                            Pl1Scores = c.getString(c.getColumnIndex("Player1Scores"));
                            Pl2Scores = c.getString(c.getColumnIndex("Player2Scores"));
                            NumGame = c.getInt(c.getColumnIndex("numberGame"));
                            Data = c.getString(c.getColumnIndex("DataHist"));

                            int loseStepPl1 = c.getInt(c.getColumnIndex("loseStepPl1"));
                            int Player1Points = c.getInt(c.getColumnIndex("Player1Points"));
                            if (loseStepPl1 != 0) {
                                double d_pl1 = (double) Player1Points * 100 / (double) loseStepPl1;
                                Pl1Scores = String.valueOf(new BigDecimal(d_pl1).setScale(1, RoundingMode.HALF_UP).doubleValue());

                            }
                            int loseStepPl2 = c.getInt(c.getColumnIndex("loseStepPl2"));
                            int Player2Points = c.getInt(c.getColumnIndex("Player2Points"));
                            if (loseStepPl2 != 0) {
                                double d_pl2 = (double) Player2Points * 100 / (double) loseStepPl2;
                                Pl2Scores = String.valueOf(new BigDecimal(d_pl2).setScale(1, RoundingMode.HALF_UP).doubleValue());

                            }
                        }
                    } finally {
                        if (c != null)
                            c.close();
                    }
                    TableRow tableRow = new TableRow(getActivity().getApplicationContext());
                    for (int j = 0; j < columnsCount; j++) {
                        Resources res = getResources();
                        TextView label = new TextView(getActivity().getApplicationContext());
                        label.setGravity(Gravity.CENTER);


                        if (j == 0) {
                            // Player 1's cell shows the score alone only when the game field
                            // equals "Scores"; player 2's cell always uses the "score/points"
                            // form.
                            if ("Scores".equals(game)) {
                                label.setText(String.valueOf(Pl1Scores));
                            }
                            else {
                                label.setText(String.valueOf(Pl1Scores + "/" + Pl1Dart));
                            }
                            label.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            // Same strict comparison as the Russian layout; the cell with the
                            // higher parsed score is marked.
                            if (Double.parseDouble(Pl1Scores) > Double.parseDouble(Pl2Scores)) {
                                setBackDrawable(label);
                            }
                        }
                        if(j==1) {
                            label.setText(pl1Count + " - "+pl2Count);
                            label.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            label.setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
                            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        }
                        if( j==2) {
                            label.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            label.setText(String.valueOf(Pl2Scores + "/" + Pl2Dart));
                            // Marks player 2 only when their parsed score is strictly higher;
                            // equal scores leave both cells unmarked.
                            if (Double.parseDouble(Pl1Scores) < Double.parseDouble(Pl2Scores))
                            setBackDrawable(label);
                        }
                        tableRow.addView(label, rightTextViewSpec);
                    }
                    // добавляем строку в таблицу
                    tableLayout.addView(tableRow, trainingParams);
                }
            }

            // Closes the connection opened at the top of this pass, after the branch's cursor has
            // been closed.
            db.close();
        }

        return tableLayout;
    }

        /**
         * Inside a pager this is called when the tab's visibility changes; when the tab becomes
         * visible while already resumed, onResume runs again and rebuilds the table.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser && isResumed()) {
                onResume();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Tabs resumed while off screen skip the rebuild, so only the visible tab queries the
            // database here.
            if (!getUserVisibleHint()) {
                return;
            }
            buildTableDynamicly();
        }


        /**
         * Reads the range from the "mysettings" file, with defaults 40 and 60. It is called only
         * from onCreateView, so a changed range is picked up the next time the view is created.
         */
        void read_Shared_State() {
            mSettings = this.getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
            numberFrom = mSettings.getInt(SavedNumberFrom, 40);
            numberTo = mSettings.getInt(SavedNumberTo, 60);
        }

        /**
         * Scrolls to the bottom, then captures after a 600 ms delay so that the scroll and layout
         * can settle before sizes are measured.
         */
        private void shareImageNew() {
            sv.smoothScrollBy(0, sv.getBottom());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Each flag is true when the first child's dimension is positive; both must
                    // hold, otherwise a "no data" toast is shown.
                    boolean isWidthZero = sv.getChildAt(0).getWidth() > 0;
                    boolean isHeightZero = sv.getChildAt(0).getHeight() > 0;

                    if (isWidthZero & isHeightZero) {
                        // Passes the scroll view together with its first child's full height and
                        // width, so the bitmap is sized to the whole table rather than to the
                        // visible window.
                        Bitmap b = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                        // Null when writing or resolving the file failed; in that case nothing is
                        // shared.
                        Uri uri = getmageToShare(b);

                        if (uri != null) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            // The MIME type matches the PNG written by getmageToShare, and
                            // createChooser lets the user pick the receiving app.
                            intent.setType("image/png");
                            startActivity(Intent.createChooser(intent, "Share Via"));
                        }

                    } else
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.no_data_to_share), Toast.LENGTH_SHORT).show();
                }
            }, 600);
        }

        /**
         * Writes the bitmap as a PNG into the activity's external cache directory and returns a
         * FileProvider content URI for it. Any exception is shown in a toast and null is returned.
         */
        private Uri getmageToShare(Bitmap bitmap) {
            File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
            Uri uri = null;
            try {
                imagefolder.mkdirs();
                // The name joins the app name, GameType, currentDate with slashes replaced by
                // dashes (a slash would act as a directory separator) and the stat string. Sharing
                // the same range on the same date reuses the name, so the file is overwritten.
                File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_ch_double) + "_" + GameType + "_" + currentDate.replace("/", "-") + "_" + getActivity().getResources().getString(R.string.stat) + ".png");
                FileOutputStream outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // The authority must match a provider declared in the manifest whose paths cover
                // this file; otherwise getUriForFile throws, and the catch below reports it.
                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
            } catch (Exception e) {
                Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return uri;
        }

        /**
         * Creates an ARGB_8888 bitmap of the given size. It paints the view's background, or plain
         * white when there is none, so that areas the view leaves unpainted are not transparent in
         * the PNG.
         */
        private Bitmap getBitmapFromView(View view, int height, int width) {
            Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            // Draws the view and its children on top of the background fill.
            view.draw(canvas);
            return returnedBitmap;
        }
    }
