package com.nd.module_im;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.connect.NotifyService;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.im.transportlayer.core.CoreService;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import standin.ImServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the IM tests share: the user signs in by SMS through the sign-in stand-in; the IM connects to
 * the IM stand-in at login, as the app's services do.
 */
public final class ImTestSupport {
    private static Thread.UncaughtExceptionHandler crashHandler;

    private ImTestSupport() {
    }

    public static void smsSignIn() {
        UCManager.getInstance().smsLogin("13800000000", "1234", null, new LoginCallback() {
            public void onSuccess(CurrentUser user) {
            }

            public void onFailed(AccountException e) {
                throw new AssertionError(e);
            }

            public void onCanceled() {
            }
        });
    }

    public static void await(Object expected, Callable<Object> actual) throws Exception {
        // The clock moves with the wait, so a retry the transport has put off (on a loaded machine) comes due.
        for (int i = 0; i < 1500 && !expected.equals(actual.call()); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(expected, actual.call());
    }

    private static Callable<Object> transportStatus() {
        return new Callable<Object>() {
            public Object call() {
                return TransportLayerFactory.getInstance().getTransportManager().getConnectionStatus();
            }
        };
    }

    /**
     * Signs in; the IM (its transport and notification services bound as Android binds them) logs in to
     * the stand-in. The transport is process-wide: a connection an earlier test left connecting is dropped first.
     */
    public static void connectIm(ImServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        smsSignIn();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, CoreService.class),
                new ComponentName(app, CoreService.class),
                Robolectric.buildService(CoreService.class).create().get().onBind(new Intent()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NotifyService.class),
                new ComponentName(app, NotifyService.class),
                Robolectric.buildService(NotifyService.class).create().get().onBind(new Intent()));
        IMCore.instance.init(app, new IMServerInfo(server.getHost(), server.getPort()));
        TransportLayerFactory.getInstance().setNotificationOperator(new DefaultNotificationOperator());
        TransportLayerFactory.getInstance().getTransportManager().stopIM();
        await(IMConnectionLayerStatus.Disconnected, transportStatus());

        AppFactory.instance().notifyLogin(new MapScriptable<String, Object>());
        await(IMConnectionStatus.CONNECTED, new Callable<Object>() {
            public Object call() {
                return _IMManager.instance.getIMConnectStatus();
            }
        });
    }

    /**
     * Signs out (the IM disconnects) and stops the stand-in; other tests inherit neither the transport
     * still connected nor the process-wide crash handler the transport service installs.
     */
    public static void disconnectIm(ImServer server) throws Exception {
        AppFactory.instance().notifyLogout(new MapScriptable<String, Object>());
        await(IMConnectionLayerStatus.Disconnected, transportStatus());
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        _IMManager.instance.clear();
        UCManager.getInstance().logoutForce();
    }
}
