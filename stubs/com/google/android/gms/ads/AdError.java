// Stand-in for AdMob's AdError: a code and a message.
package com.google.android.gms.ads;

/** Why an ad could not be loaded or shown. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
