/*
 * Checks the wrong-reason chart screen opened from the book's header chart button. The test serves
 * one not-mastered question and an answer for the reason statistics, opens the book, builds
 * ReasonAnalysisActivity from the intent the button started, and waits for the most frequent
 * reason to appear.
 */
package com.nd.ele.android.exp.wq.reason;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.wq.wqlist.WqListFragmentTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RestServer;

import static com.nd.ele.android.exp.wq.wqlist.WqListFragmentTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReasonAnalysisFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void close() {
        WqListFragmentTest.closeAll();
    }

    @Test
    public void theChartShowsTheMostFrequentReasonOfTheListedQuestions() throws Exception {
        RestServer.clear();
        WqListFragmentTest.putWrongQuestion("w4", "Two plus two", 3, false);
        // Careless, with 3 of the 4 counts, is the most frequent reason, which gives the 75% in
        // the hint.
        RestServer.answer("/v1/wrong_question_stats/reasons",
                "[{\"tag_name\":\"Careless\",\"count\":3},{\"tag_name\":\"Concept\",\"count\":1}]");
        AppCompatActivity book = WqListFragmentTest.openBook();
        book.findViewById(R.id.btn_header_chart).performClick();
        AppCompatActivity chart = WqListFragmentTest.build(ReasonAnalysisActivity.class, shadowOf(book).getNextStartedActivity());
        final TextView most = (TextView) chart.findViewById(R.id.tv_wrong_reason_most);
        idleUntil(() -> most.getText().length() > 0);

        assertEquals("Careless", most.getText().toString());
        assertEquals("75% of the wrong questions are wrong because of",
                ((TextView) chart.findViewById(R.id.tv_hint1)).getText().toString());
        // The recorded statistics request must carry is_mastered false, the same filter the book's
        // default list uses.
        String asked = RestServer.get("/v1/wrong_question_stats/reasons");
        assertTrue(asked, asked.contains("\"is_mastered\":false"));
    }
}
