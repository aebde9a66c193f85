/*
 * Runs the flower send-back screen end to end under Robolectric against RestServer. The class
 * setup seeds the daily limits. openRebatePage logs in, seeds a balance of 10 and one received
 * entry, opens the page through AppFactory and waits for its three tabs. One test sends flowers
 * back to the senders of a tab, then checks the posted sending, the toast and that no failed
 * sending is left in preferences. The other follows the multi-send screen to the tip page, then
 * opens the tip page directly from a URI.
 */
package com.nd.android.flower.activity;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlowerRebateActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // Birthday limit 10 and day limit 5 are the numbers tipShowsTheDailyLimits expects the tip
        // page to show.
        RestServer.put("/v0.3/flowers/rebate_limits", "{\"birthday_day_limit\":10,\"day_limit\":5}");
    }

    @After
    public void logout() throws Exception {
        // Each test logs in again, and this runs after every test so the next login starts from no
        // user.
        NdUc.getIAuthenticationManager().logout();
    }

    /** After a login with 10 flowers and one sender, the send-back page with its three tabs. */
    private static FlowerRebateActivity openRebatePage(String sender) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("dan", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v0.3/users/" + uid + "/items/1", "{\"amount\":10}");
        // The tab field is 1 for sender s1 and 0 otherwise. The first test selects tab 1 before
        // reading its list, and the second reads the current page without selecting one.
        RestServer.put("/v0.3/flowers/received/" + sender, "{\"uid\":501,\"name\":\"Ann\",\"amount\":2,\"tab\":"
                + ("s1".equals(sender) ? 1 : 0) + ",\"receiver\":" + uid + "}");
        // goPage must report the route as handled. The intent it started is then taken from the
        // application and built into a set-up activity.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.social.flower/flowerRebate"));
        final FlowerRebateActivity activity = Robolectric.buildActivity(FlowerRebateActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The test polls for the tabs rather than relying on setup alone to create all three.
        waitFor(() -> ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount() == 3);
        return activity;
    }

    /** The chosen senders of a tab get as many flowers back as they sent. */
    @Test
    public void sendersOfATabGetTheirFlowersBack() throws Exception {
        final FlowerRebateActivity activity = openRebatePage("s1");
        long uid = UCManager.getInstance().getCurrentUserId();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // The list belongs to the fragment on the selected page, so it can be null until that
        // fragment has a view. One row is expected for the one received entry.
        waitFor(() -> {
            ListView list = visibleList(activity);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });
        // The row view is built straight from the adapter with no view to reuse. Its text joins
        // the name Ann and the amount 2 from the seeded entry.
        assertEquals("Ann sent you 2", ((TextView) visibleList(activity).getAdapter().getView(0, null, visibleList(activity))).getText().toString());

        activity.findViewById(R.id.tv_equivalent_rebate).performClick();
        final String sendings = "/v0.3/users/" + uid + "/items/1/sendings";
        waitFor(() -> RestServer.get(sendings) != null);
        // The sending must name uid 501 with amount 2, the count that sender sent.
        assertTrue(RestServer.get(sendings).contains("{\"uid\":501,\"amount\":2}"));
        assertEquals("2 flowers sent back", ShadowToast.getTextOfLatestToast());
        // A sending that went through is not kept for a later try.
        Thread.sleep(300);
        // The sleep and idle give any work started after the reply time to write preferences
        // before the key is checked.
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSharedPreferences("flower_rebate", android.content.Context.MODE_PRIVATE)
                .getString("failed_" + uid, null));
    }

    /** The multi-send screen hands the daily limits on to the tip; the tip page also takes them from its URI. */
    @Test
    public void tipShowsTheDailyLimits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final FlowerRebateActivity activity = openRebatePage("s2");
        // The expected count of 10 is the amount seeded at the user's items path, so the balance
        // has loaded before the send screen is opened.
        waitFor(() -> {
            ListView list = visibleList(activity);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1
                    && com.nd.android.flower.service.FlowerRebateApi.getFlowerCount(activity) == 10;
        });
        activity.findViewById(R.id.tv_send_to_them).performClick();
        MulFlowerSendActivity send = Robolectric.buildActivity(MulFlowerSendActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        send.findViewById(R.id.tv_mul_send_tip).performClick();
        FlowerRebateTipActivity tip = Robolectric.buildActivity(FlowerRebateTipActivity.class,
                shadowOf(send).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) tip.findViewById(R.id.tv_rebate_birth_tip)).getText().toString().startsWith("On a birthday you can receive up to 10"));
        assertTrue(((TextView) tip.findViewById(R.id.tv_rebate_tip)).getText().toString().startsWith("You can receive up to 5"));
        assertEquals(View.VISIBLE, tip.findViewById(R.id.view_rebate_tip_line).getVisibility());

        // Here the day count is 7 and the birthday count is empty, so only the ordinary tip shows
        // and the birthday block is gone.
        assertTrue(AppFactory.instance().goPage(app,
                "cmp://com.nd.social.flower/flowerRebateTip?day_per_receive_count=7&day_per_receive_count_birth="));
        tip = Robolectric.buildActivity(FlowerRebateTipActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.ll_rebate_tip).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.ll_rebate_birth_tip).getVisibility());
        assertTrue(((TextView) tip.findViewById(R.id.tv_rebate_tip)).getText().toString().startsWith("You can receive up to 7"));
    }

    /**
     * Finds the ListView of the fragment on the pager's current page. It asks the
     * FragmentPagerAdapter for the item at the current index and returns null while that fragment
     * has no view.
     */
    private static ListView visibleList(FlowerRebateActivity activity) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_flower_rebate);
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        return fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.lv_flower_rebate);
    }

    /**
     * Polls up to 750 times, sleeping 20 ms and running pending main-looper work between tries,
     * which gives about 15 s. A final call decides the assertion, so a condition that turns true
     * during the last sleep still passes.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 750 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not met in time", condition.call());
    }
}
