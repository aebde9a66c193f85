/*
 * Handles a join that now waits for the group owner's approval: it only shows a toast saying so.
 * The result, group id and view are not read, and GroupJoinManager's onCompleted clears the
 * pending state afterwards.
 */
package com.nd.module_im.group.join.policy;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.join.GroupJoinManager;
import com.nd.module_im.group.join.JoinResultHandler;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 等待群主审核
 */
public class PendingApproveHandler implements JoinResultHandler {

    @Override
    public void handle(Context context, GroupJoinResult result, long groupId, GroupJoinManager.JoinView view) {
        ToastUtils.display(context, R.string.im_chat_need_group_owner_grant);
    }
}
