// AppLovin MAX stand-in: a banner, solid blue; on screen it pays, tapped it is clicked.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends View {

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setOnClickListener(v -> listener.onAdClicked(ad));
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Nothing is fetched, unlike the real SDK: the answer is posted to the main looper and fails
     * only while AppLovinSdk.loadFailure is set.
     */
    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (AppLovinSdk.loadFailure != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError(AppLovinSdk.loadFailure));
            } else {
                ad = new MaxAd(adUnitId, MaxAdFormat.BANNER);
                setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
                listener.onAdLoaded(ad);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        revenueListener.onAdRevenuePaid(ad);
    }
}
