/*
 * Builds a password prompt titled with the SSID and prefilled with a given password. Its connect
 * button stores the typed text and passes it to the listener.
 */
package com.galdatec.powerclean.appflyer.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.galdatec.powerclean.R;
import com.power.commonview.prefs.PreferenceUtils;

/**
 * Asks for a network's password. On confirm the password is saved under the SSID followed by
 * "wifi_password", where the WiFi list looks for it on the next tap.
 */
public class WifiPasswordDialog extends SsidDialog<WifiPasswordDialog.OnConfirmListener> {

    public interface OnConfirmListener {
        void onConfirm(String ssid, String password);
    }

    private final String password;

    public WifiPasswordDialog(String ssid, String password, int type) {
        super(ssid);
        this.password = password;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        input.setHint(R.string.password_hint);
        // Text input with the password variation, so the characters are masked.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A null password leaves the field empty.
        input.setText(password);
        return new AlertDialog.Builder(getActivity())
                .setTitle(ssid)
                .setView(input)
                .setPositiveButton(R.string.connect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // An empty field is saved and passed on as the empty string, not skipped.
                        String typed = input.getText().toString();
                        // The password is saved before the listener runs, so a later tap on the
                        // same row finds it. For the SSID Cafe the key is Cafewifi_password, which
                        // ConnectTest relies on.
                        PreferenceUtils.put(getActivity(), ssid + "wifi_password", typed);
                        listener.onConfirm(ssid, typed);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
