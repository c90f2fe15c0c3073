/*
 * Runs the local removal of a review on a background task, with the screen's progress overlay
 * shown before the work starts and hidden after it ends.
 */
package cc.seltavik.com.chefchili.activity;

import android.view.View;

import cc.seltavik.com.chefchili.application.GlobalApplication;

import database.AppDatabase;
import model.RecipeReview;
import tasks.BackgroundTask;

/**
 * Removes the user's deleted review from the local reviews and recomputes the recipe's stored
 * rating, behind the screen's progress overlay.
 */
class RecipeReviewsActivity$DeleteReviewTask extends BackgroundTask {

    final RecipeReviewsActivity activity;
    final RecipeReview review;

    RecipeReviewsActivity$DeleteReviewTask(RecipeReviewsActivity activity, RecipeReview review) {
        this.activity = activity;
        this.review = review;
    }

    @Override
    protected void onPreExecute() {
        activity.binding.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void doInBackground() {
        // The rating is recomputed only after the delete, so the update works from the rows that
        // remain.
        AppDatabase database = GlobalApplication.getDatabase();
        database.deleteReview(review.getTermId());
        database.updateReviewRating(review.getUserId(), review.getTermId());
    }

    @Override
    protected void onPostExecute() {
        activity.binding.progressLayout.setVisibility(View.GONE);
    }
}
