/*
 * Opens the QA component's main page through its app factory route and follows one course into its
 * question list. The REST server is primed once with a sync key, a user QA config that grants
 * access without limits, and a one-question search result. The main page lists test courses.
 * Clicking one starts ContainerActivity with that course's custom id, and the test polls the
 * question list until the served question's title is bound.
 */
package com.nd.hy.android.sdp.qa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.base.ContainerActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // All three responses are registered once for the class, since the single test only reads
        // them.
        RestServer.put("/v1/sync_key", "{\"src_key\":\"p1:c1:k1\"}");
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
        RestServer.put("/v2/questions/search", "{\"total\":1,\"items\":[{\"id\":\"q5\",\"title\":\"Is chapter 3 on the test?\",\"uid\":7}]}");
    }

    @Test
    public void theTestCoursePageListsCoursesAndOpensACoursesQuestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/main");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The route resolves to MainActivity, which is then built from that same intent.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView courses = (RecyclerView) main.findViewById(R.id.rv_qa);
        assertEquals(10, courses.getAdapter().getItemCount());
        // Each course row is a plain TextView, so the row view itself holds the title.
        TextView third = (TextView) courses.getChildAt(3);
        assertEquals("测试课程 3", third.getText().toString());

        courses.getChildAt(3).performClick();
        Intent courseQa = shadowOf(main).getNextStartedActivity();
        // The started intent carries the clicked course's id as custom_id.
        assertEquals("a1592504-6a12-40cf-a948-910d4fe70083", courseQa.getStringExtra("custom_id"));
        Activity page = Robolectric.buildActivity(ContainerActivity.class, courseQa).setup().get();
        // The ask bar of the course question page is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_ask).getVisibility());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_qa_base_list);
        TextView title = null;
        // Polls at most 300 rounds at 20 ms until a row with a detail text is bound, since the
        // search response arrives off the main thread.
        for (int i = 0; i < 300 && title == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            title = (TextView) list.findViewById(R.id.tv_detail);
        }
        assertNotNull(title);
        assertEquals("Is chapter 3 on the test?", title.getText().toString());
    }
}
