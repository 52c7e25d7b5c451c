/*
 * Loads and shows an AdMob interstitial under the same AdInst rules. When a load succeeds, the ad
 * is kept, given the base class's full-screen callback, and marked ready through onLoad(true).
 * Display and close then reach the listener through that callback.
 */
package com.lanmera.sdk.plug.max.ad.admob;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanmera.sdk.plug.max.ad.MaxAdInst;
import com.lanmera.sdk.sdk.XASdk;

public class AdMobIntersVideoAd extends MaxAdInst {

    private InterstitialAd interstitialAd;

    @Override
    protected void load() {
        InterstitialAd.load(XASdk.Inst().getActivity(), getAdId(), new AdRequest.Builder().build(), new AdLoadCallback<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Attached before onLoad marks the ad ready, so a show started from the load event
                // still reports its display and close.
                ad.setFullScreenContentCallback(genFullScreenCallback());
                onLoad(true, genAdEvent());
            }
        });
    }

    @Override
    protected void showAd() {
        // Reached only after AdInst.show found the flag that onLoad(true) set.
        interstitialAd.show(XASdk.Inst().getActivity());
    }
}
