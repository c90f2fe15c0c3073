/*
 * Receives the result of removing the user from authentication. Success closes the progress dialog
 * and shows a non-cancelable alert whose only button signs the user out. Failure reports no error
 * itself; it repeats the status update with true and hands the outcome to AccountStatusCallback,
 * which ends the flow either way.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

import listeners.ReportUserListener;

class DeleteAuthCallback implements ReportUserListener {
    final AccountDeleteCallback accountDeleteCallback;
    final ProgressDialog progressDialog;

    DeleteAuthCallback(AccountDeleteCallback accountDeleteCallback, ProgressDialog progressDialog) {
        this.accountDeleteCallback = accountDeleteCallback;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess() {
        progressDialog.dismiss();
        new AlertDialog.Builder(accountDeleteCallback.settingsActivity)
                .setCancelable(false)
                .setMessage(R.string.user_account_delete_success_message)
                .setPositiveButton(R.string.ok_title_case, (d, w) -> {
                    d.dismiss();
                    accountDeleteCallback.settingsActivity.signOutUser(false);
                }).show();
    }

    @Override
    public void onFailure(Exception e) {
        System.out.println("User Delete fail on deleteUserFromAuth");
        // Passing this lets AccountStatusCallback reuse the same progress dialog and activity.
        UserSession.updateAccountDeleteStatus(true, new AccountStatusCallback(this));
    }
}
