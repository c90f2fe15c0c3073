// Stand-in for Firebase Auth's FirebaseAuthInvalidUserException: no account (any more) for the user.
package com.google.firebase.auth;

/** No account exists for the email, or the user's account was deleted. */
public class FirebaseAuthInvalidUserException extends FirebaseAuthException {

    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
