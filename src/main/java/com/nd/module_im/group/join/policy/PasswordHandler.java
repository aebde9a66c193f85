/*
 * Handles the password policy: a reminder dialog is followed on OK by an input dialog for the
 * password. Each entry starts a new join attempt through a fresh GroupJoinManager with the same
 * view. Its result then goes through the normal handlers, so a wrong password ends in
 * RejectedHandler.
 */
package com.nd.module_im.group.join.policy;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.group.dialog.InputDialog;
import com.nd.module_im.group.join.GroupJoinManager;

public class PasswordHandler extends PolicyDialogHandler {
    @Override
    public void showDialog(final Context context, final long groupId, final GroupJoinManager.JoinView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_passwd)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        InputDialog inputDialog = new InputDialog(context, new InputDialog.InputCallback() {
                            @Override
                            public void onInput(CharSequence text) {
                                // A new manager gets the default handler map from its constructor,
                                // so the retry is handled exactly like the first attempt.
                                GroupJoinManager rejoin = new GroupJoinManager();
                                // Keeps the PASSWORD policy on a retry result that comes back
                                // without one, so a rejection shows the password-error text
                                // instead of the generic one.
                                rejoin.setJoinPolicy(policy);
                                // Whatever text the input dialog reports, including an empty
                                // string, is sent as the password.
                                rejoin.joinGroup2(context, groupId, text.toString(), view);
                            }
                        });
                        inputDialog.setTitle(R.string.im_chat_enter_group_join_passwd);
                        inputDialog.show();
                    }
                })
                .show();
    }
}
