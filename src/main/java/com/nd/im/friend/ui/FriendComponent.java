package com.nd.im.friend.ui;

import android.content.Context;

import com.nd.im.friend.ui.activity.FriendListActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The friend component: serves friend_list, the user's friends on the friend service, from which
 * the friend requests and the friend search open.
 */
public class FriendComponent extends ComponentBase {
    private static final String PAGE_FRIEND_LIST = "friend_list";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri != null && PAGE_FRIEND_LIST.equals(pageUri.getPageName())) {
            return new PageWrapper(FriendListActivity.class.getName());
        }
        return null;
    }
}
