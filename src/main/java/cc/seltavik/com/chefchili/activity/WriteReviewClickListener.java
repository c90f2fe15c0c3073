package cc.seltavik.com.chefchili.activity;

import android.view.View;

/**
 * The write-review button's click animation; the screen itself asks for a login or opens the reviews.
 */
class WriteReviewClickListener extends ViewLockClickListener {

    /**
     * It adds nothing to the lock: the button is only disabled and then enabled again.
     */
    WriteReviewClickListener(RecipeDetailActivity activity, View view) {
        super(activity, view);
    }
}
