/*
 * Binds the views of the main pager screen, which has an app bar, a tab strip, a ViewPager2, a
 * progress bar, an empty-state text and an ad container, with no layout variables. mapBindings
 * fills nine slots: slot 0 is the root RelativeLayout and slots 1 to 8 come from viewIds. The
 * private constructor passes all of them to the base constructor. dirtyFlags shows whether a
 * binding pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.seltavik.cc.global.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MainPagerBindingImpl extends BaseMainPagerBinding  {

    /**
     * Eight ids fill slots 1 to 8. Counting the root at slot 0, that gives the 9 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.bg, 1);
        viewIds.put(R.id.appBar, 2);
        viewIds.put(R.id.tab_title, 3);
        viewIds.put(R.id.view_pager, 4);
        viewIds.put(R.id.go_premium, 5);
        viewIds.put(R.id.no_items_text_view, 6);
        viewIds.put(R.id.progress_bar, 7);
        viewIds.put(R.id.adView, 8);
    }

    private long dirtyFlags = -1L;

    public MainPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }
    private MainPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed first. The tab strip (slot 3) and the pager (slot 4) are
        // passed last, to match the base parameter order.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[8]
            , (AppBarLayout) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[7]
            , (TabLayout) bindings[3]
            , (ViewPager2) bindings[4]
            );
        // Clears the root's tag before setRootTag attaches this binding to that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the instance lock that also guards the writes in invalidateAll and
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty; requestRebind then schedules the pass that clears the mark.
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
