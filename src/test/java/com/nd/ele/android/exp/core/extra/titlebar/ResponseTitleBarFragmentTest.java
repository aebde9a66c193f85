/*
 * Robolectric tests of the exam title bars. Each test puts a ProblemContext into ExpCacheManager
 * and adds the bar fragment to a fresh activity with commitNow. It then drives the bar by posting
 * EventBus events and advancing the main looper clock. The countdown is read from the timer
 * TextView after each idleFor. The first test also counts the submit and back events the bar
 * posts.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResponseTitleBarFragmentTest {
    /**
     * Count the NO_CONFIRM_SUBMIT and BACK_PRESS events received while registered.
     */
    private int mSubmits;
    private int mBacks;

    @After
    public void clear() {
        ExpCacheManager.getInstance().clear();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @ReceiveEvents(name = ExpExtraEventProvider.NO_CONFIRM_SUBMIT)
    private void onSubmit() {
        mSubmits++;
    }

    @ReceiveEvents(name = ExpExtraEventProvider.BACK_PRESS)
    private void onBack() {
        mBacks++;
    }

    @Test
    public void countsTheAnswerTimeDownAndSubmitsWhenItRunsOut() throws Exception {
        EventBus.registerAnnotatedReceiver(this);
        ProblemContext context = new ProblemContext();
        context.setTotalQuizCount(5);
        ExpCacheManager.getInstance().setProblemContext(context);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResponseTitleBarFragment titleBar = ResponseTitleBarFragment.newInstance(new ResponseTitleBarConfig.Builder()
                .setSessionId("s1").build());
        // commitNow attaches the fragment synchronously, so its views exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, titleBar).commitNow();
        TextView timer = (TextView) titleBar.getView().findViewById(R.id.tv_header_right);
        TextView title = (TextView) titleBar.getView().findViewById(R.id.tv_header_center);

        // With five quizzes, StartAnswerInfo(1, 600000, 90000) gives the title 2/5, quiz index 1
        // shown one-based. It also gives the timer 01:30, which is 90000 ms.
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", new StartAnswerInfo(1, 600000, 90000));
        assertEquals("2/5", title.getText().toString());
        assertEquals("01:30", timer.getText().toString());

        // Thirty seconds of looper time take 01:30 down to 01:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("01:00", timer.getText().toString());
        // Position 5 is past the last quiz index, 4, so the title switches to Answer card.
        EventBus.postEvent("ele.exp.core.ON_CURRENT_POSITION_CHANGE", 5);
        assertEquals("Answer card", title.getText().toString());

        // Another 61 seconds pass the remaining 60, so the timer stops at 00:00 and exactly one
        // submit event has been posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("00:00", timer.getText().toString());
        assertEquals(1, mSubmits);
        // Each click of the back button posts one BACK_PRESS.
        titleBar.getView().findViewById(R.id.btn_header_left).performClick();
        assertEquals(1, mBacks);
    }

    @Test
    public void theOnlineBarCountsDownWithItsQuizSwitches() throws Exception {
        ProblemContext context = new ProblemContext();
        context.setTotalQuizCount(3);
        ExpCacheManager.getInstance().setProblemContext(context);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OnlineResponseTitleBarFragment titleBar = OnlineResponseTitleBarFragment.newInstance(new ResponseTitleBarConfig.Builder()
                .setEndTimeWarnEvent("exp_test_time_warn")
                .setTime(new PluginConfigExerciseTime(60000, 300000)).build());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, titleBar).commitNow();
        TextView timer = (TextView) titleBar.getView().findViewById(R.id.tv_time);

        // From 65000 ms at index 0, ten seconds of looper time leave 00:55, and the next arrow is
        // shown for index 0 of three quizzes.
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", new StartAnswerInfo(0, 600000, 65000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("00:55", timer.getText().toString());
        assertTrue(titleBar.getView().findViewById(R.id.iv_next).isShown());
    }
}
