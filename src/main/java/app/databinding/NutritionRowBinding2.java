/*
 * Binds one nutrition row, a root RelativeLayout (slot 0) holding two TextViews and a view (slots
 * 1 to 3), into a 4-slot array that is cast into the base class fields. There are no bound
 * expressions; the dirty flag only records a requested rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.seltavik.cc.global.R;

public class NutritionRowBinding2 extends NutritionRowBaseBinding {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdToIndex;

    static {
        SparseIntArray views = new SparseIntArray();
        viewIdToIndex = views;
        views.put(R.id.sub_nutrition_name, 1);
        views.put(R.id.sub_nutrition_value, 2);
        // The id view at 3 is cast to a plain View, so any widget class fits there.
        views.put(R.id.view, 3);
    }

    public NutritionRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots hold indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }
    private NutritionRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // The tag is cleared after mapping, and the binding is then attached to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag, then schedules executeBindings to clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
