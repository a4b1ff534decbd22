/*
 * Shows the statistics of the latest two-player session of legs and sets stored in the SQLite
 * table x01_table, as a stack of tables built in code, and lets the user share them as a PNG
 * image. Each time the fragment resumes while visible, BuildArrayTask shows a progress dialog and
 * reads the date window, game type and row counts on a background thread. Back on the main thread
 * it clears the container and builds the history table, then the current-leg tables. Most state
 * lives in fields that the query methods fill and the table builders read in a fixed order, so
 * whereClause, whereArgs, the name and score fields and numClickOk change meaning as the build
 * goes on. Sharing scrolls the view, waits briefly, renders it to a bitmap and passes a
 * FileProvider Uri to a chooser.
 */
package com.bramevan.x01;

import android.annotation.SuppressLint;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

//Фрагмент 3 - Таблица с результатами игроков
@SuppressWarnings("ConstantConditions")
public class TabFragment3_x01 extends Fragment {

    private static final String TAG = "myLogs";

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";

    /**
     * Preferences key whose string value onCreateView parses into compLvl2. In a pair game against
     * the computer, that number is appended after the second partner's initial in the right-hand
     * name.
     */
    public static final String compLvl2_state = "compLvl2_state_x01";
    /**
     * Default used until onCreateView reads the preference. The preference lookup also falls back
     * to the text "4", so the two defaults agree.
     */
    int compLvl2 = 4;

    SharedPreferences mSettings;

    ProgressBar progressBar;

    TypedValue typedValue = new TypedValue();

    Drawable mDrawable_round;

    /**
     * Receives one ScrollView per subtable. buildTableDynamicly empties it before adding, so each
     * refresh replaces the earlier tables instead of stacking new ones under them.
     */
    TableLayout containerLayout;

    String[] sAverage1, sAverage1T, sAverage2, sAverage2T;
    int[] sNumGame, sNumGameT;
    String[] sPl12Name, sPl12NameT, sPl1Dart, sPl1DartT, sPl1Name, sPl1NameT;
    String[] sPl22Name, sPl22NameT, sPl2Dart, sPl2DartT, sPl2Name, sPl2NameT;
    int[] sPlayer1Begin, sPlayer1BeginT, sPlayer2Begin, sPlayer2BeginT;
    int[] sbeginGame, sbeginGameT, scomp, scompT, scomplvl, scomplvlT;
    String[] scurrentDate, scurrentDateT;
    int[] sdoubles, sdoublesT;
    int[] shistClearOn, shistClearOnT, sid, sidT;
    int[] sinDblAtt1, sinDblAtt1T, sinDblAtt2, sinDblAtt2T;
    int[] snumClickOk, snumClickOkT;
    int[] spl1Count, spl1CountT;
    String[] spl1CountSet, spl1CountSetPrev, spl1CountSetPrevT, spl1CountSetT;
    String[] spl1In, spl1InT, spl1Res, spl1ResT;
    int[] spl2Count, spl2CountT;
    String[] spl2CountSet, spl2CountSetPrev, spl2CountSetPrevT, spl2CountSetT;
    String[] spl2In, spl2InT, spl2Res, spl2ResT;
    int[] splGo, splGoT;
    int[] ssetNumber, ssetNumberPrev, ssetNumberPrevT, ssetNumberT;
    int[] ssetsOn, ssetsOnT;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // The background reads in BuildArrayTask open the database with this context. The
        // application context does not depend on the fragment staying attached, while
        // getActivity() returns null once it detaches.
        appContext = getActivity().getApplicationContext();

        View view = inflater.inflate(R.layout.tab_fragment_3_x01, container, false);

        // Every subtable is added here. It is filled only after BuildArrayTask finishes, so it is
        // empty until the first refresh completes.
        containerLayout = view.findViewById(R.id.tableLayoutList);

        // idForSaveView is the area rendered by shareImage. sv is the scroll view that
        // shareImageNew scrolls and then renders at its full content size.
        idForSaveView = view.findViewById(R.id.idForSaveView);
        sv = view.findViewById(R.id.scrollV);

        // The level is stored as text. A stored value that is not an integer makes
        // Integer.parseInt throw NumberFormatException, and the view is never created.
        compLvl2 = Integer.parseInt(mSettings.getString(compLvl2_state, "4"));

        // Without this call onCreateOptionsMenu is never invoked, and the share icon that
        // onOptionsItemSelected reacts to never appears.
        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Copied from the Pair column on every row read. The value 1 switches the displayed names to
     * combined initials of both partners on each side.
     */
    int doubles = 0;

    String Pl12Name, Pl22Name;

    int comp, complvl;

    /**
     * Each table builder assigns these strings from x01_table columns when it finds a matching
     * row. When no row matches, the builder shows whatever the previous read left in them, because
     * every builder writes the same fields.
     */
    String Pl1Res = "Player1_Res";
    String Pl2Res = "Player2_Res";

    String pl1In = "Player1_In";
    String pl2In = "Player2_In";

    int inDblAtt1 = 0, inDblAtt2 = 0;

    int beginGame = 0, histClearOn = 0, beginGameLast = 0;

    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";

    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_rDart";

    String pl1CountSet = "Player1_Dart";
    String pl2CountSet = "Player2_Dart";
    String pl1CountSetPrev = "Player1_Dart";
    String pl2CountSetPrev = "Player2_Dart";

    String currentDate = "currentDate";

    /**
     * dateCurrent is the Data value of the last row of x01_table and forms the upper bound of the
     * window. dateLowHist is the Data value of the last row with histClearOn = 1 and forms the
     * lower bound. BETWEEN compares them as text, so the window follows string order.
     */
    String dateCurrent, dateCurrentHist, dateLowHist;

    /**
     * rows counts history rows (Hist "1") in the window, and Numb counts those with numberGame 1,
     * one per table header. rowsHist counts in-progress rows (Hist "-") of the current numberGame.
     * rowsHistCurrentLeg counts those that are also dated dateCurrent, and it bounds
     * createTableLayout4.
     */
    int NumGame = 0, gameType = 0, k = 0, i = 0, Numb = 0, rows = 0, rowsDHist = 0, rowsHist = 0, rowsHistCurrentLeg = 0;
    /**
     * In createTableLayout, flag counts the header rows already emitted and is subtracted from the
     * loop index to find the cursor position. flagZ keeps the id of the row whose header was just
     * emitted, so the next pass draws that same row's data instead of another header.
     */
    int flag = 0, flagZ = 0;
    int id = 0;

    int pl1CountSetInt = 0;
    int pl2CountSetInt = 0;
    int pl1CountSetPrevInt = 0;
    int pl2CountSetPrevInt = 0;

    /**
     * Set to 1 when the current history row's SetNumber is exactly one more than the previous
     * row's. createTableLayout then inserts a set header before the data row.
     */
    int deltaSet = 0;

    int pl1Count = 0;
    int pl2Count = 0;
    /**
     * setsOn mirrors the Sets column, and 1 adds set numbers to the headers. plGo mirrors the
     * First column and chooses which side of the score gets the filled marker. setNumber and
     * setNumberPrev hold the SetNumber values of a row and of the row before it.
     */
    int setsOn = 0, setNumber, setNumberPrev, plGo = 0;

    private int Player1ArrNum = 0, Player1In = 0, Player1Res = 0;
    private int Player2ArrNum = 0, Player2In = 0, Player2Res = 0;

    String Average1 = "Player1_Aver";
    String Average2 = "Player1_Aver";

    int numberGame = 0;
    /**
     * When buildTableDynamicly chooses its branch, numClickOk holds the count of current-leg rows
     * from writeArrayNew. createTableLayout2 then replaces it with the NumClickOk column of the
     * first in-progress row, and createTableLayout3 and createTableLayout4 read that value.
     * Player1Begin and Player2Begin decide the column order in createTableLayout4.
     */
    int numClickOk = 0, Player1Begin = 0, Player2Begin = 0;

    MyDBHelper myDBHelper;
    Context appContext;
    /**
     * Read once when the fragment is constructed and passed to every MyDBHelper created here.
     */
    int dbVer = MyDBHelper.dbVer;

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread. Only the counting queries run off the main thread; the table builders called
     * from onPostExecute run their own queries while they create views.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is added through the activity's fragment manager under the tag "tag"
            // before any work starts, and onPostExecute cancels it.
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Order matters. writeArrayNew filters on gameType, numberGame, dateLowHist and
            // dateCurrent, and only readDateAndGameType sets them.
            readDateAndGameType();
            writeArrayNew();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);

            // The fragment can detach while the worker runs. The builders call
            // getActivity().getApplicationContext(), which would throw on a null activity, so they
            // are skipped then, while the dialog is cancelled in both cases.
            if (getActivity() != null) {
                buildTableDynamicly();
            }

            progressDialog.cancel();
        }
    }

    String whereClause;
    String[] whereArgs;

    /**
     * Loads the session context from the newest row: its date becomes dateCurrent, together with
     * gameType, numberGame, numClickOk and the pair flag. It then finds the last row marked
     * histClearOn = 1 and stores that row's date in dateLowHist. Nothing changes when the table is
     * empty.
     */
    void readDateAndGameType() {

        String[] projection = {"Data",
                "GameType",
                "numberGame",
                "NumClickOk",
                "Pair",
                "Pl12Name",
                "Pl22Name",
                "Comp",
                "CompLevel",
                "histClearOn",
                "id"};

        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // This filter is stored now but applied only by the second query below. The first query
        // reads the whole table.
        whereClause = "histClearOn = ?";
        whereArgs = new String[]{"1"};

        Cursor cursor = null;

        try {
            cursor = db.query("x01_table", projection, null, null, null, null, null);
            // moveToFirst returns false on an empty table, which skips the block and leaves every
            // field as before. moveToLast takes the final row in the order the query returns.
            if (cursor.moveToFirst()) {
                cursor.moveToLast();

                @SuppressLint("Range") String dLog = cursor.getString(cursor.getColumnIndex("Data"));

                dateCurrent = dLog;

                gameType = cursor.getInt(cursor.getColumnIndex("GameType"));
                numberGame = cursor.getInt(cursor.getColumnIndex("numberGame"));
                numClickOk = cursor.getInt(cursor.getColumnIndex("NumClickOk"));

                doubles = cursor.getInt(cursor.getColumnIndex("Pair"));

                // Example for a human pair: Pl1Name "Red" and Pl12Name "Blue" give "R / B". With
                // comp 1, a complvl of 3 and a compLvl2 of 4 turn Pl2Name "Cpu" and Pl22Name "Bot"
                // into "C3 / B4". Pl1Name and Pl2Name are not read from this row, so their current
                // field values are abbreviated.
                if (doubles == 1) {

                    Pl12Name = cursor.getString(cursor.getColumnIndex("Pl12Name"));
                    Pl22Name = cursor.getString(cursor.getColumnIndex("Pl22Name"));
                    comp = cursor.getInt(cursor.getColumnIndex("Comp"));
                    complvl = cursor.getInt(cursor.getColumnIndex("CompLevel"));

                    if (comp == 0) {

                        Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                        Pl2Name = Pl2Name.substring(0, 1) + " / " + Pl22Name.substring(0, 1);

                    }

                    if (comp == 1) {

                        Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                        Pl2Name = Pl2Name.substring(0, 1) + complvl + " / " + Pl22Name.substring(0, 1) + compLvl2;

                    }
                }
            } else {

                cursor.close();
            }

            cursor.close();

            projection = new String[]{"Data", "GameType", "numberGame", "NumClickOk", "Pair", "Pl12Name", "Pl22Name", "Comp", "CompLevel", "histClearOn", "id"};

            // Returns only rows with histClearOn = 1. Its last row marks where the history window
            // starts.
            cursor = db.query("x01_table", projection, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                cursor.moveToLast();

                // The id is read as text and matched in the next query.
                @SuppressLint("Range") String dLogHist = cursor.getString(cursor.getColumnIndex("id"));

                cursor.close();

                // LIKE without wildcards matches the id text itself. When no row has histClearOn =
                // 1, dateLowHist keeps its previous value, which is null on the first run, and
                // String.valueOf turns that into the text "null" in later whereArgs.
                cursor = db.rawQuery("SELECT Data FROM x01_table WHERE id LIKE '" + dLogHist + "' ", null);

                if (cursor.moveToFirst()) {
                    String dateHist = cursor.getString(0);

                    dateLowHist = dateHist;

                }
            } else {

                cursor.close();
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        db.close();
    }

    /**
     * Fills the same counters as writeArrayNew, using separate raw COUNT queries. Here rowsHist
     * counts history rows of the current leg, and numClickOk is the NumClickOk column of the last
     * in-progress row rather than a row count. BuildArrayTask calls writeArrayNew.
     */
    void writeArray() {

        myDBHelper = new MyDBHelper(getActivity(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        Cursor cursor = null;

        try {
            // rows: history rows (Hist "1") of this game type and Stat "-" whose Data lies between
            // dateLowHist and dateCurrent.
            cursor = db.rawQuery("SELECT COUNT(numberGame) FROM x01_table WHERE GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1'" +
                    "AND Data BETWEEN '" + dateLowHist + "' AND '" + dateCurrent + "' ", null);

            cursor.moveToFirst();

            rows = cursor.getInt(0);

        } finally {
            if (cursor != null)
                cursor.close();
        }

        try {
            // rowsHist: the same history filter, limited to the current numberGame.
            cursor = db.rawQuery("SELECT COUNT(numberGame) FROM x01_table WHERE numberGame LIKE '" + numberGame + "' AND GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1'" +
                    "AND Data BETWEEN '" + dateLowHist + "' AND '" + dateCurrent + "' ", null);

            cursor.moveToFirst();
            rowsHist = cursor.getInt(0);

            // rowsHistCurrentLeg: in-progress rows (Hist "-") of the current numberGame dated
            // exactly dateCurrent.
            cursor = db.rawQuery("SELECT COUNT(numberGame) From x01_table WHERE numberGame LIKE '" + numberGame + "' AND GameType LIKE '" + gameType + "' " +
                    "AND Stat LIKE '-' AND Hist LIKE '-'" +
                    "AND Data LIKE '" + dateCurrent + "' ", null);

            cursor.moveToLast();
            rowsHistCurrentLeg = cursor.getInt(0);

            // numClickOk is taken from the last row of that same in-progress set. getInt on an
            // empty cursor fails, because moveToLast then returns false.
            cursor = db.rawQuery("SELECT NumClickOk From x01_table WHERE numberGame LIKE '" + numberGame + "' AND GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '-'" +
                    "AND Data LIKE '" + dateCurrent + "' ", null);
            cursor.moveToLast();

            numClickOk = cursor.getInt(0);

        } finally {
            if (cursor != null)
                cursor.close();
        }

        try {
            // Numb: history rows with numberGame 1, which is the number of headers
            // createTableLayout will draw.
            cursor = db.rawQuery("SELECT COUNT(numberGame) FROM x01_table WHERE numberGame = '1' AND GameType LIKE '" + gameType + "' AND Stat LIKE '-' AND Hist LIKE '1'" +
                    "AND Data BETWEEN '" + dateLowHist + "' AND '" + dateCurrent + "' ", null);

            cursor.moveToFirst();

            Numb = cursor.getInt(0);

        } finally {
            if (cursor != null)
                cursor.close();
        }

        db.close();
    }

    /**
     * Derives every counter from one query over the window, in a single pass through the rows.
     * Hist is not part of the filter, so history rows and in-progress rows both arrive here and
     * are sorted by the checks inside the loop.
     */
    void writeArrayNew() {

        myDBHelper = new MyDBHelper(appContext, dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        // Stat must be "-" and Data must lie in the window that readDateAndGameType produced; the
        // game type must match as well.
        whereClause = "GameType = ? AND Stat = ? AND Data BETWEEN ? AND ?";
        whereArgs = new String[]{String.valueOf(gameType), "-", String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

        String[] projection = {"numberGame", "numClickOk", "Data", "Hist"};

        // These are fields, so they are reset before counting. Without the reset, repeated
        // refreshes from onResume would add to the totals of the previous run.
        rows = 0;
        rowsHist = 0;
        rowsHistCurrentLeg = 0;
        numClickOk = 0;
        Numb = 0;

        Cursor cursor = null;
        try {
            cursor = db.query("x01_table", projection, whereClause, whereArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    String histString = cursor.getString(cursor.getColumnIndex("Hist"));
                    if (histString.equals("1")) {

                        rows++;
                    }

                    int leg = cursor.getInt(cursor.getColumnIndex("numberGame"));
                    // In-progress rows of the current leg from any date in the window.
                    if (leg == numberGame  && histString.equals("-")) {
                        rowsHist++;
                    }

                    String dataString = cursor.getString(cursor.getColumnIndex("Data"));
                    // Example: with numberGame 3, four rows of leg 3 with Hist "-" and Data equal
                    // to dateCurrent give rowsHistCurrentLeg 4 and numClickOk 4. Since both are
                    // always incremented together, numClickOk is 0 exactly when the current leg
                    // has no such rows.
                    if (leg == numberGame && histString.equals("-") && dataString.equals(String.valueOf(dateCurrent))) {

                        rowsHistCurrentLeg++;
                        numClickOk++;
                    }

                    int legs = cursor.getInt(cursor.getColumnIndex("numberGame"));

                    // Counts history rows that start a match. Example: history rows with
                    // numberGame 1, 2 and 1 give Numb 2, so createTableLayout loops rows + Numb =
                    // 5 times.
                    if (legs == 1 && histString.equals("1")) {

                        Numb++;
                    }

                } while (cursor.moveToNext());
            } else {

                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        db.close();
    }

    /**
     * Rebuilds the whole screen. The history table always comes first. When the current leg has no
     * rows yet and an earlier leg exists, the method switches to the previous leg and adds five
     * current-leg subtables. Otherwise it adds four subtables for the running leg.
     */
    public void buildTableDynamicly() {

        String[] rowNames = {"ROW1"};
        String[] columnNames = {"COLUMN1", "COLUMN2", "COLUMN3"};

        containerLayout.removeAllViews();

        ScrollView scrollView;

//SubTable
        scrollView = new ScrollView(getActivity());
        // createTableLayout takes its row count from the fields rows and Numb, not from the
        // integer arguments passed here.
        scrollView.addView(createTableLayout(rowNames, columnNames, k+Numb, 3));
        containerLayout.addView(scrollView);
//SubTable
        //Set and Leg
        if (numClickOk == 0 && numberGame > 1){


            // This change lasts only for this build. readDateAndGameType reloads numberGame from
            // the newest row on the next refresh whenever the table has rows.
            numberGame = numberGame - 1;

            myDBHelper = new MyDBHelper(getActivity(), dbVer);
            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            // rowsHistCurrentLeg is 0 on entry, because writeArrayNew raises it together with
            // numClickOk. After this loop it equals the number of rows of the previous leg dated
            // dateCurrent, which is the bound createTableLayout4 uses.
            whereClause = "GameType = ? AND numberGame = ? AND Stat = ? AND Hist = ? AND Data = ?";
            whereArgs = new String[]{String.valueOf(gameType), String.valueOf(numberGame), "-", "-", String.valueOf(dateCurrent)};

            String[] projection = {"numberGame"};

            Cursor cursor = null;
            try {

                cursor = db.query("x01_table", projection, whereClause, whereArgs, null, null, null);

                if (cursor.moveToFirst()) {
                    do {
                        rowsHistCurrentLeg++;

                    } while (cursor.moveToNext());
                } else {

                    cursor.close();
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            db.close();

            //SubTable 1
            scrollView = new ScrollView(getActivity());
            scrollView.addView(createTableLayout1(rowNames, columnNames, k+Numb, 3));
            containerLayout.addView(scrollView);
            //SubTable 1
            //SubTable 2
            scrollView = new ScrollView(getActivity());
            scrollView.addView(createTableLayout2(rowNames, columnNames, k+Numb, 3));
            containerLayout.addView(scrollView);
            //SubTable 2
            // SubTable 3
            scrollView = new ScrollView(getActivity());
            scrollView.addView(createTableLayout3(rowNames, columnNames, k+Numb, 3));
            containerLayout.addView(scrollView);
            // SubTable 3
            //SubTable 4
            scrollView = new ScrollView(getActivity());
            scrollView.addView(createTableLayout4(rowNames, columnNames, k+Numb, 3));
            containerLayout.addView(scrollView);
            //SubTable 4
            //SubTable 5
            scrollView = new ScrollView(getActivity());
            // Only this branch shows the closing history row of the leg that just ended.
            scrollView.addView(createTableLayout5(rowNames, columnNames, k+Numb, 3));
            containerLayout.addView(scrollView);
            //SubTable 5
        } else {


            //SubTable 1
            scrollView = new ScrollView(getActivity());
            scrollView.addView(createTableLayout1(rowNames, columnNames, k+Numb, 3));
            containerLayout.addView(scrollView);
            //SubTable 1
            //SubTable 2
            scrollView = new ScrollView(getActivity());
            scrollView.addView(createTableLayout2(rowNames, columnNames, k+Numb, 3));
            containerLayout.addView(scrollView);
            //SubTable 2
            // SubTable 3
            scrollView = new ScrollView(getActivity());
            scrollView.addView(createTableLayout3(rowNames, columnNames, k+Numb, 3));
            containerLayout.addView(scrollView);
            // SubTable 3
            //SubTable 4
            scrollView = new ScrollView(getActivity());
            scrollView.addView(createTableLayout4(rowNames, columnNames, k+Numb, 3));
            containerLayout.addView(scrollView);
            //SubTable 4
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The menu resource supplies the action_share item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_share_icon, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Used by shareImage on idForSaveView. Bitmap.createBitmap throws IllegalArgumentException if
     * the view has not been laid out and its width or height is still zero.
     */
    private Bitmap getBitmapFromView(View view) {//возьмем размер вью
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);//создадим холст для отрисовки, а не с помощью конструктора, а через фабрику, это позволяет в дальнейшем работать с этим битмапом
        Canvas canvas = new Canvas(returnedBitmap);//холст на основе bitmap
        Drawable bgDrawable = view.getBackground();//получим фон вью, если он есть
        if (bgDrawable != null)
            bgDrawable.draw(canvas);//если фон есть, то отрисуем его на холсте
        else
            canvas.drawColor(Color.WHITE);//если фона нет, то зальем холст белым
        view.draw(canvas);//теперь отрисуем на холсте наш вью
        return returnedBitmap;//в итоге получаем bitmap, который содержит отрисованный вью
    }

    ScrollView sv;

    private void shareImageNew() { //Скриншот с прокруткой

        // smoothScrollBy animates. The capture below is therefore posted 600 ms later on a Handler
        // bound to the current thread's looper, which is the main thread when this runs from the
        // menu callback.
        sv.smoothScrollBy(0, sv.getBottom());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The bitmap takes the size of the scroll view's first child, so its whole content
                // height fits instead of only the visible part. The scroll view is then drawn into
                // it.
                Bitmap screen = getBitmapFromView( sv, sv.getChildAt(0).getHeight(),  sv.getChildAt(0).getWidth());

                Uri uri = getmageToShare(screen);// ссылка на материал, которым делимся

                // getmageToShare returns null after a failure it has already reported with a
                // toast, so no chooser is opened.
                if (uri == null)
                    return;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);// кладем в интент ссылку на материал
                intent.setType("image/png");// устанавливаем, что будет передоваться

                startActivity(Intent.createChooser(intent, "Share Via"));// выводим окно для выбора интента, отдельным параметром передаем цель
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG into the external cache directory and returns a content Uri from
     * FileProvider, or null if any step throws.
     */
    private Uri getmageToShare(Bitmap bitmap){

        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;

        try {

            // Creates an "images" directory inside the internal cache. The PNG itself goes to
            // getExternalCacheDir() on the next line.
            imagefolder.mkdirs();

            // The name combines the app name, currentDateSimp and the statistics label.
            // currentDateSimp is fixed when the fragment is constructed, so repeated shares from
            // one instance write to the same file and FileOutputStream truncates it each time.
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_" + getActivity().getResources().getString(R.string.statist) + ".png");

            FileOutputStream outputStream = new FileOutputStream(file);

            // PNG is lossless, so Bitmap.compress ignores the quality value 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            outputStream.flush();
            outputStream.close();

            // The authority string must match a FileProvider declared for this app. Otherwise
            // getUriForFile throws, and the catch below handles it.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            // Every failure, including a missing external cache directory or an I/O error, ends
            // here as a toast with the exception message, and the method returns null.
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return uri;
    }

    /**
     * The parameters run height first, then width, while Bitmap.createBitmap takes width first.
     * The call below passes them in the order createBitmap expects.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {

        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)

            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);

        view.draw(canvas);

        return returnedBitmap;

    }

    void shareImage(){

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A VmPolicy built with no detections replaces the process-wide policy, so StrictMode does
        // not raise its file-URI exposure error when Uri.fromFile is sent in the intent below.
        StrictMode.setVmPolicy(builder.build());
        sv.smoothScrollBy(0, sv.getBottom());
        Bitmap bitmap = getBitmapFromView(idForSaveView);

        try {

            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + currentDateSimp + "_" + getActivity().getResources().getString(R.string.statist) + ".png");

            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            outputStream.flush();
            outputStream.close();
            file.setReadable(true, false);

            Intent intent = new Intent(Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK is set on the send intent itself; the chooser wraps it and is
            // started from this fragment.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share image via"));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the share item is handled here. The superclass result is returned for every item,
        // including the share item.
        if (item.getItemId() == R.id.action_share)
            shareImageNew();
        return super.onOptionsItemSelected(item);
    }

    LinearLayout idForSaveView;

    /**
     * Builds the history table. Each match gets an optional date row and a names header, each new
     * set gets a set header, and each history row becomes a five-cell line with both players'
     * values around the leg score. The loop runs rows + Numb times, because each header consumes
     * one pass without advancing the cursor.
     */
    @SuppressLint("ResourceType")
    private TableLayout createTableLayout(String[] rv, String[] cv, int k, int i) {

        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();

        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());

        TableRow.LayoutParams dw = new TableRow.LayoutParams();
        dw.setMargins(0, 1, 0, 1);
        dw.weight = 1;

        // Both are fields, so they must be reset before every build. Otherwise a second refresh
        // would start with the old header count and skip rows.
        flag = 0;
        flagZ = 0;

        // Example: history rows A(leg 1, id 10), B(leg 2, id 11) and C(leg 1, id 12) give 5
        // passes. Pass 0 puts a header for A (flag 1), pass 1 shows A, pass 2 shows B, pass 3 puts
        // a header for C (flag 2), and pass 4 shows C.
        for (int rowIdx = 0; rowIdx < rows + Numb; rowIdx++) {

            // The database and the query are opened again on every pass and closed at the end of
            // the pass. The position is computed as the pass index minus flag.
            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            Cursor cursor = null;
            try {

                // The data-row branch re-queries with these same fields, so nothing may change
                // whereClause or whereArgs between here and there.
                whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
                whereArgs = new String[]{String.valueOf(gameType), "-", "1", String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

                cursor = db.query("x01_table", null, whereClause, whereArgs, null, null, null);

                if (cursor.moveToPosition(rowIdx - flag)) {

                    id = cursor.getInt(cursor.getColumnIndex("id"));

                    Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                    Pl1Dart = cursor.getString(cursor.getColumnIndex("Player1ArrNum"));
                    Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2ArrNum"));

                    pl1Count = cursor.getInt(cursor.getColumnIndex("Player1Count"));
                    pl2Count = cursor.getInt(cursor.getColumnIndex("Player2Count"));

                    pl1CountSet = cursor.getString(cursor.getColumnIndex("Player1CountSet"));
                    pl2CountSet = cursor.getString(cursor.getColumnIndex("Player2CountSet"));

                    // Average1 and Average2 take the Player1In and Player2In columns, shown in the
                    // outer cells of each data row.
                    Average1 = cursor.getString(cursor.getColumnIndex("Player1In"));
                    Average2 = cursor.getString(cursor.getColumnIndex("Player2In"));

                    NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));

                    setsOn = cursor.getInt(cursor.getColumnIndex("Sets"));

                    plGo = cursor.getInt(cursor.getColumnIndex("First"));

                    histClearOn = cursor.getInt(cursor.getColumnIndex("histClearOn"));

                    // The DataHist column gives the text shown in the date row or the middle
                    // header cell.
                    currentDate = cursor.getString(cursor.getColumnIndex("DataHist"));

                    doubles = cursor.getInt(cursor.getColumnIndex("Pair"));

                    if (doubles == 1) {

                        Pl12Name = cursor.getString(cursor.getColumnIndex("Pl12Name"));
                        Pl22Name = cursor.getString(cursor.getColumnIndex("Pl22Name"));
                        comp = cursor.getInt(cursor.getColumnIndex("Comp"));
                        complvl = cursor.getInt(cursor.getColumnIndex("CompLevel"));

                        if (comp == 0) {

                            Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                            Pl2Name = Pl2Name.substring(0, 1) + " / " + Pl22Name.substring(0, 1);

                        }

                        if (comp == 1) {

                            Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                            Pl2Name = Pl2Name.substring(0, 1) + complvl + " / " + Pl22Name.substring(0, 1) + compLvl2;

                        }
                    }

                }

                // deltaSet is reassigned only when sets are on and both set counts hold numbers.
                // In every other case it keeps the value from an earlier pass.
                if (!pl1CountSet.equals("-") && !pl2CountSet.equals("-")) {

                    if (setsOn == 1) {

                        if (cursor.moveToPosition(rowIdx - flag)) {

                            pl1CountSet = cursor.getString(cursor.getColumnIndex("Player1CountSet"));
                            pl2CountSet = cursor.getString(cursor.getColumnIndex("Player2CountSet"));

                            setNumber = cursor.getInt(cursor.getColumnIndex("SetNumber"));

                            pl1CountSetInt = Integer.parseInt(pl1CountSet);
                            pl2CountSetInt = Integer.parseInt(pl2CountSet);

                            // At position -1, for the first history row, moveToPosition returns
                            // false. setNumberPrev then keeps its earlier value, which is 0 before
                            // any set game has been read.
                            if (cursor.moveToPosition(rowIdx - flag - 1)) {

                                pl1CountSetPrev = cursor.getString(cursor.getColumnIndex("Player1CountSet"));
                                pl2CountSetPrev = cursor.getString(cursor.getColumnIndex("Player2CountSet"));

                                setNumberPrev = cursor.getInt(cursor.getColumnIndex("SetNumber"));

                                if (!pl1CountSetPrev.equals("-")) {

                                    pl1CountSetPrevInt = Integer.parseInt(pl1CountSetPrev);
                                } else {

                                    pl1CountSetPrevInt = 0;
                                }

                                if (!pl2CountSetPrev.equals("-")) {

                                    pl2CountSetPrevInt = Integer.parseInt(pl2CountSetPrev);
                                } else {

                                    pl2CountSetPrevInt = 0;
                                }

                            }

                            // Example: the current row is in set 2 and the previous row in set 1,
                            // so 2 - 1 = 1 and a set header follows. A previous row in the same
                            // set gives 0 and no header.
                            if (setNumber - setNumberPrev == 1) {
                                deltaSet = 1;
                            } else {
                                deltaSet = 0;
                            }
                        }
                    }
                }

            } finally {
                if (cursor != null)
                    cursor.close();
            }

            // A header is due when the row starts a match (numberGame 1) and its id differs from
            // the last header's id. The single | evaluates both comparisons. On the first pass
            // rowIdx 0 forces a header even if flagZ happens to equal the id.
            if (NumGame == 1 && (rowIdx == 0 | flagZ != id)) {

                // The date gets its own row only in set games. Otherwise the middle header cell
                // shows the date instead.
                if (currentDate != null && !currentDate.isEmpty() && !currentDate.equals("null")  && !pl1CountSet.equals("-")){

                    TableRow tableRowDate = new TableRow(getActivity().getApplicationContext());

                    TextView textView = new TextView(getActivity().getApplicationContext());
                    textView.setText(String.valueOf(currentDate));
                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));


                    textView.setGravity(Gravity.CENTER);

                    tableRowDate.addView(textView, dw);

                    tableLayout.addView(tableRowDate, tableParams);
                }

                TableRow tableRowHeader = new TableRow(getActivity().getApplicationContext());

                for (int i2 = 0; i2 < 3; i2++) {

                    TextView textView = new TextView(getActivity().getApplicationContext());
                    textView.setGravity(Gravity.CENTER);

                    if (i2 == 0) {

                        // The flag changes when the first cell is built, so the next pass reads
                        // the same cursor position and draws this row's data.
                        flag = flag + 1;
                        flagZ = id;
                    }

                    int widthDisplay = getResources().getDisplayMetrics().widthPixels;

                    if (i2 == 0) {

                        dw.width = widthDisplay / 3;
                        textView.setLayoutParams(tableParams);
                        textView.setText(String.valueOf(Pl1Name));
                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));


                    }

                    if (i2 == 1) {

                        Resources res = getResources();

                        dw.width = widthDisplay / 3;
                        textView.setLayoutParams(tableParams);

                        // Example: set counts "1" and "0" give "Set 2", the set now being played.
                        // A "-" count means no sets, and the date is shown in its place.
                        if (!pl1CountSet.equals("-")){

                            textView.setText(res.getText(R.string.set) + " " + (Integer.parseInt(pl1CountSet) + 1 + Integer.parseInt(pl2CountSet)));

                        } else {

                            textView.setText(String.valueOf(currentDate));
                        }

                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    }

                    if (i2 == 2) {

                        dw.width = widthDisplay / 3;
                        textView.setLayoutParams(tableParams);
                        textView.setText(String.valueOf(Pl2Name));
                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    }
                    tableRowHeader.addView(textView, dw);

                }
                tableLayout.addView(tableRowHeader, tableParams);

            } else {

                // This adds a mid-match set header, so a row that starts a match (numberGame 1) is
                // left out because it already received the full header.
                if (deltaSet == 1 && setsOn == 1) {

                    if (NumGame != 1) {

                        TableRow tableRowEmpty = new TableRow(getActivity().getApplicationContext());

                        for (int i2 = 0; i2 < 3; i2++) {

                            TextView textView = new TextView(getActivity().getApplicationContext());
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                            if (i2 == 0) {

                                textView.setText(String.valueOf(Pl1Name));
                                textView.setLayoutParams(tableParams);
                                textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                                textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                            }

                            if (i2 == 1) {

                                Resources res = getResources();

                                if (!pl1CountSet.equals("-") && !pl2CountSet.equals("-")){

                                    textView.setText(res.getText(R.string.set) + " " + (Integer.parseInt(pl1CountSet) + 1 + Integer.parseInt(pl2CountSet)));

                                }

                                textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                                textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                            }

                            if (i2 == 2) {

                                textView.setText(String.valueOf(Pl2Name));
                                textView.setLayoutParams(tableParams);
                                textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                                textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            }
                            tableRowEmpty.addView(textView, dw);

                        }
                        tableLayout.addView(tableRowEmpty, tableParams);
                    }
                }

                // Reads the same position as the first query of this pass, since flag does not
                // change in this branch. The filter comes from the whereClause and whereArgs
                // fields set at the top of the loop.
                try {

                    cursor = db.query("x01_table", null, whereClause, whereArgs, null, null, null);

                    if (cursor.moveToPosition(rowIdx - flag)) {

                        Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                        Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                        Pl1Dart = cursor.getString(cursor.getColumnIndex("Player1ArrNum"));
                        Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2ArrNum"));

                        pl1Count = cursor.getInt(cursor.getColumnIndex("Player1Count"));
                        pl2Count = cursor.getInt(cursor.getColumnIndex("Player2Count"));

                        pl1CountSet = cursor.getString(cursor.getColumnIndex("Player1CountSet"));
                        pl2CountSet = cursor.getString(cursor.getColumnIndex("Player2CountSet"));

                        Average1 = cursor.getString(cursor.getColumnIndex("Player1In"));
                        Average2 = cursor.getString(cursor.getColumnIndex("Player2In"));

                        NumGame = cursor.getInt(cursor.getColumnIndex("numberGame"));

                        plGo = cursor.getInt(cursor.getColumnIndex("First"));

                        doubles = cursor.getInt(cursor.getColumnIndex("Pair"));

                        if (doubles == 1) {

                            Pl12Name = cursor.getString(cursor.getColumnIndex("Pl12Name"));
                            Pl22Name = cursor.getString(cursor.getColumnIndex("Pl22Name"));
                            comp = cursor.getInt(cursor.getColumnIndex("Comp"));
                            complvl = cursor.getInt(cursor.getColumnIndex("CompLevel"));

                            if (comp == 0) {

                                Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                                Pl2Name = Pl2Name.substring(0, 1) + " / " + Pl22Name.substring(0, 1);

                            }

                            if (comp == 1) {

                                Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                                Pl2Name = Pl2Name.substring(0, 1) + complvl + " / " + Pl22Name.substring(0, 1) + compLvl2;

                            }

                        }
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
                TableRow tableRow = new TableRow(getActivity().getApplicationContext());

                // The five cells are the left average, the left darts, the leg score, the right
                // darts and the right average. They use zero widths with weights 0.19, 0.19, 0.24,
                // 0.19 and 0.19, which share the row width in that proportion.
                for (int i2 = 0; i2 < 5; i2++) {

                   getResources();

                    TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.24f);
                    TableRow.LayoutParams tableRowParams2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.19f);

                    TextView textView = new TextView(getActivity().getApplicationContext());
                    textView.setGravity(Gravity.CENTER);


                    if (i2 == 0){

                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        textView.setText(Average1);
                        tableRow.addView(textView, tableRowParams2);
                    }

                    if (i2 == 1) {

                        textView.setText(String.valueOf(Pl1Dart));
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                        // Any darts value other than "-" gets the highlight background.
                        if (!Pl1Dart.equals("-")) {

                            setBackDrawable(textView);

                        }

                        tableRow.addView(textView, tableRowParams2);
                    }

                    if (i2 == 2) {

                        // Example: plGo 2 with a 3 - 1 score shows "○ 3 - 1 ●", filled on the
                        // right. Any plGo other than 1 or 2 shows the bare score.
                        if (plGo == 1 | plGo == 2) {
                            if (plGo == 1) {

                                textView.setText("● " + pl1Count + " - " + pl2Count + " ○");

                            } else {

                                textView.setText("○ " + pl1Count + " - " + pl2Count + " ●");
                            }
                        } else {

                            textView.setText(pl1Count + " - " + pl2Count);
                        }
                        setBackDrawableCenter(textView);
                        tableRow.addView(textView, tableRowParams);

                    }

                    if (i2 == 3) {

                        textView.setText(String.valueOf(Pl2Dart));
                        dw.weight = 2;
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                        if (!Pl2Dart.equals("-")) {

                            setBackDrawable(textView);
                        }

                        tableRow.addView(textView, tableRowParams2);
                    }
                    if (i2 == 4) {

                        textView.setText(String.valueOf(Average2));
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        tableRow.addView(textView, tableRowParams2);
                    }
                }
                tableLayout.addView(tableRow, tableParams);
            }
            db.close();
        }
        return tableLayout;
    }

    /**
     * View.setBackground exists only from API 16. Older versions fall back to the accent text
     * colour to mark the cell.
     */
    void setBackDrawable(TextView textView) {
        if (Build.VERSION.SDK_INT < 16) {
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {


            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_win_leg));
        }

    }

    /**
     * The text colour and size are applied after the version branch for every API level, so
     * callers do not need to style the cell themselves. Below API 16 the final colour is therefore
     * the primary text colour.
     */
    void setBackDrawableCenter(TextView textView) {
        if (Build.VERSION.SDK_INT < 16) {
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {


            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_center_stat));

        }

        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
    }

    //createTableLayout1
    private TableLayout createTableLayout1(String[] rv, String[] cv, int k, int i) {

        // Builds a two-row spacer. The first row stays blank, and the second row carries the
        // "current leg" label when rowsHist is non-zero. Neither row reads the database.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());

        TableRow.LayoutParams dw = new TableRow.LayoutParams();
        dw.setMargins(0, 1, 0, 1);
        dw.weight = 1;

        for (int rowIdx = 0; rowIdx < 2; rowIdx++) {

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());


            for (int i2 = 0; i2 < 1; i2++) {

                TextView textView = new TextView(getActivity().getApplicationContext());
                textView.setGravity(Gravity.CENTER);

                int widthDisplay = getResources().getDisplayMetrics().widthPixels;


                if (i2 == 0) {

                    Resources res = getResources();

                    dw.width = widthDisplay / 3;


                    if (rowIdx == 1 & rowsHist != 0) {


                        textView.setText(String.valueOf(res.getText(R.string.current_leg)));

                    }


                    textView.setLayoutParams(tableParams);

                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                }
                tableRow.addView(textView, dw);

            }
            tableLayout.addView(tableRow, tableParams);

        }
        return tableLayout;
    }

    //createTableLayout2
    private TableLayout createTableLayout2(String[] rv, String[] cv, int k, int i) {

        // Builds the header of the current leg from the first in-progress row of numberGame in the
        // window. It also loads the fields that createTableLayout3 and createTableLayout4 depend
        // on, such as the begin flags, numClickOk and the set counts.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());

        TableRow.LayoutParams dw = new TableRow.LayoutParams();
        dw.setMargins(0, 1, 0, 1);
        dw.weight = 1;
        
        for (int rowIdx = 0; rowIdx < 1; rowIdx++) {

            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            Cursor cursor = null;

            // Hist "-" selects in-progress rows, and numberGame has already been lowered in the
            // previous-leg branch of buildTableDynamicly.
            whereClause = "GameType = ? AND numberGame = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{String.valueOf(gameType), String.valueOf(numberGame), "-", "-", String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

            try {
                cursor = db.query("x01_table", null, whereClause, whereArgs, null, null, null);

                // When no row matches, every field keeps what earlier reads left in it, including
                // the begin flags that decide whether anything is drawn.
                if (cursor.moveToPosition(rowIdx)) {

                    plGo = cursor.getInt(cursor.getColumnIndex("First"));

                    id = cursor.getInt(cursor.getColumnIndex("id"));

                    Pl1Name = cursor.getString(cursor.getColumnIndex("Pl1Name"));
                    Pl2Name = cursor.getString(cursor.getColumnIndex("Pl2Name"));

                    Pl1Dart = cursor.getString(cursor.getColumnIndex("Player1ArrNum"));

                    pl1Count = cursor.getInt(cursor.getColumnIndex("Player1Count"));
                    pl2Count = cursor.getInt(cursor.getColumnIndex("Player2Count"));

                    pl1CountSet = cursor.getString(cursor.getColumnIndex("Player1CountSet"));
                    pl2CountSet = cursor.getString(cursor.getColumnIndex("Player2CountSet"));

                    pl1In = cursor.getString(cursor.getColumnIndex("Player1In"));
                    pl2In = cursor.getString(cursor.getColumnIndex("Player2In"));

                    Pl1Res = cursor.getString(cursor.getColumnIndex("Player1Res"));
                    Pl2Res = cursor.getString(cursor.getColumnIndex("Player2Res"));

                    beginGame = cursor.getInt(cursor.getColumnIndex("BeginLeg"));

                    setsOn = cursor.getInt(cursor.getColumnIndex("Sets"));

                    // This replaces the row count that writeArrayNew stored in the same field with
                    // the row's own NumClickOk value.
                    numClickOk = cursor.getInt(cursor.getColumnIndex("NumClickOk"));

                    inDblAtt1 = cursor.getInt(cursor.getColumnIndex("DoubleAttempt1"));
                    inDblAtt2 = cursor.getInt(cursor.getColumnIndex("DoubleAttempt2"));

                    Player1Begin = cursor.getInt(cursor.getColumnIndex("Player1Begin"));
                    Player2Begin = cursor.getInt(cursor.getColumnIndex("Player2Begin"));

                    doubles = cursor.getInt(cursor.getColumnIndex("Pair"));

                    if (doubles == 1) {

                        Pl12Name = cursor.getString(cursor.getColumnIndex("Pl12Name"));
                        Pl22Name = cursor.getString(cursor.getColumnIndex("Pl22Name"));
                        comp = cursor.getInt(cursor.getColumnIndex("Comp"));
                        complvl = cursor.getInt(cursor.getColumnIndex("CompLevel"));

                        if (comp == 0) {

                            Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                            Pl2Name = Pl2Name.substring(0, 1) + " / " + Pl22Name.substring(0, 1);

                        }

                        if (comp == 1) {

                            Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                            Pl2Name = Pl2Name.substring(0, 1) + complvl + " / " + Pl22Name.substring(0, 1) + compLvl2;

                        }

                    }
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            // The header is drawn only when one of the two begin flags is set. The single |
            // evaluates both comparisons.
            if (Player1Begin == 1 | Player2Begin == 1) {

                TableRow tableRow = new TableRow(getActivity().getApplicationContext());

                for (int i2 = 0; i2 < 3; i2++) {

                    TextView textView = new TextView(getActivity().getApplicationContext());
                    textView.setGravity(Gravity.CENTER);

                    int widthDisplay = getResources().getDisplayMetrics().widthPixels;


                    if (i2 == 0) {

                        dw.width = widthDisplay / 3;
                        textView.setText(String.valueOf(Pl1Name));
                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    }
                    if (i2 == 1) {

                        Resources res = getResources();
                        dw.width = widthDisplay / 3;

                        if (setsOn == 1) {

                            // Example: set counts 1 and 0 with leg scores 2 and 1 show "Set 2 Leg
                            // 4": each label is the sum of the finished items plus one.
                            textView.setText(res.getText(R.string.set) + " " + (Integer.parseInt(pl1CountSet) + Integer.parseInt(pl2CountSet) + 1) + " " + res.getText(R.string.leg) + " " + (pl1Count + pl2Count + 1));

                        } else {
                            textView.setText(res.getText(R.string.leg) + " " + (pl1Count + pl2Count + 1));
                        }

                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    }
                    if (i2 == 2) {

                        dw.width = widthDisplay / 3;
                        textView.setText(String.valueOf(Pl2Name));
                        textView.setLayoutParams(tableParams);
                        textView.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        textView.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    }
                    tableRow.addView(textView, dw);

                }
                tableLayout.addView(tableRow, tableParams);
                db.close();
            }
        }
        return tableLayout;
    }

    //createTableLayout3
    private TableLayout createTableLayout3(String[] rv, String[] cv, int k, int i) {

        // Adds one row showing the starting line of the leg when a begin flag is set. A filled
        // marker appears on the side that begins while numClickOk is 0, both sides show their Res
        // values, and the score cell reads "0".
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        
        TableRow.LayoutParams dw = new TableRow.LayoutParams();
        dw.setMargins(0, 1, 0, 1);
        dw.weight = 1;
        

        for (int rowIdx = 0; rowIdx < 1; rowIdx++) {

            if (Player1Begin == 1 | Player2Begin == 1) {

                TableRow tableRow = new TableRow(getActivity().getApplicationContext());

                for (int i2 = 0; i2 < 5; i2++) {

                    TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.24f);
                    TableRow.LayoutParams tableRowParams2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.19f);

                    TextView textView = new TextView(getActivity().getApplicationContext());

                    int widthDisplay = getResources().getDisplayMetrics().widthPixels;

                    textView.setGravity(Gravity.CENTER);

                    if (i2 == 0) {

                        // & between two booleans gives a logical AND with both sides evaluated.
                        // The marker appears only before any click and only on player 1's side
                        // when player 1 begins.
                        if (numClickOk == 0 & Player1Begin == 1) {

                            textView.setText("●");
                        }

                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        tableRow.addView(textView, tableRowParams2);
                    }

                    if (i2 == 1) {


                        if (numClickOk == 0) {

                            textView.setText(String.valueOf(Pl1Res));
                        }

                        textView.setText(String.valueOf(Pl1Res));
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        tableRow.addView(textView, tableRowParams2);

                    }

                    if (i2 == 2) {

                        // Once clicks exist, the score cell stays empty but still gets the centre
                        // background and text style.
                        if (numClickOk == 0) {

                            textView.setText("0");
                        }

                        setBackDrawableCenter(textView);
                        tableRow.addView(textView, tableRowParams);

                    }

                    if (i2 == 3) {

                        if (numClickOk == 0) {

                            textView.setText(String.valueOf(Pl2Res));
                        }
                        textView.setText(String.valueOf(Pl2Res));
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        tableRow.addView(textView, tableRowParams2);

                    }
                    if (i2 == 4) {

                        if (numClickOk == 0 & Player2Begin == 1) {

                            textView.setText("●");
                        }
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                        tableRow.addView(textView, tableRowParams2);
                    }
                }
                tableLayout.addView(tableRow, tableParams);

            }
        }
        return tableLayout;
    }

    //createTableLayout4
    private TableLayout createTableLayout4(String[] rv, String[] cv, int k, int i) {

        // Lists the turns of the current leg, two stored rows per table line. Rows dated
        // dateCurrent are read in pairs starting at position 1, and Player1Begin decides which row
        // of each pair fills the left side.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();

        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        
        TableRow.LayoutParams dw = new TableRow.LayoutParams();
        dw.setMargins(0, 1, 0, 1);
        dw.weight = 1;
        

        // Example: rowsHistCurrentLeg 5 gives passes at 1 and 3, pairing rows (1,2) and (3,4).
        // With 4 rows, the pass at 3 finds no row 4, so that side of the line is blank. Position 0
        // is never read here.
        for (int rowIdx = 1; rowIdx < rowsHistCurrentLeg; rowIdx += 2) {

            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            whereClause = "GameType = ? AND numberGame = ? AND Stat = ? AND Hist = ? AND Data = ?";
            // Data must equal dateCurrent, unlike the window filter of createTableLayout2, so only
            // rows from the latest session date are listed.
            whereArgs = new String[]{String.valueOf(gameType), String.valueOf(numberGame), "-", "-", String.valueOf(dateCurrent)};

            String[] projection = {"Player1In", "Player2In", "Player1ArrNum", "Player2ArrNum", "Player1Res", "Player2Res", "DoubleAttempt1", "DoubleAttempt2"};

            Cursor cursor = db.query("x01_table", projection, whereClause, whereArgs, null, null, null);

            // When player 1 begins, the first row of a pair is player 1's turn and the second row
            // is player 2's; otherwise the roles are swapped.
            if (Player1Begin == 1){

                try {

                    if (cursor.moveToPosition(rowIdx)) {


                        Pl1Dart = cursor.getString(cursor.getColumnIndex("Player1ArrNum"));

                        pl1In = cursor.getString(cursor.getColumnIndex("Player1In"));

                        Pl1Res = cursor.getString(cursor.getColumnIndex("Player1Res"));

                        inDblAtt1 = cursor.getInt(cursor.getColumnIndex("DoubleAttempt1"));


                    } else {

                        // A missing row clears that side so values from the previous line are not
                        // shown again.
                        Pl1Dart = "";

                        pl1In = "";

                        Pl1Res = "";

                        inDblAtt1 = 0;

                    }

                    if (cursor.moveToPosition(rowIdx + 1)) {


                        Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2ArrNum"));

                        pl2In = cursor.getString(cursor.getColumnIndex("Player2In"));

                        Pl2Res = cursor.getString(cursor.getColumnIndex("Player2Res"));

                        inDblAtt2 = cursor.getInt(cursor.getColumnIndex("DoubleAttempt2"));

                    } else {

                        Pl2Dart = "";
                        pl2In = "";
                        Pl2Res = "";

                        inDblAtt2 = 0;
                    }

                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } else {

                try {

                    if (cursor.moveToPosition(rowIdx)) {


                        Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2ArrNum"));

                        pl2In = cursor.getString(cursor.getColumnIndex("Player2In"));

                        Pl2Res = cursor.getString(cursor.getColumnIndex("Player2Res"));

                        inDblAtt2 = cursor.getInt(cursor.getColumnIndex("DoubleAttempt2"));


                    } else {

                        Pl2Dart = "";

                        pl2In = "";

                        Pl2Res = "";

                        inDblAtt2 = 0;

                    }

                    if (cursor.moveToPosition(rowIdx + 1)) {


                        Pl1Dart = cursor.getString(cursor.getColumnIndex("Player1ArrNum"));

                        pl1In = cursor.getString(cursor.getColumnIndex("Player1In"));

                        Pl1Res = cursor.getString(cursor.getColumnIndex("Player1Res"));

                        inDblAtt1 = cursor.getInt(cursor.getColumnIndex("DoubleAttempt1"));

                    } else {

                        Pl1Dart = "";
                        pl1In = "";
                        Pl1Res = "";

                        inDblAtt1 = 0;
                    }

                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());

            for (int i2 = 0; i2 < 5; i2++) {

                TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.24f);
                TableRow.LayoutParams tableRowParams2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.19f);

                TextView textView = new TextView(getActivity().getApplicationContext());
                textView.setGravity(Gravity.CENTER);

                // Shows the input value followed by one circle per attempt from inDblAtt1. When
                // Pl1Res is "0" the last circle is filled. Example: input "40", two attempts and
                // Res "0" show "40 ○●", and the same input with Res "32" shows "40 ○○".
                if (i2 == 0) {

                    if (pl1In != null && !pl1In.isEmpty() && !pl1In.equals("null") && !pl1In.equals("-")) {

                        textView.setText(String.valueOf(pl1In));
                    }

                    if (String.valueOf(Pl1Res).equals("0")) {

                        // & binds tighter than &&, so the "null" check and the attempt test are
                        // grouped together. The null check still runs first through &&, so equals
                        // is only called on a non-null string.
                        if (pl1In != null && !pl1In.isEmpty() && !pl1In.equals("null") & inDblAtt1 == 1 && !pl1In.equals("-")) {

                            textView.setText(pl1In + " ●");

                        }

                        if (pl1In != null && !pl1In.isEmpty() && !pl1In.equals("null") & inDblAtt1 == 2 && !pl1In.equals("-")) {

                            textView.setText(pl1In + " ○●");

                        }

                        if (pl1In != null && !pl1In.isEmpty() && !pl1In.equals("null") & inDblAtt1 == 3 && !pl1In.equals("-")) {

                            textView.setText(pl1In + " ○○●");

                        }

                    } else {

                        if (pl1In != null && !pl1In.isEmpty() && !pl1In.equals("null") & inDblAtt1 == 1 && !pl1In.equals("-")) {

                            textView.setText(pl1In + " ○");

                        }

                        if (pl1In != null && !pl1In.isEmpty() && !pl1In.equals("null") & inDblAtt1 == 2 && !pl1In.equals("-")) {

                            textView.setText(pl1In + " ○○");

                        }

                        if (pl1In != null && !pl1In.isEmpty() && !pl1In.equals("null") & inDblAtt1 == 3 && !pl1In.equals("-")) {

                            textView.setText(pl1In + " ○○○");

                        }
                    }

                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tableRow.addView(textView, tableRowParams2);

                }

                if (i2 == 1) {

                    // Both sides of & are evaluated. The right side is still null-safe, because
                    // String.valueOf turns null into the text "null" instead of throwing.
                    if ((Pl1Res != null && !Pl1Res.isEmpty() && !Pl1Res.equals("null")) &
                            !String.valueOf(Pl1Res).equals("-")) {

                        textView.setText(String.valueOf(Pl1Res));

                    }

                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));

                    // The left result is highlighted only when the right side has "-", meaning
                    // only one side of the pair carries a result.
                    if (!String.valueOf(Pl1Res).equals("-") & String.valueOf(Pl2Res).equals("-")) {


                        setBackDrawable(textView);

                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tableRow.addView(textView, tableRowParams2);
                }

                if (i2 == 2) {

                    // The centre shows the darts value of whichever player began the leg.
                    if (Player1Begin == 1){

                        textView.setText(Pl1Dart);

                    } else {

                        textView.setText(Pl2Dart);
                    }
                    setBackDrawableCenter(textView);
                    tableRow.addView(textView, tableRowParams);
                }

                if (i2 == 3) {

                    // The condition that follows sets the same text again whenever Pl2Res is
                    // present, so this only matters for a null, empty or "null" Pl2Res.
                    if (numClickOk == 0) {

                        textView.setText(String.valueOf(Pl2Res));
                    }


                    if ((Pl2Res != null && !Pl2Res.isEmpty() && !Pl2Res.equals("null")) &
                            !String.valueOf(Pl2Res).equals("-")) {

                        textView.setText(String.valueOf(Pl2Res));

                    }

                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    if (!String.valueOf(Pl2Res).equals("-") & String.valueOf(Pl1Res).equals("-")) {
                        setBackDrawable(textView);
                    }


                    tableRow.addView(textView, tableRowParams2);

                }

                if (i2 == 4) {

                    // The begin marker is written first. A valid pl2In below replaces it, so it
                    // stays only when there is no input value to show.
                    if (numClickOk == 0 & Player2Begin == 1){

                        textView.setText("●");}

                    if (pl2In != null && !pl2In.isEmpty() && !pl2In.equals("null") && !pl2In.equals("-")) {

                        textView.setText(String.valueOf(pl2In));
                    }

                    if (String.valueOf(Pl2Res).equals("0")) {

                        if (pl2In != null && !pl2In.isEmpty() && !pl2In.equals("null") & inDblAtt2 == 1 && !pl2In.equals("-")) {

                            textView.setText(pl2In + " ●");

                        }

                        if (pl2In != null && !pl2In.isEmpty() && !pl2In.equals("null") & inDblAtt2 == 2 && !pl2In.equals("-")) {

                            textView.setText(pl2In + " ○●");

                        }

                        if (pl2In != null && !pl2In.isEmpty() && !pl2In.equals("null") & inDblAtt2 == 3 && !pl2In.equals("-")) {

                            textView.setText(pl2In + " ○○●");

                        }

                    } else {

                        if (pl2In != null && !pl2In.isEmpty() && !pl2In.equals("null") & inDblAtt2 == 1 && !pl2In.equals("-")) {

                            textView.setText(pl2In + " ○");

                        }

                        if (pl2In != null && !pl2In.isEmpty() && !pl2In.equals("null") & inDblAtt2 == 2 && !pl2In.equals("-")) {

                            textView.setText(pl2In + " ○○");

                        }

                        if (pl2In != null && !pl2In.isEmpty() && !pl2In.equals("null") & inDblAtt2 == 3 && !pl2In.equals("-")) {

                            textView.setText(pl2In + " ○○○");

                        }

                    }
                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    tableRow.addView(textView, tableRowParams2);
                }

            }

            db.close();
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }

    //createTableLayout5
    private TableLayout createTableLayout5(String[] rv, String[] cv, int k, int i) {

        // Shows one closing line for the leg in numberGame. It takes the last history row (Hist
        // "1") of that leg in the window and shows both inputs and both darts values, with the
        // winning darts highlighted. buildTableDynamicly calls it only after switching to the
        // previous leg.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        
        TableRow.LayoutParams dw = new TableRow.LayoutParams();       dw.setMargins(0, 1, 0, 1);
        dw.weight = 1;

            SQLiteDatabase db = myDBHelper.getWritableDatabase();

            whereClause = "GameType = ? AND numberGame = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ?";
            whereArgs = new String[]{String.valueOf(gameType), String.valueOf(numberGame), "-", "1", String.valueOf(dateLowHist), String.valueOf(dateCurrent)};

            String[] projection = {"Player1In", "Player2In", "Player1ArrNum", "Player2ArrNum", "Player1Count", "Player2Count", "Player1CountSet", "Player2CountSet"};

            Cursor cursor = null;

            try {

                cursor = db.query("x01_table", projection, whereClause, whereArgs, null, null, null);

                // moveToLast picks the final matching row in query order. With no match, the
                // fields keep what createTableLayout4 or earlier reads left.
                if (cursor.moveToLast()) {

                    Pl1Dart = cursor.getString(cursor.getColumnIndex("Player1ArrNum"));
                    Pl2Dart = cursor.getString(cursor.getColumnIndex("Player2ArrNum"));

                    pl1Count = cursor.getInt(cursor.getColumnIndex("Player1Count"));
                    pl2Count = cursor.getInt(cursor.getColumnIndex("Player2Count"));

                    pl1CountSet = cursor.getString(cursor.getColumnIndex("Player1CountSet"));
                    pl2CountSet = cursor.getString(cursor.getColumnIndex("Player2CountSet"));

                    pl1In = cursor.getString(cursor.getColumnIndex("Player1In"));
                    pl2In = cursor.getString(cursor.getColumnIndex("Player2In"));

                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());

            for (int i2 = 0; i2 < 5; i2++) {

                TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.24f);
                TableRow.LayoutParams tableRowParams2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.19f);

                TextView textView = new TextView(getActivity().getApplicationContext());

                int widthDisplay = getResources().getDisplayMetrics().widthPixels;

                textView.setGravity(Gravity.CENTER);


                if (i2 == 0) {

                    textView.setText(String.valueOf(pl1In));
                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tableRow.addView(textView, tableRowParams2);

                }

                if (i2 == 1) {

                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));


                    if (!String.valueOf(Pl1Dart).equals("-")){

                        textView.setText(String.valueOf(Pl1Dart));
                        setBackDrawable(textView);
                    } else {

                        textView.setText("-");
                    }

                    tableRow.addView(textView, tableRowParams2);
                }

                if (i2 == 2) {

                    // The centre cell carries only the shared background and styling, with no
                    // text.
                    setBackDrawableCenter(textView);
                    tableRow.addView(textView, tableRowParams);

                }

                if (i2 == 3) {

                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    if (!String.valueOf(Pl2Dart).equals("-")){

                        textView.setText(String.valueOf(Pl2Dart));
                        setBackDrawable(textView);
                    } else {

                        textView.setText("-");
                    }

                    tableRow.addView(textView, tableRowParams2);

                }
                if (i2 == 4) {

                    textView.setText(String.valueOf(pl2In));
                    textView.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    tableRow.addView(textView, tableRowParams2);
                }
            }
            db.close();
            tableLayout.addView(tableRow, tableParams);
        return tableLayout;
    }

    /**
     * In a pager this hint changes without a new resume, so the fragment refreshes itself when it
     * becomes visible while already resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {

            onResume();

            return;
        }
    }

    /**
     * Created with the fragment and reused for every refresh. BuildArrayTask shows it before the
     * background work starts and cancels it after the tables are built.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();

    /**
     * Set once by the instance initializer and used in the file names of both share paths.
     */
    String currentDateSimp;

    @SuppressLint("SimpleDateFormat")
    DateFormat dfSimp = new SimpleDateFormat("d MMM yyyy, HH:mm");

    // Получить текущую дату
    {
        // Instance initializers run in textual order, so this block must stay after dfSimp is
        // assigned. Moved above it, dfSimp would still be null and the format call would throw.
        Calendar c = Calendar.getInstance();
        currentDateSimp = dfSimp.format(c.getTime());
    }

    /**
     * Starts a fresh BuildArrayTask on each resume while visible, so the tables always show the
     * current state of x01_table.
     */
    @Override
    public void onResume() {

        super.onResume();

        // getUserVisibleHint defaults to true. Outside a pager the refresh therefore runs on every
        // resume, and in a pager only the visible page rebuilds.
        if (!getUserVisibleHint()) {
            return;
        }

        new BuildArrayTask().execute();

    }
}
