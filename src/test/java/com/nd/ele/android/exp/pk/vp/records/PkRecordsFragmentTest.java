/*
 * Tests the PK records screen, which shows the user's win figures and a list of records, both
 * loaded from the local server. Each test logs in, puts the user's figures under a path keyed by
 * the current user id, puts the records under the search path, opens PkRecordsActivity with pk_id
 * "p1" and waits with idle until both loads show. The server's stored replies are cleared before
 * each test and the user is logged out after it, so neither carries over.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.pk.vp.opponent.PkChooseOpponentActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PkRecordsFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void clear() {
        RestServer.clear();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /** The user's figures and the records are two requests answered in either order: wait for both. */
    private static void idle(RecyclerView list, int rows, TextView win, String winText) throws InterruptedException {
        // Loops for up to 20 seconds until the list has at least rows children and win shows
        // winText. Each round idles the main looper, then measures and lays out the RecyclerView
        // at 1000 by 2000, since its children exist only after layout. It returns quietly on
        // timeout and leaves the assertions to fail.
        long deadline = System.currentTimeMillis() + 20000;
        while ((list.getChildCount() < rows || !winText.equals(win.getText().toString()))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
        }
    }

    @Test
    public void listsTheUsersRecordsAndTellsWhatEachWaitsFor() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        // win_times 3 shows as "Won 3", and win_rate 0.75 shows as "Win rate 75%".
        RestServer.put("/v1/pks/p1/users/" + me, "{\"win_times\":3,\"lose_times\":1,\"draw_times\":0,"
                + "\"win_rate\":0.75,\"precision_rate\":0.5}");
        // In the first record the user is challenger, with status 0 and a challenger answer of
        // status 1; in the second the user defends against user 8.
        RestServer.put("/v1/pk_records/search", "{\"total\":2,\"items\":["
                + "{\"id\":\"r1\",\"pk_id\":\"p1\",\"name\":\"Knot PK\",\"status\":0,\"update_time\":\"2024-05-02T10:00:00.000+0800\","
                + "\"challenger\":{\"user_id\":" + me + ",\"display_name\":\"Alice\"},\"defender\":{\"user_id\":7,\"display_name\":\"Bob\"},"
                + "\"challenger_pk_answer\":{\"status\":1}},"
                + "{\"id\":\"r2\",\"pk_id\":\"p1\",\"name\":\"Knot PK\",\"status\":1,\"update_time\":\"2024-05-01T10:00:00.000+0800\","
                + "\"challenger\":{\"user_id\":8,\"display_name\":\"Carol\"},\"defender\":{\"user_id\":" + me + ",\"display_name\":\"Alice\"}}]}");
        Activity activity = Robolectric.buildActivity(PkRecordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PkRecordsActivity.class).putExtra("pk_id", "p1")).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_records);
        TextView win = (TextView) activity.findViewById(R.id.tv_win);
        idle(list, 2, win, "Won 3");

        assertEquals("Won 3", win.getText().toString());
        assertEquals("Win rate 75%", ((TextView) activity.findViewById(R.id.tv_win_rate)).getText().toString());
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.tv_info_middle_line);
        assertEquals("Waiting for the end", first.getText().toString());
        assertEquals("Carol", ((TextView) list.getChildAt(1).findViewById(R.id.tv_right_name)).getText().toString());

        // Tapping the first record only repeats its waiting text as a toast; tapping the second
        // opens the opponent chooser.
        list.getChildAt(0).findViewById(R.id.ll_content_root).performClick();
        assertEquals("Waiting for the end", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).findViewById(R.id.ll_content_root).performClick();
        Intent match = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PkChooseOpponentActivity.class.getName(), match.getComponent().getClassName());
        // rival_id is the other side's user id as a string, here the challenger 8, since the user
        // defended.
        assertEquals("8", match.getStringExtra("rival_id"));
    }

    @Test
    public void aRecordShowsTheUsersNameOnTheLeft() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v1/pks/p1/users/" + me, "{\"win_times\":1,\"lose_times\":0,\"draw_times\":0,"
                + "\"win_rate\":1,\"precision_rate\":0.5}");
        RestServer.put("/v1/pk_records/search", "{\"total\":1,\"items\":["
                + "{\"id\":\"r3\",\"pk_id\":\"p1\",\"name\":\"Knot PK\",\"status\":0,\"update_time\":\"2024-05-02T10:00:00.000+0800\","
                + "\"challenger\":{\"user_id\":" + me + ",\"display_name\":\"Alice\"},\"defender\":{\"user_id\":7,\"display_name\":\"Bob\"},"
                + "\"challenger_pk_answer\":{\"status\":1}}]}");
        Activity activity = Robolectric.buildActivity(PkRecordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PkRecordsActivity.class).putExtra("pk_id", "p1")).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_records);
        idle(list, 1, (TextView) activity.findViewById(R.id.tv_win), "Won 1");

        // The user is on the left whichever side they play: here as challenger, while in the other
        // test the user defended and the challenger showed on the right.
        assertEquals("Alice", ((TextView) list.getChildAt(0).findViewById(R.id.tv_left_name)).getText().toString());
        assertEquals("Bob", ((TextView) list.getChildAt(0).findViewById(R.id.tv_right_name)).getText().toString());
    }
}
