/*
 * Binds the recipe search screen's views, among them a SearchView, a ListView, a RadioGroup and
 * two RadioButtons, to typed references and tracks whether a binding pass is pending. mapBindings
 * fills a 15-slot array using viewIdIndex, and the private constructor casts the slots into the
 * base constructor's argument order. dirtyFlags, read and written only under the instance lock, is
 * set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

/**
 * Recipe Search Screen
 */
public class RecipeSearchBinding extends RecipeSearchBindingBase {

    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.parent_radio_layout, 1);
        viewIdIndex.put(R.id.card_view_search, 2);
        viewIdIndex.put(R.id.search_view, 3);
        // Slot 4 is cast to ImageView and passed as the last argument to the base constructor.
        viewIdIndex.put(R.id.voice_input, 4);
        viewIdIndex.put(R.id.search_chef_bg, 5);
        viewIdIndex.put(R.id.suggestion, 6);
        viewIdIndex.put(R.id.list_view, 7);
        viewIdIndex.put(R.id.contribute_layout, 8);
        viewIdIndex.put(R.id.text_contribute, 9);
        viewIdIndex.put(R.id.contribute_button, 10);
        viewIdIndex.put(R.id.radio_layout, 11);
        viewIdIndex.put(R.id.by_recipe, 12);
        viewIdIndex.put(R.id.by_ingredient, 13);
        viewIdIndex.put(R.id.progress_bar, 14);
    }
    /**
     * Non-zero at construction, so hasPendingBindings() is true until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    public RecipeSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots cover 0 to 14, with progress_bar at 14 as the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdIndex));
    }

    private RecipeSearchBinding(DataBindingComponent bindings, View root, Object[] isBinding) {
        // Slot 0, the root, is cast to RelativeLayout and passed first; slots 13 and 12 follow in
        // that order, so by_ingredient fills the earlier RadioButton parameter.
        super(bindings, root, 0, (RelativeLayout) isBinding[0], (RadioButton) isBinding[13]
                , (RadioButton) isBinding[12], (CardView) isBinding[2], (TextView) isBinding[10]
                , (RelativeLayout) isBinding[8], (ListView) isBinding[7], (RelativeLayout) isBinding[1]
                , (ProgressBar) isBinding[14], (RadioGroup) isBinding[11], (ImageView) isBinding[5]
                , (SearchView) isBinding[3], (TextView) isBinding[6], (TextView) isBinding[9], (ImageView) isBinding[4]);
        searchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag only; with no bound values there is nothing to write to the views.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A value of -1 from construction or 1 from invalidateAll makes this true until
            // executeBindings stores 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag inside the lock and calls requestRebind() after leaving it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
