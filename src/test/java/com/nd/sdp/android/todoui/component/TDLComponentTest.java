package com.nd.sdp.android.todoui.component;

import android.app.Application;
import android.content.Intent;

import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.dao.TDLDaoSingleton;
import com.nd.sdp.android.todosdk.dao.TaskStore;
import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.enumConst.TDLFileType;
import com.nd.sdp.android.todoui.view.activity.TDLEditTaskActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TDLComponentTest {

    private Application app;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        // Logging out after every test means the next test's signIn starts from a fresh session.
        NdUc.getIAuthenticationManager().logout();
    }

    @Before
    public void signIn() throws Exception {
        // Clearing the server log first means later RestServer.get checks see only this test's
        // requests, which the null assertions depend on.
        RestServer.clear();
        app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
    }

    /**
     * Polls up to 150 times, 20 ms apart (about three seconds), for the next started activity,
     * idling the main looper between tries so posted callbacks run. It fails if nothing starts or
     * the activity is not the editor, and otherwise returns the task the editor was given.
     */
    private TDLTask editorTask() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 150 && intent == null; i++) {
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }
        assertNotNull(intent);
        assertEquals(TDLEditTaskActivity.class.getName(), intent.getComponent().getClassName());
        return (TDLTask) intent.getSerializableExtra("TDL_TASK");
    }

    /**
     * Wraps the share payload JSON under the "data" key and fires the create-task event the
     * component listens for.
     */
    private static void share(String json) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("data", json);
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), TDLComponent.EVENT_CREATE_TASK, data);
    }

    /** A task that another user sent to the signed-in user, stored locally. */
    private static long storeReceivedTask(String title) {
        // The uid is read after signIn, so the task is saved in the signed-in user's DAO session.
        long uid = TDLManager.getInstance().getCurrentUser().getUid();
        TDLTask task = new TDLTask();
        task.setTitle(title);
        // A sender other than the current user makes the stored task one this user received, which
        // the accept page needs.
        task.setSenderUID(uid + 1);
        // Server id 77 is what the accept request path is built from, /api/task/77/accept.
        task.setTaskID(77);
        TaskStore.save(TDLDaoSingleton.getInstance().getDaoSession(uid), task, uid);
        // Saving assigns the local sequence id, which the page URIs below pass as seq_id.
        return task.getSeqID();
    }

    @Test
    public void sharedTextBecomesTheTitleOfANewTask() throws Exception {
        share("{\"content_type\":\"TEXT\",\"content\":{\"text\":\"Call the parents\"}}");
        TDLTask task = editorTask();
        assertEquals("Call the parents", task.getTitle());
        // A sequence id of 0 shows that the editor got a new task that was never stored.
        assertEquals(0, task.getSeqID());
    }

    @Test
    public void sharedPictureBecomesTheAttachmentOfANewTask() throws Exception {
        File picture = new File(app.getCacheDir(), "shared.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        share("{\"content_type\":\"IMAGE\",\"content\":{\"mime\":\"jpg\",\"image\":{\"local_path\":\""
                + picture.getAbsolutePath() + "\",\"md5\":\"abc\"}}}");
        TDLTask task = editorTask();
        assertEquals(1, task.getAttachmentNum());
        TDLFile file = task.getAttachments().get(0);
        assertEquals(TDLFileType.Image, file.getFileType());
        // The expected name joins the md5 and the mime from the shared JSON: "abc" and "jpg" give
        // "abc.jpg".
        assertEquals("abc.jpg", file.getFileName());
    }

    @Test
    public void sharedFileThatIsGoneOpensNoEditor() {
        share("{\"content_type\":\"FILE\",\"content\":{\"file\":{\"local_path\":\"/no/such/file.doc\"}}}");
        // A local_path that does not exist must start no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void taskDetailPageOpensTheStoredTaskInTheEditor() throws Exception {
        long seqID = storeReceivedTask("Mark the homework");
        // The detail page looks the task up locally by seq_id and hands it to the editor.
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.todolist/taskdetail?seq_id=" + seqID);
        TDLTask task = editorTask();
        assertEquals("Mark the homework", task.getTitle());
        assertEquals(seqID, task.getSeqID());
    }

    @Test
    public void acceptingAReceivedTaskTellsTheServerAndKeepsTheNewState() throws Exception {
        long seqID = storeReceivedTask("Prepare the class");
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.todolist/accepttask?seq_id=" + seqID);
        TDLTask task = editorTask();
        assertEquals("Task accepted", ShadowToast.getTextOfLatestToast());
        String sent = RestServer.get("/api/task/77/accept");
        // The accept body must carry my_status 1, and the same state must be kept in the local
        // database.
        assertTrue(sent, sent.contains("\"my_status\":1"));
        assertEquals(TDLTask.MY_STATUS_ACCEPTED, TDLManager.getInstance().getTaskByDb(seqID).getMyStatus());
        assertEquals("Prepare the class", task.getTitle());
    }

    @Test
    public void acceptingATaskThatIsNotStoredSaysSo() throws Exception {
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.todolist/accepttask?seq_id=999");
        // No editor opens on this path, so the loop waits for the toast instead, with the same 150
        // × 20 ms limit.
        for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("The task does not exist", ShadowToast.getTextOfLatestToast());
        // An unknown seq_id must stop the accept flow before any request to the task API.
        assertNull(RestServer.get("/api/task"));
    }

    @Test
    public void taskDetailOfATaskThatIsNotStoredSaysItCouldNotLoad() throws Exception {
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.todolist/taskdetail?seq_id=998");
        for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Could not load the task", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
