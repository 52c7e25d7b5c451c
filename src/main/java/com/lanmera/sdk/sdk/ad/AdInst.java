/*
 * Base for every ad unit: it keeps the unit's kind, its id list and a ready flag, and turns
 * provider callbacks into result events. Subclasses implement load and showAd. init stores the ids
 * and starts the first load. onLoad records readiness and, after a failure, schedules a retry on
 * the next id. onResult reloads full-screen ads on close before passing every event to the
 * listener that AdCtrl sets.
 */
package com.lanmera.sdk.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanmera.sdk.sdk.XASdkListener;

// One ad unit of one kind; its ids are tried in turn on failures.
public abstract class AdInst {

    /**
     * Only banner and native count as not full screen.
     */
    public enum AdType { AdTypeBanner, AdTypeInters, AdTypeVideo, AdTypeSplash, AdTypeNative }

    // XASdkADControl keys its settings by ordinal: keep this order.
    public enum InstType {
        AdInstBanner, AdInstInters, AdInstIntersVideo, AdInstVideo, AdInstNativeTmpBig,
        AdInstNativeTmpInters, AdInstNativeBanner, AdInstNativeBig, AdInstNativeInters,
        AdInstSplash, AdInstNativeDIY
    }

    private static final String TAG = "XASdk-AdInst";

    protected AdType adType;
    protected InstType instType;
    /**
     * Consecutive failed loads; set back to 0 by any success.
     */
    protected int errorLoadNumber;
    /**
     * Time of the last accepted show, 0 until then; AdCtrl spaces shows from it.
     */
    protected long lastShowTime;
    private String[] ids;
    /**
     * Only ever increases, by one per failure; getAdId wraps it.
     */
    private int idIndex;
    /**
     * True while a loaded ad waits; cleared by show() except for banners.
     */
    private boolean flag;
    private XASdkListener listener;

    public void init(AdType adType, InstType instType, String[] ids) {
        this.adType = adType;
        this.instType = instType;
        this.ids = ids;
        load();
    }

    protected String getAdId() {
        // Example: with three ids and idIndex 4, this gives ids[1].
        return ids[idIndex % ids.length];
    }

    protected abstract void load();

    protected abstract void showAd();

    /**
     * Does nothing unless overridden, which suits kinds that have no view to remove.
     */
    public void hide() {
    }

    public void setListener(XASdkListener listener) {
        this.listener = listener;
    }

    public boolean getFlag() {
        return flag;
    }

    protected void onLoad(boolean success, XASdkADEvent event) {
        // Logged before idIndex moves, so the id named is the one that failed.
        Log.d(TAG, instType + " " + getAdId() + (success ? " loaded" : " failed: " + event.message));
        flag = success;
        event.success = success;
        if (success) {
            errorLoadNumber = 0;
        } else {
            errorLoadNumber++;
            // The retry uses the next id, five seconds later on the main thread, whatever thread
            // reported the failure.
            idIndex++;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            }, 5 * 1000);
        }
        // Every load outcome, success or failure, reaches the listener as 1001.
        onResult(1001, event);
    }

    // A full-screen ad loads the next one once closed.
    protected void onResult(int result, XASdkADEvent event) {
        if (result == 1003 && isFullScreen(adType)) {
            // The replacement load starts before the close reaches the listener.
            load();
        }
        listener.onResult(result, event);
    }

    protected XASdkADEvent genAdEvent() {
        XASdkADEvent event = new XASdkADEvent();
        event.type = adType;
        return event;
    }

    static boolean isFullScreen(AdType type) {
        return type != AdType.AdTypeBanner && type != AdType.AdTypeNative;
    }

    // Only a ready ad shows. A banner stays ready while it is up; any other ad is used up.
    public boolean show() {
        if (!flag) {
            return false;
        }
        flag = adType == AdType.AdTypeBanner;
        // Stamped before showAd, so spacing counts from the show call rather than from the
        // provider's later display event.
        lastShowTime = System.currentTimeMillis();
        showAd();
        return true;
    }
}
