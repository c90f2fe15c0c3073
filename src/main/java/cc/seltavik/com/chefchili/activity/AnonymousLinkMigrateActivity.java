/*
 * Runs a two-step form that attaches an email and password to the currently signed-in Firebase
 * user. The first Next click asks Firebase whether the email already has sign-in methods, and that
 * answer, kept in accountExists, decides the second step. For an existing account the activity
 * signs in with the typed password and hands off to PasswordLinkCallback. Otherwise it links an
 * email credential to the current user, also asking for a name, and hands off to
 * CreateAccountCallback. formShown records which step the shared submit button is in.
 */
package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.utils.ActivityRepository;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInMethodQueryResult;


import app.databinding.LinkAccountBindingBase;

import listeners.EmailExistsCallback;
import listeners.AuthCallback;

public class AnonymousLinkMigrateActivity extends BaseNavigationActivity {

    /**
     * Set in initBinding and read directly by the callback classes, which put input errors through
     * it; it stays null when onCreate redirects first.
     */
    LinkAccountBindingBase binding;
    /**
     * False while only the email step is shown; resetForm clears it and showLinkForm sets it, so
     * onSubmitClicked picks the step from it.
     */
    private boolean formShown;
    /**
     * Result of the email lookup, read on the final submit to choose sign-in or linking, and
     * passed on to the migration by both callback classes.
     */
    boolean accountExists;

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_firebase_link_account);
    }

    /**
     * Counts an email as taken only when the lookup succeeded with at least one sign-in method: a
     * list of one gives true, while a failed task, a null list or an empty list give false, so a
     * lookup error is treated as a new email.
     */
    private static void reportEmailExists(EmailExistsCallback callback, Task<SignInMethodQueryResult> task) {
        callback.onResult(task.isSuccessful() && task.getResult().getSignInMethods() != null && task.getResult().getSignInMethods().size() > 0);
    }

    private static void onAccountCreated(String email, AuthCallback callback, Task<?> task) {
        if (task.isSuccessful()) {
            System.out.println("Firebase account linked with email: " + email);
            callback.onSuccess();
        } else {
            callback.onFailure(task.getException());
        }
    }

    /**
     * Same handling as onAccountCreated, here for the credential link.
     */
    private static void onCredentialLinked(String email, AuthCallback callback, Task<?> task) {
        if (task.isSuccessful()) {
            System.out.println("Firebase account linked with email: " + email);
            callback.onSuccess();
        } else {
            callback.onFailure(task.getException());
        }
    }

    /**
     * Runs when the email lookup answers and moves to the second step; the progress bar from the
     * first click is hidden and the button returns, labelled OK.
     */
    private void showLinkForm(boolean exists) {
        formShown = true;
        accountExists = exists;
        // A name is only asked for when no account exists for the email yet
        if (!exists) binding.nameInput.setVisibility(View.VISIBLE);
        if (!exists) binding.llName.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.VISIBLE);
        binding.passwordInput.setVisibility(View.VISIBLE);
        binding.llPassword.setVisibility(View.VISIBLE);
        binding.submitButton.setText(getString(R.string.ok_title_case));
    }

    private void onSubmitClicked(View view) {
        // Neither step does anything unless AppUtils.checkConnection returns true.
        if (AppUtils.checkConnection(this, true)) {
            if (!formShown) {
                if (!AppUtils.isValidEmail(binding.emailInput.getText())) {
                    binding.emailInput.setError(getString(R.string.sign_in_email_error_msg));
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // Hiding the button during the lookup keeps a second Next click from starting
                    // another lookup.
                    binding.submitButton.setVisibility(View.GONE);
                    checkEmail(binding.emailInput.getText().toString(), e -> showLinkForm(e));
                }
            } else {
                if (!AppUtils.isValidEmail(binding.emailInput.getText())) {
                    binding.emailInput.setError(getString(R.string.sign_in_email_error_msg));
                } else if (binding.nameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.nameInput.getText())) {
                    binding.nameInput.setError(getString(R.string.sign_in_name_error_msg));
                } else if (!AppUtils.isValidPassword(binding.passwordInput.getText())) {
                    binding.passwordInput.setError(getString(R.string.sign_in_password_error_msg));
                } else {
                    // An existing account is signed into with the typed password, with the user id
                    // read before that sign-in passed as PasswordLinkCallback's second argument; a
                    // new email is linked to the current user instead.
                    if (accountExists) {
                        String userId = ActivityRepository.getCurrentUserId();
                        createAccount(binding.emailInput.getText().toString(), binding.passwordInput.getText().toString(), new PasswordLinkCallback(this, userId));
                    } else {
                        linkCredential(binding.emailInput.getText().toString(), binding.passwordInput.getText().toString(), new CreateAccountCallback(this));
                    }
                }
            }
        }
    }

    private void onCancelClicked(View view) {
        finish();
    }

    /**
     * Exceptions thrown while starting the sign-in are only printed, and then the callback is
     * never called.
     */
    private void createAccount(String email, String password, AuthCallback callback) {
        try {
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(task -> onAccountCreated(email, callback, task));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the screen in its first step, with only the email field, Next and no cancel button.
     */
    private void resetForm() {
        binding.nameInput.setVisibility(View.GONE);
        binding.passwordInput.setVisibility(View.GONE);
        // Their input layouts go too: a hidden input leaves an empty box that lays itself out again
        // every frame.
        binding.llName.setVisibility(View.GONE);
        binding.llPassword.setVisibility(View.GONE);
        binding.submitButton.setText(getString(R.string.next));
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        formShown = false;
    }

    /**
     * Expects a signed-in current user, since the email and password become a new credential on
     * getCurrentUser().
     */
    private void linkCredential(String email, String password, AuthCallback callback) {
        AuthCredential credential = com.google.firebase.auth.EmailAuthProvider.getCredential(email, password);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.getCurrentUser().linkWithCredential(credential).addOnCompleteListener(task -> onCredentialLinked(email, callback, task));
    }

    /**
     * Refreshes the session and, when its state reads 0, restarts through AppSession and closes
     * this activity; true tells onCreate to stop.
     */
    private boolean redirectIfNeeded() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
        return false;
    }

    private void bindClickListeners() {
        binding.submitButton.setOnClickListener(view -> onSubmitClicked(view));
        binding.cancelButton.setOnClickListener(view -> onCancelClicked(view));
    }

    /**
     * The answer arrives asynchronously and reaches the callback through reportEmailExists.
     */
    private void checkEmail(String email, EmailExistsCallback callback) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.fetchSignInMethodsForEmail(email).addOnCompleteListener(task -> reportEmailExists(callback, task));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The redirect check comes first so a closing activity never sets its layout; binding must
        // exist before resetForm and the listeners touch it.
        if (redirectIfNeeded()) return;
        initBinding();
        resetForm();
        bindClickListeners();
    }

}
