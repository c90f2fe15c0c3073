/*
 * Binds the views of a read-more item, a title, date, image and description with a read_more text,
 * to typed references. mapBindings fills nine slots from the inflated root by the ids in
 * sViewsWithIds, and the private constructor casts them for the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltavik.cc.global.R;

public class ReadMoreItemBinding extends ReadMoreItemBindingBase {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.rl_sub_title, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.sub_title, 4);
        sViewsWithIds.put(R.id.image_title_ll, 5);
        sViewsWithIds.put(R.id.image_title, 6);
        sViewsWithIds.put(R.id.title_description, 7);
        sViewsWithIds.put(R.id.read_more, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRootView;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public ReadMoreItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the eight ids mapped above and slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ReadMoreItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, so bindings[3] (date) is passed first and
        // bindings[1] (title) seventh.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
        );
        // The root is kept in its own field. Its plain tag is cleared and the binding is attached
        // with setRootTag before invalidateAll asks for the first rebind.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
