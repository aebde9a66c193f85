/*
 * Builds the settings switch that pins or unpins this group's chat in the recent list; the flag is
 * kept by TopDisturbChatConfigHelper per group id.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingSwitchItem;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Switch that pins the group's chat to the top of the recent chats.
 */
public class GroupSettingStickChatItem extends GroupSettingSwitchItem {
    public GroupSettingStickChatItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_stick_top);
        // The switch starts from the stored flag, so it shows what an earlier toggle saved.
        mSwitch.setChecked(TopDisturbChatConfigHelper.isGroupStickTop(mGroupId));
    }

    @Override
    protected boolean onSwitch(boolean on) {
        // Each toggle is stored at once, before true is returned.
        TopDisturbChatConfigHelper.setGroupStickTop(mGroupId, on);
        return true;
    }
}
