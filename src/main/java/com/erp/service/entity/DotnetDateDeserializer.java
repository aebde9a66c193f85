package com.erp.service.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads .NET dates such as "/Date(1500000000000+0800)/"; on any failure it falls back to a
 * general date conversion of the value read.
 */
public class DotnetDateDeserializer extends DateDeserializer {
    public final static DotnetDateDeserializer instance = new DotnetDateDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        Object val = null;
        try {
            val = parser.parse();
            if(val == null) {
                return (T)val;
            } else {
                //处理.NET的日期格式
                //匹配格式：/Date(毫秒数)/ 或 /Date(毫秒数+时区偏移)/ 或 /Date(毫秒数-时区偏移)/
                String dateRegFormat = "\\/(Date\\((.*?)([+-]\\d{4})?\\))\\/";
                Pattern pattern = Pattern.compile(dateRegFormat);
                Matcher m = pattern.matcher(val.toString());
                String milliseconds = null;
                String timeZoneOffset = null;
                // If there are several matches, the last one wins. If there is no match,
                // milliseconds stays null and new Long(null) throws, which goes to the fallback.
                while(m.find()){
                    milliseconds = m.group(2);
                    timeZoneOffset = m.group(3);
                }

                //有时区偏移量时，减去默认时区的偏移量，再加上字符串中给出的时区偏移量
                java.util.Date result = new java.util.Date(new Long(milliseconds) - (TextUtils.isEmpty(timeZoneOffset) ? 0 : TimeZone.getDefault().getRawOffset())) ;
                Calendar calendar = Calendar.getInstance() ;
                calendar.setTime(result);
                //如果时区偏移量不为空，则进行计算
                if(!TextUtils.isEmpty(timeZoneOffset)){
                    //目前不考虑时区不是.00的情况
                    calendar.add(Calendar.HOUR, (int)(Double.parseDouble(timeZoneOffset)/100)) ;
                }

                return (T) calendar.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A value that was already read is converted directly; otherwise the parent deserializer is used.
        if (val != null) {
            return (T) TypeUtils.castToDate(val);
        }
        return (T) super.deserialze(parser, clazz, fieldName);
    }
}
