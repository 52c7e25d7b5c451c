/*
 * Drives the ad SDK through a Robolectric MainActivity with stub AppLovin classes and records
 * every result code and event the game's listener receives. start builds and resumes the activity,
 * optionally with forced MAX load failures, and runs delayed main-looper work. It then takes the
 * fresh control and clears the records, so each test sees only its own events. Helpers replay
 * returns to the app, find the first event for a code and count log lines.
 */
package com.lanmera.sdk.plug.max.ad;

import static com.lanmera.sdk.sdk.ad.AdInst.InstType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADControl;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;
import com.lanmera.sonicdancer.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// The game's jobs through MainActivity and XASdkAD. The SDK's singletons outlive each test.
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * Result codes in arrival order; events holds the matching event at the same index.
     */
    private final List<Integer> results = new ArrayList<>();
    private final List<XASdkADEvent> events = new ArrayList<>();
    private final XASdkAD sdk = XASdkAD.Inst();
    private ActivityController<MainActivity> app;
    private XASdkADControl control;

    @Before
    public void listen() {
        // Set before every test, because the singleton must send to this test's lists.
        sdk.setListener((result, data) -> {
            results.add(result);
            events.add((XASdkADEvent) data);
        });
    }

    private void start() {
        start(null, 0);
    }

    private void start(String loadFailure, int seconds) {
        // Set only for setup and the idle that follows, then reset in finally so later loads
        // succeed.
        AppLovinSdk.loadFailure = loadFailure;
        try {
            // setup() runs create, start and resume, which initialise the SDK and start every
            // load.
            app = Robolectric.buildActivity(MainActivity.class).setup();
            // Advancing the clock lets AdInst's 5-second retries run; 0 seconds runs only what is
            // due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        } finally {
            AppLovinSdk.loadFailure = null;
        }
        // Fetched after setup, because each XASdkAD.init makes a new control.
        control = sdk.getControl();
        results.clear();
        events.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private XASdkADEvent event(int result) {
        // The event of the first result with that code; a code that is absent gives index -1, and
        // get throws.
        return events.get(results.indexOf(result));
    }

    private ViewGroup content() {
        return app.get().findViewById(android.R.id.content);
    }

    private static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    private int returnsUntilSplash() {
        int returns = 1;
        // Fails the assertion if the eighth return still shows nothing.
        while (!returnToApp()) {
            assertTrue(++returns < 9);
        }
        return returns;
    }

    private boolean returnToApp() {
        results.clear();
        app.pause().resume();
        idle();
        // Any display during the return counts as the splash.
        return results.contains(1002);
    }

    @Test
    public void startSendsInitEventsAndLoadsEveryKind() {
        // Not start(), because results must keep the load events from setup.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        for (String type : new String[]{"start", "end", "success"}) {
            // The text matches what customEvent logs for an event named xa_init with these params.
            assertEquals(1, logged("XASdk", "xa_init {\"sdk_name\":\"MAX\",\"init_type\":\"" + type + "\"}"));
        }
        assertEquals(1, logged("XASdk-MaxAdCtrl", "GoogleSdkInit: init success"));
        // Ten successes match the ten kinds AdCtrl.initAd builds when every id list is set.
        assertEquals(10, events.stream().filter(e -> e.success).count());
    }

    @Test
    public void intersShowsClosesAndWaitsOutItsWindow() {
        start();
        // With zero spacing for the video inters, the 60-second inters window is the only thing
        // that can refuse a second show.
        control.setInstShowSpace(AdInstIntersVideo.ordinal(), 0);
        control.setTimeIntersShowAfterInters(60 * 1000);
        assertTrue(sdk.showInters());
        idle();
        // displayName comes from the MAX format, so INTERSTITIAL marks the MAX video inters rather
        // than a native one.
        assertEquals("INTERSTITIAL", event(1002).displayName);
        // Display, then revenue, then close.
        assertEquals(List.of(1002, 1008, 1003), results.subList(0, 3));
        // Refused inside the window, though the close has already started a reload.
        assertFalse(sdk.showInters());
        control.setTimeIntersShowAfterInters(0);
        assertTrue(sdk.showInters());
    }

    @Test
    public void rewardedVideoRewardsThenBlocksIntersForItsWindow() {
        start();
        control.setTimeIntersShowAfterReward(60 * 1000);
        assertTrue(sdk.showVideo());
        idle();
        assertEquals("REWARDED", event(1005).displayName);
        // The control learned of the video through dispatchEvent, and its reward window now
        // refuses inters.
        assertFalse(sdk.showInters());
    }

    @Test
    public void bannerShowsAtBottomPaysHidesAndObeysItsSwitch() {
        start();
        assertTrue(sdk.showAd(AdInstBanner));
        // Child 0 is MainActivity's FrameLayout.
        View banner = content().getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        XASdkADEvent e = event(1008);
        // 0.001 and AppLovin are the stub MaxAd's fixed values.
        assertEquals("0.001 USD AppLovin mx-banner BANNER max_ad", e.revenue + " " + e.revenueCurrency
                + " " + e.adChannel + " " + e.adIdea + " " + e.displayName + " " + e.plugName);
        sdk.hideAd(AdInstBanner);
        assertEquals(1, content().getChildCount());
        control.setBannerEnable(false);
        // A banner keeps its ready flag after a show, so only the switch refuses here.
        assertFalse(sdk.showAd(AdInstBanner));
    }

    @Test
    public void nativeAdsShowAndHide() {
        start();
        // Each kind adds one view beside the FrameLayout, and hiding removes it while
        // NativeTempBigAd.hide loads a new ad.
        for (AdInst.InstType type : new AdInst.InstType[]{AdInstNativeTmpBig, AdInstNativeBanner, AdInstNativeBig, AdInstNativeDIY}) {
            assertTrue(type.name(), sdk.showAd(type));
            assertEquals(2, content().getChildCount());
            sdk.hideAd(type);
            assertEquals(1, content().getChildCount());
        }
        // One display for each show; hiding sends no 1002.
        assertEquals(4, results.stream().filter(r -> r == 1002).count());
    }

    @Test
    public void nativeIntersShowsUnderIntersClickEnableUntilTapped() {
        start();
        // With start, interval and max all at 0, the gate lets the first attempt through.
        control.setIntersClickEnable("{\"dynamic_nativeInters_switch\":true,\"start_number\":0,\"interval_time\":0,\"max_number\":0}");
        // Native inters come first in intersTypeList, so the full-height native view shows, not
        // the video.
        assertTrue(sdk.showInters());
        View inters = content().getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, inters.getLayoutParams().height);
        // The click hides the view and sends 1003, which AdInst.onResult answers with a reload
        // because the kind is an inters.
        inters.performClick();
        // The last 1003 is the one NativeTempInterAd.onAdClicked sends after its super call.
        assertEquals(List.of(1008, 1002, 1004, 1003), results);
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void splashShowsOnReturnEveryIntervalPlusOne() {
        start();
        // The pass must be on for onResume to reach the subclass's hook.
        control.setInOutControlPass(true);
        control.setInOutControlParams("{\"in_out_switch\":true,\"in_out_interval\":3}");
        // This first splash only aligns the count.
        returnsUntilSplash();
        assertEquals(5, returnsUntilSplash()); // the return from the splash itself counts for nothing
        // || stops at the first return that shows a splash, so none of the three returns right
        // after a splash may show one.
        assertFalse(returnToApp() || returnToApp() || returnToApp());
        // Interval 1 lets the very next return show one.
        control.setInOutControlParams("{\"in_out_switch\":true,\"in_out_interval\":1}");
        assertTrue(returnToApp());
        control.setInOutControlPass(false);
        // With the pass off, onResume skips the hook, so no return shows a splash.
        assertFalse(returnToApp() || returnToApp() || returnToApp());
    }

    @Test
    public void admobTakesOverWhenMaxCannotConnectOrFailsThrice() {
        AppLovinSdk.loadFailure = "No fill";
        // The first load and the retries AdInst posts at 5 and 10 seconds give three failures
        // within the 10-second idle below.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        MaxAdCtrl.Inst().parseParams(new XAParams(new Bundle())); // the AdMob ids come from the remote params alone
        sdk.getControl().setAdmobInterVideoPosId("am-inters-9");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppLovinSdk.loadFailure = null;
        assertTrue(sdk.showInters());
        idle();
        // genAdEvent sets only the type, so a null displayName marks the AdMob interstitial.
        assertNull(event(1002).displayName);
        // With 0 seconds of idle there are no retries, yet AdMob kinds serve both calls below.
        start("Failed to connect to ms.applvn.com", 0);
        assertTrue(sdk.showInters());
        assertTrue(sdk.showVideo());
        idle();
        // Inters display and close, then rewarded display, reward and close.
        assertEquals(List.of(1002, 1003, 1002, 1005, 1003), results.subList(0, 5));
        assertNull(events.get(0).displayName);
    }

    @Test
    public void customEventIsLoggedOnlyWhileReportingIsOn() throws Exception {
        start();
        JSONObject level = new JSONObject().put("level", 3);
        XASdk.Inst().customEvent("level_up", level);
        control.setReportEventEnable(false);
        XASdk.Inst().customEvent("level_up", level);
        // Only the first call logs; reporting was off for the second.
        assertEquals(1, logged("XASdk", "level_up {\"level\":3}"));
    }

    @Test
    public void intersEnableRules() {
        start();
        control.setIntersEnable(false);
        assertFalse(control.getIntersEnable());
        control.setIntersEnable(true);
        control.setNumintersshowNewuser(2);
        // Each getIntersEnable call counts toward the new-user number of 2, and a new control
        // carries the count on: its first call still refuses and its second passes.
        assertFalse(control.getIntersEnable());
        control = new XASdkADControl(); // keeps the count
        control.setNumintersshowNewuser(2);
        assertFalse(control.getIntersEnable());
        assertTrue(control.getIntersEnable());
    }

    @Test
    public void intersObeysInstEnablesAndShowSpace() {
        start();
        control.setTimeIntersShowAfterInters(0);
        // An enable list naming only the native banner shuts out every inters kind; null lets them
        // all through.
        control.setInstEnables(new int[]{AdInstNativeBanner.ordinal()});
        assertFalse(sdk.showInters());
        control.setInstEnables(null);
        assertTrue(sdk.showInters());
        idle();
        // Refused right after a show, even though the enable list allows it.
        assertFalse(sdk.showInters());
    }

    @Test
    public void parseParamsSplitsListsAndKeepsThemWhenKeysAreMissing() {
        start();
        String[] inters = {"am-inters-1", "am-inters-2"};
        // The two ids from setup's parameters, split into an array.
        assertArrayEquals(inters, MaxAdCtrl.Inst().adMobIntersIdList);
        // An empty Bundle has none of the keys, so the lists stay as they were.
        MaxAdCtrl.Inst().parseParams(new XAParams(new Bundle()));
        assertArrayEquals(inters, MaxAdCtrl.Inst().adMobIntersIdList);
    }

    @Test
    public void startNumberIntervalAndMaxNumberGateNativeInters() {
        start();
        // Built outside AdCtrl, and the gate is called directly, so show() never resets the
        // counter.
        NativeIntersAd ad = new NativeIntersAd();
        // With no config the switch is off, and the gate refuses.
        assertFalse(ad.getDynamicInterInfo());
        control.setIntersClickEnable("{\"dynamic_nativeInters_switch\":true,\"start_number\":2,\"interval_time\":30,\"max_number\":2}");
        ad.dynamic_inters_show = 2;
        // Two attempts do not go past start_number 2.
        assertFalse(ad.getDynamicInterInfo());
        ad.dynamic_inters_show = 3;
        ad.dynamic_inters_lastTime = System.currentTimeMillis() - 29 * 1000;
        // 29 seconds since the last show is under interval_time 30.
        assertFalse(ad.getDynamicInterInfo());
        ad.dynamic_inters_lastTime = System.currentTimeMillis() - 31 * 1000;
        // Past both limits the gate passes twice, and max_number 2 stops the third call.
        assertTrue(ad.getDynamicInterInfo());
        assertTrue(ad.getDynamicInterInfo());
        assertFalse(ad.getDynamicInterInfo());
    }
}
