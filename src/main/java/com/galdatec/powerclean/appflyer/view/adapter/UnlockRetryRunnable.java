/*
 * Runs after a cancelled unlock and reopens the retry dialog through the callback's adapter for
 * the callback's SSID.
 */
package com.galdatec.powerclean.appflyer.view.adapter;

class UnlockRetryRunnable implements Runnable {
    final FreewifiUnlockCallback callback;

    UnlockRetryRunnable(FreewifiUnlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adapter.tryAgainUnlock(callback.ssid);
    }
}
