/*
 * Handles a rejected join by choosing a toast message from the result's policy. ANSWER_RIGHT gives
 * the wrong-answer text and PASSWORD the wrong-password text. Any other type, or no policy at all,
 * keeps the generic rejection text.
 */
package com.nd.module_im.group.join.policy;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.join.GroupJoinManager;
import com.nd.module_im.group.join.JoinResultHandler;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 拒绝加群
 */
public class RejectedHandler implements JoinResultHandler {
    @Override
    public void handle(Context context, GroupJoinResult result, long groupId, GroupJoinManager.JoinView view) {
        int messageId = R.string.im_chat_application_was_rejected;

        IJoinPolicy policy = result.getPolicy();
        // The policy may be null when neither the SDK nor GroupJoinManager's fallback supplied
        // one. PasswordHandler's retries set the fallback, so their rejections show the password
        // text.
        if (policy != null) {
            if (policy.getType() == JoinPolicyType.ANSWER_RIGHT) {
                messageId = R.string.im_chat_answer_error;
            } else if (policy.getType() == JoinPolicyType.PASSWORD) {
                messageId = R.string.im_chat_password_error;
            }
        }

        ToastUtils.display(context, messageId);
    }
}
