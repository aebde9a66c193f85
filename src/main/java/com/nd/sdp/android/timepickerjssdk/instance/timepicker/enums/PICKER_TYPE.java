/*
 * Maps the picker-type strings sent from JavaScript, such as "date-range", to enum constants.
 * getType compares each constant's toString(), which returns that stored string rather than the
 * constant name.
 */
package com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums;

import com.nd.sdp.imapp.fix.Hack;

public enum PICKER_TYPE {
    TIME_SINGLE("time-single"), TIME_RANGE("time-range"),
    DATE_SINGLE("date-single"), DATE_RANGE("date-range"),
    DATE_TIME_SINGLE("date-time-single"), DATE_TIME_RANGE("date-time-range");

    private String mTypeFromJs;

    /**
     * Returns null for a null argument and for any string matching no constant. The match is exact
     * and case-sensitive, so "Date-Range" gives null.
     */
    public static PICKER_TYPE getType(String typeFromJs){
        if( null != typeFromJs){
            for( PICKER_TYPE type : PICKER_TYPE.values() ){
                if( type.toString().equals(typeFromJs) ){
                    return type;
                }
            }
            return null;
        }else{
            return null;
        }
    }

    PICKER_TYPE(String typeFromJs){
        mTypeFromJs = typeFromJs;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String toString() {
        return mTypeFromJs ;
    }

    public boolean equal(PICKER_TYPE other){
        return mTypeFromJs.equals(other.toString());
    }

}
