/*
 * Binds the views of a calories-burnt screen layout into typed fields, with no data variables to
 * evaluate. The public constructor collects views through mapBindings using the id-to-index table.
 * The private constructor casts each array slot to its view type and hands the views to the base
 * class in its parameter order. A single dirty flag tracks pending work: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class CaloriesBurntBinding extends CaloriesBurntBindingBase {

    /**
     * Shared by every instance, and filled once in the static block before any constructor can
     * pass it to mapBindings.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    /**
     * Non-zero at creation, so hasPendingBindings() is true until executeBindings() runs.
     */
    private long dirtyFlags = -1L;

    // View id -> index in the mapped bindings array
    static {
        // Index 0 is absent here because the private constructor reads objs[0] as the root layout,
        // so the ids start at 1.
        viewIndexById.put(R.id.ll_main_today_calories_expenditure, 1);
        viewIndexById.put(R.id.tv_today, 2);
        viewIndexById.put(R.id.tv_total_calories_expenditure, 3);
        viewIndexById.put(R.id.iv_activities_number, 4);
        viewIndexById.put(R.id.tv_number_activities_performed, 5);
        viewIndexById.put(R.id.tv_activity, 6);
        viewIndexById.put(R.id.cpi_calories_ll, 7);
        viewIndexById.put(R.id.cpi_calories, 8);
        viewIndexById.put(R.id.rr_icon_calories, 9);
        viewIndexById.put(R.id.tv_number_calories_burned, 10);
        viewIndexById.put(R.id.tv_calories_text, 11);
        viewIndexById.put(R.id.iv_move_minutes, 12);
        viewIndexById.put(R.id.tv_number_move_minutes, 13);
        viewIndexById.put(R.id.tv_move_minutes, 14);
        viewIndexById.put(R.id.card_view_calories_burnt_pie_chart, 15);
        viewIndexById.put(R.id.ll_main_pie_chart, 16);
        viewIndexById.put(R.id.rr_calories_text, 17);
        viewIndexById.put(R.id.iv_back_to_daily_performance, 18);
        viewIndexById.put(R.id.tv_calories_burnt, 19);
        viewIndexById.put(R.id.tv_calories_burned_on_chart, 20);
        viewIndexById.put(R.id.tv_move_minutes_on_chart, 21);
        viewIndexById.put(R.id.iv_calories_change_duration, 22);
        viewIndexById.put(R.id.ll_date_selected, 23);
        viewIndexById.put(R.id.ll_start_date, 24);
        viewIndexById.put(R.id.tv_start_date, 25);
        viewIndexById.put(R.id.ll_end_date, 26);
        viewIndexById.put(R.id.tv_end_date, 27);
        viewIndexById.put(R.id.tv_go_custom, 28);
        viewIndexById.put(R.id.rr_date_calories_burnt, 29);
        viewIndexById.put(R.id.iv_back_calories_burnt, 30);
        viewIndexById.put(R.id.tv_date_calories_burnt, 31);
        viewIndexById.put(R.id.iv_next_calories_burnt, 32);
        viewIndexById.put(R.id.pie_chart, 33);
        viewIndexById.put(R.id.no_activity_text_ll, 34);
        viewIndexById.put(R.id.no_activity_text, 35);
        viewIndexById.put(R.id.ll_date_picker_main_start_date, 36);
        viewIndexById.put(R.id.date_picker_start_date, 37);
        viewIndexById.put(R.id.tv_ok_start_date, 38);
        viewIndexById.put(R.id.ll_date_picker_main_end_date, 39);
        viewIndexById.put(R.id.date_picker_end_date, 40);
        viewIndexById.put(R.id.tv_ok_end_date, 41);
        // The highest index, 42, sets the array size: mapBindings is asked for 43 slots so that
        // indices 0 through 42 all fit.
        viewIndexById.put(R.id.adView, 42);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks work as pending, and only executeBindings sets it back to
            // 0.
            dirtyFlags = 1L;
        }
        // requestRebind() is called after leaving the synchronized block, as in the other bindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock its writers take, and both -1 and 1 count as
            // pending.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public CaloriesBurntBinding(DataBindingComponent dataBindingComponent, View view) {
        // 43 must stay one above the largest index in viewIndexById, so adding a view needs both a
        // new table entry and a larger count.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 43, null, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flag is all the work this method does.
            dirtyFlags = 0L;
        }
    }

    private CaloriesBurntBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // Each slot is cast by position, so the order must match the base constructor's parameters
        // and each index must hold a view of that type; for example R.id.adView maps to 42, so
        // objs[42] must be a LinearLayout.
        super(dataBindingComponent, view, 0, (LinearLayout) objs[42], (CardView) objs[15], (CircularProgressIndicator) objs[8], (RelativeLayout) objs[7], (DatePicker) objs[40], (DatePicker) objs[37], (ImageView) objs[4], (ImageView) objs[30], (ImageView) objs[18], (ImageView) objs[22], (ImageView) objs[12], (ImageView) objs[32], (LinearLayout) objs[39], (LinearLayout) objs[36], (LinearLayout) objs[23], (LinearLayout) objs[26], (LinearLayout) objs[16], (LinearLayout) objs[1], 
                (LinearLayout) objs[24], (TextView) objs[35], (RelativeLayout) objs[34], (PieChart) objs[33], 
                (RelativeLayout) objs[17], (RelativeLayout) objs[29], (RelativeLayout) objs[9], (RelativeLayout) objs[0], 
                (TextView) objs[6], (TextView) objs[20], (TextView) objs[19], (TextView) objs[11], 
                (TextView) objs[31], (TextView) objs[27], (TextView) objs[28], (TextView) objs[14], 
                (TextView) objs[21], (TextView) objs[5], (TextView) objs[10], (TextView) objs[13], 
                (TextView) objs[41], (TextView) objs[38], (TextView) objs[25], (TextView) objs[2], 
                (TextView) objs[3]);
        // Clears the root's tag, then setRootTag links this binding to the inflated view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // This runs last, so the first rebind is requested only after the base fields are set.
        invalidateAll();
    }
}
