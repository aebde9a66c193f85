/*
 * Holds the date and time pattern strings a JavaScript caller may pass, and getFormat resolves a
 * pattern to its constant. getDatePair and getTimePair split a pattern into the part that formats
 * the date or the time, and return null when the format has no such part.
 */
package com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums;

import com.nd.sdp.imapp.fix.Hack;

public enum TIME_FORMAT {
    YEAR_MONTH_DAY("yyyy-MM-dd"),
    HOURS_MINS("HH:mm"), HOURS_MINS_SECOND("HH:mm:ss"),
    YEAR_MONTH_DAY_HOUR_MIN("yyyy-MM-dd HH:mm"), YEAR_MONTH_DAY_HOUR_MIN_SECOND("yyyy-MM-dd HH:mm:ss");

    private String mFormatFromJs;

    /**
     * Uses an exact string match against each pattern, so null input or an unknown pattern such as
     * "yyyy/MM/dd" yields null.
     */
    public static TIME_FORMAT getFormat(String formatFromJs){
        if( null != formatFromJs){
            for( TIME_FORMAT format : TIME_FORMAT.values() ){
                if( format.toString().equals(formatFromJs) ){
                    return format;
                }
            }
            return null;
        }else{
            return null;
        }
    }

    TIME_FORMAT(String formatFromJs){
        mFormatFromJs = formatFromJs;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String toString() {
        return mFormatFromJs;
    }

    public boolean equal(TIME_FORMAT other){
        return mFormatFromJs.equals(other.toString());
    }

    public String getDatePair(){
        String pair = null ;
        if(this.equal(YEAR_MONTH_DAY)){
            pair = this.toString();
        }else if( this.equal(HOURS_MINS) || this.equal(HOURS_MINS_SECOND) ){
            // time-only formats have no date part
        }else if( this.equal(YEAR_MONTH_DAY_HOUR_MIN) || this.equal(YEAR_MONTH_DAY_HOUR_MIN_SECOND) ){
            // Combined patterns have a single space between date and time, so index 0 of the split
            // is the date part: "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd".
            pair = mFormatFromJs.split(" ")[0] ;
        }
        return pair;
    }

    public String getTimePair(){
        String pair = null ;
        if(this.equal(YEAR_MONTH_DAY)){
            // date-only format has no time part
        }else if( this.equal(HOURS_MINS) || this.equal(HOURS_MINS_SECOND) ){
            pair = mFormatFromJs;
        }else if( this.equal(YEAR_MONTH_DAY_HOUR_MIN) || this.equal(YEAR_MONTH_DAY_HOUR_MIN_SECOND) ){
            // Index 1 of the same split is the time part: "yyyy-MM-dd HH:mm:ss" gives "HH:mm:ss".
            pair = mFormatFromJs.split(" ")[1] ;
        }
        return pair;
    }

}
