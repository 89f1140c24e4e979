/*
 * Sends debug messages to logcat under one fixed tag.
 */
package com.power.model.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "PowerClean";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
