package com.nd.hy.android.e.exam.center.main.view.inject;

import com.nd.hy.android.e.exam.center.data.service.DataLayer;

/**
 * The one data layer that code outside the pages uses.
 */
public enum DataLayerHelper {
    INSTANCE;

    private final DataLayer mDataLayer = new DataLayer();

    public DataLayer.ExamCenterService getExamCenterService() {
        return mDataLayer.getExamCenterService();
    }
}
