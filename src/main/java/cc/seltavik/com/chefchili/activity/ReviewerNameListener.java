package cc.seltavik.com.chefchili.activity;

import android.view.View;

import cc.seltavik.com.chefchili.utils.UserSession;

import listeners.ReportUserListener;
import model.RecipeReview;

/**
 * Hears the display name the user added from their review on the recipe screen: the review shows
 * it in place of the default name and the add-name button goes away.
 */
class ReviewerNameListener implements ReportUserListener {

    final RecipeDetailActivity activity;
    final RecipeReview review;

    ReviewerNameListener(RecipeDetailActivity activity, RecipeReview review) {
        this.activity = activity;
        this.review = review;
    }

    @Override
    public void onSuccess() {
        // The review object itself is updated, so any later redraw of it shows the new name.
        review.setUserName(UserSession.getUserDisplayName(activity));
        activity.binding.reviewerName.setText(review.getUserName());
        activity.binding.addReviewerNameButton.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the name and button stay unchanged.
        e.printStackTrace();
    }
}
