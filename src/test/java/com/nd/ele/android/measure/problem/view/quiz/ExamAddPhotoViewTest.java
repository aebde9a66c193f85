/*
 * Tests the photo sub-answer view of a quiz: picking a photo uploads it and stores an attachment
 * in the sub-answer, and deleting it in the image viewer removes it again. The test hosts the view
 * in a ProblemHomeActivity with a one-quiz ProblemContext and opens a CsUploadPhoto session that
 * uploads to RestServer. Picker and viewer are real activities built from the intents the view
 * starts; their results are fed back to the host by hand as the system would deliver them.
 * CsUploadPhoto.startSession must come before the upload and endSession runs after each test.
 */
package com.nd.ele.android.measure.problem.view.quiz;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.manager.ExamAnswerTransformManager;
import com.nd.ele.android.measure.problem.photo.CsUploadPhoto;
import com.nd.hy.android.ele.exam.data.model.UploadInfo;
import com.nd.hy.android.ele.exam.data.model.UserAnswerAttachment;
import com.nd.hy.android.image.viewer.ImageViewerActivity;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.ProblemHomeActivity;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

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
import java.util.List;

import standin.RestServer;

import static com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragmentTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamAddPhotoViewTest {
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void close() {
        // Ends the upload session the test opened, so it does not carry into another test.
        CsUploadPhoto.endSession();
    }

    @Test
    public void aPickedPhotoIsUploadedIntoTheSubAnswerAndCanBeRemoved() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sheet.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a short file into the cache directory for the picker to return as the chosen
            // photo.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        }
        ProblemHomeActivity host = Robolectric.buildActivity(ProblemHomeActivity.class).setup().get();
        ProblemContext problemContext = new ProblemContext();
        problemContext.setTotalQuizCount(1);
        // The view is created against this host and its context, and the context's user answer for
        // quiz 0 is where the photo ends up.
        host.setProblemContext(problemContext);
        CsUploadPhoto.startSession(new UploadInfo("cs-exam-session", "/exam/e1", "e1"), host);
        View root = new ExamAddPhotoView().onCreateView(host, problemContext, new ProblemDataConfig(), 0, 0);
        LinearLayout row = (LinearLayout) root.findViewById(R.id.ll_photo_view);
        // Before any photo the row holds one tile: the add tile.
        assertEquals(1, row.getChildCount());

        // the add tile opens the picker; one photo is picked
        row.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        picker.choose(photo.getAbsolutePath());
        picker.done();
        // Hands the picker's result code and intent to the host as it would arrive from the system
        // after the picker closes.
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        final Answer subAnswer = problemContext.getUserAnswer(0).getSubAnswer(0);
        // The attachment id is set only once the upload has finished, so the wait is on a non-null
        // id in the first attachment, not on the list alone.
        idleUntil(() -> {
            List<UserAnswerAttachment> list = ExamAnswerTransformManager.getUserAnswerAttachmentList(subAnswer);
            return list != null && !list.isEmpty() && list.get(0).getAttachmentId() != null;
        });
        UserAnswerAttachment attachment = ExamAnswerTransformManager.getUserAnswerAttachmentList(subAnswer).get(0);
        // The stored attachment id must appear in what the server recorded for the upload path.
        assertTrue(RestServer.get("/v0.1/upload").contains(attachment.getAttachmentId()));
        assertTrue(problemContext.getUserAnswer(0).isDataChanged());
        // After the upload the row holds the photo tile and the add tile.
        assertEquals(2, row.getChildCount());

        // the photo opens the viewer, where it is deleted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult view = shadowOf(host).getNextStartedActivityForResult();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, view.intent).setup().get();
        assertTrue(viewer.delete());
        viewer.finish();
        // The viewer's result, after delete() returned true, tells the view to drop the photo: the
        // attachment list empties and the row falls back to the add tile alone.
        shadowOf(host).receiveResult(view.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ExamAnswerTransformManager.getUserAnswerAttachmentList(subAnswer).isEmpty());
        assertEquals(1, row.getChildCount());
    }
}
