/*
 * Settings row labelled with the group introduction. A click records an analytics event and opens
 * the screen that shows the introduction for mGroupId. The row keeps no state beyond what the
 * simple base item provides.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.support.annotation.Keep;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.activity.GroupShowIntroductionActivity;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.Hack;

@Keep
public class GroupSettingGroupIntroItem extends GroupSettingSimpleItem {
    public GroupSettingGroupIntroItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_introduction);
    }

    @Override
    public void onClick(View view) {
        // The event id is shared by the group settings rows, and the second argument names which
        // row was tapped.
        EventAspect.triggerEvent("IM_group_set_1","群简介");
        GroupShowIntroductionActivity.start(mContext, mGroupId);
    }
}
