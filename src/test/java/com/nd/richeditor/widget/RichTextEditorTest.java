package com.nd.richeditor.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.nd.richeditor.sdk.config.RichEditorConfig;
import com.nd.richeditor.sdk.cs.CsObjectConfig;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RichTextEditorTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** An inserted picture is uploaded to the content service; the edited content then links to it after the text. */
    @Test
    public void insertedPictureIsUploadedAndLinkedInTheContent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RichEditorConfig.INSTANCE().putCsObjectConfig("post1", new CsObjectConfig("forum", "/rich", "token1"));
        final RichTextEditor editor = new RichTextEditor(activity);
        editor.setSourceId("post1");
        activity.setContentView(editor);
        ((EditText) editor.getEditDataViewLayout().getChildAt(0)).setText("Look at this");

        File picture = new File(activity.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        editor.insertImage(picture.getAbsolutePath());
        assertEquals(1, editor.getImageViewCount());
        waitFor(() -> !editor.hasFileUploading() && editor.isAllHttpImagesAudio());

        String content = editor.getEditData().toString();
        assertTrue(content.contains("<span>Look at this</span>"));
        assertTrue(content.contains("/cs/forum/dentries/"));
        assertEquals(1, com.google.gson.JsonParser.parseString(RestServer.get("/cs/forum/dentries")).getAsJsonArray().size());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 750 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not met in time", condition.call());
    }
}
