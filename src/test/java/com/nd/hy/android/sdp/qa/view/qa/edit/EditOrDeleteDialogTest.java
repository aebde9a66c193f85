/*
 * Tests the long-press menu on answer rows: a logged-in author deletes one of two answers on q5,
 * then edits the other. Answers are served with the current user's uid as author. Each step is
 * checked twice, once in the body RestServer holds for the answer path and once in the rows the
 * page shows. Waiting is done by polling the main looper, and after the test FastClickUtils' tap
 * time is reset by reflection.
 */
package com.nd.hy.android.sdp.qa.view.qa.edit;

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
import com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity;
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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditOrDeleteDialogTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v1/sync_key", "{\"src_key\":\"p1:c1:k1\"}");
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
        // q5 carries reply_count 2, matching the two answers the test later puts in the search
        // body.
        RestServer.put("/v1/questions/q5", "{\"id\":\"q5\",\"title\":\"Which book?\",\"reply_count\":2,\"uid\":7,\"user_info\":{\"user_id\":7}}");
    }

    /** The page last opened; it is closed after each test, so its fragment hears no later test's events. */
    private ActivityController<QuestionDetailActivity> opened;

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        // the menu's taps are kept apart by the clock, which starts again in each test
        java.lang.reflect.Field lastClick = com.nd.hy.android.sdp.qa.view.utils.FastClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer row showing the text, once it shows (or null, once none does, where it is not to show). */
    private static View answerWith(FragmentActivity activity, String text, boolean shown) throws InterruptedException {
        View found = null;
        // i == 0 forces one pass. After that the loop continues while presence differs from shown.
        // For example, with shown false and a row still found, (true) != false holds, so it polls
        // again; it returns null only after a pass with no match.
        for (int i = 0; i < 300 && (i == 0 || (found != null) != shown); i++) {
            idle();
            // found is cleared each pass, so a row that has since gone is not remembered; if
            // several rows match, the last child wins.
            found = null;
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.ele_qa_rv_question_detail);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView answer = (TextView) list.getChildAt(c).findViewById(R.id.ele_qa_tv_answer_content);
                // contentEquals compares the CharSequence directly with the wanted text.
                found = answer != null && text.contentEquals(answer.getText()) ? (View) answer.getParent() : found;
            }
        }
        return found;
    }

    @Test
    public void theAuthorDeletesOneAnswerAndEditsTheOtherAndThePageFollows() throws Exception {
        NdUc.getIAuthenticationManager().login("bo", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        // author is the tail of each item's JSON and closes the item object, so the two items
        // differ only in id and content.
        String author = ",\"uid\":" + uid + ",\"user_info\":{\"user_id\":" + uid + ",\"display_name\":\"Bo\"}}";
        RestServer.put("/v1/answers/search", "{\"total\":2,\"items\":[{\"id\":\"a5\",\"question_id\":\"q5\",\"content\":\"The red one\"" + author
                + ",{\"id\":\"a7\",\"question_id\":\"q5\",\"content\":\"The blue one\"" + author + "]}");
        // Each answer path holds a body: deletion shows as the path turning null, an edit as new
        // content.
        RestServer.put("/v1/answers/a5", "{\"id\":\"a5\",\"content\":\"The red one\"}");
        RestServer.put("/v1/answers/a7", "{\"id\":\"a7\",\"content\":\"The blue one\"}");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/question_detail?question_id=q5");
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        opened = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup();
        FragmentActivity activity = opened.get();
        answerWith(activity, "The red one", true).performLongClick();
        idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(EditOrDeleteDialog.class.getSimpleName());
        menu.getDialog().findViewById(R.id.tv_delete_answer).performClick();
        // The poll ends once RestServer.get for a5 returns null after the delete tap.
        for (int i = 0; i < 300 && RestServer.get("/v1/answers/a5") != null; i++) {
            idle();
        }
        assertNull(RestServer.get("/v1/answers/a5"));
        assertNull(answerWith(activity, "The red one", false));
        // From here search lists only a7, so any reload after the deletion cannot bring the red
        // answer back.
        RestServer.put("/v1/answers/search", "{\"total\":1,\"items\":[{\"id\":\"a7\",\"question_id\":\"q5\",\"content\":\"The blue one\"" + author + "]}");

        // Moves the looper clock a second on, so the next menu tap is not held too close to the
        // first one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        answerWith(activity, "The blue one", true).performLongClick();
        idle();
        menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(EditOrDeleteDialog.class.getSimpleName());
        menu.getDialog().findViewById(R.id.tv_edit_answer).performClick();
        idle();
        DialogFragment editor = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CreateAndEditReplyDialogFragment.TAG);
        ((EditText) editor.getDialog().findViewById(R.id.et_content)).setText("The green one");
        // the server's search answers the edited text once the answer is stored
        RestServer.put("/v1/answers/search", "{\"total\":1,\"items\":[{\"id\":\"a7\",\"question_id\":\"q5\",\"content\":\"The green one\"" + author + "]}");
        editor.getDialog().findViewById(R.id.tv_header_right).performClick();
        String stored = null;
        // Polls a7's stored body until it holds "green"; the assert then checks the whole content
        // field.
        for (int i = 0; i < 300 && (stored == null || !stored.contains("green")); i++) {
            idle();
            stored = RestServer.get("/v1/answers/a7");
        }
        assertTrue(stored, stored.contains("\"content\":\"The green one\""));
        // With shown true, answerWith returns the row once the page lists the edited text.
        assertNotNull(answerWith(activity, "The green one", true));
    }
}
