package nd.erp.android.util.net;

import android.text.TextUtils;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.util.TypeUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 类描述：解析后台微软的毫秒格式的时间
 */
public class DotnetDateDeserializer extends DateDeserializer{

	/**
	 * Reads the "/Date(ms+zone)/" form. On a failure a value already read is converted directly,
	 * otherwise it falls back to the parent deserializer.
	 */
	public final static DotnetDateDeserializer instance = new DotnetDateDeserializer();

	public DotnetDateDeserializer() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object dtValue = null;
        Object obj = null;
        try {
        	obj = parser.parse();
        	if (obj == null)
        		dtValue =  null;
        	else {
        		String JSONDateToMilliseconds = "\\/(Date\\((.*?)([+-]\\d{4})?\\))\\/";
        		Pattern pattern = Pattern.compile(JSONDateToMilliseconds);
        		Matcher matcher = pattern.matcher(obj.toString());
        		String jsondate = null;
	        	String zimozone = null;
	        	// Only the last match survives. With no match, jsondate stays null, new Long
	        	// throws, and control goes to the fallback.
	        	while (matcher.find()) {
	        		jsondate = matcher.group(2);
	        		zimozone = matcher.group(3);
	        	}
	        	
	        	// With a suffix, the raw offset of the device's default time zone is subtracted, and
	        	// then whole hours from the suffix are added. For "+0800" that adds 800/100 = 8 hours.
	        	// Minutes in the suffix are dropped by the int cast.
	        	Date tempdate = new Date(new Long(jsondate) - (TextUtils.isEmpty(zimozone) ? 0 : TimeZone.getDefault().getRawOffset()));
	        	Calendar calendar = Calendar.getInstance();
	        	calendar.setTime(tempdate);
	        	if (!TextUtils.isEmpty(zimozone))
	        		calendar.add(Calendar.HOUR, (int)(Double.parseDouble(zimozone)/100));
	        	
	        	dtValue =  calendar.getTime();
        	}
        } catch (Exception e) {
            e.printStackTrace();
            if (obj != null)
            	return (T) TypeUtils.castToDate(obj);
            return super.deserialze(parser, type, fieldName);
        }
        return (T)dtValue;
    }

}
