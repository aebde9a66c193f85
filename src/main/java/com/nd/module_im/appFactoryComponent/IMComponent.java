package com.nd.module_im.appFactoryComponent;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.im.fragment.RecentContactFragment;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.im.transportlayer.core.CoreService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

/**
 * The IM component: serves the IM pages, and when a user logs in starts the IM in the background
 * service (the IM server from the component's IM_LBS_HOST and IM_LBS_HOST_PORT); on logout it stops
 * the IM and forgets the conversations.
 */
public class IMComponent extends ComponentBase {
    private static final String PAGE_TYPE_KEY = "page_type_key";
    private static final String PAGE_TYPE_FRAGMENT = "fragment";
    private static final String KEY_IM_HOST = "IM_LBS_HOST";
    private static final String KEY_IM_PORT = "IM_LBS_HOST_PORT";

    private ICoreLayerOperator coreOperator;
    private boolean bound;

    private final ServiceConnection coreConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            coreOperator = ICoreLayerOperator.Stub.asInterface(service);
            startIM();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            coreOperator = null;
        }
    };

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
        if (coreOperator != null) {
            startIM();
        } else if (!bound) {
            bound = true;
            CoreService.start(getContext());
            CoreService.bind(getContext(), coreConnection);
        }
    }

    @Override
    public void logOutEvent(MapScriptable param) {
        if (coreOperator != null) {
            try {
                coreOperator.stopIM();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        _IMManager.instance.clear();
    }

    /** Logs the current user in to the IM server through the service. */
    private void startIM() {
        UCManager ucManager = UCManager.getInstance();
        long uid = ucManager.getCurrentUserId();
        if (coreOperator == null || uid <= 0) {
            return;
        }
        CurrentUser user = ucManager.getCurrentUser();
        CurrentUser.MacToken token = user == null ? null : user.getMacToken();
        int port;
        try {
            port = Integer.parseInt(getProperty(KEY_IM_PORT, "0").trim());
        } catch (NumberFormatException e) {
            port = 0;
        }
        try {
            coreOperator.startIM(new IMServerInfo(getProperty(KEY_IM_HOST, ""), port),
                    new ClientInfo("", Build.MODEL, 0, getContext().getPackageName(), "", ""),
                    new AuthInfo(uid, token == null ? "" : token.getAccessToken(),
                            token == null ? "" : token.getMacKey(), "", false, false));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
