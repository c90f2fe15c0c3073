// Stand-in for Play Billing's BillingFlowParams.
package com.android.billingclient.api;

/** The product that a purchase flow is started for. */
public final class BillingFlowParams {
    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    /** Builds {@link BillingFlowParams}; the product details are required. */
    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("product details are required");
            }
            return new BillingFlowParams(skuDetails);
        }
    }
}
