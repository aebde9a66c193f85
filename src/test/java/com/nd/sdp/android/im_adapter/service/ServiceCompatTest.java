/*
 * Checks that ServiceCompat.startService does not start the target service directly. It starts
 * ForegroundService as a trampoline instead. Once created, the trampoline has a foreground
 * notification. On its start command it starts the original intent again, with action, component,
 * data and extra intact, and then stops itself.
 */
package com.nd.sdp.android.im_adapter.service;

import org.junit.BeforeClass;
import standin.RestServer;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceCompatTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }


    @Test
    public void aServiceIsStartedThroughTheForegroundTrampolineWithItsWholeIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent target = new Intent("com.example.SYNC").setComponent(new ComponentName(app, "com.example.SyncService"))
                .setData(Uri.parse("sync://all")).putExtra("since", 42L);
        // Clears earlier starts, so the next started service is the one this call produced.
        shadowOf(app).clearStartedServices();
        ServiceCompat.startService(app, target);

        Intent trampoline = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), trampoline.getComponent().getClassName());

        ForegroundService service = Robolectric.buildService(ForegroundService.class, trampoline).create().get();
        // Accepts either shadow record of the foreground notification.
        assertTrue(shadowOf(service).isLastForegroundNotificationAttached() || shadowOf(service).getLastForegroundNotification() != null);
        // Passes flags 0 and start id 1.
        service.onStartCommand(trampoline, 0, 1);
        Intent relaunched = shadowOf(app).getNextStartedService();
        assertEquals("com.example.SYNC", relaunched.getAction());
        assertEquals("com.example.SyncService", relaunched.getComponent().getClassName());
        assertEquals(Uri.parse("sync://all"), relaunched.getData());
        // The default of 0 makes a missing extra fail this check.
        assertEquals(42L, relaunched.getLongExtra("since", 0));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
