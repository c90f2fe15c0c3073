/*
 * Binds an image-display layout, one TouchImageView inside a RelativeLayout root, to
 * ImageDisplayLayoutBinding. mapBindings fills a 2-slot array, and the private constructor casts
 * slot 1 to TouchImageView and slot 0 to the root. The dirty flag is set in invalidateAll and
 * cleared by executeBindings without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import cc.seltavik.com.chefchili.utils.widget.TouchImageView;

import com.seltavik.cc.global.R;

public class ImageDisplayBinding extends ImageDisplayLayoutBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgDisplay, 1);
    }

    public ImageDisplayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: imgDisplay at 1 and the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ImageDisplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view with id imgDisplay is not a TouchImageView, this cast throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (TouchImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // Slot 0 went to the parent, so the tag is cleared through rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing to zero makes hasPendingBindings() report no pending changes.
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
        // Sets only the lowest bit, replacing the all-ones start value, then requestRebind() is called outside
        // the lock.
        mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
