// Stand-in for AdMob's RewardItem.
package com.google.android.gms.ads.rewarded;

/** A reward earned from a rewarded ad: an amount of some type. */
public interface RewardItem {
    int getAmount();

    String getType();
}
