package com.nd.module_im.group.verification.activity;

import android.content.Context;

import com.nd.app.preschool.training.R;

/**
 * Describes the file a group asks for to join, under the group's tip.
 */
public class GroupVerificationReqMsgFileActivity extends GroupVerificationReqBaseActivity {

    public static void start(Context context, long groupId, String tip) {
        start(context, GroupVerificationReqMsgFileActivity.class, groupId, tip);
    }

    @Override
    protected int getHintId() {
        return R.string.im_chat_join_attachment_hint;
    }
}
