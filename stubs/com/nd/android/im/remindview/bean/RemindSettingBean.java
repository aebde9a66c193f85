// Stand-in for the remind framework's remind settings: business, title, ways of reminding and the
// business's own data (extension JSON).
package com.nd.android.im.remindview.bean;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

import java.util.ArrayList;
import java.util.List;

public class RemindSettingBean {
    private String bizCode;
    private String title;
    private String extension;
    private List<String> remindType = new ArrayList<>();

    /** The settings of an alarm. */
    public static RemindSettingBean translateFrom(IAlarm alarm) {
        RemindSettingBean bean = new RemindSettingBean();
        if (alarm != null) {
            bean.setBizCode(alarm.getBizCode());
            bean.setTitle(alarm.getTitle());
            bean.setExtension(alarm.getExtension());
        }
        return bean;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public List<String> getRemindType() {
        return remindType;
    }

    public void setRemindType(List<String> remindType) {
        this.remindType = remindType;
    }
}
