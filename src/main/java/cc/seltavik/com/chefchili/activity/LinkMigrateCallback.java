/*
 * Ends the existing-account path after migration: success and failure both close the activity
 * through onBackPressed, and a failure is only printed, not shown.
 */
package cc.seltavik.com.chefchili.activity;

import listeners.AuthCallback;

class LinkMigrateCallback implements AuthCallback {

    final PasswordLinkCallback passwordCallback;

    LinkMigrateCallback(PasswordLinkCallback callback) {
        this.passwordCallback = callback;
    }

    @Override
    public void onFailure(Exception exception) {
        System.out.println("MigrateAnonymousUserDataToPrimary failed");
        passwordCallback.activity.onBackPressed();
    }

    @Override
    public void onSuccess() {
        passwordCallback.activity.onBackPressed();
    }
}
