package cc.seltavik.com.chefchili.activity;

import android.view.View;

/**
 * Click animation of the media button of the collapsed app bar; at its end the users' photos and videos of the recipe open.
 */
class CollapsedMediaClickListener extends ViewLockClickListener {

    CollapsedMediaClickListener(RecipeDetailActivity activity, View view) {
        super(activity, view);
    }

    @Override
    public void onFinish() {
        // The base listener's finish step runs before the media screen opens.
        super.onFinish();
        activity.openMediaContribution(view, "from collapsed app bar");
    }
}
