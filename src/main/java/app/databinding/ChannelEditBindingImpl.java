/*
 * Binds the views of the channel edit layout, which has no variables. The public constructor
 * collects eight slots with mapBindings, where slot 0 is the root LinearLayout and slots 1 to 7
 * come from viewIds. The private constructor casts the id slots into the base fields and keeps the
 * root in its own field. Pending state lives in dirtyFlags: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public class ChannelEditBindingImpl extends BaseChannelEditBinding  {

    /**
     * Seven ids take slots 1 to 7, and the root takes slot 0, which gives the 8 slots passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.main_layout, 1);
        viewIds.put(R.id.tv_channel_name, 2);
        viewIds.put(R.id.card_layout, 3);
        viewIds.put(R.id.description, 4);
        viewIds.put(R.id.tv_counter, 5);
        viewIds.put(R.id.cancel_edit, 6);
        viewIds.put(R.id.submit, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Non-zero from construction until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public ChannelEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }
    private ChannelEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order: cancel_edit from slot 6 comes first and tv_counter from
        // slot 5 comes last.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (CardView) bindings[3]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // The root is never passed to super. Only this class holds it, and it is used to clear the
        // tag.
        this.rootLayout = (LinearLayout) bindings[0];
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
            dirtyFlags = 0L;
        }
    }


}
