/*
 * One Robolectric test checks that starting the app installs the crash monitor. It waits until the
 * crash folder exists, then checks that the default uncaught-exception handler is the monitor's
 * class, that exactly one issue folder exists, and that the folder holds a non-empty
 * crash-static.txt.
 */
package com.quaviro.maf;

import android.app.Application;

import com.nd.sdp.crashmonitor.AppCrashHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QcMafComponentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** At start the component starts the APM, whose crash monitor opens this run's issue and catches crashes. */
    @Test
    public void startInstallsTheCrashMonitor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File crashFolder = new File(app.getFilesDir(), "apm/apm_crash");
        // listFiles returns null while the folder is missing, so the loop ends once the folder
        // exists, even if empty; 750 rounds of 20 ms cap the wait at about 15 s.
        for (int i = 0; i < 750 && crashFolder.listFiles() == null; i++) {
            Thread.sleep(20);
            // Idling the main looper runs main-thread work that the start-up posted, which the
            // folder may wait on.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(isCrashHandler());
        File[] issues = crashFolder.listFiles();
        // Exactly one issue folder is expected for this run.
        assertEquals(1, issues.length);
        assertTrue(new File(issues[0], "crash-static.txt").length() > 0);
    }

    private static boolean isCrashHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The match is by class name only, so a subclass of AppCrashHandler would not count.
        return handler != null && handler.getClass().getName().equals(AppCrashHandler.class.getName());
    }
}
