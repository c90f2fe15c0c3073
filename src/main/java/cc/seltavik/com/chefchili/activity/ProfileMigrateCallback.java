/*
 * Ends the new-account path after the migration started by CreateAccountCallback: the activity is
 * closed through onBackPressed on success and on failure, a failure being only printed.
 */
package cc.seltavik.com.chefchili.activity;

import listeners.AuthCallback;

class ProfileMigrateCallback implements AuthCallback {

    final CreateAccountCallback createAccountCallback;

    ProfileMigrateCallback(CreateAccountCallback callback) {
        this.createAccountCallback = callback;
    }

    @Override
    public void onFailure(Exception exception) {
        System.out.println("MigrateAnonymousUserDataToPrimary failed");
        createAccountCallback.activity.onBackPressed();
    }

    @Override
    public void onSuccess() {
        createAccountCallback.activity.onBackPressed();
    }
}
