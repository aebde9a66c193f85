package com.nd.hy.android.sdp.qa;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.service.cacheDao.CacheDaoConfig;

/**
 * Starts and ends the Q&A module with its component: the app context its helpers use, and the
 * pages its cache keeps.
 */
public enum QaAppHelper {
    INSTANCE;

    public void create(Context context) {
        AppContextUtil.init(context);
    }

    public void destroy() {
        CacheDaoConfig.INSTANCE().clear();
    }
}
