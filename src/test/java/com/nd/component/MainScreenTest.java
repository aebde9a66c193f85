/*
 * Robolectric tests of the main tab screen. Most tests route the tab page URI through
 * AppFactory.goPage, build MainContainerActivity from the intent that call queued, and inspect the
 * foot tab bar and the LocalActivityManager that hosts the tab pages. Config-driven setup, such as
 * the tab list, service properties and page aliases, is checked through AppFactory's config
 * manager. The REST server is started once for the class. Tabs are read by child index in
 * main_foot_layout, so index 0 is the first configured tab.
 */
package com.nd.component;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.RestServer;
import standin.StandInPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The page id "tab" in the query matches the page config that the tab-count test reads back
     * with getPageConfigBean("tab").
     */
    private static final String TAB_PAGE = "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab";
    private Application app;

    @BeforeClass
    public static void rest() {
        // Runs once before any test of the class, because the boot test compares a config value
        // with the system property named by RestServer.HOST_PROPERTY.
        RestServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private ActivityController<MainContainerActivity> openMainScreen() {
        // goPage must accept the page, but it does not create the activity. The intent it queued
        // on the shadow application is taken and built with setup(), which runs create, start and
        // resume.
        assertTrue(AppFactory.instance().goPage(app, TAB_PAGE));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MainContainerActivity.class, intent).setup();
    }

    private static ViewGroup tabBar(MainContainerActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.main_foot_layout);
    }

    private static String tabText(MainContainerActivity activity, int index) {
        // Each tab child holds its label in main_foot_text. A bad index, or a child without that
        // view, throws instead of returning null text.
        return ((TextView) tabBar(activity).getChildAt(index).findViewById(R.id.main_foot_text)).getText().toString();
    }

    @Test
    public void bootCreatesEveryBuiltComponentWithItsServiceProperties() {
        assertTrue(AppFactory.instance().getComponent("com.nd.smartcan.appfactory.main_component") instanceof MainComponent);
        assertFalse(AppFactory.instance().componentExist("com.nd.social.backpack"));
        String host = AppFactory.instance().getConfigManager()
                .getServiceBean("com.nd.smartcan.appfactory.main_component").getProperty("report_service_host", null);
        // Passes only when the main component's report_service_host equals that system property.
        // The null default means an absent property reads as null.
        assertEquals(System.getProperty(RestServer.HOST_PROPERTY), host);
    }

    @Test
    public void mainScreenShowsTheFiveConfiguredTabsWithNamesAndIcons() {
        MainContainerActivity activity = openMainScreen().get();
        IConfigBean tabs = AppFactory.instance().getConfigManager().getPageConfigBean("tab");
        // Both the configured count and the rendered count are pinned at five, so the loop below
        // covers every tab by index.
        assertEquals(5, tabs.getGroupItemCount("items"));
        assertEquals(5, tabBar(activity).getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(tabs.getProperty("items", i, "text"), tabText(activity, i));
            assertTrue(((ImageView) tabBar(activity).getChildAt(i).findViewById(R.id.main_foot_icon)).getDrawable() != null);
        }
        // The first tab is open, shown through its selected (disabled) state.
        assertFalse(tabBar(activity).getChildAt(0).findViewById(R.id.main_foot_text).isEnabled());
        // The open tab's page runs inside the container's LocalActivityManager as a
        // StandInPageActivity.
        assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof StandInPageActivity);
    }

    @Test
    public void clickingATabShowsItsPage() {
        MainContainerActivity activity = openMainScreen().get();
        // With five tabs, last is 4, the tab furthest from the one opened at start.
        int last = tabBar(activity).getChildCount() - 1;
        tabBar(activity).getChildAt(last).performClick();
        // The clicked tab carries its own index as its tag, 4 here.
        assertEquals(tabBar(activity).getChildAt(last).getTag(), last);
        // The newly shown page's window decor becomes child 0 of main_frame_layout.
        assertEquals(activity.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(),
                ((ViewGroup) activity.findViewById(R.id.main_frame_layout)).getChildAt(0));
        // Selection moves: the clicked tab's label turns disabled, and tab 0's label is enabled
        // again.
        assertFalse(tabBar(activity).getChildAt(last).findViewById(R.id.main_foot_text).isEnabled());
        assertTrue(tabBar(activity).getChildAt(0).findViewById(R.id.main_foot_text).isEnabled());
    }

    @Test
    public void badgeFromTheTabsComponentShowsOnItsTab() {
        MainContainerActivity activity = openMainScreen().get();
        // The badge is addressed by page URI, not tab index. This react news page belongs to tab
        // 0, so that tab's count view must show "3".
        activity.drawCorner(new PageUri("react://com.nd.sdp.component.rnnews/newsHomePage"),
                new BadgetStatus(true, "3"), null);
        // Runs the queued main-looper work before the badge view is read.
        ShadowLooper.idleMainLooper();
        TextView badge = (TextView) tabBar(activity).getChildAt(0).findViewById(R.id.main_foot_count_msg);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void hiddenTabStaysHiddenWhenTheScreenOpensAgain() {
        ActivityController<MainContainerActivity> controller = openMainScreen();
        // Hiding goes through the item model from getAllItems, not through the view. The looper is
        // drained so the tab bar reflects the change.
        controller.get().getAllItems().get(0).setVisible(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, tabBar(controller.get()).getChildAt(0).getVisibility());
        // The first activity is fully torn down before a new one opens, so the second check sees
        // only state that outlives the activity.
        controller.pause().stop().destroy();

        MainContainerActivity again = openMainScreen().get();
        assertEquals(View.GONE, tabBar(again).getChildAt(0).getVisibility());
        // The hidden tab is not the one that opens.
        assertTrue(tabBar(again).getChildAt(0).findViewById(R.id.main_foot_text).isEnabled());
    }

    @Test
    public void pageAliasOfTheRoutesOpensTheTargetPage() {
        // A cmp page of another component still resolves through its route alias and starts
        // StandInPageActivity.
        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.social.news/newsHomePage"));
        assertEquals(StandInPageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
