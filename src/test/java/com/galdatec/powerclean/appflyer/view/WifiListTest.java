/*
 * Checks how the launcher's rows look: the connected network's marks, the empty-SSID row, and the
 * external channel's unlock offers and percentages. It also checks the toast for a tap while WiFi
 * is off.
 */
package com.galdatec.powerclean.appflyer.view;

import static com.galdatec.powerclean.appflyer.view.WifiScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.powerclean.R;
import com.power.commonview.prefs.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WifiListTest {

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void inHouseListShowsEachNetworkAndRefreshes() {
        // Home is connected. Open has an empty capability string, and the third network has an
        // empty SSID.
        wifi("Home", scan("Home", "[WPA2-PSK-CCMP]"), scan("Open", ""), scan("", ""));
        ButlerMainActivity activity = start();
        RecyclerView list = list(activity);
        assertEquals(3, list.getAdapter().getItemCount());

        View home = row(activity, 0);
        assertEquals("Home", text(home, R.id.tv_wifi_ssid));
        // The connected row gets icon_wifi_signal and no arrow. Other rows get icon_wifi_signal_no
        // and an arrow.
        assertEquals(R.mipmap.icon_wifi_signal, shadowOf(home.findViewById(R.id.iv_wifi_signal).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, visibility(home, R.id.tv_wifi_conect_success));
        assertEquals(View.GONE, visibility(home, R.id.iv_arrow));
        assertEquals(View.VISIBLE, visibility(home, R.id.divider));
        // Under this configuration rows are 68 pixels high and span the full width of the list.
        assertEquals(68, home.getHeight());
        assertEquals(list.getWidth(), home.getWidth());

        View open = row(activity, 1);
        assertEquals(R.mipmap.icon_wifi_signal_no, shadowOf(open.findViewById(R.id.iv_wifi_signal).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, visibility(open, R.id.iv_arrow));
        // Outside the external channel, no row offers unlock.
        assertEquals(View.GONE, visibility(open, R.id.tv_wifi_conect_unlock));

        // An empty SSID is never the connected one, even when nothing is connected.
        wifi("", scan("", ""));
        // The refresh button rebuilds the list from the new scan.
        activity.findViewById(R.id.tv_right).performClick();
        // Idling the main looper lets the new adapter bind its row before the row is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        View empty = row(activity, 0);
        assertEquals(View.GONE, visibility(empty, R.id.tv_wifi_conect_success));
        // This lone row also has its divider hidden.
        assertEquals(View.GONE, visibility(empty, R.id.divider));
    }

    @Test
    public void outsideListOffersUnlockOnRowsOneToFive() {
        channel("external");
        // Seven networks, with N3 connected.
        wifi("N3", scan("N0", "[WPA2-PSK-CCMP]"), scan("N1", "[WPA2-PSK-CCMP]"), scan("N2", "[WEP]"),
                scan("N3", "[WPA2-PSK-CCMP]"), scan("N4", ""), scan("N5", "[WPA-PSK-TKIP]"), scan("N6", "[WPA2-PSK-CCMP]"));
        ButlerMainActivity activity = start();

        for (int position = 0; position < 7; position++) {
            View row = row(activity, position);
            // Rows 1 through 5 offer unlock, except row 3. Row 3 is the connected N3 and shows the
            // connected mark instead. Rows 0 and 6 show neither.
            boolean unlock = position >= 1 && position <= 5 && position != 3;
            assertEquals("row " + position, unlock ? View.VISIBLE : View.GONE, visibility(row, R.id.tv_wifi_conect_unlock));
            assertEquals(unlock ? View.VISIBLE : View.GONE, visibility(row, R.id.tv_wifi_conect_success_per));
            assertEquals(position == 3 ? View.VISIBLE : View.GONE, visibility(row, R.id.tv_wifi_conect_success));
            if (unlock) {
                // Every non-digit is removed, so a label reading 85% yields 85. The value must lie
                // between 70 and 94.
                int percent = Integer.parseInt(text(row, R.id.tv_wifi_conect_success_per).replaceAll("\\D", ""));
                assertTrue(percent >= 70 && percent <= 94);
            }
        }
        // The first row offering unlock, N1, is recorded under
        // outside_guide_freewifi_connect_ssid.
        assertEquals("N1", PreferenceUtils.get(activity, "outside_guide_freewifi_connect_ssid", ""));
    }

    @Test
    public void tapWithWifiOffAsksToTurnItOn() {
        // WiFi is off before the launcher starts, so the list is built without a PowerWifiAdmin
        // and a tap cannot connect.
        wifiManager().setWifiEnabled(false);
        wifi("Home", scan("Home", "[WPA2-PSK-CCMP]"));
        ButlerMainActivity activity = start();
        row(activity, 0).performClick();
        assertEquals("请先打开WIFI，并点击右上角按钮刷新列表！", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(activity, "wifi_password"));
    }
}
