// Stand-in for FirebaseUI's IdpResponse: who signed in on the sign-in screen.
package com.firebase.ui.auth;

import android.content.Intent;

/** The email, provider and new-account flag of a finished sign-in; carried in the result Intent. */
public class IdpResponse {

    private static final String EXTRA_EMAIL = "idp_response_email";
    private static final String EXTRA_PROVIDER = "idp_response_provider";
    private static final String EXTRA_NEW_USER = "idp_response_new_user";

    private final String email;
    private final String providerType;
    private final boolean newUser;

    IdpResponse(String email, String providerType, boolean newUser) {
        this.email = email;
        this.providerType = providerType;
        this.newUser = newUser;
    }

    /** The response in a sign-in result Intent, or null (e.g. when the user backed out). */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_PROVIDER)) return null;
        return new IdpResponse(resultIntent.getStringExtra(EXTRA_EMAIL),
                resultIntent.getStringExtra(EXTRA_PROVIDER),
                resultIntent.getBooleanExtra(EXTRA_NEW_USER, false));
    }

    public Intent toIntent() {
        return new Intent()
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_PROVIDER, providerType)
                .putExtra(EXTRA_NEW_USER, newUser);
    }

    public String getEmail() {
        return email;
    }

    /** "password" for an email sign-in. */
    public String getProviderType() {
        return providerType;
    }

    /** True when the sign-in created the account. */
    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public String toString() {
        return "IdpResponse{email=" + email + ", provider=" + providerType + ", newUser=" + newUser + "}";
    }
}
