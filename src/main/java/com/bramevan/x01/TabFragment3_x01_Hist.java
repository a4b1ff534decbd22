/*
 * Shows the per-leg history of one stored x01 game as a table and a two-line chart, and can share
 * a picture of the scroll view. When the view is created, it reads a date from the myGame table
 * and loads that game's type and set mode from x01_table. It then fills the shared arrays sxData,
 * syData and syData2 either per set or per leg; when sets are on, the radio group switches between
 * the two. Every query method rewrites the shared table, whereClause and whereArgs fields and
 * counters such as rows and legCount, so call order matters. BuildArrayTask does no background
 * work: its onPostExecute rebuilds the table and chart on the main thread while a progress dialog
 * is shown.
 */
package com.bramevan.x01;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Most state lives in plain fields rather than in arguments or return values. A method's result is
 * usually the set of fields it leaves behind, and the next method in the chain reads them.
 */
public class TabFragment3_x01_Hist extends Fragment  {

    String[] sPl1Name;
    String[] sPl2Name;
    String[] sAverage1;
    String[] sAverage2;
    int[] sNumGame;
    String[] sPl1Dart;
    String[] sPl2Dart;
    int[] sid;
    int[] spl1Count;
    int[] spl2Count;
    String[] spl1CountSet;
    String[] spl2CountSet;
    int[] ssetNumber;
    int[] ssetsOn;
    int[] splGo;
    String[] sPl12Name;
    String[] sPl22Name;
    int[] scomp;
    int[] scomplvl;
    int[] sdoubles;

    BarChart bchart;
    LineChart chart;

    String Pl12Name;
    String Pl22Name;
    int doubles;

    private static final String TAG = "myLogs";

    /**
     * Data value of the game being shown, taken from the first x01_table row whose Data equals
     * date. Every later query filters on it.
     */
    String dateCurrent;
    String dateCurrentHist;

    /**
     * Game2 value from the first myGame row. It is used both to look up the game and in the shared
     * image's file name.
     */
    String date;

    /**
     * Static, so these values are shared by every instance of this fragment. fillAverageArraysSets
     * resets both to 0 at the start of each set before computing them.
     */
    static double Average1D;
    static double Average2D;

    String pl1Name;
    String pl2Name;
    String pl12Name;
    String pl22Name;

    String dateLowHist;

    ProgressBar progressBar;

    public TabFragment3_x01_Hist() {
        // Required empty public constructor
    }

    MyDBHelper myDBHelper;

    TypedValue typedValue = new TypedValue();

    View mSelector_x01V;

    /**
     * Starts as today's date in the default locale's format. countLegsAndFormArray overwrites it
     * with row dates as it walks its cursors.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());

    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    String pl1CountSet = "Player1_Dart";
    String pl2CountSet = "Player2_Dart";
    String pl1CountSetPrev = "Player1_Dart";
    String pl2CountSetPrev = "Player2_Dart";
    int dateChangeCount;

    int tab3Update = 0;

    int NumGame = 0;

    int numLegs = 0;
    /**
     * legCount becomes the number of record rows in the table, through buildTableDynamicly1. The
     * prepare methods set it, writeArray adds to it, and countLegsAndFormArray resets and recounts
     * it.
     */
    int legCount = 0;
    int legCount2 = 0;
    int itemIndex = 0;

    int Numb = 0;

    /**
     * Number of records that the leg averages read. The prepare methods set it from the last
     * complete LegNumber; writeArray sets it from legCount after counting.
     */
    int rows = 0;

    /**
     * flag counts the header rows added so far in createTableLayout, so cursor position i - flag
     * maps a loop pass to a record. flagZ holds the id of the record that last got a header, so
     * one record is not given a second one.
     */
    int flag = 0;
    int flagZ = 0;
    int id = 0;
    int plGo = 0;

    int pl1CountSetInt = 0;
    int pl2CountSetInt = 0;
    int pl1CountSetPrevInt = 0;
    int pl2CountSetPrevInt = 0;
    int deltaSet = 0;
    int setNumber;
    int setNumberPrev;

    int pl1Count = 0;
    int pl2Count = 0;

    int setsOn = 0;

    int setsOnInGame = 0;

    /**
     * The prepare methods do not reset these counts. When a query finds no rows, or a value is
     * "-", they keep what they held before.
     */
    int numberOfSetsInGame = 0;
    int numberOfLegsInGame = 0;
    /**
     * Number of chart points handed to drawDiagrammLineAverages; each prepare method sets it to
     * the length of the arrays it allocates.
     */
    int numberOfItems = 0;

    String Average1 = "Player1_Aver";
    String Average2 = "Player1_Aver";

    //from history
    String table;
    /**
     * table, whereClause and whereArgs are shared by every query method and rewritten before each
     * query. Only readDateAndGameType sets table, so it must run before any other method that
     * queries through the field.
     */
    String whereClause;
    String whereArgs[];

    int gameType = 0;
    int complvl;
    int comp;

    Integer[] numberOfLegs;
    String[] average1Array;
    String[] average2Array;
    Drawable mSelector_x01;

    ScrollView sv;
    TableLayout containerLayout;

    RadioGroup radioGroup;
    RadioButton radio1;
    RadioButton radio2;

    /**
     * Database version passed to every MyDBHelper created here.
     */
    int dbVer = MyDBHelper.dbVer;
    String[] numGamesArray;

    int mColorBegin;
    int mColorBeginNo;
    int mColorPrimaryText;

    int mColorPrimary;
    int mColorPrimary2;
    int mColorSecondaryText;
    int mColorAccentDart;
    int mColorAccent;
    int mColorAccent2;
    int mColorPrimaryLight;
    int mColorPrimaryDark;
    int mColorBackGr;
    int mColorDataset;
    int mColorDataset2;
    int mColorDataset20;

    int mColorFilter;

    int mColorBackground;

    int mColorDatasetGR;
    int mColorDatasetGR2;
    int mColorDatasetGR3;
    int mColorDatasetGR4;
    int mColorDatasetGR5;
    int mColorDatasetGR6;
    int mColorDatasetGR7;
    int mColorDatasetGR8;
    int mColorDatasetGR9;
    int mColorDatasetGR10;
    int mColorDatasetGR11;
    int mColorDatasetGR12;
    int mColorDatasetGR13;
    int mColorDatasetGR14;
    int mColorDatasetGR15;
    int mColorDatasetGR16;
    int mColorDatasetGR17;
    int mColorDatasetGR18;
    int mColorDatasetGR19;

    int numGames;
    /**
     * Parallel arrays of equal length: sxData holds a point's x position (its own index), and
     * syData and syData2 hold the first and second side's value there. Each prepare method
     * reallocates them, so after either one their length equals numberOfItems.
     */
    double sxData[];
    double syData[];
    double syData2[];

    View mDiallog_d0_x01;
    View mDiallog_d2_x01;
    View mDiallog_d3_x01;
    View mDiallog_d4_x01;
    /**
     * Shown by BuildArrayTask before drawing and cancelled once the table and chart are built.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();


    View mDialog_choose_theme;

    LinearLayout idForSaveView;

    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences mSettings;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Order matters here. setColors runs first because the chart reads the colour fields.
     * dateRead1 supplies date for readDateAndGameType, which in turn sets table, dateCurrent,
     * gameType and setsOnInGame and fills the arrays. initRadioButtons then reads setsOnInGame,
     * and the task finally draws from the filled arrays.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.tab_fragment_3_x01_hist, container, false);

        containerLayout = (TableLayout) rootView.findViewById(R.id.tableLayoutList);
        sv = (ScrollView) rootView.findViewById(R.id.scrollV);
        idForSaveView = (LinearLayout) rootView.findViewById(R.id.idForSaveView);

        chart = (LineChart) rootView.findViewById(R.id.linechart);

        radio1 = (RadioButton) rootView.findViewById(R.id.radio1);
        radio2 = (RadioButton) rootView.findViewById(R.id.radio2);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
        radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());


        // Without this, the share item from onCreateOptionsMenu would not appear and
        // onOptionsItemSelected would not be called for it.
        setHasOptionsMenu(true);

        setColors();

        dateRead1();
        readDateAndGameType();
        initRadioButtons();

        // The arrays were already filled synchronously by readDateAndGameType; the task only wraps
        // the table and chart building between showing and cancelling the progress dialog.
        BuildArrayTask buildArrayTask = new BuildArrayTask();
        buildArrayTask.execute();

        return rootView;
    }

    /**
     * radio1 is checked before the listener is attached, so this first check does not set off a
     * second rebuild. With sets off, the group is hidden and the per-leg view is the only one
     * offered.
     */
    void initRadioButtons() {

       if(setsOnInGame == 1) {
           radio1.setChecked(true);
           radio2.setChecked(false);
       }
       else {
           radioGroup.setVisibility(View.GONE);
       }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case refills the arrays on the main thread, then starts a new task, because
                // an AsyncTask instance can only be executed once.
                switch (checkedId) {
                    case R.id.radio1:
                        prepareDataForSets();
                        BuildArrayTask buildArrayTask = new BuildArrayTask();
                        buildArrayTask.execute();
                    break;
                    case R.id.radio2:
                        prepareDataForLegs();
                        BuildArrayTask buildArrayTask2 = new BuildArrayTask();
                        buildArrayTask2.execute();
                        break;
                }
            }
        });
    }

    /**
     * View.setBackground exists only from API 16, so older versions get an accent text colour
     * instead of the highlight drawable.
     */
    void setBackDrawable(TextView textView) {

        if (Build.VERSION.SDK_INT < 16) {
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.draw_win_leg));
        }
    }

    /**
     * Whichever branch runs, the text ends up with colorPrimaryText and the statistics dimension,
     * because both are set after the branch.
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

    /**
     * Resolves the colour resources once into fields. drawDiagrammLineAverages reads
     * mColorDataset, mColorDataset2, mColorBackGr, mColorPrimaryText and mColorAccentDart, so this
     * must run before the first chart is drawn, or those ints are still 0.
     */
    void setColors() {

        Resources r = (Resources) getResources();

        mColorPrimary = r.getColor(R.color.colorPrimary);

        mColorPrimary2 = r.getColor(R.color.colorPrimary);
        mColorSecondaryText = r.getColor(R.color.colorTitleStat);
        mColorAccentDart = r.getColor(R.color.colorKeyboardInnerPressed);

        mColorAccent = r.getColor(R.color.colorAccent);
        mColorAccent2 = r.getColor(R.color.colorAccent);
        mColorPrimaryLight = r.getColor(R.color.colorPrimaryLight);
        mColorPrimaryDark = r.getColor(R.color.colorPrimaryDark);

        mColorFilter = r.getColor(R.color.colorBackground);
        mColorPrimaryText = r.getColor(R.color.colorPrimaryText);
        mColorBackGr = r.getColor(R.color.colorBackground);

        mColorDataset = r.getColor(R.color.GRcolorStatFragment1);
        mColorDataset2 = r.getColor(R.color.GRcolorStatFragment2);

        mColorDatasetGR = r.getColor(R.color.GRcolor14);
        mColorDatasetGR2 = r.getColor(R.color.GRcolor25);
        mColorDatasetGR3 = r.getColor(R.color.GRcolor5);
        mColorDatasetGR4 = r.getColor(R.color.GRcolor10);
        mColorDatasetGR5 = r.getColor(R.color.GRcolor8);
        mColorDatasetGR6 = r.getColor(R.color.GRcolor16);
        mColorDatasetGR7 = r.getColor(R.color.GRcolor7);
        mColorDatasetGR8 = r.getColor(R.color.GRcolor12);
        mColorDatasetGR9 = r.getColor(R.color.GRcolor18);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the action_share item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_share_icon, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Reads only the first myGame row. If the table is empty, date keeps its previous value.
     */
    void dateRead1() {

        SQLiteDatabase db;

        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        try {
            // This local table shadows the field, so this method leaves the shared table field
            // unset.
            String table = "myGame";
            c = db.query(table, null, null, null, null, null, null);

            if (c.moveToFirst()) {
                date = c.getString(c.getColumnIndex("Game2"));
            }
        } finally {
            if (c != null)
                c.close();
        }

        db.close();

    }

    /**
     * Reads only the first matching row. If none matches, dateCurrent, gameType and setsOnInGame
     * keep their previous values; with setsOnInGame still 0, the leg path below is taken.
     */
    void readDateAndGameType() {

        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        // From here on every query method reads this table through the field.
        table = "x01_table";
        whereClause = "Data = ?";
        whereArgs = new String[]{date};

        String[] columns = new String[]{"Data", "GameType", "Sets"};

        try {
            c = db.query(table, columns, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {

                dateCurrent = c.getString(c.getColumnIndex("Data"));
                gameType = c.getInt(c.getColumnIndex("GameType"));

                setsOnInGame = c.getInt(c.getColumnIndex("Sets"));
            } else c.close();

        } finally {
            if (c != null)
                c.close();
        }

        // A value of 1 in Sets selects per-set averages; any other value selects per-leg values.
        if (setsOnInGame == 1) {
            prepareDataForSets();
        }
        else prepareDataForLegs();
    }

    /**
     * Finds how many sets and legs the game reached by reading the last complete row, then sizes
     * the arrays per set and fills them. It relies on at least one row before the last having a
     * LegNumber other than "-", because the backward walk reads every row it lands on.
     */
    void prepareDataForSets() {

        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        db = myDBHelper.getWritableDatabase();
        Cursor c = null;

        whereClause = "Data = ? AND GameType = ?";
        whereArgs = new String[]{dateCurrent, String.valueOf(gameType)};

        String[] columns = new String[]{"SetNumber", "LegNumber"};

        try {
            c = db.query(table, columns, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {

                c.moveToLast();
                c.moveToPrevious(); // the last row starts the next leg
                // Rows with "-" as LegNumber are skipped going backward. For example, LegNumbers
                // 1, 2, 3, -, - start at index 3 after the step above and stop at index 2, giving
                // 3.
                while (c.getString(c.getColumnIndex("LegNumber")).equals("-")){
                    c.moveToPrevious();
                }
                // "-" means no number; the count then keeps its previous value.
                if (!c.getString(c.getColumnIndex("SetNumber")).equals("-")) {

                    numberOfSetsInGame = Integer.parseInt(c.getString(c.getColumnIndex("SetNumber")));
                }

                if (!c.getString(c.getColumnIndex("LegNumber")).equals("-")) {
                    numberOfLegsInGame = Integer.parseInt(c.getString(c.getColumnIndex("LegNumber")));
                }

            } else c.close();

        } finally {
            if (c != null)
                c.close();
        }

        // rows and legCount take the leg count even on this path, while the arrays are sized by
        // sets. Later, rows is the inner repeat count in fillAverageArraysSets and legCount is the
        // table's row count.
        int length = numberOfLegsInGame;
        legCount = length;
        rows = length;
        numberOfItems = numberOfSetsInGame;

        sxData = new double[numberOfSetsInGame];
        syData = new double[numberOfSetsInGame];
        syData2 = new double[numberOfSetsInGame];

        fillAverageArraysSets();

    }


    /**
     * Same backward walk as prepareDataForSets, reading only LegNumber. The parse needs no "-"
     * check because the walk stops only on a row whose LegNumber is not "-".
     */
    void prepareDataForLegs() {

        SQLiteDatabase db;
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        db = myDBHelper.getWritableDatabase();
        Cursor c = null;

        whereClause = "Data = ? AND GameType = ?";
        whereArgs = new String[]{dateCurrent, String.valueOf(gameType)};

        String[] columns = new String[]{"LegNumber"};

        try {
            c = db.query(table, columns, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {

                c.moveToLast();
                c.moveToPrevious();
                while (c.getString(c.getColumnIndex("LegNumber")).equals("-")){
                    c.moveToPrevious();
                }
                numberOfLegsInGame = Integer.parseInt(c.getString(c.getColumnIndex("LegNumber")));

            } else c.close();

        } finally {
            if (c != null)
                c.close();
        }

        int length = numberOfLegsInGame;
        legCount = length;
        rows = length;
        // One chart point per leg, so numberOfItems equals the array length.
        numberOfItems = numberOfLegsInGame;

        sxData = new double[length];
        syData = new double[length];
        syData2 = new double[length];

        fillAverageArrays();
    }

    /**
     * Scrolls to the bottom and waits 600 ms before capturing, giving the scroll time to run. The
     * bitmap is sized to sv's child, its full content width and height, rather than to sv's
     * visible area.
     */
    private void shareImageNew() {

        sv.smoothScrollBy( 0, sv.getBottom());
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                int bottom = sv.getChildAt(0).getHeight();
                int right = sv.getChildAt(0).getWidth();

                //////////////////////////// Для скрола //////////////////////////////////

                Bitmap bitmap = getBitmapFromView(sv, bottom, right);

                Uri uri = getmageToShare(bitmap);
                // getmageToShare returns null after showing a toast when writing fails, and then
                // nothing is shared.
                if (uri == null) return;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
                // The chooser lets the user pick the receiving app; the stream extra carries the
                // FileProvider content Uri.
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG into the external cache directory and returns a content Uri from
     * FileProvider. The quality argument of 100 is ignored for lossless PNG. The authority string
     * must match a provider declared by the app; otherwise getUriForFile throws and the catch
     * turns the error into a toast.
     */
    private Uri getmageToShare(Bitmap bitmap) {

        File imagesFolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;

        try {
            imagesFolder.mkdirs();

            // The name joins the app name string, date and stat string, so sharing the same game
            // again truncates and rewrites the same file.
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_x01) + "_" + date + "_" + getActivity().getResources().getString(R.string.stat) + ".png");

            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.bramevan.fileprovider", file);

        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return uri;
    }

    /**
     * Paints the view's background first, or white when there is none. A new ARGB_8888 bitmap
     * starts fully transparent, so areas the view does not draw would otherwise stay transparent
     * in the PNG.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the share item is handled; every item still goes on to the superclass, whose result
        // is returned.
        int id = item.getItemId();
        if (id == R.id.action_share) {
            shareImageNew();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts the history rows for dateCurrent and adds them to legCount, which is not reset here.
     * rows and the arrays take that sum: for example, legCount 4 from a prepare call plus 5
     * matching rows gives rows 9. It uses the myDBHelper field, so a prepare method must have
     * created it first.
     */
    void writeArray() {

        SQLiteDatabase db;
        Cursor c = null;

        db = myDBHelper.getWritableDatabase();

        flag = 0;
        flagZ = 0;

        try {

            whereClause = "Stat = ? AND Hist = ? AND Data = ?";
            whereArgs = new String[]{"-", "1", String.valueOf(dateCurrent)};

            String[] columns = new String[]{"id"};
            c = db.query(table, columns, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {

                do {
                    legCount++;
                } while (c.moveToNext());
                rows = legCount;

            } else c.close();

        } finally {
            if (c != null) {
                c.close();
            }
        }

        db.close();

        sxData = new double[rows];
        syData = new double[rows];
        syData2 = new double[rows];
    }

    /**
     * Fills the leg chart. Point i gets x = i and the Player1In and Player2In of the i-th row with
     * Stat "-", Hist "1" and this Data, in the query's natural order. The query runs once per
     * point on a fresh cursor; if fewer than rows records match, the remaining points keep 0.
     */
    void fillAverageArrays() {

        SQLiteDatabase db;

        db = myDBHelper.getWritableDatabase();
        whereClause = "Stat = ? AND Hist = ? AND Data = ?";
        whereArgs = new String[]{"-", "1", String.valueOf(dateCurrent)};

        Cursor c = null;

        for (int i = 0; i < rows; i++) {

            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);

                if (c.moveToPosition(i)) {

                    // The legend names come from the first row only.
                    if (i == 0) {
                        pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                        pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                        doubles = c.getInt(c.getColumnIndex("Pair"));

                        // For pairs, each side's two names are joined. For example, Pl1Name ab and
                        // Pl12Name cd give "ab / cd".
                        if (doubles == 1) {
                            pl12Name = c.getString(c.getColumnIndex("Pl12Name"));
                            pl22Name = c.getString(c.getColumnIndex("Pl22Name"));

                            pl1Name = pl1Name + " / " + pl12Name;
                            pl2Name = pl2Name + " / " + pl22Name;
                        }
                    }

                    sxData[i] = i;
                    // getDouble lets SQLite convert the stored value to a number, so numeric text
                    // also gives its value here.
                    syData[i] = c.getDouble(c.getColumnIndex("Player1In"));
                    syData2[i] = c.getDouble(c.getColumnIndex("Player2In"));

                }

            } finally {
                if (c != null) {
                    c.close();
                }
            }

        }
    }



    /**
     * Computes one average per set for the set chart. Set i + 1 is summed from its rows, and point
     * i gets x = i with the two sides' averages. Because Average1D and Average2D are reset per
     * set, a set with no counted steps plots 0.
     */
    void fillAverageArraysSets() {

        SQLiteDatabase db;

        for(int i = 0; i < numberOfSetsInGame; i++) {

            db = myDBHelper.getWritableDatabase();
            whereClause = "Stat = ? AND Hist = ? AND Data = ? AND SetNumber = ?";
            // Hist is "-" here, while the leg queries filter Hist "1", so the set chart draws on a
            // different group of rows.
            whereArgs = new String[]{"-","-", String.valueOf(dateCurrent), String.valueOf(i + 1)};

            Cursor c = null;
            double p1CountAll = 0;
            double p2CountAll = 0;
            Average1D = 0;
            Average2D = 0;

            int countRows1 = 0;
            int countRows2 = 0;

            // Each pass of k repeats the same query and adds its totals to both the sums and the
            // step counts. The averages written therefore depend on the ratio of those totals, not
            // on rows. If rows is 0 the body never runs and the set's three slots keep 0.
            for (int k = 0; k < rows; k++) {

                try {
                    c = db.query(table, null, whereClause, whereArgs, null, null, null);
                    if (c.moveToFirst()) {

                        do {
                            // Negative values are left out of the sums, and step counts of 0 or
                            // less are left out of the divisors.
                            if (c.getInt(c.getColumnIndex("Player1In")) >= 0) {
                                p1CountAll += c.getInt(c.getColumnIndex("Player1In"));
                            }
                                if (c.getInt(c.getColumnIndex("Player2In")) >= 0) {
                                    p2CountAll += c.getInt(c.getColumnIndex("Player2In"));
                                }
                            if (c.getInt(c.getColumnIndex("Player1ArrNumStep")) > 0) {
                                countRows1 += c.getInt(c.getColumnIndex("Player1ArrNumStep"));
                             }
                            if (c.getInt(c.getColumnIndex("Player2ArrNumStep")) > 0) {
                                 countRows2 += c.getInt(c.getColumnIndex("Player2ArrNumStep"));
                             }
                        } while (c.moveToNext());

                        // The legend names come from the last row of each set, so the names that
                        // remain are those of the last set that had rows.
                        if (c.moveToLast()) {
                            pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                            pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                            doubles = c.getInt(c.getColumnIndex("Pair"));

                            if (doubles == 1) {
                                pl12Name = c.getString(c.getColumnIndex("Pl12Name"));
                                pl22Name = c.getString(c.getColumnIndex("Pl22Name"));

                                pl1Name = pl1Name + " / " + pl12Name;
                                pl2Name = pl2Name + " / " + pl22Name;
                            }
                        }
                    }
                    else c.close();

                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

                // Average = sum × 3 / steps, rounded half up to one decimal. For example, a total
                // of 100 over 7 steps gives 300 / 7 = 42.857…, which becomes 42.9. With no steps,
                // the 0 set at the start of the set stays.
                if(countRows1 != 0) {
                    Average1D = p1CountAll * 3 / (double) countRows1;
                    Average1D = (new BigDecimal(Average1D).setScale(1, RoundingMode.HALF_UP)).doubleValue();
                }

                if(countRows2 != 0) {
                    Average2D = p2CountAll * 3 / (double) countRows2;
                    Average2D = (new BigDecimal(Average2D).setScale(1, RoundingMode.HALF_UP)).doubleValue();
                }

                sxData[i] = i;
                syData[i] = Average1D;
                syData2[i] = Average2D;

            }

        }
    }

    /**
     * Clears the container and adds a new ScrollView holding the whole table, built from legCount
     * records. This local sv shadows the field, so sharing still captures the layout's own scroll
     * view.
     */
    public void buildTableDynamicly1() {

        containerLayout.removeAllViews();
        ScrollView sv = new ScrollView(getActivity());

        sv.addView(createTableLayout(new String[]{"ROW1"}, new String[]{"COLUMN1", "COLUMN2", "COLUMN3"}, legCount, 3));
        containerLayout.addView(sv);
    }

    /**
     * Builds the history table. Each record gives one row of five cells: Player1In, Player1ArrNum,
     * the score with first-turn marks, Player2ArrNum and Player2In. A game header row goes before
     * records whose numberGame is 1, and a set header row goes where SetNumber rises by one. The
     * record fields are read into shared fields, so values from one pass carry over into the next
     * when a position is missing.
     */
    private TableLayout createTableLayout(String[] rowTitles, String[] columnTitles, int rowCount, int columnCount) {

        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());

        TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams();
        tableRowParams.setMargins(0, 1, 0, 1);
        tableRowParams.weight = 1;

        flag = 0;
        flagZ = 0;

        // The same filter as fillAverageArrays, so table rows and leg points come from the same
        // records in the same order.
        whereClause = "Stat = ? AND Hist = ? AND Data = ?";
        whereArgs = new String[]{"-", "1", String.valueOf(dateCurrent)};

        // The bound is inclusive so that, with the one header pass that moves flag to 1, record
        // positions 0 to rowCount - 1 are all reached. For example, rowCount 3 gives passes 0 to
        // 3: pass 0 is the header and passes 1 to 3 read positions 0 to 2.
        for (int i = 0; i <= rowCount; i++) {

            SQLiteDatabase db;
            db = myDBHelper.getWritableDatabase();
            Cursor c = null;

            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);

                // Subtracting flag makes the pass after a header read the same record again, this
                // time as a data row.
                if (c.moveToPosition(i - flag)) {
///////////////////////// First record /////////////////////////////////////////////////
                    id = c.getInt(c.getColumnIndex("id"));
                    Pl1Name = c.getString(c.getColumnIndex("Pl1Name"));
                    Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                    Pl1Dart = c.getString(c.getColumnIndex("Player1ArrNum"));
                    Pl2Dart = c.getString(c.getColumnIndex("Player2ArrNum"));
                    pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                    pl2Count = c.getInt(c.getColumnIndex("Player2Count"));
                    pl1CountSet = c.getString(c.getColumnIndex("Player1CountSet"));
                    pl2CountSet = c.getString(c.getColumnIndex("Player2CountSet"));
                    Average1 = c.getString(c.getColumnIndex("Player1In"));
                    Average2 = c.getString(c.getColumnIndex("Player2In"));
                    NumGame = c.getInt(c.getColumnIndex("numberGame"));
                    setsOn = c.getInt(c.getColumnIndex("Sets"));
                    plGo = c.getInt(c.getColumnIndex("First"));
                    doubles = c.getInt(c.getColumnIndex("Pair"));

                    if (doubles == 1) {
                        Pl12Name = c.getString(c.getColumnIndex("Pl12Name"));
                        Pl22Name = c.getString(c.getColumnIndex("Pl22Name"));
                        comp = c.getInt(c.getColumnIndex("Comp"));
                        complvl = c.getInt(c.getColumnIndex("CompLevel"));

                        // Pair names shrink to first letters. For example, Pl1Name ab with
                        // Pl12Name cd gives "a / c".
                        if (comp == 0) {
                            Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                            Pl2Name = Pl2Name.substring(0, 1) + " / " + Pl22Name.substring(0, 1);
                        }

                        if (comp == 1) {
                            Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                            // When Comp is 1, the level is appended to each initial of the second
                            // side. For example, Pl2Name ef, Pl22Name gh and level 3 give "e3/g3".
                            Pl2Name = Pl2Name.substring(0, 1) + complvl + "/" + Pl22Name.substring(0, 1) + complvl;
                        }
                    }
                }

                // Set tracking runs only when sets are on and both set counts are numbers;
                // otherwise deltaSet keeps its previous value.
                if (!pl1CountSet.equals("-") && !pl2CountSet.equals("-") && setsOn == 1) {

                    if (c.moveToPosition(i - flag ))   {
                        pl1CountSet = c.getString(c.getColumnIndex("Player1CountSet"));
                        pl2CountSet = c.getString(c.getColumnIndex("Player2CountSet"));
                        setNumber = c.getInt(c.getColumnIndex("SetNumber"));
                        pl1CountSetInt = Integer.parseInt(pl1CountSet);
                        pl2CountSetInt = Integer.parseInt(pl2CountSet);

                        // For the first record, position i - flag - 1 is -1. moveToPosition fails
                        // there, and the Prev fields keep whatever they held.
                        if (c.moveToPosition(i - flag - 1)) {
                            pl1CountSetPrev = c.getString(c.getColumnIndex("Player1CountSet"));
                            pl2CountSetPrev = c.getString(c.getColumnIndex("Player2CountSet"));
                            setNumberPrev = c.getInt(c.getColumnIndex("SetNumber"));

                            if (!pl1CountSetPrev.equals("-")) {
                                pl1CountSetPrevInt = Integer.parseInt(pl1CountSetPrev);
                            } else pl1CountSetPrevInt = 0;
                            if (!pl2CountSetPrev.equals("-")) {
                                pl2CountSetPrevInt = Integer.parseInt(pl2CountSetPrev);
                            } else pl2CountSetPrevInt = 0;
                        }

                        // deltaSet is 1 only when this record's SetNumber is exactly one above the
                        // previous record's, such as 2 after 1. Equal numbers or any other gap
                        // give 0.
                        if(setNumber - setNumberPrev == 1) deltaSet = 1;
                            else deltaSet = 0;
                    }
                }

            } finally {
                if (c != null) {
                    c.close();
                }
            }

            // A game header is added when numberGame is 1 and this is either the first pass or a
            // record whose id differs from the last one given a header. The bitwise | on two 0/1
            // ints evaluates both sides.
            if (NumGame == 1 && ((i == 0 ? 1 : 0) | (flagZ != id ? 1 : 0)) == 1) {
//////////// Add only first row /////////////////////////////////////////////////////////////
                TableRow tableRow = new TableRow(getActivity().getApplicationContext());

                for (int j = 0; j < columnCount; j++) {

                    TextView cell = new TextView(getActivity().getApplicationContext());
                    cell.setGravity(Gravity.CENTER);

                    // Updated only at the first cell, so flag grows by exactly one per header row.
                    if (j == 0) {
                        flag++;
                        flagZ = id;
                    }

                    cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    cell.setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));

                    if (j == 0) {
                        cell.setText(String.valueOf(Pl1Name));
                        cell.setLayoutParams(tableLayoutParams);
                        cell.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {

                        Resources res = getResources();
                        // The label is the set string followed by both set counts plus one. For
                        // example, counts 1 and 0 give 2.
                        if (!pl1CountSet.equals("-"))
                            cell.setText(res.getText(R.string.set) + " " + (Integer.parseInt(pl1CountSet) + 1 + Integer.parseInt((pl2CountSet))));

                        cell.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 2) {
                        cell.setText(String.valueOf(Pl2Name));
                        cell.setLayoutParams(tableLayoutParams);
                        cell.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    tableRow.addView(cell, tableRowParams);
                }
                tableLayout.addView(tableRow, tableLayoutParams);

                // the header row takes this pass; the same record is read again on the next one
                db.close();
                continue;
            }

            // This header is added above the record row without skipping it, so the record is
            // still drawn in this pass. Records whose numberGame is 1 get the game header instead.
            if (deltaSet == 1 && setsOn == 1 && NumGame != 1) {

                TableRow tableRow = new TableRow(getActivity().getApplicationContext());

                for (int j = 0; j < columnCount; j++) {

                    TextView cell = new TextView(getActivity().getApplicationContext());
                    cell.setGravity(Gravity.CENTER);

                    if (j == 0) {
                        cell.setText(String.valueOf(Pl1Name));
                        cell.setLayoutParams(tableLayoutParams);
                        cell.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 1) {

                        Resources res = getResources();
                        if (!pl1CountSet.equals("-") && !pl2CountSet.equals("-"))
                            cell.setText(res.getText(R.string.set) + " " + (Integer.parseInt(pl1CountSet) + 1 + Integer.parseInt((pl2CountSet))));

                        cell.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }
                    if (j == 2) {
                        cell.setText(String.valueOf(Pl2Name));
                        cell.setLayoutParams(tableLayoutParams);
                        cell.setTextColor(getResources().getColor(R.color.colorTitleStat));
                        cell.setBackgroundColor(getResources().getColor(R.color.colorTitleTable));
                        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    }

                    tableRow.addView(cell, tableRowParams);

                }
                tableLayout.addView(tableRow, tableLayoutParams);
            }


            // The record is read again to refresh the row values. Pl1Name is not re-read, so it
            // keeps the value from above; for pairs its first character does not change, so the
            // abbreviation comes out the same.
            try {
                c = db.query(table, null, whereClause, whereArgs, null, null, null);

                if (c.moveToPosition(i - flag))   {
                    Pl2Name = c.getString(c.getColumnIndex("Pl2Name"));
                    Pl1Dart = c.getString(c.getColumnIndex("Player1ArrNum"));
                    Pl2Dart = c.getString(c.getColumnIndex("Player2ArrNum"));
                    pl1Count = c.getInt(c.getColumnIndex("Player1Count"));
                    pl2Count = c.getInt(c.getColumnIndex("Player2Count"));
                    pl1CountSet = c.getString(c.getColumnIndex("Player1CountSet"));
                    pl2CountSet = c.getString(c.getColumnIndex("Player2CountSet"));
                    NumGame = c.getInt(c.getColumnIndex("numberGame"));
                    Average1 = c.getString(c.getColumnIndex("Player1In"));
                    Average2 = c.getString(c.getColumnIndex("Player2In"));
                    plGo = c.getInt(c.getColumnIndex("First"));
                    doubles = c.getInt(c.getColumnIndex("Pair"));

                    if (doubles == 1) {
                        Pl12Name = c.getString(c.getColumnIndex("Pl12Name"));
                        Pl22Name = c.getString(c.getColumnIndex("Pl22Name"));
                        comp = c.getInt(c.getColumnIndex("Comp"));
                        complvl = c.getInt(c.getColumnIndex("CompLevel"));

                        if (comp == 0) {
                            Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                            Pl2Name = Pl2Name.substring(0, 1) + " / " + Pl22Name.substring(0, 1);
                        }
                        if (comp == 1) {
                            Pl1Name = Pl1Name.substring(0, 1) + " / " + Pl12Name.substring(0, 1);
                            Pl2Name = Pl2Name.substring(0, 1) + complvl + "/" + Pl22Name.substring(0, 1) + complvl;
                        }
                    }
                }

            } finally {
                if (c != null) {
                    c.close();
                }
            }

            // One data row per pass, built whether or not the cursor found a record at i - flag.
            TableRow tableRow = new TableRow(getActivity().getApplicationContext());

            for (int j = 0; j < 5; j++) {

                Resources res = getResources();
                TextView cell = new TextView(getActivity().getApplicationContext());
                int width = res.getDisplayMetrics().widthPixels;

                // With width 0, the weights share out the whole row: four cells at 0.19 plus the
                // score cell at 0.24 sum to 1.0, making the score cell the widest.
                TableRow.LayoutParams tableRowParamsCellText = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.24f);
                TableRow.LayoutParams tableRowParamsCell = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.19f);
                cell.setGravity(Gravity.CENTER);

                if (j == 0) {
                    cell.setLayoutParams(tableRowParamsCell);
                    cell.setText(Average1);
                    cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tableRow.addView(cell, tableRowParamsCell);

                }
                if (j == 1) {

                    cell.setLayoutParams(tableRowParamsCell);
                    cell.setText(String.valueOf(Pl1Dart));
                    cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    // "-" marks an empty value, which gets no highlight drawable.
                    if (!Pl1Dart.equals("-"))
                        setBackDrawable(cell);

                    tableRow.addView(cell, tableRowParamsCell);
                }

                if (j == 2) {
                    cell.setLayoutParams(tableRowParamsCellText);

                    if (plGo == 1 | plGo == 2) {
                        if (plGo == 1) {
                            cell.setText("\u25CF" + ' ' + pl1Count + " - " + pl2Count + ' ' + "\u25CB");
                         }
                        else {
                            cell.setText("\u25CB" + ' ' + pl1Count + " - " + pl2Count + ' ' + "\u25CF");
                         }
                    }
                    else cell.setText(pl1Count + " - " + pl2Count);

                    setBackDrawableCenter(cell);
                    tableRow.addView(cell, tableRowParamsCellText);
                }

                if (j == 3) {
                    cell.setLayoutParams(tableRowParamsCell);
                    cell.setText(String.valueOf(Pl2Dart));
                    cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    if (!Pl2Dart.equals("-"))
                        setBackDrawable(cell);
                    tableRow.addView(cell, tableRowParamsCell);

                }
                if (j == 4) {
                    cell.setLayoutParams(tableRowParamsCell);
                    cell.setText(String.valueOf(Average2));
                    cell.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimens_statistics));
                    tableRow.addView(cell, tableRowParamsCell);
                }
            }
            tableLayout.addView(tableRow, tableLayoutParams);

            // Each pass opens and closes its own database handle; a header pass closes it before
            // its continue.
            db.close();

        }

        return tableLayout;
    }

    /**
     * When the fragment becomes visible while already resumed, onResume is called by hand, because
     * the system does not call it again just for a visibility change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * Returns early when not visible; when visible, there is nothing further to run.
     */
    @Override
    public void onResume() {

        super.onResume();

        if (!getUserVisibleHint()) {
            return;
        }
    }

    void buildView() {
    }

    /**
     * items must not exceed the length of sxData, syData and syData2; the callers pass
     * numberOfItems, which the prepare methods set to that length. Each point's x is its index, so
     * the points are evenly spaced, and the x axis is hidden.
     */
    void drawDiagrammLineAverages(int items) {

        ArrayList<String> labels = new ArrayList<>();
        ArrayList <Entry> yValues = new ArrayList<>();
        ArrayList <Entry> yValues2 = new ArrayList<>();

        for (itemIndex = 0; itemIndex < items; itemIndex++) {
            labels.add(new String(String.valueOf(sxData[itemIndex])));
            yValues.add(new Entry((float) sxData[itemIndex], (float) syData[itemIndex]));
            yValues2.add(new Entry((float) sxData[itemIndex], (float) syData2[itemIndex]));
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // The legend labels are pl1Name and pl2Name as the fill methods last set them.
        LineDataSet set1 = new LineDataSet(yValues, pl1Name);

        set1.setCircleRadius(4f);
        set1.setLineWidth(3f);
        set1.setDrawCircleHole(true);
        set1.setCircleColorHole(mColorBackGr);
        set1.setDrawCircles(true);
        set1.setCircleColor(mColorDataset);
        set1.setColor(mColorDataset);
        set1.setValueTextColor(mColorDataset);

        set1.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        dataSets.add(set1);

        LineDataSet set2 = new LineDataSet(yValues2, pl2Name);

        set2.setCircleRadius(4f);
        set2.setLineWidth(3f);
        set2.setDrawCircleHole(true);
        set2.setCircleColorHole(mColorBackGr);
        set2.setDrawCircles(true);
        set2.setCircleColor(mColorDataset2);
        set2.setColor(mColorDataset2);
        set2.setValueTextColor(mColorDataset2);

        set2.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        dataSets.add(set2);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        chart.getLegend().setWordWrapEnabled(true);

        idForSaveView.setBackgroundColor(mColorBackGr);

        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(true);
        // This white is replaced by mColorBackGr further down, and that later colour is the one
        // shown.
        chart.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.white));
        chart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));

        Description d = chart.getDescription();
        d.setText(getResources().getString(R.string.avg_On_menu));
        d.setEnabled(true);
        d.setTextAlign(Paint.Align.RIGHT);
        d.setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        d.setTextColor(mColorPrimaryText);

        chart.setBackgroundColor(mColorBackGr);
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        leftAxis.setTextColor(mColorPrimaryText);
        chart.getXAxis().setDrawAxisLine(false);

        chart.getLegend().setTextColor(mColorPrimaryText);  // ...for all legend labels
        chart.setBorderColor(mColorAccentDart);

        leftAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));


        LineData lineData = new LineData(dataSets);

        // The data is set before animating and invalidating, so the animation runs over the new
        // points.
        chart.setData(lineData);
        chart.animateX(500);
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();
    }

    /**
     * Counts the legs where pl1Name played on either side for gameType and dateCurrent, then
     * counts the runs of consecutive rows with the same Data, sizing numGamesArray by that count.
     * It needs the myDBHelper field, and pl1Name must already be set by a fill method.
     */
    void countLegsAndFormArray() {

        SQLiteDatabase db;
        db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        legCount = 0;
        legCount2 = 0;

        try {

            // Pair IS NULL keeps only rows without a Pair value, and BETWEEN with two equal bounds
            // matches only Data equal to that value.
            whereClause = "GameType = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{String.valueOf(gameType), "1", String.valueOf(dateCurrent), String.valueOf(dateCurrent)};

            c = db.query(table, null, whereClause, whereArgs, null, null, null);

            if (c.moveToFirst()) {
                do {
                    // A row where pl1Name is the first name counts toward legCount; otherwise, if
                    // it is the second name, it counts toward legCount2.
                    if (c.getString(c.getColumnIndex("Pl1Name")).equals(pl1Name))
                        legCount++;
                    else if (c.getString(c.getColumnIndex("Pl2Name")).equals(pl1Name))
                        legCount2++;
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        numLegs = legCount + legCount2;

        dateChangeCount = 0;

        try {

            whereClause = "GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{String.valueOf(gameType), "1", pl1Name, String.valueOf(dateCurrent), String.valueOf(dateCurrent)};

            c = db.query(table, null, whereClause, whereArgs, null, null, null);

            // Each step compares a row's Data with the next row's, and stepping past the last row
            // also counts once. For example, Data values d1, d1, d2 add 0, then 1, then 1, giving
            // 2.
            for(int index = 0; index < legCount; ) {

                if(c.moveToPosition(index)) {
                    currentDate = c.getString(c.getColumnIndex("Data"));
                }
                index++;
                if (index <= legCount) {
                    if(c.moveToPosition(index)) {
                        String nextDate = c.getString(c.getColumnIndex("Data"));
                        if(!currentDate.equals(nextDate)) dateChangeCount++;
                    }
                    else dateChangeCount++;
                }
            }

            // This second query has no GameType condition, and it counts the legs where pl1Name
            // was the second name.
            whereClause = "Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{"1", pl1Name, String.valueOf(dateCurrent), String.valueOf(dateCurrent)};

            c = db.query(table, null, whereClause, whereArgs, null, null, null);

            for(int index = 0; index < legCount2; ) {

                if(c.moveToPosition(index)) {
                    currentDate = c.getString(c.getColumnIndex("Data"));
                }
                index++;
                if (index <= legCount2) {
                    if(c.moveToPosition(index)) {
                        String nextDate = c.getString(c.getColumnIndex("Data"));
                        if(!currentDate.equals(nextDate)) dateChangeCount++;
                    }
                    else dateChangeCount++;
                }
            }

            // The total covers both walks, so numGamesArray gets one slot per run of equal dates.
            numGames = dateChangeCount;

        } finally {
            if (c != null) {
                c.close();
            }
        }

        db.close();

        numGamesArray = new String[numGames];

    }

    /**
     * Used only to bracket the drawing with the progress dialog; each radio change and
     * onCreateView starts a new instance.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown through the activity's fragment manager before onPostExecute builds the views.
            progressDialog.show(getActivity().getSupportFragmentManager(), "tag");

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The table is built first, then the chart from numberOfItems points; both read the
            // fields filled before execute was called.
            buildTableDynamicly1();
            drawDiagrammLineAverages(numberOfItems);
            progressDialog.cancel();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }
    }

    /**
     * Chart value formatter that prints one decimal with digit grouping. For example, 1234.56
     * prints as 1,234.6 in an English locale, and 0.04 prints as 0.0.
     */
    public class MyValueFormatter3 implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter3() {
            mFormat = new DecimalFormat("###,###,##0.0"); // use one decimal
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The grouping and decimal separators follow the default locale of the DecimalFormat.
            return mFormat.format(value);
        }
    }


}
