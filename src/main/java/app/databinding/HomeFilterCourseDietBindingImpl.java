package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

/**
 * Builds the binding for the nine-view layout. A static id-to-slot table drives mapBindings, which
 * fills a ten-slot array with the root in slot 0. The private constructor casts each slot into the
 * matching parent field. A dirty-flag word, guarded by this object's monitor, records whether a
 * pass is pending, and a pass only clears it because the layout has no variables.
 */
public class HomeFilterCourseDietBindingImpl extends HomeFilterCourseDietBinding {

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots must match the indices read in the private constructor. For example, submit_button
        // maps to slot 9, so bindings[9] becomes the last argument, submitButton.
        viewIds.put(R.id.header_layout, 1);
        viewIds.put(R.id.loading_layout, 2);
        viewIds.put(R.id.content_layout, 3);
        viewIds.put(R.id.course_panel, 4);
        viewIds.put(R.id.course_recycler_view, 5);
        viewIds.put(R.id.diet_panel, 6);
        viewIds.put(R.id.diet_recycler_view, 7);
        viewIds.put(R.id.skip_button, 8);
        viewIds.put(R.id.submit_button, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public HomeFilterCourseDietBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 covers nine mapped views plus the root in slot 0; the null means no include
        // layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private HomeFilterCourseDietBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the inflated view in that slot has a different type.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[9]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // A pass only resets the flags, so hasPendingBindings returns false until
            // invalidateAll runs again.
            dirtyFlags = 0L;
        }
    }
}
