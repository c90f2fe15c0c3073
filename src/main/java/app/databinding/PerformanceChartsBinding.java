/*
 * Binds the performance charts screen to typed view fields. A static table maps 54 view ids to
 * slots 1 to 54. The public constructor has the data binding library walk the inflated tree into a
 * 55-slot array, and the private constructor casts every slot and passes the views to the base
 * class in its parameter order. The views span two chart libraries, Material circular progress
 * indicators and date pickers. No expressions are bound, so the single dirty flag only tracks
 * whether a rebind was requested, from invalidateAll until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class PerformanceChartsBinding extends PerformanceChartsBaseBinding {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdToIndex;

    static {
        // Built once per class load. Slot 0 is the root RelativeLayout and is not listed here.
        SparseIntArray views = new SparseIntArray();
        viewIdToIndex = views;
        // Index 1 goes to the ScrollView and index 2 to the RelativeLayout inside it.
        views.put(com.seltavik.cc.global.R.id.scroll_view, 1);
        views.put(com.seltavik.cc.global.R.id.rr_main_layout_scroll_view, 2);
        views.put(com.seltavik.cc.global.R.id.ll_main_today_steps_taken, 3);
        views.put(com.seltavik.cc.global.R.id.tv_today, 4);
        views.put(com.seltavik.cc.global.R.id.tv_percentage_steps_taken, 5);
        // Both cpi_calories_burned (6) and cpi_steps (10) are cast to CircularProgressIndicator,
        // while cpi_steps_ll (9) is cast to RelativeLayout.
        views.put(com.seltavik.cc.global.R.id.cpi_calories_burned, 6);
        views.put(com.seltavik.cc.global.R.id.tv_calories_burned, 7);
        views.put(com.seltavik.cc.global.R.id.tv_calorie, 8);
        views.put(com.seltavik.cc.global.R.id.cpi_steps_ll, 9);
        views.put(com.seltavik.cc.global.R.id.cpi_steps, 10);
        views.put(com.seltavik.cc.global.R.id.rr_icon_steps, 11);
        views.put(com.seltavik.cc.global.R.id.tv_steps_taken, 12);
        views.put(com.seltavik.cc.global.R.id.tv_steps_text, 13);
        views.put(com.seltavik.cc.global.R.id.iv_distance_travelled, 14);
        views.put(com.seltavik.cc.global.R.id.tv_distance_travelled, 15);
        views.put(com.seltavik.cc.global.R.id.tv_km_text, 16);
        views.put(com.seltavik.cc.global.R.id.card_view_daily_performance_line_chart, 17);
        // The cast, not the id name, sets each type: rr_main_line_chart at 18 becomes a
        // RelativeLayout, but rr_main_custom_line_chart at 35 becomes a LinearLayout.
        views.put(com.seltavik.cc.global.R.id.rr_main_line_chart, 18);
        views.put(com.seltavik.cc.global.R.id.tv_day_performance_text, 19);
        views.put(com.seltavik.cc.global.R.id.rr_date_daily_performance, 20);
        views.put(com.seltavik.cc.global.R.id.iv_back_daily_performance, 21);
        views.put(com.seltavik.cc.global.R.id.tv_date_daily_performance, 22);
        views.put(com.seltavik.cc.global.R.id.iv_next_daily_performance, 23);
        // line_chart at 24 is cast to the MPAndroidChart LineChart. Swapping its index with
        // custom_line_chart (47, a hellocharts LineChartView) would throw ClassCastException in
        // the constructor.
        views.put(com.seltavik.cc.global.R.id.line_chart, 24);
        views.put(com.seltavik.cc.global.R.id.card_view_weekly_report_line_chart, 25);
        views.put(com.seltavik.cc.global.R.id.rr_main_bar_chart, 26);
        views.put(com.seltavik.cc.global.R.id.tv_weekly_performance_text, 27);
        views.put(com.seltavik.cc.global.R.id.rr_date_weekly_performance, 28);
        views.put(com.seltavik.cc.global.R.id.iv_back_weekly_performance, 29);
        views.put(com.seltavik.cc.global.R.id.tv_date_weekly_performance, 30);
        views.put(com.seltavik.cc.global.R.id.iv_next_weekly_performance, 31);
        // week_bar_chart at 32 must be a hellocharts ColumnChartView. week_progress at 33 is a
        // ProgressBar and is passed last.
        views.put(com.seltavik.cc.global.R.id.week_bar_chart, 32);
        views.put(com.seltavik.cc.global.R.id.week_progress, 33);
        views.put(com.seltavik.cc.global.R.id.card_view_custom_report_line_chart, 34);
        // Each date row's text is found by its own id. For example, tv_start_date at 41 and
        // tv_end_date at 43 are both TextViews.
        views.put(com.seltavik.cc.global.R.id.rr_main_custom_line_chart, 35);
        views.put(com.seltavik.cc.global.R.id.rr_calories_text, 36);
        views.put(com.seltavik.cc.global.R.id.tv_custom_performance_text, 37);
        views.put(com.seltavik.cc.global.R.id.iv_steps_change_duration, 38);
        views.put(com.seltavik.cc.global.R.id.ll_date_selected, 39);
        views.put(com.seltavik.cc.global.R.id.ll_start_date, 40);
        views.put(com.seltavik.cc.global.R.id.tv_start_date, 41);
        views.put(com.seltavik.cc.global.R.id.ll_end_date, 42);
        views.put(com.seltavik.cc.global.R.id.tv_end_date, 43);
        views.put(com.seltavik.cc.global.R.id.tv_go_custom, 44);
        views.put(com.seltavik.cc.global.R.id.rr_date_custom_performance, 45);
        views.put(com.seltavik.cc.global.R.id.tv_date_custom_performance, 46);
        views.put(com.seltavik.cc.global.R.id.custom_line_chart, 47);
        views.put(com.seltavik.cc.global.R.id.ll_date_picker_main_start_date, 48);
        // date_picker_start_date (49) and date_picker_end_date (52) are both DatePicker slots. The
        // end-date picker is passed before the start-date one.
        views.put(com.seltavik.cc.global.R.id.date_picker_start_date, 49);
        views.put(com.seltavik.cc.global.R.id.tv_ok_start_date, 50);
        views.put(com.seltavik.cc.global.R.id.ll_date_picker_main_end_date, 51);
        views.put(com.seltavik.cc.global.R.id.date_picker_end_date, 52);
        views.put(com.seltavik.cc.global.R.id.tv_ok_end_date, 53);
        // adView has the highest index, 54. Its slot is cast to LinearLayout and is the first view
        // argument.
        views.put(com.seltavik.cc.global.R.id.adView, 54);
    }

    public PerformanceChartsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 55 slots hold indices 0 to 54. The null means no included layouts. An id absent from the
        // inflated layout leaves its slot null, and the cast passes that null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, null, viewIdToIndex));
    }
    private PerformanceChartsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is set by the base constructor, not by slot number: the list starts
        // with bindings[54] and bindings[34], and ends with bindings[32] and bindings[33].
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[54]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[6]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (lecho.lib.hellocharts.view.LineChartView) bindings[47]
            , (android.widget.DatePicker) bindings[52]
            , (android.widget.DatePicker) bindings[49]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[38]
            , (com.github.mikephil.charting.charts.LineChart) bindings[24]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (lecho.lib.hellocharts.view.ColumnChartView) bindings[32]
            , (android.widget.ProgressBar) bindings[33]
            );
        // Clears the root's mapping tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are produced, so the flag is simply reset.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The all-ones starting value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. It is written under the same lock that guards the reads,
            // then requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
