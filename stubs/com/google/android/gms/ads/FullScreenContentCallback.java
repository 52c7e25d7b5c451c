// Google Mobile Ads stand-in: told when a full-screen ad shows and is dismissed.
package com.google.android.gms.ads;

/**
 * Fewer callbacks, all abstract, unlike the real class.
 */
public abstract class FullScreenContentCallback {
    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdDismissedFullScreenContent();
}
