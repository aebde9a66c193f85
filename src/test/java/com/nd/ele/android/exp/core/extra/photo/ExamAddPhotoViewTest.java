/*
 * Tests the exam photo attachment view: picking a photo, uploading it to the server's upload path,
 * recording it in the quiz answer, removing it in the viewer, and retrying after a refused upload.
 * Each view test builds a ProblemContext with one quiz, starts a CsUploadPhoto session and creates
 * the view for quiz 0 under key "s1". It drives the picker and viewer by building their activities
 * from the intents the host started, then hands their results back with receiveResult. close
 * resets the upload refusal, the view, the session, the answers stored for "s1" and the cache, all
 * of which are static or singleton and would otherwise carry into the next test.
 */
package com.nd.ele.android.exp.core.extra.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.hy.android.image.viewer.ImageViewerActivity;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import standin.RestServer;

import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamAddPhotoViewTest {
    private ExamAddPhotoView mView;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void close() {
        // Status 0 with no body lifts the refusal the retry test sets up.
        RestServer.refuse("/v0.1/upload", 0, null);
        // The QTI test creates no view, so mView can be null here.
        if (mView != null) {
            mView.destory();
        }
        CsUploadPhoto.endSession();
        ExpAnswerDbManager.clear("s1");
        ExpCacheManager.getInstance().clear();
    }

    private static File photo() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "desk.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return photo;
    }

    /** Taps the add tile (the row's last) and picks the photo in the picker. */
    private static void pick(Activity host, LinearLayout row, File photo) {
        // The add tile is the row's last child, so with no photos yet it is child 0.
        row.getChildAt(row.getChildCount() - 1).findViewById(R.id.iv_photo).performClick();
        // The tap starts a delegate activity, which starts the picker for a result; that result is
        // passed back by hand through receiveResult, because Robolectric does not deliver it.
        Activity pickerDelegate = Robolectric.buildActivity(ExpPhotoPickerDelegateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(pickerDelegate).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        picker.choose(photo.getAbsolutePath());
        picker.done();
        shadowOf(pickerDelegate).receiveResult(pick.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    @Test
    public void aPickedPhotoIsUploadedIntoTheAnswerAndCanBeRemoved() throws Exception {
        File photo = photo();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProblemContext problemContext = new ProblemContext();
        problemContext.setTotalQuizCount(1);
        ExpCacheManager.getInstance().setUserPaperAnswerId("answer1");
        CsUploadPhoto.startSession(new CsUploadParam("cs-session", "/exam/answers"));
        mView = new ExamAddPhotoView();
        View root = mView.onCreateView(host, problemContext, 0, "s1");
        LinearLayout row = (LinearLayout) root.findViewById(R.id.ll_photo_view);
        // A new view shows only the add tile.
        assertEquals(1, row.getChildCount());

        // the add tile opens the picker; one photo is picked
        pick(host, row, photo);

        final Answer answer = problemContext.getUserAnswer(0);
        // The upload is asynchronous, so the test idles until the first attachment carries an id
        // from the server.
        idleUntil(() -> {
            List<UserAnswerAttachment> list = ExpAnswerObtainManager.getUserAnswerAttachmentList(answer);
            return list != null && !list.isEmpty() && list.get(0).getAttachmentId() != null;
        });
        UserAnswerAttachment attachment = ExpAnswerObtainManager.getUserAnswerAttachmentList(answer).get(0);
        assertEquals("cs_image", attachment.getAttachmentType());
        // The upload requests the server recorded must contain both the attachment's id and its
        // name.
        assertTrue(RestServer.get("/v0.1/upload").contains(attachment.getAttachmentId()));
        assertTrue(RestServer.get("/v0.1/upload").contains(attachment.getAttachmentName()));
        assertTrue(answer.isDone());
        assertTrue(ExpAnswerDbManager.getAnswers("s1").containsKey(0));
        // After one upload the row holds the photo tile plus the add tile, two children; the
        // answer is done and stored under quiz index 0 for "s1".
        assertEquals(2, row.getChildCount());
        assertEquals(View.VISIBLE, row.getChildAt(0).findViewById(R.id.iv_upload_success).getVisibility());

        // the photo opens the viewer, where it is deleted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        Activity viewerDelegate = Robolectric.buildActivity(ExpImageViewDelegateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult view = shadowOf(viewerDelegate).getNextStartedActivityForResult();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, view.intent).setup().get();
        // After the delete and the result are handed back, the attachment list must be empty, the
        // photo tile gone and the answer no longer done.
        assertTrue(viewer.delete());
        viewer.finish();
        shadowOf(viewerDelegate).receiveResult(view.intent, shadowOf(viewer).getResultCode(),
                shadowOf(viewer).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ExpAnswerObtainManager.getUserAnswerAttachmentList(answer).isEmpty());
        assertEquals(1, row.getChildCount());
        assertTrue(!answer.isDone());
    }

    @Test
    public void aRefusedUploadSaysSoAndATapUploadsItAgain() throws Exception {
        // A 500 reply with an error body; the failure message shown must contain the status code.
        RestServer.refuse("/v0.1/upload", 500, "{\"code\":\"CS/ERROR\",\"message\":\"down\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProblemContext problemContext = new ProblemContext();
        problemContext.setTotalQuizCount(1);
        CsUploadPhoto.startSession(new CsUploadParam("cs-session-2", "/exam/answers"));
        mView = new ExamAddPhotoView();
        View root = mView.onCreateView(host, problemContext, 0, "s1");
        final LinearLayout row = (LinearLayout) root.findViewById(R.id.ll_photo_view);
        pick(host, row, photo());

        idleUntil(() -> row.getChildCount() == 2
                && row.getChildAt(0).findViewById(R.id.iv_upload_fail).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) root.findViewById(R.id.tv_upload_failed_message)).getText().toString().contains("500"));
        final Answer answer = problemContext.getUserAnswer(0);
        // The failed photo stays in the answer's attachment list, but without an id.
        assertEquals(null, ExpAnswerObtainManager.getUserAnswerAttachmentList(answer).get(0).getAttachmentId());

        // the server is back: a tap on the failed photo uploads it again instead of opening the viewer
        RestServer.refuse("/v0.1/upload", 0, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Empties the host's started-activity queue so that the check after the tap sees only what
        // the tap itself starts.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // forget the picker's screens
        }
        row.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        // A tap on a failed photo starts no activity; it uploads again, which fills the id and
        // clears the failure message.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        idleUntil(() -> ExpAnswerObtainManager.getUserAnswerAttachmentList(answer).get(0).getAttachmentId() != null);
        assertEquals(View.VISIBLE, row.getChildAt(0).findViewById(R.id.iv_upload_success).getVisibility());
        assertEquals("", ((TextView) root.findViewById(R.id.tv_upload_failed_message)).getText().toString());
    }

    @Test
    public void aQtiAnswerMapIsKeptInTheQuizAnswer() {
        ProblemContext problemContext = new ProblemContext();
        problemContext.setTotalQuizCount(1);
        // The answer map is stored as its JSON text and marks the quiz done, so
        // {"RESPONSE_1-1":"B"} is read back unchanged.
        ExpAnswerObtainManager.updateQtiUserAnswerResult(problemContext, null,
                Collections.singletonMap("RESPONSE_1-1", "B"), 0);

        Answer answer = problemContext.getUserAnswer(0);
        assertTrue(answer.isDone());
        assertEquals("{\"RESPONSE_1-1\":\"B\"}", answer.getContent());
    }
}
