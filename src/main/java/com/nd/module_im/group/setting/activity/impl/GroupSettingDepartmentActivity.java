/*
 * Builds the settings screen for department groups from the six generate*Data hooks of
 * GroupSettingBaseActivity, with the same launchers keyed by "group_id". Here the name and avatar
 * rows are always read-only, there is no transfer list or group level row, and block five yields
 * null. The quit row depends on the add type of the inherited mGroupMember. Several rows go
 * through protected add*Item helpers, so a subclass can replace one row without rewriting its
 * block, and @Keep holds the hooks and their names through code shrinking.
 */
package com.nd.module_im.group.setting.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.app.preschool.training.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingBaseActivity;
import com.nd.module_im.group.setting.item.impl.GroupSettingAddMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingChatImageItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingClearHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAdItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAvatarItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupIntroItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNameItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNoticeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNumberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupQrCodeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupRoleItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupShareItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingNoDisturbItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingQuitGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingReportMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingShortCutItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStartChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStickChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferGroupItem;
import com.nd.module_im.im.bean.ContactSelectAction;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

/**
 * 群资料Activity
 */
public class GroupSettingDepartmentActivity extends GroupSettingBaseActivity {

    /**
     * Boolean.FALSE unboxes to false, so the println body never runs; the constructor only names
     * the Hack class.
     */
    public GroupSettingDepartmentActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Uses request code 0 and launches without checking that the group exists locally.
     */
    public static void startForResult(Activity activity, long gid) {
        Intent intent = new Intent(activity, GroupSettingDepartmentActivity.class);
        intent.putExtra("group_id", gid);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Launches only when the local group cache knows gid. Otherwise it logs the id under "chatLog"
     * and shows the group-not-found text, resolved through the global context rather than the
     * caller's.
     */
    public static void start(Context context, long gid) {
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(gid) != null) {
            Intent intent = new Intent(context, GroupSettingDepartmentActivity.class);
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

    @Keep
    @Override
    protected List<IGroupSettingItem> generateBlockOneData(Map<String, Object> specialInfo){
        List<IGroupSettingItem> blockOneData = new ArrayList<>();

        addGroupMemberItem(blockOneData);// 群成员

        // "invite_policy" must map to a Boolean, because the cast unboxes it. With policy false
        // every viewer gets the add row; with policy true only a role whose isAllowInvite() is
        // true does.
        boolean allowInvite = !(boolean) specialInfo
                .get("invite_policy") || mRoleInfo.isAllowInvite();
        if (allowInvite) {
            addAddMemberItem(blockOneData);// 添加群成员
        }
        // Only the owner gets the transfer row, so block one stays in the order members, add,
        // transfer.
        if(mRoleInfo.isOwner()) {
            addGroupTransferItem(blockOneData);
        }

        return blockOneData;
    }

    /**
     * Overridable hook that appends the add-member row at its fixed slot in block one; an override
     * that appends nothing drops the row.
     */
    protected void addAddMemberItem(@NonNull List<IGroupSettingItem> list) {
        list.add(new GroupSettingAddMemberItem(this));// 添加群成员
    }

    protected void addGroupTransferItem(@NonNull List<IGroupSettingItem> list) {
        list.add(new GroupSettingTransferGroupItem(this, this));
    }

    /**
     * Called first in block one, so the member row leads the block unless a subclass changes this
     * hook.
     */
    protected void addGroupMemberItem(@NonNull List<IGroupSettingItem> list) {
        list.add(new GroupSettingGroupMemberItem(this));// 群成员
    }

    @Keep
    @Override
    protected List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> specialInfo) {
        List<IGroupSettingItem> blockTwoData = new ArrayList<>();

        blockTwoData.add(new GroupSettingGroupNumberItem(this));// 群号
        blockTwoData.add(new GroupSettingGroupIntroItem(this)); // 组织介绍

        blockTwoData.add(new GroupSettingGroupNoticeItem(this));// 群公告
        IGroupSettingItem nameItem = new GroupSettingGroupNameItem(this);
        // The name row is read-only for every role here; isAllowEditInfo is not consulted, unlike
        // role-based settings.
        nameItem.setOperable(false);
        blockTwoData.add(nameItem);// 群名称

        // 群头像不可更换
        IGroupSettingItem avatarItem = new GroupSettingGroupAvatarItem(this);
        avatarItem.setOperable(false);
        blockTwoData.add(avatarItem);// 群头像

        // The share row is shown to every viewer, with no role or config check.
        blockTwoData.add(new GroupSettingGroupShareItem(this));// 群分享

        blockTwoData.add(new GroupSettingGroupRoleItem(this));// 群身份
        if (IMComConfig.isQrCodeAvailable()) {
            blockTwoData.add(new GroupSettingGroupQrCodeItem(this));// 群二维码
        }
        // The ad row needs group ads enabled plus either delete rights, or operate rights with the
        // app list also available.
        if ((mRoleInfo.isAllowDeleteGroupAD() && IMComConfig.isGroupAdAvailable()) ||
                (mRoleInfo.isAllowOperateGroupAD() && IMComConfig.isGroupAdAvailable() && IMComConfig.isAppListAvailable())) {
            blockTwoData.add(new GroupSettingGroupAdItem(this));// 群广告
        }

        return blockTwoData;
    }

    @Keep
    @Override
    protected List<IGroupSettingItem> generateBlockThreeData(Map<String, Object> specialInfo) {
        List<IGroupSettingItem> blockThreeData = new ArrayList<>();
        // Pin and disturb rows are shown when the feature is enabled for group chats or this group
        // already has that state set. An existing setting therefore still shows its row with the
        // feature off, and the block may end up empty.
        if (TopDisturbChatConfigHelper.isStickTopEnable(ContactSelectAction.group) ||
                TopDisturbChatConfigHelper.isGroupStickTop(mGroupId)) {
            blockThreeData.add(new GroupSettingStickChatItem(this));// 置顶
        }
        if (TopDisturbChatConfigHelper.isDisturbEnable(ContactSelectAction.group) ||
                TopDisturbChatConfigHelper.isGroupNoDisturb(mGroupId)) {
            blockThreeData.add(new GroupSettingNoDisturbItem(this));// 消息免打扰
        }

        return blockThreeData;
    }

    @Keep
    @Override
    protected List<IGroupSettingItem> generateBlockFourData(Map<String, Object> specialInfo) {
        // Block four order is start chat, history (through an overridable helper), chat images,
        // clear history, shortcut, and then report only when the report config is on.
        List<IGroupSettingItem> blockFourData = new ArrayList<>();
        blockFourData.add(new GroupSettingStartChatItem(this));//发起群聊
        addGetHistoryMsgItem(blockFourData);//消息记录
        blockFourData.add(new GroupSettingChatImageItem(this));//查看聊天图
        blockFourData.add(new GroupSettingClearHistoryMsgItem(this));// 清除历史消息
        blockFourData.add(new GroupSettingShortCutItem(this));// 创建快捷方式
        if (IMComConfig.isReportAvailable()) {
            addReportMsgItem(blockFourData);// 投诉
        }

        return blockFourData;
    }

    /**
     * Overridable, so a subclass can swap or drop the history row while it keeps its slot between
     * start chat and chat images.
     */
    protected void addGetHistoryMsgItem(@NonNull List<IGroupSettingItem> list) {
        list.add(new GroupSettingHistoryMsgItem(this));//消息记录
    }

    /**
     * The report row receives mGroupId as read from the base class at the moment block four is
     * built.
     */
    protected void addReportMsgItem(@NonNull List<IGroupSettingItem> list) {
        list.add(new GroupSettingReportMsgItem(this,mGroupId));// 投诉
    }

    @Keep
    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> specialInfo) {
        // No block-five rows for department groups. Null is returned rather than an empty list, so
        // the caller receives null for this block.
        return null;
    }

    @Keep
    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> specialInfo) {
        List<IGroupSettingItem> blockSixData = new ArrayList<>();

        // 加入方式为 3 的成员不显示退出群组
        if (mGroupMember.getAddType() != 3) {
            blockSixData.add(new GroupSettingQuitGroupItem(this));// 退出群组
        }
        return blockSixData;
    }
}
