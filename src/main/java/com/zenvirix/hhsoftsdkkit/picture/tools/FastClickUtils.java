package com.zenvirix.hhsoftsdkkit.picture.tools;

/**
 * Drops a click that follows the last accepted one within half a second.
 */
public class FastClickUtils {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
