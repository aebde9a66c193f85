/*
 * Drives the question detail page under Robolectric against RestServer, which the class start-up
 * fills with question q1 and its single answer a1. Each test opens the page through its component
 * URI and waits for the started activity intent. It builds that activity, then polls the main
 * looper until the answer list or the title is filled. Actions are taps on row and dialog views,
 * and each result is checked by reading the body the page sent to RestServer. After each test the
 * user is logged out and the opened page is destroyed.
 */
package com.nd.hy.android.sdp.qa.view.qa.detail;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.qa.CreateAndEditReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.qa.CreatAnswerReplyDialogFragment;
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
import org.robolectric.android.controller.ActivityController;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Bodies put here are served to all three tests; the third test adds q6 but still gets a1
        // from this same answers/search body.
        RestServer.start();
        RestServer.put("/v1/sync_key", "{\"src_key\":\"p1:c1:k1\"}");
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
        RestServer.put("/v1/questions/q1", "{\"id\":\"q1\",\"title\":\"How are grades counted?\",\"content\":\"Midterm and final\","
                + "\"uid\":7,\"user_info\":{\"user_id\":7,\"display_name\":\"Ann\"},\"custom_type\":\"course\"}");
        RestServer.put("/v1/answers/search", "{\"total\":1,\"items\":[{\"id\":\"a1\",\"question_id\":\"q1\",\"content\":\"Half each\","
                + "\"uid\":8,\"user_info\":{\"user_id\":8,\"display_name\":\"Bo\"},\"like_count\":3,\"reply_count\":0}]}");
    }

    /**
     * Runs queued main-looper tasks after a 20 ms pause, so each 300-turn poll below waits at
     * least about six seconds before it gives up.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page last opened; it is closed after each test, so its fragment hears no later test's events. */
    private static ActivityController<QuestionDetailActivity> opened;

    /**
     * Logout runs every time, so a login made in one test does not carry into the next. The
     * controller walks pause, stop and destroy in lifecycle order, and clearing the field stops a
     * later test from destroying the same page twice.
     */
    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    private static FragmentActivity openQuestion() throws Exception {
        return openQuestion("q1");
    }

    /**
     * Opens the page through AppFactory routing, so the test uses the intent the router built for
     * the URI. If no activity starts within 300 turns, intent stays null and the assert line
     * throws a NullPointerException instead of reporting a mismatch.
     */
    private static FragmentActivity openQuestion(String questionId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/question_detail?question_id=" + questionId);
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(QuestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity to the resumed, visible state; the controller is kept in
        // opened so signOut can close it.
        opened = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup();
        return opened.get();
    }

    /**
     * Polls until a row holding answer content exists. findViewById on the RecyclerView returns
     * the first match among its children, so this is the top answer; it stays null if nothing
     * shows within 300 turns.
     */
    private static TextView firstAnswer(FragmentActivity activity) throws Exception {
        TextView answer = null;
        for (int i = 0; i < 300 && answer == null; i++) {
            idle();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.ele_qa_rv_question_detail);
            answer = (TextView) list.findViewById(R.id.ele_qa_tv_answer_content);
        }
        return answer;
    }

    @Test
    public void readAQuestionLikeAnAnswerAndAnswerIt() throws Exception {
        FragmentActivity activity = openQuestion();
        TextView answer = firstAnswer(activity);
        assertEquals("Half each", answer.getText().toString());
        // The title gets its own wait, since it may still be empty when the answer row already
        // shows.
        TextView title = (TextView) activity.findViewById(R.id.ele_qa_tv_title);
        for (int i = 0; i < 300 && title.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("How are grades counted?", title.getText().toString());

        ((android.view.View) answer.getParent()).findViewById(R.id.tv_praise_count).performClick();
        // The praise count view is reached through the answer text's parent, that is, the same
        // row. The poll ends once RestServer.get for a1's like path is non-null.
        for (int i = 0; i < 300 && RestServer.get("/v1/answers/a1/like") == null; i++) {
            idle();
        }
        assertNotNull(RestServer.get("/v1/answers/a1/like"));

        // One idle after the tap lets the reply dialog attach, so it can be found by
        // CreateAndEditReplyDialogFragment.TAG.
        activity.findViewById(R.id.ele_qa_tv_reply_question).performClick();
        idle();
        DialogFragment editor = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CreateAndEditReplyDialogFragment.TAG);
        ((EditText) editor.getDialog().findViewById(R.id.et_content)).setText("Finals count more");
        editor.getDialog().findViewById(R.id.tv_header_right).performClick();
        String answers = null;
        // The loop keeps going while the /v1/answers body is absent or lacks the typed text, so an
        // older body does not end it early.
        for (int i = 0; i < 300 && (answers == null || !answers.contains("Finals count more")); i++) {
            idle();
            answers = RestServer.get("/v1/answers");
        }
        // The body doubles as the failure message. Both content and question_id must match, which
        // ties the new answer to q1.
        assertTrue(answers, answers.contains("\"content\":\"Finals count more\"") && answers.contains("\"question_id\":\"q1\""));
    }

    @Test
    public void replyToAnAnswerWithoutReplies() throws Exception {
        FragmentActivity activity = openQuestion();
        TextView answer = firstAnswer(activity);
        ((android.view.View) answer.getParent()).findViewById(R.id.rl_reply).performClick();
        // The a1 row is served with reply_count 0, the no-replies case; its rl_reply tap opens the
        // answer-reply dialog under CreatAnswerReplyDialogFragment.TAG.
        idle();
        DialogFragment editor = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CreatAnswerReplyDialogFragment.TAG);
        ((EditText) editor.getDialog().findViewById(R.id.et_content)).setText("Thanks");
        editor.getDialog().findViewById(R.id.tv_header_right).performClick();
        String replies = null;
        for (int i = 0; i < 300 && (replies == null || !replies.contains("Thanks")); i++) {
            idle();
            replies = RestServer.get("/v1/replies");
        }
        // answer_to_id must name a1, the row whose reply area was tapped.
        assertTrue(replies, replies.contains("\"answer_to_id\":\"a1\"") && replies.contains("\"content\":\"Thanks\""));
    }

    @Test
    public void theAskerAdoptsAnAnswer() throws Exception {
        // Logs in to read the current uid, which then becomes q6's owner, so the viewer of q6 is
        // its asker.
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        RestServer.put("/v1/questions/q6", "{\"id\":\"q6\",\"title\":\"Which edition?\",\"uid\":" + uid
                + ",\"user_info\":{\"user_id\":" + uid + "}}");
        FragmentActivity activity = openQuestion("q6");
        View adopt = ((View) firstAnswer(activity).getParent()).findViewById(R.id.rl_adopt);
        // Polls until rl_adopt is VISIBLE; if it never shows, the click below still fires after
        // 300 turns.
        for (int i = 0; i < 300 && adopt.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        adopt.performClick();
        for (int i = 0; i < 300 && RestServer.get("/v1/answers/a1/accept") == null; i++) {
            idle();
        }
        // The accept body must be exactly is_cancel false.
        assertEquals("{\"is_cancel\":false}", RestServer.get("/v1/answers/a1/accept"));
    }
}
