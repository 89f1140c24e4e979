/*
 * Shows a progress message for the network being unlocked. Its only button reports cancellation to
 * the listener.
 */
package com.galdatec.powerclean.appflyer.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdatec.powerclean.R;

/**
 * Shown while a network is being unlocked, with a cancel button.
 */
public class FreewifiUnlockDialog extends SsidDialog<FreewifiUnlockDialog.OnCancelClickListener> {

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public FreewifiUnlockDialog(String ssid) {
        super(ssid);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.unlocking_format, ssid))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // No SSID is passed, so the listener must already know which unlock to
                        // stop.
                        listener.onCancelClick();
                    }
                })
                .create();
    }
}
