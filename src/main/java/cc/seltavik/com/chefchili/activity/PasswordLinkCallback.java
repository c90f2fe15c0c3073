/*
 * Handles the outcome of signing in to an existing account with the typed password. Failures
 * become an error on the password field, picked by exception type. Success starts the anonymous
 * data migration and lets LinkMigrateCallback close the screen afterwards.
 */
package cc.seltavik.com.chefchili.activity;

import android.content.Intent;

import cc.seltavik.com.chefchili.services.MigrateAnonymousUserDataToPrimary;
import cc.seltavik.com.chefchili.utils.ActivityRepository;

import com.seltavik.cc.global.R;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import listeners.AuthCallback;

class PasswordLinkCallback implements AuthCallback {

    final AnonymousLinkMigrateActivity activity;
    /**
     * Filled by the activity with the value of ActivityRepository.getCurrentUserId() read before
     * the sign-in.
     */
    final String email;

    PasswordLinkCallback(AnonymousLinkMigrateActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    /**
     * Rethrows to dispatch on the type: a wrong password and unlisted types show "incorrect
     * password", an unknown or disabled user shows the general password rule message.
     */
    @Override
    public void onFailure(Exception exception) {
        try {
            throw exception;
        } catch (FirebaseAuthInvalidCredentialsException e) {
            e.printStackTrace();
            activity.binding.passwordInput.setError(activity.getString(R.string.sign_in_password_incorrect));
        } catch (FirebaseAuthInvalidUserException e) {
            e.printStackTrace();
            activity.binding.passwordInput.setError(activity.getString(R.string.sign_in_password_error_msg));
        } catch (Exception e) {
            e.printStackTrace();
            activity.binding.passwordInput.setError(activity.getString(R.string.sign_in_password_incorrect));
        }
    }

    @Override
    public void onSuccess() {
        // Passes two ids to the migration, the one captured before sign-in in the email field and
        // getCurrentUserId() read again now, after it, together with the accountExists flag.
        Intent migrateIntent = new Intent(activity, MigrateAnonymousUserDataToPrimary.class);
        MigrateAnonymousUserDataToPrimary.startMigration(activity, migrateIntent, email,
                ActivityRepository.getCurrentUserId(), activity.accountExists, new LinkMigrateCallback(this));
    }
}
