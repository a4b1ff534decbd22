/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.components;

/** A vertical axis (left or right) of a line or bar chart. */
public class YAxis extends AxisBase {
}
