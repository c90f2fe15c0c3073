/*
 * Binds a small promo layout holding an image and a close control, keeping the root LinearLayout
 * in its own field. mapBindings fills a 3-slot array using viewIdIndex. The constructor passes
 * slots 2 and 1 to the base class and keeps slot 0 for itself. dirtyFlags, guarded by the instance
 * lock, tracks whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import cc.seltavik.com.chefchili.utils.widget.CircleImageView;

import com.seltavik.cc.global.R;

public class PromoImageBinding extends PromoImageBindingBase {

    /**
     * Holds slot 0 of the mapped array, since the base constructor receives only the two child
     * views.
     */
    private final LinearLayout rootLayout;
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.promo_image, 1);
        viewIdIndex.put(R.id.close,2);
    }
    private long dirtyFlags = -1L;

    public PromoImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }

    private PromoImageBinding(DataBindingComponent bindings, View root, Object[] isBinding) {
        // Slot 2 (close) is cast to CircleImageView and passed before slot 1 (promo_image), which
        // is cast to ImageView.
        super(bindings, root, 0, (CircleImageView) isBinding[2], (ImageView) isBinding[1]
                );
        this.rootLayout = (LinearLayout) isBinding[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock, then calls requestRebind() outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
