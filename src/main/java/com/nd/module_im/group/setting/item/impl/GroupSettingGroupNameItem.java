/*
 * Row that shows the group's name from the detail map and, on tap, opens an input dialog prefilled
 * with it. A trimmed, changed name is sent through getModificationObservable in the background,
 * and the row's text updates only after the call succeeds.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import rx.functions.Action1;

/**
 * Row that shows the group's name; where the role allows, a tap renames the group.
 */
public class GroupSettingGroupNameItem extends GroupSettingTextItem {
    public GroupSettingGroupNameItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_name);
        // Reads the Group.GROUP_NAME key; a missing value shows as empty text.
        mTvText.setText(getDetailText(Group.GROUP_NAME));
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_1", "群名称");
        // inputRange limits the entry to between 1 and GROUP_NAME_MAX_LENGTH characters; the input
        // passes false for its allow-empty argument, and the dialog is prefilled with the current
        // text.
        new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_group_name)
                .inputRange(1, MyGroups.GROUP_NAME_MAX_LENGTH)
                .input("", mTvText.getText(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Trims before the check, so "  Team " becomes "Team".
                        modifyName(input.toString().trim());
                    }
                })
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .show();
    }

    private void modifyName(final String name) {
        // Empty or unchanged names return with no request: if the row already shows "Team",
        // entering " Team" does nothing.
        if (TextUtils.isEmpty(name) || name.equals(mTvText.getText().toString())) {
            return;
        }
        runPending(R.string.im_chat_group_modifying, new Callable<Map<String, Object>>() {
            @Override
            public Map<String, Object> call() {
                // toBlocking().first() waits on the net scheduler thread for the first emitted
                // map; an error reaches runPending's error toast.
                return MyGroups.getInstance().getModificationObservable(mGroupId, Group.GROUP_NAME, name)
                        .toBlocking().first();
            }
        }, new Action1<Map<String, Object>>() {
            @Override
            public void call(Map<String, Object> result) {
                // The row is updated only after success, so on failure it keeps the old name.
                mTvText.setText(name);
                toast(R.string.im_chat_modify_success);
            }
        }, R.string.im_chat_modify_failed);
    }
}
