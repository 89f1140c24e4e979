/*
 * Offers two actions for one network: unlock as the positive button and password entry as the
 * negative one. Each hands the SSID to the listener. There is no cancel button, so back or an
 * outside touch dismisses the dialog without calling either method.
 */
package com.galdatec.powerclean.appflyer.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdatec.powerclean.R;

/**
 * Lets the user choose between unlocking a network and typing its password.
 */
public class ConnectOperationTips extends SsidDialog<ConnectOperationTips.OnTipsClickListener> {

    public interface OnTipsClickListener {
        void onUnlock(String ssid);

        void onInputPassword(String ssid);
    }

    public ConnectOperationTips(String ssid) {
        super(ssid);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.connect_tips_format, ssid))
                .setPositiveButton(R.string.unlock, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Both buttons read listener, so it must be set through setiClickListener
                        // before the user can tap.
                        listener.onUnlock(ssid);
                    }
                })
                .setNegativeButton(R.string.input_password, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // In ConnectTest's external-channel case, this negative button is the one
                        // that leads to the password prompt.
                        listener.onInputPassword(ssid);
                    }
                })
                .create();
    }
}
