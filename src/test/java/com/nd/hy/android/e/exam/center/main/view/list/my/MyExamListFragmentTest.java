/*
 * Checks the my-exam list in two ways. With two seeded exams it waits for three adapter items,
 * lays the list out, and checks a name, the footer and the second row's prepare intent. With no
 * active network it builds the container activity directly with the my_exam page extra, and
 * expects the state view to report a network error.
 */
package com.nd.hy.android.e.exam.center.main.view.list.my;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.main.view.ExamCenterContainerActivity;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.smartcan.appfactory.AppFactory;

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
public class MyExamListFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void myExamsAreListedAndARowOpensItsPreparePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two exams of different types. The second, custom_exam, is the one clicked, so its intent
        // should carry EXAM_CUSTOM.
        RestServer.put("/v1/user_exams/actions/mine", "{\"total_count\":2,\"items\":["
                + "{\"exam_id\":\"e1\",\"name\":\"Safety\",\"type\":\"standard_exam\"},"
                + "{\"exam_id\":\"e2\",\"name\":\"Songs\",\"type\":\"custom_exam\"}]}");

        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.elearning.exam-center/my_exam"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ExamCenterContainerActivity activity = Robolectric.buildActivity(ExamCenterContainerActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_exam_center_my_paper_list);
        // Waits up to 200 rounds of 20 ms for the two exams plus the footer. A 480×1600 layout
        // then creates the child views.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Safety", ((TextView) list.getChildAt(0).findViewById(R.id.tv_my_exam_name)).getText().toString());
        // Child 2 is the footer, a group whose first child reads No more.
        assertEquals("No more", ((TextView) ((ViewGroup) list.getChildAt(2)).getChildAt(0)).getText().toString());
        list.getChildAt(1).performClick();
        // Here the started intent is read from the activity's shadow rather than the
        // application's.
        Intent prepare = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasurePrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals("EXAM_CUSTOM", String.valueOf(prepare.getSerializableExtra(MeasurePrepareActivity.MEASURE_MODULE_TYPE)));
    }

    @Test
    public void withoutNetworkTheListSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the connectivity manager report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Built directly with EXTRA_PAGE instead of through goPage, so the page id my_exam alone
        // selects the list.
        Intent intent = new Intent(app, ExamCenterContainerActivity.class).putExtra(ExamCenterContainerActivity.EXTRA_PAGE, "my_exam");
        ExamCenterContainerActivity activity = Robolectric.buildActivity(ExamCenterContainerActivity.class, intent).setup().get();

        assertEquals("Network error", ((com.nd.hy.android.e.exam.center.main.view.widget.custom.CommonStateView)
                activity.findViewById(R.id.hyeec_fl_common_state_learning)).getStateText().toString());
    }
}
