/*
 * Shows a player's history for the DDV or DSector double-training game in a tab: a table of
 * sessions and a line chart of recent results. onCreateView picks the table and game type and the
 * date window, and onResume then rebuilds everything whenever the tab is visible. First
 * buildTableDynamicly counts the matching rows and fills the table, then writeArray loads the
 * Player3Res values and the axis scale, then drawGraph plots them onto a copy of a drawable.
 * Fields such as rows, k, table, GameType and the date bounds are shared between these steps, so
 * their order matters. The share menu item captures the scroll view as a PNG and sends it through
 * a chooser.
 */
package com.bramevan.DDV;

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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bramevan.Common.DateUtils;
import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TabFragment2_DDV extends Fragment{
    TypedValue typedValue = new TypedValue();
    private static final String TAG = "myLogs";
    Bitmap returnedBitmap;
    LinearLayout idForSaveView;
    ImageView imageView;
    ScrollView sv;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_THEME = "Theme";
    SharedPreferences mSettings;
    /**
     * Index of the first result drawn by drawGraph: 0 for up to 20 rows, otherwise rows - 20.
     */
    int i0 = 0;
    Drawable mSelector_x01;
    /**
     * Chart inputs filled by writeArray: sxData holds the plot slot 0, 1, 2…, and syData holds the
     * matching Player3Res value.
     */
    double[] sxData;
    double[] syData;
    String dateCurrent, dateCurrentHist, dateMinHist, dateMaxHist;
    View mDiallog_d2_x01, mDiallog_d0_x01, mDiallog_d3_x01, mDiallog_d4_x01, mDialog_choose_theme, mSelector_x01V;
    MyDBHelper myDBHelper;
    String Player2Scores = "Player2Scores";
    int mColorAccent, mColorPrimary, mColorPrimaryDark, mColorAccentDart, mColorBegin, mColorBeginNo, mColorPrimaryLight, mColorFilter, mColorSecondaryText, mColorPrimaryText, mColorPrimary2, mColorBackground, mColorPrimarySText, mColorAccent2 ;
    /**
     * Width and height, in bitmap pixels, of the area the chart is scaled into. yLength is reset
     * in writeArray and halved when every value is equal.
     */
    double xLength = 500;
    double yLength = 380;
    double xStep, yStep;
    double xData, xDataEnd, yData, yDataEnd;
    /**
     * Pixel nudges that keep the end circles and labels away from the edges of the plot area. The
     * text offsets are multiplied by factors in drawGraph.
     */
    double xOffset = 4;
    double yOffset = 4;
    double xtextOffset = 15;
    double ytextOffset = 20;
    double xMax, xMin, yMax, yMin;
    String table;
    String Data = "Data";
    String Pl1Name = "Player1_Name";
    String Pl2Name = "Player2_Name";
    String Pl1Dart = "Player1_Dart";
    String Pl2Dart = "Player2_Dart";
    String Pl1Scores = "Player1Scores";
    String Pl2Scores = "Player2Scores";
    String GameType;
    String game, date, dataPrevious;
    boolean isLang = Locale.getDefault().getLanguage().equals("ru");
    private String rank2 = "Rank2";
    private String rank1 = "Rank1";

    double percent = 0, indexDDV = 0;
    /**
     * k and rows hold the count of matching history rows. Numb counts the rows that start a
     * session. flag and flagZ track the header rows already inserted by createTableLayout.
     */
    int NumGame = 0, k = 0, i = 0, Numb = 0, rows = 0, flag = 0, flagZ = 0, id = 0;
    /**
     * Formatted with the device's default date format, so it may contain slashes. getmageToShare
     * replaces them before using this in a file name.
     */
    String currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    int dbVer = MyDBHelper.dbVer;
    TableLayout containerLayout;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_3_br, container, false);
        containerLayout = (TableLayout) view.findViewById(R.id.tableLayoutList);
        imageView = (ImageView) view.findViewById(R.id.s20_hist_image);
        idForSaveView = (LinearLayout) view.findViewById(R.id.idForSaveView);
        sv = (ScrollView) view.findViewById(R.id.scrollV);
        setHasOptionsMenu(true);
        readGame();
        setColors();
        getCurrentDate();
        return view;
    }
    /**
     * Sets the Data window used by every query's BETWEEN clause: from DateUtils' offset date up to
     * today.
     */
    void getCurrentDate(){
        dateMaxHist = DateUtils.getCurrentDate();
        dateMinHist = DateUtils.getCurrentDateWithOffset();
    }

    void setColors(){
        mColorPrimary = getResources().getColor(R.color.colorPrimary);
        mColorPrimary2 = getResources().getColor(R.color.colorPrimary);
        mColorSecondaryText = getResources().getColor(R.color.colorSecondaryText);
        mColorAccentDart = getResources().getColor(R.color.colorPrimary);
        mColorAccent = getResources().getColor(R.color.colorAccent);
        mColorAccent2 = getResources().getColor(R.color.colorAccent);
        mColorPrimaryLight = getResources().getColor(R.color.colorPrimaryLight);
        mColorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        mColorFilter =  getResources().getColor(R.color.colorBackground);
        mColorBegin = getResources().getColor(R.color.colorAccent);
        mColorBeginNo = getResources().getColor(R.color.colorPrimaryLight);
        mColorBackground = getResources().getColor(R.color.colorBackground);
        mColorPrimaryText = getResources().getColor(R.color.colorPrimaryText);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareImageNew();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Scrolls to the bottom first, then waits 600 ms before capturing. This gives the smooth
     * scroll time to finish, so the full content has been laid out and drawn.
     */
    private void shareImageNew() {
        sv.smoothScrollBy(0, sv.getBottom());

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sizes the bitmap from the ScrollView's single child, not the ScrollView itself.
                // This captures the whole scrollable content rather than just the visible
                // viewport.
                Bitmap bitmap = getBitmapFromView(sv, sv.getChildAt(0).getHeight(), sv.getChildAt(0).getWidth());
                Uri uri = getmageToShare(bitmap);
                // getmageToShare returns null after showing an error toast, so the share is simply
                // dropped.
                if (uri == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM,uri );
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);


    }

    /**
     * Writes the bitmap to a PNG file in the external cache and returns a content Uri for it. Any
     * exception shows its message in a toast and leaves the result null.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imageFolder = new File(getActivity().getApplicationContext().getCacheDir(), "images");
        Uri uri = null;
        try
        {
            imageFolder.mkdirs();
            // The file name is built from the app name, today's date with slashes turned into
            // dashes, and the history label. This way a slash in the date cannot be read as a
            // directory separator.
            File file = new File(getActivity().getExternalCacheDir(), getActivity().getResources().getString(R.string.app_name_ddv_test) +"_" + currentDate.replace("/", "-") + "_" + getActivity().getResources().getString(R.string.ddv_hist) + ".png");
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            // The authority string must match a FileProvider declared in the app manifest.
            // Otherwise getUriForFile throws, and the catch block reports the error.
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),"com.bramevan.fileprovider",file);
        }catch (Exception e){
            Toast.makeText(getActivity().getApplicationContext(),"" + e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Paints the view's background first, or plain white if it has none, so the PNG is not
     * transparent where the view draws nothing. The view is then drawn on top at the given size.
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

    /**
     * Fills sxData and syData, then derives the axis scale. It uses k, rows, myDBHelper, table,
     * GameType and the date window, which must already be set by buildTableDynamicly and
     * getCurrentDate.
     */
    void writeArray() {
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        try{
            String[] args = {Player2Scores, GameType, "-","1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"};
            c = db.query(table, null, "Player3Res=? AND GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", args, null, null, null);
            if (c.moveToFirst()) {
                do {
                    k++;
                } while (c.moveToNext());
                rows = k;
            } else {
                c.close();
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Both arrays are sized by k. Each slot i is then read by moving a fresh cursor to
        // position i of the history query.
        sxData = new double[k];
        syData = new double[k];

        // This is the same filter buildTableDynamicly uses, so slot i lines up with the i-th
        // history row in query order.
        String[] args = {GameType,"-","1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"};
        for (int i = 0; i < k; i++) {
            try {
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", args, null, null, null);
                if (c.moveToPosition(i)) {
                    sxData[i] = i;
                    syData[i] = c.getDouble(c.getColumnIndex("Player3Res"));
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        try {
            c = db.rawQuery("SELECT MIN(Player3Res) From " + table + " WHERE GameType LIKE  '" + GameType + "' AND Stat LIKE '-' AND Hist LIKE '1' AND numPlayers LIKE '1'", null);
            c.moveToFirst();
            yMax = c.getDouble(0);
            c.close();
            c = db.rawQuery("SELECT MAX(Player3Res) From " + table + " WHERE GameType LIKE  '" + GameType + "' AND Stat LIKE '-' AND Hist LIKE '1' AND numPlayers LIKE '1'", null);
            c.moveToFirst();
            yMin = c.getDouble(0);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Spreads at most 20 points across xLength. For example, 5 rows gives 500 / 4 = 125 px per
        // step, while 25 rows gives 500 / 19 ≈ 26.3 px per step for the last 20.
        if (rows > 20){
            xStep = xLength / 19.;
        } else {
            xStep = xLength / (rows - 1);
        }
        yLength = 380;
        // Scales the value range onto 380 px. For example, a range of 10 gives 38 px per unit.
        if (yMax != yMin) {
            yStep = yLength / (yMax - yMin);
        } else {
            // When all values are equal there is no range to divide by. The chart height is halved
            // to 190 and the step set to 95, so in the non-DDV1 branch a point lands at 190 +
            // yOffset = 194.
            yLength = 380 / 2f;
            yStep = yLength/2f;
        }
    }

    /**
     * Reads the Game value from the first row of myGame. Anything other than "DDV" selects
     * Double_Training_table with GameType DSector.
     */
    void readGame() {
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = db.query("myGame",null,null,null,null,null,null);
        if (c.moveToFirst()){
            game = c.getString(c.getColumnIndex("Game"));
            c.close();
        } else {
            c.close();
        }
        db.close();
        if (game.equals("DDV")){
            table = "Training_table";
            GameType = "DDV";
        } else {
            table = "Double_Training_table";
            GameType = "DSector";
        }
    }

    /**
     * Draws onto a mutable copy of the s20_hist_image resource and puts it in imageView. Dots,
     * connecting lines and value labels are only drawn when there are at least two rows.
     */
    void drawGraph() {
        getResources();
        BitmapFactory.Options options=new BitmapFactory.Options();
        // inScaled = false keeps the resource at its own pixel size, so the fixed xLength and
        // yLength coordinates map directly onto bitmap pixels.
        options.inScaled=false;
        options.inPreferredConfig=Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s20_hist_image, options);
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setColor(mColorPrimary2);
        Bitmap workingBitmap = Bitmap.createBitmap(bitmap);
        // Decoded resource bitmaps can be immutable, so a mutable ARGB_8888 copy is needed before
        // a Canvas can draw on it.
        Bitmap mutableBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        if (rows > 1) {
            imageView.setVisibility(View.VISIBLE);
            // Only the last 20 results are plotted
            if (rows > 20){
                i0 = rows - 20;
            } else {
                i0 = 0;
            }
            // x comes from the slot index (i - i0) while y comes from syData[i]. The first point
            // is moved right and the last moved left by xOffset so their circles stay inside
            // 0..xLength.
            for (int i = i0; i < rows; i++) {
                xData = sxData[i - i0] * xStep;
                if(i == i0) {
                    xData = sxData[i - i0] * xStep + xOffset;
                }
                if(i == rows - 1) {
                    xData = sxData[i - i0] * xStep - xOffset;
                }
                // Canvas y grows downward. For DDV1, larger values are drawn lower. Otherwise y =
                // yLength - (value - yMin) * yStep + yOffset, so larger values rise. For example,
                // with yMin 2 and step 10, the value 5 gives 380 - 30 + 4 = 354.
                if(game.equals("DDV1")) {
                    yData = syData[i] * yStep - yMin * yStep - yOffset;
                    if (syData[i] == yMin) {yData = syData[i] * yStep - yMin * yStep + yOffset; }
                    if (syData[i] == yMax) {yData = syData[i] * yStep - yMin * yStep - yOffset; }
                } else {
                    yData = yLength - syData[i] * yStep + yMin * yStep + yOffset;
                    if (syData[i] == yMin) {yData = yLength - syData[i] * yStep + yMin * yStep - yOffset;}
                    if (syData[i] == yMax) {yData = yLength - syData[i] * yStep + yMin * yStep + yOffset;}
                }
                paint.setColor(mColorPrimary2);
                canvas.drawCircle((float) xData, (float) yData, 4, paint);
            }
            // Joins each point to the next with the same coordinate rules, so the lines end at the
            // circle centres drawn above. It stops at rows - 1 because each segment reads index i
            // + 1.
            for (int i = i0; i < rows-1; i++) {
                xData = sxData[i - i0] * xStep;
                if(i == i0) {
                    xData = sxData[i - i0] * xStep + xOffset;
                }
                if(i == rows - 1) {
                    xData = sxData[i - i0] * xStep - xOffset;
                }
                if(game.equals("DDV1")) {
                    yData = syData[i] * yStep - yMin * yStep - yOffset;
                    if (syData[i] == yMin) {yData = syData[i] * yStep - yMin * yStep + yOffset; }
                    if (syData[i] == yMax) {yData = syData[i] * yStep - yMin * yStep - yOffset; }
                } else {
                    yData = yLength - syData[i] * yStep + yMin * yStep + yOffset;
                    if (syData[i] == yMin) {yData = yLength - syData[i] * yStep + yMin * yStep - yOffset;}
                    if (syData[i] == yMax) {yData = yLength - syData[i] * yStep + yMin * yStep + yOffset;}
                }
                xDataEnd = sxData[i - i0 + 1] * xStep;
                if(i + 1 == i0) {
                    xDataEnd = sxData[i - i0 + 1] * xStep + xOffset;
                }
                if(i + 1 == rows - 1) {
                    xDataEnd = sxData[i - i0 + 1] * xStep - xOffset;
                }
                if(game.equals("DDV1")) {
                    yDataEnd = syData[i + 1] * yStep - yMin * yStep - yOffset;
                    if (syData[i + 1] == yMin) {yDataEnd = syData[i + 1] * yStep - yMin * yStep + yOffset; }
                    if (syData[i + 1] == yMax) {yDataEnd = syData[i + 1] * yStep - yMin * yStep - yOffset; }
                } else {
                    yDataEnd = yLength - syData[i + 1] * yStep + yMin * yStep + yOffset;
                    if (syData[i + 1] == yMin) {yDataEnd = yLength - syData[i + 1] * yStep + yMin * yStep - yOffset;}
                    if (syData[i + 1] == yMax) {yDataEnd = yLength - syData[i + 1] * yStep + yMin * yStep + yOffset;}
                }
                paint.setColor(mColorPrimary2);
                canvas.drawLine((float) xData, (float) yData, (float) xDataEnd, (float) yDataEnd, paint);
            }
            // Places each value label beside its point. Labels near the top or bottom of the
            // range, tested against 90% of yMax or 10% of yMin, are flipped to the other side of
            // the point so the text stays within the chart.
            for (int i = i0; i < rows; i++) {
                if(game.equals("DDV1")) {
                    yData = syData[i] * yStep - yMin * yStep - 0.6 * ytextOffset;
                    if ((syData[i] <= 0.1 * yMin) | (syData[i] == yMin)) {
                        yData = syData[i] * yStep - yMin * yStep + ytextOffset;
                    }
                    if ((syData[i] >= 0.9 * yMax) | (syData[i] == yMax)) {
                        yData = syData[i] * yStep - yMin * yStep - ytextOffset * .4 - yOffset;
                    }
                } else {
                    yData = yLength - syData[i] * yStep + yMin * yStep - ytextOffset * .4;
                    if ((syData[i] >= 0.9 * yMax) | (syData[i] == yMax)) {
                        yData = yLength - syData[i] * yStep + yMin * yStep + ytextOffset;
                    }
                    if ((syData[i] <= 0.1 * yMin) | (syData[i] == yMin)) {
                        yData = yLength - syData[i] * yStep + yMin * yStep - ytextOffset * .4 - yOffset;
                    }
                }
                xData = sxData[i - i0] * xStep - xtextOffset;
                if(i == i0) {
                    xData = sxData[i - i0] * xStep + 0.3 * xtextOffset;
                }
                // The last label is moved further left as the number gets wider: 15 px by default,
                // 22.5 px from 10, 30 px from ±100, and 45 px from 1000.
                if(i == rows - 1) {
                    xData = sxData[i - i0] * xStep - 1. * xtextOffset;
                    if ((syData[i] >= 10)) {
                        xData = sxData[i - i0] * xStep - 1.5 * xtextOffset;
                    }
                    if ((syData[i] >= 100) | (syData[i] <= -100)) {
                        xData = sxData[i - i0] * xStep - 2 * xtextOffset;
                    }
                    if ((syData[i] >= 1000)) {
                        xData = sxData[i - i0] * xStep - 3 * xtextOffset;
                    }
                }
                // For DDV the last label is always moved 30 px left, overriding the width-based
                // shift above, since its value is printed as a float.
                if(game.equals("DDV") && i == rows - 1) {
                    xData = sxData[i - i0] * xStep - 2 * xtextOffset;
                }
                paint.setColor(mColorPrimaryText);
                paint.setTextSize(15);
                // DDV values are shown as floats such as 2.5. Other game types truncate the value
                // to an int.
                if(game.equals("DDV")) {
                    canvas.drawText(String.valueOf((float) syData[i]), (float) xData, (float) yData, paint);
                } else {
                    canvas.drawText(String.valueOf((int) syData[i]), (float) xData, (float) yData, paint);
                }
            }

        }
        // The image is set even when rows < 2, in which case it shows the background drawable with
        // nothing plotted on it.
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(mutableBitmap);


    }

    /**
     * Re-reads the game type, then counts matching rows twice. k counts rows with numberGame > 0,
     * and Numb counts rows with numberGame == 1, each of which gets an extra header row. The table
     * is rebuilt inside a new ScrollView.
     */
    public void buildTableDynamicly() {
        readGame();
        myDBHelper = new MyDBHelper(getActivity().getApplicationContext(), dbVer);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        Cursor c = null;
        String[] args = {GameType,"-","1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"};
        // k is reset here. writeArray later sizes its arrays from this count.
        k = 0;
        try {
            c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", args, null, null, null);
            if (c.moveToFirst()) {
                do {
                    if (c.getInt(c.getColumnIndex("numberGame")) > 0) {
                        k++;
                    }
                } while (c.moveToNext());
                rows = k;
            } else {
                c.close();
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        String[] tbXLabels = {"ROW1"};
        String[] tbYLabels = {"COLUMN1", "COLUMN2"};
        if (k > 0) {
            Numb = 0;
            try {
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", args, null, null, null);
                if (c.moveToFirst()) {
                    do {
                        if (c.getInt(c.getColumnIndex("numberGame")) == 1) {
                            Numb++;
                        }
                    } while (c.moveToNext());

                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        db.close();
        containerLayout.removeAllViews();
        ScrollView scrollView = new ScrollView(getActivity().getApplicationContext());
        // The table gets k + Numb rows: one detail row per game plus one header per session start.
        scrollView.addView(createTableLayout(tbXLabels, tbYLabels, k + Numb, 2));
        containerLayout.addView(scrollView);
    }

    /**
     * Builds rows + Numb table rows from the history query. Header rows repeat a record rather
     * than consuming one, so the cursor position is i - flag. The xLabels, yLabels, row and col
     * parameters are not read.
     */
    private TableLayout createTableLayout(String[] xLabels, String[] yLabels, int row, int col) {
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        TableLayout tableLayout = new TableLayout(getActivity().getApplicationContext());
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
        rowParams.setMargins(0, 1, 0, 1);
        rowParams.weight = (float) 1.0;
        flag = 0;
        flagZ = 0;
        // Example: records A (game 1), B (game 2) and C (game 1) give 5 passes. These are header
        // A, detail A, detail B, header C and detail C, with flag going 1 then 2.
        for (int i = 0; i < rows + Numb; i++) {
            // A database handle is opened on each pass and closed at the end of the pass.
            SQLiteDatabase db = myDBHelper.getWritableDatabase();
            Cursor c = null;
            try {
                String[] args = {GameType, "-","1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"};
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", args, null, null, null);
                // Reads the record first to decide whether a header is needed. The values are kept
                // in fields so the header can show DataHist and Pl1Name.
                if (c.moveToPosition(i - flag)) {
                    id = c.getInt(c.getColumnIndex("id"));
                    Pl2Name = c.getString(c.getColumnIndex("Pl1Name"));
                    Pl2Dart = c.getString(c.getColumnIndex("Player1Points"));
                    NumGame = c.getInt(c.getColumnIndex("numberGame"));
                    Data = c.getString(c.getColumnIndex("DataHist"));
                    percent = c.getDouble(c.getColumnIndex("Player2Res"));
                    indexDDV = c.getDouble(c.getColumnIndex("Player3Res"));
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            // First game of a session: add a header row (date, name); flag shifts the cursor position back so the same record is shown next
            if ((NumGame == 1) & ((i == 0) | (flagZ != id))) {
                TableRow tableRow = new TableRow(getActivity().getApplicationContext());
                for (int j = 0; j < 2; j++) {
                    TextView tx = new TextView(getActivity().getApplicationContext());
                    tx.setGravity(Gravity.CENTER);
                    if (j == 0) {
                        flag++;
                        flagZ = id;
                    }
                    tx.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                    tx.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    int width = getResources().getDisplayMetrics().widthPixels;

                    if (j == 0){
                        rowParams.width = width / 2;
                        tx.setText(Data);
                        tx.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                        tx.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }
                    if (j == 1){
                        rowParams.width = width / 2;
                        tx.setText(String.valueOf(Pl2Name));
                        tx.setLayoutParams(tableParams);
                        tx.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                        tx.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }
                    tableRow.addView(tx, rowParams);
                }
                tableLayout.addView(tableRow, tableParams);
            } else {
            // Re-reads the record at i - flag. After a header, flag has grown by one, so this is
            // again the record the header was made for.
            try {
                String[] args = {GameType, "-","1", String.valueOf(dateMinHist), String.valueOf(dateMaxHist),"1"};
                c = db.query(table, null, "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND numPlayers = ?", args, null, null, null);
                if (c.moveToPosition(i - flag)) {
                    Pl2Name = c.getString(c.getColumnIndex("Pl1Name"));
                    Pl2Dart = c.getString(c.getColumnIndex("Player1Points"));
                    NumGame = c.getInt(c.getColumnIndex("numberGame"));
                    Data = c.getString(c.getColumnIndex("DataHist"));
                    percent = c.getDouble(c.getColumnIndex("Player2Res"));
                    indexDDV = c.getDouble(c.getColumnIndex("Player3Res"));
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            TableRow tableRow = new TableRow(getActivity().getApplicationContext());
            // Each detail row has a single cell holding index, accuracy and points.
            for (int j = 0; j < 1; j++) {
                 Resources res = getResources();
                TextView tx = new TextView(getActivity().getApplicationContext());
                 tx.setGravity(Gravity.CENTER);
                 if (j == 0) {
                 // A stored index of 4 is displayed as ">3" instead of the number.
                 if (indexDDV != 4) {
                 tx.setText(String.valueOf(res.getText(R.string.indexDDV) + " - " + String.valueOf(indexDDV) +"; "+ res.getText(R.string.accuracy)+ " - " + percent + "%; " + res.getText(R.string.points) + " - " + Pl2Dart));
                 }else {
                 tx.setText(String.valueOf(res.getText(R.string.indexDDV) + " - >3; " + res.getText(R.string.accuracy) + " - " + percent + "%; " + res.getText(R.string.points) + " - " + Pl2Dart));
                 }
                 tx.setTextColor(getResources().getColor(R.color.colorSecondaryText));
                 tx.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                 }
                 if (j == 1) {
                 tx.setText(String.valueOf(res.getText(R.string.indexDDV) + " - " + String.valueOf(indexDDV) +"; "+ res.getText(R.string.accuracy)+ " - " + percent + "%; " + res.getText(R.string.points) + " - " + Pl2Dart));
                 tx.setTextColor(getResources().getColor(R.color.colorPrimaryText));

                 }

                tableRow.addView(tx, rowParams);
            }
            tableLayout.addView(tableRow, tableParams);
            }
            // Closes the handle opened at the top of this pass, before the next pass opens
            // another.
            db.close();
        }
        return tableLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Skips the database work while the tab is hidden. setUserVisibleHint re-runs this method
        // once the tab is shown.
        if (!getUserVisibleHint()) {
            return;
        }
        // The order is required. buildTableDynamicly sets table, GameType, rows and k, writeArray
        // then needs these to fill the arrays and scale, and drawGraph uses all of them.
        buildTableDynamicly();
        writeArray();
        drawGraph();
    }
}
