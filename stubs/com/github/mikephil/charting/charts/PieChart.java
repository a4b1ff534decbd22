/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws the entries as slices clockwise from the top, each with its value and label, around a
 * hole that holds the centre text. Radii are in percent of the pie's radius.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With percent values each slice's label shows its share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        // The hole radius setters here redraw at once, while in MPAndroidChart they only store the
        // value until the chart is invalidated.
        holeRadius = percent;
        invalidate();
    }

    /** A half-transparent ring in the hole colour, from the hole out to this radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
        invalidate();
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
        invalidate();
    }

    /** The legend keys: one per slice, in its colour. */
    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        List<PieEntry> entries = mData.getDataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getLabel() != null) {
                colors.add(mData.getDataSet().getColor(i));
                labels.add(entries.get(i).getLabel());
            }
        }
    }

    private float total() {
        float total = 0;
        for (PieEntry e : mData.getDataSet().getEntries()) {
            total += Math.abs(e.getY());
        }
        return total;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total();
        float radius = Math.min(area.width(), area.height()) / 2;
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = radius > 0 ? (float) Math.toDegrees(set.getSliceSpace() * density / radius) : 0;
        float angle = -90;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total > 0 ? Math.abs(entries.get(i).getY()) / total * 360 : 0;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(sweep - gap, 0), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * Math.max(transparentCircleRadius, holeRadius) / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
            // Lines break only at newline characters and are not fitted to the hole, while
            // MPAndroidChart wraps the centre text to the hole's width.
            String[] lines = centerText.toString().split("\n");
            textPaint(centerTextColor, centerTextSize, null, Paint.Align.CENTER);
            float line = paint.getFontSpacing();
            float y = cy - (lines.length - 1) * line / 2 + paint.getTextSize() / 3;
            for (String text : lines) {
                canvas.drawText(text, cx, y, paint);
                y += line;
            }
        }
        float labelRadius = drawHole ? radius * (1 + holeRadius / 100) / 2 : radius * 0.6f;
        angle = -90;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = total > 0 ? Math.abs(e.getY()) / total * 360 : 0;
            double middle = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            if (sweep == 0) {
                continue;
            }
            float x = cx + (float) (labelRadius * Math.cos(middle));
            float y = cy + (float) (labelRadius * Math.sin(middle));
            drawValue(canvas, set, 0, e, usePercentValues ? e.getY() / total * 100 : e.getY(), x, y);
            if (e.getLabel() != null) {
                textPaint(entryLabelColor, entryLabelTextSize, null, Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), x, y + paint.getFontSpacing(), paint);
            }
        }
    }

    /** The slice under the finger (not in the hole). */
    @Override
    protected Entry entryAt(RectF area, float x, float y) {
        float radius = Math.min(area.width(), area.height()) / 2;
        double dx = x - area.centerX();
        double dy = y - area.centerY();
        double distance = Math.hypot(dx, dy);
        float total = total();
        if (distance > radius || (drawHole && distance < radius * holeRadius / 100) || total <= 0) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        float start = 0;
        for (PieEntry e : mData.getDataSet().getEntries()) {
            start += Math.abs(e.getY()) / total * 360;
            if (angle < start) {
                return e;
            }
        }
        return null;
    }
}
