/*
 * Turns an inflated layout into a binding whose base class receives eight typed views: the root
 * plus seven ids mapped to slots 1 to 7. Construction maps, casts, clears the root tag, sets the
 * binding's root tag and requests a rebind, in that order. Executing bindings only resets the
 * lock-guarded dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.seltavik.cc.global.R;
import com.google.android.material.tabs.TabLayout;

public class LoginOnboardingBinding extends LoginOnboardingBindingBase {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.view_pager, 1);
        viewIds.put(R.id.tab_layout, 2);
        viewIds.put(R.id.rl_social, 3);
        viewIds.put(R.id.textview_skip, 4);
        viewIds.put(R.id.gp_login, 5);
        viewIds.put(R.id.fb_login, 6);
        viewIds.put(R.id.adView, 7);
    }

    /**
     * Starts non-zero, so the binding counts as pending before invalidateAll writes 1.
     */
    private long dirtyFlags = -1;

    public LoginOnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // Size 8 covers slots 0 to 7, the root plus the seven table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private LoginOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 7 comes
        // first and the root from slot 0 is fourth. Swapping fb_login (6) and gp_login (5), or
        // rl_social (3) and the root, would still compile but cross the widgets.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (Button) bindings[6]
                , (Button) bindings[5]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (TabLayout) bindings[2]
                , (TextView) bindings[4]
                , (ViewPager) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once both tags are settled, so the first rebind request comes from a fully
        // wired binding.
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

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
