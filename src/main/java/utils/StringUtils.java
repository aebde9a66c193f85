package utils;

/**
 * String checks.
 */
public class StringUtils {
    /** Whether a string is null or has no characters. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
