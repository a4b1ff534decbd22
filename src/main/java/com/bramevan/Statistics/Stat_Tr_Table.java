/*
 * Shows one player's history for a darts drill, or for cricket, as a scrollable table of date
 * header rows and per-leg result rows, with best, average and worst summaries above it, and shares
 * the scroll view as a PNG. The game code and player name come from the first row of myGame, and
 * readGame maps the code's first two characters to a source table, a GameType filter and the
 * titles. ReadMax, ReadMin and ReadAver then scan the matching rows and fill the summary views.
 * buildTableDynamicly counts rows and date changes, then createTableLayout or createTableLayoutDDV
 * emits rows by re-querying the same selection for each position. Results pass between these
 * methods through shared fields such as GameType, table, Data, Pl2Scores, flag, rows and Numb, so
 * readGame must run before the others.
 */
package com.bramevan.Statistics;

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
import androidx.core.content.FileProvider;

import com.bramevan.Common.CommonCostants;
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
 * Activity whose summaries and table are built once in onCreate from the SQLite tables reached
 * through MyDBHelper; the action bar offers back navigation and a share action.
 */
public class Stat_Tr_Table extends AppCompatActivity {

    // настройки количества выбранных чисел
    final String SavedNumberFrom = "SavedNumberFrom_stat";
    /**
     * Preference keys read by readNumPickNumbers; with the defaults there, a check drill gets the
     * GameType "40-60".
     */
    final String SavedNumberTo = "SavedNumberTo_stat";
    /**
     * Bounds of the check drill range, loaded from preferences only when the game code is
     * CTStatTable.
     */
    int initialValueFrom, initialValueTo;
    SharedPreferences sharedpreferences; //настройки количества выбранных чисел
    /**
     * Looked up in onCreate but not read again in this class.
     */
    LinearLayout idForSaveView;
    /**
     * The view captured by shareImageNew; its first child supplies the bitmap's width and height.
     */
    ScrollView sv;

    /**
     * Holder that buildTableDynamicly empties and refills with a new ScrollView wrapping the
     * generated TableLayout.
     */
    TableLayout containerLayout;
    /**
     * Replaced by a new helper in readGame, ReadMax, ReadMin, ReadAver and buildTableDynamicly;
     * the two table builders reuse whichever instance was created last.
     */
    MyDBHelper myDBHelper;

    ImageView imageView;
    private Context context;

    /**
     * Game code from the Game column of myGame, such as "BRStatTable" or "S20StatTable"; most
     * display branches compare against it.
     */
    String game;
    /**
     * Localized game title used as the first part of the shared PNG file name.
     */
    String gameForPng;
    /**
     * table is the source table or view chosen by readGame; plName is the player read from the
     * Game2 column; Pl2Name is overwritten with the name shown in each header row.
     */
    String table, plName="pl1", Pl1Name = "Player1_Name", Pl2Name = "Player2_Name";
    String tableBR, deltable;
    /**
     * Set by ReadMax and again by ReadMin before each one fills its view, so each method reports
     * its own finding.
     */
    boolean tableIsEmpty=false;

    // статистика по таблице
    TextView bestBR, best_pl, best, aver, worst;
    /**
     * Dates (the DataHist column) of the best and worst rows, shown in brackets after the result.
     */
    String DataMax, DataMin, DataAver;
    /**
     * Row ids found by the max and min scans, used to re-read those rows in full.
     */
    int idMax, idMin;

    /**
     * Preference file that readNumPickNumbers reads the check range from.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    TypedValue typedValue = new TypedValue();
    SharedPreferences mSettings;
    // Цветовые переменные
    int mColorPrimary, mColorPrimaryLight, mColorPrimaryText, mColorAccent, mColorAccent2, mColorSecondaryText;
    int mColorPrimaryDark;
    int mColorPrimary2, mColorAccentDart;
    int mColorFilter, mColorDataset2, mColorDataset;
    int mColorDataset20, mColorBackGr, mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5,
            mColorDatasetGR6, mColorDatasetGR7, mColorDatasetGR8, mColorDatasetGR9, mColorDatasetGR10, mColorDatasetGR11, mColorDatasetGR12,
            mColorDatasetGR13, mColorDatasetGR14, mColorDatasetGR15, mColorDatasetGR16, mColorDatasetGR17, mColorDatasetGR18, mColorDatasetGR19;
    View mDiallog_d0_x01, mDiallog_d3_x01, mDiallog_d2_x01;
    Drawable mSelector_x01;
    View mSelector_x01V;
    View mDialog_choose_theme;

    // переменные статистики всей таблицы
    String Pl1Dart = "Player1_Dart", Pl2Dart = "Player2_Dart" ;
    /**
     * Pl2Scores carries the scores column of the current row from the table builders to the cell
     * text.
     */
    String Pl1Scores = "Player1Scores", Pl2Scores = "Player2Scores" ;
    String Player2Scores = "Player2Scores";

    //Определяем используется русский или английский язык
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    /**
     * Value matched against the GameType column in every query; set by readGame from the game
     * code.
     */
    private String GameType;
    /**
     * rank2 holds the rank text of the latest BR, Scores or S20 result row and is appended to its
     * cell.
     */
    private String rank2 = "Rank2", rank1="Rank1";
    /**
     * DataHist of the row before the current cursor position, or "NoData" when there is none;
     * compared with Data to detect a new date.
     */
    String dataPrevious;
    /**
     * percent holds the DDV row's accuracy (Player2Res) while createTableLayoutDDV builds a cell.
     */
    double percent = 0, ddvBest = 0, accuracyBest=0;

    /**
     * rows is the number of stored rows, Numb the number of date header rows, flag the headers
     * emitted so far and flagZ the id of the row that received the latest header; id is the id of
     * the row being read.
     */
    int NumGame = 0, k = 0, i = 0, i0=0, Numb = 0, rows = 0, rowsBest = 0, flag = 0, flagZ = 0, id;
    /**
     * indexDDV holds the Player3Res value of the current DDV row; 4 is shown as ">3".
     */
    double indexDDV = 0, xDDV = 0, yDDV = 0;
    double xMax, yMax, xMin, yMin, xStep, yStep, xData, yData, xDataEnd, yDataEnd, xLength = 500, yLength = 380;
    double xOffset = 4, yOffset = 4, xtextOffset = 15, ytextOffset = 20;
    String date;
    int PointsBest, PointsBest2, PointsBest3, PointsBest4, PointsBest5, PointsBest6,
            ScoresBest, ScoresBest2,
            ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6;
    /**
     * Data holds the DataHist value of the row currently being rendered.
     */
    String Data = "Data", PlName = "PlName", P2Name="P2Name", P3Name="P3Name", P4Name="P4Name", P5Name="P5Name", P6Name="P6Name";

    /**
     * Results and accuracy/DDV values of the worst and best rows, filled by ReadMin and ReadMax.
     */
    int PointsMin, ScoresMin ;
    double ddvMin, ddvMax, accuracyMin, accuracyMax;
    int PointsAver, ScoresAver;
    int PointsMax, ScoresMax;

    double[] sxData;
    double[] syData;

    /**
     * Today's date in the default locale's format, used in the shared PNG file name.
     */
    String currentDate= DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    private static final String TAG = "myLogs";
    /**
     * Copies GameType when the activity is constructed, before readGame has set it, and readGame
     * assigns it again; the DDV queries use this copy.
     */
    String gameType = GameType;
    /**
     * Database version passed to every MyDBHelper created here.
     */
    int dbVer = MyDBHelper.dbVer;
    /**
     * Filled by ReadAver with the non-DDV selection and its arguments.
     */
    String [] whereArgs;String whereClause;

    public Stat_Tr_Table() {
        super();
    }

    /**
     * The order matters: readGame must set game, table, GameType and plName before ReadMax,
     * ReadMin and ReadAver query with them, and the summary TextViews must be found first because
     * those methods write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stat_activity_table_br); //определение layout`a
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // чтобы не выключался экран

        containerLayout = findViewById(R.id.tableLayoutList);
        imageView = findViewById(R.id.s20_hist_image);
        bestBR = findViewById(R.id.best_br);
        best_pl = findViewById(R.id.best_pl);
        best = findViewById(R.id.best);
        aver = findViewById(R.id.aver);
        worst = findViewById(R.id.worst);
        idForSaveView = findViewById(R.id.idForSaveView);
        sv = (ScrollView) findViewById(R.id.scrollV);

        //устанавливаем отображение кнопки назад
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Читаем название игры
        readGame();
        // Читаем максимальные значения таблицы;
        ReadMax();
        // Читаем минимальные значения таблицы;
        ReadMin();
        // Читаем средние значения таблицы;
        ReadAver();

        // Строим таблицу
        buildTableDynamicly();

    }

    /**
     * Reads the game code and player from myGame, then picks the source table, GameType, title and
     * PNG name by the code's first two characters, tested in a fixed order with a per-sector
     * fallback last.
     */
    void readGame()
    {
        // Читаем название игры и имя игрока из таблицы myGame
        SQLiteDatabase db = (myDBHelper = new MyDBHelper(getApplicationContext(),dbVer)).getWritableDatabase();
        // Every row is fetched but only the first is read; when myGame is empty, game and plName
        // keep their earlier values.
        Cursor c = db.query("myGame", null, null, null, null, null, null);

        if (c.moveToFirst()) {
            int colIndex = c.getColumnIndex("Game");
            game = c.getString(colIndex);
            colIndex = c.getColumnIndex("Game2");
            plName = c.getString(colIndex);
        }
        c.close();
        db.close();

        String S2Game="00", text="", text2="bitmapString";
        // Only codes of two or more characters are sliced, so "S20StatTable" yields "S2", which
        // matches no prefix and reaches the sector fallback at the end.
        if (game!=null) if (game.length()>=2) S2Game = game.substring(0, 2);
        if (S2Game.equals("CR"))
        {
            // Cricket rows live in a different table, so a view is built that presents them in the
            // drill column layout, and its name becomes the table to query.
            table = cricketStatTable(getApplicationContext());
            GameType = "Cricket"; text = getResources().getString(R.string.app_name_cr); gameForPng = text;
            text2 = text + ". " + getResources().getString(R.string.stat);
        }
        else
        if (S2Game.equals("27"))
        {
            // Here GameType is set only for the exact code 27StatTable; another code starting with
            // "27" changes the table but keeps the previous GameType.
            table = "Training_table";
            if (game.equals("27StatTable")) { GameType = "27"; text = getResources().getString(R.string.app_name_27); gameForPng = text;
                text2 = getResources().getString(R.string.app_name_27)+ ". " + getResources().getString(R.string.stat);}
        }
        else
            if (S2Game.equals("CT"))
            {
                // The check drill's GameType is built from the saved range, so with the defaults
                // 40 and 60 the rows matched are those stored with GameType "40-60".
                table = "Check_Training_table";
                if (game.equals("CTStatTable")) {
                    // читаем в настройке от какого числа
                    readNumPickNumbers();
                    // набираем очков
                    GameType =initialValueFrom+"-"+initialValueTo;
                    text = getResources().getString(R.string.check)+" "+GameType; gameForPng = text;
                    text2 = getResources().getString(R.string.check)+" "+GameType+ ". " + getResources().getString(R.string.stat);
                }
            }
            else
                if (S2Game.equals("Sc"))
                {
                    // Both ScoresStatTable and Scores map to GameType "Scores".
                    table = "Training_table";
                    if (game.equals("ScoresStatTable")) {GameType = "Scores"; text = getResources().getString(R.string.app_name_scores); gameForPng = text;}
                    if (game.equals("Scores")) {GameType = "Scores"; text = getResources().getString(R.string.app_name_scores); gameForPng = text;}
                    text2 = getResources().getString(R.string.app_name_scores)+ ". " + getResources().getString(R.string.stat);
                }
                else
                    if (S2Game.equals("BR"))
                    {
                        table = "Training_table";
                        // Uses the non-short-circuit | on booleans, which gives the same result as
                        // || here because every operand is a plain equals call.
                        if (game.equals("BRStatGraph")|game.equals("BRStatTable")|game.equals("BRStatGraphBest"))
                        { GameType = "BR"; text = getResources().getString(R.string.app_name_br); gameForPng = text;}
                        text2 = getResources().getString(R.string.app_name_br_short)+ ". " + getResources().getString(R.string.stat);
                    }
                    else
                        if (S2Game.equals("DD"))
                        {
                            // The DDV drill gets its own builder and summary formats, chosen later
                            // by comparing game with DDVStatTable.
                            table = "Training_table";
                            if (game.equals("DDVStatTable")) {GameType = "DDV"; text = getResources().getString(R.string.app_name_ddv_test); gameForPng = text;}
                            text2 = getResources().getString(R.string.ddv_hist);
                        }
                        else
                            if (S2Game.equals("Bu"))
                            {
                                // SectorBull results come from Training_table, while the double
                                // bull drill below reads Double_Training_table.
                                table = "Training_table";
                                if (game.equals("BullStatTable")) { GameType = "SectorBull"; text = getResources().getString(R.string.sectorBull); gameForPng = text;}
                                text2 = getResources().getString(R.string.sectorBull)+ ". " + getResources().getString(R.string.stat);
                            }
                            else
                                if (S2Game.equals("DB"))
                                {
                                    table = "Double_Training_table";
                                    if (game.equals("DBullStatTable")) { GameType = "DSectorBull"; text = getResources().getString(R.string.sectorBulleye); gameForPng = text;}
                                    text2 = getResources().getString(R.string.sectorBulleye)+ ". " + getResources().getString(R.string.stat);
                                }
                                else
                                    if (S2Game.equals("DS"))
                                    {
                                        // Tries DS1StatTable to DS20StatTable; exact equals keeps
                                        // DS2 from matching DS20, and the title becomes "D" plus
                                        // the number, such as "D20".
                                        for (int i=1; i<=20; i++)
                                            if (game.equals("DS"+String.valueOf(i)+"StatTable"))
                                            {
                                                table = "Double_Training_table";
                                                GameType = "DSector"+String.valueOf(i); text = "D"+String.valueOf(i); gameForPng = text;
                                                text2 = text+ ". " + getResources().getString(R.string.stat);
                                            }

                                    }
                                    else
                                    {
                                        // Any remaining code is tried as S1StatTable to
                                        // S20StatTable; for S20StatTable the table is
                                        // Training_table and GameType becomes "Sector20".
                                        for (int i=1; i<=20; i++)
                                            if (game.equals("S"+String.valueOf(i)+"StatTable"))
                                            {
                                                table = "Training_table";
                                                GameType = "Sector"+String.valueOf(i);   text = getResources().getString(R.string.sectors)+" "+String.valueOf(i);gameForPng= text;
                                                text2 = getResources().getString(R.string.sectors)+ i+". " + getResources().getString(R.string.stat);
                                            }
                                    }
        // Codes that match no branch leave text2 at its default and GameType unchanged.
        setTitle(text2);
        // Keeps gameType in step with GameType for the DDV queries, which bind gameType.
        gameType = GameType; // сохраняем тип игры в gameType

    }

    /**
     * Cricket keeps its matches in Cricket_table, whose columns differ from the drills'. This view
     * gives one row a match (its last leg) in the columns that the table and the bar chart read:
     * the legs won as scores and the darts of the legs won as points.
     */
    static String cricketStatTable(Context context) {
        SQLiteDatabase db = new MyDBHelper(context, MyDBHelper.dbVer).getWritableDatabase();
        // The view sets Stat to '-', Hist to '1' and numPlayers to 2 so the shared selection and
        // the two-player logic accept its rows. Because of IF NOT EXISTS, a Cricket_stat view that
        // already exists in the database keeps its old definition when this SELECT changes.
        db.execSQL("CREATE VIEW IF NOT EXISTS Cricket_stat AS SELECT id, 'Cricket' AS GameType, '-' AS Stat, '1' AS Hist,"
                + " 2 AS numPlayers, Data, DataHist, MAX(numberGame) AS numberGame, Pl1Name, Pl2Name, Player1Res AS Player1Scores,"
                + " Player2Res AS Player2Scores, SUM(Player1Dart) AS Player1Points, SUM(Player2Dart) AS Player2Points"
                + " FROM Cricket_table WHERE numberGame != '-' GROUP BY Data");
        db.close();
        // Returned name becomes the table queried by every other method.
        return "Cricket_stat";
    }

    /**
     * Calls readGame again, counts the stored rows and the date changes between neighbouring rows,
     * and builds the table from rows plus Numb layout rows so every date group gets one header
     * row.
     */
    public void buildTableDynamicly() {

        // Читаем название игры и имя игрока
        readGame();
        SQLiteDatabase   db = (myDBHelper = new MyDBHelper(getApplicationContext(),dbVer)).getWritableDatabase();

        String[] columns = null;
        // plName is bound twice, once for Pl1Name and once for Pl2Name, so rows where the player
        // is either side match.
        String[] selectionArgs = {GameType,"-", "1", plName, plName};
        String groupBy = null;
        // k counts only rows whose numberGame is above 0, while the later loops walk cursor
        // positions 0 to rows-1 of the whole result.
        k=0; // считаем сколько записей в таблице

        Cursor cR=null;
        try{
            cR = db.query(table, columns, "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)", selectionArgs, groupBy, null, null);
            // rows is only assigned when at least one row exists; with an empty result it keeps
            // its earlier value, 0 on a fresh activity, and no rows are built.
            if (cR.moveToFirst())
            {
                do
                    if (cR.getInt(cR.getColumnIndex("numberGame"))>0) //Читаем  данные.
                    {
                        k++;
                    }
                while (cR.moveToNext());
                // Устанавливаем сколько рядов игроков
                rows=k;
            }
            else cR.close();
        }
        finally
        {
            if (cR!=null) {cR.close();}
        }

        //число столбцов (колонок) таблицы
        final String[] rowNames = {"ROW1"}; //будем на строки разбивать таблицу
        final String[] columnNames = {"COLUMN1","COLUMN2"}; //будем на колонки разбивать таблицу

        // Numb counts positions whose DataHist differs from the row before; for dates A, A, B it
        // counts position 0 (previous is "NoData") and position 2, giving 2 headers, so 3 results
        // plus 2 headers make 5 layout rows.
        Numb=0;
        for (int i=0; i<rows;i++)
        {
            Cursor cursor=null;
            try{
                cursor = db.query(table, columns, "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)", selectionArgs, groupBy, null, null);
                if (cursor.moveToPosition(i))
                {
                    Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                    // moveToPrevious from position 0 fails, so the first row compares with
                    // "NoData" and always starts a group.
                    if (cursor.moveToPrevious())  dataPrevious = cursor.getString(cursor.getColumnIndex("DataHist")); else dataPrevious = "NoData";
                }
                if (!dataPrevious.equals(Data))  Numb++;
            }
            finally
            {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // The builders open their own database each pass through myDBHelper, the helper created
        // just above.
        db.close();

        // Удаляем предыдущие ряды если таковые имелись
        containerLayout.removeAllViews();

        ScrollView sv_new = new ScrollView(getApplicationContext());

        // The DDV drill has its own builder because its rows carry accuracy and a DDV index
        // instead of the scores and points pair.
        if (game.equals("DDVStatTable"))
        {
            sv_new.addView(createTableLayoutDDV(rowNames, columnNames, k+Numb, 2));
        }
        else
        {sv_new.addView(createTableLayout(rowNames, columnNames, k+Numb, 2));
        }
        containerLayout.addView(sv_new);
    }

    //генерация TableLayout
    private TableLayout createTableLayout(String[] rowNames, String[] columnNames, int rowsCount, int columnsCount)
    {
        // Builds one TableRow for each of rows+Numb steps: a two-cell header with the date and
        // player name, or a leg row with the leg number and the result. Cursor position i-flag
        // maps layout rows onto stored rows, because every header consumes one step without
        // consuming a stored row.
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams();

        TableLayout tableLayout = new TableLayout(getApplicationContext());

        // One LayoutParams object is shared by every cell, and each cell sets its width to half
        // the screen before it is added.
        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.setMargins(0, 1, 0, 1);
        params.weight = 1.0f;
        //Обьявляем курсор
        Cursor cursor=null;
        // Reset so a rebuild starts mapping from position 0.
        flag=0; flagZ=0;
        //цикл для заполнения раскладки
        for (int i = 0; i < rows+Numb; i++)
        {
            //заполняем ряд

            SQLiteDatabase db=myDBHelper.getWritableDatabase();
            try{
                String[] selectionArgs = {GameType,"-", "1", plName, plName};
                String[] columns = null;
                String groupBy = null;

                cursor = db.query(table, columns, "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)", selectionArgs, groupBy, null, null);

                // flag headers have been emitted so far, so layout step i shows stored row i-flag.
                if (cursor.moveToPosition(i-flag))
                {
                    //Читаем данные.
                    id = cursor.getInt(cursor.getColumnIndex("id"));
                    int index2 = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                    String PlayerFirst = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    String PlayerSecond;
                    if (index2==2) PlayerSecond = cursor.getString(cursor.getColumnIndex("Pl2Name")); else PlayerSecond=" ";
                    // The player's own columns are chosen by the side they played on, and the
                    // values always land in Pl2Name, Pl2Dart and Pl2Scores; the second name is
                    // only checked when numPlayers is 2, and if neither side matches, the fields
                    // keep the previous row's values.
                    if (PlayerFirst.equals(plName)) {Pl2Name=cursor.getString(cursor.getColumnIndex("Pl1Name")); Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points")); Pl2Scores = cursor.getString(cursor.getColumnIndex("Player1Scores"));}
                    else if (PlayerSecond.equals(plName)) {Pl2Name=cursor.getString(cursor.getColumnIndex("Pl2Name")); Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2Points"));Pl2Scores = cursor.getString(cursor.getColumnIndex("Player2Scores")); }

                    NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                    Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                }
                // The previous row's date is read from the same cursor, right before the current
                // position, to tell whether a new date starts here.
                if (cursor.moveToPrevious())  dataPrevious = cursor.getString(cursor.getColumnIndex("DataHist")); else dataPrevious = "NoData";
            }
            finally
            {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // A header is written when the date changes, except for the row that just received
            // one: flagZ holds that row's id. Trace for dates A, A, B: step 0 gives header A (flag
            // 1), step 1 re-reads row 0 as a leg, step 2 shows row 1, step 3 gives header B (flag
            // 2), step 4 shows row 2.
            if (!Data.equals(dataPrevious)&&(i==0|flagZ!=id)) //записываем заголовок
            {
                TableRow tableRow = new TableRow(getApplicationContext());

                // Загрузка заголовков
                //заполняем ячейки определенной строки
                for (int j = 0; j < columnsCount; j++)
                {
                    //формируем ячейку
                    TextView cell = new TextView(getApplicationContext());

                    cell.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER_VERTICAL);  //размещаем содержимое в центре
                    // Counted once per header row, on the first cell, so the next step re-reads
                    // the same stored row as a result row.
                    if (j==0) {flag++; flagZ=this.id;}
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    if (j == 0) {params.width = screenWidth/2; cell.setText(this.Data);cell.setTextColor(getResources().getColor(R.color.colorTitleTableText)); cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {params.width = screenWidth/2;  cell.setText(String.valueOf(this.Pl2Name));
                        cell.setTextColor(getResources().getColor(R.color.colorTitleTableText)); cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    //добавляем ячейку в строку
                    tableRow.addView(cell, params);
                }

                //добавляем строку в таблицу
                tableLayout.addView(tableRow, tableRowParams);
            }// закрист условие на заголовок
            else //загружаем результаты ТАБЛИЦЫ
            {
                // The row is queried again at the same position i-flag and its values are re-read
                // before the result cells are built.
                try{
                    String[] selectionArgs = {GameType,"-", "1", plName, plName};
                    String[] columns = null;
                    String groupBy = null;

                    //таблица для каждого игрока
                    cursor = db.query(table, columns, "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)", selectionArgs, groupBy, null, null);

                    if (cursor.moveToPosition(i-flag))
                    {
                        int index2 = cursor.getInt(cursor.getColumnIndex("numPlayers"));
                        String PlayerFirst = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        String PlayerSecond;
                        if (index2==2) PlayerSecond = cursor.getString(cursor.getColumnIndex("Pl2Name"));
                        else PlayerSecond=" ";
                        if (PlayerFirst.equals(plName)) {Pl2Name=cursor.getString(cursor.getColumnIndex("Pl1Name"));  Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                            Pl2Scores = cursor.getString(cursor.getColumnIndex("Player1Scores"));}
                        else if (PlayerSecond.equals(plName))
                        {Pl2Name=cursor.getString(cursor.getColumnIndex("Pl2Name")); Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2Points"));
                            Pl2Scores = cursor.getString(cursor.getColumnIndex("Player2Scores"));}

                        NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                        Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                    }
                }
                finally
                {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                TableRow tableRow = new TableRow(getApplicationContext());

                // Загрузка результатов ТАБЛИЦЫ
                //заполняем ячейки определенной строки

                for (int j = 0; j < columnsCount; j++)
                {
                    Resources res = getResources();
                    //формируем ячейку
                    TextView cell = new TextView(getApplicationContext());

                    cell.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER_VERTICAL);
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    if (j == 0) {params.width=screenWidth/2; cell.setText(res.getText(R.string.leg)+" "+ NumGame);cell.setTextColor(getResources().getColor(R.color.colorPrimaryText)); cell.setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {params.width=screenWidth/2;
                        // For these three games Pl2Scores must hold an integer, or parseInt throws
                        // NumberFormatException; the rank text comes from CommonCostants.
                        if(game.equals("BRStatTable"))rank2 = CommonCostants.rankBR(Integer.parseInt(Pl2Scores));
                        if(game.equals("ScoresStatTable"))rank2 = CommonCostants.rankScores(Integer.parseInt(Pl2Scores));
                        if(game.equals("S20StatTable"))rank2 = CommonCostants.rankS20(Integer.parseInt(Pl2Scores));
                        boolean flagScores1=false, flagScores=false;
                        // flagScores is true for BR, Scores and S20; Scores shows only "scores -
                        // rank", the other two "scores/points - rank", such as "45/60 - " followed
                        // by the rank.
                        flagScores1 = flagScores1|game.equals("BRStatTable");
                        flagScores1 = flagScores1|game.equals("ScoresStatTable");
                        flagScores = flagScores|game.equals("S20StatTable");
                        flagScores = flagScores|flagScores1;
                        if(flagScores)
                        {
                            if(game.equals("ScoresStatTable")){cell.setText(String.valueOf(Pl2Scores +" - "+rank2));}
                            else {cell.setText(String.valueOf(Pl2Scores+"/"+Pl2Dart +" - "+rank2));}
                        }
                        else
                        {
                            boolean flagScores2=false;
                            // Double-sector games accepted by CommonCostants.validateDSectorGame
                            // and the check drill store a percentage in the scores column, so only
                            // that value and "%" are shown.
                            flagScores2 = flagScores2|CommonCostants.validateDSectorGame(GameType);
                            flagScores2 = flagScores2|game.equals("CTStatTable");
                            if(flagScores2){cell.setText(Pl2Scores+"%");}
                            else {cell.setText(String.valueOf(Pl2Scores+"/"+Pl2Dart ));}
                        }

                        cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    tableRow.addView(cell, params);
                }
                //добавляем строку в таблицу
                tableLayout.addView(tableRow, tableRowParams);
            }
            // The database opened at the start of this step is closed once both of its queries are
            // done.
            db.close();
        }
        return tableLayout;
    }

    //генерация TableLayout
    private TableLayout createTableLayoutDDV(String[] rowNames, String[] columnNames, int rowsCount, int columnsCount) {
        // DDV variant of createTableLayout: rows are matched on Pl1Name only, and a header starts
        // wherever a stored row has numberGame 1 instead of wherever the date changes. The same
        // flag and flagZ bookkeeping maps layout steps onto stored rows.
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getApplicationContext());

        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.setMargins(0, 1, 0, 1);
        params.weight = 1.0f;
        //Обьявляем курсор
        Cursor cursor = null;
        flag=0; flagZ=0;
        //цикл для заполнения раскладки
        for (int i = 0; i < rows+Numb; i++) {
            //заполняем ряд

            SQLiteDatabase db=myDBHelper.getWritableDatabase();
            try{
                // Only Pl1Name is bound here, unlike the two-sided selection in the count and
                // summary queries.
                String[] selectionArgs = {GameType,"-", "1", plName};
                String[] columns = null;
                String selection = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name = ?";
                String groupBy = null;

                cursor = db.query(table, columns, selection, selectionArgs, groupBy, null, null);

                if (cursor.moveToPosition(i-flag))
                {
                    //Читаем  данные.
                    id = cursor.getInt(cursor.getColumnIndex("id"));
                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                    NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                    Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                    // Player2Res is read as the accuracy percentage and Player3Res as the DDV
                    // index.
                    percent = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                    indexDDV = cursor.getDouble(cursor.getColumnIndex("Player3Res"));
                }
            }
            finally
            {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // A leg numbered 1 opens a new header unless it is the row that received the latest
            // header; & and | on booleans give the same result as && and || here.
            if (NumGame==1&(i==0|flagZ!=id)) //записываем заголовок
            {
                TableRow tableRow = new TableRow(getApplicationContext());

                // Загрузка заголовков
                //заполняем ячейки определенной строки
                for (int j = 0; j < columnsCount; j++) {
                    //формируем ячейку
                    TextView cell = new TextView(getApplicationContext());

                    cell.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER_VERTICAL);  //размещаем содержимое в центре
                    // Counted on the first cell, so the next step renders this same stored row as
                    // a result.
                    if (j==0) {flag++; flagZ=this.id;}
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    if (j == 0) {params.width = screenWidth/2;cell.setText(this.Data);cell.setTextColor(getResources().getColor(R.color.colorTitleTableText)); cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {params.width = screenWidth/2;  cell.setText(String.valueOf(this.Pl2Name));cell.setLayoutParams(tableRowParams);
                        cell.setTextColor(getResources().getColor(R.color.colorTitleTableText)); cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    //добавляем ячейку в строку
                    tableRow.addView(cell, params);
                }
                //добавляем строку в таблицу
                tableLayout.addView(tableRow, tableRowParams);
            }// закрист условие на заголовок
            else //загружаем результаты ТАБЛИЦЫ
            {
                try{
                    String[] selectionArgs = {GameType,"-", "1", plName};
                    String[] columns = null;
                    String selection = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name = ?";
                    String groupBy = null;

                    //таблица для каждого игрока
                    cursor = db.query(table, columns, selection, selectionArgs, groupBy, null, null);

                    if (cursor.moveToPosition(i-flag))
                    {
                        //Читаем  данные.
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        Pl2Dart = cursor.getString(cursor.getColumnIndex("Player1Points"));
                        NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                        Data = cursor.getString(cursor.getColumnIndex("DataHist"));
                        percent = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                        indexDDV = cursor.getDouble(cursor.getColumnIndex("Player3Res"));
                    }
                }
                finally
                {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // The cell loop runs columnsCount-1 times, so with two columns each result row
                // holds one cell.
                TableRow tableRow = new TableRow(getApplicationContext());

                // Загрузка результатов ТАБЛИЦЫ
                //заполняем ячейки определенной строки

                for (int j = 0; j < columnsCount-1; j++) {
                    Resources res = getResources();
                    //формируем ячейку
                    TextView cell = new TextView(getApplicationContext());

                    cell.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER_VERTICAL);
                    if (j == 0) {
                        // An index of 4 is displayed as ">3"; other values are printed as stored,
                        // followed by accuracy with "%" and the points.
                        if (indexDDV!=4){cell.setText(String.valueOf(res.getText(R.string.indexDDV) +" - "+ String.valueOf(indexDDV)+"; "+ res.getText(R.string.accuracy) +" - "+ percent+"%; "+res.getText(R.string.points)+" - "+ Pl2Dart));}
                        else cell.setText(String.valueOf(res.getText(R.string.indexDDV) + " - >3"+"; "+res.getText(R.string.accuracy) +" - "+ percent+"%; "+res.getText(R.string.points)+" - "+Pl2Dart));
                        cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        cell.setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {cell.setText(String.valueOf(res.getText(R.string.indexDDV)+" - " +String.valueOf(indexDDV)+"; "+ res.getText(R.string.accuracy) +" - "+ percent+"%; "+res.getText(R.string.points)+" - "+ Pl2Dart));
                        cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));cell.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    tableRow.addView(cell, params);
                }

                //добавляем строку в таблицу
                tableLayout.addView(tableRow, tableRowParams);
            }
            // Each step opens and closes its own database from myDBHelper.
            db.close();
        }
        return tableLayout;
    }

    // Методы расчета минимума и максимума
    // находим максимум
    public static int getMax(int[] inputArray){
        // Returns the largest element, so {3, 9, 4} gives 9; an empty array throws
        // ArrayIndexOutOfBoundsException at index 0.
        int maxValue = inputArray[0];
        for(int i=1;i < inputArray.length;i++){
            if(inputArray[i] > maxValue){
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

    /**
     * Finds the player's best stored row and writes it to the best TextView. The row is chosen by
     * highest scores (highest points for DDV), then re-read by id for its date and other columns;
     * the display format depends on the game code.
     */
    void ReadMax()
    {

        Cursor cR = null;

        // Creates the helper that the builders reuse later if no later read method replaces it.
        SQLiteDatabase db = (myDBHelper = new MyDBHelper(getApplicationContext(),dbVer)).getWritableDatabase();

        //читаем результат
        String[] columns = null;
        String[] selectionArgs = {GameType,"-", "1", plName, plName};
        String groupBy = null;
        String rate="0";
        // Cleared first so a value from an earlier call does not hide a non-empty table.
        tableIsEmpty=false;

        try {
            cR = db.query(table, columns, "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)", selectionArgs, groupBy, null, null);

            // This first query only tests whether any row matches; it is closed and the search
            // repeats with a new cursor.
            if (cR.moveToFirst())
            {
                tableIsEmpty=false;
                cR.close();

                if (game.equals("DDVStatTable"))
                {
                    // Установить максимальные значения таблицы
                    String[] selectionArgsM = {gameType, "-", "1", plName};
                    // DDV rows are matched on Pl1Name only and bound with gameType.
                    String groupByM = null;
                    cR = db.query(table, columns, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name = ?", selectionArgsM, groupByM, null, null);
                    if (cR.moveToFirst()) {
                        // Starting from -1000, a later row replaces the candidate only when
                        // strictly greater, so on ties the earliest row in query order wins.
                        ScoresMax = -1000;
                        do if (cR.getInt(cR.getColumnIndex("Player1Points")) > ScoresMax) {
                            ScoresMax = cR.getInt(cR.getColumnIndex("Player1Points"));
                            idMax = cR.getInt(cR.getColumnIndex("id"));
                        }
                        while (cR.moveToNext());
                    }
                    cR.close();

                    // The winning row is fetched again by id to read its date, name, accuracy and
                    // DDV index.
                    String[] selectionArgsM2 = {String.valueOf(idMax)};
                    cR = db.query(table, columns, "id = ?", selectionArgsM2, groupByM, null, null);

                    if (cR.moveToFirst()) {
                        PointsMax = cR.getInt(cR.getColumnIndex("Player1Points"));
                        PlName = cR.getString(cR.getColumnIndex("Pl1Name"));
                        DataMax = cR.getString(cR.getColumnIndex("DataHist"));
                        accuracyMax = cR.getDouble(cR.getColumnIndex("Player2Res"));
                        ddvMax = cR.getDouble(cR.getColumnIndex("Player3Res"));
                    } else cR.close();
                }
                else
                {

                    // Установить максимальные значения таблицы
                    String[] selectionArgsM = {GameType, "-", "1", plName, plName};
                    // For the other games the player may sit on either side, so each row is
                    // compared on the side whose name matches plName.
                    String groupByM = null;
                    cR = db.query(table, columns, "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)", selectionArgsM, groupByM, null, null);
                    if (cR.moveToFirst()) {
                        // Same scan with the seed -1000: on equal scores the row met first keeps
                        // idMax.
                        ScoresMax = -1000;
                        do if (cR.getString(cR.getColumnIndex("Pl1Name")).equals(plName)) {
                            if (cR.getInt(cR.getColumnIndex("Player1Scores")) > ScoresMax) {
                                ScoresMax = cR.getInt(cR.getColumnIndex("Player1Scores"));
                                idMax=cR.getInt(cR.getColumnIndex("id"));
                            }
                        }
                        else if (cR.getString(cR.getColumnIndex("Pl2Name")).equals(plName))
                            if (cR.getInt(cR.getColumnIndex("Player2Scores")) > ScoresMax) {
                                ScoresMax = cR.getInt(cR.getColumnIndex("Player2Scores"));
                                idMax=cR.getInt(cR.getColumnIndex("id"));
                            }
                        while (cR.moveToNext());
                    }
                    cR.close();

                    // Re-reading by id lets one branch set scores, points, name and, for the check
                    // drill, the success rate.
                    String[] selectionArgsM2 = {String.valueOf(idMax)};
                    cR = db.query(table, columns, "id = ?", selectionArgsM2, groupByM, null, null);

                    if (cR.moveToFirst())
                    {
                        //Читаем данные.
                        if (cR.getString(cR.getColumnIndex("Pl1Name")).equals(plName))
                        {
                            ScoresMax = cR.getInt(cR.getColumnIndex("Player1Scores"));
                            PointsMax=cR.getInt(cR.getColumnIndex("Player1Points"));
                            PlName = cR.getString(cR.getColumnIndex("Pl1Name"));

                            if (game.equals("CTStatTable"))
                            {
                                if (cR.getInt(cR.getColumnIndex("loseStepPl1"))!=0)
                                {
                                    // Rate is points times 100 divided by loseStepPl1, rounded
                                    // HALF_UP to one decimal: 2 of 3 gives 66.666… and shows
                                    // "66.7%". With a zero divisor rate stays "0", without a
                                    // percent sign.
                                    rate = String.valueOf(new BigDecimal((cR.getInt(cR.getColumnIndex("Player1Points")) * 100.0) / cR.getInt(cR.getColumnIndex("loseStepPl1"))).setScale(1, RoundingMode.HALF_UP).doubleValue())+"%";
                                }
                            }
                        }
                        else if (cR.getString(cR.getColumnIndex("Pl2Name")).equals(plName))
                        {
                            ScoresMax = cR.getInt(cR.getColumnIndex("Player2Scores"));
                            PointsMax=cR.getInt(cR.getColumnIndex("Player2Points"));
                            PlName = cR.getString(cR.getColumnIndex("Pl2Name"));

                            if (game.equals("CTStatTable"))
                            {
                                if (cR.getInt(cR.getColumnIndex("loseStepPl2"))!=0)
                                {
                                    rate = String.valueOf(new BigDecimal((cR.getInt(cR.getColumnIndex("Player2Points")) * 100.0) / cR.getInt(cR.getColumnIndex("loseStepPl2"))).setScale(1, RoundingMode.HALF_UP).doubleValue())+"%";
                                }
                            }
                        }

                        // The date is read from whichever side matched.
                        DataMax = cR.getString(cR.getColumnIndex("DataHist"));
                    }
                    else cR.close();
                }

            }
            else {cR.close(); tableIsEmpty=true;}
        }
        finally {
            if (cR != null) {
                cR.close();
            }
        }
        db.close();

        // Scores and double-sector games show only the scores, the check drill its rate, other
        // games "scores/points", each with the date in brackets; an empty table shows "-".
        if (!game.equals("DDVStatTable"))
            if (!tableIsEmpty) {if (game.equals("ScoresStatTable"))best.setText(String.valueOf(ScoresMax+"   ("+DataMax+")"));
                else
                {
                    boolean flagScores2=false;
                    flagScores2 = flagScores2|CommonCostants.validateDSectorGame(GameType);
                    if(flagScores2)best.setText(ScoresMax+"   ("+DataMax+")");
                    else
                    if (game.equals("CTStatTable")) best.setText(rate+"   ("+DataMax+")");
                    else best.setText(ScoresMax+"/"+PointsMax+"   ("+DataMax+")");
                }
            }
            else best.setText("-");
        else
        if (!tableIsEmpty)
            if (ddvMax==4|ddvMax==5)
                {
                    // DDV index values 4 and 5 are both displayed as "DDV > 3"; the second setText
                    // replaces the first, so only the longer localized text is seen.
                    best.setText(PlName+"  -  DDV>3 - "+PointsMax+"/"+accuracyMax+"%\n("+DataMax+")");
                    best.setText(PlName+":  "+"DDV > 3 "+ getResources().getText(R.string.accuracy) +" - "+ String.valueOf(accuracyMax)+"%; "+getResources().getText(R.string.points)+" - "+String.valueOf(PointsMax)+"\n("+DataMax+")");
                }
                else best.setText(PlName+":  "+"DDV = "+ String.valueOf(ddvMax) +"; "+ getResources().getText(R.string.accuracy) +" - "+ String.valueOf(accuracyMax)+"%; "+getResources().getText(R.string.points)+" - "+String.valueOf(PointsMax)+"\n("+DataMax+")");
            else best.setText("-");
    }

    /**
     * Mirror of ReadMax for the worst row: it scans for the lowest scores (lowest points for DDV),
     * re-reads that row by id and writes the result to the worst TextView in the same per-game
     * formats.
     */
    void ReadMin()
    {

        Cursor cR = null;

        // Replaces myDBHelper with a new helper again; the builders later use the instance created
        // last.
        SQLiteDatabase db = (myDBHelper = new MyDBHelper(getApplicationContext(),dbVer)).getWritableDatabase();

        //читаем результат
        String[] columns = null;
        String[] selectionArgs = {GameType,"-", "1", plName, plName};
        String groupBy = null;
        String rate="0";

        // Shares tableIsEmpty with ReadMax, so the value ReadMax left is overwritten here.
        tableIsEmpty=false;
        try {
            cR = db.query(table, columns, "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)", selectionArgs, groupBy, null, null);

            // Only tests for a matching row; the cursor is closed and the search runs again.
            if (cR.moveToFirst())
            {
                tableIsEmpty=false;
                cR.close();

                if (game.equals("DDVStatTable"))
                {
                    // Установить минимальные значения таблицы
                    String selectionM = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name = ?";
                    // As in ReadMax, the DDV branch binds gameType and matches Pl1Name only.
                    String[] selectionArgsM = {gameType, "-", "1", plName};
                    String groupByM = null;
                    cR = db.query(table, columns, selectionM, selectionArgsM, groupByM, null,null);
                    if (cR.moveToFirst())
                    {
                        // Seed 5000 and a strict less-than keep the earliest row when several
                        // share the lowest points.
                        ScoresMin = 5000;
                        do if (cR.getInt(cR.getColumnIndex("Player1Points")) < ScoresMin)
                        {
                            ScoresMin = cR.getInt(cR.getColumnIndex("Player1Points"));
                            idMin = cR.getInt(cR.getColumnIndex("id"));
                        }
                        while (cR.moveToNext());
                    }
                    cR.close();

                    // The worst row is re-read by id for its points, name, date, accuracy and DDV
                    // index.
                    String[] selectionArgsM2 = {String.valueOf(idMin)};
                    cR = db.query(table, columns, "id = ?", selectionArgsM2, groupByM, null, null);

                    if (cR.moveToFirst())
                    {
                        PointsMin = cR.getInt(cR.getColumnIndex("Player1Points"));
                        PlName = cR.getString(cR.getColumnIndex("Pl1Name"));
                        DataMin = cR.getString(cR.getColumnIndex("DataHist"));
                        accuracyMin = cR.getDouble(cR.getColumnIndex("Player2Res"));
                        ddvMin = cR.getDouble(cR.getColumnIndex("Player3Res"));
                    }
                    else cR.close();
                }
                else
                {

                    // Установить минимальные значения таблицы
                    String[] selectionArgsM = {GameType, "-", "1", plName, plName};
                    String groupByM = null;
                    // The player may be on either side, so the comparison uses the scores column
                    // of the side whose name matches.
                    cR = db.query(table, columns, "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)", selectionArgsM, groupByM, null, null);
                    if (cR.moveToFirst()) {
                        // With the strict less-than, the first row met with the lowest scores
                        // wins.
                        ScoresMin = 5000;
                        do if (cR.getString(cR.getColumnIndex("Pl1Name")).equals(plName)) {
                            if (cR.getInt(cR.getColumnIndex("Player1Scores")) < ScoresMin) {
                                ScoresMin = cR.getInt(cR.getColumnIndex("Player1Scores"));
                                idMin=cR.getInt(cR.getColumnIndex("id"));
                            }
                        }
                        else if (cR.getString(cR.getColumnIndex("Pl2Name")).equals(plName))
                            if (cR.getInt(cR.getColumnIndex("Player2Scores")) < ScoresMin) {
                                ScoresMin = cR.getInt(cR.getColumnIndex("Player2Scores"));
                                idMin=cR.getInt(cR.getColumnIndex("id"));
                            }
                        while (cR.moveToNext());
                    }
                    cR.close();

                    // Re-reading the chosen row by id fills the scores, points, name and, for the
                    // check drill, the rate.
                    String[] selectionArgsM2 = {String.valueOf(idMin)};
                    cR = db.query(table, columns, "id = ?", selectionArgsM2, groupByM, null, null);

                    if (cR.moveToFirst())
                    {
                        //Читаем данные.
                        if (cR.getString(cR.getColumnIndex("Pl1Name")).equals(plName))
                        {
                            ScoresMin = cR.getInt(cR.getColumnIndex("Player1Scores"));
                            PointsMin=cR.getInt(cR.getColumnIndex("Player1Points"));
                            PlName = cR.getString(cR.getColumnIndex("Pl1Name"));

                            if (game.equals("CTStatTable"))
                            {
                                if (cR.getInt(cR.getColumnIndex("loseStepPl1"))!=0)
                                {
                                    // Same rate formula as ReadMax: 7 points over a loseStepPl1 of
                                    // 20 gives 35.0, shown as "35.0%"; a zero divisor leaves "0".
                                    rate = String.valueOf(new BigDecimal((cR.getInt(cR.getColumnIndex("Player1Points")) * 100.0) / cR.getInt(cR.getColumnIndex("loseStepPl1"))).setScale(1, RoundingMode.HALF_UP).doubleValue())+"%";
                                }
                            }
                        }
                        else if (cR.getString(cR.getColumnIndex("Pl2Name")).equals(plName))
                        {
                            ScoresMin = cR.getInt(cR.getColumnIndex("Player2Scores"));
                            PointsMin=cR.getInt(cR.getColumnIndex("Player2Points"));
                            PlName = cR.getString(cR.getColumnIndex("Pl2Name"));

                            if (game.equals("CTStatTable"))
                            {
                                if (cR.getInt(cR.getColumnIndex("loseStepPl2"))!=0)
                                {
                                    rate = String.valueOf(new BigDecimal((cR.getInt(cR.getColumnIndex("Player2Points")) * 100.0) / cR.getInt(cR.getColumnIndex("loseStepPl2"))).setScale(1, RoundingMode.HALF_UP).doubleValue())+"%";
                                }
                            }
                        }

                        // The date is read once after either side branch.
                        DataMin = cR.getString(cR.getColumnIndex("DataHist"));
                    }
                    else cR.close();
                }
            }
            else {cR.close(); tableIsEmpty=true;}
        }
        finally {
            if (cR != null) {
                cR.close();
            }
        }
        db.close();


        // Same formats as the best line: scores only, check rate or "scores/points", each with the
        // date; empty shows "-".
        if (!game.equals("DDVStatTable"))
            if (!tableIsEmpty)  {
                if (game.equals("ScoresStatTable"))worst.setText(String.valueOf(ScoresMin+"   ("+DataMin+")"));
                else

                {
                    boolean flagScores2=false;
                    flagScores2 = flagScores2|CommonCostants.validateDSectorGame(GameType);
                    if(flagScores2)worst.setText(ScoresMin+"   ("+DataMin+")");
                    else
                    if (game.equals("CTStatTable")) worst.setText(rate+"   ("+DataMin+")");
                    else worst.setText(ScoresMin+"/"+PointsMin+"   ("+DataMin+")");
                }
            }
            else worst.setText("-");
        else
        if (!tableIsEmpty)
            if (ddvMin==4|ddvMin==5)
            {
                // As in ReadMax, only the second text for DDV index 4 or 5 stays visible.
                worst.setText(PlName+"  -  DDV>3 - "+PointsMin+"/"+accuracyMin+"%\n("+DataMin+")");
                worst.setText(PlName+":  "+"DDV > 3 "+ getResources().getText(R.string.accuracy) +" - "+ String.valueOf(accuracyMin)+"%; "+getResources().getText(R.string.points)+" - "+String.valueOf(PointsMin)+"\n("+DataMin+")");
            }
            else worst.setText(PlName+":  "+"DDV = "+ String.valueOf(ddvMin)+ "; "+ getResources().getText(R.string.accuracy) +" - "+ String.valueOf(accuracyMin)+"%; "+getResources().getText(R.string.points)+" - "+String.valueOf(PointsMin)+"\n("+DataMin+")");
        else worst.setText("-");
    }

    /**
     * Writes the player's averages to the aver TextView. DDV averages come from three SQL AVG
     * queries; other games are summed row by row on the player's side and divided by the row
     * count, each result rounded HALF_UP to one decimal.
     */
    void ReadAver()
    {

        Cursor cR=null;

        // Another new helper replaces myDBHelper; it is the one the table builders reuse
        // afterwards.
        SQLiteDatabase db=(myDBHelper=new MyDBHelper(getApplicationContext(),dbVer)).getWritableDatabase();

        //читаем результат
        String[] columns=null;
        String selection = "GameType = ? AND Stat = ? AND Hist = ? AND (Pl1Name = ? OR Pl2Name = ?)";
        String[] selectionArgs={GameType,"-", "1", plName, plName};
        String groupBy=null;

        double aScores=0, Scores=0;
        double aPoints=0, Points=0;
        double aRate=0, Rate=0;
        int Loci=0, LociRate=0, Point;

        try{
            if (game.equals("DDVStatTable"))
            {
                // Установить среднее значения таблицы
                String[] selectionArgsSel = {gameType, plName};
                // LIKE matches ASCII letters case-insensitively in SQLite and treats % and _ as
                // wildcards, so these averages can include rows that the equality queries
                // elsewhere exclude. The table name is spliced into the SQL text, not bound.
                Cursor cursorMax = db.rawQuery("SELECT AVG(Player1Points) FROM '"+table+"' WHERE GameType LIKE ? AND Pl1Name LIKE ? AND Stat LIKE '-' AND Hist LIKE '1'", selectionArgsSel);
                cursorMax.moveToFirst();double dataAverDouble = cursorMax.getDouble(0);
                cursorMax.close();
                // new BigDecimal(double) keeps the exact binary value, then setScale rounds
                // HALF_UP to one decimal, so 42.25 becomes 42.3.
                double pointsAver = new BigDecimal(dataAverDouble).setScale(1, RoundingMode.HALF_UP).doubleValue();

                cursorMax = db.rawQuery("SELECT AVG(Player2Res) FROM '"+table+"' WHERE GameType LIKE ? AND Pl1Name LIKE ? AND Stat LIKE '-' AND Hist LIKE '1'", selectionArgsSel);
                cursorMax.moveToFirst(); dataAverDouble = cursorMax.getDouble(0);
                cursorMax.close();
                double accuracyAver = new BigDecimal(dataAverDouble).setScale(1, RoundingMode.HALF_UP).doubleValue();

                cR = db.rawQuery("SELECT AVG(Player3Res) FROM '"+table+"' WHERE GameType LIKE ? AND Pl1Name LIKE ? AND Stat LIKE '-' AND Hist LIKE '1'", selectionArgsSel);
                cR.moveToFirst(); dataAverDouble = cR.getDouble(0);
                double ddvAver = new BigDecimal(dataAverDouble).setScale(1, RoundingMode.HALF_UP).doubleValue();
                // A points average of 0 shows "-"; otherwise DDV, accuracy and points averages
                // appear on one line.
                if (pointsAver==0) aver.setText("-");else aver.setText("DDV = "+String.valueOf(ddvAver)+"; "+ getResources().getText(R.string.accuracy) +" - "+ String.valueOf(accuracyAver)+"%; "+getResources().getText(R.string.points)+" - "+String.valueOf(pointsAver));
            }
            else
            {
                // Stores the selection used below in whereClause and whereArgs.
                whereClause = selection;
                whereArgs = selectionArgs;
                cR=db.query(table, columns,selection,selectionArgs,groupBy,null,null);

                if(cR.moveToFirst())
                {
                    do {
                        // Only the side whose name matches plName is added; a row matching on
                        // neither side is skipped and not counted in Loci.
                        if (cR.getString(cR.getColumnIndex("Pl1Name")).equals(plName))
                        {
                            Scores = cR.getInt(cR.getColumnIndex("Player1Scores"));
                            Points=cR.getInt(cR.getColumnIndex("Player1Points"));
                            aScores=aScores+Scores;
                            aPoints=aPoints+Points;
                            Loci++;

                            // For the check drill each row's rate is rounded before it is summed,
                            // and LociRate counts the row even when its loseStep is 0 and nothing
                            // is added.
                            if (game.equals("CTStatTable"))
                            {
                                LociRate++;
                                Rate = cR.getInt(cR.getColumnIndex("loseStepPl1"));
                                Point=cR.getInt(cR.getColumnIndex("Player1Points"));
                                if (Rate!=0)
                                {
                                    // Per-row rate as in ReadMax: 5 points over a loseStep of 10
                                    // adds 50.0 to aRate.
                                    aRate = aRate+ new BigDecimal((Point * 100.0) / Rate).setScale(1, RoundingMode.HALF_UP).doubleValue();
                                }
                            }
                        }
                        else if (cR.getString(cR.getColumnIndex("Pl2Name")).equals(plName))
                        {
                            Scores = cR.getInt(cR.getColumnIndex("Player2Scores"));
                            Points=cR.getInt(cR.getColumnIndex("Player2Points"));
                            aScores=aScores+Scores;
                            aPoints=aPoints+Points;
                            Loci++;

                            if (game.equals("CTStatTable"))
                            {
                                LociRate++;
                                Rate = cR.getInt(cR.getColumnIndex("loseStepPl2"));
                                Point=cR.getInt(cR.getColumnIndex("Player2Points"));
                                if (Rate!=0)
                                {
                                    aRate = aRate+  new BigDecimal((Point * 100.0) / Rate).setScale(1, RoundingMode.HALF_UP).doubleValue();
                                }
                            }
                        }
                    }
                    while (cR.moveToNext());


                }
                else
                {cR.close();
                }

                // With no counted rows both averages stay 0, which later shows as "-".
                if (Loci==0) {aScores=0; aPoints=0;}
                else
                {
                    Point=Loci;
                    if (game.equals("CTStatTable"))
                    {
                        // The check drill averages the summed rates over LociRate: rates 50.0 and
                        // 30.0 plus one row with loseStep 0 give 80 / 3 = 26.666…, shown as 26.7%.
                        Point=LociRate;
                        aScores=new BigDecimal(aRate/Point).setScale(1, RoundingMode.HALF_UP).doubleValue();
                        aPoints=0;
                    }
                    else
                    {
                        // Other games divide both sums by Loci; scores 40 and 45 average to 42.5.
                        aScores=new BigDecimal(aScores/Point).setScale(1, RoundingMode.HALF_UP).doubleValue();
                        aPoints=new BigDecimal(aPoints/Point).setScale(1, RoundingMode.HALF_UP).doubleValue();
                    }
                }

                // An average of 0 shows "-"; otherwise scores-only, "%" or "scores/points" text by
                // game, matching the best and worst lines.
                if (aScores==0) aver.setText("-");else
                if(game.equals("ScoresStatTable"))aver.setText(""+aScores);
                else
                {
                    boolean flagScores2=false;
                    flagScores2 = flagScores2|CommonCostants.validateDSectorGame(GameType);
                    if(flagScores2)aver.setText(""+aScores);
                    else
                    if (game.equals("CTStatTable"))aver.setText(aScores+"%");
                    else aver.setText(aScores+"/"+aPoints);
                }
            }
        }
        finally
        {
            if (cR != null) {
                cR.close();
            }
        }
        db.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Puts the share action from menu_share_icon into the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share_icon, menu);
        return true;
    }

    /**
     * Home behaves like the back button; the share action starts the capture and share flow;
     * anything else goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //Обработка нажатия на кнопку назад в активити
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        switch (id)
        {
            case R.id.action_share:
                shareImageNew();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Scrolls the ScrollView, then after 600 ms draws it into a bitmap, writes that bitmap to a
     * PNG and opens a chooser to send the file as image/png.
     */
    private void shareImageNew(){
        // Scrolls down by the view's bottom coordinate, started before the delayed capture below.
        sv.smoothScrollBy(0, sv.getBottom());
        // The capture is posted on the Handler of the thread that calls this method, to run 600 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Height and width come from the first child, the full content, so the bitmap
                // covers more than the visible area when the content is taller.
                Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                //save Bitmap
                Uri uri = getmageToShare(bitmap);
                // A null Uri means saving failed and a toast was already shown, so no chooser
                // opens.
                if (uri == null) return;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG in the external cache directory and returns a FileProvider
     * content Uri for it, or null after showing the exception message in a toast.
     */
    private Uri getmageToShare(Bitmap bitmap){

        // The images folder is created under the internal cache, while the PNG is written to the
        // external cache directory.
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            // Slashes in the formatted date are replaced with dashes because a slash would act as
            // a path separator in the file name.
            File file = new File(getExternalCacheDir(),  gameForPng +"_"+currentDate.replace("/", "-")+"_"+getResources().getString(R.string.stat)+".png");
            FileOutputStream fout = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            // The authority string must match a FileProvider declared in the manifest, and the
            // file's directory must be among its configured paths, or getUriForFile throws.
            uri = FileProvider.getUriForFile(Stat_Tr_Table.this, "com.bramevan.fileprovider", file);
        }catch (Exception e){
            // Any failure while creating, writing or resolving the file ends here, and the method
            // returns null.
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Draws the view onto an ARGB_8888 bitmap of the given size, four bytes per pixel, so 1080 by
     * 3000 needs 12,960,000 bytes; a zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The view's background is painted first; without one the canvas is filled white so the
        // PNG has no transparent areas.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // view.draw paints the view and its children onto the canvas on top of that background.
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Loads the check drill range from the mysettings preferences into initialValueFrom and
     * initialValueTo; readGame builds GameType from these two values.
     */
    void readNumPickNumbers()
    {
        // Читаем значение - с какого номера начинать
        sharedpreferences = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Missing keys fall back to 40 and 60, giving the GameType "40-60".
        initialValueFrom = sharedpreferences.getInt(SavedNumberFrom, 40);
        initialValueTo = sharedpreferences.getInt(SavedNumberTo, 60);
    }
}
