/*
 * Tests the task list page end to end under Robolectric. The RestServer serves one task,
 * AppFactory resolves the component URL to an Intent, MainActivity is built from that Intent, and
 * the test polls until the RecyclerView binds a row. It then checks the row's texts and that the
 * list is cached in PagerResultUserTaskVoStore. Finally it checks that clicking the row starts
 * TaskDetailActivity with the user task ID.
 */
package nd.sdp.elearning.studytasks.view.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nd.sdp.elearning.studytasks.store.PagerResultUserTaskVoStore;
import nd.sdp.elearning.studytasks.view.tasknew.TaskDetailActivity;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void taskListShowsUnderwayTasksCachesThemAndOpensADetail() throws Exception {
        // The counts 1 and 4 are what the "1/4 sub-tasks done" text checked below is built from.
        RestServer.put("/v1/users/tasks", "{\"total\":1,\"items\":[{\"user_task_id\":\"ut1\",\"task_id\":\"t1\","
                + "\"task_name\":\"Safety course\",\"status\":0,\"sub_task_count\":4,\"finished_sub_task_count\":1,\"process\":25}]}");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-compulsory-learning-business/tasklist");
        // goPage starts an activity on the application; the Intent it recorded is taken here to
        // build MainActivity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView name = null;
        // Polls up to 300 × 20 ms = 6 s for the request and the binding; findViewById on the list
        // finds the first row's name view.
        for (int i = 0; i < 300 && name == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_task_list);
            name = list == null ? null : (TextView) list.findViewById(R.id.tv_task_name);
        }

        assertEquals("Safety course", name.getText().toString());
        assertEquals("1/4 sub-tasks done", ((TextView) activity.findViewById(R.id.tv_task_count)).getText().toString());
        // Reads page 0 from the store synchronously through toBlocking, which proves the response
        // was cached.
        assertEquals("Safety course", PagerResultUserTaskVoStore.get().bindList(0).toBlocking().single().getItems().get(0).getTaskName());

        // Advances the main looper clock by one second before the click, so work posted with a
        // delay during setup runs first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((android.view.View) name.getParent().getParent().getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra carries the user_task_id ut1, not the task_id t1.
        assertEquals("ut1", detail.getStringExtra("task_id"));
    }
}
