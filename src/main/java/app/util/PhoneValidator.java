package app.util;

/**
 * Phone number check helper class.
 */
public class PhoneValidator {
    public static boolean isValidPhone(String phone) {
        // Exactly 11 digits starting with 1. A null phone throws NullPointerException.
        return phone.matches("^1\\d{10}$");
    }
}
