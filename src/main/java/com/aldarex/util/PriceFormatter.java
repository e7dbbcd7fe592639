/*
 * Formats a double with exactly two decimals: 3.5 gives "3.50", 2 gives "2.00".
 */
package com.aldarex.util;

import java.text.DecimalFormat;

public class PriceFormatter {

    public static String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(value);
    }
}
