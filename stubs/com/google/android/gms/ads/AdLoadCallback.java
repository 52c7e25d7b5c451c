// Google Mobile Ads stand-in: told of a loaded ad.
package com.google.android.gms.ads;

/**
 * No failure callback, unlike the real class.
 */
public abstract class AdLoadCallback<T> {
    public abstract void onAdLoaded(T ad);
}
