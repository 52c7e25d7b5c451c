/*
 * Base class for MAX ad instances. It receives AppLovin load, display, reward and revenue
 * callbacks and turns them into XASdkADEvent objects for the shared AdInst flow. Load failures are
 * passed to the controller through MaxAdFailListener so it can switch to AdMob. It also provides
 * helpers for attaching views to the activity content, full-screen callbacks for AdMob kinds, and
 * a gate on dynamic native interstitials driven by the remote control config.
 */
package com.lanmera.sdk.plug.max.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADControl;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MaxAdInst extends AdInst implements MaxRewardedAdListener, MaxAdRevenueListener {

    /**
     * These counters feed getDynamicInterInfo. Only dynamic_inters_count is incremented in this
     * class; the other two are only read here.
     */
    protected long dynamic_inters_count;
    protected long dynamic_inters_show;
    protected long dynamic_inters_lastTime;
    private boolean dynamic_nativeInters_switch;
    private long dynamic_nativeInters_startNumber;
    private long dynamic_nativeInters_intervalTime;
    private long dynamic_nativeInters_maxNumber;

    private final String TAG = "XASdk-MaxAdInst";
    private final XASdkADControl control;
    /**
     * Stored by onAdLoaded and reused by showView for its display event, so showView needs a load
     * to have finished first.
     */
    protected MaxAd loadedAd;
    public MaxAdInst() {
        super();
        control = XASdkAD.Inst().getControl();
    }

    protected MaxAdFailListener adFailListener;

    public void setAdFailListener(MaxAdFailListener adFailListener) {
        this.adFailListener = adFailListener;
    }

    public interface MaxAdFailListener {
        void adError(AdInst adInst);
    }

    @Override
    protected void onLoad(boolean success, XASdkADEvent event) {
        // The controller must set adFailListener before any failure arrives. If the message prefix
        // matches and errorLoadNumber is at least 3, adError is called twice in the same call.
        super.onLoad(success, event);
        if (!success) {
            String adError = "Failed to connect to ms.applvn.com";
            if (event.message.startsWith(adError)) {
                adFailListener.adError(this);
            }
            if (errorLoadNumber >= 3) {
                adFailListener.adError(this);
            }
        }
    }

    /**
     * Revenue is taken from MAX as-is and marked success=true; genMaxErrorEvent builds on this, so
     * its events carry success=true as well.
     */
    protected XASdkADEvent genMaxEvent(MaxAd ad) {
        XASdkADEvent event = genAdEvent();
        event.adChannel = ad.getNetworkName();
        event.revenue = ad.getRevenue();
        event.adIdea = ad.getAdUnitId();
        event.adChannelIdeaPos = ad.getNetworkPlacement();
        event.revenueCurrency = "USD"; // MAX reports revenue in US dollars
        event.displayName = ad.getFormat().getDisplayName();
        event.success = true;

        return event;
    }

    @Override
    protected XASdkADEvent genAdEvent() {
        XASdkADEvent event = super.genAdEvent();
        event.plugName = "max_ad";
        return event;
    }

    protected XASdkADEvent genErrorEvent(String message) {
        XASdkADEvent event = genAdEvent();
        event.message = message;
        return event;
    }

    protected XASdkADEvent genMaxErrorEvent(MaxAd ad, String message) {
        XASdkADEvent event = genMaxEvent(ad);
        event.message = message;
        return event;
    }

    protected void onAdRevenue(MaxAd ad) {
        Log.d(TAG, "onAdRevenue ");
        // Revenue goes to dispatchEvent with 1008 directly instead of through onResult.
        XASdkAD.Inst().dispatchEvent(1008, genMaxEvent(ad));
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        loadedAd = ad;
        onLoad(true, genMaxEvent(ad));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        onLoad(false, genErrorEvent(error.getMessage()));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        onResult(1002, genMaxEvent(ad));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        onResult(1003, genMaxEvent(ad));
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        onResult(1004, genMaxEvent(ad));
    }

    @Override
    public void onUserRewarded(MaxAd ad) {
        onResult(1005, genMaxEvent(ad));
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        onAdRevenue(ad);
    }

    // For the AdMob kinds.
    protected FullScreenContentCallback genFullScreenCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onResult(1002, genAdEvent());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onResult(1003, genAdEvent());
            }
        };
    }

    // heightDp may be MATCH_PARENT.
    protected void showView(View view, int heightDp, int gravity) {
        FrameLayout content = XASdk.Inst().getActivity().findViewById(android.R.id.content);
        // A negative value such as MATCH_PARENT (-1) is passed through unchanged; otherwise dp are
        // converted to px, so 50 dp at density 2.0 gives 100 px.
        int height = heightDp < 0 ? heightDp : (int) (heightDp * content.getResources().getDisplayMetrics().density);
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, gravity));
        onResult(1002, genMaxEvent(loadedAd));
    }

    protected boolean hideView(View view) {
        // Returns false when the view is null or has no parent, which makes repeated hide calls
        // harmless.
        if (view == null || view.getParent() == null) {
            return false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        return true;
    }

    /**
     * Returns false when the config is missing or the switch is off. If parsing fails, the values
     * from the previous call stay in use.
     */
    protected boolean getDynamicInterInfo(){
        JSONObject jsonObject = control.getIntersClickEnable();
        if (jsonObject == null) {
            Log.e(TAG, "getDynamicInterInfo fail");
            return false;
        } else {
            try {
                dynamic_nativeInters_switch = jsonObject.getBoolean("dynamic_nativeInters_switch");
                dynamic_nativeInters_startNumber = jsonObject.getLong("start_number");
                dynamic_nativeInters_intervalTime = jsonObject.getLong("interval_time");
                dynamic_nativeInters_maxNumber = jsonObject.getLong("max_number");
                Log.d(TAG, "getDynamicInterInfo" + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (dynamic_nativeInters_switch) {
            // dynamic_inters_show has to go above start_number. For example, with start 2, a show
            // count of 2 fails and 3 passes.
            if (dynamic_nativeInters_startNumber >= dynamic_inters_show) {
                // 距离上次显示信息流次数少于xx
                Log.d(TAG, "dynamic inters fail for start number");
                return false;
            }

            // The cutoff is now minus interval_time seconds. With a 30 s interval and the last
            // show 20 s ago, lastTime is after the cutoff, so the check fails.
            long time = System.currentTimeMillis() - dynamic_nativeInters_intervalTime * 1000;
            if (time < dynamic_inters_lastTime) {
                Log.d(TAG, "dynamic inters fail for interval time");
                return false;
            }

            // A max_number of 0 turns off the cap. Otherwise the count that passes is capped at
            // max_number.
            if (dynamic_nativeInters_maxNumber != 0 && dynamic_inters_count >= dynamic_nativeInters_maxNumber) {
                Log.d(TAG, "dynamic inters fail for max number");
                return false;
            }

            dynamic_inters_count++;
            Log.d(TAG, "dynamic inters take");
            return true;
        }
        return false;
    }

}
