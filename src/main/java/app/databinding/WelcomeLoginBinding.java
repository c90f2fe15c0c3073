/*
 * Binds the welcome login layout, covering the skip, email, account, guest and progress sections,
 * to typed views and binds no data values. mapBindings fills a 35-slot array: 34 table ids plus
 * slot 0 for the root. The private constructor casts every slot except 0 and hands them to the
 * base, and keeps the root LinearLayout in its own field. A dirty flag read and written under this
 * object's lock marks pending rebinds. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

public class WelcomeLoginBinding extends HomeLoginBinding {

    /**
     * Maps each view id to slots 1 to 34. Slot 0 is the root, so the array size must stay one more
     * than the highest slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_skip_ll, 1);
        sViewsWithIds.put(R.id.login_skip, 2);
        sViewsWithIds.put(R.id.main_parent_layout, 3);
        sViewsWithIds.put(R.id.food_icon, 4);
        sViewsWithIds.put(R.id.welcome_title1_ll, 5);
        sViewsWithIds.put(R.id.welcome_title, 6);
        sViewsWithIds.put(R.id.trademark, 7);
        sViewsWithIds.put(R.id.welcome_title1, 8);
        sViewsWithIds.put(R.id.welcome_msg, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.login_layout, 11);
        sViewsWithIds.put(R.id.login_email_ll, 12);
        sViewsWithIds.put(R.id.login_email, 13);
        sViewsWithIds.put(R.id.create_account_ll, 14);
        sViewsWithIds.put(R.id.crate_account, 15);
        sViewsWithIds.put(R.id.or_ll, 16);
        sViewsWithIds.put(R.id.or, 17);
        sViewsWithIds.put(R.id.login_guest_ll, 18);
        sViewsWithIds.put(R.id.login_guest, 19);
        sViewsWithIds.put(R.id.progress_layout, 20);
        sViewsWithIds.put(R.id.review_layout, 21);
        sViewsWithIds.put(R.id.review_txt, 22);
        sViewsWithIds.put(R.id.review_progress, 23);
        sViewsWithIds.put(R.id.review_yes, 24);
        sViewsWithIds.put(R.id.edubank_layout, 25);
        sViewsWithIds.put(R.id.edubank_txt, 26);
        sViewsWithIds.put(R.id.edubank_progress, 27);
        sViewsWithIds.put(R.id.edubank_yes, 28);
        sViewsWithIds.put(R.id.diet_layout, 29);
        sViewsWithIds.put(R.id.diet_txt, 30);
        sViewsWithIds.put(R.id.diet_progress, 31);
        sViewsWithIds.put(R.id.diet_yes, 32);
        sViewsWithIds.put(R.id.guest_progress, 33);
        sViewsWithIds.put(R.id.separator, 34);
    }

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array. It is cast here instead of being passed to the base.
     */
    private final LinearLayout mRoot;

    public WelcomeLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Example: the id login_guest is stored at index 19 and reaches the base as a TextView
        // from bindings[19].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private WelcomeLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's widget types or a ClassCastException ends construction.
        // Unfound views give null slots, which the casts pass through. The separator at index 34
        // is taken as a plain View.
        super(bindingComponent, root, 0, (TextView) bindings[15], (LinearLayout) bindings[14], (RelativeLayout) bindings[29], (ProgressBar) bindings[31], (TextView) bindings[30], (ImageView) bindings[32], (RelativeLayout) bindings[25], (ProgressBar) bindings[27], (TextView) bindings[26], (ImageView) bindings[28], (ImageView) bindings[4], (ProgressBar) bindings[33], (TextView) bindings[13], (LinearLayout) bindings[12], (TextView) bindings[19], (LinearLayout) bindings[18], (RelativeLayout) bindings[11], (TextView) bindings[2], (RelativeLayout) bindings[1], (RelativeLayout) bindings[3], (TextView) bindings[17], (LinearLayout) bindings[16], (RelativeLayout) bindings[20], (RelativeLayout) bindings[21], (ProgressBar) bindings[23], (TextView) bindings[22], (ImageView) bindings[24], (ScrollView) bindings[10], (View) bindings[34], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[8], (RelativeLayout) bindings[5]);
        // The root is expected to be a LinearLayout, or this cast throws.
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Attaches this binding to the root view's tag so it can be recovered from the view.
        setRootTag(root);
        // Requested only after mRoot is set, so the rebind pass never sees an unassigned root.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, which turns hasPendingBindings false until invalidateAll marks the
        // binding dirty again.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true for -1 at construction and 1 after invalidateAll, and false only after
            // executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single set bit is enough to mark the binding dirty.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
