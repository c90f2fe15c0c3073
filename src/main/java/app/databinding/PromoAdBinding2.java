/*
 * Binds a layout of 17 views to PromoAdBindingBase2: text titles, arrow images, an icon, detail
 * areas and a KenBurnsView at slot 2. The static table gives each id a slot, mapBindings fills the
 * array from the inflated tree, and the private constructor casts every slot into the base fields,
 * the root at slot 0 included. With nothing bound, the flag methods only track a pending rebind.
 */
package app.databinding;

import android.view.View;

public class PromoAdBinding2 extends PromoAdBindingBase2  {

    private static final android.util.SparseIntArray sViewsWithIds;

    // view id -> index into the bindings array
    static {
        // Indices 1 to 16 must match the casts in the private constructor; slot 2 must hold a
        // KenBurnsView or its cast fails.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.seltavik.cc.global.R.id.promo_ad, 1);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.kView, 2);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title2, 3);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.arrow2, 4);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title33, 5);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.arrow33, 6);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title44, 7);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.arrow44, 8);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_layout, 9);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title1, 10);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title4, 11);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rl_app_detail, 12);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.app_icon, 13);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.app_detail, 14);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title5, 15);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title6, 16);
    }
    private long mDirtyFlags = -1L;

    public PromoAdBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots cover the root at 0 and indices 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private PromoAdBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slots: bindings[14] is first, and the root
        // at bindings[0] is eighth, cast to RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.flaviofaria.kenburnsview.KenBurnsView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tag used to find the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both -1 (initial value) and 1 (after invalidateAll) count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views to update; resetting to 0 is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
