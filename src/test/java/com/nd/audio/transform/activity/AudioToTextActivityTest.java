/*
 * Tests the audio-to-text screen for three inputs: a clip whose result is already stored, an empty
 * clip, and a start from a context that is not an activity. clip writes bytes to a file in the
 * app's cache directory and returns its absolute path. open starts the screen for that path
 * through AudioToTextActivity.start, builds the started intent and waits for the converting layout
 * to go away.
 */
package com.nd.audio.transform.activity;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.audio.transform.AudioTranOp;
import com.nd.audio.transform.TargetLanguage;
import com.nd.audio.transform.db.AudioSdkDBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioToTextActivityTest {

    private static String clip(Application app, String name, byte[] content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        return file.getAbsolutePath();
    }

    private static AudioToTextActivity open(Application app, String path) throws Exception {
        AudioToTextActivity.start(app, path, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        AudioToTextActivity activity = Robolectric.buildActivity(AudioToTextActivity.class, started).setup().get();
        // Polls up to 750 times at 20 ms apart, about 15 s, while the converting layout is
        // visible. It returns without asserting and leaves the checks to the test.
        for (int i = 0; i < 750 && activity.findViewById(R.id.rl_converting).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** A clip converted before shows its cached text. */
    @Test
    public void cachedClipShowsItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = clip(app, "hello.amr", new byte[]{1, 2, 3});
        // The result is stored under md5Of the clip path for English, so opening that path should
        // find it rather than convert the clip.
        AudioSdkDBUtils.saveResult(app, AudioTranOp.md5Of(path), "hello there", TargetLanguage.EN.getLan());

        AudioToTextActivity activity = open(app, path);
        TextView content = (TextView) activity.findViewById(R.id.tv_audio_translate_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("hello there", content.getText().toString());
    }

    /** An empty clip gives the no-speech message; the failure text closes the screen. */
    @Test
    public void emptyClipShowsNoSpeechAndClosesOnTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A zero-byte clip must end in the no-data message.
        AudioToTextActivity activity = open(app, clip(app, "empty.amr", new byte[0]));
        TextView failed = (TextView) activity.findViewById(R.id.tv_audio_convert_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(app.getString(R.string.audio_sdk_audio_no_data_failed), failed.getText().toString());
        failed.performClick();
        // Tapping the failure text finishes the activity.
        assertEquals(true, activity.isFinishing());
    }

    /** Started from a context that is not an activity, the screen opens in a new task. */
    @Test
    public void startFromAWrappedApplicationOpensInANewTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A ContextWrapper around the application is not an Activity, so the started intent must
        // carry FLAG_ACTIVITY_NEW_TASK.
        AudioToTextActivity.start(new ContextWrapper(app), clip(app, "wrapped.amr", new byte[]{1}), null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
