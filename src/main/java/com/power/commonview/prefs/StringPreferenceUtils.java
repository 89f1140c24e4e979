/*
 * Stores a String through PreferenceUtils, in the same preferences file.
 */
package com.power.commonview.prefs;

import android.content.Context;

public class StringPreferenceUtils {

    public static void putString(Context context, String key, String value) {
        PreferenceUtils.put(context, key, value);
    }
}
