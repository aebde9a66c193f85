package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;

/**
 * 添加评论相关View
 */

public interface AddCommentView extends CustomLemonView {

    /***
     * 评论消息发送成功 处理业务逻辑（如计算）
     */
    void sendSuccess();

    /***
     * Toast
     * @param message 错误提示
     */
    void showToast(String message);

}
