/*
 * Sells two in-app products, premium and remove-ads, through the Play Billing library, and grants
 * them by writing preference flags. onCreate checks the session, binds the layout, reads
 * preferences and connects a BillingClient. When setup succeeds, the SKU details for both ids are
 * queried and their prices shown. A purchase starts in startPurchase, which records the package in
 * pendingPackage and selectedPackage and first checks the products already stored for the user;
 * only if none applies does it launch the billing flow. Results return to onPurchasesUpdated,
 * which acknowledges and saves owned purchases, then grants the benefit and restarts the app. The
 * finished flag stops reconnects and new billing flows once finish() has run.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.ActivityPremiumBinding;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.seltavik.cc.global.R;

import listeners.ProductIdsListener;
import listeners.PurchasesListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;


/**
 * Registers itself as the BillingClient's PurchasesUpdatedListener in connectBillingClient, so
 * every billing flow result comes back to onPurchasesUpdated.
 */
public class PremiumActivity extends BaseNavigationActivity implements PurchasesUpdatedListener {

    /**
     * Maps a Play Billing product type to its SKU ids; the static block fills only the "inapp"
     * key, so getSkusFor returns null for any other type.
     */
    private static final HashMap skusByType;

    ActivityPremiumBinding binding;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Assigned in setupScreen and passed to each acknowledgePurchase call in handlePurchases.
     */
    private AcknowledgePurchaseResponseListener acknowledgeListener;
    private BillingClient billingClient;
    /**
     * Assigned in loadInAppSkus before the query is sent, because onSkuDetailsResponse forwards
     * every query result through it to handleSkuDetails.
     */
    private SkuDetailsResponseListener skuDetailsListener;
    /**
     * Holds the highlight animation started by animateButtonFor; cancelButtonAnimation stops it on
     * the first purchase tap and clears the field 600 ms later.
     */
    private ObjectAnimator buttonAnimator;
    /**
     * Kept so that a second "already owned" result sees the open dialog and does not stack another
     * one.
     */
    private Dialog restoreDialog;

    /**
     * Cached by handleSkuDetails; both stay null until the SKU query answers.
     */
    SkuDetails removeAdsDetails;
    SkuDetails premiumDetails;
    /**
     * Set in finish(); billing callbacks check it so they do not reconnect or launch a flow on a
     * closed screen.
     */
    private boolean finished;
    /**
     * startPurchase sets pendingPackage and selectedPackage to the same SKU, and
     * setPreferenceAfterBenefit grants only when both name it; each purchase tap and finish()
     * reset them to "", so a late result after a new tap grants nothing until startPurchase runs
     * again.
     */
    private String pendingPackage = "";
    private String selectedPackage = "";

    /**
     * Response code 0 is BillingResponseCode.OK. Each returned SKU is matched case-insensitively
     * against the two known ids and cached; unknown ids are ignored, and the per-item try keeps
     * one bad entry from skipping the rest.
     */
    public void handleSkuDetails(BillingResult result, List list) {
        System.out.println("InApp: SkuDetailListener : BillingResult Response Code: " + result.getResponseCode() + " Debug Message: " + result.getDebugMessage());
        try {
            if (result.getResponseCode() == 0 && list != null) {
                System.out.println("InApp: Billing : InApp response successful");
                for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                    try {
                        final String sku = skuDetails.getSku();
						System.out.println("Inapp: sku detail: " + skuDetails.getSku() + " price:" + skuDetails.getPrice() + " getOriginalPrice:" + skuDetails.getOriginalPrice() + " getIntroductoryPrice:" + skuDetails.getIntroductoryPrice());
                        if ("com.ma.chefchili.premium".equalsIgnoreCase(sku)) {
                            premiumDetails = skuDetails;
                            // Price text is set through runOnUiThread so the binding views are
                            // touched on the main thread.
                            runOnUiThread(() -> showPremiumPrice(skuDetails));

                        } else if ("com.ma.chefchili.removeads".equalsIgnoreCase(sku)) {
                            removeAdsDetails = skuDetails;
                            runOnUiThread(() -> showRemoveAdsPrice(skuDetails));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                System.out.println("InApp: Billing : InApp response failed");
            }
        }catch (Exception e){
            System.out.println("InApp: SkuDetailListener : Exception : "+e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Returning before bindViews means a screen sent back to login never binds views or
        // connects billing.
        if(redirectIfNotLoggedIn()){
            return;
        }
        bindViews();
        setupScreen();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        System.out.println("InApp: onPurchasesUpdated : Response Code : " + billingResult.getResponseCode());
        switch (billingResult.getResponseCode()) {
            case 0:
                if (purchases != null) {
                    handlePurchases(purchases);
                }
                break;
            case -3:
                showPurchaseError("Error(-3) : Service timeout", true);
                break;
            case -2:
                showPurchaseError("Error(-2) : Feature not supported on the device", false);
                break;
            case -1:
                // SERVICE_DISCONNECTED builds and connects a new client, which replaces the
                // billingClient field, before the error is reported.
                connectBillingClient();
                showPurchaseError("Error(-1) : Service disconnected", true);
                break;
            case 1:
                System.out.println("InApp: Error(1) : User Cancelled");
                break;
            case 2:
                showPurchaseError("Error(2) : Network connection is down", true);
                break;
            case 3:
                showPurchaseError("Error(3) : Billing Unavailable", false);
                break;
            case 4:
                showPurchaseError("Error(4) : Item unavailable on play store", false);
                break;
            case 5:
                showPurchaseError("Error(5) : Developer Error", false);
                break;
            case 6:
                showPurchaseError("Error(6) : Fatal error during the API action", true);
                break;
            case 7:
                //item already owned: offer to restore it
                showAlreadyPurchasedDialog(purchases);
                break;
            case 8:
                showPurchaseError("Error(8) : Item not owned", false);
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Only PURCHASED items count. Play Billing refunds purchases that are not acknowledged, so
     * each unacknowledged one is acknowledged here. Owned items are saved together, then
     * applyPendingPurchase grants the benefit if the pending and selected packages match.
     */
    private void handlePurchases(List purchases) {
        List ownedPurchases=new ArrayList();
        for(Purchase item:(List<Purchase>)purchases){
            if(item.getPurchaseState()==Purchase.PurchaseState.PURCHASED){
                if (!item.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(item.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                }
                ownedPurchases.add(item);
            } else {
                // A pending purchase (allowed by enablePendingPurchases) also lands here, so the
                // error is shown once for each purchase that is not in the PURCHASED state.
                showPurchaseError("Purchase not successful", true);
            }
        }
        if (ownedPurchases.size() > 0) {
            saveOwnedPurchases(ownedPurchases);
            applyPendingPurchase();
        }
    }

    /**
     * Does nothing on a finishing activity or while a restore dialog is already showing; otherwise
     * it builds a themed, non-cancelable dialog over a blurred snapshot of the screen.
     */
    private void showAlreadyPurchasedDialog(List purchases) {
        System.out.println("InApp: Already purchased the item, appPurchaseRestore dialog");
        try {
            if (!isFinishing()) {
                if (restoreDialog != null && restoreDialog.isShowing()) {
                    System.out.println("InApp: appPurchaseRestore: restore dialog already showing");
                    return;
                }

                //show the dialog and set preference
                if (AppUtils.isBlurSupported()) {
                    // The blurred snapshot of rootLayout sits behind the dialog; both dialog
                    // buttons clear it again.
                    Bitmap appBackground = AppUtils.blurBitmap(PremiumActivity.this, AppUtils.captureView(binding.rootLayout), 0.3f);
                    binding.blurBackgroundImage.setImageBitmap(appBackground);
                }

                restoreDialog = new Dialog(new ContextThemeWrapper(PremiumActivity.this, R.style.dialogThemeWithParentWidth));
                restoreDialog.setContentView(R.layout.dialog_inapp_restore);
                // Not cancelable, so the dialog can only close through its two buttons, which are
                // also what remove the blur image.
                restoreDialog.setCancelable(false);

                final CardView main_parent_layout = (CardView) restoreDialog.findViewById(R.id.main_parent_layout);
                TextView restore_msg = (TextView) restoreDialog.findViewById(R.id.restore_msg);
                TextView cancel_button = (TextView) restoreDialog.findViewById(R.id.cancel_button);
                TextView ok_button = (TextView) restoreDialog.findViewById(R.id.ok_button);

                final int appTheme = AppUtils.getAppTheme(PremiumActivity.this);
                // A theme value of 2 selects the darkGrey background with light_gray text; any
                // other value selects white with darkGrey.
                if (appTheme == 2) {
                    main_parent_layout.setBackgroundColor(ContextCompat.getColor(PremiumActivity.this, R.color.darkGrey));
                    restore_msg.setTextColor(ContextCompat.getColor(PremiumActivity.this, R.color.light_gray));
                } else {
                    main_parent_layout.setBackgroundColor(ContextCompat.getColor(PremiumActivity.this, R.color.white));
                    restore_msg.setTextColor(ContextCompat.getColor(PremiumActivity.this, R.color.darkGrey));
                }
                // The theme value goes on to RestoreCallback, which uses it for its toast.
                ok_button.setOnClickListener(view -> onRestoreConfirmed(appTheme, view));
                cancel_button.setOnClickListener(this::onRestoreCancelled);
                restoreDialog.show();
            } else {
                System.out.println("InApp: appPurchaseRestore: activity finished");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries owned purchases, saves them, and maps each purchase's first SKU to a benefit id: 101
     * for premium and 102 for remove-ads, skipping any benefit already active in prefs. The ids
     * are sorted and the loop breaks after its first pass, so only the smallest is applied.
     * Example: both owned and neither active gives [101, 102], and only 101 is applied.
     */
    private void restorePurchases() {
        AppUtils.queryOwnedPurchases(this, new PurchasesListener() {
            @Override
            public void onPurchases(List purchases) {
                if (purchases != null) {
                    saveOwnedPurchases(purchases);
                }
                ArrayList<Integer> allBenefits = new ArrayList<>();
                for (Purchase purchase : purchases != null ? (List<Purchase>) purchases : new ArrayList<Purchase>()) {
                    // Only the first SKU of each purchase is considered.
                    String sku = purchase.getSkus().get(0);
                    if (sku != null && sku.trim().length() > 0) {
                        if (sku.equalsIgnoreCase("com.ma.chefchili.premium")) {
                            if (!GlobalApplication.isFullPremium(prefs)) {
                                int BENEFIT_ID_FULL_PRO = 101;
                                allBenefits.add(BENEFIT_ID_FULL_PRO);
                            }
                        } else if (sku.equalsIgnoreCase("com.ma.chefchili.removeads")) {
                            if (!GlobalApplication.isAdsRemoved(prefs)) {
                                int BENEFIT_ID_REMOVE_ADS = 102;
                                allBenefits.add(BENEFIT_ID_REMOVE_ADS);
                            }
                        }
                    }
                }
                if (allBenefits.size() > 0) {
                    Collections.sort(allBenefits);
                    for (int benefitId : allBenefits) {
                        System.out.println("Inapp: purchage/restore setting Benefit of app for id:" + benefitId);
                        runOnUiThread(() -> showRestoredBenefit(benefitId));
                        break;
                    }
                } else {
                    // Refers to the anonymous listener's own method below, not to an activity
                    // method.
                    runOnUiThread(this::showNoPurchaseToRestore);
                }
            }

            private void showRestoredBenefit(int benefitId) {
                AppUtils.showCustomToast(PremiumActivity.this, getString(R.string.setting_restored_), Gravity.CENTER, Toast.LENGTH_LONG, AppUtils.getAppTheme(PremiumActivity.this));
                AppUtils.applyPurchaseBenefit(PremiumActivity.this, benefitId, null);
            }

            private void showNoPurchaseToRestore() {
                AppUtils.showCustomToast(PremiumActivity.this, getString(R.string.inapp_no_purchase_to_restore_msg), Gravity.CENTER, Toast.LENGTH_LONG, AppUtils.getAppTheme(PremiumActivity.this));
            }
        });
    }
    private void showPurchaseError(String error, boolean showErrorToUser) {
        System.out.println("InApp: Purchase Error : " + error);
        // Every error is logged, but the user sees a toast and analytics records a failure only
        // when showErrorToUser is true.
        if(showErrorToUser) {
            AppUtils.showToast(this, R.string.inapp_purchase_error);
            AnalyticsTracker.getInstance(this).trackEvent("Premium purchase fail");
        }
    }
    private void loadInAppSkus(){
        try {
            // Must be set before querySkuDetails, since the response handler calls this listener.
            skuDetailsListener = (BillingResult result, List list) -> onSkuDetailsForwarded(result, list);

            List<String> inAppSkus = getSkusFor("inapp");
            System.out.println("InApp: handleManagerAndUIReady : skus : " + inAppSkus);
            // Runs only after onBillingSetupFinished reports success.
            querySkuDetails("inapp", inAppSkus);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private List getSkusFor(String type) {

        // Returns null for any type other than "inapp".
        return (List) PremiumActivity.skusByType.get(type);
    }

    /**
     * Shared by handlePurchases and RestoreCallback; the grant only happens when pendingPackage
     * matches selectedPackage.
     */
    final void applyPendingPurchase() {
        setPreferenceAfterBenefit(pendingPackage);
    }
    private void showRemoveAdsPrice(SkuDetails details){
        binding.removeAdsPriceText.setText(details.getPrice());
    }
    private void showPremiumPrice(SkuDetails details){
        binding.premiumPriceText.setText(details.getPrice());
    }
    /**
     * Taps on the surrounding layout go through the button, so the guest, enabled and debounce
     * checks in onRemoveAdsClick apply to both.
     */
    private void triggerRemoveAdsClick(View view) {
        binding.removeAdsButton.performClick();
    }
    /**
     * Posted 2000 ms after a purchase tap to lift the double-tap lock.
     */
    private void reenableButtons(){
        binding.premiumButton.setEnabled(true);
        binding.removeAdsButton.setEnabled(true);
    }
    /**
     * Guests get a login prompt instead of a purchase. Otherwise both packages are cleared, so an
     * earlier choice cannot be granted by a late result.
     */
    private void onRemoveAdsClick(View view) {
        if (UserSession.isGuestUser()) {
            showGuestLoginDialog();
        } else {
            selectedPackage = "";
            pendingPackage = "";
            // performClick from the layout still calls this listener while the button is disabled,
            // so this isEnabled() check is what blocks repeat taps. Example: a tap at 0 ms
            // disables both buttons, and a tap at 1000 ms is ignored until reenableButtons runs at
            // 2000 ms.
            if(binding.removeAdsButton.isEnabled()) {
                binding.premiumButton.setEnabled(false);
                binding.removeAdsButton.setEnabled(false);
                new Handler().postDelayed(this::reenableButtons, 2000);
                // Stops the highlight that setupScreen started when the screen was opened for a
                // specific package.
                cancelButtonAnimation();
                AppUtils.animateClick(view, new RemoveAdsClickAction(this));
            }
        }
    }
    private void triggerPremiumClick(View view) {
        binding.premiumButton.performClick();
    }
    private void reenableButtonsLater(){
        binding.premiumButton.setEnabled(true);
        binding.removeAdsButton.setEnabled(true);
    }
    /**
     * Same guest check, package reset and 2000 ms double-tap lock as onRemoveAdsClick, applied to
     * the premium button.
     */
    private void onPremiumClick(View view) {
        if (UserSession.isGuestUser()) {
            showGuestLoginDialog();
        } else {
            selectedPackage = "";
            pendingPackage = "";
            if(binding.premiumButton.isEnabled()) {
                binding.premiumButton.setEnabled(false);
                binding.removeAdsButton.setEnabled(false);
                new Handler().postDelayed(this::reenableButtonsLater, 2000);
                cancelButtonAnimation();
                AppUtils.animateClick(view, new PremiumClickAction(this));
            }
        }
    }
    private void triggerRestoreClick(View view) {
        binding.restoreButton.performClick();
    }
    private void triggerRestoreClickAlt(View view) {
        binding.restoreButton.performClick();
    }
    /**
     * There is no guest check here; setupScreen hides the restore button for guests.
     */
    private void onRestoreClick(View view) {
        AppUtils.animateClick(view, new RestoreClickAction(this, view));
    }
    private void closeScreen() {
        // finish() runs first, which sets finished and clears both packages, before the preference
        // flag is written. AppSession.state is then set to 0, the same value that
        // redirectIfNotLoggedIn treats as needing a restart.
        finish();
        prefsEditor.putBoolean("sp_check_account_delete_after_inapp_benefit", true).apply();
        AppSession.state = 0;
        AppSession.restart(this);
    }

    final void saveOwnedPurchases(List list) {
        // Purchases are stored under the app's English short name.
        UserSession.savePurchases(getString(R.string.app_name_english_sort), list);
    }
    private void onSkuDetailsResponse(BillingResult result, List skus) {
        System.out.println("InApp: onSkuDetailsResponse : Billing Result " + result);
        // This is where querySkuDetailsAsync answers. The result is passed through
        // skuDetailsListener to onSkuDetailsForwarded and then to handleSkuDetails.
        skuDetailsListener.onSkuDetailsResponse(result, skus);
    }
    private void onSkuDetailsForwarded(BillingResult result, List skus) {
        handleSkuDetails(result, skus);
    }
    private void onAcknowledged(BillingResult result) {
        // Called once for each purchase that handlePurchases acknowledges.
        System.out.println("InApp: Premium purchase successful");
        AppUtils.showCustomToast(this, getString(R.string.purchase_successful_msg), Gravity.CENTER, Toast.LENGTH_LONG, AppUtils.getAppTheme(this));
    }
    private void onRestoreConfirmed(int appTheme, View v) {
        binding.blurBackgroundImage.setImageBitmap(null);
        // Dismisses the dialog and clears the blur, then RestoreCallback saves the owned purchases
        // and calls applyPendingPurchase.
        restoreDialog.dismiss();
        AnalyticsTracker.getInstance(PremiumActivity.this).trackEvent("Premium restore purchase called");
        AppUtils.queryOwnedPurchases(PremiumActivity.this, new RestoreCallback(this, appTheme));
    }
    private void onRestoreCancelled(View v) {
        binding.blurBackgroundImage.setImageBitmap(null);
        restoreDialog.dismiss();
    }
    private void clearButtonAnimator() {
        // Posted 600 ms after the animation is cancelled.
        buttonAnimator = null;
    }
    final void showGuestLoginDialog() {
        // The user's choice is handled by onGuestLoginChoice.
        AppUtils.showActionDialog(
                PremiumActivity.this,
                R.drawable.icn_email_login_bg,
                R.string.premium_purchase_guest_login_msg,
                R.string.login_with_email,
                choice -> onGuestLoginChoice(choice));
    }
    private void setPreferenceAfterBenefit(String pendingPackage) {
        System.out.println("InApp: setPreferenceAfterBenefit package:" + pendingPackage);
        // The benefit is granted only when pendingPackage and selectedPackage both equal the SKU,
        // compared case-insensitively. Premium sets both the full-premium and ads-removed flags;
        // remove-ads sets only ads-removed. Example: "" for either package grants nothing.
        if ("com.ma.chefchili.premium".equalsIgnoreCase(pendingPackage) && "com.ma.chefchili.premium".equalsIgnoreCase(selectedPackage)) {
            System.out.println("InApp: setPreferenceAfterBenefit benefit: premium");
            prefsEditor.putBoolean("purchase_successful", true).apply();
            GlobalApplication.setFullPremium(prefsEditor, true);
            GlobalApplication.setAdsRemoved(prefsEditor, true);
            AnalyticsTracker.getInstance(PremiumActivity.this).trackEvent("Premium full purchase success");
            AnalyticsTracker.getInstance(PremiumActivity.this).trackAction("user_action", "Premium purchased", "full purchase");
            resetAndFinishAfterBenefit();
        } else if ("com.ma.chefchili.removeads".equalsIgnoreCase(pendingPackage) && "com.ma.chefchili.removeads".equalsIgnoreCase(selectedPackage)) {
            System.out.println("InApp: setPreferenceAfterBenefit benefit: ads");
            prefsEditor.putBoolean("purchase_successful", true).apply();
            GlobalApplication.setAdsRemoved(prefsEditor, true);
            AnalyticsTracker.getInstance(PremiumActivity.this).trackEvent("Premium ad purchase success");
            AnalyticsTracker.getInstance(PremiumActivity.this).trackAction("user_action", "Premium purchased", "Ad purchase");
            resetAndFinishAfterBenefit();
        }

    }
    private void resetAndFinishAfterBenefit() {
        System.out.println("InApp: resetAndFinishAfterBenefit: success");
        // The application state is reset before the 200 ms delayed closeScreen, which finishes and
        // restarts the app.
        GlobalApplication.resetState();
        new Handler().postDelayed(this::closeScreen, 200);
    }
    private void connectBillingClient() {
        // Each call builds a new client and replaces the field. enablePendingPurchases is needed
        // to build the client, and setListener(this) routes purchase results to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A setup result that arrives after finish() is ignored, so no SKU query runs on a
                // closed screen.
                if(!finished) {
                    if (billingResult != null && billingResult.getResponseCode() == 0) {
                        //User connected to the google play store with no error
                        System.out.println("InApp: Billing V3 : User initialized with google billing without error");
                        loadInAppSkus();
                    } else {
                        System.out.println("InApp: Billing V3 : User initialized with google billing with error");
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                System.out.println("InApp: Billing V3 : User not initialized with google billing");
                if(!finished) {
                    // Reconnects until finish() sets finished, which ends the reconnect loop.
                    connectBillingClient();
                }
            }
        });
    }
    private void querySkuDetails(final String queryType, List skus) {
        try {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skus).setType(queryType);
            System.out.println("InApp: Billing : send request for inApp detail from google play store ");
            // The answer arrives in onSkuDetailsResponse.
            billingClient.querySkuDetailsAsync(params.build(), (BillingResult result, List skuDetailsList) -> onSkuDetailsResponse(result, skuDetailsList));
        }catch(Exception e){
            System.out.println("InApp: Billing : Error in listener for getting inApp data ");
            e.printStackTrace();
        }
    }
    private void bindViews() {
        // Must run before setupScreen, which reads binding.
        binding = (ActivityPremiumBinding) DataBindingUtil.setContentView(this, R.layout.activity_premium);
    }
    private void setupScreen() {
        // The editor is shared by every preference write in this activity; each write calls
        // apply() on it.
        prefs = getPrefs(this);
        prefsEditor = prefs.edit();
        setUpActionBar(getString(R.string.in_app_settings_heading), true, null, binding.toolbar);
        AppUtils.initContext(getBaseContext());

        // Hides whichever product the stored flags already mark as owned.
        if (prefs.getBoolean("no_daily_limit_premium_user", false)) {
            binding.premiumButton.setVisibility(View.GONE);
        }
        if (prefs.getBoolean("ispremium", false)) {
            binding.removeAdsButton.setVisibility(View.GONE);
        }
        final Bundle extras = getIntent().getExtras();
        // The launching intent's purchase id is used only to choose a button to highlight, then
        // reset to "", so opening the screen does not count as selecting a package.
        selectedPackage = extras.getString("in_app_purchase_id", "");
        animateButtonFor(selectedPackage);
        selectedPackage = "";

        this.connectBillingClient();

        // Set after connectBillingClient, but purchases only reach handlePurchases after a billing
        // flow, by which time this listener is assigned.
        acknowledgeListener = billingResult -> onAcknowledged(billingResult);

        // Guests cannot restore, so the button is hidden for them.
        binding.restoreButton.setVisibility(UserSession.isGuestUser() ? View.GONE : View.VISIBLE);

        setClickListeners();
    }
    private void onGuestLoginChoice(int choice) {
        // Choice 1 opens the link-account dialog and then falls through to return; any other value
        // does nothing.
        switch (choice) {
            case 1:
                showLinkAccountDialog(null);
            case 0:
                return;
            default:
                return;
        }
    }
    /**
     * Sets both packages and, when the network is available, fetches the product ids already
     * stored for the user. Stored ids take the form "food_" + appName + "_" + SKU. With no package
     * given, any known product counts; with a package, only its own id counts and the scan stops
     * at the first match. If a benefit is found, the lowest id is applied without billing.
     * Otherwise, a restore goes to restorePurchases and a purchase launches the billing flow.
     */
    final void startPurchase(SkuDetails skuDetails, String packageName, boolean restorePurchase) {
        System.out.println("InApp: startPurchasePackage package: " + packageName);
        selectedPackage = packageName;
        pendingPackage = packageName;
        if (AppUtils.isNetworkAvailable(this, true)) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.inapp_getting_detail_msg));
            progressDialog.setCancelable(false);
            progressDialog.show();

            final String appName = getString(R.string.app_name_english_sort);
            UserSession.fetchPurchasedProducts(appName, new ProductIdsListener() {

                @Override
                public void onSuccess(ArrayList productIds) {
                    progressDialog.dismiss();
                    System.out.println("Inapp: purchage/restore success using firestore");
                    // Example: with appName "X" and the remove-ads package, only
                    // "food_X_com.ma.chefchili.removeads" matches, giving benefit 102 if ads are
                    // not already removed.
                    String productPrefix = "food_" + appName + "_";
                    ArrayList<Integer> allBenefits = new ArrayList<>();
                    for (String productId : (ArrayList<String>) productIds) {
                        if (packageName == null || packageName.trim().length() <= 0) {
                            if ((productPrefix + "com.ma.chefchili.premium").equalsIgnoreCase(productId)) {
                                if (!GlobalApplication.isFullPremium(prefs)) {
                                    int BENEFIT_ID_FULL_PRO = 101;
                                    allBenefits.add(BENEFIT_ID_FULL_PRO);
                                }
                            } else if ((productPrefix + "com.ma.chefchili.removeads").equalsIgnoreCase(productId)) {
                                if (!GlobalApplication.isAdsRemoved(prefs)) {
                                    int BENEFIT_ID_REMOVE_ADS = 102;
                                    allBenefits.add(BENEFIT_ID_REMOVE_ADS);
                                }
                            }
                        } else {
                            //product on firestore if item is matched with current package
                            boolean foundItem = false;
                            if (packageName.equalsIgnoreCase("com.ma.chefchili.premium")) {
                                if ((productPrefix + packageName).equalsIgnoreCase(productId)) {
                                    foundItem = true;
                                    if (!GlobalApplication.isFullPremium(prefs)) {
                                        int BENEFIT_ID_FULL_PRO = 101;
                                        allBenefits.add(BENEFIT_ID_FULL_PRO);
                                    }
                                }
                            } else if (packageName.equalsIgnoreCase("com.ma.chefchili.removeads")) {
                                if ((productPrefix + packageName).equalsIgnoreCase(productId)) {
                                    foundItem = true;
                                    if (!GlobalApplication.isAdsRemoved(prefs)) {
                                        int BENEFIT_ID_REMOVE_ADS = 102;
                                        allBenefits.add(BENEFIT_ID_REMOVE_ADS);
                                    }
                                }
                            }
                            if (foundItem) {
                                // Only the package-specific branch stops early; with no package,
                                // every id is scanned.
                                break;
                            }
                        }
                    }
                    if (allBenefits.size() > 0) {
                        Collections.sort(allBenefits);
                        // After sorting, the loop breaks after its first pass, so only the
                        // smallest benefit id is applied.
                        for (int benefit : allBenefits) {
                            System.out.println("Inapp: purchage/restore setting Benefit of app for id:" + benefit);
                            AppUtils.applyPurchaseBenefit(PremiumActivity.this, benefit, null);
                            break;
                        }
                    } else {
                        if (restorePurchase) {
                            restorePurchases();
                        } else {

                            System.out.println("Inapp: purchage/restore item not available on firestore, calling billing client");
                            // The billing flow is skipped silently when the client is not
                            // connected or the SKU details have not arrived yet.
                            if (billingClient.isReady()) {
                                if (skuDetails != null) {
                                    launchBillingFlow(skuDetails);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure() {
                    // A failed lookup takes the same fallback as finding no benefit: restore, or
                    // the billing flow.
                    progressDialog.dismiss();
                    if (restorePurchase) {
                        restorePurchases();
                    } else {
                        System.out.println("Inapp: purchage/restore not available on firestore, calling billing client");
                        if (billingClient.isReady()) {
                            if (skuDetails != null) {
                                launchBillingFlow(skuDetails);
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * The result of the flow returns to onPurchasesUpdated. The finished check keeps a flow from
     * launching on an activity that has already called finish().
     */
    private void launchBillingFlow(SkuDetails skuDetails) {
        System.out.println("InApp: Call for purchase.");
        if (skuDetails != null) {
            if (billingClient.isReady()) {
                System.out.println("InApp: startPurchaseFlowFromPlay : Service Connected : " + billingClient.isReady());
            }
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            if (!finished) {
                billingClient.launchBillingFlow(this, purchaseParams);
            }
        } else {
            showPurchaseError("Sku details are null", true);
        }
    }
    private void cancelButtonAnimation() {
        if (buttonAnimator != null) {
            try {
                // Listeners are removed before end() so that its end callbacks do not run.
                buttonAnimator.removeAllListeners();
                buttonAnimator.end();
                buttonAnimator.cancel();
                new Handler().postDelayed(this::clearButtonAnimator, 600);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void animateButtonFor(String packageName) {
        // Any other id, including "", starts no animation and leaves buttonAnimator null.
        if ("com.ma.chefchili.premium".equalsIgnoreCase(packageName)) {
            buttonAnimator = AppUtils.animateButton(binding.premiumButton, 1, 2200);
        } else if ("com.ma.chefchili.removeads".equalsIgnoreCase(packageName)) {
            buttonAnimator = AppUtils.animateButton(binding.removeAdsButton, 1, 2200);
        }
    }

    private boolean redirectIfNotLoggedIn() {
		// State 0 sends the user back through AppSession.restart and closes this screen; the
		// page-view event is tracked only when the screen stays open.
		AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
		AnalyticsTracker.getInstance(this).trackEvent("Premium page");
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish(); the billing callbacks read it to stop reconnecting and
        // launching flows.
        finished = true;
        selectedPackage = "";
        pendingPackage = "";
    }

    private void setClickListeners() {
        // The layouts and titles forward to their buttons with performClick, so each action has
        // one handler.
        binding.removeAdsLayout.setOnClickListener(this::triggerRemoveAdsClick);
        binding.removeAdsButton.setOnClickListener(this::onRemoveAdsClick);

        binding.premiumLayout.setOnClickListener(this::triggerPremiumClick);
        binding.premiumButton.setOnClickListener(this::onPremiumClick);

        binding.restoreLayout.setOnClickListener(this::triggerRestoreClick);
        binding.restoreTitle.setOnClickListener(this::triggerRestoreClickAlt);
        binding.restoreButton.setOnClickListener(this::onRestoreClick);
    }

    static {
        skusByType = new HashMap();
        // Arrays.asList gives a fixed-size list holding the two SKU ids queried by loadInAppSkus.
        skusByType.put("inapp", Arrays.asList("com.ma.chefchili.premium", "com.ma.chefchili.removeads"));
    }
}
