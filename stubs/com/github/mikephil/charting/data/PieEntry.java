// Stand-in for MPAndroidChart's PieEntry: one slice, a value and a label.
package com.github.mikephil.charting.data;

/** One slice of a pie: its value and its label. */
public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
