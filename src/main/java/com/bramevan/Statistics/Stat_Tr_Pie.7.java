/*
 * Builds pie charts of darts statistics in an activity, using the MPAndroidChart PieChart found at
 * R.id.piechart. Each build method reads counts and labels from the activity's fields and turns
 * them into PieEntry slices. It then styles the chart with the shared colour fields and period
 * text, sets the data, animates it for one second and invalidates the view so it redraws. The
 * fields must be filled before a build method runs. The methods differ in which fields feed the
 * slices, whether the chart shows values as shares of the total, and which nested formatter prints
 * each slice value. Calling a second build method replaces the data the first one put in the same
 * view.
 */
package com.bramevan.Statistics;
import android.graphics.Paint;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bramevan.R;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the statistics state as package-private fields shared by every build method. The methods
 * shown here only read these fields and never assign them, so a caller must set the relevant ones
 * before choosing a chart.
 */
public class Stat_Tr_Pie extends AppCompatActivity {

    /**
     * Container painted with mColorBackGr by every build method so it matches the chart
     * background. It must be assigned before any build method runs, or that call throws
     * NullPointerException.
     */
    LinearLayout idForSaveView;

    /**
     * Resolved colour ints. Primary text colours the legend, description and centre text. Entry
     * text colours slice labels and values. Background colours the chart, its hole and
     * idForSaveView.
     */
    int mColorPrimaryText, mColorPieDiagramEntryText, mColorBackGr;

    String dateMinHistFormatted, dateMaxHistFormatted;
    /**
     * Period key compared with "Today". On a match the chart description shows only
     * dateMinHistFormatted; any other value shows the range "min - max".
     */
    String pressedPeriod = "Today";
    /**
     * Mode key read by buildDiagrammPieFSect to pick a value formatter and by
     * buildDiagrammPieFDouble to decide whether zero values get slices. Both calls throw
     * NullPointerException if it is null.
     */
    String game;
    /**
     * legsNumb and throwsNumb are only printed in the centre text. legsNumb is labelled as
     * history, legs or games depending on which build method runs.
     */
    int i = 0, legsNumb = 0, throwsNumb = 0;
    /**
     * Counts per score bucket for buildDiagrammPieTotals, one slice per bucket. A zero or negative
     * bucket gets no slice.
     */
    int Numb601 = 0, Numb801 = 0, Numb1001 = 0, Numb1401 = 0, Numb1701 = 0, Numb1801 = 0;

    /**
     * Per-position counts for buildDiagrammPie. Indexes 0 to 9 are always read, so the array needs
     * at least ten elements or the loop throws ArrayIndexOutOfBoundsException.
     */
    int[] favScoresArray;
    /**
     * Five sector names used as slice labels. buildDiagrammPieFSectCT also parses each one as the
     * int slice value, so in that mode they must be decimal integer text.
     */
    String fSector1, fSector2, fSector3, fSector4, fSector5;
    /**
     * Games counts appended to slice labels in buildDiagrammPieFSectCT and
     * buildDiagrammPieFDouble.
     */
    int fSector1Games, fSector2Games, fSector3Games, fSector4Games, fSector5Games;
    /**
     * Slice values for buildDiagrammPieFDouble. They are cast to float and printed truncated with
     * a percent sign.
     */
    double fdouble1hits = 0, fdouble2hits = 0, fdouble3hits = 0, fdouble4hits = 0, fdouble5hits = 0;
    /**
     * Slice values for buildDiagrammPieFSect. A sector whose count is not positive gets no slice.
     */
    int fSector1hits = 0, fSector2hits = 0, fSector3hits = 0, fSector4hits = 0, fSector5hits = 0;

    /**
     * Used only inside buildDiagrammPieFSectCT labels through String.valueOf. So 37.5 reads
     * "37.5%" and 40 reads "40.0%".
     */
    double fSector1hitsDouble = 0, fSector2hitsDouble = 0, fSector3hitsDouble = 0, fSector4hitsDouble = 0, fSector5hitsDouble = 0;

    /**
     * Draws one slice per positive favScoresArray entry, labelled with its 1-based position and
     * raw count. The number inside each slice is that count's share of all counts.
     */
    void buildDiagrammPie() {

        PieChart chart = findViewById(R.id.piechart);
        List<PieEntry> pieEntries = new ArrayList<>();

        // Example: favScoresArray[2] = 7 adds a slice labelled "3 (7)". A zero or negative count
        // adds nothing, so the chart can hold anywhere from zero to ten slices.
        for (int i = 0; i < 10; i++) {
            if (favScoresArray[i] > 0) {
                pieEntries.add(new PieEntry(favScoresArray[i], String.valueOf(i + 1) + " (" + String.valueOf(favScoresArray[i]) + ")"));
            }
        }

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // The value text size of 20 set above stays in effect here because this method never
        // overrides it.
        data.setValueFormatter(new MyValueFormatter());

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        // Percent mode passes each slice's share to MyValueFormatter instead of the raw count.
        // Counts 3 and 1 therefore print as 75.0 % and 25.0 %.
        chart.setUsePercentValues(true);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        // This size is replaced on the next line by the dimension resource, so only textSize takes
        // effect.
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.getLegend().setWordWrapEnabled(true);
        // Centre text puts each label and its number on separate lines.
        chart.setCenterText(getResources().getString(R.string.action_full_hist) + ":" + "\n" + String.valueOf(legsNumb) + "\n" + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ":" + "\n" + String.valueOf(throwsNumb));

        // Colours are applied in the order entries were added, not by array position. Skipping
        // zero counts therefore shifts which colour a position gets. Ten colours cover the ten
        // possible slices.
        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S),
                ContextCompat.getColor(this, R.color.GRcolor7S),
                ContextCompat.getColor(this, R.color.GRcolor8S),
                ContextCompat.getColor(this, R.color.GRcolor9S),
                ContextCompat.getColor(this, R.color.GRcolor10S));
        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        // Only the exact string "Today" selects the single-date description. Every other period,
        // including null dates, falls through to the range form.
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        // Data is attached after all styling. It is then animated over 1000 ms on both axes, and
        // invalidate forces a redraw with the new data.
        chart.setData(data);
        chart.animateXY(1000, 1000);

        // Placeholder text the chart shows when it has no data to draw.
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Same styling as buildDiagrammPie, but the slices are six fixed buckets taken from the Numb
     * fields. Each slice is labelled with its bucket name and count and shows its percentage of
     * all bucket counts.
     */
    void buildDiagrammPieTotals() {

        PieChart chart = findViewById(R.id.piechart);
        List<PieEntry> pieEntries = new ArrayList<>();

        // Each bucket is added only when positive. For example, Numb1001 = 4 and all others zero
        // give a single slice "100+ (4)" that prints as 100.0 %. Entries keep bucket order, so
        // colours follow it.
        if (Numb601 > 0) {
            pieEntries.add(new PieEntry(Numb601, "60+" + " (" + String.valueOf(Numb601) + ")"));
        }
        if (Numb801 > 0) {
            pieEntries.add(new PieEntry(Numb801, "80+" + " (" + String.valueOf(Numb801) + ")"));
        }
        if (Numb1001 > 0) {
            pieEntries.add(new PieEntry(Numb1001, "100+" + " (" + String.valueOf(Numb1001) + ")"));
        }
        if (Numb1401 > 0) {
            pieEntries.add(new PieEntry(Numb1401, "140+" + " (" + String.valueOf(Numb1401) + ")"));
        }
        if (Numb1701 > 0) {
            pieEntries.add(new PieEntry(Numb1701, "170+" + " (" + String.valueOf(Numb1701) + ")"));
        }
        if (Numb1801 > 0) {
            pieEntries.add(new PieEntry(Numb1801, "180's" + " (" + String.valueOf(Numb1801) + ")"));
        }

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        data.setValueFormatter(new MyValueFormatter());

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(true);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.getLegend().setWordWrapEnabled(true);
        // Centre text shows the legs and throws counts, each under its own label line.
        chart.setCenterText(getResources().getString(R.string.extended_stat_x01_totals_legsnumb) + ":" + "\n" + String.valueOf(legsNumb) + "\n" + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ":" + "\n" + String.valueOf(throwsNumb));

        // Six colours match the six possible buckets.
        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S));

        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        // Description is set before the background colours here, unlike the other methods. Each
        // call sets distinct properties, so the order does not change the result.
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);

        chart.setData(data);
        chart.animateXY(1000, 1000);

        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Slices are raw hit counts per named sector. Percent mode is off, so each slice shows its own
     * count rather than a share.
     */
    void buildDiagrammPieFSect() {

        PieChart chart = findViewById(R.id.piechart);
         List<PieEntry> pieEntries = new ArrayList<>();

        // The label wraps the sector name in double quotes, so the name 20 becomes "20". Sectors
        // with no hits are left out.
        if (fSector1hits > 0) {
            pieEntries.add(new PieEntry(fSector1hits, "\"" + fSector1 + "\""));
        }
        if (fSector2hits > 0) {
            pieEntries.add(new PieEntry(fSector2hits, "\"" + fSector2 + "\""));
        }
        if (fSector3hits > 0) {
            pieEntries.add(new PieEntry(fSector3hits, "\"" + fSector3 + "\""));
        }
        if (fSector4hits > 0) {
            pieEntries.add(new PieEntry(fSector4hits, "\"" + fSector4 + "\""));
        }
        if (fSector5hits > 0) {
            pieEntries.add(new PieEntry(fSector5hits, "\"" + fSector5 + "\""));
        }

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // The single | evaluates both equals calls. Either CT mode prints the raw count with a
        // percent sign through MyValueFormatterInt; every other mode prints a bare integer through
        // IntValueFormatter1.
        if (game.equals("CTFavSectors")|game.equals("CTWorstSectors")){
            data.setValueFormatter(new MyValueFormatterInt());
        } else {
            data.setValueFormatter(new IntValueFormatter1());
        }

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(false);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.setEntryLabelTextSize(18f);
        // Value text size 16 replaces the 20 set above, so slice values render smaller than in the
        // percent charts.
        data.setValueTextSize(16f);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setCenterText(getResources().getString(R.string.extended_stat_x01_totals_legsnumb) + ":" + "\n" + String.valueOf(legsNumb) + "\n" + getResources().getString(R.string.extended_stat_x01_totals_throwsnumb) + ":" + "\n" + String.valueOf(throwsNumb));

        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S));
        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        chart.setData(data);
        chart.animateXY(1000, 1000);

        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Always adds all five sectors, even those with no hits. Each slice's size is the sector
     * string parsed as an int, and its label carries the hit percentage and games count.
     */
    void buildDiagrammPieFSectCT() {

        PieChart chart = findViewById(R.id.piechart);
        List<PieEntry> pieEntries = new ArrayList<>();

        // Example: fSector1 "20", fSector1hitsDouble 37.5 and fSector1Games 4 give a slice of
        // value 20 labelled "37.5% (4 " plus games_shorted plus ")". A null or non-numeric
        // fSector1 throws NumberFormatException here.
        pieEntries.add(new PieEntry(Integer.parseInt(fSector1), String.valueOf(fSector1hitsDouble) + "% (" + fSector1Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        pieEntries.add(new PieEntry(Integer.parseInt(fSector2), String.valueOf(fSector2hitsDouble) + "% (" + fSector2Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        pieEntries.add(new PieEntry(Integer.parseInt(fSector3), String.valueOf(fSector3hitsDouble) + "% (" + fSector3Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        pieEntries.add(new PieEntry(Integer.parseInt(fSector4), String.valueOf(fSector4hitsDouble) + "% (" + fSector4Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        pieEntries.add(new PieEntry(Integer.parseInt(fSector5), String.valueOf(fSector5hitsDouble) + "% (" + fSector5Games + " " + getResources().getString(R.string.games_shorted) + ")"));

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // IntValueFormatter1 prints each slice value as an integer, which here is the parsed
        // sector number.
        data.setValueFormatter(new IntValueFormatter1());

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(false);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.setEntryLabelTextSize(18f);
        data.setValueTextSize(16f);
        chart.getLegend().setWordWrapEnabled(true);
        // Centre text shows only legsNumb under the games label; throwsNumb is not used in this
        // chart.
        chart.setCenterText(getResources().getString(R.string.extended_stat_br_games) + ":" + "\n" + String.valueOf(legsNumb));

        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S));

        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        chart.setData(data);
        chart.animateXY(1000, 1000);

        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Slices are the fdouble values per sector, labelled with the sector name and games count and
     * printed truncated with a percent sign.
     */
    void buildDiagrammPieFDouble() {

        PieChart chart = findViewById(R.id.piechart);
        List<PieEntry> pieEntries = new ArrayList<>();

        // In BRWorstSector mode all five sectors are added even when their value is zero or
        // negative, so zero-size slices can occur. Every other mode skips non-positive values.
        if (game.equals("BRWorstSector")) {
            // Example: fdouble1hits 33.7, fSector1 "20" and fSector1Games 3 give value 33.7f
            // labelled "20 (3 " plus games_shorted plus ")".
            pieEntries.add(new PieEntry((float) fdouble1hits, fSector1 + " (" + fSector1Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            pieEntries.add(new PieEntry((float) fdouble2hits, fSector2 + " (" + fSector2Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            pieEntries.add(new PieEntry((float) fdouble3hits, fSector3 + " (" + fSector3Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            pieEntries.add(new PieEntry((float) fdouble4hits, fSector4 + " (" + fSector4Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            pieEntries.add(new PieEntry((float) fdouble5hits, fSector5 + " (" + fSector5Games + " " + getResources().getString(R.string.games_shorted) + ")"));
        } else {
            if (fdouble1hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble1hits, fSector1 + " (" + fSector1Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
            if (fdouble2hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble2hits, fSector2 + " (" + fSector2Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
            if (fdouble3hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble3hits, fSector3 + " (" + fSector3Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
            if (fdouble4hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble4hits, fSector4 + " (" + fSector4Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
            if (fdouble5hits > 0) {
                pieEntries.add(new PieEntry((float) fdouble5hits, fSector5 + " (" + fSector5Games + " " + getResources().getString(R.string.games_shorted) + ")"));
            }
        }

        PieDataSet set = new PieDataSet(pieEntries,"");
        PieData data = new PieData(set);

        data.setValueTextSize(20f);
        set.setSliceSpace(4f);
        // IntValueFormatter drops the fraction, so 33.7 prints as "33 %".
        data.setValueFormatter(new IntValueFormatter());

        float textSize = getResources().getDimension(R.dimen.text_size_chart_legend);

        chart.setUsePercentValues(false);
        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(50f);
        chart.setCenterTextSize(18f);
        chart.getLegend().setTextSize(15);
        chart.getLegend().setTextSize(textSize);
        chart.setEntryLabelTextSize(18f);
        data.setValueTextSize(16f);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setCenterText(getResources().getString(R.string.extended_stat_br_games) + ":" + "\n" + String.valueOf(legsNumb));

        set.setColors(ContextCompat.getColor(this, R.color.GRcolor1S),
                ContextCompat.getColor(this, R.color.GRcolor2S),
                ContextCompat.getColor(this, R.color.GRcolor3S),
                ContextCompat.getColor(this, R.color.GRcolor4S),
                ContextCompat.getColor(this, R.color.GRcolor5S),
                ContextCompat.getColor(this, R.color.GRcolor6S));

        chart.setEntryLabelColor(mColorPieDiagramEntryText);
        data.setValueTextColor(mColorPieDiagramEntryText);

        idForSaveView.setBackgroundColor(mColorBackGr);
        chart.setBackgroundColor(mColorBackGr);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.getDescription().setTextColor(mColorPrimaryText);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(mColorBackGr);
        chart.setCenterTextColor(mColorPrimaryText);
        chart.getDescription().setEnabled(true);
        chart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            chart.getDescription().setText(dateMinHistFormatted);
        } else {
            chart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        chart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));

        chart.setData(data);
        chart.animateXY(1000, 1000);

        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        chart.invalidate();

    }

    /**
     * Non-static inner class, so it can only be created from an activity instance, as the build
     * methods do. The pattern gives one decimal place and grouping separators: 75 prints as "75.0
     * %" and 1234.56 as "1,234.6 %".
     */
    public class MyValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,###.0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";
        }
    }

    /**
     * Casts to int, dropping the fraction toward zero: 12.9 prints as "12" and -0.5 as "0".
     */
    public class IntValueFormatter1 implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value);
        }
    }

    public class IntValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The cast binds before the concatenation, so the int is joined to " %" and valueOf
            // returns that string. For example, 33.7 gives "33 %".
            return String.valueOf((int) value + " %");
        }
    }

    /**
     * Rounds to a whole number with at least one digit and appends " %", so 0 prints as "0 %".
     * DecimalFormat rounds half to even by default, so 12.5 gives "12 %" and 13.5 gives "14 %".
     */
    public class MyValueFormatterInt implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatterInt() {
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";
        }
    }

}
