// Stand-in for MPAndroidChart's ValueFormatter: turns a chart value into its label.
package com.github.mikephil.charting.formatter;

/** Formats the values a chart draws; override {@link #getFormattedValue(float)}. */
public abstract class ValueFormatter {
    /** The label for one value; plain {@code String.valueOf} unless overridden. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
