package cc.seltavik.com.chefchili.activity;

import android.view.View;

/**
 * The edit-review button's click animation; the screen itself opens the review for editing.
 */
class EditReviewClickListener extends ViewLockClickListener {

    /**
     * Adds no behaviour of its own to ViewLockClickListener.
     */
    EditReviewClickListener(RecipeDetailActivity activity, View view) {
        super(activity, view);
    }
}
