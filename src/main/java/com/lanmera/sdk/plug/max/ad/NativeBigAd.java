/*
 * The native template ad with NativeTempBigAd's defaults: height 300, centred.
 */
package com.lanmera.sdk.plug.max.ad;

public class NativeBigAd extends NativeTempBigAd {
}
