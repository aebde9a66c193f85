// Stand-in for the remind framework's alarm page: shows one alarm; the business shows its detail.
package com.nd.android.im.remind.ui.view.widget.alarmDialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

public abstract class AlarmPagerItemView_Base extends LinearLayout {
    protected IAlarm mAlarm;

    public AlarmPagerItemView_Base(Context context) {
        super(context);
    }

    public void setAlarm(IAlarm alarm) {
        mAlarm = alarm;
    }

    /** Shows what the alarm is about. */
    protected abstract void showDetail();
}
