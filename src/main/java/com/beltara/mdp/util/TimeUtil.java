package com.beltara.mdp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static Date currentTime() {
        return new Date();
    }

    /**
     * Reads a fix time given in epoch milliseconds; an unreadable one counts as the epoch, that is
     * as a stale fix.
     */
    public static Date fromMillis(String time) {
        try {
            return new Date(Long.parseLong(time));
        } catch (NumberFormatException e) {
            return new Date(0);
        }
    }

    public static long getTimeDifference(Date later, Date earlier) {
        return later.getTime() - earlier.getTime();
    }

    /**
     * The open API's time format.
     */
    public static class DateFormatter {
        public static String format(Date date) {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
        }
    }
}
