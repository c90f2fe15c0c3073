// Stand-in for Play Billing's BillingClientStateListener.
package com.android.billingclient.api;

/** Told when a {@link BillingClient} connection is set up or lost. */
public interface BillingClientStateListener {
    /** The connection attempt finished; the code is OK when the client is ready. */
    void onBillingSetupFinished(BillingResult billingResult);

    /** The connection was lost; the caller may connect again. */
    void onBillingServiceDisconnected();
}
