// Stand-in for MPAndroidChart's IPieDataSet: what a pie chart reads from its data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** The slices of a pie and how their values are drawn. */
public interface IPieDataSet {
    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    /** The colour of slice {@code index}; the colours repeat when there are fewer of them. */
    int getColor(int index);

    /** The value text size, in dp. */
    float getValueTextSize();

    int getValueTextColor();

    /** Null when values are drawn with {@code String.valueOf}. */
    ValueFormatter getValueFormatter();

    /** Where the values are drawn: on the slice or outside it. */
    PieDataSet.ValuePosition getYValuePosition();
}
