package cc.seltavik.com.chefchili.activity;

import android.view.View;

/**
 * The reviews button's click animation; the screen itself opens the reviews.
 */
class ReviewsClickListener extends ViewLockClickListener {

    /**
     * Adds nothing to ViewLockClickListener. The type only names this button's listener.
     */
    ReviewsClickListener(RecipeDetailActivity activity, View view) {
        super(activity, view);
    }
}
