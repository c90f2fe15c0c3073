/*
 * Binds a layout with paired photo and video sections to RecipeMediaBindingBase. Each section has
 * an add area, an upload label, an empty-state group and a RecyclerView, alongside title
 * selectors, a name and an ad container. mapBindings fills 27 slots from the inflated tree using
 * the id table, and the private constructor casts them into the base fields, with slot 0 kept as
 * rootLayout. The flag methods only track a pending rebind, as no variables are bound.
 */
package app.databinding;

import android.view.View;

public class RecipeMediaBinding extends RecipeMediaBindingBase  {

    private static final android.util.SparseIntArray sViewsWithIds;

    // view id -> index into the bindings array
    static {
        // Photo views take slots 8 to 16 and video views 17 to 25; the two RecyclerViews sit at 16
        // and 25, and adView at 26 is the highest index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.seltavik.cc.global.R.id.recipe_name, 1);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title_layout, 2);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.photo_title, 3);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.photo_title_selector, 4);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.video_title, 5);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.video_title_selector, 6);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title_layout_separator, 7);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.photo_layout, 8);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.add_photo_layout, 9);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.add_photo, 10);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.add_photo_text, 11);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.upload_photo, 12);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.empty_photo_layout, 13);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.empty_photo_image, 14);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.empty_photo_text, 15);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.photo_recycler, 16);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.video_layout, 17);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.add_video_layout, 18);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.add_video, 19);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.add_video_text, 20);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.upload_video, 21);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.empty_video_layout, 22);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.empty_video_image, 23);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.empty_video_text, 24);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.video_recycler, 25);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.adView, 26);
    }
    /**
     * -1 until the constructor's invalidateAll sets 1; executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public RecipeMediaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is one more than the top index 26, so every id has a slot and slot 0 stays free for
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private RecipeMediaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order; swapping bindings[16] and
        // bindings[25] would hand the photo and video lists each other's views with no error,
        // since both casts are to RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Throws ClassCastException if the layout's outer view is not a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to find the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 with a pass scheduled, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    /**
     * Public for callers that want a full rebind; with no expressions it only sets the flag and
     * schedules a pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero in either state set before binding, -1 or 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound variables, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
