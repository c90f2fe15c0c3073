// Stand-in for MPAndroidChart's Description: a short text drawn in a chart's corner.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** The chart's description text and its colour. */
public class Description {
    private String text = "";
    private int textColor = Color.BLACK;

    public void setText(String text) {
        // Null is stored as an empty string here; MPAndroidChart stores the text as given.
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
