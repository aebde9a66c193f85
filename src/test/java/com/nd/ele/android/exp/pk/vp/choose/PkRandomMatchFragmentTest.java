/*
 * Signs in, primes the server with the user's own PK figures and one random rival, and opens the
 * random-match screen for PK m1 with a config passed as an extra. It waits for both loads to show,
 * checks the rank, prediction and record text, and taps the rival to start a challenge. The After
 * hook signs out so each test starts logged out.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.UCManager;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PkRandomMatchFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        // Logs out after every test, so a later test that needs a user must log in itself.
        NdUc.getIAuthenticationManager().logout();
    }

    @Test
    public void showsMatchedRivalsWithTheirOddsAndChallengesTheChosenOne() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        // The own-figures path is keyed by the signed-in user's id, so it must be read after
        // login.
        long me = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v1/pks/m1/users/" + me, "{\"user_rank\":{\"rank\":4,\"pk_point\":120},\"win_rate\":0.5}");
        RestServer.put("/v1/pks/m1/random_users", "[{\"uc_user_display\":{\"user_id\":21,\"display_name\":\"Dan\",\"org_exinfo\":{\"node_name\":\"Sales\"}},"
                + "\"pk_user_vo\":{\"pk_times\":4,\"win_times\":1,\"draw_times\":1,\"lose_times\":2},"
                + "\"user_rank\":{\"rank\":-1,\"pk_point\":30},"
                + "\"pk_prediction\":{\"win_pk_point\":6,\"drawn_pk_point\":1,\"lose_pk_point\":-3}}]");
        PkRandomMatchConfig config = new PkRandomMatchConfig.Builder().setPkId("m1").build();
        Activity activity = Robolectric.buildActivity(PkRandomMatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PkRandomMatchActivity.class)
                        .putExtra("pk_random_match_config", config)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        TextView rank = (TextView) activity.findViewById(R.id.tv_rank_value);
        // The user's figures and the rivals are two requests answered on the HTTP threads in either
        // order: wait for both to reach the screen.
        long deadline = System.currentTimeMillis() + 20000;
        while ((list.getChildCount() < 1 || !"4".equals(rank.getText().toString()))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // RecyclerView only makes its item views during layout, so each round measures and
            // lays out the list again. Without this, the child count would stay 0.
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
        }

        // rank 4 comes from the user_rank served for the signed-in user.
        assertEquals("4", rank.getText().toString());
        // The prediction's win, drawn and lose points 6, 1 and -3 are shown with signs.
        assertEquals("Win +6, draw +1, lose -3",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_prediction)).getText().toString());
        // The win rate is win_times over pk_times: 1 of 4 is 25%. rank -1 is shown as Unranked.
        assertEquals("Win rate 25%, 30 points, Unranked",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_pk_info)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rl_main_container).performClick();
        Intent challenge = shadowOf(activity).getNextStartedActivity();
        assertEquals("pk_challenge", challenge.getStringExtra("response_type"));
        // Tapping the rival starts the challenge for PK m1 against user 21 and finishes the match
        // screen.
        assertEquals("m1 21", challenge.getStringExtra("exam_id") + " " + challenge.getStringExtra("rival_id"));
        assertTrue(activity.isFinishing());
    }
}
