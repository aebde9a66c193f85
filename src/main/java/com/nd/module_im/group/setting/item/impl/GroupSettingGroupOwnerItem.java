/*
 * Row that shows the owner_uri value from the detail map and, when tapped, passes that value to
 * AvatarManger as a person.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * Row that shows the group's owner; a tap opens the owner's card.
 */
public class GroupSettingGroupOwnerItem extends GroupSettingTextItem {
    public GroupSettingGroupOwnerItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_owner);
        // Shows the raw owner_uri value; a missing value shows as empty text.
        mTvText.setText(getDetailText("owner_uri"));
    }

    @Override
    public void onClick(View view) {
        // Reads owner_uri again at tap time, so an empty value is passed on when it is missing.
        AvatarManger.instance.clickAvatar(MessageEntity.PERSON, getDetailText("owner_uri"), mContext);
    }
}
