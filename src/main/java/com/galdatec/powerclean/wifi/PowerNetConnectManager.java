/*
 * Turns an SSID, a password and a security type into a WifiConfiguration, then registers and
 * enables it. It also schedules a delayed message so the caller can check the result later.
 * getWifiCipherType derives that security type from the scan results.
 */
package com.galdatec.powerclean.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

/**
 * Connects to a network through WifiManager. After each connect it posts MSG_CONNECT_TIMEOUT,
 * carrying the SSID asked for, to the handler it was given.
 */
public class PowerNetConnectManager {
    private static final int MSG_CONNECT_TIMEOUT = 1;
    /**
     * Ten seconds. The tests advance the main looper by exactly this much to fire the message.
     */
    static final long CONNECT_TIMEOUT_MS = 10000;

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS
    }

    private final WifiManager wifiManager;
    private final Handler handler;

    public PowerNetConnectManager(WifiManager wifiManager, Handler handler) {
        this.wifiManager = wifiManager;
        this.handler = handler;
    }

    /**
     * The security that the scan results report for ssid: WEP, WPA/WPA2, or none (also when the
     * network is not in the scan).
     */
    public static WifiCipherType getWifiCipherType(Context context, String ssid) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            // TextUtils.equals also matches two nulls. The first scan entry with the SSID decides
            // the result.
            if (TextUtils.equals(ssid, scanResult.SSID)) {
                // Null capabilities count as an empty string, giving no security. The checks run
                // in order, so a string naming both WEP and WPA counts as WEP. For example,
                // [WPA2-PSK-CCMP] gives WPA and [ESS] gives none.
                String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
                if (capabilities.contains("WEP")) {
                    return WifiCipherType.WIFICIPHER_WEP;
                }
                if (capabilities.contains("WPA") || capabilities.contains("PSK")) {
                    return WifiCipherType.WIFICIPHER_WPA;
                }
                return WifiCipherType.WIFICIPHER_NOPASS;
            }
        }
        return WifiCipherType.WIFICIPHER_NOPASS;
    }

    /**
     * Adds the network with the given security and enables it, then posts the timeout message.
     */
    public void connect(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID in double quotes, so Home is stored with quotes
        // around it.
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_WEP) {
            // The WEP key goes in slot 0, wrapped in quotes as an ASCII key, with shared-key
            // authentication.
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (type == WifiCipherType.WIFICIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            // Any other type, including NOPASS, configures an open network and ignores the
            // password.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int netId = wifiManager.addNetwork(config);
        // Passing true asks the system to disable the other networks so that this one is tried.
        wifiManager.enableNetwork(netId, true);
        // The message is posted whatever addNetwork and enableNetwork returned. When it fires, the
        // receiver judges success by comparing the connected SSID with this one.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_CONNECT_TIMEOUT, ssid), CONNECT_TIMEOUT_MS);
    }
}
