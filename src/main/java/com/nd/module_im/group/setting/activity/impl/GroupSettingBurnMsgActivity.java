/*
 * Builds the group settings screen for this activity by filling six blocks of setting items, each
 * from one generate*Data override of GroupSettingBaseActivity. Each block reads role flags from
 * the inherited mRoleInfo, plus IMComConfig switches and TopDisturbChatConfigHelper state, to
 * decide which rows appear, so owners and members of the same group see different rows. The two
 * static launchers carry the group id under the "group_id" extra. start first checks that the
 * group exists locally and shows a toast instead of opening when it does not.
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
import com.nd.module_im.group.setting.item.impl.GroupSettingAddMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingClearHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingDismissGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAdItem;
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
import com.nd.module_im.group.setting.item.impl.GroupSettingInvitePolicyItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingJoinPolicyItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingNoDisturbItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingQuitGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingShortCutItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStartChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStickChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferList;
import com.nd.module_im.im.bean.ContactSelectAction;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

public class GroupSettingBurnMsgActivity extends GroupSettingBaseActivity {
    /**
     * Boolean.FALSE unboxes to false, so the println body never runs; the constructor only names
     * the Hack class.
     */
    public GroupSettingBurnMsgActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Opens the screen with request code 0 so the calling activity gets onActivityResult. Unlike
     * start, it does not check that the group is known locally.
     */
    public static void startForResult(Activity activity, long gid) {
        Intent intent = new Intent(activity, GroupSettingBurnMsgActivity.class);
        intent.putExtra("group_id", gid);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Opens the screen only when the local group cache returns a group for gid. Otherwise it logs
     * the id under the "chatLog" tag and shows the not-found text, which is resolved through the
     * global context rather than the caller's.
     */
    public static void start(Context context, long gid) {
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(gid) != null) {
            Intent intent = new Intent(context, GroupSettingBurnMsgActivity.class);
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. An
            // activity context is left without it so the screen joins the caller's task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("group_id", gid);

            context.startActivity(intent);
        } else {
            Logger.d("chatLog", "group is disappeared:" + gid);
            ToastUtils.display(context,
                    IMGlobalVariable.getContext().getString(R.string.im_chat_not_found_group_detail));
        }
    }

    @Override
    protected List<IGroupSettingItem> generateBlockOneData(Map<String, Object> specialInfo) {
        List<IGroupSettingItem> blockOneData = new ArrayList<>();

        blockOneData.add(new GroupSettingGroupMemberItem(this));
        // The "invite_policy" entry must be present as a Boolean, since the cast unboxes it.
        // Example: with policy false every viewer gets the add-member row; with policy true the
        // row appears only when isAllowInvite() is true for the viewer.
        boolean allowInvite = !(boolean) specialInfo
                .get("invite_policy") || mRoleInfo.isAllowInvite();
        if (allowInvite) {
            blockOneData.add(new GroupSettingAddMemberItem(this));// 添加群成员
        }
        // Only the owner sees the transfer-ownership row, and the activity is passed as both of
        // the item's arguments.
        if (mRoleInfo.isOwner()) {
            blockOneData.add(new GroupSettingTransferGroupItem(this, this));
        }
        // The transfer list row is added for every role, after the optional add and transfer rows.
        blockOneData.add(new GroupSettingTransferList(this));
        return blockOneData;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> specialInfo) {
        List<IGroupSettingItem> blockTwoData = new ArrayList<>();
        blockTwoData.add(new GroupSettingGroupNumberItem(this));
        // toBlocking().first() waits on the calling thread until the config observable emits its
        // first value, so whether the level row is shown is settled before the list returns.
        if (IMComConfig.isUseGroupLevelFunction().toBlocking().first()) {
            blockTwoData.add(new GroupSettingGroupLevelItem(this));
        }
        blockTwoData.add(new GroupSettingGroupOwnerItem(this));// 群主
        blockTwoData.add(new GroupSettingGroupIntroItem(this)); // 群内简介
        blockTwoData.add(new GroupSettingGroupNoticeItem(this));// 群公告
        IGroupSettingItem nameItem = new GroupSettingGroupNameItem(this);
        // The name row is always listed, but it is editable only when the viewer's role allows
        // editing group info.
        nameItem.setOperable(mRoleInfo.isAllowEditInfo());
        blockTwoData.add(nameItem);// 群名称
        blockTwoData.add(new GroupSettingGroupRoleItem(this));// 群身份
        if (IMComConfig.isQrCodeAvailable()) {
            blockTwoData.add(new GroupSettingGroupQrCodeItem(this));// 群二维码
        }
        // Both branches need the group ad feature on. A role that may delete ads sees the row with
        // that alone, while a role that may only operate ads also needs the app list to be
        // available.
        if ((mRoleInfo.isAllowDeleteGroupAD() && IMComConfig.isGroupAdAvailable()) ||
                (mRoleInfo.isAllowOperateGroupAD() && IMComConfig.isGroupAdAvailable() && IMComConfig.isAppListAvailable())) {
            blockTwoData.add(new GroupSettingGroupAdItem(this));// 群广告
        }
        blockTwoData.add(new GroupSettingGroupInvitationItem(this));// 设置、管理群分享

        return blockTwoData;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockThreeData(Map<String, Object> specialInfo) {
        List<IGroupSettingItem> blockThreeData = new ArrayList<>();
        // The pin row appears when pinning is enabled for group chats, or when this group is
        // already pinned, so an existing pin still shows a row even with the feature off.
        if (TopDisturbChatConfigHelper.isStickTopEnable(ContactSelectAction.group) ||
                TopDisturbChatConfigHelper.isGroupStickTop(mGroupId)) {
            blockThreeData.add(new GroupSettingStickChatItem(this));// 置顶
        }
        // Do-not-disturb follows the same rule: the row is shown when the feature is enabled for
        // groups or this group already has it set. If neither check passes for pin or disturb, the
        // block is empty.
        if (TopDisturbChatConfigHelper.isDisturbEnable(ContactSelectAction.group) ||
                TopDisturbChatConfigHelper.isGroupNoDisturb(mGroupId)) {
            blockThreeData.add(new GroupSettingNoDisturbItem(this));// 消息免打扰
        }
        return blockThreeData;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFourData(Map<String, Object> specialInfo) {
        List<IGroupSettingItem> blockFourData = new ArrayList<>();
        // Block four has no conditions: start chat, clear history and shortcut appear for every
        // viewer, in this order.
        blockFourData.add(new GroupSettingStartChatItem(this));//发起群聊
        blockFourData.add(new GroupSettingClearHistoryMsgItem(this));// 清除历史消息
        blockFourData.add(new GroupSettingShortCutItem(this));// 创建快捷方式
        return blockFourData;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> specialInfo) {
        List<IGroupSettingItem> blockFiveData = new ArrayList<>();
        // Join policy depends on a role permission while invite policy is owner-only, so a
        // non-owner without request-policy rights gets an empty block.
        if (mRoleInfo.isAllowSetRequestPolicy()) {
            blockFiveData.add(new GroupSettingJoinPolicyItem(this));// 入群方式
        }
        if (mRoleInfo.isOwner()) {
            blockFiveData.add(new GroupSettingInvitePolicyItem(this));// 群主独有设置：谁可以邀请好友
        }
        return blockFiveData;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> specialInfo) {
        List<IGroupSettingItem> blockSixData = new ArrayList<>();
        // The two checks are exclusive: a non-owner gets only the quit row and the owner gets only
        // the dismiss row, so this block always holds exactly one item.
        if (!mRoleInfo.isOwner()) {
            blockSixData.add(new GroupSettingQuitGroupItem(this));// 退出群组
        }
        if (mRoleInfo.isOwner()) {
            blockSixData.add(new GroupSettingDismissGroupItem(this));// 解散群组
        }

        return blockSixData;
    }
}
