/*
 * Converts a JSON value into a Date, or into a Calendar when that exact type is requested, for the
 * fastjson parser. It accepts an existing Date, epoch milliseconds as a number, or a string. A
 * string is tried in order as ISO-8601, then with the parser's date format, then as a decimal
 * count of milliseconds.
 */
package com.nd.cloud.base.util;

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

    /**
     * Shared instance; the class holds no fields, so one object can serve every parser.
     */
    public final static DateDeserializer instance = new DateDeserializer();

    public DateDeserializer() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected <T> T cast(DefaultJSONParser parser, Type clazz, Object fieldName, Object val) {
    	if (val == null) {
            return null;
        }
        
        if (val instanceof Date) {
            return (T) val;
        }
        
        // Numbers are epoch milliseconds, so 0 becomes the epoch itself.
        if (val instanceof Number) {
            return (T) new Date(((Number) val).longValue());
        }
        
        if (val instanceof String) {
            String strVal = (String) val;
            // An empty string maps to null rather than failing.
            if (strVal.length() == 0) {
                return null;
            }
            
            JSONScanner dateLexer = new JSONScanner(strVal);
            try{
                if (dateLexer.scanISO8601DateIfMatch(false)) {
                	Calendar calendar = dateLexer.getCalendar();
                	
                	// Only an exact Calendar request gets the calendar; any other target type gets
                	// calendar.getTime().
                	if (clazz == Calendar.class) {
                		return (T) calendar;
                	}
                	
                	return (T) calendar.getTime();
                }
            } finally {
            	// The lexer is closed even when the string is not ISO-8601 or scanning throws.
            	dateLexer.close();
            }
            
            // Reached only for non-ISO strings; a ParseException falls through to the numeric
            // reading below.
            DateFormat dateFormat = parser.getDateFormat();
            try {
                return (T) dateFormat.parse(strVal);
            } catch (ParseException e) {
                // not a formatted date, parse as milliseconds below
            }
            
            // Last resort: if the format rejects "86400000", it becomes a Date one day after the
            // epoch.
            long longVal = Long.parseLong(strVal);
            return (T) new Date(longVal);
        }
    	
        // Any other value type, such as a boolean, is a parse error.
        throw new JSONException("parse error");
    }

    @Override
    public int getFastMatchToken() {
        // Declares an integer literal as the expected leading token, matching the millisecond
        // form.
        return JSONToken.LITERAL_INT;
    }
}
