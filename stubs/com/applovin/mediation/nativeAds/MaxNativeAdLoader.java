// AppLovin MAX stand-in: native ads, solid green; on screen they pay, tapped they are clicked.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Nothing is fetched, unlike the real SDK: a posted task hands over a plain green View,
     * failing only while AppLovinSdk.loadFailure is set.
     */
    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (AppLovinSdk.loadFailure != null) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(AppLovinSdk.loadFailure));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.NATIVE);
            View view = new View(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    revenueListener.onAdRevenuePaid(ad);
                }
            };
            view.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
            view.setOnClickListener(v -> listener.onNativeAdClicked(ad));
            listener.onNativeAdLoaded(view, ad);
        });
    }
}
