/*
 * Checks the competition prepare page for a running competition, one not yet begun, and an unknown
 * id. iso() computes begin and end times from the current clock, so each status holds whenever the
 * tests run. open() routes by exam id, builds the activity, and idles while the loading view is
 * visible without tip text, stopping once it hides or shows a tip.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare.competition;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.hy.android.e.exam.center.main.view.widget.LoadingAndTipView;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompetitionPrepareFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Formats the current time plus offsetMillis as local time without a zone, in the pattern the
     * seeded JSON uses. For example, -3600000 gives one hour ago.
     */
    private static String iso(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private static MeasurePrepareActivity open(String examId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=" + examId));
        Intent intent = shadowOf(app).getNextStartedActivity();
        MeasurePrepareActivity activity = Robolectric.buildActivity(MeasurePrepareActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.view_loading_and_tip);
        // Up to 200 rounds of 20 ms. The loop ends when the loading view disappears (content
        // loaded) or a tip appears (error shown).
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE && ((LoadingAndTipView) loading).getTipText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void runningCompetitionCanBeJoined() throws Exception {
        // The competition began an hour ago, ends in an hour and has status 4. It is expected to
        // be joinable, with an enabled Join button and the remaining-time row visible.
        RestServer.put("/v1/exams/c1/detail", "{\"id\":\"c1\",\"name\":\"Spring cup\",\"status\":4,\"question_count\":20,"
                + "\"begin_time\":\"" + iso(-3600000) + "\",\"end_time\":\"" + iso(3600000) + "\"}");

        MeasurePrepareActivity activity = open("c1");

        TextView response = (TextView) activity.findViewById(R.id.tv_response);
        assertEquals("Join", response.getText().toString());
        assertTrue(response.isEnabled());
        assertEquals("20 questions", ((TextView) activity.findViewById(R.id.tv_question_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_surplus_time).getVisibility());
    }

    @Test
    public void competitionThatHasNotBegunTakesAppointmentsAndCountsTheDays() throws Exception {
        // Begins three days and one minute from now, so the day count reads 3. The extra minute
        // keeps the gap above three whole days while the page loads.
        RestServer.put("/v1/exams/c2/detail", "{\"id\":\"c2\",\"name\":\"Autumn cup\",\"status\":1,"
                + "\"begin_time\":\"" + iso(3 * 86400000L + 60000) + "\",\"end_time\":\"" + iso(4 * 86400000L) + "\"}");

        MeasurePrepareActivity activity = open("c2");

        TextView response = (TextView) activity.findViewById(R.id.tv_response);
        assertEquals("Not booked", response.getText().toString());
        // A competition not yet begun shows Not booked, and the button is disabled.
        assertFalse(response.isEnabled());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_surplus_day)).getText().toString());
    }

    @Test
    public void unknownCompetitionShowsTheErrorTip() throws Exception {
        // No response is seeded for this id. The tip is expected to stay visible and to mention
        // 404.
        MeasurePrepareActivity activity = open("missing");

        LoadingAndTipView tip = (LoadingAndTipView) activity.findViewById(R.id.view_loading_and_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.getTipText().toString().contains("404"));
    }
}
