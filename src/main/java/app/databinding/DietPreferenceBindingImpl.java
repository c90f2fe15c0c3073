/*
 * Binds the views of the diet preference screen, with no layout variables. The screen has four
 * choice rows, each with a row layout, an icon and a label, plus an ad container. mapBindings
 * fills fifteen slots: slot 0 is the root RelativeLayout and slots 1 to 14 come from viewIds. The
 * private constructor passes every slot to the base constructor. dirtyFlags alone records whether
 * a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public class DietPreferenceBindingImpl extends BaseDietPreferenceBinding  {

    /**
     * The ids come in groups of three per choice row (layout, icon, text), for example ll_vegan at
     * 5, vegan_pref at 6 and vegan_text at 7. With mid_view, adView and the root, they fill 15
     * slots.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.mid_view, 1);
        viewIds.put(R.id.ll_all, 2);
        viewIds.put(R.id.all_pref, 3);
        viewIds.put(R.id.all_text, 4);
        viewIds.put(R.id.ll_vegan, 5);
        viewIds.put(R.id.vegan_pref, 6);
        viewIds.put(R.id.vegan_text, 7);
        viewIds.put(R.id.ll_veg, 8);
        viewIds.put(R.id.veg_pref, 9);
        viewIds.put(R.id.veg_text, 10);
        viewIds.put(R.id.ll_non_veg, 11);
        viewIds.put(R.id.non_veg_pref, 12);
        viewIds.put(R.id.non_veg_text, 13);
        viewIds.put(R.id.adView, 14);
    }

    private long dirtyFlags = -1L;

    public DietPreferenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIds));
    }
    private DietPreferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order rather than the slot order. adView from slot 14 is
        // first, the root from slot 0 is eighth, and vegan_text from slot 7 is last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            );
        // Clears the root's tag, then setRootTag records this binding on the root view.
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
            // Replaces the initial -1 with 1; hasPendingBindings only cares whether the value is
            // non-zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no variables exist to copy into the views.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


}
