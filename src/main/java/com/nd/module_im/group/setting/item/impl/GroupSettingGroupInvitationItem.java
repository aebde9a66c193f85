/*
 * Settings row that opens the group's invitation details when clicked. Unlike the neighbouring
 * rows, its click records no analytics event.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.invitation.GroupInvitationDetailActivity;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.Hack;

public class GroupSettingGroupInvitationItem extends GroupSettingSimpleItem {
    public GroupSettingGroupInvitationItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_invitation);
    }

    @Override
    public void onClick(View view) {
        // mGroupId is passed as both arguments to the detail screen.
        GroupInvitationDetailActivity.start(mContext, mGroupId, mGroupId);
    }
}
