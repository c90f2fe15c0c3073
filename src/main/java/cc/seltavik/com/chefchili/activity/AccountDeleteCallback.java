/*
 * Handles the first step of account deletion, after the server-side delete status has been
 * written. On success it marks the account deleted in preferences, clears local data, queues
 * removal of the auth user through DeleteAuthCallback, and sends a delete notification. On failure
 * it shows an error toast and closes the progress dialog, leaving preferences and local data
 * untouched.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.ProgressDialog;
import android.os.Handler;

import cc.seltavik.com.chefchili.pushNotification.FcmIntentService;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

import listeners.ReportUserListener;

class AccountDeleteCallback implements ReportUserListener {
    final SettingsActivity settingsActivity;
    final ProgressDialog progressDialog;
    final String userEmail;

    AccountDeleteCallback(SettingsActivity settingsActivity, ProgressDialog progressDialog, String userEmail) {
        this.settingsActivity = settingsActivity;
        this.progressDialog = progressDialog;
        this.userEmail = userEmail;
    }

    @Override
    public void onSuccess() {
        settingsActivity.prefsEditor.putBoolean("sp_user_account_deleted", true).apply();
        settingsActivity.clearLocalData();

        // The Runnable runs on the looper of the thread that built this Handler, at least 50 ms
        // later and after onSuccess returns. So the notification call below, including
        // UserSession.getUserId(), is made before deleteUserFromAuth is invoked.
        new Handler().postDelayed(() -> scheduleAccountCleanup(progressDialog), 50);

        try {
            FcmIntentService.sendAccountDeleteNotification(settingsActivity, "User account delete request : " + userEmail,
                    "UserId : " + UserSession.getUserId(), "UserAccountDelete", settingsActivity.prefs);
        } catch (Exception e) {
            // A failed notification is only logged, and the deletion flow carries on regardless.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.showToast(settingsActivity, R.string.download_unsuccessful_msg);
        progressDialog.dismiss();
    }

    private void scheduleAccountCleanup(ProgressDialog progressDialog) {
        UserSession.deleteUserFromAuth(new DeleteAuthCallback(this, progressDialog));
    }
}
