package com.nd.module_im.group.verification.activity;

import android.content.Context;

import com.nd.app.preschool.training.R;

/**
 * Writes a message for the admins who approve join requests.
 */
public class GroupVerificationReqMsgVerifyActivity extends GroupVerificationReqBaseActivity {

    public static void start(Context context, long groupId) {
        start(context, GroupVerificationReqMsgVerifyActivity.class, groupId, null);
    }

    @Override
    protected int getHintId() {
        return R.string.im_chat_join_message_hint;
    }
}
