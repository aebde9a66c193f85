/*
 * Tests the PK prepare screen for four states of the PK detail: running with chances left, running
 * with every chance used, finished, and not served at all. Each test primes the detail path,
 * routes a pk_prepare URL through the page factory and builds the started activity. It then polls
 * until a chosen view is shown with the expected text. The server is cleared before each test, and
 * the user is logged out after it.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.pk.vp.choose.PkRandomMatchActivity;
import com.nd.ele.android.exp.pk.vp.records.PkRecordsActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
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
public class PkPrepareFragmentTest {
    /**
     * A running PK: duration 600 and 5 chances. The last session has a score of 80.5 and took 75
     * s, and 2 chances are used. Its end time is far more than 99 days away.
     */
    private static final String DOING_PK = "{\"pk\":{\"id\":\"p1\",\"title\":\"Knot PK\",\"start_time\":\"2020-01-01T00:00:00.000+0800\","
            + "\"end_time\":\"2999-01-01T00:00:00.000+0800\",\"duration\":600,\"chance\":5},"
            + "\"user_exam_session\":{\"id\":\"s1\",\"score\":80.5,\"fix_cost_time\":75},\"user_pk_times\":2,"
            + "\"rule_description\":\"<p>Win three times</p>\"}";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void clear() {
        // Clears everything registered earlier, so p4 is served nothing until the retry test
        // registers it.
        RestServer.clear();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    private static void idleUntil(View view, String text) throws InterruptedException {
        // Gives up after 200 rounds of 20 ms without failing. A null text waits only for the view
        // to be shown.
        for (int i = 0; i < 200 && !(view.isShown() && (text == null || text(view).contains(text))); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(View view) {
        // Views that are not TextViews read as empty text, so a text wait on them only ends at the
        // round limit.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static Activity open(Application app, String url, Class<? extends Activity> type) {
        AppFactory.instance().goPage(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent must be for the expected type before the activity is built from it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aRunningPkShowsTheLastScoreAndOpensRecordsRulesAndMatching() throws Exception {
        RestServer.put("/v2/pks/p1/detail", DOING_PK);
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = open(app, "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=p1",
                PkPrepareActivity.class);
        TextView score = (TextView) activity.findViewById(R.id.tv_newest_score);
        idleUntil(score, "80.5");

        assertEquals("80.5", score.getText().toString());
        // fix_cost_time 75 is shown as 1 minute and 15 seconds, since 75 = 60 + 15.
        assertEquals("1 min 15 s", text(activity.findViewById(R.id.tv_newest_time)));
        // chance 5 minus user_pk_times 2 leaves 3 challenges.
        assertEquals("Challenge (3 left)", text(activity.findViewById(R.id.tv_response)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_brush_score).getVisibility());
        // Days left beyond 99 are capped at 99+.
        assertEquals("99+", text(activity.findViewById(R.id.tv_surplus_day)));

        activity.findViewById(R.id.tv_pk_records).performClick();
        // Records, rules and challenge each start a screen through the application. The rule
        // screen gets the raw rule_description HTML as its pk_rule extra.
        assertEquals(PkRecordsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_pk_rule).performClick();
        Intent rule = shadowOf(app).getNextStartedActivity();
        assertEquals("<p>Win three times</p>", rule.getStringExtra("pk_rule"));
        activity.findViewById(R.id.tv_response).performClick();
        assertEquals(PkRandomMatchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usedUpChancesLeaveOnlyAnsweringAgain() throws Exception {
        // user_pk_times is raised to 5, equal to chance 5, so no challenge is left.
        RestServer.put("/v2/pks/p2/detail", DOING_PK.replace("\"p1\"", "\"p2\"").replace("\"user_pk_times\":2", "\"user_pk_times\":5"));
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = open(app, "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=p2",
                PkPrepareActivity.class);
        TextView first = (TextView) activity.findViewById(R.id.tv_first_response);
        idleUntil(first, "Answer");

        assertEquals("Answer", first.getText().toString());
        // With no chances left, the challenge and change row is hidden and only answering again
        // remains.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_response_and_change).getVisibility());
        first.performClick();
        Intent answer = shadowOf(activity).getNextStartedActivity();
        // Answering again opens an answer screen of type pk_answer for p2, with is_first set.
        assertEquals("pk_answer p2 true", answer.getStringExtra("response_type") + " "
                + answer.getStringExtra("exam_id") + " " + answer.getBooleanExtra("is_first", false));
    }

    @Test
    public void aFinishedPkCannotBeAnswered() throws Exception {
        // A PK whose end time is already past, with chance -1 and no session or use count.
        RestServer.put("/v2/pks/p3/detail", "{\"pk\":{\"id\":\"p3\",\"title\":\"Old PK\",\"start_time\":\"2020-01-01T00:00:00.000+0800\","
                + "\"end_time\":\"2020-02-01T00:00:00.000+0800\",\"duration\":600,\"chance\":-1}}");
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = open(app, "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=p3",
                PkPrepareActivity.class);
        View finishTip = activity.findViewById(R.id.tv_finish_tip);
        idleUntil(finishTip, null);

        assertEquals(View.VISIBLE, finishTip.getVisibility());
        // A finished PK hides the response area and disables the first-answer button, showing only
        // the finish tip.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_response).getVisibility());
        assertFalse(activity.findViewById(R.id.tv_first_response).isEnabled());
    }

    @Test
    public void aMissingPkShowsTheFailureAndRetryLoadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = open(app, "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=p4",
                PkPrepareActivity.class);
        android.view.ViewGroup tip = (android.view.ViewGroup) activity.findViewById(R.id.view_loading_and_tip);
        // The tip text is taken as the second child of the loading and tip view.
        TextView tipText = (TextView) tip.getChildAt(1);
        idleUntil(tipText, "Tap to retry");
        assertTrue(tipText.getText().toString(), tipText.getText().toString().contains("Tap to retry"));

        // The detail is registered only now, so the first load fails and the retry tap is what
        // loads it. Once it loads, the tip is hidden.
        RestServer.put("/v2/pks/p4/detail", DOING_PK.replace("\"p1\"", "\"p4\""));
        tipText.performClick();
        TextView score = (TextView) activity.findViewById(R.id.tv_newest_score);
        idleUntil(score, "80.5");
        assertEquals(View.GONE, tip.getVisibility());
    }
}
