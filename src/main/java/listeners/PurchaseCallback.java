package listeners;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Delivers the purchases the billing service reports as owned.
 */
public interface PurchaseCallback {

    /**
     * Each entry is a Play Billing Purchase the service reports as owned.
     */
    void onPurchasesLoaded(List<Purchase> purchases);
}
