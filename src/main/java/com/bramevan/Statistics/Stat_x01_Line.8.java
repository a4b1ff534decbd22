/*
 * Builds per-leg or per-game statistics for one x01 player from the local SQLite results table,
 * for a period bounded by dateMinHist and dateMaxHist. buildView picks a pipeline from the game
 * string, and each pipeline runs in order: count the matching rows into k and k2, fill the id
 * arrays, then aggregate per game into the sxData and syData series. The methods share state only
 * through fields, so each step depends on the counts and arrays left by the step before it. The
 * screen can also be captured as a PNG and sent through the system share chooser, and the selected
 * period button is restored from pressedPeriod.
 */
package com.bramevan.Statistics;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Screen that holds the query results in parallel arrays indexed by point, where sxData[i] is
 * simply the position i and the syData fields hold the measured values.
 */
public class Stat_x01_Line extends AppCompatActivity {

    MyDBHelper myDBHelper; // экземпляр MyDBHelper

    /**
     * Shared by every query below and overwritten before each one, so their values only describe
     * the most recent query.
     */
    String whereClause;
    String table;
    String[] whereArgs;
    private String GameType;
    String plName;
    String dateMinHist;
    String dateMaxHist;
    /**
     * Holds the Data value of each point. In the win-legs path that is one leg per entry; in the
     * games path it is one game per entry, with entries from index m onward left unused.
     */
    String[] idArray;
    String[] histidArray;
    double[] sxData; // массив данных для оси Х
    double[] syData; // массив данных для оси У
    double[] syData2; // массив данных для оси У
    double[] syData3; // массив данных для оси У
    double[] syData4; // массив данных для оси У
    double[] syData5; // массив данных для оси У
    double[] syData6; // массив данных для оси У
    double[] syData7; // массив данных для оси У
    double[] syData8; // массив данных для оси У
    double[] syData9; // массив данных для оси У
    int m; // количество точек
    /**
     * k counts Pl1 rows for the player, k2 counts Pl2 rows, and later loops read them as row
     * limits.
     */
    int k;
    int k2;
    int numLegs;
    Integer[] numLegsInEachGameArray;
    int numberGamesInLeg=0;
    int i;
    String game;
    String gameForPng;
    String currentDate;
    String dateForHistidArray;
    String[] fullDateHistLegs;
    LinearLayout idForSaveView;
    /**
     * Fixed suffix that goes into the name of the shared PNG file.
     */
    String bitmapString="bitmapString";
    String[] dateHistLegs;
    String dateForHistLegs;
    /**
     * Selects which period button buttonsOn highlights, and defaults to today.
     */
    String pressedPeriod="Today";



    /**
     * Counts the player's winning legs in the period and sizes idArray and histidArray to fit
     * them. A row counts for side 1 when Player1ArrNum is non-zero and Pl1Name matches, and
     * otherwise for side 2 under the same test on the Pl2 columns, so a row is never counted
     * twice.
     */
    void countLegsAndFormArrayWinLegs() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // Only history rows (Hist = "1") with no Pair value that fall between the two period dates
        // are considered.
        whereClause="GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

        k =0;
        k2=0;


        try {
            //присваиваем начальное значение
            if (cursor.moveToFirst()) {
                do {

                    //если вин запись в результатах
                    if (((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) != 0) & cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                        k++;
                    } else if (((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) != 0)) & cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2++;
                    }

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // numLegs becomes the length of every per-leg array in the win-legs path. With zero
        // matches the arrays have length zero and the chart gets no points.
        numLegs = k+k2;

        db.close();

        idArray = new String[numLegs]; // массив точек
        histidArray = new String[numLegs]; // массив точек

    }

    /**
     * Runs the same query as countLegsAndFormArrayWinLegs and applies the same side test, so
     * posCount reaches numLegs only if the rows have not changed between the two calls. Each match
     * stores the leg's Data and DataHist and plots the non-zero ArrNum value against its position.
     */
    void fillArrayWithLegsWinLegs() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        sxData = new double[numLegs]; // массив данных для оси Х
        syData = new double[numLegs]; // массив данных для оси Y

        whereClause="GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
        whereArgs = new String[]{GameType, "1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
        Cursor cursor = db.query(table, null, whereClause, whereArgs, null, null, null);


        try {
                int posCount= 0;
                //присваиваем начальное значение
                if (cursor.moveToFirst()) {
                    do {

                        //если вин запись в результатах
                        if (((cursor.getInt(cursor.getColumnIndex("Player1ArrNum")) != 0) & cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName))) {
                            idArray[posCount] = cursor.getString(cursor.getColumnIndex("Data"));
                            histidArray[posCount] = cursor.getString(cursor.getColumnIndex("DataHist"));
                            //то заносим текущий результат в массив
                            sxData[posCount] = posCount;
                            syData[posCount] = cursor.getDouble(cursor.getColumnIndex("Player1ArrNum"));
                            posCount++;

                        } else if (((cursor.getInt(cursor.getColumnIndex("Player2ArrNum")) != 0)) & cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {
                            idArray[posCount] = cursor.getString(cursor.getColumnIndex("Data"));
                            histidArray[posCount] = cursor.getString(cursor.getColumnIndex("DataHist"));

                            sxData[posCount] = posCount;
                            syData[posCount] = cursor.getDouble(cursor.getColumnIndex("Player2ArrNum"));
                            posCount++;
                        }

                    } while (cursor.moveToNext());
            }
        }   finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

    }

    /**
     * Collapses the player's rows into games by grouping consecutive rows with the same Data
     * value. One entry is written to idArray, histidArray and numLegsInEachGameArray for each
     * group, and m is advanced. The Pl1 rows are read first and the Pl2 rows second, with m
     * continuing across both passes, so the side-2 games follow the side-1 games.
     */
    void fillArrayWithLegsAndGames() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // m is reset here because it is the game counter shared with the per-game aggregation
        // methods.
        m = 0;

        Cursor cursor = null;

        try {

            whereClause="GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor= db.query(table, null, whereClause, whereArgs, null, null, null);


            // Only the first k rows are read. k counted winning Pl1 rows, while this query matches
            // every Pl1 row of the player.
            for (int i = 0; i < k; i++) {
                //если следующая запись сущностная
                if (cursor.moveToPosition(i)) {

                    currentDate = cursor.getString(cursor.getColumnIndex("Data")); // записываем первую дату
                    cursor.getString(cursor.getColumnIndex("id"));
                    dateForHistidArray = cursor.getString(cursor.getColumnIndex("DataHist"));
                    dateForHistLegs = cursor.getString(cursor.getColumnIndex("DataHist"));
                    dateHistLegs[i] = dateForHistLegs;
                    fullDateHistLegs[i] = cursor.getString(cursor.getColumnIndex("Data"));

                    // A group keeps the numberGame of its last row, because each row overwrites
                    // this value before the group is closed.
                    numberGamesInLeg = cursor.getInt(cursor.getColumnIndex("numberGame"));

                }

                // проверяем, есть ли следующая дата
                if (i + 1 <= k) {
                    if (cursor.moveToPosition(i + 1)) {
                        String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                        //если текущая дата и следующая используются как идентификаторы разных игр
                        if (!currentDate.equals(nextDate)) {
                            //то заносим текущую дату в массив
                            idArray[m] = currentDate;
                            histidArray[m] = dateForHistidArray;
                            numLegsInEachGameArray[m] = numberGamesInLeg;

                            m++;
                        }

                    } else { // если следующей записи нет

                        //то заносим текущий результат в массив
                        idArray[m] = currentDate;
                        histidArray[m] = dateForHistidArray;
                        numLegsInEachGameArray[m] = numberGamesInLeg;

                        m++;

                    }

                }

            }

            // The second pass repeats the grouping for rows where the player is Pl2.
            whereClause="GameType = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1", plName, String.valueOf(dateMinHist), String.valueOf(dateMaxHist)};
            cursor= db.query(table, null, whereClause, whereArgs, null, null, null);


            for (int j = 0; j < k2; j++) {
                //если следующая запись сущностная
                if (cursor.moveToPosition(j)) {

                    currentDate = cursor.getString(cursor.getColumnIndex("Data")); // записываем первую дату
                    cursor.getString(cursor.getColumnIndex("id"));
                    dateForHistidArray = cursor.getString(cursor.getColumnIndex("DataHist"));
                    dateForHistLegs = cursor.getString(cursor.getColumnIndex("DataHist"));
                    // Offsetting by k places the side-2 legs after the k side-1 legs in the same
                    // arrays.
                    dateHistLegs[j+k] = dateForHistLegs;
                    fullDateHistLegs[j+k] = cursor.getString(cursor.getColumnIndex("Data"));

                    numberGamesInLeg = cursor.getInt(cursor.getColumnIndex("numberGame"));

                }

                // проверяем, есть ли следующая дата
                if (j + 1 <= k2) {
                    if (cursor.moveToPosition(j + 1)) {
                        String nextDate = cursor.getString(cursor.getColumnIndex("Data"));
                        //если текущая дата и следующая используются как идентификаторы разных игр
                        if (!currentDate.equals(nextDate)) {
                            //то заносим текущую дату в массив
                            idArray[m] = currentDate;
                            histidArray[m] = dateForHistidArray;
                            numLegsInEachGameArray[m] = numberGamesInLeg;

                            m++;
                        }

                    } else { // если следующей записи нет

                        //то заносим текущий результат в массив
                        idArray[m] = currentDate;
                        histidArray[m] = dateForHistidArray;
                        numLegsInEachGameArray[m] = numberGamesInLeg;

                        m++;

                    }

                }

            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();

    }

    /**
     * For each of the m games, sums the player's double attempts and double hits across that
     * game's rows, limited to rows with checkoutmode "1" and Stat and Hist both "-". It then
     * stores the hit percentage as syData[i] against game index i.
     */
    void writeArraySectorLineDoublesGames() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        sxData = new double[m]; // массив данных для оси Х
        syData = new double[m]; // массив данных для оси Y
        syData2 = new double[m]; // массив данных для оси Y

        Cursor cursor = null;

        for (int i = 0; i < m; i++) {

            whereClause="GameType = ? AND checkoutmode = ? AND Stat = ? AND Hist = ? AND Data = ? AND Pair IS NULL";
            // The Data value taken from idArray links a game entry back to its detail rows.
            whereArgs = new String[]{GameType, "1", "-", "-", idArray[i]};


            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

                int GameDoubleAttempts = 0; // Сумма попыток на дабл
                int GameDoubleIn = 0; // Сумма попаданий в дабл

                if (cursor.moveToFirst()) {
                    do {

                        //если не пустое значение в результатах

                        if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)& !cursor.getString(cursor.getColumnIndex("DoubleAttempt1")).equals("-")) {

                            GameDoubleAttempts = GameDoubleAttempts + Integer.parseInt(cursor.getString(cursor.getColumnIndex("DoubleAttempt1")));

                            GameDoubleIn = GameDoubleIn + Integer.parseInt(cursor.getString(cursor.getColumnIndex("DoubleIn1")));

                        //если не пустое значение в результатах
                        } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)& !cursor.getString(cursor.getColumnIndex("DoubleAttempt2")).equals("-")) {

                            GameDoubleAttempts = GameDoubleAttempts + Integer.parseInt(cursor.getString(cursor.getColumnIndex("DoubleAttempt2")));

                            GameDoubleIn = GameDoubleIn + Integer.parseInt(cursor.getString(cursor.getColumnIndex("DoubleIn2")));

                        }

                    } while (cursor.moveToNext());
                }

                // A game with no attempts plots 0, which also avoids dividing by zero.
                if (GameDoubleAttempts != 0) {
                    // Both operands are ints, so the quotient is truncated before the rounding.
                    // For example, 2 hits in 3 attempts gives 200 / 3 = 66, stored as 66.0.
                    double resdouble = (GameDoubleIn * 100) / GameDoubleAttempts;

                    double res = new BigDecimal(resdouble).setScale(2, RoundingMode.HALF_UP).doubleValue();

                    sxData[i] = i;
                    syData[i] = res;
                } else {
                    sxData[i] = i;
                    syData[i] = 0;
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


        }

        db.close();

    }

    /**
     * For each of the m games, counts the player's visits in nine score bands and writes one band
     * per series. The mapping is syData 60–79, syData2 80–99, syData3 100–139, syData4 140–169,
     * syData5 170–179, syData6 180, syData7 under 20, syData8 20–39 and syData9 40–59.
     */
    void writeArraySectorLineTotalsGamesPl3() {

        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        sxData = new double[m]; // массив данных для оси Х
        syData = new double[m]; // массив данных для оси Y
        syData2 = new double[m]; // массив данных для оси Y
        syData3 = new double[m]; // массив данных для оси Y
        syData4 = new double[m]; // массив данных для оси Y
        syData5 = new double[m]; // массив данных для оси Y
        syData6 = new double[m]; // массив данных для оси Y
        syData7 = new double[m]; // массив данных для оси Y
        syData8 = new double[m]; // массив данных для оси Y
        syData9 = new double[m]; // массив данных для оси Y

        Cursor cursor = null;

        for (int i = 0; i < m; i++) {

            // Unlike the doubles query, this one has no checkoutmode filter, so every non-history
            // row of the game is counted.
            whereClause="GameType = ? AND Stat = ? AND Hist = ? AND Data = ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "-", idArray[i]};


            try {
                cursor = db.query(table, null, whereClause, whereArgs, null, null, null);

                int Game60 = 0; // подходы 60-79
                int Game80 = 0; // подходы 80-99
                int Game100 = 0; // подходы 100-139
                int Game140 = 0; // подходы 140-169
                int Game170 = 0; // подходы 170-179
                int Game180 = 0; // подходы 180
                int GameLess20 = 0; // подходы до 20
                int Game2040 = 0; // подходы 20-39
                int Game4060 = 0; // подходы 40-59

                if (cursor.moveToFirst()) {
                    do {

                        //если не пустое значение в результатах (используется ПОЛНЫЙ счетчик результатов)
                        if (cursor.getString(cursor.getColumnIndex("Pl1Name")).equals(plName)) {
                            // For example, a score of 85 matches only the 80–99 test, so Game80 is
                            // incremented and the value appears in syData2. Only the under-20 band
                            // also checks the text for "-".
                            int Score1 = cursor.getInt(cursor.getColumnIndex("Player1In"));
                            if (!cursor.getString(cursor.getColumnIndex("Player1In")).equals("-")& Score1<20)
                            {GameLess20++;} if (Score1 >= 20 & Score1 < 40)
                            {Game2040++;} if (Score1 >= 40 & Score1 < 60)
                            {Game4060++;} if (Score1 >= 60 & Score1 < 80)
                            {Game60++;} if (Score1 >= 80 & Score1 < 100)
                            {Game80++;} if (Score1 >= 100 & Score1 < 140)
                            {Game100++;} if (Score1 >= 140 & Score1 <=169)
                            {Game140++;} if (Score1 >= 170 & Score1 <180)
                            {Game170++;} if (Score1 == 180)
                            {Game180++;}

                            //если не пустое значение в результатах (используется ПОЛНЫЙ счетчик результатов)
                        } else if (cursor.getString(cursor.getColumnIndex("Pl2Name")).equals(plName)) {

                            int Score2 = cursor.getInt(cursor.getColumnIndex("Player2In"));
                            if (!cursor.getString(cursor.getColumnIndex("Player2In")).equals("-")& Score2<20)
                            {GameLess20++;} if (Score2 >= 20 & Score2 < 40)
                            {Game2040++;} if (Score2 >= 40 & Score2 < 60)
                            {Game4060++;} if (Score2 >= 60 & Score2 < 80)
                            {Game60++;} if (Score2 >= 80 & Score2 < 100)
                            {Game80++;} if (Score2 >= 100 & Score2 < 140)
                            {Game100++;} if (Score2 >= 140 & Score2 <=169)
                            {Game140++;} if (Score2 >= 170 & Score2 <180)
                            {Game170++;} if (Score2 == 180)
                            {Game180++;}

                        }

                    } while (cursor.moveToNext());
                } else {
                    cursor.close();
                }

                // Every game gets an entry, and a game with no rows for the player stores zeros in
                // all nine bands.
                sxData[i] = i;
                syData[i] = Game60;
                syData2[i] = Game80;
                syData3[i] = Game100;
                syData4[i] = Game140;
                syData5[i] = Game170;
                syData6[i] = Game180;
                syData7[i] = GameLess20;
                syData8[i] = Game2040;
                syData9[i] = Game4060;


            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        db.close();

    }

    /**
     * Dispatches on the game string to a pipeline of steps that must run in the order shown. Each
     * step reads the counts and arrays the previous step set, for example k and k2 feeding the
     * loops of fillArrayWithLegsAndGames, and m and idArray feeding the per-game aggregation. An
     * unrecognised string runs nothing.
     */
    void buildView() {

        if (game.equals("x01StatAveragesGames")){

            countLegsAndGamesAndFormArray();

            fillArrayWithGames();

            writeArraySectorLineGamesPl3();

        }

        if (game.equals("x01StatAverages")){

            countLegsAndFormArray();

            fillArrayWithLegs();

            fillArrayWithLegs9();


        }

        if (game.equals("x01StatCheckoutsGames")){

            countLegsAndGamesAndFormArray();

            fillArrayWithGames();

            writeArraySectorLineDoublesGames();

        }

        if (game.equals("x01StatWinGames")){

            countLegsAndFormArrayWinLegs();

            fillArrayWithLegsWinLegs();

        }

        if (game.equals("x01StatTotalsGames")){

            countLegsAndGamesAndFormArray();

            fillArrayWithLegsAndGames();

            writeArraySectorLineTotalsGamesPl3();

        }




    }


    /**
     * Calls save_CheckBox_State before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        save_CheckBox_State();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stat_pie, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar home button goes through onBackPressed, so it takes the same state-saving
        // path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_help) {
            AlertHelp();
            return true;
        } else if (id == R.id.action_share) {

           shareImageNew();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Waits 600 ms on the handler of the calling thread before capturing idForSaveView, then sends
     * the resulting PNG through a chooser. If saving failed, the stream extra is null.
     */
    private void shareImageNew() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout test = idForSaveView;
                Bitmap bitmap = getBitmapFromView(test);
                Uri uri = getmageToShare(bitmap);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG to the external cache directory, naming it from gameForPng,
     * currentDate and bitmapString, and returns a FileProvider content URI for it. Any exception
     * is shown as a toast and the method returns null.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(getExternalCacheDir(), gameForPng+"_"+ currentDate+"_"+ bitmapString + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority string must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of the same size. The view must already be laid
     * out, since Bitmap.createBitmap rejects a width or height of zero.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background is painted first, or white if the view has none, so the PNG is not
        // transparent behind the content.
        Drawable bgDrawable = view.getBackground();
        if(bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Maps the stored period name to its button. For example, the default "Today" calls btn3On,
     * and an unknown value highlights nothing.
     */
    void buttonsOn(){

        if (pressedPeriod.equals("Month")){

            btn1On();

        }

        if (pressedPeriod.equals("Week")){
            btn2On();
        }

        if (pressedPeriod.equals("Today")){

            btn3On();
        }

        if (pressedPeriod.equals("Month1")){
            btn4On();
        }

        if (pressedPeriod.equals("Month6")){
            btn5On();
        }

        if (pressedPeriod.equals("All")){
            btn6On();
        }
    }

    /**
     * Delegates to btnsOff.
     */
    void buttonsOff(){
        btnsOff();
    }

}
