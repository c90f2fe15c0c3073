/*
 * Binds a recipe tag card layout to four typed views and binds no data values. mapBindings fills a
 * 4-slot array: three ids from the table plus the root CardView in slot 0. A lock-guarded dirty
 * flag tracks pending rebinds. invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

public class RecipeTagBinding extends RecipeTagBindingBase {

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_icons, 1);
        sViewsWithIds.put(R.id.recipe_tag_title, 2);
        sViewsWithIds.put(R.id.recipe_tag_text, 3);
    }

    public RecipeTagBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 covers slots 1 to 3 from the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RecipeTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: recipe_tag_text sits at index 3 and is passed as a TextView from bindings[3].
        // Slot 0 must be a CardView or the cast throws.
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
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
