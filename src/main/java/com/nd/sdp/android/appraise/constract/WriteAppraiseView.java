/*
 * Declares the write-or-edit view's callbacks: rendering an AppraiseTemplates, loading and error
 * states, and enabling the submit button. Editing and committing each get their own success and
 * failure results, and the failures carry the Throwable. An UploadSessionInfo is received once an
 * upload session request succeeds.
 */
package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.dto.UploadSessionInfo;

/**
 * 编辑或写点赞相关View
 */

public interface WriteAppraiseView extends CustomLemonView {

    void show(AppraiseTemplates appraiseTemplates);
    /**
     * 处理显示loading
     * 通常为处理progressbar
     */
    void showLoading();

    /**
     * 处理显示error
     * 通常为处理progressbar
     */
    void showError();

    void setSubmitButtonEnable(boolean isEnable);

    /**
     * 编辑成功
     */
    void editAppraiseSuccess();

    /**
     * 编辑失败
     */
    void editAppraiseFailed(Throwable throwable);

    /**
     * 提交点赞成功
     */
    void commitAppraiseSuccess();

    /**
     * 提交点赞失败
     */
    void commitAppraiseFailed(Throwable throwable);

    /**
     * 获取上传图片请求成功
     * @param uploadSessionInfo
     */
    void getUploadSessionSuccess(UploadSessionInfo uploadSessionInfo);
}
