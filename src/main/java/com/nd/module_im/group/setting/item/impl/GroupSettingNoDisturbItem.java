/*
 * Switch row whose state is read from and written to TopDisturbChatConfigHelper for this group id,
 * with no background work.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingSwitchItem;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Switch that mutes the notices of the group chat's new messages.
 */
public class GroupSettingNoDisturbItem extends GroupSettingSwitchItem {
    public GroupSettingNoDisturbItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_no_disturb);
        // The initial state comes from the helper, not from the detail map.
        mSwitch.setChecked(TopDisturbChatConfigHelper.isGroupNoDisturb(mGroupId));
    }

    @Override
    protected boolean onSwitch(boolean on) {
        TopDisturbChatConfigHelper.setGroupNoDisturb(mGroupId, on);
        // Returns true so the switch flips right after the setting is stored.
        return true;
    }
}
