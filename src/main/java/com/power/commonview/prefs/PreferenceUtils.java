/*
 * Reads and writes one private preferences file, choosing int or String storage from the value's
 * runtime type.
 */
package com.power.commonview.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores Integer and String values in the app's shared preferences.
 */
public class PreferenceUtils {
    private static final String FILE_NAME = "power_prefs";

    /** The value stored under key, of the default's type, or the default. */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type picks the getter. Any non-Integer default, including null, is read as
        // a String, and a default of any other type fails the cast.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // The same rule applies to writing: Integer values are stored as ints, and everything else
        // is cast to String.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            editor.putString(key, (String) object);
        }
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        editor.apply();
    }
}
