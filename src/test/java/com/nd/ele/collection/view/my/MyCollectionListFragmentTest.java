/*
 * Runs MyCollectionListFragment under Robolectric inside a bare FragmentActivity, with RestServer
 * answering the collections path, and checks four things: the bound row, a row click on a link no
 * component serves, a reload after a stop, and paging and the empty tip. Each test first sets the
 * response and then attaches the fragment with commitNow, so its views exist at once. It then
 * polls: sleep 20 ms and idle the main looper, for up to 200 rounds, about four seconds, until the
 * expected view state appears and posted work has run.
 */
package com.nd.ele.collection.view.my;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.collection.view.widget.SwipeRefreshLayoutPlus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionListFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void listsMyCollectionsAndOpensTheItemsPage() throws Exception {
        // One item with a cmp link in its content; its title Knots is what the first row must
        // show.
        RestServer.put("/v1/collections/mine", "{\"total\":1,\"items\":[{\"id\":\"c1\",\"title\":\"Knots\","
                + "\"update_time\":0,\"content\":{\"text\":\"a <b>knot</b>\",\"link\":\"cmp://com.example.course/detail?id=7\"}}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyCollectionListFragment()).commitNow();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_my_list);
        // Waits for a second child, not just one: as the paging test shows, the adapter count runs
        // one above the loaded items.
        for (int i = 0; i < 200 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = list.getChildAt(0);
        assertEquals("Knots", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // view_item_click is the row's click target; the link's page has no component here, so a
        // toast naming the full URL is the expected outcome.
        row.findViewById(R.id.view_item_click).performClick();
        assertEquals("No component serves the page cmp://com.example.course/detail?id=7", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoadDroppedOnStopRunsAgainOnStart() throws Exception {
        // No link in this item, since only the reload is under test.
        RestServer.put("/v1/collections/mine", "{\"total\":1,\"items\":[{\"id\":\"c1\",\"title\":\"Knots\","
                + "\"update_time\":0,\"content\":{\"text\":\"a knot\"}}]}");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyCollectionListFragment()).commitNow();
        // Stops the activity right after attach, before the first load can be shown, so the
        // assertion proves the load is run again on start rather than lost.
        controller.pause().stop();
        controller.start().resume();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_my_list);
        for (int i = 0; i < 200 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Knots", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void eachLoadMoreAsksForTheNextPage() throws Exception {
        // total 60 with one item per response keeps more pages available, and each page adds
        // exactly one row.
        RestServer.put("/v1/collections/mine", "{\"total\":60,\"items\":[{\"id\":\"c1\",\"title\":\"Knots\","
                + "\"update_time\":0,\"content\":{\"text\":\"a knot\"}}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyCollectionListFragment()).commitNow();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_my_list);
        SwipeRefreshLayoutPlus refresh = (SwipeRefreshLayoutPlus) activity.findViewById(R.id.srl_my_list);
        // rows is the adapter count to wait for: 2 after the first page, one item plus one extra
        // entry, then 3 and 4 after the first and second loadMore.
        for (int rows = 2; rows <= 4; rows++) {
            if (rows > 2) {
                refresh.loadMore();
            }
            for (int i = 0; i < 200 && list.getAdapter().getItemCount() < rows; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        assertEquals(4, list.getAdapter().getItemCount());
        // After two load-mores the latest request must name page 2; the query itself is the
        // failure message, so a mismatch shows what was sent.
        assertTrue(RestServer.lastQuery("/v1/collections/mine"), RestServer.lastQuery("/v1/collections/mine").contains("page=2"));
    }

    @Test
    public void anEmptyListShowsTheEmptyTip() throws Exception {
        // An empty item list with total 0.
        RestServer.put("/v1/collections/mine", "{\"total\":0,\"items\":[]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyCollectionListFragment()).commitNow();
        TextView tip = (TextView) activity.findViewById(R.id.tv_tip);
        // Polls on the tip text instead of the list, since an empty result adds no rows to wait
        // for.
        for (int i = 0; i < 200 && tip.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("You have no collections yet", tip.getText().toString());
        // Checks the tip's container too, since the text alone would pass even if the container
        // were hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_loading_and_tip).getVisibility());
    }
}
