/*
 * Opens the competition list through its component URI with one competition seeded. It checks the
 * row's name, status and join count, then checks that tapping the row's click area opens the
 * prepare page in competition mode. waitForRows idles before each lookup because the list view may
 * not exist until the page's fragment is attached.
 */
package com.nd.hy.android.e.exam.center.main.view.list.competition;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
public class CompetitionListTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Tries up to 200 times, idling and then looking the list up afresh. It exits once the list
     * has an adapter with at least count items, then lays the list out at 480×1600 so its rows
     * exist.
     */
    private static RecyclerView waitForRows(ExamCenterContainerActivity activity, int count) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = (RecyclerView) activity.findViewById(R.id.rv_competition_list);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= count) {
                break;
            }
            Thread.sleep(20);
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void runningCompetitionsAreListedAndOpenTheirPreparePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RestServer.put("/v1/exams", "{\"total_count\":1,\"items\":[{\"exam_id\":\"c9\",\"title\":\"Art contest\","
                + "\"begin_time\":\"2026-12-14T08:00:00\",\"examinee_count\":12}]}");

        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.elearning.exam-center/competition"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ExamCenterContainerActivity activity = Robolectric.buildActivity(ExamCenterContainerActivity.class, intent).setup().get();
        // One seeded competition gives two adapter items, and the competition is child 0.
        RecyclerView list = waitForRows(activity, 2);

        View row = list.getChildAt(0);
        assertEquals("Art contest", ((TextView) row.findViewById(R.id.tv_competition_name)).getText().toString());
        assertEquals("Join", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // examinee_count 12 is shown as the join count.
        assertEquals("12", ((TextView) row.findViewById(R.id.tv_join_count)).getText().toString());
        // The click target is view_item_click inside the row, not the row itself.
        row.findViewById(R.id.view_item_click).performClick();
        Intent prepare = shadowOf(app).getNextStartedActivity();
        assertEquals(MeasurePrepareActivity.class.getName(), prepare.getComponent().getClassName());
        // The module type extra is compared through its string form, COMPETITION.
        assertEquals("COMPETITION", String.valueOf(prepare.getSerializableExtra(MeasurePrepareActivity.MEASURE_MODULE_TYPE)));
    }
}
