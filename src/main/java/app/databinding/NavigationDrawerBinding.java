/*
 * Connects a drawer screen's eight id-listed views to NavigationDrawerLayoutBinding and keeps the
 * outer RelativeLayout root as mboundView0. The views are a DrawerLayout, a background ImageView,
 * a toolbar and title, a RecyclerView, a ProgressBar, a NavigationView and a LinearLayout.
 * mapBindings gathers them into a 9-slot array, and the private constructor casts them into the
 * parent's parameter order. Rebinding writes nothing to the views; it only clears the dirty flag
 * set by invalidateAll, and both steps run under the instance lock.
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

public class NavigationDrawerBinding extends NavigationDrawerLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.drawer_layout, 1);
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.nv, 7);
        sViewsWithIds.put(R.id.adView, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public NavigationDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight listed ids plus root slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the parent's: adView (8) first, then bg (2), drawer_layout (1) and
        // nv (7).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
