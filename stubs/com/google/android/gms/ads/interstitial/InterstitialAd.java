// Google Mobile Ads stand-in: an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    /**
     * Always loads, ignoring its arguments, unlike the real SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        answer(new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        play(() -> { });
    }
}
