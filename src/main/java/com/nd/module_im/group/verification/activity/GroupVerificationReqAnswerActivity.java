package com.nd.module_im.group.verification.activity;

import android.content.Context;

import com.nd.app.preschool.training.R;

/**
 * Answers a group's question to ask to join; an admin reads the answer.
 */
public class GroupVerificationReqAnswerActivity extends GroupVerificationReqBaseActivity {

    public static void start(Context context, long groupId, String question) {
        start(context, GroupVerificationReqAnswerActivity.class, groupId, question);
    }

    @Override
    protected int getHintId() {
        return R.string.im_chat_join_answer_hint;
    }
}
