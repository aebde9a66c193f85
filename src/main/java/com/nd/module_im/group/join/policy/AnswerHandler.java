/*
 * Handles the answer policy: a reminder dialog explains that a question must be answered. OK reads
 * the question from the policy and opens the answer screen for the group. Cancel only dismisses
 * the dialog.
 */
package com.nd.module_im.group.join.policy;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.group.join.GroupJoinManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqAnswerActivity;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQ;

public class AnswerHandler extends PolicyDialogHandler {
    @Override
    public void showDialog(final Context context, final long groupId, GroupJoinManager.JoinView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_answer)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The policy field is set by JoinPolicyRouter before showDialog. The first
                        // parameter must be a ParamQ; an empty list or another type throws inside
                        // this click callback, and no answer screen opens.
                        String question = ((ParamQ) policy.getParam().get(0)).getQuestion();
                        GroupVerificationReqAnswerActivity.start(context, groupId, question);
                    }
                })
                .show();
    }
}
