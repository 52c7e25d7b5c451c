/*
 * Loads a MAX native template ad and puts its view in the content area at a set height and
 * gravity. Each load() makes a new loader whose callbacks keep the view and pass load, failure and
 * click on to the base class, so readiness and retries follow AdInst. Hiding removes the view and
 * loads a fresh ad.
 */
package com.lanmera.sdk.plug.max.ad;

import android.view.Gravity;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.lanmera.sdk.sdk.XASdk;

// The native kinds built on it differ only in where their view stands.
public class NativeTempBigAd extends MaxAdInst {

    /**
     * Set only by a successful load; showAd passes it on as it is.
     */
    protected View nativeView;
    protected int heightDp = 300;
    protected int gravity = Gravity.CENTER;

    @Override
    protected void load() {
        MaxNativeAdLoader loader = new MaxNativeAdLoader(getAdId(), XASdk.Inst().getActivity());
        loader.setRevenueListener(this);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(View view, MaxAd ad) {
                // Stored before onAdLoaded, so a show started by the load event already finds the
                // view.
                nativeView = view;
                onAdLoaded(ad);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                onAdClicked(ad);
            }
        });
        loader.loadAd();
    }

    @Override
    protected void showAd() {
        showView(nativeView, heightDp, gravity);
    }

    @Override
    public void hide() {
        // When hideView answers true, a new ad is requested so the next show has a fresh view; a
        // false answer loads nothing.
        if (hideView(nativeView)) {
            load();
        }
    }
}
