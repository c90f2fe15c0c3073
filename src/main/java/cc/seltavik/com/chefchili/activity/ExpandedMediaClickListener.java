package cc.seltavik.com.chefchili.activity;

import android.view.View;

/**
 * Click animation of the media button of the expanded app bar; at its end the users' photos and videos of the recipe open.
 */
class ExpandedMediaClickListener extends ViewLockClickListener {

    ExpandedMediaClickListener(RecipeDetailActivity activity, View view) {
        super(activity, view);
    }

    @Override
    public void onFinish() {
        // The base finish runs first, then the media screen opens. The label tells that screen
        // where the request came from.
        super.onFinish();
        activity.openMediaContribution(view, "from expanded app bar");
    }
}
