/*
 * Handles the outcome of linking an email credential to the current user for a new email. On
 * success it sets the user's display name from the name field, then starts the anonymous data
 * migration with a null email, the current user id and the activity's accountExists flag, with
 * ProfileMigrateCallback closing the screen afterwards. On failure the error is shown on the
 * password field.
 */
package cc.seltavik.com.chefchili.activity;

import android.content.Intent;

import cc.seltavik.com.chefchili.services.MigrateAnonymousUserDataToPrimary;
import cc.seltavik.com.chefchili.utils.ActivityRepository;

import com.seltavik.cc.global.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;

import listeners.AuthCallback;

class CreateAccountCallback implements AuthCallback {

    /**
     * Source of the name input and target for errors, also reached through ProfileMigrateCallback.
     */
    final AnonymousLinkMigrateActivity activity;

    CreateAccountCallback(AnonymousLinkMigrateActivity activity) {
        this.activity = activity;
    }

    private void onDisplayNameUpdated(Task<?> task) {
        if (task.isSuccessful()) {
            System.out.println("Display name updated:" + ActivityRepository.getDisplayName(activity));
        }
        // Migration runs whether or not the display name update succeeded
        Intent migrateIntent = new Intent(activity, MigrateAnonymousUserDataToPrimary.class);
        MigrateAnonymousUserDataToPrimary.startMigration(activity, migrateIntent, null,
                ActivityRepository.getCurrentUserId(), activity.accountExists, new ProfileMigrateCallback(this));
    }

    @Override
    public void onFailure(Exception exception) {
        try {
            // Every exception lands in the single catch, so any link failure shows the
            // incorrect-password message.
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            activity.binding.passwordInput.setError(activity.getString(R.string.sign_in_password_incorrect));
        }
    }

    @Override
    public void onSuccess() {
        UserProfileChangeRequest profileUpdate = new UserProfileChangeRequest.Builder()
                .setDisplayName(activity.binding.nameInput.getText().toString()).build();
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.getCurrentUser().updateProfile(profileUpdate)
                .addOnCompleteListener(task -> onDisplayNameUpdated(task));
    }
}
