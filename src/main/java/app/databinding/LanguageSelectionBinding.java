/*
 * Binds the language selection layout: seven ids map to slots 1 to 7, the library fills an 8-slot
 * array, and the slots are cast and passed to the base class. invalidateAll sets the single dirty
 * flag, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.seltavik.cc.global.R;

public class LanguageSelectionBinding extends LanguageSelectionBaseBinding {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdToIndex;

    static {
        // Slot 0 is left for the root RelativeLayout.
        SparseIntArray views = new SparseIntArray();
        viewIdToIndex = views;
        views.put(R.id.bg, 1);
        views.put(R.id.close, 2);
        views.put(R.id.rl_lang_logo, 3);
        views.put(R.id.lang_logo, 4);
        views.put(R.id.tv_title1, 5);
        // selection_list at 6 is cast to ListView, and progress_bar at 7 to ProgressBar.
        views.put(R.id.selection_list, 6);
        views.put(R.id.progress_bar, 7);
    }

    public LanguageSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is one past the highest index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
    }
    private LanguageSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order: bg is index 1 and goes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ListView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's mapping tag, then stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; no view is updated.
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
            // Sets the only flag bit and requests a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
