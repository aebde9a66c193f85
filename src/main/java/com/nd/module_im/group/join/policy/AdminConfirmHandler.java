/*
 * Handles the admin-confirm policy: a reminder dialog explains that an administrator must confirm,
 * and OK opens the screen for writing a verification message for this group id. Cancel just closes
 * the dialog, and no further join request is sent from here.
 */
package com.nd.module_im.group.join.policy;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.group.join.GroupJoinManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgVerifyActivity;

public class AdminConfirmHandler extends PolicyDialogHandler {
    @Override
    public void showDialog(final Context context, final long groupId, GroupJoinManager.JoinView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_admin_confirm)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Only the group id is passed on; the policy's parameters are not read.
                        GroupVerificationReqMsgVerifyActivity.start(context, groupId);
                    }
                })
                .show();
    }
}
