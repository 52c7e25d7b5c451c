// Google Mobile Ads stand-in: told when a rewarded ad has been watched.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    /**
     * No reward argument, unlike the real listener.
     */
    void onUserEarnedReward();
}
