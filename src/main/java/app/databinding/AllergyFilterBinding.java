/*
 * Wires a filter screen's 28 id-listed views to the fields of AllergyFilterLayoutBinding, and
 * keeps the LinearLayout root itself as mboundView0. The ids cover nut, dairy and seafood allergy
 * rows, a cuisine RecyclerView, and skip and next controls. Construction runs in two steps:
 * mapBindings fills a 29-slot array from the view tree, then the private constructor casts each
 * slot into the parent's parameter order. Dirty state is one long guarded by the instance lock;
 * invalidateAll sets it, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class AllergyFilterBinding extends AllergyFilterLayoutBinding {

    /**
     * Read by mapBindings to place each found view; for example R.id.filter_allergy lands in slot
     * 4, which the constructor casts to a RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.seltavik.cc.global.R.id.skip_parent_ll, 1);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.skip_ll, 2);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.skip, 3);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.filter_allergy, 4);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.txt_allergies, 5);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.divider_allergies, 6);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rl_allergies_nut, 7);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_allergies_nut_rl, 8);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_allergies_nut, 9);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_allergies_nut_bg, 10);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.txt_allergies_nut, 11);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rl_allergies_dairy, 12);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_allergies_dairy_rl, 13);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_allergies_dairy, 14);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_allergies_dairy_bg, 15);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.txt_allergies_dairy, 16);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.rl_allergies_seafood, 17);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_allergies_seafood_rl, 18);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_allergies_seafood, 19);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.iv_allergies_seafood_bg, 20);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.txt_allergies_seafood, 21);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.filter_cuisine, 22);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.txt_cuisine, 23);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.divider_cuisine, 24);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.recycler_cuisines, 25);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.filter_next, 26);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.next_ll, 27);
        sViewsWithIds.put(com.seltavik.cc.global.R.id.txt_next, 28);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AllergyFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 slots cover indexes 1 to 28 from the map plus slot 0 for the root; a view added
        // to the map needs this count raised and a matching constructor argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    private AllergyFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so
        // bindings[6] (divider_allergies) comes first; swapping two entries either assigns the
        // wrong view or throws ClassCastException when the types differ. The 0 is the local field
        // count, meaning no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            );
        // Slot 0 is not in the parent's argument list, so the root is kept here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Field initializers have already run by this point, so this replaces the all-ones start
        // value with 1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Nothing is bound to any view; a rebind only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
        // Narrows the flags to bit 0 before calling requestRebind() outside the lock.
        mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
