/*
 * Runs the course download flow end to end against the local REST server, which serves the course,
 * its catalog and a file body. The test signs in and opens the course page through the app factory
 * route. It presses the download button and starts the download activity from the intent that
 * button launched. After select-all and download, it polls the download manager until the single
 * task completes, then reads the saved file. After each test every download task is deleted and
 * the user is logged out, so task counts start from zero.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.platform.course.core.views.CourseStudyActivity;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDownloadActivityTest {
    /**
     * The base URL returned by start(); the catalog's download_url is built from it so the file is
     * fetched from this same server.
     */
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        // Deleting every task keeps the single-task count check in later tests valid.
        for (DownloadTask task : DownloadManager.getInstance().getDownloadTasks()) {
            DownloadManager.getInstance().delete(task.getTaskId(), true);
        }
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * One poll step: a short sleep for background threads, then the queued main-looper work is
     * run.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops started intents and skips any of other types until one of the wanted type shows up. It
     * tries at most 250 rounds and returns null on timeout.
     */
    private static Intent nextStarted(Class<?> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 250; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
            idle();
        }
        return null;
    }

    @Test
    public void downloadsTheCheckedResourcesOfTheCourseCatalog() throws Exception {
        RestServer.put("/v1/courses/dl1", "{\"id\":\"dl1\",\"title\":\"Songs\",\"is_accessed\":true}");
        // One chapter with two resources: a video whose download_url points at this server and an
        // exercise with no download_url.
        RestServer.put("/v1/courses/dl1/catalogs", "{\"id\":\"dl1\",\"title\":\"Songs\",\"children\":[{\"id\":\"ch1\","
                + "\"title\":\"Chapter 1\",\"resources\":[{\"id\":\"r1\",\"uuid\":\"v1\",\"title\":\"Clap along\","
                + "\"type\":\"video\",\"resource_type\":1,\"download_url\":\"" + sBase + "/files/dl1/v1\"},"
                + "{\"id\":\"r2\",\"uuid\":\"e1\",\"title\":\"Quiz\",\"type\":\"exercise\",\"resource_type\":3}]}]}");
        RestServer.put("/files/dl1/v1", "{\"frames\":\"clap clap\"}");
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        // The route must resolve; its intent is then taken from the shadow application to build
        // the course activity.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=dl1"));
        CourseStudyActivity course = Robolectric.buildActivity(CourseStudyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        course.findViewById(R.id.btn_course_download).performClick();
        Intent intent = nextStarted(CourseDownloadActivity.class);
        assertNotNull(intent);
        CourseDownloadActivity activity = Robolectric.buildActivity(CourseDownloadActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_download_res);
        // The download list holds 3 items for this catalog.
        assertEquals(3, list.getAdapter().getItemCount());
        Button download = (Button) activity.findViewById(R.id.btn_download);
        // Nothing is selected yet, so download is disabled.
        assertFalse(download.isEnabled());

        activity.findViewById(R.id.btn_select_all).performClick();
        // After select-all, the button label counts one resource, although the catalog holds two.
        assertEquals(activity.getString(R.string.ele_cs_download, 1), download.getText().toString());
        download.performClick();

        DownloadTask task = null;
        // Polls at most 250 rounds for the first task to appear and reach the completed status;
        // task stays null if none is ever created.
        for (int i = 0; i < 250 && (task == null || task.getStatus() != DownloadStatus.STATUS_COMPLETED); i++) {
            task = DownloadManager.getInstance().getDownloadTasks().isEmpty() ? null
                    : DownloadManager.getInstance().getDownloadTasks().get(0);
            idle();
        }
        assertEquals(1, DownloadManager.getInstance().getDownloadTasks().size());
        assertEquals("Clap along", task.getTitle());
        assertEquals(DownloadStatus.STATUS_COMPLETED, task.getStatus());
        DownloadResource file = task.getResources().get(0);
        // The saved file must contain the body served at the video's download_url.
        assertTrue(new String(Files.readAllBytes(new File(file.getLocalPath()).toPath()), StandardCharsets.UTF_8).contains("clap clap"));
        // Once the download has started, the button is disabled again.
        assertFalse(download.isEnabled());
    }
}
