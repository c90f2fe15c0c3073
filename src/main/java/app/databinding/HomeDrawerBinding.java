/*
 * Builds typed references to the 76 identified views of a drawer-based layout, plus its root, and
 * binds no data. The public constructor has mapBindings fill a 77-slot array from the id table.
 * The private constructor casts every slot from 1 to 76 exactly once into the base class, in its
 * parameter order, and keeps slot 0 as rootLayout. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock. The flag only records that a rebind
 * is pending, and a pass clears it without writing to any view.
 */
package app.databinding;

import android.view.View;

public class HomeDrawerBinding extends BaseHomeDrawerBinding  {

    /**
     * One entry per identified view, slots 1 to 76. Slot 0 is the root, so mapBindings is given
     * 77; adding an id needs that count raised too.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the 21st argument of the super call, cast to DrawerLayout.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.drawer_layout, 1);
        // Slot 2 is passed as a Toolbar, just after slot 3, which is a TextView.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.toolbar, 2);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.title, 3);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.user_layout, 4);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.user_name, 5);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.user_detail, 6);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.user_sign_in, 7);
        // Slot 8 and slot 11 are both RecyclerView, and the super call passes 11 before 8.
        // Swapping them would fail no cast and would only exchange the two list references, so the
        // order has to be checked by parameter position.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cat_title_list, 8);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cat_detail_ll, 9);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cat_detail, 10);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cat_item_list, 11);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_recipe_layout, 12);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_recipe, 13);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_arrow, 14);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_separator, 15);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.health_metrics_txt, 16);
        // Slot 17 is cast to FragmentContainerView, as is slot 72 further down.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.health_metrics_frag, 17);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.health_metrics_list, 18);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.food_channel_separator, 19);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.tips_separator, 20);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.article_tips_list, 21);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.article_separator, 22);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_article, 23);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.article_text, 24);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_article_ll, 25);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_article, 26);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_article_arrow, 27);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.channel_separator, 28);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ll_food_channel, 29);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.food_channel_text, 30);
        // Slot 31 reaches the base class cast to RelativeLayout, so the view with this id must be
        // one.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.food_chanel_switch, 31);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.food_channel_popularity, 32);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.food_channel_newest, 33);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.food_channel_list, 34);
        // Slot 35 is a ProgressBar, the eleventh argument; slot 68 is the other ProgressBar, the
        // 48th.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.channel_progress, 35);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_food_channel_ll, 36);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_food_channel, 37);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_food_channel_arrow, 38);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.health_yoga_bg, 39);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.explore_yoga, 40);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.health_wellness_txt, 41);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.health_wellness_list, 42);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_yoga_ll, 43);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_yoga, 44);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.view_all_yoga_arrow, 45);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cook_with_separator_top, 46);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cook_with_ll, 47);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cook_with_icon, 48);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cook_with_txt, 49);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.cook_with_desc, 50);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.festival_separator_top, 51);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.festival_txt, 52);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.festival_list, 53);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.festival_separator, 54);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.trending_recipe_txt_ll, 55);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.trending_recipe_txt, 56);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.trending_recipe_list, 57);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.trending_separator, 58);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.healthy_diet_pref_txt, 59);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.healthy_diet_pref_list, 60);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.popular_separator, 61);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.popular_recipe_txt_ll, 62);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.popular_recipes_txt, 63);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.popular_recipes_list, 64);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.recommended_separator, 65);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.recommended_recipe_txt, 66);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.recommended_recipe_list, 67);
        // Slot 68 is the 48th argument, cast to ProgressBar.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.progress_bar, 68);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.blank_bg, 69);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.chefchili_promo_ll, 70);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.chefchili_promo_ll2, 71);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.chefchili_promo, 72);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.promo_close, 73);
        // Slot 74 is the first argument of the super call, as a plain View; slot 76 follows it as
        // a LinearLayout.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.ad_separator, 74);
        // Slot 75 is cast to NavigationView, the 43rd argument.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.nv, 75);
        // The highest slot, 76, is why the array size below is 77.
        sViewsWithIds.put(com.seltavik.cc.global.R.id.adView, 76);
    }
    // all flags dirty until the first bind
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public HomeDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            // mapBindings returns the array whose slots the private constructor reads; its size
            // must cover the highest slot, 76.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 77, null, sViewsWithIds));
    }
    private HomeDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the base constructor's parameter order, so slots jump around: 74, 76,
        // 22, 24 and so on. A view whose class does not match its cast throws ClassCastException
        // when the binding is created. The 0 is the count of observed local fields, none here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[74]
            , (android.widget.LinearLayout) bindings[76]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ProgressBar) bindings[35]
            , (android.view.View) bindings[28]
            , (androidx.fragment.app.FragmentContainerView) bindings[72]
            , (androidx.cardview.widget.CardView) bindings[70]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.TextView) bindings[50]
            , (android.widget.ImageView) bindings[48]
            , (androidx.cardview.widget.CardView) bindings[47]
            , (android.view.View) bindings[46]
            , (android.widget.TextView) bindings[49]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (android.widget.TextView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[60]
            , (android.widget.TextView) bindings[59]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (com.google.android.material.navigation.NavigationView) bindings[75]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[61]
            , (android.widget.ProgressBar) bindings[68]
            , (android.widget.ImageView) bindings[73]
            , (androidx.recyclerview.widget.RecyclerView) bindings[67]
            , (android.widget.TextView) bindings[66]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.LinearLayout) bindings[55]
            , (android.view.View) bindings[58]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[43]
            );
        // Slot 0, the root, is kept in this class's own field rather than passed to super.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag the root carried from inflation before setRootTag attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set. It overwrites the -1L initial flag with 0x1 and requests
        // the first rebind.
        invalidateAll();
    }

    /**
     * Callers can force a pass at any time. Since executeBindings writes nothing, the pass only
     * resets the flag to 0.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock, so scheduling never happens while this instance is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, whether -1L or 0x1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock keeps this consistent with invalidateAll running on
            // another thread; after this, hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
