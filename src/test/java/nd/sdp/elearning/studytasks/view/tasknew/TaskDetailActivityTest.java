/*
 * Tests that opening the task detail component URL shows the task's name and progress and reports
 * the task as read. The RestServer serves task ut1 with is_read 0 and an empty sub-task list. The
 * Intent from AppFactory.goPage builds TaskDetailActivity, and the test polls until the name text
 * is filled and something has been recorded for the read_status path.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void taskDetailPageShowsTheTaskAndMarksItRead() throws Exception {
        RestServer.put("/v1/users/tasks/ut1", "{\"user_task_id\":\"ut1\",\"task_id\":\"t1\",\"task_name\":\"Safety course\","
                + "\"task_intro\":\"Read the rules\",\"sub_task_count\":4,\"finished_sub_task_count\":1,\"process\":25,\"is_read\":0}");
        // An empty array answers the sub-task request the page also makes.
        RestServer.put("/v1/users/tasks/ut1/sub_tasks", "[]");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-compulsory-learning-business/taskdetail?task_id=ut1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        TextView name = null;
        // Stops only once the name is shown and the read_status request has reached the server,
        // waiting up to 300 × 20 ms = 6 s.
        for (int i = 0; i < 300 && (name == null || name.getText().length() == 0 || RestServer.get("/v1/users/tasks/ut1/read_status") == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            name = (TextView) activity.findViewById(R.id.tv_task_name);
        }

        assertEquals("Safety course", name.getText().toString());
        // Built from the served counts finished_sub_task_count 1 and sub_task_count 4.
        assertEquals("1 of 4 done", ((TextView) activity.findViewById(R.id.tv_task_finish_count)).getText().toString());
        // The body recorded for read_status must set is_read to 1; getAsString accepts it whether
        // it was sent as a number or as a string.
        assertEquals("1", com.google.gson.JsonParser.parseString(RestServer.get("/v1/users/tasks/ut1/read_status"))
                .getAsJsonObject().get("is_read").getAsString());
    }
}
