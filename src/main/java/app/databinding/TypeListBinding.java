/*
 * Binds a type list layout, made of a title row, an icon, a list and a banner container, to typed
 * views and binds no data values. mapBindings fills a 6-slot array from five table ids plus the
 * root in slot 0. The root is kept in this class's own field rather than passed to the base. A
 * lock-guarded dirty flag tells whether a rebind is pending. invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

public class TypeListBinding extends TypeListBindingBase {

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the root layout, which is not part of the base constructor
     * call.
     */
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.tile_text, 2);
        sViewsWithIds.put(R.id.tile_icon, 3);
        sViewsWithIds.put(R.id.type_list, 4);
        sViewsWithIds.put(R.id.adView, 5);
    }

    public TypeListBinding(DataBindingComponent bindingComponent, View root) {
        // Indexes 1 to 5 come from the table and index 0 from the root, hence 6 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TypeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: type_list is at index 4 and arrives as the RecyclerView from bindings[4].
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (LinearLayout) bindings[1], (ImageView) bindings[3], (TextView) bindings[2], (RecyclerView) bindings[4]);
        // The root must be a RelativeLayout, or this cast throws.
        this.mRoot = (RelativeLayout) bindings[0];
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
