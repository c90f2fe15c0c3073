/*
 * Binds a layout holding a single ProgressBar under a RelativeLayout root to ProgressLayoutBinding
 * and keeps the root as mboundView0. mapBindings fills a 2-slot array; the private constructor
 * hands slot 1 to the parent and keeps slot 0. invalidateAll marks the binding dirty until
 * executeBindings clears it.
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

public class ProgressBinding extends ProgressLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: progressBar at 1 and the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        // Casts the root; a root of another type in the layout would throw ClassCastException
        // here.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clears every bit, so hasPendingBindings() returns false afterward.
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
        // Sets bit 0 so hasPendingBindings() reports true, then calls requestRebind().
        mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
