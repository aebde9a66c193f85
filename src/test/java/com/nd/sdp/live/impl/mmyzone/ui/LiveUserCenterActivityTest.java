/*
 * Covers the live user center page opened through the app router. It checks profile name, gender,
 * signature and fan count, the entrances shown for the org configuration and server switches, and
 * the fans, follows and play-history sub-screens. Class setup seeds RestServer with the org config
 * and the apply-entrance switch. Each test logs in a user, seeds that user's profile and counts by
 * uid, opens the page and waits for its asynchronous loads. The helpers sub and rows click an
 * entry, build the sub-screen from the started intent and read its adapter items as strings.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.livepush.imp.mlivepush.ui.EntertainmentLivePushActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveUserCenterActivityTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // Seeded once for every test; with these values the apply entrance is expected to become
        // visible.
        RestServer.put("/v2/org_config", "{\"product_type\":1,\"support_apply\":true,\"reward\":true}");
        RestServer.put("/v0.1/resources/close_live_apply_entrance", "{\"enabled\":true}");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 250 rounds of 20 ms sleep plus 20 ms of main-looper time, giving background loads
        // and their main-thread updates about five seconds.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.call());
    }

    private static LiveUserCenterActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.videolive/live_user_center"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails early if the route resolves to some other screen.
        assertEquals(LiveUserCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveUserCenterActivity.class, intent).setup().get();
    }

    @Test
    public void zoneShowsProfileFansAndTheGrantedEntrances() throws Exception {
        NdUc.getIAuthenticationManager().login("anchor1", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        // The nick name is empty, so the real name Ann Lee is shown; gender 2 shows the woman
        // icon.
        RestServer.put("/org/users/" + uid, "{\"user_id\":" + uid + ",\"nick_name\":\"\",\"real_name\":\"Ann Lee\","
                + "\"gender\":2,\"signature\":\"Hello\"}");
        RestServer.put("/v2/users/" + uid + "/follows/num", "{\"num\":12345}");

        final LiveUserCenterActivity page = open();
        final TextView fans = (TextView) page.findViewById(R.id.tvMyFansSumLiveUC);
        waitFor(() -> fans.getText().length() > 0);
        // 12345 fans are shown in units of ten thousand with one decimal: 12345 / 10000 = 1.2345,
        // displayed as 1.2.
        assertEquals("(1.2 ten thousand)", fans.getText().toString());
        assertEquals("Ann Lee", ((TextView) page.findViewById(R.id.tvUserNameLiveUC)).getText().toString());
        assertEquals("Hello", ((TextView) page.findViewById(R.id.tvSignLiveUC)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivUserWomanSexLiveUC).getVisibility());
        waitFor(() -> page.findViewById(R.id.rlLiveApplyLiveUC).getVisibility() == View.VISIBLE);
        // The my-live entrance stays gone because close_my_live_entrance is not enabled in this
        // test.
        assertEquals(View.GONE, page.findViewById(R.id.rlMyLiveLiveUC).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.v1).getVisibility());

        page.findViewById(R.id.rlMyFansLiveUC).performClick();
        assertEquals(LiveUserCenterMyFansActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithoutGenderHasNoSexRowAndSmallCountsStayPlain() throws Exception {
        NdUc.getIAuthenticationManager().login("guest9", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        // No profile is seeded for this user, so there is no gender and the sex row is hidden; a
        // count of 7 is shown plain.
        RestServer.put("/v2/users/" + uid + "/follows/num", "{\"num\":7}");

        final LiveUserCenterActivity page = open();
        final TextView fans = (TextView) page.findViewById(R.id.tvMyFansSumLiveUC);
        waitFor(() -> fans.getText().length() > 0);
        assertEquals("(7)", fans.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.rlUserSexLiveUC).getVisibility());
    }

    @Test
    public void userWithoutNickOrRealNameIsShownAsVisitor() throws Exception {
        NdUc.getIAuthenticationManager().login("noname5", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/org/users/" + uid, "{\"user_id\":" + uid + ",\"nick_name\":\"\",\"real_name\":\"\"}");
        RestServer.put("/v2/users/" + uid + "/follows/num", "{\"num\":1}");

        final LiveUserCenterActivity page = open();
        final TextView fans = (TextView) page.findViewById(R.id.tvMyFansSumLiveUC);
        waitFor(() -> fans.getText().length() > 0);
        // With both names empty, the page shows Visitor followed by the uid in brackets.
        assertEquals("Visitor(" + uid + ")", ((TextView) page.findViewById(R.id.tvUserNameLiveUC)).getText().toString());
    }

    @Test
    public void myLiveRoomOpensTheAnchorsBroadcastOnThePushScreen() throws Exception {
        NdUc.getIAuthenticationManager().login("anchor2", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        // Turns on the my-live entrance; the finally block turns it off again so that later tests
        // see it hidden.
        RestServer.put("/v0.1/resources/close_my_live_entrance", "{\"enabled\":true}");
        // b-other belongs to uid + 1, so only b-mine is this user's broadcast, and it is the one
        // that must be opened.
        RestServer.put("/v2/broadcasts/b-other", "{\"bid\":\"b-other\",\"owner_id\":\"" + (uid + 1) + "\"}");
        RestServer.put("/v2/broadcasts/b-mine", "{\"bid\":\"b-mine\",\"gid\":\"g-mine\",\"owner_id\":\"" + uid + "\","
                + "\"begin_time\":\"2026-12-14 20:00\",\"slot_time\":2}");
        try {
            final LiveUserCenterActivity page = open();
            waitFor(() -> page.findViewById(R.id.rlMyLiveLiveUC).getVisibility() == View.VISIBLE);
            page.findViewById(R.id.rlMyLiveLiveUC).performClick();
            // The click first looks up the user's broadcast, so the started activity appears only
            // later.
            waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            Intent push = shadowOf(page).getNextStartedActivity();
            assertEquals(EntertainmentLivePushActivity.class.getName(), push.getComponent().getClassName());
            assertEquals("b-mine", push.getStringExtra("bid"));

            // The push screen needs camera, microphone and storage permissions before it builds
            // its controls.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            final EntertainmentLivePushActivity host = Robolectric.buildActivity(EntertainmentLivePushActivity.class, push).setup().get();
            waitFor(() -> host.findViewById(R.id.btn_prepare_start) != null);
        } finally {
            RestServer.put("/v0.1/resources/close_my_live_entrance", "{\"enabled\":false}");
        }
    }

    @Test
    public void fansFollowsAndHistoryListTheirPeopleAndBroadcasts() throws Exception {
        NdUc.getIAuthenticationManager().login("fan3", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        // Fan 8 has no nickName, so its row falls back to the id 8, as the expected list shows.
        RestServer.put("/v2/users/" + uid + "/fans/7", "{\"user_id\":7,\"nickName\":\"Bo\"}");
        RestServer.put("/v2/users/" + uid + "/fans/8", "{\"user_id\":8}");
        // An empty followings list leaves the adapter empty and shows the empty-state text
        // instead.
        RestServer.put("/v2/users/" + uid + "/followings", "[]");
        RestServer.put("/v2/users/" + uid + "/play_histories/b1", "{\"bid\":\"b1\",\"name\":\"Morning show\"}");
        RestServer.put("/v2/users/" + uid + "/play_histories/b2", "{\"bid\":\"b2\",\"name\":\"Night show\"}");
        LiveUserCenterActivity zone = open();

        assertEquals(Arrays.asList("Bo", "8"), rows(sub(zone, R.id.rlMyFansLiveUC, LiveUserCenterMyFansActivity.class)));
        assertEquals(Arrays.asList("Morning show", "Night show"),
                rows(sub(zone, R.id.rlPlyhisLiveUC, LiveUserCenterPlayhistoryActiivty.class)));
        LiveUserCenterMyConcernActivity follows = sub(zone, R.id.rlMyConcernLiveUC, LiveUserCenterMyConcernActivity.class);
        assertEquals(Arrays.asList(), rows(follows));
        assertEquals(View.VISIBLE, follows.findViewById(R.id.tvEmptyLiveUCSub).getVisibility());
    }

    /**
     * Clicks the row, checks that the started intent targets the expected screen and builds that
     * screen from it; the type parameter lets callers keep the concrete class.
     */
    private static <T extends LiveUserCenterSubActivity> T sub(LiveUserCenterActivity zone, int row, Class<T> screen) {
        zone.findViewById(row).performClick();
        Intent intent = shadowOf(zone).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> rows(LiveUserCenterSubActivity sub) throws Exception {
        final ListView list = (ListView) sub.findViewById(R.id.lvLiveUCSub);
        // Sub-screens load their lists asynchronously, so the adapter is awaited before each
        // item's toString is read as its row text.
        waitFor(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }
}
