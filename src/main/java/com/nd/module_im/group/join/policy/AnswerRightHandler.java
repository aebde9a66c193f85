/*
 * Handles the answer-right policy: a reminder dialog says the correct answer is required. OK opens
 * the input-message screen with the policy's question. Cancel just closes the dialog.
 */
package com.nd.module_im.group.join.policy;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.group.join.GroupJoinManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqInputMsgActivity;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQA;

public class AnswerRightHandler extends PolicyDialogHandler {
    @Override
    public void showDialog(final Context context, final long groupId, GroupJoinManager.JoinView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_answer_right)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Assumes the first policy parameter is a ParamQA. Only its question is
                        // passed to the screen, so the expected answer stays out of what the user
                        // sees.
                        String question = ((ParamQA) policy.getParam().get(0)).getQuestion();
                        GroupVerificationReqInputMsgActivity.start(context, groupId, question);
                    }
                })
                .show();
    }
}
