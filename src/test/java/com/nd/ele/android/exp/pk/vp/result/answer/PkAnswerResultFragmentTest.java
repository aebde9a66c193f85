/*
 * Checks the PK answer-result screen in two cases: a first answer, which shows the score, cost
 * time and points won, and a later answer that scored below the best earlier one. open builds a
 * PkAnswerResultConfig for PK a1 with the given session id, passes it in the intent under
 * pk_answer_result_config and starts the activity. Each test first puts the session's result into
 * RestServer under a path made from those same ids, so the path and the ids must stay in step.
 */
package com.nd.ele.android.exp.pk.vp.result.answer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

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
public class PkAnswerResultFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    private static Activity open(boolean first, String sessionId) throws InterruptedException {
        PkAnswerResultConfig config = new PkAnswerResultConfig.Builder().setPkId("a1").setName("Knot PK")
                .setSessionId(sessionId).setFirstAnswer(first).build();
        Activity activity = Robolectric.buildActivity(PkAnswerResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PkAnswerResultActivity.class)
                        .putExtra("pk_answer_result_config", config)).setup().get();
        View tip = activity.findViewById(R.id.view_loading_and_tip);
        // Pumps the main looper until the loading and tip view stops being visible, for up to 200
        // rounds of 20 ms (about 4 seconds); if it never hides, the method returns anyway and the
        // assertions fail.
        for (int i = 0; i < 200 && tip.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aFirstAnswerShowsItsScoreAndThePointsWon() throws Exception {
        // Status 2 with pk_point 12, score 70 and fix_cost_time 30 should show "12", "70" and "30
        // s" in the first-result panel.
        RestServer.put("/v1/pks/a1/sessions/s1/pk_answer_result", "{\"status\":2,\"pk_point\":12,"
                + "\"pk_answer\":{\"user_exam_session\":{\"score\":70,\"fix_cost_time\":30}}}");
        Activity activity = open(true, "s1");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_first_result).getVisibility());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_pk_reward)).getText().toString());
        assertEquals("70", ((TextView) activity.findViewById(R.id.tv_first_score)).getText().toString());
        assertEquals("30 s", ((TextView) activity.findViewById(R.id.tv_first_cost_time)).getText().toString());
    }

    @Test
    public void aLowerScoreThanTheBestMarksTheBestAsWinner() throws Exception {
        // Status 3 with a current score of 50 against a best of 90 shows the brush-result panel,
        // with the win mark on the best score and none on the current one.
        RestServer.put("/v1/pks/a1/sessions/s2/pk_answer_result", "{\"status\":3,"
                + "\"pk_answer\":{\"user_exam_session\":{\"score\":50,\"fix_cost_time\":30}},"
                + "\"best_history_pk_answer\":{\"user_exam_session\":{\"score\":90,\"fix_cost_time\":20}}}");
        Activity activity = open(false, "s2");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_brush_result).getVisibility());
        assertEquals("90", ((TextView) activity.findViewById(R.id.tv_best_score)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_best_score_win).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_current_score_win).getVisibility());
    }
}
