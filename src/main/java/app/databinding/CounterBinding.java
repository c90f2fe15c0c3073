/*
 * Concrete binding for a counter item that fills BenefitItemBinding's three view fields and keeps
 * the RelativeLayout root as mboundView0. The parent handles variables and field changes. This
 * class supplies only the dirty-flag cycle: invalidateAll sets the flag, executeBindings clears it
 * and hasPendingBindings reads it.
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

public class CounterBinding extends BenefitItemBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.counter, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.image, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CounterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the ids counter, value and image take slots 1 to 3, and the root takes slot
        // 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: counter (1) becomes titleView, image (3) becomes
        // iconImage and value (2) becomes valueView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind with bit 0 set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No view content is set.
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
        // Overwrites the flags with bit 0 alone, then calls requestRebind().
        mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
