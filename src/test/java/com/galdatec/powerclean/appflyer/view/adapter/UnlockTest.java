/*
 * Drives the WiFi unlock flow through the stub rewarded-ad helper and checks the attempt count
 * that preferences keep under freewifi_unlock_times. Each test starts with Home connected and Cafe
 * in range; clicking row 1 unlocks Cafe, as the toast checks show. The tests fix these rules: each
 * ad round, cancel or load failure adds one attempt, and a retry dialog follows. The third failure
 * shows the failure toast and resets the count to 0.
 */
package com.galdatec.powerclean.appflyer.view.adapter;

import static com.galdatec.powerclean.appflyer.view.WifiScreen.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bytedance.msdk.api.AdError;
import com.galdatec.powerclean.R;
import com.galdatec.powerclean.appflyer.view.ButlerMainActivity;
import com.power.commonview.prefs.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private ButlerMainActivity activity;

    @Before
    public void setUp() {
        channel("external");
        // Both networks report WPA2, so neither is open; Home is the network that is connected.
        wifi("Home", scan("Home", "[WPA2-PSK-CCMP]"), scan("Cafe", "[WPA2-PSK-CCMP]"));
        activity = start();
    }

    private PowerCleanWifiItemAdapter adapter() {
        return (PowerCleanWifiItemAdapter) list(activity).getAdapter();
    }

    private int attempts() {
        // This reads 0 when the key was never written; the cast assumes the stored value is an
        // Integer.
        return (Integer) PreferenceUtils.get(activity, "freewifi_unlock_times", 0);
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private long adsShown() {
        // Shown ads are counted from the app's log lines under tag PowerClean, which ShadowLog
        // keeps for the whole test, so the count only grows.
        return ShadowLog.getLogsForTag("PowerClean").stream().filter(log -> log.msg.startsWith("ad_event ad_show_page")).count();
    }

    private void retry() {
        AlertDialog again = dialog(activity, "tryagain_unlock_dialog");
        assertTrue(again.isShowing());
        press(again, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void threeRewardedAdsEndInTheFailureToast() {
        row(activity, 1).findViewById(R.id.tv_wifi_conect_unlock).performClick();
        assertTrue(dialog(activity, "unlock_wifi_dialog").isShowing());
        for (int round = 1; round <= 3; round++) {
            // The wait lets the app's delayed work reach loadAd, and the stub then plays a whole
            // ad inside that call, so each round adds exactly one show line.
            idle(1500);
            assertEquals(round, adsShown());
            assertNull(dialog(activity, "unlock_wifi_dialog"));
            // Rounds 1 and 2 leave the count equal to the round number and offer a retry; round 3
            // goes straight to the toast and the reset.
            if (round < 3) {
                assertEquals(round, attempts());
                // The extra 150 ms lets the retry dialog appear after the ad has closed.
                idle(150);
                retry();
            }
        }
        assertEquals("Cafe连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, attempts());
    }

    @Test
    public void cancelAndFailedLoadEachCountAnAttempt() {
        adapter().unlockWifi("Cafe");
        // Cancelling the unlock dialog counts as an attempt even though no ad is ever loaded.
        press(dialog(activity, "unlock_wifi_dialog"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, attempts());
        idle(1500);
        assertEquals("a cancelled ad is not shown", 0, adsShown());
        retry();

        // The load-failure callback is called directly, with no activity, to stand for an SDK load
        // error, because the stub helper itself never fails.
        new RewardAdCallback(new UnlockRewardRunnable(adapter(), null, "Cafe")).onRewardVideoLoadFail(new AdError());
        assertEquals(2, attempts());
        idle(150);
        assertNotNull(dialog(activity, "tryagain_unlock_dialog"));

        new RewardAdCallback(new UnlockRewardRunnable(adapter(), null, "Cafe")).onRewardVideoLoadFail(new AdError());
        // The third failed attempt resets the count and shows the toast instead of a retry dialog.
        assertEquals(0, attempts());
        assertEquals("Cafe连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adClosedWithoutRewardFailsAtOnce() {
        PowerCleanWifiItemAdapter adapter = adapter();
        adapter.unlockWifi("Cafe");
        // Closing the ad without any onRewardVerify ends the unlock at once, so the toast appears
        // and the count is 0.
        new RewardAdCallback(new UnlockRewardRunnable(adapter, null, "Cafe")).onRewardedAdClosed();
        assertEquals("Cafe连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, attempts());
    }
}
