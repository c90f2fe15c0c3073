package cc.seltavik.com.chefchili.activity;

import listeners.ReportUserListener;

/**
 * Signs the user out once the pending block status was written. A failed write does not stop the
 * sign-out; the pending id is then kept.
 */
class SignOutBlockCallback implements ReportUserListener {

    final BaseNavigationActivity activity;

    SignOutBlockCallback(BaseNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Cleared only on success, so after a failed write the pending block id stays set.
        BaseNavigationActivity.pendingUserBlockId = 0;
        activity.signOutUser(false);
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        // The sign-out goes ahead even though the block status was not written.
        activity.signOutUser(false);
    }
}
