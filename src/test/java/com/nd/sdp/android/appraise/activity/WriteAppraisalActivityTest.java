/*
 * Drives WriteAppraisalActivity end to end under Robolectric, checking what the page sends to
 * RestServer. Most tests store a business template and open the comment page through AppFactory.
 * They then fill in the mode views that the template produced, tap submit and read back the body
 * posted to RestServer. openWritePage holds the order these steps need: store the template, route
 * to the page, build the activity from the queued intent, then wait for the form to fill. The
 * remaining tests cover toasts that stop a submit, Java serialization of a label mode, and editing
 * an existing appraisal in place.
 */
package com.nd.sdp.android.appraise.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.google.gson.Gson;
import com.nd.app.preschool.training.R;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.android.appraise.AppraiseComponentTest;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.dto.AppraiseMode;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import standin.RestServer;

import static com.nd.sdp.android.appraise.AppraiseComponentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteAppraisalActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; signIn clears it before every test, so each test must store
        // again every path the page reads.
        RestServer.start();
    }

    @Before
    public void signIn() throws Exception {
        // Wipes what earlier tests stored or posted, so RestServer.get only sees this test's
        // traffic; the assertNull on /v1/contents in textWithForbiddenWordsIsNotSent relies on
        // this.
        RestServer.clear();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
    }

    /**
     * modes is spliced raw between the brackets of the template's modes array, so callers pass one
     * or more mode objects already written as JSON.
     */
    private static WriteAppraisalActivity openWritePage(String modes) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Template t1 has to be stored before goPage because the page loads it for biz_id b1 to
        // build its form; t1 is later expected back as biz_template_id in the sent body.
        RestServer.put("/v1/biz_templates/b1", "{\"id\":\"t1\",\"modes\":[" + modes + "]}");
        AppFactory.instance().goPage(app,
                "cmp://com.nd.sdp.component.elearning-appraise-pro/comment?biz_id=b1&object_id=o1&object_name=Course");
        // peek leaves the started intent queued, so the next statement can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The activity is built from that same intent so biz_id, object_id and object_name from
        // the URI reach it.
        final WriteAppraisalActivity activity = Robolectric.buildActivity(WriteAppraisalActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // ll_content gets its first child only once the template has been turned into mode views,
        // so views such as rb_star or et_content can be found only after this.
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.ll_content)).getChildCount() > 0);
        return activity;
    }

    @Test
    public void starAppraisalIsSent() throws Exception {
        // Kind 1 with a mode_star block yields a rating bar; a rating of 4 must come back as val
        // 4.0 together with template t1 and object name Course.
        WriteAppraisalActivity activity = openWritePage(
                "{\"id\":\"m1\",\"kind\":1,\"title\":\"Score\",\"mode_star\":{\"id\":\"m1\",\"style\":1}}");
        ((RatingBar) activity.findViewById(R.id.rb_star)).setRating(4);
        activity.findViewById(R.id.tv_submit).performClick();

        // The activity finishing marks a successful submit, so the posted body is read only after
        // it.
        waitFor(activity::isFinishing);
        String sent = RestServer.get("/v1/contents");
        // Passing sent as the assertion message prints the whole posted body when a check fails.
        assertTrue(sent, sent.contains("\"biz_template_id\":\"t1\"") && sent.contains("\"object_name\":\"Course\""));
        assertTrue(sent, sent.contains("\"biz_mode_id\":\"m1\"") && sent.contains("\"val\":4.0"));
    }

    @Test
    public void textWithAPhotoAndAVoiceClipIsSentAfterTheyAreUploaded() throws Exception {
        // The session's path /appraise and service name cs are what the sent attachment paths and
        // server_name are built from, as the asserts below show.
        RestServer.put("/v1/upload/session", "{\"path\":\"/appraise\",\"session\":\"s1\",\"service_name\":\"cs\"}");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        File clip = File.createTempFile("clip", ".amr");
        Files.write(clip.toPath(), new byte[]{4, 5});
        // is_picture and is_audio set to 1 give the teletext mode its photo and record buttons,
        // both used below.
        WriteAppraisalActivity activity = openWritePage("{\"id\":\"m4\",\"kind\":4,\"title\":\"Words\","
                + "\"mode_teletext\":{\"id\":\"m4\",\"is_picture\":1,\"is_audio\":1}}");
        // Tapping record shows AudioRecordDialog; finishing it by hand hands over the clip with
        // 3000, which is sent as duration 3 (3000 / 1000).
        activity.findViewById(R.id.iv_start_record).performClick();
        ((AudioRecordDialog) ShadowDialog.getLatestDialog()).finish(new AudioInfo(clip.getAbsolutePath(), 3000));

        activity.findViewById(R.id.iv_photo).performClick();
        // The photo button starts PhotoPickerActivity for a result; its request is fed back below
        // with one chosen path under the SELECTED_PHOTOS_V2 extra.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS_V2",
                new PhotoPickerResult(new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())))));
        ((EditText) activity.findViewById(R.id.et_content)).setText("Clear and kind");
        activity.findViewById(R.id.tv_submit).performClick();

        waitFor(activity::isFinishing);
        // The photo's name in the /v0.1/upload body shows that the upload ran before the appraisal
        // was sent.
        assertTrue(RestServer.get("/v0.1/upload").contains(photo.getName()));
        String sent = RestServer.get("/v1/contents");
        assertTrue(sent, sent.contains("\"content\":\"Clear and kind\"") && sent.contains("\"has_picture\":1"));
        assertTrue(sent, sent.contains("\"path\":\"/appraise/" + photo.getName() + "\""));
        // The clip's entry must carry the session path, server_name cs, its own name and a
        // dentry_id, in that order.
        assertTrue(sent, sent.contains("\"path\":\"/appraise/" + clip.getName() + "\",\"server_name\":\"cs\","
                + "\"name\":\"" + clip.getName() + "\",\"dentry_id\":"));
        // kind 2 with duration 3 is the clip's entry, using the 3000 handed to the record dialog.
        assertTrue(sent, sent.contains("\"kind\":2,\"duration\":3"));
    }

    private static TextView labelNamed(RecyclerView labels, String name) {
        // RecyclerView creates its child rows only during layout, so it is measured and laid out
        // by hand; the wanted label must fit within 480 by 800 or it is not found.
        labels.measure(0, 0);
        labels.layout(0, 0, 480, 800);
        for (int i = 0; i < labels.getChildCount(); i++) {
            TextView label = (TextView) labels.getChildAt(i).findViewById(R.id.tv_custom_label);
            if (name.equals(label.getText().toString())) {
                return label;
            }
        }
        // Failing here stops the test with the missing name instead of handing a null to the
        // caller.
        throw new AssertionError("no label " + name);
    }

    private static void newLabel(WriteAppraisalActivity activity, String name) {
        // The entry that opens the new-label input is itself a row of rv_custom_label, found by
        // its text.
        labelNamed((RecyclerView) activity.findViewById(R.id.rv_custom_label), "Add a new label").performClick();
        // Runs pending main-thread work so the input with et_new_label is in place before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_new_label)).setText(name);
        activity.findViewById(R.id.tv_confirm).performClick();
        // Idles again so the confirm's result, a toast or a new label, is in place before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customLabelIsCheckedThenChosenAndSent() throws Exception {
        // is_diy 1 allows custom labels; the preset Kind is what the duplicate check compares new
        // names against.
        WriteAppraisalActivity activity = openWritePage("{\"id\":\"m2\",\"kind\":2,\"title\":\"Labels\","
                + "\"mode_label\":{\"id\":\"m2\",\"style\":1,\"is_diy\":1,\"labels\":[{\"id\":\"l1\",\"name\":\"Kind\"}]}}");

        // Patient is seven letters long and is turned down with the length toast.
        newLabel(activity, "Patient");
        assertEquals("请输入不超过6个字的标签", ShadowToast.getTextOfLatestToast());
        newLabel(activity, "Kind");
        assertEquals("The label already exists", ShadowToast.getTextOfLatestToast());
        // Calm is accepted; the sent body shows it chosen, while the preset Kind, never tapped,
        // stays out.
        newLabel(activity, "Calm");
        activity.findViewById(R.id.tv_submit).performClick();

        waitFor(activity::isFinishing);
        String sent = RestServer.get("/v1/contents");
        assertTrue(sent, sent.contains("\"name\":\"Calm\"") && !sent.contains("Kind"));
    }

    @Test
    public void labelModeWithLabelsIsSerializable() throws Exception {
        // The JSON name of a label is read back through its title field, as the final assert
        // shows.
        AppraiseMode mode = new Gson().fromJson("{\"id\":\"m2\",\"kind\":2,\"title\":\"Labels\","
                + "\"mode_label\":{\"id\":\"m2\",\"labels\":[{\"id\":\"l1\",\"name\":\"Kind\"}]}}", AppraiseMode.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException if any object reachable from the mode, its
        // labels included, is not Serializable.
        new ObjectOutputStream(bytes).writeObject(mode);

        AppraiseMode read = (AppraiseMode) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Kind", read.modeLabel.labels.get(0).title);
    }

    @Test
    public void starModeMustBeScoredBeforeSending() throws Exception {
        // A style 3 star mode scored out of 10; submitting with no score must show a toast naming
        // the mode's title and leave the page open.
        WriteAppraisalActivity activity = openWritePage(
                "{\"id\":\"m1\",\"kind\":1,\"title\":\"Score\",\"mode_star\":{\"id\":\"m1\",\"style\":3,\"score_max\":10}}");
        activity.findViewById(R.id.tv_submit).performClick();

        assertEquals("Please score Score", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void textWithForbiddenWordsIsNotSent() throws Exception {
        // Sets awful as a FORBID_PROMPT word for this test only; the finally block sets the list
        // again with no words so later tests are not censored.
        CensorTextEditor.setSensitiveWords("FORBID_PROMPT", "awful");
        try {
            WriteAppraisalActivity activity = openWritePage("{\"id\":\"m4\",\"kind\":4,\"title\":\"Words\","
                    + "\"mode_teletext\":{\"id\":\"m4\",\"is_picture\":0,\"is_audio\":0}}");
            ((EditText) activity.findViewById(R.id.et_content)).setText("An awful lesson");
            activity.findViewById(R.id.tv_submit).performClick();

            assertEquals("The text holds sensitive words", ShadowToast.getTextOfLatestToast());
            // Null shows that nothing was posted to /v1/contents.
            assertNull(RestServer.get("/v1/contents"));
        } finally {
            CensorTextEditor.setSensitiveWords("FORBID_PROMPT");
        }
    }

    @Test
    public void editedAppraisalIsPutBackUnderItsId() throws Exception {
        RestServer.put("/v1/biz_templates/b1", AppraiseComponentTest.TEMPLATE);
        // The first item of list(1) is appraisal a1 with a rating of 4, as the asserts below show.
        AppraisalList.Item item = new Gson().fromJson(AppraiseComponentTest.list(1), AppraisalList.class).getItems().get(0);
        // Starts the page with the edit flag and the item, which prefills the form; it is then
        // built from the queued intent as in openWritePage.
        WriteAppraisalActivity.start(RuntimeEnvironment.getApplication(), "b1", "o1", "Course", true, item, null);
        final WriteAppraisalActivity activity = Robolectric.buildActivity(WriteAppraisalActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.ll_content)).getChildCount() > 0);

        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.rb_star)).getRating(), 0f);
        activity.findViewById(R.id.tv_submit).performClick();

        waitFor(activity::isFinishing);
        // An edit goes to the appraisal's own path /v1/contents/a1 and keeps its id in the body.
        String sent = RestServer.get("/v1/contents/a1");
        assertTrue(sent, sent.contains("\"id\":\"a1\"") && sent.contains("\"val\":4.0"));
    }
}
