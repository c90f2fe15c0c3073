/*
 * Connects a shopping-list screen's fifteen id-listed views to ShoppingListLayoutBinding. The
 * views are a ProgressBar, a navigation row with by-recipe and by-ingredients parts and their
 * underline Views, an ExpandableListView, an empty-state layout, an as-required row and an ad
 * LinearLayout. mapBindings gathers them into a 16-slot array, and the private constructor casts
 * every slot, root included, into the parent's parameter order. Rebinding changes no view; it only
 * clears the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

public class ShoppingListBinding extends ShoppingListLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pb_shopping_list, 1);
        sViewsWithIds.put(R.id.navigation_layout, 2);
        sViewsWithIds.put(R.id.ll_by_recipe, 3);
        sViewsWithIds.put(R.id.tv_by_recipe, 4);
        sViewsWithIds.put(R.id.view_by_recipe, 5);
        sViewsWithIds.put(R.id.ll_by_ingredients, 6);
        sViewsWithIds.put(R.id.tv_by_ingredients, 7);
        sViewsWithIds.put(R.id.view_by_ingredients, 8);
        sViewsWithIds.put(R.id.expandable_shopping_list, 9);
        sViewsWithIds.put(R.id.no_items_layout, 10);
        sViewsWithIds.put(R.id.no_items, 11);
        sViewsWithIds.put(R.id.no_items_text_view, 12);
        sViewsWithIds.put(R.id.rr_as_required, 13);
        sViewsWithIds.put(R.id.tv_as_required, 14);
        sViewsWithIds.put(R.id.adView, 15);
    }

    public ShoppingListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots are the fifteen listed ids plus root slot 0; adding an id means raising
        // this count and adding a constructor argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ShoppingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order, not slot order: adView (15) comes first, expandable_shopping_list (9)
        // next, and the root from slot 0 fifth as a RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ExpandableListView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            );
        // The root went to the parent, so its tag is cleared through rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 0 set here keeps hasPendingBindings true until the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is written to the views.
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
        mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
