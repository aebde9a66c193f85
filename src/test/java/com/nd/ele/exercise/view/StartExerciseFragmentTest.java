/*
 * Tests StartExerciseActivity along three paths: starting a new run with a chosen count and mode,
 * continuing the last session, and recovering from a failed load. Tests put tag_stat replies on
 * RestServer under user id 0, and no test logs in. Each test opens the page through its cmp URL
 * with open() and waits for ll_start_exercise or the tip to change before acting.
 */
package com.nd.ele.exercise.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nd.app.preschool.training.R;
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
public class StartExerciseFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Polls until the view is VISIBLE, for at most 200 rounds of 20 ms. On timeout it returns
     * quietly, so the caller's own assertion reports the failure.
     */
    private static void waitFor(View view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The Intent is read right after goPage with no wait, so the launch must be recorded
     * synchronously. setup() takes the activity through create, start and resume.
     */
    private static Activity open(String url) {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(StartExerciseActivity.class, intent).setup().get();
    }

    @Test
    public void choosesCountAndModeThenStartsAgainAndOpensThePlayer() throws Exception {
        // With 25 questions, rb_30 is expected to be disabled, and with 0 wrong questions,
        // rb_wrong is expected to be invisible. The "doing" last session gives the continue and
        // restart pair in ll_start_exercise.
        RestServer.put("/v1/users/0/courses/c1/tag_stat", "{\"question_count\":25,\"wrong_question_count\":0,"
                + "\"last_exercise_info\":{\"session_id\":\"s0\",\"status\":\"doing\"}}");
        Activity activity = open("cmp://com.nd.sdp.component.e-exercise-course/start_exercise"
                + "?course_id=c1&tag_type=catalogue&tag_value=t1&title=Chapter%201");
        View pair = activity.findViewById(R.id.ll_start_exercise);
        waitFor(pair);

        assertEquals(View.VISIBLE, pair.getVisibility());
        assertFalse(activity.findViewById(R.id.rb_30).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rb_wrong).getVisibility());
        // Chooses 20 questions and exam mode before restarting.
        activity.findViewById(R.id.rb_20).performClick();
        activity.findViewById(R.id.rb_exam).performClick();
        activity.findViewById(R.id.btn_restart).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String sessions = RestServer.get("/v1/exercise_sessions");
        // The posted session body must carry the chosen count 20 and the mode exam.
        assertTrue(sessions, sessions.contains("\"question_count\":20") && sessions.contains("\"exercise_mode\":\"exam\""));
        Intent answering = shadowOf(activity).getNextStartedActivity();
        assertEquals("exercise", answering.getStringExtra("response_type"));
    }

    @Test
    public void continueReusesTheLastSession() throws Exception {
        // The last session s9 has status "doing", which continue is expected to reopen.
        RestServer.put("/v1/users/0/courses/c2/tag_stat", "{\"question_count\":5,\"wrong_question_count\":2,"
                + "\"last_exercise_info\":{\"session_id\":\"s9\",\"status\":\"doing\"}}");
        Activity activity = open("cmp://com.nd.sdp.component.e-exercise-course/start_exercise"
                + "?course_id=c2&tag_type=knowledge_points&tag_value=k1&title=Knots");
        waitFor(activity.findViewById(R.id.ll_start_exercise));

        activity.findViewById(R.id.btn_continue).performClick();
        // Continue launches the player and finishes the page within the click itself, with no
        // looper idling.
        assertEquals("s9", shadowOf(activity).getNextStartedActivity().getStringExtra("session_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheServersMessageAndRetryLoadsAgain() throws Exception {
        // No tag_stat is put for c3, so the load fails, and the tip is expected to show
        // RestServer's "nothing at this path" message.
        Activity activity = open("cmp://com.nd.sdp.component.e-exercise-course/start_exercise"
                + "?course_id=c3&tag_type=catalogue&tag_value=t3&title=Ropes");
        android.view.ViewGroup tip = (android.view.ViewGroup) activity.findViewById(R.id.view_loading_and_tip);
        for (int i = 0; i < 200 && !tipText(tip).contains("nothing at this path"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(tipText(tip), tipText(tip).contains("nothing at this path"));

        // The reply is put before the retry so that the second load succeeds.
        RestServer.put("/v1/users/0/courses/c3/tag_stat", "{\"question_count\":12,\"wrong_question_count\":0}");
        android.view.View retry = findButton(tip);
        retry.performClick();
        View start = activity.findViewById(R.id.tv_start_exercise);
        waitFor(start);
        assertEquals(View.VISIBLE, start.getVisibility());
        // After the load succeeds, the tip container is GONE and the start button is visible.
        assertEquals(View.GONE, tip.getVisibility());
    }

    /**
     * Joins the text of every shown TextView under the group in depth-first order, each followed
     * by '|'. Nested groups add their part inline, and hidden text views are skipped.
     */
    private static String tipText(android.view.ViewGroup group) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.TextView && child.isShown()) {
                text.append(((android.widget.TextView) child).getText()).append('|');
            } else if (child instanceof android.view.ViewGroup) {
                text.append(tipText((android.view.ViewGroup) child));
            }
        }
        return text.toString();
    }

    /**
     * Returns the first Button in depth-first order, or null if there is none. A group containing
     * a Button is searched twice, once to test and once to return it.
     */
    private static View findButton(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.Button) {
                return child;
            }
            if (child instanceof android.view.ViewGroup && findButton((android.view.ViewGroup) child) != null) {
                return findButton((android.view.ViewGroup) child);
            }
        }
        return null;
    }
}
