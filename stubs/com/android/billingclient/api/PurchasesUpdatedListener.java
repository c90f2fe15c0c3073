// Stand-in for Play Billing's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

/** Told how a purchase flow ended, with the purchases it produced (null when none). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
