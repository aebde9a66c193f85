package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;

/**
 * 添加点赞相关View
 */

public interface AddAppraisalView extends CustomLemonView {

    /***
     * 评论消息发送成功 处理业务逻辑（如计算）
     * @param message response 消息
     */
    void sendSuccess(String message);

    /***
     * 评论消息发送失败 处理业务逻辑（如计算）
     * @param message response 消息
     */
    void sendFail(String message);

}
