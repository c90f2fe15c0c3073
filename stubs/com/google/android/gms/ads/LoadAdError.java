// Stand-in for AdMob's LoadAdError: why an ad did not load (here always no fill).
package com.google.android.gms.ads;

/** Why an ad request failed. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error every request gets here: there is never an ad to fill it. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "no ad to show");
    }
}
