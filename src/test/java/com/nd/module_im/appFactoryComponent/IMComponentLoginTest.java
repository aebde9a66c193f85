/*
 * Checks that the AppFactory login notification starts the IM connection for the signed-in user at
 * the configured server and port, and that the logout notification stops it. The IM services are
 * created with Robolectric, and their binders are registered with the application's shadow so
 * bindService reaches them in-process. The default uncaught exception handler is kept before the
 * test and put back afterwards.
 */
package com.nd.module_im.appFactoryComponent;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.nd.module_im.ImTestSupport;
import com.nd.sdp.im.imcore.connect.NotifyService;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.core.CoreService;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IMComponentLoginTest {
    /**
     * The default handler found before the test, restored in restoreCrashHandler.
     */
    private Thread.UncaughtExceptionHandler crashHandler;

    @org.junit.Before
    public void keepCrashHandler() {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /** The service installs a process-wide crash handler; other tests must not inherit it. */
    @org.junit.After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }


    @Test
    public void loginStartsTheImForTheUserAtTheConfiguredServerAndLogoutStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImTestSupport.smsSignIn();
        long uid = UCManager.getInstance().getCurrentUserId();
        assertTrue(uid > 0);
        // Robolectric does not start a service on bindService. Each Intent is therefore mapped to
        // a component name and the binder of a service built here, so binding gets a live binder.
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, CoreService.class),
                new ComponentName(app, CoreService.class), service.onBind(new Intent(app, CoreService.class)));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NotifyService.class),
                new ComponentName(app, NotifyService.class),
                Robolectric.buildService(NotifyService.class).create().get().onBind(new Intent()));
        // The notification operator is set before the login notification is sent.
        TransportLayerFactory.getInstance().setNotificationOperator(new DefaultNotificationOperator());

        AppFactory.instance().notifyLogin(new MapScriptable<String, Object>());
        // Checked before the looper runs: notifyLogin has already moved the status to CONNECTING.
        assertEquals(IMConnectionStatus.CONNECTING, _IMManager.instance.getIMConnectStatus());
        // Running the posted work fills in the login information read below.
        ShadowLooper.idleMainLooper();

        // The transport logs in as the signed-in user's id, and port 443 is expected from the
        // configuration.
        assertEquals(uid, TransportLayerInnerFactory.getInstance().getLoginInfoProvider().getUserID());
        assertEquals("lbsim.apps.example", TransportLayerFactory.getInstance().getTransportConfigManager().getServerAddr());
        assertEquals(443, TransportLayerFactory.getInstance().getTransportConfigManager().getServerPort());

        AppFactory.instance().notifyLogout(new MapScriptable<String, Object>());
        // Logout resets the user id to 0 and the status to DISCONNECT.
        assertEquals(0, TransportLayerInnerFactory.getInstance().getLoginInfoProvider().getUserID());
        assertEquals(IMConnectionStatus.DISCONNECT, _IMManager.instance.getIMConnectStatus());
        UCManager.getInstance().logoutForce();
        // The transport is process-wide: it is left stopped for other tests.
        for (int i = 0; i < 1000 && TransportLayerFactory.getInstance().getTransportManager().getConnectionStatus()
                != IMConnectionLayerStatus.Disconnected; i++) {
            // Polls at most 1000 rounds of 10 ms, about ten seconds, for the transport to report
            // Disconnected; no assertion follows if it never does.
            Thread.sleep(10);
        }
    }
}
