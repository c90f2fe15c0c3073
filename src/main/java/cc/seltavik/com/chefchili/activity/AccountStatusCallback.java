/*
 * Ends the fallback path taken when the auth user could not be removed. DeleteAuthCallback asks
 * UserSession to set the delete status to true, and this callback reports the result. Success
 * closes the shared progress dialog and shows the same non-cancelable success alert, whose OK
 * button signs the user out. Failure shows an error toast and closes the dialog without signing
 * out.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.AlertDialog;

import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import listeners.ReportUserListener;

class AccountStatusCallback implements ReportUserListener {
    /**
     * Gives access to the shared progress dialog and, through accountDeleteCallback, to the
     * SettingsActivity that shows the alert and signs out.
     */
    final DeleteAuthCallback deleteAuthCallback;

    AccountStatusCallback(DeleteAuthCallback authCallback) {
        this.deleteAuthCallback = authCallback;
    }

    @Override
    public void onSuccess() {
        System.out.println("User Delete fail on updateUserAccountDeleteStatus on auth Success. ");
        deleteAuthCallback.progressDialog.dismiss();
        new AlertDialog.Builder(deleteAuthCallback.accountDeleteCallback.settingsActivity)
                .setCancelable(false)
                .setMessage(R.string.user_account_delete_success_message)
                .setPositiveButton(R.string.ok_title_case, (d, w) -> {
                    d.dismiss();
                    deleteAuthCallback.accountDeleteCallback.settingsActivity.signOutUser(false);
                })
                .show();
    }

    @Override
    public void onFailure(Exception e) {
        System.out.println("User Delete fail on updateUserAccountDeleteStatus on auth fail." + e);
        AppUtils.showToast(deleteAuthCallback.accountDeleteCallback.settingsActivity, R.string.download_unsuccessful_msg);
        deleteAuthCallback.progressDialog.dismiss();
    }
}
