/*
 * Checks that an exercise opened in single-quiz mode carries its session and brush response type
 * through to the answering screen. The test serves an exam detail that holds a session_id and
 * launches the prepare activity with a PrepareConfig. It waits for the start button text, clicks
 * the button, and reads the MeasureProblemConfig from the next started intent.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.exercise;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExercisePrepareFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void anExerciseInSingleQuizModeIsAnsweredByBrushing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestServer.put("/v1/exams/x9/detail", "{\"id\":\"x9\",\"name\":\"Drill\",\"status\":8,\"session_id\":\"s9\"}");
        // what the exercise list's single-quiz mode hands on
        PrepareConfig config = new PrepareConfig.Builder().setExamId("x9")
                .setMeasureResponseType(com.nd.hy.android.e.exam.center.main.common.type.MeasureResponseType.BRUSH).build();
        // launchExercise starts the activity through the application, so the intent is taken from
        // the application shadow and built by hand.
        MeasurePrepareActivity.launchExercise(app, config);
        MeasurePrepareActivity activity = Robolectric.buildActivity(MeasurePrepareActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView response = (TextView) activity.findViewById(R.id.tv_response);
        // Up to 200 rounds of 20 ms, running main-looper tasks until the start button shows text.
        for (int i = 0; i < 200 && response.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The click only records the start of the answering activity. Its config is read from the
        // intent extra rather than by building that activity.
        response.performClick();
        Intent answering = shadowOf(app).getNextStartedActivity();
        MeasureProblemConfig measureConfig = (MeasureProblemConfig) answering.getSerializableExtra("MEASURE_PROBLEM_CONFIG");
        // s9 comes from the session_id in the served detail, not from anything set on the
        // PrepareConfig.
        assertEquals("s9", measureConfig.getSessionId());
        // The expected BRUSH is the measure-problem library's type, so the exam-center BRUSH set
        // on the PrepareConfig must map across to it.
        assertEquals(MeasureResponseType.BRUSH, measureConfig.getMeasureResponseType());
    }
}
