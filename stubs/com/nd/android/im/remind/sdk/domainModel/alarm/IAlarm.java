// Stand-in for the remind framework's alarm: which business it belongs to, its title and the
// business's own data (extension JSON).
package com.nd.android.im.remind.sdk.domainModel.alarm;

public interface IAlarm {
    String getBizCode();

    String getTitle();

    String getExtension();
}
