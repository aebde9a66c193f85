// Stand-in for the remind framework's business base: its code, name and icon.
package com.nd.android.im.remind.sdk.domainModel;

public abstract class RemindBusiness implements IAlarmBusiness {
    private final String bizCode;
    private final String name;
    private final int iconResId;

    protected RemindBusiness(String bizCode, String name, int iconResId) {
        this.bizCode = bizCode;
        this.name = name;
        this.iconResId = iconResId;
    }

    @Override
    public String getBizCode() {
        return bizCode;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
