/*
 * Maps a system notification's command string to a presenter class and builds a new presenter by
 * reflection on each lookup. The twelve built-in commands are registered in the private
 * constructor when the singleton is created, and register can add or replace entries later.
 * getHandler reads the command from the notification, finds its class and calls the (Context,
 * SystemMessageImpl, View) constructor. It returns null for an unknown command or a failed
 * construction. Both methods synchronize on the instance, so registrations and lookups from
 * different threads don't interleave on the map.
 */
package com.nd.module_im.sysMsg;

import android.content.Context;

import com.nd.module_im.group.level.GroupLevelDegradePresenter;
import com.nd.module_im.group.level.GroupLevelUpgradePresenter;
import com.nd.module_im.group.member.GroupQuitMessage;
import com.nd.module_im.group.member.KfAwayPresenter;
import com.nd.module_im.group.member.MemberAddedPresenter;
import com.nd.module_im.group.member.MemberRemovedPresenter;
import com.nd.module_im.group.member.SelfRemovedMessage;
import com.nd.module_im.group.role.RoleChangedMessage;
import com.nd.module_im.group.role.AppointMemberMessage;
import com.nd.module_im.group.role.RoleNameChangeMessage;
import com.nd.module_im.group.role.RolePermChangedMessage;
import com.nd.module_im.group.role.RoleResetMessage;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

/**
 * The presenters of system notifications, by command: each is made with (context, notification,
 * row view).
 */
public final class SysMsgHandlerRegistry {
    private static final SysMsgHandlerRegistry INSTANCE = new SysMsgHandlerRegistry();
    /**
     * Holds classes rather than instances, so every getHandler call makes a fresh presenter tied
     * to that row's context, notification and view.
     */
    private final Map<String, Class<? extends SysMsgPresenter>> presenters = new HashMap<>();

    private SysMsgHandlerRegistry() {
        register("GRP_MB_ADDED", MemberAddedPresenter.class);
        register("GRP_MB_DELETED", MemberRemovedPresenter.class);
        register("NTF_GRP_MB_DELETED", SelfRemovedMessage.class);
        register("NTF_GRP_MB_EXIT", GroupQuitMessage.class);
        register("AI_CONV_NO_KF", KfAwayPresenter.class);
        register("GRP_ROLE_CHANGED", RoleChangedMessage.class);
        register("GRP_ROLE_NAME_CHANGED", RoleNameChangeMessage.class);
        register("GRP_MB_ROLE_CHANGED", AppointMemberMessage.class);
        register("GRP_ROLE_PERM_CHANGED", RolePermChangedMessage.class);
        register("GRP_ROLE_RESET", RoleResetMessage.class);
        register("GRP_GRADE_UP", GroupLevelUpgradePresenter.class);
        register("GRP_GRADE_DOWN", GroupLevelDegradePresenter.class);
    }

    public static SysMsgHandlerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Registering a command again replaces the earlier class. The class needs a public
     * three-argument constructor, or getHandler returns null for it.
     */
    public synchronized void register(String command, Class<? extends SysMsgPresenter> presenter) {
        presenters.put(command, presenter);
    }

    /** The presenter of the notification's command; null when no presenter handles it. */
    public synchronized SysMsgHandler getHandler(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        Class<? extends SysMsgPresenter> presenter = presenters.get(message.getCommand());
        if (presenter == null) {
            return null;
        }
        try {
            // getConstructor finds only a public constructor with exactly these parameter types. A
            // missing constructor, an abstract class, or a constructor that throws all end in the
            // catch.
            return presenter.getConstructor(Context.class, SystemMessageImpl.class, BaseSysMsgItemPresenter.View.class)
                    .newInstance(context, message, view);
        } catch (ReflectiveOperationException e) {
            // The failure is only printed, so callers see the same null as for an unknown command.
            e.printStackTrace();
            return null;
        }
    }
}
