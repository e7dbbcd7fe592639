package com.aldarex.util;

/**
 * Password rule helper class.
 */
public class PasswordValidator {
    /**
     * 6 to 16 characters, letters and digits only, with at least one of each: "abc123" passes,
     * "123456" and "abc_123" do not. A null password fails.
     */
    public static boolean isValidPassword(String pwd) {
        return pwd != null && pwd.matches("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}$");
    }
}
