/*
 * Verifies the all-downloads page: it opens showing its empty view, and a document queued through
 * DownloadHelper then appears as a row. The server base URL kept from class setup turns a seeded
 * path into the download URL. The @After hook deletes every task the download manager holds, so
 * queued tasks do not carry into later tests.
 */
package com.nd.hy.android.course.fragment;

import android.app.Application;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.course.activity.CourseDownloadListActivity;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDownloadFragmentTest {
    /**
     * Base URL returned by RestServer.start(), prefixed to seeded paths to build download URLs.
     */
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = RestServer.start();
    }

    @After
    public void clearDownloads() {
        for (DownloadTask task : DownloadManager.getInstance().getDownloadTasks()) {
            DownloadManager.getInstance().delete(task.getTaskId(), true);
        }
    }

    @Test
    public void allDownloadsPageListsTheQueuedCourseResources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-course/alldownloadlist"));
        CourseDownloadListActivity activity = Robolectric.buildActivity(CourseDownloadListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling lets the page finish its first load, so the empty view reflects the empty task
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_course_download_empty).getVisibility());

        // The seeded path is the file the queued document downloads from. The course and resource
        // pair tells DownloadHelper which course and resource the task belongs to.
        RestServer.put("/files/dl2/d1", "{\"pages\":2}");
        PlatformResource doc = new PlatformResource("r1", "d1", "Rhymes book", ResourceType.DOCUMENT, 2);
        doc.setDownloadUrl(sBase + "/files/dl2/d1");
        // The second argument is null, and the list is expected to pick up the new task with no
        // further trigger from the test.
        DownloadHelper.download(Collections.singletonList(new Pair<>(new PlatformCourseInfo("dl2", "Rhymes"), doc)), null);
        ListView list = (ListView) activity.findViewById(R.id.lv_course_download);
        // Waits up to 100 rounds of 20 ms, about 2 seconds, for the first child. After that the
        // empty view should be gone and row 0 should carry the resource title.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.GONE, activity.findViewById(R.id.tv_course_download_empty).getVisibility());
        assertEquals("Rhymes book", ((TextView) list.getChildAt(0).findViewById(R.id.tv_download_task_title)).getText().toString());
    }
}
