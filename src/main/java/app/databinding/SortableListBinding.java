/*
 * Binds a sortable list screen layout into typed view references without binding any data. The
 * views include a drawer, a toolbar, a rewarded-video label, the list with its sync and loading
 * progress bars, and a sorting card with two radio groups. The public constructor collects 25
 * slots with mapBindings, and the private one passes slots 1 to 24 to the base class and keeps
 * slot 0 as its own root. The dirty flag follows the same lock-guarded cycle of invalidate,
 * execute and check as in the other bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class SortableListBinding extends SortableListBindingBase {

    private static final SparseIntArray viewIndexById = new SparseIntArray();
    /**
     * Starting at -1 means the binding reports pending work until executeBindings() first clears it, even before
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    /**
     * Root from slot 0, held here instead of in the base class; it is final, so it is set once in
     * the private constructor.
     */
    private final RelativeLayout rootLayout;

    // View id -> index in the mapped bindings array
    static {
        viewIndexById.put(R.id.drawer_layout, 1);
        viewIndexById.put(R.id.toolbar, 2);
        viewIndexById.put(R.id.title, 3);
        viewIndexById.put(R.id.rewarded_video_label, 4);
        viewIndexById.put(R.id.marquee_text_video, 5);
        viewIndexById.put(R.id.watch_video_button, 6);
        viewIndexById.put(R.id.sync_progress_layout, 7);
        viewIndexById.put(R.id.progress_bar1, 8);
        viewIndexById.put(R.id.data_layout, 9);
        viewIndexById.put(R.id.recycler_view, 10);
        viewIndexById.put(R.id.transparent_layout, 11);
        viewIndexById.put(R.id.sorting_layout, 12);
        // The sort-key group (popularity, calorie, alphabet) and the order group (ascending,
        // descending) get separate indices, 13 to 16 and 17 to 19, so each RadioGroup and each of
        // its buttons is mapped on its own.
        viewIndexById.put(R.id.sorting_by_group, 13);
        viewIndexById.put(R.id.popularity_radio_button, 14);
        viewIndexById.put(R.id.calorie_radio_button, 15);
        viewIndexById.put(R.id.alphabet_radio_button, 16);
        viewIndexById.put(R.id.sorting_order_group, 17);
        viewIndexById.put(R.id.ascending_radio_button, 18);
        viewIndexById.put(R.id.descending_radio_button, 19);
        viewIndexById.put(R.id.sorting_button, 20);
        viewIndexById.put(R.id.progress_bar, 21);
        viewIndexById.put(R.id.ad_separator, 22);
        viewIndexById.put(R.id.nv, 23);
        viewIndexById.put(R.id.adView, 24);
    }

    /**
     * Sets the flag under the lock, then calls requestRebind() outside it so the lock is not held while that
     * call runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A flag of -1 and a flag of 1 both read as pending.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public SortableListBinding(DataBindingComponent dataBindingComponent, View view) {
        // 25 covers indices 0 through 24, and adView at 24 is the highest.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 25, null, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private SortableListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // objs[22] and objs[11] are cast only to View, while the sorting button at objs[20] must
        // be a FloatingActionButton and objs[23] must be a NavigationView; a mismatched layout
        // throws ClassCastException here.
        super(dataBindingComponent, view, 0, (View) objs[22], (LinearLayout) objs[24], (RadioButton) objs[16], (RadioButton) objs[18], (RadioButton) objs[15], (RelativeLayout) objs[9], (RadioButton) objs[19], (DrawerLayout) objs[1], (TextView) objs[5], (NavigationView) objs[23], (RadioButton) objs[14], (ProgressBar) objs[21], (ProgressBar) objs[8], (RecyclerView) objs[10], (LinearLayout) objs[4], (FloatingActionButton) objs[20], (RadioGroup) objs[13], (CardView) objs[12], (RadioGroup) objs[17], (RelativeLayout) objs[7], (TextView) objs[3], (Toolbar) objs[2], (View) objs[11], (TextView) objs[6]);

        this.rootLayout = (RelativeLayout) objs[0];
        // The tag on the root is cleared before setRootTag links this binding to the inflated
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Runs last, after every field has been assigned, because requestRebind() can start work that reads
        // them.
        invalidateAll();
    }
}
