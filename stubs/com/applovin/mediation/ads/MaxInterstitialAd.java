// AppLovin MAX stand-in: a full-screen ad, watched to the end and closed.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    protected MaxAdFormat getFormat() {
        return MaxAdFormat.INTERSTITIAL;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (AppLovinSdk.loadFailure != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError(AppLovinSdk.loadFailure));
            } else {
                ad = new MaxAd(adUnitId, getFormat());
                listener.onAdLoaded(ad);
            }
        });
    }

    /**
     * Nothing is shown, unlike the real SDK: one posted task reports display, revenue, the reward
     * for REWARDED, then hidden, with no user in between.
     */
    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        AppLovinSdk.post(() -> {
            listener.onAdDisplayed(shown);
            revenueListener.onAdRevenuePaid(shown);
            if (getFormat() == MaxAdFormat.REWARDED) {
                ((MaxRewardedAdListener) listener).onUserRewarded(shown);
            }
            listener.onAdHidden(shown);
        });
    }
}
