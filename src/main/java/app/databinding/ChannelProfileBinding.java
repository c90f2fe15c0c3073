/*
 * Collects typed references to the 40 identified views of a profile layout, plus its root, without
 * binding any data. The public constructor has mapBindings fill a 41-slot array from the id table.
 * The private constructor casts every slot from 1 to 40 exactly once, in the base constructor's
 * parameter order, and keeps slot 0 as rootLayout. The rest is the shared dirty-flag cycle:
 * invalidateAll sets the flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;

public class ChannelProfileBinding extends BaseChannelProfileBinding  {

    /**
     * Slots 1 to 40, one per id; slot 0 is the root, so mapBindings gets 41.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 reaches the base class as the ninth argument, cast to CoordinatorLayout.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.coordinate_layout, 1);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.app_bar_layout, 2);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.collapsing_toolbar_layout, 3);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_user_channel_cover, 4);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.toolbar, 5);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title, 6);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cv_follow_channel, 7);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cv_inside_follow_top, 8);
        // Slot 9 is the fourth argument and slot 27 (the bottom button) the third, both as
        // TextView. Because they share a type, swapping them would fail no cast and would only
        // swap the two references.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.btn_follow_unfollow_top, 9);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_menu, 10);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_sync, 11);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_sync, 12);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cv_user_profile_photo, 13);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_user_channel_profile, 14);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_channel_details, 15);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_user_channel_channel_name, 16);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_user_channel_user_name, 17);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rr_verified_description, 18);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_channel_description, 19);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_expand_description, 20);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_username_post_followers, 21);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_post_layout, 22);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_posts_count, 23);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_user_name, 24);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cv_follow_channel_bottom, 25);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cv_inside_follow_bottom, 26);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.btn_follow_unfollow_bottom, 27);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_followers_layout, 28);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_followers_count, 29);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.nested_scroll_view, 30);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_post_already_uploaded, 31);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rv_post_data, 32);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tv_no_posts_yet, 33);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rl_refresh_progress, 34);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.refresh_progress_bar, 35);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.chefchili_promo_ll, 36);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.chefchili_promo_ll2, 37);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.chefchili_promo, 38);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.promo_close, 39);
        // The last id mapped, yet slot 40 is the first argument of the super call, cast to
        // LinearLayout.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.adView, 40);
    }
    // all flags dirty until the first bind
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public ChannelProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            // The 41 must equal the id count plus one for the root. If it is smaller, putting slot
            // 40 would fall outside the array.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
    }
    private ChannelProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 1 to 40 appears once below, ordered by the base constructor's parameters
        // rather than by slot. Adding a view means a new id entry, a larger array size and a new
        // argument at the matching position. A slot whose view has another type throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[40]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[30]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ProgressBar) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is the root; this class keeps it in its own field instead of passing it to super.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the initial -1L with the single flag 0x1 and schedules the first, empty pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is released before a rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means pending; reading under the lock sees a value set by another
            // thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, executeBindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
