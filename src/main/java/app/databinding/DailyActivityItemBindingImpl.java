/*
 * Supplies the concrete binding for a daily activity row. The public constructor gathers seven
 * slots with mapBindings: slot 0 is the root RelativeLayout, and slots 1 to 6 come from viewIds.
 * The private constructor feeds those slots to DailyActivityItemBinding's constructor in its
 * parameter order. It then tags the root and marks the binding dirty. dirtyFlags is the only
 * state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public class DailyActivityItemBindingImpl extends DailyActivityItemBinding  {

    /**
     * Gives each row view its slot. For example, tv_item_activity_name is at 4 and
     * tv_item_calories_burned is at 6.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.ll_item_main, 1);
        viewIds.put(R.id.iv_item_activity_icon, 2);
        viewIds.put(R.id.tv_item_date, 3);
        viewIds.put(R.id.tv_item_activity_name, 4);
        viewIds.put(R.id.tv_item_duration, 5);
        viewIds.put(R.id.tv_item_calories_burned, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public DailyActivityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private DailyActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters map by position: name, calories, date and duration, as the base takes them.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Only this class keeps the root; the base class receives the six inner views.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view so the library can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value, whether the initial -1 or the 1 set by invalidateAll, means a
        // binding pass is still due.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules the pass that ends in executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


}
