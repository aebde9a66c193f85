/*
 * Tests the choose-opponent screen for a PK. openMatch serves both users' figures, routes the
 * pk_match URL with rival 31 and builds the screen, then waits until the rival's name has loaded.
 * One test checks both users' figures and the rule text, then challenges the rival. The other uses
 * up every chance and expects the forbid dialog instead. Each test logs in first, and the After
 * hook logs out.
 */
package com.nd.ele.android.exp.pk.vp.opponent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PkChooseOpponentFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * The caller must be logged in and pass its own user id, because the own-figures path is keyed
     * by it. The rival is always user 31.
     */
    private static Activity openMatch(String pkId, long me) throws InterruptedException {
        RestServer.put("/v1/pks/" + pkId + "/users/" + me, "{\"pk_point\":120,\"win_rate\":0.5,\"precision_rate\":0.8,"
                + "\"uc_user_display\":{\"user_id\":" + me + ",\"org_exinfo\":{\"node_name\":\"Sales\"}}}");
        RestServer.put("/v1/pks/" + pkId + "/users/31", "{\"pk_point\":90,\"win_rate\":0.25,\"precision_rate\":0.6,"
                + "\"uc_user_display\":{\"user_id\":31,\"display_name\":\"Erin\"}}");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-exam-player/pk_match?pk_id=" + pkId + "&rival_id=31");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The URL must route to the choose-opponent activity, or the test fails before building
        // it.
        assertEquals(PkChooseOpponentActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(PkChooseOpponentActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.tv_opponent_name);
        // Waits at most 200 rounds of 20 ms for the rival's name. It returns even if the name
        // never arrives, and the caller's assertions then fail.
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void comparesBothUsersAndChallengesTheRival() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v2/pks/o1/detail", "{\"pk\":{\"id\":\"o1\",\"chance\":3,\"victory_score\":5,\"defeat_score\":-2,"
                + "\"same_score\":1},\"user_pk_times\":1}");
        Activity activity = openMatch("o1", me);

        assertEquals("Erin", ((TextView) activity.findViewById(R.id.tv_opponent_name)).getText().toString());
        // 120 and the org shown in brackets come from the own-user record served above.
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_my_pk_score)).getText().toString());
        assertEquals("(Sales)", ((TextView) activity.findViewById(R.id.tv_my_org)).getText().toString());
        // chance, victory_score, defeat_score and same_score of 3, 5, -2 and 1 fill the rule text
        // in the order chances, win, lose, draw.
        assertEquals("3 challenges a day. Win: 5 points, lose: -2 points, draw: 1 points",
                ((TextView) activity.findViewById(R.id.tv_pk_rule)).getText().toString());
        activity.findViewById(R.id.tv_response).performClick();
        // Challenging starts an answer screen of type pk_challenge for PK o1 against rival 31.
        Intent challenge = shadowOf(activity).getNextStartedActivity();
        assertEquals("pk_challenge o1 31", challenge.getStringExtra("response_type") + " "
                + challenge.getStringExtra("exam_id") + " " + challenge.getStringExtra("rival_id"));
    }

    @Test
    public void usedUpChancesRefuseTheChallenge() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        // user_pk_times equals chance, 2 of 2, so no challenge is left today.
        RestServer.put("/v2/pks/o2/detail", "{\"pk\":{\"id\":\"o2\",\"chance\":2},\"user_pk_times\":2}");
        Activity activity = openMatch("o2", me);

        activity.findViewById(R.id.tv_response).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Instead of starting a challenge, the tap shows the forbid dialog, found by its tag.
        assertNotNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("PkForbidDialogFragment"));
    }
}
