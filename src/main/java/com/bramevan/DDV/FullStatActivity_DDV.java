/*
 * Shows one saved DDV training result: it picks which game and record to show, loads that record's
 * figures into the layout, turns its percentage into a DDV index and a point on a chart bitmap,
 * and can share a PNG of the whole scrolled screen. onCreate runs the steps in a fixed order.
 * dateRead (or the saved bundle) picks the record, sendGameBack then rewrites the myGame table,
 * formStat fills the views and pointspl2, ddvCalc1 turns pointspl2 into indexDDV, xDDV and yDDV,
 * and drawDDV paints them. The fields carry state between these steps, so each step relies on the
 * one before it having run. Every database method opens its own MyDBHelper and closes the database
 * when it is done.
 */
package com.bramevan.DDV;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bramevan.Common.MyDBHelper;
import com.bramevan.R;

import java.io.File;
import java.io.FileOutputStream;

public class FullStatActivity_DDV extends AppCompatActivity {

    ScrollView sv;

    Bitmap returnedBitmap;
    TextView textViewData;
    RecyclerAdapterDDV mRecyclerAdapterDDV;
    MyDBHelper myDBHelper;
    /**
     * Table that formStat reads the chosen record from.
     */
    String table = "Training_table";

    /**
     * Takes the DataHist text of the loaded record and becomes part of the shared file name; if
     * formStat finds no row, the literal "currentDate" is used in the name instead.
     */
    String currentDate = "currentDate";

    /**
     * Player2Res of the loaded record. It stays 0.0 when no row matches, which ddvCalc1 maps to
     * index 6.0 (not ranked).
     */
    double pointspl2 = 0.0d;
    double percent = 0.0d;
    /**
     * Set by ddvCalc1: 0.1 to 3.0 for ranked results, 4.0 or 6.0 for unranked ones; drawDDV treats
     * anything above 3.0 as not ranked.
     */
    double indexDDV = 0.0d;
    double xDDV = 0.0d;
    double yDDV = 0.0d;
    /**
     * Chart geometry in pixels of the unscaled ddv_image1 bitmap. xStep is the horizontal distance
     * per 0.1 of index, yStep scales half of a reference percentage vertically, the offsets are
     * added before stepping, and y is measured up from the bottom by subtracting from yLength.
     */
    double xLength = 481.0d;
    double yLength = 437.0d;
    double xOffset = 28.43d;
    double yOffset = 28.96d;
    double xStep = 14.78d;
    double yStep = 7.94d;
    /**
     * Distance in pixels between the drawn dot and its index label.
     */
    double textOffset = 10.0d;
    String date;
    String dateDDV;
    ImageView imageView;
    FrameLayout s1f2, s2f2, s3f2, s4f2, s5f2, s6f2, s7f2, s8f2, s9f2;
    TextView Player2, scorespl2, pointpl2, point3pl2, s1pl2, s2pl2, s3pl2, s4pl2, s5pl2, s6pl2, s7pl2, s8pl2, s9pl2;
    TextView best_pl;

    String GameType;
    int dbVer = MyDBHelper.dbVer;
    public static final String APP_PREFERENCES_THEME = "Theme";
    public static final String APP_PREFERENCES = "mysettings";
    SharedPreferences mSettings;
    FrameLayout s25f;
    int mColorPrimary;
    int mColorPrimary2;
    int mColorPrimarySText;
    int mColorSecondaryText;
    int mColorAccent;
    int mColorAccent2;
    int mColorAccentDart;
    int mColorPrimaryLight;
    int mColorPrimaryDark;
    int mColorFilter;
    int mColorBegin;
    int mColorBeginNo;
    int mColorBackground;
    int mColorPrimary3;
    LinearLayout clear_best;
    LinearLayout idForSaveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_full_hist_ddv);
        setTitle(getResources().getString(R.string.full_hist_DDV));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().addFlags(128);
        this.idForSaveView = (LinearLayout) findViewById(R.id.idForSaveView);
        this.sv = (ScrollView) findViewById(R.id.scrollV);
        this.textViewData = (TextView) findViewById(R.id.textViewData);
        this.Player2 = (TextView) findViewById(R.id.Player2);
        this.scorespl2 = (TextView) findViewById(R.id.scorespl2);
        this.pointpl2 = (TextView) findViewById(R.id.pointpl2);
        this.point3pl2 = (TextView) findViewById(R.id.point3pl2);
        this.imageView = (ImageView) findViewById(R.id.ddvImage);
        this.s1f2 = (FrameLayout) findViewById(R.id.s1f2);
        this.s2f2 = (FrameLayout) findViewById(R.id.s2f2);
        this.s3f2 = (FrameLayout) findViewById(R.id.s3f2);
        this.s4f2 = (FrameLayout) findViewById(R.id.s4f2);
        this.s5f2 = (FrameLayout) findViewById(R.id.s5f2);
        this.s6f2 = (FrameLayout) findViewById(R.id.s6f2);
        this.s7f2 = (FrameLayout) findViewById(R.id.s7f2);
        this.s8f2 = (FrameLayout) findViewById(R.id.s8f2);
        this.s9f2 = (FrameLayout) findViewById(R.id.s9f2);
        this.s1pl2 = (TextView) findViewById(R.id.s1pl2);
        this.s2pl2 = (TextView) findViewById(R.id.s2pl2);
        this.s3pl2 = (TextView) findViewById(R.id.s3pl2);
        this.s4pl2 = (TextView) findViewById(R.id.s4pl2);
        this.s5pl2 = (TextView) findViewById(R.id.s5pl2);
        this.s6pl2 = (TextView) findViewById(R.id.s6pl2);
        this.s7pl2 = (TextView) findViewById(R.id.s7pl2);
        this.s8pl2 = (TextView) findViewById(R.id.s8pl2);
        this.s9pl2 = (TextView) findViewById(R.id.s9pl2);
        // Default shown when formStat finds no record; ddvCalc1 may later replace it with "> 3".
        this.point3pl2.setText("-");
        this.myDBHelper = new MyDBHelper(getApplicationContext(), this.dbVer);
        // A fresh start takes the record from the myGame table. After recreation myGame has
        // already been overwritten by sendGameBack, so the values come from the bundle written in
        // onSaveInstanceState instead.
        if (savedInstanceState == null) {
            dateRead();
        } else {
            this.date = savedInstanceState.getString("date");
            this.GameType = savedInstanceState.getString("GameType");
        }
        // Must follow dateRead: it clears myGame and stores "DDV" in both columns, so reading
        // after it would select nothing useful.
        sendGameBack();
        // formStat must precede ddvCalc1, which reads pointspl2 and may overwrite point3pl2's
        // text; drawDDV in turn needs ddvCalc1's index and coordinates.
        formStat();
        ddvCalc1();
        setColors();
        drawDDV();
    }



    void setColors() {


        this.mColorPrimary =getResources().getColor(R.color.colorPrimary);
        this.mColorPrimary2 =getResources().getColor(R.color.colorPrimary);
        this.mColorSecondaryText =getResources().getColor(R.color.colorSecondaryText);
        this.mColorAccentDart =getResources().getColor(R.color.colorPrimary);
        this.mColorAccent =getResources().getColor(R.color.colorAccent);
        this.mColorAccent2 =getResources().getColor(R.color.colorAccent);
        this.mColorPrimaryLight =getResources().getColor(R.color.colorPrimaryLight);
        this.mColorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
        this.mColorFilter =getResources().getColor(R.color.colorBackground);
        this.mColorBegin = getResources().getColor(R.color.colorAccent);
        this.mColorBeginNo = getResources().getColor(R.color.colorPrimaryLight);
        this.mColorBackground =getResources().getColor(R.color.colorBackground);
        this.mColorPrimarySText =getResources().getColor(R.color.colorPrimarySText);

    }

    void drawDDV() {
        Resources r= getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the bitmap at the drawable's own pixel size regardless of screen density, so the
        // fixed pixel coordinates from ddvCalc1 land on the same spot of the chart on every
        // device.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ddv_image1, options);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        paint.setColor(mColorPrimary2);
        // Canvas needs a mutable bitmap, so the decoded image is copied into a mutable ARGB_8888
        // one and only the copy is drawn on.
        final Bitmap tempBitmap = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(tempBitmap);

        // Index 4.0 (below 6%) or 6.0 (zero or no record) writes the notRanked text at (481/7,
        // 437/3), about (68.7, 145.7), instead of a dot.
        if (this.indexDDV > 3.0) {
            paint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
            paint.setTextSize(48.0f);

            canvas.drawText(String.valueOf(r.getText(R.string.notRanked)),
                    (float) (this.xLength / 7.0d), (float) (this.yLength / 3.0d), paint);

        } else {
            paint.setColor(getResources().getColor(R.color.colorAccent));
            paint.setTextSize(24.0f);
            canvas.drawCircle((float) this.xDDV, (float) yDDV, 6.0f, paint);
            // The label sits next to the dot by index band so it stays inside the image. For 0.4
            // to 2.6 it goes above and right. Under 0.4 the dot is near the top (100% gives y =
            // 437 − (28.96 + 7.94×99.6/2) ≈ 12.6), so the label goes 30 px below. Above 2.6 the
            // dot nears the right edge (3.0 gives x = 28.43 + 14.78×30 = 471.8 of 481), so it
            // moves 30 px left.
            if ((this.indexDDV >= 0.4d) & (this.indexDDV <= 2.6d)) {
                canvas.drawText(String.valueOf(this.indexDDV), (float) (this.xDDV + this.textOffset), (float) (this.yDDV - this.textOffset), paint);
            }
            if ((this.indexDDV >= 0.0d) & (this.indexDDV < 0.4d)) {
                canvas.drawText(String.valueOf(this.indexDDV), (float) (this.xDDV + this.textOffset), (float) (this.yDDV + (this.textOffset * 3.0d)), paint);
            }
            if ((this.indexDDV > 2.6d) & (this.indexDDV <= 3.0d)) {
                canvas.drawText(String.valueOf(this.indexDDV), (float) (this.xDDV - (this.textOffset * 3.0d)), (float) (this.yDDV - this.textOffset), paint);
            }
        }


        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(tempBitmap);
    }

    /**
     * Loads the record chosen by GameType and date (compared with the id column) among rows with
     * Stat "-" and Hist "1". Only the first matching row is read, and its columns are copied into
     * the text views.
     */
    void formStat() {
        this.myDBHelper = new MyDBHelper(getApplicationContext(), this.dbVer);
        SQLiteDatabase db = this.myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        String[] projection = null;
        String selection = "GameType = ? AND Stat = ? AND Hist = ? AND id = ?";
        String[] selectionArgs = new String[]{this.GameType, "-", "1", this.date};
        String sortOrder = null;
        try {
            cursor = db.query(this.table, projection, selection, selectionArgs, null, null, sortOrder);
            // With no matching row the views keep their layout text, pointspl2 stays 0.0 and
            // currentDate keeps its default.
            if (cursor.moveToFirst()) {
                this.currentDate = cursor.getString(cursor.getColumnIndex("DataHist"));
                this.textViewData.setText(cursor.getString(cursor.getColumnIndex("DataHist")));
                this.Player2.setText(cursor.getString(cursor.getColumnIndex("Pl1Name")));
                this.scorespl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player1Points"))));
                // Player2Res is the percentage shown here with a % sign; through pointspl2 it also
                // drives ddvCalc1.
                this.pointpl2.setText(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Player2Res"))) + "%");

                this.pointspl2 = cursor.getDouble(cursor.getColumnIndex("Player2Res"));
                // Player3Res goes to point3pl2, which ddvCalc1 replaces with "> 3" for positive
                // results below 6.
                this.point3pl2.setText(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Player3Res"))));
                this.s1pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Scores"))));
                this.s2pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2In"))));
                this.s3pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player3In"))));
                this.s4pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player4In"))));
                this.s5pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player3Scores"))));
                this.s6pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player2Points"))));
                this.s7pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player3Points"))));
                this.s8pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player4Points"))));
                this.s9pl2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("Player4Scores"))));
            } else {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    /**
     * Reads the Date column of the first row of DateFullHistDDV into date; onCreate calls
     * dateRead, not this method.
     */
    void dateReadOLD() {
        this.myDBHelper = new MyDBHelper(getApplicationContext(), this.dbVer);
        SQLiteDatabase db = this.myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        try {
            cursor = db.query("DateFullHistDDV", projection, selection, selectionArgs, null, null, sortOrder);
            if (cursor.moveToFirst()) {
                this.date = cursor.getString(cursor.getColumnIndex("Date"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    /**
     * Takes the record to show from the first row of myGame, using Game2 as the record id and Game
     * as the game type. If the table is empty, both fields stay null.
     */
    void dateRead() {
        this.myDBHelper = new MyDBHelper(getApplicationContext(), this.dbVer);
        SQLiteDatabase db = this.myDBHelper.getWritableDatabase();
        Cursor cursor = null;
        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        try {
            cursor = db.query("myGame", projection, selection, selectionArgs, null, null, sortOrder);
            if (cursor.moveToFirst()) {
                this.date = cursor.getString(cursor.getColumnIndex("Game2"));
                this.GameType = cursor.getString(cursor.getColumnIndex("Game"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
    }

    // Maps the hit percentage to a DDV index and its point on the chart image.
    void ddvCalc1() {

        // Each band below sets the index, x as xOffset plus index×10 steps, and y as yLength minus
        // (yOffset plus yStep times a reference percentage over 2). For 34%: index 1.0, x = 28.43
        // + 14.78×10 = 176.23, y = 437 − (28.96 + 7.94×34/2) = 273.06.
        double d = this.pointspl2;
        this.percent = d;
        // The bands are tested in turn without else, and none overlap, so at most one applies. A
        // value between bands, such as 98.7, matches none and leaves indexDDV, xDDV and yDDV at
        // their earlier values.
        if (d == 100.0d) {
            this.indexDDV = 0.1d;
            this.xDDV = this.xOffset + (this.xStep * 1.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 99.6d) / 2.0d);
        }
        if ((d >= 99.0d) & (d <= 99.5d)) {
            this.indexDDV = 0.2d;
            this.xDDV = this.xOffset + (this.xStep * 2.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 98.4d) / 2.0d);
        }
        if ((d >= 90.0d) & (d <= 98.5d)) {
            this.indexDDV = 0.3d;
            this.xDDV = this.xOffset + (this.xStep * 3.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 90.0d) / 2.0d);
        }
        if ((d >= 79.0d) & (d <= 89.5d)) {
            this.indexDDV = 0.4d;
            this.xDDV = this.xOffset + (this.xStep * 4.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 79.0d) / 2.0d);
        }
        if ((d >= 68.0d) & (d <= 78.5d)) {
            this.indexDDV = 0.5d;
            this.xDDV = this.xOffset + (this.xStep * 5.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 68.0d) / 2.0d);
        }
        if ((d >= 59.0d) & (d <= 67.5d)) {
            this.indexDDV = 0.6d;
            this.xDDV = this.xOffset + (this.xStep * 6.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 59.0d) / 2.0d);
        }
        if ((d >= 51.0d) & (d <= 58.5d)) {
            this.indexDDV = 0.7d;
            this.xDDV = this.xOffset + (this.xStep * 7.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 51.0d) / 2.0d);
        }
        if ((d >= 45.0d) & (d <= 50.5d)) {
            this.indexDDV = 0.8d;
            this.xDDV = this.xOffset + (this.xStep * 8.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 45.0d) / 2.0d);
        }
        if ((d >= 39.0d) & (d <= 44.5d)) {
            this.indexDDV = 0.9d;
            this.xDDV = this.xOffset + (this.xStep * 9.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 39.0d) / 2.0d);
        }
        if ((d >= 34.0d) & (d <= 38.5d)) {
            this.indexDDV = 1.0d;
            this.xDDV = this.xOffset + (this.xStep * 10.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 34.0d) / 2.0d);
        }
        if ((d >= 30.0d) & (d <= 33.5d)) {
            this.indexDDV = 1.1d;
            this.xDDV = this.xOffset + (this.xStep * 11.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 30.0d) / 2.0d);
        }
        if ((d >= 26.5d) & (d <= 29.5d)) {
            this.indexDDV = 1.2d;
            this.xDDV = this.xOffset + (this.xStep * 12.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 26.5d) / 2.0d);
        }
        if ((d >= 23.5d) & (d <= 26.0d)) {
            this.indexDDV = 1.3d;
            this.xDDV = this.xOffset + (this.xStep * 13.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 23.5d) / 2.0d);
        }
        if ((d >= 21.0d) & (d <= 23.0d)) {
            this.indexDDV = 1.4d;
            this.xDDV = this.xOffset + (this.xStep * 14.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 21.0d) / 2.0d);
        }
        if ((d >= 18.5d) & (d <= 20.5d)) {
            this.indexDDV = 1.5d;
            this.xDDV = this.xOffset + (this.xStep * 15.0d);
            // The y reference here is 18.8 rather than either band edge, as in several bands that
            // follow; x still steps by whole index tenths.
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 18.8d) / 2.0d);
        }
        if ((d >= 17.5d) & (d <= 18.0d)) {
            this.indexDDV = 1.6d;
            this.xDDV = this.xOffset + (this.xStep * 16.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 17.1d) / 2.0d);
        }
        if ((d >= 16.0d) & (d <= 17.0d)) {
            this.indexDDV = 1.7d;
            this.xDDV = this.xOffset + (this.xStep * 17.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 15.8d) / 2.0d);
        }
        if ((d >= 14.5d) & (d <= 15.5d)) {
            this.indexDDV = 1.8d;
            this.xDDV = this.xOffset + (this.xStep * 18.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 14.3d) / 2.0d);
        }
        if ((d >= 13.5d) & (d <= 14.0d)) {
            this.indexDDV = 1.9d;
            this.xDDV = this.xOffset + (this.xStep * 19.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 13.1d) / 2.0d);
        }
        if ((d >= 12.0d) & (d <= 13.0d)) {
            this.indexDDV = 2.0d;
            this.xDDV = this.xOffset + (this.xStep * 20.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 12.0d) / 2.0d);
        }
        // From 11.5 down to 6.0 only exact half-percent values match, by equality, so 10.2 for
        // example sets nothing.
        if (d == 11.5d) {
            this.indexDDV = 2.1d;
            this.xDDV = this.xOffset + (this.xStep * 21.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 11.2d) / 2.0d);
        }
        if ((d == 10.5d) | (d == 11.0d)) {
            this.indexDDV = 2.2d;
            this.xDDV = this.xOffset + (this.xStep * 22.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 10.5d) / 2.0d);
        }
        if ((d == 10.0d) | (d == 9.5d)) {
            this.indexDDV = 2.3d;
            this.xDDV = this.xOffset + (this.xStep * 23.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 9.8d) / 2.0d);
        }
        if (d == 9.0d) {
            this.indexDDV = 2.4d;
            this.xDDV = this.xOffset + (this.xStep * 24.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 9.0d) / 2.0d);
        }
        if (d == 8.5d) {
            this.indexDDV = 2.5d;
            this.xDDV = this.xOffset + (this.xStep * 25.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 8.5d) / 2.0d);
        }
        if (d == 8.0d) {
            this.indexDDV = 2.6d;
            this.xDDV = this.xOffset + (this.xStep * 26.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 8.0d) / 2.0d);
        }
        if (d == 7.5d) {
            this.indexDDV = 2.7d;
            this.xDDV = this.xOffset + (this.xStep * 27.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 7.5d) / 2.0d);
        }
        if (d == 7.0d) {
            this.indexDDV = 2.8d;
            this.xDDV = this.xOffset + (this.xStep * 28.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 7.0d) / 2.0d);
        }
        if (d == 6.5d) {
            this.indexDDV = 2.9d;
            this.xDDV = this.xOffset + (this.xStep * 29.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 6.5d) / 2.0d);
        }
        if (d == 6.0d) {
            this.indexDDV = 3.0d;
            this.xDDV = this.xOffset + (this.xStep * 30.0d);
            this.yDDV = this.yLength - (this.yOffset + (this.yStep * 6.0d) / 2.0d);
        }
        // Positive results under 6% get index 4.0 and the "> 3" text; drawDDV then shows them as
        // not ranked.
        if ((d > 0.0d) & (d < 6.0d)) {
            this.indexDDV = 4.0d;
            this.point3pl2.setText("> 3");
        }
        // A zero result, which is also what a missing record leaves in pointspl2, gets 6.0 and is
        // likewise drawn as not ranked.
        if (this.percent == 0.0d) {

            this.indexDDV = 6.0d;
        }
    }

    /**
     * Replaces every row of myGame with a single row whose Game and Game2 columns are both "DDV".
     */
    public void sendGameBack() {
        this.myDBHelper = new MyDBHelper(getApplicationContext(), this.dbVer);
        SQLiteDatabase db = this.myDBHelper.getWritableDatabase();
        db.delete("myGame", null, null);
        ContentValues cv = new ContentValues();
        cv.put("Game", "DDV");
        cv.put("Game2", "DDV");
        db.insert("myGame", null, cv);
        db.close();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the chosen record's keys across recreation, since myGame no longer holds them once
        // sendGameBack has run.
        super.onSaveInstanceState(outState);
        outState.putString("date", this.date);
        outState.putString("GameType", this.GameType);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like the back key and returns true. The share item starts the delayed
        // capture and then still falls through to the superclass call.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_share) {
            shareImageNew();
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareImageNew() {
        // The handler is created on the calling thread, here the main thread, so the capture runs
        // there 600 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bitmap is sized to the scroll view's first child, so it covers the full
                // height of the content rather than only the visible window.
                Bitmap bitmap = FullStatActivity_DDV.this.getBitmapFromView(FullStatActivity_DDV.this.sv, FullStatActivity_DDV.this.sv.getChildAt(0).getHeight(), FullStatActivity_DDV.this.sv.getChildAt(0).getWidth());
                Uri uri = FullStatActivity_DDV.this.getmageToShare(bitmap);
                // A null URI means writing or URI creation failed, and getmageToShare has already
                // shown a toast with the error.
                if (uri == null) {
                    return;
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("image/png");
                FullStatActivity_DDV.this.startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);
    }

    private Uri getmageToShare(Bitmap bitmap) {
        Uri u;
        File imagefolder = new File(getCacheDir(), "images");
        try {
            imagefolder.mkdirs();
            // The name joins app_name_ddv_test, the record's DataHist text and the statist string.
            // The file goes to the external cache directory, and sharing the same record again
            // overwrites it.
            File file = new File(getExternalCacheDir(), getResources().getString(R.string.app_name_ddv_test) + "_" + this.currentDate + "_" + getResources().getString(R.string.statist) + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority must match a FileProvider the app declares, with a path covering this
            // file; otherwise getUriForFile throws, and the catch shows the message and returns
            // null.
            u = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);
            return u;
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            u = null;
        }
        return u;
    }

    /**
     * Draws the view's background first, or a fill colour when it has none, then the view itself,
     * onto a new bitmap of the given size. The parameters are height before width, matching the
     * caller's argument order.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap2 = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap2);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(-1);
        }
        view.draw(canvas);
        return returnedBitmap2;
    }

    public void onClick(View v) {


    }
}
