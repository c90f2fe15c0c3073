// Stand-in for Firebase Storage's StorageException: a failed storage call with its code.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

/** A failed storage call: the object does not exist, or reading or writing failed. */
public class StorageException extends FirebaseException {

    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    StorageException(int errorCode, String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
