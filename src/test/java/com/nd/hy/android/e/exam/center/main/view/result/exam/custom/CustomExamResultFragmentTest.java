/*
 * Checks that a custom exam result with a result code opens the query page in a WebView at the
 * combined address. The test serves a session holding result_code and result_url and routes the
 * custom_exam_result URI. It waits until the query-detail view is visible and clicks it. It then
 * builds CustomExamWebViewActivity from the recorded intent and reads the WebView's last loaded
 * URL.
 */
package com.nd.hy.android.e.exam.center.main.view.result.exam.custom;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.main.view.ExamCenterContainerActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomExamResultFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void resultLinkWithTheResultCodeOpensInTheResultPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The expected address is result_url with result_code appended, so changing either field
        // changes the assertion below.
        RestServer.put("/v1/exams/k1/sessions/s1", "{\"session_id\":\"s1\",\"status\":80,\"user_exam_data\":{\"result_code\":\"A1\","
                + "\"result_url\":\"http://results.example/query?code=\",\"start_time\":\"2026-12-14T08:00:00\"}}");
        RestServer.put("/v1/exams/k1/detail", "{\"id\":\"k1\",\"name\":\"Temperament\",\"status\":32,"
                + "\"user_exam_data\":{\"finish_time\":\"2026-12-14T08:30:00\"}}");
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.elearning.exam-center/custom_exam_result?exam_id=k1&session_id=s1"));
        ExamCenterContainerActivity activity = Robolectric.buildActivity(ExamCenterContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The view is checked for null before its visibility, because it may not exist until the
        // result loads. Stops after at most 200 rounds of 20 ms.
        for (int i = 0; i < 200 && (activity.findViewById(R.id.tv_result_query_detail) == null
                || activity.findViewById(R.id.tv_result_query_detail).getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.findViewById(R.id.tv_result_query_detail).performClick();

        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomExamWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Robolectric does not start the recorded activity itself, so it is built here to make it
        // load its page. The WebView shadow reports the URL that was last passed to it.
        CustomExamWebViewActivity page = Robolectric.buildActivity(CustomExamWebViewActivity.class, web).setup().get();
        assertEquals("http://results.example/query?code=A1",
                shadowOf((WebView) page.findViewById(R.id.wv_result)).getLastLoadedUrl());
    }
}
