/*
 * Switch row that shows the invite policy from the detail map and sends the new value to the
 * server through modifyGroupDetail when it is toggled. The switch itself never flips locally;
 * after a successful change the whole screen reloads, and the new detail sets the switch.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.item.GroupSettingSwitchItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import rx.functions.Action1;

/**
 * The owner's switch of who may invite: on, only roles that allow inviting; off, every member. The
 * screen loads again, as its add-member row follows the policy.
 */
public class GroupSettingInvitePolicyItem extends GroupSettingSwitchItem {
    public GroupSettingInvitePolicyItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_invite_policy);
        // Checked only when the stored value equals Boolean.TRUE; a missing value leaves it off.
        mSwitch.setChecked(Boolean.TRUE.equals(mDetail.get(GroupSettingBaseActivity.KEY_INVITE_POLICY)));
    }

    @Override
    protected boolean onSwitch(final boolean on) {
        runPending(R.string.im_chat_group_modifying, new Callable<Map<String, Object>>() {
            @Override
            public Map<String, Object> call() throws Exception {
                // Sends a one-entry map, with 1 for on and 0 for off.
                return new Group(mGroupId).modifyGroupDetail(Collections.<String, Object>singletonMap(
                        GroupSettingBaseActivity.KEY_INVITE_POLICY, on ? 1 : 0));
            }
        }, new Action1<Map<String, Object>>() {
            @Override
            public void call(Map<String, Object> result) {
                toast(R.string.im_chat_modify_success);
                // The reload repaints every row, including this switch and any row that depends on
                // the policy.
                reloadSetting();
            }
        }, R.string.im_chat_modify_failed);
        // false keeps the switch unchanged while the request runs; only the reload after success
        // shows the new state.
        return false;
    }
}
