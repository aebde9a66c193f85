/*
 * Tests the PK result page reached through goPage with a pk_record_id. openResult routes the
 * address, builds PkChallengeResultActivity from the started intent and polls until the user's
 * score is filled in from the record on the local server. The assertions read scores, names, win
 * marks, point change and the rematch button from the user's side, whichever role the user had in
 * the record. The user is logged out after each test.
 */
package com.nd.ele.android.exp.pk.vp.result.challenge;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.smartcan.accountclient.UCManager;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PkChallengeResultFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /** The record's result page, once it shows the user's score. */
    private static Activity openResult(String recordId) throws Exception {
        // Polls up to 200 times with 20 ms sleeps, about four seconds, while the score text is
        // empty; it returns even if no score arrives, leaving the assertions to fail.
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-exam-player/pk_result?pk_record_id=" + recordId);
        Activity activity = Robolectric.buildActivity(PkChallengeResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView myScore = (TextView) activity.findViewById(R.id.tv_my_score);
        for (int i = 0; i < 200 && myScore.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aWonPkShowsBothScoresFromTheUsersSideAndMatchesAgain() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        // The user defended and the defender won (3): from the user's side that is a win.
        RestServer.put("/v1/pk_records/rec1", "{\"id\":\"rec1\",\"pk_id\":\"k1\",\"name\":\"Knot PK\",\"status\":3,"
                + "\"challenger\":{\"user_id\":41,\"display_name\":\"Finn\"},\"defender\":{\"user_id\":" + me + "},"
                + "\"challenger_pk_answer\":{\"user_exam_session\":{\"score\":60,\"fix_cost_time\":90}},"
                + "\"defender_pk_answer\":{\"user_exam_session\":{\"score\":85.5,\"fix_cost_time\":40}},"
                + "\"challenger_pk_point\":-2,\"defender_pk_point\":5}");
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = openResult("rec1");
        TextView myScore = (TextView) activity.findViewById(R.id.tv_my_score);

        assertEquals("85.5", myScore.getText().toString());
        assertEquals("60", ((TextView) activity.findViewById(R.id.tv_challenger_score)).getText().toString());
        assertEquals("Finn", ((TextView) activity.findViewById(R.id.tv_challenger_name)).getText().toString());
        // The win mark shows on the user's side and is GONE on the challenger's side.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_result_my_win).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_result_challenger_win).getVisibility());
        assertEquals("+5", ((TextView) activity.findViewById(R.id.tv_my_pk_score)).getText().toString());

        // Changing the opponent starts the random match screen.
        activity.findViewById(R.id.tv_change_opponent).performClick();
        assertEquals(PkRandomMatchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChallengeWithNoDefenderYetShowsTheUsersScore() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        // The record has only a challenger answer and no defender, so the page must take the
        // user's score, 70, from the challenger side.
        RestServer.put("/v1/pk_records/rec2", "{\"id\":\"rec2\",\"pk_id\":\"k1\",\"name\":\"Knot PK\",\"status\":1,"
                + "\"challenger\":{\"user_id\":" + me + "},"
                + "\"challenger_pk_answer\":{\"user_exam_session\":{\"score\":70,\"fix_cost_time\":50}}}");
        Activity activity = openResult("rec2");
        TextView myScore = (TextView) activity.findViewById(R.id.tv_my_score);

        assertEquals("70", myScore.getText().toString());
    }
}
