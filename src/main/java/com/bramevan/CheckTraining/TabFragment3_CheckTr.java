/*
 * Shows the check-training statistics tab: a table of the latest game's results per sector, a
 * throw count and accuracy line for the player, and the best historical score for the selected
 * number range. readGame loads the range from shared preferences into GameType and table, which
 * every SQLite query then filters on. readDate picks the latest game's date and number. ReadRecord
 * scans history rows for the best score. statCalc groups the current game's rows by sector and
 * hands parallel string arrays to buildTableDynamicly, which rebuilds the views. The share menu
 * item renders the scrolled content to a PNG and offers it through a chooser.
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
import android.graphics.drawable.ClipDrawable;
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

import androidx.appcompat.app.AppCompatDelegate;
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
import java.util.Locale;

/**
 * Each refresh, onCreateView or a visible onResume, runs readGame before any query and readDate
 * before statCalc, because the queries depend on GameType, table, dateCurrent and numberGame set
 * by those calls.
 */
public class TabFragment3_CheckTr extends Fragment {
    private static final String TAG = "myLogs";

    /**
     * Range key in the form "from-to", built by readGame and bound as the GameType argument of
     * every query here.
     */
    private String GameType;
    /**
     * Table name set in readGame; it is null until readGame has run.
     */
    String table;
    String game;
    /**
     * Data column of the last row for the current GameType, set by readDate and used by statCalc
     * to pick the current game's rows.
     */
    String dateCurrent;
    /**
     * Game number from the same row as dateCurrent; statCalc needs both to match.
     */
    int numberGame;
    int rows, rowsBest, rows2;
    static int useBull=1;
    public static final String useBull_state = "useBull_state";
    private static long clear_pressed;
    ScrollView sv;
    TableLayout containerLayout;
    ClipDrawable clip1, clip2, clip3, clip4, clip5, clip6, clip7, clip8, clip9,
            clip10, clip11, clip12, clip13, clip14, clip15, clip16, clip17,
            clip18, clip19, clip20, clip25;
    int clipStep;
    int loseStepPl2;
    TextView textViewData;
    TextView scorespl1, scorespl2, textviewAverages;
    TextView Player1, Player2, best_pl;
    TextView pointpl1, pointpl2, point3pl1, point3pl2;
    int pointspl1, pointspl2, points3pl1, points3pl2, scorepl1, scorepl2;
    String accuracyString0 = "", accuracyString2 = "", accuracyString3 = "", accuracyString4 = "", accuracyString5 = "", accuracyString6 = "";
    TextView s1pl2, s2pl2, s3pl2, s4pl2, s5pl2, s6pl2, s7pl2, s8pl2, s9pl2,
            s10pl2, s11pl2, s12pl2, s13pl2, s14pl2, s15pl2, s16pl2,
            s17pl2, s18pl2, s19pl2, s20pl2, s25pl2;
    int negValue;
    MyDBHelper myDBHelper;
    /**
     * Defaults of 40 and 60 are replaced in readGame by the stored values, which use the same
     * defaults when no value is stored.
     */
    Integer numberFrom = 40;
    Integer numberTo = 60;
    private String rank2 = "Rank2";
    private String rank1 = "Rank1";
    /**
     * Preference keys for the range bounds; they must match the keys the values are stored under
     * for readGame to find them.
     */
    final String SavedNumberFrom = "SavedNumberFrom_ct";
    final String SavedNumberTo = "SavedNumberTo_ct";
    SharedPreferences mSettings;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    /**
     * ScoresBest fields start at -1000000, a sentinel that any real score beats. ReadRecord resets
     * the first two before each scan and shows "-" when the sentinel survives.
     */
    int PointsBest = 0, PointsBest2 = 0, PointsBest3 = 0, PointsBest4 = 0, PointsBest5 = 0, PointsBest6 = 0;
    double ScoresBest = -1000000, ScoresBest2 = -1000000, ScoresBest3 = -1000000,
            ScoresBest4 = -1000000, ScoresBest5 = -1000000, ScoresBest6 = -1000000;


    /**
     * ReadRecord overwrites these strings with the name and DataHist of the best rows. They keep
     * their previous values when a scan finds nothing.
     */
    String Data = "Data", Data2 = "Data2", Data3 = "Data3", Data4 = "Data4", Data5 = "Data5",
            Data6 = "Data6", PlName = "PlName", P2Name = "P2Name",
            P3Name = "P3Name", P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name";
    LinearLayout idForSaveView;
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    String dateCurrentHist;
    String plName;
    /**
     * Parallel arrays filled by statCalc. Index i holds a sector's points, its comma-joined
     * results and its comma-joined throw counts, in the same element order.
     */
    String[] sectorsString;
    String[] resultsString;
    String[] numberOfThrowsPl1;
    /**
     * Shared query fields that statCalc and ReadRecord reassign before each query. readDate and
     * readTable declare their own locals instead.
     */
    String whereClause;
    String[] whereArgs;

    /**
     * Formatted once, when the fragment is constructed, in the default locale. It forms part of
     * the shared PNG file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    int dbVer = MyDBHelper.dbVer;

    /**
     * Empty public constructor, which the framework needs to re-create the fragment by reflection.
     */
    public TabFragment3_CheckTr() {}


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Inflates the layout and fills it straight away from the database, so the tab has content
     * before onResume runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_fragment_3_check_tr,container,false);
        // Turns on vector drawable support for resources loaded through AppCompat, such as the
        // round images used by createTableLayout_Loli.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // init must run first, because statCalc writes into Player2 and buildTableDynamicly into
        // containerLayout.
        init(view);
        readGame();
        readDate();
        ReadRecord();
        statCalc();

        return view;
    }

    /**
     * Caches the views later code writes to. setHasOptionsMenu makes the host call
     * onCreateOptionsMenu, so the share item appears.
     */
    private void init(View v) {
        idForSaveView = v.findViewById(R.id.idForSaveView);
        best_pl = v.findViewById(R.id.best_pl);
        Player2 = v.findViewById(R.id.Player2);
        sv = v.findViewById(R.id.scrollV);
        containerLayout=v.findViewById(R.id.tableLayoutList);
        setHasOptionsMenu(true);
    }

    /**
     * Queries every row for the current GameType and reads Data, DataHist and numberGame from the
     * last row. With no ORDER BY, "last" is whatever the final row of SQLite's result order is.
     * With no rows, the fields keep their earlier values, which are null and 0 on the first run.
     */
    void readDate(){
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause;
        String[] whereArgs;
        Cursor c = null;
        whereClause = "GameType = ?";
        whereArgs = new String[]{GameType};
        try {
            // A null column list returns all columns, so getColumnIndex can find the three names
            // it reads.
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                int columnData = c.getColumnIndex("Data");
                int columnDataHist = c.getColumnIndex("DataHist");
                int columnNumberGame = c.getColumnIndex("numberGame");
                dateCurrent = c.getString(columnData);
                dateCurrentHist = c.getString(columnDataHist);
                numberGame = c.getInt(columnNumberGame);
            } else {
                c.close();}
        } finally {
            if (c != null) c.close();
        }
        db.close();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Вставляем menu_share
        inflater.inflate(R.menu.menu_share_br, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * Only the share item is handled. Every item still goes to the superclass, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.action_share:
                shareImageNew();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scrolls to the bottom, then waits 600 ms on a Handler bound to the calling UI thread before
     * capturing, so the scroll can settle first.
     */
    private void shareImageNew() {

        sv.smoothScrollBy(0,sv.getBottom());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sizes the bitmap by the scroll view's child, which spans the full content
                // height, not just the visible viewport.
                Bitmap bitmap = getBitmapFromView(sv,sv.getChildAt(0).getHeight(),sv.getChildAt(0).getWidth());
                Uri uri = getmageToShare(bitmap);
                // getmageToShare returns null after a failed write. A toast has already shown the
                // error, so no share intent is sent.
                if (uri == null) return;

                Intent shareIntent = new Intent( Intent.ACTION_SEND );
                shareIntent.putExtra( Intent.EXTRA_STREAM, uri);
                // The MIME type matches the PNG format written by getmageToShare.
                shareIntent.setType( "image/png" );
                startActivity( Intent.createChooser(shareIntent, "Share Via") );
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG into the external cache directory and returns a content URI for
     * it from FileProvider. Any exception leaves the URI null and shows its message in a toast.
     */
    private Uri getmageToShare(Bitmap bitmap) {

        File imageFolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            imageFolder.mkdirs();
            // The name joins the app name string, currentDate with "/" replaced by "-" (a path
            // separator cannot appear in a file name), and the statist string.
            File file = new File(getActivity().getExternalCacheDir(),getActivity().getResources().getString(R.string.app_name_br)+
                    "_"+currentDate.replace("/", "-") +"_"+ getActivity().getResources().getString(R.string.statist)+ ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority string must match the FileProvider declared for the app; otherwise
            // getUriForFile throws and the catch below runs.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);

        } catch (Exception e){
            Toast.makeText(getActivity().getApplicationContext(), "" +e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Draws the view's background first, or a white fill when it has none, then the view itself,
     * onto an ARGB_8888 bitmap of the requested size. The result is opaque even where the content
     * is transparent.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null){
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;

    }

    public void onClick(View v) {

    }

    /**
     * In a pager that uses visibility hints, a tab that becomes visible while already resumed gets
     * no new onResume from the system, so it is called here to refresh the data.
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
        // Hidden tabs return early and skip the database work, so only the visible tab refreshes.
        if (!getUserVisibleHint()) {
            return;
        }
        // Here ReadRecord runs before readDate. That is safe because ReadRecord needs only
        // GameType and table, and readDate still precedes statCalc.
        readGame();
        ReadRecord();
        readDate();
        statCalc();

    }

    /**
     * Builds the player line and table for the current game in two passes. The first query fetches
     * the player name. The second fetches the non-zero-click rows, groups consecutive rows with
     * equal points into one sector entry, and counts throws, hits and loseStep totals for the
     * accuracy figure.
     */
    void statCalc() {
        double hits=0, loseStepSum=0, accuracy;
        int throwsNumber;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        ArrayList<String> sectors = new ArrayList<>();
        ArrayList<String> results = new ArrayList<>();
        ArrayList<String> numberOfThrows = new ArrayList<>();

        Cursor c = null;
        // Stat "-" and Hist "-" select the rows of the game in progress, not history rows. The
        // name comes from the first matching row.
        whereClause = "GameType = ? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
        whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};
        try {
            c = db.query(table, new String[]{"Pl1Name"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                int columnName1 = c.getColumnIndex("Pl1Name");
                plName = c.getString(columnName1);
            } else {c.close();}
        } finally {
            if (c != null) c.close();
        }

        // Reset on each call, because statCalc runs again on every visible resume and would
        // otherwise keep adding to the old total.
        scorepl2 = 0;
        String S, S2;
        int loseStep, points, tempScores, scores, tempPoints = 0 ;

            tempScores = 0;
            // Rows whose NumClickOk is "0" are left out of both the table and the totals.
            whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";
            whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "0",String.valueOf(numberGame)};
            try {
                c = db.query(table, new String[]{"Player1Scores", "Pl1Name", "Player1Points", "loseStepPl1"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    int columnScoresInd = c.getColumnIndex("Player1Scores");
                    int columnPointsInd = c.getColumnIndex("Player1Points");
                    int columnloseStepPl1 = c.getColumnIndex("loseStepPl1");
                    do {
                        scores = c.getInt(columnScoresInd);
                        scorepl2 = scorepl2 + scores;
                        points = c.getInt(columnPointsInd);
                        S = String.valueOf(scores);
                        S2 = c.getString(columnloseStepPl1);

                        // Only consecutive rows with the same points merge. For points 40, 40, 41
                        // with scores 1, 0, 1 and loseStep 2, 3, 1, sectors becomes ["40","41"],
                        // results ["1,0","1"] and throws ["2,3","1"]. The sequence 40, 41, 40
                        // would give three entries.
                        if (tempPoints != points) {
                            sectors.add(String.valueOf(points));
                            results.add(S);
                            numberOfThrows.add(S2);
                            tempPoints = points;
                        } else {
                            // A repeated sector replaces the last list element with its old text
                            // plus ","-separated new values, so results and numberOfThrows stay
                            // index-aligned with sectors.
                            String buff = results.get(results.size()-1);
                            String buff2 = numberOfThrows.get(numberOfThrows.size()-1);

                            results.remove(results.size()-1);
                            results.add(buff+","+S);

                            numberOfThrows.remove(numberOfThrows.size()-1);
                            numberOfThrows.add(buff2+","+S2);

                        }

                        // Rows whose score text is "-" appear in the table but add nothing to the
                        // throw count or loseStep sum. A score of "1" also counts as a hit.
                        if (!c.getString(columnScoresInd).equals("-")) {
                            loseStep = c.getInt(columnloseStepPl1);
                            loseStepSum = loseStepSum + loseStep;
                            tempScores++;
                            if (c.getString(columnScoresInd).equals("1")) hits++;
                        }
                    } while (c.moveToNext());
                } else {c.close();}
            } finally {
                if (c != null) c.close();
            }
                throwsNumber = tempScores;
        db.close();
        String accuracyString = "";
        // Accuracy is hits*100/loseStepSum, rounded half-up to one decimal. For 3 hits over a
        // loseStep sum of 7, 42.857 becomes 42.9%. With a zero sum, the text stays empty, so there
        // is no division by zero.
        if (loseStepSum != 0) {
            accuracy =  new BigDecimal(((hits*100)/loseStepSum)).setScale(1, RoundingMode.HALF_UP).doubleValue();
            accuracyString = accuracy + "%";
        }

        // Three lines: the player name, the throw count and the accuracy string.
        Player2.setText(plName+"\n"+
                getResources().getString(R.string.extended_stat_x01_totals_throwsnumb)+": "+String.valueOf(throwsNumber)+"\n"+
                getResources().getString(R.string.accuracy)+": "+accuracyString);


        Player2.setGravity(Gravity.CENTER);

        // All three arrays take the size of sectors, which the grouping keeps equal to the sizes
        // of results and numberOfThrows.
        sectorsString = new String[sectors.size()];
        resultsString = new String[sectors.size()];
        numberOfThrowsPl1= new String[sectors.size()];

        for(int iterator=0; iterator<sectors.size(); iterator++) {
            sectorsString[iterator] = sectors.get(iterator);
            resultsString[iterator] = results.get(iterator);
            numberOfThrowsPl1[iterator] = numberOfThrows.get(iterator);
        }
        buildTableDynamicly();
    }

    /**
     * Finds the best score among history rows (Hist "1"). It scans the Player1 columns, then the
     * Player2 columns with some Pl2Name values excluded, and shows the higher of the two bests in
     * best_pl.
     */
    void ReadRecord() {
        ScoresBest = -1000000;
        ScoresBest2 = -1000000;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        // "NULL" is bound as text, so it excludes rows whose Pl1Name is that four-letter string.
        // In SQL, a comparison with a real NULL is never true, so those rows also drop out.
        whereArgs = new String[]{GameType, "-", "1", "NULL"};
        try {
            c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", whereArgs, null, null, null);
            if (c.moveToFirst()) {
                do {
                    // A strict greater-than keeps the first row among equal top scores.
                    if (c.getDouble(c.getColumnIndex("Player1Scores")) > ScoresBest) {
                        ScoresBest = c.getDouble(c.getColumnIndex("Player1Scores"));
                        PlName = c.getString(c.getColumnIndex("Pl1Name"));
                        Data = c.getString(c.getColumnIndex("DataHist"));
                        PointsBest = c.getInt(c.getColumnIndex("Player1Points"));
                    }
                } while (c.moveToNext());
            }else {c.close();}
        } finally {
            if (c != null) c.close();
        }
        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?";
        // Besides "NULL", rows whose Pl2Name is any of the four listed labels are excluded from
        // the Player2 scan.
        whereArgs = new String[]{GameType, "-", "1", "NULL", "Лучший", "Best", "Последний", "Last"};
        try {
            c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?", whereArgs, null, null, null);
            if (c.moveToFirst()) {

                do {
                if (c.getDouble(c.getColumnIndex("Player2Scores"))>ScoresBest2) {
                    ScoresBest2= c.getDouble(c.getColumnIndex("Player2Scores"));
                    P2Name = c.getString(c.getColumnIndex("Pl2Name"));
                    Data2 = c.getString(c.getColumnIndex("DataHist"));
                    PointsBest2 = c.getInt(c.getColumnIndex("Player2Points"));
                    c.getInt(c.getColumnIndex("loseStepPl2"));
                }
                } while (c.moveToNext());
            }else {c.close();}
        } finally {
            if (c != null) c.close();
        }

        db.close();
        // When the two bests are equal, getMax returns a value equal to ScoresBest2, so the
        // Player2 fields are copied over. If both are still at the sentinel, the copy changes
        // nothing that is displayed.
        if (getMax(new double[]{ScoresBest, ScoresBest2}) == ScoresBest2) {
            ScoresBest = ScoresBest2;
            PlName = P2Name;
            Data = Data2;
            PointsBest = PointsBest2;
        }
        // A best of 85.0 shows as the name, then ":  85.0%", then the DataHist value in
        // parentheses. With no qualifying rows, "-" is shown.
        if (ScoresBest != -1000000) {
            best_pl.setText(PlName +":  "+ ScoresBest +"%"+"   (" + Data +")");
        } else {best_pl.setText("-");}
    }

    /**
     * Linear scan that returns the largest element. The array must hold at least one value, since
     * index 0 is read unconditionally.
     */
    public static double getMax(double[] inputArray){
        double maxValue = inputArray[0];
        for(int i=1; i < inputArray.length; i++){
            if(inputArray[i] > maxValue){
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

    /**
     * With nothing stored, the range defaults to 40 and 60 and GameType becomes "40-60". The same
     * table name is used for every range.
     */
    void readGame() {
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        numberFrom = mSettings.getInt(SavedNumberFrom, 40);
        numberTo = mSettings.getInt(SavedNumberTo, 60);
        GameType = numberFrom + "-" + numberTo;
        table = "Check_Training_table";
    }

    //Rebuild tablet layout!!
    public void buildTableDynamicly(){

        // Below API 21, the variant that colours the text is built; otherwise the one that tints
        // each square's background. Either table is wrapped in a new ScrollView.
        if (Build.VERSION.SDK_INT < 21)
        {
            // Clearing first stops each refresh from stacking another table under the old one.
            containerLayout.removeAllViews();
            ScrollView sv2 = new ScrollView(getActivity().getApplicationContext());
            TableLayout createTableLayout = createTableLayout_Loli_Exp(sectorsString, resultsString, numberOfThrowsPl1, sectorsString.length, 2);
            sv2.addView(createTableLayout);
            containerLayout.addView(sv2);
        }else {
            containerLayout.removeAllViews();
            ScrollView sv2 = new ScrollView(getActivity().getApplicationContext());
            TableLayout createTableLayout = createTableLayout(sectorsString, resultsString ,numberOfThrowsPl1, sectorsString.length, 2);
            sv2.addView(createTableLayout);
            containerLayout.addView(sv2);
        }
    }

    /**
     * Builds one TableRow per sector: a sector label on the left and, on the right, a GridLayout
     * of fixed-size squares, one per grouped result. The square side comes from the measured
     * height of best_pl, so the cells scale with that text.
     */
    private TableLayout createTableLayout(String[] sectors, String[] countInRow, String[] numberOfThrows, int rowCount, int columnCount) {
        // 1) Create a tableLayout and its params
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        int measuredWidthUp = getResources().getDisplayMetrics().widthPixels;
        int widthPortTablet = measuredWidthUp;

        // measure(0, 0) passes UNSPECIFIED for both sides, giving the view's natural height even
        // before layout. If that is 0, 20 px is used so the later divisions stay valid.
        best_pl.measure(0, 0);
        int bestPl_height = best_pl.getMeasuredHeight();

        if (bestPl_height == 0) {
            bestPl_height = 20;
        }
//RECT sizes !
        final TableRow.LayoutParams firstRowSet = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (widthPortTablet / 4) );
            firstRowSet.setMargins(1, 1, 0, 1);

        // Both columns have zero width and take their share by weight, giving a 1:3 split. On a
        // 1080 px wide screen the weights are 270 and 810.
        final TableRow.LayoutParams secondRowSet = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (widthPortTablet * 3 / 4) );
            secondRowSet.setMargins(1, 1, 0, 1);

        LinearLayout.LayoutParams scoreParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            scoreParam.setMargins(1, 1, 0, 1);

        // Every result cell is a square with sides equal to the best_pl height.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(bestPl_height, bestPl_height);

        for (int i = 0; i < rowCount; i++) {
            // squares per row: the results column's weight divided by the square size
            int squareInRow = (widthPortTablet * 3 / 4)/bestPl_height;
            // vector and vector2 come from the same grouped entry, so element k of each describes
            // the same throw.
            String[] vector = countInRow[i].split(",");
            String[] vector2 = numberOfThrows[i].split(",");
            // Rounds up to the number of grid rows needed. With 810/45 = 18 squares per row and 20
            // results, (19/18)+1 gives 2 rows, so the sector label is 90 px high. Math.max keeps
            // the divisor at 1 or more.
            int squareCount = (((vector.length - 1) / Math.max(squareInRow, 1)) + 1);
            final LinearLayout.LayoutParams sectorLabelParams = new LinearLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            // Making the label as tall as the grid keeps the two columns of a row the same height.
            sectorLabelParams.height = (squareCount * bestPl_height);
            sectorLabelParams.setMargins(1, 1, 0, 1);

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());
            for (int ii = 0; ii < columnCount; ii++) {
                //Add sectors number
                if (ii==0) {
                    LinearLayout linearLayoutSector = new LinearLayout(getActivity().getApplicationContext());
                    TextView sectorLabel = new TextView(getActivity().getApplicationContext());
                    sectorLabel.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    sectorLabel.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    sectorLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    sectorLabel.setGravity(Gravity.CENTER);

                    sectorLabel.setText(sectors[i]);
                    linearLayoutSector.addView(sectorLabel, sectorLabelParams);
                    tableRow.addView(linearLayoutSector, firstRowSet);
                }
                //Add results
                if (ii==1) {
                    GridLayout gl = new GridLayout(getActivity().getApplicationContext());
                    // The grid's column count equals squareInRow, so it wraps after the same count
                    // squareCount was computed with.
                    gl.setColumnCount(squareInRow);
                        for (int theBool = 0; theBool < vector.length; theBool++) {
                            TextView resultLabel = new TextView(getActivity().getApplicationContext());
                            // Each element selects one style. "1" shows the throw count with the
                            // check colour, "0" shows "-" with the skip colour, and "-1" shows the
                            // throw count with the no-check colour. Any other value still adds an
                            // empty square.
                            if (vector[theBool].equals("1")) {
                                resultLabel.setText(vector2[theBool]);
                                resultLabel.setGravity(Gravity.CENTER);
                                resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                                resultLabel.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                                resultLabel.setTypeface(null, Typeface.BOLD);

                                //Set background color!!
                                resultLabel.setBackgroundResource(R.drawable.layer_sector_check);

                                // get the background from the textview and set the color filter to it
                                resultLabel
                                        .getBackground()
                                        .setColorFilter(getResources().getColor(R.color.colorSectorCheck), PorterDuff.Mode.MULTIPLY);
                            }else if (vector[theBool].equals("0")) {
                                resultLabel.setText("-" );
                                resultLabel.setGravity(Gravity.CENTER);
                                resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                                resultLabel.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                                resultLabel.setTypeface(null, Typeface.BOLD);

                                //Set background color!!
                                resultLabel.setBackgroundResource(R.drawable.layer_sector_check);

                                // get the background from the textview and set the color filter to it
                                resultLabel
                                        .getBackground()
                                        .setColorFilter(getResources().getColor(R.color.colorSectorSkip), PorterDuff.Mode.MULTIPLY);
                            }else if (vector[theBool].equals("-1")) {
                                resultLabel.setText(vector2[theBool]);
                                resultLabel.setGravity(Gravity.CENTER);
                                resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                                resultLabel.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                                resultLabel.setTypeface(null, Typeface.BOLD);

                                //Set background color!!
                                resultLabel.setBackgroundResource(R.drawable.layer_sector_check);

                                // get the background from the textview and set the color filter to it
                                resultLabel
                                        .getBackground()
                                        .setColorFilter(getResources().getColor(R.color.colorSectorNoCheck), PorterDuff.Mode.MULTIPLY);
                            }
                            // Passing param gives every cell the same square size whatever its
                            // text.
                            gl.addView(resultLabel, param);
                        }
                    tableRow.addView(gl, secondRowSet);
                }
            }
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }
    /**
     * Lays out the same rows as createTableLayout, but colours the text instead of tinting a
     * background. Cells are added without the square params, so they take their content size.
     */
    private TableLayout createTableLayout_Loli_Exp(String[] sectors, String[] countInRow, String[] numberOfThrows, int rowCount, int columnCount) {
        // 1) Create a tableLayout and its params
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        int measuredWidthUp = getResources().getDisplayMetrics().widthPixels;
        int widthPortTablet = measuredWidthUp;

        best_pl.measure(0, 0);
        int bestPl_height = best_pl.getMeasuredHeight();

        if (bestPl_height == 0) {
            bestPl_height = 20;
        }
//RECT sizes !
        final TableRow.LayoutParams firstRowSet = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (widthPortTablet / 4) );
            firstRowSet.setMargins(1, 1, 0, 1);

        final TableRow.LayoutParams secondRowSet = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (widthPortTablet * 3 / 4) );
            firstRowSet.setMargins(1, 1, 0, 1);

        LinearLayout.LayoutParams scoreParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            scoreParam.setMargins(1, 1, 0, 1);

        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(bestPl_height, bestPl_height);

        for (int i = 0; i < rowCount; i++) {
            int squareInRow = (widthPortTablet * 3 / 4)/bestPl_height;
            String[] vector = countInRow[i].split(",");
            String[] vector2 = numberOfThrows[i].split(",");
            int squareCount = (((vector.length - 1) / Math.max(squareInRow, 1)) + 1);
            final LinearLayout.LayoutParams sectorLabelParams = new LinearLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            sectorLabelParams.height = (squareCount * bestPl_height);
            sectorLabelParams.setMargins(1, 1, 0, 1);

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());
            for (int ii = 0; ii < columnCount; ii++) {
                //Add sectors number
                if (ii==0) {
                    LinearLayout linearLayoutSector = new LinearLayout(getActivity().getApplicationContext());
                    TextView sectorLabel = new TextView(getActivity().getApplicationContext());
                    sectorLabel.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    sectorLabel.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    sectorLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    sectorLabel.setGravity(Gravity.CENTER);

                    sectorLabel.setText(sectors[i]);
                    linearLayoutSector.addView(sectorLabel, sectorLabelParams);
                    tableRow.addView(linearLayoutSector, firstRowSet);
                }
                //Add results
                if (ii==1){
                    GridLayout gl = new GridLayout(getActivity().getApplicationContext());
                    gl.setColumnCount(squareInRow);
                    for (int theBool = 0; theBool < vector.length; theBool++) {
                        TextView resultLabel = new TextView(getActivity().getApplicationContext());
                        if (vector[theBool].equals("1")) {
                            // Because these cells size to their text, the trailing space keeps
                            // adjacent numbers apart.
                            resultLabel.setText(vector2[theBool]+" ");
                            resultLabel.setGravity(Gravity.CENTER);
                            resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            resultLabel.setTextColor(getResources().getColor(R.color.colorSectorCheck));
                            resultLabel.setTypeface(null, Typeface.BOLD);

                        }else if (vector[theBool].equals("0")) {
                            resultLabel.setText("- " );
                            resultLabel.setGravity(Gravity.CENTER);
                            resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            resultLabel.setTextColor(getResources().getColor(R.color.colorSectorSkip));
                            resultLabel.setTypeface(null, Typeface.BOLD);
                        }else if (vector[theBool].equals("-1")) {
                            resultLabel.setText(vector2[theBool]+" ");
                            resultLabel.setGravity(Gravity.CENTER);
                            resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                            resultLabel.setTextColor(getResources().getColor(R.color.colorSectorNoCheck));
                            resultLabel.setTypeface(null, Typeface.BOLD);
                        }
                        // No layout params are given, so GridLayout's defaults apply and each cell
                        // wraps its text.
                        gl.addView(resultLabel);
                    }
                    tableRow.addView(gl, secondRowSet);
                }
            }
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }
//Build table with images
    private TableLayout createTableLayout_Loli(String[] sectors, String[] countInRow, String[] numberOfThrows, int rowCount, int columnCount) {
        // 1) Create a tableLayout and its params
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        // Builds the same row structure as createTableLayout but fills the grid with round image
        // drawables chosen by the same "1", "0" and "-1" codes.
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        int measuredWidthUp = getResources().getDisplayMetrics().widthPixels;
        int widthPortTablet = measuredWidthUp;

        best_pl.measure(0, 0);
        int bestPl_height = best_pl.getMeasuredHeight();
        if (bestPl_height == 0) {
            bestPl_height = 20;
        }

//RECT sizes !
        final TableRow.LayoutParams firstRowSet = new TableRow.LayoutParams(0, 30, (widthPortTablet / 4) );
            firstRowSet.setMargins(1, 1, 0, 1);
        // Both columns use a fixed height of 30 px, not WRAP_CONTENT.
        final TableRow.LayoutParams secondRowSet = new TableRow.LayoutParams(0, 30, (widthPortTablet * 3 / 4) );
            firstRowSet.setMargins(1, 1, 0, 1);


        LinearLayout.LayoutParams scoreParam = new LinearLayout.LayoutParams(30, ViewGroup.LayoutParams.WRAP_CONTENT);
            scoreParam.setMargins(1, 1, 0, 1);

        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(bestPl_height, bestPl_height);

        for (int i = 0; i < rowCount; i++) {
            int squareInRow = (widthPortTablet * 3 / 4)/bestPl_height;
            String[] vector = countInRow[i].split(",");
            String[] vector2 = numberOfThrows[i].split(",");
            int squareCount = (((vector.length - 1) / Math.max(squareInRow, 1)) + 1);
            final LinearLayout.LayoutParams sectorLabelParams = new LinearLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            sectorLabelParams.height = (squareCount * bestPl_height);
            sectorLabelParams.setMargins(1, 1, 0, 1);

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());
            for (int ii = 0; ii < columnCount; ii++) {
                //Add sectors number
                if (ii==0) {
                    LinearLayout linearLayoutSector = new LinearLayout(getActivity().getApplicationContext());
                    TextView sectorLabel = new TextView(getActivity().getApplicationContext());
                    sectorLabel.setTextColor(getResources().getColor(R.color.colorTitleTableText));
                    sectorLabel.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                    sectorLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    sectorLabel.setGravity(Gravity.CENTER);

                    sectorLabel.setText(sectors[i]);
                    linearLayoutSector.addView(sectorLabel, sectorLabelParams);
                    tableRow.addView(linearLayoutSector, firstRowSet);
                }
                //Add results
                if (ii==1) {
                    GridLayout gl = new GridLayout(getActivity().getApplicationContext());
                    gl.setColumnCount(squareInRow);
                    for (int theBool = 0; theBool < vector.length; theBool++) {
                        // Elements outside the three codes leave the ImageView without a drawable,
                        // though it is still added.
                        ImageView img = new ImageView(getActivity().getApplicationContext());
                        if (vector[theBool].equals("1")) {
                            img.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                                    R.drawable.round_check_color));
                        }else if (vector[theBool].equals("0")) {
                            img.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                                    R.drawable.round_skip_color));
                        }else if (vector[theBool].equals("-1")) {
                            img.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                                    R.drawable.round_no_check_color));
                        }
                        gl.addView(img);
                    }
                    tableRow.addView(gl, secondRowSet);
                }
            }
            tableLayout.addView(tableRow, tableParams);
        }
        return tableLayout;
    }

    /**
     * Reads NegValue and loseStepPl2 from the last row for GameType into fields. It uses the
     * existing myDBHelper field, so an earlier call such as readDate must have created it first.
     */
    void readTable(){
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        String whereClause;
        String[] whereArgs;
        Cursor c = null;
        whereClause = "GameType = ?";
        whereArgs = new String[]{GameType};
        try {
            c = db.query(table, null,whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                int columnNegValue = c.getColumnIndex("NegValue");
                int columnloseStepPl2 = c.getColumnIndex("loseStepPl2");
                negValue = c.getInt(columnNegValue);
                loseStepPl2 = c.getInt(columnloseStepPl2);

            } else {c.close();}
        } finally {
            if (c != null) c.close();
        }
    }
}
