package cc.seltavik.com.chefchili.activity;

import android.view.View;

import listeners.MenuPlannerListener;

/**
 * Click-animation callback of a recipe detail button: the button is disabled while the animation
 * runs, so a second tap cannot act twice, and enabled again at its end.
 */
class ViewLockClickListener implements MenuPlannerListener {

    final RecipeDetailActivity activity;
    final View view;

    ViewLockClickListener(RecipeDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {
        // It stays disabled until onFinish. A subclass that overrides onFinish has to call
        // super.onFinish() to enable it again.
        view.setEnabled(false);
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
    }
}
