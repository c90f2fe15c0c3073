// Stand-in for AdMob's NativeAd: no instance ever exists, since native loads never fill.
package com.google.android.gms.ads.nativead;

/** An ad whose parts the app lays out itself. */
public abstract class NativeAd {
    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
