/*
 * String utilities: building a URL query string from a map, and reducing text to upper-case pinyin
 * initials through jpinyin.
 */
package nd.erp.sdk.util;

import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 字符串辅助
 */
public class StrHelper {

	/**
	 * 参数表编成 URL 查询串 "a=1&b=2"（值按 UTF-8 编码）；没有参数时为空串
	 */
	public static String encodeUrl(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			String value = entry.getValue() == null ? "" : entry.getValue();
			try {
				// Only the value is percent-encoded; keys go in as written. Example: {q=a b} gives
				// q=a+b, and a null value gives q=.
				sb.append(entry.getKey()).append("=").append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append(entry.getKey()).append("=").append(value);
			}
		}
		return sb.toString();
	}

	/**
	 * 拼音首字母（大写），如 "项目" 得 "XM"；非汉字原样保留
	 */
	public static String getPYHeader(String text) {
		// Null gives an empty string rather than being passed to jpinyin.
		if (text == null) {
			return "";
		}
		return PinyinHelper.getShortPinyin(text).toUpperCase();
	}
}
