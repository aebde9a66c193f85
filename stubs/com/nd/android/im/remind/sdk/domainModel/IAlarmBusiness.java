// Stand-in for the remind framework's business: a kind of alarm and the views that show it.
package com.nd.android.im.remind.sdk.domainModel;

public interface IAlarmBusiness {
    String getBizCode();

    IViewProvider getViewProvider();
}
