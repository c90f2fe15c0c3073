// Stand-in for MPAndroidChart's PieChart: a plain view that draws its entries as a ring of arcs.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart. It holds what it is given and draws it simply: one arc per entry (a ring when
 * the hole radius is above 0), the values when the data asks for them, the legend as rows of
 * coloured squares and labels, and the description in the corner. Angles start at the
 * rotation angle; the transparent circle and the minimum slice angle are held only.
 */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ChartData<? extends IPieDataSet> data;
    private Description description = new Description();
    private float rotationAngle = 270f;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawSliceText = true;
    private float minAngleForSlices;
    private int entryLabelColor = Color.WHITE;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The data to draw; call {@link #invalidate()} to redraw. */
    public void setData(ChartData<? extends IPieDataSet> data) {
        this.data = data;
    }

    public ChartData<? extends IPieDataSet> getData() {
        return data;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** The hole in the middle, in percent of the radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** In percent of the radius; held only. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    /** Whether each slice shows its entry label. */
    public void setDrawSliceText(boolean enabled) {
        this.drawSliceText = enabled;
    }

    public boolean isDrawSliceTextEnabled() {
        return drawSliceText;
    }

    /** In degrees; held only. */
    public void setMinAngleForSlices(float angle) {
        this.minAngleForSlices = angle;
    }

    public float getMinAngleForSlices() {
        return minAngleForSlices;
    }

    public void setDescription(Description description) {
        this.description = description == null ? new Description() : description;
    }

    public Description getDescription() {
        return description;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public int getEntryLabelColor() {
        return entryLabelColor;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IPieDataSet set = data == null || data.getDataSets().isEmpty() ? null : data.getDataSets().get(0);
        // With no data, or a first data set without entries, this stub draws nothing at all, while
        // the library's chart draws its no-data text in the middle of the view.
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        List<List<Integer>> rows = legendRows(set, (right - left) - 2 * legend.getXOffset() * dp, dp);
        float rowHeight = Math.max(legend.getTextSize(), legend.getFormSize()) * dp * 1.4f
                + legend.getYEntrySpace() * dp;
        float legendHeight = rows.size() * rowHeight;
        boolean legendOnTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float legendTop = legendOnTop ? top : bottom - legendHeight;
        float descSize = 10f * dp;
        float pieTop = legendOnTop ? top + legendHeight : top;
        float pieBottom = (legendOnTop ? bottom : legendTop) - descSize * 1.5f;

        drawPie(canvas, set, left, pieTop, right, pieBottom, dp);
        drawLegend(canvas, set, rows, left, legendTop, right, rowHeight, dp);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(descSize);
        paint.setColor(description.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), right - 4 * dp, pieBottom + descSize, paint);
    }

    private void drawPie(Canvas canvas, IPieDataSet set, float left, float top, float right, float bottom, float dp) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.max(0f, set.getEntryForIndex(i).getValue());
        }
        boolean drawValues = data.isDrawValues();
        boolean valuesOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float valueSize = set.getValueTextSize() * dp;
        float margin = drawValues && valuesOutside ? valueSize * 2.5f : 4 * dp;
        float radius = Math.min(right - left, bottom - top) / 2f - margin;
        if (total <= 0f || radius <= 0f) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float inner = radius * Math.max(0f, Math.min(100f, holeRadius)) / 100f;
        float ring = radius - inner;
        float middle = inner + ring / 2f;

        paint.setStyle(inner > 0f ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(ring);
        float ovalRadius = inner > 0f ? middle : radius;
        oval.set(cx - ovalRadius, cy - ovalRadius, cx + ovalRadius, cy + ovalRadius);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(0f, set.getEntryForIndex(i).getValue()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, inner <= 0f, paint);
            angle += sweep;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.max(0f, entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            if (drawValues) {
                // Values outside the slice are placed one value text size beyond the radius with
                // no connecting line, whereas the library draws a value line from each slice out
                // to its value.
                float r = valuesOutside ? radius + valueSize : (inner > 0f ? middle : radius * 0.6f);
                paint.setTextSize(valueSize);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(format(set.getValueFormatter(), entry.getValue()),
                        cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)) + valueSize / 3f, paint);
            }
            if (drawSliceText && entry.getLabel() != null) {
                // Entry labels always sit inside the slice here, since the data set's X value
                // position is never read; the library can place them outside the slice according
                // to that setting.
                float r = inner > 0f ? middle : radius * 0.6f;
                paint.setTextSize(valueSize);
                paint.setColor(entryLabelColor);
                canvas.drawText(entry.getLabel(), cx + (float) (r * Math.cos(mid)),
                        cy + (float) (r * Math.sin(mid)) + valueSize / 3f, paint);
            }
            angle += sweep;
        }
    }

    /** Splits the entries into legend rows that fit the width (one per row when vertical). */
    private List<List<Integer>> legendRows(IPieDataSet set, float width, float dp) {
        List<List<Integer>> rows = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float used = 0f;
        paint.setTextSize(legend.getTextSize() * dp);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float itemWidth = legendItemWidth(set.getEntryForIndex(i), dp);
            boolean full = vertical || (legend.isWordWrapEnabled() && used + itemWidth > width);
            if (!row.isEmpty() && full) {
                rows.add(row);
                row = new ArrayList<>();
                used = 0f;
            }
            row.add(i);
            used += itemWidth + legend.getXEntrySpace() * dp;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private float legendItemWidth(PieEntry entry, float dp) {
        String label = entry.getLabel() == null ? "" : entry.getLabel();
        return legend.getFormSize() * dp * 1.5f + paint.measureText(label);
    }

    private void drawLegend(Canvas canvas, IPieDataSet set, List<List<Integer>> rows, float left, float top,
                            float right, float rowHeight, float dp) {
        float textSize = legend.getTextSize() * dp;
        float form = legend.getFormSize() * dp;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        float y = top;
        for (List<Integer> row : rows) {
            float rowWidth = 0f;
            for (int index : row) {
                rowWidth += legendItemWidth(set.getEntryForIndex(index), dp) + legend.getXEntrySpace() * dp;
            }
            float x = left + legend.getXOffset() * dp;
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
                x = (left + right - rowWidth) / 2f;
            } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                x = right - legend.getXOffset() * dp - rowWidth;
            }
            float baseline = y + rowHeight / 2f + textSize / 3f;
            for (int index : row) {
                PieEntry entry = set.getEntryForIndex(index);
                paint.setColor(set.getColor(index));
                canvas.drawRect(x, baseline - textSize / 3f - form / 2f, x + form, baseline - textSize / 3f + form / 2f, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(entry.getLabel() == null ? "" : entry.getLabel(), x + form * 1.5f, baseline, paint);
                x += legendItemWidth(entry, dp) + legend.getXEntrySpace() * dp;
            }
            y += rowHeight;
        }
    }

    private static String format(ValueFormatter formatter, float value) {
        return formatter == null ? String.valueOf(value) : formatter.getFormattedValue(value);
    }
}
