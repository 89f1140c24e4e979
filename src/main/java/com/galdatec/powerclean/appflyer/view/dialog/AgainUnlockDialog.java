/*
 * Builds an alert naming the network that failed to unlock. Retry passes the SSID back to the
 * listener, and cancel just dismisses the dialog.
 */
package com.galdatec.powerclean.appflyer.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdatec.powerclean.R;

/**
 * Tells that unlocking a network failed and offers to try again.
 */
public class AgainUnlockDialog extends SsidDialog<AgainUnlockDialog.OnRetryListener> {

    public interface OnRetryListener {
        void onRetry(String ssid);
    }

    public AgainUnlockDialog(String ssid) {
        super(ssid);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message is unlock_failed_format with the SSID as its argument.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.unlock_failed_format, ssid))
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // setiClickListener must be called before the dialog is shown, because
                        // listener is read without a check.
                        listener.onRetry(ssid);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
