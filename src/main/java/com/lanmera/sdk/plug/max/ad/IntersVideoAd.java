/*
 * Loads and shows a MAX interstitial; each load() (at start, after a failure, after a close) makes
 * a new ad object whose callbacks come here.
 */
package com.lanmera.sdk.plug.max.ad;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lanmera.sdk.sdk.XASdk;

public class IntersVideoAd extends MaxAdInst {

    private MaxInterstitialAd interstitialAd;

    @Override
    protected void load() {
        interstitialAd = new MaxInterstitialAd(getAdId(), XASdk.Inst().getActivity());
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);
        interstitialAd.loadAd();
    }

    @Override
    protected void showAd() {
        interstitialAd.showAd();
    }
}
