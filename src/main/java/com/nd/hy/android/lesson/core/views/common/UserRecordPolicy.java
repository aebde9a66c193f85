package com.nd.hy.android.lesson.core.views.common;

import com.nd.hy.android.lesson.utils.UCManagerUtil;

/**
 * Study records and downloads belong to the signed-in user ("0" for a guest); documents are
 * downloaded as PDF.
 */
public class UserRecordPolicy implements IUserRecordPolicy {
    @Override
    public String getUserId() {
        return UCManagerUtil.getUserId();
    }

    @Override
    public String getTaskFilter() {
        return UCManagerUtil.getUserId();
    }

    @Override
    public String getDocType() {
        return ".pdf";
    }
}
