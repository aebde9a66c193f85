/*
 * Robolectric component tests that drive the course study page from end to end. Each test puts
 * JSON for a course's access rule, detail and catalog paths into RestServer. It then logs in and
 * opens the page through its component URI. Because the page loads asynchronously, each test polls
 * the main looper until the loaded data shows before it asserts on tabs, the bottom button, the
 * player fragment, toasts, bus events or log lines. Every opened controller is kept in OPENED so
 * the teardown hook can destroy it, log out and clear both course stores, and any refusal a test
 * sets on a path is lifted in a finally block.
 */
package com.nd.hy.android.lesson;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.core.views.content.CourseCatalogFragment;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.hy.android.lesson.data.store.CourseStudyDataManager;
import com.nd.hy.android.lesson.fragment.CourseInfoFragment;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.PlayerFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ELessonComponentTest {

    /**
     * Starts RestServer once for the class. Each test uses its own course id, so the paths one
     * test puts do not collide with those of another.
     */
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Controllers of every activity opened through open(), in opening order. The field is static
     * so that the teardown hook and aCoursePageShownAgainKeepsOneBindingOfItsInfo can reach them,
     * and it is emptied after each test.
     */
    private static final List<ActivityController<CourseStudyActivity>> OPENED = new ArrayList<>();

    @After
    public void signOut() throws Exception {
        // Each opened page is run down through pause, stop and destroy before logout, so no page
        // is still resumed when the session and the stores below are cleared.
        for (ActivityController<CourseStudyActivity> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        NdUc.getIAuthenticationManager().logout();
        // Both stores are cleared so that what one test loaded does not carry into the next test,
        // which opens a course under the same user.
        BusinessCourseStore.clear();
        CourseStudyDataManager.clear();
    }

    /**
     * Checks the condition up to 250 times. Between checks it sleeps 20 ms for background work and
     * then runs everything queued on the main looper, which gives about 5 s in all. The first
     * check comes before any sleep, so a condition that already holds returns at once. When time
     * runs out it returns quietly and leaves the caller's assertions to report what is missing.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Logs in, lets AppFactory resolve the page URI (asserting that it was handled), and takes the
     * intent it started instead of letting it launch. Tabs passed in are wrapped with Parcels as
     * an ArrayList under STUDY_TAB_ITEMS; with none, the page picks its own tabs. setup runs the
     * activity through create, start and resume, and the controller is recorded for teardown.
     */
    private static CourseStudyActivity open(String uri, StudyTabItem... tabs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        assertTrue(AppFactory.instance().goPage(app, uri));
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (tabs.length > 0) {
            intent.putExtra(CourseStudyActivity.STUDY_TAB_ITEMS, Parcels.wrap(new ArrayList<>(Arrays.asList(tabs))));
        }
        ActivityController<CourseStudyActivity> controller = Robolectric.buildActivity(CourseStudyActivity.class, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Reads the label inside the bottom bar's right button. Tests compare it with string resources
     * to tell which action the page offers: start, continue or join.
     */
    private static String rightButtonText(CourseStudyActivity activity) {
        return ((TextView) activity.findViewById(R.id.e_lesson_fl_bottom_right_btn)
                .findViewById(R.id.e_lesson_tv_status_content)).getText().toString();
    }

    /**
     * The course is allowed and has one chapter holding one resource. The page should show two
     * tabs with the introduction first, the course title, a visible bottom bar and a start label.
     * Clicking start should load that resource's URL into the player container.
     */
    @Test
    public void coursePageShowsIntroTabAndStudyButtonThatStartsTheFirstResource() throws Exception {
        RestServer.put("/v1/business_courses/bc10/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc10", "{\"id\":\"bc10\",\"business_course_id\":\"bc10\",\"title\":\"Finger painting\","
                + "\"business_type\":\"teaching_course\",\"is_accessed\":true,\"status_code\":10,\"video_count\":1}");
        RestServer.put("/v1/business_courses/bc10/catalogs", "[{\"id\":\"ch1\",\"title\":\"Colours\",\"resources\":["
                + "{\"id\":\"r10\",\"title\":\"Mixing\",\"type\":1,\"url\":\"http://media.example/r10.pdf\"}]}]");
        final CourseStudyActivity activity = open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc10");
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_course_study);
        // Waits for the tab bar, a non-empty title and a loaded catalog. These arrive
        // asynchronously, so asserting earlier could see a half-built page.
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && activity.findViewById(R.id.tv_course_course_title) != null
                && ((TextView) activity.findViewById(R.id.tv_course_course_title)).length() > 0
                && activity.getPlatformCatalog() != null);

        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.e_lesson_str_course_introduce), tabs.getTabAt(0).getText().toString());
        assertEquals("Finger painting", ((TextView) activity.findViewById(R.id.tv_course_course_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals(activity.getString(R.string.e_lesson_core_start_study), rightButtonText(activity));

        ((View) activity.findViewById(R.id.e_lesson_fl_bottom_right_btn).findViewById(R.id.e_lesson_tv_status_content).getParent())
                .performClick();
        // Idling lets any fragment transaction committed by the click run before the player
        // container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment player = activity.getSupportFragmentManager().findFragmentById(R.id.player_container);
        // The player fragment carries the resource URL in its arguments under KEY_URL. This ties
        // the start button to the only resource of the only chapter.
        assertEquals("http://media.example/r10.pdf", player.getArguments().getString(PlayerFragment.KEY_URL));
    }

    @Test
    public void catalogTabListsTheCourseChaptersAndAResourceOpensInThePlayer() throws Exception {
        RestServer.put("/v1/business_courses/bc13/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc13", "{\"id\":\"bc13\",\"business_course_id\":\"bc13\",\"title\":\"Songs\","
                + "\"business_type\":\"teaching_course\",\"is_accessed\":true,\"status_code\":10}");
        RestServer.put("/v1/business_courses/bc13/catalogs", "[{\"id\":\"ch1\",\"title\":\"Warm-up\",\"resources\":["
                + "{\"id\":\"r1\",\"title\":\"Clap along\",\"type\":0,\"url\":\"http://media.example/r1.mp4\"}]}]");
        final CourseStudyActivity activity = open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc13");
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_course_study);
        // Waits for the catalog before it moves the pager to page 1, which is the catalog tab.
        waitFor(() -> activity.getPlatformCatalog() != null);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView catalog = (RecyclerView) activity.findViewById(R.id.rv_catalog);
        // Under Robolectric the list has no window size, so it is measured and laid out by hand at
        // 480 by 800. Without this step it would have no child rows to read.
        catalog.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        catalog.layout(0, 0, 480, 800);

        assertEquals(activity.getString(R.string.e_lesson_core_catalog),
                ((TabLayout) activity.findViewById(R.id.tab_course_study)).getTabAt(1).getText().toString());
        // The catalog rows form a flat list: child 0 is the chapter and child 1 is its resource,
        // and each row shows its name in tv_name.
        assertEquals("Warm-up", ((TextView) catalog.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Clap along", ((TextView) catalog.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // Clicking the resource row should put its URL in a PlayerFragment and switch the bottom
        // label from start to continue.
        catalog.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment player = activity.getSupportFragmentManager().findFragmentById(R.id.player_container);
        assertTrue(player instanceof PlayerFragment);
        assertEquals("http://media.example/r1.mp4", player.getArguments().getString(PlayerFragment.KEY_URL));
        assertEquals(activity.getString(R.string.e_lesson_core_continue_study), rightButtonText(activity));
    }

    @Test
    public void catalogTheGatewayRefusesIsToldAndLeavesNothingToStart() throws Exception {
        RestServer.put("/v1/business_courses/bc14/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc14", "{\"id\":\"bc14\",\"business_course_id\":\"bc14\",\"title\":\"Dance\","
                + "\"business_type\":\"teaching_course\",\"is_accessed\":true,\"status_code\":10}");
        // The catalog path answers 500 with an error body. The page should toast a message that
        // starts with the status code and keep no catalog. Tapping the bottom button after that
        // should leave the player container empty.
        RestServer.refuse("/v1/business_courses/bc14/catalogs", 500, "{\"code\":\"CATALOG_DOWN\",\"message\":\"catalog down\"}");
        try {
            final CourseStudyActivity activity = open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc14");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("500"));

            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("500"));
            assertNull(activity.getPlatformCatalog());
            ((View) activity.findViewById(R.id.e_lesson_fl_bottom_right_btn).findViewById(R.id.e_lesson_tv_status_content).getParent())
                    .performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.player_container));
        } finally {
            // The call with 0 and null lifts the refusal. It sits in finally so that it runs even
            // when an assertion above fails.
            RestServer.refuse("/v1/business_courses/bc14/catalogs", 0, null);
        }
    }

    @Test
    public void aPageOpenedWithALessonAndResourceAsksToGoOnWithThatResource() throws Exception {
        RestServer.put("/v1/business_courses/bc17/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc17", "{\"id\":\"bc17\",\"business_course_id\":\"bc17\",\"title\":\"Shadows\","
                + "\"business_type\":\"teaching_course\",\"is_accessed\":true,\"status_code\":10}");
        RestServer.put("/v1/business_courses/bc17/catalogs", "[{\"id\":\"ch1\",\"title\":\"Light\",\"resources\":["
                + "{\"id\":\"r17\",\"title\":\"Torches\",\"type\":0,\"url\":\"http://media.example/r17.mp4\"}]}]");
        final List<Map<?, ?>> goOn = new ArrayList<>();
        // Collects each payload posted under the start-or-go-on event name. The receiver runs
        // while the looper is idled in waitFor, and the list is read afterwards.
        EventReceiver<Map<?, ?>> receiver = (name, data) -> goOn.add(data);
        EventBus.registerReceiver(receiver, "com.nd.hy.android.platform.course.StartOrGoOn");
        try {
            // cata_id and resource_id in the URI name a lesson and a resource. The page should
            // post exactly one event of type type_go_on that carries those two ids.
            open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc17&cata_id=ch1&resource_id=r17");
            waitFor(() -> !goOn.isEmpty());

            assertEquals(1, goOn.size());
            assertEquals("type_go_on", goOn.get(0).get("type"));
            assertEquals("ch1", goOn.get(0).get("lesson_id"));
            assertEquals("r17", goOn.get(0).get("resource_id"));
        } finally {
            // Unregisters the receiver and clears events kept under the name, so that neither
            // lingers into later tests.
            EventBus.unregisterReceiver(receiver);
            EventBus.clearStickyEvents("com.nd.hy.android.platform.course.StartOrGoOn");
        }
    }

    /**
     * The course's view config sets exam to true with exam_count 0. The test supplies two tab
     * items itself, the second being a catalog item given setType(5). It checks that the second
     * tab's custom view shows its name and that its dot is gone.
     */
    @Test
    public void anExamTabWithNoUnfinishedExamsKeepsItsPlainTitleAndNoDot() throws Exception {
        RestServer.put("/v1/business_courses/bc18/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc18", "{\"id\":\"bc18\",\"business_course_id\":\"bc18\",\"title\":\"Stories\","
                + "\"business_type\":\"teaching_course\",\"is_accessed\":true,\"status_code\":10,"
                + "\"biz_view_config\":{\"exam\":true,\"exam_count\":0}}");
        RestServer.put("/v1/business_courses/bc18/catalogs", "[{\"id\":\"ch1\",\"title\":\"Tales\",\"resources\":[]}]");
        StudyTabItem exam = CourseCatalogFragment.createTabItem("bc18");
        exam.setType(5);
        final CourseStudyActivity activity = open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc18",
                CourseInfoFragment.createTabItem("bc18"), exam);
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_course_study);
        // Because tab items are given in the intent, the wait is for exactly two tabs rather than
        // for the catalog.
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && tabs.getTabCount() == 2);

        View examTab = tabs.getTabAt(1).getCustomView();
        assertEquals(activity.getString(R.string.e_lesson_core_catalog),
                ((TextView) examTab.findViewById(R.id.ele_lesson_tab_name)).getText().toString());
        assertEquals(View.GONE, examTab.findViewById(R.id.ele_lesson_tab_dot).getVisibility());
    }

    @Test
    public void aCourseThatFailsAgainOnRetryIsToldToThePartsOfThePage() throws Exception {
        RestServer.put("/v1/business_courses/bc19/action_rules/course_access", "{\"result\":true}");
        // The course detail path answers 500, so the page shows its state view with a message that
        // starts with the status code.
        RestServer.refuse("/v1/business_courses/bc19", 500, "{\"code\":\"COURSE_DOWN\",\"message\":\"course down\"}");
        try {
            final CourseStudyActivity activity = open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc19");
            // The state view's first child is the box the steps below rely on: its child 1 holds
            // the message and its last child is the retry control.
            final ViewGroup stateBox = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fl_state_view)).getChildAt(0);
            waitFor(() -> stateBox.getVisibility() == View.VISIBLE
                    && ((TextView) stateBox.getChildAt(1)).getText().toString().startsWith("500"));
            // The listener is added through the expander from MethodBridge only after the first
            // failure shows, so it can see only what the retry brings. Only onCourseError records
            // anything; the before-hooks return false.
            final List<Throwable> told = new ArrayList<>();
            ((CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander"))
                    .addPlatformDataListener(new OnPlatformDataListener() {
                        public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) { }
                        public boolean onBeforeCourseError(Throwable throwable) { return false; }
                        public void onCourseError(Throwable throwable) { told.add(throwable); }
                        public void onCatalogUpdate(PlatformChapterTree platformCatalog) { }
                        public boolean onBeforeCatalogError(Throwable throwable) { return false; }
                        public void onCatalogError(Throwable throwable) { }
                    });

            stateBox.getChildAt(stateBox.getChildCount() - 1).performClick();
            waitFor(() -> !told.isEmpty());

            // Exactly one error: the retry failed once more, and the listener was told once.
            assertEquals(1, told.size());
        } finally {
            RestServer.refuse("/v1/business_courses/bc19", 0, null);
        }
    }

    @Test
    public void offlineCoursePageOffersJoinThatLeadsToTheSessions() throws Exception {
        RestServer.put("/v1/business_courses/bc11/action_rules/course_access", "{\"result\":true}");
        // business_course_id is off11 while the page id is bc11. The offline course and its
        // screenings are put under off11, so the page has to fetch them by that id.
        RestServer.put("/v1/business_courses/bc11", "{\"id\":\"bc11\",\"business_course_id\":\"off11\",\"title\":\"Puppetry\","
                + "\"business_type\":\"offline_course\",\"is_accessed\":false,\"status_code\":10,\"biz_view_config\":{\"room\":true}}");
        RestServer.put("/v1/offline_courses/off11", "{\"id\":\"off11\",\"enable_room_count\":1}");
        RestServer.put("/v1/offline_courses/off11/screens", "{\"total\":0,\"items\":[]}");
        final CourseStudyActivity activity = open("cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?course_id=bc11");
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_course_study);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && activity.findViewById(R.id.e_lesson_tv_status_content) != null);

        // The offline course gets a third tab for screenings. With is_accessed false the button
        // offers join, and clicking it should move the pager to index 2, the screenings page.
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.e_lesson_screenings), tabs.getTabAt(2).getText().toString());
        assertEquals(activity.getString(R.string.e_lesson_core_join), rightButtonText(activity));

        ((View) activity.findViewById(R.id.e_lesson_fl_bottom_right_btn).findViewById(R.id.e_lesson_tv_status_content).getParent())
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_course_study)).getCurrentItem());
    }

    @Test
    public void aSecondCoursePageOpensWhileTheFirstHasAResourceOpen() throws Exception {
        RestServer.put("/v1/business_courses/bc71/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc71", "{\"id\":\"bc71\",\"business_course_id\":\"bc71\",\"title\":\"Clay\","
                + "\"business_type\":\"teaching_course\",\"is_accessed\":true,\"status_code\":10}");
        RestServer.put("/v1/business_courses/bc71/catalogs", "[{\"id\":\"ch1\",\"title\":\"Shapes\",\"resources\":["
                + "{\"id\":\"r71\",\"title\":\"Rolling\",\"type\":0,\"url\":\"http://media.example/r71.mp4\"}]}]");
        RestServer.put("/v1/business_courses/bc72/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc72", "{\"id\":\"bc72\",\"business_course_id\":\"off72\",\"title\":\"Weaving\","
                + "\"business_type\":\"offline_course\",\"is_accessed\":false,\"status_code\":10}");
        final CourseStudyActivity first = open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc71");
        // Waits for the catalog and the bottom button of the first page, then starts its resource
        // so that a player is open when the second page appears.
        waitFor(() -> first.getPlatformCatalog() != null && first.findViewById(R.id.e_lesson_tv_status_content) != null);
        ((View) first.findViewById(R.id.e_lesson_fl_bottom_right_btn).findViewById(R.id.e_lesson_tv_status_content).getParent())
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.player_container) instanceof PlayerFragment);

        final CourseStudyActivity second = open("cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?course_id=bc72");
        waitFor(() -> second.findViewById(R.id.e_lesson_tv_status_content) != null);
        // Once the second, offline page is up, the first page's player container should be empty,
        // and the second page should offer join.
        assertNull(first.getSupportFragmentManager().findFragmentById(R.id.player_container));
        assertEquals(second.getString(R.string.e_lesson_core_join), rightButtonText(second));
    }

    /**
     * Counts the log entries under the tag whose message starts with the text. ShadowLog keeps
     * entries until it is cleared, so callers clear it first to count only what follows.
     */
    private static int logsStartingWith(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(text)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aTabSwitchIsHandledOnceAfterTheCourseInfoCameFromStoreAndNetwork() throws Exception {
        RestServer.put("/v1/business_courses/bc15/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc15", "{\"id\":\"bc15\",\"business_course_id\":\"bc15\",\"title\":\"Puzzles\","
                + "\"business_type\":\"teaching_course\",\"is_accessed\":true,\"status_code\":10}");
        RestServer.put("/v1/business_courses/bc15/catalogs", "[{\"id\":\"ch1\",\"title\":\"Edges\",\"resources\":[]}]");
        final CourseStudyActivity activity = open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc15");
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_course_study);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && activity.getPlatformCatalog() != null);
        // The extra sleep and idle let late course updates from the store and the network land
        // before the log is cleared. After that, only the switch to page 1 is counted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();

        ((ViewPager) activity.findViewById(R.id.vp_course_study)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // One tab-switch analytics line means that course info arriving from both the store and
        // the network did not double the switch handler.
        assertEquals(1, logsStartingWith("ELessonCoreAnalytics", "ele2_course_tab_switch"));
    }

    @Test
    public void aCoursePageShownAgainKeepsOneBindingOfItsInfo() throws Exception {
        RestServer.put("/v1/business_courses/bc16/action_rules/course_access", "{\"result\":true}");
        RestServer.put("/v1/business_courses/bc16", "{\"id\":\"bc16\",\"business_course_id\":\"bc16\",\"title\":\"Rhymes\","
                + "\"business_type\":\"teaching_course\",\"is_accessed\":true,\"status_code\":10}");
        RestServer.put("/v1/business_courses/bc16/catalogs", "[{\"id\":\"ch1\",\"title\":\"Sounds\",\"resources\":[]}]");
        final CourseStudyActivity activity = open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc16");
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_course_study);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && activity.getPlatformCatalog() != null);
        // Takes the last controller recorded by open() and cycles it through pause, stop, restart
        // and resume three times before the check.
        ActivityController<CourseStudyActivity> controller = OPENED.get(OPENED.size() - 1);
        for (int i = 0; i < 3; i++) {
            controller.pause().stop().restart().resume();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();

        // Re-saves what the store holds for this course and user. query().toBlocking().first()
        // blocks until the first emitted value.
        BusinessCourseStore store = BusinessCourseStore.get("bc16", UCManagerUtil.getUserId());
        CourseVo kept = store.query().toBlocking().first();
        store.saveToDisk(kept);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // One bind log line after the save means the restarts did not pile up extra bindings to
        // the course info.
        assertEquals(1, logsStartingWith("CourseStudyActivity", "bindCourseInfo catch new CourseInfo"));
    }

    @Test
    public void deniedCourseShowsTheRulesMessageAndNoTabs() throws Exception {
        // The access rule returns false with a prompt action. Its message should be toasted, and
        // both the tab bar and the bottom bar stay gone.
        RestServer.put("/v1/business_courses/bc12/action_rules/course_access",
                "{\"result\":false,\"action\":{\"code\":\"prompt\",\"message\":\"Only for staff\"}}");
        final CourseStudyActivity activity = open("cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=bc12");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Only for staff", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_course_study).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar).getVisibility());
    }
}
