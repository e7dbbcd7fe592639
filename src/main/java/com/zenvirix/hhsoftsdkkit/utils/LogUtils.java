/*
 * Logs at info level; String.valueOf turns a null message into "null".
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
