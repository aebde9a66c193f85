/*
 * Starts RestServer with canned study data and a rank configuration. It checks that
 * RankStudyInfoView shows the rank from the study data and that tapping its rank list row starts
 * an activity for that data's project. Results reach the card through an Rx observer moved to the
 * main thread, so the test polls: it sleeps to let off-thread work finish, then idles the main
 * looper to deliver what was posted.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.android.schedulers.AndroidSchedulers;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankStudyInfoViewTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // The rank is sent as the string "12", and the test later expects exactly that text in
        // tv_rank.
        RestServer.put("/v1/users/study_data", "{\"project_id\":\"p9\",\"rank\":\"12\",\"total_study_day\":5,"
                + "\"total_study_time\":3725,\"total_complete_course\":2}");
        // The one config item's rank_url holds a {project_id} placeholder; the test expects the
        // started intent to carry p9, the project_id from the study data above.
        RestServer.put("/v1/rank_configs", "{\"items\":[{\"type\":\"person\",\"status\":1,\"url_type\":1,"
                + "\"rank_url\":\"cmp://com.nd.sdp.component.ele-my-study/continue_study?project_id={project_id}\"}]}");
    }

    @Test
    public void rankCardShowsTheRankAndOpensTheProjectsRankList() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RankStudyInfoView card = new RankStudyInfoView(activity);
        activity.setContentView(card);
        card.requestStudyData().observeOn(AndroidSchedulers.mainThread()).subscribe(card.getStudyDataObserver());
        TextView rank = (TextView) card.findViewById(R.id.tv_rank);
        // Up to 300 rounds of 20 ms, about 6 s; the loop stops as soon as the text reads 12, and
        // the assertion after it reports a timeout.
        for (int i = 0; i < 300 && !"12".contentEquals(rank.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("12", rank.getText().toString());

        card.setmRankStatus(1, false);
        Intent opened = null;
        // The click is repeated every round until some activity has been started, so the test does
        // not depend on when the card becomes ready; getNextStartedActivity hands out each started
        // intent once, so the first non-null one is kept.
        for (int i = 0; i < 300 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            card.findViewById(R.id.ll_rank_list).performClick();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_rank_list).getVisibility());
        assertEquals("p9", opened.getStringExtra("project_id"));
    }
}
