/*
 * Exercises the premium screen's two in-app products, each opened from its settings row by a user
 * signed in with email. The first test finds that buying or restoring grants nothing while nothing
 * is owned. Once a purchase is registered with the billing client, the store's already-owned
 * answer leads through the restore dialog to the premium and ad-free flags and a restart through
 * the splash. The second test feeds a finished remove-ads purchase to the purchase callback. It
 * expects the purchase acknowledged, stored in preferences and recorded in the user's Firestore
 * document.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    /**
     * Product ids of the two in-app items; the tests register owned purchases under these ids.
     */
    private static final String PREMIUM = "com.ma.chefchili.premium";
    private static final String REMOVE_ADS = "com.ma.chefchili.removeads";

    /**
     * Read through the app's own accessor, so the checks see the same preferences the screen
     * writes.
     */
    private final SharedPreferences prefs = GlobalApplication.getPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void signedInWithEmail() {
        // Each test starts as if the splash had run, with an email account created and a short
        // idle so the sign-in callback runs before any screen opens.
        AppStateForTest.startedThroughSplash();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@mail.example", "secret123");
        idle(10);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the premium screen from the settings row, as the user does. */
    private PremiumActivity openFromSettings(int row) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The premium screen is built from the exact intent the settings row started, so it gets
        // whatever extras that row adds.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        // Idling lets work posted during setup run before the test taps anything.
        idle(100);
        return premium;
    }

    @Test
    public void nothingIsOwnedUntilAPurchaseIsAddedThenPremiumUnlocks() {
        PremiumActivity premium = openFromSettings(R.id.upgrade_to_premium);

        premium.findViewById(R.id.premium_purchase_ll).performClick();
        // With nothing owned, the purchase attempt sets neither flag, even after 2.5 s of looper
        // time.
        idle(2500);
        assertFalse(GlobalApplication.isPremiumUser(prefs));
        assertFalse(GlobalApplication.isAdFree(prefs));

        // A restore with nothing owned reports so in a toast and changes no flag.
        premium.findViewById(R.id.restore_icon).performClick();
        idle(1000);
        assertEquals(premium.getString(R.string.inapp_no_purchase_to_restore_msg),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(GlobalApplication.isPremiumUser(prefs));

        // Owned now: the store answers "already owned", and the restore dialog grants it.
        BillingClient.addOwnedPurchaseForTest(PREMIUM, "token-premium");
        premium.findViewById(R.id.premium_purchase_ll).performClick();
        idle(1000);
        // The restore dialog is the latest dialog once the purchase attempt has answered.
        Dialog restore = ShadowDialog.getLatestDialog();
        restore.findViewById(R.id.ok_button).performClick();
        idle(1000);
        // Owning premium sets the ad-free flag as well; the screen then finishes and restarts the
        // app through the splash.
        assertTrue(GlobalApplication.isPremiumUser(prefs));
        assertTrue(GlobalApplication.isAdFree(prefs));
        assertTrue(premium.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompletedPurchaseIsAcknowledgedStoredAndRemovesAds() {
        PremiumActivity premium = openFromSettings(R.id.remove_ads);
        premium.findViewById(R.id.ad_purchase_ll).performClick();
        idle(2500);

        // The store reports the finished purchase.
        Purchase bought = BillingClient.addOwnedPurchaseForTest(REMOVE_ADS, "token-ads");
        // Response code 0 is the billing library's OK code, and the callback is called directly,
        // as the store would after checkout.
        premium.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(bought));
        idle(500);

        assertTrue(bought.isAcknowledged());
        assertTrue(GlobalApplication.isAdFree(prefs));
        // Removing ads alone must not set the premium flag.
        assertFalse(GlobalApplication.isPremiumUser(prefs));
        // The stored purchases are read from the user's Firestore document; the check only needs
        // the product id, preceded by an underscore, to appear in their text form.
        Object stored = FirebaseFirestore.getInstance().collection("users").document(UserSession.getUserId())
                .get().getResult().get("in_app_purchases");
        assertTrue(String.valueOf(stored).contains("_" + REMOVE_ADS));
    }
}
