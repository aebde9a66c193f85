/*
 * Builds the settings screen for an ordinary group by overriding six block hooks of
 * GroupSettingBaseActivity, each returning a new list of setting items in display order. Which
 * items appear is decided on each call from the inherited mRoleInfo and mGroupId, the params map,
 * and feature switches in IMComConfig and TopDisturbChatConfigHelper. Two static entry points
 * start the screen with the group ID under the "group_id" extra; one waits for a result, the other
 * first checks the local group cache. The activity is also the ContactSelectAction handed to the
 * transfer-group item.
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.preschool.training.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.callback.ContactSelectAction;
import com.nd.module_im.group.setting.item.impl.GroupSettingAddMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingChatImageItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingClearHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingDismissGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAdItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAvatarItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupIntroItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupInvitationItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupLevelItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNameItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNoticeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNumberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupOwnerItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupQrCodeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupRoleItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupShareItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingInvitePolicyItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingJoinPolicyItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingNoDisturbItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingQuitGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingReportMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingShortCutItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStartChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStickChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferList;
import com.nd.module_im.im.bean.ChatType;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

/**
 * 普通群设置界面
 */
public class GroupSettingNormalActivity extends GroupSettingBaseActivity implements ContactSelectAction {

    public GroupSettingNormalActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block's only effect is that
        // the constructor refers to the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 打开群设置界面，等待返回
     *
     * @param context 等待返回的
     * @param groupId 群ID
     */
    public static void openForResult(Activity context, long groupId) {
        // Starts with the fixed request code 0 and makes no local cache check, unlike
        // openGroupSetting.
        Intent intent = new Intent(context, GroupSettingNormalActivity.class);
        intent.putExtra("group_id", groupId);
        context.startActivityForResult(intent, 0);
    }

    /**
     * 打开群设置界面,判断是否存在该群
     *
     * @param context 任意上下文
     * @param groupId 群ID
     */
    public static void openGroupSetting(Context context, long groupId) {
        // Only a group already in the local group list opens the screen; an unknown ID is logged,
        // and a toast says the group details were not found, with no activity started.
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(groupId) != null) {
            Intent intent = new Intent(context, GroupSettingNormalActivity.class);
            // A non-activity context has no activity task of its own, so starting an activity from
            // it without FLAG_ACTIVITY_NEW_TASK throws; activity contexts keep the default task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("group_id", groupId);
            context.startActivity(intent);
        } else {
            Logger.d("chatLog", "group is disappeared:" + groupId);
            ToastUtils.display(context, IMGlobalVariable.getContext().getString(R.string.im_chat_not_found_group_detail));
        }
    }

    @Override
    protected List<IGroupSettingItem> generateBlockOneData(Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        list.add(new GroupSettingGroupMemberItem(this));

        // && binds tighter than ||, so the add-member item shows when the invite policy is off, or
        // when role info exists and allows inviting; e.g. invite_policy true with null role info
        // gives no item. The map must hold a Boolean under "invite_policy", because a missing
        // value fails on unboxing.
        if (!(boolean) params.get("invite_policy")
                || mRoleInfo != null && mRoleInfo.isAllowInvite()) {
            list.add(new GroupSettingAddMemberItem(this));
        }
        if (mRoleInfo != null && mRoleInfo.isOwner()) {
            // Only the owner gets the transfer item; the activity is passed twice, as the item's
            // context and as its ContactSelectAction.
            list.add(new GroupSettingTransferGroupItem(this, this));
        }
        list.add(new GroupSettingTransferList(this));

        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        list.add(new GroupSettingGroupNumberItem(this));
        // toBlocking().first() blocks the calling thread until the RxJava observable emits its
        // first value, which then decides whether the level item is listed.
        if (IMComConfig.isUseGroupLevelFunction().toBlocking().first()) {
            list.add(new GroupSettingGroupLevelItem(this));
        }
        list.add(new GroupSettingGroupOwnerItem(this));
        list.add(new GroupSettingGroupIntroItem(this));
        list.add(new GroupSettingGroupNoticeItem(this));

        IGroupSettingItem nameItem = new GroupSettingGroupNameItem(this);
        // Name and avatar items are always listed but are editable only for roles that may edit
        // group info; unlike block one, this block reads mRoleInfo without a null check, so role
        // info must be present.
        nameItem.setOperable(mRoleInfo.isAllowEditInfo());
        list.add(nameItem);

        IGroupSettingItem avatarItem = new GroupSettingGroupAvatarItem(this);
        avatarItem.setOperable(mRoleInfo.isAllowEditInfo());
        list.add(avatarItem);
        list.add(new GroupSettingGroupShareItem(this));
        list.add(new GroupSettingGroupRoleItem(this));
        if (IMComConfig.isQrCodeAvailable()) {
            list.add(new GroupSettingGroupQrCodeItem(this));
        }
        // Both branches need group ads to be available; then either the right to delete ads is
        // enough, or the right to operate them plus an available app list. E.g. a role that may
        // operate but not delete, with the app list off, gets no ad item.
        if ((mRoleInfo.isAllowDeleteGroupAD() && IMComConfig.isGroupAdAvailable())
                || (mRoleInfo.isAllowOperateGroupAD() && IMComConfig.isGroupAdAvailable() && IMComConfig.isAppListAvailable())) {
            list.add(new GroupSettingGroupAdItem(this));
        }

        list.add(new GroupSettingGroupInvitationItem(this));
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockThreeData(Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        // Each toggle is listed when its feature is enabled for group chats or when this group
        // already has that state, so a group already pinned or muted keeps its item even with the
        // feature off.
        if (TopDisturbChatConfigHelper.isStickTopEnable(ChatType.group)
                || TopDisturbChatConfigHelper.isGroupStickTop(mGroupId)) {
            list.add(new GroupSettingStickChatItem(this));
        }
        if (TopDisturbChatConfigHelper.isDisturbEnable(ChatType.group)
                || TopDisturbChatConfigHelper.isGroupNoDisturb(mGroupId)) {
            list.add(new GroupSettingNoDisturbItem(this));
        }
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFourData(Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        list.add(new GroupSettingStartChatItem(this));
        list.add(new GroupSettingHistoryMsgItem(this));
        list.add(new GroupSettingChatImageItem(this));
        list.add(new GroupSettingClearHistoryMsgItem(this));
        list.add(new GroupSettingShortCutItem(this));
        // Only the report entry in this block depends on a switch, and it is bound to this group's
        // ID.
        if (IMComConfig.isReportAvailable()) {
            list.add(new GroupSettingReportMsgItem(this, mGroupId));
        }
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        // The join-policy item follows the role's permission, while the invite-policy item is for
        // the owner only.
        if (mRoleInfo.isAllowSetRequestPolicy()) {
            list.add(new GroupSettingJoinPolicyItem(this));
        }
        if (mRoleInfo.isOwner()) {
            list.add(new GroupSettingInvitePolicyItem(this));
        }
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        // The two conditions are complementary, so each user sees exactly one of quit or dismiss:
        // members quit and the owner dismisses.
        if (!mRoleInfo.isOwner()) {
            list.add(new GroupSettingQuitGroupItem(this));
        }
        if (mRoleInfo.isOwner()) {
            list.add(new GroupSettingDismissGroupItem(this));
        }
        return list;
    }
}
