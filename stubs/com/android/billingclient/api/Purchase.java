// Stand-in for Play Billing's Purchase: one owned product. Only a test can make one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A product the user owns. Instances come only from
 * {@link BillingClient#addOwnedPurchaseForTest(String, String)}.
 */
public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final String orderId;
    private final long purchaseTime;
    private boolean acknowledged;

    Purchase(String sku, String purchaseToken, String orderId, long purchaseTime) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }

    /** The product ids bought in this purchase (one here). */
    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    /** When it was bought, in milliseconds since the epoch. */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    /** Always {@link PurchaseState#PURCHASED}: the stand-in keeps no pending purchases. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void setAcknowledged() {
        acknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + sku + ", orderId=" + orderId + ", acknowledged=" + acknowledged + "}";
    }

    /** The states of a purchase. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
