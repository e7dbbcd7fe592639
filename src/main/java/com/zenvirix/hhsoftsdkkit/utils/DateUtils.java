/*
 * Each call builds a new SimpleDateFormat in the device's default locale, so text follows the
 * user's locale settings.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the given SimpleDateFormat pattern; text that doesn't parse gives null or 0.
 */
public class DateUtils {
    public static String getCurrentTime(String format) {
        return formatDate(new Date(), format);
    }

    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static Date parseDate(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static long parseMillis(String date, String format) {
        Date parsed = parseDate(date, format);
        // Failure gives 0, the same value as the epoch instant itself.
        return parsed == null ? 0 : parsed.getTime();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }
}
