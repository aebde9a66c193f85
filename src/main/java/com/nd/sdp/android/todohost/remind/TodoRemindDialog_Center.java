/*
 * Provides the centered reminder popup used for to-do alarms while the app runs or is in the
 * background. Its detail action follows the same path as the bottom popup: the extension JSON's
 * DETAIL_CMP value is the page it opens.
 */
package com.nd.sdp.android.todohost.remind;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.dialog.CommonRemindDialog_Center;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

/**
 *  提醒弹窗<br/>
 */
public class TodoRemindDialog_Center extends CommonRemindDialog_Center {


    /**
     * 构造方法<br/>
     */
    public TodoRemindDialog_Center(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void showDetail() {
        RemindSettingBean settingBean = RemindSettingBean.translateFrom(mAlarm);
        String extension = settingBean.getExtension();
        // A null or empty extension leaves nothing to parse, so the failure toast is shown and
        // navigation is skipped.
        if(TextUtils.isEmpty(extension)){
            Toast.makeText(getContext(), R.string.im_remind_alarm_dealing_failed, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A missing DETAIL_CMP key yields "" from optString, which the next check turns
                // into the same failure toast.
                String path = new JSONObject(extension).optString("DETAIL_CMP");

                if(TextUtils.isEmpty(path)){
                    Toast.makeText(getContext(), R.string.im_remind_alarm_dealing_failed, Toast.LENGTH_SHORT).show();
                } else {
                    AppFactory.instance().getIApfPage().goPage(getContext(), path);
                }
            } catch (Exception e) {
                // A JSON parse error is caught here and only logged, so the popup stays open
                // without any message to the user.
                e.printStackTrace();
            }

        }
    }

}
