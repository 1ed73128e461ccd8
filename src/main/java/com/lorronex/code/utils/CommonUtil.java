/*
 * Converts dp to pixels with the display's density.
 */
package com.lorronex.code.utils;

import android.content.Context;

/**
 * Common conversions.
 */
public class CommonUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
