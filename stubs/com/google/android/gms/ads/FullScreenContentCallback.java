// Stand-in for AdMob's FullScreenContentCallback: the callbacks of a shown full-screen ad.
package com.google.android.gms.ads;

/** Told what happens while a full-screen ad is shown. No ad is ever shown here. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
