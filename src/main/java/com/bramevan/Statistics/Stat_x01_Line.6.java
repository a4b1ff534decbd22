/*
 * Builds a line chart of per-game scoring-band totals for one player, and counts that player's
 * legs and games from the history table. Per-game values sit in parallel arrays that the drawing
 * method reads by the same index: sxData holds the x position, syData to syData9 hold the nine
 * bands and numLegsInEachGameArray holds the leg counts. These arrays must be filled and long
 * enough before drawing runs. Fields drive the display: normalizeOn switches raw totals to per-leg
 * averages, the checkBox ints pick which bands are plotted, and pressedPeriod with the formatted
 * dates sets the description. countLegsAndGamesAndFormArrayOLD reads GameType, table, plName and
 * the date bounds, then leaves the counts and freshly sized, empty arrays for later filling.
 */
package com.bramevan.Statistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that keeps its chart data and counters in mutable fields shared between its methods, so
 * call order matters: the counting method sizes the arrays before anything fills or draws them.
 */
public class Stat_x01_Line extends AppCompatActivity {
    /**
     * Value bound to the GameType column in every query of the counting method.
     */
    private String GameType;

    MyDBHelper myDBHelper;
    /**
     * Sized to numGames + 1 by the counting method, one slot more than the other per-game arrays.
     */
    Integer[] idNumber;
    /**
     * Table name passed to every db.query here; no shown method assigns it.
     */
    String table;
    /**
     * Reused by all query phases, and each phase overwrites clause and arguments before querying,
     * so after a call they hold the last query's values.
     */
    String whereClause;
    String[] whereArgs;
    /**
     * When true, each plotted point is the band total divided by that game's leg count, labelled
     * with two decimals. When false, raw totals are plotted with integer labels.
     */
    boolean normalizeOn = false;

    /**
     * Colors for the nine band lines, paired out of numeric order: mColorDatasetGR7 draws "20-"
     * while mColorDatasetGR draws "60+".
     */
    int mColorDatasetGR, mColorDatasetGR2, mColorDatasetGR3, mColorDatasetGR4, mColorDatasetGR5, mColorDatasetGR6;
    int mColorDatasetGR7, mColorDatasetGR8, mColorDatasetGR9;
    /**
     * mColorBackGr fills the chart background and circle holes, mColorPrimaryText colors axis,
     * legend and description text, and mColorAccentDart colors the chart border.
     */
    int mColorAccentDart, mColorPrimaryText, mColorBackGr;

    String  plName;
    /**
     * dateMinHist and dateMaxHist are the inclusive BETWEEN bounds on the Data column; the
     * Formatted pair is only shown as the chart description.
     */
    String  currentDate, dateMinHist, dateMaxHist,
            dateMinHistFormatted, dateMaxHistFormatted;
    /**
     * A band line reaches the chart only when its flag equals exactly 1, and any other value hides
     * it. S1 to S6 map to the 60+, 80+, 100+, 140+, 170+ and 180's lines.
     */
    int checkBoxS20m_int, checkBoxS20p_int, checkBoxS40_int, checkBoxS1_int, checkBoxS2_int, checkBoxS3_int, checkBoxS4_int, checkBoxS5_int, checkBoxS6_int;
    /**
     * With "Today" the description shows only the start date; any other value shows start and end
     * dates joined by a dash.
     */
    String pressedPeriod = "Today";
    /**
     * k and k2 count the player's legs as first and second player, and m counts games; the
     * counting method resets all three.
     */
    int m, numLegs, numGames, k, k2;
    String[]  histidArray, idArray, numGamesArray, dateHistLegs, fullDateHistLegs;
    /**
     * Leg count per game, used as the divisor in normalized mode, so its entries must be set
     * before drawing with normalizeOn, because unboxing a null entry throws.
     */
    Integer[] numLegsInEachGameArray;
    /**
     * syData7, syData8 and syData9 feed the 20-, 20+ and 40+ lines, syData through syData6 feed
     * 60+ up to 180's, and sxData gives each game's x position.
     */
    double[] syData, syData2, syData3, syData4, syData5, syData6, syData7, syData8, syData9, sxData;

    /**
     * This is a field rather than a local and serves as the drawing loop counter, so after drawing
     * it holds the loop's end index.
     */
    int   i;



    /**
     * Label formatter for normalized mode: two decimals with grouping, so 12.5 shows as 12.50 and
     * 1234.5 as 1,234.50, with separators taken from the default locale.
     */
    public class MyValueFormatter_2f implements IValueFormatter {
        private DecimalFormat mFormat;
        public MyValueFormatter_2f() {
            mFormat = new DecimalFormat("###,###,##0.00");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }
    /**
     * Label formatter for raw totals; the int cast truncates toward zero, so 3.9 shows as 3.
     */
    public class IntValueFormatter1 implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf((int) value);
        }
    }



    /**
     * Plots games from index assignIDStart up to but not including assignIDEnd, one point per game
     * in each of nine band lines, then styles the chart and gives it the data. Example: start 2
     * and end 5 plot indices 2, 3 and 4, and pass 3 to setPlayerNameAndNumGames.
     */
    void drawDiagrammSectorLineTotals(Integer assignIDStart, Integer assignIDEnd) {

        LineChart chart = (LineChart) findViewById(R.id.linechart);
        setPlayerNameAndNumGames(assignIDEnd - assignIDStart);
        ArrayList<Entry> dataLine_20m = new ArrayList<>();
        ArrayList<Entry> dataLine_20p = new ArrayList<>();
        ArrayList<Entry> dataLine_40 = new ArrayList<>();
        ArrayList<Entry> dataLine_60 = new ArrayList<>();
        ArrayList<Entry> dataLine_80 = new ArrayList<>();
        ArrayList<Entry> dataLine_100 = new ArrayList<>();
        ArrayList<Entry> dataLine_140 = new ArrayList<>();
        ArrayList<Entry> dataLine_170 = new ArrayList<>();
        ArrayList<Entry> dataLine_180 = new ArrayList<>();

        // An end of 0 is raised to 1, so index 0 is still plotted when the start is 0; with a
        // start above 0 the loop then runs zero times.
        Integer numGamesShown = assignIDEnd;
        if (assignIDEnd == 0) numGamesShown = 1;

        ArrayList<String> labels1 = new ArrayList<String>();


        // Each game gives the same x value, sxData[i], to all nine lists, so every line shares the
        // same x positions.
        for (i = assignIDStart; i < numGamesShown; i++) {
            labels1.add(new String(String.valueOf(sxData[i])));

            // normalized values are averaged over the legs of each game
            if (normalizeOn){
                // A float divided by the unboxed Integer is float division, so a total of 7 over 3
                // legs plots about 2.33 rather than 2.
                dataLine_20m.add(new Entry((float) sxData[i], (float) syData7[i] / numLegsInEachGameArray[i]));
                dataLine_20p.add(new Entry((float) sxData[i], (float) syData8[i] / numLegsInEachGameArray[i]));
                dataLine_40.add(new Entry((float) sxData[i], (float) syData9[i] / numLegsInEachGameArray[i]));
                dataLine_60.add(new Entry((float) sxData[i], (float) syData[i] / numLegsInEachGameArray[i]));
                dataLine_80.add(new Entry((float) sxData[i], (float) syData2[i] / numLegsInEachGameArray[i]));
                dataLine_100.add(new Entry((float) sxData[i], (float) syData3[i] / numLegsInEachGameArray[i]));
                dataLine_140.add(new Entry((float) sxData[i], (float) syData4[i] / numLegsInEachGameArray[i]));
                dataLine_170.add(new Entry((float) sxData[i], (float) syData5[i] / numLegsInEachGameArray[i]));
                dataLine_180.add(new Entry((float) sxData[i], (float) syData6[i] / numLegsInEachGameArray[i]));

            } else {
                // Raw totals are plotted unchanged, one point per game.
                dataLine_20m.add(new Entry((float) sxData[i], (float) syData7[i]));
                dataLine_20p.add(new Entry((float) sxData[i], (float) syData8[i]));
                dataLine_40.add(new Entry((float) sxData[i], (float) syData9[i]));
                dataLine_60.add(new Entry((float) sxData[i], (float) syData[i]));
                dataLine_80.add(new Entry((float) sxData[i], (float) syData2[i]));
                dataLine_100.add(new Entry((float) sxData[i], (float) syData3[i]));
                dataLine_140.add(new Entry((float) sxData[i], (float) syData4[i]));
                dataLine_170.add(new Entry((float) sxData[i], (float) syData5[i]));
                dataLine_180.add(new Entry((float) sxData[i], (float) syData6[i]));
            }

        }
        String[] xData1 = new String[labels1.size()];
        for (int i = 0; i < labels1.size(); i++) {
            xData1[i] = labels1.get(i).toString();

        }

        // Only datasets added to this list reach the chart; all nine below are built and styled,
        // then picked by their checkbox flags further down.
        List<ILineDataSet> sets = new ArrayList<>();
        // Every band line gets the same styling: radius-4 circles with holes in the background
        // color, width-3 lines, and one band color for line, circle and value text.
        LineDataSet d_20m = new LineDataSet(dataLine_20m, "20-");
        d_20m.setCircleRadius((float) 4.0);
        d_20m.setLineWidth((float) 3.);
        d_20m.setDrawCircleHole(true);
        d_20m.setCircleColorHole(mColorBackGr);
        d_20m.setDrawCircles(true);
        d_20m.setCircleColor(mColorDatasetGR7);
        d_20m.setColor(mColorDatasetGR7);
        d_20m.setValueTextColor(mColorDatasetGR7);

        // The formatter follows normalizeOn, so the labels match the divided or raw values plotted
        // above.
        if (normalizeOn) d_20m.setValueFormatter(new MyValueFormatter_2f());
        else d_20m.setValueFormatter(new IntValueFormatter1());
        // getDimension returns the dimen resource already converted to pixels.
        d_20m.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_20p = new LineDataSet(dataLine_20p, "20+");
        d_20p.setCircleRadius((float) 4.0);
        d_20p.setLineWidth((float) 3.);
        d_20p.setDrawCircleHole(true);
        d_20p.setCircleColorHole(mColorBackGr);
        d_20p.setDrawCircles(true);
        d_20p.setCircleColor(mColorDatasetGR8);
        d_20p.setColor(mColorDatasetGR8);
        d_20p.setValueTextColor(mColorDatasetGR8);
        if (normalizeOn) d_20p.setValueFormatter(new MyValueFormatter_2f());
        else d_20p.setValueFormatter(new IntValueFormatter1());
        d_20p.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_40 = new LineDataSet(dataLine_40, "40+");
        d_40.setCircleRadius((float) 4.0);
        d_40.setLineWidth((float) 3.);
        d_40.setDrawCircleHole(true);
        d_40.setCircleColorHole(mColorBackGr);
        d_40.setDrawCircles(true);
        d_40.setCircleColor(mColorDatasetGR9);
        d_40.setColor(mColorDatasetGR9);
        d_40.setValueTextColor(mColorDatasetGR9);
        if (normalizeOn) d_40.setValueFormatter(new MyValueFormatter_2f());
        else d_40.setValueFormatter(new IntValueFormatter1());
        d_40.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_60 = new LineDataSet(dataLine_60, "60+");
        d_60.setCircleRadius((float) 4.0);
        d_60.setLineWidth((float) 3.);
        d_60.setDrawCircleHole(true);
        d_60.setCircleColorHole(mColorBackGr);
        d_60.setDrawCircles(true);
        d_60.setCircleColor(mColorDatasetGR);
        d_60.setColor(mColorDatasetGR);
        d_60.setValueTextColor(mColorDatasetGR);
        if (normalizeOn) d_60.setValueFormatter(new MyValueFormatter_2f());
        else d_60.setValueFormatter(new IntValueFormatter1());
        d_60.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_80 = new LineDataSet(dataLine_80, "80+");
        d_80.setCircleRadius((float) 4.0);
        d_80.setLineWidth((float) 3.);
        d_80.setDrawCircleHole(true);
        d_80.setCircleColorHole(mColorBackGr);
        d_80.setDrawCircles(true);
        d_80.setCircleColor(mColorDatasetGR5);
        d_80.setColor(mColorDatasetGR5);
        d_80.setValueTextColor(mColorDatasetGR5);
        if (normalizeOn) d_80.setValueFormatter(new MyValueFormatter_2f());
        else d_80.setValueFormatter(new IntValueFormatter1());
        d_80.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_100 = new LineDataSet(dataLine_100, "100+");
        d_100.setCircleRadius((float) 4.0);
        d_100.setLineWidth((float) 3.);
        d_100.setDrawCircleHole(true);
        d_100.setCircleColorHole(mColorBackGr);
        d_100.setDrawCircles(true);
        d_100.setCircleColor(mColorDatasetGR3);
        d_100.setColor(mColorDatasetGR3);
        d_100.setValueTextColor(mColorDatasetGR3);
        if (normalizeOn) d_100.setValueFormatter(new MyValueFormatter_2f());
        else d_100.setValueFormatter(new IntValueFormatter1());
        d_100.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_140 = new LineDataSet(dataLine_140, "140+");
        d_140.setCircleRadius((float) 4.0);
        d_140.setLineWidth((float) 3.);
        d_140.setDrawCircleHole(true);
        d_140.setCircleColorHole(mColorBackGr);
        d_140.setDrawCircles(true);
        d_140.setCircleColor(mColorDatasetGR4);
        d_140.setColor(mColorDatasetGR4);
        d_140.setValueTextColor(mColorDatasetGR4);
        if (normalizeOn) d_140.setValueFormatter(new MyValueFormatter_2f());
        else d_140.setValueFormatter(new IntValueFormatter1());
        d_140.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_170 = new LineDataSet(dataLine_170, "170+");
        d_170.setCircleRadius((float) 4.0);
        d_170.setLineWidth((float) 3.);
        d_170.setDrawCircleHole(true);
        d_170.setCircleColorHole(mColorBackGr);
        d_170.setDrawCircles(true);
        d_170.setCircleColor(mColorDatasetGR2);
        d_170.setColor(mColorDatasetGR2);
        d_170.setValueTextColor(mColorDatasetGR2);
        if (normalizeOn) d_170.setValueFormatter(new MyValueFormatter_2f());
        else d_170.setValueFormatter(new IntValueFormatter1());
        d_170.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));

        LineDataSet d_180 = new LineDataSet(dataLine_180, "180's");
        d_180.setCircleRadius((float) 4.0);
        d_180.setLineWidth((float) 3.);
        d_180.setDrawCircleHole(true);
        d_180.setCircleColorHole(mColorBackGr);
        d_180.setDrawCircles(true);
        d_180.setCircleColor(mColorDatasetGR6);
        d_180.setColor(mColorDatasetGR6);
        d_180.setValueTextColor(mColorDatasetGR6);
        if (normalizeOn) d_180.setValueFormatter(new MyValueFormatter_2f());
        else d_180.setValueFormatter(new IntValueFormatter1());
        d_180.setValueTextSize(getResources().getDimension(R.dimen.text_size_line_chart_data));


        // The order of the adds sets legend and dataset order, from 20- up to 180's; if no flag is
        // 1, the chart gets data with no datasets.
        if (checkBoxS20m_int == 1) sets.add(d_20m);
        if (checkBoxS20p_int == 1) sets.add(d_20p);
        if (checkBoxS40_int == 1) sets.add(d_40);
        if (checkBoxS1_int == 1) sets.add(d_60);
        if (checkBoxS2_int == 1) sets.add(d_80);
        if (checkBoxS3_int == 1) sets.add(d_100);
        if (checkBoxS4_int == 1) sets.add(d_140);
        if (checkBoxS5_int == 1) sets.add(d_170);
        if (checkBoxS6_int == 1) sets.add(d_180);

        // The x axis is hidden entirely, so games are told apart only by point position and value
        // labels.
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false); // disable grid lines
        xAxis.setDrawAxisLine(false); // disable axis line
        xAxis.setEnabled(false); // odpowiedzialne za widoczność liczb na osi X

        YAxis leftAxis = chart.getAxisLeft();
        // Pins the y range to start at 0 whatever the smallest plotted value is.
        leftAxis.setAxisMinimum(0f); // set the left y-axis minimum value
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);



        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        Legend legend = chart.getLegend();
        // Lets the legend of up to nine entries wrap onto more lines instead of running past the
        // chart width.
        legend.setWordWrapEnabled(true);

        // With pinch zoom off, the x and y axes zoom separately.
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(true);

        chart.getLegend().setTextSize(getResources().getDimension(R.dimen.text_size_chart_legend));



        Description description = chart.getDescription();
        description.setEnabled(true);
        description.setTextAlign(Paint.Align.RIGHT);

        // pressedPeriod decides whether the description shows a single date or a date range.
        if (pressedPeriod.equals("Today")) description.setText(dateMinHistFormatted);
        else description.setText(dateMinHistFormatted + " - " + dateMaxHistFormatted);

        description.setTextSize(getResources().getDimension(R.dimen.text_size_bar_chart_legend));
        description.setTextColor(mColorPrimaryText);

        // The background ends as mColorBackGr, because the next call replaces the white set here.
        chart.setBackgroundColor(ContextCompat.getColor(Stat_x01_Line.this, R.color.white));
        chart.setBackgroundColor(mColorBackGr);
        chart.getXAxis().setDrawAxisLine(false);

        // Ustawienie koloru tekstu
        xAxis.setTextColor(mColorPrimaryText);
        rightAxis.setTextColor(mColorPrimaryText);
        leftAxis.setTextColor(mColorPrimaryText);
        chart.getLegend().setTextColor(mColorPrimaryText);
        chart.setBorderColor(mColorAccentDart);

        leftAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));
        rightAxis.setTextSize(getResources().getDimension(R.dimen.text_size_chart_yAxis));

        // Built from the selected sets only; setData replaces any data the chart held before, so
        // repeated calls redraw rather than add lines.
        LineData lineData = new LineData(sets);
        chart.setData(lineData);
        addDragListenerMarkerMaker(chart);
        // Animates the points in along the x axis over 500 ms.
        chart.animateX(500);
        chart.setNoDataText(String.valueOf(getResources().getText(R.string.no_data_to_display)));

        // Forces a redraw so the new data and styling appear.
        chart.invalidate();
    }


    /**
     * Counts the selected player's legs and games in history rows inside the date range, skipping
     * rows with Pair set, then sizes the per-leg and per-game arrays from those counts.
     * myDBHelper, table, GameType, plName, dateMinHist and dateMaxHist must be set first.
     */
    void countLegsAndGamesAndFormArrayOLD(){
        // One handle serves all three queries and is closed once at the end.
        SQLiteDatabase db = myDBHelper.getWritableDatabase();

        k = 0;
        k2 = 0;

        Cursor dataCursor = null;
        try {
            // Phase one counts legs: rows with Stat "-" and Hist "1" are read, and each adds one
            // to k if the player is Pl1Name, otherwise to k2 if the player is Pl2Name.
            whereClause = "GameType = ? AND Stat = ? AND Hist = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "-", "1",
                    String.valueOf(dateMinHist),
                    String.valueOf(dateMaxHist)};
            dataCursor = db.query(table, null, whereClause,
                    whereArgs, null, null, null);
            if (dataCursor.moveToFirst()) {
                do {
                    String plNameCursor = dataCursor.getString(dataCursor.getColumnIndex("Pl1Name"));
                    // This is checked first, so a row naming the player in both columns adds to k
                    // only.
                    if (plNameCursor.equals(plName)) {
                        k++;
                    } else if (dataCursor.getString(dataCursor.getColumnIndex("Pl2Name")).equals(plName)) {
                        k2++;
                    }
                } while (dataCursor.moveToNext());
            }
        } finally {
            if (dataCursor != null) {
                dataCursor.close();
            }
        }
        // liczba wszystkich legów wybranego gracza
        numLegs = k + k2;

        // m accumulates across both player roles, so numGames is the sum of games found as first
        // and as second player.
        m = 0;

        try {
            //żeby obliczyć ile było gier, trzeba by je samemu liczyć.
            //zasada: dla kolejnych Id, jeśli data się zmieniła to nowa gra
            whereClause = "GameType = ? AND Hist = ? AND Pl1Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1",
                    plName,
                    String.valueOf(dateMinHist),
                    String.valueOf(dateMaxHist)};
            dataCursor = db.query(table, null, whereClause,
                    whereArgs, null, null, null);
            int legPos1 = 0;
            // Compares each row's Data with the next row's, and counts one game when they differ
            // or when no next row exists. Example with k = 3 and dates A, A, B: positions 0 and 1
            // match, 1 and 2 differ (m = 1), and position 3 is missing (m = 2).
            while (legPos1 < k) {
                // If this position is missing, currentDate keeps its earlier value from a previous
                // iteration or call.
                if (dataCursor.moveToPosition(legPos1)) {
                    currentDate = dataCursor.getString(dataCursor.getColumnIndex("Data"));
                }
                legPos1++;
                if (legPos1 <= k) {
                    if (dataCursor.moveToPosition(legPos1)) {
                        String nexLegData = dataCursor.getString(dataCursor.getColumnIndex("Data"));
                        if (!currentDate.equals(nexLegData)) {
                            m++;
                        }
                    } else {
                        m++;
                    }
                }
            }
            whereClause = "GameType = ? AND Hist = ? AND Pl2Name = ? AND Data BETWEEN ? AND ? AND Pair IS NULL";
            whereArgs = new String[]{GameType, "1",
                    plName,
                    String.valueOf(dateMinHist),
                    String.valueOf(dateMaxHist)};
            dataCursor = db.query(table, null, whereClause,
                    whereArgs, null, null, null);
            int legPos2 = 0;
            // Same walk over the rows where the player is second player, bounded by k2 and adding
            // to the same m.
            while (legPos2 < k2) {
                if (dataCursor.moveToPosition(legPos2)) {
                    currentDate = dataCursor.getString(dataCursor.getColumnIndex("Data"));
                }
                legPos2++;
                if (legPos2 <= k2) {
                    if (dataCursor.moveToPosition(legPos2)) {
                        String nextCurrentDate = dataCursor.getString(dataCursor.getColumnIndex("Data"));
                        if (!currentDate.equals(nextCurrentDate)) {
                            m++;
                        }
                    } else {
                        m++;
                    }
                }
            }
            numGames = m;

        } finally {
            if (dataCursor != null) {
                dataCursor.close();
            }
        }
        // Closed before the arrays are sized, since sizing needs only the computed counts.
        db.close();

        // The arrays are sized but not filled, so every entry starts null. Per-leg arrays take
        // numLegs, and per-game arrays take numGames.
        idNumber = new Integer[numGames + 1];
        dateHistLegs = new String[numLegs];
        fullDateHistLegs = new String[numLegs];
        idArray = new String[numGames];
        histidArray = new String[numGames];
        numGamesArray = new String[numGames];
        numLegsInEachGameArray = new Integer[numGames];
    }
}
