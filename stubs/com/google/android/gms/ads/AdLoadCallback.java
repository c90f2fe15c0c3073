// Stand-in for AdMob's AdLoadCallback: the load result of a full-screen ad.
package com.google.android.gms.ads;

/** Told whether a full-screen ad loaded. Here it never does. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
