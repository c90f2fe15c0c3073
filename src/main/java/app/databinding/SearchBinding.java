/*
 * Connects a search screen's sixteen id-listed views to SearchLayoutBinding and keeps the
 * RelativeLayout root as mboundView0. The views include a CardView, a SearchView, a voice-input
 * ImageView, a count TextView, a GridView, an empty-state layout, a ListView, a Button, a
 * ProgressBar and an ad LinearLayout. The public constructor gathers them into a 17-slot array via
 * mapBindings; the private one casts each slot in the parent's parameter order. The only state is
 * a dirty flag: invalidateAll sets it, executeBindings clears it without updating any view, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

public class SearchBinding extends SearchLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view_search, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.voice_input, 3);
        sViewsWithIds.put(R.id.no_of_recipes, 4);
        sViewsWithIds.put(R.id.separator_count, 5);
        sViewsWithIds.put(R.id.rl_grid, 6);
        sViewsWithIds.put(R.id.selections_grid_view, 7);
        sViewsWithIds.put(R.id.no_items_layout, 8);
        sViewsWithIds.put(R.id.no_item_image, 9);
        sViewsWithIds.put(R.id.ingredients_list_view, 10);
        sViewsWithIds.put(R.id.cooking_pot, 11);
        sViewsWithIds.put(R.id.separator_go_button, 12);
        sViewsWithIds.put(R.id.go_button, 13);
        sViewsWithIds.put(R.id.bottom_view, 14);
        sViewsWithIds.put(R.id.progress, 15);
        sViewsWithIds.put(R.id.adView, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 slots are the sixteen listed ids plus root slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: adView (16) first, bottom_view (14) as a
        // plain View, then card_view_search (1). A layout view of a different type in any slot
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.ListView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.SearchView) bindings[2]
            , (android.widget.GridView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is evaluated; only the flags are reset.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so both the all-ones start value and 1 report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
        // requestRebind() is called after the lock is released.
        mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
