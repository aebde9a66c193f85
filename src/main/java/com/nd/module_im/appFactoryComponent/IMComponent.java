package com.nd.module_im.appFactoryComponent;

import android.content.Context;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.im.fragment.RecentContactFragment;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

/**
 * The IM component: serves the IM pages, and starts the IM SDK when a user logs in and stops it
 * when the user logs out.
 */
public class IMComponent extends ComponentBase {
    private static final String PAGE_TYPE_KEY = "page_type_key";
    private static final String PAGE_TYPE_FRAGMENT = "fragment";

    public IMComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return null;
        }
        if (CompPage_ChatList.PAGE_NAME.equals(pageUri.getPageName())) {
            // The main screen asks for a fragment or an activity through page_type_key.
            return new PageWrapper(PAGE_TYPE_FRAGMENT.equals(pageUri.getParam(PAGE_TYPE_KEY))
                    ? RecentContactFragment.class.getName() : ChatListActivity.class.getName());
        }
        return null;
    }

    @Override
    public void loginEvent(MapScriptable param) {
        _IMManager.instance.setIMConnectStatus(IMConnectionStatus.CONNECTING);
    }

    @Override
    public void logOutEvent(MapScriptable param) {
        _IMManager.instance.clear();
    }
}
