/*
 * Checks two input rules under Robolectric: the lengths and kinds of characters the password
 * validator accepts, and a two-decimal limit that is added to an amount field which already has a
 * length filter.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.widget.EditText;

import com.aldarex.util.PasswordValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The password rule of registration and password changes, and the withdrawal amount field. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void passwordIsSixToSixteenLettersAndDigitsWithBoth() {
        assertTrue(PasswordValidator.isValidPassword("Abc12345"));
        assertTrue(PasswordValidator.isValidPassword("abc123"));
        // The 16-character case passes and the 17-character case below fails, which fixes the
        // upper bound; the 5-character case fixes the lower bound at six.
        assertTrue(PasswordValidator.isValidPassword("a234567890123456"));
        assertFalse(PasswordValidator.isValidPassword("ab123"));
        assertFalse(PasswordValidator.isValidPassword("a2345678901234567"));
        // All digits and all letters both fail, so at least one of each is needed, and an
        // underscore is refused as a third kind of character.
        assertFalse(PasswordValidator.isValidPassword("12345678"));
        assertFalse(PasswordValidator.isValidPassword("abcdefgh"));
        assertFalse(PasswordValidator.isValidPassword("abc_1234"));
        assertFalse(PasswordValidator.isValidPassword(null));
    }

    @Test
    public void amountTakesAtMostTwoDecimalsAndKeepsOtherFilters() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        EditTextUtil.limitDecimalPlaces(amount, 2);

        // Setting a text with three decimals in one go is rejected as a whole, so the field stays
        // empty rather than being cut to two decimals.
        amount.setText("12.345");
        assertEquals("", amount.getText().toString());
        amount.setText("12.3");
        // Appending "4" gives two decimals and is kept; appending "5" would make three, so it is
        // dropped.
        amount.getText().append("4");
        amount.getText().append("5");
        assertEquals("12.34", amount.getText().toString());
        // "12.34" has 5 characters, so the first "9" fits in the 6-character length filter and the
        // second would make 7 and is dropped, which shows the earlier filter is still active.
        amount.getText().insert(0, "9");
        amount.getText().insert(0, "9");
        assertEquals("912.34", amount.getText().toString());
    }
}
