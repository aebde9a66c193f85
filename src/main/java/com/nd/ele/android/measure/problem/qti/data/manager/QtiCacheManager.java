package com.nd.ele.android.measure.problem.qti.data.manager;

import com.nd.hy.android.frame.ElearningConfigs;

/**
 * Values the QTI player pages share: the app's e-learning project code.
 */
public final class QtiCacheManager {
    private static final QtiCacheManager INSTANCE = new QtiCacheManager();

    private QtiCacheManager() {
    }

    public static QtiCacheManager getInstance() {
        return INSTANCE;
    }

    public String getProjectCode() {
        return ElearningConfigs.getProjectId();
    }
}
