// Stand-in for AdMob's AdListener: the callbacks of a banner or native ad; all do nothing here.
package com.google.android.gms.ads;

/** Told what happens to an ad. Here only {@link #onAdFailedToLoad} is ever called. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
