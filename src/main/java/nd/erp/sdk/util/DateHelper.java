/*
 * Formats dates with two fixed patterns and parses text against a list of patterns in the default
 * locale. It builds a fresh SimpleDateFormat on each call, so no formatter is shared between
 * threads.
 */
package nd.erp.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期辅助：按 "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" 格式化与解析
 */
public class DateHelper {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE = "yyyy-MM-dd";

	public static String DateTimeFormat(Date date) {
		return date == null ? "" : new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(date);
	}

	public static String DateFormat(Date date) {
		return date == null ? "" : new SimpleDateFormat(DATE, Locale.getDefault()).format(date);
	}

	/**
	 * 解析日期时间或日期文本；不能解析时返回 null
	 */
	public static Date buildDate(String text) {
		if (text == null) {
			return null;
		}
		// Longer patterns come first because parse() accepts a matching prefix and ignores the
		// rest, so a date-time text would otherwise stop at its date part.
		String[] patterns = {DATE_TIME, "yyyy-MM-dd HH:mm", DATE, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
		for (String pattern : patterns) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
				format.setLenient(false);
				return format.parse(text.trim());
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return null;
	}
}
