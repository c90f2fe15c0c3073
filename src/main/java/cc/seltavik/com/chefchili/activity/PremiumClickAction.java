package cc.seltavik.com.chefchili.activity;

import listeners.MenuPlannerListener;

/**
 * Click animation of the premium button; at its end the premium purchase starts.
 */
class PremiumClickAction implements MenuPlannerListener {

    final PremiumActivity activity;

    PremiumClickAction(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        // Uses the same product id as the premium intent that RecipeListActivity opens.
        activity.startPurchase(activity.premiumDetails, "com.ma.chefchili.premium", false);
    }
}
