/*
 * Runs the redo flow of the wrong-question book end to end: a redo session is created, its paper
 * is loaded into the response screen, one answer is typed and handed in, and the result dialog
 * appears. RestServer answers the session creation with id r5 and serves that session's paper. The
 * test opens the book, clicks redo, waits for the request and for the started intent, and builds
 * WqResponseContainerActivity from that intent. Afterwards it checks that the session request
 * carried the redo type and that the submit request carried the typed answer.
 */
package com.nd.ele.android.exp.wq.response;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.wq.wqlist.WqListFragmentTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.RestServer;

import static com.nd.ele.android.exp.wq.wqlist.WqListFragmentTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WqResponseContainerFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void close() {
        WqListFragmentTest.closeAll();
    }

    @Test
    public void redoAnswersTheWrongQuestionsAgainAndShowsTheyAreHandedIn() throws Exception {
        RestServer.clear();
        WqListFragmentTest.putWrongQuestion("w5", "Two plus two", 3, false);
        String sessions = "/v1/users/" + UcManagerUtil.getUserId() + "/wrong_question_sessions";
        // The reply gives the session id r5, which must match the paper and submit paths used
        // below.
        RestServer.answer(sessions, "{\"id\":\"r5\"}");
        RestServer.put("/v1/exams/wrong_questions/sessions/r5/paper", "{\"title\":\"Redo\",\"questions\":[{\"id\":\"qw5\","
                + "\"content\":\"Two plus two\",\"qt_info\":{\"player_mode\":\"qti\"}}]}");
        AppCompatActivity book = WqListFragmentTest.openBook();
        book.findViewById(R.id.fl_redo).performClick();
        // Waits first for the session request to be recorded, then for the screen start that
        // follows it.
        idleUntil(() -> RestServer.get(sessions) != null);
        idleUntil(() -> shadowOf(book).peekNextStartedActivity() != null);
        final AppCompatActivity redo = WqListFragmentTest.build(WqResponseContainerActivity.class,
                shadowOf(book).getNextStartedActivity());
        // The next button appearing marks that the paper's quiz has been drawn.
        idleUntil(() -> redo.findViewById(R.id.tv_next_btn) != null);

        ((EditText) redo.findViewById(R.id.et_quiz_answer)).setText("4");
        redo.findViewById(R.id.tv_next_btn).performClick();
        // Handing in asks for confirmation in an AlertDialog, and its positive button confirms.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result dialog belongs to the response container fragment, so it is looked up through
        // that fragment's child manager rather than the activity's.
        final Fragment container = redo.getSupportFragmentManager().findFragmentById(R.id.fl_response_container);
        idleUntil(() -> container.getChildFragmentManager().findFragmentByTag("WqResultDialogFragment") != null);

        DialogFragment result = (DialogFragment) container.getChildFragmentManager().findFragmentByTag("WqResultDialogFragment");
        assertEquals("The wrong questions are submitted", ((TextView) result.getDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(RestServer.get(sessions), RestServer.get(sessions).contains("\"type\":\"redo\""));
        assertTrue(RestServer.get("/v1/exams/wrong_questions/sessions/r5/submit").contains("\"answer\":\"4\""));
    }
}
