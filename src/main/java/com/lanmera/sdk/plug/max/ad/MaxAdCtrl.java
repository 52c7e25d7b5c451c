/*
 * Sets up the MAX (AppLovin) ad mediation layer with AdMob alongside it, and decides when a splash
 * ad is shown on return to the app. init reads ';'-separated placement IDs from the meta params,
 * starts both SDKs and, once AppLovin reports ready on the UI thread, builds the ad instances
 * through genAd and gives each one a shared failure listener. When a MAX interstitial or rewarded
 * instance reports that failure, setAdmobAdParams takes AdMob IDs from the remote control once and
 * initAdmobAdInst swaps that slot for an AdMob instance. inoutControllerPass uses first_start,
 * adShowingExit and the getDynamicSplashInfo counter to decide whether to show the splash.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lanmera.sdk.plug.max.ad.admob.AdMobIntersVideoAd;
import com.lanmera.sdk.plug.max.ad.admob.AdMobRewardAd;
import com.lanmera.sdk.plug.max.ad.admob.AdMobSplashAd;
import com.lanmera.sdk.plug.max.ad.diy.NativeDIYBig;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdCtrl;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADControl;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxAdCtrl extends AdCtrl {

    private static final String TAG = "XASdk-MaxAdCtrl";
    private static final MaxAdCtrl inst = new MaxAdCtrl();

    /**
     * Becomes true only inside the AppLovin init callback, so inoutControllerPass does nothing
     * until the SDK is ready.
     */
    private boolean first_start;
    /**
     * Counts passes since the last splash that getDynamicSplashInfo allowed; it is reset to 0 each
     * time one is allowed.
     */
    private long splashAdShowNum = 0;
    protected String[] adMobIntersIdList;
    protected String[] adMobVideoIdList;
    /**
     * Holds the raw ';'-joined AdMob ID string; initAdmobAdInst treats an empty value as "no AdMob
     * fallback".
     */
    private String admobIntersId;
    private String admobVideoId;
    /**
     * Set on the first call to setAdmobAdParams so the remote IDs are read at most once.
     */
    private boolean isSetAdmobId;
    private long in_out_interval;
    private boolean in_out_switch;
    public static MaxAdCtrl Inst() {
        return inst;
    }

    /**
     * For each key, a missing or empty value leaves the earlier array untouched; otherwise the
     * value is split on ';', so "a;b" gives ["a","b"]. The two AdMob ID strings differ: their
     * fields always receive the raw value, or "" when the key is absent.
     */
    public void parseParams(XAParams params) {
        String key;

        key = "MAX_AD_BANNER_POS_ID";
        String bannerIdList = params.contains(key) ? params.getString(key) : "";
        if (bannerIdList.length() > 0) {
            this.bannerIdList = bannerIdList.split(";");
        }

        key = "MAX_AD_INTER_POS_ID";
        String interIdList = params.contains(key) ? params.getString(key) : "";
        if (interIdList.length() > 0) {
            this.intersVideoIdList = interIdList.split(";");
        }

        key = "MAX_AD_VIDEO_POS_ID";
        String videoIdList = params.contains(key) ? params.getString(key) : "";
        if (videoIdList.length() > 0) {
            this.videoIdList = videoIdList.split(";");
        }
        //原生模版
        key = "MAX_AD_NATIVE_TEMP_BIG_ID";
        String nativeTmpBigIdList = params.contains(key) ? params.getString(key) : "";
        if (nativeTmpBigIdList.length() > 0) {
            this.nativeTmpBigIdList = nativeTmpBigIdList.split(";");
        }

        key = "MAX_AD_NATIVE_TEMP_INTERS_ID";
        String nativeTmpIntersIdList = params.contains(key) ? params.getString(key) : "";
        if (nativeTmpIntersIdList.length() > 0) {
            this.nativeTmpIntersIdList = nativeTmpIntersIdList.split(";");
        }

        key = "MAX_AD_NATIVE_BANNER_ID";
        String nativeBannerIdList = params.contains(key) ? params.getString(key) : "";
        if (nativeBannerIdList.length() > 0) {
            this.nativeBannerIdList = nativeBannerIdList.split(";");
        }

        key = "MAX_AD_NATIVE_BIG_ID";
        String nativeBigIdList = params.contains(key) ? params.getString(key) : "";
        if (nativeBigIdList.length() > 0) {
            this.nativeBigIdList = nativeBigIdList.split(";");
        }

        key = "MAX_AD_NATIVE_INTERS_ID";
        String nativeIntersIdList = params.contains(key) ? params.getString(key) : "";
        if (nativeIntersIdList.length() > 0) {
            this.nativeIntersIdList = nativeIntersIdList.split(";");
        }

        key = "MAX_AD_NATIVE_DIY_ID";
        String nativeDiyIdList = params.contains(key) ? params.getString(key) : "";
        if (nativeDiyIdList.length() > 0) {
            this.nativeDIYIdList = nativeDiyIdList.split(";");
        }

        //admob ads
        key = "ADMOB_SPLASH_POS_ID";
        String admobSplashIdList = params.contains(key) ? params.getString(key) : "";
        if (admobSplashIdList.length() > 0) {
            this.splashIdList = admobSplashIdList.split(";");
        }

        key = "ADMOB_INTER_POS_ID";
        admobIntersId = params.contains(key) ? params.getString(key) : "";
        if (admobIntersId.length() > 0) {
            this.adMobIntersIdList = admobIntersId.split(";");
        }

        key = "ADMOB_AD_VIDEO_POS_ID";
        admobVideoId = params.contains(key) ? params.getString(key) : "";
        if (admobVideoId.length() > 0) {
            this.adMobVideoIdList = admobVideoId.split(";");
        }
    }

    public void init(Activity activity) {
        initEvent("start");
        //update params
        XAParams params = XASdk.Inst().getMetaParams();
        // Parsing has to run before the instances are built in the init callback, because they are
        // created from these ID arrays.
        this.parseParams(params);
        adMobInit(activity);

        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance(activity.getBaseContext()).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity.getBaseContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
                Log.d(TAG, "MaxSdkInit:success ");
                // Set before the UI-thread work runs, so an in/out pass can arrive before the
                // instances are built.
                first_start = true;
                XASdk.Inst().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initEvent("success");
                        // The instances must exist before the loop below, since the failure
                        // listener is attached only to what allAdList holds at that moment.
                        initAd();
                        //make the error listener
                        MaxAdInst.MaxAdFailListener failListener = new MaxAdInst.MaxAdFailListener() {
                            @Override
                            public void adError(AdInst adInst) {
                                Log.d(TAG, "adInst: " + adInst);
                                // The remote AdMob IDs are loaded only on the first failure, so
                                // they can still override the meta params.
                                setAdmobAdParams();
                                initAdmobAdInst(adInst);
                            }
                        };

                        for (AdInst adInst : allAdList) {
                            MaxAdInst maxAdInst = (MaxAdInst) adInst;
                            maxAdInst.setAdFailListener(failListener);
                        }
                    }
                });

            }
        });

        // This event fires as soon as initializeSdk returns, so it can come before "success",
        // which is reported later through the listener.
        initEvent("end");
    }

    @Override
    protected AdInst genAd(AdInst.InstType type) {
        AdInst inst = null;
        switch (type) {
            case AdInstBanner:
                inst = new BannerAd();
                break;
            case AdInstIntersVideo:
                inst = new IntersVideoAd();
                break;
            case AdInstVideo:
                inst = new RewardAd();
                break;
            case AdInstNativeTmpBig:
                inst = new NativeTempBigAd();
                break;
            case AdInstNativeTmpInters:
                inst = new NativeTempInterAd();
                break;
            case AdInstNativeBanner:
                inst = new NativeBannerAd();
                break;
            case AdInstNativeBig:
                inst = new NativeBigAd();
                break;
            case AdInstNativeInters:
                inst = new NativeIntersAd();
                break;
            case AdInstSplash:
                inst = new AdMobSplashAd();
                break;
            case AdInstNativeDIY:
                inst = new NativeDIYBig();
                break;
            default:
                break;
        }
        return inst;
    }

    /**
     * Sends an "xa_init" custom event tagged with sdk_name "MAX" and the given stage ("start",
     * "success" or "end").
     */
    private void initEvent(String init_type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sdk_name", "MAX");
            obj.put("init_type", init_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XASdk.Inst().customEvent("xa_init", obj);
    }

    @Override
    protected void inoutControllerPass() {
        if(!first_start) {
            return;
        }

        if (adShowingExit) {
            return;
        }

        if (getDynamicSplashInfo()) {
            if (splashAd.getFlag()) {
                showSplash(null);
            }
        }
    }

    /**
     * 设置Admob广告的参数
     */
    private void setAdmobAdParams() {
        if (isSetAdmobId) {
            return;
        }
        isSetAdmobId = true;
        XASdkADControl control = XASdkAD.Inst().getControl();
        String admobIntersId = control.getAdmobInterVideoPosId();
        String admobVideoId = control.getAdmobVideoPosId();
        // A non-empty remote value replaces both the raw ID string and its split array, while an
        // empty one keeps the values from parseParams.
        if (admobIntersId.length() > 0) {
            this.admobIntersId = admobIntersId;
            this.adMobIntersIdList = admobIntersId.split(";");
        }
        if (admobVideoId.length() > 0) {
            this.admobVideoId = admobVideoId;
            this.adMobVideoIdList = admobVideoId.split(";");
        }

    }

    /**
     * 初始化Admob广告
     */
    private void initAdmobAdInst(AdInst adInst) {
        // The check is by identity with the current slot. Once a slot has been replaced, a later
        // failure from the old MAX instance matches neither branch and is ignored, so each slot is
        // swapped at most once.
        if (adInst == intersVideoAd) {
            // If no AdMob interstitial ID is configured, the MAX instance stays in place.
            if (intersVideoAd == null || admobIntersId.length() <= 0) {
                return;
            }
            Log.d(TAG, "new Inst: " + adInst);
            intersVideoAd = new AdMobIntersVideoAd();
            intersVideoAd.init(AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstIntersVideo, adMobIntersIdList);
            // The new instance is added to the lists with the shared listener. It does not get the
            // MAX failure listener, so AdMob failures never trigger another swap.
            allAdList.add(intersVideoAd);
            intersTypeList.add(intersVideoAd);
            intersVideoAd.setListener(listener);

        } else if (adInst == videoAd) {
            if (videoAd == null || admobVideoId.length() <= 0) {
                return;
            }
            Log.d(TAG, "new Inst: " + adInst);
            videoAd = new AdMobRewardAd();
            videoAd.init(AdInst.AdType.AdTypeVideo, AdInst.InstType.AdInstVideo, adMobVideoIdList);
            allAdList.add(videoAd);
            videoAd.setListener(listener);
        }
    }

    /**
     * Starts the Google Mobile Ads SDK in parallel with AppLovin; completion is only logged, and
     * nothing waits for it.
     */
    private void adMobInit(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "GoogleSdkInit: init success");
            }
        });
    }

    /**
     * With no remote config, the switch is on and the interval is 1, so passes alternate: counter
     * 0 gives false and becomes 1, the next pass gives true and resets to 0. If JSON parsing
     * fails, the values from the previous call are kept.
     */
    private boolean getDynamicSplashInfo() {
        JSONObject jsonObject = XASdkAD.Inst().getControl().getInOutControlParams();
        if (jsonObject == null) {
            Log.d(TAG, "getDynamicSplashInfoJson: null");
            in_out_switch = true;
            in_out_interval = 1;
        } else {
            try {
                in_out_switch = jsonObject.getBoolean("in_out_switch");
                in_out_interval = jsonObject.getLong("in_out_interval");
                Log.d(TAG, "getDynamicInterInfo" + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When the switch is off, the method returns false and the counter does not move.
        if (in_out_switch) {
            // Reaching or passing: the interval may have been lowered below the counter.
            if (splashAdShowNum >= in_out_interval) {
                splashAdShowNum = 0;
                Log.d(TAG, "in out interval success");
                return true;
            }
            Log.d(TAG, "splashAdShowNum times fail");
            splashAdShowNum++;
        }
        Log.d(TAG, "getDynamicSplashInfo: in_out_switch= " + in_out_switch);
        return false;
    }

}
