// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

/** Told how an acknowledge call ended. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
