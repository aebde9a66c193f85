/*
 * Formats task times as yyyy-MM-dd HH:mm in the default locale and time zone, either from a Date
 * or from a server string parsed with the first of three patterns that fits.
 */
package nd.sdp.elearning.studytasks.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 任务时间显示为 yyyy-MM-dd HH:mm。
 */
public final class TimeFormat {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private TimeFormat() {
    }

    public static String formatToYmdhm(Date date) {
        return date == null ? "" : new SimpleDateFormat(PATTERN, Locale.getDefault()).format(date);
    }

    /** 服务端时间（ISO 8601）；无法解析时原样返回 */
    public static String formatToYmdhm(String time) {
        if (time == null) {
            return "";
        }
        // Tried in this order; the Z patterns take numeric offsets such as +0800, and a string
        // that no pattern fits is returned unchanged.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            try {
                return formatToYmdhm(new SimpleDateFormat(pattern, Locale.US).parse(time));
            } catch (ParseException ignored) {
                // 试下一种格式
            }
        }
        return time;
    }
}
