/*
 * Binds a layout of a title, a RecyclerView, an empty-state group and an ad container to
 * MenuPlannerListBinding by mapping six view ids to slots 1 to 6. The dirty flag only records
 * whether a rebind is pending, since the binding has no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

public class PlanListBinding extends MenuPlannerListBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;

    // view id -> index into the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.plan_list_view, 2);
        sViewsWithIds.put(R.id.no_items_layout, 3);
        sViewsWithIds.put(R.id.no_items, 4);
        sViewsWithIds.put(R.id.no_items_text_view, 5);
        sViewsWithIds.put(R.id.adView, 6);
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public PlanListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private PlanListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base constructor order, not slot order: the ad container at slot 6 comes first and the
        // title at slot 1 last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        // Must be a RelativeLayout or the cast throws ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true; the scheduled pass resets
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views to update; this only makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
