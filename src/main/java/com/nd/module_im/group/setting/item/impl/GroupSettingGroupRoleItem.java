/*
 * Row that shows the current user's role name as loaded by the settings screen and, on tap, opens
 * the role web page for this group.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * Row that shows the user's role in the group; a tap opens the group's role page.
 */
public class GroupSettingGroupRoleItem extends GroupSettingTextItem {
    public GroupSettingGroupRoleItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_role);
        RoleInfo role = getRoleInfo();
        // Shows empty text when the host is not a GroupSettingBaseActivity or has no role loaded.
        mTvText.setText(role == null ? "" : role.getName());
    }

    @Override
    public void onClick(View view) {
        // For group 9, the address is the role base URL, then /?gid=9#/role.
        AppFactory.instance().goPage(mContext, GroupFactory.getRoleSystemH5BaseUrl() + "/?gid=" + mGroupId + "#/role");
    }
}
