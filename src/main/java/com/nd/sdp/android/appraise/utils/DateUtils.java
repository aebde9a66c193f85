/*
 * Provides static date and duration helpers: six period keys with a lookup from key to list
 * position, shared SimpleDateFormat patterns, same-day checks and builders for elapsed-time text.
 * isToday and isYesterday parse text through stringToDate and compare calendar fields through
 * isSameDate. getMicroBlogTime chooses between relative minute text and a date pattern by how far
 * the date lies before a reference time, reading some texts and patterns from Android string
 * resources. The list, the map and the formatters are static and shared by every caller.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Date formatting helpers.
 */
public class DateUtils {

    /**
     * Boolean.FALSE unboxes to false, so the body never runs; every other member is static and
     * needs no instance.
     */
    public DateUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final String DATE_TYPE_TODAY = "today";
    public static final String DATE_TYPE_THIS_WEEK = "this_week";
    public static final String DATE_TYPE_LAST_WEEK = "last_week";
    public static final String DATE_TYPE_THIS_MONTH = "this_month";
    public static final String DATE_TYPE_LAST_MONTH = "last_month";
    public static final String DATE_TYPE_ALL = "all";

    private static List<String> mDateTypeList = new ArrayList<>();
    /**
     * Built once, on the first getDateTypePosition call, and never rebuilt afterwards.
     */
    private static HashMap<String, Integer> mDateTypeMap = new HashMap<>();

    /**
     * Fills the list on first use and returns the shared list itself, so a caller that modifies it
     * affects every later caller and a position map not yet built.
     */
    public static List<String> getDateTypeList() {
        if (mDateTypeList.size() == 0) {
            mDateTypeList.add(DATE_TYPE_TODAY);
            mDateTypeList.add(DATE_TYPE_THIS_WEEK);
            mDateTypeList.add(DATE_TYPE_LAST_WEEK);
            mDateTypeList.add(DATE_TYPE_THIS_MONTH);
            mDateTypeList.add(DATE_TYPE_LAST_MONTH);
            mDateTypeList.add(DATE_TYPE_ALL);
        }

        return mDateTypeList;
    }

    /**
     * Takes indexes from the list order if getDateTypeList has already run, otherwise from fixed
     * indexes 0 to 5 in the same order, so "last_week" maps to 2 either way; only the six period
     * keys have entries.
     */
    public static int getDateTypePosition(String dateTypeStr){


        if(mDateTypeMap.size() == 0){
            if(mDateTypeList != null && mDateTypeList.size() > 0){

                for(int i=0;i<mDateTypeList.size();i++){

                    mDateTypeMap.put(mDateTypeList.get(i),i);
                }

            }else{

                mDateTypeMap.put(DATE_TYPE_TODAY,0);
                mDateTypeMap.put(DATE_TYPE_THIS_WEEK,1);
                mDateTypeMap.put(DATE_TYPE_LAST_WEEK,2);
                mDateTypeMap.put(DATE_TYPE_THIS_MONTH,3);
                mDateTypeMap.put(DATE_TYPE_LAST_MONTH,4);
                mDateTypeMap.put(DATE_TYPE_ALL,5);

            }
        }

        return mDateTypeMap.get(dateTypeStr);
    }

    public static String getDateDescr() {
        return "";
    }

    public static SimpleDateFormat NOW_DATE = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat NOW_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat TIME_STAMP = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public static boolean isToday(String str, SimpleDateFormat type) {
        Date date = stringToDate(str, type);
        Date dateNow = new Date();
        return isSameDate(date, dateNow);
    }

    public static boolean isYesterday(String str, SimpleDateFormat type) {
        Date date = stringToDate(str, type);
        Calendar calendar = Calendar.getInstance();
        // Steps back one calendar day from now, so the check crosses month and year boundaries
        // correctly.
        calendar.add(Calendar.DATE, -1);
        Date dateYesterday = calendar.getTime();
        return isSameDate(date, dateYesterday);
    }

    /**
     * Compares year, month and day of month in the default time zone, ignoring the time of day.
     */
    public static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns null when the text does not match the pattern; the exception is only printed.
     */
    public static Date stringToDate(String str, SimpleDateFormat type) {
        Date date = null;
        try {
            date = type.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDateString(Date date, SimpleDateFormat type) {
        return type.format(date);
    }

    /**
     * Computes to minus from, so from must be the earlier date for a non-empty result.
     */
    public static String getTimeDescription(Date from, Date to, boolean isWithSecond) {
        long milliSecond = to.getTime() - from.getTime();
        return getTimeDescription(milliSecond, isWithSecond);
    }


    /**
     * Splits the span into whole days, then the remaining hours, minutes and seconds, and appends
     * each positive count followed by a fixed suffix. For 90061000 ms: day 1, hour 25-24=1, min
     * 1501-1440-60=1, s 90061-86400-3600-60=1. Zero parts are skipped, seconds are skipped unless
     * isWithSecond is set, and zero or negative input gives an empty string.
     */
    public static String getTimeDescription(long milliSecond, boolean isWithSecond) {
        long day = milliSecond / (24 * 60 * 60 * 1000);
        long hour = (milliSecond / (60 * 60 * 1000) - day * 24);
        long min = ((milliSecond / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (milliSecond / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        StringBuilder sb = new StringBuilder();
        if (day > 0)
            sb.append(day).append("\u5929");
        if (hour > 0)
            sb.append(hour).append("\u65f6");
        if (min > 0)
            sb.append(min).append("\u5206");
        if (isWithSecond) {
            if (s > 0) {
                sb.append(s).append("\u79d2");
            }
        }

        return sb.toString();
    }

    /**
     * Formats a duration given in seconds as HH:mm:ss.
     *
     * @param timeInSecond
     * @return
     */
    public static String getTimeDescriptionHMS(int timeInSecond) {
        // For 3725: hours 1, minutes 125/60=2, seconds 5, giving 01:02:05; the "00" pattern pads
        // to two digits but does not cap, so 360000 gives 100:00:00.
        int timeInHour = timeInSecond / 60 / 60;
        int timeInMinute = timeInSecond % 3600 / 60;
        int timeInSecondFormat = timeInSecond % 3600 % 60;
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(timeInHour) + ":" + decimalFormat.format(timeInMinute) + ":"
                + decimalFormat.format(timeInSecondFormat);
    }

    /**
     * Returns null if either date is null; spans under an hour give relative minute text, longer
     * ones format date with a pattern chosen by calendar distance from nowDate.
     */
    public static String getMicroBlogTime(Context context, Date nowDate, Date date) {
        String result = null;

        if (nowDate == null || date == null) {
            return result;
        }

        long between = nowDate.getTime() - date.getTime();
        // A date after nowDate counts as zero elapsed and reads as just now, so the later branch
        // only sees dates at least an hour back, where yearDistance is never negative.
        if (between <= 0) {
            between = 0;
        }
        if (between < 3600000) {
            long minute = between / 60000;
            if (minute == 0) {
                result = context.getResources().getString(R.string.apc_time_just_now);
            } else {
                result = context.getResources().getString(R.string.apc_time_minutes_before, minute);
            }
        } else {
            String format = "yyyy-MM-dd HH:mm";
            int yearDistance;
            Calendar calSrc = Calendar.getInstance();
            Calendar calTarget = Calendar.getInstance();
            calSrc.setTimeInMillis(nowDate.getTime());
            calTarget.setTimeInMillis(date.getTime());
            yearDistance = calSrc.get(Calendar.YEAR) - calTarget.get(Calendar.YEAR);

            if (yearDistance > 0) {
                format = "yyyy-MM-dd HH:mm";
            } else {
                // Day-of-year difference within the same year: now on day 100 and date on day 99
                // gives 1, selecting the yesterday pattern; the resource strings are used directly
                // as SimpleDateFormat patterns.
                int dayDistance = calSrc.get(Calendar.DAY_OF_YEAR) - calTarget.get(Calendar.DAY_OF_YEAR);
                if (dayDistance == 0) {
                    format = context.getResources().getString(R.string.apc_time_today_hm);
                } else if (dayDistance == 1) {
                    format = context.getResources().getString(R.string.apc_time_yesterday_hm);
                } else {
                    format = "MM-dd HH:mm";
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            result = getDateString(date, sdf);
        }
        return result;
    }
}
