/*
 * Decides whether ads may show. It holds on/off switches for each ad format, cooldown times and
 * remote JSON parameters, all set from outside. A count of interstitial requests is loaded from
 * storage in the constructor and saved again on each increment. While that count is below a set
 * number, interstitials are held back for new users. onResult stamps when an interstitial or video
 * last showed, and getIntersEnable checks the current time against those stamps. Other members
 * limit which ad instance types may be used and give each type a minimum spacing in milliseconds.
 */
package com.lanmera.sdk.sdk.ad;

import android.util.Log;

import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.utils.StoreUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XASdkADControl {

            private String admobInterVideoPosId = "";

            private String text;

            private static final String TAG = "XASdk";
            /**
             * Milliseconds after a video during which interstitials are refused. Zero or less
             * turns the check off.
             */
            private long timeIntersShowAfterReward = 10 * 1000;
            private long timeIntersShowAfterInters = 5 * 1000;
            /**
             * At the default of 0, new users are never held back, because the stored count starts
             * at 0 and only grows.
             */
            private long numIntersshowNewuser = 0;
            private boolean intersEnable = true;
            private boolean bannerEnable = true;
            private boolean splashEnable = true;
            private boolean videoEnable = true;
            private boolean reportEventEnable = true;
            private boolean inOutControlPass = false;



            private JSONObject inOutControlParams;
            private JSONObject intersClickEnable;


            private long lastIntersShow = 0;
            private long lastVideoShow = 0;
            private String admobVideoPosId = "";

            /**
             * Stored under the same key that addNumIntersFlag writes, so the count lasts across
             * app restarts.
             */
            long numInterFlag = 0;

            /**
             * Ordinals of the allowed InstType values. Null or empty allows every type.
             */
            private int[] instEnables = null;

            /**
             * Keyed by InstType ordinal. Calling setInstShowSpace again for the same type replaces
             * its value.
             */
            private Map<Integer,Long> instShowSpaceMap = new HashMap<>();



            public XASdkADControl(){
                // Needs XASdk to already hold a context when this object is built.
                numInterFlag = StoreUtils.getLong(XASdk.Inst().getContext(),"XASdkAdControl.numIntersFlag",0);
                setInstShowSpace(AdInst.InstType.AdInstInters.ordinal(),5 * 1000);
                setInstShowSpace(AdInst.InstType.AdInstIntersVideo.ordinal(),30 * 1000);
                setInstShowSpace(AdInst.InstType.AdInstNativeInters.ordinal(),10 * 1000);
                setInstShowSpace(AdInst.InstType.AdInstNativeTmpInters.ordinal(),10 * 1000);
            }

            public void setIntersEnable(boolean enable) {
                this.intersEnable = enable;
            }

            public void setBannerEnable(boolean bannerEnable) {
                this.bannerEnable = bannerEnable;
            }

            public void setSplashEnable(boolean splashEnable) {
                this.splashEnable = splashEnable;
            }

            public void setVideoEnable(boolean videoEnable) {
                this.videoEnable = videoEnable;
            }

            public void setReportEventEnable(boolean reportEventEnable) { this.reportEventEnable = reportEventEnable; }

            public void setTimeIntersShowAfterReward(long duration) {
                this.timeIntersShowAfterReward = duration;
            }


            public void setTimeIntersShowAfterInters(long duration) {
                this.timeIntersShowAfterInters = duration;
            }

            public void setNumintersshowNewuser(long n) {this.numIntersshowNewuser = n;}

            public void setInOutControlPass(boolean b) {
                this.inOutControlPass = b;
            }

            /**
             * On bad JSON the stack trace is printed and the old value stays, which is null if
             * nothing was set before.
             */
            public void setIntersClickEnable(String str) {
                try{
                    intersClickEnable = new JSONObject(str);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            public void setInOutControlParams(String str) {
                try{
                    inOutControlParams = new JSONObject(str);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            public void setAdmobInterVideoPosId(String posId) {
                this.admobInterVideoPosId = posId;
            }

            public void setAdmobVideoPosId(String posId) {
                this.admobVideoPosId = posId;
            }

            public String getAdmobVideoPosId(){return  admobVideoPosId;}

            public String getAdmobInterVideoPosId(){return admobInterVideoPosId;}


            public JSONObject  getInOutControlParams(){
                return inOutControlParams;
            }


            public JSONObject getIntersClickEnable() {
                return intersClickEnable;
            }

            public boolean getInOutControlPass() {
                return inOutControlPass;
            }

            public boolean getBannerEnable() {return this.bannerEnable;}

            public boolean getSplashEnable() {return this.splashEnable;}

            public boolean getVideoEnable() {return this.videoEnable;}

            public boolean getReportEventEnable() {return this.reportEventEnable;}

    /**
     * Every call writes to storage, not just to memory.
     */
    public void addNumIntersFlag(){
                 numInterFlag++;
                 StoreUtils.putLong(XASdk.Inst().getContext(),"XASdkAdControl.numIntersFlag",numInterFlag);
    }

            /**
             * Not a plain getter. Each call that passes the enable switch adds one to the stored
             * count, so two calls count as two requests.
             */
            public boolean getIntersEnable() {
                if (!this.intersEnable) return false;
                Log.d(TAG,"numInterFlag: "+numInterFlag+";numIntersshowNewuser: "+numIntersshowNewuser);
                // With a limit of 3, calls made while the count is 0, 1 and 2 return false. The
                // fourth call goes on to the time checks.
                if(numInterFlag < numIntersshowNewuser){
                    addNumIntersFlag();
                    return false;
                }
                addNumIntersFlag();
                long curr = System.currentTimeMillis();
                // Math.abs makes a clock that moved backward also count as inside the window. With
                // a 5000 ms gap, an interstitial shown at t blocks a call at t+3000. Because
                // lastIntersShow starts at 0, the first show is never blocked.
                if (this.timeIntersShowAfterInters > 0 && Math.abs(curr - lastIntersShow) < this.timeIntersShowAfterInters) return false;
                if (this.timeIntersShowAfterReward > 0 && Math.abs(curr - lastVideoShow) < this.timeIntersShowAfterReward) return false;
                return true;
            }


            /**
             * Only result code 1002 is handled. For that code, data is cast straight to
             * XASdkADEvent.
             */
            public void onResult(int result, Object data) {
                // 1002: ad event result
                if (result == 1002) {
                    XASdkADEvent adEvent = (XASdkADEvent) data;
                    switch (adEvent.type) {
                        case AdTypeInters:
                            this.lastIntersShow = System.currentTimeMillis();
                            break;
                        case AdTypeVideo :
                            this.lastVideoShow = System.currentTimeMillis();
                            break;
                        default:
                            break;
                    }
                }
            }

            public void setInstEnables(int[] instEnables){
                    this.instEnables = instEnables;
            }

            public boolean checkInstEnable(AdInst.InstType instType){
                    // An empty or unset list means no limit.
                    if(instEnables==null || instEnables.length == 0) return true;
                for(int instEnable:instEnables){
                    if(instEnable == instType.ordinal()) return true;
                }
                    return false;
            }


    /**
     * Takes a raw ordinal so the constructor can set default values before any real use.
     */
    public void setInstShowSpace(int instTypeIndex,long space){
          instShowSpaceMap.put(instTypeIndex,space);
    }

    /**
     * Returns 0 for types with no spacing set.
     */
    public long getInstShowSpace(AdInst.InstType instType){
        if(instShowSpaceMap.containsKey(instType.ordinal())) {
            return instShowSpaceMap.get(instType.ordinal());
        }
        return 0;
    }
}
