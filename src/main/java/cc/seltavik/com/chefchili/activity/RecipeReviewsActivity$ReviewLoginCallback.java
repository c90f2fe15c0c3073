package cc.seltavik.com.chefchili.activity;

import android.view.View;

import cc.seltavik.com.chefchili.utils.UserSession;

import listeners.ReportUserListener;

/**
 * Hears the display name the user added from the reviews screen and shows it in place of the
 * default name, hiding the button that asked for it.
 */
class RecipeReviewsActivity$ReviewLoginCallback implements ReportUserListener {

    final RecipeReviewsActivity activity;

    RecipeReviewsActivity$ReviewLoginCallback(RecipeReviewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The name is stored on the activity as well as shown, so later uses of userName see the
        // new one.
        activity.userName = UserSession.getUserName(activity);
        activity.binding.userNameText.setText(activity.userName);
        activity.binding.loginButton.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the failure is only logged, and the default name and the button stay.
        e.printStackTrace();
    }
}
