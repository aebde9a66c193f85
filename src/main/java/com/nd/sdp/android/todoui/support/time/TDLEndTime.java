/*
 * Preset deadline choices for a task, each pairing a label string with an offset in milliseconds.
 * getFinalTime turns a choice into an absolute deadline from a base time set by setDefaultTime.
 * CUSTOMTIME and INFINITETIME hold the markers -2 and -1 instead of offsets.
 */
package com.nd.sdp.android.todoui.support.time;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todoui.support.dialog.InvitationEditView;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils2;

import java.io.Serializable;

public enum TDLEndTime implements Serializable {
    CUSTOMTIME(R.string.tdl_end_time_customtime, -2),
    INFINITETIME(R.string.tdl_end_time_infinitetime, -1),
    TODAY(R.string.tdl_end_time_today, 0),
    ONEDAY(R.string.tdl_end_time_oneday, 1 * TDLEndTime.DAY_MILLS),
    TWODAY(R.string.tdl_end_time_twoday, 2 * TDLEndTime.DAY_MILLS),
    THREEDAY(R.string.tdl_end_time_threeday, 3 * TDLEndTime.DAY_MILLS),
    ONEWEEK(R.string.tdl_end_time_oneweek, 7 * TDLEndTime.DAY_MILLS),
    TWOWEEK(R.string.tdl_end_time_twoweek, 14 * TDLEndTime.DAY_MILLS),
    ONEMONTH(R.string.tdl_end_time_onemonth, 30 * TDLEndTime.DAY_MILLS),
    TWOMONTH(R.string.tdl_end_time_twomonth, 60 * TDLEndTime.DAY_MILLS);

    /**
     * One day is 86,400,000 ms; the long literals keep 60 days (5,184,000,000) from overflowing
     * int.
     */
    public final static long DAY_MILLS =  24L *3600l*1000l;

    private int mLabel;
    private long mMilliseconds;
    /**
     * Each constant is one shared instance, so a base time set by one caller is seen by every
     * other user of the same constant.
     */
    private long mDefaultTime;

    TDLEndTime(int label, long milliseconds) {
        mLabel = label;
        mMilliseconds = milliseconds;
    }

    public int getLabel() {
        return mLabel;
    }

    public long getMilliseconds() {
        return mMilliseconds;
    }

    public void setDefaultTime(long mills) {
        this.mDefaultTime = mills;
    }

    /**
     * For offset choices the deadline is base plus offset, so ONEDAY with base 1,000,000 gives
     * 87,400,000. CUSTOMTIME returns the base unchanged and INFINITETIME returns -1.
     */
    public long getFinalTime(){
        if (this == INFINITETIME){
            return mMilliseconds;
        } else if (this == CUSTOMTIME){
            return mDefaultTime;
        } else if (this == TODAY){
            return InvitationEditView.endInDay(mDefaultTime);
        } else {
            return mDefaultTime + mMilliseconds;
        }
    }

    public String getFinalTimeString(Context ctx){
        if(this == INFINITETIME){
            return  ctx.getString(R.string.tdl_todolist_no_deadline);
        } else {
            return NetworkUtils2.formatTime(ctx, getFinalTime(), true);
        }
    }

    public long getDays(){
        if (this == CUSTOMTIME){
            return -2;
        } else if (this == INFINITETIME) {
            return -1;
        }else{
            // Offsets convert back to whole days, e.g. TWOWEEK gives 14 and TODAY gives 0.
            return this.mMilliseconds / DAY_MILLS;
        }
    }

    /**
     * 根据天数返回枚举
     */
    public static TDLEndTime getEndEnumFromDays(int days) {
        // Other days values match by offset and reset the match's base to now, so 0 yields TODAY
        // and 7 yields ONEWEEK. Unmatched values, including -2, fall back to INFINITETIME.
        if (days == -1) {
            return INFINITETIME;
        }
        long milliseconds = DAY_MILLS * days;
        TDLEndTime[] endTimes = TDLEndTime.values();
        for (TDLEndTime tdlEndTime : endTimes) {
            if (tdlEndTime.getMilliseconds() == milliseconds) {
                tdlEndTime.setDefaultTime(System.currentTimeMillis());
                return tdlEndTime;
            }
        }
        return INFINITETIME;
    }
}
