package cc.seltavik.com.chefchili.activity;

import android.app.Dialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seltavik.cc.global.R;

import listeners.LoginCallback;
import listeners.ReportUserListener;

/**
 * Result of a guest's sign-in to an existing email account from the link dialog. On success the
 * dialog closes and the guest's data moves to the account; the login callback hears the end of
 * that. On failure the password field shows the error and the dialog stays for another try.
 */
class EmailSignInListener implements ReportUserListener {

    final BaseNavigationActivity activity;
    final Dialog loginDialog;
    final String previousUserId;
    final LoginCallback loginCallback;
    final TextInputEditText passwordEdit;
    final TextInputLayout passwordLayout;

    EmailSignInListener(BaseNavigationActivity activity, Dialog loginDialog, String previousUserId,
                        LoginCallback loginCallback, TextInputEditText passwordEdit, TextInputLayout passwordLayout) {
        this.activity = activity;
        this.loginDialog = loginDialog;
        this.previousUserId = previousUserId;
        this.loginCallback = loginCallback;
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
    }

    @Override
    public void onSuccess() {
        // The dialog closes before the migration starts. The login callback goes to the migration,
        // which reports the outcome.
        loginDialog.dismiss();
        activity.migrateAnonymousData(activity, previousUserId, loginCallback);
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        // The visibility toggle is turned off on failure and is not turned back on here.
        passwordLayout.setPasswordVisibilityToggleEnabled(false);
        // Any exception gets the same incorrect-password message.
        passwordEdit.setError(activity.getString(R.string.sign_in_password_incorrect));
    }
}
