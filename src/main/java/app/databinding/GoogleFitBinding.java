/*
 * Binds a layout of 21 views (icons, text views and RelativeLayout rows and separators) to
 * GoogleFitBindingBase. It maps each view id to a slot, lets mapBindings fill the array from the
 * inflated tree, and casts every slot into the base constructor. The root view in slot 0 is passed
 * there with the rest. Since no variables are bound, the flag methods only record whether a rebind
 * is pending, and the constructor ends by scheduling the first pass.
 */
package app.databinding;

import android.view.View;

public class GoogleFitBinding extends GoogleFitBindingBase  {

    private static final android.util.SparseIntArray sViewsWithIds;

    // view id -> index into the bindings array
    static {
        // Indices 1 to 20 must match the casts in the private constructor; slot 0 is left for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_google_fit_name, 1);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_google_fit_icon, 2);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.google_fit_text, 3);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.permission_msg, 4);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_physical, 5);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.icn_physical, 6);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.physical_activity, 7);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_location, 8);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.icn_location, 9);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.location, 10);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.fit_app_separator, 11);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.fit_app_msg, 12);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_fit_physical, 13);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.icn_fit_physical, 14);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.fit_physical_activity, 15);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.note_separator, 16);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.fit_app_note, 17);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_fit_connect, 18);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.icn_fit, 19);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.fit_text, 20);
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; any nonzero value means a pass
     * is pending.
     */
    private long mDirtyFlags = -1L;

    public GoogleFitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root at 0 plus the 20 mapped ids, one more than the top index 20; null
        // declares no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private GoogleFitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: bindings[12] comes first,
        // and the root at bindings[0] is passed as a RelativeLayout, so a different outer view
        // type in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag used to find the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 with a pass scheduled, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The scheduled pass ends in executeBindings, which takes the same lock to clear the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
