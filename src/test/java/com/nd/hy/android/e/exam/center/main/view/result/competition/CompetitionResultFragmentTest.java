/*
 * Checks the competition result page for a finished session: the score line, the best-score
 * ranking and the reward dialog. The test signs in and serves the session, exam detail, per-user
 * ranking and reward JSON. It then routes the competition_result URI and polls until both the
 * reward dialog and the ranking value are present. Sign-in must come before the ranking path is
 * built, because that path holds the signed-in user's id. The @After hook signs out so the next
 * test starts as a guest.
 */
package com.nd.hy.android.e.exam.center.main.view.result.competition;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.main.view.ExamCenterContainerActivity;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompetitionResultFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Looks for the dialog tag in the child fragment manager of each fragment attached to the
     * activity, not in the activity's own manager. Returns null while no fragment holds the
     * dialog.
     */
    private static Fragment rewardDialog(ExamCenterContainerActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag(UserRewardDialogFragment.TAG);
            if (dialog != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void freshAttemptShowsTheScoreTheBestScoreRankingAndTheReward() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        RestServer.put("/v1/exams/c1/sessions/s1", "{\"session_id\":\"s1\",\"status\":80,\"user_exam_data\":{\"correct_rate\":70,"
                + "\"correct_count\":7,\"question_count\":10,\"cost_times\":65,\"start_time\":\"2026-12-14T08:00:00\"}}");
        RestServer.put("/v1/exams/c1/detail", "{\"id\":\"c1\",\"name\":\"Quiz bowl\",\"status\":32,"
                + "\"user_exam_data\":{\"finish_time\":\"2026-12-14T08:30:00\"}}");
        // getUserId reads the id of the user signed in above, so this path matches the ranking
        // request the page makes for that user.
        RestServer.put("/v1/exams/c1/users/" + UCManagerUtil.getUserId() + "/ranking", "{\"ranking\":3}");
        RestServer.put("/v1/exams/c1/sessions/s1/reward", "{\"tip\":\"You earned 20 points\"}");

        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.elearning.exam-center/competition_result?exam_id=c1&session_id=s1"));
        ExamCenterContainerActivity activity = Robolectric.buildActivity(ExamCenterContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for two separate results: the reward dialog and a non-empty ranking value. The
        // ranking view is checked for null first, since it may not be inflated yet. Stops after at
        // most 200 rounds of 20 ms.
        for (int i = 0; i < 200 && (rewardDialog(activity) == null || activity.findViewById(R.id.tv_ranking_value) == null
                || ((TextView) activity.findViewById(R.id.tv_ranking_value)).length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 7/10 is correct_count 7 over question_count 10 from the session JSON.
        assertEquals("7/10", ((TextView) activity.findViewById(R.id.tv_correct_count)).getText().toString());
        assertEquals(activity.getString(R.string.hyeec_max_score_rank), ((TextView) activity.findViewById(R.id.tv_ranking_title)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_ranking_value)).getText().toString());
        Fragment reward = rewardDialog(activity);
        assertNotNull(reward);
        // The reward tip is read from the dialog's own view.
        assertEquals("You earned 20 points", ((TextView) reward.getView().findViewById(R.id.tv_confirm_content)).getText().toString());
    }
}
