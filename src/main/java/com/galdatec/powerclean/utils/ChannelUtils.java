/*
 * Caches the manifest's CHANNEL value in a static field, so any code can ask whether the build is
 * the external one.
 */
package com.galdatec.powerclean.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, named once in the manifest's CHANNEL meta-data and read at start.
 */
public class ChannelUtils {
    private static final String EXTERNAL = "external";
    /**
     * Null until init runs, and after any lookup failure, which makes isExternalChannel return
     * false.
     */
    private static String channel;

    /** Reads the channel from the manifest; called by the launcher activity at start. */
    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            channel = null;
        }
    }

    /** True on the outside channel, where rows offer unlocking through a rewarded ad. */
    public static boolean isExternalChannel() {
        // Putting the constant first means a null channel compares as false instead of throwing.
        return EXTERNAL.equals(channel);
    }
}
