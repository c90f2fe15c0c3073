/*
 * Builds a binding for a layout of twelve mapped views and passes each one, cast to its widget
 * type, to the base class constructor, including the root from slot 0. Construction runs
 * mapBindings with the id table, then casts, clears the root's tag, sets the root tag and requests
 * a first rebind. The dirty flag shared by executeBindings, hasPendingBindings and invalidateAll
 * is the only state this class adds. Executing clears it, since nothing is bound to expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LinkAccountBinding extends LinkAccountBindingBase {

    /**
     * Each slot must match the widget type the constructor casts it to, or construction fails with
     * ClassCastException. For example, slots 4 and 6 are cast to EditText but slot 8 to
     * TextInputEditText.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.link_title, 1);
        viewIds.put(R.id.link_msg, 2);
        viewIds.put(R.id.ll_email, 3);
        viewIds.put(R.id.edit_email, 4);
        viewIds.put(R.id.ll_name, 5);
        viewIds.put(R.id.edit_name, 6);
        viewIds.put(R.id.ll_password, 7);
        viewIds.put(R.id.edit_password, 8);
        viewIds.put(R.id.btn_later, 9);
        viewIds.put(R.id.btn_ok_link, 10);
        viewIds.put(R.id.progress, 11);
    }

    /**
     * Starts at -1 so hasPendingBindings() reports true even before the constructor reaches
     * invalidateAll(). Any non-zero value counts as pending.
     */
    private long dirtyFlags = -1;

    public LinkAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the eleven table slots, 1 through 11, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private LinkAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor's parameters. The pairs of Buttons (9, 10),
        // EditTexts (4, 6) and TextViews (2, 1) and the three TextInputLayouts (3, 5, 7) would
        // still compile if reordered, but would bind the wrong widgets.
        super(bindingComponent, root, 0
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (EditText) bindings[4]
                , (EditText) bindings[6]
                , (TextInputEditText) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextInputLayout) bindings[3]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[7]
                , (RelativeLayout) bindings[0]
                , (ProgressBar) bindings[11]
        );
        // Clears the root's tag before setRootTag(root). If root and slot 0 are the same view, the
        // tag set next is then not wiped out.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to zero makes hasPendingBindings false until invalidateAll runs again.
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
     * Sets a single dirty bit under the same lock that executeBindings() and hasPendingBindings()
     * use. Then requestRebind() is called outside that lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
