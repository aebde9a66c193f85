/*
 * Exercises the exam-centre list. open() routes to the list page, waits until the adapter holds
 * the wanted count, then lays the RecyclerView out so its children exist. Child 0 is a sort bar
 * and the exams follow it: one exam gives 3 items, and an empty page gives 2 (sort bar plus the
 * empty row). Tests replace the seeded response between actions, and RestServer.lastQuery checks
 * the parameters sent for tag filtering and hot sorting.
 */
package com.nd.hy.android.e.exam.center.main.view.list.center;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.view.ExamCenterContainerActivity;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.hy.android.search.tag.dialogfragment.TagDialogFragment;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamCenterListFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Waits up to 200 rounds of 20 ms for at least rows items. measure(0,0) and a 480×1600 layout
     * then give the list room to create child views, because getChildAt only returns laid-out
     * children.
     */
    private static RecyclerView open(int rows) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.elearning.exam-center/exam_list"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ExamCenterContainerActivity activity = Robolectric.buildActivity(ExamCenterContainerActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_exam_center_paper_list);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < rows; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void examsAreListedUnderTheSortBarAndOpenTheirPreparePage() throws Exception {
        RestServer.put("/v1/exam_center/exams", "{\"total_count\":1,\"items\":[{\"exam_id\":\"e5\",\"title\":\"Colours\",\"status\":\"60\","
                + "\"type\":\"standard_exam\",\"begin_time\":\"2026-12-20T09:00:00\",\"end_time\":\"2026-12-20T10:00:00\"}]}");

        RecyclerView list = open(3);

        assertEquals(3, list.getAdapter().getItemCount());
        // Child 0 is the sort bar with status type All; the exam row is child 1.
        assertEquals("All", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status_type)).getText().toString());
        View row = list.getChildAt(1);
        assertEquals("Colours", ((TextView) row.findViewById(R.id.tv_exam_center_title)).getText().toString());
        // Status "60" is shown as To do.
        assertEquals("To do", ((TextView) row.findViewById(R.id.tv_exam_center_status)).getText().toString());
        row.performClick();
        // Clicking the row starts the prepare activity, whose PrepareConfig extra carries exam id
        // e5.
        Intent prepare = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MeasurePrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals("e5", ((PrepareConfig) prepare.getSerializableExtra(MeasurePrepareActivity.PREPARE_CONFIG)).getExamId());
    }

    /**
     * Polls until child 1, the first exam row, shows the wanted title, for up to 200 rounds of 20
     * ms. The child is re-read each round because a reload rebinds it, and a missing row or title
     * counts as null. The last title seen is returned so the assertion shows what was displayed.
     */
    private static String waitForFirstTitle(RecyclerView list, String title) throws InterruptedException {
        String shown = null;
        for (int i = 0; i < 200 && !title.equals(shown); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getChildAt(1);
            TextView text = row == null ? null : (TextView) row.findViewById(R.id.tv_exam_center_title);
            shown = text == null ? null : text.getText().toString();
        }
        return shown;
    }

    @Test
    public void aChosenTagAndTheHotSortReloadTheListWithThem() throws Exception {
        String exams = "/v1/exam_center/exams";
        RestServer.put(exams, "{\"total_count\":1,\"items\":[{\"exam_id\":\"e6\",\"title\":\"Colours\",\"status\":\"60\"}]}");
        RecyclerView list = open(3);
        FragmentActivity activity = (FragmentActivity) list.getContext();

        // The response is swapped before the filter opens, so the reload triggered by the tag
        // choice brings a new title that proves the list refreshed.
        RestServer.put(exams, "{\"total_count\":1,\"items\":[{\"exam_id\":\"e7\",\"title\":\"Tempo\",\"status\":\"60\"}]}");
        activity.findViewById(R.id.hyeec_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TagDialogFragment tags = null;
        // The tag dialog is found by type among the activity's fragments; if several match, the
        // last one wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TagDialogFragment) {
                tags = (TagDialogFragment) fragment;
            }
        }
        // Confirming tag t1 is expected to mark the filter as selected and to send tag_ids=t1 in
        // the next request.
        tags.confirm(Arrays.asList("t1"));
        assertEquals("Tempo", waitForFirstTitle(list, "Tempo"));
        assertTrue(activity.findViewById(R.id.hyeec_filter).isSelected());
        assertTrue(RestServer.lastQuery(exams).contains("tag_ids=t1"));

        RestServer.put(exams, "{\"total_count\":1,\"items\":[{\"exam_id\":\"e8\",\"title\":\"Melody\",\"status\":\"60\"}]}");
        activity.findViewById(R.id.ele_rb_sort_hot).performClick();
        assertEquals("Melody", waitForFirstTitle(list, "Melody"));
        // The hot sort adds order_by=2 while tag_ids=t1 stays in the query, so the two filters
        // combine rather than replace each other.
        assertTrue(RestServer.lastQuery(exams).contains("order_by=2"));
        assertTrue(RestServer.lastQuery(exams).contains("tag_ids=t1"));
    }

    @Test
    public void anEmptyPageShowsTheEmptyRowAndKeepsTheSortBar() throws Exception {
        RestServer.put("/v1/exam_center/exams", "{\"total_count\":0,\"items\":[]}");

        RecyclerView list = open(2);

        // With no items the adapter holds only the sort bar and the empty row, and that row is
        // itself a TextView.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Nothing here yet", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
