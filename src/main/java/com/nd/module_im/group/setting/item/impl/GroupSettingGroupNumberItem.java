/*
 * Row that shows the group's number from the detail map and falls back to the group id.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Row that shows the group's number (its id when it has none).
 */
public class GroupSettingGroupNumberItem extends GroupSettingTextItem {
    public GroupSettingGroupNumberItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_number);
        String number = getDetailText("gno");
        // An empty "gno" value falls back to the id: with no gno and id 1001, the row shows
        // "1001".
        mTvText.setText(TextUtils.isEmpty(number) ? String.valueOf(mGroupId) : number);
    }
}
