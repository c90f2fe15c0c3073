/*
 * Builds a YogaBinding from an inflated root view. mapBindings fills a seven-slot array using the
 * ids in viewIds, and the private constructor casts slots 1 to 6 for the superclass and keeps slot
 * 0 as the root layout. After tagging the root, it calls invalidateAll, which sets the dirty flag
 * and requests a rebind. executeBindings clears that flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

public class YogaBindingImpl extends YogaBinding {

    /**
     * The ids map to slots 1 to 6 in the same order as the superclass parameters. Reordering one
     * here without changing the casts below would bind the wrong view or fail the cast.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.top_banner, 2);
        viewIds.put(R.id.daily_subtitle, 3);
        viewIds.put(R.id.daily_list, 4);
        viewIds.put(R.id.body_subtitle, 5);
        viewIds.put(R.id.body_list, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public YogaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private YogaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root layout's tag is cleared, then setRootTag stores this binding on root so the
        // library can find it from the view.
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
            // The lock guards dirtyFlags against the reads in hasPendingBindings and the reset in
            // executeBindings. A value of 1 keeps the binding pending until that reset.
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
