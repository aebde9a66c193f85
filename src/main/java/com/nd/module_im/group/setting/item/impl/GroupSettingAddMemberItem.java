package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import rx.functions.Action1;

/**
 * Row that invites people into the group by their accounts (several split by commas); the screen
 * loads again to show the new members.
 */
public class GroupSettingAddMemberItem extends GroupSettingSimpleItem {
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
        EventAspect.triggerEvent("IM_group_set_1", "添加群成员");
        new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_group_add_member)
                .input(mContext.getString(R.string.im_chat_group_add_member_hint), "", false,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                invite(input.toString());
                            }
                        })
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .show();
    }

    private void invite(String input) {
        final List<String> uris = new ArrayList<>();
        for (String uri : input.split(",")) {
            if (!TextUtils.isEmpty(uri.trim())) {
                uris.add(uri.trim());
            }
        }
        if (uris.isEmpty()) {
            return;
        }
        runPending(R.string.im_chat_group_inviting, new Callable<Map<GroupJoinResultType, List<String>>>() {
            @Override
            public Map<GroupJoinResultType, List<String>> call() throws Exception {
                return new Group(mGroupId).inviteMembers(uris.toArray(new String[uris.size()]));
            }
        }, new Action1<Map<GroupJoinResultType, List<String>>>() {
            @Override
            public void call(Map<GroupJoinResultType, List<String>> result) {
                toast(R.string.im_chat_group_invite_sent);
                reloadSetting();
            }
        }, R.string.im_chat_group_invite_failed);
    }
}
