/*
 * Checks the exam prepare page's start button against three exam details served by RestServer.
 * Each test registers a detail JSON under its own exam id. openAndGetResponse then routes the
 * preparation URI, builds MeasurePrepareActivity from the recorded intent and polls until
 * tv_response has text. The test asserts that text and whether the button is enabled. The server
 * is started once per class, and the distinct ids keep the tests' responses apart.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.exam;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamPrepareFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    private static TextView openAndGetResponse(String examId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, goPage only records the start request. The intent is therefore taken
        // from the application shadow, and the activity is built and taken through its lifecycle
        // by hand.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=" + examId));
        Intent intent = shadowOf(app).getNextStartedActivity();
        MeasurePrepareActivity activity = Robolectric.buildActivity(MeasurePrepareActivity.class, intent).setup().get();
        TextView response = (TextView) activity.findViewById(R.id.tv_response);
        // Polls up to 200 times, 20 ms apart, for about 4 s in all. The sleep gives the background
        // request time to finish, and idle() runs the callbacks it posted to the main looper. The
        // view is returned even if it is still empty, so a timeout shows up as a failed text
        // assertion.
        for (int i = 0; i < 200 && response.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return response;
    }

    @Test
    public void examWithAttemptsLeftCountsThemOnTheStartButton() throws Exception {
        // exam_chance 2 is the count expected in the button label.
        RestServer.put("/v1/exams/p1/detail", "{\"id\":\"p1\",\"name\":\"Shapes\",\"status\":32,\"exam_chance\":2,"
                + "\"total_score\":100,\"passing_score\":60,\"max_user_exam_data\":{\"score\":55}}");

        TextView response = openAndGetResponse("p1");

        assertEquals("Start the exam (2 attempts left)", response.getText().toString());
        assertTrue(response.isEnabled());
    }

    @Test
    public void examWithNoAttemptsLeftCannotBeStarted() throws Exception {
        // exam_chance 0 leaves no attempts, so the button is expected to be disabled.
        RestServer.put("/v1/exams/p2/detail", "{\"id\":\"p2\",\"name\":\"Shapes\",\"status\":32,\"exam_chance\":0}");

        TextView response = openAndGetResponse("p2");

        assertEquals("No attempts left", response.getText().toString());
        assertFalse(response.isEnabled());
    }

    @Test
    public void answeringSessionPastItsFinishTimeIsOver() throws Exception {
        // The finish_time lies well before any run of the test, so this attempt counts as past its
        // end.
        RestServer.put("/v1/exams/p3/detail", "{\"id\":\"p3\",\"name\":\"Shapes\",\"status\":8,"
                + "\"user_exam_data\":{\"finish_time\":\"2020-01-01T00:00:00\"}}");

        TextView response = openAndGetResponse("p3");

        assertEquals("This attempt is over", response.getText().toString());
        assertFalse(response.isEnabled());
    }
}
