/*
 * Row whose tap asks for confirmation and then calls dismissGroup in the background under a
 * pending dialog. A true result closes the settings screen; a false result and an exception both
 * show a failure toast, so the user stays on the screen either way.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.MyGroups;
import rx.functions.Action1;

/**
 * The owner's row that dismisses the group after a confirmation, and closes the settings screen.
 */
public class GroupSettingDismissGroupItem extends GroupSettingSimpleItem {
    public GroupSettingDismissGroupItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_dismiss);
    }

    @Override
    public void onClick(View view) {
        // Nothing runs until OK is pressed; cancelling leaves the group untouched.
        confirm(R.string.im_chat_group_dismiss_confirm, new Runnable() {
            @Override
            public void run() {
                runPending(R.string.im_chat_group_dismissing, new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // Runs on the net scheduler, so this call may block while it waits for the
                        // server.
                        return MyGroups.getInstance().dismissGroup(mGroupId);
                    }
                }, new Action1<Boolean>() {
                    @Override
                    public void call(Boolean dismissed) {
                        // true finishes the activity, since the group is gone; false shows the
                        // same message that an exception would.
                        if (dismissed) {
                            mActivity.finish();
                        } else {
                            toast(R.string.im_chat_group_dismiss_failed);
                        }
                    }
                }, R.string.im_chat_group_dismiss_failed);
            }
        });
    }
}
