// Stand-in for AdMob's InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Told whether an {@link InterstitialAd} loaded. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
