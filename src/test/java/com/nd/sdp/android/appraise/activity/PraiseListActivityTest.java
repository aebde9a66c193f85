/*
 * Checks that PraiseListActivity loads the praises of one appraisal from RestServer and shows each
 * praiser's name in order. launch records a start intent on the application, the test builds the
 * activity from it, and waitFor is shared with AppraiseComponentTest.
 */
package com.nd.sdp.android.appraise.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static com.nd.sdp.android.appraise.AppraiseComponentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PraiseListActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void listsWhoPraisedTheAppraisal() throws Exception {
        // Two praises, listed in this order, which the rows must keep.
        RestServer.put("/v1/praises", "{\"total\":2,\"items\":[{\"id\":\"p1\",\"user_id\":\"5\",\"user_name\":\"Carol\"},"
                + "{\"id\":\"p2\",\"user_id\":\"6\",\"user_name\":\"Dan\"}]}");
        // launch only records the start intent; the activity is built from it on the next line.
        PraiseListActivity.launch(RuntimeEnvironment.getApplication(), "a1");
        PraiseListActivity activity = buildActivity(PraiseListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        // With two praises served, the adapter count reaches 3.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Layout makes the rows exist so getChildAt can find them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("Carol", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Dan", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
