/*
 * Checks that searching questions by their text lists the match. startServer puts the sync key, an
 * access-granting qa_config and a one-item search answer. The test then launches
 * QuestionSearchActivity, types a keyword, clicks search and polls the result container for the
 * question title, using the tree walk in textIn.
 */
package com.nd.hy.android.sdp.qa.view.qa.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionSearchFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v1/sync_key", "{\"src_key\":\"p1:c1:k1\"}");
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
        RestServer.put("/v2/questions/search", "{\"total\":1,\"items\":[{\"id\":\"q8\",\"title\":\"Where is the syllabus?\","
                + "\"uid\":7,\"user_info\":{\"user_id\":7,\"display_name\":\"Ann\"}}]}");
    }

    /**
     * Searches depth-first, checking a view before its children in index order, and returns the
     * first TextView whose text contains text, or null.
     */
    private static TextView textIn(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textIn(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchingQuestionsByTheirTextListsTheFoundOnes() throws Exception {
        // launch only records a start request on the application, so the recorded intent is then
        // built into a real activity.
        QuestionSearchActivity.launch(RuntimeEnvironment.getApplication(), "c1", "course", "test", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(QuestionSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("syllabus");
        activity.findViewById(R.id.tv_search).performClick();
        View results = activity.findViewById(R.id.fl_search_result);
        // Polls up to 300 rounds of 20 ms inside the result container, idling the main looper so
        // the search response can be delivered and bound.
        for (int i = 0; i < 300 && textIn(results, "Where is the syllabus?") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(textIn(results, "Where is the syllabus?"));
    }
}
