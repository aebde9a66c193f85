/*
 * Drives the crash monitor end to end against the REST server. The first test logs in, raises a
 * crash through AppCrashHandler, then restarts the report component and launches the launcher
 * activity to set off the sync. It then polls until the crashed folder is gone and inspects the
 * report and the file entry the server received. The second test shows that a background upload
 * opportunity sends nothing.
 */
package com.nd.sdp.crashmonitor;

import android.app.Application;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.Strategy;
import com.nd.pluto.apm.PlutoApmLoaderBridge;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.ApfLauncherActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashLoaderTest {
    /**
     * Base URL of the REST server plus /qc, set once for the class. backgroundUploadsNothing
     * extends it with /none, a report route the test expects to stay empty.
     */
    private static String server;

    @BeforeClass
    public static void startServer() {
        server = RestServer.start() + "/qc";
    }

    /**
     * A crash is stored in its run's issue folder; when the next run comes to the foreground, the APM
     * sync zips it, uploads it to the content service and reports it, then deletes it.
     */
    @Test
    public void crashOfOneRunIsUploadedAndReportedByTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty disabled_data_type list leaves no data type disabled when the sync asks for
        // state.
        RestServer.put("/v1/state", "{\"data\":{\"disabled_data_type\":[]}}");
        // The token reply points the content host back at the same REST server under /cs/apm, so
        // the upload lands where the test later reads /cs/apm/dentries.
        RestServer.put("/v1/cs_tokens/crash", "{\"data\":{\"host\":\"" + RestServer.start() + "/cs/apm\",\"token\":\"t1\",\"path\":\"/crash\"}}");
        File crashFolder = new File(app.getFilesDir(), "apm/apm_crash");
        // Waits up to 750 rounds of 20 ms (about 15 seconds) for a run folder to appear under
        // apm/apm_crash; listFiles returns null while the directory does not exist.
        for (int i = 0; i < 750 && crashFolder.listFiles() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A logged-in user is needed because the report is later checked for the current user's
        // uid.
        NdUc.getIAuthenticationManager().login("dan", "secret", null, null);
        AppFactory.instance().notifyLogin(new MapScriptable<String, Object>());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A no-op default handler replaces the runner's, so the crash handed on after init does
        // not fail the test.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        try {
            // the run's crash handler again, now handing on to the no-op instead of the test runner
            AppCrashHandler.getInstance().init(app, crashFolder.listFiles()[0]);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            // Restoring in finally puts the runner's handler back even if init or the crash call
            // throws.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // The run folder that received the crash, where crash-running.txt is expected to exist.
        File crashed = crashFolder.listFiles()[0];
        assertTrue(new File(crashed, "crash-running.txt").exists());

        ComponentBase reportsdk = AppFactory.instance().getComponent("com.nd.sdp.component.reportsdk");
        // Restarting the report component and then launching ApfLauncherActivity brings the app to
        // the foreground and sets off the sync for the folder left behind.
        reportsdk.onDestroy();
        reportsdk.onInit();
        Robolectric.buildActivity(ApfLauncherActivity.class).setup();
        // The same 15-second poll, now waiting for the sync to delete the crashed folder.
        for (int i = 0; i < 750 && crashed.exists(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(!crashed.exists());
        String reports = RestServer.get("/v1/crash_reports");
        assertTrue(reports.contains("boom"));
        assertTrue(reports.contains("\"uid\":\"" + UCManager.getInstance().getCurrentUserId() + "\""));
        // The report should point to the uploaded file through a download URL on the content host.
        assertTrue(reports.contains("/cs/apm/download?dentryId="));
        // Exactly one entry on the content service means the crash was uploaded once.
        assertEquals(1, com.google.gson.JsonParser.parseString(RestServer.get("/cs/apm/dentries")).getAsJsonArray().size());
    }

    /** Nothing is uploaded when the app goes to the background. */
    @Test
    public void backgroundUploadsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        CrashLoader loader = new CrashLoader();
        loader.onCreate(app, new PlutoApmLoaderBridge(new PlutoApmConfig.Builder().server(server + "/none").build()));
        // With a BACKGROUND opportunity nothing is posted, so the report route under the loader's
        // server stays unset and RestServer.get returns null.
        loader.onUpload(app, new Strategy(Strategy.Opportunity.BACKGROUND));
        assertNull(RestServer.get("/qc/none/crash_reports"));
    }
}
