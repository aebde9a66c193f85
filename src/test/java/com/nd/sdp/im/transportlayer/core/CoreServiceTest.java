/*
 * Exercises the IM transport service under Robolectric in three ways. A client binds to
 * CoreService, starts and stops the IM against a local ImServer, and polls the connection status
 * until it changes. TransportReceiver must start the service on boot and on no other broadcast.
 * After an unclean shutdown, creating the service must schedule a periodic job whose
 * JobSchedulerService starts CoreService again. A before/after pair saves and restores the default
 * uncaught exception handler around each test.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;

import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
    /**
     * Captured before each test and put back after it; it may be null when no default handler was
     * set, and setting null back is allowed by Thread.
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


    /**
     * Polls every 10 ms for up to 1000 rounds, about ten seconds, because startIM and stopIM
     * return before the connection changes state; when the wait runs out, the final assertEquals
     * reports the last status seen.
     */
    private static void waitForStatus(ICoreLayerOperator operator, int status) throws Exception {
        for (int i = 0; i < 1000 && operator.getConnectionStatus() != status; i++) {
            Thread.sleep(10);
        }
        assertEquals(status, operator.getConnectionStatus());
    }

    @Test
    public void appStartsAndStopsTheImOverTheServiceBinder() throws Exception {
        ImServer server = ImServer.start();
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        IBinder binder = service.onBind(new Intent(RuntimeEnvironment.getApplication(), CoreService.class));
        // Wraps the service's binder as the AIDL interface that a client of the service would use.
        ICoreLayerOperator operator = ICoreLayerOperator.Stub.asInterface(binder);

        operator.startIM(new IMServerInfo(server.getHost(), server.getPort()),
                new ClientInfo("1.0", "robolectric", 1, "app", "1.1", "auth"),
                new AuthInfo(42, "token", "mac", "nonce", false, false));
        waitForStatus(operator, IMConnectionLayerStatus.Connected.getValue());
        // The first payload the server received is the login, and it must carry uid 42 from
        // AuthInfo as a JSON string.
        assertTrue(server.getReceived().get(0).contains("\"uid\":\"42\""));

        operator.stopIM();
        waitForStatus(operator, IMConnectionLayerStatus.Disconnected.getValue());
        server.stop();
    }

    @Test
    public void bootWakesTheServiceAndOtherBroadcastsDoNot() {
        Application app = RuntimeEnvironment.getApplication();
        // Drops services started by earlier tests, so the checks below only see what this receiver
        // starts.
        shadowOf(app).clearStartedServices();
        new TransportReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        new TransportReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        // The boot intent was already taken off the queue above, so null here means the SCREEN_ON
        // broadcast started nothing.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void afterTheImWasKilledAJobRestartsTheServiceAndAsksToRunAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The IM was started and the process died before it stopped.
        CoreSharePrefUtils.getInstance(app).saveNormalShutdown(false);
        // With the flag set to false, the test expects creation alone to schedule job 1002 for
        // JobSchedulerService as a periodic job.
        Robolectric.buildService(CoreService.class).create();
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1002);
        assertEquals(JobSchedulerService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());

        shadowOf(app).clearStartedServices();
        JobSchedulerService jobService = Robolectric.buildService(JobSchedulerService.class).create().get();
        // The job service must return true, start CoreService again and ask to be rescheduled; the
        // job parameters carry the same id 1002.
        assertTrue(jobService.onStartJob(new JobParameters(null, null, 1002, new PersistableBundle(), new Bundle(),
                null, 0, false, false, false, null, null, null)));
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(jobService).getIsRescheduleNeeded());
    }
}
