/*
 * A native template ad placed at the bottom with height 90 instead of 300 centred.
 */
package com.lanmera.sdk.plug.max.ad;

import android.view.Gravity;

public class NativeBannerAd extends NativeTempBigAd {

    public NativeBannerAd() {
        heightDp = 90;
        gravity = Gravity.BOTTOM;
    }
}
