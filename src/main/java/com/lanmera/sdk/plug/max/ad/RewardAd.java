/*
 * Loads and shows a MAX rewarded ad under AdInst's rules.
 */
package com.lanmera.sdk.plug.max.ad;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.lanmera.sdk.sdk.XASdk;

public class RewardAd extends MaxAdInst {

    private MaxRewardedAd rewardedAd;

    @Override
    protected void load() {
        // getInstance returns MAX's shared rewarded ad for this unit id, so each load() reuses
        // that object and sets its listeners again.
        rewardedAd = MaxRewardedAd.getInstance(getAdId(), XASdk.Inst().getActivity());
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
        rewardedAd.loadAd();
    }

    @Override
    protected void showAd() {
        rewardedAd.showAd();
    }
}
