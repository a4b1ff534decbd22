/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A view that draws the data it is given, with a legend and a description line under it, and
 * reports a tap on an entry to its listener. Text sizes are in pixels. It does not animate: the
 * animate calls draw the final picture at once.
 */
public abstract class Chart<T extends ChartData> extends View {

    protected T mData;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.DKGRAY;
    private boolean touchEnabled = true;
    private OnChartValueSelectedListener selectedListener;
    private final DecimalFormat numberFormat = new DecimalFormat("0.##");

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** Draws the data (and its axes) inside area, the view less its legend and description. */
    protected abstract void drawData(Canvas canvas, RectF area);

    /** The entry drawn at (x, y), or null. */
    protected abstract Entry entryAt(RectF area, float x, float y);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint(noDataTextColor, 0f, null, Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas, layout(canvas));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            if (selectedListener != null) {
                Entry e = entryAt(layout(null), event.getX(), event.getY());
                if (e != null) {
                    selectedListener.onValueSelected(e, new Highlight(e.getX()));
                } else {
                    selectedListener.onNothingSelected();
                }
            }
        }
        return true;
    }

    /** Draws the description and the legend when canvas is not null; returns the area left above them. */
    private RectF layout(Canvas canvas) {
        float pad = 8 * density;
        float bottom = getHeight() - pad;
        String text = description.getText();
        if (description.isEnabled() && text != null && text.length() > 0) {
            textPaint(description, description.getTextAlign());
            float x = description.getTextAlign() == Paint.Align.LEFT ? pad
                    : description.getTextAlign() == Paint.Align.CENTER ? getWidth() / 2f : getWidth() - pad;
            if (canvas != null) {
                canvas.drawText(text, x, bottom - paint.descent(), paint);
            }
            bottom -= paint.getFontSpacing();
        }
        if (legend.isEnabled()) {
            bottom = drawLegend(canvas, pad, bottom);
        }
        return new RectF(pad, pad, getWidth() - pad, bottom);
    }

    /** Draws the legend's keys in rows ending at bottom; returns the top of the rows. */
    private float drawLegend(Canvas canvas, float pad, float bottom) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        collectLegend(colors, labels);
        textPaint(legend, Paint.Align.LEFT);
        float box = paint.getTextSize() * 0.8f;
        float line = paint.getFontSpacing();
        float[] xs = new float[labels.size()];
        int[] rows = new int[labels.size()];
        float x = pad;
        int row = 0;
        for (int i = 0; i < labels.size(); i++) {
            float w = box + 4 * density + paint.measureText(labels.get(i)) + 12 * density;
            if (legend.isWordWrapEnabled() && x > pad && x + w > getWidth() - pad) {
                x = pad;
                row++;
            }
            xs[i] = x;
            rows[i] = row;
            x += w;
        }
        if (labels.isEmpty()) {
            return bottom;
        }
        float top = bottom - (row + 1) * line;
        if (canvas != null) {
            for (int i = 0; i < labels.size(); i++) {
                float baseline = top + (rows[i] + 1) * line - paint.descent();
                paint.setColor(colors.get(i));
                canvas.drawRect(xs[i], baseline - box, xs[i] + box, baseline, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(labels.get(i), xs[i] + box + 4 * density, baseline, paint);
            }
        }
        return top;
    }

    /** The legend keys: one per data set, in its first colour. */
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null) {
                colors.add(set.getColor(0));
                labels.add(set.getLabel());
            }
        }
    }

    /** Draws the label of entry e, showing value, through the set's formatter, centred on x. */
    protected void drawValue(Canvas canvas, DataSet<?> set, int setIndex, Entry e, float value, float x, float y) {
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null ? formatter.getFormattedValue(value, e, setIndex, viewPortHandler) : format(value);
        textPaint(set.getValueTextColor(), set.getValueTextSize(), null, Paint.Align.CENTER);
        canvas.drawText(text == null ? "" : text, x, y, paint);
    }

    protected String format(float value) {
        return numberFormat.format(value);
    }

    /** Sets the paint up for the component's text. */
    protected Paint textPaint(ComponentBase component, Paint.Align align) {
        return textPaint(component.getTextColor(), component.getTextSize(), component.getTypeface(), align);
    }

    protected Paint textPaint(int color, float size, Typeface typeface, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(size > 0 ? size : 12 * density);
        paint.setTypeface(typeface);
        paint.setTextAlign(align);
        return paint;
    }
}
