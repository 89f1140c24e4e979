/*
 * Shows the networks from the latest WiFi scan in a RecyclerView and rebuilds that list at start,
 * when the title bar's right button is pressed, and whenever a connect attempt's timeout message
 * arrives. Each rebuild makes a new adapter and destroys the old one, so the adapter field always
 * holds the one on screen.
 */
package com.galdatec.powerclean.appflyer.view;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.powerclean.R;
import com.galdatec.powerclean.appflyer.view.adapter.PowerCleanWifiItemAdapter;
import com.galdatec.powerclean.utils.ChannelUtils;
import com.galdatec.powerclean.utils.ToastUtils;
import com.galdatec.powerclean.wifi.PowerWifiAdmin;
import com.galdatec.powerclean.wifi.info.WifiInfoUtils;
import com.power.commonview.base.BaseActivity;

import org.lucasr.twowayview.widget.StaggeredGridLayoutManager;

/**
 * The launcher: the list of scanned WiFi networks. The title bar's right button scans again and
 * rebuilds the list.
 */
public class ButlerMainActivity extends BaseActivity {
    private RecyclerView rv_wifi;
    private WifiManager wifiManager;
    private PowerCleanWifiItemAdapter adapter;

    /** PowerNetConnectManager posts here the SSID it connected to. */
    private final Handler wifiTimeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The list is rebuilt before the check, so the rows show the connection state at
            // timeout whether or not the attempt succeeded.
            refresh();
            String ssid = (String) msg.obj;
            // msg.obj must be a non-null SSID. A null current SSID, meaning no connection, also
            // counts as a failure and shows the toast.
            if (!ssid.equals(WifiInfoUtils.getCurrentSsid(ButlerMainActivity.this))) {
                ToastUtils.makeText(ButlerMainActivity.this, getString(R.string.connect_failed_format, ssid), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // This must run here. BaseActivity calls initView before initData, and the rows built in
        // refresh depend on the channel, as the external-channel tests show.
        ChannelUtils.init(this);
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.app_name);
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        rv_wifi = findViewById(R.id.rv_wifi);
        rv_wifi.setLayoutManager(new StaggeredGridLayoutManager(2));
        // The application context keeps the manager from holding a reference to this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        findViewById(R.id.tv_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ButlerMainActivity.this, AboutActivity.class));
            }
        });
    }

    /** Scans and shows the results; with WiFi off the adapter gets no PowerWifiAdmin. */
    private void refresh() {
        PowerWifiAdmin powerWifiAdmin = new PowerWifiAdmin(this);
        // startScan only starts a scan, so getWifiList returns whatever results the system already
        // holds.
        powerWifiAdmin.startScan();
        PowerCleanWifiItemAdapter old = adapter;
        // Clearing the old adapter's list leaves the new one intact, because getWifiList returns a
        // fresh list on each call.
        adapter = new PowerCleanWifiItemAdapter(this, powerWifiAdmin.getWifiList(),
                wifiManager.isWifiEnabled() ? powerWifiAdmin : null, wifiTimeoutHandler);
        if (old != null) {
            old.clearList();
            old.destroy();
        }
        rv_wifi.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.destroy();
        }
        super.onDestroy();
    }
}
