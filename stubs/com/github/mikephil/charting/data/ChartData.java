/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The data sets of one chart; the value-label setters apply to every set. */
public abstract class ChartData {

    private final List<DataSet<?>> dataSets = new ArrayList<>();

    /** Each element is one of this package's data sets (the only implementations of the set interfaces). */
    protected ChartData(Collection<?> sets) {
        for (Object set : sets) {
            dataSets.add((DataSet<?>) set);
        }
    }

    public List<DataSet<?>> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (DataSet<?> set : dataSets) {
            count += set.getEntries().size();
        }
        return count;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (DataSet<?> set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextColor(int color) {
        for (DataSet<?> set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (DataSet<?> set : dataSets) {
            set.setValueTextSize(size);
        }
    }
}
