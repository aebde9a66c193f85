/*
 * Gives the Q&A service classes the three REST clients of the module's object graph. Each is
 * looked up through AppComponentManager on every call, with nothing held in fields.
 */
package com.nd.hy.android.sdp.qa.service.impl;

import com.nd.hy.android.sdp.qa.service.protocol.ClientApi;
import com.nd.hy.android.sdp.qa.service.protocol.MyStudyClientApi;
import com.nd.hy.android.sdp.qa.service.protocol.WebClientApi;
import com.nd.hy.android.sdp.qa.service.utils.AppComponentManager;

/**
 * Base of the Q&A services: the REST clients of the object graph.
 */
public abstract class BaseManager {

    protected ClientApi getApi() {
        return AppComponentManager.getAppComponent().getClientApi();
    }

    protected WebClientApi getWebApi() {
        return AppComponentManager.getAppComponent().getWebClientApi();
    }

    protected MyStudyClientApi getMyStudyApi() {
        return AppComponentManager.getAppComponent().getMyStudyClientApi();
    }
}
