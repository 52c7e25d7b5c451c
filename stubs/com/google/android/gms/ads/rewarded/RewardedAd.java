// Google Mobile Ads stand-in: a rewarded ad, watched to the end.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<RewardedAd> callback) {
        answer(new RewardedAd(), callback);
    }

    /**
     * Grants the reward without any viewing, unlike the real SDK.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        play(listener::onUserEarnedReward);
    }
}
