// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a
// chart's description; this small chart does not draw one.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
