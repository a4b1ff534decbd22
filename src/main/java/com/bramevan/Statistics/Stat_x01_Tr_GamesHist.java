/*
 * Shows the per-throw history of the training game named in the myGame table, plus the best stored
 * result for that game type, and lets the user share the screen as a PNG. onCreate runs a fixed
 * chain: readGame picks the table, gameType, date and numberGame, and readDateAndgameType picks
 * the date to display. After init binds the views, statCalc sums scores and points and hands off
 * to writeArray, which builds a two-column table with a clip-drawable bar per row, and ReadRecord
 * then fills the best-result line. The methods communicate through shared fields, above all table,
 * gameType, dateCurrent, numberGame and the reused whereClause and whereArgs, so each step relies
 * on those set before it. A second path (statCalcOld, statCalcScores, sectorCalcPl2_0) writes into
 * fixed per-sector views and clip drawables instead of the dynamic table.
 */
package com.bramevan.Statistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Stat_x01_Tr_GamesHist extends AppCompatActivity {

    private static final String TAG = "myLogs";
    /**
     * Preference key under which the bull setting is stored as a string such as "1";
     * read_Shared_State parses it into useBull.
     */
    public static final String useBull_state = "useBull_state";
    /**
     * Name of the preferences file read by read_Shared_State; it is a different file from
     * "MyPref", which readPlayerName and read_Shared_SectorBR read.
     */
    public static final String APP_PREFERENCES = "mysettings";
    private static long clear_pressed;
    public static final String APP_PREFERENCES_THEME = "Theme";

    TableLayout containerLayout;
    FrameLayout poif1, poif2, s1f2, s2f2, s3f2, s4f2, s5f2, s6f2, s7f2, s8f2, s9f2,
            s10f2, s11f2, s12f2, s13f2, s14f2, s15f2, s16f2, s17f2, s18f2, s19f2, s20f2, s25f2,
            scf1, scf2, s25f;
    TextView s1, s2, s3, s4, s5, s12, s6, s7, s8, s9, s10, s11, s13, s14, s15, s16, s17, s18, s19, s20, s25, textViewData, Player2, scorespl2, pointpl2, point3pl2, best_pl,
            s10pl2, scorespl1, pointpl1, point3pl1;
    TextView s11pl2,
            s12pl2, s13pl2, s14pl2, s15pl2, s16pl2, s17pl2, s18pl2, s19pl2, s20pl2, s25pl2, s1pl2,
            s2pl2, s3pl2, s4pl2, s5pl2, s6pl2, s7pl2, s8pl2, s9pl2;
    TextView textviewAverages;
    TextView Player1;
    ImageView i1f2, i2f2, i3f2, i4f2, i5f2, i6f2, i7f2, i8f2, i9f2, i10f2, i11f2, i12f2, i13f2,
            i14f2, i15f2, i16f2, i17f2, i18f2, i19f2, i20f2, i25f2;
    LinearLayout clear_best, linear25, linear20, linear19, linear18, linear17, linear16, linear15,
            linear14, linear13, linear12, linear11, linearPoints, idForSaveView;
    /**
     * Multiplier from a stored value to a ClipDrawable level, whose range is 0 to 10000;
     * setClipStep sets it per game type and createTableLayout raises it to 1650 once a bull row is
     * drawn.
     */
    int clipStep;
    SharedPreferences mSettings;
    /**
     * Static, so the last value read from preferences is shared by every instance of this screen;
     * 1 means the 25 row is shown and reset by the per-sector helpers.
     */
    static int useBull = 1;
    /**
     * Zero-based index of the first BR sector: statCalc derives it as Player1ArrNum minus 1 and
     * writeArray adds 1 back to label the rows. It stays 0 for other game types, so their rows are
     * numbered from 1.
     */
    int firstSectorBR = 0;
    public static final String firstSectorBR_state = "SavedSectorsLvlBR";

    /**
     * Query state shared between methods: each query step overwrites whereClause and whereArgs,
     * and later queries in statCalc reuse whatever the previous step left there, so reordering the
     * steps changes which rows are read.
     */
    String whereClause, table, gameType, game;
    String[] whereArgs;
    int numberGame, scorepl1, scorepl2, pointspl1, pointspl2, points3pl1, points3pl2, ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6,
            PointsBest, PointsBest2, PointsBest3, PointsBest4, PointsBest5, PointsBest6;
    String date, dateCurrent;
    /**
     * Parallel arrays built by writeArray: sectorsString[i] is the label and resultsString[i] the
     * points for the same row, and createTableLayout reads both by the same index.
     */
    String[] sectorsString;
    String[] resultsString;
    /**
     * Placeholder texts for the best-result holder names and date; ReadRecord overwrites them only
     * for player slots that have matching rows, so an untouched slot keeps this text.
     */
    String PlName = "PlName", P2Name = "P2Name", P3Name = "P3Name", P4Name = "P4Name",
            P5Name = "P5Name", P6Name = "P6Name", Data = "Data";
    /**
     * True when the default locale's language code is "ru".
     */
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    private String rank1 = "Rank1", rank2 = "Rank2";
    /**
     * Starts as today's date in the default locale's format; readDateAndgameType replaces it with
     * the stored DataHist when a matching row exists. It labels the screen and forms part of the
     * shared file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    String receivedPlayerName, dateCurrentHist;
    /**
     * readTable fills negValue and loseStepPl2 from the last matching row; a nonzero loseStepPl2
     * makes the 27 score display as "0".
     */
    int negValue = 0, loseStepPl2 = 0, rows = 0, rows2 = 0, rowsBest = 0;

    ScrollView sv;

    MyDBHelper myDBHelper;
    FrameLayout layoutNav;
    ClipDrawable clip1,clip2,clip3,clip4,clip5,clip6,clip7,clip8,clip9,clip10,clip11,clip12,clip13,clip14,clip15
            ,clip16,clip17,clip18,clip19,clip20,clip25;

    /**
     * Database version handed to every MyDBHelper created on this screen.
     */
    int dbVer = MyDBHelper.dbVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.tab_fragment_2_br_exp);

        // The order matters: readGame sets table, gameType, dateCurrent and numberGame, which
        // every later query filters on, and init must bind the views before statCalc and
        // ReadRecord write into them.
        readGame();
        readDateAndgameType();
        init();
        read_Shared_State();
        statCalc();
        ReadRecord();

    }

    /**
     * Binds only the views that statCalc, writeArray and ReadRecord write into, plus the scroll
     * view used when sharing.
     */
    void init() {
        best_pl = findViewById(R.id.best_pl);
        containerLayout = findViewById(R.id.tableLayoutList);
        textviewAverages = findViewById(R.id.averages);
        textViewData = findViewById(R.id.textViewData);
        Player2 = findViewById(R.id.Player2);
        scorespl2 = findViewById(R.id.scorespl2);
        pointpl2 = findViewById(R.id.pointpl2);
        point3pl2 = findViewById(R.id.point3pl2);

        clear_best = findViewById(R.id.best_clear);
        sv = findViewById(R.id.scrollV);
    }

    /**
     * Reads the saved name from the "MyPref" file, falling back to "playerName" when nothing is
     * stored.
     */
    void readPlayerName() {
        mSettings = getSharedPreferences("MyPref", Activity.MODE_PRIVATE);
        //Получение имени игрока2
        receivedPlayerName = mSettings.getString("savedDPlayerName", "playerName");
    }

    /**
     * Reads the first row of myGame: Game identifies the game kind, Game2 is the date kept in both
     * date and dateCurrent, and SectorsLvl is parsed into numberGame, so a non-numeric value makes
     * Integer.parseInt throw.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor c = null;
        try {
            // No filter or ordering is given, so whichever row the query returns first is taken as
            // the current game.
            c = db.query("myGame", null, null, null, null, null, null);
            // ставим позицию курсора на первую строку выборки
            // если в выборке нет строк, вернется false
            if (c.moveToFirst()) {
                // определяем номера столбцов по имени в выборке
                int Game = c.getColumnIndex("Game");
                int sectorsLvl = c.getColumnIndex("SectorsLvl");
                int game2 = c.getColumnIndex("Game2");

                game = c.getString(Game);
                //Дата из таблицы основной игры
                date = c.getString(game2);
                dateCurrent = date;
                //Данные по секторной игре
                numberGame = Integer.parseInt(c.getString(sectorsLvl));
            } else
                c.close();
        } finally {
            if (c != null)
                c.close();
        }
        db.close();

        //НЕ УБИРАТЬ ДЛИНУ И СУБСТРИНГ
        String sectorString = "00";
        // The length check keeps substring from throwing on a null or one-character Game value; in
        // that case sectorString stays "00" and the switch falls to the default branch.
        if ((game != null) && (game.length() >= 2)) {
            sectorString = game.substring(0, 2);
        }

        // Fallback title, kept whenever no branch below assigns a name, for example for
        // DDVStatTable or a DS name that matches no sector.
        String sout = "bitmapString";

        // Dispatches on the first two characters of Game. "DS12StatGames" gives "DS", selects
        // Double_Training_table, gameType "DSector12" and title "D12", while "S7StatGames" gives
        // "S7", falls to default and yields "Sector7" with the localized sectors word plus " 7" as
        // title.
        switch (sectorString) {

            case "BR":
                table = "Training_table";
                if (game.equals("BRStatGames")) {
                    gameType = "BR";
                    sout = getResources().getString(R.string.app_name_br);
                }
                break;

            case "27":
                table = "Training_table";
                if (game.equals("27StatGames")) {
                    gameType = "27";
                    sout = getResources().getString(R.string.app_name_27);
                }
                break;

            case "Sc":
                table = "Training_table";
                if (game.equals("ScoresStatGames")) {
                    gameType = "Scores";
                    sout = getResources().getString(R.string.app_name_scores);
                }
                break;

            case "Bu":
                table = "Training_table";
                if (game.equals("BullStatGames")) {
                    gameType = "SectorBull";
                    sout = getResources().getString(R.string.sectorBull);
                }
                break;

            case "DB":
                if (game.equals("DBullStatGames")) {
                    table = "Double_Training_table";
                    gameType = "DSectorBull";
                    sout = getResources().getString(R.string.sectorBulleye);
                }
                break;

            case "DS":
                table = "Double_Training_table";
                // Only the exact name for one of sectors 1 to 20 matches; any other DS value
                // leaves gameType unset while the table is still switched.
                for (int i = 1; i <= 20; i++) {
                    if (game.equals("DS" + i + "StatGames")) {
                        gameType = "DSector" + String.valueOf(i);
                        sout = "D" + i;
                    }
                }
                break;

            case "DD":
                table = "Training_table";
                if (game.equals("DDVStatTable")) {
                    gameType = "DDV";
                }
                break;

            default:
                for (int i = 1; i <= 20; i++) {
                    if (game.equals("S" + i + "StatGames")) {
                        table = "Training_table";
                        gameType = "Sector" + String.valueOf(i);
                        sout = getResources().getString(R.string.sectors) + " " + i;
                    }
                }
        }

        setTitle(sout);
    }

    /**
     * Adjusts which per-sector rows are visible for the current gameType. For BR the 25 row
     * follows useBull; for single-sector, double-sector and Scores games rows 11 to 25 are hidden
     * and the averages caption is replaced, and Scores also hides the points row.
     */
    void visible25() {
        if (gameType.equals("BR")) {
            if (useBull == 1) {
                linear25.setVisibility(View.VISIBLE);
            } else {
                linear25.setVisibility(View.GONE);
            }
        }
        // The non-short-circuit | evaluates all three checks; the combined result is the same as
        // with ||.
        if (CommonCostants.validateSectorGame(gameType) | CommonCostants.validateDSectorGame(gameType) | gameType.equals("Scores")) {
            linear25.setVisibility(View.GONE);
            linear20.setVisibility(View.GONE);
            linear19.setVisibility(View.GONE);
            linear18.setVisibility(View.GONE);
            linear17.setVisibility(View.GONE);
            linear16.setVisibility(View.GONE);
            linear15.setVisibility(View.GONE);
            linear14.setVisibility(View.GONE);
            linear13.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            textviewAverages.setText(R.string.throwsS20);
        }

        if (gameType.equals("Scores")) {
            linearPoints.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after readGame, because it queries the table readGame chose and filters on
     * gameType, dateCurrent and numberGame. It keeps the DataHist of the last row the cursor
     * returns; with no matching rows currentDate keeps today's date.
     */
    void readDateAndgameType() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "gameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
        whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};
        Cursor c = null;
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int dataHist = c.getColumnIndex("DataHist");
                // moveToFirst only proves the result is non-empty; the date itself is taken from
                // the last row.
                c.moveToLast();
                currentDate = c.getString(dataHist);
            } else
                c.close();
        } finally {
            if (c != null)
                c.close();
        }

        db.close();
    }

    /**
     * The bull flag is stored as a string, so it is parsed: a missing key yields "1", and a
     * non-numeric stored value makes parseInt throw.
     */
    void read_Shared_State() {
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        String useBulls = mSettings.getString(useBull_state, "1");
        useBull = Integer.parseInt(useBulls);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        // The action_show60 item stays visible only when Game is exactly "x01".
        MenuItem cloudItem = menu.findItem(R.id.action_show60);
        if (!game.equals("x01")) {
            cloudItem.setVisible(false);
        }
        return true;
    }

    /**
     * Only delegates to the default behaviour; the Up button in onOptionsItemSelected is routed
     * here as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Up is handled as a plain back press, so it works without relying on a declared parent
        // activity.
        if (id == android.R.id.home) {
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
     * Scrolls the ScrollView toward the bottom, then after 600 ms draws its content into a bitmap,
     * saves it as a PNG and opens a share chooser. The delay gives the smooth scroll time to run
     * before the capture; if saving fails, getmageToShare has already shown a toast and returns
     * null, so nothing is shared.
     */
    private void shareImageNew() {
        sv.smoothScrollBy(0, sv.getBottom());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Берем контейнер
                Bitmap b = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                //Сохраним картинку
                Uri uri = getmageToShare(b);
                if (uri == null) return;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The MIME type tells receiving apps the stream is a PNG, which matches the
                // compression format used in getmageToShare.
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap at PNG quality 100 into the external cache directory, under a name built
     * from the app name, currentDate and the statistics word, then wraps the file in a content URI
     * through FileProvider. Any exception is shown as a toast with its message and leads to a null
     * return.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            // Slashes in the date are replaced with hyphens because a "/" inside a file name would
            // be read as a directory separator.
            File file = new File(getExternalCacheDir(), getResources().getString(R.string.app_name_br) + "_" + currentDate.replace("/", "-") + "_" + getResources().getString(R.string.statist) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority string has to match a FileProvider declared for the app; otherwise
            // getUriForFile throws and the catch returns null.
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Renders view into a new ARGB_8888 bitmap of the given size: it draws the view's background
     * first, or a white fill when there is none, then the view itself on top. shareImageNew passes
     * the size of the ScrollView's child, so the bitmap takes the content's measured size rather
     * than the on-screen viewport.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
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
     * Same rendering as the sized overload but uses the view's current width and height; a view
     * that has not been laid out yet has size 0, and Bitmap.createBitmap throws for that.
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
     * Fills the header figures for the current game: player name, total score, total points and
     * average points per counted row. It then sets clipStep and calls writeArray to build the
     * per-row table. All rows are restricted to gameType, dateCurrent, numberGame, and Stat and
     * Hist equal to "-".
     */
    void statCalc() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        rows = 0;
        rows2 = 0;
        rowsBest = 0;

        String Average;
        // currentDate here is the value chosen by readDateAndgameType, not necessarily today.
        textViewData.setText(currentDate);

            //Запрос игрок2
            whereClause = "gameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
            whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};
            Cursor c = null;
            try {
                // Only the first matching row's Pl1Name is shown.
                c = db.query(table, new String[]{"Pl1Name"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int pl1Name = c.getColumnIndex("Pl1Name");
                    String Pl1Name = c.getString(pl1Name);
                    Player2.setText(Pl1Name);
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

            //количество дротиков сделанных игроком
            whereClause = "gameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";
            // From here on the filter also excludes rows whose NumClickOk is "0", and the score
            // and points queries below reuse it unchanged, so rows2 and both sums cover exactly
            // the same rows.
            whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame)};

            try {
                c = db.query(table, new String[]{"Player1Scores", "NumClickOk", "Player1ArrNum"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int num1 = c.getColumnIndex("NumClickOk");
                    int num2 = c.getColumnIndex("Player1ArrNum");
                    rows2 = 0;
                    do {
                        //позиция первого сектора из базы данных из массива
                        if (gameType.equals("BR")) {
                            // For BR, the row with NumClickOk 1 holds the starting sector in
                            // Player1ArrNum; it is stored zero-based, for example 5 becomes 4, and
                            // if several rows have NumClickOk 1 the last one read wins.
                            int numberPressed = c.getInt(num1);
                            if (numberPressed == 1) {
                                firstSectorBR = c.getInt(num2);
                                firstSectorBR = firstSectorBR - 1;
                            }
                        }
                        // rows2 counts every row that passed the filter and becomes the divisor of
                        // the average below.
                        rows2++;
                    } while (c.moveToNext());

                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

        //Запрос результата игрока2
        if (gameType.equals("27")) {
            try {
                c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int PlayerPoints = c.getColumnIndex("Player1Scores");
                    scorepl2 = 0;

                    do {
                        // For 27 every value except -1 is added, negatives included; for example
                        // rows 6, -1 and -4 sum to 2.
                        Boolean B1 = (c.getInt(PlayerPoints) >= 0) | (c.getInt(PlayerPoints) < -1);

                        if (B1) {
                            int result2 = c.getInt(PlayerPoints);
                            scorepl2 = scorepl2 + result2;
                        }

                    } while (c.moveToNext());
                    // readTable fetches loseStepPl2 from the last row of the same game; while it
                    // is 0 the display adds 27, so the sum of 2 shows as 29, otherwise the score
                    // shows "0".
                    readTable();

                    //декремент результата
                    if (loseStepPl2 == 0)
                        scorespl2.setText(String.valueOf(scorepl2 + 27));
                    else {
                        scorespl2.setText("0");
                    }
                } else {
                    c.close();
                    scorespl2.setText("-");
                }
            } finally {
                if (c != null)
                    c.close();
            }
        } else {
            try {
                c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int PlayerPoints = c.getColumnIndex("Player1Scores");
                    scorepl2 = 0;
                    do {
                        // Outside 27, only non-negative scores are summed.
                        if (c.getInt(PlayerPoints) >= 0) {
                            int result2 = c.getInt(PlayerPoints);
                            scorepl2 = scorepl2 + result2;
                        }
                    } while (c.moveToNext());
                    scorespl2.setText(String.valueOf(scorepl2));
                } else {
                    c.close();
                    scorespl2.setText("-");
                }
            } finally {
                if (c != null)
                    c.close();
            }
        }

            //очки игрока1
            try {
                int PlayerScores;
                c = db.query(table, new String[]{"Player1Points"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int PlayerPoints = c.getColumnIndex("Player1Points");
                    pointspl2 = 0;
                    do {
                        PlayerScores = c.getInt(PlayerPoints);
                        // Negative points are skipped the same way, so they neither add to nor
                        // subtract from the total.
                        if (PlayerScores >= 0) {
                            int result2 = c.getInt(PlayerPoints);
                            pointspl2 = pointspl2 + result2;
                        }

                    } while (c.moveToNext());
                    pointpl2.setText(String.valueOf(pointspl2));
                } else {
                    c.close();
                    pointpl2.setText("-");
                }
            } finally {
                if (c != null)
                    c.close();
            }

        // rows2 is 0 when no row passed the filter, and the guard shows "-" instead of dividing by
        // zero.
        if (rows2 != 0) {
            // Average points per counted row, rounded half-up to two decimals: 17 points over 6
            // rows is 2.8333 and shows 2.83, while 15 over 6 shows "2.5" because doubleValue drops
            // the trailing zero.
            Average = String.valueOf(new BigDecimal((double) pointspl2 / (double) rows2).
                    setScale(2, RoundingMode.HALF_UP).doubleValue());
            point3pl2.setText(String.valueOf(Average));
        } else point3pl2.setText("-");

        db.close();
        // clipStep must be set before writeArray runs, because its table bars multiply each value
        // by it.
        setClipStep();
        writeArray();
    }

    /**
     * Relies on myDBHelper having been created by statCalc. The filter uses gameType, Data,
     * numberGame and Hist but not Stat or NumClickOk, and the method keeps NegValue and
     * loseStepPl2 from the last row returned.
     */
    void readTable() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String[] whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), String.valueOf(numberGame), "-"};
        Cursor c = null;
        try {
            c = db.query(table, null, "GameType = ? AND Data = ? AND numberGame = ? AND Hist = ?", whereArgs, null, null, null);
            if (c.moveToFirst()) {
                // This local holds a column index and shadows the field, which is why the
                // assignment below writes to this.negValue.
                int negValue = c.getColumnIndex("NegValue");
                int loseStep = c.getColumnIndex("loseStepPl2"); //декремент результата

                c.moveToLast();

                this.negValue = c.getInt(negValue);
                this.loseStepPl2 = c.getInt(loseStep);
            } else
                c.close();
        } finally {
            if (c != null)
                c.close();
        }
    }

    /**
     * Turns the same filtered rows as statCalc into the parallel label and value arrays, then
     * rebuilds the table from them. Each value is the row's Player1Points, taken as is, so
     * negative values appear in the table too.
     */
    void writeArray() {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        ArrayList<String> detailStringPl2 = new ArrayList<>();
        ArrayList<String> detailString2 = new ArrayList<>();

        whereClause = "gameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame)};

        int PlayerPoints;

        scorepl2 = 0;
        Cursor c = null;

            try {
                c = db.query(table, new String[]{"Player1Scores", "Pl1Name", "Player1Points"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    PlayerPoints = c.getColumnIndex("Player1Points");
                    // Labels count up from firstSectorBR + 1, with 21 replaced by the localized
                    // bull word; for BR with firstSectorBR 18, the first three rows are labelled
                    // "19", "20" and the bull word.
                    int firstSectorBRTable = firstSectorBR + 1;

                    do {
                        int result2 = c.getInt(PlayerPoints);

                            //позиция первого сектора из базы данных из массива
                            String numberString;
                            if (firstSectorBRTable == 21) {
                                numberString = getResources().getString(R.string.sectorBull);
                            } else {
                                numberString = String.valueOf((firstSectorBRTable));
                            }
                            // The counter advances once per row whatever the game type, so labels
                            // follow the order in which the cursor returns rows.
                            firstSectorBRTable = firstSectorBRTable + 1;

                            detailStringPl2.add(numberString);
                            detailString2.add(String.valueOf(result2));

                    } while (c.moveToNext());
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

            db.close();

            //переписываем первоначальный массив в массив для передачи в другие методы
            sectorsString = new String[detailStringPl2.size()];
            resultsString = new String[detailStringPl2.size()];
            for (int i = 0; i < detailStringPl2.size(); i++) {
                // BR labels become the s20 name, a space and the label; 27 labels put "D" before
                // the number; all other games use the throw word followed by the label.
                if (gameType.equals("BR")) {
                    //получаем строку названия спортивной игры
                    String text1 = getResources().getString(R.string.app_name_s20);
                    //получаем строку названия игры с сектором
                    String text2 = detailStringPl2.get(i);
                    //соединяем
                    sectorsString[i] = text1 + " " + text2;

                }
                else
                if (gameType.equals("27")) {
                    //получаем строку названия спортивной игры
                    String text1 = getResources().getString(R.string.app_name_s20);
                    //получаем строку названия игры с сектором
                    String text2 = detailStringPl2.get(i);
                    //соединяем
                    sectorsString[i] = text1 + " " + "D" + text2;

                }
                else{
                    String text1 = getResources().getString(R.string.throw_word);
                    String text2 = detailStringPl2.get(i);
                    sectorsString[i] = text1 + " " + text2;
                }

                resultsString[i] = detailString2.get(i);

            }
            // The table is rebuilt after db.close, since it needs only the two arrays.
            buildTableDynamicly();

    }

    /**
     * Reads a saved first-sector index from "MyPref", defaulting to 0 when nothing is stored.
     */
    void read_Shared_SectorBR() {
        mSettings = getSharedPreferences("MyPref",Activity.MODE_PRIVATE);
        firstSectorBR = mSettings.getInt(firstSectorBR_state, 0);
    }

    /**
     * Clearing the container first makes a repeated call replace the table instead of stacking a
     * second one; the rows sit inside a new ScrollView.
     */
    public void buildTableDynamicly() {
        containerLayout.removeAllViews();
        ScrollView scrollView = new ScrollView(getApplicationContext());
        TableLayout mainTableLayout = createTableLayout(sectorsString, resultsString, sectorsString.length, 2);
        scrollView.addView(mainTableLayout);
        containerLayout.addView(scrollView);
    }

    /**
     * Builds numRows rows of numCols cells, but only columns 0 and 1 get content, so any extra
     * column produces empty cells. Column 0 shows the label; column 1 shows the value next to an
     * ImageView whose ClipDrawable level is the value times clipStep.
     */
    private TableLayout createTableLayout(String[] tableValues, String[] tableValues2, int numRows, int numCols) {

        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams();

        TableLayout linearv3 = new TableLayout(getApplicationContext());

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;

        // Every cell gets this same weight, a quarter of the screen width in pixels, so the two
        // cells of a row split the width equally.
        TableRow.LayoutParams lp = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth / 4);
        lp.setMargins(1, 1, 0, 1);

        TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 4);
        lp2.setMargins(1, 1, 0, 1);

        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        lp3.setMargins(1, 1, 0, 1);

        for (int i = 0; i < numRows; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(1, 1, 0, 1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams2.setMargins(3, 1, 0, 1);

            ViewGroup.LayoutParams containerLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            TableRow rowContainer = new TableRow(getApplicationContext());

            for (int j = 0; j < numCols; j++) {

                LinearLayout row = new LinearLayout(getApplicationContext());

                if (j == 0) {
                    TextView lblPlayer = new TextView(getApplicationContext());
                    lblPlayer.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    lblPlayer.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    lblPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    lblPlayer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    lblPlayer.setText(tableValues[i]);

                    row.addView(lblPlayer, layoutParams);
                }

                if (j == 1) {
                    TextView lblPlayer = new TextView(getApplicationContext());
                    lblPlayer.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    lblPlayer.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    lblPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    lblPlayer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    lblPlayer.setText(tableValues2[i]);

                    ImageView imageView = new ImageView(this);
                    imageView.setBackgroundResource(R.drawable.clip_drawable_right);
                    // When the row label is the s20 name plus the bull word, clipStep becomes
                    // 1650; because it is a field, it stays 1650 for every later row and every
                    // later call.
                    if (sectorsString[i].equals(getResources().getString(R.string.app_name_s20) + " " + getResources().getString(R.string.sectorBull))) {
                        clipStep = 1650;
                    }

                    ClipDrawable clip = (ClipDrawable) imageView.getBackground();
                    // ClipDrawable levels run from 0 to 10000, so with clipStep 1100 a value of 5
                    // gives level 5500. parseInt cannot fail here because every value came from
                    // String.valueOf of an int.
                    clip.setLevel(Integer.parseInt(tableValues2[i]) * clipStep);

                    row.addView(lblPlayer, layoutParams2);
                    row.addView(imageView, containerLayoutParams);
                    ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).setMargins(0, 1, 0, 1);
                }

                rowContainer.addView(row, lp);

            }
            linearv3.addView(rowContainer, tableRowParams);
        }
        return linearv3;
    }

    /**
     * Variant of statCalc that also requires Player1In not equal to "-", resets the sector views,
     * and finishes with sectorCalcPl2_0 instead of writeArray. Points are summed unless gameType
     * equals "ScoresStatGames", and the average is points per counted row.
     */
    void statCalcOld() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // Clearing first leaves "-" and no background on every sector that the queries below do
        // not fill.
        allSectorFalse();

        rows = 0;
        rows2 = 0;
        rowsBest = 0;

        String Average;
        textViewData.setText(currentDate);

            //Запрос игрок2
            whereClause = "gameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ? AND Player1In != ?";
            whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame), "-"};
            Cursor c = null;
            try {
                c = db.query(table, new String[]{"Pl1Name"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int pl1Name = c.getColumnIndex("Pl1Name");
                    String Pl1Name = c.getString(pl1Name);
                    Player2.setText(Pl1Name);
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

            //количество дротиков сделанных игроком
            whereClause = "gameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ? AND Player1In != ?";
            whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame), "-"};

            try {
                c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    rows2 = 0;
                    do {
                        rows2++;
                    } while (c.moveToNext());
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

         //Запрос результата игрока2
        try {
            c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int PlayerPoints = c.getColumnIndex("Player1Scores");
                scorepl2 = 0;
                do {
                    if (c.getInt(PlayerPoints) >= 0) {
                        int result2 = c.getInt(PlayerPoints);
                        scorepl2 = scorepl2 + result2;
                    }
                } while (c.moveToNext());
                scorespl2.setText(String.valueOf(scorepl2));
            } else {
                c.close();
                scorespl2.setText("-");
            }
        } finally {
            if (c != null)
                c.close();
        }


        if (!gameType.equals("ScoresStatGames")) {
            //очки игрока2
            try {
                int PlayerScores;
                c = db.query(table, new String[]{"Player1Points"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int PlayerPoints = c.getColumnIndex("Player1Points");
                    pointspl2 = 0;
                    do {
                        PlayerScores = c.getInt(PlayerPoints);
                        if (PlayerScores >= 0) {
                            int result2 = c.getInt(PlayerPoints);
                            pointspl2 = pointspl2 + result2;
                        }
                    } while (c.moveToNext());
                    pointpl2.setText(String.valueOf(pointspl2));
                } else {
                    c.close();
                    pointpl2.setText("-");
                }

            } finally {
                if (c != null)
                    c.close();
            }
        }

            if (rows2 != 0) {
                Average = String.valueOf(new BigDecimal((double) pointspl2 / (double) rows2).
                        setScale(2, RoundingMode.HALF_UP).doubleValue());
                point3pl2.setText(String.valueOf(Average));
            } else point3pl2.setText("-");


        db.close();
        sectorCalcPl2_0();
    }

    /**
     * Same steps as statCalcOld, except that points are never summed and the average divides the
     * summed scores by the counted rows; for example 540 over 18 rows gives 30.0.
     */
    void statCalcScores() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        allSectorFalse();

        rows = 0;
        rows2 = 0;
        rowsBest = 0;

        String Average;
        textViewData.setText(currentDate);

            //Запрос игрок2
            whereClause = "gameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ? AND Player1In != ?";
            whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame), "-"};
            Cursor c = null;
            try {
                c = db.query(table, new String[]{"Pl1Name"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int pl1Name = c.getColumnIndex("Pl1Name");
                    String Pl1Name = c.getString(pl1Name);
                    Player2.setText(Pl1Name);
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

            //количество дротиков сделанных игроком
            whereClause = "gameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ? AND Player1In != ?";
            whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame), "-"};

            try {
                c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    rows2 = 0;
                    do {
                        rows2++;
                    } while (c.moveToNext());
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

        //Запрос результата игрока2
        try {
            c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int PlayerPoints = c.getColumnIndex("Player1Scores");
                scorepl2 = 0;
                do {
                    if (c.getInt(PlayerPoints) >= 0) {
                        int result2 = c.getInt(PlayerPoints);
                        scorepl2 = scorepl2 + result2;
                    }
                } while (c.moveToNext());
                scorespl2.setText(String.valueOf(scorepl2));
            } else {
                c.close();
                scorespl2.setText("-");
            }
        } finally {
            if (c != null)
                c.close();
        }

            if (rows2 != 0) {
                Average = String.valueOf(new BigDecimal((double) scorepl2 / (double) rows2).
                        setScale(2, RoundingMode.HALF_UP).doubleValue());
                point3pl2.setText(String.valueOf(Average));
            } else point3pl2.setText("-");


        db.close();
        sectorCalcPl2_0();
    }

    //_______рекорды_______________________________________________________________________________________________________________________
    void ReadRecord() {


            // Finds the best stored result across player slots 1 to 6 for this gameType, using
            // rows with Stat "-" and Hist "1"; slots 3 to 6 are checked only for Training_table.
            // For each slot, an existence query with a name filter decides whether the rawQuery
            // runs, and that rawQuery keeps the first row whose score equals the slot's maximum.
            myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            // The per-slot dates start as Data's current text, so a slot with no matching rows
            // keeps that placeholder.
            String Data2 = Data, Data3 = Data, Data4 = Data, Data5 = Data, Data6 = Data;

            whereClause = "gameType = ? AND Stat = ? ";
            whereClause = whereClause + "AND Hist = ? AND Pl1Name != ?";
            // The name filter compares against the text "NULL", not against an SQL NULL value.
            whereArgs = new String[]{this.gameType, "-", "1", "NULL"};

            Cursor c = null;
            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    try {
                        c.close();
                        // The existence cursor is closed before being replaced. SQLite's LIKE
                        // compares ASCII letters without regard to case, and with tied maxima only
                        // the first returned row is read.
                        c = db.rawQuery("SELECT Player1Scores, Pl1Name, DataHist, Player1Points FROM  '" + table + "' WHERE gameType LIKE ?" +
                                " AND Stat LIKE '-' AND Hist LIKE '1' AND Player1Scores==" +
                                "(SELECT max(Player1Scores) FROM '" + table + "' WHERE gameType LIKE '" + this.gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{this.gameType});
                        c.moveToFirst();
                        ScoresBest = c.getInt(0);
                        PlName = c.getString(1);
                        Data = c.getString(2);
                        PointsBest = c.getInt(3);
                    } finally {
                        // закрываем курсор
                        if (c != null)
                            c.close();
                    }
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

            whereClause = "gameType = ? AND Stat = ? ";
            whereClause = whereClause + "AND Hist = ? AND Pl2Name != ?";
            whereArgs = new String[]{this.gameType, "-", "1", "NULL"};

            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    try {
                        c.close();
                        c = db.rawQuery("SELECT Player2Scores, Pl2Name, DataHist, Player2Points FROM  '" + table + "' WHERE gameType LIKE ?" +
                                " AND Stat LIKE '-' AND Hist LIKE '1' AND Player2Scores==" +
                                "(SELECT max(Player2Scores) FROM '" + table + "' WHERE gameType LIKE '" + this.gameType +
                                "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{this.gameType});
                        c.moveToFirst();
                        ScoresBest2 = c.getInt(0);
                        P2Name = c.getString(1);
                        Data2 = c.getString(2);
                        PointsBest2 = c.getInt(3);
                    } finally {
                        // закрываем курсор
                        if (c != null)
                            c.close();
                    }
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

        // For Double_Training_table only the first two slots are searched.
        if (table.equals("Training_table")) {
            whereClause = "gameType = ? AND Stat = ? ";
            whereClause = whereClause + "AND Hist = ? AND Pl3Name != ?";
            whereArgs = new String[]{this.gameType, "-", "1", "NULL"};

            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    try {
                        c.close();
                        c = db.rawQuery("SELECT Player3Scores, Pl3Name, DataHist, Player3Points FROM '" + table + "' " +
                                "WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' " +
                                "AND Player3Scores==(SELECT max(Player3Scores) FROM '" + table + "' " +
                                "WHERE gameType LIKE '" + this.gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{this.gameType});
                        c.moveToFirst();
                        ScoresBest3 = c.getInt(0);
                        P3Name = c.getString(1);
                        Data3 = c.getString(2);
                        PointsBest3 = c.getInt(3);
                    } finally {
                        // закрываем курсор
                        if (c != null)
                            c.close();
                    }
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

            whereClause = "gameType = ? AND Stat = ? ";
            whereClause = whereClause + "AND Hist = ? AND Pl4Name != ?";
            whereArgs = new String[]{this.gameType, "-", "1", "NULL"};

            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    try {
                        c.close();
                        c = db.rawQuery("SELECT Player4Scores, Pl4Name, DataHist, Player4Points FROM '" + table + "' " +
                                "WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' " +
                                "AND Player4Scores==(SELECT max(Player4Scores) FROM '" + table + "' " +
                                "WHERE gameType LIKE '" + this.gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{this.gameType});
                        c.moveToFirst();
                        ScoresBest4 = c.getInt(0);
                        P4Name = c.getString(1);
                        Data4 = c.getString(2);
                        PointsBest4 = c.getInt(3);
                    } finally {
                        // закрываем курсор
                        if (c != null)
                            c.close();
                    }
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

            whereClause = "gameType = ? AND Stat = ? ";
            whereClause = whereClause + "AND Hist = ? AND Pl5Name != ?";
            whereArgs = new String[]{this.gameType, "-", "1", "NULL"};

            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    try {
                        c.close();
                        c = db.rawQuery("SELECT Player5Scores, Pl5Name, DataHist, Player5Points FROM '" + table + "' " +
                                "WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' " +
                                "AND Player5Scores==(SELECT max(Player5Scores) FROM '" + table + "' " +
                                "WHERE gameType LIKE '" + this.gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{this.gameType});
                        c.moveToFirst();
                        ScoresBest5 = c.getInt(0);
                        P5Name = c.getString(1);
                        Data5 = c.getString(2);
                        PointsBest5 = c.getInt(3);
                    } finally {
                        // закрываем курсор
                        if (c != null)
                            c.close();
                    }
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }

            whereClause = "gameType = ? AND Stat = ? ";
            whereClause = whereClause + "AND Hist = ? AND Pl6Name != ?";
            whereArgs = new String[]{this.gameType, "-", "1", "NULL"};

            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    try {
                        c.close();
                        c = db.rawQuery("SELECT Player6Scores, Pl6Name, DataHist, Player6Points FROM '" + table + "' " +
                                "WHERE gameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' " +
                                "AND Player6Scores==(SELECT max(Player6Scores) FROM '" + table + "' " +
                                "WHERE gameType LIKE '" + this.gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{this.gameType});
                        c.moveToFirst();
                        ScoresBest6 = c.getInt(0);
                        P6Name = c.getString(1);
                        Data6 = c.getString(2);
                        PointsBest6 = c.getInt(3);
                    } finally {
                        // закрываем курсор
                        if (c != null)
                            c.close();
                    }
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }
        }

            db.close();

            // getMax picks the highest score across the six slots; slots that were never filled
            // keep their earlier values, 0 on a fresh screen.
            int[] array = {ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6};
            int maxEl = getMax(array);

            // Each matching if overwrites the slot 1 values, so on a tie the highest-numbered slot
            // wins: for scores 150, 150, 0, 0, 0, 0, slot 2's name and date are shown. When slot 1
            // alone holds the maximum, no branch runs and its values stay.
            if (maxEl == ScoresBest2) {
                ScoresBest = ScoresBest2;
                PlName = P2Name;
                Data = Data2;
                PointsBest = PointsBest2;
            }
            if (maxEl == ScoresBest3) {
                ScoresBest = ScoresBest3;
                PlName = P3Name;
                Data = Data3;
                PointsBest = PointsBest3;
            }
            if (maxEl == ScoresBest4) {
                ScoresBest = ScoresBest4;
                PlName = P4Name;
                Data = Data4;
                PointsBest = PointsBest4;
            }
            if (maxEl == ScoresBest5) {
                ScoresBest = ScoresBest5;
                PlName = P5Name;
                Data = Data5;
                PointsBest = PointsBest5;
            }
            if (maxEl == ScoresBest6) {
                ScoresBest = ScoresBest6;
                PlName = P6Name;
                Data = Data6;
                PointsBest = PointsBest6;
            }

            // The rank text for these three gameType strings goes into rank2; no view is written
            // from it here.
            if (gameType.equals("BRStatGames")) {
                rank2 = CommonCostants.rankBR(ScoresBest);
            }
            if (gameType.equals("S20StatGames")) {
                rank2 = CommonCostants.rankS20(ScoresBest);
            }
            if (gameType.equals("ScoresStatGames")) {
                rank2 = CommonCostants.rankScores(ScoresBest);
            }

            // A best score of 0 counts as no record and shows "-". Scores games show only the
            // score; others show score and points, such as "150/40", each followed by the date in
            // parentheses.
            if (ScoresBest != 0) {
                if (gameType.equals("Scores")) {
                    best_pl.setText(PlName + "  -  " + ScoresBest + "   " + "(" + Data + ")");
                } else {
                    best_pl.setText(PlName + "  -  " + ScoresBest + "/" + PointsBest + "      " + "(" + Data + ")");
                }
            } else best_pl.setText("-");

    }

    /**
     * A linear scan that starts from element 0, so the array must hold at least one element or the
     * first read throws; for {120, 150, 0} it returns 150.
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

    //_________заполняем ячейки_________________________________________________________________________________________________

    void nullClip(){
        // Zeroes all 21 sector bars so values from an earlier fill do not remain visible where no
        // row is found this time.
        clip1.setLevel(0);
        clip2.setLevel(0);
        clip3.setLevel(0);
        clip4.setLevel(0);
        clip5.setLevel(0);
        clip6.setLevel(0);
        clip7.setLevel(0);
        clip8.setLevel(0);
        clip9.setLevel(0);
        clip10.setLevel(0);
        clip11.setLevel(0);
        clip12.setLevel(0);
        clip13.setLevel(0);
        clip14.setLevel(0);
        clip15.setLevel(0);
        clip16.setLevel(0);
        clip17.setLevel(0);
        clip18.setLevel(0);
        clip19.setLevel(0);
        clip20.setLevel(0);
        clip25.setLevel(0);

    }

    /**
     * Fills the fixed sector views by cursor position: position 0 goes to sector 10, positions 1
     * to 9 to sectors 1 to 9, positions 11 to 20 to the same-numbered sectors, and position 21 to
     * the 25 view. Rows must have Player1In not "-" and NumClickOk not "0".
     */
    void sectorCalcPl2_0() {

        // Bars are cleared and clipStep refreshed before filling, so each bar becomes the value
        // times the current game's step.
        nullClip();
        setClipStep();

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        whereClause = "gameType = ? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ? AND Player1In != ? AND NumClickOk != ?";
        whereArgs = new String[]{this.gameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame), "-", "0"};

            //результат игрока2 по секторам игрока
            Cursor c = null;
            try {
                c = db.query(table, new String[]{"Player1Points"}, whereClause, whereArgs, null, null, null);
                // moveToPosition returns false beyond the last row, so a game with fewer rows
                // leaves the remaining sectors as allSectorFalse and nullClip left them.
                if (c.moveToPosition(1)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s1pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip1.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(2)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s2pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip2.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(3)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s3pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip3.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(4)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s4pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip4.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(5)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s5pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip5.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(6)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s6pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip6.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(7)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s7pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip7.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(8)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s8pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip8.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(9)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s9pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip9.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                // Position 0, the first row, feeds the sector 10 view.
                if (c.moveToPosition(0)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s10pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip10. setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(11)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s11pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip11.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(12)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s12pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip12.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(13)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s13pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip13.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(14)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s14pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip14.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(15)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s15pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip15.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(16)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s16pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip16.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(17)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s17pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip17.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(18)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s18pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip18.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(19)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s19pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip19.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(20)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s20pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    clip20.setLevel(c.getInt(pl2Points) * clipStep);
                } else
                    c.close();
                if (c.moveToPosition(21)) {
                    int pl2Points = c.getColumnIndex("Player1Points");
                    s25pl2.setText(String.valueOf(c.getInt(pl2Points)));
                    // The 25 bar uses a fixed step of 1660 instead of clipStep; 6 points give
                    // level 9960.
                    clip25.setLevel(c.getInt(pl2Points) * 1660);
                } else
                    c.close();
            } finally {
                if (c != null)
                    c.close();
            }


        db.close();
    }

    /**
     * Chooses the bar scale per game: 55 for Scores, 1100 for BR and single-sector games, and 3300
     * for 27 and double-sector games. Other game types leave clipStep as it was, 0 on a fresh
     * screen, which draws empty bars. With step 55, a value of 180 gives 9900 of 10000.
     */
    void setClipStep() {
            if (gameType.equals("Scores")) {
                clipStep = 55;
            }
            if (gameType.equals("27")) {
                clipStep = 3300;
            }

            // The | evaluates both checks; when several conditions in this method match, the last
            // one assigned wins.
            if ((gameType.equals("BR") | CommonCostants.validateSectorGame(gameType))) {
                clipStep = 1100;
            }

            if (CommonCostants.validateDSectorGame(gameType)) {
                clipStep = 3300;
            }
    }

    /**
     * Resets sector text to "-" and removes the frame backgrounds. Sectors 1 to 10 are always
     * reset, while 11 to 20 and the 25 frame are reset only for gameType "BRStatGames" or
     * "27StatGames".
     */
    void allSectorFalse() {

        s1pl2.setText("-");
        s2pl2.setText("-");
        s3pl2.setText("-");
        s4pl2.setText("-");
        s5pl2.setText("-");
        s6pl2.setText("-");
        s7pl2.setText("-");
        s8pl2.setText("-");
        s9pl2.setText("-");
        s10pl2.setText("-");

        if (gameType.equals("BRStatGames") | gameType.equals("27StatGames")) {
            s11pl2.setText("-");
            s12pl2.setText("-");
            s13pl2.setText("-");
            s14pl2.setText("-");
            s15pl2.setText("-");
            s16pl2.setText("-");
            s17pl2.setText("-");
            s18pl2.setText("-");
            s19pl2.setText("-");
            s20pl2.setText("-");

            s11f2.setBackgroundResource(0);
            s12f2.setBackgroundResource(0);
            s13f2.setBackgroundResource(0);
            s14f2.setBackgroundResource(0);
            s15f2.setBackgroundResource(0);
            s16f2.setBackgroundResource(0);
            s17f2.setBackgroundResource(0);
            s18f2.setBackgroundResource(0);
            s19f2.setBackgroundResource(0);
            s20f2.setBackgroundResource(0);
            s25f2.setBackgroundResource(0);
            // The 25 text is reset only while the bull is in use.
            if (useBull == 1) {
                s25pl2.setText("-");
            }
        }
        s1f2.setBackgroundResource(0);
        s2f2.setBackgroundResource(0);
        s3f2.setBackgroundResource(0);
        s4f2.setBackgroundResource(0);
        s5f2.setBackgroundResource(0);
        s6f2.setBackgroundResource(0);
        s7f2.setBackgroundResource(0);
        s8f2.setBackgroundResource(0);
        s9f2.setBackgroundResource(0);
        s10f2.setBackgroundResource(0);

    }

    /**
     * Maps ScoresBest to a rank string using ranges that together cover every int, so exactly one
     * assignment runs. For example 600 falls in 550 to 659 and gives br_2r, and anything under 250
     * gives an empty rank.
     */
    void checkRank() {

        Resources rs = getResources();

        if (ScoresBest >= 750) rank2 = String.valueOf(rs.getText(R.string.br_kms));
        if (ScoresBest >= 660 && ScoresBest < 750) rank2 = String.valueOf(rs.getText(R.string.br_1r));
        if (ScoresBest >= 550 && ScoresBest < 660) rank2 = String.valueOf(rs.getText(R.string.br_2r));
        if (ScoresBest >= 420 && ScoresBest < 550) rank2 = String.valueOf(rs.getText(R.string.br_3r));
        if (ScoresBest >= 390 && ScoresBest < 420) rank2 = String.valueOf(rs.getText(R.string.br_1u));
        if (ScoresBest >= 320 && ScoresBest < 390) rank2 = String.valueOf(rs.getText(R.string.br_2u));
        if (ScoresBest >= 250 && ScoresBest < 320) rank2 = String.valueOf(rs.getText(R.string.br_3u));
        if (ScoresBest < 250) rank2 = "";

    }

    /**
     * Same scheme with other thresholds and no br_3u band: 600 falls in 600 to 719 and gives
     * br_1r, and scores under 360 give an empty rank.
     */
    void checkRankS20() {

        Resources rs = getResources();
        if (ScoresBest >= 720) rank2 = String.valueOf(rs.getText(R.string.br_kms));
        if (ScoresBest >= 600 && ScoresBest < 720) rank2 = String.valueOf(rs.getText(R.string.br_1r));
        if (ScoresBest >= 540 && ScoresBest < 600) rank2 = String.valueOf(rs.getText(R.string.br_2r));
        if (ScoresBest >= 460 && ScoresBest < 540) rank2 = String.valueOf(rs.getText(R.string.br_3r));
        if (ScoresBest >= 400 && ScoresBest < 460) rank2 = String.valueOf(rs.getText(R.string.br_1u));
        if (ScoresBest >= 360 && ScoresBest < 400) rank2 = String.valueOf(rs.getText(R.string.br_2u));
        if (ScoresBest < 360) rank2 = "";
    }

    /**
     * Thresholds for the scores game: 600 falls in 560 to 659 and gives br_2r, while scores under
     * 390 give an empty rank.
     */
    void checkRankScores() {

        Resources rs = getResources();
        if (ScoresBest >= 760) rank2 = String.valueOf(rs.getText(R.string.br_kms));
        if (ScoresBest >= 660 && ScoresBest < 760) rank2 = String.valueOf(rs.getText(R.string.br_1r));
        if (ScoresBest >= 560 && ScoresBest < 660) rank2 = String.valueOf(rs.getText(R.string.br_2r));
        if (ScoresBest >= 510 && ScoresBest < 560) rank2 = String.valueOf(rs.getText(R.string.br_3r));
        if (ScoresBest >= 470 && ScoresBest < 510) rank2 = String.valueOf(rs.getText(R.string.br_1u));
        if (ScoresBest >= 430 && ScoresBest < 470) rank2 = String.valueOf(rs.getText(R.string.br_2u));
        if (ScoresBest >= 390 && ScoresBest < 430) rank2 = String.valueOf(rs.getText(R.string.br_3u));
        if (ScoresBest < 390) rank2 = "";

    }

    //_______________________закончили заполнять ячейки_________________________________________________________________________

    public void onClick(View v) {

    }
}
