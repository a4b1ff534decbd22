/*
 * Shows the training statistics for the latest session of the current game and, for the DDV game,
 * places the session's result on a chart image. On creation, and on every resume while the tab is
 * visible, readGame picks the table and game type from the stored current game.
 * readDateAndGameType then finds the latest session's date and game number, and statCalc reads
 * that session's rows to fill the totals, the percentage and nine hit-pattern counters. For DDV,
 * ddvCalc1 turns the points into an index and plot coordinates, drawDDV paints them on the chart,
 * and ReadRecordDDV shows the best stored result; other games show only the record, through
 * ReadRecord. The methods hand their results to each other through instance fields, so they must
 * run in that order, and the share menu item renders the scrolled content to a PNG for other apps.
 */
package com.bramevan.DDV;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.CommonCostants;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Keeps its view references and every intermediate result in instance fields; only gameType is
 * static and so shared between instances.
 */
public class TabFragment3_DDV extends Fragment {
    TextView ddvText;
    TextView best_pl;
    TextView textViewData;
    TextView Player2;
    TextView scorespl2;
    TextView pointpl2;
    TextView point3pl2;
    TextView point3pl1;
    LinearLayout clear_best;
    TextView Player1;
    TextView scorespl1;
    TextView pointpl1;

    ImageView imageView;

    FrameLayout s1f2;
    FrameLayout s2f2;
    FrameLayout s3f2;
    FrameLayout s4f2;
    FrameLayout s5f2;
    FrameLayout s6f2;
    FrameLayout s7f2;
    FrameLayout s8f2;
    FrameLayout s9f2;

    /**
     * Counter text views filled by statCalc. Each pattern counter has one view here.
     */
    TextView s1pl2;
    TextView s2pl2;
    TextView s3pl2;
    TextView s4pl2;
    TextView s5pl2;
    TextView s6pl2;
    TextView s7pl2;
    TextView s8pl2;
    TextView s9pl2;

    MyDBHelper myDBHelper;

    LinearLayout ll_ddvText, idForSaveView;
    ScrollView sv;
    /**
     * statCalc resets all three counters, but only rows2 is filled: it is the number of session
     * rows whose Player1In is not negative.
     */
    int rows = 0;
    int rowsBest = 0;
    int rows2 = 0;
    int useBull = 1;

    /**
     * Sum of Player1In over the counted session rows; ddvCalc1 halves it to get the percentage it
     * maps to an index.
     */
    int pointspl1 = 0;
    int pointspl2 = 0;

    /**
     * Results of ddvCalc1. indexDDV holds a tenth-step index up to 3.0, or the codes 4.0, 5.0 and
     * 6.0 for results below 6 percent.
     */
    double percent = 0;
    double indexDDV = 0;

    /**
     * Hit-pattern counters that statCalc rebuilds from three per-row columns. The T fields hold
     * the current row's three values while it is being classified.
     */
    int oneDart = 0;
    int twoDart = 0;
    int threeDart = 0;
    int firstDart = 0;
    int secondDart = 0;
    int thirdDart = 0;
    int firstDartT = 0;
    int secondDartT = 0;
    int thirdDartT = 0;
    int firstSecondDart = 0;
    int firstThirdDart = 0;
    int secondThirdDart = 0;

    /**
     * Chart position of the current result, in pixels of the unscaled chart bitmap. ddvCalc1 sets
     * it and drawDDV reads it.
     */
    double xDDV = 0;
    double yDDV = 0;

    /**
     * Static, so every instance shares it; readGame overwrites it from the current game before any
     * query uses it.
     */
    static String gameType = "DDV";

    /**
     * Chart calibration used by ddvCalc1: x = xOffset + xStep * k for index step k, and y =
     * yLength - (yOffset + yStep * p / 2) for a band percentage p, because canvas y grows
     * downward. textOffset moves the label away from the marker.
     */
    double xLength = 481;
    double yLength = 437;
    double xOffset = 28.43;
    double yOffset = 28.96;
    double xStep = 14.78;
    double yStep = 7.94;
    double textOffset = 10;

    /**
     * Best stored result, read by ReadRecordDDV or ReadRecord and shown in best_pl.
     */
    int PointsBest = 0;
    int ScoresBest = 0;
    double ddvBest = 0;
    double accuracyBest = 0;
    String Data = "Data";
    String PlName = "PlName";

    boolean isLang = Locale.getDefault().getLanguage().equals("ru");

    private String rank2 = "Rank2";
    private String rank1 = "Rank1";


    /**
     * Formatted once, when the fragment is constructed, in the default locale's date style. It
     * labels the screen and names the shared image file.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    Bitmap returnedBitmap;
    /**
     * Set by readDateAndGameType from the latest session row; statCalc uses dateCurrent and
     * numberGame to select that session.
     */
    String dateCurrent, dateCurrentHist;
    int mColorPrimaryDark, mColorFilter, mColorBegin, mColorBeginNo, mColorBackground;
    int mColorPrimaryText, mColorPrimary, mColorPrimary2;
    int mColorAccentDart, mColorPrimarySText, mColorAccent, mColorAccent2, mColorPrimaryLight, mColorPrimary3;
    int mColorSecondaryText;

    public static final String APP_PREFERENCES = "mysettings"; //NON-NLS
    public static final String APP_PREFERENCES_THEME = "Theme"; //NON-NLS

    SharedPreferences mSettings;

    int numberGame;

    FrameLayout layoutNav;

    /**
     * Filter shared by statCalc's queries. The per-row loop depends on it still holding the last
     * filter set before the loop.
     */
    String[] whereArgs;
    String whereClause;
    /**
     * Table that all queries read. readGame resets it to Training_table and switches it to
     * Double_Training_table when CommonCostants.validateDSectorGame accepts the game.
     */
    String table = "Training_table";
    int dbVer = MyDBHelper.dbVer;
    /**
     * Game name read from the myGame table; the value "DDV" selects the chart path.
     */
    String game;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {


        View tab3 = inflater.inflate(R.layout.tab_fragment_3_ddv, container, false);

        ddvText = tab3.findViewById(R.id.ddvText);
        best_pl = tab3.findViewById(R.id.best_pl);
        textViewData = tab3.findViewById(R.id.textViewData);
        Player2 = tab3.findViewById(R.id.Player2);
        scorespl2 = tab3.findViewById(R.id.scorespl2);
        pointpl2 = tab3.findViewById(R.id.pointpl2);
        point3pl2 = tab3.findViewById(R.id.point3pl2);
        clear_best = tab3.findViewById(R.id.best_clear);

        imageView = tab3.findViewById(R.id.ddvImage);

        s1f2 = tab3.findViewById(R.id.s1f2);
        s2f2 = tab3.findViewById(R.id.s2f2);
        s3f2 = tab3.findViewById(R.id.s3f2);
        s4f2 = tab3.findViewById(R.id.s4f2);
        s5f2 = tab3.findViewById(R.id.s5f2);
        s6f2 = tab3.findViewById(R.id.s6f2);
        s7f2 = tab3.findViewById(R.id.s7f2);
        s8f2 = tab3.findViewById(R.id.s8f2);
        s9f2 = tab3.findViewById(R.id.s9f2);

        s1pl2 = tab3.findViewById(R.id.s1pl2);
        s2pl2 = tab3.findViewById(R.id.s2pl2);
        s3pl2 = tab3.findViewById(R.id.s3pl2);
        s4pl2 = tab3.findViewById(R.id.s4pl2);
        s5pl2 = tab3.findViewById(R.id.s5pl2);
        s6pl2 = tab3.findViewById(R.id.s6pl2);
        s7pl2 = tab3.findViewById(R.id.s7pl2);
        s8pl2 = tab3.findViewById(R.id.s8pl2);
        s9pl2 = tab3.findViewById(R.id.s9pl2);

        ll_ddvText = tab3.findViewById(R.id.ll_ddvText);
        idForSaveView = tab3.findViewById(R.id.idForSaveView);
        sv = tab3.findViewById(R.id.scrollV);

        // Needed for onCreateOptionsMenu to be called, which puts the share item in the menu.
        setHasOptionsMenu(true);

        setColors();
        // Must run before the check below, because it sets game.
        readGame();
        // Only DDV has a chart; other games hide the image and the index row. ddvCalc1 has not run
        // yet at this point, so drawDDV paints with the fields' initial zeros, and onResume
        // redraws with real data.
        if (game.equals("DDV")) {
            drawDDV();
        } else {
            imageView.setVisibility(View.GONE);
            ll_ddvText.setVisibility(View.GONE);
        }
        return tab3;
    }

    /**
     * Copies resource colors into fields each time the view is created. drawDDV first paints with
     * mColorPrimary2 and then switches to the accent color.
     */
    void setColors() {
        mColorPrimary = getResources().getColor(R.color.colorPrimary);
        mColorPrimary2 = getResources().getColor(R.color.colorPrimary);
        mColorSecondaryText = getResources().getColor(R.color.colorSecondaryText);
        mColorAccentDart = getResources().getColor(R.color.colorPrimary);
        mColorAccent = getResources().getColor(R.color.colorAccent);
        mColorAccent2 = getResources().getColor(R.color.colorAccent);
        mColorPrimaryLight = getResources().getColor(R.color.colorPrimaryLight);

        mColorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        mColorFilter = getResources().getColor(R.color.colorBackground);
        mColorBegin = getResources().getColor(R.color.colorAccent);
        mColorBeginNo = getResources().getColor(R.color.colorPrimaryLight);
        mColorBackground = getResources().getColor(R.color.colorBackground);

        mColorPrimaryText = getResources().getColor(R.color.colorPrimaryText);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the share menu; onOptionsItemSelected handles its action_share item.
        inflater.inflate(R.menu.menu_share_br, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Scrolls to the bottom and captures 600 ms later, which gives the smooth scroll time to
     * finish before the content is drawn into a bitmap.
     */
    private void shareImageNew() {
        sv.smoothScrollBy(0, sv.getBottom());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bitmap takes the full height and width of the scroll view's child, not just
                // the visible window.
                Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                Uri bmpUri = getmageToShare(bitmap);
                if (bmpUri == null)
                    return;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setType("image/png");
                // createChooser lets the user pick the app that receives the PNG stream.
                startActivity(Intent.createChooser(shareIntent, "Share Via"));

            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG into the external cache directory, under a name built from two
     * string resources and currentDate. It returns a content URI from FileProvider under the app's
     * fileprovider authority, so other apps can read the file. Sharing twice on the same day
     * reuses the name, and FileOutputStream overwrites the earlier file. Any exception shows its
     * message in a toast and leaves the result null.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        Uri bmpUri = null;
        File imageFolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        try {
            imageFolder.mkdirs();
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_ddv_test) + "_" + currentDate.replace("/", "-") + "_" + getActivity().getResources().getString(R.string.statist) + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            bmpUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return bmpUri;
    }

    /**
     * Fills with the view's background first, or with white when it has none, so transparent areas
     * come out opaque in the PNG. The view then draws itself on top.
     */
    private Bitmap getBitmapFromView(View view, int height, int widht) {
        Bitmap returnedBitmap = Bitmap.createBitmap(widht, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_share is handled; every item still goes on to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_share) {
            shareImageNew();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onResume returns early while the tab is not visible. This call runs it again once the tab
     * becomes visible while resumed, so the statistics refresh on each switch to this tab.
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

        if (!getUserVisibleHint()) {
            return;
        }
        // Order matters. readGame sets table and gameType. readDateAndGameType uses them to find
        // the latest session and creates the myDBHelper that statCalc opens. statCalc sets
        // pointspl2 and rows2 for ddvCalc1, and ddvCalc1 sets the index and coordinates that
        // drawDDV paints.
        readGame();
        readDateAndGameType();
        statCalc();
        if (game.equals("DDV")) {
            ddvCalc1();
            drawDDV();

            ReadRecordDDV();
        } else {
            ReadRecord();
        }
    }

    /**
     * Reads Game from the first row of myGame. When the table is empty, game keeps its previous
     * value.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase database = myDBHelper.getWritableDatabase();

        Cursor c = database.query("myGame", null, null, null, null, null, null);
        if (c.moveToFirst()) {

            int gameColIndex = c.getColumnIndex("Game");
            game = c.getString(gameColIndex);
        }
        c.close();
        database.close();
        table = "Training_table";
        if (CommonCostants.validateDSectorGame(game))
            table = "Double_Training_table";
        // gameType is the filter value for every later query in this class.
        gameType = CommonCostants.trainingGameType(game);
    }

    /**
     * Treats the last row of this game type as the current session; no ORDER BY is given, so this
     * is the cursor's own last row. When nothing matches, dateCurrent, dateCurrentHist and
     * numberGame keep their previous values.
     */
    void readDateAndGameType() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        String[] gameTypeArg = {gameType};
        String whereClause = "GameType = ?";

        @SuppressLint("Recycle") Cursor c = null;
        try {
            c = db.query(table, null, whereClause, gameTypeArg, null, null, null);
            if (c.moveToFirst()) {
                c.moveToLast();
                int dataColIndex = c.getColumnIndex("Data");
                dateCurrent = c.getString(dataColIndex);
                dataColIndex = c.getColumnIndex("DataHist");
                dateCurrentHist = c.getString(dataColIndex);
                dataColIndex = c.getColumnIndex("numberGame");
                numberGame = c.getInt(dataColIndex);
            } else c.close();
        } finally {
            if (c != null)
                c.close();
        }
        db.close();
    }

    /**
     * Runs several queries on the current session. One reads the player name, two over the same
     * filter count and sum Player1In, and three per row read the per-dart columns for the pattern
     * counters.
     */
    void statCalc() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        int nameColIndex, playerNumber;

        // Reset first, because the loops below only add to these counters, and each resume
        // recomputes from scratch.
        rows = 0;
        rows2 = 0;
        rowsBest = 0;
        oneDart = 0;
        twoDart = 0;
        threeDart = 0;
        firstDart = 0;
        secondDart = 0;
        thirdDart = 0;
        firstSecondDart = 0;
        firstThirdDart = 0;
        secondThirdDart = 0;

        textViewData.setText(currentDate);

        @SuppressLint("Recycle") Cursor c = null;
        // Session filter: this game type, the latest session's date and number, with Stat and Hist
        // both "-". The name is taken from the first matching row.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND numberGame = ?";

        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", String.valueOf(numberGame)};

        try {
            c = db.query(table, new String[]{"Pl1Name"},
                    whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                nameColIndex = c.getColumnIndex("Pl1Name");
                String name1 = c.getString(nameColIndex);
                Player2.setText(name1);
            } else c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // The same filter plus a NumClickOk other than "0". whereClause and whereArgs keep this
        // value for the count, the sum and the per-row loop.
        whereClause = "GameType =? AND Data = ? AND Stat = ? AND Hist = ? AND NumClickOk != ? AND numberGame = ?";

        whereArgs = new String[]{gameType, String.valueOf(dateCurrent), "-", "-", "0", String.valueOf(numberGame)};

        try {
            c = db.query(table, new String[]{"Player1In"},
                    whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                rows2 = 0;


                do {


                    playerNumber = c.getInt(c.getColumnIndex("Player1In"));
                    // Negative Player1In values are left out of rows2.
                    if (playerNumber >= 0) {
                        rows2++;


                    }

                } while (c.moveToNext());
            } else c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // A second pass over the same rows adds the non-negative Player1In values into pointspl2.
        try {
            c = db.query(table, new String[]{"Player1In"},
                    whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {
                pointspl2 = 0;

                do {
                    playerNumber = c.getInt(c.getColumnIndex("Player1In"));
                    if (playerNumber >= 0) {
                        playerNumber = c.getInt(c.getColumnIndex("Player1In"));
                        pointspl2 += playerNumber;

                    }

                } while (c.moveToNext());
                scorespl2.setText(String.valueOf(pointspl2));
                // When exactly 67 rows are counted, the percentage is pointspl2 / 2; any other
                // count uses pointspl2 * 100 / (3 * rows2). Example: rows2 = 10 and pointspl2 = 12
                // give 12 * 100 / 30 = 40.0%. If every row is negative, rows2 is 0 and the double
                // division gives NaN instead of throwing.
                if (rows2 == 67) {
                    pointpl2.setText(String.format("%.1f", ((double) pointspl2 / 2)) + "%");

                } else {
                    pointpl2.setText(String.format("%.1f", ((double) pointspl2 * 100 / (3 * (double) rows2))) + "%"); //NON-NLS

                }
            } else {
                c.close();
                pointspl2 = 0;
                scorespl2.setText("-");
                pointpl2.setText("-");
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // For each position from 0 to rows2 - 1, the query runs again once per column and that
        // position is read. A failed moveToPosition leaves the previous row's value in the T
        // field.
        for (int i = 0; i < rows2; i++) {

            try {
                c = db.query(table, new String[]{"Player2Points"},
                        whereClause, whereArgs, null, null, null);
                if (c.moveToPosition(i)) {
                    firstDartT = c.getInt(c.getColumnIndex("Player2Points"));

                } else c.close();
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            try {
                c = db.query(table, new String[]{"Player3Points"},
                        whereClause, whereArgs, null, null, null);
                if (c.moveToPosition(i)) {
                    secondDartT = c.getInt(c.getColumnIndex("Player3Points"));
                } else c.close();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            try {
                c = db.query(table, new String[]{"Player4Points"},
                        whereClause, whereArgs, null, null, null);
                if (c.moveToPosition(i)) {
                    thirdDartT = c.getInt(c.getColumnIndex("Player4Points"));
                } else c.close();
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            // Classifies the row by which of its three values equal 1 and which equal 0. A single
            // 1 adds to oneDart and to the counter for its position; two 1s add to twoDart and to
            // the counter for that pair; three 1s add to threeDart. Example: 0, 1, 1 adds one to
            // twoDart and one to secondThirdDart. All zeros, or any value other than 0 or 1,
            // matches no pattern and adds nothing.
            int f1 = 0;
            if (firstDartT == 1)
                f1 = 1;
            int f2 = 0;
            if (secondDartT == 0)
                f2 = 1;
            int f3 = 0;
            if (thirdDartT == 0)
                f3 = 1;

            // f1, f2 and f3 are each 0 or 1, so the bitwise AND is nonzero only when all three
            // conditions hold.
            if ((f1 & f2 & f3) != 0) {
                oneDart += 1;
                firstDart += 1;
            }

            f1 = 0;
            if (firstDartT == 0) {
                f1 = 1;
            }
            f2 = 0;
            if (secondDartT == 1)
                f2 = 1;
            f3 = 0;
            if (thirdDartT == 0)
                f3 = 1;

            if ((f1 & f2 & f3) != 0) {
                oneDart += 1;
                secondDart += 1;
            }
            f1 = 0;
            if (firstDartT == 0)
                f1 = 1;
            f2 = 0;
            if (secondDartT == 0)
                f2 = 1;
            f3 = 0;
            if (thirdDartT == 1)
                f3 = 1;
            if ((f1 & f2 & f3) != 0) {
                oneDart += 1;
                thirdDart += 1;
            }

            f1 = 0;
            if (firstDartT == 1)
                f1 = 1;
            f2 = 0;
            if (secondDartT == 1)
                f2 = 1;
            f3 = 0;
            if (thirdDartT == 0)
                f3 = 1;
            if ((f1 & f2 & f3) != 0) {
                twoDart += 1;
                firstSecondDart += 1;
            }

            f1 = 0;
            if (firstDartT == 1)
                f1 = 1;
            f2 = 0;
            if (secondDartT == 0)
                f2 = 1;
            f3 = 0;
            if (thirdDartT == 1)
                f3 = 1;
            if ((f1 & f2 & f3) != 0) {
                twoDart += 1;
                firstThirdDart += 1;
            }
            f1 = 0;
            if (firstDartT == 0)
                f1 = 1;
            f2 = 0;
            if (secondDartT == 1)
                f2 = 1;
            f3 = 0;
            if (thirdDartT == 1)
                f3 = 1;
            if ((f1 & f2 & f3) != 0) {
                twoDart += 1;
                secondThirdDart += 1;
            }

            f1 = 0;
            if (firstDartT == 1)
                f1 = 1;
            f2 = 0;
            if (secondDartT == 1)
                f2 = 1;
            f3 = 0;
            if (thirdDartT == 1)
                f3 = 1;
            if ((f1 & f2 & f3) != 0) {
                threeDart += 1;
            }
        }
        // Display order: oneDart, then first, second and third alone; twoDart, then first+second,
        // first+third and second+third; threeDart last.
        s1pl2.setText(String.valueOf(oneDart));
        s2pl2.setText(String.valueOf(firstDart));
        s3pl2.setText(String.valueOf(secondDart));
        s4pl2.setText(String.valueOf(thirdDart));
        s5pl2.setText(String.valueOf(twoDart));
        s6pl2.setText(String.valueOf(firstSecondDart));
        s7pl2.setText(String.valueOf(firstThirdDart));
        s8pl2.setText(String.valueOf(secondThirdDart));
        s9pl2.setText(String.valueOf(threeDart));
        db.close();
    }

    /**
     * Shows the best stored DDV result. A filtered query first checks that some row of this game
     * type has Stat "-", Hist "1" and a Pl1Name other than the text NULL. Only then does the raw
     * query fetch the rows of this game type whose Player1Points equals the highest value among rows
     * with this game type, Stat '-' and Hist '1'; the first row it returns supplies the record.
     */
    void ReadRecordDDV() {

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        whereClause = "GameType = ? AND " +
                "Stat = ? AND " +
                "Hist = ? AND " +
                "Pl1Name != ?";
        whereArgs = new String[]{gameType, "-", "1", "NULL"};
        @SuppressLint("Recycle") Cursor c = null;
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {

                // table and gameType are written into the SQL text; both come from readGame.
                String query = "SELECT Player1Points, Pl1Name, DataHist, Player2Res, Player3Res FROM '" + table + "'" + //NON-NLS
                        " WHERE GameType LIKE ? AND Player1Points==(SELECT max(Player1Points)" +
                        " FROM '" + table + "' WHERE GameType LIKE '" + gameType + "' AND " +
                        "Stat LIKE '-' AND Hist LIKE '1')";
                c.close();
                c = db.rawQuery(query, new String[]{gameType});
                c.moveToFirst();

                // Columns are read by their position in the SELECT list: points, name and history
                // date, then Player2Res as accuracy and Player3Res as the DDV value.
                PointsBest = c.getInt(0);
                PlName = c.getString(1);
                Data = c.getString(2);
                accuracyBest = c.getDouble(3);
                ddvBest = c.getDouble(4);
            } else c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        db.close();
        // A PointsBest of 0 is treated as no record.
        if (PointsBest != 0) {

            // A ddvBest of 4 or 5 matches the codes ddvCalc1 assigns below 6 percent, so it shows
            // as DDV>3 rather than a number. Example: Player3Res 1.2, 45 points and accuracy 40.0
            // show "name  -  DDV=1.2 - 45/40.0%", with the date in parentheses on the next line.
            if (ddvBest == 4 | ddvBest == 5) {
                best_pl.setText(PlName + "  -  " + "DDV>3" + " - " + PointsBest + "/" + accuracyBest + "%" + "\n" + "(" + Data + ")"); //NON-NLS

            } else
                best_pl.setText(PlName + "  -  " + "DDV" + "=" + ddvBest + " - " + PointsBest + "/" + accuracyBest + "%" + "\n" + "(" + Data + ")"); //NON-NLS

        } else {
            best_pl.setText("-");
        }
    }

    /**
     * The same record lookup as ReadRecordDDV, used for non-DDV games; only points, name and date
     * are read and shown.
     */
    void ReadRecord() {

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        whereClause = "GameType = ? AND " +
                "Stat = ? AND " +
                "Hist = ? AND " +
                "Pl1Name != ?";
        whereArgs = new String[]{gameType, "-", "1", "NULL"};
        @SuppressLint("Recycle") Cursor c = null;
        try {
            c = db.query(table, null, whereClause, whereArgs, null, null, null);
            if (c.moveToFirst()) {

                String query = "SELECT Player1Points" +
                        ", Pl1Name" +
                        ", DataHist" +
                        ", Player2Res" +
                        ", Player3Res" +
                        " FROM '" + table + "'" +
                        " WHERE GameType LIKE ? AND Player1Points==(SELECT max(Player1Points)" +
                        " FROM '" + table + "' WHERE GameType LIKE '" + gameType + "' AND " +
                        "Stat LIKE '-' AND Hist LIKE '1')";
                c.close();
                c = db.rawQuery(query, new String[]{gameType});
                c.moveToFirst();

                PointsBest = c.getInt(0);
                PlName = c.getString(1);
                Data = c.getString(2);

            } else c.close();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        db.close();
        if (PointsBest != 0) {

            best_pl.setText(PlName + "  -  " + PointsBest + "      (" + Data + ")");

        } else {
            best_pl.setText("-");
        }
    }

    /**
     * Maps the session percentage to a DDV index and a chart position through a table of bands.
     * Each band with step k sets indexDDV to k / 10, xDDV to xOffset + xStep * k, and yDDV from a
     * fixed percentage inside the band.
     */
    void ddvCalc1() {
        Resources r = getResources();


        // The heading uses indexDDV when exactly 67 rows were counted and indexDDV_current
        // otherwise.
        if (rows2 == 67)
            ddvText.setText(String.valueOf(r.getText(R.string.indexDDV)));
        else ddvText.setText(String.valueOf(r.getText(R.string.indexDDV_current)));

        // Always pointspl2 / 2, whatever rows2 is, so it is always a multiple of 0.5. This differs
        // from the general formula that statCalc displays.
        percent = pointspl2 / 2.0;

        // The bands are separate if statements, not an else-if chain. On multiples of 0.5 they do
        // not overlap and leave no hole from 6 to 100, even where the bounds seem to skip, as
        // between 98.5 and 99. A value that no band or later check covers keeps indexDDV and the
        // coordinates from the previous call.
        if (percent == 100) {
            indexDDV = 0.1;
            xDDV = xOffset + xStep * 1;
            yDDV = yLength - (yOffset + yStep * 99.6 / 2);
        }

        if (percent >= 99 & percent <= 99.5) {
            indexDDV = 0.2;
            xDDV = xOffset + xStep * 2;
            yDDV = yLength - (yOffset + yStep * 98.4 / 2);
        }

        if (percent >= 90 & percent <= 98.5) {
            indexDDV = 0.3;
            xDDV = xOffset + xStep * 3;
            yDDV = yLength - (yOffset + yStep * 90.0 / 2);
        }

        if (percent >= 79 & percent <= 89.5) {
            indexDDV = 0.4;
            xDDV = xOffset + xStep * 4;
            yDDV = yLength - (yOffset + yStep * 79.0 / 2);
        }

        if (percent >= 68 & percent <= 78.5) {
            indexDDV = 0.5;
            xDDV = xOffset + xStep * 5;
            yDDV = yLength - (yOffset + yStep * 68.0 / 2);
        }

        if (percent >= 59 & percent <= 67.5) {
            indexDDV = 0.6;
            xDDV = xOffset + xStep * 6;
            yDDV = yLength - (yOffset + yStep * 59.0 / 2);
        }

        if (percent >= 51 & percent <= 58.5) {
            indexDDV = 0.7;
            xDDV = xOffset + xStep * 7;
            yDDV = yLength - (yOffset + yStep * 51.0 / 2);
        }

        if (percent >= 45 & percent <= 50.5) {
            indexDDV = 0.8;
            xDDV = xOffset + xStep * 8;
            yDDV = yLength - (yOffset + yStep * 45.0 / 2);
        }

        if (percent >= 39 & percent <= 44.5) {
            indexDDV = 0.9;
            xDDV = xOffset + xStep * 9;
            yDDV = yLength - (yOffset + yStep * 39.0 / 2);
        }

        // Example: percent 35 falls in this band. That gives indexDDV 1.0, xDDV = 28.43 + 14.78 *
        // 10 = 176.23, and yDDV = 437 - (28.96 + 7.94 * 34 / 2) = 437 - 163.94 = 273.06.
        if (percent >= 34 & percent <= 38.5) {
            indexDDV = 1.0;
            xDDV = xOffset + xStep * 10;
            yDDV = yLength - (yOffset + yStep * 34.0 / 2);
        }

        if (percent >= 30 & percent <= 33.5) {
            indexDDV = 1.1;
            xDDV = xOffset + xStep * 11;
            yDDV = yLength - (yOffset + yStep * 30.0 / 2);
        }

        if (percent >= 26.5 & percent <= 29.5) {
            indexDDV = 1.2;
            xDDV = xOffset + xStep * 12;
            yDDV = yLength - (yOffset + yStep * 26.5 / 2);
        }

        if (percent >= 23.5 & percent <= 26.0) {
            indexDDV = 1.3;
            xDDV = xOffset + xStep * 13;
            yDDV = yLength - (yOffset + yStep * 23.5 / 2);
        }

        if (percent >= 21 & percent <= 23.0) {
            indexDDV = 1.4;
            xDDV = xOffset + xStep * 14;
            yDDV = yLength - (yOffset + yStep * 21.0 / 2);
        }

        if (percent >= 18.5 & percent <= 20.5) {
            indexDDV = 1.5;
            xDDV = xOffset + xStep * 15;
            yDDV = yLength - (yOffset + yStep * 18.8 / 2);
        }

        if (percent >= 17.5 & percent <= 18.0) {
            indexDDV = 1.6;
            xDDV = xOffset + xStep * 16;
            yDDV = yLength - (yOffset + yStep * 17.1 / 2);
        }

        if (percent >= 16 & percent <= 17) {
            indexDDV = 1.7;
            xDDV = xOffset + xStep * 17;
            yDDV = yLength - (yOffset + yStep * 15.8 / 2);
        }

        if (percent >= 14.5 & percent <= 15.5) {
            indexDDV = 1.8;
            xDDV = xOffset + xStep * 18;
            yDDV = yLength - (yOffset + yStep * 14.3 / 2);
        }

        if (percent >= 13.5 & percent <= 14.0) {
            indexDDV = 1.9;
            xDDV = xOffset + xStep * 19;
            yDDV = yLength - (yOffset + yStep * 13.1 / 2);
        }

        if (percent >= 12.0 & percent <= 13.0) {
            indexDDV = 2.0;
            xDDV = xOffset + xStep * 20;
            yDDV = yLength - (yOffset + yStep * 12.0 / 2);
        }

        // From here down to 6 percent, each band holds only one or two exact half-step values, so
        // equality tests are enough.
        if (percent == 11.5) {
            indexDDV = 2.1;
            xDDV = xOffset + xStep * 21;
            yDDV = yLength - (yOffset + yStep * 11.2 / 2);
        }

        if (percent == 10.5 | percent == 11) {
            indexDDV = 2.2;
            xDDV = xOffset + xStep * 22;
            yDDV = yLength - (yOffset + yStep * 10.5 / 2);
        }

        if (percent == 10 | percent == 9.5) {
            indexDDV = 2.3;
            xDDV = xOffset + xStep * 23;
            yDDV = yLength - (yOffset + yStep * 9.8 / 2);
        }

        if (percent == 9) {
            indexDDV = 2.4;
            xDDV = xOffset + xStep * 24;
            yDDV = yLength - (yOffset + yStep * 9 / 2);
        }

        if (percent == 8.5) {
            indexDDV = 2.5;
            xDDV = xOffset + xStep * 25;
            yDDV = yLength - (yOffset + yStep * 8.5 / 2);
        }

        if (percent == 8) {
            indexDDV = 2.6;
            xDDV = xOffset + xStep * 26;
            yDDV = yLength - (yOffset + yStep * 8.0 / 2);
        }

        if (percent == 7.5) {
            indexDDV = 2.7;
            xDDV = xOffset + xStep * 27;
            yDDV = yLength - (yOffset + yStep * 7.5 / 2);
        }

        if (percent == 7) {
            indexDDV = 2.8;
            xDDV = xOffset + xStep * 28;
            yDDV = yLength - (yOffset + yStep * 7 / 2);
        }

        if (percent == 6.5) {
            indexDDV = 2.9;
            xDDV = xOffset + xStep * 29;
            yDDV = yLength - (yOffset + yStep * 6.5 / 2);
        }

        if (percent == 6) {
            indexDDV = 3.0;
            xDDV = xOffset + xStep * 30;
            yDDV = yLength - (yOffset + yStep * 6 / 2);
        }
        // Set before the low-percentage checks below, which replace this text for results under 6
        // percent.
        point3pl2.setText(String.valueOf(indexDDV));

        // Below 6 percent no chart position is set: 3 to 5.5 gives code 4.0, above 0 and under 3
        // gives 5.0, and exactly 0 gives 6.0. Any index above 3 makes drawDDV print the not-ranked
        // message instead of a marker.
        if (percent < 6 & percent >= 3) {
            point3pl2.setText("> 3"); //NON-NLS
            indexDDV = 4.0;

        }
        if (percent > 0 & percent < 3) {
            point3pl2.setText("> 3"); //NON-NLS
            indexDDV = 5.0;

        }
        if (percent == 0) {
            indexDDV = 6.0;
            point3pl2.setText(String.valueOf(6.0));

        }

    }

    /**
     * Decodes the chart at its native pixel size (inScaled false), so the coordinates from
     * ddvCalc1 match the bitmap's own pixels. It then paints on a mutable ARGB_8888 copy, because
     * a Canvas needs a mutable bitmap and BitmapFactory returns an immutable one unless asked
     * otherwise.
     */
    void drawDDV() {
        Resources r = getResources();
        Bitmap bitmap, drawableBitmap;
        Canvas canvas;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        getResources().getDrawable(R.drawable.ddv_image1);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ddv_image1, options);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColorPrimary2);

        drawableBitmap = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(drawableBitmap);

        // Indexes above 3 are the not-ranked codes. The message is drawn at 48 px, at one seventh
        // of the chart width and one third of its height.
        if (indexDDV > 3) {
            mPaint.setColor(getResources().getColor(R.color.colorAccent));
            mPaint.setTextSize((float) 48);
            canvas.drawText(String.valueOf(r.getText(R.string.notRanked)), (float) (xLength / 7), (float) (yLength / 3), mPaint);


        } else {
            mPaint.setColor(getResources().getColor(R.color.colorAccent));
            mPaint.setTextSize((float) 24);
            // Draws a marker of radius 6 at the plotted point; the label text size is 24.
            canvas.drawCircle((float) xDDV, (float) yDDV, 6, mPaint);

            // Label placement keeps the text on the chart. Indexes from 0.3 to 2.6 go above and to
            // the right of the marker; below 0.3 go below and to the right, at yDDV + 30; above
            // 2.6 up to 3 go above and 30 px to the left.
            if (indexDDV >= 0.3 & indexDDV <= 2.6)
                canvas.drawText(String.valueOf(indexDDV), (float) (xDDV + textOffset), (float) (yDDV - textOffset), mPaint);
            if (indexDDV >= 0 & indexDDV < 0.3)
                canvas.drawText(String.valueOf(indexDDV), (float) (xDDV + textOffset), (float) (yDDV + 3 * textOffset), mPaint);
            if (indexDDV > 2.6 & indexDDV <= 3)
                canvas.drawText(String.valueOf(indexDDV), (float) (xDDV - 3 * textOffset), (float) (yDDV - textOffset), mPaint);

        }

        // setAdjustViewBounds keeps the chart's aspect ratio when the image view scales it.
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(drawableBitmap);

    }

    public void onClick(View v) {
    }

}
