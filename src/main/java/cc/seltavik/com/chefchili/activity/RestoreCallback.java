/*
 * Receives the owned purchases after the restore dialog is confirmed in PremiumActivity, saves any
 * non-null list through the activity, then on the UI thread shows the restored toast and calls
 * applyPendingPurchase.
 */
package cc.seltavik.com.chefchili.activity;

import android.view.Gravity;
import android.widget.Toast;

import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import listeners.PurchasesListener;

import java.util.List;

class RestoreCallback implements PurchasesListener {

    final PremiumActivity activity;
    /**
     * Holds the theme value passed in by onRestoreConfirmed; it is used as the toast's last
     * argument.
     */
    final int purchaseId;

    RestoreCallback(PremiumActivity activity, int i) {
        this.activity = activity;
        this.purchaseId = i;
    }

    private void showRestoredMessage(int i) {
        AppUtils.showCustomToast(activity, activity.getString(R.string.setting_restored_), Gravity.CENTER, Toast.LENGTH_LONG, i);
        activity.applyPendingPurchase();
    }

    @Override
    public void onPurchases(List list) {
        if (list != null) {
            activity.saveOwnedPurchases(list);
        }
        activity.runOnUiThread(() -> showRestoredMessage(purchaseId));
    }
}
