/*
 * Shows two-player statistics for a check-training session: the best recorded result for the
 * current game type, each player's throw count and accuracy for the current game, and a table of
 * per-sector results laid out side by side. readGame builds the game-type key from two saved range
 * bounds. readDate takes the current game's date, number and names from the last matching row, and
 * ReadRecord scans history rows for the best score. statCalc turns the current game's rows into
 * parallel sector, result and step arrays, and statCalc(2) then builds the table from both
 * players' arrays, so readGame must run before the queries and statCalc(1) before statCalc(2). The
 * share menu item renders the scrolled content to a PNG in the external cache and offers it
 * through a FileProvider URI.
 */
package com.bramevan.CheckTraining;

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
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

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

public class TabFragment3_CheckTr_2pl extends Fragment {

    /**
     * Name of the SharedPreferences file that readGame opens in private mode to read the saved
     * range bounds.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String useBull_state = "useBull_state";
    static int useBull = 1;
    SharedPreferences mSettings;
    /**
     * Range bounds of the training session; the initial 40 and 60 are replaced on every readGame
     * call by the saved values or the same defaults.
     */
    Integer numberFrom = 40;
    Integer numberTo = 60;
    /**
     * Preference keys for the lower and upper range bound; readGame joins the two values into
     * GameType.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct";
    final String SavedNumberTo = "SavedNumberTo_ct";
    /**
     * Shows the best record line; its height also sets the size of every result cell in the table
     * builders.
     */
    TextView best_pl;
    /**
     * Date of the current game as read by readDate; statCalc uses it as the Data filter of its
     * query.
     */
    String dateCurrent;
    String dateCurrentHist;
    /**
     * Player1 and Player2 receive the three-line header that statCalc writes for each player.
     */
    TextView Player1, Player2, textViewData, textviewAverages;
    /**
     * Player 1's name for the current game, set by readDate and shown in statCalc's header.
     */
    String plName;
    LinearLayout idForSaveView;
    ScrollView sv;
    /**
     * Key such as "40-60" that every query here filters on; built by readGame from the two bounds.
     */
    private String GameType;
    String game;
    /**
     * Name of the single table all queries read, set in readGame.
     */
    String table;
    /**
     * Number of the current game, taken by readDate from the last matching row and used as a
     * filter in statCalc.
     */
    int numberGame;
    MyDBHelper myDBHelper;
    int loseStepPl2 = 0, negValue = 0;
    TableLayout containerLayout;
    /**
     * The Pl1 and Pl2 arrays are filled by statCalc and read by index in the table builders: entry
     * i holds one sector, the comma-separated scores of the consecutive rows at that sector, and
     * the matching comma-separated step values.
     */
    String[] sectorsStringPl1;
    String[] resultsStringPl1;
    String[] sectorsStringPl2;
    String[] resultsStringPl2;
    int rows = 0, rowsBest = 0, rows2 = 0, pointspl1 = 0, pointspl2 = 0, points3pl1 = 0, points3pl2 = 0, scorepl1 = 0, scorepl2 = 0;
    String accuracyString0 = "", accuracyString2 = "", accuracyString3 = "", accuracyString4 = "", accuracyString5 = "", accuracyString6 = "";
    String[] whereArgs;
    String whereClause;
    /**
     * Sector points of the best rows found by ReadRecord; PointsBest takes player 2's value when
     * player 2's score wins.
     */
    int PointsBest = 0, PointsBest2 = 0, PointsBest3 = 0, PointsBest4 = 0, PointsBest5 = 0, PointsBest6 = 0;
    String[] numberOfThrowsPl1, numberOfThrowsPl2;
    /**
     * Best scores from ReadRecord; -1000000 marks that no row was found, and ReadRecord resets the
     * first two before each scan so an earlier result cannot carry over.
     */
    double ScoresBest = -1000000, ScoresBest2 = -1000000, ScoresBest3 = -1000000, ScoresBest4 = -1000000, ScoresBest5 = -1000000, ScoresBest6 = -1000000;
    /**
     * Placeholder texts that ReadRecord replaces with the best rows' history dates; best_pl shows
     * Data only when a best score exists.
     */
    String Data = "Data", Data2 = "Data2", Data3 = "Data3", Data4 = "Data4", Data5 = "Data5", Data6 = "Data6";
    /**
     * Player names; P2Name is written both by readDate (the current game's second player) and by
     * ReadRecord (the best second-player row), so whichever runs last decides the name statCalc(2)
     * shows.
     */
    String PlName = "PlName", P2Name = "P2Name", P3Name = "P3Name", P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name";
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    private String rank1 = "Rank1";
    private String rank2 = "Rank2";
    /**
     * Formatted once when the fragment object is created, in the default locale's date style, and
     * used only in the name of the shared image file.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    /**
     * Database version passed to each MyDBHelper created in this class.
     */
    int dbVer = MyDBHelper.dbVer;

    int clipStep;
    private static long clear_pressed;

    private static final String TAG = "myLogs";
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment host adds the returned view.
        View view = inflater.inflate(R.layout.tab_fragment_3_check_tr_2pl, container, false);
        init(view);

        // readGame must run first because readDate, ReadRecord and statCalc all filter on the
        // GameType and table it sets. Here readDate runs before ReadRecord, so if ReadRecord finds
        // a best second-player row, that name replaces the one readDate read.
        readGame();
        readDate();

        ReadRecord();
        // Player 1 goes first: statCalc(2) builds the table and reads the player 1 arrays, which
        // stay null until statCalc(1) has run.
        statCalc(1);
        statCalc(2);

        return view;
    }

    private void init(View v) {

        // Binds the views the other methods write to; it must run before any method that sets
        // text, measures best_pl or adds table rows.
        idForSaveView = v.findViewById(R.id.idForSaveView);
        best_pl = v.findViewById(R.id.best_pl);
        Player1 = v.findViewById(R.id.Player1);
        Player2 = v.findViewById(R.id.Player2);
        sv = v.findViewById(R.id.scrollV);
        containerLayout = v.findViewById(R.id.tableLayoutList);
        // Lets the fragment add the share item through onCreateOptionsMenu.
        setHasOptionsMenu(true);

    }

    void readDate() {

        // Loads the current game's identity from the last row the query returns for this GameType:
        // date, history date, game number and both names. With no matching row the fields keep
        // their previous values, so on first load dateCurrent stays null and numberGame 0.
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        String selection = "GameType = ?";
        String[] selectionArgs = {GameType};
        Cursor c = null;
        try {
            // No ordering is requested, so the last row is the last one in the order SQLite
            // returns them.
            c = db.query(table, null, selection, selectionArgs, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();

                int dataColIndex = c.getColumnIndex("Data");
                dateCurrent = c.getString(dataColIndex);

                int dataHistColIndex = c.getColumnIndex("DataHist");
                dateCurrentHist = c.getString(dataHistColIndex);

                int numGameColIndex = c.getColumnIndex("numberGame");
                numberGame = c.getInt(numGameColIndex);

                int player1ColIndex = c.getColumnIndex("Pl1Name");
                plName = c.getString(player1ColIndex);

                int player2ColIndex = c.getColumnIndex("Pl2Name");
                P2Name = c.getString(player2ColIndex);
            } else c.close();
        } finally {
            // Closes the cursor on every path, including when the query throws, before the
            // database itself is closed below.
            if (c != null) c.close();
        }

        db.close();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        // Adds the share item from menu_share_br; onOptionsItemSelected reacts to its id.
        inflater.inflate(R.menu.menu_share_br, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the share item is handled here; every item, handled or not, is still passed on to
        // the superclass.
        if (item.getItemId() == R.id.action_share) {
            shareImageNew();
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareImageNew() {

        // Scrolls by the view's bottom coordinate, which moves the content as far down as it can
        // go.
        sv.smoothScrollBy(0, sv.getBottom());

        Handler mHandler = new Handler();
        // The 600 ms delay gives the smooth scroll time to settle before the view is drawn into
        // the bitmap.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sizes the bitmap to the scroll view's single child, the full content, rather
                // than to the visible window of the scroll view.
                Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                Uri uri = getmageToShare(bitmap);
                // getmageToShare shows a toast and returns null when writing fails, so no chooser
                // opens in that case.
                if (uri == null) return;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        }, 600);

    }

    private Uri getmageToShare(Bitmap bitmap) {
        // Writes the bitmap as a PNG file in the external cache directory and returns a
        // FileProvider content URI for it, or null if any step throws.
        File imageFolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            // Creates an images folder inside the internal cache; the PNG itself is written to the
            // external cache directory below.
            imageFolder.mkdirs();
            // The name joins two string resources with the date; slashes in the formatted date are
            // replaced by dashes so they are not taken as directory separators.
            File file = new File(getActivity().getExternalCacheDir(),
                    getActivity().getResources().getString(R.string.app_name_br)
                            + "_" + currentDate.replace("/", "-") + "_" + getActivity().getResources().getString(R.string.statist)
                            + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority must match a FileProvider declared in the app manifest whose paths
            // cover the external cache; otherwise getUriForFile throws and the catch below shows
            // the message.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    "com.bramevan" + ".fileprovider", file);
        } catch (Exception e) {
            // Any failure is shown as a long toast with the exception message, and the URI stays
            // null.
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    private Bitmap getBitmapFromView(View view, int height, int width) {
        // Renders the view into a new ARGB_8888 bitmap of the given size; the view's background is
        // painted first, or white when it has none, so the PNG has an opaque backdrop under the
        // content.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page that becomes visible while the fragment is already resumed gets no new onResume
        // call, so it is invoked here to reload the statistics; before the fragment is resumed,
        // the normal onResume does the work.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Pages that are not visible skip the reload; setUserVisibleHint calls back here once the
        // page is shown.
        if (!getUserVisibleHint()) return;

        // Unlike onCreateView, readDate runs after ReadRecord here, so P2Name ends up holding the
        // current game's second player rather than the best row's name.
        readGame();
        ReadRecord();
        readDate();
        statCalc(1);
        statCalc(2);
    }

    // Throws count, accuracy and per-sector results of the given player in the current game
    void statCalc(int numberPlayer) {

        // Starts with player 1's name, header view and columns; numberPlayer 2 switches all of
        // them. Any other value reads player 1's columns but stores no arrays, since only 1 and 2
        // assign the results.
        String plNameLo = plName;
        TextView Player = Player1;

        String playerColumn = "Pl1Name";
        String scoresColumn = "Player1Scores";
        String pointsColumn = "Player1Points";
        String loseStepColumn = "loseStepPl1";

        if (numberPlayer == 2) {
            plNameLo = P2Name;
            Player = Player2;

            playerColumn = "Pl2Name";
            scoresColumn = "Player2Scores";
            pointsColumn = "Player2Points";
            loseStepColumn = "loseStepPl2";

        }

        // accuracy counts rows whose score is "1", rowsPl11 counts rows with a score other than
        // "-", and loseStepz sums the step values of those same rows as the divisor of the
        // percentage.
        int accuracy = 0, rowsPl11 = 0;
        double scorez = 0, loseStepz = 0;
        // A new helper is created on each call, and the database is closed once the scan is done.
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        List<String> sectorsList = new ArrayList<>();
        List<String> resultsList = new ArrayList<>();
        List<String> numberOfThrowsList = new ArrayList<>();

        int point_old = 0;
        // Selects the current game's rows: same game type, date and game number, Stat and Hist
        // both "-", NumClickOk not "0", and a points value other than "-" for this player.
        // String.valueOf on a null dateCurrent yields the text "null".
        String selection = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ? AND " + pointsColumn + " != ?";
        String[] selectionArgs = {GameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame), "-"};
        Cursor c = null;
        try {
            // Only this player's four columns are fetched; the order in which SQLite returns the
            // rows sets the order of sectors in the table.
            c = db.query(table, new String[]{scoresColumn, playerColumn, pointsColumn, loseStepColumn},
                    selection, selectionArgs, null, null, null);
            if (c.moveToFirst()) {
                do {
                    int scoreColIndex = c.getColumnIndex(scoresColumn);
                    int score = c.getInt(scoreColIndex);

                    int pointsColIndex = c.getColumnIndex(pointsColumn);
                    int point = c.getInt(pointsColIndex);

                    // The score is read as an integer and turned back into text; the table
                    // builders compare these texts with "1", "0" and "-1".
                    String pointText = String.valueOf(score);

                    int loseStepColIndex = c.getColumnIndex(loseStepColumn);
                    String lose_step = c.getString(loseStepColIndex);

                    // Consecutive rows of the same sector are joined into one comma-separated entry
                    if (point_old != point) {
                        // A new sector starts three new parallel entries. Example: rows with
                        // sectors 40, 40, 41, scores 1, 0, 1 and steps 2, 3, 1 give sectors [40,
                        // 41], results ["1,0", "1"] and steps ["2,3", "1"]. point_old starts at 0,
                        // so the sectors are taken to be nonzero: a first row with sector 0 would
                        // reach the else branch while the lists are empty.
                        sectorsList.add(String.valueOf(point));
                        resultsList.add(pointText);
                        numberOfThrowsList.add(lose_step);
                    } else {
                        // Replaces the last result and step entries instead of adding new ones, so
                        // all three lists keep the same length and stay aligned by index.
                        String previousPointText = resultsList.get(resultsList.size() - 1);
                        String previousLoseStep = numberOfThrowsList.get(numberOfThrowsList.size() - 1);

                        resultsList.remove(resultsList.size() - 1);
                        resultsList.add(previousPointText + "," + pointText);

                        numberOfThrowsList.remove(numberOfThrowsList.size() - 1);
                        numberOfThrowsList.add(previousLoseStep + "," + lose_step);
                    }

                    point_old = point;

                    // Rows whose score text is "-" still appear in the table lists but are left
                    // out of the throw count, the step sum and the hit count.
                    if (!c.getString(c.getColumnIndex(scoresColumn)).equals("-")) {
                        loseStepz += c.getInt(c.getColumnIndex(loseStepColumn));
                        rowsPl11++;
                        // Only the exact text "1" counts as a hit.
                        if (c.getString(c.getColumnIndex(scoresColumn)).equals("1")) accuracy++;
                    }

                } while (c.moveToNext());
            } else c.close();
        } finally {
            if (c != null) c.close();
        }

        db.close();

        String accuracyS;

        // Accuracy is hits times 100 over the summed steps, rounded half up to one decimal: 2 hits
        // with steps 1, 3 and 2 give 200 / 6 = 33.33, shown as 33.3%. When no step was counted the
        // text is "-", which also avoids dividing by zero.
        scorez = accuracy;
        if (loseStepz != 0) {
            accuracyS = String.valueOf(new BigDecimal(scorez * 100 / loseStepz)
                    .setScale(1, RoundingMode.HALF_UP)
                    .doubleValue()) + '%';
        } else accuracyS = "-";

        // The header shows the name, the number of counted rows (not the step sum) and the
        // accuracy on three centred lines.
        Player.setText(plNameLo + "\n" + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ": " + String.valueOf(rowsPl11) + "\n" + getResources().getString(R.string.accuracy) + ": " + accuracyS);
        Player.setGravity(Gravity.CENTER);

        // Copies the lists into arrays; the result array is sized from the sector list, which has
        // the same length because entries are always added to all three lists together.
        String[] sectorsStringPl1T = new String[sectorsList.size()];
        String[] resultsStringPl1T = new String[sectorsList.size()];
        String[] numberOfThrowsPl1T = new String[numberOfThrowsList.size()];
        for (int i = 0; i < sectorsList.size(); i++) {
            sectorsStringPl1T[i] = sectorsList.get(i);
            resultsStringPl1T[i] = resultsList.get(i);
            numberOfThrowsPl1T[i] = numberOfThrowsList.get(i);
        }
        if (numberPlayer == 1) {
            sectorsStringPl1 = sectorsStringPl1T;
            resultsStringPl1 = resultsStringPl1T;
            numberOfThrowsPl1 = numberOfThrowsPl1T;
        }
        if (numberPlayer == 2) {
            sectorsStringPl2 = sectorsStringPl1T;
            resultsStringPl2 = resultsStringPl1T;
            numberOfThrowsPl2 = numberOfThrowsPl1T;
        }
        // The table needs both players' arrays, so it is built only after player 2, relying on
        // statCalc(1) having been called first.
        if (numberPlayer == 2) buildTableDynamicly_2pl();
    }

    void ReadRecord() {

        // Finds the best history score for each player slot of this game type and writes the
        // higher one, with its name and history date, to best_pl. The sentinels are reset first so
        // a best value from an earlier call cannot survive a change of game type.
        ScoresBest = -1000000;
        ScoresBest2 = -1000000;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;

        // Запрос данных для Player1
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        // Hist "1" selects history rows, while statCalc asks for "-". The bound "NULL" is the
        // four-letter text; rows whose name is a real SQL NULL drop out as well, because a
        // comparison with NULL is never true in SQL.
        whereArgs = new String[]{GameType, "-", "1", "NULL"};
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {
                do {
                    int scoreBest = c.getColumnIndex("Player1Scores");
                    // Strictly greater, so among equal scores the first row returned is kept along
                    // with its name, date and points.
                    if (c.getDouble(scoreBest) > ScoresBest) {
                        ScoresBest = c.getDouble(scoreBest);
                        int plNameBest = c.getColumnIndex("Pl1Name");
                        PlName = c.getString(plNameBest);
                        int ColIndex = c.getColumnIndex("DataHist");
                        Data = c.getString(ColIndex);
                        int pointIndex = c.getColumnIndex("Player1Points");
                        PointsBest = c.getInt(pointIndex);
                    }
                } while (c.moveToNext());
            } else c.close();
        } finally {
            if (c != null) c.close();
        }

        // Запрос данных для Player2
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?";
        // Rows whose second name is "NULL" or one of these four labels are skipped, so only other
        // names compete for player 2's best.
        whereArgs = new String[]{GameType, "-", "1", "NULL", "Лучший", "Best", "Последний", "Last"};
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {
                do {
                    int scoreBest2 = c.getColumnIndex("Player2Scores");
                    if (c.getDouble(scoreBest2) > ScoresBest2) {
                        ScoresBest2 = c.getDouble(scoreBest2);
                        int plNameBest2 = c.getColumnIndex("Pl2Name");
                        P2Name = c.getString(plNameBest2);
                        int ColIndex2 = c.getColumnIndex("DataHist");
                        Data2 = c.getString(ColIndex2);
                        int pointIndex = c.getColumnIndex("Player2Points");
                        PointsBest2 = c.getInt(pointIndex);
                        int loseStepIndex = c.getColumnIndex("loseStepPl2");
                        int loseStep = c.getInt(loseStepIndex);
                    }
                } while (c.moveToNext());
            } else c.close();
        } finally {
            if (c != null) c.close();
        }

        // Both scans share one database connection, which is closed only after the second one.
        db.close();

        // Запись данных для Лучшего в TextView
        double[] myArr = new double[]{ScoresBest, ScoresBest2};
        // getMax returns ScoresBest2 whenever it is at least ScoresBest, so a tie goes to the
        // second player's row. If only player 1 has rows, ScoresBest2 stays -1000000 and player 1
        // is kept.
        if (getMax(myArr) == ScoresBest2) {
            ScoresBest = ScoresBest2;
            PlName = P2Name;
            PointsBest = PointsBest2;
            Data = Data2;
        }
        // When neither scan found a row the score is still the sentinel and the text becomes "-".
        // A double is printed with a decimal point, so a best score of 75 reads as the name, then
        // "75.0%", then the history date in brackets.
        if (ScoresBest != -1000000)
            best_pl.setText(PlName + ":  " + ScoresBest + "%   " + "(" + Data + ")");
        else best_pl.setText("-");
    }

    public static double getMax(double[] inputArray) {
        // Returns the largest element, the first one on ties; the array must have at least one
        // element because index 0 is read before the loop.
        double maxValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] > maxValue) {
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

    void readGame() {
        // The saved range bounds define the game type
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // Reads the bounds saved under the _ct keys, falling back to 40 and 60 when they are
        // missing.
        numberFrom = mSettings.getInt(SavedNumberFrom, 40);
        numberTo = mSettings.getInt(SavedNumberTo, 60);

        // With the defaults this gives "40-60"; a saved pair of 20 and 80 would give "20-80".
        GameType = numberFrom + "-" + numberTo;

        table = "Check_Training_table";

    }

    public void buildTableDynamicly_2pl() {

        // Replaces whatever the container held with a fresh scroll view holding the three-column
        // table; both branches pass the same arrays and 3 columns. Below Lollipop the variant that
        // colours the text instead of tinting cell backgrounds is used. The player 1 arrays must
        // already be set, since their lengths are read here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            containerLayout.removeAllViews();
            // This local scroll view shadows the field sv that the share capture draws.
            ScrollView sv = new ScrollView(getActivity().getApplicationContext());

            TableLayout containerTablePqa = createTableLayout_2pl_Loli_Exp(sectorsStringPl1, resultsStringPl1, numberOfThrowsPl1, sectorsStringPl1.length,
                    sectorsStringPl2, resultsStringPl2, numberOfThrowsPl2, sectorsStringPl2.length, 3);
            sv.addView(containerTablePqa);

            containerLayout.addView(sv);
        } else {
            containerLayout.removeAllViews();
            ScrollView sv = new ScrollView(getActivity().getApplicationContext());

            TableLayout containerTablePqa = createTableLayout_2pl(sectorsStringPl1, resultsStringPl1, numberOfThrowsPl1, sectorsStringPl1.length,
                    sectorsStringPl2, resultsStringPl2, numberOfThrowsPl2, sectorsStringPl2.length, 3);
            sv.addView(containerTablePqa);

            containerLayout.addView(sv);
        }
    }

    private TableLayout createTableLayout(final String[] sectorsString, final String[] resultsString, final int rows, final int cols) {

        // Builds a single-player table with a sector label column and a grid of result cells per
        // sector. The two column sizes are passed as layout weights with width 0, so the columns
        // share each row in the ratio 1 : 3.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();

        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Before layout the height is 0, and the fallback of 20 px keeps the divisions by cellSize
        // below from failing.
        int cellSize = best_pl.getHeight();
        if (cellSize == 0) cellSize = 20;
        int colSize1 = screenWidth / 4;
        int colSize2 = screenWidth * 3 / 4;
        TableRow.LayoutParams paramsRow1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, colSize1);
        paramsRow1.setMargins(1, 1, 0, 1);
        TableRow.LayoutParams paramsRow2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, colSize2);
        paramsRow2.setMargins(1, 1, 0, 1);
        LinearLayout.LayoutParams paramsLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsLinearLayout.setMargins(1, 1, 0, 1);
        ViewGroup.LayoutParams paramsLinearLayoutLeft = new ViewGroup.LayoutParams(cellSize, cellSize);

        for (int i = 0; i < rows; i++) {
            // Cells that fit on one grid line. Example: a 1080 px screen gives colSize2 810, and
            // 60 px cells give 13 per line; 14 results then give 14 / 14 + 1 = 2 lines for the
            // label height.
            int itemsNumberInRow = colSize2 / cellSize;
            String[] cellInRow = resultsString[i].split(",");
            int rowsInTable = (cellInRow.length / (itemsNumberInRow + 1)) + 1;
            // The label's height is the cell size times the grid's line count, so the sector cell
            // is as tall as the grid beside it.
            LinearLayout.LayoutParams paramsLinearLayoutLeftRow = new LinearLayout.LayoutParams(-1, cellSize * rowsInTable);
            paramsLinearLayoutLeftRow.setMargins(1, 1, 0, 1);
            TableRow tableRow = new TableRow(getActivity().getApplicationContext());
            for (int j = 0; j < cols; j++) {
                if (j == 0) {
                    LinearLayout lLayout = new LinearLayout(getActivity().getApplicationContext());
                    TextView text = new TextView(getActivity().getApplicationContext());
                    text.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    text.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    text.setGravity(Gravity.CENTER);
                    text.setText(sectorsString[i]);
                    lLayout.addView(text, paramsLinearLayoutLeftRow);
                    tableRow.addView(lLayout, paramsRow1);
                }
                if (j == 1) {
                    GridLayout grdLayout = new GridLayout(getActivity().getApplicationContext());
                    grdLayout.setColumnCount(itemsNumberInRow);
                    for (int x = 0; x < cellInRow.length; x++) {
                        TextView text = new TextView(getActivity().getApplicationContext());
                        // Each result gets a cell tinted by multiplying the shared drawable with
                        // the colour for "1", "0" or "-1"; only "1" also shows text, and any other
                        // value leaves an empty cell with no background.
                        if (cellInRow[x].equals("1")) {
                            text.setText("1");
                            text.setBackgroundResource(R.drawable.layer_sector_check);
                            text.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorCheck), PorterDuff.Mode.MULTIPLY);
                        } else if (cellInRow[x].equals("0")) {
                            text.setBackgroundResource(R.drawable.layer_sector_check);
                            text.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorSkip), PorterDuff.Mode.MULTIPLY);
                        } else if (cellInRow[x].equals("-1")) {
                            text.setBackgroundResource(R.drawable.layer_sector_check);
                            text.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorNoCheck), PorterDuff.Mode.MULTIPLY);
                        }
                        grdLayout.addView(text, paramsLinearLayoutLeft);
                    }
                    tableRow.addView(grdLayout, paramsRow2);
                }
            }
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }

    private TableLayout createTableLayout_2pl(final String[] sectorsStringPl1, final String[] resultsStringPl1, final String[] numberOfThrowsPl1, final int rowsPl1,
                                              final String[] sectorsStringPl2, final String[] resultsStringPl2, final String[] numberOfThrowsPl2, final int rowsPl2,
                                              final int cols) {

        // Builds the two-player table: player 1's grid, the sector label and player 2's grid in
        // each row, weighted 2 : 1 : 2 of the row width through colSize2, colSize1 and colSize2.
        String[] sectorsString = sectorsStringPl1;
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int cellSize;
        // measure(0, 0) measures best_pl with unspecified size limits, so its natural height is
        // known even before layout; 20 px is the fallback if that is still 0.
        best_pl.measure(0, 0);
        cellSize = best_pl.getMeasuredHeight();
        if (cellSize == 0) cellSize = 20;
        // The sector column follows the player with more sectors
        if (sectorsStringPl1.length < sectorsStringPl2.length)
            sectorsString = sectorsStringPl2;
        int colSize1 = screenWidth / 5;
        int colSize2 = screenWidth * 2 / 5;
        TableRow.LayoutParams paramsRow1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, colSize1);
        paramsRow1.setMargins(1, 1, 0, 1);
        TableRow.LayoutParams paramsRow2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, colSize2);
        paramsRow2.setMargins(1, 1, 0, 1);
        ViewGroup.LayoutParams paramsLinearLayoutLeft = new ViewGroup.LayoutParams(cellSize, cellSize);

        int rowsTotal;
        // The table has as many rows as the longer sector list; missing rows of the shorter player
        // are padded below.
        if (rowsPl2 > rowsPl1) rowsTotal = rowsPl2;
        else rowsTotal = rowsPl1;

        for (int i = 0; i < rowsTotal; i++) {
            int itemsNumberInRow = colSize2 / cellSize;
            // Padding for a player with no entry at this index: one blank cell, which matches none
            // of the result codes, and a one-line height.
            String[] cellInRowPl1 = new String[]{" "};
            String[] cellInRowPl2 = new String[]{" "};
            String[] throwsInRowPl1 = new String[]{" "};
            String[] throwsInRowPl2 = new String[]{" "};
            int rowsInTablePl1 = 1, rowsInTablePl2 = 1;
            if (i < rowsPl1) {
                cellInRowPl1 = resultsStringPl1[i].split(",");
                throwsInRowPl1 = numberOfThrowsPl1[i].split(",");
                // Lines needed, rounded up: with 7 cells per line, 7 results take 6 / 7 + 1 = 1
                // line and 8 take 2. Math.max keeps the divisor at least 1 when a cell is wider
                // than the column.
                rowsInTablePl1 = ((cellInRowPl1.length - 1) / Math.max(itemsNumberInRow, 1)) + 1;
            }
            if (i < rowsPl2) {
                cellInRowPl2 = resultsStringPl2[i].split(",");
                throwsInRowPl2 = numberOfThrowsPl2[i].split(",");
                rowsInTablePl2 = ((cellInRowPl2.length - 1) / Math.max(itemsNumberInRow, 1)) + 1;
            }
            // The taller of the two grids sets the sector label's height for this row.
            if (rowsInTablePl1 > rowsInTablePl2) rowsInTablePl2 = rowsInTablePl1;
            LinearLayout.LayoutParams paramsLinearLayoutLeftRow = new LinearLayout.LayoutParams(-1, cellSize * rowsInTablePl2);
            paramsLinearLayoutLeftRow.setMargins(1, 1, 0, 1);
            LinearLayout.LayoutParams paramsLinearLayoutLeftRow3 = new LinearLayout.LayoutParams(-1, cellSize * rowsInTablePl2);
            paramsLinearLayoutLeftRow3.setMargins(1, 1, 0, 1);
            LinearLayout.LayoutParams paramsLinearLayoutLeftRow2 = new LinearLayout.LayoutParams(cellSize, cellSize);

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());
            for (int j = 0; j < cols; j++) {
                if (j == 0) {
                    GridLayout grdLayout = new GridLayout(getActivity().getApplicationContext());
                    // Player 1's grid is mirrored around the vertical axis, so its cells fill from
                    // the sector column outward to the left; cells that carry a step count are
                    // mirrored back so their text reads normally.
                    grdLayout.setRotationY(180);
                    grdLayout.setColumnCount(itemsNumberInRow);
                    for (int x = 0; x < cellInRowPl1.length; x++) {
                        TextView text = new TextView(getActivity().getApplicationContext());
                        // For "1" and "-1" the cell shows the step value at the same index of the
                        // throws array, which statCalc keeps aligned with the results; "0" shows
                        // "-", and any other value leaves a blank cell.
                        if (cellInRowPl1[x].equals("1")) {
                            text.setText(throwsInRowPl1[x]);
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setRotationY(180);
                            text.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            text.setTypeface(null, Typeface.BOLD);
                            text.setBackgroundResource(R.drawable.layer_sector_check);
                            text.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorCheck), PorterDuff.Mode.MULTIPLY);
                        } else if (cellInRowPl1[x].equals("0")) {
                            text.setText("-");
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            text.setTypeface(null, Typeface.BOLD);
                            text.setBackgroundResource(R.drawable.layer_sector_check);
                            text.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorSkip), PorterDuff.Mode.MULTIPLY);
                        } else if (cellInRowPl1[x].equals("-1")) {
                            text.setText(throwsInRowPl1[x]);
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setRotationY(180);
                            text.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            text.setTypeface(null, Typeface.BOLD);
                            text.setBackgroundResource(R.drawable.layer_sector_check);
                            text.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorNoCheck), PorterDuff.Mode.MULTIPLY);
                        }
                        grdLayout.addView(text, paramsLinearLayoutLeft);
                    }
                    tableRow.addView(grdLayout, paramsRow2);
                }
                if (j == 1) {
                    LinearLayout lLayout = new LinearLayout(getActivity().getApplicationContext());
                    TextView text = new TextView(getActivity().getApplicationContext());
                    text.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    text.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    text.setGravity(Gravity.CENTER);
                    // Labels come from the longer sector list, so index i is in range for every
                    // row of the table.
                    text.setText(sectorsString[i]);
                    lLayout.addView(text, paramsLinearLayoutLeftRow);
                    tableRow.addView(lLayout, paramsRow1);
                }
                if (j == 2) {
                    GridLayout grdLayout = new GridLayout(getActivity().getApplicationContext());
                    // Player 2's grid is not mirrored, so its cells fill from the sector column to
                    // the right.
                    grdLayout.setColumnCount(itemsNumberInRow);
                    for (int x = 0; x < cellInRowPl2.length; x++) {
                        TextView text = new TextView(getActivity().getApplicationContext());
                        if (cellInRowPl2[x].equals("1")) {
                            text.setText(throwsInRowPl2[x]);
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            text.setTypeface(null, Typeface.BOLD);
                            text.setBackgroundResource(R.drawable.layer_sector_check);
                            text.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorCheck), PorterDuff.Mode.MULTIPLY);
                        } else if (cellInRowPl2[x].equals("0")) {
                            text.setText("-");
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            text.setTypeface(null, Typeface.BOLD);
                            text.setBackgroundResource(R.drawable.layer_sector_check);
                            text.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorSkip), PorterDuff.Mode.MULTIPLY);
                        } else if (cellInRowPl2[x].equals("-1")) {
                            text.setText(throwsInRowPl2[x]);
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                            text.setTypeface(null, Typeface.BOLD);
                            text.setBackgroundResource(R.drawable.layer_sector_check);
                            text.getBackground().setColorFilter(getResources().getColor(R.color.colorSectorNoCheck), PorterDuff.Mode.MULTIPLY);
                        }
                        grdLayout.addView(text, paramsLinearLayoutLeft);
                    }
                    tableRow.addView(grdLayout, paramsRow2);
                }
            }
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }

    private TableLayout createTableLayout_2pl_Loli_Exp(final String[] sectorsStringPl1, final String[] resultsStringPl1, final String[] numberOfThrowsPl1, final int rowsPl1,
                                                       final String[] sectorsStringPl2, final String[] resultsStringPl2, final String[] numberOfThrowsPl2, final int rowsPl2,
                                                       final int cols) {

        // Same three-column layout as createTableLayout_2pl, used below Lollipop: cells carry no
        // tinted background, the colour goes to the text instead, each label gets a trailing
        // space, and cells are added without a fixed size.
        String[] sectorsString = sectorsStringPl1;
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int cellSize;
        best_pl.measure(0, 0);
        cellSize = best_pl.getMeasuredHeight();
        if (cellSize == 0) cellSize = 20;
        // The sector column follows the player with more sectors
        if (sectorsStringPl1.length < sectorsStringPl2.length)
            sectorsString = sectorsStringPl2;
        int colSize1 = screenWidth / 5;
        int colSize2 = screenWidth * 2 / 5;
        TableRow.LayoutParams paramsRow1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, colSize1);
        paramsRow1.setMargins(1, 1, 0, 1);
        TableRow.LayoutParams paramsRow2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, colSize2);
        paramsRow2.setMargins(1, 1, 0, 1);
        ViewGroup.LayoutParams paramsLinearLayoutLeft = new ViewGroup.LayoutParams(cellSize, cellSize);

        int rowsTotal;
        if (rowsPl2 > rowsPl1) rowsTotal = rowsPl2;
        else rowsTotal = rowsPl1;

        for (int i = 0; i < rowsTotal; i++) {
            int itemsNumberInRow = colSize2 / cellSize;
            String[] cellInRowPl1 = new String[]{" "};
            String[] cellInRowPl2 = new String[]{" "};
            String[] throwsInRowPl1 = new String[]{" "};
            String[] throwsInRowPl2 = new String[]{" "};
            int rowsInTablePl1 = 1, rowsInTablePl2 = 1;
            if (i < rowsPl1) {
                cellInRowPl1 = resultsStringPl1[i].split(",");
                throwsInRowPl1 = numberOfThrowsPl1[i].split(",");
                // Lines are computed as length / (cells per line + 1) + 1: with 7 cells per line,
                // 7 results give 7 / 8 + 1 = 1 line and 8 give 2.
                rowsInTablePl1 = (cellInRowPl1.length / (itemsNumberInRow + 1)) + 1;
            }
            if (i < rowsPl2) {
                cellInRowPl2 = resultsStringPl2[i].split(",");
                throwsInRowPl2 = numberOfThrowsPl2[i].split(",");
                rowsInTablePl2 = (cellInRowPl2.length / (itemsNumberInRow + 1)) + 1;
            }
            if (rowsInTablePl1 > rowsInTablePl2) rowsInTablePl2 = rowsInTablePl1;
            LinearLayout.LayoutParams paramsLinearLayoutLeftRow = new LinearLayout.LayoutParams(-1, cellSize * rowsInTablePl2);
            paramsLinearLayoutLeftRow.setMargins(1, 1, 0, 1);
            LinearLayout.LayoutParams paramsLinearLayoutLeftRow3 = new LinearLayout.LayoutParams(-1, cellSize * rowsInTablePl2);
            paramsLinearLayoutLeftRow3.setMargins(1, 1, 0, 1);
            LinearLayout.LayoutParams paramsLinearLayoutLeftRow2 = new LinearLayout.LayoutParams(cellSize, cellSize);

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());
            for (int j = 0; j < cols; j++) {
                if (j == 0) {
                    GridLayout grdLayout = new GridLayout(getActivity().getApplicationContext());
                    // Mirrored like the other variant so player 1's cells start next to the sector
                    // column; the numbered labels are flipped back.
                    grdLayout.setRotationY(180);
                    grdLayout.setColumnCount(itemsNumberInRow);
                    for (int x = 0; x < cellInRowPl1.length; x++) {
                        TextView text = new TextView(getActivity().getApplicationContext());
                        if (cellInRowPl1[x].equals("1")) {
                            text.setText(throwsInRowPl1[x] + " ");
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setRotationY(180);
                            text.setTextColor(getResources().getColor(R.color.colorSectorCheck));
                            text.setTypeface(null, Typeface.BOLD);
                        } else if (cellInRowPl1[x].equals("0")) {
                            text.setText("- ");
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setTextColor(getResources().getColor(R.color.colorSectorSkip));
                            text.setTypeface(null, Typeface.BOLD);
                        } else if (cellInRowPl1[x].equals("-1")) {
                            text.setText(throwsInRowPl1[x] + " ");
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setRotationY(180);
                            text.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
                            text.setTypeface(null, Typeface.BOLD);
                        }
                        // Added with the grid's default layout parameters, so each cell takes the
                        // size of its text rather than the measured cell size.
                        grdLayout.addView(text);
                    }
                    tableRow.addView(grdLayout, paramsRow2);
                }
                if (j == 1) {
                    LinearLayout lLayout = new LinearLayout(getActivity().getApplicationContext());
                    TextView text = new TextView(getActivity().getApplicationContext());
                    text.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    text.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    text.setGravity(Gravity.CENTER);
                    text.setText(sectorsString[i]);
                    lLayout.addView(text, paramsLinearLayoutLeftRow);
                    tableRow.addView(lLayout, paramsRow1);
                }
                if (j == 2) {
                    GridLayout grdLayout = new GridLayout(getActivity().getApplicationContext());
                    grdLayout.setColumnCount(itemsNumberInRow);
                    for (int x = 0; x < cellInRowPl2.length; x++) {
                        TextView text = new TextView(getActivity().getApplicationContext());
                        if (cellInRowPl2[x].equals("1")) {
                            text.setText(throwsInRowPl2[x] + " ");
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setTextColor(getResources().getColor(R.color.colorSectorCheck));
                            text.setTypeface(null, Typeface.BOLD);
                        } else if (cellInRowPl2[x].equals("0")) {
                            text.setText("- ");
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setTextColor(getResources().getColor(R.color.colorSectorSkip));
                            text.setTypeface(null, Typeface.BOLD);
                        } else if (cellInRowPl2[x].equals("-1")) {
                            text.setText(throwsInRowPl2[x] + " ");
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            text.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
                            text.setTypeface(null, Typeface.BOLD);
                        }
                        grdLayout.addView(text);
                    }
                    tableRow.addView(grdLayout, paramsRow2);
                }

            }
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }

    private TableLayout createTableLayout_2pl_Loli(final String[] sectorsStringPl1, final String[] resultsStringPl1, final String[] numberOfThrowsPl1, final int rowsPl1,
                                                   final String[] sectorsStringPl2, final String[] resultsStringPl2, final String[] numberOfThrowsPl2, final int rowsPl2,
                                                   final int cols) {

        // Variant of the two-player table that shows each result as a round image for its code
        // instead of text, without step values; the row parameters give both grid and label
        // columns a fixed height of 30 px.
        String[] sectorsString = sectorsStringPl1;
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int cellSize;
        best_pl.measure(0, 0);
        cellSize = best_pl.getMeasuredHeight();
        if (cellSize == 0) cellSize = 20;
        // The sector column follows the player with more sectors
        if (sectorsStringPl1.length < sectorsStringPl2.length)
            sectorsString = sectorsStringPl2;
        int colSize1 = screenWidth / 5;
        int colSize2 = screenWidth * 2 / 5;
        TableRow.LayoutParams paramsRow1 = new TableRow.LayoutParams(0, 30, colSize1);
        paramsRow1.setMargins(1, 1, 0, 1);
        TableRow.LayoutParams paramsRow2 = new TableRow.LayoutParams(0, 30, colSize2);
        paramsRow1.setMargins(1, 1, 0, 1);
        ViewGroup.LayoutParams paramsLinearLayoutLeft = new ViewGroup.LayoutParams(cellSize, cellSize);

        int rowsTotal;
        if (rowsPl2 > rowsPl1) rowsTotal = rowsPl2;
        else rowsTotal = rowsPl1;

        for (int i = 0; i < rowsTotal; i++) {
            int itemsNumberInRow = colSize2 / cellSize;
            String[] cellInRowPl1 = new String[]{" "};
            String[] cellInRowPl2 = new String[]{" "};
            int rowsInTablePl1 = 1, rowsInTablePl2 = 1;
            if (i < rowsPl1) {
                cellInRowPl1 = resultsStringPl1[i].split(",");
                // Same line formula as the text-coloured variant, used only for the sector label's
                // height.
                rowsInTablePl1 = (cellInRowPl1.length / (itemsNumberInRow + 1)) + 1;
            }
            if (i < rowsPl2) {
                cellInRowPl2 = resultsStringPl2[i].split(",");
                rowsInTablePl2 = (cellInRowPl2.length / (itemsNumberInRow + 1)) + 1;
            }
            if (rowsInTablePl1 > rowsInTablePl2) rowsInTablePl2 = rowsInTablePl1;
            LinearLayout.LayoutParams paramsLinearLayoutLeftRow = new LinearLayout.LayoutParams(-1, cellSize * rowsInTablePl2);
            paramsLinearLayoutLeftRow.setMargins(1, 1, 0, 1);
            LinearLayout.LayoutParams paramsLinearLayoutLeftRow3 = new LinearLayout.LayoutParams(-1, cellSize * rowsInTablePl2);
            paramsLinearLayoutLeftRow3.setMargins(1, 1, 0, 1);

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());
            for (int j = 0; j < cols; j++) {
                if (j == 0) {
                    GridLayout grdLayout = new GridLayout(getActivity().getApplicationContext());
                    // Mirrored like the other variants; each image is flipped back after its
                    // drawable is set.
                    grdLayout.setRotationY(180);
                    grdLayout.setColumnCount(itemsNumberInRow);
                    for (int x = 0; x < cellInRowPl1.length; x++) {
                        ImageView image = new ImageView(getActivity().getApplicationContext());
                        if (cellInRowPl1[x].equals("1")) {
                            // AppCompatResources loads the drawable, including vector drawables,
                            // on older platform versions too.
                            image.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.round_check_color));
                            image.setRotationY(180);
                        } else if (cellInRowPl1[x].equals("0")) {
                            image.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.round_skip_color));
                            image.setRotationY(180);
                        } else if (cellInRowPl1[x].equals("-1")) {
                            image.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.round_no_check_color));
                            image.setRotationY(180);
                        }
                        grdLayout.addView(image);
                    }
                    tableRow.addView(grdLayout, paramsRow2);
                }
                if (j == 1) {
                    LinearLayout lLayout = new LinearLayout(getActivity().getApplicationContext());
                    TextView text = new TextView(getActivity().getApplicationContext());
                    text.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    text.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    text.setGravity(Gravity.CENTER);
                    // The label comes from the longer sector list, as in the other variants.
                    text.setText(sectorsString[i]);
                    lLayout.addView(text, paramsLinearLayoutLeftRow);
                    tableRow.addView(lLayout, paramsRow1);
                }
                if (j == 2) {
                    GridLayout grdLayout = new GridLayout(getActivity().getApplicationContext());
                    // Player 2's images fill left to right without mirroring.
                    grdLayout.setColumnCount(itemsNumberInRow);
                    for (int x = 0; x < cellInRowPl2.length; x++) {
                        ImageView image = new ImageView(getActivity().getApplicationContext());
                        if (cellInRowPl2[x].equals("1")) {
                            image.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.round_check_color));
                        } else if (cellInRowPl2[x].equals("0")) {
                            image.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.round_skip_color));
                        } else if (cellInRowPl2[x].equals("-1")) {
                            image.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.round_no_check_color));
                        }
                        grdLayout.addView(image);
                    }
                    tableRow.addView(grdLayout, paramsRow2);
                }

            }
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }

    public void onClick(View v) {
    }
}
