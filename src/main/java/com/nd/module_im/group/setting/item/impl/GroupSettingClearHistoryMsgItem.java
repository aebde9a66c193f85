/*
 * Row that, after the user confirms, removes the group's local conversation through _IMManager and
 * then shows a success toast.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * Row that clears the group chat's messages after a confirmation.
 */
public class GroupSettingClearHistoryMsgItem extends GroupSettingSimpleItem {
    public GroupSettingClearHistoryMsgItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_clear_history);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until OK is pressed in the confirmation dialog.
        confirm(R.string.im_chat_group_clear_history_confirm, new Runnable() {
            @Override
            public void run() {
                // Reads the group from the local list. When the group or its conversation id is
                // missing, the removal is skipped and the toast still follows.
                Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
                if (group != null && group.getConvid() != null) {
                    // Runs on the main thread inside the dialog callback, with no pending dialog.
                    _IMManager.instance.removeConversation(group.getConvid());
                }
                toast(R.string.im_chat_group_clear_history_success);
            }
        });
    }
}
