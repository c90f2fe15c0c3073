// Stand-in for FirebaseUI's email sign-in screens: one plain email/password screen, built in code.
package com.firebase.ui.auth;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;
import com.google.firebase.auth.SignInMethodQueryResult;
import com.google.firebase.auth.UserProfileChangeRequest;

/**
 * Email, password and (for a new account) name. Continue signs in when the email has an
 * account and creates one otherwise, then finishes with RESULT_OK and an IdpResponse; Cancel or
 * back finishes with RESULT_CANCELED. Views carry tags: "email", "password", "name", "submit",
 * "cancel", "error".
 */
public class EmailSignInActivity extends Activity {

    static final String EXTRA_TOS_URL = "email_sign_in_tos_url";
    static final String EXTRA_PRIVACY_URL = "email_sign_in_privacy_url";
    static final String EXTRA_LOGO = "email_sign_in_logo";
    static final String EXTRA_THEME = "email_sign_in_theme";

    private EditText emailInput;
    private EditText passwordInput;
    private EditText nameInput;
    private TextView errorText;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        setTitle("Sign in with email");

        int padding = dp(16);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding, padding, padding);

        int logo = getIntent().getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            form.addView(logoView, new LinearLayout.LayoutParams(dp(72), dp(72)));
        }

        TextView title = new TextView(this);
        title.setText("Sign in with email");
        title.setTextSize(20);
        form.addView(title);

        emailInput = field("email", "Email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordInput = field("password", "Password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        nameInput = field("name", "Name (for a new account)", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        form.addView(emailInput);
        form.addView(passwordInput);
        form.addView(nameInput);

        errorText = new TextView(this);
        errorText.setTag("error");
        errorText.setTextColor(Color.RED);
        errorText.setVisibility(View.GONE);
        form.addView(errorText);

        submitButton = new Button(this);
        submitButton.setTag("submit");
        submitButton.setText("Continue");
        submitButton.setOnClickListener(v -> submit());
        form.addView(submitButton);

        Button cancelButton = new Button(this);
        cancelButton.setTag("cancel");
        cancelButton.setText("Cancel");
        cancelButton.setOnClickListener(v -> cancel());
        form.addView(cancelButton);

        String tosUrl = getIntent().getStringExtra(EXTRA_TOS_URL);
        String privacyUrl = getIntent().getStringExtra(EXTRA_PRIVACY_URL);
        if (tosUrl != null || privacyUrl != null) {
            TextView terms = new TextView(this);
            terms.setAutoLinkMask(Linkify.WEB_URLS);
            terms.setText("By continuing you accept the terms of service (" + tosUrl
                    + ") and the privacy policy (" + privacyUrl + ").");
            form.addView(terms);
        }

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    private EditText field(String tag, String hint, int inputType) {
        EditText input = new EditText(this);
        input.setTag(tag);
        input.setHint(hint);
        input.setInputType(inputType);
        input.setSingleLine(true);
        return input;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void submit() {
        final String email = emailInput.getText().toString().trim();
        final String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showError("Enter your email address.");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError("Enter your password.");
            return;
        }
        setBusy(true);
        // One Continue button chooses between sign-in and sign-up by asking which sign-in methods
        // the email has. FirebaseUI instead shows a separate password screen or registration
        // screen for the two cases.
        FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email)
                .addOnCompleteListener(task -> onMethodsFetched(email, password, task));
    }

    private void onMethodsFetched(String email, String password, Task<SignInMethodQueryResult> task) {
        if (!task.isSuccessful()) {
            fail(task.getException());
            return;
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (!task.getResult().getSignInMethods().isEmpty()) {
            auth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(signIn -> onSignedIn(email, false, signIn));
        } else {
            auth.createUserWithEmailAndPassword(email, password)
                    .addOnCompleteListener(create -> onSignedIn(email, true, create));
        }
    }

    private void onSignedIn(final String email, final boolean newUser, Task<AuthResult> task) {
        if (!task.isSuccessful()) {
            fail(task.getException());
            return;
        }
        String name = nameInput.getText().toString().trim();
        // An empty name is accepted and leaves the new account without a display name.
        // FirebaseUI's registration form asks for a name unless the email provider is set not to
        // require one.
        if (newUser && !name.isEmpty()) {
            UserProfileChangeRequest request = new UserProfileChangeRequest.Builder().setDisplayName(name).build();
            task.getResult().getUser().updateProfile(request)
                    .addOnCompleteListener(update -> finishSignedIn(email, true));
        } else {
            finishSignedIn(email, newUser);
        }
    }

    private void finishSignedIn(String email, boolean newUser) {
        IdpResponse response = new IdpResponse(email, EmailAuthProvider.PROVIDER_ID, newUser);
        setResult(RESULT_OK, response.toIntent());
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void fail(Exception e) {
        setBusy(false);
        if (e instanceof FirebaseAuthWeakPasswordException) {
            showError(((FirebaseAuthWeakPasswordException) e).getReason());
        } else if (e instanceof FirebaseAuthInvalidCredentialsException
                && "ERROR_INVALID_EMAIL".equals(((FirebaseAuthInvalidCredentialsException) e).getErrorCode())) {
            showError("That email address isn't correct.");
        } else if (e instanceof FirebaseAuthInvalidCredentialsException) {
            showError("Incorrect password.");
        } else if (e instanceof FirebaseAuthInvalidUserException) {
            showError("No account for this email.");
        } else {
            showError(e != null ? e.getMessage() : "Sign-in failed.");
        }
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    private void setBusy(boolean busy) {
        submitButton.setEnabled(!busy);
        if (busy) errorText.setVisibility(View.GONE);
    }
}
