/*
 * Decides from the chat page's component config whether pinning and muting are allowed for a chat
 * type. isUnable reads the first item of a property group and treats its comma-separated value as
 * the types that are disallowed. Per-group pin and mute flags are stored in a SharedPreferences
 * file for each current user, keyed by group id. Writes use apply, so they are saved
 * asynchronously.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.bean.ChatType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import nd.sdp.android.im.GroupCore;

/**
 * Pinning chats to the top and muting them: whether the chat page's config allows it for a kind of
 * chat (its "unable item" lists the kinds that may not), and the user's pinned and muted groups.
 */
public final class TopDisturbChatConfigHelper {
    private static final String CHAT_PAGE_URI = "cmp://" + IMComConfig.COMPONENT_ID + "/chat";

    private TopDisturbChatConfigHelper() {
    }

    public static boolean isStickTopEnable(ChatType type) {
        return !isUnable("im_top_property", "im_top_property_unable_item", type);
    }

    public static boolean isDisturbEnable(ChatType type) {
        return !isUnable("im_no_disturb_property", "im_no_disturb_property_unable_item", type);
    }

    public static boolean isGroupStickTop(long gid) {
        // A group with no stored key counts as not pinned.
        return prefs().getBoolean("top_group_" + gid, false);
    }

    public static void setGroupStickTop(long gid, boolean top) {
        prefs().edit().putBoolean("top_group_" + gid, top).apply();
    }

    public static boolean isGroupNoDisturb(long gid) {
        return prefs().getBoolean("disturb_group_" + gid, false);
    }

    public static void setGroupNoDisturb(long gid, boolean noDisturb) {
        prefs().edit().putBoolean("disturb_group_" + gid, noDisturb).apply();
    }

    private static boolean isUnable(String group, String key, ChatType type) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getPageConfigBean(CHAT_PAGE_URI);
        // A missing config, or a group with no items, means the feature is allowed.
        if (bean == null || bean.getGroupItemCount(group) <= 0) {
            return false;
        }
        String unable = bean.getProperty(group, 0, key);
        if (unable == null) {
            return false;
        }
        // A value of "P2P, Group" is trimmed and compared ignoring case, so both ChatType.P2P and
        // ChatType.group are disallowed.
        for (String item : unable.split(",")) {
            if (item.trim().equalsIgnoreCase(type.name())) {
                return true;
            }
        }
        return false;
    }

    /** Each user keeps their own pinned and muted chats. */
    private static SharedPreferences prefs() {
        // The current user's URI is part of the file name, so a different user reads a different
        // file.
        return IMGlobalVariable.getContext().getSharedPreferences("im_top_disturb_" + GroupCore.getCurrentUri(),
                Context.MODE_PRIVATE);
    }
}
