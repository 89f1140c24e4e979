/*
 * Passes straight through to Toast.makeText, giving the app one place where its toasts are
 * created.
 */
package com.galdatec.powerclean.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
