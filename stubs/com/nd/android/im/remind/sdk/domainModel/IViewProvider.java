// Stand-in for the remind framework's views of a business: the alarm pages shown while the app runs,
// in the background and on the lock screen, and its row in the list of businesses.
package com.nd.android.im.remind.sdk.domainModel;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

public interface IViewProvider {
    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running();

    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background();

    Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked();

    AlarmBusinessItemView getAlarmBusinessItemView(Context context);

    void showRemindRequestDetail(Context context, String remindId);

    void showAlarmDetail(Context context, IAlarm alarm);

    void showAlarmServerDetail(Context context, String alarmId);

    boolean isNeedShowSync(IAlarm alarm);
}
