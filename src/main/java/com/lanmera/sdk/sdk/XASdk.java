/*
 * Holds the game's activity for the whole SDK and starts the SDK. init stores the activity, reads
 * the app's manifest meta-data into an XAParams, and then starts the ad layer. Other classes reach
 * the activity, context and settings through this one instance, so every method assumes init ran
 * first. customEvent only logs, and only while the ad control's reporting switch is on.
 */
package com.lanmera.sdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lanmera.sdk.sdk.ad.XASdkAD;

import org.json.JSONObject;

public class XASdk {

    private static final String TAG = "XASdk";
    private static final XASdk inst = new XASdk();

    private Activity activity;
    private XAParams metaParams;

    public static XASdk Inst() {
        return inst;
    }

    public void init(Activity activity) {
        this.activity = activity;
        try {
            metaParams = new XAParams(activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Ads call getActivity() as they load, so the activity must be stored before this.
        XASdkAD.Inst().init(activity);
    }

    public Context getContext() {
        return activity.getApplicationContext();
    }

    public Activity getActivity() {
        return activity;
    }

    public XAParams getMetaParams() {
        return metaParams;
    }

    public void runOnUiThread(Runnable runnable) {
        // Delegates to the stored activity; Android runs the task at once when already on the UI
        // thread.
        activity.runOnUiThread(runnable);
    }

    // The app has no analytics service.
    public void customEvent(String name, JSONObject params) {
        // Reads the control on every call, so a switch change applies to the next event; XASdkAD
        // must be initialised first.
        if (XASdkAD.Inst().getControl().getReportEventEnable()) {
            Log.d(TAG, "customEvent " + name + " " + params);
        }
    }
}
