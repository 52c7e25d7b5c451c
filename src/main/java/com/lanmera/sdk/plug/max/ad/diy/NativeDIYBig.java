/*
 * Behaves as NativeTempBigAd: height 300, centred, and a reload after each hide.
 */
package com.lanmera.sdk.plug.max.ad.diy;

import com.lanmera.sdk.plug.max.ad.NativeTempBigAd;

public class NativeDIYBig extends NativeTempBigAd {
}
