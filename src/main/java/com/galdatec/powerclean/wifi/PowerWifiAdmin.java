/*
 * Wraps the system WifiManager to start scans and copy out the results it holds.
 */
package com.galdatec.powerclean.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for WiFi networks and hands out the results.
 */
public class PowerWifiAdmin {
    private final WifiManager wifiManager;

    public PowerWifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void startScan() {
        // Returns at once. Results arrive later, and only a following getWifiList call sees them.
        wifiManager.startScan();
    }

    /** A new list each call: the adapter clears the list it was given when it is replaced. */
    public List<ScanResult> getWifiList() {
        return new ArrayList<>(wifiManager.getScanResults());
    }
}
