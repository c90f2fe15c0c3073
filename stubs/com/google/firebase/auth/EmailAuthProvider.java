// Stand-in for Firebase Auth's EmailAuthProvider: makes email/password credentials.
package com.google.firebase.auth;

/** The email/password provider. */
public class EmailAuthProvider {

    public static final String PROVIDER_ID = "password";
    public static final String EMAIL_PASSWORD_SIGN_IN_METHOD = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new EmailAuthCredential(email, password);
    }
}
