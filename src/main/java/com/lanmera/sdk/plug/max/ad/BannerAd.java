/*
 * Shows a MAX banner view docked at the bottom; each load() builds and loads a new view, and this
 * object takes its ad and revenue callbacks.
 */
package com.lanmera.sdk.plug.max.ad;

import android.view.Gravity;

import com.applovin.mediation.ads.MaxAdView;
import com.lanmera.sdk.sdk.XASdk;

public class BannerAd extends MaxAdInst {

    private MaxAdView adView;

    @Override
    protected void load() {
        adView = new MaxAdView(getAdId(), XASdk.Inst().getActivity());
        adView.setListener(this);
        adView.setRevenueListener(this);
        adView.loadAd();
    }

    @Override
    protected void showAd() {
        // AdInst keeps a banner's flag set after a show, so repeated shows reach here; the parent
        // check stops the same view being added twice.
        if (adView.getParent() == null) {
            showView(adView, 50, Gravity.BOTTOM);
        }
    }

    @Override
    public void hide() {
        hideView(adView);
    }
}
