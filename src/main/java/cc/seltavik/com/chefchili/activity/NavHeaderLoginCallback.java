package cc.seltavik.com.chefchili.activity;

import cc.seltavik.com.chefchili.utils.AnalyticsTracker;

import listeners.LoginCallback;

/**
 * Login started from the navigation drawer's header. The header itself is refreshed by the
 * post-login work; this only records where the login came from.
 */
class NavHeaderLoginCallback implements LoginCallback {

    final BaseNavigationActivity activity;

    NavHeaderLoginCallback(BaseNavigationActivity activity) {
        this.activity = activity;
    }

    /**
     * Only success does anything. Start, failure and progress are left empty.
     */
    @Override
    public void start() {
    }

    @Override
    public void onSuccess() {
        // The third argument records that the login began at the drawer header.
        AnalyticsTracker.getInstance(activity).logEvent("login_behaviour", "Firebase login", "from navigation header");
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onProgress(int requestCode, int percent) {
    }
}
