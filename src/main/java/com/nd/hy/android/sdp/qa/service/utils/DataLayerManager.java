package com.nd.hy.android.sdp.qa.service.utils;

import com.nd.hy.android.sdp.qa.service.DataLayer;
import com.nd.hy.android.sdp.qa.service.impl.MyStudyManager;
import com.nd.hy.android.sdp.qa.service.impl.QaManager;
import com.nd.hy.android.sdp.qa.service.impl.QaWebManager;

/**
 * Holds the Q&A data layer over the Q&A, web and my-study services, made once by init() (or on
 * first ask).
 */
public final class DataLayerManager {
    private static DataLayer sDataLayer;

    private DataLayerManager() {
    }

    public static synchronized void init() {
        if (sDataLayer == null) {
            sDataLayer = new DataLayer(new QaManager(), new QaWebManager(), new MyStudyManager());
        }
    }

    public static synchronized DataLayer getDataLayer() {
        init();
        return sDataLayer;
    }
}
