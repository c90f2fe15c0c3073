package cc.seltavik.com.chefchili.activity;

import android.view.View;

/**
 * Click animation of the media button below the recipe; at its end the users' photos and videos of the recipe open.
 */
class UserMediaClickListener extends ViewLockClickListener {

    UserMediaClickListener(RecipeDetailActivity activity, View view) {
        super(activity, view);
    }

    @Override
    public void onFinish() {
        // super first: the button is enabled again before the media screen opens.
        super.onFinish();
        activity.openMediaContribution(view, "from recipe details");
    }
}
