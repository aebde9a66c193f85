/*
 * Row that shows the group's notice, read from the detail map, and opens the group_notice
 * component page when tapped.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Row that shows the group's notice; a tap opens the group's notices.
 */
public class GroupSettingGroupNoticeItem extends GroupSettingTextItem {
    public GroupSettingGroupNoticeItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_notice);
        // Reads the "notice" key; a missing value shows as empty text.
        mTvText.setText(getDetailText("notice"));
    }

    @Override
    public void onClick(View view) {
        // For group 7, the page address ends in /group_notice?gid=7.
        AppFactory.instance().goPage(mContext, "cmp://" + IMComConfig.COMPONENT_ID + "/group_notice?gid=" + mGroupId);
    }
}
