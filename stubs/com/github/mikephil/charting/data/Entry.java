/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.data;

/** One point of a chart: its x position and its y value. */
public class Entry {

    private float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Moves the point along x; BarChart.groupBars uses it. */
    public void setX(float x) {
        this.x = x;
    }
}
