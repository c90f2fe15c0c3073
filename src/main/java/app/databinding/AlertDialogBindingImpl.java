/*
 * Binds the views of the alert dialog layout through the data binding library, with no layout
 * variables. The public constructor scans the root once with mapBindings and uses viewIds to place
 * each view with a known id into a seven-slot array. The private constructor casts those slots
 * into the base fields and keeps slot 0 as the root. All binding state is held in dirtyFlags:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public class AlertDialogBindingImpl extends BaseAlertDialogBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * alert_title lands at 1 and alert_get_button at 6.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.alert_title, 1);
        viewIds.put(R.id.alert_msg, 2);
        viewIds.put(R.id.alert_desc, 3);
        viewIds.put(R.id.ll, 4);
        viewIds.put(R.id.alert_not_now_button, 5);
        viewIds.put(R.id.alert_get_button, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts as all bits set so the binding counts as pending until the first executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    public AlertDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private AlertDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 3
        // (alert_desc) goes first and slot 1 (alert_title) goes fifth.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (Button) bindings[6]
            , (TextView) bindings[2]
            , (Button) bindings[5]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views here, so a rebind only clears the pending state.
            dirtyFlags = 0L;
        }
    }


}
