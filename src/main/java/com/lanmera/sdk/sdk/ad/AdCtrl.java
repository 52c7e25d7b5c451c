/*
 * Builds one AdInst for each ad kind that has ids and decides when each may show. Every ad reports
 * through the shared listener, which marks full-screen displays and passes each event to XASdkAD.
 * Show calls check the XASdkADControl switches, each kind's enable and show spacing, and then
 * AdInst.show, which refuses an ad that is not loaded. onResume gives the subclass's return hook
 * its chance and then resets the full-screen marker.
 */
package com.lanmera.sdk.sdk.ad;

import com.lanmera.sdk.sdk.XASdkListener;
import com.lanmera.sdk.sdk.ad.AdInst.AdType;
import com.lanmera.sdk.sdk.ad.AdInst.InstType;

import java.util.ArrayList;
import java.util.List;

public abstract class AdCtrl {

    /**
     * A null list means that kind is never built; the entries are ad unit ids tried in turn.
     */
    protected String[] bannerIdList;
    protected String[] intersVideoIdList;
    protected String[] videoIdList;
    protected String[] nativeTmpBigIdList;
    protected String[] nativeTmpIntersIdList;
    protected String[] nativeBannerIdList;
    protected String[] nativeBigIdList;
    protected String[] nativeIntersIdList;
    protected String[] nativeDIYIdList;
    protected String[] splashIdList;

    /**
     * Every built ad, at most one per InstType, as findAd searches them.
     */
    protected final List<AdInst> allAdList = new ArrayList<>();
    /**
     * Inters candidates in priority order: native template inters, native inters, then video
     * inters.
     */
    protected final List<AdInst> intersTypeList = new ArrayList<>();
    protected AdInst intersVideoAd;
    protected AdInst videoAd;
    protected AdInst splashAd;
    /**
     * Set on a full-screen 1002 and cleared in onResume only after the hook has run.
     */
    protected boolean adShowingExit;

    protected XASdkListener listener = new XASdkListener() {
        @Override
        public void onResult(int result, Object data) {
            // Always an XASdkADEvent, because AdInst.onResult passes nothing else.
            XASdkADEvent event = (XASdkADEvent) data;
            // Only inters, video and splash kinds set the marker; a banner or native display
            // leaves it alone.
            if (result == 1002 && AdInst.isFullScreen(event.type)) {
                adShowingExit = true;
            }
            XASdkAD.Inst().dispatchEvent(result, event);
        }
    };

    protected abstract AdInst genAd(InstType type);

    /**
     * Runs on resume only while the control's in-out pass is on; adShowingExit still holds at that
     * point.
     */
    protected abstract void inoutControllerPass();

    protected void initAd() {
        // A second init builds the ads anew.
        allAdList.clear();
        intersTypeList.clear();
        // This order is the order of allAdList and of the first loads, since init on each AdInst
        // starts its load at once.
        initAd(InstType.AdInstBanner, AdType.AdTypeBanner, bannerIdList);
        initAd(InstType.AdInstNativeTmpBig, AdType.AdTypeNative, nativeTmpBigIdList);
        initAd(InstType.AdInstNativeBanner, AdType.AdTypeNative, nativeBannerIdList);
        initAd(InstType.AdInstNativeBig, AdType.AdTypeNative, nativeBigIdList);
        initAd(InstType.AdInstNativeDIY, AdType.AdTypeNative, nativeDIYIdList);
        videoAd = initAd(InstType.AdInstVideo, AdType.AdTypeVideo, videoIdList);
        splashAd = initAd(InstType.AdInstSplash, AdType.AdTypeSplash, splashIdList);
        AdInst nativeTmpInters = initAd(InstType.AdInstNativeTmpInters, AdType.AdTypeInters, nativeTmpIntersIdList);
        AdInst nativeInters = initAd(InstType.AdInstNativeInters, AdType.AdTypeInters, nativeIntersIdList);
        intersVideoAd = initAd(InstType.AdInstIntersVideo, AdType.AdTypeInters, intersVideoIdList);
        // The array order sets inters priority; kinds with no ids are left out.
        for (AdInst ad : new AdInst[]{nativeTmpInters, nativeInters, intersVideoAd}) {
            if (ad != null) {
                intersTypeList.add(ad);
            }
        }
    }

    private AdInst initAd(InstType type, AdType adType, String[] ids) {
        if (ids == null) {
            return null;
        }
        AdInst ad = genAd(type);
        ad.init(adType, type, ids);
        ad.setListener(listener);
        allAdList.add(ad);
        return ad;
    }

    /**
     * Example: with a 30000 ms space and a show 10 s ago, 10000 < 30000 refuses; lastShowTime
     * starts at 0, so an ad that has never shown passes the time test.
     */
    private boolean canShow(XASdkADControl control, AdInst ad) {
        return control.checkInstEnable(ad.instType)
                && System.currentTimeMillis() - ad.lastShowTime >= control.getInstShowSpace(ad.instType);
    }

    public boolean showInters() {
        XASdkADControl control = XASdkAD.Inst().getControl();
        if (!control.getIntersEnable()) {
            return false;
        }
        // The first candidate that passes both the kind checks and its own show() wins; a refused
        // one falls through to the next.
        for (AdInst ad : intersTypeList) {
            if (canShow(control, ad) && ad.show()) {
                return true;
            }
        }
        return false;
    }

    public boolean showVideo() {
        // canShow is skipped here, so only the video switch and readiness apply, with no kind
        // enable or spacing.
        return XASdkAD.Inst().getControl().getVideoEnable() && videoAd != null && videoAd.show();
    }

    public boolean showAd(InstType type) {
        XASdkADControl control = XASdkAD.Inst().getControl();
        AdInst ad = findAd(type);
        // && binds tighter than ||, so a missing ad refuses for any type, and only the banner has
        // its own switch.
        if (ad == null || type == InstType.AdInstBanner && !control.getBannerEnable()) {
            return false;
        }
        return canShow(control, ad) && ad.show();
    }

    public void hideAd(InstType type) {
        AdInst ad = findAd(type);
        if (ad != null) {
            ad.hide();
        }
    }

    /**
     * The first match is the only match, because initAd clears the list and builds at most one ad
     * per type.
     */
    private AdInst findAd(InstType type) {
        for (AdInst ad : allAdList) {
            if (ad.instType == type) {
                return ad;
            }
        }
        return null;
    }

    public boolean showSplash(XASdkListener listener) {
        // Needs the switch and a built ad; no show spacing applies.
        if (!XASdkAD.Inst().getControl().getSplashEnable() || splashAd == null) {
            return false;
        }
        return splashAd.show();
    }

    public void onResume() {
        // The return from a full-screen ad shows no splash.
        if (XASdkAD.Inst().getControl().getInOutControlPass()) {
            inoutControllerPass();
        }
        // Cleared after the hook, so the hook still sees a display from the ad the user just
        // returned from.
        adShowingExit = false;
    }
}
