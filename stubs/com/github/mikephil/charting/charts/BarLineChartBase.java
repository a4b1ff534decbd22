/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis and a left and a right y axis (both on the same scale) around its data
 * area. It shows all its data at once: it has no zoom or scrolling.
 */
public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {

    /**
     * Ranges and the content rect are worked out again from all entries on each draw and each tap,
     * through prepare, rather than kept as zoomable viewport state as in MPAndroidChart.
     */
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private boolean drawGridBackground;
    protected float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** No zoom here, so the whole data is always on screen. */
    public void fitScreen() {
        invalidate();
    }

    /** No zoom here: nothing to set. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The y range always follows all the data here: nothing to set. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /** How far the x range reaches past the outermost entries (half a bar for bars). */
    protected abstract float xPadding();

    /** Whether y = 0 is always in the range (bars grow from it). */
    protected abstract boolean includesZero();

    /** Draws the data sets inside viewPortHandler's content rect. */
    protected abstract void drawSeries(Canvas canvas);

    /** The entry drawn at (x, y) inside the content rect, or null. */
    protected abstract Entry findEntry(float x, float y);

    protected float mapX(float x) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    protected float mapY(float y) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float[] yTicks = prepare(area);
        RectF c = viewPortHandler.getContentRect();
        float gap = 4 * density;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, paint);
        }
        for (float v : yTicks) {
            float y = mapY(v);
            if (axisLeft.isDrawGridLines() || axisRight.isDrawGridLines()) {
                line(canvas, Color.LTGRAY, c.left, y, c.right, y);
            }
            if (axisLeft.isEnabled()) {
                canvas.drawText(label(axisLeft, v), c.left - gap, y + textPaint(axisLeft, Paint.Align.RIGHT).getTextSize() / 3, paint);
            }
            if (axisRight.isEnabled()) {
                canvas.drawText(label(axisRight, v), c.right + gap, y + textPaint(axisRight, Paint.Align.LEFT).getTextSize() / 3, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLine()) {
            line(canvas, Color.GRAY, c.left, c.top, c.left, c.bottom);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLine()) {
            line(canvas, Color.GRAY, c.right, c.top, c.right, c.bottom);
        }
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLine()) {
                line(canvas, Color.GRAY, c.left, c.bottom, c.right, c.bottom);
            }
            float[] xTicks = ticks(xAxis, xMin, xMax);
            float half = xTicks.length > 1 && xAxis.isCenterAxisLabels() ? (xTicks[1] - xTicks[0]) / 2 : 0;
            for (float v : xTicks) {
                float pos = v + half;
                if (pos < xMin - 1e-3f || pos > xMax + 1e-3f) {
                    continue;
                }
                float x = mapX(pos);
                if (xAxis.isDrawGridLines()) {
                    // When labels are centred, the grid lines here move with them to the half-step
                    // positions, whereas the library keeps its grid lines on the uncentred ticks.
                    line(canvas, Color.LTGRAY, x, c.top, x, c.bottom);
                }
                textPaint(xAxis, Paint.Align.CENTER);
                // With the x axis at TOP, the labels here sit just inside the bottom of the data
                // area and no room is kept for them, unlike the library, which puts them above the
                // data.
                float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                        ? c.bottom + gap + paint.getTextSize() : c.bottom - gap;
                canvas.drawText(label(xAxis, v), x, y, paint);
            }
        }
        drawSeries(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(borderColor);
            canvas.drawRect(c, paint);
        }
    }

    @Override
    protected Entry entryAt(RectF area, float x, float y) {
        prepare(area);
        return findEntry(x, y);
    }

    /** Works out the ranges and the content rect from the data; returns the y label positions. */
    private float[] prepare(RectF area) {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = includesZero() ? 0 : Float.MAX_VALUE;
        yMax = includesZero() ? 0 : -Float.MAX_VALUE;
        for (DataSet<?> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : xMin - xPadding();
        xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : xMax + xPadding();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax = xMin + 1;
        }
        // Only the left axis's minimum is read here: an axis maximum and the right axis's own
        // limits are ignored, so both axes share the left one's scale, whereas the library honours
        // each of them.
        if (axisLeft.getAxisMinimum() != null) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        yMax += (yMax - yMin) * 0.1f;
        float[] yTicks = ticks(axisLeft, yMin, yMax);
        float gap = 4 * density;
        float left = area.left + (axisLeft.isEnabled() ? labelWidth(axisLeft, yTicks) + gap : 0);
        float right = area.right - (axisRight.isEnabled() ? labelWidth(axisRight, yTicks) + gap : 0);
        float top = area.top + textPaint(axisLeft, Paint.Align.LEFT).getTextSize() / 2;
        float bottom = area.bottom;
        if (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= textPaint(xAxis, Paint.Align.CENTER).getFontSpacing() + gap;
        }
        viewPortHandler.getContentRect().set(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
        return yTicks;
    }

    /** The label positions of an axis between min and max. */
    private float[] ticks(AxisBase axis, float min, float max) {
        int count = Math.max(axis.getLabelCount(), 2);
        List<Float> list = new ArrayList<>();
        if (axis.isForceLabels()) {
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                list.add(min + i * step);
            }
        } else {
            float step = Math.max(niceStep((max - min) / count), axis.getGranularity());
            float first = (float) Math.ceil(min / step) * step;
            for (int i = 0; first + i * step <= max + step * 1e-3f; i++) {
                list.add(first + i * step);
            }
        }
        float[] ticks = new float[list.size()];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = list.get(i);
        }
        return ticks;
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static float niceStep(float raw) {
        if (raw <= 0) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        return (float) ((r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * magnitude);
    }

    private String label(AxisBase axis, float value) {
        String text = axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis) : format(value);
        return text == null ? "" : text;
    }

    private float labelWidth(AxisBase axis, float[] ticks) {
        textPaint(axis, Paint.Align.LEFT);
        float w = 0;
        for (float v : ticks) {
            w = Math.max(w, paint.measureText(label(axis, v)));
        }
        return w;
    }

    private void line(Canvas canvas, int color, float x1, float y1, float x2, float y2) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}
