package com.nd.module_im.group.join;

import android.content.Context;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * What the screen does with one kind of join result (joined, pending, refused, next policy step).
 */
public interface JoinResultHandler {
    void handle(Context context, GroupJoinResult result, long groupId, GroupJoinManager.JoinView view);
}
