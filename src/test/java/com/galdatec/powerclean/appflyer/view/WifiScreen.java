/*
 * Sets up Robolectric shadows for the WiFi manager and the package meta-data, launches
 * ButlerMainActivity, and then reads back its WiFi list rows and its dialog fragments for tests.
 * Calls must come in order: wifi and channel before start, because the activity is fully set up
 * inside start. Dialog and press drain the main looper, so that posted shows and clicks have
 * landed before a test looks at the result.
 */
package com.galdatec.powerclean.appflyer.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.powerclean.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;

/** Test helper: the WiFi the main screen sees, its start and its rows and dialogs. */
public class WifiScreen {

    public static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * capabilities is the raw security string, such as "[WPA2-PSK-CCMP]"; every other field keeps
     * its default.
     */
    public static ScanResult scan(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        return result;
    }

    /** Connects to currentSsid (WifiInfo puts quotes around it), and has a scan find results. */
    public static void wifi(String currentSsid, ScanResult... results) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(currentSsid);
        shadowOf(wifiManager()).setConnectionInfo(info);
        // Copying into a new ArrayList hands the shadow a resizable list rather than the
        // fixed-size Arrays.asList view; with no results the scan reports an empty list.
        shadowOf(wifiManager()).setScanResults(new ArrayList<>(Arrays.asList(results)));
    }

    /** Names the channel in the manifest's meta-data, which the start reads. */
    public static void channel(String channel) {
        Context app = RuntimeEnvironment.getApplication();
        // This edits the installed package info in place, so the value holds for every later read
        // in the same test, including the one during start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", channel);
    }

    public static ButlerMainActivity start() {
        // setup() runs the activity through create, start, resume and visible; the extra idle then
        // runs whatever the activity posted to the main looper during those steps.
        ButlerMainActivity activity = Robolectric.buildActivity(ButlerMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static RecyclerView list(ButlerMainActivity activity) {
        return activity.findViewById(R.id.rv_wifi);
    }

    public static View row(ButlerMainActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so an
        // off-screen or missing row throws NullPointerException here.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The AlertDialog of the dialog fragment shown under tag, or null. */
    public static AlertDialog dialog(ButlerMainActivity activity, String tag) {
        // Idling first lets a pending fragment transaction from DialogFragment.show commit, since
        // findFragmentByTag does not see a fragment whose commit is still queued.
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A dismissed fragment is removed once the looper idles, so its tag then gives null here.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    /** Presses a dialog button; AlertDialog hands the click on through the main looper. */
    public static void press(AlertDialog dialog, int button) {
        // getButton gives null for a button the dialog does not have, and then this line throws.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
