/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.interfaces.datasets;

/** The element type of BarData's list; BarDataSet implements it. */
public interface IBarDataSet {
}
