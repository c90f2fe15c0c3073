/*
 * Exposes the views of the daily activity screen, a horizontal scroll of cards with progress
 * indicators, counters and text, as typed references. mapBindings walks the inflated tree into a
 * 44-slot array indexed through sViewsWithIds, and the private constructor casts every slot for
 * the base class. The root is then tagged with this binding. With nothing bound, the flag methods
 * only mark and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltavik.cc.global.R;

public class DailyActivityBinding extends DailyActivityBindingBase {

    /**
     * Each entry gives the slot that will hold the view with that id; slots run 1 to 43 with no
     * gaps and must stay in step with the array size 44 passed below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_scroll_view, 1);
        sViewsWithIds.put(R.id.card_view_daily_activity, 2);
        sViewsWithIds.put(R.id.ll_daily_activity, 3);
        sViewsWithIds.put(R.id.iv_daily_activity, 4);
        sViewsWithIds.put(R.id.tv_daily_text, 5);
        sViewsWithIds.put(R.id.tv_last_updated_daily, 6);
        sViewsWithIds.put(R.id.card_view_calories, 7);
        sViewsWithIds.put(R.id.ll_calories, 8);
        sViewsWithIds.put(R.id.cpi_calories, 9);
        sViewsWithIds.put(R.id.tv_calories_burned, 10);
        sViewsWithIds.put(R.id.tv_last_updated_calories, 11);
        sViewsWithIds.put(R.id.card_view_steps, 12);
        sViewsWithIds.put(R.id.ll_steps, 13);
        sViewsWithIds.put(R.id.cpi_steps, 14);
        sViewsWithIds.put(R.id.tv_steps_taken, 15);
        sViewsWithIds.put(R.id.tv_last_updated_steps, 16);
        sViewsWithIds.put(R.id.ll_google_fit_name, 17);
        sViewsWithIds.put(R.id.google_fit_text, 18);
        sViewsWithIds.put(R.id.iv_google_fit_icon, 19);
        sViewsWithIds.put(R.id.card_view_bmi_calculator, 20);
        sViewsWithIds.put(R.id.ll_bmi_calculator, 21);
        sViewsWithIds.put(R.id.iv_bmi, 22);
        sViewsWithIds.put(R.id.tv_bmi, 23);
        sViewsWithIds.put(R.id.tv_last_updated_bmi, 24);
        sViewsWithIds.put(R.id.card_view_water, 25);
        sViewsWithIds.put(R.id.ll_water, 26);
        sViewsWithIds.put(R.id.iv_water, 27);
        // Slots 28 to 31 form the water counter: its container, the minus and plus icons cast
        // below as ImageView, and the count cast as TextView. Slots 38 to 41 repeat the same
        // pattern for sleeping.
        sViewsWithIds.put(R.id.water_quantity_ll, 28);
        sViewsWithIds.put(R.id.water_quantity_minus, 29);
        sViewsWithIds.put(R.id.water_quantity_text, 30);
        sViewsWithIds.put(R.id.water_quantity_plus, 31);
        sViewsWithIds.put(R.id.tv_last_updated_water, 32);
        sViewsWithIds.put(R.id.coming_soon_water_ll, 33);
        sViewsWithIds.put(R.id.coming_soon_water, 34);
        sViewsWithIds.put(R.id.card_view_sleeping_activity, 35);
        sViewsWithIds.put(R.id.ll_sleeping_activity, 36);
        sViewsWithIds.put(R.id.iv_sleeping_activity, 37);
        sViewsWithIds.put(R.id.sleeping_quantity_ll, 38);
        sViewsWithIds.put(R.id.sleeping_quantity_minus, 39);
        sViewsWithIds.put(R.id.sleeping_quantity_text, 40);
        sViewsWithIds.put(R.id.sleeping_quantity_plus, 41);
        sViewsWithIds.put(R.id.coming_soon_ll, 42);
        sViewsWithIds.put(R.id.coming_soon_sleeping, 43);
    }
    /**
     * Any nonzero value means a rebind is pending; -1L keeps that true from field initialisation
     * until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRootView;

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views, so a rebind only has to clear the flags, under the same
        // lock that invalidateAll uses.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public DailyActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 44 is the 43 mapped ids plus slot 0 for the root view; a slot whose id is not found in
        // the inflated tree stays null, and the matching cast below passes that null through.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, sViewsWithIds));
    }

    private DailyActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter list. The six CardView slots 20, 7, 2,
        // 35, 12 and 25 come first. The two CircularProgressIndicator slots 9 and 14 must hold
        // that Material Components widget in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[9]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[30]
        );
        // Slot 0 is the root RelativeLayout; its plain tag is cleared before setRootTag stores
        // this binding on it.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Runs after the root is stored so the requested rebind acts on a complete binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check is made under the lock, so a value written by invalidateAll or executeBindings
        // on another thread is seen.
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
                // Sets only bit 0, the single flag this binding uses, then asks for a rebind
                // outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
