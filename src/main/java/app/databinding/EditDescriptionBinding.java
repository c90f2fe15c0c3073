/*
 * Wraps an inflated layout in a binding that hands its views to the base class as typed widgets.
 * The public constructor has mapBindings collect the views into a seven-slot array using the
 * id-to-slot table. The private constructor casts each slot, passes the widgets up, tags the root
 * and requests a first rebind. One dirty flag, guarded by the object lock, links invalidateAll,
 * hasPendingBindings and executeBindings. No expressions are bound, so executing only clears that
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

public class EditDescriptionBinding extends EditDescriptionBindingBase {

    /**
     * Maps each layout view id to its slot in the array from mapBindings. Slot 0 is absent because
     * the constructor reads it as the root layout.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.btn_save, 3);
        viewIds.put(R.id.et_description, 4);
        viewIds.put(R.id.tv_description_counter, 5);
        viewIds.put(R.id.adView, 6);
    }

    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public EditDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7 is the highest slot, 6 for adView, plus one for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private EditDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The two
        // TextViews, title in slot 2 and tv_description_counter in slot 5, would compile if
        // swapped and silently trade places.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (Button) bindings[3]
                , (EditText) bindings[4]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets the flag under the lock before requestRebind() is called, so the flag is already non-zero when requestRebind()
     * runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
