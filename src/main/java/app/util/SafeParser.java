/*
 * Parses strings to double, float or int, returning the caller's default on any exception,
 * including null or malformed input.
 */
package app.util;

/**
 * Helper class for safe parsing.
 */
public class SafeParser {
    public static double parseDoubleOrDefault(String str, double defaultValue) {
        try {
            return Double.valueOf(str);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static float parseFloatOrDefault(String str, float defaultValue) {
        try {
            return Float.valueOf(str);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        try {
            // Unlike the double and float parsers, this one rejects surrounding spaces: " 5" gives
            // the default here but 5.0 from parseDoubleOrDefault.
            return Integer.valueOf(str);
        } catch (Exception ex) {
            return defaultValue;
        }
    }
}
