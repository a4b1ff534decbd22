/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** A part of a chart that draws text: whether it shows, and its text style. */
public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    /** In pixels; 0 means the chart's default size. */
    private float textSize;
    private Typeface typeface;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
