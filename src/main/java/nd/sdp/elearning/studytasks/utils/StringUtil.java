/*
 * Blank means null or nothing left after trim, so "   " is blank while " a " is not.
 */
package nd.sdp.elearning.studytasks.utils;

/**
 * 字符串判断。
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }
}
