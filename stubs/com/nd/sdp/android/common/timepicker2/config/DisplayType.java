// Stand-in for the common time picker's fields to pick.
package com.nd.sdp.android.common.timepicker2.config;

public enum DisplayType {
    YEAR_MONTH_DAY,
    HOUR_MINUTE
}
