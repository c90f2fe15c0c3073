// Stand-in for MPAndroidChart's ChartData: the data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart, and whether their values are drawn. */
public class ChartData<T> {
    private final List<T> dataSets = new ArrayList<>();
    private boolean drawValues = true;

    @SafeVarargs
    public ChartData(T... dataSets) {
        for (T set : dataSets) {
            if (set != null) {
                this.dataSets.add(set);
            }
        }
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Whether the chart draws each entry's value. */
    public void setDrawValues(boolean enabled) {
        // The flag is only held here; MPAndroidChart passes it on to every data set.
        this.drawValues = enabled;
    }

    public boolean isDrawValues() {
        return drawValues;
    }
}
