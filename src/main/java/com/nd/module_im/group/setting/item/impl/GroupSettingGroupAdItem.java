/*
 * Row for the group's ads; a tap opens the group_ad component page for this group, with the id in
 * the address.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Row that opens the group's ads (the apps shown in the group chat).
 */
public class GroupSettingGroupAdItem extends GroupSettingSimpleItem {
    public GroupSettingGroupAdItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_ad);
    }

    @Override
    public void onClick(View view) {
        AppFactory.instance().goPage(mContext, "cmp://" + IMComConfig.COMPONENT_ID + "/group_ad?gid=" + mGroupId);
    }
}
