/*
 * Checks the exam history and ranking lists opened through ExamContainerActivity. Tests serve the
 * exam detail, the user's sessions or the ranking responses, then route an exam_history or
 * exam_ranking URI. open waits until the named list has items and the loading view is gone, and
 * row lays the list out and returns one row's view. Sign-in comes before any path that holds the
 * user's id is built, and the @After hook signs out after each test.
 */
package com.nd.hy.android.ele.exam.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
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
public class ExamHistoryAndRankingTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Returns once the list has at least one item and rl_loading is GONE, so assertions run only
     * after loading has ended. Otherwise it returns after 250 rounds of 20 ms, about 5 s.
     */
    private static ExamContainerActivity open(String uri, int listId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, uri));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ExamContainerActivity activity = Robolectric.buildActivity(ExamContainerActivity.class, intent).setup().get();
        for (int i = 0; i < 250; i++) {
            RecyclerView list = (RecyclerView) activity.findViewById(listId);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && activity.findViewById(R.id.rl_loading).getVisibility() == View.GONE) {
                break;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Robolectric does no layout, so the list is measured and laid out at 1000 by 2000 pixels to
     * create view holders. findViewHolderForAdapterPosition finds only rows laid out within that
     * area.
     */
    private static View row(ExamContainerActivity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyListsTheUsersAttemptsWithTheirScores() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        RestServer.put("/v1/exams/h1/detail", "{\"type\":\"standard\",\"sub_type\":0,\"passing_score\":60}");
        // This path holds the signed-in user's id, so login has to happen first.
        RestServer.put("/v1/exams/h1/users/" + UCManagerUtil.getUserId() + "/sessions", "{\"count\":2,\"items\":["
                + "{\"session_id\":\"s1\",\"status\":32,\"user_exam_data\":{\"paper_question_type\":1,\"score\":85.5,\"cost_times\":90}},"
                + "{\"session_id\":\"s2\",\"status\":32,\"user_exam_data\":{\"paper_question_type\":1,\"score\":40,\"cost_times\":30}}]}");

        ExamContainerActivity activity = open("cmp://com.nd.hy.e-exam/exam_history?exam_id=h1", R.id.rv_history_list);

        TextView passed = (TextView) row(activity, R.id.rv_history_list, 0).findViewById(R.id.tv_score);
        TextView failed = (TextView) row(activity, R.id.rv_history_list, 1).findViewById(R.id.tv_score);
        assertEquals("85.5", passed.getText().toString());
        // Score 85.5 is above passing_score 60 and 40 is below it, and the two rows are expected
        // in different colours.
        assertEquals(activity.getResources().getColor(R.color.hyee_color_20), passed.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.hyee_color_16), failed.getCurrentTextColor());
    }

    @Test
    public void historyOfAnUnknownExamShowsTheErrorTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No response is registered for the exam id missing, so the page is expected to end on its
        // error tip.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.hy.e-exam/exam_history?exam_id=missing"));
        ExamContainerActivity activity = Robolectric.buildActivity(ExamContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits on the tip directly, because open's wait for list items would never succeed here.
        for (int i = 0; i < 250 && activity.findViewById(R.id.rl_tip).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_tip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.srl_history_list).getVisibility());
    }

    @Test
    public void rankingShowsMyPlaceAndTheRankedUsers() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        String me = UCManagerUtil.getUserId();
        // cost_times 125 is expected as 00:02:05, since 125 seconds is 2 minutes 5 seconds in
        // hours:minutes:seconds.
        RestServer.put("/v1/exams/r1/users/" + me + "/ranking", "{\"ranking\":2,\"best_score\":90,\"cost_times\":125,\"user_id\":\"" + me + "\"}");
        RestServer.put("/v1/exams/r1/rankings", "{\"count\":2,\"items\":["
                + "{\"ranking\":1,\"best_score\":95,\"user_id\":\"7\",\"user_name\":\"Bea\"},"
                + "{\"ranking\":2,\"best_score\":90,\"user_id\":\"" + me + "\",\"user_name\":\"Alice\"}]}");

        ExamContainerActivity activity = open("cmp://com.nd.hy.e-exam/exam_ranking?exam_id=r1", R.id.rv_rank_list);

        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_my_ranking)).getText().toString());
        assertEquals("00:02:05", ((TextView) activity.findViewById(R.id.tv_mine_percent)).getText().toString());
        // The second row holds the signed-in user's id, and its name is expected in hyee_color_14.
        View second = row(activity, R.id.rv_rank_list, 1);
        assertEquals("Alice", ((TextView) second.findViewById(R.id.exam_rank_name)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.hyee_color_14),
                ((TextView) second.findViewById(R.id.exam_rank_name)).getCurrentTextColor());
    }
}
