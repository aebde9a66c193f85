package com.nd.module_im.group.verification.activity;

import android.content.Context;

import com.nd.app.preschool.training.R;

/**
 * Answers a group's question; the right answer lets the user join.
 */
public class GroupVerificationReqInputMsgActivity extends GroupVerificationReqBaseActivity {

    public static void start(Context context, long groupId, String question) {
        start(context, GroupVerificationReqInputMsgActivity.class, groupId, question);
    }

    @Override
    protected int getHintId() {
        return R.string.im_chat_join_answer_hint;
    }
}
