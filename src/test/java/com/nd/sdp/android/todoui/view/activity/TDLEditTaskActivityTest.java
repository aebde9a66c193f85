/*
 * Drives the task-editing activity under Robolectric against a RestServer started once for the
 * whole class, with a fresh sign-in before each test and a sign-out after it. A test opens the
 * page by one of three routes: the component's new-task page, a task first saved in the local
 * database and opened by its detail page, or the create-task event. It then fills fields, feeds
 * picker results straight into onActivityResult, taps the finish menu item and polls until the
 * page finishes. The assertions read the bodies RestServer recorded at each endpoint, the toast
 * text and what the local database now holds for the task.
 */
package com.nd.sdp.android.todoui.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.app.preschool.training.R;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.dao.TDLDaoSingleton;
import com.nd.sdp.android.todosdk.dao.TaskStore;
import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLImageFile;
import com.nd.sdp.android.todosdk.data.TDLMyCreateTask;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.utils.TimeUtils;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils2;
import com.nd.sdp.android.todoui.component.TDLComponent;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TDLEditTaskActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once per class, so every test shares one server and tells its runs apart only by
        // the clearing in signIn.
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        // Logging out after each test lets the next test's login start from a signed-out account.
        NdUc.getIAuthenticationManager().logout();
    }

    @Before
    public void signIn() throws Exception {
        // Clearing RestServer first keeps requests recorded by an earlier test out of this test's
        // RestServer.get checks.
        RestServer.clear();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
    }

    private static TDLEditTaskActivity openNewTaskPage() {
        Application app = RuntimeEnvironment.getApplication();
        // goPage must resolve the route, and the started intent must name this exact activity
        // class. Robolectric only records the start, so the intent is replayed into a fully set-up
        // activity.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.todolist/newtask"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TDLEditTaskActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TDLEditTaskActivity.class, intent).setup().get();
    }

    /** Stores the task as the user's own with the server id, and opens its page through the to-do component. */
    private static TDLEditTaskActivity openOwnStoredTask(TDLMyCreateTask mine, long taskID) throws InterruptedException {
        // The sender uid is the signed-in user's, and the save uses that same uid's DAO session,
        // so the page sees the task as one the user created. The server id given here is the one
        // later checked in the /api/task/<id> paths.
        long uid = TDLManager.getInstance().getCurrentUser().getUid();
        mine.setSenderUID(uid);
        mine.setTaskID(taskID);
        TaskStore.save(TDLDaoSingleton.getInstance().getDaoSession(uid), mine, uid);
        Application app = RuntimeEnvironment.getApplication();
        // The detail page is addressed by the task's seq id, which is read after the save.
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.todolist/taskdetail?seq_id=" + mine.getSeqID());
        Intent intent = null;
        // The started intent does not show up at once, so this polls up to 150 times at 20 ms,
        // about 3 seconds, idling the main looper each round so posted work can run. If nothing
        // started, assertNotNull fails the test.
        for (int i = 0; i < 150 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        return Robolectric.buildActivity(TDLEditTaskActivity.class, intent).setup().get();
    }

    private static void waitUntilFinished(TDLEditTaskActivity page) throws InterruptedException {
        // Same 3-second budget as the open helper, but a timeout returns without failing, so
        // callers that need the page closed assert isFinishing themselves.
        for (int i = 0; i < 150 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void newTaskIsSentToTheTodoServerAndKeptInTheLocalDatabase() throws Exception {
        TDLEditTaskActivity page = openNewTaskPage();
        ((EditText) page.findViewById(R.id.et_task_title)).setText("Buy chalk");
        // A RoboMenuItem with the finish id stands for the toolbar tap. onOptionsItemSelected
        // dispatches on the item id alone.
        MenuItem finish = new RoboMenuItem(R.id.tdl_action_finish);
        page.onOptionsItemSelected(finish);
        waitUntilFinished(page);

        assertTrue(page.isFinishing());
        assertEquals("Task created", ShadowToast.getTextOfLatestToast());
        // RestServer.get returns the recorded request body as a string. The checks search it for
        // exact JSON fragments, so a change in key names or spacing makes them fail.
        String sent = RestServer.get("/api/task");
        assertTrue(sent, sent.contains("\"title\":\"Buy chalk\""));
        assertTrue(sent, sent.contains("\"sender_uid\":" + TDLManager.getInstance().getCurrentUser().getUid()));
        // The new task is expected under seq id 1 in the local database, stored as a
        // TDLMyCreateTask.
        TDLTask stored = TDLManager.getInstance().getTaskByDb(1);
        assertTrue(stored instanceof TDLMyCreateTask);
        assertEquals("Buy chalk", stored.getTitle());
    }

    @Test
    public void ownStoredTaskIsChangedOnTheTodoServerAndInTheLocalDatabase() throws Exception {
        TDLMyCreateTask mine = new TDLMyCreateTask();
        mine.setTitle("Buy chalk");
        TDLEditTaskActivity page = openOwnStoredTask(mine, 55);
        ((EditText) page.findViewById(R.id.et_task_title)).setText("Buy white chalk");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.tdl_action_finish));
        waitUntilFinished(page);

        assertTrue(page.isFinishing());
        assertEquals("Task changed", ShadowToast.getTextOfLatestToast());
        // Besides the toast, an edit of an existing task reports back through the result intent
        // with KEY_MODIFY set to true.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("KEY_MODIFY", false));
        // An edit goes to the task's own path, here the server id 55 given to openOwnStoredTask,
        // not to the create path /api/task.
        String sent = RestServer.get("/api/task/55");
        assertTrue(sent, sent.contains("\"title\":\"Buy white chalk\""));
        assertEquals("Buy white chalk", TDLManager.getInstance().getTaskByDb(mine.getSeqID()).getTitle());
    }

    @Test
    public void todayDeadlineOfOwnTaskIsSentAsTheEndOfTodayAsOnCreate() throws Exception {
        // A one-hour server time offset makes server time differ from local time. The check below
        // therefore fails unless the deadline is converted through formatServerTime, the same way
        // as when a task is created.
        TimeUtils.setServerTimeOffset(3600 * 1000L);
        try {
            TDLMyCreateTask mine = new TDLMyCreateTask();
            mine.setTitle("Sweep the hall");
            TDLEditTaskActivity page = openOwnStoredTask(mine, 58);
            // TDLEndTime.TODAY is anchored to the current time before it is handed to the page as
            // the picked end time.
            TDLEndTime.TODAY.setDefaultTime(System.currentTimeMillis());
            page.onActivityResult(4099, Activity.RESULT_OK, new Intent().putExtra("ENUMENDTIME", TDLEndTime.TODAY));
            page.onOptionsItemSelected(new RoboMenuItem(R.id.tdl_action_finish));
            waitUntilFinished(page);

            String sent = RestServer.get("/api/task/58");
            // The expected text is TODAY's final time formatted as server time, so it must appear
            // verbatim in the PUT body for task 58.
            assertTrue(sent, sent.contains(TimeUtils.formatServerTime(TDLEndTime.TODAY.getFinalTime())));
        } finally {
            // The offset is process-wide static state, so it is reset to 0 in finally even if an
            // assertion throws.
            TimeUtils.setServerTimeOffset(0);
        }
    }

    @Test
    public void remindingWithoutRemindUsersSaysSoAndSendsNothing() throws Exception {
        TDLEditTaskActivity page = openNewTaskPage();
        ((EditText) page.findViewById(R.id.et_task_title)).setText("Buy chalk");
        ((SwitchCompat) page.findViewById(R.id.sc_remind)).setChecked(true);
        page.onOptionsItemSelected(new RoboMenuItem(R.id.tdl_action_finish));

        assertEquals("Choose whom to remind", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // No wait is needed here: RestServer.get returns null for /api/task because nothing was
        // posted there.
        assertNull(RestServer.get("/api/task"));
    }

    @Test
    public void sharedFileGoesWithTheNewTaskToItsReceivers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File shared = new File(app.getCacheDir(), "plan.doc");
        // Three bytes are enough to make a real file with a known digest for the upload checks
        // below.
        try (FileOutputStream out = new FileOutputStream(shared)) {
            out.write(new byte[]{1, 2, 3});
        }
        MapScriptable<String, Object> data = new MapScriptable<>();
        // The event payload is JSON text under the "data" key. It describes FILE content whose
        // local_path points at the cache file just written.
        data.put("data", "{\"content_type\":\"FILE\",\"content\":{\"title\":\"plan.doc\",\"file\":{\"local_path\":\""
                + shared.getAbsolutePath() + "\"}}}");
        AppFactory.instance().triggerEvent(app, TDLComponent.EVENT_CREATE_TASK, data);
        // Unlike the detail route, the create-task event has already recorded the started intent
        // by the time triggerEvent returns.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        TDLEditTaskActivity page = Robolectric.buildActivity(TDLEditTaskActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_task_title)).setText("Read the plan");
        // the receiver picker answers with one user
        page.onActivityResult(4098, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("uids", new ArrayList<>(Arrays.asList("8201"))));
        page.onOptionsItemSelected(new RoboMenuItem(R.id.tdl_action_finish));
        waitUntilFinished(page);

        assertTrue(page.isFinishing());
        String sent = RestServer.get("/api/task");
        assertTrue(sent, sent.contains("plan.doc"));
        assertTrue(sent, sent.contains("8201"));
        // the file went to the to-do's content service first, and the task carries its dentry
        JsonObject dentry = JsonParser.parseString(RestServer.get("/cs/imtodo/dentries")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("5289df737df57326fcdd22597afb1fac", dentry.get("md5").getAsString());
        // The create body is a JSON array of tasks. The first task's attach_body array holds the
        // file entry.
        JsonObject file = JsonParser.parseString(sent).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("attach_body").get(0).getAsJsonObject();
        assertEquals("5289df737df57326fcdd22597afb1fac", file.get("md5").getAsString());
        assertEquals("/imtodo/plan.doc", dentry.get("path").getAsString());
        assertNotNull(RestServer.get("/cs/imtodo/dentries/" + file.get("dentry_id").getAsString()));
    }

    @Test
    public void receiverAndPictureAddedToOwnTaskAreBothSent() throws Exception {
        TDLMyCreateTask mine = new TDLMyCreateTask();
        mine.setTitle("Clean the yard");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "yard.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picture file exists before the page opens, and the photo picker result below carries
        // only its absolute path.
        TDLEditTaskActivity page = openOwnStoredTask(mine, 57);
        page.onActivityResult(4098, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("uids", new ArrayList<>(Arrays.asList("8201"))));
        page.onActivityResult(4097, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS_V2",
                new PhotoPickerResult(new ArrayList<>(Arrays.asList(picture.getAbsolutePath())))));
        page.onOptionsItemSelected(new RoboMenuItem(R.id.tdl_action_finish));
        waitUntilFinished(page);

        assertTrue(page.isFinishing());
        // A receiver added to an existing task, and a picture added to it, are each checked on
        // their own sub-path of task 57 rather than in the task body.
        assertTrue(RestServer.get("/api/task/57/members").contains("8201"));
        assertTrue(RestServer.get("/api/task/57/attachments").contains("5289df737df57326fcdd22597afb1fac"));
    }

    @Test
    public void photoPickerOpensWithThePicturesAlreadyChosen() {
        TDLEditTaskActivity page = openNewTaskPage();
        // Picker config: at most 5 pictures, with one path already selected.
        NetworkUtils2.startPhotoPicker(page, 4097, NetworkUtils2.buildPickerConfig(5, true, true, Arrays.asList("/sdcard/a.jpg")));
        // Only the start for a result is recorded, so the picker intent can be read at once
        // without waiting.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(5, picker.getIntExtra("max_count", 0));
        // The already chosen paths must come through as the "selected" string list extra, so the
        // picker opens with them ticked.
        assertEquals(Arrays.asList("/sdcard/a.jpg"), picker.getStringArrayListExtra("selected"));
    }

    @Test
    public void pictureAddedToATaskWithAnUploadedFileIsUploadedAloneAndSentWithItsDentry() throws Exception {
        TDLMyCreateTask mine = new TDLMyCreateTask();
        mine.setTitle("Paint the fence");
        TDLFile uploaded = new TDLFile();
        uploaded.setFileName("fence.doc");
        uploaded.setDentryID("d-fence");
        uploaded.setMd5("m-fence");
        // The existing attachment already has a dentry id and md5, which marks it as uploaded.
        mine.setAttachments(new ArrayList<>(Arrays.asList(uploaded)));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "paint.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        TDLEditTaskActivity page = openOwnStoredTask(mine, 56);
        page.onActivityResult(4097, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS_V2",
                new PhotoPickerResult(new ArrayList<>(Arrays.asList(picture.getAbsolutePath())))));
        page.onOptionsItemSelected(new RoboMenuItem(R.id.tdl_action_finish));
        waitUntilFinished(page);

        assertTrue(page.isFinishing());
        JsonArray dentries = JsonParser.parseString(RestServer.get("/cs/imtodo/dentries")).getAsJsonArray();
        // Exactly one dentry was created, and it is the new picture, so the attachment that
        // already had a dentry was not uploaded again.
        assertEquals(1, dentries.size());
        assertEquals("paint.jpg", dentries.get(0).getAsJsonObject().get("name").getAsString());
        // The attachments request body is an object whose "add" array lists the new files.
        JsonObject added = JsonParser.parseString(RestServer.get("/api/task/56/attachments")).getAsJsonObject()
                .getAsJsonArray("add").get(0).getAsJsonObject();
        assertEquals("5289df737df57326fcdd22597afb1fac", added.get("md5").getAsString());
        List<TDLFile> stored = TDLManager.getInstance().getTaskByDb(mine.getSeqID()).getAttachments();
        // Two attachments are stored: the old file stays at index 0 with its dentry id "d-fence",
        // and the new picture is appended at index 1 as a TDLImageFile carrying the dentry id
        // returned by the upload.
        assertEquals(2, stored.size());
        assertTrue(stored.get(1) instanceof TDLImageFile);
        assertEquals(added.get("dentry_id").getAsString(), stored.get(1).getDentryID());
        assertEquals("d-fence", stored.get(0).getDentryID());
    }
}
