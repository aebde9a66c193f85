/*
 * Row that opens a contact picker; the ids of the picked users come back through onActivityResult
 * and are invited into the group in the background. After a successful invite it toasts and
 * reloads the settings screen, so the added members show up.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.callback.ContactSelectAction;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.search_v2.activity.CheckContactActivity;
import com.nd.module_im.search_v2.activity.SingleLimitChecker;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import rx.functions.Action1;

/**
 * Row that invites the users picked in the contact picker into the group; the screen loads again
 * to show the new members.
 */
public class GroupSettingAddMemberItem extends GroupSettingSimpleItem implements ContactSelectAction {
    /**
     * The request code that onActivityResult matches; results carrying any other code are ignored.
     */
    private static final int REQUEST_CONTACTS = 4097;

    public GroupSettingAddMemberItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_add_member);
    }

    @Override
    public void onClick(View view) {
        // Records the tap through EventAspect before the picker opens.
        EventAspect.triggerEvent("IM_group_set_1", "添加群成员");
        // Opens the picker with an empty list, so no users start out preselected.
        new com.nd.module_im.search_v2.activity.ContactSelectAction().onClick(new SingleLimitChecker(0),
                new ArrayList<SearchResult>(), view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three checks must hold; a cancelled pick or a result without data does nothing.
        if (requestCode == REQUEST_CONTACTS && resultCode == Activity.RESULT_OK && data != null) {
            invite(data.getStringArrayListExtra(CheckContactActivity.EXTRA_USER_IDS));
        }
    }

    private void invite(final List<String> uris) {
        // An empty pick returns before any dialog appears or any request is made.
        if (uris.isEmpty()) {
            return;
        }
        runPending(R.string.im_chat_group_inviting, new Callable<Map<GroupJoinResultType, List<String>>>() {
            @Override
            public Map<GroupJoinResultType, List<String>> call() throws Exception {
                // Turns the list into a String array for inviteMembers, which runs on the net
                // scheduler through runPending.
                return new Group(mGroupId).inviteMembers(uris.toArray(new String[uris.size()]));
            }
        }, new Action1<Map<GroupJoinResultType, List<String>>>() {
            @Override
            public void call(Map<GroupJoinResultType, List<String>> result) {
                // The per-result map is not read: any successful return toasts and reloads the
                // screen.
                toast(R.string.im_chat_group_invite_sent);
                reloadSetting();
            }
        }, R.string.im_chat_group_invite_failed);
    }
}
