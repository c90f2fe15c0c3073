// Stand-in for AdMob's AdRequest: an empty request.
package com.google.android.gms.ads;

/** A request for an ad. It carries nothing; no request is ever filled. */
public final class AdRequest {
    /** The error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
