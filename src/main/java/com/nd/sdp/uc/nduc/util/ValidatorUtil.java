/*
 * Holds precompiled regular expressions and length checks for user input. Every check returns
 * false for null instead of throwing. UcPasswordUtil combines the three password checks in the
 * order length, whitespace, then composition.
 */
package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types: mobile numbers, e-mail addresses, account names and passwords.
 */
public final class ValidatorUtil {
    /**
     * Eleven digits starting with 1: "13800138000" passes, while "23800138000" and the ten-digit
     * "1380013800" fail.
     */
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * Any 5 to 15 digits with no plus sign or separators: "12345" passes, "1234" and "+12345"
     * fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern EMAIL_SUFFIX = Pattern.compile("^[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMBERS = Pattern.compile("^\\d+$");
    /**
     * From 2 to 50 characters, using only ASCII letters, digits, underscore, dot, at sign and
     * hyphen.
     */
    private static final Pattern ACCOUNT_101 = Pattern.compile("^[A-Za-z0-9_.@-]{2,50}$");

    private ValidatorUtil() {
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && CHINA_MOBILE.matcher(mobile).matches();
    }

    /** With internationalization on, any 5 to 15 digits pass outside the +86 region. */
    public static boolean isValidMobile(String mobile, boolean openInternationalization, String mobileRegionCode) {
        // The strict China rule applies when internationalization is off, when the region is
        // empty, or when it is 86 written with or without "+".
        if (!openInternationalization || TextUtils.isEmpty(mobileRegionCode) || "+86".equals(mobileRegionCode)
                || "86".equals(mobileRegionCode)) {
            return isValidMobile(mobile);
        }
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isEmailSuffix(String suffix) {
        return suffix != null && EMAIL_SUFFIX.matcher(suffix).matches();
    }

    public static boolean isNumbers(CharSequence text) {
        return text != null && NUMBERS.matcher(text).matches();
    }

    public static boolean isValidAccount101(String account) {
        return account != null && ACCOUNT_101.matcher(account).matches();
    }

    /** 6 to 24 characters. */
    public static boolean isPasswordLengthValid(String password) {
        // Length counts UTF-16 chars, so "abc12" with 5 chars fails and a 24-char password passes.
        return password != null && password.length() >= 6 && password.length() <= 24;
    }

    /** Letters and digits both. */
    public static boolean isPasswordComposeValid(String password) {
        // Needs at least one ASCII letter and at least one digit: "abc123" passes, while "abcdef"
        // and "123456" fail.
        return password != null && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    public static boolean containSpace(String text) {
        return text != null && text.matches(".*\\s.*");
    }
}
