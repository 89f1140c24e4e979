/*
 * Binds Wi-Fi scan results into full-width rows of a two-column staggered grid and runs the
 * connect flow when a row is tapped. A row whose SSID has a password saved in preferences connects
 * at once through PowerNetConnectManager. Otherwise a password dialog opens, or on external
 * channels a tips dialog that can lead to the reward-ad unlock. unlockWifi shows
 * FreewifiUnlockDialog, creates a new GRewardVideoAdHelper and posts UnlockRewardRunnable after
 * 1.5 s. The callback and runnable classes in this package read this adapter's context, handler,
 * helper, exec and isRewardVerified fields directly, and share the "freewifi_unlock_times" counter
 * that caps retries at three.
 */
package com.galdatec.powerclean.appflyer.view.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nete.gromoread.helper.GRewardVideoAdHelper;
import com.galdatec.powerclean.R;
import com.galdatec.powerclean.appflyer.view.ButlerMainActivity;
import com.galdatec.powerclean.appflyer.view.dialog.AgainUnlockDialog;
import com.galdatec.powerclean.appflyer.view.dialog.ConnectOperationTips;
import com.galdatec.powerclean.appflyer.view.dialog.FreewifiUnlockDialog;
import com.galdatec.powerclean.appflyer.view.dialog.WifiPasswordDialog;
import com.galdatec.powerclean.utils.ChannelUtils;
import com.galdatec.powerclean.utils.ToastUtils;
import com.galdatec.powerclean.wifi.PowerNetConnectManager;
import com.galdatec.powerclean.wifi.PowerWifiAdmin;
import com.galdatec.powerclean.wifi.info.WifiInfoUtils;
import com.power.commonview.prefs.PreferenceUtils;
import com.power.commonview.prefs.StringPreferenceUtils;
import com.power.commonview.utils.DensityUtils;
import com.power.model.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import org.lucasr.twowayview.widget.StaggeredGridLayoutManager;

public class PowerCleanWifiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The dialog paths cast this to ButlerMainActivity to get its fragment manager.
     */
    Context context;
    private List <ScanResult> scanResultList;
    private PowerWifiAdmin powerWifiAdmin;
    PowerNetConnectManager powerNetConnectManager;

    /**
     * Bound to the main looper, so delayed ad loads and retry dialogs run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until unlockWifi first runs; each unlock replaces it, so the callbacks always read the
     * newest helper.
     */
    GRewardVideoAdHelper gRewardVideoAdHelper;
    /**
     * Cleared by destroy(). The delayed ad load checks it, so nothing loads after teardown. Set
     * back to true by each unlockWifi call.
     */
    boolean exec = true;

    /**
     * Set once in the constructor and used only to choose the row layout; the row click asks
     * ChannelUtils again.
     */
    boolean isExternalChannel =false;//是否外部渠道


    public PowerCleanWifiItemAdapter(Context context, List<ScanResult> scanResultList, PowerWifiAdmin powerWifiAdmin,Handler wifiTimeoutHandler) {
        this.context = context;
        this.scanResultList = scanResultList;
        this.powerWifiAdmin = powerWifiAdmin;

        // The WifiManager comes from the application context; the timeout handler is passed
        // through to the connect manager.
        powerNetConnectManager = new PowerNetConnectManager((WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE), wifiTimeoutHandler);

        if (ChannelUtils.isExternalChannel()){
            isExternalChannel =true;
        }
    }

    /**
     * unlockWifi resets it to false and RewardAdCallback.onRewardVerify sets it; when the ad
     * closes it decides between the retry path and an immediate failure toast.
     */
    boolean isRewardVerified = false;
    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (scanResultList != null && scanResultList.size() > 0) {
            return scanResultList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Every row spans both grid columns at a fixed height.
        setItemSpan(holder, position);
        MyHolder holderTwo = (MyHolder) holder;
        holderTwo.tv_wifi_ssid.setText(scanResultList.get(position).SSID);
        // A non-empty capabilities string gets the secured icon; null or empty gets the open icon.
        if (scanResultList.get(position).capabilities != null && !"".equals(scanResultList.get(position).capabilities)) {
            holderTwo.iv_wifi_signal.setBackgroundResource(R.mipmap.icon_wifi_signal);
        } else {
            holderTwo.iv_wifi_signal.setBackgroundResource(R.mipmap.icon_wifi_signal_no);
        }

        LogUtils.d("wifi_log: " + scanResultList.get(position).capabilities);


        if (isExternalChannel) {// 外部渠道显示解锁 和 箭头
            // Only the row whose SSID equals the current network shows the connected label; a null
            // or empty SSID never matches.
            if (scanResultList.get(position).SSID != null && !"".equals(scanResultList.get(position).SSID) && scanResultList.get(position).SSID.equals(WifiInfoUtils.getCurrentSsid(context))) {
                holderTwo.iv_arrow.setVisibility(View.GONE);
                holderTwo.tv_wifi_conect_success.setVisibility(View.VISIBLE);
                holderTwo.tv_wifi_conect_unlock.setVisibility(View.GONE);

                holderTwo.tv_wifi_conect_success_per.setVisibility(View.GONE);
                holderTwo.tv_wifi_ssid.setMaxEms(10);

            } else {
                // On external channels, positions 1 to 5 (never 0) that are not the current
                // network show the unlock label and success rate, with the SSID narrowed to 4 ems
                // to make room. For a list of 8, rows 1 to 5 get unlock labels and rows 0, 6 and 7
                // get arrows.
                if(position<6&&position>0) {
                    holderTwo.tv_wifi_conect_unlock.setVisibility(View.VISIBLE);
                    holderTwo.iv_arrow.setVisibility(View.GONE);
                    holderTwo.tv_wifi_conect_success.setVisibility(View.GONE);
                    holderTwo.tv_wifi_conect_success_per.setVisibility(View.VISIBLE);
                    holderTwo.tv_wifi_ssid.setMaxEms(4);
                }else{
                    holderTwo.iv_arrow.setVisibility(View.VISIBLE);
                    holderTwo.tv_wifi_conect_success.setVisibility(View.GONE);
                    holderTwo.tv_wifi_conect_unlock.setVisibility(View.GONE);

                    holderTwo.tv_wifi_conect_success_per.setVisibility(View.GONE);
                    holderTwo.tv_wifi_ssid.setMaxEms(10);
                }
            }
        }else {
            if (scanResultList.get(position).SSID != null && !"".equals(scanResultList.get(position).SSID) && scanResultList.get(position).SSID.equals(WifiInfoUtils.getCurrentSsid(context))) {
                holderTwo.iv_arrow.setVisibility(View.GONE);
                holderTwo.tv_wifi_conect_success.setVisibility(View.VISIBLE);
                holderTwo.tv_wifi_conect_unlock.setVisibility(View.GONE);

                holderTwo.tv_wifi_conect_success_per.setVisibility(View.GONE);
                holderTwo.tv_wifi_ssid.setMaxEms(10);

            } else {
                holderTwo.iv_arrow.setVisibility(View.VISIBLE);
                holderTwo.tv_wifi_conect_success.setVisibility(View.GONE);
                holderTwo.tv_wifi_conect_unlock.setVisibility(View.GONE);

                holderTwo.tv_wifi_conect_success_per.setVisibility(View.GONE);
                holderTwo.tv_wifi_ssid.setMaxEms(10);
            }
        }
        // nextInt(25) returns 0 to 24, so the text reads 70% to 94%; it is drawn again on every
        // bind, so a rebound row can show a different figure.
        int successRate = 70 + new Random().nextInt(25);
        holderTwo.tv_wifi_conect_success_per.setText("连接成功率" + successRate + "%");

        // Each bind of the second row stores its SSID under "outside_guide_freewifi_connect_ssid".
        if (position == 1) {
            StringPreferenceUtils.putString(context, "outside_guide_freewifi_connect_ssid", scanResultList.get(position).SSID);
        }

        holderTwo.tv_wifi_conect_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the counter here gives each fresh tap the full three attempts; retries
                // from the dialogs do not reset it.
                PreferenceUtils.put(context, "freewifi_unlock_times", 0);
                unlockWifi(scanResultList.get(position).SSID);

            }
        });

        // The last row hides its divider.
        if (scanResultList.size() - 1 == position) {
            holderTwo.divider.setVisibility(View.GONE);
        } else {
            holderTwo.divider.setVisibility(View.VISIBLE);
        }
        holderTwo.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no wifi admin the row only shows a toast asking the user to turn on Wi-Fi
                // and refresh.
                if (powerWifiAdmin != null) {
                    // Saved passwords are stored under the SSID followed by "wifi_password".
                    String wifiPsw = (String) PreferenceUtils.get(context, scanResultList.get(position).SSID + "wifi_password", "");
                    if (!TextUtils.isEmpty(wifiPsw)) {
                        powerNetConnectManager.connect(scanResultList.get(position).SSID,wifiPsw,
                                PowerNetConnectManager.getWifiCipherType(context,scanResultList.get(position).SSID));

                    } else {
                        if (ChannelUtils.isExternalChannel()) {
                            tips(scanResultList.get(position).SSID);
                        } else {
                            pwd(scanResultList.get(position).SSID);
                        }
                    }
                } else {
                    ToastUtils.makeText(context, "请先打开WIFI，并点击右上角按钮刷新列表！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Does nothing unless the context is ButlerMainActivity. It clears the reward flag, re-enables
     * exec, shows the unlock dialog with FreewifiUnlockCallback as its cancel handler, and queues
     * the ad load. A cancel within the 1500 ms turns off display on the new helper before the load
     * starts.
     */
    public void unlockWifi(String ssid) {
        if (context instanceof ButlerMainActivity) {
            isRewardVerified = false;
            exec = true;
            FreewifiUnlockDialog dialog = new FreewifiUnlockDialog(ssid);
            dialog.setiClickListener(new FreewifiUnlockCallback(this, dialog, ssid));
            dialog.show(((ButlerMainActivity) context).getSupportFragmentManager(), "unlock_wifi_dialog");
            // Has to exist before the runnable fires and before cancel is possible, since both
            // dereference it.
            gRewardVideoAdHelper = new GRewardVideoAdHelper();

            // 延迟后加载激励视频广告
            handler.postDelayed(new UnlockRewardRunnable(this, dialog, ssid), 1500);
        }
    }

    /**
     * 广告失败的情况弹出提示，用户确认后再次拉取广告，尝试3次后若失败则提示用户网络连接错误。。。
     */
    final void tryAgainUnlock(String ssid) {

        // onRetry goes back through unlockWifi, which leaves the counter alone, so attempts add up
        // across retries until the cap resets them.
        AgainUnlockDialog dialog = new AgainUnlockDialog(ssid);
        dialog.setiClickListener(new AgainUnlockDialog.OnRetryListener() {
            @Override
            public void onRetry(String ssid) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                unlockWifi(ssid);
            }
        });
        // The cast expects a ButlerMainActivity, which unlockWifi checks before any path reaches
        // here.
        dialog.show(((ButlerMainActivity) context).getSupportFragmentManager(), "tryagain_unlock_dialog");
    }


    private void pwd(String ssid) {
        WifiPasswordDialog dialog = new WifiPasswordDialog(ssid, "", 1);
        // On confirm it connects with the SSID and password the dialog returns, with the cipher
        // type looked up for that SSID.
        dialog.setiClickListener(new WifiPasswordDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String ssidNew, String passwordNew) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                LogUtils.d("test---------SSID-->" + ssidNew);

                powerNetConnectManager.connect(ssidNew,passwordNew,
                        PowerNetConnectManager.getWifiCipherType(context,ssidNew));

            }
        });
        dialog.show(((ButlerMainActivity) context).getSupportFragmentManager(), "wifi_password");
    }

    private void tips(String ssid) {
        // Lets the user pick the reward-ad unlock or manual password entry; both dismiss the tips
        // dialog first.
        ConnectOperationTips dialog = new ConnectOperationTips(ssid);
        dialog.setiClickListener(new ConnectOperationTips.OnTipsClickListener() {
            @Override
            public void onUnlock(String ssid) {

                if (dialog != null) {
                    dialog.dismiss();
                }
                unlockWifi(ssid);

            }

            @Override
            public void onInputPassword(String ssid) {

                if (dialog != null) {
                    dialog.dismiss();
                }
                pwd(ssid);
            }
        });
        dialog.show(((ButlerMainActivity) context).getSupportFragmentManager(), "connect_tips");
    }

    /**
     * Clears the same list object passed to the constructor, so the caller's list is emptied too.
     */
    public void clearList() {
        if(scanResultList!=null) {
            scanResultList.clear();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so its layout params come from the grid
        // layout manager, which setItemSpan relies on.
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_wifi_scan_connet_item, parent, false));
    }


    // item的信息填充进去
    public class MyHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_root;
        public ImageView iv_wifi_signal;
        public ImageView iv_arrow;
        public View divider;
        public TextView tv_wifi_ssid;
        public TextView tv_wifi_conect_success;
        public TextView tv_wifi_conect_unlock;

        public TextView tv_wifi_conect_success_per;

        /**
         * Looks each row view up once per holder so binds do not search the view tree again.
         */
        public MyHolder(View itemView) {
            super(itemView);
            rl_root = itemView.findViewById(R.id.rl_root);
            iv_wifi_signal = itemView.findViewById(R.id.iv_wifi_signal);
            tv_wifi_ssid = itemView.findViewById(R.id.tv_wifi_ssid);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            tv_wifi_conect_success = itemView.findViewById(R.id.tv_wifi_conect_success);
            divider = itemView.findViewById(R.id.divider);

            tv_wifi_conect_unlock = itemView.findViewById(R.id.tv_wifi_conect_unlock);

            tv_wifi_conect_success_per = itemView.findViewById(R.id.tv_wifi_conect_success_per);

        }
    }

    // 严格判断是否有密码的实现
    public static boolean checkIsCurrentWifiHasPassword(String ssid, Context context) {
        // Returns true whenever it cannot decide: any exception, a null SSID, an SSID of two chars
        // or fewer, or no CURRENT configuration that matches.
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            List <WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
            String currentSSID = wifiInfo.getSSID();
            if (currentSSID != null) {
                // The reported SSID for a named network is wrapped in quotes, so a real name is
                // longer than two chars.
                if (currentSSID.length() > 2) {
                    String realSsid = null;
                    // Strips the surrounding quotes, e.g. "\"Home\"" becomes Home, so it can be
                    // compared with the stripped configuration SSID.
                    if (currentSSID.startsWith("\"") && currentSSID.endsWith("\"")) {
                        realSsid = currentSSID.substring(1, currentSSID.length() - 1);
                    } else {
                        realSsid = currentSSID;
                    }
                    if (wifiConfigurationList != null && wifiConfigurationList.size() > 0) {
                        for (WifiConfiguration configuration : wifiConfigurationList) {
                            if (configuration != null && configuration.status == WifiConfiguration.Status.CURRENT) {
                                String realConfigSsid = null;
                                if (!TextUtils.isEmpty(configuration.SSID)) {
                                    realConfigSsid = configuration.SSID;
                                    if (configuration.SSID.startsWith("\"") && configuration.SSID.endsWith("\"")) {
                                        realConfigSsid = configuration.SSID.substring(1, configuration.SSID.length() - 1);
                                    }
                                }
                                // An empty real SSID matches the first CURRENT configuration;
                                // otherwise the names are compared ignoring case.
                                if (TextUtils.isEmpty(realSsid) || realSsid.equalsIgnoreCase(realConfigSsid)) {
                                    // An open network returns false.
                                    return !configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE);
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {

        }
        return true;
    }


    /**
     * 固定条目高度，并让条目占据两列
     */
    private void setItemSpan(RecyclerView.ViewHolder holder, int position) {

        View itemView = holder.itemView;
        // The cast needs the twowayview StaggeredGridLayoutManager; any other layout manager would
        // throw ClassCastException here.
        StaggeredGridLayoutManager.LayoutParams params =
                (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        // 68 dp converted to pixels for this screen density.
        params.height = DensityUtils.dp2px(context, 68.0);
        // 这里是占据两列
        params.span = 2;
        itemView.setLayoutParams(params);
    }

    /**
     * Reads the hidden mMeteredHint field of WifiInfo by reflection and returns false if the field
     * is missing or cannot be accessed.
     */
    private boolean checkWiFiConnectSuccess(WifiInfo wifiInfo) {
        try {
            Field mMeteredHint = wifiInfo.getClass().getDeclaredField("mMeteredHint");
            mMeteredHint.setAccessible(true);
            return (boolean) mMeteredHint.get(wifiInfo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only clears exec, so a pending UnlockRewardRunnable skips its ad load; other runnables
     * already posted to the handler still run.
     */
    public void destroy() {
        exec = false;
    }
}
