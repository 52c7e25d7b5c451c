// Google Mobile Ads stand-in: an app-open (splash) ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {

    /**
     * Always loads, ignoring its arguments, unlike the real SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<AppOpenAd> callback) {
        answer(new AppOpenAd(), callback);
    }

    public void show(Activity activity) {
        play(() -> { });
    }
}
