/*
 * Reads screen size and status bar height in pixels from the context's resources.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The platform's status_bar_height dimen is looked up by name; an id of 0 means not found
        // and gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Screen height less the status bar.
     */
    public static int getUsableHeight(Context context) {
        // A 2400-pixel screen with a 96-pixel bar gives 2304.
        return getScreenHeight(context) - getStatusBarHeight(context);
    }
}
