/*
 * Converts dp to pixels using the display density.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;

public class DensityUtils {
    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncating rounds the result: 14 dp at density 2.75 is 38.5, giving
        // 39.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
