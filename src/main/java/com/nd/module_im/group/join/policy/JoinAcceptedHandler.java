/*
 * Handles an accepted join: shows a success toast and opens the group's chat. It then finishes the
 * hosting activity only when the view asks for that.
 */
package com.nd.module_im.group.join.policy;

import android.app.Activity;
import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.join.GroupJoinManager;
import com.nd.module_im.group.join.JoinResultHandler;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 加群成功
 */
public class JoinAcceptedHandler implements JoinResultHandler {
    @Override
    public void handle(Context context, GroupJoinResult result, long groupId, GroupJoinManager.JoinView view) {
        ToastUtils.display(context, R.string.im_chat_join_success);
        // The chat opens whatever the view's choice is; the group id is passed as a string and the
        // other two text arguments are empty.
        ActivityUtil.goChatActivity(context, String.valueOf(groupId), "", "", true);
        if (!view.isFinishAfterJoinSuccess()) {
            return;
        }

        // The context may be a theme wrapper, so it is unwrapped to its Activity. If none is
        // found, nothing is finished.
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        if (activity != null) {
            activity.finish();
        }

    }
}
