/*
 * Builds line charts on the layout's linechart view from statistics held in this activity's
 * fields. The x values come from sxData and the y values from syData (and syData2 for a second
 * series); these arrays, the colour ints, the date strings, pressedPeriod and the checkbox flags
 * must all be filled before any draw method runs. Each draw method takes the half-open index range
 * [min, max) and turns each index into an Entry. It then styles the data sets and axes, sets a
 * date description, hands the data to the chart and starts a redraw. Two inner formatters control
 * how point labels print: one with a single decimal place and one as whole numbers.
 */
package com.bramevan.Statistics;
import android.graphics.Paint;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bramevan.R;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

// Draws line charts of x01 statistics.
public class Stat_x01_Line extends AppCompatActivity {

    /**
     * Colour ints used for styling. mColorBackGr fills both the chart background and the circle
     * holes, so points look like hollow rings; mColorDataset and mColorDataset2 tell the two
     * series apart.
     */
    int mColorBackGr, mColorPrimaryText, mColorDataset, mColorDataset2;
    int mColorAccentDart;
    /**
     * This is a field rather than a local, so it is the loop counter shared by every draw method;
     * after a draw it holds the range's upper bound.
     */
    int i;
    /**
     * Parallel arrays read at the same index. Each must hold at least as many elements as the
     * largest upper bound passed to a draw method, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    double[] sxData;
    double[] syData, syData2;
    /**
     * Text for the chart description. With the "Today" period only the first string is shown; with
     * any other period both are joined as "min - max".
     */
    String dateMinHistFormatted, dateMaxHistFormatted;
    String pressedPeriod = "Today";
    /**
     * A value of exactly 1 adds the matching series to the legs and games charts; any other value
     * leaves it out, so zero, one or two lines can be drawn.
     */
    int checkBoxS1A_int, checkBoxS4A_int;

    /**
     * Draws two average series for legs in the range [minLeg, maxLeg). If the checkbox flags
     * exclude both series, the chart gets a LineData with no data sets.
     */
    void drawDiagrammSectorLineLegs(Integer minLeg, Integer maxLeg) {
        LineChart mChart = (LineChart) findViewById(R.id.linechart);
        List<String> xEntrys = new ArrayList<>();
        List<Entry> S1Avg_yVals = new ArrayList<>();
        List<Entry> S4Avg_yVals = new ArrayList<>();

        // The count is taken before the maxLeg adjustment below, so the reported number reflects
        // the range the caller asked for.
        setPlayerNameAndNumGames(maxLeg - minLeg);

        // An upper bound of zero is raised to one, so the loop still reads index 0 when minLeg is
        // 0. For example, minLeg 0 and maxLeg 0 report 0 games but plot one point from sxData[0],
        // syData[0] and syData2[0].
        if (maxLeg == 0) maxLeg = 1;
        for (i = minLeg; i < maxLeg; i++) {
            xEntrys.add(String.valueOf(sxData[i]));
            // The float casts narrow the stored doubles. The chart library expects entries in
            // ascending x order, so sxData over the range should already be sorted.
            S1Avg_yVals.add(new Entry((float) sxData[i], (float) syData[i]));
            S4Avg_yVals.add(new Entry((float) sxData[i], (float) syData2[i]));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet mSet1Avg = new LineDataSet(S1Avg_yVals, getResources().getString(R.string.avg_On_menu));
        mSet1Avg.setCircleRadius(4);
        mSet1Avg.setLineWidth(3);
        mSet1Avg.setDrawCircleHole(true);
        mSet1Avg.setCircleColorHole(mColorBackGr);
        mSet1Avg.setDrawCircles(true);
        mSet1Avg.setCircleColor(mColorDataset);
        mSet1Avg.setColor(mColorDataset);
        mSet1Avg.setValueTextColor(mColorDataset);
        mSet1Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        // Labels each point with one decimal place.
        mSet1Avg.setValueFormatter(new MyValueFormatter());

        LineDataSet mSet4Avg = new LineDataSet(S4Avg_yVals, getString(R.string.extended_stat_x01_avg9_games));
        mSet4Avg.setCircleRadius(4);
        mSet4Avg.setLineWidth(3);
        mSet4Avg.setDrawCircleHole(true);
        mSet4Avg.setCircleColorHole(mColorBackGr);
        mSet4Avg.setDrawCircles(true);
        mSet4Avg.setCircleColor(mColorDataset2);
        mSet4Avg.setColor(mColorDataset2);
        mSet4Avg.setValueTextColor(mColorDataset2);
        mSet4Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        mSet4Avg.setValueFormatter(new MyValueFormatter());

        // Both data sets are always built, but only the flagged ones are attached; the unattached
        // ones are simply dropped.
        if (checkBoxS1A_int == 1) dataSets.add(mSet1Avg);
        if (checkBoxS4A_int == 1) dataSets.add(mSet4Avg);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Disabling the x axis hides its labels entirely, so the sxData values only position the
        // points and are never printed.
        xAxis.setEnabled(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);

        // The right axis keeps its labels but loses its grid and axis line, so the y values appear
        // on both sides while only the left axis draws grid lines.
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(true);
        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        mChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        mChart.getDescription().setEnabled(true);
        // Right alignment lets the date text end at the description's anchor near the chart's
        // right edge.
        mChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            mChart.getDescription().setText(dateMinHistFormatted);
        } else {
            mChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        mChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        mChart.getDescription().setTextColor(mColorPrimaryText);

        // This colour replaces the white set earlier; only the last setBackgroundColor call takes
        // effect.
        mChart.setBackgroundColor(mColorBackGr);
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        yAxis.setTextColor(mColorPrimaryText);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getLegend().setTextColor(mColorPrimaryText);
        mChart.setBorderColor(mColorAccentDart);

        yAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        LineData data = new LineData(dataSets);
        // Styling set on the data sets before this call is carried into the chart with them.
        mChart.setData(data);
        // Animates the lines along x over 500 milliseconds.
        mChart.animateX(500);
        // Attaches the drag and marker behaviour once the new data is in place.
        addDragListenerMarkerMaker(mChart);
        mChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        // Requests a redraw so the chart shows the new data and styling.
        mChart.invalidate();
    }

    /**
     * Works the same way as the legs chart, but without raising a zero upper bound. An empty range
     * such as minGame 5, maxGame 5 produces data sets with no entries.
     */
    void drawDiagrammSectorLineGames(Integer minGame, Integer maxGame) {
        LineChart mChart = (LineChart) findViewById(R.id.linechart);

        // A negative difference is passed through unchanged when maxGame is below minGame; the
        // loop then adds no entries.
        setPlayerNameAndNumGames(maxGame - minGame);
        final List<String> xEntrys = new ArrayList<>();
        List<Entry> S1Avg_yVals = new ArrayList<>();
        List<Entry> S4Avg_yVals = new ArrayList<>();

        // Only the loop's exclusive upper bound is read, so with minGame 2 and maxGame 5 indices
        // 2, 3 and 4 are plotted.
        for (i = minGame; i < maxGame; i++) {
            xEntrys.add(String.valueOf(sxData[i]));
            S1Avg_yVals.add(new Entry((float) sxData[i], (float) syData[i]));
            S4Avg_yVals.add(new Entry((float) sxData[i], (float) syData2[i]));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet mSet1Avg = new LineDataSet(S1Avg_yVals, getString(R.string.avg_On_menu));
        mSet1Avg.setCircleRadius(4);
        mSet1Avg.setLineWidth(3);
        mSet1Avg.setDrawCircleHole(true);
        mSet1Avg.setCircleColorHole(mColorBackGr);
        mSet1Avg.setDrawCircles(true);
        mSet1Avg.setCircleColor(mColorDataset);
        mSet1Avg.setColor(mColorDataset);
        mSet1Avg.setValueTextColor(mColorDataset);
        mSet1Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        mSet1Avg.setValueFormatter(new MyValueFormatter());

        LineDataSet mSet4Avg = new LineDataSet(S4Avg_yVals, getString(R.string.extended_stat_x01_avg9_games));
        mSet4Avg.setCircleRadius(4);
        mSet4Avg.setLineWidth(3);
        mSet4Avg.setDrawCircleHole(true);
        mSet4Avg.setCircleColorHole(mColorBackGr);
        mSet4Avg.setDrawCircles(true);
        mSet4Avg.setCircleColor(mColorDataset2);
        mSet4Avg.setColor(mColorDataset2);
        mSet4Avg.setValueTextColor(mColorDataset2);
        mSet4Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        mSet4Avg.setValueFormatter(new MyValueFormatter());

        // The same flag rule as the legs chart decides which of the two series are drawn.
        if (checkBoxS1A_int == 1) dataSets.add(mSet1Avg);
        if (checkBoxS4A_int == 1) dataSets.add(mSet4Avg);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(true);

        mChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        mChart.getDescription().setEnabled(true);
        mChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            mChart.getDescription().setText(dateMinHistFormatted);
        } else {
            mChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        mChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        mChart.getDescription().setTextColor(mColorPrimaryText);

        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mChart.setBackgroundColor(mColorBackGr);
        mChart.getXAxis().setDrawAxisLine(false);
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        yAxis.setTextColor(mColorPrimaryText);
        mChart.getLegend().setTextColor(mColorPrimaryText);
        mChart.setBorderColor(mColorAccentDart);

        LineData data = new LineData(dataSets);
        mChart.setData(data);

        yAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        addDragListenerMarkerMaker(mChart);
        mChart.animateX(500);

        mChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        mChart.invalidate();
    }

    /**
     * Draws one checkout-percentage series from syData only. It is always added, whatever the
     * checkbox flags are, and syData2 is not read.
     */
    void drawDiagrammSectorLineDoublesGames(Integer minGames, Integer maxGames) {
        LineChart mChart = (LineChart) findViewById(R.id.linechart);

        setPlayerNameAndNumGames(maxGames - minGames);
        final List<String> xEntrys = new ArrayList<>();
        List<Entry> S1Avg_yVals = new ArrayList<>();

        for (i = minGames; i < maxGames; i++) {
            xEntrys.add(String.valueOf(sxData[i]));
            S1Avg_yVals.add(new Entry((float) sxData[i], (float) syData[i]));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        // The label is the checkout string followed by ", %", which marks the y values as
        // percentages.
        LineDataSet mSet1Avg = new LineDataSet(S1Avg_yVals, getString(R.string.checkout)+", %");
        mSet1Avg.setCircleRadius(4);
        mSet1Avg.setLineWidth(3);
        mSet1Avg.setDrawCircleHole(true);
        mSet1Avg.setCircleColorHole(mColorBackGr);
        mSet1Avg.setDrawCircles(true);
        mSet1Avg.setCircleColor(mColorDataset);
        mSet1Avg.setColor(mColorDataset);
        mSet1Avg.setValueTextColor(mColorDataset);
        // Percentages print as truncated whole numbers, so 66.9 is labelled "66".
        mSet1Avg.setValueFormatter(new IntValueFormatter1());
        mSet1Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        dataSets.add(mSet1Avg);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(true);

        mChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        mChart.getDescription().setEnabled(true);
        mChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            mChart.getDescription().setText(dateMinHistFormatted);
        } else {
            mChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        mChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        mChart.getDescription().setTextColor(mColorPrimaryText);

        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mChart.setBackgroundColor(mColorBackGr);
        mChart.getXAxis().setDrawAxisLine(false);
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        yAxis.setTextColor(mColorPrimaryText);
        mChart.getLegend().setTextColor(mColorPrimaryText);
        mChart.setBorderColor(mColorAccentDart);

        LineData data = new LineData(dataSets);
        // The axis text sizes are applied before setData here and after it in the other methods;
        // either order works because these are axis properties, not data.
        yAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        mChart.setData(data);
        addDragListenerMarkerMaker(mChart);
        mChart.animateX(500);

        mChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        mChart.invalidate();
    }

    /**
     * Draws one series of won legs from syData over [minGames, maxGames), always included and
     * labelled with integer values.
     */
    void drawDiagrammSectorLineWinLegs(Integer minGames, Integer maxGames) {
        LineChart mChart = (LineChart) findViewById(R.id.linechart);

        setPlayerNameAndNumGames(maxGames - minGames);
        final List<String> xEntrys = new ArrayList<>();
        List<Entry> S1Avg_yVals = new ArrayList<>();

        for (i = minGames; i < maxGames; i++) {
            xEntrys.add(String.valueOf(sxData[i]));
            S1Avg_yVals.add(new Entry((float) sxData[i], (float) syData[i]));
        }

        List<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet mSet1Avg = new LineDataSet(S1Avg_yVals, getResources().getString(R.string.extended_stat_x01_win_legs));
        mSet1Avg.setCircleRadius(4);
        mSet1Avg.setLineWidth(3);
        mSet1Avg.setDrawCircleHole(true);
        mSet1Avg.setCircleColorHole(mColorBackGr);
        mSet1Avg.setDrawCircles(true);
        mSet1Avg.setCircleColor(mColorDataset);
        mSet1Avg.setColor(mColorDataset);
        mSet1Avg.setValueTextColor(mColorDataset);
        mSet1Avg.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));
        // The legend text size is set here, while the series is still being built, instead of
        // among the chart settings as in the other methods; it still applies because the chart is
        // only drawn after invalidate.
        mChart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));
        dataSets.add(mSet1Avg);

        // The formatter is set after the data set has been added to the list. This still works
        // because the list holds a reference to the same object, and it happens before setData.
        mSet1Avg.setValueFormatter(new IntValueFormatter1());

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(false);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(true);

        mChart.getDescription().setEnabled(true);
        mChart.getDescription().setTextAlign(Paint.Align.RIGHT);
        if (pressedPeriod.equals("Today")) {
            mChart.getDescription().setText(dateMinHistFormatted);
        } else {
            mChart.getDescription().setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);
        }
        mChart.getDescription().setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        mChart.getDescription().setTextColor(mColorPrimaryText);

        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mChart.setBackgroundColor(mColorBackGr);
        mChart.getXAxis().setDrawAxisLine(false);
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        yAxis.setTextColor(mColorPrimaryText);
        mChart.getLegend().setTextColor(mColorPrimaryText);
        mChart.setBorderColor(mColorAccentDart);

        LineData data = new LineData(dataSets);
        mChart.setData(data);
        yAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        addDragListenerMarkerMaker(mChart);
        mChart.animateX(500);

        mChart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));
        mChart.invalidate();
    }

    /**
     * An inner class, so each instance is tied to this activity.
     */
    public class IntValueFormatter1 implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The cast truncates toward zero rather than rounding: 12.99 gives "12" and -0.7 gives
            // "0".
            return String.valueOf((int) value);
        }
    }

    /**
     * Formats point labels with grouping separators and exactly one decimal place.
     */
    public class MyValueFormatter implements IValueFormatter {
        private DecimalFormat mFormat;
        public MyValueFormatter() {
            // The pattern always prints at least one integer digit and one fraction digit.
            // DecimalFormat rounds half-even by default, so in an English locale 52.37 becomes
            // "52.4", 0.04 becomes "0.0" and 1234.5 becomes "1,234.5". Other locales change the
            // separators.
            mFormat = new DecimalFormat("###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The float is widened to double for formatting, so a value like 0.1f may carry tiny
            // binary error. The single decimal place hides that error in the label.
            return mFormat.format(value);
        }
    }
}
