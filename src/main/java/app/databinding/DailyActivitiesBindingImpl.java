/*
 * Builds the binding for the nine-view layout. A static table maps each view id to a slot, and the
 * library's mapBindings fills a ten-slot array with the root in slot 0. The private constructor
 * then casts each slot into the parent field at that position. A dirty-flag word, guarded by this
 * object's monitor, tracks whether a binding pass is pending; with no variables, a pass only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

public class DailyActivitiesBindingImpl extends DailyActivitiesBinding {

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot numbers here must match the array indices read in the private constructor. For
        // example, progress_bar goes to slot 9, and bindings[9] becomes the last argument,
        // progressBar.
        viewIds.put(R.id.activity_dropdown, 1);
        viewIds.put(R.id.activities_recycler_view, 2);
        viewIds.put(R.id.recent_button, 3);
        viewIds.put(R.id.history_layout, 4);
        viewIds.put(R.id.history_recycler_view, 5);
        viewIds.put(R.id.secondary_recycler_view, 6);
        viewIds.put(R.id.placeholder_layout, 7);
        viewIds.put(R.id.empty_view, 8);
        viewIds.put(R.id.progress_bar, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll call narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public DailyActivitiesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array length: nine mapped views plus slot 0 for the root. The null means
        // no include layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private DailyActivitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the inflated view in that slot has a different
        // type from the one expected here.
        super(bindingComponent, root, 0
            , (AutoCompleteTextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (Button) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (ProgressBar) bindings[9]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock it is written under, so a check racing with
            // invalidateAll or executeBindings sees a consistent value.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only resets the flags. hasPendingBindings then returns
            // false until invalidateAll runs again.
            dirtyFlags = 0L;
        }
    }
}
