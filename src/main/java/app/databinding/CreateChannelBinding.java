/*
 * Binds the channel-creation layout. A static table gives each view id a slot, and mapBindings
 * fills a 50-slot array from the inflated tree. The private constructor then casts each slot into
 * the typed view fields of CreateChannelBindingBase. No variables are bound, so the flag methods
 * only track whether a rebind is pending: invalidateAll marks it dirty and schedules a pass,
 * hasPendingBindings reports the flag, and executeBindings clears it without touching any view.
 * The constructor ends with invalidateAll, so a new binding starts with a pass pending.
 */
package app.databinding;

import android.view.View;

public class CreateChannelBinding extends CreateChannelBindingBase  {

    /**
     * Filled once when the class loads and shared by every instance; indices run from 1 to 49
     * because slot 0 is kept for the root view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // view id -> index into the bindings array
    static {
        // Each index here must match the slot cast in the private constructor; for example adView
        // goes to slot 49, and bindings[49] is the first view handed to the base constructor, cast
        // to LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.seltavik.cc.global.R.id.coordinate_layout, 1);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.app_bar_layout, 2);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.collapsing_toolbar_layout, 3);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_create_channel_cover, 4);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_change_cover_pic, 5);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_cover_error, 6);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.toolbar, 7);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title, 8);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cv_save_changes, 9);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_save_edit_changes, 10);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cv_profile_photo, 11);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_create_channel_profile, 12);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_change_profile_pic, 13);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_profile_error, 14);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_repost_error, 15);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_channel_details, 16);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_create_channel_channel_name, 17);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_channel_name_error, 18);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_create_channel_user_name, 19);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rr_verified_description, 20);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_channel_description, 21);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_channel_description_error, 22);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_expand_description, 23);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_edit_profile, 24);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_username_post_followers, 25);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_post_layout, 26);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_posts_count, 27);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_user_name, 28);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cv_write_post, 29);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_followers_layout, 30);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_followers, 31);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_post_uploading, 32);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_post_uploading, 33);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.progress_bar_post_uploading, 34);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_counter_post_uploading, 35);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_description, 36);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_owner_name, 37);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_edit_description, 38);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_description, 39);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_counter, 40);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.nested_scroll_view, 41);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_post_already_uploaded, 42);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rv_post_data, 43);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_write_first_post_layout, 44);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cv_write_first_post, 45);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rl_refresh_progress, 46);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.refresh_progress_bar, 47);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.frame_layout_upload_post, 48);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.adView, 49);
    }
    /**
     * Starts at -1 (every bit set), so the binding counts as pending even before invalidateAll
     * narrows it to 1; only executeBindings brings it back to 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped array, the outermost view of the layout.
     */
    private final android.widget.RelativeLayout rootLayout;

    public CreateChannelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 50 slots hold the root at index 0 plus indices 1 to 49 from sViewsWithIds; the size must
        // stay above the highest index or mapping that view would fall outside the array. The null
        // argument declares no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, null, sViewsWithIds));
    }
    private CreateChannelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to; the views follow the
        // base constructor's parameter order, not slot order, so bindings[49] comes first and
        // bindings[10] last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[49]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (android.widget.TextView) bindings[29]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.core.widget.NestedScrollView) bindings[41]
            , (android.widget.ProgressBar) bindings[34]
            , (android.widget.ProgressBar) bindings[47]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[39]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Throws ClassCastException if the layout's outermost view is not a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag data binding puts on the root to find it during mapping, now that mapping
        // is done.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Public so callers can force a full rebind; with no expressions to recompute it only marks
     * the binding dirty and schedules a pass.
     */
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags, so a flag set here is seen by
        // hasPendingBindings and executeBindings on another thread.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; the scheduled pass ends in executeBindings, which takes
        // the lock itself.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts: -1 right after field initialisation and 1 after
            // invalidateAll both return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound variables there are no views to update, so the pass only resets the flags
        // to 0, after which hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
