/*
 * Opens the appraise component on Robolectric through the app factory's page routes and events,
 * and also starts some of its activities directly. A REST server is started once for the class and
 * answers each endpoint with canned JSON. Most tests log in as alice and put the template, tab
 * statistics, star statistics or appraisal list the screen needs. They then route to a cmp page,
 * take the started intent from the shadow and build that activity from it. Data loads after setup,
 * so waitFor polls each view until it shows the expected content.
 */
package com.nd.sdp.android.appraise;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.activity.AppraisalActivity;
import com.nd.sdp.android.appraise.activity.NestedModeActivity;
import com.nd.sdp.android.appraise.activity.TestActivity;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppraiseComponentTest {
    /**
     * Template t1 with one star mode m1 titled Score, plus operation lists for other people's
     * appraisals and for one's own.
     */
    public static final String TEMPLATE = "{\"id\":\"t1\",\"modes\":[{\"id\":\"m1\",\"kind\":1,\"title\":\"Score\","
            + "\"mode_star\":{\"id\":\"m1\",\"style\":1}}],\"operation\":{\"others\":[\"praise\",\"comment\",\"stat\"],"
            + "\"mine\":[\"praise\",\"comment\",\"modify\",\"delete\",\"additional\"]}}";
    /**
     * Builds an appraisal list with one item a1 by the given user on b1/o1, scoring 4 in mode m1,
     * and embeds TEMPLATE as its only template.
     */
    public static String list(long userId) {
        return "{\"total\":1,\"items\":[{\"id\":\"a1\",\"biz_id\":\"b1\",\"object_id\":\"o1\","
            + "\"user_id\":\"" + userId + "\",\"create_time\":\"2026-01-02T10:00:00.000+0800\",\"biz_template_id\":\"t1\",\"data\":[{\"biz_mode_id\":\"m1\","
            + "\"biz_mode_kind\":1,\"val\":4}]}],\"tmps\":[" + TEMPLATE + "]}";
    }

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 250 passes; each one sleeps 20 ms for background threads and moves the main
        // looper's clock 20 ms forward so delayed posts also run.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.call());
    }

    @Test
    public void othersPageShowsTheTabsStarStatisticsAndAppraisalsOfTheObject() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        RestServer.put("/v1/biz_templates/b1", TEMPLATE);
        RestServer.put("/v1/stat/tab", "{\"total\":1,\"pic_total\":0,\"show_pic\":1,\"show_star\":0}");
        // Using the logged-in user's id makes the listed appraisal the user's own.
        RestServer.put("/v1/contents", list(UCManager.getInstance().getCurrentUserId()));
        // The star statistics answer supplies the Score title and the 4.5 mean shown in the first
        // statistic views.
        RestServer.put("/v1/statistics/b1/actions/count/star", "[{\"title\":\"Score\",\"mean_value\":\"4.5\",\"ttl\":1}]");

        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_id=b1&object_id=o1");
        // The route starts the activity from the application, so the test peeks until an intent is
        // queued and then takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppraisalActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the activity is built from that intent to get the
        // same extras.
        final AppraisalActivity activity = Robolectric.buildActivity(AppraisalActivity.class, intent).setup().get();

        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_tab);
        waitFor(() -> tabs.getTabCount() == 2);
        // Tab labels are name, newline, count: total 1 for All and pic_total 0 for the picture
        // tab, which show_pic 1 turns on.
        assertEquals("All\n1", tabs.getTabAt(0).getText().toString());
        assertEquals("With pictures\n0", tabs.getTabAt(1).getText().toString());
        assertEquals("Score", ((TextView) activity.findViewById(R.id.tv_first_title)).getText().toString());
        assertEquals("4.5", ((TextView) activity.findViewById(R.id.tv_first_value)).getText().toString());
        waitFor(() -> activity.findViewById(R.id.rv_list) != null);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // An explicit measure and a 480 by 1600 layout make the RecyclerView create and bind rows,
        // so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // The name arrives from the user lookup after the row is bound.
        waitFor(() -> "alice".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void refreshThatAddsATabShowsTheTabStrip() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        RestServer.put("/v1/biz_templates/b1", TEMPLATE);
        // show_pic 0 with no pic_total gives only the All tab, and a single tab leaves the strip
        // hidden.
        RestServer.put("/v1/stat/tab", "{\"total\":1,\"show_pic\":0,\"show_star\":0}");
        RestServer.put("/v1/contents", list(UCManager.getInstance().getCurrentUserId()));
        RestServer.put("/v1/statistics/b1/actions/count/star", "[]");

        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_id=b1&object_id=o1");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        final AppraisalActivity activity = Robolectric.buildActivity(AppraisalActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_tab);
        waitFor(() -> tabs.getTabCount() == 1);
        assertEquals(View.GONE, tabs.getVisibility());

        // The new statistics take effect only when the sticky refresh event makes the screen fetch
        // again; show_pic 1 then adds the picture tab and the strip appears.
        RestServer.put("/v1/stat/tab", "{\"total\":2,\"pic_total\":1,\"show_pic\":1,\"show_star\":0}");
        EventBus.postEventSticky("appraise_refresh_all");

        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void haveBeenCommentedEventAnswersFromTheUsersAppraisals() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        // Only the appraisal list is served here; it holds one appraisal by the current user on
        // b1/o1.
        RestServer.put("/v1/contents", list(UCManager.getInstance().getCurrentUserId()));
        MapScriptable param = new MapScriptable();
        param.put("biz_id", "b1");
        param.put("object_id", "o1");

        // Triggers the event synchronously and collects each handler's answer map; exactly one
        // handler is expected.
        MapScriptable[] answers = AppFactory.instance().getIApfEvent().triggerEventSync(
                RuntimeEnvironment.getApplication(), "APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED", param);

        assertEquals(1, answers.length);
        // The served list holds an appraisal by the current user, and the answer reports it as
        // commented.
        assertEquals(true, answers[0].get("have_been_commented"));
    }

    @Test
    public void nestedEventPutsTheAppraisalListIntoTheCallersContainer() {
        // Starts the nested mode screen directly, with the biz and object ids as extras.
        NestedModeActivity activity = Robolectric.buildActivity(NestedModeActivity.class,
                new Intent().putExtra("biz_id", "b1").putExtra("object_id", "o1")).setup().get();
        // Running the main looper's queue lets the pending fragment commit finish before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_nested)
                instanceof AppraisalContainerFragment);
    }

    @Test
    public void testPageOpensTheTestScreen() {
        // getPage only resolves the route to a page description; nothing is started.
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.sdp.component.elearning-appraise-pro/test"));

        assertEquals(TestActivity.class.getName(), page.getClassName());
    }

    @Test
    public void wjtPageShowsATabPerCatalogAndTheTemplateLabelsAsFilters() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        String item = list(UCManager.getInstance().getCurrentUserId());
        // Cuts the single item object out of list(), from just after the first [ (the items array)
        // to the ] before "tmps", which leaves {"id":"a1",...}.
        item = item.substring(item.indexOf("[") + 1, item.indexOf("],\"tmps\""));
        RestServer.put("/v1/biz_templates/b1", TEMPLATE);
        // Catalog counts: one catalog c1 named Teaching with one appraisal, which becomes the only
        // tab.
        RestServer.put("/v1/biz_labels_count", "[{\"code\":\"c1\",\"name\":\"Teaching\",\"count\":1}]");
        // Label counts become filter chips after an All chip, shown as name(count).
        RestServer.put("/v1/labels_count", "[{\"code\":\"L1\",\"name\":\"Warm\",\"count\":1}]");
        // Each customer content pairs the catalog code c1 with the item cut out above and with its
        // template.
        RestServer.put("/v1/biz_Label/customer_contents", "{\"total\":1,\"items\":[{\"biz_label_code\":\"c1\","
                + "\"content_vo\":" + item + ",\"biz_template_info_vo\":" + TEMPLATE + "}]}");

        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-appraise-pro/others_wjt?biz_id=b1&object_id=o1");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        final AppraisalActivity activity = Robolectric.buildActivity(AppraisalActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_tab);
        waitFor(() -> tabs.getTabCount() == 1);
        assertEquals("Teaching\n1", tabs.getTabAt(0).getText().toString());
        waitFor(() -> activity.findViewById(R.id.autoChangeLinearLayout) != null);
        final ViewGroup labels = (ViewGroup) activity.findViewById(R.id.autoChangeLinearLayout);
        // The first row of the label layout must hold both chips, All and Warm(1).
        waitFor(() -> labels.getChildCount() > 0 && ((ViewGroup) labels.getChildAt(0)).getChildCount() == 2);
        ViewGroup row = (ViewGroup) labels.getChildAt(0);
        assertEquals("All", ((TextView) row.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
        assertEquals("Warm(1)", ((TextView) row.getChildAt(1).findViewById(R.id.tv_label)).getText().toString());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void othersPageOpenedForResultHandsBackTheStarTotals() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        RestServer.put("/v1/biz_templates/b1", TEMPLATE);
        RestServer.put("/v1/stat/tab", "{\"total\":1,\"show_pic\":0,\"show_star\":0}");
        RestServer.put("/v1/contents", list(UCManager.getInstance().getCurrentUserId()));
        RestServer.put("/v1/statistics/b1/actions/count/star", "[{\"title\":\"Score\",\"mean_value\":\"4.5\",\"ttl\":1}]");
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // The listener supplies the calling activity and request code 7, so the page is started
        // from caller for a result.
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_id=b1&object_id=o1"),
                new ICallBackListener() {
                    public Activity getActivityContext() {
                        return caller;
                    }

                    public int getRequestCode() {
                        return 7;
                    }
                });
        waitFor(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The request code given by the listener reaches the started activity unchanged.
        assertEquals(7, started.requestCode);
        final AppraisalActivity activity = Robolectric.buildActivity(AppraisalActivity.class, started.intent).setup().get();
        // Back is pressed only after the mean value is on screen, so the result carries it.
        waitFor(() -> "4.5".equals(((TextView) activity.findViewById(R.id.tv_first_value)).getText().toString()));
        activity.onBackPressed();

        // Leaving by back sets RESULT_OK and hands the star mean back as the mean_value extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("4.5", shadowOf(activity).getResultIntent().getStringExtra("mean_value"));
    }
}
