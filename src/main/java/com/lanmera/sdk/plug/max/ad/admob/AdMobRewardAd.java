/*
 * Loads and shows an AdMob rewarded ad under AdInst's rules. A successful load keeps the ad,
 * attaches the base class's full-screen callback and marks the ad ready through onLoad(true).
 * Showing adds a reward listener beside that callback.
 */
package com.lanmera.sdk.plug.max.ad.admob;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lanmera.sdk.plug.max.ad.MaxAdInst;
import com.lanmera.sdk.sdk.XASdk;

public class AdMobRewardAd extends MaxAdInst {

    private RewardedAd rewardedAd;

    @Override
    protected void load() {
        RewardedAd.load(XASdk.Inst().getActivity(), getAdId(), new AdRequest.Builder().build(), new AdLoadCallback<RewardedAd>() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                // Set before the ad counts as ready, so no display or close can go unreported.
                ad.setFullScreenContentCallback(genFullScreenCallback());
                onLoad(true, genAdEvent());
            }
        });
    }

    @Override
    protected void showAd() {
        // The reward comes apart from the full-screen callback, as result 1005 with a fresh event
        // that carries only the ad type.
        rewardedAd.show(XASdk.Inst().getActivity(), new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward() {
                onResult(1005, genAdEvent());
            }
        });
    }
}
