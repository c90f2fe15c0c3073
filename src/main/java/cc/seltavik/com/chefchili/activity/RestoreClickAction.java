package cc.seltavik.com.chefchili.activity;

import android.view.View;

import listeners.MenuPlannerListener;

/**
 * Click animation of the restore button, which is disabled while it runs; at its end the owned
 * purchases are looked up and restored.
 */
class RestoreClickAction implements MenuPlannerListener {

    final PremiumActivity activity;
    final View view;

    RestoreClickAction(PremiumActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {
        // Disabled while the animation runs, so repeated taps can't start several restores.
        view.setEnabled(false);
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        // A restore names no product: null details and an empty id, with the flag set to true.
        activity.startPurchase(null, "", true);
    }
}
