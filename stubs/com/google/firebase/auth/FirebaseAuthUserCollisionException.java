// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException: the email belongs to another account.
package com.google.firebase.auth;

/** The email is already used by another account. */
public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
