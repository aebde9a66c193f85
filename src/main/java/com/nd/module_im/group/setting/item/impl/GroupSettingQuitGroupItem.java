/*
 * Row whose tap asks for confirmation and then calls quitGroup in the background under a pending
 * dialog. A true result closes the settings screen; a false result and an exception both show a
 * failure toast and leave the user on the screen.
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
 * Row that leaves the group after a confirmation, and closes the settings screen.
 */
public class GroupSettingQuitGroupItem extends GroupSettingSimpleItem {
    public GroupSettingQuitGroupItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_quit);
    }

    @Override
    public void onClick(View view) {
        // Cancelling the confirmation leaves the membership untouched.
        confirm(R.string.im_chat_group_quit_confirm, new Runnable() {
            @Override
            public void run() {
                runPending(R.string.im_chat_group_quiting, new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        // Runs on the net scheduler through runPending, so this call may block.
                        return MyGroups.getInstance().quitGroup(mGroupId);
                    }
                }, new Action1<Boolean>() {
                    @Override
                    public void call(Boolean quit) {
                        // true finishes the activity, since the user has left the group; false
                        // shows the same message that an exception would.
                        if (quit) {
                            mActivity.finish();
                        } else {
                            toast(R.string.im_chat_group_quit_failed);
                        }
                    }
                }, R.string.im_chat_group_quit_failed);
            }
        });
    }
}
