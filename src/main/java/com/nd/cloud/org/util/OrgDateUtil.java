/*
 * Converts between date strings and Date objects in fixed patterns. Parsing reads a date with
 * hours and minutes, and formatting writes only the calendar date.
 */
package com.nd.cloud.org.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrgDateUtil {
    public OrgDateUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * String类型转成日期类型
     */
    public static Date stringToDateTime(String strTime) {
        // Null and empty input return null before any parsing is done.
        if (TextUtils.isEmpty(strTime)) {
            return null;
        }
        Date strtodatetime = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // With a ParsePosition, SimpleDateFormat.parse returns null instead of throwing when
            // the text does not match, and any text after the minutes field is left unread.
            ParsePosition pos = new ParsePosition(0);
            strtodatetime = formatter.parse(strTime, pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strtodatetime;
    }

    /**
     * date2Str yyyy-MM-dd
     *
     * @return yyyy-MM-dd
     */
    public static String dateToStr(Date dateDate) {
        // Null gives an empty string, and the time of day is dropped from the output.
        if (dateDate == null) return "";
        String dateString = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        dateString = formatter.format(dateDate);
        return dateString;

    }
}
