/*
 * Binds the app promo layout: 13 view ids map to slots 1 to 13, the library fills a 14-slot array
 * from the inflated tree, and the slots are cast and passed to the base class. With no bound
 * expressions, the lone dirty flag only marks that a rebind was requested until executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.seltavik.cc.global.R;

public class AppPromoBinding extends AppPromoBaseBinding {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdToIndex;

    static {
        // Slot 0 is kept for the root view, which becomes rootLayout below.
        SparseIntArray views = new SparseIntArray();
        viewIdToIndex = views;
        views.put(R.id.promo_ad, 1);
        views.put(R.id.ll_layout, 2);
        views.put(R.id.title1_p1, 3);
        views.put(R.id.rl_p3, 4);
        views.put(R.id.title1_p3, 5);
        views.put(R.id.title2, 6);
        views.put(R.id.dish_card, 7);
        views.put(R.id.dish, 8);
        views.put(R.id.rl_app_detail, 9);
        views.put(R.id.app_icon, 10);
        views.put(R.id.app_detail, 11);
        views.put(R.id.title5, 12);
        views.put(R.id.title6, 13);
    }

    public AppPromoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 covers slots 0 to 13. An id missing from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdToIndex));
    }
    private AppPromoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is set by the base constructor. For example, app_detail is index 11, so
        // bindings[11] is cast to RelativeLayout and passed first.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // setRootTag attaches this binding to the root after its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag, since there is nothing to apply to the views.
            mDirtyFlags = 0L;
        }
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

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag under the lock; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
