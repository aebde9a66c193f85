/*
 * Row labelled for the QR code; a tap opens the group_qrcode component page, with the group id in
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
 * Row that opens the group's QR code card.
 */
public class GroupSettingGroupQrCodeItem extends GroupSettingSimpleItem {
    public GroupSettingGroupQrCodeItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_qrcode);
    }

    @Override
    public void onClick(View view) {
        // For group 5, the page address ends in /group_qrcode?gid=5.
        AppFactory.instance().goPage(mContext, "cmp://" + IMComConfig.COMPONENT_ID + "/group_qrcode?gid=" + mGroupId);
    }
}
