/*
 * Binds the views of the channel list screen, including its toolbar, tabs, pager, sort controls
 * and ad slot, with no layout variables. mapBindings fills nineteen slots: slot 0 is the root
 * RelativeLayout, and the viewIds entries take slots 1 to 18. The private constructor casts every
 * slot to its view type and passes them to the base constructor in the base's own parameter order.
 * dirtyFlags tracks whether a rebind is pending: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.seltavik.cc.global.R;
import com.google.android.material.tabs.TabLayout;

public class ChannelListBindingImpl extends BaseChannelListBinding  {

    /**
     * Eighteen ids fill slots 1 to 18, so mapBindings needs 19 slots once the root at slot 0 is
     * counted.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.cv_user_timeline, 3);
        viewIds.put(R.id.iv_user_timeline, 4);
        viewIds.put(R.id.iv_menu, 5);
        viewIds.put(R.id.ll_tab_layout, 6);
        viewIds.put(R.id.rr_tab_layout, 7);
        viewIds.put(R.id.tabLayout, 8);
        viewIds.put(R.id.btnSorting, 9);
        viewIds.put(R.id.btnSorting1, 10);
        viewIds.put(R.id.viewPager, 11);
        viewIds.put(R.id.ll_sync, 12);
        viewIds.put(R.id.tv_sync, 13);
        viewIds.put(R.id.llSort, 14);
        viewIds.put(R.id.tv_newest, 15);
        viewIds.put(R.id.tv_popularity, 16);
        viewIds.put(R.id.cv_start_channel, 17);
        viewIds.put(R.id.adView, 18);
    }

    /**
     * Starts with all bits set, so the binding counts as pending straight after construction.
     */
    private long dirtyFlags = -1L;

    public ChannelListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIds));
    }
    private ChannelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's real widget types; for example, slots 9 and 10 are the
        // two ImageButton sort buttons. Passing the wrong type fails with ClassCastException here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[18]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[10]
            , (RelativeLayout) bindings[0]
            , (CardView) bindings[17]
            , (CardView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[6]
            , (CardView) bindings[7]
            , (TabLayout) bindings[8]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (ViewPager) bindings[11]
            );
        // Removes the tag from the root before setRootTag ties this binding to the root view.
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
        // Setting 1 replaces whatever was there, including the initial -1.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No views are updated because the layout has no variables, so running the binding pass
        // only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


}
