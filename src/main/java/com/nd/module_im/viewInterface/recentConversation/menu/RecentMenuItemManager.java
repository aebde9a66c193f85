/*
 * Builds the menu list anew on each call. It adds an add-friend item only when AppFactory reports
 * that the friend component exists, and it always adds the group-list item.
 */
package com.nd.module_im.viewInterface.recentConversation.menu;

import com.nd.app.preschool.training.R;
import com.nd.module_im.viewInterface.contact.GroupSelectAction;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the "more" menu: those whose component the app has.
 */
public final class RecentMenuItemManager {
    private static final RecentMenuItemManager INSTANCE = new RecentMenuItemManager();

    private RecentMenuItemManager() {
    }

    public static RecentMenuItemManager getInstance() {
        return INSTANCE;
    }

    /**
     * The place is not read, so both places get the same list. Without the friend component the
     * list has one item, the group list; otherwise it has two, with add-friend first.
     */
    public List<RecentMenuItem> getMenuItems(GroupSelectAction place) {
        List<RecentMenuItem> items = new ArrayList<>();
        // Checked on every call rather than once, so the list follows what AppFactory reports at
        // that moment.
        if (AppFactory.instance().componentExist("com.nd.sdp.friend")) {
            items.add(new RecentMenuItem(R.id.chat_menu_add_friend, R.string.im_chat_add_friend,
                    R.drawable.im_chat_contact_friend, "cmp://com.nd.sdp.friend/friend_list"));
        }
        items.add(new RecentMenuItem(R.id.chat_menu_group_list, R.string.im_chat_group,
                R.drawable.im_chat_contact_group, "cmp://com.nd.social.im/group_list"));
        return items;
    }
}
