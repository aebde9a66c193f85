/*
 * Robolectric tests for GxUpServiceTask's file upload, seen through its MyIDataProcessListener
 * callbacks. The task asks the sessions route for a session for the user and uploads the file
 * under the session's path. It then reports a download URL built from the server host. recorder()
 * turns each callback into a string in a shared list, so tests can poll for an event and check the
 * order of events. The last test swaps in a session whose id is not a UUID and restores a usable
 * one in finally.
 */
package com.erp.service.common;

import android.app.Application;
import android.os.Looper;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GxUpServiceTaskTest {
    /**
     * The sessions route, used both to set its answer and to read back the request the task sent.
     */
    private static final String SESSIONS = "/api/brametra/UploadApi/Sessions.ashx";
    private static String host;

    @BeforeClass
    public static void startServer() {
        host = RestServer.start();
        // Each run gets a random UUID as the session id, and "/cocs3/erp" is the folder uploads
        // are placed in.
        RestServer.answer(SESSIONS, "{\"session\":\"" + UUID.randomUUID() + "\",\"path\":\"/cocs3/erp\",\"expire_at\":0}");
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Each callback appends one line, such as "begin", "progress 7/7", "url <link>", "done" or
     * "failed". The tests pass a synchronized list because waitFor reads it while the callbacks
     * append.
     */
    static GxUpServiceTask.MyIDataProcessListener recorder(final List<String> events) {
        return new GxUpServiceTask.MyIDataProcessListener() {
            public void onUpFilePathGetted(String downUrlPath, String localFilePath) { events.add("url " + downUrlPath); }
            public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total) { events.add("progress " + progress + "/" + total); }
            public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception exception) { events.add("failed"); }
            public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) { events.add("begin"); }
            public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object object) { events.add("done"); }
        };
    }

    /** The upload asks for a session for the user, stores the file in the session's folder and reports its download URL. */
    @Test
    public void anUploadGetsASessionAndReportsTheDownloadUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "minutes.txt");
        Files.write(file.toPath(), "minutes".getBytes("UTF-8"));
        List<String> events = Collections.synchronizedList(new ArrayList<String>());

        // Uploads as user "42" under the remote name "minutes.txt" through the Rx starter.
        new GxUpServiceTask(app, "42", file.getPath(), "minutes.txt", true, recorder(events))
                .startUpLoadFileUseRx(ProtocolConstant.ENV_TYPE.FORMAL);

        // The expected URL is the host, then "/static", the session path and the file name: host +
        // "/static/cocs3/erp/minutes.txt".
        waitFor(() -> events.contains("url " + host + "/static/cocs3/erp/minutes.txt"));
        assertEquals("begin", events.get(0));
        // "done" is reported before the download URL.
        assertTrue(events.indexOf("done") < events.indexOf("url " + host + "/static/cocs3/erp/minutes.txt"));
        // The session request must carry the admin role and the user id passed to the task.
        assertTrue(RestServer.get(SESSIONS).contains("\"role\":\"admin\"") && RestServer.get(SESSIONS).contains("\"uid\":\"42\""));
        // The upload request places the file at the session path joined with the file name.
        assertTrue(RestServer.get("/v0.1/upload").contains("\"path\":\"/cocs3/erp/minutes.txt\""));
    }

    /** A local file that isn't there: the listener hears the failure and gets no URL. */
    @Test
    public void aMissingFileIsReportedAsAFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = Collections.synchronizedList(new ArrayList<String>());

        // gone.txt is never written, and this run uses the plain startUpLoadFile starter with
        // false as the flag.
        new GxUpServiceTask(app, "42", new File(app.getCacheDir(), "gone.txt").getPath(), "gone.txt", false, recorder(events))
                .startUpLoadFile(ProtocolConstant.ENV_TYPE.FORMAL);

        waitFor(() -> events.contains("failed"));
        // The full event list is "begin" then "failed", with no progress, done or URL.
        assertEquals("[begin, failed]", events.toString());
    }

    /** A session whose id is not a UUID: the listener hears the failure and gets no URL. */
    @Test
    public void aSessionThatCantBeUsedIsReportedAsAFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "minutes.txt");
        Files.write(file.toPath(), "minutes".getBytes("UTF-8"));
        List<String> events = Collections.synchronizedList(new ArrayList<String>());
        // "s-1" is not a UUID, so the session cannot be used.
        RestServer.answer(SESSIONS, "{\"session\":\"s-1\",\"path\":\"/cocs3/erp\",\"expire_at\":0}");
        try {
            new GxUpServiceTask(app, "42", file.getPath(), "minutes.txt", true, recorder(events))
                    .startUpLoadFileUseRx(ProtocolConstant.ENV_TYPE.FORMAL);

            waitFor(() -> events.contains("failed"));
            // Only "failed" is heard, with no "begin", so this failure is reported before the
            // upload starts.
            assertEquals("[failed]", events.toString());
        } finally {
            // Restores a random UUID session in finally, so later tests get a usable session even
            // if this one fails.
            RestServer.answer(SESSIONS, "{\"session\":\"" + UUID.randomUUID() + "\",\"path\":\"/cocs3/erp\",\"expire_at\":0}");
        }
    }
}
