package listeners;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Delivers the owned purchases, for a restore.
 */
public interface PurchasesListener {

    /**
     * Used for a restore; each entry is one purchase the user owns.
     */
    void onPurchases(List<Purchase> purchases);
}
