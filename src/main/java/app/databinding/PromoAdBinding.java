/*
 * Connects a promo ad layout to its typed views and records whether a binding pass is pending. The
 * public constructor has mapBindings fill a 17-slot array from the root view, with viewIdIndex
 * giving each listed id its slot. The private constructor casts those slots in the order the base
 * class expects them. A single dirtyFlags field, guarded by the instance lock, is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;
import com.flaviofaria.kenburnsview.KenBurnsView;

public class PromoAdBinding extends PromoAdBindingBase {

    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.promo_ad, 1);
        viewIdIndex.put(R.id.title1, 2);
        viewIdIndex.put(R.id.title_ll, 3);
        viewIdIndex.put(R.id.title2, 4);
        viewIdIndex.put(R.id.title3, 5);
        viewIdIndex.put(R.id.title4, 6);
        viewIdIndex.put(R.id.app_icon, 7);
        viewIdIndex.put(R.id.app_detail, 8);
        viewIdIndex.put(R.id.title5, 9);
        viewIdIndex.put(R.id.title6, 10);
        // Slot 11 is cast to KenBurnsView, the only widget here that does not come from the
        // Android framework.
        viewIdIndex.put(R.id.kView, 11);
        viewIdIndex.put(R.id.post_img_ll, 12);
        viewIdIndex.put(R.id.post_img, 13);
        viewIdIndex.put(R.id.rl_counter, 14);
        viewIdIndex.put(R.id.iv_counter, 15);
        viewIdIndex.put(R.id.tv_counter, 16);
    }
    /**
     * Starts non-zero so hasPendingBindings() is true before the first reset.
     */
    private long dirtyFlags = -1L;

    public PromoAdBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots cover indexes 0 through 16, and tv_counter at 16 is the highest, so a
        // new id would need this length raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIdIndex));
    }

    private PromoAdBinding(DataBindingComponent bindings, View root, Object[] isBinding) {
        // The argument order follows the base constructor, not the slot numbers: slot 8
        // (app_detail) comes first, and slot 0, the root, is the fifth view argument.
        super(bindings, root, 0, (RelativeLayout) isBinding[8], (ImageView) isBinding[7]
                , (ImageView) isBinding[15], (KenBurnsView) isBinding[11], (LinearLayout) isBinding[0]
                , (ImageView) isBinding[13], (RelativeLayout) isBinding[12], (TextView) isBinding[1]
                , (RelativeLayout) isBinding[14], (TextView) isBinding[2],
                (TextView) isBinding[4], (TextView) isBinding[5], (TextView) isBinding[6], (TextView) isBinding[9]
                , (TextView) isBinding[10], (LinearLayout) isBinding[3]
                , (TextView) isBinding[16]
        );
        promoLayout.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only resets the flag to zero, which
            // hasPendingBindings then reports as false.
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
     * The flag is set inside the lock, and requestRebind() is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
