/*
 * Reads the connected network's SSID from WifiManager and removes the double quotes the system
 * puts around it.
 */
package com.galdatec.powerclean.wifi.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiInfoUtils {

    /** The connected SSID without the quotes WifiInfo puts around it. */
    public static String getCurrentSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo == null ? null : wifiInfo.getSSID();
        // A quoted Home becomes Home. An unquoted value, or a lone quote character, is returned
        // unchanged, and the result is null when there is no connection info.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
