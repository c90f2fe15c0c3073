/*
 * Gives typed access to the views of the recipe detail screen: a scrolling body with name, date,
 * image and description, a video player, ingredient and method text, a nutrition table of label
 * and value rows, three lists and an adView container. mapBindings gathers the inflated views into
 * an 82-slot array using sViewsWithIds, the private constructor casts the slots for the base
 * class, and the root is tagged with this binding. No expressions are bound, so executeBindings
 * only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltavik.cc.global.R;

public class RecipeDetailBinding extends RecipeDetailBindingBase {

    /**
     * Keys are view ids and values are slots 1 to 81; slot 0 is not listed because it is read as
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is cast to ScrollView below, while the activity summary item casts its slot for
        // the same main_layout id to LinearLayout. Each binding's casts follow its own layout, not
        // the id.
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.recipe_name, 2);
        sViewsWithIds.put(R.id.rl_sub_title, 3);
        sViewsWithIds.put(R.id.recipe_date, 4);
        sViewsWithIds.put(R.id.sub_title, 5);
        sViewsWithIds.put(R.id.recipe_image_name, 6);
        sViewsWithIds.put(R.id.recipe_description, 7);
        sViewsWithIds.put(R.id.ll_youtube, 8);
        sViewsWithIds.put(R.id.txt_youtube, 9);
        // Slot 10 holds the YouTubePlayerView from the androidyoutubeplayer library and is the
        // last argument to the base constructor.
        sViewsWithIds.put(R.id.youtube_player_view, 10);
        sViewsWithIds.put(R.id.txt_ingredient, 11);
        sViewsWithIds.put(R.id.recipe_ingredient, 12);
        sViewsWithIds.put(R.id.ll_Method, 13);
        sViewsWithIds.put(R.id.txt_method, 14);
        sViewsWithIds.put(R.id.recipe_method, 15);
        sViewsWithIds.put(R.id.nutrition_ll, 16);
        sViewsWithIds.put(R.id.nutrition_Information, 17);
        sViewsWithIds.put(R.id.nutrition_fact, 18);
        sViewsWithIds.put(R.id.view_one, 19);
        sViewsWithIds.put(R.id.amount_per_serving, 20);
        // From here to slot 68, each of twelve nutrients takes four slots in a fixed order:
        // separator View, RelativeLayout row, label TextView, value TextView. Calories are 21 to
        // 24, carbohydrate 25 to 28, and so on up to water at 65 to 68.
        sViewsWithIds.put(R.id.calorie_separator, 21);
        sViewsWithIds.put(R.id.rl_calories, 22);
        sViewsWithIds.put(R.id.calories, 23);
        sViewsWithIds.put(R.id.calories_value, 24);
        sViewsWithIds.put(R.id.carbohydrate_separator, 25);
        sViewsWithIds.put(R.id.rl_carbohydrate, 26);
        sViewsWithIds.put(R.id.carbohydrate, 27);
        sViewsWithIds.put(R.id.carbohydrate_value, 28);
        sViewsWithIds.put(R.id.sugar_separator, 29);
        sViewsWithIds.put(R.id.rl_sugar, 30);
        sViewsWithIds.put(R.id.sugar, 31);
        sViewsWithIds.put(R.id.sugar_value, 32);
        sViewsWithIds.put(R.id.starch_separator, 33);
        sViewsWithIds.put(R.id.rl_starch, 34);
        sViewsWithIds.put(R.id.starch, 35);
        sViewsWithIds.put(R.id.starch_value, 36);
        sViewsWithIds.put(R.id.protein_separator, 37);
        sViewsWithIds.put(R.id.rl_protein, 38);
        sViewsWithIds.put(R.id.protein, 39);
        sViewsWithIds.put(R.id.protein_value, 40);
        sViewsWithIds.put(R.id.fat_separator, 41);
        sViewsWithIds.put(R.id.rl_fat, 42);
        sViewsWithIds.put(R.id.fat, 43);
        sViewsWithIds.put(R.id.fat_value, 44);
        sViewsWithIds.put(R.id.saturated_separator, 45);
        sViewsWithIds.put(R.id.rl_saturated, 46);
        sViewsWithIds.put(R.id.saturated, 47);
        sViewsWithIds.put(R.id.saturated_value, 48);
        sViewsWithIds.put(R.id.monosaturated_separator, 49);
        sViewsWithIds.put(R.id.rl_monounsaturated, 50);
        sViewsWithIds.put(R.id.monounsaturated, 51);
        sViewsWithIds.put(R.id.monounsaturated_value, 52);
        sViewsWithIds.put(R.id.polyunsaturated_separator, 53);
        sViewsWithIds.put(R.id.rl_polyunsaturated, 54);
        sViewsWithIds.put(R.id.polyunsaturated, 55);
        sViewsWithIds.put(R.id.polyunsaturated_value, 56);
        sViewsWithIds.put(R.id.cholesterol_separator, 57);
        sViewsWithIds.put(R.id.rl_cholesterol, 58);
        sViewsWithIds.put(R.id.cholesterol, 59);
        sViewsWithIds.put(R.id.cholesterol_value, 60);
        sViewsWithIds.put(R.id.ash_separator, 61);
        sViewsWithIds.put(R.id.rl_ash, 62);
        sViewsWithIds.put(R.id.ash, 63);
        sViewsWithIds.put(R.id.ash_value, 64);
        sViewsWithIds.put(R.id.water_separator, 65);
        sViewsWithIds.put(R.id.rl_water, 66);
        sViewsWithIds.put(R.id.water, 67);
        sViewsWithIds.put(R.id.water_value, 68);
        sViewsWithIds.put(R.id.view_nine, 69);
        // Minerals and vitamins each take a row, label, divider View and list, at slots 70 to 73
        // and 75 to 78. Slots 73, 78 and 80 are cast to RecyclerView below.
        sViewsWithIds.put(R.id.rl_minerals, 70);
        sViewsWithIds.put(R.id.minerals, 71);
        sViewsWithIds.put(R.id.sub_view_six, 72);
        sViewsWithIds.put(R.id.minerals_list, 73);
        sViewsWithIds.put(R.id.view_ten, 74);
        sViewsWithIds.put(R.id.rl_vitamins, 75);
        sViewsWithIds.put(R.id.vitamins, 76);
        sViewsWithIds.put(R.id.sub_view_seven, 77);
        sViewsWithIds.put(R.id.vitamins_list, 78);
        sViewsWithIds.put(R.id.view_eleven, 79);
        sViewsWithIds.put(R.id.other_list, 80);
        // adView takes the highest slot, 81, yet is passed first to the base constructor as a
        // LinearLayout.
        sViewsWithIds.put(R.id.adView, 81);
    }
    /**
     * -1L sets every bit, so the binding reads as pending until a rebind clears it; afterwards
     * only bit 0 is ever set again.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRootView;

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind because no variables or expressions target these
        // views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public RecipeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 82 slots hold the 81 mapped ids and the root at slot 0; null stands for no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, null, sViewsWithIds));
    }

    private RecipeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed, then the views in the base constructor's parameter
        // order, which does not follow slot order. For example, the ash row appears as
        // bindings[63], [61] and [64] (label, separator, value), while its RelativeLayout
        // bindings[62] comes much later among the row containers.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[61]
            , (android.widget.TextView) bindings[64]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[59]
            , (android.view.View) bindings[57]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[71]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (android.view.View) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[80]
            , (android.widget.TextView) bindings[55]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[72]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[79]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[74]
            , (android.widget.TextView) bindings[76]
            , (androidx.recyclerview.widget.RecyclerView) bindings[78]
            , (android.widget.TextView) bindings[67]
            , (android.view.View) bindings[65]
            , (android.widget.TextView) bindings[68]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[10]
        );
        // The root RelativeLayout in slot 0 gets its own field here; clearing its plain tag and
        // calling setRootTag leaves this binding attached to the root view.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests sees every field assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the 1 written by invalidateAll, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock is held only for the write, and requestRebind is called after it is
                // released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
