package cc.seltavik.com.chefchili.activity;

import listeners.MenuPlannerListener;

/**
 * Click animation of a similar recipe: the list is disabled while it runs (a tap on a disabled
 * list is ignored), then the recipe opens.
 */
class SimilarRecipeClickListener implements MenuPlannerListener {

    final RecipeDetailActivity activity;
    final int position;

    SimilarRecipeClickListener(RecipeDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
        activity.binding.similarRecipeList.setEnabled(false);
    }

    @Override
    public void onFinish() {
        // The list is enabled again before the recipe opens. Only onStart disables it, so each
        // animation leaves the list as it found it.
        activity.binding.similarRecipeList.setEnabled(true);
        activity.openRecipeAt(position, true);
    }
}
