/*
 * Converts a value fastjson has already parsed into a Date, or into a Calendar when that type is
 * requested. A null or an empty string gives null, a Date passes through, and a Number is taken as
 * epoch milliseconds. A String is tried as ISO-8601, then with the parser's DateFormat, then as a
 * millisecond count; any other type throws JSONException. DotnetDateDeserializer falls back to
 * this class.
 */
package com.erp.service.entity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.parser.deserializer.AbstractDateDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DateDeserializer extends AbstractDateDeserializer implements ObjectDeserializer {
    /**
     * The class has no instance fields, so this shared instance can be reused by any parser.
     */
    public final static DateDeserializer instance = new DateDeserializer();

    public DateDeserializer() {
    }

    @Override
    protected <T> T cast(DefaultJSONParser parser, Type clazz, Object fieldName, Object val) {
        Object dataVal = null;
        if(val == null) {
            dataVal = null;
        } else if(val instanceof Date) {
            dataVal = (Date)val;
        } else if(val instanceof Number) {
            dataVal = new Date(((Number)val).longValue());
        } else if(val instanceof String) {
            String strVal = (String)val;
            if(strVal.length() == 0) {
                dataVal = null;
            } else {
                JSONScanner dateLexer = new JSONScanner(strVal);

                try {
                    if(dateLexer.scanISO8601DateIfMatch(false)) {
                        Calendar calendar = dateLexer.getCalendar();
                        // Only the ISO-8601 branch can return a Calendar; every other branch
                        // yields a Date even when Calendar was requested.
                        if(clazz == Calendar.class) {
                            return (T) calendar;
                        }

                        dataVal = calendar.getTime();
                        return (T) dataVal;
                    }

                    DateFormat dateFormat = parser.getDateFormat();

                    try {
                        dataVal = dateFormat.parse(strVal);
                    } catch (ParseException e) {
                        // Last resort: "123" becomes the Date 123 ms after the epoch, while a
                        // string that is neither a date nor a number throws NumberFormatException
                        // out of cast.
                        long longVal = Long.parseLong(strVal);
                        dataVal = new Date(longVal);
                    }
                } finally {
                    // Runs on every exit, including the early ISO-8601 returns.
                    dateLexer.close();
                }
            }
        } else {
            throw new JSONException("parse error");
        }

        return (T)dataVal;
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
