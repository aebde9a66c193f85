/*
 * Tells the remind SDK which views serve to-do alarms. The centered popup is used while running or
 * in the background, and the bottom popup when the screen is locked. It also supplies the to-do
 * menu entry, and the localized to-do title for both the list heading and the reminder heading.
 */
package com.nd.sdp.android.todohost.remind;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 待办提醒的视图提供者<br/>
 */
public class TodoRemindViewProvider implements ITitledViewProvider {

    public TodoRemindViewProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running() {
        return TodoRemindDialog_Center.class;
    }

    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background() {
        return TodoRemindDialog_Center.class;
    }

    /**
     * A locked screen gets the bottom-docked dialog, unlike the running and background states.
     */
    @Override
    public Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked() {
        return TodoRemindDialog_Bottom.class;
    }

    @Override
    public AlarmBusinessItemView getAlarmBusinessItemView(@NonNull Context context) {
        return new TodoRemindBusinessItemView(context);
    }

    @Override
    public void showRemindRequestDetail(Context pContext, String pRemindID) {
    }

    @Override
    public void showAlarmDetail(Context pContext, IAlarm pAlarm) {
    }

    @Override
    public void showAlarmServerDetail(Context pContext, String pAlarmID) {
    }

    @Override
    public boolean isNeedShowSync(IAlarm pAlarm) {
        // Returns true for every alarm, whatever alarm is passed in.
        return true;
    }

    @Override
    public String getRemindListTitle(Context pContext) {
        return pContext.getString(R.string.tdl_host_99todo);
    }

    @Override
    public String getRemindTitle(Context pContext) {
        return pContext.getString(R.string.tdl_host_99todo);
    }

    @Override
    public boolean showAddMenu() {
        // False tells the SDK not to show an add menu for this business.
        return false;
    }
}
