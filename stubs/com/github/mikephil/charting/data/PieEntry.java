// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: one
// slice of a pie.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;

    /** The label names the slice in a legend, which this chart does not draw. */
    public PieEntry(float value, String label) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
