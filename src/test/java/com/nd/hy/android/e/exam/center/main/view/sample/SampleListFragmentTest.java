/*
 * Checks the sample exam list. One served exam should appear as a row with its title and
 * paper-location label, and clicking the title should open the exam prepare page. The test routes
 * the sample URI and polls until the RecyclerView has an adapter with items. It then lays the list
 * out by hand and inspects and clicks the first row.
 */
package com.nd.hy.android.e.exam.center.main.view.sample;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
public class SampleListFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void sampleExamListOpensAnExamsPreparePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestServer.put("/v1/exams/actions/all", "{\"total_count\":1,\"items\":[{\"exam_id\":\"x7\",\"title\":\"Sample exam\",\"paper_location\":4}]}");

        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.elearning.exam-center/sample"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ExamCenterContainerActivity activity = Robolectric.buildActivity(ExamCenterContainerActivity.class, intent).setup().get();
        RecyclerView list = null;
        // Idles before checking, so data that has already been posted is seen at once. Stops after
        // at most 200 rounds of 20 ms.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = (RecyclerView) activity.findViewById(R.id.rv_exam);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                break;
            }
            Thread.sleep(20);
        }
        // Robolectric does no layout, so the list has no child rows until it is measured and laid
        // out. An area of 480 by 800 pixels holds the single row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.tv_item);
        assertEquals("Sample exam", name.getText().toString());
        // The label is derived from the paper_location value of the served item rather than being
        // copied as text.
        assertEquals("NDR", ((TextView) list.getChildAt(0).findViewById(R.id.tv_paper_location)).getText().toString());
        // The click on the title records a start of MeasurePrepareActivity on the application.
        name.performClick();
        assertEquals(MeasurePrepareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
