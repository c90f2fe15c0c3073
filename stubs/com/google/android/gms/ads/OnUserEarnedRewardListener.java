// Stand-in for AdMob's OnUserEarnedRewardListener: never called, since no rewarded ad loads.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told that the user earned a reward by watching an ad. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
