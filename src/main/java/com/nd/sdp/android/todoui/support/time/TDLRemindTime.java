/*
 * Preset reminder lead times, each pairing a label string with an offset in milliseconds,
 * convertible to and from whole minutes.
 */
package com.nd.sdp.android.todoui.support.time;

import android.content.Context;

import com.nd.app.preschool.training.R;

import java.io.Serializable;

public enum TDLRemindTime implements Serializable {
    FIVEMIN(R.string.tdl_remind_time_fivemin, 5 * 60 * 1000),
    FIFTEENMIN(R.string.tdl_remind_time_fifteenmin, 15 * 60 * 1000),
    THIRTYMIN(R.string.tdl_remind_time_thirtymin, 30 * 60 * 1000),
    ONEHOUR(R.string.tdl_remind_time_onehour, 60 * 60 * 1000),
    TWOHOUR(R.string.tdl_remind_time_twohour, 2 * 60 * 60 * 1000),
    ONEDAY(R.string.tdl_remind_time_oneday, 24 * 60 * 60 * 1000),
    TWODAY(R.string.tdl_remind_time_twoday, 2 * 24 * 60 * 60 * 1000),
    ONEWEEK(R.string.tdl_remind_time_oneweek, 7 * 24 * 60 * 60 * 1000),

    /**
     * 准点提醒
     */
    ONCLOCK(R.string.tdl_remind_time_ontime, 0);

    private int mLabel;
    private long mMilliseconds;

    TDLRemindTime(int label, long milliseconds) {
        mLabel = label;
        mMilliseconds = milliseconds;
    }

    public int getLabel() {
        return mLabel;
    }

    public long getMilliseconds() {
        return mMilliseconds;
    }

    /**
     * 返回分钟
     */
    public int getFinalTime() {
        // Milliseconds to minutes, e.g. ONEWEEK's 604,800,000 gives 10,080 and ONCLOCK gives 0.
        return (int) (mMilliseconds / (60 * 1000));
    }

    public String getLabelString(Context ctx){
        return ctx.getString(getLabel());
    }

    /**
     * 根据提醒时长（分钟）获取提醒枚举
     */
    public static TDLRemindTime getRemidTime(int milliseconds){
        TDLRemindTime[] values = TDLRemindTime.values();
        // The long literals make the product long, so large minute counts do not overflow int.
        long millis = milliseconds * 60l * 1000l;
        for (TDLRemindTime tdlRemindTime : values) {
            if (tdlRemindTime.mMilliseconds == millis) {
                return tdlRemindTime;
            }
        }
        return TDLRemindTime.FIVEMIN;
    }
}
