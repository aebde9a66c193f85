/*
 * Robolectric tests of AnswerCardDialogFragment. showCard builds a four-quiz ProblemContext and
 * one answer card group, stores them in the ExpCacheManager singleton, then shows the dialog on a
 * fresh AppCompatActivity. The tests reach the card fragment through the dialog's child fragment
 * manager. They check its pager tabs, its submit button, and the CHANGE_POSITION event a cell tap
 * posts on the EventBus. The cache and the bus registration both outlive a single test, so both
 * are reset after each one.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerCardDialogFragmentTest {
    /**
     * Boxed so that null means no CHANGE_POSITION event has arrived.
     */
    private Integer mJumpedTo;

    @After
    public void clearCache() {
        ExpCacheManager.getInstance().clear();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @ReceiveEvents(name = ExpExtraEventProvider.CHANGE_POSITION)
    private void onChangePosition(int position) {
        mJumpedTo = position;
    }

    private static AppCompatActivity showCard(boolean showSubmitPaperBtn) {
        ProblemContext context = new ProblemContext();
        context.setTotalQuizCount(4);
        Answer done = new Answer();
        // Quiz 0 is done, quiz 2 is done and marked, and quizzes 1 and 3 stay untouched. From this
        // data the pager shows four tabs, the last titled Marked.
        done.setDone(true);
        context.updateAnswerByIndex(0, done);
        Answer marked = new Answer();
        marked.setDone(true);
        marked.setMark(true);
        context.updateAnswerByIndex(2, marked);
        AnswerCardInfo group = new AnswerCardInfo();
        group.setTitle("Single choice");
        group.setQuizIndexes(Arrays.asList(0, 1, 2, 3));
        // The context and group reach the dialog only through this singleton cache, which
        // clearCache empties after each test.
        ExpCacheManager.getInstance().setProblemContext(context);
        ExpCacheManager.getInstance().setAnswerCardInfoList(Collections.singletonList(group));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnswerCardDialogFragment.showDialog(host.getSupportFragmentManager(), 1, showSubmitPaperBtn, true);
        // The dialog is added by a fragment transaction, so the main looper is drained before
        // callers look it up.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static Fragment card(AppCompatActivity host) {
        FragmentManager dialogFragments = host.getSupportFragmentManager()
                .findFragmentByTag("AnswerCardDialogFragment").getChildFragmentManager();
        // The card is the first fragment in the dialog's child manager. If the dialog is missing,
        // a NullPointerException is thrown here.
        return dialogFragments.getFragments().get(0);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals number, or null when
     * none matches.
     */
    private static View findCell(View view, String number) {
        if (view instanceof android.widget.TextView && number.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findCell(group.getChildAt(i), number);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tabsSplitTheQuizzesAndATapJumpsToOne() throws Exception {
        EventBus.registerAnnotatedReceiver(this);
        AppCompatActivity host = showCard(true);
        View cardView = card(host).getView();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) cardView.findViewById(R.id.vp_answer_card);

        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Marked", pager.getAdapter().getPageTitle(3));
        assertEquals(View.VISIBLE, cardView.findViewById(R.id.tv_submit).getVisibility());
        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.gv_answer_card);
        // GridView creates its cell views only during layout, so the grid is measured and laid out
        // before cells are searched.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        // Cell labels are one-based: the cell reading 3 is quiz index 2, the marked one.
        findCell(grid, "3").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap posted index 2 and dismissed the dialog, so the dialog's tag no longer resolves.
        assertEquals(Integer.valueOf(2), mJumpedTo);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("AnswerCardDialogFragment"));
    }

    @Test
    public void theSubmitButtonHidesWhenTheCallerDoesNotShowIt() throws Exception {
        AppCompatActivity host = showCard(false);
        assertEquals(View.GONE, card(host).getView().findViewById(R.id.tv_submit).getVisibility());
    }
}
