/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Draws each data set as a line through its entries, with a circle and a value label at each. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return 0;
    }

    @Override
    protected boolean includesZero() {
        return false;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        List<DataSet<?>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = (LineDataSet) sets.get(s);
            List<Entry> entries = set.getEntries();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            // All segments take the set's first colour; MPAndroidChart colours segment j with
            // colour j when a set has several colours.
            paint.setColor(set.getColor(0));
            for (int i = 1; i < entries.size(); i++) {
                Entry a = entries.get(i - 1);
                Entry b = entries.get(i);
                canvas.drawLine(mapX(a.getX()), mapY(a.getY()), mapX(b.getX()), mapY(b.getY()), paint);
            }
            float radius = set.isDrawCircles() ? set.getCircleRadius() * density : 0;
            for (Entry e : entries) {
                float x = mapX(e.getX());
                float y = mapY(e.getY());
                if (radius > 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, radius, paint);
                    if (set.isDrawCircleHole()) {
                        paint.setColor(set.getCircleHoleColor());
                        // The hole is always half the circle's radius, while MPAndroidChart takes
                        // it from its own circle-hole-radius setting.
                        canvas.drawCircle(x, y, radius / 2, paint);
                    }
                }
                drawValue(canvas, set, s, e, e.getY(), x, y - radius - 4 * density);
            }
        }
    }

    /** The point nearest the finger, if it lies within 32 dp of it. */
    @Override
    protected Entry findEntry(float x, float y) {
        Entry nearest = null;
        double best = 32 * density;
        for (DataSet<?> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                double d = Math.hypot(mapX(e.getX()) - x, mapY(e.getY()) - y);
                if (d <= best) {
                    best = d;
                    nearest = e;
                }
            }
        }
        return nearest;
    }
}
