/*
 * Builds the settings screen for a system-recommended group through the same six block hooks of
 * GroupSettingBaseActivity, with fewer items than the ordinary group screen. It lists members,
 * number, name, avatar and share, plus pin, mute, chat actions and a quit entry, but no policy,
 * transfer or dismiss items. Item choices read the inherited mRoleInfo and mGroupId and the
 * feature switches in IMComConfig and TopDisturbChatConfigHelper. The static launchers pass the
 * group ID under "group_id" in the same way as the ordinary screen.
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
import com.nd.module_im.group.setting.item.impl.GroupSettingChatImageItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingClearHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAvatarItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNameItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNumberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupShareItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingNoDisturbItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingQuitGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingReportMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingShortCutItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStartChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStickChatItem;
import com.nd.module_im.im.bean.ChatType;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;

/**
 * 系统推荐群设置界面
 */
public class GroupSettingRecommendActivity extends GroupSettingBaseActivity {

    public GroupSettingRecommendActivity() {
        // Boolean.FALSE unboxes to false, so this print never executes; it only leaves a reference
        // to the Hack class in the constructor.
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
        Intent intent = new Intent(context, GroupSettingRecommendActivity.class);
        intent.putExtra("group_id", groupId);
        // The request code is fixed at 0, and this path does not check the group against the local
        // cache.
        context.startActivityForResult(intent, 0);
    }

    /**
     * 打开群设置界面,判断是否存在该群
     *
     * @param context 任意上下文
     * @param groupId 群ID
     */
    public static void openGroupSetting(Context context, long groupId) {
        // A group missing from the local group list is only logged and reported by toast, so no
        // screen opens for an unknown or removed ID.
        if (_IMManager.instance.getMyGroups().getLocalGroupByGid(groupId) != null) {
            Intent intent = new Intent(context, GroupSettingRecommendActivity.class);
            // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK or the platform
            // throws; activity contexts keep the default task.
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
        // Only the member list is offered, with no add-member or transfer entries, so the params
        // map is not read.
        list.add(new GroupSettingGroupMemberItem(this));
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        list.add(new GroupSettingGroupNumberItem(this));
        IGroupSettingItem nameItem = new GroupSettingGroupNameItem(this);
        // Name and avatar are editable only for roles allowed to edit group info; mRoleInfo is
        // dereferenced directly, so it must be present when this block is built.
        nameItem.setOperable(mRoleInfo.isAllowEditInfo());
        list.add(nameItem);

        IGroupSettingItem avatarItem = new GroupSettingGroupAvatarItem(this);
        avatarItem.setOperable(mRoleInfo.isAllowEditInfo());
        list.add(avatarItem);
        list.add(new GroupSettingGroupShareItem(this));
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockThreeData(Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        // A toggle also appears when the group already has that state, even if the feature is off
        // for group chats, so an existing pin or mute stays visible.
        if (TopDisturbChatConfigHelper.isStickTopEnable(ChatType.group) || TopDisturbChatConfigHelper.isGroupStickTop(mGroupId)) {
            list.add(new GroupSettingStickChatItem(this));
        }
        if (TopDisturbChatConfigHelper.isDisturbEnable(ChatType.group) || TopDisturbChatConfigHelper.isGroupNoDisturb(mGroupId)) {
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
        // The report item is the only switch-dependent entry in this block and is bound to this
        // group's ID.
        if (IMComConfig.isReportAvailable()) {
            list.add(new GroupSettingReportMsgItem(this, mGroupId));
        }
        return list;
    }

    @Override
    protected List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> params) {
        // Recommended groups offer no join or invite policy settings, so this block is always
        // empty.
        return new ArrayList<>();
    }

    @Override
    protected List<IGroupSettingItem> generateBlockSixData(Map<String, Object> params) {
        List<IGroupSettingItem> list = new ArrayList<>();
        // Non-owners can quit; an owner gets no item here, since this screen offers no dismiss
        // entry.
        if (!mRoleInfo.isOwner()) {
            list.add(new GroupSettingQuitGroupItem(this));
        }
        return list;
    }
}
