// Stand-in for the remind framework's alarm page shown at the bottom of the lock screen:
// the alarm's title and a detail button.
package com.nd.android.im.remindview.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

public abstract class CommonRemindDialog_Bottom extends AlarmPagerItemView_Base {
    private final TextView titleView;

    public CommonRemindDialog_Bottom(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        Button detail = new Button(context);
        detail.setText(android.R.string.ok);
        detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetail();
            }
        });
        addView(detail);
    }

    @Override
    public void setAlarm(IAlarm alarm) {
        super.setAlarm(alarm);
        titleView.setText(alarm == null ? "" : alarm.getTitle());
    }
}
