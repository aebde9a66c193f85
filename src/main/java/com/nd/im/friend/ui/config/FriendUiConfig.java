package com.nd.im.friend.ui.config;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * Switches of the friend pages, from the friend list page's properties.
 */
public final class FriendUiConfig {
    private static final String PAGE_FRIEND_LIST = "cmp://com.nd.sdp.friend/friend_list";

    private FriendUiConfig() {
    }

    /** Whether search results show the friend's organisation. */
    public static boolean isOrgNameEnabled() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getPageConfigBean(PAGE_FRIEND_LIST);
        return bean != null && bean.getPropertyBool("im_show_org_name", false);
    }
}
