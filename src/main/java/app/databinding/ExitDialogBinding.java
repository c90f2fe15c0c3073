/*
 * Holds typed references to the views of an exit dialog layout and, since it binds no data, only
 * tracks whether a rebind is pending. mapBindings looks up the views once through the id table,
 * and each slot is cast and passed into the base class; the dirty flag moves between invalidateAll
 * and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;
import com.google.android.gms.ads.AdView;

public class ExitDialogBinding extends ExitDialogBindingBase {

    private static final SparseIntArray viewIndexById = new SparseIntArray();
    private long dirtyFlags = -1L;

    // View id -> index in the mapped bindings array
    static {
        viewIndexById.put(R.id.adViewLayout, 1);
        viewIndexById.put(R.id.adView, 2);
        viewIndexById.put(R.id.exitTitle, 3);
        viewIndexById.put(R.id.exitMsg, 4);
        viewIndexById.put(R.id.exitYes, 5);
        viewIndexById.put(R.id.exitLater, 6);
    }    

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public ExitDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots cover the root at 0 and the ids mapped to 1 through 6.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, null, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private ExitDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // Here the adView slot, objs[2], is cast to AdView, and objs[5] and objs[6] must be
        // Buttons; a layout with another view type in one of these places fails with
        // ClassCastException at construction.
        super(dataBindingComponent, view, 0, (AdView) objs[2], (LinearLayout) objs[1], (Button) objs[6], (TextView) objs[4], (TextView) objs[3], (Button) objs[5], (RelativeLayout) objs[0]);

        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
