/*
 * Serializer that writes a Date as a string of the form /Date(ms±hhmm)/, using the default zone's
 * raw offset. A null is written as JSON null.
 */
package nd.erp.android.util.net;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.TimeZone;

/**
 * 类描述：把时间写成后台微软的毫秒格式 "/Date(ms+0800)/"，与 DotnetDateDeserializer 对应
 */
public class DotnetDateSerializer implements ObjectSerializer {

	public final static DotnetDateSerializer instance = new DotnetDateSerializer();

	@Override
	public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
			throws IOException {
		if (object == null) {
			serializer.writeNull();
			return;
		}
		// The raw offset ignores daylight saving; +8 h gives 480 min, written as +0800, and -3.5 h
		// gives -210, written as -0330.
		int offsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
		String zone = String.format("%s%02d%02d", offsetMinutes < 0 ? "-" : "+", Math.abs(offsetMinutes) / 60,
				Math.abs(offsetMinutes) % 60);
		// The milliseconds are the zone-free epoch time; the suffix only records the offset.
		serializer.write("/Date(" + ((Date) object).getTime() + zone + ")/");
	}
}
