/*
 * Checks the note component's entry points through AppFactory: the add_note page, the my_note page
 * when notes are switched off in the config, and the event a course sends to get its notes tab.
 * Page tests read the intent the component starts, polling for it because it is started
 * asynchronously; the event test calls triggerEventSync and looks for a Fragment among the
 * results. RestServer is cleared before each test so seeded config does not carry over.
 */
package com.nd.ele.android.note;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.nd.ele.android.note.pages.NoteContainerActivity;
import com.nd.ele.android.note.pages.config.ViableNoteActivity;
import com.nd.ele.android.note.pages.course.CourseNoteFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoteComponentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void clear() {
        RestServer.clear();
    }

    /**
     * Polls up to 200 times, sleeping 20 ms and idling the main looper each round (about 4
     * seconds), and returns null if no activity was started by then.
     */
    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void addNotePageOpensTheNoteEditorWithItsTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-note/add_note?target_id=c1&target_name=Knots");

        Intent intent = nextStarted(app);
        assertEquals(NoteContainerActivity.class.getName(), intent.getComponent().getClassName());
        // add_note is opened in NoteContainerActivity with the page name in EXTRA_PAGE and the
        // target id copied from the URL.
        assertEquals("add_note", intent.getStringExtra(NoteContainerActivity.EXTRA_PAGE));
        assertEquals("c1", intent.getStringExtra("target_id"));
    }

    @Test
    public void notesSwitchedOffInTheConfigCentreShowTheDisabledScreen() throws Exception {
        // Config for user 0 with note_viable false, so my_note should lead to the disabled screen
        // instead of the notes list.
        RestServer.put("/v1/configs/ele-note/users/0", "{\"note_viable\":false}");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-note/my_note");

        assertEquals(ViableNoteActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void courseAsksForItsNotesTabAndGetsTheCourseNoteFragment() {
        MapScriptable<String, Object> data = new MapScriptable<String, Object>();
        data.put("target_id", "c1");
        data.put("biz_url", "cmp://course/c1");
        // triggerEventSync returns one result per handler of the event; entries may be null.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "event_request_new_note_class", data);

        Fragment fragment = null;
        // Keeps the last result holding a Fragment, skipping nulls and results without one.
        for (MapScriptable result : results) {
            if (result != null && result.get("fragment") instanceof Fragment) {
                fragment = (Fragment) result.get("fragment");
            }
        }
        assertTrue(fragment instanceof CourseNoteFragment);
        assertEquals("c1", fragment.getArguments().getString("target_id"));
    }
}
