/*
 * Connects a category-browsing layout's ten id-listed views to CategoryListLayoutBinding and holds
 * the RelativeLayout root as mboundView0. The ten views are three ListViews, a GridView, two
 * LinearLayouts, a message TextView, a Button, a ProgressBar and a divider. mapBindings builds an
 * 11-slot array, and the private constructor casts it in the parent's parameter order. The binding
 * evaluates nothing, so its only state is the dirty flag: invalidateAll sets it and
 * executeBindings clears it, both under the instance lock.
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

public class CategoryListBinding extends CategoryListLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.llwheel, 2);
        sViewsWithIds.put(R.id.category_list, 3);
        sViewsWithIds.put(R.id.sub_category_list, 4);
        sViewsWithIds.put(R.id.alphabets_list, 5);
        sViewsWithIds.put(R.id.gridViewSelectedSubCategories, 6);
        sViewsWithIds.put(R.id.no_items_selected_msg, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.go_turbo_search, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CategoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the ten listed ids plus root slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: the first argument is bindings[5], alphabets_list,
        // cast to a ListView.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[5]
            , (android.widget.ListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.GridView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ListView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is bound to the views; this only clears the flags.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock sees a value written by invalidateAll on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
        // Sets a single bit; hasPendingBindings() reports true until executeBindings() clears it.
        mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
