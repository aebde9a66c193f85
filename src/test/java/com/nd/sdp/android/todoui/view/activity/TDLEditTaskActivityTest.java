package com.nd.sdp.android.todoui.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.dao.TDLDaoSingleton;
import com.nd.sdp.android.todosdk.dao.TaskStore;
import com.nd.sdp.android.todosdk.data.TDLMyCreateTask;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todoui.component.TDLComponent;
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
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    @Before
    public void signIn() throws Exception {
        RestServer.clear();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
    }

    private static TDLEditTaskActivity openNewTaskPage() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.todolist/newtask"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TDLEditTaskActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TDLEditTaskActivity.class, intent).setup().get();
    }

    private static void waitUntilFinished(TDLEditTaskActivity page) throws InterruptedException {
        for (int i = 0; i < 150 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void newTaskIsSentToTheTodoServerAndKeptInTheLocalDatabase() throws Exception {
        TDLEditTaskActivity page = openNewTaskPage();
        ((EditText) page.findViewById(R.id.et_task_title)).setText("Buy chalk");
        MenuItem finish = new RoboMenuItem(R.id.tdl_action_finish);
        page.onOptionsItemSelected(finish);
        waitUntilFinished(page);

        assertTrue(page.isFinishing());
        assertEquals("Task created", ShadowToast.getTextOfLatestToast());
        String sent = RestServer.get("/api/task");
        assertTrue(sent, sent.contains("\"title\":\"Buy chalk\""));
        assertTrue(sent, sent.contains("\"sender_uid\":" + TDLManager.getInstance().getCurrentUser().getUid()));
        TDLTask stored = TDLManager.getInstance().getTaskByDb(1);
        assertTrue(stored instanceof TDLMyCreateTask);
        assertEquals("Buy chalk", stored.getTitle());
    }

    @Test
    public void ownStoredTaskIsChangedOnTheTodoServerAndInTheLocalDatabase() throws Exception {
        long uid = TDLManager.getInstance().getCurrentUser().getUid();
        TDLMyCreateTask mine = new TDLMyCreateTask();
        mine.setTitle("Buy chalk");
        mine.setSenderUID(uid);
        mine.setTaskID(55);
        TaskStore.save(TDLDaoSingleton.getInstance().getDaoSession(uid), mine, uid);
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.todolist/taskdetail?seq_id=" + mine.getSeqID());
        Intent intent = null;
        for (int i = 0; i < 150 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        TDLEditTaskActivity page = Robolectric.buildActivity(TDLEditTaskActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_task_title)).setText("Buy white chalk");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.tdl_action_finish));
        waitUntilFinished(page);

        assertTrue(page.isFinishing());
        assertEquals("Task changed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("KEY_MODIFY", false));
        String sent = RestServer.get("/api/task/55");
        assertTrue(sent, sent.contains("\"title\":\"Buy white chalk\""));
        assertEquals("Buy white chalk", TDLManager.getInstance().getTaskByDb(mine.getSeqID()).getTitle());
    }

    @Test
    public void remindingWithoutRemindUsersSaysSoAndSendsNothing() throws Exception {
        TDLEditTaskActivity page = openNewTaskPage();
        ((EditText) page.findViewById(R.id.et_task_title)).setText("Buy chalk");
        ((SwitchCompat) page.findViewById(R.id.sc_remind)).setChecked(true);
        page.onOptionsItemSelected(new RoboMenuItem(R.id.tdl_action_finish));

        assertEquals("Choose whom to remind", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertNull(RestServer.get("/api/task"));
    }

    @Test
    public void sharedFileGoesWithTheNewTaskToItsReceivers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File shared = new File(app.getCacheDir(), "plan.doc");
        try (FileOutputStream out = new FileOutputStream(shared)) {
            out.write(new byte[]{1, 2, 3});
        }
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("data", "{\"content_type\":\"FILE\",\"content\":{\"title\":\"plan.doc\",\"file\":{\"local_path\":\""
                + shared.getAbsolutePath() + "\"}}}");
        AppFactory.instance().triggerEvent(app, TDLComponent.EVENT_CREATE_TASK, data);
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
    }
}
