/* Stand-in for the MPAndroidChart library, written for this project from its calls; it is not the library. */
package com.github.mikephil.charting.components;

/** The colour keys under a chart, one per data set (per slice for a pie). */
public class Legend extends ComponentBase {

    private boolean wordWrapEnabled;

    /** With word wrap the keys continue on a new line; without it they stay on one line. */
    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
