// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// slices of a pie with their colours and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;

    /** The label names the set in a legend, which this chart does not draw. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colour of slice index, cycling through the colours given. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        // Kept as given, unlike MPAndroidChart, which converts the size from dp to pixels, so
        // getValueTextSize gives dp here.
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
