/*
 * Gives typed references to the views of one inflated layout and binds no data to them. The public
 * constructor has mapBindings walk the view tree into a 13-slot array, using the id-to-slot table.
 * The private constructor then casts each slot and hands it to the base class. No variables are
 * bound, so mDirtyFlags only records whether a rebind was requested.
 */
package app.databinding;

import android.view.View;

import com.seltavik.cc.global.R;

public class ArticleItemBinding extends BaseArticleItemBinding  {

    /**
     * Maps each view id to its slot in the mapBindings array. Slot 0 is the root, so these 12 ids
     * fill slots 1 to 12 and the array size is 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.rl_sub_title, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.sub_title, 4);
        sViewsWithIds.put(R.id.image_title_ll, 5);
        sViewsWithIds.put(R.id.image_title, 6);
        sViewsWithIds.put(R.id.title_description, 7);
        sViewsWithIds.put(R.id.get_recipes, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.rl_like, 10);
        sViewsWithIds.put(R.id.article_like, 11);
        sViewsWithIds.put(R.id.iv_article_like, 12);
    }
    // all flags dirty until the first bind
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public ArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 11
        // (article_like) goes first as a TextView. A view of another type throws
        // ClassCastException here. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag the root view carried from inflation before setRootTag attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // No view is written, so clearing the flag under the lock is the whole pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
