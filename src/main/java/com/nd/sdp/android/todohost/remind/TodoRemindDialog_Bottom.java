/*
 * Provides the bottom-docked reminder popup for to-do alarms. When the user asks for details, it
 * reads the inherited alarm's setting extension as JSON and opens the page path stored under
 * DETAIL_CMP.
 */
package com.nd.sdp.android.todohost.remind;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Bottom;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

/**
 *  底部提醒弹窗<br/>
 */
public class TodoRemindDialog_Bottom extends CommonRemindDialog_Bottom {

    /**
     * 构造方法<br/>
     */
    public TodoRemindDialog_Bottom(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void showDetail() {
        RemindSettingBean settingBean = RemindSettingBean.translateFrom(mAlarm);
        String extension = settingBean.getExtension();
        // An alarm without an extension has no page to open, so the user gets a failure toast
        // instead.
        if(TextUtils.isEmpty(extension)){
            Toast.makeText(getContext(), R.string.im_remind_alarm_dealing_failed, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // optString returns an empty string when DETAIL_CMP is absent, so a missing key
                // reaches the toast below rather than throwing.
                String path = new JSONObject(extension).optString("DETAIL_CMP");

                if(TextUtils.isEmpty(path)){
                    Toast.makeText(getContext(), R.string.im_remind_alarm_dealing_failed, Toast.LENGTH_SHORT).show();
                } else {
                    AppFactory.instance().getIApfPage().goPage(getContext(), path);
                }
            } catch (Exception e) {
                // Malformed extension JSON ends up here and is only printed, so no toast appears
                // in that case.
                e.printStackTrace();
            }

        }
    }

}
