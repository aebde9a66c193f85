package nd.sdp.android.im.core.utils;

/**
 * Text helpers of the IM core.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The number the text holds; 0 when it holds none. */
    public static long getLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
