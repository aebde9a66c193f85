/*
 * Builds the settings row that asks the launcher to add a home-screen shortcut into this group's
 * chat, named after the group.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Row that puts a shortcut to the group chat on the launcher.
 */
public class GroupSettingShortCutItem extends GroupSettingSimpleItem {
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    public GroupSettingShortCutItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_shortcut);
    }

    @Override
    public void onClick(View view) {
        // The shortcut opens ChatActivity with the group id as a string, which is the form
        // ChatActivity reads back under KEY_GROUP_ID with getStringExtra.
        Intent chat = new Intent(Intent.ACTION_VIEW).setClass(mContext, ChatActivity.class)
                .putExtra(ChatActivity.KEY_GROUP_ID, String.valueOf(mGroupId));
        Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, chat);
        Object name = mDetail.get("gname");
        // Falls back to the group id when the detail map has no gname, so group 1234 without a
        // name gets the label 1234.
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name == null ? String.valueOf(mGroupId) : String.valueOf(name));
        // A duplicate flag of false asks the launcher not to add a second icon for the same
        // shortcut.
        shortcut.putExtra("duplicate", false);
        mContext.sendBroadcast(shortcut);
        toast(R.string.im_chat_group_shortcut_created);
    }
}
