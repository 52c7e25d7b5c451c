// Google Mobile Ads stand-in: its full-screen ads. No ad is fetched; loads answer on the main
// looper, and a shown ad is closed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected static <T> void answer(T ad, AdLoadCallback<T> callback) {
        post(() -> callback.onAdLoaded(ad));
    }

    /**
     * Shows nothing, unlike the real SDK: one posted task reports shown, reward, then dismissed.
     */
    protected void play(Runnable reward) {
        post(() -> {
            callback.onAdShowedFullScreenContent();
            reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
