/*
 * Binds the sync progress layout, whose views are a progress bar, a user list and a banner
 * container, to typed views and binds no data values. mapBindings fills a 6-slot array from five
 * table ids plus the root in slot 0. Each slot is cast and handed to the base. A dirty flag held
 * under this object's lock is set by invalidateAll, which also requests a rebind, and is cleared
 * by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

public class SyncProgressBinding extends SyncProgressBindingBase {

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sync_progress_layout, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.userRecycler, 3);
        sViewsWithIds.put(R.id.no_review, 4);
        sViewsWithIds.put(R.id.adView, 5);
    }

    public SyncProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: indexes 1 to 5 from sViewsWithIds and index 0 for the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SyncProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: userRecycler maps to index 3, so bindings[3] is cast to RecyclerView. A wrong
        // widget type in the layout throws ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (RelativeLayout) bindings[0], (TextView) bindings[4], (ProgressBar) bindings[2], (RelativeLayout) bindings[1], (RecyclerView) bindings[3]);
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
