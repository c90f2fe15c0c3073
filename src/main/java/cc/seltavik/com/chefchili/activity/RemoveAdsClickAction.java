package cc.seltavik.com.chefchili.activity;

import listeners.MenuPlannerListener;

/**
 * Click animation of the remove-ads button; at its end the remove-ads purchase starts.
 */
class RemoveAdsClickAction implements MenuPlannerListener {

    final PremiumActivity activity;

    RemoveAdsClickAction(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        // false requests a purchase of this product id. RestoreClickAction passes true for a
        // restore.
        activity.startPurchase(activity.removeAdsDetails, "com.ma.chefchili.removeads", false);
    }
}
