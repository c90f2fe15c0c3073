// Stand-in for Play Billing's AcknowledgePurchaseParams.
package com.android.billingclient.api;

/** Names the purchase (by its token) that an acknowledge call confirms. */
public final class AcknowledgePurchaseParams {
    private final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Builds {@link AcknowledgePurchaseParams}; the token is required. */
    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("purchase token is required");
            }
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
