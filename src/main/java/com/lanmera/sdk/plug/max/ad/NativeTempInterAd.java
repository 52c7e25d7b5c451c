/*
 * Turns the native template into a full-height interstitial with its own gate. Every show attempt
 * is counted, and getDynamicInterInfo decides from that count and the last show time whether the
 * ad may appear. A tap hides it and reports a close.
 */
package com.lanmera.sdk.plug.max.ad;

import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;

// Over the whole content until tapped, which closes it.
public class NativeTempInterAd extends NativeTempBigAd {

    public NativeTempInterAd() {
        heightDp = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean show() {
        // Counted before the checks, so refused attempts count too.
        dynamic_inters_show++;
        if (!getFlag() || !getDynamicInterInfo()) {
            return false;
        }
        // This cannot refuse, because getFlag() was just true.
        super.show();
        dynamic_inters_show = 0;
        dynamic_inters_lastTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        super.onAdClicked(ad);
        hideView(nativeView);
        // The kind is an inters, so this 1003 makes AdInst.onResult load a replacement.
        onResult(1003, genMaxEvent(ad));
    }
}
