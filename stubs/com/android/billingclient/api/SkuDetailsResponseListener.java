// Stand-in for Play Billing's SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

/**
 * Gets the product details asked for with {@link BillingClient#querySkuDetailsAsync}. The list
 * holds {@link SkuDetails}; it is raw because the app's lambdas declare a raw {@code List}.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList);
}
