// Stand-in for Firebase Auth's EmailAuthCredential: an email and password pair.
package com.google.firebase.auth;

/** An email and password, made by EmailAuthProvider.getCredential. */
public class EmailAuthCredential extends AuthCredential {

    private final String email;
    private final String password;

    EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }

    @Override
    public String getSignInMethod() {
        return EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD;
    }

    String getEmail() {
        return email;
    }

    String getPassword() {
        return password;
    }
}
