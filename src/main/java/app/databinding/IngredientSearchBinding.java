/*
 * Wires the views of the ingredient search layout into the binding base class, so callers reach
 * each view through a typed field. A static table maps each layout view id to a fixed slot number,
 * and the public constructor fills a 29-slot array from the inflated tree with that table. The
 * private constructor then hands the slots to the base constructor in its parameter order. The
 * layout binds no expressions, so invalidating only sets a dirty flag and executing bindings only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

public class IngredientSearchBinding extends IngredientSearchBindingBase  {

    /**
     * Slot 0 holds the root layout, so the 28 ids here use slots 1 to 28 and the array passed to
     * mapBindings needs 29 entries.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.labels1, 1);
        sViewIds.put(R.id.textview1, 2);
        sViewIds.put(R.id.ingredient_title_separator, 3);
        sViewIds.put(R.id.txt_clear_ingredients, 4);
        sViewIds.put(R.id.data1, 5);
        sViewIds.put(R.id.card_view_search, 6);
        sViewIds.put(R.id.search_ingredient_name, 7);
        sViewIds.put(R.id.voice_input, 8);
        sViewIds.put(R.id.txt_include_ing, 9);
        sViewIds.put(R.id.txt_exclude_ing, 10);
        sViewIds.put(R.id.data2, 11);
        sViewIds.put(R.id.ll_included_ing, 12);
        sViewIds.put(R.id.iv_included_ing, 13);
        sViewIds.put(R.id.recycler_included_ing, 14);
        sViewIds.put(R.id.ll_excluded_ing, 15);
        sViewIds.put(R.id.iv_excluded_ing, 16);
        sViewIds.put(R.id.recycler_excluded_ing, 17);
        sViewIds.put(R.id.separator1, 18);
        sViewIds.put(R.id.rl_main, 19);
        sViewIds.put(R.id.ll_dietary_need, 20);
        sViewIds.put(R.id.by_dietary_need, 21);
        sViewIds.put(R.id.separator2, 22);
        sViewIds.put(R.id.txt_clear_grid, 23);
        sViewIds.put(R.id.recycler_type_of_diet, 24);
        sViewIds.put(R.id.ingredients_list_view, 25);
        sViewIds.put(R.id.ll_buttons, 26);
        sViewIds.put(R.id.go_simple_search, 27);
        sViewIds.put(R.id.progress, 28);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public IngredientSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and places each view whose id is in sViewIds at its
        // slot, so the private constructor can read views by number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewIds));
    }
    private IngredientSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order, not slot order. For
        // example bindings[21] is the view with id by_dietary_need, because the table maps that id
        // to 21.
        super(bindingComponent, root, 0
            , (TextView) bindings[21]
            , (CardView) bindings[6]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[11]
            , (Button) bindings[27]
            , (LinearLayout) bindings[3]
            , (ListView) bindings[25]
            , (ImageView) bindings[16]
            , (ImageView) bindings[13]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[26]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[12]
            , (ProgressBar) bindings[28]
            , (RecyclerView) bindings[17]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[24]
            , (RelativeLayout) bindings[19]
            , (SearchView) bindings[7]
            , (RelativeLayout) bindings[18]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[2]
            , (TextView) bindings[23]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (ImageView) bindings[8]
            );
        // The root RelativeLayout is always slot 0, which is why no id in the table uses that
        // number.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the data binding library can later find the
        // binding from the view.
        setRootTag(root);
        // Marks the binding dirty once at creation, so the first frame runs executeBindings and
        // clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        // Reads and writes of mDirtyFlags all hold this object's lock, so a rebind on another
        // thread sees a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
