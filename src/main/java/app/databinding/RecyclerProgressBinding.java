/*
 * Gives typed access to a layout holding a RecyclerView and a ProgressBar under a root
 * RelativeLayout. mapBindings fills three slots and the constructor casts them for the base class,
 * with the flags only marking a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltavik.cc.global.R;

public class RecyclerProgressBinding extends RecyclerProgressBindingBase {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRootView;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public RecyclerProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: recyclerView at 1, progressBar at 2 and the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RecyclerProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the ProgressBar in slot 2 before the RecyclerView in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings is true until executeBindings runs.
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
