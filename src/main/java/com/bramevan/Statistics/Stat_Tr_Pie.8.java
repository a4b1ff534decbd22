/*
 * Shows a pie chart of sector or double statistics chosen by the game key, and lets the user share
 * the chart as a PNG or open a help dialog. BuildArrayTask shows progressDialog, calls buildView
 * on a worker thread, then back on the main thread picks the chart builder that matches game and
 * cancels the dialog. The builders read shared fields (sector labels, hit values, game counts,
 * colors, date strings), so those must be filled before onPostExecute runs. Sharing draws
 * idForSaveView into a bitmap, writes it to a cache file and sends it through a FileProvider URI.
 * The nested formatters turn slice values into text, and the Favour classes order records by hits.
 */
package com.bramevan.Statistics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bramevan.Common.CommonCostants;
import com.bramevan.R;
import com.bramevan.x01.DelayedProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Pie-chart screen for the extended statistics: chart drawing, image sharing,
// help dialog, async loader, value formatters and sortable helper classes.
public class Stat_Tr_Pie extends AppCompatActivity {

    /**
     * Container captured as the shared image; its background is painted with mColorBackGr so the
     * exported PNG matches the screen.
     */
    LinearLayout idForSaveView;
    int
            mColorPieDiagramEntryText,
            mColorPrimaryText,
            mColorBackGr;
    /**
     * bitmapString and currentDate form part of the PNG file name. currentDate is fixed when the
     * activity object is created, in the default locale's date format. pressedPeriod defaults to
     * "Today", which selects both the highlighted period button and the single-date chart
     * description.
     */
    String
            bitmapString = "bitmapString",
            gameForPng,
            game,
            pressedPeriod = "Today",
            currentDate = DateFormat.getDateInstance().format(Calendar.getInstance().getTime()),
            fSector1,
            fSector2,
            fSector3,
            fSector4,
            fSector5,
            textToAlertTop,
            textToAlertHelp,
            dateMinHistFormatted,
            dateMaxHistFormatted;
    /**
     * Slice values for up to five sectors; they start at 0, so any sector never assigned is left
     * out of the chart.
     */
    double
            fdouble1hits = 0,
            fdouble2hits = 0,
            fdouble3hits = 0,
            fdouble4hits = 0,
            fdouble5hits = 0;
    /**
     * Game counts shown in each slice label; all five are summed for the chart's center text.
     */
    int
            fSector1Games,
            fSector2Games,
            fSector3Games,
            fSector4Games,
            fSector5Games;
    /**
     * Shared by BuildArrayTask: shown in onPreExecute and cancelled at the end of onPostExecute.
     */
    DelayedProgressDialog progressDialog = new DelayedProgressDialog();

    /**
     * Draws the chart for the DSector and SSector game keys from the five
     * fSector/fdouble/fSectorGames triples, which must already hold their values.
     */
    void buildDiagrammPieDSectorFDouble() {

        PieChart pieChart = (PieChart) findViewById(R.id.piechart);

        // add values to chart
        List<PieEntry> entries = new ArrayList<>();

        // Only positive values become slices, so the chart has between zero and five slices. Each
        // label reads like "20 (3 <games_shorted>)".
        if (fdouble1hits > 0) {
            entries.add(new PieEntry((float) fdouble1hits, fSector1 + " (" + fSector1Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }
        if (fdouble2hits > 0) {
            entries.add(new PieEntry((float) fdouble2hits, fSector2 + " (" + fSector2Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }
        if (fdouble3hits > 0) {
            entries.add(new PieEntry((float) fdouble3hits, fSector3 + " (" + fSector3Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }
        if (fdouble4hits > 0) {
            entries.add(new PieEntry((float) fdouble4hits, fSector4 + " (" + fSector4Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }
        if (fdouble5hits > 0) {
            entries.add(new PieEntry((float) fdouble5hits, fSector5 + " (" + fSector5Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        }


        PieDataSet set = new PieDataSet(entries, "");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // Six colors are given for at most five slices; slices take colors in the order of the
        // entries.
        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S)
                , ContextCompat.getColor(this, R.color.GRcolor2S)
                , ContextCompat.getColor(this, R.color.GRcolor3S)
                , ContextCompat.getColor(this, R.color.GRcolor4S)
                , ContextCompat.getColor(this, R.color.GRcolor5S)
                , ContextCompat.getColor(this, R.color.GRcolor6S)
        );
        // Values are drawn as given (percent mode is off below), cut to a whole number with " %"
        // added: 42.7 shows as "42 %".
        IntValueFormatter customVF = new IntValueFormatter();
        data.setValueFormatter(customVF);

        // resize text legend
        float sizeOfText = getResources().getDimension(R.dimen.text_size_chart_legend);
        pieChart.setUsePercentValues(false);
        pieChart.setHoleRadius(45f);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setCenterTextSize(18f);
        pieChart.getLegend().setTextSize(15f);
        // This call comes after the 15f setting, so the legend uses the dimension resource size.
        pieChart.getLegend().setTextSize(sizeOfText);
        pieChart.setEntryLabelTextSize(18f);
        // Replaces the 20f value size set above; 16f is what the chart uses.
        data.setValueTextSize(16f);
        pieChart.getLegend().setWordWrapEnabled(true);


        // games count
        int allGamesCount = fSector1Games + fSector2Games + fSector3Games + fSector4Games + fSector5Games;
        String text = getResources().getString(R.string.extended_stat_br_games) + ":" + "\n" + String.valueOf(allGamesCount);
        pieChart.setCenterText(text);

        // color entry (fields with a certain meaning, number or percentage)
        pieChart.setEntryLabelColor(mColorPieDiagramEntryText);
        // color entry value
        data.setValueTextColor(mColorPieDiagramEntryText);
        // bg color
        idForSaveView.setBackgroundColor(mColorBackGr);
        pieChart.setBackgroundColor(mColorBackGr);
        pieChart.getLegend().setTextColor(mColorPrimaryText);
        pieChart.getDescription().setTextColor(mColorPrimaryText);

        //other
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(mColorBackGr);
        pieChart.setCenterTextColor(mColorPrimaryText);


        pieChart.getDescription().setEnabled(true);
        pieChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        // "Today" covers a single day, so only the start date is shown; every other period shows
        // "min - max".
        if (pressedPeriod.equals("Today")) {
            pieChart.getDescription().setText(dateMinHistFormatted);

        } else {
            pieChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);

        }
        pieChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        pieChart.setData(data);

        // Starts a one-second animation on both axes; invalidate then redraws the chart with the
        // new data.
        pieChart.animateXY(1000, 1000);
        pieChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        pieChart.invalidate();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help item is hidden for the sector-style game keys listed below. For every other key
        // it stays visible and opens AlertHelp.
        getMenuInflater().inflate(R.menu.menu_stat_pie, menu);
        MenuItem item1 = menu.findItem(R.id.action_help);

        // The non-short-circuit | evaluates every equals call, and any one match hides the item.
        if (game.equals("BRWorstSector") |
                game.equals("BRFavSector") |
                game.equals("CTFavSectors") |
                game.equals("CTWorstSectors") |
                game.equals("DSectorFavDouble") |
                game.equals("DSectorWorstDouble") |
                game.equals("SSectorFavSector") |
                game.equals("SSectorWorstSector")) {
            item1.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        switch (id) {
            case R.id.action_help:
                AlertHelp();
                return true;
            case R.id.action_share:
                shareImageNew();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Waits 600 ms on the current thread's looper before capturing, so the bitmap shows the view
     * as it is at that time.
     */
    private void shareImageNew() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Bitmap bitmap = getBitmapFromView(idForSaveView);
                // Null when writing the file failed; getmageToShare has already shown the error in
                // a toast.
                Uri uri = getmageToShare(bitmap);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        }, 600);
    }

    /**
     * Writes the bitmap as a PNG at quality 100 (ignored for PNG, which is lossless) into the
     * external cache directory. The name is built from gameForPng, currentDate and bitmapString,
     * so a second share on the same day with the same game replaces the file.
     */
    private Uri getmageToShare(Bitmap bitmap) {
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(getExternalCacheDir(), gameForPng + "_" + currentDate + "_" + bitmapString + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority string has to match a FileProvider declared for the app, or
            // getUriForFile throws and the catch shows the message.
            uri = FileProvider.getUriForFile(this, "com.bramevan.fileprovider", file);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return uri;
    }

    /**
     * Same as the one-argument version but with a caller-chosen size; note the parameter order is
     * height then width.
     */
    private Bitmap getBitmapFromView(View v, int height, int width) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = v.getBackground();
        // Without a background drawable the canvas is filled white first, so transparent areas do
        // not come out black in the PNG.
        if (bgDrawable != null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.WHITE);

        v.draw(c);

        return b;
    }


    private Bitmap getBitmapFromView(View v) {
        // The view must already be laid out: a width or height of 0 makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.WHITE);

        v.draw(c);

        return b;
    }


    /**
     * Highlights the button for pressedPeriod. The values are distinct, so at most one branch
     * runs, and an unrecognised value highlights none.
     */
    void buttonsOn() {
        if (pressedPeriod.equals("Month")) btn1On();
        if (pressedPeriod.equals("Week")) btn2On();
        if (pressedPeriod.equals("Today")) btn3On();
        if (pressedPeriod.equals("Month1")) btn4On();
        if (pressedPeriod.equals("Month6")) btn5On();
        if (pressedPeriod.equals("All")) btn6On();

    }

    void buttonsOff() {
        btnsOff();
    }

    /**
     * Picks a title and help text by game, then shows them in a custom dialog. If no branch
     * matches, the two text fields keep whatever they last held.
     */
    void AlertHelp() {
        if (game.equals("ScoresThrowWeight") |
                CommonCostants.validateSectorGameThrowWeight(game) |
                CommonCostants.validateDSectorGameThrowWeight(game)) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_throw_weight_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_throw_weight));
        }
        if (game.equals("ScoresStatTotalsGamesAll")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_totals_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_totals_games_all));
        }
        if (game.equals("ScoresFavScores")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_fav_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_fav_scores));
        }
        if (game.equals("27FavDouble") |
                game.equals("27WorstDouble") |
                game.equals("DSectorFavDouble") |
                game.equals("DSectorWorstDouble")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_fav_doubles_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_fav_double));
        }
        if (game.equals("BRFavSector") | game.equals("SSectorFavSector") | game.equals("BRWorstSector")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_fav_sectors_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.extended_stat_x01_fav_sector));
        }
        if (game.equals("CTFavSectors")) {
            textToAlertHelp = String.valueOf(getResources().getText(R.string.diagramm_fav_checkouts_help));
            textToAlertTop = String.valueOf(getResources().getText(R.string.best_check));
        }

        LayoutInflater li = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View alertLayout = li.inflate(R.layout.dialog_d0_noundo_x01, null);
        // Not cancelable by back or outside touch, so only the OK button closes it.
        builder.setView(alertLayout)
                .setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.show();

        // The width is set after show(), from the window's current attributes: a 1080 px wide
        // screen gives a 972 px dialog.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = width * 9 / 10;

        alert.getWindow().setAttributes(lp);

        Button btn;
        TextView textV1, textV2;
        textV1 = alert.findViewById(R.id.text_d3_plwin);
        textV2 = alert.findViewById(R.id.text_d3_pldart);
        btn = alert.findViewById(R.id.btn_d3_3);
        textV1.setText(String.valueOf(textToAlertTop));
        textV2.setText(String.valueOf(textToAlertHelp));
        btn.setText("OK");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, while doInBackground runs on a worker
     * thread; the chart builders touch views, so they only run in onPostExecute.
     */
    class BuildArrayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show(getSupportFragmentManager(), "tag");
        }


        @Override
        protected Void doInBackground(Void... voids) {
            buildView();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // Each if is independent, so any builder whose keys match game runs. The BR keys reuse
            // the 27 double chart, and only the DSector/SSector keys use
            // buildDiagrammPieDSectorFDouble.
            if (CommonCostants.validateSectorGameThrowWeight(game) |
                    CommonCostants.validateDSectorGameThrowWeight(game) |
                    game.equals("ScoresThrowWeight")) {
                buildDiagrammPie();
            }
            if (game.equals("ScoresStatTotalsGamesAll")) {
                buildDiagrammPieTotals();
            }
            if (game.equals("ScoresFavScores")) {
                buildDiagrammPieFSect();
            }
            if (game.equals("27FavDouble") | game.equals("27WorstDouble")) {
                buildDiagrammPieFDouble();
            }
            if (game.equals("BRFavSector")) {
                buildDiagrammPieFDouble();
            }
            if (game.equals("BRWorstSector")) {
                buildDiagrammPieFDouble();
            }
            if (game.equals("DSectorFavDouble") | game.equals("DSectorWorstDouble")
                    | game.equals("SSectorFavSector") | game.equals("SSectorWorstSector")) {
                buildDiagrammPieDSectorFDouble();
            }
            if (game.equals("CTFavSectors") | game.equals("CTWorstSectors")) {
                buildDiagrammPieFSectCT();
            }

            progressDialog.cancel();
        }
    }

    /**
     * Whole-number value with no percent sign; the cast cuts toward zero, so 7.9 shows as "7".
     */
    public class IntValueFormatter1 implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value);
        }
    }

    /**
     * Like IntValueFormatter1 but with " %" added, and a cast rather than rounding: 99.6 gives "99
     * %".
     */
    public class IntValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value + " %");

        }
    }

    /**
     * Rounds with DecimalFormat's default half-even mode and groups thousands with the locale's
     * separator: 1234.5 gives "1,234 %" in an English locale.
     */
    public class MyValueFormatterInt implements IValueFormatter {
        private DecimalFormat mFormat;

        public MyValueFormatterInt() {
            mFormat = new DecimalFormat("###,###,##0");

        }

        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";

        }
    }

    /**
     * Always one decimal digit, but with no forced leading zero, so 12.34 gives "12.3 %" and 0.5
     * gives ".5 %".
     */
    public class MyValueFormatterDouble implements IValueFormatter {
        private DecimalFormat mFormat;

        public MyValueFormatterDouble() {
            // one decimal place
            mFormat = new DecimalFormat("###,###,###.0");

        }

        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";

        }
    }

    /**
     * Formats values the same way as MyValueFormatterDouble.
     */
    public class MyValueFormatter implements IValueFormatter {
        private DecimalFormat mFormat;

        public MyValueFormatter() {
            // one decimal place
            mFormat = new DecimalFormat("###,###,###.0");

        }

        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";

        }
    }

    /**
     * A whole-number hit count paired with its sector label; natural order is ascending by hits,
     * so Collections.sort puts the fewest hits first.
     */
    final class FavourScores implements Comparable {
        public int hits;
        public String sector;


        public FavourScores(final int hits, final String sector) {
            this.sector = sector;
            this.hits = hits;
        }

        @Override
        public int compareTo(final Object o) {
            // Casts without checking, so comparing with any other type throws ClassCastException.
            final int other = ((FavourScores) o).hits;
            if (hits < other) return -1;
            if (hits > other) return 1;

            return 0;
        }

    }

    /**
     * The same as FavourScores but with fractional hits; the sign of the difference decides the
     * order, so 2.5 vs 2.4 gives 1.
     */
    final class FavourScoresDouble implements Comparable {
        public double hits;
        public String sector;


        public FavourScoresDouble(double hits, final String sector) {
            this.sector = sector;
            this.hits = hits;
        }

        @Override
        public int compareTo(final Object o) {
            // A NaN difference fails both tests, so NaN hits compare equal to everything.
            double cmp = hits - ((FavourScoresDouble) o).hits;
            if (cmp < 0) return -1;
            if (cmp > 0) return 1;

            return 0;
        }

    }

    /**
     * Adds a game count that is carried along but takes no part in the order.
     */
    final class FavourScoresDoubleCT implements Comparable {
        public double hits;
        public int games;
        public String sector;


        public FavourScoresDoubleCT(double hits, final String sector, final int games) {
            this.sector = sector;
            this.hits = hits;
            this.games = games;

        }

        @Override
        public int compareTo(final Object o) {
            double cmp = hits - ((FavourScoresDoubleCT) o).hits;
            if (cmp < 0) return -1;
            if (cmp > 0) return 1;

            return 0;
        }

    }


    /**
     * Whole-number hits plus a game count; only hits decide the order, so ties keep
     * Collections.sort's stable original order.
     */
    final class FavourScoresDSector implements Comparable {
        public int hits, games;
        public String sector;


        public FavourScoresDSector(final int hits, final String sector, final int games) {
            this.sector = sector;
            this.hits = hits;
            this.games = games;

        }

        @Override
        public int compareTo(final Object o) {
            final int other = ((FavourScoresDSector) o).hits;
            if (hits < other) return -1;
            if (hits > other) return 1;

            return 0;
        }

    }

}
