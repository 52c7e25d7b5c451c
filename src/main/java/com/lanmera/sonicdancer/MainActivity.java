/*
 * The game's single activity: it gives itself an empty FrameLayout, starts the SDK and passes each
 * resume to the ad layer, where return-to-app handling runs.
 */
package com.lanmera.sonicdancer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.XASdkAD;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // After setContentView, so ad views added to the content view come after the FrameLayout;
        // the tests read them as child 1.
        XASdk.Inst().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XASdkAD.Inst().onResume();
    }
}
