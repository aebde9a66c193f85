/*
 * Robolectric tests of the page for asking and editing a question. Class setup puts the sync key,
 * QA config, similar-question search and content-service session responses into RestServer. Each
 * test opens the page through an AppFactory component URI, drives its views, and polls RestServer
 * for what the page sent. Results arrive asynchronously, so the loops idle the main looper in 20
 * ms steps up to 300 times. Helpers open the create page, open the title search dialog, and open
 * the editor once the stored question text has loaded.
 */
package com.nd.hy.android.sdp.qa.view.qa.ask;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.model.QuestionList;
import com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity;
import com.nd.hy.android.sdp.qa.view.qa.search.QuestionSearchDialogFragment;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateQuestionFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // These four responses are shared by every test, so they are put once before any test
        // runs.
        RestServer.put("/v1/sync_key", "{\"src_key\":\"p1:c1:k1\"}");
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
        RestServer.put("/v2/questions/search", "{\"total\":1,\"items\":[{\"id\":\"q9\",\"title\":\"How are grades counted?\"}]}");
        RestServer.put("/v1/cs/session", "{\"session\":\"s1\",\"path\":\"/qa\",\"server_url\":\"http://cs.example\"}");
    }

    /**
     * One poll step: a 20 ms sleep for background work, then running whatever is queued on the
     * main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The question page, opened through its page URI. */
    private static CreateAskQuestionActivity openQuestionPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/create_question?target_id=c1&target_name=Algebra&custom_id=c1&custom_type=course");
        Intent intent = null;
        // goPage may start the page only after asynchronous work, so the started intent is polled
        // for up to 300 steps before the class name is checked.
        for (int i = 0; i < 300 && intent == null; i++) {
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(CreateAskQuestionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateAskQuestionActivity.class, intent).setup().get();
    }

    /** Taps the question's title, which opens the dialog that looks for similar questions. */
    private static DialogFragment openTitleDialog(CreateAskQuestionActivity activity) throws InterruptedException {
        // The question fragment is found before the click because the dialog is added to its child
        // fragment manager under QuestionSearchDialogFragment.TAG.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_single_fragment);
        activity.findViewById(R.id.tv_question_title).performClick();
        idle();
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag(QuestionSearchDialogFragment.TAG);
    }

    @Test
    public void askAQuestionWithAPictureAfterLookingForSimilarOnes() throws Exception {
        CreateAskQuestionActivity activity = openQuestionPage();
        // Post stays disabled while no title is set.
        assertFalse(activity.findViewById(R.id.ele_qa_tv_right_post).isEnabled());

        DialogFragment search = openTitleDialog(activity);
        ((EditText) search.getDialog().findViewById(R.id.et_title)).setText("grades");
        TextView similar = null;
        // Polls until the search list shows a TextView row, the similar question returned for the
        // typed text; any other kind of child is passed over.
        for (int i = 0; i < 300 && similar == null; i++) {
            idle();
            RecyclerView list = (RecyclerView) search.getDialog().findViewById(R.id.rv_search_list);
            for (int c = 0; c < list.getChildCount() && similar == null; c++) {
                similar = list.getChildAt(c) instanceof TextView ? (TextView) list.getChildAt(c) : null;
            }
        }
        assertEquals("How are grades counted?", similar.getText().toString());
        // Confirming takes the typed text, not the similar question's title, as the question
        // title, and that enables post.
        search.getDialog().findViewById(R.id.ele_qa_tv_right_confirm).performClick();
        idle();
        assertEquals("grades", ((TextView) activity.findViewById(R.id.tv_question_title)).getText().toString());
        assertTrue(activity.findViewById(R.id.ele_qa_tv_right_post).isEnabled());

        ((EditText) activity.findViewById(R.id.et_question_content)).setText("Is the midterm counted twice?");
        // The picture is a temp file of three bytes. The picker's answer carries its path in a
        // PhotoPickerResult under SELECTED_PHOTOS_V2 and is delivered as the result of the
        // activity that the add button started.
        File picture = File.createTempFile("question", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        activity.findViewById(R.id.layout_pic_add).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra("SELECTED_PHOTOS_V2",
                new PhotoPickerResult(new ArrayList<>(Collections.singletonList(picture.getPath()))));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);

        activity.findViewById(R.id.ele_qa_tv_right_post).performClick();
        String posted = null;
        // Polls what was posted to /v1/questions until it holds the title. The body should also
        // carry the content, the target id from the URI and a download link built from the
        // session's server URL, which shows the picture was uploaded first.
        for (int i = 0; i < 300 && (posted == null || !posted.contains("\"title\":\"grades\"")); i++) {
            idle();
            posted = RestServer.get("/v1/questions");
        }
        assertTrue(posted, posted.contains("\"title\":\"grades\""));
        assertTrue(posted, posted.contains("Is the midterm counted twice?"));
        assertTrue(posted, posted.contains("\"target_id\":\"c1\""));
        assertTrue(posted, posted.contains("http://cs.example/download?dentryId="));
    }

    @Test
    public void aTitleConfirmedRightAfterTypingIsTheOneTyped() throws Exception {
        CreateAskQuestionActivity activity = openQuestionPage();
        DialogFragment search = openTitleDialog(activity);
        ((EditText) search.getDialog().findViewById(R.id.et_title)).setText("exam dates");
        // Confirming right after setText, without waiting for any search result, should still take
        // the typed title and enable post.
        search.getDialog().findViewById(R.id.ele_qa_tv_right_confirm).performClick();
        idle();
        assertEquals("exam dates", ((TextView) activity.findViewById(R.id.tv_question_title)).getText().toString());
        assertTrue(activity.findViewById(R.id.ele_qa_tv_right_post).isEnabled());
    }

    @Test
    public void closingTheTitleDialogAtOnceLeavesTheQuestionPageOpen() throws Exception {
        CreateAskQuestionActivity activity = openQuestionPage();
        DialogFragment search = openTitleDialog(activity);
        search.getDialog().findViewById(R.id.tv_left_cancel).performClick();
        // the keyboard was to open half a second after the dialog, which is gone by then
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // After the delayed task has run, the dialog is removed, yet the page stays open and its
        // title is still empty.
        assertFalse(search.isAdded());
        assertFalse(activity.isFinishing());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_question_title)).getText().toString());
    }

    @Test
    public void aSimilarQuestionFoundBeforeAskingOpensItsDetail() throws Exception {
        CreateAskQuestionActivity activity = openQuestionPage();
        DialogFragment search = openTitleDialog(activity);
        ((EditText) search.getDialog().findViewById(R.id.et_title)).setText("grades");
        TextView similar = null;
        for (int i = 0; i < 300 && similar == null; i++) {
            idle();
            RecyclerView list = (RecyclerView) search.getDialog().findViewById(R.id.rv_search_list);
            for (int c = 0; c < list.getChildCount() && similar == null; c++) {
                similar = list.getChildAt(c) instanceof TextView ? (TextView) list.getChildAt(c) : null;
            }
        }
        // Clicking the similar question starts QuestionDetailActivity with the QuestionItem as a
        // Serializable extra under question_info, carrying id q9.
        similar.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q9", ((QuestionList.QuestionItem) detail.getSerializableExtra("question_info")).getQuestionId());
    }

    /** The question's edit page, once it shows the question's text. */
    private static Activity openEditor(String questionId, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/question_edit?question_id=" + questionId);
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        Activity activity = Robolectric.buildActivity(CreateAskQuestionActivity.class, intent).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.et_question_content);
        // contentEquals compares directly with the field's characters, so the Editable needs no
        // conversion.
        for (int i = 0; i < 300 && !text.contentEquals(content.getText()); i++) {
            idle();
        }
        return activity;
    }

    @Test
    public void editAQuestionsText() throws Exception {
        // The stored question. The editor should show its title, and after post, RestServer should
        // hold the new content under the same path.
        RestServer.put("/v1/questions/q30", "{\"id\":\"q30\",\"title\":\"Exam dates\",\"content\":\"When is it?\",\"custom_id\":\"c1\",\"custom_type\":\"course\"}");
        Activity activity = openEditor("q30", "When is it?");
        EditText content = (EditText) activity.findViewById(R.id.et_question_content);
        assertEquals("Exam dates", ((TextView) activity.findViewById(R.id.tv_question_title)).getText().toString());
        content.setText("When is the final exam?");
        activity.findViewById(R.id.ele_qa_tv_right_post).performClick();
        String stored = null;
        for (int i = 0; i < 300 && (stored == null || !stored.contains("final exam")); i++) {
            idle();
            stored = RestServer.get("/v1/questions/q30");
        }
        assertTrue(stored, stored.contains("\"content\":\"When is the final exam?\""));
    }

    @Test
    public void postingAnEditedQuestionAgainAfterAFailureSendsItsPictureOnce() throws Exception {
        RestServer.put("/v1/questions/q31", "{\"id\":\"q31\",\"title\":\"Seating plan\",\"content\":\"Where do I sit?\",\"custom_id\":\"c1\","
                + "\"custom_type\":\"course\",\"attach_pictures\":[{\"resource_id\":\"d1\",\"resource_path\":\"http://cs.example/download?dentryId=d1\"}]}");
        Activity activity = openEditor("q31", "Where do I sit?");
        EditText content = (EditText) activity.findViewById(R.id.et_question_content);
        content.setText("Where do I sit in the exam?");
        // The update path is refused with 500 before the first post. Resetting the toasts lets the
        // wait below see the failure toast as new.
        RestServer.refuse("/v1/questions/q31", 500, "{\"code\":\"INTERNAL_ERROR\",\"message\":\"down\"}");
        ShadowToast.reset();
        activity.findViewById(R.id.ele_qa_tv_right_post).performClick();
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        // The refusal is lifted so that the second post goes through.
        RestServer.refuse("/v1/questions/q31", 0, null);
        activity.findViewById(R.id.ele_qa_tv_right_post).performClick();
        String stored = null;
        for (int i = 0; i < 300 && (stored == null || !stored.contains("exam?")); i++) {
            idle();
            stored = RestServer.get("/v1/questions/q31");
        }
        assertTrue(stored, stored.contains("exam?"));
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts how often resource_id d1 occurs; one occurrence splits into 2 pieces. Exactly one
        // means that posting again after the failure did not add the picture a second time.
        assertEquals(stored, 1, stored.split("\"resource_id\":\"d1\"", -1).length - 1);
    }
}
