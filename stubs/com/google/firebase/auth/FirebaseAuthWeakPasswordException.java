// Stand-in for Firebase Auth's FirebaseAuthWeakPasswordException: a new password is too short.
package com.google.firebase.auth;

/** A new password breaks the password rule (at least 6 characters). */
public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {

    private final String reason;

    public FirebaseAuthWeakPasswordException(String errorCode, String detailMessage, String reason) {
        super(errorCode, detailMessage);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
