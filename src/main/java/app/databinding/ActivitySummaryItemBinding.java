/*
 * Gives typed access to the views of an activity summary item: sViewsWithIds assigns each view id
 * a slot, the public constructor fills a slot array from the inflated root with mapBindings, and
 * the private constructor casts every slot for the base class. Nothing is bound, so mDirtyFlags
 * only records a pending rebind, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltavik.cc.global.R;

public class ActivitySummaryItemBinding extends ActivitySummaryItemBindingBase {

    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is not listed
     * because it is read below as the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.iv_activity_icon, 2);
        sViewsWithIds.put(R.id.tv_activity_name, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.iv_calories_icon, 5);
        sViewsWithIds.put(R.id.tv_calories_burned, 6);
        sViewsWithIds.put(R.id.rr_time_details, 7);
        sViewsWithIds.put(R.id.iv_time_icon, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_time_value, 10);
        sViewsWithIds.put(R.id.rr_distance_details, 11);
        sViewsWithIds.put(R.id.iv_distance_icon, 12);
        sViewsWithIds.put(R.id.tv_distance, 13);
        sViewsWithIds.put(R.id.tv_distance_value, 14);
        sViewsWithIds.put(R.id.rr_speed_details, 15);
        sViewsWithIds.put(R.id.iv_speed_icon, 16);
        sViewsWithIds.put(R.id.tv_speed, 17);
        sViewsWithIds.put(R.id.tv_speed_value, 18);
        sViewsWithIds.put(R.id.chefchili_promo_ll, 19);
        sViewsWithIds.put(R.id.chefchili_promo_ll2, 20);
        sViewsWithIds.put(R.id.chefchili_promo, 21);
        sViewsWithIds.put(R.id.promo_close, 22);
        sViewsWithIds.put(R.id.adView, 23);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRootView;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public ActivitySummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 24 slots are the 23 ids of sViewsWithIds plus slot 0 for the root; null stands for
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private ActivitySummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. The casts follow the base constructor's parameter
        // order, not slot order, so bindings[23] (adView) comes first as a LinearLayout and
        // bindings[1] (main_layout) is tenth. A view whose type in the layout differs from its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.fragment.app.FragmentContainerView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
        );
        // Clears any plain tag on the root, then setRootTag attaches this binding to the root so
        // it can be found again from that view.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because nothing else is bound; requestRebind then asks for
                // executeBindings to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
