// Stand-in for Play Billing's SkuDetails: the details of one product id.
package com.android.billingclient.api;

/**
 * One product as the store lists it. The stand-in store knows no prices, so the price texts are
 * empty; there is no introductory price.
 */
public final class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;

    SkuDetails(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    /** The product type, e.g. {@link BillingClient.SkuType#INAPP}. */
    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    /** The price before any discount; the same as {@link #getPrice()} here. */
    public String getOriginalPrice() {
        return price;
    }

    /** Empty: no product has an introductory price. */
    public String getIntroductoryPrice() {
        return "";
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + "}";
    }
}
