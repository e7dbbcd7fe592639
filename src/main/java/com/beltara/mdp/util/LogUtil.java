package com.beltara.mdp.util;

import android.util.Log;

/**
 * SDK logging: lines go to logcat and to a bounded buffer that LogUploadTask sends to the server.
 */
public class LogUtil {
    private static final String TAG = "ALCT";
    private static final int MAX = 64 * 1024;
    private static final StringBuilder buffer = new StringBuilder();

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        keep("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        keep("W", tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        keep("E", tag, msg);
    }

    private static synchronized void keep(String level, String tag, String msg) {
        buffer.append(TimeUtil.DateFormatter.format(TimeUtil.currentTime())).append(' ').append(level)
                .append('/').append(tag).append(": ").append(msg).append('\n');
        if (buffer.length() > MAX) {
            buffer.delete(0, buffer.length() - MAX);
        }
    }

    /**
     * Returns the lines logged since the last call and empties the buffer.
     */
    public static synchronized String drain() {
        String text = buffer.toString();
        buffer.setLength(0);
        return text;
    }
}
