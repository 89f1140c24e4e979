/*
 * Prints one line per row of the launcher's list, joining the texts of the visible name, status,
 * percentage and unlock views.
 */
package com.galdatec.powerclean.appflyer.view;

import static com.galdatec.powerclean.appflyer.view.WifiScreen.*;

import android.view.View;
import android.widget.TextView;

import com.galdatec.powerclean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app on Robolectric, the host here: a WiFi scan finds a few networks, the launcher
 * opens, and the rows of its list are printed. Not a test: the README runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StartApp {

    @Test
    public void run() {
        // Home is connected. Four networks are scanned: one of each security kind, plus a second
        // WPA2.
        wifi("Home", scan("Home", "[WPA2-PSK-CCMP]"), scan("Cafe", "[WEP]"), scan("Library", "[ESS]"),
                scan("Office", "[WPA2-PSK-CCMP]"));
        ButlerMainActivity activity = start();
        for (int position = 0; position < list(activity).getAdapter().getItemCount(); position++) {
            View row = row(activity, position);
            StringBuilder line = new StringBuilder();
            for (int id : new int[]{R.id.tv_wifi_ssid, R.id.tv_wifi_conect_success, R.id.tv_wifi_conect_success_per, R.id.tv_wifi_conect_unlock}) {
                TextView view = row.findViewById(id);
                // Hidden views are skipped, so each line shows only what the row displays.
                if (view.getVisibility() == View.VISIBLE) {
                    line.append(view.getText()).append("  ");
                }
            }
            // trim drops the two spaces after the last text.
            System.out.println(line.toString().trim());
        }
    }
}
