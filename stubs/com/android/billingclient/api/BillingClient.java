// Stand-in for Play Billing's BillingClient: connects, lists the products asked for, owns nothing;
// a purchase flow ends as cancelled by the user. Only a test's own call can add an owned purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A billing client with no store behind it. Every answer comes on the main thread, after the
 * call returns. The user owns no purchase unless a test calls
 * {@link #addOwnedPurchaseForTest(String, String)}; the app never does.
 */
public final class BillingClient {
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static int nextOrder = 1;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** Starts a client for this context. */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Connects; the listener then hears OK and the client is ready. */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /** Disconnects; later calls answer SERVICE_DISCONNECTED until the next connection. */
    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers with one {@link SkuDetails} per id asked, of the type asked. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            // Any id gets details here, even one not set up in a store. Play Billing leaves
            // unknown ids out.
            details.add(new SkuDetails(sku, params.getSkuType(), ""));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /**
     * Answers with the owned one-time purchases: none, unless a test added some. Subscriptions
     * are never owned.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = SkuType.INAPP.equals(skuType) ? ownedSnapshot() : new ArrayList<>();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /**
     * Starts a purchase. No store can sell, so the {@link PurchasesUpdatedListener} then hears
     * USER_CANCELED with no purchases (ITEM_ALREADY_OWNED if a test made the product owned).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        String sku = params.getSkuDetails().getSku();
        int code = isOwned(sku) ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED;
        // The activity is ignored and no purchase screen opens, unlike Play Billing. The result
        // comes only through the listener.
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(code, ""), null));
        return result(BillingResponseCode.OK, "");
    }

    /** Confirms an owned purchase: OK, and the purchase reads as acknowledged from then on. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        boolean found = false;
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.setAcknowledged();
                    found = true;
                }
            }
        }
        BillingResult answer = found ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "no owned purchase has this token");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    /**
     * For tests only: makes the user own a one-time product. The app never calls this, so in
     * the app nothing is ever owned.
     */
    public static Purchase addOwnedPurchaseForTest(String sku, String purchaseToken) {
        synchronized (ownedPurchases) {
            Purchase purchase = new Purchase(sku, purchaseToken, "TEST." + nextOrder++, System.currentTimeMillis());
            ownedPurchases.add(purchase);
            return purchase;
        }
    }

    /** For tests only: forgets every purchase added by {@link #addOwnedPurchaseForTest}. */
    public static void clearOwnedPurchasesForTest() {
        synchronized (ownedPurchases) {
            ownedPurchases.clear();
        }
    }

    private static List<Purchase> ownedSnapshot() {
        synchronized (ownedPurchases) {
            return new ArrayList<>(ownedPurchases);
        }
    }

    private static boolean isOwned(String sku) {
        for (Purchase purchase : ownedSnapshot()) {
            if (purchase.getSkus().contains(sku)) {
                return true;
            }
        }
        return false;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    /** Builds a {@link BillingClient}; a purchases listener is required. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        /** Accepted for the real call shape; the stand-in keeps no pending purchases. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This stub does not require enablePendingPurchases, unlike Play Billing, whose build
         * throws when it was not called.
         */
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("a PurchasesUpdatedListener is required");
            }
            return new BillingClient(listener);
        }
    }

    /** Product types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** The response codes the app tells apart. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
