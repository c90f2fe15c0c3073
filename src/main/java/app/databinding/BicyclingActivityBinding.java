/*
 * Binds the bicycling activity layout, including its intro, manual-entry and live-tracking
 * sections, to typed view references and binds no data values. mapBindings fills a 36-slot array:
 * 35 ids from the static table plus slot 0 for the root. Unlike the bindings that pass the root to
 * their base, this one keeps the root in its own field. A dirty-flag word under this object's lock
 * decides whether a rebind is pending. invalidateAll sets it and requests one, and executeBindings
 * only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

public class BicyclingActivityBinding extends BicyclingActivityBindingBase {

    /**
     * Id-to-slot table with entries 1 to 35, so the 36 passed to mapBindings must grow whenever a
     * view id is added here.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins as all ones, so the binding reports pending work before any invalidateAll or
     * executeBindings call.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds slot 0, the root layout, which the base constructor call does not receive.
     */
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rr_progress_bar, 1);
        sViewsWithIds.put(R.id.ll_bicycling_intro_layout, 2);
        sViewsWithIds.put(R.id.iv_activity_icon, 3);
        sViewsWithIds.put(R.id.tv_activity_name_intro_layout, 4);
        sViewsWithIds.put(R.id.ll_already_recorded, 5);
        sViewsWithIds.put(R.id.tv_bicycling_already_completed, 6);
        sViewsWithIds.put(R.id.ll_live_tracking, 7);
        sViewsWithIds.put(R.id.tv_start_recording_bicycling, 8);
        sViewsWithIds.put(R.id.ll_already_recorded_bicycling, 9);
        sViewsWithIds.put(R.id.activity_name_ll, 10);
        sViewsWithIds.put(R.id.iv_bicycling, 11);
        sViewsWithIds.put(R.id.tv_already_completed_activity_name, 12);
        sViewsWithIds.put(R.id.activity_detail_ll, 13);
        sViewsWithIds.put(R.id.tv_enter_time, 14);
        sViewsWithIds.put(R.id.cv_enter_distance, 15);
        sViewsWithIds.put(R.id.tv_enter_distance, 16);
        sViewsWithIds.put(R.id.distance_unit, 17);
        sViewsWithIds.put(R.id.or_text, 18);
        sViewsWithIds.put(R.id.tv_enter_calories_burned_directly, 19);
        sViewsWithIds.put(R.id.track_ll, 20);
        sViewsWithIds.put(R.id.button_track_bicycling_calories, 21);
        sViewsWithIds.put(R.id.ll_start_recording_bicycling, 22);
        sViewsWithIds.put(R.id.iv_activity_icon_live_tracking, 23);
        sViewsWithIds.put(R.id.tv_activity_name, 24);
        sViewsWithIds.put(R.id.tv_stopWatch, 25);
        sViewsWithIds.put(R.id.ll_distance, 26);
        sViewsWithIds.put(R.id.tv_distance_travelled, 27);
        sViewsWithIds.put(R.id.ll_speed, 28);
        sViewsWithIds.put(R.id.tv_speed, 29);
        sViewsWithIds.put(R.id.tv_calories_burned, 30);
        sViewsWithIds.put(R.id.ll_start_recording, 31);
        sViewsWithIds.put(R.id.button_start, 32);
        sViewsWithIds.put(R.id.ll_stop_recording, 33);
        sViewsWithIds.put(R.id.button_stop, 34);
        sViewsWithIds.put(R.id.adView, 35);
    }

    public BicyclingActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Example: tv_stopWatch is placed at index 25 and later cast to TextView from
        // bindings[25].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }

    private BicyclingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the exact widget types of the layout. A type mismatch throws
        // ClassCastException, while an unfound view gives a null that the cast passes through.
        // Slot 0 is absent from this list and is read separately below.
        super(bindingComponent, root, 0, (LinearLayout) bindings[13], (CardView) bindings[10], (LinearLayout) bindings[35], (ImageView) bindings[32], (ImageView) bindings[34], (Button) bindings[21], (LinearLayout) bindings[15], (TextView) bindings[17], (ImageView) bindings[3], (ImageView) bindings[23], (ImageView) bindings[11], (LinearLayout) bindings[5], (RelativeLayout) bindings[9], (LinearLayout) bindings[2], (LinearLayout) bindings[26], (LinearLayout) bindings[7], (LinearLayout) bindings[28], (LinearLayout) bindings[31], (LinearLayout) bindings[22], (LinearLayout) bindings[33], (TextView) bindings[18], (RelativeLayout) bindings[1], (RelativeLayout) bindings[20], (TextView) bindings[24], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[30], (TextView) bindings[27], (EditText) bindings[19], (EditText) bindings[16], (EditText) bindings[14], (TextView) bindings[29], (TextView) bindings[8], (TextView) bindings[25]);
        // The root must be a RelativeLayout. Any other root type makes this cast fail.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // Links this binding to the root view's tag so it can be looked up from the view.
        setRootTag(root);
        // Placed after every field is assigned, so the requested rebind never sees an unset root.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing flags makes hasPendingBindings return false until
            // invalidateAll runs.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means dirty: -1 before the first bind, 1 after invalidateAll, 0 after
            // executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0, and that is enough for hasPendingBindings to report true.
            this.mDirtyFlags = 1L;
        }
        // Schedules a pass that will call executeBindings and clear the flag.
        requestRebind();
    }
}
