/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.components;

import android.graphics.Paint;

/** A line of text along the bottom of a chart. */
public class Description extends ComponentBase {

    private String text = "";
    private Paint.Align textAlign = Paint.Align.RIGHT;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }
}
