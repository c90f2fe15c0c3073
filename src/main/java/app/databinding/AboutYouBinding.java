/*
 * Binds the about-you layout to typed view references and binds no data values. The public
 * constructor has mapBindings walk the root view and fill a 34-slot array: one slot for each id in
 * the static table, plus slot 0 for the root. The private constructor casts each slot and passes
 * it to the base. One dirty-flag word, guarded by this object's lock, records whether a rebind is
 * pending. invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

public class AboutYouBinding extends AboutYouBindingBase {

    /**
     * Maps each layout view id to its slot in the bindings array. Entries run from 1 to 33 and
     * slot 0 is kept for the root, so the size 34 given to mapBindings must change whenever an
     * entry is added or removed.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rr_about_you, 1);
        sViewsWithIds.put(R.id.tv_about_you_title, 2);
        sViewsWithIds.put(R.id.tv_about_you_info, 3);
        sViewsWithIds.put(R.id.rr_user_image_login_id, 4);
        sViewsWithIds.put(R.id.iv_user_image, 5);
        sViewsWithIds.put(R.id.tv_user_login_id, 6);
        sViewsWithIds.put(R.id.rl_selected_height_weight, 7);
        sViewsWithIds.put(R.id.ll_select_weight, 8);
        sViewsWithIds.put(R.id.tv_enter_weight, 9);
        sViewsWithIds.put(R.id.ll_select_height, 10);
        sViewsWithIds.put(R.id.tv_enter_height, 11);
        sViewsWithIds.put(R.id.radio_layout, 12);
        sViewsWithIds.put(R.id.rl_lps_mks, 13);
        sViewsWithIds.put(R.id.iv_lps_mks, 14);
        sViewsWithIds.put(R.id.lps_mks_title, 15);
        sViewsWithIds.put(R.id.lps_mks_group, 16);
        sViewsWithIds.put(R.id.radio_lps, 17);
        sViewsWithIds.put(R.id.radio_mks, 18);
        sViewsWithIds.put(R.id.separator2, 19);
        sViewsWithIds.put(R.id.rl_submit, 20);
        sViewsWithIds.put(R.id.button_submit, 21);
        sViewsWithIds.put(R.id.progress_bar, 22);
        sViewsWithIds.put(R.id.height_weight_card_view, 23);
        sViewsWithIds.put(R.id.ll_height_view, 24);
        sViewsWithIds.put(R.id.height_picker, 25);
        sViewsWithIds.put(R.id.select_cancel_height_view, 26);
        sViewsWithIds.put(R.id.select_ok_height_view, 27);
        sViewsWithIds.put(R.id.ll_weight_view, 28);
        sViewsWithIds.put(R.id.weight_picker_kg, 29);
        sViewsWithIds.put(R.id.weight_picker_gram, 30);
        sViewsWithIds.put(R.id.weight_unit, 31);
        sViewsWithIds.put(R.id.select_cancel_weight_view, 32);
        sViewsWithIds.put(R.id.select_ok_weight_view, 33);
    }

    public AboutYouBinding(DataBindingComponent bindingComponent, View root) {
        // Example: the view with id button_submit is stored at index 21, and the private
        // constructor reads bindings[21] as the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }

    private AboutYouBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type or construction throws ClassCastException. A
        // view the walk did not find leaves its slot null, and the cast passes the null through.
        // Slot 0, the root, goes to the base as a RelativeLayout.
        super(bindingComponent, root, 0, (Button) bindings[21], (NumberPicker) bindings[25], (CardView) bindings[23], (ImageView) bindings[14], (ImageView) bindings[5], (LinearLayout) bindings[24], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (LinearLayout) bindings[28], (RadioGroup) bindings[16], (TextView) bindings[15], (RelativeLayout) bindings[0], (ProgressBar) bindings[22], (RelativeLayout) bindings[12], (RadioButton) bindings[17], (RadioButton) bindings[18], (RelativeLayout) bindings[13], (RelativeLayout) bindings[7], (RelativeLayout) bindings[20], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[26], (TextView) bindings[32], (TextView) bindings[27], (TextView) bindings[33], (RelativeLayout) bindings[19], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[6], (NumberPicker) bindings[30], (NumberPicker) bindings[29], (TextView) bindings[31]);
        this.mRoot.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be found from the view
        // later.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view reference is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is read and written under this object's lock, so a call from one thread and a
        // check from another see a single value.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, and any nonzero value makes hasPendingBindings return true.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
