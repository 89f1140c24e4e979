/*
 * Logs each ad event as a single debug line.
 */
package com.galdatec.powerclean.report;

import android.content.Context;

import com.power.model.utils.LogUtils;

import java.util.Arrays;

/**
 * Reports ad events. The analytics backend they feed is not part of this project: each event is
 * written with all its fields to the log.
 */
public class AdEventReporter {

    public static void report(Context context, String event, String... fields) {
        // For event show with fields a and b, the line reads ad_event show [a, b]. With no fields
        // it ends in [].
        LogUtils.d("ad_event " + event + " " + Arrays.toString(fields));
    }
}
