/*
 * Follows a wrong question from the wrong-question book into its detail screen and checks what the
 * detail shows and what it saves. The test serves question w3 and two reason entries through
 * RestServer, opens the book with WqListFragmentTest.openBook, clicks the first row and builds the
 * detail activity from the intent that click started. It uses the shared helpers, so close can
 * destroy both screens after the test. It then toggles the mastered mark and adds a reason through
 * the selection dialog, reading the saved question back from RestServer after each step.
 */
package com.nd.ele.android.exp.wq.detail.fragment;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.wq.detail.WqDetailContainerActivity;
import com.nd.ele.android.exp.wq.wqlist.WqListFragmentTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RestServer;

import static com.nd.ele.android.exp.wq.wqlist.WqListFragmentTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WqDetailFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void close() {
        WqListFragmentTest.closeAll();
    }

    @Test
    public void showsTheAnswerNoteAndReasonsAndKeepsTheMasteredMarkAndChosenReasons() throws Exception {
        // Clearing first removes questions that earlier tests left in the book, so the first row
        // is w3.
        RestServer.clear();
        WqListFragmentTest.putWrongQuestion("w3", "Two plus two", 3, false);
        // The reason paths include the user id, the same id that putWrongQuestion uses in its
        // path.
        String userId = UcManagerUtil.getUserId();
        RestServer.put("/v1/users/" + userId + "/wrong_reasons/r1", "{\"id\":\"r1\",\"value\":\"Careless\"}");
        RestServer.put("/v1/users/" + userId + "/wrong_reasons/r2", "{\"id\":\"r2\",\"value\":\"Concept\"}");
        AppCompatActivity book = WqListFragmentTest.openBook();
        RecyclerView list = (RecyclerView) book.findViewById(R.id.rv_questions);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        final AppCompatActivity detail = WqListFragmentTest.build(WqDetailContainerActivity.class, intent);
        final TextView note = (TextView) detail.findViewById(R.id.tv_note);
        // The note text "Count again" comes from putWrongQuestion, so seeing it means the question
        // has loaded.
        idleUntil(() -> "Count again".equals(note.getText().toString()));

        // putWrongQuestion's answer_times 4 and wrong_times 3 give this count, and the analysis
        // pairs the wrong mark with the correct answer "4".
        assertEquals("Answered 4 times, wrong 3 times", ((TextView) detail.findViewById(R.id.tv_wrong_count)).getText().toString());
        assertEquals("Wrong\nAnswer: 4", ((TextView) detail.findViewById(R.id.tv_quiz_analyse)).getText().toString());
        ViewGroup reasons = (ViewGroup) detail.findViewById(R.id.tfl_wrong_reason);
        assertEquals("Careless", ((TextView) reasons.getChildAt(0)).getText().toString());

        final TextView mastered = (TextView) detail.findViewById(R.id.tv_is_mastered);
        // After the click the label changes to the opposite action, and the stored question must
        // then carry is_mastered true.
        mastered.performClick();
        idleUntil(() -> "Mark as not mastered".equals(mastered.getText().toString()));
        String saved = RestServer.get("/v1/users/" + userId + "/wrong_questions/w3");
        assertTrue(saved, saved.contains("\"is_mastered\":true"));

        // Opening the reason picker adds a dialog fragment tagged SelectReasonDialogFragment; the
        // looper is drained so the transaction commits before the lookup.
        detail.findViewById(R.id.rl_wrong_reason).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final DialogFragment select = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("SelectReasonDialogFragment");
        final ViewGroup boxes = (ViewGroup) select.getView().findViewById(R.id.ll_reasons);
        // Waits for both served reasons to appear as checkboxes; the second box is Concept.
        idleUntil(() -> boxes.getChildCount() == 2);
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        select.getView().findViewById(R.id.tv_confirm).performClick();
        // After confirming, the detail lists two reasons. The saved question keeps both the new
        // reason and the earlier mastered mark, so one change did not undo the other.
        idleUntil(() -> reasons.getChildCount() == 2);

        assertEquals("Concept", ((TextView) reasons.getChildAt(1)).getText().toString());
        saved = RestServer.get("/v1/users/" + userId + "/wrong_questions/w3");
        assertTrue(saved, saved.contains("\"value\":\"Concept\"") && saved.contains("\"is_mastered\":true"));
    }
}
