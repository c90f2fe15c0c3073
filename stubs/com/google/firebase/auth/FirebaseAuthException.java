// Stand-in for Firebase Auth's FirebaseAuthException: an auth failure with an error code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** A failed auth call; the error code names the cause (e.g. "ERROR_WRONG_PASSWORD"). */
public class FirebaseAuthException extends FirebaseException {

    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
