/*
 * Tests the square list of MicroblogMainActivity and the actions in each post's footer against
 * RestServer, which is seeded with post m1 and two praises. Each action is gated by an RBAC
 * resource that the test enables or disables on RestServer before opening the tab. The test then
 * clicks a footer item by its index and looks for a request body, a toast or a started intent.
 * openShareTab routes through AppFactory and waits for a first row, row builds the first row's
 * view, and count reads a footer item's number. Tests that change the seeded posts restore them in
 * finally.
 */
package com.nd.android.weiboui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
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
public class MicroblogMainActivityTest {
    /**
     * Resource code of the praise button. The refusal toast repeats it after "No permission:".
     */
    private static final String PRAISE_CODE = "com.nd.social.weibo_interaction_praise_button";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // Clearing first drops anything RestServer held before, so the list starts from m1 alone.
        // rewardOfOwnPostIsRefused reuses this method to reseed.
        RestServer.clear();
        // m1 is a public post by uid 500 with a praise count of 2, which the praise tests expect
        // to become 3.
        RestServer.put("/v0.2/microblogs/m1", "{\"id\":\"m1\",\"mid\":11,\"uid\":500,\"user\":{\"uid\":500,\"nickname\":\"Ann\"},"
                + "\"content\":\"Hello square\",\"scope_type\":\"public\",\"scope_id\":\"\",\"object_count\":{\"praise\":2,\"comment\":0}}");
    }

    @After
    public void logout() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    private static MicroblogMainActivity openShareTab(Application app) throws Exception {
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.social.weibo/weiboSquareList"));
        Intent started = shadowOf(app).getNextStartedActivity();
        final MicroblogMainActivity activity = Robolectric.buildActivity(MicroblogMainActivity.class, started).setup().get();
        // Posts arrive after setup, so the tab counts as open once the adapter has at least one
        // row.
        waitFor(() -> ((ListView) activity.findViewById(R.id.weibo_list)).getAdapter().getCount() > 0);
        return activity;
    }

    private static View row(MicroblogMainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.weibo_list);
        // Builds a fresh view for the first row with no view to reuse, so clicks act on that
        // view's footer.
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * A footer item may wrap its icon and count in one inner group. When child 0 is a ViewGroup,
     * the count is that group's second child; otherwise it is the item's own second child.
     */
    private static TextView count(View footerItem) {
        ViewGroup item = (ViewGroup) footerItem;
        View inner = item.getChildAt(0);
        return (TextView) ((ViewGroup) (inner instanceof ViewGroup ? inner : item)).getChildAt(1);
    }

    /** The share tab lists the square's posts; a granted praise counts on the post and reaches the server. */
    @Test
    public void shareTabListsPostsAndPraiseReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        RestServer.put("/v0.1/resources/" + PRAISE_CODE, "{\"enabled\":true}");
        MicroblogMainActivity activity = openShareTab(app);
        View row = row(activity);
        assertEquals("Hello square", ((TextView) row.findViewById(R.id.weibo_item_content)).getText().toString());

        LinearLayout footer = (LinearLayout) row.findViewById(R.id.weibo_item_footer);
        // The tests take footer index 6 as the praise item.
        View praise = footer.getChildAt(6);
        praise.performClick();
        // The count goes from 2 to 3 before the server is checked, so the row updates on the click
        // itself.
        assertEquals("3", count(praise).getText().toString());
        final String path = "/v0.1/objects/m1/praises/" + UCManager.getInstance().getCurrentUserId();
        waitFor(() -> RestServer.get(path) != null);
        // The praise stored under the user's id must carry a count of 1.
        assertTrue(RestServer.get(path).contains("\"count\":1"));
    }

    /** A tap on the footer row between its buttons leaves the buttons working. */
    @Test
    public void aTapBetweenTheFooterButtonsKeepsThemWorking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        RestServer.put("/v0.1/resources/" + PRAISE_CODE, "{\"enabled\":true}");
        MicroblogMainActivity activity = openShareTab(app);
        LinearLayout footer = (LinearLayout) row(activity).findViewById(R.id.weibo_item_footer);
        // The footer row itself is tapped first, after which praise must still raise the count
        // from 2 to 3.
        footer.performClick();
        View praise = footer.getChildAt(6);
        praise.performClick();
        assertEquals("3", count(praise).getText().toString());
    }

    /** Favourite goes through the RBAC check too; a granted favourite is kept by the microblog service. */
    @Test
    public void grantedFavoriteIsKeptByTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("erin", "secret", null, null);
        RestServer.put("/v0.1/resources/com.nd.social.weibo_interaction_favorate_button", "{\"enabled\":true}");
        // After the tab opens, footer index 2 is taken as the favourite item.
        MicroblogMainActivity activity = openShareTab(app);
        ((LinearLayout) row(activity).findViewById(R.id.weibo_item_footer)).getChildAt(2).performClick();
        final String path = "/v0.2/users/" + UCManager.getInstance().getCurrentUserId() + "/favorites/m1";
        waitFor(() -> RestServer.get(path) != null);
        // There are two waits: first the favourite reaches RestServer, then the success toast
        // appears.
        waitFor(() -> app.getString(R.string.weibo_collect_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Without the RBAC code the praise is refused with a message and nothing changes. */
    @Test
    public void praiseWithoutTheRbacCodeIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("bob", "secret", null, null);
        // The praise resource is disabled for this user.
        RestServer.put("/v0.1/resources/" + PRAISE_CODE, "{\"enabled\":false}");
        MicroblogMainActivity activity = openShareTab(app);
        View praise = ((LinearLayout) row(activity).findViewById(R.id.weibo_item_footer)).getChildAt(6);
        praise.performClick();
        assertEquals("No permission: " + PRAISE_CODE, ShadowToast.getTextOfLatestToast());
        // The count stays at the seeded 2, and no praise body exists for the user.
        assertEquals("2", count(praise).getText().toString());
        assertNull(RestServer.get("/v0.1/objects/m1/praises/" + UCManager.getInstance().getCurrentUserId()));
    }

    /** Forward passes the RBAC and blacklist checks and opens compose with the post to forward. */
    @Test
    public void forwardOpensComposeWithThePost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("fred", "secret", null, null);
        RestServer.put("/v0.1/resources/com.nd.social.weibo_interaction_forward_button", "{\"enabled\":true}");
        // After the tab opens, footer index 0 is taken as forward.
        MicroblogMainActivity activity = openShareTab(app);
        ((LinearLayout) row(activity).findViewById(R.id.weibo_item_footer)).getChildAt(0).performClick();
        // The compose intent may be started only after the checks finish, so the test peeks until
        // one is there.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent compose = shadowOf(app).getNextStartedActivity();
        assertEquals(MicroblogComposeActivity.class.getName(), compose.getComponent().getClassName());
        // The intent carries the whole post as topicinfo, and its id must be m1.
        assertEquals("m1", ((MicroblogInfoExt) compose.getSerializableExtra("topicinfo")).getId());
    }

    /** Share hands the post's text to the system share sheet and records the share with the interaction service. */
    @Test
    public void shareHandsTheTextOnAndIsRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("gina", "secret", null, null);
        RestServer.put("/v0.1/resources/com.nd.social.weibo_interaction_share_button", "{\"enabled\":true}");
        MicroblogMainActivity activity = openShareTab(app);
        LinearLayout footer = (LinearLayout) row(activity).findViewById(R.id.weibo_item_footer);
        // Share is the third item from the end of the footer.
        footer.getChildAt(footer.getChildCount() - 3).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The post text travels inside a chooser intent, as the wrapped intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Hello square", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The test then polls until the shares body for m1 names this user's uid.
        final long me = UCManager.getInstance().getCurrentUserId();
        waitFor(() -> RestServer.get("/v0.1/objects/m1/shares") != null
                && RestServer.get("/v0.1/objects/m1/shares").contains("\"uid\":" + me));
    }

    /** Reward passes the RBAC check and the blacklist check, then refuses a reward of one's own post. */
    @Test
    public void rewardOfOwnPostIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("dora", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v0.1/resources/com.nd.social.weibo_interaction_reward_button", "{\"enabled\":true}");
        // m2 belongs to the logged-in user, so rewarding it is a reward of one's own post.
        RestServer.put("/v0.2/microblogs/m2", "{\"id\":\"m2\",\"mid\":12,\"uid\":" + me + ",\"user\":{\"uid\":" + me
                + ",\"nickname\":\"Dora\"},\"content\":\"My own post\",\"scope_type\":\"public\",\"scope_id\":\"\"}");
        try {
            final MicroblogMainActivity activity = openShareTab(app);
            // Two rows are expected, m1 and m2; the content check below confirms that row 1 is m2.
            waitFor(() -> ((ListView) activity.findViewById(R.id.weibo_list)).getAdapter().getCount() == 2);
            ListView list = (ListView) activity.findViewById(R.id.weibo_list);
            View own = list.getAdapter().getView(1, null, list);
            assertEquals("My own post", ((TextView) own.findViewById(R.id.weibo_item_content)).getText().toString());
            LinearLayout footer = (LinearLayout) own.findViewById(R.id.weibo_item_footer);
            // The last footer item is taken as reward.
            footer.getChildAt(footer.getChildCount() - 1).performClick();
            waitFor(() -> app.getString(R.string.weibo_red_envelope_deny_self).equals(ShadowToast.getTextOfLatestToast()));
            // No activity was started, so the reward flow stopped at the refusal.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // Clearing and reseeding drops m2 and restores m1 for the other tests.
            RestServer.clear();
            startServer();
        }
    }

    /** Posts loaded once stay readable offline: with the service gone the cached list still shows. */
    @Test
    public void cachedPostsShowWhenTheServiceIsGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("cara", "secret", null, null);
        openShareTab(app);
        // The body at m1 is kept so that finally can put it back.
        String saved = RestServer.get("/v0.2/microblogs/m1");
        RestServer.clear();
        // Requests to the microblogs path now get 503 with an UNAVAILABLE body.
        RestServer.refuse("/v0.2/microblogs", 503, "{\"code\":\"UNAVAILABLE\",\"message\":\"service gone\"}");
        try {
            final MicroblogMainActivity offline = Robolectric.buildActivity(MicroblogMainActivity.class).setup().get();
            final TextView empty = (TextView) offline.findViewById(R.id.weibo_list_empty);
            // The empty view shows the load-failed text, while row 0 still shows m1 as loaded
            // earlier by openShareTab.
            waitFor(() -> empty.getText().toString().equals(app.getString(R.string.weibo_load_failed)));
            assertEquals("Hello square", ((TextView) row(offline).findViewById(R.id.weibo_item_content)).getText().toString());
        } finally {
            RestServer.refuse("/v0.2/microblogs", 0, null);
            // m1 is put back so the remaining tests list it again.
            RestServer.put("/v0.2/microblogs/m1", saved);
        }
    }

    /**
     * Polls up to 750 times at 20 ms apart, about 15 s, idling the main looper each time. A final
     * call decides the assertion.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 750 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not met in time", condition.call());
    }
}
