/*
 * Holds the SSID and a listener typed by each dialog's own interface.
 */
package com.galdatec.powerclean.appflyer.view.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog about one network, whose buttons call the listener given to setiClickListener.
 */
abstract class SsidDialog<L> extends DialogFragment {
    final String ssid;
    /**
     * Null until setiClickListener is called.
     */
    L listener;

    SsidDialog(String ssid) {
        this.ssid = ssid;
    }

    public void setiClickListener(L listener) {
        this.listener = listener;
    }
}
