package cc.seltavik.com.chefchili.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.seltavik.cc.global.R;

import listeners.LoginCallback;
import listeners.ReportUserListener;

/**
 * Result of linking a guest to a new email account from the link dialog. On success the account
 * gets the name typed in the dialog, the dialog closes and the post-login work runs again for
 * the now permanent account, after which the login callback hears of the success. A failed name
 * update does not stop this. On failure the password field shows the error.
 */
class EmailLinkListener implements ReportUserListener {

    final BaseNavigationActivity activity;
    final Dialog loginDialog;
    final EditText nameEdit;
    final LoginCallback loginCallback;
    final TextInputEditText passwordEdit;

    EmailLinkListener(BaseNavigationActivity activity, Dialog loginDialog, EditText nameEdit,
                      LoginCallback loginCallback, TextInputEditText passwordEdit) {
        this.activity = activity;
        this.loginDialog = loginDialog;
        this.nameEdit = nameEdit;
        this.loginCallback = loginCallback;
        this.passwordEdit = passwordEdit;
    }

    @Override
    public void onSuccess() {
        // The typed name is trimmed before it becomes the display name.
        UserProfileChangeRequest profileUpdate = new UserProfileChangeRequest.Builder()
                .setDisplayName(nameEdit.getText().toString().trim()).build();
        // Relies on a current user existing once the link has succeeded.
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(profileUpdate)
                .addOnCompleteListener(task -> onNameUpdated(task));
    }

    /**
     * The task's result is never checked, so the dialog closes and the post-login work runs
     * whether or not the name was saved.
     */
    private void onNameUpdated(Task<Void> task) {
        loginDialog.dismiss();
        activity.onFirebaseLoginSuccess(false);
        // The callback is optional and may be null.
        if (loginCallback != null) {
            loginCallback.onSuccess();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        // Every failure, whatever its cause, shows the incorrect-password message.
        passwordEdit.setError(activity.getString(R.string.sign_in_password_incorrect));
    }
}
