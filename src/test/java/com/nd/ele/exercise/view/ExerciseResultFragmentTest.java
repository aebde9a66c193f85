/*
 * Opens the exercise result page through AppFactory with a cmp URL, builds ExerciseResultActivity
 * from the intent that call starts, and checks the accuracy line, the next-tag button, the
 * one-time wrong-book tip and both outcomes of restart. The URL query carries session_id,
 * course_id and the tag type, value and name; RestServer answers the result and new-session paths.
 * Each wait sleeps 20 ms and idles the main looper, for up to 200 rounds, until a view shows its
 * data.
 */
package com.nd.ele.exercise.view;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExerciseResultFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void showsAccuracyNextTagAndTheWrongBookTipOnce() throws Exception {
        // 7 of 9 correct is 0.777…, shown below as 77%, so the percentage is rounded down, not to
        // the nearest 78.
        RestServer.put("/v1/exercise_sessions/s1/result", "{\"exercise_result\":{\"session_id\":\"s1\","
                + "\"total_question\":9,\"done_question\":9,\"correct_question\":7},"
                + "\"next_course_tag\":{\"tag_type\":\"catalogue\",\"tag_value\":\"t2\",\"tag_name\":\"Chapter 2\"}}");
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(),
                "cmp://com.nd.sdp.component.e-exercise-course/exercise_result?session_id=s1&latest_time=5"
                        + "&course_id=c1&tag_type=catalogue&tag_value=t1&tag_name=Chapter%201");
        // goPage records the started activity on the shadow application; building from that intent
        // gives the activity the extras the URL produced.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(ExerciseResultActivity.class, intent).setup().get();
        TextView accuracy = (TextView) activity.findViewById(R.id.tv_done_accuracy);
        Fragment result = activity.getSupportFragmentManager().getFragments().get(0);
        // Polls until the wrong-book tip is added to the first fragment's child manager.
        for (int i = 0; i < 200 && result.getChildFragmentManager().findFragmentByTag(WrongSetTipDialogFragment.TAG) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("9 questions done, 77% correct", accuracy.getText().toString());
        assertEquals("Next chapter: Chapter 2", ((TextView) activity.findViewById(R.id.tv_next)).getText().toString());
        assertEquals("Learn next chapter", ((TextView) activity.findViewById(R.id.btn_learn_next)).getText().toString());
        assertNotNull(result.getChildFragmentManager().findFragmentByTag(WrongSetTipDialogFragment.TAG));
        // Once shown, isFirstWrongQuestion reports false, which keeps the tip from showing a
        // second time.
        assertEquals(false, WrongSetTipDialogFragment.isFirstWrongQuestion(activity));
    }

    /** The result page at the query, once it shows the accuracy. */
    private static FragmentActivity openResult(String query) throws Exception {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(),
                "cmp://com.nd.sdp.component.e-exercise-course/exercise_result?" + query);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(ExerciseResultActivity.class, intent).setup().get();
        TextView accuracy = (TextView) activity.findViewById(R.id.tv_done_accuracy);
        // Empty accuracy text means the result is not bound yet.
        for (int i = 0; i < 200 && accuracy.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void restartAsksForAsManyQuestionsAsTheLastRunAndOpensThePlayer() throws Exception {
        // This result has no next_course_tag.
        RestServer.put("/v1/exercise_sessions/s2/result", "{\"exercise_result\":{\"session_id\":\"s2\","
                + "\"total_question\":6,\"done_question\":6,\"correct_question\":6}}");
        FragmentActivity activity = openResult("session_id=s2&latest_time=5"
                + "&course_id=c9&tag_type=catalogue&tag_value=t9&tag_name=Chapter%209");
        // Without a next tag the learn-next button is hidden.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.btn_learn_next).getVisibility());

        activity.findViewById(R.id.btn_restart).performClick();
        // Restart ends in the result page finishing, so that is the wait condition.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String sessions = RestServer.get("/v1/exercise_sessions");
        // The new session must name course c9 from the URL and question_count 6, the
        // total_question of the last run.
        org.junit.Assert.assertTrue(sessions, sessions.contains("\"course_id\":\"c9\"") && sessions.contains("\"question_count\":6"));
        // The page started next must carry response_type exercise.
        assertEquals("exercise", shadowOf(activity).getNextStartedActivity().getStringExtra("response_type"));
    }

    @Test
    public void aRestartTheServerRefusesNamesTheCurrentTagWhenThereIsNoNextOne() throws Exception {
        RestServer.put("/v1/exercise_sessions/s3/result", "{\"exercise_result\":{\"session_id\":\"s3\","
                + "\"total_question\":6,\"done_question\":6,\"correct_question\":6}}");
        // Every new-session request gets a 400 with code EXERCISE/NO_QUESTION.
        RestServer.refuse("/v1/exercise_sessions", 400, "{\"code\":\"EXERCISE/NO_QUESTION\",\"message\":\"none\"}");
        try {
            FragmentActivity activity = openResult("session_id=s3&latest_time=5"
                    + "&course_id=c3&tag_type=catalogue&tag_value=t3&tag_name=Chapter%203");

            activity.findViewById(R.id.btn_restart).performClick();
            for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // With no next tag, the dialog names the URL's tag_name, Chapter%203 decoded to
            // Chapter 3.
            assertEquals("Chapter 3 has no exercise yet, please choose another",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // Reset in finally, so a failed assertion still leaves new-session requests unrefused
            // for later tests.
            RestServer.refuse("/v1/exercise_sessions", 0, null);
        }
    }
}
