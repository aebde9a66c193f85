/*
 * Checks two download paths against a local REST server: a GxDownServiceTask that hands its work
 * to CommonDownService, and IOHelper's photo fetch together with a raw HttpRequest error.
 * Robolectric does not run a started service on its own, so the first test finds the
 * CommonDownService intent among the started services and builds and starts that service itself.
 * The task then reports through its listener. waitFor idles the main looper between polls so that
 * listener calls posted there are delivered.
 */
package com.erp.service.common;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.erp.service.util.IOHelper;
import com.nd.smartcan.frame.downservice.CommonDownService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nd.erp.android.util.net.IResponseInfo;
import nd.erp.sdk.http.HTTPException;
import nd.erp.sdk.http.IHTTPListener;
import nd.erp.sdk.http.raw.HttpRequest;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GxDownServiceTaskTest {
    private static String host;

    @BeforeClass
    public static void startServer() {
        host = RestServer.start();
        // This body is 28 characters long, so a complete download reports progress as "28/28".
        RestServer.put("/files/report", "{\"title\":\"Quarterly report\"}");
        RestServer.put("/officephoto/123/80", "\"photo\"");
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** A background download reports its start, progress and end, and leaves the file in place. */
    @Test
    public void aBackgroundDownloadReportsProgressAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File target = new File(app.getCacheDir(), "report.json");
        // Synchronized because listener calls may come from worker threads while the test thread
        // reads the list.
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        GxDownServiceTask task = new GxDownServiceTask(app, host + "/files/report", target.getPath());
        task.setMyKey("report");
        task.setmOnDownLoadListener(new GxDownServiceTask.OnDownLoadListener() {
            public void startDownLoad(String key) { events.add("start " + key); }
            public void startDownLoadFailued(String key) { events.add("start failed"); }
            public void downLoadProcess(String key, Long current, Long total) { events.add("progress " + current + "/" + total); }
            public void downLoadFinished(String key) { events.add("finished " + key); }
            public void downLoadFailed(String key) { events.add("failed"); }
            public void manualPauseDownLoad(String key) { events.add("paused"); }
            public void manualStopDownLoad(String key) { events.add("stopped"); }
            public void autoPauseDownLoad(String key) { events.add("auto paused"); }
        });

        task.startDownFile(true);
        Intent order;
        // Skips any other services started before it. The loop ends at null if no
        // CommonDownService intent was queued.
        do {
            order = shadowOf(app).getNextStartedService();
        } while (order != null && !CommonDownService.class.getName().equals(order.getComponent().getClassName()));
        // Creating the service and sending it one start command (flags 0, startId 1) is what runs
        // the queued download.
        Robolectric.buildService(CommonDownService.class, order).create().startCommand(0, 1);

        waitFor(() -> events.contains("finished report"));
        String body = "{\"title\":\"Quarterly report\"}";
        // The start event must come before any progress or finish event.
        assertEquals("start report", events.get(0));
        // Progress is reported with the current and total byte counts; the body's length is used
        // for both, for example "progress 28/28".
        assertTrue(events.contains("progress " + body.length() + "/" + body.length()));
        assertEquals(body, new String(Files.readAllBytes(target.toPath()), "UTF-8"));
        task.release();
    }

    /** A person's photo is saved to the path; a missing document is an HTTP error with its status. */
    @Test
    public void aPhotoIsSavedAndAMissingDocumentIsAnHttpError() throws Exception {
        final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p/123.jpg");
        final List<Object> done = new ArrayList<>();
        // The listener adds either the response or the exception, and the wait ends on either one;
        // the file content is then compared with the server's body, which is saved as-is.
        IOHelper.getPeoPhoto(host + "/officephoto/123/80", photo.getPath(), new IHTTPListener<IResponseInfo>() {
            public void onSuccess(Object req, IResponseInfo result) { done.add(result); }
            public void onException(Object req, HTTPException e) { done.add(e); }
        });
        waitFor(() -> !done.isEmpty());
        assertEquals("\"photo\"", new String(Files.readAllBytes(photo.toPath()), "UTF-8"));

        try {
            // No answer is registered for this path, so the server returns 404 and
            // sendRequestForEntity throws an HTTPException that carries the status. The fail line
            // catches the case where nothing is thrown.
            new HttpRequest().sendRequestForEntity(host + "/files/missing", null, null, Object.class);
            fail("a missing document must fail");
        } catch (HTTPException e) {
            assertEquals(404, e.getCode());
        }
    }
}
