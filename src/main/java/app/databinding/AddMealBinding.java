/*
 * Binds the add-meal layout to typed view fields without binding any expressions. A static table
 * maps 21 view ids to slots 1 to 21. The public constructor has the data binding library walk the
 * inflated tree into a 22-slot array, and the private constructor casts each slot and hands the
 * views to the base class. One dirty flag tracks a requested rebind: invalidateAll sets it and
 * schedules executeBindings, executeBindings clears it, and hasPendingBindings reports whether it
 * is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class AddMealBinding extends AddMealBaseBinding {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdToIndex;

    static {
        // The table is built once when the class loads. Index 0 is not in it; slot 0 holds the
        // root, which the constructor reads back as rootLayout.
        SparseIntArray views = new SparseIntArray();
        viewIdToIndex = views;
        views.put(com.seltavik.cc.global.R.id.rl, 1);
        views.put(com.seltavik.cc.global.R.id.name_edit_text, 2);
        views.put(com.seltavik.cc.global.R.id.sub_title_name, 3);
        views.put(com.seltavik.cc.global.R.id.ll_type, 4);
        views.put(com.seltavik.cc.global.R.id.breakfast, 5);
        views.put(com.seltavik.cc.global.R.id.iv_breakfast, 6);
        views.put(com.seltavik.cc.global.R.id.text_breakfast, 7);
        views.put(com.seltavik.cc.global.R.id.lunch, 8);
        views.put(com.seltavik.cc.global.R.id.iv_lunch, 9);
        views.put(com.seltavik.cc.global.R.id.text_lunch, 10);
        views.put(com.seltavik.cc.global.R.id.dinner, 11);
        views.put(com.seltavik.cc.global.R.id.iv_dinner, 12);
        views.put(com.seltavik.cc.global.R.id.text_dinner, 13);
        views.put(com.seltavik.cc.global.R.id.pick_date_text, 14);
        views.put(com.seltavik.cc.global.R.id.date_edit_text, 15);
        views.put(com.seltavik.cc.global.R.id.pick_time_text, 16);
        views.put(com.seltavik.cc.global.R.id.time_edit_text, 17);
        views.put(com.seltavik.cc.global.R.id.seperator2, 18);
        views.put(com.seltavik.cc.global.R.id.add_button, 19);
        views.put(com.seltavik.cc.global.R.id.progress, 20);
        views.put(com.seltavik.cc.global.R.id.adView, 21);
    }

    public AddMealBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 22 is one more than the highest index, so slots 0 to 21 all fit. The null means
        // no included layouts are mapped. For example, add_button maps to 19, so bindings[19]
        // becomes the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, viewIdToIndex));
    }
    private AddMealBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order. A view of
        // another class in a slot throws ClassCastException here, while an empty slot passes
        // through as null.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.Button) bindings[19]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the root's tag after mapping has used it. setRootTag then stores this binding on
        // the root view so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending as soon as the binding is built.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are computed, so executing only clears the pending flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used. Setting it under the same lock that guards the reads
            // keeps hasPendingBindings consistent, and requestRebind schedules the later
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
