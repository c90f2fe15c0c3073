package cc.seltavik.com.chefchili.activity;

import com.android.billingclient.api.BillingClient;

import cc.seltavik.com.chefchili.utils.AppSession;

/**
 * Puts the process state a test starts from in place: the splash has run, and the screens'
 * shared preferences are those of this test's application (the base screen keeps them in a
 * static field, which outlives the application of an earlier test). No purchase is owned.
 */
public final class AppStateForTest {

    private AppStateForTest() {
    }

    /**
     * Call before any screen is built, since screens read these statics as they start.
     */
    public static void startedThroughSplash() {
        // Cleared so the next access reloads the preferences from the current application.
        BaseNavigationActivity.prefs = null;
        BaseNavigationActivity.prefsEditor = null;
        BillingClient.clearOwnedPurchasesForTest();
        AppSession.state = 1;
    }
}
