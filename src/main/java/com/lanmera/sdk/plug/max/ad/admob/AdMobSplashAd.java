/*
 * Loads and shows an AdMob app-open ad under AdInst's rules. A successful load keeps the ad,
 * attaches the base class's full-screen callback and marks the ad ready through onLoad(true).
 */
package com.lanmera.sdk.plug.max.ad.admob;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lanmera.sdk.plug.max.ad.MaxAdInst;
import com.lanmera.sdk.sdk.XASdk;

public class AdMobSplashAd extends MaxAdInst {

    private AppOpenAd appOpenAd;

    @Override
    protected void load() {
        AppOpenAd.load(XASdk.Inst().getActivity(), getAdId(), new AdRequest.Builder().build(), new AdLoadCallback<AppOpenAd>() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // The callback is in place before readiness, so every display and close reaches
                // the listener.
                ad.setFullScreenContentCallback(genFullScreenCallback());
                onLoad(true, genAdEvent());
            }
        });
    }

    @Override
    protected void showAd() {
        appOpenAd.show(XASdk.Inst().getActivity());
    }
}
