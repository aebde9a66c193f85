package com.nd.sdp.crashmonitor;

import android.app.Application;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.Strategy;
import com.nd.pluto.apm.PlutoApmLoaderBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashLoaderTest {
    private static String server;

    @BeforeClass
    public static void startServer() {
        server = RestServer.start() + "/qc";
        RestServer.put("/qc/cs_tokens/crash", "{\"data\":{\"host\":\"" + RestServer.start() + "/cs/apm\",\"token\":\"t1\",\"path\":\"/crash\"}}");
    }

    /** A crash is stored in its run's issue folder; the next run zips it, uploads it and reports it, then deletes it. */
    @Test
    public void crashOfOneRunIsUploadedAndReportedByTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlutoApmLoaderBridge bridge = new PlutoApmLoaderBridge(new PlutoApmConfig.Builder().server(server).uid("42").appid("app1").build());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        try {
            CrashLoader crashedRun = new CrashLoader();
            crashedRun.onCreate(app, bridge);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        File[] issues = new File(app.getFilesDir(), "apm/apm_crash").listFiles();
        File crashed = null;
        for (File issue : issues) {
            if (new File(issue, "crash-running.txt").exists()) {
                crashed = issue;
            }
        }
        assertTrue(crashed != null);

        CrashLoader nextRun = new CrashLoader();
        nextRun.onCreate(app, bridge);
        nextRun.onUpload(app, new Strategy(Strategy.Opportunity.FOREGROUND));
        for (int i = 0; i < 750 && crashed.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(!crashed.exists());
        String reports = RestServer.get("/qc/crash_reports");
        assertTrue(reports.contains("boom"));
        assertTrue(reports.contains("\"uid\":\"42\""));
        assertTrue(reports.contains("/cs/apm/download?dentryId="));
        assertEquals(1, com.google.gson.JsonParser.parseString(RestServer.get("/cs/apm/dentries")).getAsJsonArray().size());
    }

    /** Nothing is uploaded when the app goes to the background. */
    @Test
    public void backgroundUploadsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        CrashLoader loader = new CrashLoader();
        loader.onCreate(app, new PlutoApmLoaderBridge(new PlutoApmConfig.Builder().server(server + "/none").build()));
        loader.onUpload(app, new Strategy(Strategy.Opportunity.BACKGROUND));
        assertNull(RestServer.get("/qc/none/crash_reports"));
    }
}
