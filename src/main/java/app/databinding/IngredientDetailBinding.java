/*
 * Binds an ingredient detail layout, from its toolbar and image through a benefits list and follow
 * icons, into typed view references without binding any data. mapBindings fills an 18-slot array
 * using the id table. The private constructor passes slots 1 to 17 to the base class and keeps
 * slot 0 itself as the root. The dirty flag is set, cleared and tested under a lock, in the same
 * way as in the other bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

public class IngredientDetailBinding extends IngredientDetailBindingBase {

    private static final SparseIntArray viewIndexById = new SparseIntArray();
    private long dirtyFlags = -1L;
    /**
     * Root layout from slot 0, kept in this class rather than passed to the base constructor; it
     * is assigned in the constructor and never changed after.
     */
    private final RelativeLayout rootLayout;

    // View id -> index in the mapped bindings array
    static {
        viewIndexById.put(R.id.toolbar, 1);
        viewIndexById.put(R.id.title, 2);
        viewIndexById.put(R.id.video_layout, 3);
        viewIndexById.put(R.id.ingredient_image, 4);
        viewIndexById.put(R.id.youtube_play_button_ll, 5);
        viewIndexById.put(R.id.youtube_play_button, 6);
        viewIndexById.put(R.id.name_layout, 7);
        viewIndexById.put(R.id.benefits_name, 8);
        viewIndexById.put(R.id.note, 9);
        viewIndexById.put(R.id.benefits_list, 10);
        viewIndexById.put(R.id.follow_layout, 11);
        viewIndexById.put(R.id.tv_follow, 12);
        viewIndexById.put(R.id.instagram_icon, 13);
        viewIndexById.put(R.id.youtube_icon, 14);
        viewIndexById.put(R.id.facebook_icon, 15);
        viewIndexById.put(R.id.tiktok_icon, 16);
        viewIndexById.put(R.id.adView, 17);
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public IngredientDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        // 18 slots: the root at index 0 plus the 17 mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 18, null, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private IngredientDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // Arguments follow the base constructor's order, not index order: objs[17] comes first and
        // objs[1], the toolbar, comes near the end.
        super(dataBindingComponent, view, 0, (LinearLayout) objs[17], (RecyclerView) objs[10], (TextView) objs[8], (ImageView) objs[15], (RelativeLayout) objs[11], (ImageView) objs[4], (ImageView) objs[13], (RelativeLayout) objs[7], (ImageView) objs[9], (ImageView) objs[16], (TextView) objs[2], (Toolbar) objs[1], (TextView) objs[12], (CardView) objs[3], (ImageView) objs[14], (ImageView) objs[6], (RelativeLayout) objs[5]);

        // This is assigned after super returns, because Java allows no field of this class to be
        // set before the base constructor has run.
        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
