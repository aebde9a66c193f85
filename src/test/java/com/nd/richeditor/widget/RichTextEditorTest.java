/*
 * Exercises RichTextEditor against RestServer: inserting a picture or a voice clip starts an
 * upload to the content service, the test polls until it ends, then checks the editor's data and
 * what the server received. Each test registers a CsObjectConfig under a source id and gives that
 * id to the editor, so its uploads use that service name, path and token. The voice tests also
 * point RichEditorHttpConfig at a server path that either redirects the MP3 conversion request to
 * a dentry address or has no converter at all. The @After hook clears both settings so tests do
 * not depend on their order.
 */
package com.nd.richeditor.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.app.preschool.training.R;
import com.nd.richeditor.sdk.config.RichEditorConfig;
import com.nd.richeditor.sdk.cs.CsObjectConfig;
import com.nd.richeditor.sdk.http.RichEditorHttpConfig;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RichTextEditorTest {

    @BeforeClass
    public static void startServer() {
        // Started before any test; the tests also call start later for the base address it
        // returns.
        RestServer.start();
    }

    /** An inserted picture is uploaded to the content service; the edited content then links to it after the text. */
    @Test
    public void insertedPictureIsUploadedAndLinkedInTheContent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The key "post1" must match the id given to the editor on the next lines, or the upload
        // finds no settings.
        RichEditorConfig.INSTANCE().putCsObjectConfig("post1", new CsObjectConfig("forum", "/rich", "token1"));
        final RichTextEditor editor = new RichTextEditor(activity);
        editor.setSourceId("post1");
        activity.setContentView(editor);
        ((EditText) editor.getEditDataViewLayout().getChildAt(0)).setText("Look at this");

        File picture = new File(activity.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(picture);
        // Writes a real 8×6 PNG so the inserted file decodes as an image.
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        editor.insertImage(picture.getAbsolutePath());
        assertEquals(1, editor.getImageViewCount());
        // Uploads run off the main thread; the wait ends only when nothing is uploading and every
        // picture and clip has an HTTP address.
        waitFor(() -> !editor.hasFileUploading() && editor.isAllHttpImagesAudio());

        // The edited content keeps the typed text in a span, followed by the link to the uploaded
        // dentry.
        String content = editor.getEditData().toString();
        assertTrue(content.contains("<span>Look at this</span>"));
        assertTrue(content.contains("/cs/forum/dentries/"));
        // The server must have received the upload under the file's own name.
        assertTrue(RestServer.get("/cs/forum/dentries").contains("\"name\":\"photo.png\""));
    }

    @After
    public void forgetConverter() {
        // Runs after each test and clears the host and the conversion redirect the voice test
        // sets, so a later test does not inherit them.
        RichEditorHttpConfig.INSTANCE.setServerHost(null);
        RestServer.redirect("/convert/api/mp3/converts", null);
    }

    /** A voice clip is uploaded, then converted to MP3 by the content service: the clip keeps the MP3's address. */
    @Test
    public void insertedVoiceClipIsUploadedAndConvertedToMp3() throws Exception {
        // start returns the server's base address; mp3 is the dentry address the converter will
        // answer with.
        String mp3 = RestServer.start() + "/cs/forum/dentries/voice-mp3";
        // From now on the conversion path answers with that address, which the clip should keep as
        // its URL.
        RestServer.redirect("/convert/api/mp3/converts", mp3);
        final DataAudioView clip = insertVoiceClip("/convert");
        waitFor(() -> !clip.isUploading());

        assertEquals(mp3, clip.getUrl());
        assertTrue(RestServer.get("/cs/forum/dentries").contains("\"name\":\"voice.amr\""));
    }

    /** Without an MP3 address from the converter the upload counts as failed and can be retried. */
    @Test
    public void clipWithoutMp3AddressCanBeUploadedAgain() throws Exception {
        // Under "/no-converter" no redirect is registered, so conversion yields no MP3 address.
        final DataAudioView clip = insertVoiceClip("/no-converter");
        waitFor(() -> !clip.isUploading());

        assertNull(clip.getUrl());
        // A failed upload shows the reupload control instead of leaving the clip silently empty.
        assertEquals(View.VISIBLE, clip.findViewById(R.id.v_reupload).getVisibility());
    }

    /** The host gives the editor the content service's address and its settings, then a recorded clip is inserted. */
    private static DataAudioView insertVoiceClip(String serverPath) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The path suffix chooses the case: "/convert" reaches the redirected conversion path,
        // "/no-converter" reaches nothing registered.
        RichEditorHttpConfig.INSTANCE.setServerHost(RestServer.start() + serverPath);
        RichEditorConfig.INSTANCE().putCsObjectConfig("post2", new CsObjectConfig("forum", "/rich", "token2"));
        RichTextEditor editor = new RichTextEditor(activity);
        editor.setSourceId("post2");
        activity.setContentView(editor);
        File voice = new File(activity.getCacheDir(), "voice.amr");
        FileOutputStream out = new FileOutputStream(voice);
        // Only the AMR header is written; the file just has to exist with some content to upload.
        out.write("#!AMR\n".getBytes("US-ASCII"));
        out.close();
        editor.insertAudio(new AudioInfo(voice.getAbsolutePath(), 3000));
        // insertAudio adds a DataAudioView among the editor's children; the loop returns the first
        // one and fails the test if there is none.
        for (int i = 0; i < editor.getEditDataViewLayout().getChildCount(); i++) {
            if (editor.getEditDataViewLayout().getChildAt(i) instanceof DataAudioView) {
                return (DataAudioView) editor.getEditDataViewLayout().getChildAt(i);
            }
        }
        throw new AssertionError("no voice clip in the editor");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 750 rounds of 20 ms, about 15 s; idling the main looper each round runs the
        // callbacks the upload threads post back.
        for (int i = 0; i < 750 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a condition that came true on the last round still
        // passes.
        assertTrue("condition not met in time", condition.call());
    }
}
