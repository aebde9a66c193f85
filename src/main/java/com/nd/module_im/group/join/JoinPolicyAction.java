package com.nd.module_im.group.join;

import android.content.Context;

import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * The step a join policy asks of the user (enter a password, answer, pay...), shown as a dialog.
 */
public interface JoinPolicyAction {
    void setPolicy(IJoinPolicy policy);

    void showDialog(Context context, long groupId, GroupJoinManager.JoinView view);
}
