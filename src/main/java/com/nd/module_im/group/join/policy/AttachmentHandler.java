/*
 * Handles the attachment policy: a reminder dialog says a file must be attached. OK opens the
 * file-message screen for the group, along with the policy's tip text. Cancel just dismisses it.
 */
package com.nd.module_im.group.join.policy;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.group.join.GroupJoinManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgFileActivity;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamTip;

public class AttachmentHandler extends PolicyDialogHandler  {
    @Override
    public void showDialog(final Context context, final long groupId, GroupJoinManager.JoinView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_attachment)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The first policy parameter must be a ParamTip; its tip is passed on
                        // unchanged.
                        String tip = ((ParamTip)policy.getParam().get(0)).getTip();
                        GroupVerificationReqMsgFileActivity.start(context, groupId, tip);
                    }
                })
                .show();
    }
}
