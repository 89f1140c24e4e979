/*
 * Converts dp to pixels, rounding half up. For example, 3 dp at density 1.5 is 4.5, plus 0.5 gives
 * 5.
 */
package com.power.commonview.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
