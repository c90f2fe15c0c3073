// Stand-in for FirebaseUI's AuthUI: builds the email sign-in screen's Intent and signs out.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

/** Sign-in through EmailSignInActivity, a plain email/password screen over the auth stand-in. */
public class AuthUI {

    private static AuthUI instance;

    private final FirebaseApp app;

    private AuthUI(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized AuthUI getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new AuthUI(app);
        }
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Signs the current user out. */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        // Returns an already finished task after only the Firebase sign-out, unlike FirebaseUI,
        // whose signOut also clears other providers' sessions and Smart Lock and completes later.
        return Tasks.forResult(null);
    }

    /** A sign-in provider offered on the screen. */
    public static class IdpConfig {

        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        /** The email/password provider. */
        public static class EmailBuilder {

            public IdpConfig build() {
                return new IdpConfig(EmailAuthProvider.PROVIDER_ID);
            }
        }
    }

    /** Options of the sign-in screen; build() gives the Intent that starts it. */
    public class SignInIntentBuilder {

        private final List<IdpConfig> providers = new ArrayList<>();
        private String tosUrl;
        private String privacyPolicyUrl;
        private int logo;
        private int theme;

        SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            this.tosUrl = tosUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        /** Accepted and ignored: no credentials are saved on this device. */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /** The Intent for EmailSignInActivity; only the email provider is offered. */
        public Intent build() {
            for (IdpConfig config : providers) {
                if (!EmailAuthProvider.PROVIDER_ID.equals(config.getProviderId())) {
                    // Any provider other than email throws here, whereas FirebaseUI also accepts
                    // Google, phone and other providers.
                    throw new IllegalArgumentException("Only the email provider is available: " + config.getProviderId());
                }
            }
            Context context = app.getApplicationContext();
            if (context == null) throw new IllegalStateException("No running app to start the sign-in screen");
            return new Intent(context, EmailSignInActivity.class)
                    .putExtra(EmailSignInActivity.EXTRA_TOS_URL, tosUrl)
                    .putExtra(EmailSignInActivity.EXTRA_PRIVACY_URL, privacyPolicyUrl)
                    .putExtra(EmailSignInActivity.EXTRA_LOGO, logo)
                    .putExtra(EmailSignInActivity.EXTRA_THEME, theme);
        }
    }
}
