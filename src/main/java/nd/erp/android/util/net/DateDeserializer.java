/*
 * fastjson date deserializer: the inherited deserialze reads the JSON value and calls cast, which
 * turns a Date, a millisecond Number or a string into the target type. Strings are tried as
 * ISO-8601 first, then with the parser's DateFormat, then as whole-number milliseconds; null and
 * empty strings give null, and any other value type raises JSONException.
 */
package nd.erp.android.util.net;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.AbstractDateDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DateDeserializer extends AbstractDateDeserializer implements ObjectDeserializer {

	public final static DateDeserializer instance = new DateDeserializer();

	public DateDeserializer(){
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected <T> T cast(DefaultJSONParser parser, Type clazz, Object fieldName, Object val) {
		if (val == null) {
			return null;
		}

		if (val instanceof java.util.Date) {
			return (T) val;
		}

		if (val instanceof Number) {
			return (T) new java.util.Date(((Number) val).longValue());
		}

		if (val instanceof String) {
			String strVal = (String) val;

			if (strVal.length() == 0) {
				return null;
			}

			JSONScanner dateLexer = new JSONScanner(strVal);
			try {
				if (dateLexer.scanISO8601DateIfMatch(false)) {
					Calendar calendar = dateLexer.getCalendar();

					// Only an exact Calendar target gets the Calendar; every other target receives
					// its Date.
					if (clazz == Calendar.class) {
						return (T) calendar;
					}

					return (T) calendar.getTime();
				}
			} finally {
				dateLexer.close();
			}

			DateFormat dateFormat = parser.getDateFormat();
			try {
				return (T)dateFormat.parse(strVal);
			} catch (ParseException e) {
				// Reached only when the DateFormat fails; a non-numeric string then throws
				// NumberFormatException from parseLong.
				long longVal = Long.parseLong(strVal);
				return (T)new Date(longVal);
			}
		}

		throw new JSONException("parse error");
	}

	@Override
	public int getFastMatchToken() {
		return JSONToken.LITERAL_INT;
	}
}
