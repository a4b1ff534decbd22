/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** Draws each entry as a bar from 0 to its value, centred on its x, with its value label. */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With shadow, a grey column stands behind each bar over the full height. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /**
     * Puts the data sets' bars side by side in groups: entry i of every set goes into group i.
     * Group i starts at fromX + i * (sets * (barWidth + barSpace) + groupSpace); inside it come
     * half the group space, then each set's bar with half a bar space on each side.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            return;
        }
        List<DataSet<?>> sets = mData.getDataSets();
        float width = mData.getBarWidth();
        float groupWidth = sets.size() * (width + barSpace) + groupSpace;
        for (int k = 0; k < sets.size(); k++) {
            List<? extends Entry> entries = sets.get(k).getEntries();
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).setX(fromX + i * groupWidth + groupSpace / 2
                        + k * (width + barSpace) + barSpace / 2 + width / 2);
            }
        }
        invalidate();
    }

    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2;
    }

    @Override
    protected boolean includesZero() {
        return true;
    }

    private RectF bar(Entry e) {
        float half = mData.getBarWidth() / 2;
        return new RectF(mapX(e.getX() - half), mapY(Math.max(e.getY(), 0)), mapX(e.getX() + half), mapY(Math.min(e.getY(), 0)));
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        List<DataSet<?>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            DataSet<?> set = sets.get(s);
            List<? extends Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                RectF r = bar(e);
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(r.left, content.top, r.right, content.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(r, paint);
                float size = textPaint(set.getValueTextColor(), set.getValueTextSize(), null, Paint.Align.CENTER).getTextSize();
                float y = e.getY() >= 0 ? r.top - 2 * density : r.bottom + size;
                drawValue(canvas, set, s, e, e.getY(), r.centerX(), y);
            }
        }
    }

    /** The bar whose column (its width over the full data area) holds the finger. */
    @Override
    protected Entry findEntry(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        if (y < content.top || y > content.bottom) {
            return null;
        }
        for (DataSet<?> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                RectF r = bar(e);
                if (x >= r.left && x <= r.right) {
                    return e;
                }
            }
        }
        return null;
    }
}
