// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: wrong password or malformed email.
package com.google.firebase.auth;

/** The password is wrong or the email is malformed. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
