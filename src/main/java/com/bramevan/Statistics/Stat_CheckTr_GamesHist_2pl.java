/*
 * Shows the checkout training history of one two-player game. For the game selected in the myGame
 * table and the sector range saved in preferences, it prints each player's attempt count and
 * accuracy, the best recorded accuracy for that range, and a three-column table of results per
 * sector. onCreate drives a fixed pipeline: readGame sets the table name, range, date and game
 * number; ReadRecord scans history rows for the best score; readDate takes the current game's
 * player names; statCalc runs once per player, and its second run builds the table. The fields
 * carry all data between these steps, so the steps must run in that order. The share menu item
 * renders the scrolled content into a PNG in the cache and offers it through a share chooser.
 */
package com.bramevan.Statistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Activity whose fields hold the state shared by the loading steps. readGame fills table,
 * GameType, dateCurrent and numberGame; ReadRecord and readDate fill the name fields; statCalc
 * leaves each player's per-sector arrays for the table builder.
 */
public class Stat_CheckTr_GamesHist_2pl extends AppCompatActivity {

    public static final String APP_PREFERENCES_THEME = "Theme";
    /**
     * Name of the private SharedPreferences file that readGame opens to read the saved sector
     * range.
     */
    public static final String APP_PREFERENCES = "mysettings";
    String accuracyString0 = "", accuracyString2 = "", accuracyString3 = "", accuracyString4 = "",
            accuracyString5 = "", accuracyString6 = "";
    String   plName, game, dateCurrent, dateCurrentHist, whereClause, table;
    private String GameType;
    /**
     * Defaults for the checkout range. readGame replaces them with the saved values and joins them
     * into GameType, so 40 and 60 give "40-60".
     */
    Integer numberFrom = 40, numberTo=60;
    /**
     * Game number that readGame parses from the SectorsLvl column of myGame. statCalc and readDate
     * match it against the numberGame column, so only the rows of one game are counted.
     */
    int numberGame;

    String[] whereArgs;
    TextView best_pl, s20pl2, s19pl2, s18pl2, s17pl2, s16pl2, s15pl2, s14pl2, s13pl2, s12pl2, s11pl2, s10pl2, s9pl2,
            s8pl2, s7pl2, s6pl2,s5pl2, s4pl2, s3pl2, s2pl2, s1pl2, s25pl2, scorespl1, scorespl2, Player1, Player2, point3pl1, point3pl2,
            pointpl1, pointpl2, textviewAverages;

    SharedPreferences mSettings;
    ClipDrawable  clip1, clip2, clip3, clip4, clip5, clip6, clip7, clip8, clip9,
            clip10, clip11, clip12, clip13, clip14, clip15, clip16,
            clip17, clip18, clip19, clip20, clip25;
    int clipStep;
    /**
     * Preference keys that hold the lower and upper bounds of the range. readGame falls back to 40
     * and 60 when they are absent.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct", SavedNumberTo = "SavedNumberTo_ct";
    private static final String TAG = "myLogs";
    private static long clear_pressed;

    static int useBull = 1;
    /**
     * Counters shared across methods; readTable writes negValue and loseStepPl2 from the last
     * stored row.
     */
    int loseStepPl2 = 0, negValue = 0, rows=0, rowsBest=0, rows2=0, pointspl1 = 0,
            pointspl2 = 0, points3pl1 = 0, points3pl2 = 0, scorepl1 = 0, scorepl2 = 0,
            PointsBest = 0,PointsBest2= 0,PointsBest3= 0,PointsBest4= 0,PointsBest5= 0,PointsBest6= 0;
    /**
     * Starting values far below any percentage, so the first history row always beats them.
     * ReadRecord compares the final best against -1000000 to decide whether any record was found
     * at all.
     */
    double     ScoresBest = -1000000, ScoresBest2 = -1000000, ScoresBest3 = -1000000, ScoresBest4 = -1000000, ScoresBest5 = -1000000, ScoresBest6 = -1000000;
    /**
     * Defaults that ReadRecord replaces with the date, name and sector of the best rows. P2Name is
     * overwritten again by readDate with the current game's second player.
     */
    String     Data="Data", Data2="Data2", Data3="Data3", Data4="Data4", Data5="Data5", Data6="Data6",
            PlName="PlName", P2Name="P2Name", P3Name="P3Name", P4Name="P4Name", P5Name="P5Name", P6Name="P6Name";
    /**
     * True when the device's default language is Russian.
     */
    MyDBHelper myDBHelper;    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    TableLayout containerLayout;
    private String rank1 = "Rank1";
    private String rank2 = "Rank2";
    public static final String useBull_state = "useBull_state";


    String[] sectorsString;
    String[] resultsString;
    /**
     * Per-player parallel arrays written by statCalc. Entry i of one player's sectors, results and
     * throws arrays describes the same run of rows. Its results and throws entries are
     * comma-separated lists with the same number of items.
     */
    String[] sectorsStringPl1;
    String[] resultsStringPl1;
    String[] numberOfThrowsPl1;
    String[] sectorsStringPl2;
    String[] resultsStringPl2;
    String[] numberOfThrowsPl2;

    LinearLayout    idForSaveView;
    ScrollView sv;

    /**
     * Date in the device's default locale format, taken when the activity is created; it becomes
     * part of the shared PNG file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    /**
     * Database version handed to every MyDBHelper created in this activity.
     */
    int dbVer = MyDBHelper.dbVer;

    /**
     * The call order below is required. readGame sets table, GameType, dateCurrent and numberGame,
     * which every later query uses. ReadRecord runs before readDate because both write P2Name and
     * the current game's name must be the one left. statCalc(1) runs before statCalc(2) because
     * only the second call builds the table, which reads both players' arrays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The layout must be inflated before init looks up its views.
        setContentView(R.layout.tab_fragment_3_check_tr_2pl);

        init();

        readGame();

        ReadRecord();
        readDate();

        // for Player counts
        statCalc(1);
        statCalc(2);
    }

    /**
     * Looks up the views the other methods write to. best_pl is also measured by the table
     * builders to size every result cell, so this must run before any table is built.
     */
    private void init()   {
        idForSaveView = (LinearLayout) findViewById(R.id.idForSaveView);
        best_pl = (TextView) findViewById(R.id.best_pl);
        Player1 = (TextView) findViewById(R.id.Player1);
        Player2 = (TextView) findViewById(R.id.Player2);

        // The scroll view whose single child is rendered to an image when sharing.
        sv = (ScrollView) findViewById(R.id.scrollV); //для сохранения буфера

        containerLayout = (TableLayout) findViewById(R.id.tableLayoutList);
    }

    /**
     * Loads the player names and history date of the current game from the first loading step's
     * date and game number. If no row matches, plName stays null and P2Name keeps whatever
     * ReadRecord left in it.
     */
    void readDate() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        whereClause = "Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
        // Rows with "-" in Stat and Hist are the same set statCalc counts, as opposed to the Hist
        // "1" rows scanned by ReadRecord. String.valueOf turns a null dateCurrent into the text
        // "null", so a missing myGame row makes the query look for that text rather than fail.
        whereArgs = new String [] {String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};

        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                // The last row the query returns supplies the values; without ORDER BY, SQL gives
                // that order no guarantee.
                c.moveToLast();
                    dateCurrentHist = c.getString(c.getColumnIndex("DataHist"));
                    plName = c.getString(c.getColumnIndex("Pl1Name"));
                    P2Name = c.getString(c.getColumnIndex("Pl2Name"));
            } else
                c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        db.close();
    }

    @Override
   public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the share action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_share_icon, menu);
        return true;
   }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate arrives as android.R.id.home and is treated like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Share starts the capture but does not return true here, so the method's result comes
        // from the superclass.
        if (item.getItemId() == R.id.action_share) {
            shareImageNew();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Captures the whole statistics page as an image and hands it to a share chooser. Capture is
     * deferred so the scroll started here can settle first.
     */
    private void shareImageNew() {

        // Scrolls to the bottom first. The capture then waits 600 ms on a handler bound to the
        // calling thread's looper, giving the scroll and any pending layout time to finish before
        // drawing.
        sv.smoothScrollBy(0, sv.getBottom());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The bitmap is sized from the scroll view's single child, so it covers the full
                // height of the content rather than only the visible window.
                Bitmap bitmap = getBitmapFromView(sv ,
                        sv.getChildAt(0).getHeight(),
                        sv.getChildAt(0).getWidth());
                Uri imageUri = getmageToShare(bitmap);
                if (imageUri == null) return;
                // ACTION_SEND with EXTRA_STREAM and an image/png type; the receiving app reads the
                // content URI that getmageToShare produced.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
                sendIntent.setType("image/png");
                startActivity(Intent.createChooser(sendIntent,"Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG into the external cache directory and turns that file into a
     * content URI through FileProvider, so another app can read it through the share intent. Any
     * exception, such as a failed write or a path the provider does not cover, is shown as a toast
     * and null is returned.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getApplicationContext().getCacheDir(),"images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            // The file name joins the app name, the creation date and the statistics label with
            // underscores. Sharing twice while the activity keeps the same date overwrites the
            // same file.
            File file = new File(getExternalCacheDir(), getResources().getString(R.string.app_name_br)+"_"+currentDate.replace("/", "-")+"_"+getResources().getString(R.string.statist)+".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority string must equal the one the app's FileProvider is registered with;
            // otherwise getUriForFile throws and the catch block shows the message.
            uri = FileProvider.getUriForFile(getApplicationContext(),"com.bramevan.fileprovider",file);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),""+e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the given size. The background is drawn first,
     * or plain white when the view has none, so the PNG has no transparent areas; view.draw then
     * paints the view on top. At 4 bytes per pixel, a 1080 x 5000 capture needs about 21.6 MB.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth,totalHeight,Bitmap.Config.ARGB_8888);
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
     * Loads one player's attempts for the current game and turns them both into the player's
     * header text and into per-sector arrays. countPl 2 switches every column name and the target
     * TextView to player 2; any other value keeps the player 1 columns. Each matching row is one
     * attempt: the points column holds the sector, the scores column a result code that the table
     * builders draw as check (1), skip (0) or no check (-1), and the loseStep column the number of
     * throws.
     */
    void statCalc(int countPl) {

        String PlayerName2S1, PlayerNameColumn, Player2Scores1, Player2Points, loseStep1;
        // Player 1 values are set first; the block below swaps all of them for player 2.
        TextView currentPlName = Player1;

        PlayerName2S1 = plName;
        PlayerNameColumn = "Pl1Name";
        Player2Scores1 = "Player1Scores";
        Player2Points = "Player1Points";
        loseStep1 = "loseStepPl1";

        if (countPl==2) {
            PlayerName2S1 = P2Name;
            PlayerNameColumn = "Pl2Name";
            Player2Scores1 = "Player2Scores";
            Player2Points = "Player2Points";
            loseStep1 = "loseStepPl2";
            currentPlName = Player2;
        }

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;

        ArrayList<String> sectorAdv = new ArrayList<>();
        ArrayList<String> scoresAdv = new ArrayList<>();
        ArrayList<String> numberOfThrowsAdv = new ArrayList<>();

        String editorString = "-";
        String emptyRes = "0";
        // tempSector starts at 0, so the first row opens a new entry whenever its sector is not 0.
        // pointAcc counts hits, and startingSeg first sums throws and is later reused for the
        // percentage.
        int numberOfThrows=0;
        double pointAcc=0, startingSeg=0;
        int tempSector = 0;

        // Rows must match the current range, date and game number, carry "-" in Stat and Hist,
        // have a NumClickOk other than "0" and a points value other than "-". The points column
        // name is spliced into the SQL text because column names cannot be bound as query
        // arguments.
        String whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ? AND " + Player2Points + " != ?";
        String[] whereArgs = new String [] {GameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame), "-"};
        try {
            // Only the four needed columns are fetched; they are looked up by name below, so the
            // order of this array does not matter.
            c = db.query(table, new String[]{Player2Scores1, PlayerNameColumn, Player2Points, loseStep1}, whereClause, whereArgs, null,
                    null, null);
            if (c.moveToFirst()) {

                    int clmIndexPlayerScores = c.getColumnIndex(Player2Scores1);
                    int clmIndexPlayerPoints = c.getColumnIndex(Player2Points);
                    int clm_loseStep = c.getColumnIndex(loseStep1);    // для чекаута

                do {

                    // The result code and sector are read as numbers, but the throw count is kept
                    // as its stored text so the cells can show it unchanged.
                    int playerScores = c.getInt(clmIndexPlayerScores);
                    int PlayerPoints = c.getInt(clmIndexPlayerPoints);
                    String playerScoresS = String.valueOf(playerScores);
                    String playerloseStepS = c.getString(clm_loseStep);

                    // consecutive rows with the same sector are merged into one comma separated entry
                    if (tempSector != PlayerPoints) {
                        // Example: rows (sector 40, result 1, throws 3), (40, -1, 9) and (41, 1,
                        // 2) give sectors [40, 41], results ["1,-1", "1"] and throws ["3,9", "2"].
                        // A sector that comes back after a different one starts a new entry, so
                        // the list can name the same sector twice.
                        sectorAdv.add(String.valueOf(PlayerPoints));
                        scoresAdv.add(playerScoresS);
                        numberOfThrowsAdv.add(playerloseStepS);
                        tempSector = PlayerPoints;
                    } else {
                        // Merging replaces the last entry of both the results and the throws list
                        // together, so their comma-separated items stay equal in number. The
                        // builders rely on this when they read both by the same index.
                        emptyRes = scoresAdv.get(scoresAdv.size() - 1);
                        String emptyRes1 = numberOfThrowsAdv.get(numberOfThrowsAdv.size() - 1);
                        scoresAdv.remove(scoresAdv.size() - 1);
                        scoresAdv.add(emptyRes + "," + playerScoresS);
                        numberOfThrowsAdv.remove(numberOfThrowsAdv.size() - 1);
                        numberOfThrowsAdv.add(emptyRes1 + "," + playerloseStepS);
                    }

                    //=======================================================================================
                    //Для checkouta
                    if (!c.getString(c.getColumnIndex(Player2Scores1)).equals("-")) {
                        // Every row whose result is not "-" adds its throw count to the
                        // denominator, and a result of exactly "1" adds one hit. numberOfThrows
                        // counts these rows, not the individual throws.
                        double throwsCount = c.getInt(c.getColumnIndex(loseStep1));
                        startingSeg = startingSeg + throwsCount;
                        numberOfThrows++;
                        int hit = 1;
                        if (c.getString(c.getColumnIndex(Player2Scores1)).equals(String.valueOf(hit)))
                            pointAcc++;
                    }
                    //=======================================================================================

                } while (c.moveToNext());
            } else
                c.close();
        } finally {
            if (c != null)  c.close();
        }
        // The database is closed only after the cursor; everything needed later is already copied
        // into the local lists.
        db.close();

        //=======================================================================================
        //Для check out
        if (startingSeg != 0) {
            startingSeg = pointAcc*100/startingSeg;
            BigDecimal bd_startingSeg = new BigDecimal(startingSeg);
            bd_startingSeg = bd_startingSeg.setScale(1, RoundingMode.HALF_UP);
            startingSeg = bd_startingSeg.doubleValue();
            editorString = String.valueOf(startingSeg) + "%";
        }
        //=======================================================================================
        currentPlName.setText(PlayerName2S1 + "\n" + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ": " +
                String.valueOf(numberOfThrows) + "\n" + getResources().getString(R.string.accuracy) + ": " + editorString);
        currentPlName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);


        List<String> sectorLS = sectorAdv;   // sectorAdv - список всех секторов
        List<String> scoresLS = scoresAdv;  // scoresAdv - список всех scores
        List<String> numberOfThrowsLS = numberOfThrowsAdv;  // numberOfThrowsAdv - список всех throws
        // The lists are copied into plain arrays sized from the sectors list. All three lists grow
        // and merge together, so one index walks all of them.
        String[] sectorSS = new String[sectorLS.size()];
        String[] scoresSS = new String[sectorLS.size()];
        String[] numberOfThrowsSS = new String[numberOfThrowsLS.size()];
        for (int i = 0; i < sectorLS.size(); i++) {
            sectorSS[i] = sectorLS.get(i);
            scoresSS[i] = scoresLS.get(i);
            numberOfThrowsSS[i] = numberOfThrowsLS.get(i);
        }
        // Each call keeps its arrays in the fields for its own player; a later call for the same
        // player replaces them.
        if(countPl==1) {
            sectorsStringPl1 = sectorSS;
            resultsStringPl1 = scoresSS;
            numberOfThrowsPl1 = numberOfThrowsSS;
        }

        if(countPl==2) {
            sectorsStringPl2 = sectorSS;
            resultsStringPl2 = scoresSS;
            numberOfThrowsPl2 = numberOfThrowsSS;
        }

        // Only the player 2 call builds the table, because the builder reads both players' arrays
        // and player 1's come from the earlier call. If this ran for player 2 first, the builder
        // would receive null player 1 arrays.
        if(countPl==2) {
            buildTableDynamicly_2pl();
        }
    }


       /**
        * Finds the best stored accuracy for the current range across all history rows (Hist "1").
        * It looks for the highest Player1Scores and, separately, the highest Player2Scores, then
        * shows the larger one with its name and date in best_pl. Strict > comparisons keep the
        * first row seen when several rows share a score.
        */
       void ReadRecord() {

        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        // "NULL" is an ordinary bound text argument, so rows whose name is that text are skipped.
        // Rows whose column is SQL NULL also fail a != test in SQLite and are skipped as well.
        whereArgs = new String [] {GameType, "-", "1", "NULL"};
        Cursor c = null;
        try {
            c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", whereArgs,
                    null, null, null);
            if (c.moveToFirst()) {
                do {
                    if (c.getDouble(c.getColumnIndex("Player1Scores")) > ScoresBest) {
                        ScoresBest = c.getDouble(c.getColumnIndex("Player1Scores"));
                        PlName = c.getString(c.getColumnIndex("Pl1Name"));
                        Data = c.getString(c.getColumnIndex("DataHist"));
                        PointsBest = c.getInt(c.getColumnIndex("Player1Points"));
                    }
                } while (c.moveToNext());
            } else
                c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?";
        // For player 2, the listed placeholder names in Russian and English are skipped too, so
        // those rows never supply the record.
        whereArgs = new String [] {GameType, "-", "1", "NULL", "Лучший", "Best", "Последний", "Last"
        };
        Cursor c2 = null;
        try {
            c2 = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c2.moveToFirst()) {
                do {
                    if (c2.getDouble(c2.getColumnIndex("Player2Scores")) > ScoresBest2) {
                        ScoresBest2 = c2.getDouble(c2.getColumnIndex("Player2Scores"));
                        // This writes P2Name, the same field readDate later fills with the current
                        // game's second player; readDate must keep running after this method.
                        P2Name = c2.getString(c2.getColumnIndex("Pl2Name"));
                        Data2 = c2.getString(c2.getColumnIndex("DataHist"));
                        PointsBest2 = c2.getInt(c2.getColumnIndex("Player2Points"));
                        c2.getInt(c2.getColumnIndex("loseStepPl2"));
                    }
                } while (c2.moveToNext());
            } else
                c2.close();
        } finally {
            if (c2 != null) {
                c2.close();
            }
        }
        db.close();
        // Ties go to player 2: if both bests are 60.0, getMax returns 60.0, which equals
        // ScoresBest2, so player 2's name, sector and date are used. If neither query found a row,
        // both values stay -1000000 and the swap only copies the same sentinel.
        double[] lancers = {ScoresBest, ScoresBest2};
        double secondMax = getMax(lancers);
        if (secondMax == ScoresBest2) {
            ScoresBest = ScoresBest2;
            PlName = P2Name;
            PointsBest = PointsBest2;
            Data = Data2;
        }

        // Equality with the sentinel means no history row was read. Otherwise the text shows name,
        // percentage and history date, for example "name:  62.5%   (date)".
        if (ScoresBest != -1000000)
            best_pl.setText(PlName+":  "+ScoresBest+"%" + "   (" + Data + ")");
        else
            best_pl.setText("-");

       }


    /**
     * Returns the largest element by a linear scan starting from the first. The array must have at
     * least one element. A NaN after the first element never replaces the current maximum, because
     * > is false for NaN.
     */
    public static double getMax(double[] inputArray){
        double maxValue = inputArray[0];
        for(int i=1;i < inputArray.length;i++){
            if(inputArray[i] > maxValue){
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

    /**
     * Reads the selected game from the first row of the myGame table: the Game value, the date
     * stored in Game2 and the game number stored in SectorsLvl. It then reads the range bounds
     * from preferences, builds GameType, sets the title and names the statistics table. Every
     * other query depends on these fields, so this runs first.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        try {
            c = db.query("myGame", null, null, null,
                    null, null, null);
            if (c.moveToFirst()) {
                    game = c.getString(c.getColumnIndex("Game"));
                    dateCurrent = c.getString(c.getColumnIndex("Game2"));
                    // Integer.parseInt throws NumberFormatException if SectorsLvl is not a plain
                    // integer. When myGame has no row, numberGame stays 0 and dateCurrent stays
                    // null.
                    numberGame = Integer.parseInt(c.getString(c.getColumnIndex("SectorsLvl")));
            } else
                c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        db.close();
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        numberFrom = mSettings.getInt(SavedNumberFrom, 40);
        numberTo = mSettings.getInt(SavedNumberTo, 60);
        // GameType is compared as text with the GameType column, so this "from-to" form, for
        // example "40-60", has to match how rows were stored.
        GameType = numberFrom+"-"+numberTo;
        setTitle(getResources().getString(R.string.check)+" "+GameType);
        // All queries in statCalc, readDate, ReadRecord and readTable use this table name, which
        // is why they need readGame to have run.
        table = "Check_Training_table";

    }

    /**
     * Replaces the contents of containerLayout with a new ScrollView holding the two-player table,
     * so calling it again does not stack tables. Below API 21 it uses the variant that colours the
     * text; from 21 on, the variant that tints a background drawable. Both receive each player's
     * arrays with their lengths and 3 columns.
     */
    public void buildTableDynamicly_2pl() {
        if (Build.VERSION.SDK_INT < 21) {
            containerLayout.removeAllViews();
            ScrollView scrollView = new ScrollView(getApplicationContext());
            scrollView.addView(createTableLayout_2pl_LOLI(sectorsStringPl1, resultsStringPl1, numberOfThrowsPl1, sectorsStringPl1.length, sectorsStringPl2, resultsStringPl2, numberOfThrowsPl2, sectorsStringPl2.length,3));
            containerLayout.addView(scrollView);
        } else {
            containerLayout.removeAllViews();
            ScrollView scrollView = new ScrollView(getApplicationContext());
            scrollView.addView(createTableLayout_2pl(sectorsStringPl1, resultsStringPl1, numberOfThrowsPl1, sectorsStringPl1.length, sectorsStringPl2, resultsStringPl2, numberOfThrowsPl2, sectorsStringPl2.length,3));
            containerLayout.addView(scrollView);
        }
    }

    /**
     * Builds one TableRow per sector group with three columns: player 1's results as icons, the
     * sector label, and player 2's results as icons. It takes no throw counts, so the cells show
     * only the result symbol.
     */
    private TableLayout createTableLayout_2plOLD(String[] leftHeader, String[] resultsString1, int leftColumnLength, String[] topHeader, String[] resultsString2, int rightColumnLength, int totalColumns) {

        String[] aoc = leftHeader;
        TableLayout.LayoutParams params = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getApplicationContext());
        int window_width = getResources().getDisplayMetrics().widthPixels; // ширина окна

        // best_pl is measured with both specs 0, which MeasureSpec reads as UNSPECIFIED, giving
        // the height of its text. That height becomes the side of each square cell, with 20 px
        // used when the measurement yields 0.
        best_pl.measure(0,0);
        int column_width = best_pl.getMeasuredHeight(); // высота строки
        if (column_width==0)
            column_width=20;

        // the sector names are taken from the player with more sectors
        if (leftHeader.length>=topHeader.length) {
            String[] headerBuffer = new String[leftHeader.length];
        }
        else {
            String[] headerBuffer = new String[topHeader.length];
            aoc = topHeader;
        }

        // Width 0 with weights splits the row by ratio: the label gets window_width/5 and each
        // grid 2*window_width/5. On a 1080 px screen the weights are 216 and 432, so the columns
        // are about 432, 216 and 432 px.
        TableRow.LayoutParams HEADER = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, window_width/5);
        HEADER.setMargins(1,1,0,1);
        int grid_width = 2*window_width/5;
        TableRow.LayoutParams ItemsColumn = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, grid_width);
        ItemsColumn.setMargins(1,1,0,1);
        ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(column_width, column_width);


        // Rows run to the longer player's count; for the extra rows, the shorter side gets a
        // single blank placeholder cell.
        int maxRecords;
        if (rightColumnLength>leftColumnLength)
            maxRecords = rightColumnLength;
        else
            maxRecords = leftColumnLength;
        // outer for loop
        for (int i = 0; i < maxRecords; i++) {
            // Example: a grid_width of 432 and a cell side of 40 give 432 / 40 = 10 cells per grid
            // line in integer division.
            int relative_column_width = grid_width / column_width; // cells per line of a grid
            String[] ResultingString1;
            int lines1;
            if (i<leftColumnLength) {
                ResultingString1 = resultsString1[i].split(",");
                // The line estimate divides by cells-per-line plus one and adds one, so 25 results
                // with 10 cells per line give 25 / 11 + 1 = 3 lines.
                lines1 = ResultingString1.length / (relative_column_width + 1) + 1;
            } else {
                ResultingString1 = new String[]{" "};
                lines1 = 1;
            }

            String[] ResultingString2;
            int lines2;
            if (i<rightColumnLength) {
                ResultingString2 = resultsString2[i].split(",");
                lines2 = ResultingString2.length / (relative_column_width + 1) + 1;
            } else {
                ResultingString2 = new String[]{" "};
                lines2 = 1;
            }
            // The taller side decides the row. row_height, for example 3 lines x 40 px = 120 px,
            // becomes the height of the sector label so the label spans the whole row.
            if (lines1 <= lines2)
                lines1 = lines2;

            int row_height = lines1 * column_width;
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row_height);
            params2.setMargins(1,1,0,1);
            LinearLayout.LayoutParams params2dif = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row_height);
            params2dif.setMargins(1,1,0,1);
            // inner for loop
            TableRow row = new TableRow(getApplicationContext());
            for (int j = 0; j < totalColumns; j++) {
                if (j == 0) {
                    GridLayout itemGridLayout = new GridLayout(getApplicationContext());
                    // Player 1's grid is mirrored around the vertical axis so its cells fill
                    // outward from the side next to the sector label. Each icon is mirrored back
                    // so it appears the right way round.
                    itemGridLayout.setRotationY(180);
                    itemGridLayout.setColumnCount(relative_column_width); // здесь указывается количество столбцов в таблице
                    for (int q = 0; q < ResultingString1.length; q++) {
                        ImageView item2 = new ImageView(getApplicationContext());

                        if (ResultingString1[q].equals("1")) {
                            item2.setImageResource(R.drawable.round_check);
                            item2.setColorFilter(getResources().getColor(R.color.colorSectorCheck), PorterDuff.Mode.MULTIPLY);
                            item2.setRotationY(180);
                        }
                        else
                        if (ResultingString1[q].equals("0")) {
                            item2.setImageResource(R.drawable.round_skip);
                            item2.setColorFilter(getResources().getColor(R.color.colorSectorSkip), PorterDuff.Mode.MULTIPLY);
                            item2.setRotationY(180);
                        }
                        else
                        if (ResultingString1[q].equals("-1")) {
                            item2.setImageResource(R.drawable.round_no_check);
                            item2.setColorFilter(getResources().getColor(R.color.colorSectorNoCheck), PorterDuff.Mode.MULTIPLY);
                            item2.setRotationY(180);
                        }

                        // A result other than 1, 0 or -1, such as the " " placeholder, leaves an
                        // empty ImageView that still takes up a cell.
                        itemGridLayout.addView(item2, params3);
                    }
                    row.addView(itemGridLayout, ItemsColumn);
                }
                if (j == 1) {
                    LinearLayout itemLayout1 = new LinearLayout(getApplicationContext());
                    TextView item1 = new TextView(getApplicationContext());
                    item1.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    item1.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));

                    item1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    item1.setGravity(Gravity.CENTER);
                    // Row i is labelled with entry i of the longer sector list, so the two
                    // players' groups are paired by position in their lists, not by sector value.
                    item1.setText(aoc[i]);
                    itemLayout1.addView(item1, params2);
                    row.addView(itemLayout1, HEADER);
                } if (j == 2) {
                        GridLayout itemGridLayout1 = new GridLayout(getApplicationContext());
                        itemGridLayout1.setColumnCount(relative_column_width); // здесь указывается количество столбцов в таблице
                        for (int q = 0; q < ResultingString2.length; q++) {
                            ImageView item2 = new ImageView(getApplicationContext());

                            if (ResultingString2[q].equals("1")) {
                                item2.setImageResource(R.drawable.round_check);
                                item2.setColorFilter(getResources().getColor(R.color.colorSectorCheck), PorterDuff.Mode.MULTIPLY);
                            }
                            else
                                if (ResultingString2[q].equals("0")) {
                                    item2.setImageResource(R.drawable.round_skip);
                                    item2.setColorFilter(getResources().getColor(R.color.colorSectorSkip), PorterDuff.Mode.MULTIPLY);
                                }
                                else
                                    if (ResultingString2[q].equals("-1")) {
                                        item2.setImageResource(R.drawable.round_no_check);
                                        item2.setColorFilter(getResources().getColor(R.color.colorSectorNoCheck), PorterDuff.Mode.MULTIPLY);
                                    }
                            itemGridLayout1.addView(item2, params3);
                        }
                        row.addView(itemGridLayout1, ItemsColumn);
                }
            }
            tableLayout.addView(row, params);
        }
        return tableLayout;
    }

    /**
     * Same row layout as the icon version, but each cell is a TextView. A result of 1 or -1 shows
     * that attempt's throw count, and a 0 shows "-". The layer_sector_check background is tinted
     * with the check, skip or no-check colour using MULTIPLY.
     */
    private TableLayout createTableLayout_2pl(String[] leftHeader, String[] resultsString1, final String numberOfThrows1[], int leftColumnLength, String[] topHeader, String[] resultsString2, final String numberOfThrows2[], int rightColumnLength, int totalColumns) {

        String[] aoc = leftHeader;
        TableLayout.LayoutParams params = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getApplicationContext());
        int window_width = getResources().getDisplayMetrics().widthPixels; // ширина окна

        best_pl.measure(0,0);
        int column_width = best_pl.getMeasuredHeight(); // высота строки
        if (column_width==0)
            column_width=20;

        // the sector names are taken from the player with more sectors
        if (leftHeader.length>=topHeader.length) {
            String[] headerBuffer = new String[leftHeader.length];
        }
        else {
            String[] headerBuffer = new String[topHeader.length];
            aoc = topHeader;
        }

        TableRow.LayoutParams HEADER = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, window_width/5);
        HEADER.setMargins(1,1,0,1);
        int grid_width = 2*window_width/5;
        TableRow.LayoutParams ItemsColumn = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, grid_width);
        ItemsColumn.setMargins(1,1,0,1);
        ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(column_width, column_width);


        int maxRecords;
        if (rightColumnLength>leftColumnLength)
            maxRecords = rightColumnLength;
        else
            maxRecords = leftColumnLength;
        // outer for loop
        for (int i = 0; i < maxRecords; i++) {
            int relative_column_width = grid_width / column_width; // cells per line of a grid
            String[] ResultingString1, ResultingString1Throws;
            int lines1;
            if (i<leftColumnLength) {
                ResultingString1 = resultsString1[i].split(",");
                // Results and throw counts are split separately and read with the same index q;
                // merging in statCalc keeps their item counts equal.
                ResultingString1Throws = numberOfThrows1[i].split(",");
                lines1 = (ResultingString1.length + relative_column_width - 1) / relative_column_width;
            } else {
                // For a missing row the throws array holds only null. It is never read, because
                // the " " placeholder matches none of the result codes.
                ResultingString1 = new String[1];
                ResultingString1Throws = new String[1];
                ResultingString1[0] = " ";
                lines1 = 1;
            }

            String[] ResultingString2, ResultingString2Throws;
            int lines2;
            if (i<rightColumnLength) {
                ResultingString2 = resultsString2[i].split(",");
                ResultingString2Throws = numberOfThrows2[i].split(",");
                lines2 = (ResultingString2.length + relative_column_width - 1) / relative_column_width;
            } else {
                ResultingString2 = new String[1];
                ResultingString2Throws = new String[1];
                ResultingString2[0] = " ";
                lines2 = 1;
            }
            if (lines1 <= lines2)
                lines1 = lines2;

            int row_height = lines1 * column_width;
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row_height);
            params2.setMargins(1,1,0,1);
            LinearLayout.LayoutParams params2dif = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row_height);
            params2dif.setMargins(1,1,0,1);
            LinearLayout.LayoutParams params2dif1 = new LinearLayout.LayoutParams(column_width, column_width);
            // inner for loop
            TableRow rowOW = new TableRow(getApplicationContext());
            for (int j = 0; j < totalColumns; j++) {
                if (j == 0) {
                    GridLayout itemGridLayout = new GridLayout(getApplicationContext());
                    itemGridLayout.setRotationY(180);
                    itemGridLayout.setColumnCount(relative_column_width); // здесь указывается количество столбцов в таблице
                    for (int q = 0; q < ResultingString1.length; q++) {
                        // A TextView is used so the throw count can be printed inside the coloured
                        // cell.
                        TextView item2 = new TextView(getApplicationContext());

                        if (ResultingString1[q].equals("1")) {
                            item2.setText(ResultingString1Throws[q]);
                            item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                            item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                            item2.setRotationY(180);
                            item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item2.setTypeface(null, Typeface.BOLD);
                            item2.setBackgroundResource(R.drawable.layer_sector_check);

                            // MULTIPLY multiplies the drawable's colours by the chosen colour, so
                            // white parts of the background take exactly that colour.
                            Drawable d = item2.getBackground();
                            d.setColorFilter(getResources().getColor(R.color.colorSectorCheck), PorterDuff.Mode.MULTIPLY);
                        }
                        else
                            if (ResultingString1[q].equals("0")) {
                                item2.setText("-");
                                item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                                item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                                item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                                item2.setTypeface(null, Typeface.BOLD);
                                item2.setBackgroundResource(R.drawable.layer_sector_check);

                                Drawable d = item2.getBackground();
                                d.setColorFilter(getResources().getColor(R.color.colorSectorSkip), PorterDuff.Mode.MULTIPLY);
                            }
                            else
                                if (ResultingString1[q].equals("-1")) {
                                    item2.setText(ResultingString1Throws[q]);
                                    item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                                    item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                                    item2.setRotationY(180);
                                    item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                                    item2.setTypeface(null, Typeface.BOLD);
                                    item2.setBackgroundResource(R.drawable.layer_sector_check);

                                    Drawable d = item2.getBackground();
                                    d.setColorFilter(getResources().getColor(R.color.colorSectorNoCheck), PorterDuff.Mode.MULTIPLY);
                                }

                        // Cells are forced to a column_width square so counts of different lengths
                        // line up in the grid.
                        itemGridLayout.addView(item2, params3);
                    }
                    rowOW.addView(itemGridLayout, ItemsColumn);
                }
                if (j == 1) {
                    LinearLayout itemLayout1 = new LinearLayout(getApplicationContext());
                    TextView item1 = new TextView(getApplicationContext());
                    item1.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    item1.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));

                    item1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    item1.setGravity(Gravity.CENTER);
                    item1.setText(aoc[i]);
                    itemLayout1.addView(item1, params2);
                    rowOW.addView(itemLayout1, HEADER);
                } if (j == 2) {
                    GridLayout itemGridLayout1 = new GridLayout(getApplicationContext());
                    // Player 2's grid is not mirrored, so its natural left-to-right order already
                    // fills outward from the label side.
                    itemGridLayout1.setColumnCount(relative_column_width); // здесь указывается количество столбцов в таблице
                    for (int q = 0; q < ResultingString2.length; q++) {
                        TextView item2 = new TextView(getApplicationContext());

                        if (ResultingString2[q].equals("1")) {
                            item2.setText(ResultingString2Throws[q]);
                            item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                            item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                            item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item2.setTypeface(null, Typeface.BOLD);
                            item2.setBackgroundResource(R.drawable.layer_sector_check);

                            Drawable d = item2.getBackground();
                            d.setColorFilter(getResources().getColor(R.color.colorSectorCheck), PorterDuff.Mode.MULTIPLY);
                        }
                        else
                            if (ResultingString2[q].equals("0")) {
                                item2.setText("-");
                                item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                                item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                                item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                                item2.setTypeface(null, Typeface.BOLD);
                                item2.setBackgroundResource(R.drawable.layer_sector_check);

                                Drawable d = item2.getBackground();
                                d.setColorFilter(getResources().getColor(R.color.colorSectorSkip), PorterDuff.Mode.MULTIPLY);
                            }
                            else
                                if (ResultingString2[q].equals("-1")) {
                                    item2.setText(ResultingString2Throws[q]);
                                    item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                                    item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                                    item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                                    item2.setTypeface(null, Typeface.BOLD);
                                    item2.setBackgroundResource(R.drawable.layer_sector_check);

                                    Drawable d = item2.getBackground();
                                    d.setColorFilter(getResources().getColor(R.color.colorSectorNoCheck), PorterDuff.Mode.MULTIPLY);
                                }

                        itemGridLayout1.addView(item2, params3);
                    }
                    rowOW.addView(itemGridLayout1, ItemsColumn);
                }
            }
            tableLayout.addView(rowOW, params);
        }
        return tableLayout;
    }

    /**
     * Variant used below API 21, with the same layout and cell text. Instead of tinting a
     * background drawable, it sets the text colour to the check, skip or no-check colour. In each
     * branch, the second setTextColor call is the one that takes effect.
     */
    private TableLayout createTableLayout_2pl_LOLI(String[] leftHeader, String[] resultsString1, final String numberOfThrows1[], int leftColumnLength, String[] topHeader, String[] resultsString2, final String numberOfThrows2[], int rightColumnLength, int totalColumns) {

        String[] aoc = leftHeader;
        TableLayout.LayoutParams params = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getApplicationContext());
        int window_width = getResources().getDisplayMetrics().widthPixels; // ширина окна

        best_pl.measure(0,0);
        int column_width = best_pl.getMeasuredHeight(); // высота строки
        if (column_width==0)
            column_width=20;

        // the sector names are taken from the player with more sectors
        if (leftHeader.length>=topHeader.length) {
            String[] headerBuffer = new String[leftHeader.length];
        }
        else {
            String[] headerBuffer = new String[topHeader.length];
            aoc = topHeader;
        }

        TableRow.LayoutParams HEADER = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, window_width/5);
        HEADER.setMargins(1,1,0,1);
        int grid_width = 2*window_width/5;
        TableRow.LayoutParams ItemsColumn = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, grid_width);
        ItemsColumn.setMargins(1,1,0,1);
        ViewGroup.LayoutParams cellParams = new ViewGroup.LayoutParams(column_width, column_width);


        int maxRecords;
        if (rightColumnLength>leftColumnLength)
            maxRecords = rightColumnLength;
        else
            maxRecords = leftColumnLength;
        // outer for loop
        for (int i = 0; i < maxRecords; i++) {
            int relative_column_width = grid_width / column_width; // cells per line of a grid
            String[] ResultingString1, ResultingString1Throws;
            int lines1;
            if (i<leftColumnLength) {
                ResultingString1 = resultsString1[i].split(",");
                ResultingString1Throws = numberOfThrows1[i].split(",");
                lines1 = (ResultingString1.length + relative_column_width - 1) / relative_column_width;
            } else {
                ResultingString1 = new String[1];
                ResultingString1Throws = new String[1];
                ResultingString1[0] = " ";
                lines1 = 1;
            }

            String[] ResultingString2, ResultingString2Throws;
            int lines2;
            if (i<rightColumnLength) {
                ResultingString2 = resultsString2[i].split(",");
                ResultingString2Throws = numberOfThrows2[i].split(",");
                lines2 = (ResultingString2.length + relative_column_width - 1) / relative_column_width;
            } else {
                ResultingString2 = new String[1];
                ResultingString2Throws = new String[1];
                ResultingString2[0] = " ";
                lines2 = 1;
            }
            if (lines1 <= lines2)
                lines1 = lines2;

            int row_height = lines1 * column_width;
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row_height);
            params2.setMargins(1,1,0,1);
            LinearLayout.LayoutParams params2dif = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row_height);
            params2dif.setMargins(1,1,0,1);
            LinearLayout.LayoutParams params2dif1 = new LinearLayout.LayoutParams(column_width, column_width);
            // inner for loop
            TableRow rowOW = new TableRow(getApplicationContext());
            for (int j = 0; j < totalColumns; j++) {
                if (j == 0) {
                    GridLayout itemGridLayout = new GridLayout(getApplicationContext());
                    itemGridLayout.setRotationY(180);
                    itemGridLayout.setColumnCount(relative_column_width); // здесь указывается количество столбцов в таблице
                    for (int q = 0; q < ResultingString1.length; q++) {
                        TextView item2 = new TextView(getApplicationContext());

                        if (ResultingString1[q].equals("1")) {
                            item2.setText(ResultingString1Throws[q]);
                            item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            item2.setRotationY(180);
                            item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item2.setTypeface(null, Typeface.BOLD);
                            item2.setTextColor(getResources().getColor(R.color.colorSectorCheck));
                        }
                        else
                        if (ResultingString1[q].equals("0")) {
                            item2.setText("-");
                            item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item2.setTypeface(null, Typeface.BOLD);
                            item2.setTextColor(getResources().getColor(R.color.colorSectorSkip));
                        }
                        else
                        if (ResultingString1[q].equals("-1")) {
                            item2.setText(ResultingString1Throws[q]);
                            item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            item2.setRotationY(180);
                            item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item2.setTypeface(null, Typeface.BOLD);
                            item2.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
                        }

                        // Added without size parameters, so each cell takes the natural size of
                        // its text instead of a fixed square.
                        itemGridLayout.addView(item2);
                    }
                    rowOW.addView(itemGridLayout, ItemsColumn);
                }
                if (j == 1) {
                    LinearLayout itemLayout1 = new LinearLayout(getApplicationContext());
                    TextView item1 = new TextView(getApplicationContext());
                    item1.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    item1.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    item1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    item1.setGravity(Gravity.CENTER);
                    item1.setText(aoc[i]);
                    itemLayout1.addView(item1, params2);
                    rowOW.addView(itemLayout1, HEADER);
                } if (j == 2) {
                    GridLayout itemGridLayout1 = new GridLayout(getApplicationContext());
                    itemGridLayout1.setColumnCount(relative_column_width); // здесь указывается количество столбцов в таблице
                    for (int q = 0; q < ResultingString2.length; q++) {
                        TextView item2 = new TextView(getApplicationContext());

                        if (ResultingString2[q].equals("1")) {
                            item2.setText(ResultingString2Throws[q]);
                            item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item2.setTypeface(null, Typeface.BOLD);
                            item2.setTextColor(getResources().getColor(R.color.colorSectorCheck));
                        }
                        else
                        if (ResultingString2[q].equals("0")) {
                            item2.setText("-");
                            item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item2.setTypeface(null, Typeface.BOLD);
                            item2.setTextColor(getResources().getColor(R.color.colorSectorSkip));
                        }
                        else
                        if (ResultingString2[q].equals("-1")) {
                            item2.setText(ResultingString2Throws[q]);
                            item2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            item2.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            item2.setTypeface(null, Typeface.BOLD);
                            item2.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
                        }

                        itemGridLayout1.addView(item2);
                    }
                    rowOW.addView(itemGridLayout1, ItemsColumn);
                }
            }
            tableLayout.addView(rowOW, params);
        }
        return tableLayout;
    }

    /**
     * Icon variant that loads pre-coloured drawables through AppCompatResources instead of tinting
     * them, and gives the row's cells a fixed height.
     */
    private TableLayout createTableLayout_2pl_Loli_OLD(String[] leftHeader, String[] resultsString1, int leftColumnLength, String[] topHeader, String[] resultsString2, int rightColumnLength, int totalColumns) {

        String[] aoc = leftHeader;
        TableLayout.LayoutParams params = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getApplicationContext());
        int window_width = getResources().getDisplayMetrics().widthPixels; // ширина окна

        best_pl.measure(0,0);
        int column_width = best_pl.getMeasuredHeight(); // высота строки
        if (column_width==0)
            column_width=20;

        // the sector names are taken from the player with more sectors
        if (leftHeader.length>=topHeader.length) {
            String[] headerBuffer = new String[leftHeader.length];
        }
        else {
            String[] headerBuffer = new String[topHeader.length];
            aoc = topHeader;
        }

        // The second argument is a height of 30 pixels, so header and grid cells are fixed at that
        // height instead of wrapping their content.
        TableRow.LayoutParams HEADER = new TableRow.LayoutParams(0, 30, window_width/5);
        HEADER.setMargins(1,1,0,1);
        int grid_width = 2*window_width/5;
        TableRow.LayoutParams ItemsColumn = new TableRow.LayoutParams(0, 30, grid_width);
        HEADER.setMargins(1,1,0,1);
        ViewGroup.LayoutParams cellParams = new ViewGroup.LayoutParams(column_width, column_width);


        int maxRecords;
        if (rightColumnLength>leftColumnLength)
            maxRecords = rightColumnLength;
        else
            maxRecords = leftColumnLength;
        // outer for loop
        for (int i = 0; i < maxRecords; i++) {
            int relative_column_width = grid_width / column_width; // cells per line of a grid
            String[] ResultingString1;
            int lines1;
            if (i<leftColumnLength) {
                ResultingString1 = resultsString1[i].split(",");
                lines1 = ResultingString1.length / (relative_column_width + 1) + 1;
            } else {
                ResultingString1 = new String[]{" "};
                lines1 = 1;
            }

            String[] ResultingString2;
            int lines2;
            if (i<rightColumnLength) {
                ResultingString2 = resultsString2[i].split(",");
                lines2 = ResultingString2.length / (relative_column_width + 1) + 1;
            } else {
                ResultingString2 = new String[]{" "};
                lines2 = 1;
            }
            if (lines1 <= lines2)
                lines1 = lines2;

            int row_height = lines1 * column_width;
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row_height);
            params2.setMargins(1,1,0,1);
            LinearLayout.LayoutParams params2dif = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row_height);
            params2dif.setMargins(1,1,0,1);
            // inner for loop
            TableRow row = new TableRow(getApplicationContext());
            for (int j = 0; j < totalColumns; j++) {
                if (j == 0) {
                    GridLayout itemGridLayout = new GridLayout(getApplicationContext());
                    itemGridLayout.setRotationY(180);
                    itemGridLayout.setColumnCount(relative_column_width); // здесь указывается количество столбцов в таблице
                    for (int q = 0; q < ResultingString1.length; q++) {
                        ImageView item2 = new ImageView(getApplicationContext());

                        if (ResultingString1[q].equals("1")) {
                            item2.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.round_check_color));
                            item2.setRotationY(180);
                        }
                        else
                            if (ResultingString1[q].equals("0")) {
                                item2.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.round_skip_color));
                                item2.setRotationY(180);
                            }
                            else
                                if (ResultingString1[q].equals("-1")) {
                                    item2.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.round_no_check_color));
                                    item2.setRotationY(180);
                                }

                        itemGridLayout.addView(item2);
                    }
                    row.addView(itemGridLayout, ItemsColumn);
                }
                if (j == 1) {
                    LinearLayout itemLayout1 = new LinearLayout(getApplicationContext());
                    TextView item1 = new TextView(getApplicationContext());
                    item1.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    item1.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    item1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    item1.setGravity(Gravity.CENTER);
                    item1.setText(aoc[i]);
                    itemLayout1.addView(item1, params2);
                    row.addView(itemLayout1, HEADER);
                } if (j == 2) {
                    GridLayout itemGridLayout1 = new GridLayout(getApplicationContext());
                    itemGridLayout1.setColumnCount(relative_column_width); // здесь указывается количество столбцов в таблице
                    for (int q = 0; q < ResultingString2.length; q++) {
                        ImageView item2 = new ImageView(getApplicationContext());

                        if (ResultingString2[q].equals("1")) {
                            item2.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.round_check_color));
                        }
                        else
                            if (ResultingString2[q].equals("0")) {
                                item2.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.round_skip_color));
                            }
                            else
                                if (ResultingString2[q].equals("-1")) {
                                    item2.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.round_no_check_color));
                                }

                        itemGridLayout1.addView(item2);
                    }
                    row.addView(itemGridLayout1, ItemsColumn);
                }
            }
            tableLayout.addView(row, params);
        }
        return tableLayout;
    }




    /**
     * Reads the last row stored for the current GameType into negValue and loseStepPl2. It uses
     * the myDBHelper created by an earlier loading step, so one of those must have run first. With
     * no matching row, both fields keep their values.
     */
    void readTable() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        String[] whereArgs = {GameType};
        try {
            c = db.query(table, null, "GameType = ?", whereArgs, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                    negValue = c.getInt(c.getColumnIndex("NegValue"));
                    loseStepPl2 = c.getInt(c.getColumnIndex("loseStepPl2"));
            } else
                c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Click handler with an empty body, so clicks routed here have no effect.
     */
    public void onClick(View v) {
    }
}
