/*
 * Drives connecting from a list row. A saved password connects at once, a typed one is used and
 * saved, and the external channel asks first. The tests also cover the timeout handler's refresh
 * and toast, and how the adapter's password check reads the current configuration.
 */
package com.galdatec.powerclean.appflyer.view;

import static com.galdatec.powerclean.appflyer.view.WifiScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.widget.EditText;

import com.galdatec.powerclean.appflyer.view.adapter.PowerCleanWifiItemAdapter;
import com.power.commonview.prefs.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Before
    public void setUp() {
        // Home is connected. The rows are Home with WPA2, Cafe with WEP and Open with no security,
        // in that order.
        wifi("Home", scan("Home", "[WPA2-PSK-CCMP]"), scan("Cafe", "[WEP]"), scan("Open", "[ESS]"));
    }

    /**
     * Returns the newest configured network, after checking that it is the one last enabled.
     */
    private static WifiConfiguration lastConfigured() {
        List<WifiConfiguration> configured = wifiManager().getConfiguredNetworks();
        WifiConfiguration config = configured.get(configured.size() - 1);
        assertEquals(Integer.valueOf(config.networkId), shadowOf(wifiManager()).getLastEnabledNetwork().first);
        return config;
    }

    private static void typePassword(ButlerMainActivity activity, String password) {
        AlertDialog dialog = dialog(activity, "wifi_password");
        ((EditText) shadowOf(dialog).getView()).setText(password);
        // Confirming stores the password and hands it to the listener, which connects.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void savedPasswordConnectsAtOnce() {
        // The key is the SSID followed by wifi_password, the same form WifiPasswordDialog saves.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "Cafewifi_password", "wep-key");
        ButlerMainActivity activity = start();
        row(activity, 1).performClick();

        WifiConfiguration config = lastConfigured();
        assertEquals("\"Cafe\"", config.SSID);
        assertEquals("\"wep-key\"", config.wepKeys[0]);
        // No prompt was shown because the saved password was enough.
        assertNull(dialog(activity, "wifi_password"));
    }

    @Test
    public void typedPasswordIsUsedAndSavedForTheNextTap() {
        ButlerMainActivity activity = start();
        row(activity, 0).performClick();
        // Home scans as WPA2, so the typed password goes into preSharedKey.
        typePassword(activity, "secret");

        WifiConfiguration config = lastConfigured();
        assertEquals("\"Home\"", config.SSID);
        assertEquals("\"secret\"", config.preSharedKey);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));

        // The second tap finds the password just saved and skips the prompt. It adds a second
        // configuration, which shows that every connect adds one.
        row(activity, 0).performClick();
        assertNull(dialog(activity, "wifi_password"));
        assertEquals(2, wifiManager().getConfiguredNetworks().size());
    }

    @Test
    public void outsideChannelAsksFirstThenTakesATypedPassword() {
        channel("external");
        ButlerMainActivity activity = start();
        // Row 2 is Open. On the external channel a tap shows the tips dialog instead of the
        // password prompt.
        row(activity, 2).performClick();
        assertNull(dialog(activity, "wifi_password"));
        // The negative button is the password choice.
        press(dialog(activity, "connect_tips"), DialogInterface.BUTTON_NEGATIVE);
        typePassword(activity, "ignored");

        WifiConfiguration config = lastConfigured();
        assertEquals("\"Open\"", config.SSID);
        // Open has no security, so the typed password is not used for the connection, yet it is
        // still saved.
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals("ignored", PreferenceUtils.get(activity, "Openwifi_password", ""));
    }

    @Test
    public void timeoutRefreshesAndToastsWhenAnotherNetworkIsCurrent() {
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "Cafewifi_password", "k");
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "Homewifi_password", "k");
        ButlerMainActivity activity = start();
        Object before = list(activity).getAdapter();

        // Home is the current network, so after the ten-second timeout the list is rebuilt with a
        // new adapter and no toast appears.
        row(activity, 0).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNotSame(before, list(activity).getAdapter());
        assertNull(ShadowToast.getLatestToast());

        // Cafe is not current when its timeout fires, so connect_failed_format produces a toast
        // that names Cafe.
        row(activity, 1).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("Cafe连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void currentNetworkHasPasswordUnlessItsConfigurationIsOpen() {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"Home\"";
        config.status = WifiConfiguration.Status.CURRENT;
        // A current configuration whose only key management is NONE counts as having no password.
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int netId = wifiManager().addNetwork(config);
        assertFalse(PowerCleanWifiItemAdapter.checkIsCurrentWifiHasPassword("Home", RuntimeEnvironment.getApplication()));

        // Setting networkId makes updateNetwork change the same entry rather than add another.
        config.networkId = netId;
        config.allowedKeyManagement.clear();
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiManager().updateNetwork(config);
        assertTrue(PowerCleanWifiItemAdapter.checkIsCurrentWifiHasPassword("Home", RuntimeEnvironment.getApplication()));
    }
}
