/*
 * The game's entry to ads. This singleton owns the XASdkADControl settings and the active AdCtrl,
 * and forwards show, hide and resume calls to the AdCtrl. It passes every ad event first to the
 * control, then to the game's listener. init must run before any other call, since both objects
 * are created there.
 */
package com.lanmera.sdk.sdk.ad;

import android.app.Activity;

import com.lanmera.sdk.plug.max.ad.MaxAdCtrl;
import com.lanmera.sdk.sdk.XASdkListener;

public class XASdkAD {

    private static final XASdkAD inst = new XASdkAD();

    private XASdkADControl control;
    private AdCtrl adCtrl;
    private XASdkListener listener;

    public static XASdkAD Inst() {
        return inst;
    }

    public void init(Activity activity) {
        // A new control on each init, created before the ads start loading so their first events
        // reach it.
        control = new XASdkADControl();
        MaxAdCtrl.Inst().init(activity);
        adCtrl = MaxAdCtrl.Inst();
    }

    public XASdkADControl getControl() {
        return control;
    }

    public void setListener(XASdkListener listener) {
        this.listener = listener;
    }

    public void dispatchEvent(int result, XASdkADEvent event) {
        // The control sees each event before the game does, so windows such as inters-after-reward
        // are already up to date when the game reacts.
        control.onResult(result, event);
        // The game's listener is optional.
        if (listener != null) {
            listener.onResult(result, event);
        }
    }

    public boolean showInters() {
        return adCtrl.showInters();
    }

    public boolean showVideo() {
        return adCtrl.showVideo();
    }

    public boolean showAd(AdInst.InstType type) {
        return adCtrl.showAd(type);
    }

    public void hideAd(AdInst.InstType type) {
        adCtrl.hideAd(type);
    }

    public void onResume() {
        adCtrl.onResume();
    }
}
