/*
 * Holds typed references to the seven views of a list layout and binds no data. mapBindings fills
 * a 7-slot array from the id table, and the private constructor casts each slot and passes it to
 * the base class. The dirty flag only marks that a rebind was requested, and executeBindings
 * resets it.
 */
package app.databinding;

import android.view.View;

import com.seltavik.cc.global.R;

public class ArticleListBinding extends BaseArticleListBinding  {

    /**
     * Six ids fill slots 1 to 6, leaving slot 0 for the root, hence the size 7 below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.article_list, 1);
        sViewsWithIds.put(R.id.chefchili_promo_ll, 2);
        sViewsWithIds.put(R.id.chefchili_promo_ll2, 3);
        sViewsWithIds.put(R.id.chefchili_promo, 4);
        sViewsWithIds.put(R.id.promo_close, 5);
        sViewsWithIds.put(R.id.adView, 6);
    }
    // all flags dirty until the first bind
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public ArticleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ArticleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (adView) is passed first as a LinearLayout and slot 1 second as a RecyclerView.
        // The order must match the base parameters, and a type mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules a pass that only clears it.
        invalidateAll();
    }

    public void invalidateAll() {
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
}
