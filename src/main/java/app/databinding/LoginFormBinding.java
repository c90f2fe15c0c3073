/*
 * Connects a login form layout to typed view references and tracks whether a binding pass is still
 * pending. The public constructor has mapBindings walk the root view and fill a 12-slot array,
 * with viewIdIndex placing each listed view id at its slot. The private constructor casts those
 * slots and passes them up to the base class. dirtyFlags is the only state: invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reads it, each under
 * the instance lock.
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

public class LoginFormBinding extends LoginFormBindingBase {

    /**
     * Maps each view id to its slot in the mapped array; slot 0 is not listed because the
     * constructor takes it as the root layout.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.link_title, 1);
        viewIdIndex.put(R.id.link_msg, 2);
        viewIdIndex.put(R.id.ll_email, 3);
        viewIdIndex.put(R.id.edit_email, 4);
        viewIdIndex.put(R.id.ll_name, 5);
        viewIdIndex.put(R.id.edit_name, 6);
        viewIdIndex.put(R.id.ll_password, 7);
        // Slot 8 is cast to TextInputEditText, while the other two edit fields at slots 4 and 6
        // are cast to plain EditText.
        viewIdIndex.put(R.id.edit_password, 8);
        viewIdIndex.put(R.id.btn_later, 9);
        viewIdIndex.put(R.id.btn_ok_link, 10);
        viewIdIndex.put(R.id.progress, 11);

    }
    /**
     * A non-zero start value so pending work is reported until executeBindings() runs.
     */
    private long dirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        // The length 12 is one more than the highest slot, 11 for progress, so every listed index
        // fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdIndex));
    }

    private LoginFormBinding(DataBindingComponent bindings, View root, Object[] isBinding) {
        // Each slot is cast to its widget type, and a mismatch throws ClassCastException at
        // construction; a slot that mapBindings left empty is null, and a null cast passes through
        // unchanged.
        super(bindings, root, 0, (Button) isBinding[9], (Button) isBinding[10],
                (EditText) isBinding[4], (EditText) isBinding[6], (TextInputEditText) isBinding[8]
                , (TextView) isBinding[2]
                , (TextView) isBinding[1], (TextInputLayout) isBinding[3], (TextInputLayout) isBinding[5]
                , (TextInputLayout) isBinding[7], (RelativeLayout) isBinding[0], (ProgressBar) isBinding[11]);
        formLayout.setTag(null);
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
     * Sets the flag under the lock and calls requestRebind() after releasing it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
