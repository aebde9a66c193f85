// Stand-in for the common time picker's result listener: the chosen range and its text.
package com.nd.sdp.android.common.timepicker2.listener;

import java.util.Calendar;

public interface OnSelectResultListener {
    void onSelectResultTime(Calendar start, Calendar end, String time);
}
