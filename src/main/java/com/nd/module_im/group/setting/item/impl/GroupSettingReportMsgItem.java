/*
 * Builds the settings row that opens the report page for one group: the label comes from a string
 * resource, and a tap hands the report component a group target whose id is the one given to the
 * constructor.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Row that reports the group to the report component.
 */
public class GroupSettingReportMsgItem extends GroupSettingSimpleItem {
    /**
     * Set once from the constructor argument, not from the inherited group id, and sent as the
     * report's target_id.
     */
    private final long mReportGroupId;

    public GroupSettingReportMsgItem(Activity activity, long groupId) {
        super(activity);
        mReportGroupId = groupId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_report);
    }

    @Override
    public void onClick(View view) {
        AppFactory.instance().goPage(mContext,
                "cmp://com.nd.sdp.component.reportsdk/report?target_type=group&target_id=" + mReportGroupId);
    }
}
