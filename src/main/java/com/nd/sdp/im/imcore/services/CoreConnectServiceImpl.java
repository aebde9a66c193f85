/*
 * Starts the current user's IM session in the transport service through its binder interface. The
 * first startIM call finds no operator, so it starts and binds CoreService once. When the binding
 * connects, the callback stores the operator and calls startIM again. That second call reads the
 * user id and MAC token from UCManager and passes the server, client and auth details across.
 * stopIM and sendMessage act only while an operator is set, and a disconnect clears it.
 */
package com.nd.sdp.im.imcore.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.im.transportlayer.core.CoreService;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

/**
 * Logs the current user in to the IM server through the transport service: binds the service on
 * first use and starts the IM once it is connected; stopping logs out there.
 */
public class CoreConnectServiceImpl implements ICoreConnectService {
    private static final String TAG = "CoreConnectService";

    private final Context context;
    private final IMServerInfo serverInfo;
    /**
     * Written on the binder callback thread and read by the callers of startIM, stopIM and
     * sendMessage, hence volatile. Each method copies it to a local once, so a disconnect cannot
     * null it between the check and the call.
     */
    private volatile ICoreLayerOperator coreOperator;
    /**
     * Set before the first bind, so repeated startIM calls made before the connection arrives do
     * not bind again; read and written only inside the synchronized startIM.
     */
    private boolean bound;

    private final ServiceConnection coreConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            coreOperator = ICoreLayerOperator.Stub.asInterface(service);
            // Runs the start now that the operator is set; without it, a startIM made before the
            // bind connected would do nothing more.
            startIM();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            coreOperator = null;
        }
    };

    public CoreConnectServiceImpl(Context context, IMServerInfo serverInfo) {
        this.context = context;
        this.serverInfo = serverInfo;
    }

    @Override
    public synchronized void startIM() {
        ICoreLayerOperator operator = coreOperator;
        if (operator == null) {
            if (!bound) {
                bound = true;
                CoreService.start(context);
                CoreService.bind(context, coreConnection);
            }
            return;
        }
        UCManager ucManager = UCManager.getInstance();
        long uid = ucManager.getCurrentUserId();
        // With no logged-in user the start is dropped without notice, and a later startIM is
        // needed once a user is present.
        if (uid <= 0) {
            return;
        }
        CurrentUser user = ucManager.getCurrentUser();
        // A missing user or token still starts the IM, with an empty access token and MAC key.
        CurrentUser.MacToken token = user == null ? null : user.getMacToken();
        try {
            operator.startIM(serverInfo, new ClientInfo("", Build.MODEL, 0, context.getPackageName(), "", ""),
                    new AuthInfo(uid, token == null ? "" : token.getAccessToken(),
                            token == null ? "" : token.getMacKey(), "", false, false));
        } catch (RemoteException e) {
            // A failed remote call is only logged; the start is not retried.
            TransportLogUtils.UploadLogE(TAG, "startIM: " + e);
        }
    }

    @Override
    public void stopIM() {
        ICoreLayerOperator operator = coreOperator;
        if (operator != null) {
            try {
                operator.stopIM();
            } catch (RemoteException e) {
                TransportLogUtils.UploadLogE(TAG, "stopIM: " + e);
            }
        }
    }

    @Override
    public boolean sendMessage(BaseSdpMessage message) {
        ICoreLayerOperator operator = coreOperator;
        // False both before the first connection and after a disconnect, so callers can tell the
        // message was not handed over.
        if (operator == null) {
            return false;
        }
        try {
            operator.sendMessage(message);
            return true;
        } catch (RemoteException e) {
            TransportLogUtils.UploadLogE(TAG, "sendMessage: " + e);
            return false;
        }
    }
}
