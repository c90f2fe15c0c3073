/*
 * Gives typed access to the five views of a nutrition row plus its root: mapBindings collects them
 * into a six-slot array, which is passed to the base constructor, and the flags only mark a
 * pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.seltavik.cc.global.R;

public class NutritionRowBinding extends NutritionRowBindingBase {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_nutrition, 1);
        sViewsWithIds.put(R.id.sub_nutrition_name, 2);
        sViewsWithIds.put(R.id.quantity, 3);
        sViewsWithIds.put(R.id.sub_nutrition_value, 4);
        sViewsWithIds.put(R.id.view, 5);
    }
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public NutritionRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: ids 1 to 5 from sViewsWithIds and slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NutritionRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in bindings[0] is passed to the base class as the third argument. Beside it,
        // bindings[3] (quantity) is cast as a RelativeLayout rather than a text view, so that id
        // must stay on a RelativeLayout in the layout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
        );
        // the root layout is held by the base class
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
