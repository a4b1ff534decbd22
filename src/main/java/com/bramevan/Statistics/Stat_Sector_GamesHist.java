/*
 * Shows the statistics of one stored training game and the best recorded result for its game type,
 * and can share the screen as a PNG image. onCreate reads the selected game's date, type code and
 * game number from the first row of myGame, loads the bull setting, then lets statCalc fill the
 * name, totals, average and per-sector labels from matching Training_table rows, and lets
 * ReadRecord pick the highest score across six player slots of history rows. The fields gameType,
 * dateCurrent, numberGame and myDBHelper are shared state, so dateRead must run before statCalc,
 * sectorCalcPl2_0 and ReadRecord. Sharing scrolls the view, waits, renders it to a bitmap, writes
 * a file in the external cache and hands it to a chooser.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

public class Stat_Sector_GamesHist extends AppCompatActivity {

    MyDBHelper myDBHelper;
    TextView best_pl, Player2, scorespl2, pointpl2, point3pl2, textViewData;
    TextView Player1, scorespl1, pointpl1, point3pl1;
    String date, GameType, gameType, whereClause, dateCurrent, dateCurrentHist;
    String[] whereArgs;
    LinearLayout clear_best, idForSaveView;
    FrameLayout layoutNav;
    TextView s1pl2, s2pl2, s3pl2, s4pl2, s5pl2, s6pl2, s7pl2, s8pl2, s9pl2, s10pl2,s11pl2,s12pl2,s13pl2,s14pl2,s15pl2,s16pl2,s17pl2,s18pl2,s19pl2,s20pl2,s25pl2;
    TextView s1pl1, s2pl1, s3pl1, s4pl1, s5pl1, s6pl1, s7pl1, s8pl1, s9pl1, s10pl1,s11pl1,s12pl1,s13pl1,s14pl1,s15pl1,s16pl1,s17pl1,s18pl1,s19pl1,s20pl1,s25pl1;
    TextView s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11,s12,s13,s14,s15,s16,s17,s18,s19,s20,s25;
    FrameLayout s1f2, s2f2, s3f2, s4f2, s5f2, s6f2, s7f2, s8f2, s9f2, s10f2,s11f2,s12f2,s13f2,s14f2,s15f2,s16f2,s17f2,s18f2,s19f2,s20f2,s25f2, s25f;
    FrameLayout s1f1, s2f1, s3f1, s4f1, s5f1, s6f1, s7f1, s8f1, s9f1, s10f1,s11f1,s12f1,s13f1,s14f1,s15f1,s16f1,s17f1,s18f1,s19f1,s20f1,s25f1;
    FrameLayout poif1, poif2, scf1, scf2;
    /**
     * Row counters reset at the start of statCalc; rows2 ends up as the number of rows of the game
     * with a nonzero NumClickOk and is the divisor for the average.
     */
    int rows = 0, rowsBest = 0, rows2 = 0;

    private static final String TAG = "myLogs";
    public static final String APP_PREFERENCES = "mysettings";
    public static final String useBull_state ="useBull_state";
    /**
     * Opened in read_Shared_State from the private "mysettings" file.
     */
    SharedPreferences mSettings;
    ScrollView sv;

    public void onClick(View v) {
    }

    private static long clear_pressed;
    /**
     * 1 means the bull sector is in use, 0 means it is not; the field is static, so it keeps its
     * value across instances in the process until read_Shared_State reloads it.
     */
    static int useBull = 1;
    /**
     * Evaluated once when the activity object is built, in the default locale's date format; it
     * only feeds the name of the shared image file.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    /**
     * Copied from MyDBHelper so every helper this activity opens asks for the same schema version.
     */
    int dbVer = MyDBHelper.dbVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.tab_fragment_2_br);


        best_pl = findViewById(R.id.best_pl);
        s25f = findViewById(R.id.s25f);
        textViewData = findViewById(R.id.textViewData);
        Player2 = findViewById(R.id.Player2);
        scorespl2 = findViewById(R.id.scorespl2);
        pointpl2 = findViewById(R.id.pointpl2);
        point3pl2 = findViewById(R.id.point3pl2);
        layoutNav = findViewById(R.id.s25f);
        clear_best = findViewById(R.id.best_clear);
        s1f2 = findViewById(R.id.s1f2);
        s2f2 = findViewById(R.id.s2f2);
        s3f2 = findViewById(R.id.s3f2);
        s4f2 = findViewById(R.id.s4f2);
        s5f2 = findViewById(R.id.s5f2);
        s6f2 = findViewById(R.id.s6f2);
        s7f2 = findViewById(R.id.s7f2);
        s8f2 = findViewById(R.id.s8f2);
        s9f2 = findViewById(R.id.s9f2);
        s10f2 = findViewById(R.id.s10f2);
        s11f2 = findViewById(R.id.s11f2);
        s12f2 = findViewById(R.id.s12f2);
        s13f2 = findViewById(R.id.s13f2);
        s14f2 = findViewById(R.id.s14f2);
        s15f2 = findViewById(R.id.s15f2);
        s16f2 = findViewById(R.id.s16f2);
        s17f2 = findViewById(R.id.s17f2);
        s18f2 = findViewById(R.id.s18f2);
        s19f2 = findViewById(R.id.s19f2);
        s20f2 = findViewById(R.id.s20f2);
        s25f2 = findViewById(R.id.s25f2);
        s1pl2 = findViewById(R.id.s1pl2);
        s2pl2 = findViewById(R.id.s2pl2);
        s3pl2 = findViewById(R.id.s3pl2);
        s4pl2 = findViewById(R.id.s4pl2);
        s5pl2 = findViewById(R.id.s5pl2);
        s6pl2 = findViewById(R.id.s6pl2);
        s7pl2 = findViewById(R.id.s7pl2);

        s8pl2 = findViewById(R.id.s8pl2);
        s9pl2 = findViewById(R.id.s9pl2);
        s10pl2 = findViewById(R.id.s10pl2);
        s11pl2 = findViewById(R.id.s11pl2);
        s12pl2 = findViewById(R.id.s12pl2);
        s13pl2 = findViewById(R.id.s13pl2);
        s14pl2 = findViewById(R.id.s14pl2);
        s15pl2 = findViewById(R.id.s15pl2);
        s16pl2 = findViewById(R.id.s16pl2);
        s17pl2 = findViewById(R.id.s17pl2);
        s18pl2 = findViewById(R.id.s18pl2);
        s19pl2 = findViewById(R.id.s19pl2);
        s20pl2 = findViewById(R.id.s20pl2);
        s25pl2 = findViewById(R.id.s25pl2);
        s25 = findViewById(R.id.s25);
        clear_best.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        idForSaveView = findViewById(R.id.idForSaveView);
        sv = (ScrollView) findViewById(R.id.scrollV);

        // Order matters: gameType, dateCurrent and numberGame must be loaded before statCalc
        // builds its query arguments, and useBull must be read before visible25 and allSectorFalse
        // test it.
        readDateAndGameType();
        read_Shared_State();
        visible25();

        statCalc();
        ReadRecord();
    }

    void dateRead() {
        // A new helper is created here and again in statCalc and ReadRecord; sectorCalcPl2_0
        // creates none and reuses whichever one was assigned last.
        myDBHelper = new MyDBHelper(this.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor c = null;
        try {
        // The whole myGame table is queried, but only its first row is read; an empty table leaves
        // date, GameType and numberGame unchanged.
        c = db.query("myGame", null, null, null, null, null, null);
        if (c.moveToFirst()) {
            date = c.getString(c.getColumnIndex("Game2"));
            GameType = c.getString(c.getColumnIndex("Game"));
            dateCurrent = date;
            // SectorsLvl is stored as text; a null or non-numeric value makes Integer.parseInt
            // throw NumberFormatException and stops onCreate.
            numberGame = Integer.parseInt(c.getString(c.getColumnIndex("SectorsLvl")));
            // Maps the stored type code to the GameType value used in Training_table; a code not
            // listed here leaves gameType unchanged, which is null on a fresh activity.
            if(GameType.equals("BRStatGames"))gameType = "BR";
            if(GameType.equals("S20StatGames"))gameType = "Sector20";
            if(GameType.equals("S19StatGames"))gameType = "Sector19";
            if(GameType.equals("S18StatGames"))gameType = "Sector18";
            if(GameType.equals("S17StatGames"))gameType = "Sector17";
            if(GameType.equals("S16StatGames"))gameType = "Sector16";
            if(GameType.equals("S15StatGames"))gameType = "Sector15";
            if(GameType.equals("BullStatGames"))gameType = "SectorBull";
        }
    } finally {
        if(c != null) c.close();
    }
        // Closed only after the cursor has been released by the finally block above.
        db.close();
    }

    void readDateAndGameType(){

        dateRead();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    void read_Shared_State() {
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // The setting is saved as a string, "1" or "0"; with no saved value the default "1" turns
        // the bull sector on.
        useBull = Integer.parseInt(mSettings.getString(useBull_state, "1")); //0 - false; 1 - true
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated share item appear in the action bar.
        getMenuInflater().inflate(R.menu.menu_share_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Обработка выбора опции меню
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_share:

                shareImageNew();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void shareImageNew() {

        // Scrolls toward the bottom first; the capture is posted 600 ms later so the smooth scroll
        // has time to settle before the view is drawn.
        sv.smoothScrollBy(0, sv.getBottom());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                // The bitmap is sized to the scroll view's only child, so it covers the full
                // content height rather than just the visible window.
                Bitmap image = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                //uri it
                Uri imageUrii = getmageToShare(image);
                // A null URI means writing the file failed and a toast has already shown the
                // error, so nothing is shared.
                if (imageUrii == null) return;

                //intent - send image

                Intent shareInten = new Intent(Intent.ACTION_SEND);
                shareInten.putExtra(Intent.EXTRA_STREAM, imageUrii);
                // The MIME type must match the PNG format written in getmageToShare so receiving
                // apps accept the stream.
                shareInten.setType("image/png");
                startActivity(Intent.createChooser(shareInten, "Share Via"));
            }
        }, 600);    // delay after starting the scroll
    }

    private Uri getmageToShare(Bitmap bitmap){
        // Creates an images folder under the internal cache; the PNG itself is written to the
        // external cache directory below.
        File imageFolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try{
            imageFolder.mkdirs();
            // File name is app name, date and a localized label; slashes in the formatted date are
            // replaced by dashes because a slash would be read as a directory separator.
            File file = new File(getExternalCacheDir(), getResources().getString(R.string.app_name_br)+"_"+currentDate.replace("/", "-")+"_"+getResources().getString(R.string.statist)+".png");

            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            // The authority string must match the FileProvider declared in the app manifest,
            // otherwise getUriForFile throws and the catch below shows the message.
            uri = FileProvider.getUriForFile(this,"com.bramevan.fileprovider",file);
        }catch (Exception e){
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }


    private Bitmap getBitmapFromView(View view, int height, int width){
        // ARGB_8888 keeps full colour and alpha for the capture.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is painted first, or plain white when there is none, so transparent parts
        // of the view do not come out transparent in the PNG.
        if(bgDrawable!=null){
            bgDrawable.draw(canvas);
        }else {
            canvas.drawColor(Color.WHITE);
        }
        // The view and its children are drawn on top of the background just painted.
        view.draw(canvas);

        return returnedBitmap;
    }


    private Bitmap getBitmapFromView(View view){
        // Same as the sized overload, but uses the view's current on-screen width and height, so
        // content scrolled out of view is not included.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if(bgDrawable!=null){
            bgDrawable.draw(canvas);
        }else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);

        return returnedBitmap;
    }




    void statCalc() {
        myDBHelper = new MyDBHelper(this.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // Resets every sector label to "-" and clears the highlight backgrounds before new values
        // are written, so values from an earlier fill do not remain.
        allSectorFalse();

        rows = 0;
        rows2 = 0;
        rowsBest = 0;

        textViewData.setText(dateCurrent);
        // Stat "-" and Hist "-" select the rows of the current game itself; history records are
        // read in ReadRecord with Hist "1".
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-",String.valueOf(numberGame)};

        //ник внизу
        Cursor c7 = null;
        try {
        // The first matching row's Pl1Name is shown as the player name; with no rows the label
        // keeps its layout text.
        c7 = db.query("Training_table", new String[]{"Pl1Name"}, whereClause, whereArgs, null, null, null);
        if (c7.moveToFirst()) {
            String name2 = c7.getString(c7.getColumnIndex("Pl1Name"));
            Player2.setText(name2);
        } else {
            c7.close();
        }
    }finally {
            if (c7 != null) {
                c7.close();
            }
        }

        //ищем количество дартсов

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", "0",String.valueOf(numberGame)};
        try {
            c7 = db.query("Training_table", new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
            if (c7.moveToFirst()) {
                rows2 = 0;
                // Counts the rows one by one; the result equals the cursor's row count.
                do {
                    rows2++;
                } while (c7.moveToNext());
            } else {
                c7.close();
            }
        } finally {
            if (c7 != null) {
                c7.close();
            }
        }

        //СУММА ЛЕГОВ СЧЕТ	В БД
        try {
        // whereClause and whereArgs are still the ones with the NumClickOk filter, so the score
        // total also ignores rows whose NumClickOk is 0.
        c7 = db.query("Training_table", new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
        if (c7.moveToFirst()) {
            scorepl2 = 0;
            do {
                // Negative values are skipped; for example, scores 40, -1 and 25 sum to 65.
                if(c7.getInt(c7.getColumnIndex("Player1Scores")) >= 0){
                    int summPlScores = c7.getInt(c7.getColumnIndex("Player1Scores"));
                    scorepl2 += summPlScores;}
            } while (c7.moveToNext());
            scorespl2.setText(String.valueOf(scorepl2));
        } else {
                c7.close();
                // No matching rows shows "-" instead of a zero total.
                scorespl2.setText("-");
            }
        } finally {
            if (c7 != null) {
                c7.close();
            }
        }
        //СУММА СЕКТОРОВ	В БД
        try {
            // Same filter as the score sum; negative point values are skipped in the same way.
            c7 = db.query("Training_table", new String[]{"Player1Points"}, whereClause, whereArgs, null, null, null);
                if (c7.moveToFirst()) {
                pointspl2 = 0;
                do {
                    if(c7.getInt(c7.getColumnIndex("Player1Points")) >= 0){
                        int summPlPoints = c7.getInt(c7.getColumnIndex("Player1Points"));
                        pointspl2 += summPlPoints;}
                } while (c7.moveToNext());
                pointpl2.setText(String.valueOf(pointspl2));
        } else {
                c7.close();
                pointpl2.setText("-");
            }
        } finally {
            if (c7 != null) {
                c7.close();
            }
        }

        //сектора за дротс
        if (rows2 != 0) {
            double ppDouble2 = (double) pointspl2 / rows2;
            // HALF_UP rounds a trailing 5 upward, so 1.125 becomes 1.13 when the double holds it
            // exactly.
            double PoD2 = new BigDecimal(ppDouble2).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl2.setText(String.valueOf(PoD2));
        } else {
            point3pl2.setText("-");
        }

        db.close();
        // Runs after the database is closed; sectorCalcPl2_0 reopens it through the same helper
        // and rebuilds its own query arguments.
        sectorCalcPl2_0();
    }


    //result
    String PlName = "PlName", P2Name = "P2Name", P3Name = "P3Name", P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name";
    /**
     * Accumulators filled by statCalc; scorepl2 and pointspl2 are reset to 0 only when a matching
     * row exists.
     */
    int pointspl1 = 0, pointspl2 = 0, points3pl1 = 0, points3pl2 = 0;
    int scorepl1 = 0, scorepl2 = 0;
    /**
     * Best result found for each of the six player slots; the defaults remain when a slot has no
     * history rows, in which case its score stays 0.
     */
    String Data = "Data", Data2 = "Data", Data3 = "Data", Data4 = "Data", Data5 = "Data", Data6 = "Data";
    int PointsBest = 0, PointsBest2 = 0, PointsBest3 = 0, PointsBest4 = 0, PointsBest5 = 0, PointsBest6 = 0;
    int ScoresBest = 0, ScoresBest2 = 0, ScoresBest3 = 0, ScoresBest4 = 0, ScoresBest5 = 0, ScoresBest6 = 0;
    /**
     * Set by checkRank to the rank text shown with the best result; checkRank's ranges cover every
     * int, so the default text is always replaced.
     */
    private String rank2 = "Rank2", rank1 = "Rank1";

//рекорд

    void ReadRecord() {
        myDBHelper = new MyDBHelper(this.getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        //best from rec
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        whereArgs = new String[]{gameType, "-", "1", "NULL"};
        Cursor c7 = null;
        try {
        // Only checks that this slot has history rows; the cursor is closed and replaced by the
        // raw query that reads the best row.
        c7 = db.query("Training_table", null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", whereArgs, null, null, null);
        if (c7.moveToFirst()) {
            c7.close();
            // Selects the history rows whose Player1Scores equals the highest Player1Scores for
            // this game type; the first such row gives score, name, DataHist and points.
            c7 = db.rawQuery("SELECT Player1Scores, Pl1Name, DataHist, Player1Points FROM Training_table WHERE GameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player1Scores==(SELECT max(Player1Scores) FROM Training_table WHERE GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});// ищем сумму
            c7.moveToFirst();
            // Column indexes 0 to 3 follow the order of the SELECT list, not the table layout.
            ScoresBest = c7.getInt(0);
            PlName = c7.getString(1);
            Data = c7.getString(2);
            PointsBest = c7.getInt(3);
        } else {
            c7.close();
        }
    } finally {
        if (c7 != null) {
            c7.close();
        }
    }

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ?";
        whereArgs = new String[]{gameType, "-", "1", "NULL"};
        try {
            // Slot 2 repeats the slot 1 lookup with the Player2 and Pl2Name columns; slots 3 to 6
            // below follow the same pattern.
            c7 = db.query("Training_table", null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ?", whereArgs, null, null, null);
            if (c7.moveToFirst()) {
                c7.close();
                c7 = db.rawQuery("SELECT Player2Scores, Pl2Name, DataHist, Player2Points FROM Training_table WHERE GameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player2Scores==(SELECT max(Player2Scores) FROM Training_table WHERE GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});// ищем сумму
                c7.moveToFirst();
                ScoresBest2 = c7.getInt(0);
                P2Name = c7.getString(1);
                Data2 = c7.getString(2);
                PointsBest2 = c7.getInt(3);
            } else {
                c7.close();
            }
        } finally {
            if (c7 != null) {
                c7.close();
            }
        }

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl3Name != ?";
        whereArgs = new String[]{gameType, "-", "1", "NULL"};
        try {
            c7 = db.query("Training_table", null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl3Name != ?", whereArgs, null, null, null);
            if (c7.moveToFirst()) {
                c7.close();
                c7 = db.rawQuery("SELECT Player3Scores, Pl3Name, DataHist, Player3Points FROM Training_table WHERE GameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player3Scores==(SELECT max(Player3Scores) FROM Training_table WHERE GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});// ищем сумму
                c7.moveToFirst();
                ScoresBest3 = c7.getInt(0);
                P3Name = c7.getString(1);
                Data3 = c7.getString(2);
                PointsBest3 = c7.getInt(3);
            } else {
                c7.close();
            }
        } finally {
            if (c7 != null) {
                c7.close();
            }
        }

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl4Name != ?";
        whereArgs = new String[]{gameType, "-", "1", "NULL"};
        try {
            c7 = db.query("Training_table", null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl4Name != ?", whereArgs, null, null, null);
            if (c7.moveToFirst()) {
                c7.close();
                c7 = db.rawQuery("SELECT Player4Scores, Pl4Name, DataHist, Player4Points FROM Training_table WHERE GameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player4Scores==(SELECT max(Player4Scores) FROM Training_table WHERE GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});// ищем сумму
                c7.moveToFirst();
                ScoresBest4 = c7.getInt(0);
                P4Name = c7.getString(1);
                Data4 = c7.getString(2);
                PointsBest4 = c7.getInt(3);
            } else {
                c7.close();
            }
        } finally {
            if (c7 != null) {
                c7.close();
            }
        }

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl5Name != ?";
        whereArgs = new String[]{gameType, "-", "1", "NULL"};
        try {
            c7 = db.query("Training_table", null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl5Name != ?", whereArgs, null, null, null);
            if (c7.moveToFirst()) {
                c7.close();
                c7 = db.rawQuery("SELECT Player5Scores, Pl5Name, DataHist, Player5Points FROM Training_table WHERE GameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player5Scores==(SELECT max(Player5Scores) FROM Training_table WHERE GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});// ищем сумму
                c7.moveToFirst();
                ScoresBest5 = c7.getInt(0);
                P5Name = c7.getString(1);
                Data5 = c7.getString(2);
                PointsBest5 = c7.getInt(3);
            } else {
                c7.close();
            }
        } finally {
            if (c7 != null) {
                c7.close();
            }
        }

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl6Name != ?";
        whereArgs = new String[]{gameType, "-", "1", "NULL"};
        try {
            c7 = db.query("Training_table", null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl6Name != ?", whereArgs, null, null, null);
            if (c7.moveToFirst()) {
                c7.close();
                c7 = db.rawQuery("SELECT Player6Scores, Pl6Name, DataHist, Player6Points FROM Training_table WHERE GameType LIKE ? AND Stat LIKE '-' AND Hist LIKE '1' AND Player6Scores==(SELECT max(Player6Scores) FROM Training_table WHERE GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1')", new String[]{gameType});// ищем сумму
                c7.moveToFirst();
                ScoresBest6 = c7.getInt(0);
                P6Name = c7.getString(1);
                Data6 = c7.getString(2);
                PointsBest6 = c7.getInt(3);
            } else {
                c7.close();
            }
        } finally {
            if (c7 != null) {
                c7.close();
            }
        }
        db.close();

        // The highest of the six slot scores; slots without history rows contribute 0.
        int max = getMax(new int[]{ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6});
        // Each later slot that equals max overwrites the earlier one, so on a tie the
        // highest-numbered slot wins; with {300, 450, 450, 0, 0, 0} slot 3's name and date are
        // shown. If no slot equals max except slot 1, slot 1's values stay.
        if (max == ScoresBest2) {
            ScoresBest = ScoresBest2;
            PlName = P2Name;
            Data = Data2;
            PointsBest = PointsBest2;
        }
        if (max == ScoresBest3) {
            ScoresBest = ScoresBest3;
            PlName = P3Name;
            Data = Data3;
            PointsBest = PointsBest3;
        }
        if (max == ScoresBest4) {
            ScoresBest = ScoresBest4;
            PlName = P4Name;
            Data = Data4;
            PointsBest = PointsBest4;
        }
        if (max == ScoresBest5) {
            ScoresBest = ScoresBest5;
            PlName = P5Name;
            Data = Data5;
            PointsBest = PointsBest5;
        }
        if (max == ScoresBest6) {
            ScoresBest = ScoresBest6;
            PlName = P6Name;
            Data = Data6;
            PointsBest = PointsBest6;
        }
        // Must run after the merge above because it ranks the final ScoresBest.
        checkRank();

        // A best score of 0 is treated as no record; when all slots are 0, slot 6's values are
        // copied in, but only "-" is shown.
        if (ScoresBest!=0){
            best_pl.setText(PlName + "  -  " + ScoresBest + "/" + PointsBest + "   " + rank2 + "   (" + Data + ")");
        }else{
            best_pl.setText("-");
        }

    }

    /**
     * Linear scan that keeps the largest element; an empty array makes inputArray[0] throw
     * ArrayIndexOutOfBoundsException.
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
     * Game number read from SectorsLvl in dateRead and used to narrow every per-game query.
     */
    int numberGame;
//значения по секторам

    void sectorCalcPl2_0() {
        // Uses the helper already assigned by dateRead or statCalc; calling this first, before
        // dateRead, would leave myDBHelper null.
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-",String.valueOf(numberGame)};

        Cursor c7 = null;
        try {
        c7 = db.query("Training_table", new String[]{"Player1Points"}, whereClause, whereArgs, null, null, null);

            // Cursor row n (counting from 0) fills sector label n, so row 0 is not shown and rows
            // 1 to 20 map to sectors 1 to 20.
            if (c7.moveToPosition(1)) {
                int plPl2_1 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s1pl2.setText(String.valueOf(plPl2_1));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(2)) {
                int plPl2_2 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s2pl2.setText(String.valueOf(plPl2_2));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(3)) {
                int plPl2_3 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s3pl2.setText(String.valueOf(plPl2_3));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(4)) {
                int plPl2_4 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s4pl2.setText(String.valueOf(plPl2_4));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(5)) {
                int plPl2_5 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s5pl2.setText(String.valueOf(plPl2_5));
            } else {
                    c7.close();
            }
            if (c7.moveToPosition(6)) {
                int plPl2_6 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s6pl2.setText(String.valueOf(plPl2_6));
            } else {
                    c7.close();
            }
            if (c7.moveToPosition(7)) {
                int plPl2_7 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s7pl2.setText(String.valueOf(plPl2_7));
            } else {
                    c7.close();
            }
            if (c7.moveToPosition(8)) {
                int plPl2_8 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s8pl2.setText(String.valueOf(plPl2_8));
            } else {
                    c7.close();
            }
            if (c7.moveToPosition(9)) {
                int plPl2_9 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s9pl2.setText(String.valueOf(plPl2_9));
            } else {
                    c7.close();
            }
            if (c7.moveToPosition(10)) {
                int plPl2_10 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s10pl2.setText(String.valueOf(plPl2_10));
            } else {
                    c7.close();
            }
            if (c7.moveToPosition(11)) {
                int plPl2_11 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s11pl2.setText(String.valueOf(plPl2_11));
            } else {
                    c7.close();
            }
            if (c7.moveToPosition(12)) {
                int plPl2_12 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s12pl2.setText(String.valueOf(plPl2_12));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(13)) {
                int plPl2_13 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s13pl2.setText(String.valueOf(plPl2_13));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(14)) {
                int plPl2_14 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s14pl2.setText(String.valueOf(plPl2_14));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(15)) {
                int plPl2_15 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s15pl2.setText(String.valueOf(plPl2_15));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(16)) {
                int plPl2_16 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s16pl2.setText(String.valueOf(plPl2_16));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(17)) {
                int plPl2_17 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s17pl2.setText(String.valueOf(plPl2_17));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(18)) {
                int plPl2_18 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s18pl2.setText(String.valueOf(plPl2_18));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(19)) {
                int plPl2_19 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s19pl2.setText(String.valueOf(plPl2_19));
            } else {
                c7.close();
            }
            if (c7.moveToPosition(20)) {
                int plPl2_20 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s20pl2.setText(String.valueOf(plPl2_20));
            } else {
                c7.close();
            }
            // Row 21 goes to the bull label; it is written whether or not useBull is 1.
            if (c7.moveToPosition(21)) {
                int plPl2_25 = c7.getInt(c7.getColumnIndex("Player1Points"));
                s25pl2.setText(String.valueOf(plPl2_25));
            } else {
                c7.close();
            }
        } finally {
            if (c7 != null) {
                c7.close();
            }
        }

        db.close();
    }

    void visible25() {
        // With the bull enabled the header label gets the sect25 text; otherwise it keeps whatever
        // the layout defines.
        if (useBull == 1) {
            Resources res =getResources();
            s25.setText(res.getText(R.string.sect25));
        }

    }

    void allSectorFalse() {
        // Every per-sector value starts as "-", the same placeholder used for empty totals.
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
        // Resource id 0 removes any background from the sector frames.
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
        // The bull value is reset only when the bull is in use, matching visible25.
        if (useBull == 1) s25pl2.setText("-");

    }

    void checkRank() {
        Resources res = getResources();
        // Each branch covers one score range, and the ranges join without gaps; for example, 600
        // falls in 550–659 and gets br_2r, and 400 falls in 390–419 and gets br_1u.
        if (ScoresBest >= 750) {
            rank2 = String.valueOf(res.getText(R.string.br_kms));
        }
        if (ScoresBest >= 660 && ScoresBest < 750) {
            rank2 = String.valueOf(res.getText(R.string.br_1r));
        }
        if (ScoresBest >= 550 && ScoresBest < 660) {
            rank2 = String.valueOf(res.getText(R.string.br_2r));
        }
        if (ScoresBest >= 420 && ScoresBest < 550) {
            rank2 = String.valueOf(res.getText(R.string.br_3r));
        }

        if (ScoresBest >= 390 && ScoresBest < 420) {
            rank2 = String.valueOf(res.getText(R.string.br_1u));
        }
        if (ScoresBest >= 320 && ScoresBest < 390) {
            rank2 = String.valueOf(res.getText(R.string.br_2u));
        }
        if (ScoresBest >= 250 && ScoresBest < 320) {
            rank2 = String.valueOf(res.getText(R.string.br_3u));
        }
        // Scores under 250 get an empty rank, so the best-result line shows only spaces in that
        // place.
        if (ScoresBest < 250) {
            rank2 = "";
        }
    }


}
