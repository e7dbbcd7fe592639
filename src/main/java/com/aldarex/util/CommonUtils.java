/*
 * Static UI helpers: hiding the soft keyboard, pulling digits from a string, throttling clicks
 * through one shared timestamp, and asking the media scanner to index a file.
 */
package com.aldarex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class CommonUtils {

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Time of the last click that isClickAllowed accepted. It is one value shared by all callers
     * and starts at 0, so the first call passes.
     */
    private static long lastClickTime;

    // 提取数字的方法
    public static String extractDigits(String src) {
        StringBuilder dest = new StringBuilder();
        // Keeps only characters that Character.isDigit accepts, in order: "a1-b23" gives "123",
        // and a string with no digits gives "". A null src throws NullPointerException.
        for (int i = 0, s = src.length(); i < s; i++) {
            if (Character.isDigit(src.charAt(i))) {
                dest.append(src.charAt(i));
            }
        }
        return dest.toString();
    }

    /**
     * 判断防暴力点击
     *
     * @return 距上次允许的点击超过1秒时返回true
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The gap must be strictly more than 1000 ms, so a click exactly 1000 ms after the last
        // accepted one is refused. Refused clicks leave lastClickTime unchanged.
        if ( timeD > 1000) {
            lastClickTime = time;
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmptyString(String string) {
        return null == string || TextUtils.isEmpty(string);
    }

    /***
     * @param context
     *            上下文
     * @param filePath
     *            文件的绝对路径+文件名
     */
    public static void scanMediaFile(Context context, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Uri data = Uri.fromFile(new File(filePath));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
        }
    }
}
