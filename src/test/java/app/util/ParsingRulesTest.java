/*
 * Plain JUnit checks, run without Robolectric, of the phone-number rule, of parsers that return a
 * fallback instead of throwing, and of two-decimal price formatting.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldarex.util.PriceFormatter;

import java.util.Locale;

import org.junit.Test;

/** The input rules that login, registration and money screens rest on. */
public class ParsingRulesTest {

    @Test
    public void phoneMustBeElevenDigitsStartingWithOne() {
        // Ten or twelve digits, a leading 2 and a trailing letter each fail, so only 11 digits
        // that start with 1 pass.
        assertTrue(PhoneValidator.isValidPhone("13800138000"));
        assertFalse(PhoneValidator.isValidPhone("1380013800"));
        assertFalse(PhoneValidator.isValidPhone("138001380001"));
        assertFalse(PhoneValidator.isValidPhone("23800138000"));
        assertFalse(PhoneValidator.isValidPhone("1380013800a"));
    }

    @Test
    public void safeParserFallsBackOnAnythingMalformed() {
        assertEquals(12.5, SafeParser.parseDoubleOrDefault("12.5", -1), 0);
        // A comma as the decimal separator counts as malformed, and so do the null and empty
        // inputs below.
        assertEquals(-1, SafeParser.parseDoubleOrDefault("12,5", -1), 0);
        assertEquals(-1, SafeParser.parseDoubleOrDefault(null, -1), 0);
        assertEquals(2.5f, SafeParser.parseFloatOrDefault("2.5", 0f), 0);
        assertEquals(0f, SafeParser.parseFloatOrDefault("", 0f), 0);
        assertEquals(7, SafeParser.parseIntOrDefault("7", 0));
        // Integer parsing accepts no decimal point and no leading space; both cases return the
        // fallback.
        assertEquals(0, SafeParser.parseIntOrDefault("3.0", 0));
        assertEquals(0, SafeParser.parseIntOrDefault(" 3", 0));
    }

    @Test
    public void pricesHaveTwoDecimalsRoundedHalfEven() {
        Locale saved = Locale.getDefault();
        // The US locale makes the decimal separator a point, and the finally block restores the
        // old default so later tests keep their locale.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("3.50", PriceFormatter.formatDecimal(3.5));
            // 0.125 is exact in a double, and half-even rounding sends it to the even digit, which
            // gives 0.12 and not 0.13.
            assertEquals("0.12", PriceFormatter.formatDecimal(0.125));
            assertEquals("1234.57", PriceFormatter.formatDecimal(1234.567));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
