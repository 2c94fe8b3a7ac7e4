// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a
// small pie chart view. It draws one slice per entry in proportion to its value, in the data
// set's colours, each with its value, around a white hole that holds the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept for callers but never drawn, unlike MPAndroidChart, which draws the description text in
     * a corner of the chart.
     */
    private final Description description = new Description();
    private PieData data;
    private CharSequence centerText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /**
     * No legend is drawn, unlike MPAndroidChart's PieChart, which shows one by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        if (data != null) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float sum = 0;
            for (PieEntry entry : entries) {
                sum += entry.getValue();
            }
            if (sum > 0) {
                RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
                float angle = 270f;
                for (int i = 0; i < entries.size(); i++) {
                    float sweep = 360f * entries.get(i).getValue() / sum;
                    paint.setColor(set.getColor(i));
                    canvas.drawArc(oval, angle, sweep, true, paint);
                    angle += sweep;
                }
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius / 2f, paint);

                // Each value sits halfway across its slice's ring, at the slice's middle angle.
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                angle = 270f;
                for (PieEntry entry : entries) {
                    float value = entry.getValue();
                    float sweep = 360f * value / sum;
                    if (value > 0) {
                        double middle = Math.toRadians(angle + sweep / 2f);
                        float x = cx + (float) Math.cos(middle) * radius * 0.75f;
                        float y = cy + (float) Math.sin(middle) * radius * 0.75f;
                        String text = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
                        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
                    }
                    angle += sweep;
                }
            }
        }
        paint.setColor(Color.BLACK);
        paint.setTextSize(dp(12f));
        canvas.drawText(centerText, 0, centerText.length(), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
