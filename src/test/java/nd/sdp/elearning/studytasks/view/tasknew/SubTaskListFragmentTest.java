/*
 * Tests that TaskDetailActivity sorts sub-tasks into tabs. The RestServer serves user task ut2
 * with two sub-tasks, one with ended false and one with ended true. The test builds the activity
 * with the task_id extra and waits until the pager shows the open sub-task. It then selects page 2
 * and waits until that page's fragment view shows the ended sub-task. Last, it checks that pages 1
 * and 2 of the three each hold only their own sub-task.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubTaskListFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Joins the texts of all TextViews under a view depth first, each followed by "|"; a group
     * holding texts A and B gives "A|B|", and a view that is neither kind gives "". The result
     * serves both as a wait condition and as an assertion message.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void theUnderwayTabListsOpenSubTasksAndTheCompletedTabEndedOnes() throws Exception {
        RestServer.put("/v1/users/tasks/ut2", "{\"user_task_id\":\"ut2\",\"task_name\":\"Fire drill\",\"order_require\":0,"
                + "\"sub_task_count\":2,\"finished_sub_task_count\":1,\"is_read\":1}");
        RestServer.put("/v1/users/tasks/ut2/sub_tasks", "[{\"sub_task_id\":\"s1\",\"name\":\"Evacuation video\",\"ended\":false},"
                + "{\"sub_task_id\":\"s2\",\"name\":\"Extinguisher quiz\",\"ended\":true}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("task_id", "ut2");
        Activity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_task_detail);
        // Polls up to 300 × 20 ms = 6 s, until the adapter is set and some page already made shows
        // the open sub-task.
        for (int i = 0; i < 300 && (pager.getAdapter() == null || !texts(pager).contains("Evacuation video")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message argument prints every text in the pager if the check fails.
        assertTrue(texts(pager), texts(pager).contains("Evacuation video"));
        // Page 2 may not be created before it is selected, so the test selects it and then polls
        // its fragment's view.
        pager.setCurrentItem(2);
        View completed = null;
        for (int i = 0; i < 300 && (completed == null || !texts(completed).contains("Extinguisher quiz")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // getView() stays null until the fragment has made its view, which is why the loop
            // condition checks for null.
            completed = ((TaskDetailTabPagerAdapter) pager.getAdapter()).getItem(2).getView();
        }
        String underway = texts(((TaskDetailTabPagerAdapter) pager.getAdapter()).getItem(1).getView());
        // Three pages in all; the checks cover only pages 1 and 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(underway, underway.contains("Evacuation video") && !underway.contains("Extinguisher quiz"));
        assertTrue(texts(completed), texts(completed).contains("Extinguisher quiz") && !texts(completed).contains("Evacuation video"));
    }
}
