// Stand-in for the remind framework's settings-rows builder.
package com.nd.android.im.remindview.remindItem;

import android.content.Context;

import com.nd.android.im.remindview.bean.RemindSettingBean;

public class RemindItemBuilder {
    private final String bizCode;
    private RemindSettingBean bean = new RemindSettingBean();
    private boolean showRemindMethod;
    private boolean editable;

    public RemindItemBuilder(String bizCode) {
        this.bizCode = bizCode;
    }

    public RemindItemBuilder from(RemindSettingBean bean) {
        this.bean = bean;
        return this;
    }

    public RemindItemBuilder showRemindMethod() {
        showRemindMethod = true;
        return this;
    }

    public RemindItemBuilder editable() {
        editable = true;
        return this;
    }

    public RemindItemSettingGroup build(Context context) {
        if (bean.getBizCode() == null) {
            bean.setBizCode(bizCode);
        }
        return new RemindItemSettingGroup(context, bean, showRemindMethod, editable);
    }
}
