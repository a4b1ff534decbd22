/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** The lines of a LineChart. */
public class LineData extends ChartData {

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
