package cc.seltavik.com.chefchili.activity;

import android.view.View;

/**
 * The all-reviews button's click animation; the screen itself opens the reviews.
 */
class AllReviewsClickListener extends ViewLockClickListener {

    /**
     * Adds nothing to ViewLockClickListener. Opening the reviews is left to the screen.
     */
    AllReviewsClickListener(RecipeDetailActivity activity, View view) {
        super(activity, view);
    }
}
