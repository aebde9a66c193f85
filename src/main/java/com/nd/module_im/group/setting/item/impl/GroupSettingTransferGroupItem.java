/*
 * Builds the owner's settings row that hands the group to another member. A tap reads the locally
 * stored members, drops the current user and lists the rest by URI in a dialog. The pick starts
 * the ownership transfer as a pending task, and on success the host activity reloads its settings,
 * since the user is no longer the owner.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.preschool.training.R;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import rx.functions.Action1;

/**
 * The owner's row that hands the group to another member, picked from the members kept; the host
 * screen loads again, as the user is no longer the owner.
 */
public class GroupSettingTransferGroupItem extends GroupSettingSimpleItem {
    /**
     * Kept only to reload the host's settings after a transfer succeeds.
     */
    private final GroupSettingBaseActivity mHost;

    public GroupSettingTransferGroupItem(Activity activity, GroupSettingBaseActivity host) {
        super(activity);
        mHost = host;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_transfer);
    }

    @Override
    public void onClick(View view) {
        // Final so the dialog callback can map the picked position back to a URI; the dialog's
        // items are this same list, so positions line up.
        final List<String> uris = new ArrayList<>();
        try {
            for (GroupMember member : new Group(mGroupId).getMembersAllFromDb()) {
                if (!member.getUri().equals(MessageUtils.getCurrentUri())) {
                    uris.add(member.getUri());
                }
            }
        } catch (Exception e) {
            // Any failure while reading the members, including a member with no URI, ends here
            // with the failure message and no dialog.
            toast(R.string.im_chat_group_transfer_failed);
            return;
        }
        // A group whose only stored member is the current user has nobody to hand over to.
        if (uris.isEmpty()) {
            toast(R.string.im_chat_group_transfer_no_member);
            return;
        }
        new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_group_transfer)
                .items(uris)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        transfer(uris.get(position));
                    }
                })
                .show();
    }

    private void transfer(final String uri) {
        // runPending is given the pending label, the SDK call, the handler of its Boolean result
        // and the message for a failure.
        runPending(R.string.im_chat_group_transferring, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return new Group(mGroupId).transferGroupOwner(uri);
            }
        }, new Action1<Boolean>() {
            @Override
            public void call(Boolean done) {
                toast(done ? R.string.im_chat_group_transfer_success : R.string.im_chat_group_transfer_failed);
                if (done) {
                    mHost.loadSetting();
                }
            }
        }, R.string.im_chat_group_transfer_failed);
    }
}
