// Stand-in for Firestore's FirebaseFirestoreException: a failed store call with its code.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/** A failed store call; getCode() tells why. */
public class FirebaseFirestoreException extends FirebaseException {

    /** Why a call failed. */
    public enum Code {
        /**
         * Only three of Firestore's seventeen codes.
         */
        INVALID_ARGUMENT,
        NOT_FOUND,
        FAILED_PRECONDITION
    }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
