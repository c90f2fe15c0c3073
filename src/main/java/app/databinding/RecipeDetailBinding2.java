/*
 * Binds the recipe detail screen's layout, 117 id-mapped views plus the root, to typed references
 * and tracks whether a binding pass is pending. The public constructor has mapBindings walk the
 * root view into a 118-slot array, with viewIdIndex placing each listed id at its slot. The
 * private constructor casts the slots into the long argument list of the base constructor and
 * keeps slot 0 as rootLayout. The lone dirtyFlags field is shared by invalidateAll,
 * executeBindings and hasPendingBindings, each of which touches it only inside synchronized
 * (this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class RecipeDetailBinding2 extends RecipeDetailBindingBase2 {

    /**
     * Declared without an initializer and filled in the static block below, so the map is complete
     * before any constructor passes it to mapBindings.
     */
    private static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        // Slots follow the order of the entries, 1 through 117 with no gaps, and slot 0 is left
        // unlisted because the constructor treats it as the root. Each slot must stay below the
        // array length of 118 given at construction, so a new id at slot 118 would also need that
        // length raised to 119.
        viewIdIndex.put(R.id.drawer_layout, 1);
        viewIdIndex.put(R.id.main_layout, 2);
        viewIdIndex.put(R.id.coordinate_layout, 3);
        // Slots 3, 4 and 5 are cast to CoordinatorLayout, AppBarLayout and CollapsingToolbarLayout
        // in the constructor; a view of another class at any of these ids would throw
        // ClassCastException when the binding is built.
        viewIdIndex.put(R.id.app_bar_layout, 4);
        viewIdIndex.put(R.id.collapsing_toolbar_layout, 5);
        viewIdIndex.put(R.id.recipe_image, 6);
        viewIdIndex.put(R.id.youtube_play_button, 7);
        // Slot 8 is cast to the androidx Toolbar, not the platform one.
        viewIdIndex.put(R.id.toolbar, 8);
        viewIdIndex.put(R.id.title, 9);
        viewIdIndex.put(R.id.current_view_count_ll, 10);
        viewIdIndex.put(R.id.current_view_count_image, 11);
        viewIdIndex.put(R.id.current_view_count, 12);
        viewIdIndex.put(R.id.video_layout, 13);
        viewIdIndex.put(R.id.video_image, 14);
        viewIdIndex.put(R.id.video_text, 15);
        viewIdIndex.put(R.id.photo_video_share_layout_nav, 16);
        viewIdIndex.put(R.id.photo_video_share_image_nav, 17);
        viewIdIndex.put(R.id.photo_video_share_text_nav, 18);
        viewIdIndex.put(R.id.print_layout, 19);
        viewIdIndex.put(R.id.print_image_view, 20);
        viewIdIndex.put(R.id.print_text, 21);
        viewIdIndex.put(R.id.share_layout, 22);
        viewIdIndex.put(R.id.share_image_view, 23);
        viewIdIndex.put(R.id.share_text, 24);
        viewIdIndex.put(R.id.photo_video_share_layout_top, 25);
        viewIdIndex.put(R.id.photo_video_share_icon, 26);
        viewIdIndex.put(R.id.photo_video_share_text_top, 27);
        viewIdIndex.put(R.id.recipe_name_layout, 28);
        viewIdIndex.put(R.id.recipe_name, 29);
        // Slot 30 is cast to RatingBar, as is slot 81 for user_review_rating below.
        viewIdIndex.put(R.id.recipe_rating, 30);
        viewIdIndex.put(R.id.edubank_layout, 31);
        viewIdIndex.put(R.id.edubank, 32);
        viewIdIndex.put(R.id.edubank_counter, 33);
        viewIdIndex.put(R.id.nested_scroll_view, 34);
        viewIdIndex.put(R.id.serving_layout, 35);
        viewIdIndex.put(R.id.serving_image, 36);
        viewIdIndex.put(R.id.title_serving, 37);
        // Slot 38 is cast to AppCompatSpinner, while its neighbours at 37 and 40 are cast to
        // TextView.
        viewIdIndex.put(R.id.serving_count, 38);
        viewIdIndex.put(R.id.calories_image, 39);
        viewIdIndex.put(R.id.title_calorie, 40);
        viewIdIndex.put(R.id.calories_count, 41);
        viewIdIndex.put(R.id.time_image, 42);
        viewIdIndex.put(R.id.title_time, 43);
        viewIdIndex.put(R.id.total_time, 44);
        viewIdIndex.put(R.id.time_unit, 45);
        viewIdIndex.put(R.id.nutrition_layout, 46);
        viewIdIndex.put(R.id.text_nutrition, 47);
        viewIdIndex.put(R.id.menu_planner_layout, 48);
        viewIdIndex.put(R.id.text_menu_planner, 49);
        viewIdIndex.put(R.id.unit_detail, 50);
        viewIdIndex.put(R.id.ingredient_info, 51);
        viewIdIndex.put(R.id.add_all_ingredient_to_shopping_list, 52);
        viewIdIndex.put(R.id.text_add_all_ingredient, 53);
        viewIdIndex.put(R.id.ingredients_recycler_view, 54);
        viewIdIndex.put(R.id.native_layout1, 55);
        // Slot 56 is cast to TemplateView, while slots 55 and 95, the two native layouts, are cast
        // to RelativeLayout.
        viewIdIndex.put(R.id.native_template1, 56);
        viewIdIndex.put(R.id.native_promo_image, 57);
        viewIdIndex.put(R.id.method_title, 58);
        viewIdIndex.put(R.id.method_text, 59);
        viewIdIndex.put(R.id.handsfree_layout, 60);
        viewIdIndex.put(R.id.text_handsfree, 61);
        viewIdIndex.put(R.id.action_button_layout, 62);
        // Slots 63 to 65 are all Buttons, yet the constructor passes them as 65, 63, 64, so the
        // argument order, not the slot order, decides which base parameter each one fills.
        viewIdIndex.put(R.id.action_play, 63);
        viewIdIndex.put(R.id.action_replay, 64);
        viewIdIndex.put(R.id.action_pause, 65);
        viewIdIndex.put(R.id.photo_video_share_layout, 66);
        viewIdIndex.put(R.id.text_video, 67);
        viewIdIndex.put(R.id.tv_review_heading, 68);
        viewIdIndex.put(R.id.review_progress, 69);
        viewIdIndex.put(R.id.user_review_detail_layout_group, 70);
        viewIdIndex.put(R.id.user_review_detail_layout, 71);
        viewIdIndex.put(R.id.review_user_image_layout, 72);
        viewIdIndex.put(R.id.iv_review_user_image, 73);
        viewIdIndex.put(R.id.review_detail_user_layout, 74);
        viewIdIndex.put(R.id.rl_user_name, 75);
        viewIdIndex.put(R.id.tv_review_user_name, 76);
        viewIdIndex.put(R.id.iv_review_user_name_edit, 77);
        viewIdIndex.put(R.id.rl_option_item, 78);
        viewIdIndex.put(R.id.option_item, 79);
        viewIdIndex.put(R.id.tv_review_date, 80);
        viewIdIndex.put(R.id.user_review_rating, 81);
        viewIdIndex.put(R.id.iv_review_edit, 82);
        viewIdIndex.put(R.id.description_layout_main, 83);
        viewIdIndex.put(R.id.review_description_layout, 84);
        viewIdIndex.put(R.id.tv_review_description, 85);
        viewIdIndex.put(R.id.view_all_reviews_layout, 86);
        viewIdIndex.put(R.id.tv_view_all_reviews, 87);
        viewIdIndex.put(R.id.write_review_layout_main, 88);
        viewIdIndex.put(R.id.write_review_inner_layout, 89);
        viewIdIndex.put(R.id.iv_write_review, 90);
        viewIdIndex.put(R.id.tv_write_review, 91);
        viewIdIndex.put(R.id.login_for_review_layout_main, 92);
        viewIdIndex.put(R.id.login_for_review_inner_layout, 93);
        viewIdIndex.put(R.id.tv_login_for_review, 94);
        viewIdIndex.put(R.id.native_layout2, 95);
        viewIdIndex.put(R.id.start_video, 96);
        viewIdIndex.put(R.id.appliance_layout, 97);
        viewIdIndex.put(R.id.appliance_title, 98);
        viewIdIndex.put(R.id.appliance_recycler_view, 99);
        // Slot 100, like ad_separator at 115, is cast to plain View.
        viewIdIndex.put(R.id.appliance_separator, 100);
        viewIdIndex.put(R.id.tags_layout, 101);
        viewIdIndex.put(R.id.tags_title, 102);
        viewIdIndex.put(R.id.tags_recycler_view, 103);
        viewIdIndex.put(R.id.similar_recipes_layout, 104);
        viewIdIndex.put(R.id.similar_recipes, 105);
        viewIdIndex.put(R.id.similar_recipes_recycler_view, 106);
        // Slot 107 is cast to FloatingActionButton.
        viewIdIndex.put(R.id.recipe_video_play, 107);
        viewIdIndex.put(R.id.recipe_next_previous_layout, 108);
        viewIdIndex.put(R.id.previous_recipe, 109);
        viewIdIndex.put(R.id.next_recipe, 110);
        viewIdIndex.put(R.id.chefchili_promo_ll, 111);
        viewIdIndex.put(R.id.chefchili_promo_ll2, 112);
        // Slot 113 is cast to FragmentContainerView, while slots 111 and 112 become CardView and
        // RelativeLayout.
        viewIdIndex.put(R.id.chefchili_promo, 113);
        viewIdIndex.put(R.id.promo_close, 114);
        viewIdIndex.put(R.id.ad_separator, 115);
        viewIdIndex.put(R.id.nv, 116);
        // Slot 117, the highest, is cast to LinearLayout and fixes the array length of 118 used at
        // construction.
        viewIdIndex.put(R.id.adView, 117);
    }

    /**
     * Holds slot 0 of the mapped array, cast to RelativeLayout and kept in this class rather than
     * among the base-class arguments.
     */
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, a non-zero value, so hasPendingBindings() reports pending work even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public RecipeDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an Object array of 118 entries, one per slot from 0 to 117; an id
        // from viewIdIndex that is missing from the inflated view tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 118, null, viewIdIndex));
    }

    private RecipeDetailBinding2(DataBindingComponent bindings, View root, Object[] isBinding) {
        // Every cast here must match the real view class at that slot, or construction fails with
        // ClassCastException; a null slot casts without error and reaches the base class as null.
        // For example, slot 117 (adView) is cast to LinearLayout as the sixth view argument, after
        // slots 62, 65, 63, 64 and 115.
        super(bindings, root, 0, (LinearLayout) isBinding[62], (Button) isBinding[65], (Button) isBinding[63], (Button) isBinding[64], (View) isBinding[115], (LinearLayout) isBinding[117], (ImageView) isBinding[52], (AppBarLayout) isBinding[4], (LinearLayout) isBinding[97], (RecyclerView) isBinding[99], (View) isBinding[100], (TextView) isBinding[98], (TextView) isBinding[41], (ImageView) isBinding[39], (FragmentContainerView) isBinding[113], (CardView) isBinding[111], (RelativeLayout) isBinding[112], (CollapsingToolbarLayout) isBinding[5], (CoordinatorLayout) isBinding[3], (TextView) isBinding[12], (ImageView) isBinding[11], (LinearLayout) isBinding[10], (LinearLayout) isBinding[83], (DrawerLayout) isBinding[1], (ImageView) isBinding[32], (TextView) isBinding[33], (RelativeLayout) isBinding[31], (LinearLayout) isBinding[60], (LinearLayout) isBinding[51], (RecyclerView) isBinding[54], (ImageView) isBinding[82], (ImageView) isBinding[73], (ImageView) isBinding[77], (ImageView) isBinding[90], (LinearLayout) isBinding[93], (LinearLayout) isBinding[92], (RelativeLayout) isBinding[2], (LinearLayout) isBinding[48], (TextView) isBinding[59], (TextView) isBinding[58], (RelativeLayout) isBinding[55], (RelativeLayout) isBinding[95], (ImageView) isBinding[57], (TemplateView) isBinding[56], (NestedScrollView) isBinding[34], (
                ImageView) isBinding[110], (LinearLayout) isBinding[46], (NavigationView) isBinding[116], (ImageView) isBinding[79], (ImageView) isBinding[26], (ImageView) isBinding[17], (LinearLayout) isBinding[66], (

                LinearLayout) isBinding[16], (RelativeLayout) isBinding[25], (TextView) isBinding[18], (TextView) isBinding[27], (ImageView) isBinding[109], (ImageView) isBinding[20], (LinearLayout) isBinding[19], (TextView) isBinding[21], (ImageView) isBinding[114], (ImageView) isBinding[6], (
                TextView) isBinding[29], (LinearLayout) isBinding[28], (RelativeLayout) isBinding[108], (RatingBar) isBinding[30], (FloatingActionButton) isBinding[107], (

                LinearLayout) isBinding[84], (LinearLayout) isBinding[74], (ProgressBar) isBinding[69], (RelativeLayout) isBinding[72], (

                RelativeLayout) isBinding[78], (LinearLayout) isBinding[75], (AppCompatSpinner) isBinding[38], (ImageView) isBinding[36], (

                LinearLayout) isBinding[35], (ImageView) isBinding[23], (LinearLayout) isBinding[22], (TextView) isBinding[24], (TextView) isBinding[105], (

                LinearLayout) isBinding[104], (RecyclerView) isBinding[106], (TextView) isBinding[96], (LinearLayout) isBinding[101], (RecyclerView) isBinding[103], (TextView) isBinding[102], (TextView) isBinding[53], (TextView) isBinding[61], (TextView) isBinding[49], (TextView) isBinding[47], (TextView) isBinding[67], (ImageView) isBinding[42], (TextView) isBinding[45], (TextView) isBinding[9], (TextView) isBinding[40], (TextView) isBinding[37], (TextView) isBinding[43], (Toolbar) isBinding[8], (TextView) isBinding[44]
                , (TextView) isBinding[94], (TextView) isBinding[80], (TextView) isBinding[85], (TextView) isBinding[68], (TextView) isBinding[76], (
                TextView) isBinding[87], (TextView) isBinding[91], (LinearLayout) isBinding[50], (LinearLayout) isBinding[71], (LinearLayout) isBinding[70], (RatingBar) isBinding[81], (ImageView) isBinding[14], (LinearLayout) isBinding[13], (TextView) isBinding[15], (LinearLayout) isBinding[86], (RelativeLayout) isBinding[89], (LinearLayout) isBinding[88], (ImageView) isBinding[7]);
        // Assigned only after super() returns, because a Java constructor cannot set its own
        // fields before the superclass constructor call.
        this.rootLayout = (RelativeLayout) isBinding[0];
        // Clears any tag left on the root layout once the mapped array has been read.
        this.rootLayout.setTag(null);
        // Runs after all view fields and rootLayout are assigned, and before invalidateAll.
        setRootTag(root);
        // Marks the binding dirty so that the first check through hasPendingBindings() reports pending work.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Locks on this, as hasPendingBindings and invalidateAll do, so a reset never interleaves
        // with a read or a set.
        synchronized (this) {
            // No expressions are bound, so a pass consists only of this reset and writes nothing
            // to any view.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 from construction and 1 from invalidateAll count as pending; only the 0
            // written by executeBindings counts as clean.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock, then calls requestRebind() outside it. This keeps requestRebind() from running while
     * the monitor is held.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Writing 1 replaces whatever value was there, including the starting -1.
            this.dirtyFlags = 1;
        }
        // Asks the data binding library to schedule a pass, which ends in executeBindings clearing
        // the flag.
        requestRebind();
    }

}
