/*
 * Shows statistics for the current training session and the best finished result, all read from a
 * SQLite database. When the tab is resumed while visible, onResume runs four steps in order.
 * readGame picks the table and GameType from the myGame row. readDate finds the newest session's
 * date and numberGame. statCalc computes totals, the average and the per-throw bar list for that
 * session. ReadRecord finds the best score across finished games. The steps pass their results
 * through fields such as table, GameType, dateCurrent, numberGame and clipStep, so their order
 * matters. A menu action draws the scroll view into a PNG and shares it.
 */
package com.bramevan.BigRound;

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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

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
import java.util.List;
import java.util.Locale;

/**
 * Keeps query filters and results in instance fields instead of passing them between methods, so
 * each refresh overwrites whatever the previous one left there.
 */
public class TabFragment3_br extends Fragment {

    String game;
    TextView best_pl;
    TableLayout containerLayout;
    Drawable mdart0_right, mdart1_right, mdart2_right, mdart3_right, mdart4_right,
            mdart5_right, mdart6_right, mdart7_right, mdart8_right, mdart9_right,
            mdart1_left, mdart2_left, mdart3_left, mdart4_left,
            mdart5_left, mdart6_left, mdart7_left, mdart8_left, mdart9_left;
    /**
     * Starting sector offset for BR labels, read from the "MyPref" preferences; writeArray adds
     * the 1-based row index to it, so an offset of 0 labels the rows 1, 2, 3 and so on.
     */
    int firstSectorBR = 0;
    /**
     * Filled by readTable from the newest row of the current GameType; a nonzero loseStepPl2 makes
     * the 27 game show a total of 0.
     */
    int loseStepPl2 = 0, negValue = 0;
    MyDBHelper myDBHelper;
    View mSelector_x01V;
    View mDiallog_d4_x01;
    View mDiallog_d3_x01;
    View mDiallog_d2_x01;
    View mDiallog_d0_x01;
    Drawable mSelector_x01;
    ImageView i20f2, i1f2, i2f2, i3f2, i4f2, i5f2, i6f2, i7f2,
            i8f2, i9f2, i10f2, i11f2, i12f2, i13f2, i14f2, i15f2, i16f2, i17f2, i18f2, i19f2, i25f2;
    TextView scorespl1, Player2, pointpl2, point3pl2, s1pl1, s1pl2, s2pl1,
            s2pl2, s3pl1, s3pl2, s4pl1, s4pl2, s5pl1, s5pl2, s6pl1, s6pl2,
            s7pl1, s7pl2, s8pl1, s8pl2, s9pl1, s9pl2, s10pl1, s10pl2,
            s11pl1, s11pl2, s12pl1, s12pl2, s13pl1, s13pl2, s14pl1, s14pl2,
            s15pl1, s15pl2, s16pl1, s16pl2, s17pl1, s17pl2, s18pl1, s18pl2,
            s19pl1, s19pl2, s20pl1, s20pl2, s25pl1, s25pl2, scorespl2,
            textViewData, point3pl1, pointpl1, Player1;
    FrameLayout s20f1, s1f1, s2f1, s3f1, s4f1, s5f1, s6f1, s7f1, s8f1, s9f1, s10f1,
            s11f1, s12f1, s13f1, s14f1, s16f1, s17f1, s18f1, s19f1, s15f1, s25f1,
            s20f2, s1f2, s2f2, s3f2, s4f2, s5f2, s6f2, s7f2, s8f2, s9f2, s10f2,
            s11f2, s12f2, s13f2, s14f2, s16f2, s17f2, s18f2, s19f2, s15f2, s25f2, s25f, scf1, scf2;
    ClipDrawable clip20, clip1, clip2, clip3, clip4, clip5, clip6, clip7, clip8, clip9, clip10,
            clip11, clip12, clip13, clip14, clip15, clip16, clip17, clip18, clip19, clip25;
    TextView s20, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10,
            s11, s12, s13, s14, s16, s17, s18, s19, s15, s25;
    LinearLayout linear20, linear1, linear2, linear3, linear4, linear5, linear6, linear7, linear8, linear9,
            linear10, linear11, linear12, linear13, linear14, linear15, linear16, linear17, linear18, linear19,
            linear25, linearPoints, idForSaveView;
    LinearLayout clear_best;
    int mColorPrimary2, mColorAccent2;
    int mColorBegin, mColorBeginNo, mColorPrimary, mColorPrimaryDark,
            mColorAccent, mColorFilter, mColorBackground,
            mColorPrimaryLight, mColorPrimarySText, mColorSecondaryText,
            mColorAccentDart, mColorPrimaryText;
    ScrollView sv;
    /**
     * Reset at the start of statCalc; rows2 ends up as the number of session rows whose NumClickOk
     * is not "0", and it is the divisor of the average.
     */
    int rows = 0, rowsBest = 0, rows2 = 0;
    int pointspl1 = 0;
    int pointspl2 = 0, points3pl1 = 0, points3pl2 = 0, scorepl1 = 0, scorepl2 = 0,
            PointsBest = 0, PointsBest2 = 0, PointsBest3 = 0, PointsBest4 = 0,
            PointsBest5 = 0, PointsBest6 = 0;
    int ScoresBest = 0, ScoresBest2 = 0, ScoresBest3 = 0, ScoresBest4 = 0,
            ScoresBest5 = 0, ScoresBest6 = 0;
    /**
     * Placeholder text until ReadRecord copies a best game's DataHist date and player name into
     * these; after the comparison, slot 1 (Data, PlName) carries the overall winner.
     */
    String Data = "Data", Data2 = "Data2", Data3 = "Data3",
            Data4 = "Data4", Data5 = "Data5", Data6 = "Data6";
    String PlName = "PlName", P2Name = "P2Name", P3Name = "P3Name",
            P4Name = "P4Name", P5Name = "P5Name", P6Name = "P6Name", dateCurrentHist;
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    public static final String APP_PREFERENCES = "mysettings";
    public static final String firstSectorBR_state = "SavedSectorsLvlBR";
    public static final String useBull_state = "useBull_state";
    /**
     * Static, so the value parsed by read_Shared_State is shared by every instance of this
     * fragment; it starts at 1.
     */
    static int useBull = 1;
    SharedPreferences mSettings;
    public static final String APP_PREFERENCES_THEME = "Theme";
    private String rank2 = "Rank2";
    private String rank1 = "Rank1";
    private static final String TAG = "myLogs";
    /**
     * Formatted once, when the fragment is constructed, in the default locale's date style; it is
     * shown as the header date and also used in the shared file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    /**
     * table and GameType are set by readGame; dateCurrent comes from readDate and is bound as a
     * query argument in statCalc and writeArray.
     */
    String dateCurrent, table, GameType, whereClause;
    String[] whereArgs;
    int numberGame;
    /**
     * Parallel arrays built by writeArray: index i holds the label and the points of the same
     * session row.
     */
    String[] sectorsString;
    String[] resultsString;
    /**
     * ClipDrawable level per point, chosen per game type by setClipStep and raised to 1650 inside
     * createTableLayout for a Bull row.
     */
    int clipStep;
    TextView textviewAverages;
    FrameLayout layoutNav;
    int dbVer = MyDBHelper.dbVer;
    FrameLayout poif1, poif2;
    View mDialog_choose_theme;

    public void onClick(View v) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_2_br_exp, container, false);

        best_pl = (TextView) view.findViewById(R.id.best_pl);
        containerLayout = (TableLayout) view.findViewById(R.id.tableLayoutList);

        textviewAverages = (TextView) view.findViewById(R.id.averages);
        textViewData = (TextView) view.findViewById(R.id.textViewData);

        Player2 = (TextView) view.findViewById(R.id.Player2);
        scorespl2 = (TextView) view.findViewById(R.id.scorespl2);
        pointpl2 = (TextView) view.findViewById(R.id.pointpl2);
        point3pl2 = (TextView) view.findViewById(R.id.point3pl2);

        clear_best = (LinearLayout) view.findViewById(R.id.best_clear);

        linearPoints = (LinearLayout) view.findViewById(R.id.linearPoints);

        idForSaveView = (LinearLayout) view.findViewById(R.id.idForSaveView);
        sv = (ScrollView) view.findViewById(R.id.scrollV);


        // Enables the share menu item; read_Shared_State then loads the bull setting, and readGame
        // picks the table and game type before any query made on resume.
        setHasOptionsMenu(true);
        read_Shared_State();

        readGame();

        return view;
    }

    /**
     * Each database method here builds its own helper and opens a database; this one records which
     * session the other queries should summarise.
     */
    void readDate() {
        Cursor c = null;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        try {
            String[] gameType = new String[]{GameType};
            c = db.query(table, null, "GameType = ?", gameType, null, null, null);
            // moveToFirst tells whether any row exists, and moveToLast then takes the newest row
            // in storage order, since the query has no ORDER BY; with no rows, dateCurrent,
            // dateCurrentHist and numberGame keep their previous values.
            if (c.moveToFirst()) {
                c.moveToLast();
                dateCurrent = c.getString(c.getColumnIndex("Data"));
                dateCurrentHist = c.getString(c.getColumnIndex("DataHist"));
                numberGame = c.getInt(c.getColumnIndex("numberGame"));
            } else
                c.close();

        } finally {
            if (c != null)
                c.close();
        }
        db.close();
    }

    /**
     * Loads the bull-usage flag from APP_PREFERENCES, where it is stored as a string; when the key
     * is missing, the default "1" is parsed.
     */
    void read_Shared_State() {
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        String useBull_statePref = "1";

        if (mSettings.contains(useBull_state)) {
            useBull_statePref = mSettings.getString(useBull_state, "1");
        }
        // A stored value that is not a decimal integer makes parseInt throw NumberFormatException.
        useBull = Integer.parseInt(useBull_statePref);
    }

    void read_Shared_SectorBR() {
        // Reads from the "MyPref" file, not APP_PREFERENCES; with no stored value the sector
        // offset is 0.
        mSettings = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        firstSectorBR = mSettings.getInt(firstSectorBR_state, 0);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        // Adds the share item from menu_share_br to the host's options menu.
        inflater.inflate(R.menu.menu_share_br, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        // After the share action starts, the call still falls through to the superclass, whose
        // result is returned.
        if (id == R.id.action_share) {
            shareImageNew();
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareImageNew() {


        // Scrolls to the bottom first, then waits 600 ms so the smooth scroll can settle before
        // the content is drawn into the bitmap.
        sv.smoothScrollBy(0, sv.getBottom());


        new Handler().postDelayed(new Runnable() {
            public void run() {

                // Uses the height and width of the scroll view's first child, so the bitmap covers
                // the whole scrolled content rather than just the visible viewport; the helper
                // takes height before width.
                Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());//Screenshot capturing code
                Uri uri = getmageToShare(bitmap);//Save bitmap and return uri
                // A null uri means saving failed and a toast has already reported it, so no share
                // intent is sent.
                if (uri == null) return;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);

    }

    private Uri getmageToShare(Bitmap bitmap) {

        // Creates an images folder under the internal cache, while the PNG itself is written to
        // the external cache directory.
        File imagefolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            // Slashes in the formatted date become dashes so they are not taken as path
            // separators; the name depends only on the app name, the day and a fixed word, so
            // sharing twice on one day overwrites the same file.
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_br) + "_" + currentDate.replace("/", "-") + "_" + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream fout = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            // getUriForFile throws when the file lies outside the paths configured for this
            // provider authority; the catch below then leaves uri null.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            // Any exception in the block is shown as a long toast carrying its message, and null
            // is returned.
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return uri;
    }

    /**
     * Allocates an ARGB_8888 bitmap at 4 bytes per pixel, so memory grows with the content; for
     * example, 1080 by 5000 pixels takes about 21.6 MB.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        // Create a Bitmap of the given width and height.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bind a canvas to it. The canvas will draw into the bitmap.
        Canvas canvas = new Canvas(returnedBitmap);
        // Get the view's background.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            // Has background drawable, then draw it on the canvas.
            bgDrawable.draw(canvas);
        else
            // Does not have background drawable, then draw white background on the canvas.
            canvas.drawColor(Color.WHITE);

        // Draw the view on top of the background.
        view.draw(canvas);

        // Return the bitmap.
        return returnedBitmap;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes when a pager makes this tab visible while the fragment is already resumed,
        // since the lifecycle would not call onResume again at that point.
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The order is required: readGame sets table and GameType, readDate uses them to find
        // dateCurrent and numberGame, statCalc filters on all four, and ReadRecord needs table and
        // GameType.
        if (getUserVisibleHint()) {
            readGame();
            readDate();
            statCalc();
            ReadRecord();
        } else {
            return;
        }

    }

    /**
     * Summarises the current session for the first player slot: it fills in the name, score,
     * points and average views, then hands over to writeArray for the per-throw bars.
     */
    void statCalc() {
        Cursor c = null;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        rows = 0;
        rows2 = 0;
        rowsBest = 0;
        // Shows today's date, not the dateCurrent of the session being summed.
        textViewData.setText(currentDate);

        // Stat "-" and Hist "-", together with the newest numberGame and date, limit the query to
        // the rows of the current session.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";
        whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};

        try {
            // Only the first matching row's Pl1Name is used, and it is shown in the view named
            // Player2.
            c = db.query(table, new String[]{"Pl1Name"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                String Player = c.getString(c.getColumnIndex("Pl1Name"));
                Player2.setText(Player);
            } else
                c.close();

        } finally {
            if (c != null)
                c.close();
        }

        // Excludes rows whose NumClickOk is "0"; this filter stays in whereClause and whereArgs
        // for the score and points queries that follow.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame)};

        try {
            c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                // rows2 becomes the number of matching rows; for example, 10 recorded throws give
                // 10.
                rows2 = 0;
                do {
                    rows2 = rows2 + 1;
                } while (c.moveToNext());
            } else
                c.close();
        } finally {
            if (c != null)
                c.close();
        }

        // In the 27 game only a score of exactly -1 is dropped from the sum, while other negative
        // scores are kept.
        if (GameType.equals("27")) {
            try {
                c = db.query(table, new String[]{"Player1Scores"}, whereClause, whereArgs, null, null, null);
                if (c.moveToFirst()) {
                    scorepl2 = 0;
                    do {
                        // The factor is 1 unless the score is -1, and | evaluates both
                        // comparisons; for example, scores 5, -1 and -3 give 5 + 0 - 3 = 2.
                        scorepl2 = scorepl2 + c.getInt(c.getColumnIndex("Player1Scores")) * ((c.getInt(c.getColumnIndex("Player1Scores")) >= 0) | (c.getInt(c.getColumnIndex("Player1Scores")) < -1) ? 1 : 0);
                    } while (c.moveToNext());
                    // Reads loseStepPl2 from the newest row of this GameType while db is still
                    // open; readTable reuses the myDBHelper created at the top of this method.
                    readTable();

                    // The 27 game starts from 27, so the sum of 2 above would show 29 unless
                    // loseStepPl2 is nonzero, in which case 0 is shown.
                    if (loseStepPl2 == 0)
                        scorespl2.setText(String.valueOf(scorepl2 + 27));
                    else
                        scorespl2.setText("0");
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
                    scorepl2 = 0;
                    do {
                        // Negative scores add 0 through the multiply-by-0 factor; for example, 20,
                        // -1 and 15 give 35.
                        scorepl2 = scorepl2 + c.getInt(c.getColumnIndex("Player1Scores")) * ((c.getInt(c.getColumnIndex("Player1Scores")) >= 0) ? 1 : 0);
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

        try {
            c = db.query(table, new String[]{"Player1Points"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                pointspl2 = 0;
                do {
                    // The same rule applies to points: only values of 0 or more are summed, and
                    // "-" is shown when no row matches.
                    pointspl2 = pointspl2 + c.getInt(c.getColumnIndex("Player1Points")) * ((c.getInt(c.getColumnIndex("Player1Points")) >= 0) ? 1 : 0);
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
        // The average divides the non-negative points by every counted row, including rows with
        // negative points, and is skipped when rows2 is 0 to avoid dividing by zero.
        if (rows2 != 0) {
            double i = (double) pointspl2;
            double j = (double) rows2;
            double k = i / j;
            // BigDecimal rounds half up to two places; for example, 17 points over 6 rows is
            // 2.8333, which shows as 2.83.
            double l = new BigDecimal(k).setScale(2, RoundingMode.HALF_UP).doubleValue();
            point3pl2.setText(String.valueOf(l));
        } else {
            point3pl2.setText("-");
        }

        db.close();
        // setClipStep must run before writeArray, because the bars that writeArray builds use
        // points times clipStep as their level.
        setClipStep();
        writeArray();
    }

    /**
     * Turns each row of the current session into a label and a points string, in query order, then
     * rebuilds the bar table from them.
     */
    void writeArray() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        List<String> Itemname = new ArrayList<>();
        List<String> PlayerPoint = new ArrayList<>();
        Cursor c = null;
        // Local counter starting at 1 that shadows the rows field and numbers the throws in query
        // order.
        int rows = 1;

        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";
        whereArgs = new String[]{GameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame)};
        try {
            // Clears scorepl2 after statCalc has already put its value into the view.
            scorepl2 = 0;
            c = db.query(table, new String[]{"Player1Scores", "Pl1Name", "Player1Points"}, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                do {
                    // Raw Player1Points, negative values included, become both the bar's text and
                    // the basis of its level.
                    String itemname = String.valueOf(c.getInt(c.getColumnIndex("Player1Points")));
                    int i = rows;
                    int i_count = firstSectorBR + i;
                    rows = rows + 1;
                    String itempoint = itemname;
                    // Sector 21 is shown as Bull; for example, with firstSectorBR 18 the third row
                    // gives 18 + 3 = 21 and is labelled Bull.
                    if (i_count == 21) {
                        Itemname.add(getResources().getString(R.string.sectorBull));
                    } else {
                        Itemname.add(String.valueOf(i_count));
                    }
                    PlayerPoint.add(itempoint);

                } while (c.moveToNext());

            } else
                c.close();

        } finally {
            if (c != null)
                c.close();
        }
        db.close();
        // Both arrays take Itemname's size so buildTableDynamicly can index them together; with no
        // matching rows they are empty and the table has no rows.
        sectorsString = new String[Itemname.size()];
        resultsString = new String[Itemname.size()];
        for (int i = 0; i < Itemname.size(); i++) {
            // BR labels use a space, 27 labels put a D before the number, and other games use the
            // throw word; a Bull label in the 27 form carries the D, so it does not match the Bull
            // check in createTableLayout.
            if (GameType.equals("BR")) {
                sectorsString[i] = getResources().getString(R.string.app_name_s20) + " " + Itemname.get(i);
            } else if (GameType.equals("27")) {
                sectorsString[i] = getResources().getString(R.string.app_name_s20) + " D" + Itemname.get(i);
            } else {
                sectorsString[i] = getResources().getString(R.string.throw_word) + " " + Itemname.get(i);
            }

            resultsString[i] = PlayerPoint.get(i);

        }
        buildTableDynamicly();

    }

    /**
     * Replaces any earlier content of containerLayout with a new ScrollView holding a two-column
     * table; the local sv shadows the field, so the share capture still uses the layout's own
     * scroll view.
     */
    public void buildTableDynamicly() {

        containerLayout.removeAllViews();
        ScrollView sv = new ScrollView(getActivity().getApplicationContext());

        sv.addView(createTableLayout(sectorsString, resultsString, sectorsString.length, 2));

        containerLayout.addView(sv);

    }

    /**
     * Builds one TableRow per label, with a centred label cell in column 0 and, in column 1, the
     * points text next to a clip-drawable bar.
     */
    private TableLayout createTableLayout(String[] sectorsString, String[] resultsString, int row, int column) {

        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());


        int widthDisplay = getResources().getDisplayMetrics().widthPixels;
        // Weights of width/4 and 3*width/4 split each row 1:3; for example, a 1080-pixel display
        // gives weights 270 and 810.
        TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, widthDisplay / 4);
        tableRowParams.setMargins(1, 1, 0, 1);
        TableRow.LayoutParams tableRowParams2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3 * widthDisplay / 4);
        tableRowParams2.setMargins(1, 1, 0, 1);
        LinearLayout.LayoutParams layouutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layouutparams.setMargins(1, 1, 0, 1);


        // Layout params are created anew for each row, so no two views share a params object.
        for (int i = 0; i < row; i++) {
            LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearlayoutparams.setMargins(1, 1, 0, 1);
            LinearLayout.LayoutParams textviewlayouutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textviewlayouutparams.setMargins(3, 1, 0, 1);
            ViewGroup.LayoutParams imageviewparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TableRow tableRow = new TableRow(getActivity().getApplicationContext());


            // column is 2 from the caller, so only the j == 0 and j == 1 branches produce content.
            for (int j = 0; j < column; j++) {
                LinearLayout subLinearlayout = new LinearLayout(getActivity().getApplicationContext());


                if (j == 0) {
                    TextView textviewSector = new TextView(getActivity().getApplicationContext());
                    textviewSector.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textviewSector.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    textviewSector.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    textviewSector.setGravity(Gravity.CENTER);
                    textviewSector.setText(sectorsString[i]);
                    subLinearlayout.addView(textviewSector, linearlayoutparams);

                }

                if (j == 1) {
                    TextView textviewResult = new TextView(getActivity().getApplicationContext());
                    textviewResult.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    textviewResult.setBackgroundColor(getResources().getColor(R.color.colorBackgroundCenterStat));
                    textviewResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    textviewResult.setGravity(Gravity.CENTER);
                    textviewResult.setText(resultsString[i]);
                    // The background must be a ClipDrawable for the cast below; its level is
                    // points times clipStep, and Android clip levels run from 0 to 10000, so BR's
                    // 9 points times 1100 give 9900.
                    ImageView imagePoints = new ImageView(this.getContext());
                    imagePoints.setBackgroundResource(R.drawable.clip_drawable_right);
                    // A BR Bull row uses 1650 per point, so 6 points give 9900.
                    if (sectorsString[i].equals(getResources().getString(R.string.app_name_s20) + " " + getResources().getString(R.string.sectorBull))) {
                        // The assignment stays in the field, so later rows in the same build keep
                        // 1650 until setClipStep runs on the next refresh.
                        clipStep = 1650;
                    }
                    ((ClipDrawable) imagePoints.getBackground()).setLevel(Integer.parseInt(resultsString[i]) * clipStep);
                    subLinearlayout.addView(textviewResult, textviewlayouutparams);
                    // Adding with plain ViewGroup params lets LinearLayout convert them to its own
                    // margin-capable params, which the cast on the following line relies on.
                    subLinearlayout.addView(imagePoints, imageviewparams);
                    ((ViewGroup.MarginLayoutParams) imagePoints.getLayoutParams()).setMargins(0, 1, 0, 1);

                }
                // Column 0 gets the quarter-weight params and column 1 the three-quarter ones.
                tableRow.addView(subLinearlayout, j == 0 ? tableRowParams : tableRowParams2);
            }
            tableLayout.addView(tableRow, tableLayoutParams);
        }


        return tableLayout;

    }

    /**
     * Finds the highest score among finished games, checking each player slot of the table
     * separately, then picks one winner for the best_pl line.
     */
    void ReadRecord() {
        ScoresBest = 0; ScoresBest2 = 0; ScoresBest3 = 0; ScoresBest4 = 0; ScoresBest5 = 0; ScoresBest6 = 0;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?";
        // Hist "1" selects finished games; "NULL" is bound as text, so the literal word is
        // excluded, and rows whose name is SQL NULL also drop out because != with NULL is never
        // true.
        whereArgs = new String[]{GameType, "-", "1", "NULL"};

        try {
            c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl1Name != ?", whereArgs,
                    null, null, null);
            if (c.moveToFirst()) {
                do {
                    // The comparison is strictly greater, so within a slot the first row with the
                    // top score wins a tie, and a score of 0 or less never replaces the starting
                    // 0.
                    if (c.getInt(c.getColumnIndex("Player1Scores")) > ScoresBest) {
                        ScoresBest = c.getInt(c.getColumnIndex("Player1Scores"));
                        PlName = c.getString(c.getColumnIndex("Pl1Name"));
                        Data = c.getString(c.getColumnIndex("DataHist"));
                        PointsBest = c.getInt(c.getColumnIndex("Player1Points"));
                    }

                } while (c.moveToNext());
            } else
                c.close();

        } finally {
            if (c != null)
                c.close();
        }

        whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?";
        // Placeholder names for the second slot are excluded in both Russian and English.
        whereArgs = new String[] {GameType, "-", "1", "NULL", "Лучший", "Best", "Последний", "Last"};

        try {
            c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ? AND Pl2Name != ?", whereArgs,
                    null, null, null);
            if (c.moveToFirst()) {
                do {
                    if (c.getInt(c.getColumnIndex("Player2Scores")) > ScoresBest2) {
                        ScoresBest2 = c.getInt(c.getColumnIndex("Player2Scores"));
                        P2Name = c.getString(c.getColumnIndex("Pl2Name"));
                        Data2 = c.getString(c.getColumnIndex("DataHist"));
                        PointsBest2 = c.getInt(c.getColumnIndex("Player2Points"));
                    }

                } while (c.moveToNext());
            } else
                c.close();

        } finally {
            if (c != null)
                c.close();
        }

        // Slots 3 to 6 are read only from Training_table; for the double table their best values
        // stay 0.
        if (table.equals("Training_table")) {

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl3Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};

            try {
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl3Name != ?", whereArgs,
                        null, null, null);
                if (c.moveToFirst()) {
                    do {
                        if (c.getInt(c.getColumnIndex("Player3Scores")) > ScoresBest3) {
                            ScoresBest3 = c.getInt(c.getColumnIndex("Player3Scores"));
                            P3Name = c.getString(c.getColumnIndex("Pl3Name"));
                            Data3 = c.getString(c.getColumnIndex("DataHist"));
                            PointsBest3 = c.getInt(c.getColumnIndex("Player3Points"));
                        }

                    } while (c.moveToNext());
                } else
                    c.close();

            } finally {
                if (c != null)
                    c.close();
            }

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl4Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};

            try {
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl4Name != ?", whereArgs,
                        null, null, null);
                if (c.moveToFirst()) {
                    do {
                        if (c.getInt(c.getColumnIndex("Player4Scores")) > ScoresBest4) {
                            ScoresBest4 = c.getInt(c.getColumnIndex("Player4Scores"));
                            P4Name = c.getString(c.getColumnIndex("Pl4Name"));
                            Data4 = c.getString(c.getColumnIndex("DataHist"));
                            PointsBest4 = c.getInt(c.getColumnIndex("Player4Points"));
                        }

                    } while (c.moveToNext());
                } else
                    c.close();

            } finally {
                if (c != null)
                    c.close();
            }

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl5Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};

            try {
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl5Name != ?", whereArgs,
                        null, null, null);
                if (c.moveToFirst()) {
                    do {
                        if (c.getInt(c.getColumnIndex("Player5Scores")) > ScoresBest5) {
                            ScoresBest5 = c.getInt(c.getColumnIndex("Player5Scores"));
                            P5Name = c.getString(c.getColumnIndex("Pl5Name"));
                            Data5 = c.getString(c.getColumnIndex("DataHist"));
                            PointsBest5 = c.getInt(c.getColumnIndex("Player5Points"));
                        }

                    } while (c.moveToNext());
                } else
                    c.close();

            } finally {
                if (c != null)
                    c.close();
            }

            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Pl6Name != ?";
            whereArgs = new String[]{GameType, "-", "1", "NULL"};

            try {
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Pl6Name != ?", whereArgs,
                        null, null, null);
                if (c.moveToFirst()) {
                    do {
                        if (c.getInt(c.getColumnIndex("Player6Scores")) > ScoresBest6) {
                            ScoresBest6 = c.getInt(c.getColumnIndex("Player6Scores"));
                            P6Name = c.getString(c.getColumnIndex("Pl6Name"));
                            Data6 = c.getString(c.getColumnIndex("DataHist"));
                            PointsBest6 = c.getInt(c.getColumnIndex("Player6Points"));
                        }

                    } while (c.moveToNext());
                } else
                    c.close();

            } finally {
                if (c != null)
                    c.close();
            }

        }

        db.close();

        // Slot 1's values are the default choice, and each later slot equal to the maximum takes
        // over.
        int maxScoresBest = getMax(new int[]{ScoresBest, ScoresBest2, ScoresBest3, ScoresBest4, ScoresBest5, ScoresBest6});
        // Because every equal slot overwrites the previous choice, the highest-numbered slot wins
        // a tie; for example, slots 1 and 2 both at 300 leave slot 2's name and date.
        if (maxScoresBest == ScoresBest2) {
            ScoresBest = ScoresBest2;
            PlName = P2Name;
            PointsBest = PointsBest2;
            Data = Data2;
        }
        if (maxScoresBest == ScoresBest3) {
            ScoresBest = ScoresBest3;
            PlName = P3Name;
            PointsBest = PointsBest3;
            Data = Data3;
        }
        if (maxScoresBest == ScoresBest4) {
            ScoresBest = ScoresBest4;
            PlName = P4Name;
            PointsBest = PointsBest4;
            Data = Data4;
        }
        if (maxScoresBest == ScoresBest5) {
            ScoresBest = ScoresBest5;
            PlName = P5Name;
            PointsBest = PointsBest5;
            Data = Data5;
        }
        if (maxScoresBest == ScoresBest6) {
            ScoresBest = ScoresBest6;
            PlName = P6Name;
            PointsBest = PointsBest6;
            Data = Data6;
        }

        // checkRank sees the winning ScoresBest chosen above.
        checkRank();

        // A best of 0 means no finished game scored above 0, so a dash is shown; Scores games
        // leave out the points figure.
        if (ScoresBest != 0) {
            if (GameType.equals("Scores")) {
                best_pl.setText(PlName + ":  " + ScoresBest + "      (" + Data + ")");
            } else {
                best_pl.setText(PlName + ":  " + ScoresBest + "/" + PointsBest + "      (" + Data + ")");
            }
        } else {
            best_pl.setText("-");
        }
    }

    /**
     * Scans linearly, keeping the largest value; index 0 is read unconditionally, so an empty
     * array throws. For {300, 450, 0} it returns 450.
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


    void nullClip() {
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
     * Checks run in order, and a later match overrides an earlier one; with no match, clipStep
     * keeps its previous value. Scores uses 55, so 180 points fill 9900 of 10000.
     */
    void setClipStep() {
        if (GameType.equals("Scores")) {
            clipStep = 55;
        }
        if (GameType.equals("27")) {
            clipStep = 3300;
        }
        // The | operator does not short-circuit, so validateSectorGame is called even when
        // GameType is BR.
        if (GameType.equals("BR") | CommonCostants.validateSectorGame(GameType)) {
            clipStep = 1100;
        }
        if (CommonCostants.validateDSectorGame(GameType)) {
            clipStep = 3300;
        }
    }

    /**
     * Reads the selected game from myGame and derives the table, the GameType and the BR sector
     * offset that later queries depend on.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // Only the first row of myGame is used; an empty table leaves game at its previous value,
        // and the game.equals call below needs that value to be non-null.
        Cursor c = db.query("myGame", null, null, null, null, null, null);
        if (c.moveToFirst()) {
            game = c.getString(c.getColumnIndex("Game"));

        }
        c.close();
        db.close();
        // Training_table is the default, and games that validateDSectorGame accepts switch to
        // Double_Training_table.
        table = "Training_table";

        if (CommonCostants.validateDSectorGame(game))
            table = "Double_Training_table";
        GameType = CommonCostants.trainingGameType(game);

        // Compares the raw game string here, while the BR check below uses the derived GameType.
        if (game.equals("Scores")) {
            linearPoints.setVisibility(View.GONE);
        }
        if (GameType.equals("BR")) {
            read_Shared_SectorBR();
        }
    }


    /**
     * Only BR, Sector20 and Scores set rank2; any other GameType leaves the rank from an earlier
     * call.
     */
    void checkRank() {
        if (GameType.equals("BR")) {
            rank2 = CommonCostants.rankBR(ScoresBest);
        }
        if (GameType.equals("Sector20")) {
            rank2 = CommonCostants.rankS20(ScoresBest);
        }
        if (GameType.equals("Scores")) {
            rank2 = CommonCostants.rankScores(ScoresBest);
        }
    }

    /**
     * Maps ScoresBest to a rank text through half-open ranges, from 750 and up down to below 250,
     * where rank2 becomes empty; exactly one branch matches any value, so 400 falls in [390, 420).
     */
    void checkRankBR() {
        Resources resources = getResources();
        if (ScoresBest >= 750) {
            rank2 = String.valueOf(resources.getText(R.string.br_kms));
        }
        if ((ScoresBest >= 660) && (ScoresBest < 750)) {
            rank2 = String.valueOf(resources.getText(R.string.br_1r));
        }
        if ((ScoresBest >= 550) && (ScoresBest < 660)) {
            rank2 = String.valueOf(resources.getText(R.string.br_2r));
        }
        if ((ScoresBest >= 420) && (ScoresBest < 550)) {
            rank2 = String.valueOf(resources.getText(R.string.br_3r));
        }
        if ((ScoresBest >= 390) && (ScoresBest < 420)) {
            rank2 = String.valueOf(resources.getText(R.string.br_1u));
        }
        if ((ScoresBest >= 320) && (ScoresBest < 390)) {
            rank2 = String.valueOf(resources.getText(R.string.br_2u));
        }
        if ((ScoresBest >= 250) && (ScoresBest < 320)) {
            rank2 = String.valueOf(resources.getText(R.string.br_3u));
        }
        if (ScoresBest < 250) {
            rank2 = "";
        }

    }

    /**
     * Uses the same scheme with thresholds from 760 down to 390; for example, 520 falls in [510,
     * 560), and anything below 390 clears rank2.
     */
    void checkRankScores() {
        Resources resources = getResources();
        if (ScoresBest >= 760) {
            rank2 = String.valueOf(resources.getText(R.string.br_kms));
        }
        if ((ScoresBest >= 660) && (ScoresBest < 760)) {
            rank2 = String.valueOf(resources.getText(R.string.br_1r));
        }
        if ((ScoresBest >= 560) && (ScoresBest < 660)) {
            rank2 = String.valueOf(resources.getText(R.string.br_2r));
        }
        if ((ScoresBest >= 510) && (ScoresBest < 560)) {
            rank2 = String.valueOf(resources.getText(R.string.br_3r));
        }
        if ((ScoresBest >= 470) && (ScoresBest < 510)) {
            rank2 = String.valueOf(resources.getText(R.string.br_1u));
        }
        if ((ScoresBest >= 430) && (ScoresBest < 470)) {
            rank2 = String.valueOf(resources.getText(R.string.br_2u));
        }
        if ((ScoresBest >= 390) && (ScoresBest < 430)) {
            rank2 = String.valueOf(resources.getText(R.string.br_3u));
        }
        if (ScoresBest < 390) {
            rank2 = "";
        }

    }

    /**
     * Uses the same scheme with thresholds from 720 down to 360; for example, 450 falls in [400,
     * 460), and anything below 360 clears rank2.
     */
    void checkRankS20() {
        Resources resources = getResources();
        if (ScoresBest >= 720) {
            rank2 = String.valueOf(resources.getText(R.string.br_kms));
        }
        if ((ScoresBest >= 600) && (ScoresBest < 720)) {
            rank2 = String.valueOf(resources.getText(R.string.br_1r));
        }
        if ((ScoresBest >= 540) && (ScoresBest < 600)) {
            rank2 = String.valueOf(resources.getText(R.string.br_2r));
        }
        if ((ScoresBest >= 460) && (ScoresBest < 540)) {
            rank2 = String.valueOf(resources.getText(R.string.br_3r));
        }
        if ((ScoresBest >= 400) && (ScoresBest < 460)) {
            rank2 = String.valueOf(resources.getText(R.string.br_1u));
        }
        if ((ScoresBest >= 360) && (ScoresBest < 400)) {
            rank2 = String.valueOf(resources.getText(R.string.br_2u));
        }
        if (ScoresBest < 360) {
            rank2 = "";
        }
    }

    /**
     * Needs myDBHelper to be set already, as statCalc does before calling. The newest row of this
     * GameType, found with moveToLast, supplies NegValue and loseStepPl2; with no rows, both keep
     * their earlier values.
     */
    void readTable() {
        Cursor c = null;
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        try {
            String[] gameType = new String[]{GameType};
            c = db.query(table, null, "GameType = ?", gameType, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                negValue = c.getInt(c.getColumnIndex("NegValue"));
                loseStepPl2 = c.getInt(c.getColumnIndex("loseStepPl2"));

            } else
                c.close();

        } finally {
            if (c != null)
                c.close();
        }
    }

}
