/*
 * Row that builds a plain-text share message from the group's name and id and hands it to the
 * system share chooser.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.Hack;
import android.content.Intent;

/**
 * Row that shares the group (its name and number) through the apps that can send text.
 */
public class GroupSettingGroupShareItem extends GroupSettingSimpleItem {
    public GroupSettingGroupShareItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_share);
    }

    @Override
    public void onClick(View view) {
        // ACTION_SEND with type text/plain lists the apps that accept plain text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The "gname" detail value and the group id fill the two arguments of the share text
        // format.
        intent.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.im_chat_group_share_text,
                String.valueOf(mDetail.get("gname")), String.valueOf(mGroupId)));
        // createChooser shows the app list with the row's label as its title.
        mActivity.startActivity(Intent.createChooser(intent, mContext.getString(R.string.im_chat_group_share)));
    }
}
