/*
 * Drives the microblog screens under Robolectric against a local RestServer that each test seeds
 * with JSON at REST paths, then checks what the lists show and what the pickers hand back. Each
 * test logs in and opens the square list through the app factory's page address. It builds each
 * further screen from the intent the previous one fired, and polls with waitFor while idling the
 * main looper so background loads can post their results. The server is started and cleared once
 * per class, not per test, so data put by one test stays visible to the tests after it; only the
 * login is reset after each test.
 */
package com.nd.android.weiboui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogScopeDao;
import com.nd.android.weiboui.MicroblogVisibilityStore;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeiboScreensTest {
    /**
     * Format arguments in order: id, mid, uid, user uid, nickname, content and comment count;
     * every post is public with an empty scope id.
     */
    private static final String POST = "{\"id\":\"%s\",\"mid\":%d,\"uid\":%d,\"user\":{\"uid\":%d,\"nickname\":\"%s\"},"
            + "\"content\":\"%s\",\"scope_type\":\"public\",\"scope_id\":\"\",\"object_count\":{\"comment\":%d}}";

    /**
     * The post with id w1 and content "Three comments" is what square() waits for, so every test
     * depends on this seeding.
     */
    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.clear();
        RestServer.put("/v0.2/microblogs/w1", post("w1", 21, 500, "Ann", "Three comments", 3));
    }

    /**
     * Logging out after each test lets the next login start without the previous user's session.
     */
    @After
    public void logout() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * The uid is passed twice so the post's uid and its user's uid always agree, e.g. post("w2",
     * 22, 600, ..., 0) gives "uid":600 and "user":{"uid":600,...} with a comment count of 0.
     */
    private static String post(String id, int mid, long uid, String nick, String content, int comments) {
        return String.format(POST, id, mid, uid, uid, nick, content, comments);
    }

    /**
     * goPage must resolve the square's page address and record a start intent on the application;
     * setup() then runs the activity through create, start and resume before the wait for the
     * seeded row.
     */
    private static MicroblogMainActivity square() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.social.weibo/weiboSquareList"));
        final MicroblogMainActivity activity = Robolectric.buildActivity(MicroblogMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(activity).contains("Three comments"));
        return activity;
    }

    /** The texts of a screen's list (post contents, or plain rows). */
    private static List<String> rows(Activity activity) {
        // The detail screen keeps its rows in the comments list; every other screen read here uses
        // weibo_list.
        ListView list = (ListView) activity.findViewById(activity instanceof MicroblogDetailActivity ? R.id.weibo_detail_comments : R.id.weibo_list);
        List<String> texts = new ArrayList<>();
        // The adapter check runs on every pass, so a list with no adapter yet yields an empty list
        // instead of throwing, which lets waitFor keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is freshly inflated through getView with no recycled view, so all of the
            // adapter's items are read, not only those laid out on screen.
            android.view.View row = list.getAdapter().getView(i, null, list);
            TextView content = (TextView) row.findViewById(R.id.weibo_item_content);
            // Post rows give their content view's text; a plain row is taken to be a TextView
            // itself, and a row that is neither throws ClassCastException.
            texts.add((content != null ? content : (TextView) row).getText().toString());
        }
        return texts;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each open must follow exactly
        // one start; if nothing was started it returns null and the next line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void click(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.weibo_list);
        // The item click goes through the list's listener with a fresh row view; the position
        // doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A post's comment button opens its detail with the comments below the post, scrolled to them. */
    @Test
    public void commentButtonOpensTheDetailAtItsComments() throws Exception {
        NdUc.getIAuthenticationManager().login("wanda", "secret", null, null);
        // Three comments are stored under post w1, matching the comment count of 3 that
        // startServer gave it.
        for (int i = 1; i <= 3; i++) {
            RestServer.put("/v0.1/objects/w1/comments/c" + i, "{\"uid\":501,\"content\":\"comment " + i + "\"}");
        }
        MicroblogMainActivity square = square();
        ListView list = (ListView) square.findViewById(R.id.weibo_list);
        int row = rows(square).indexOf("Three comments");
        ((LinearLayout) list.getAdapter().getView(row, null, list).findViewById(R.id.weibo_item_footer)).getChildAt(4).performClick();
        final MicroblogDetailActivity detail = open(square, MicroblogDetailActivity.class);
        // Four rows means the post itself followed by its three comments.
        waitFor(() -> rows(detail).size() == 4);
        assertEquals(Arrays.asList("Three comments", "comment 1", "comment 2", "comment 3"), rows(detail));
        ListView comments = (ListView) detail.findViewById(R.id.weibo_detail_comments);
        // Position 1 is the first comment, so the detail is expected to open scrolled past the
        // post to its comments.
        assertEquals(1, comments.getSelectedItemPosition());
    }

    /** Compose's circle button lists the cached circles; the one chosen becomes the post's scope. */
    @Test
    public void composeTakesTheCircleChosen() throws Exception {
        NdUc.getIAuthenticationManager().login("xena", "secret", null, null);
        // The compose button is switched on through this resource flag before the square is built.
        RestServer.put("/v0.1/resources/com.nd.social.weibo.createweibo_button", "{\"enabled\":true}");
        MicroblogScope teachers = new MicroblogScope();
        teachers.scopeType = MicroblogScope.TYPE_CIRCLE;
        teachers.scopeId = "c7";
        teachers.scopeName = "Teachers";
        // The circle is stored for the current user before any screen opens, so the picker can
        // list it from that store.
        new MicroblogScopeDao().refreshScopeList(UCManager.getInstance().getCurrentUserId(), new ArrayList<>(Arrays.asList(teachers)));
        MicroblogMainActivity square = square();
        square.findViewById(R.id.weibo_compose).performClick();
        MicroblogComposeActivity compose = open(square, MicroblogComposeActivity.class);
        Button circle = (Button) compose.findViewById(R.id.weibo_compose_circle);
        // Before any circle is chosen the button shows the default scope.
        assertEquals("Visible to: Everyone", circle.getText().toString());
        circle.performClick();
        final CircleSelectActivity select = open(compose, CircleSelectActivity.class);
        waitFor(() -> rows(select).equals(Arrays.asList("Teachers")));
        click(select, 0);
        // Picking a circle finishes the picker; its result still has to reach the compose screen.
        assertTrue(select.isFinishing());
        // Robolectric does not hand results back between activities, so the picker's result code
        // and intent are fed to the compose screen by hand, as onActivityResult would receive
        // them.
        shadowOf(compose).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        assertEquals("Visible to: Teachers", circle.getText().toString());
    }

    /** The post lists show what their extras name: a tag's, a fold's, a user's and the hot posts. */
    @Test
    public void postListsShowTheirPosts() throws Exception {
        NdUc.getIAuthenticationManager().login("yuri", "secret", null, null);
        RestServer.put("/v0.2/microblogs/w2", post("w2", 22, 600, "Dan", "By Dan", 0));
        RestServer.put("/v0.2/tags/Spring/microblogs/w3", post("w3", 23, 500, "Ann", "Tagged", 0));
        RestServer.put("/v0.2/folded_microblogs/w4", post("w4", 24, 500, "Ann", "Folded", 0));
        // The hot_type field is spliced in at the start of the JSON object, so w5 has type 1 and
        // w6 type 2; only the type-1 post is expected when the hot list is opened with 1.
        RestServer.put("/v0.2/hot_microblogs/w5", post("w5", 25, 500, "Ann", "Hot", 0).replace("{\"id\"", "{\"hot_type\":1,\"id\""));
        RestServer.put("/v0.2/hot_microblogs/w6", post("w6", 26, 500, "Ann", "Hot of another kind", 0).replace("{\"id\"", "{\"hot_type\":2,\"id\""));
        MicroblogMainActivity square = square();

        // The three list screens below are started from the square one at a time, each consumed by
        // open before the next start.
        WeiboActivityUtils.toMicroblogTopicList(square, "Spring", null, "");
        final MicroblogTopicListActivity topic = open(square, MicroblogTopicListActivity.class);
        assertEquals("#Spring#", topic.getTitle().toString());
        waitFor(() -> rows(topic).equals(Arrays.asList("Tagged")));

        WeiboActivityUtils.toMicroblogFoldActivity(square, new MicroblogScope(), new MicroblogFoldInfo());
        final MicroblogFoldActivity fold = open(square, MicroblogFoldActivity.class);
        waitFor(() -> rows(fold).equals(Arrays.asList("Folded")));

        WeiboActivityUtils.openUserHomePage(square, 600);
        final MicroblogHomePageActivity home = open(square, MicroblogHomePageActivity.class);
        waitFor(() -> rows(home).equals(Arrays.asList("By Dan")));
        // On this user's home page the compose button is expected to be gone.
        assertEquals(android.view.View.GONE, home.findViewById(R.id.weibo_compose).getVisibility());

        RestServer.put("/v0.1/resources/com.nd.social.weibo_hot_weibo_button", "{\"enabled\":true}");
        WeiboActivityUtils.toHotWeiboActivity(square, new ArrayList<>(), 1);
        // The hot list is not started at once, so the test waits with peekNextStartedActivity,
        // which leaves the intent in place for open to take.
        waitFor(() -> shadowOf(square).peekNextStartedActivity() != null);
        final HotWeiboActivity hot = open(square, HotWeiboActivity.class);
        waitFor(() -> rows(hot).equals(Arrays.asList("Hot")));
    }

    /** The pickers hand back what is chosen: a topic, a followed user, a post of a history list. */
    @Test
    public void pickersHandBackTheChoice() throws Exception {
        NdUc.getIAuthenticationManager().login("zack", "secret", null, null);
        // The current user's id goes into the followings, followers and histories paths below.
        long me = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v0.2/topics/t1", "{\"name\":\"Spring fair\"}");
        RestServer.put("/v0.2/users/" + me + "/followings/u1", "{\"uid\":600,\"nickname\":\"Dan\"}");
        RestServer.put("/v0.2/users/" + me + "/followers/u2", "{\"uid\":700,\"nickname\":\"Eve\"}");
        // The history post is marked with list_type 2 by the same splice used for hot_type.
        RestServer.put("/v0.2/users/" + me + "/histories/w7", post("w7", 27, me, "Zack", "My old post", 0).replace("{\"id\"", "{\"list_type\":2,\"id\""));
        MicroblogMainActivity square = square();

        WeiboActivityUtils.toSelectTopicActivity(square, 1);
        final SelectTopicActivity topics = open(square, SelectTopicActivity.class);
        waitFor(() -> rows(topics).equals(Arrays.asList("Spring fair")));
        click(topics, 0);
        // The chosen topic comes back by name under the tags_name extra.
        assertEquals("Spring fair", shadowOf(topics).getResultIntent().getStringExtra("tags_name"));

        // With these arguments the followers list is expected, showing only the follower with uid
        // 700, whose id comes back under the uid extra.
        WeiboActivityUtils.toRelationshipActivity(square, 1, 0, 2);
        final RelationshipActivity followers = open(square, RelationshipActivity.class);
        waitFor(() -> rows(followers).equals(Arrays.asList("Eve")));
        click(followers, 0);
        assertEquals(700, shadowOf(followers).getResultIntent().getLongExtra("uid", 0));
        // For user 600 the server holds no followers, so the list shows its empty text instead of
        // rows.
        WeiboActivityUtils.toRelationshipActivity(square, 1, 600, 2);
        final RelationshipActivity none = open(square, RelationshipActivity.class);
        waitFor(() -> "Nothing here yet".equals(((TextView) none.findViewById(R.id.weibo_list_empty)).getText().toString()));

        // The two list types {1, 2} become the rows "History list 1" and "History list 2";
        // clicking the second opens that user's history of type 2.
        WeiboActivityUtils.toHistorySelectActivity(square, 3, new int[]{1, 2}, "public", "", "");
        final HistorySelectActivity history = open(square, HistorySelectActivity.class);
        waitFor(() -> rows(history).equals(Arrays.asList("History list 1", "History list 2")));
        click(history, 1);
        final MyHistoryListActivity mine = open(history, MyHistoryListActivity.class);
        waitFor(() -> rows(mine).equals(Arrays.asList("My old post")));
        click(mine, 0);
        // The chosen post is handed back to the history picker by hand, which then finishes and
        // returns the post under the topicinfo extra.
        shadowOf(history).receiveResult(mine.getIntent(), shadowOf(mine).getResultCode(),
                shadowOf(mine).getResultIntent());
        assertTrue(history.isFinishing());
        assertEquals("w7", ((MicroblogInfoExt) shadowOf(history).getResultIntent().getSerializableExtra("topicinfo")).getId());
    }

    /** The privacy settings show the stored visibility groups; a row lists its members. */
    @Test
    public void privacySettingsShowTheStoredGroups() throws Exception {
        NdUc.getIAuthenticationManager().login("vera", "secret", null, null);
        MicroblogVisibilityStore store = new MicroblogVisibilityStore();
        // Two groups, one of members 501 and 502 and one of member 503, are stored with the flag
        // true. The settings are expected to count them under the first row and 0 groups under the
        // second.
        store.saveVisibilityGroups(Arrays.asList(Arrays.asList(501L, 502L), Arrays.asList(503L)), true);
        MicroblogMainActivity square = square();
        WeiboActivityUtils.toMicroblogPrivacySetting(square);
        final MicroblogPrivacySettingActivity settings = open(square, MicroblogPrivacySettingActivity.class);
        waitFor(() -> rows(settings).equals(Arrays.asList("Who can see my posts: 2 groups", "Who cannot see my posts: 0 groups")));
        click(settings, 0);
        final MicroblogPrivacyMemberManagerActivity members = open(settings, MicroblogPrivacyMemberManagerActivity.class);
        // Each group row lists its member ids joined by a comma and a space.
        waitFor(() -> rows(members).equals(Arrays.asList("501, 502", "503")));
    }

    /**
     * Polls up to 750 times, 20 ms apart (about 15 s). The sleep gives background threads time,
     * and idling the main looper runs what they posted. The last assertTrue checks once more, so a
     * condition met on the final pass still passes.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 750 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not met in time", condition.call());
    }
}
