// Stand-in for the remind framework's business lookup: each module marks one with
// @Service(IBusinessRetriever.class), and the framework finds them through the service loader.
package com.nd.android.im.remind.sdk.domainModel;

public interface IBusinessRetriever {
    IAlarmBusiness getBusiness();
}
