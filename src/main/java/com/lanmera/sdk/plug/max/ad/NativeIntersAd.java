/*
 * A full-height native interstitial that takes all its behaviour from NativeTempInterAd.
 */
package com.lanmera.sdk.plug.max.ad;

public class NativeIntersAd extends NativeTempInterAd {
}
