/*
 * Reports the outcome of deleting an appraisal: success carries nothing, failure carries a
 * message.
 */
package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;

/**
 * 删除、修改相关操作
 */

public interface MineAppraisalOperateView extends CustomLemonView {

    void deleteAppraisalFail(String message);

    void deleteAppraisalSuccess();
}
