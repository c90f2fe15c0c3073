/*
 * Binds the recipe reviews layout: 22 ids map to slots 1 to 22, and the library fills a 23-slot
 * array. Unlike the other bindings here, the base class gets no root view; the root RelativeLayout
 * from slot 0 is kept in a private field of this class. The dirty flag is set by invalidateAll and
 * cleared by executeBindings, which binds no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ReviewsBinding extends RecipeReviewsBinding {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdToIndex;

    static {
        // Built once per class load. Slot 0 is left for the root.
        SparseIntArray views = new SparseIntArray();
        viewIdToIndex = views;
        views.put(com.seltavik.cc.global.R.id.rate_app_text, 1);
        views.put(com.seltavik.cc.global.R.id.user_review_layout, 2);
        views.put(com.seltavik.cc.global.R.id.current_user_image, 3);
        views.put(com.seltavik.cc.global.R.id.edit_review_layout, 4);
        // edit_user_rate (5) and view_user_rate (14) are both cast to RatingBar, while
        // edit_user_review (6) is an EditText.
        views.put(com.seltavik.cc.global.R.id.edit_user_rate, 5);
        views.put(com.seltavik.cc.global.R.id.edit_user_review, 6);
        views.put(com.seltavik.cc.global.R.id.tv_counter_description, 7);
        views.put(com.seltavik.cc.global.R.id.cancel_edit, 8);
        views.put(com.seltavik.cc.global.R.id.submit_button, 9);
        views.put(com.seltavik.cc.global.R.id.view_review_layout, 10);
        views.put(com.seltavik.cc.global.R.id.current_user_name, 11);
        views.put(com.seltavik.cc.global.R.id.iv_review_user_name_edit, 12);
        views.put(com.seltavik.cc.global.R.id.rate_layout, 13);
        views.put(com.seltavik.cc.global.R.id.view_user_rate, 14);
        views.put(com.seltavik.cc.global.R.id.review_date, 15);
        views.put(com.seltavik.cc.global.R.id.edit, 16);
        views.put(com.seltavik.cc.global.R.id.delete, 17);
        views.put(com.seltavik.cc.global.R.id.current_user_review, 18);
        views.put(com.seltavik.cc.global.R.id.progress_bar, 19);
        // other_reviews_list at 20 must be a RecyclerView.
        views.put(com.seltavik.cc.global.R.id.other_reviews_list, 20);
        views.put(com.seltavik.cc.global.R.id.empty_text, 21);
        views.put(com.seltavik.cc.global.R.id.adView, 22);
    }
    /**
     * Holds slot 0, the root layout, because the base constructor takes only the 22 mapped views.
     */
    private final android.widget.RelativeLayout root;

    public ReviewsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 slots hold indices 0 to 22. For example, adView maps to 22, and bindings[22] becomes
        // the first LinearLayout argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, viewIdToIndex));
    }
    private ReviewsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes 22 views, one per mapped id. Their order follows its
        // parameters, so cancel_edit (8) comes second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RatingBar) bindings[14]
            );
        // The field is set from slot 0, the root found during mapping.
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping has used it.
        this.root.setTag(null);
        // Here root names the constructor parameter, which hides the field. The binding is
        // therefore stored on the View that was passed in.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the pending flag is cleared.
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
            // Sets the single flag under the lock; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
