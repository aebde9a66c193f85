/*
 * Tests the note detail page in Robolectric, with a local RestServer standing in for the note
 * service. Each test opens a page through AppFactory.goPage and catches the Intent it launches. It
 * builds NoteContainerActivity from that Intent and acts on the NoteDetailFragment tagged
 * "note_page_fragment". It then polls until the expected request body reaches RestServer. The
 * server starts once per class and is emptied before each test, and the user is logged out after
 * each test.
 */
package com.nd.ele.android.note.pages.detail;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.pages.NoteContainerActivity;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.uc.account.NdUc;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoteDetailFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void clear() {
        RestServer.clear();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Polls for the activity launch that goPage records, which can come after background work.
     * Each of up to 200 rounds sleeps 20 ms and then runs queued main-looper tasks. The loop gives
     * up after roughly 4 seconds of sleeping and returns null.
     */
    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(20);
            // Runs tasks posted to the main thread, such as callbacks from background loading.
            // Without it, no posted result would ever be delivered during the test.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void writingANoteSavesItForItsTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The query names the target the note belongs to. The assertion at the end checks that the
        // saved body carries target_id c1.
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-note/add_note?target_id=c1&target_name=Knots");
        NoteContainerActivity activity = Robolectric.buildActivity(NoteContainerActivity.class, nextStarted(app)).setup().get();
        // Lets setup work that was posted after creation finish before the fragment is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        NoteDetailFragment fragment = (NoteDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("note_page_fragment");

        EditText note = (EditText) fragment.getView().findViewById(R.id.et_note);
        note.setText("A reef knot holds");
        NoteSimpleHeader header = (NoteSimpleHeader) fragment.getView().findViewById(R.id.header);
        // The header's right view acts as the save action. Saving is asynchronous, so the loop
        // below waits until RestServer holds something at /v1/notes.
        header.getRightView().performClick();
        for (int i = 0; i < 200 && RestServer.get("/v1/notes") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String saved = RestServer.get("/v1/notes");
        assertNotNull(saved);
        // Passing saved as the message prints the whole body if either the note text or the target
        // id is missing.
        assertTrue(saved, saved.contains("A reef knot holds") && saved.contains("c1"));
    }

    @Test
    public void praisingAnotherUsersNoteSendsThePraise() throws Exception {
        // The note put below has user_id 999, and the test relies on it being another user's note
        // from the logged-in user's view.
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        RestServer.put("/v1/notes/n2", "{\"id\":\"n2\",\"content\":\"Bowline\",\"target_id\":\"c1\",\"user_id\":999,"
                + "\"open\":true,\"praise_count\":0}");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-note/edit_note?note_id=n2");
        NoteContainerActivity activity = Robolectric.buildActivity(NoteContainerActivity.class, nextStarted(app)).setup().get();
        NoteDetailFragment fragment = (NoteDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("note_page_fragment");
        android.view.View praise = fragment.getView().findViewById(R.id.ll_praise);
        // The note arrives asynchronously, so ll_praise is polled until it is visible before it is
        // clicked.
        for (int i = 0; i < 200 && praise.getVisibility() != android.view.View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        praise.performClick();
        // Clicking praise sends to the note's praises/mine path, and the test waits until
        // something is stored there.
        for (int i = 0; i < 200 && RestServer.get("/v1/notes/n2/praises/mine") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(RestServer.get("/v1/notes/n2/praises/mine"));
    }
}
