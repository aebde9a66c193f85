/*
 * Tests SingleChannelSearchProvider without an activity. The channel id comes from the
 * AggregationSearchHelper singleton, and getSearchObservable fetches from the channel search route
 * and is read synchronously with toBlocking. Each item then goes through getItemViewType,
 * onCreateViewHolder and onBindViewHolder, the same order a RecyclerView adapter would use.
 * condition builds the fixed search parameters each test passes in.
 */
package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.ele.android.search.module.ChannelResourceItem;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SingleChannelSearchProviderTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Returns an anonymous ISearchCondition that hands back the given keyword, offset and count
     * unchanged.
     */
    private static ISearchCondition condition(final String keyword, final int offset, final int count) {
        return new ISearchCondition() {
            public String getKeyword() {
                return keyword;
            }

            public int getOffset() {
                return offset;
            }

            public int getCount() {
                return count;
            }
        };
    }

    @Test
    public void searchesTheChannelAndShowsEachResultInItsRow() {
        RestServer.put("/v1/channels/resources/actions/search", "[{\"item\":{\"count\":2,\"items\":["
                + "{\"resource_id\":\"c1\",\"type\":\"open-course\",\"title\":\"Drawing\",\"user_count\":5,\"extra\":{\"period\":2.0}},"
                + "{\"resource_id\":\"e1\",\"type\":\"standard_exam\",\"title\":\"Maths\",\"time_status\":2,\"end_time\":\"2026-12-20T10:00:00\",\"user_count\":3}]}}]");
        // The channel id is set on the shared singleton before the search, so the request reads
        // ch1.
        AggregationSearchHelper.getInstance().setChannelId("ch1");
        SingleChannelSearchProvider provider = new SingleChannelSearchProvider();

        // toBlocking().first() blocks until the first emission, so no looper polling is needed. It
        // throws if the observable completes without emitting.
        List<ChannelResourceItem> items = provider.getSearchObservable(condition("a", 20, 10)).toBlocking().first();

        assertEquals(2, items.size());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Each item's view type selects its layout, and the course and exam rows are read through
        // different view ids.
        RecyclerView.ViewHolder course = provider.onCreateViewHolder(parent, provider.getItemViewType(items.get(0)));
        provider.onBindViewHolder(course, items.get(0));
        assertEquals("Drawing", ((TextView) course.itemView.findViewById(R.id.tv_course_search_title)).getText().toString());
        // A period of 2.0 is rendered as "2 hours", with no decimal shown.
        assertEquals("2 hours", ((TextView) course.itemView.findViewById(R.id.tv_course_search_total_hour)).getText().toString());
        RecyclerView.ViewHolder exam = provider.onCreateViewHolder(parent, provider.getItemViewType(items.get(1)));
        provider.onBindViewHolder(exam, items.get(1));
        // A time_status of 2 renders as "In progress". The ISO end_time is shown after "Ends" with
        // the T and the seconds removed.
        assertEquals("In progress", ((TextView) exam.itemView.findViewById(R.id.tv_exam_status)).getText().toString());
        assertEquals("Ends 2026-12-20 10:00", ((TextView) exam.itemView.findViewById(R.id.tv_exam_time)).getText().toString());
        // Clicking the exam row starts the activity named by ExamPrepareActivityName, which is
        // checked by class name string.
        exam.itemView.findViewById(R.id.rl_job_job).performClick();
        assertEquals(ExamPrepareActivityName, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    private static final String ExamPrepareActivityName = "com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity";

    @Test
    public void emptyAnswerGivesNoList() {
        RestServer.put("/v1/channels/resources/actions/search", "[]");
        // When the response is an empty array, the observable emits null rather than an empty
        // list.
        assertNull(new SingleChannelSearchProvider().getSearchObservable(condition("none", 0, 10)).toBlocking().first());
    }

    @Test
    public void unknownTypeGetsTheUnsupportedRow() {
        // A channel type with no mapping gets view type 0, which the test name calls the
        // unsupported row.
        assertEquals(0, new SingleChannelSearchProvider().getTypeFromChannelType("unknown"));
    }
}
