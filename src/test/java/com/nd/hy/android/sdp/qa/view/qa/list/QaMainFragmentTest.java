/*
 * Covers the course question list pages reached through AppFactory: the newer qa_list_new
 * container, the all-questions list with its sort menu, the older qa_list container, and the
 * fragment handed out by the ele_qa_get_qa_main_fragment event. Before each test the question
 * search is reseeded with one question q1, and tests wait for its title to appear in the view tree
 * through textIn before acting. The actions are following it, asking a new question that must
 * appear in the list, or switching sort order. Requests are checked through RestServer's stored
 * bodies or through lines the HTTP log writes under the data log tag.
 */
package com.nd.hy.android.sdp.qa.view.qa.list;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.base.ContainerNewActivity;
import com.nd.hy.android.sdp.qa.view.qa.ask.CreateAskQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.search.QuestionSearchDialogFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QaMainFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v1/sync_key", "{\"src_key\":\"p1:c1:k1\"}");
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
    }

    @Before
    public void courseQuestions() {
        // Reseeded before every test because some tests replace the search response with their own
        // lists.
        RestServer.put("/v2/questions/search", "{\"total\":1,\"items\":[{\"id\":\"q1\",\"title\":\"How are grades counted?\","
                + "\"content\":\"Midterm and final\",\"uid\":7,\"user_info\":{\"user_id\":7,\"display_name\":\"Ann\"},"
                + "\"create_time\":\"2026-12-01T08:00:00.000+0000\",\"reply_count\":2,\"follow_count\":1}]}");
    }

    @Test
    public void courseQuestionsAreListedAndOneIsFollowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/qa_list_new?custom_id=c1&target_id=c1&target_name=Algebra");
        // The qa_list_new intent is read right after goPage without polling.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ContainerNewActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ContainerNewActivity.class, intent).setup().get();
        TextView title = null;
        for (int i = 0; i < 300 && title == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_qa_base_list);
            // The list may not exist on early passes, hence the null check before looking in it
            // for the tv_detail title.
            title = list == null ? null : (TextView) list.findViewById(R.id.tv_detail);
        }
        assertNotNull(title);
        assertEquals("How are grades counted?", title.getText().toString());

        ((android.view.View) title.getParent()).findViewById(R.id.tv_follow_question).performClick();
        for (int i = 0; i < 300 && RestServer.get("/v1/questions/q1/follow") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(RestServer.get("/v1/questions/q1/follow"));
    }

    /**
     * Depth-first search from root for a TextView whose text equals text exactly, returning the
     * first match in child order or null; a null root fails both instanceof checks and gives null.
     */
    private static TextView textIn(android.view.View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = textIn(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void allQuestionsOfACourseAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // qa_all_list starts QuestionListInCourseActivity asynchronously, so its intent is polled
        // for.
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/qa_all_list?custom_id=c1&target_name=Algebra");
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(QuestionListInCourseActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(QuestionListInCourseActivity.class, intent).setup().get();
        android.view.View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 300 && textIn(root, "How are grades counted?") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(textIn(root, "How are grades counted?"));
    }

    @Test
    public void aQuestionAskedFromTheCoursePageShowsInItsList() throws Exception {
        // Posting needs a signed-in user and the CS session response; this test signs out itself
        // at its end.
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        RestServer.put("/v1/cs/session", "{\"session\":\"s1\",\"path\":\"/qa\",\"server_url\":\"http://cs.example\"}");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/qa_list_new?custom_id=c1&target_id=c1&target_name=Algebra");
        // The course page is built straight from the recorded intent, and its first question is
        // waited for before the ask button is tapped.
        Activity course = Robolectric.buildActivity(ContainerNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && textIn(course.getWindow().getDecorView(), "How are grades counted?") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        course.findViewById(R.id.tv_ask_question).performClick();
        Intent ask = shadowOf(course).getNextStartedActivity();
        assertEquals(CreateAskQuestionActivity.class.getName(), ask.getComponent().getClassName());
        CreateAskQuestionActivity asking = Robolectric.buildActivity(CreateAskQuestionActivity.class, ask).setup().get();
        asking.findViewById(R.id.tv_question_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // As in the ask page tests, the title dialog lives in the child fragment manager of the
        // fragment in fl_single_fragment.
        android.support.v4.app.DialogFragment title = (android.support.v4.app.DialogFragment) asking.getSupportFragmentManager()
                .findFragmentById(R.id.fl_single_fragment).getChildFragmentManager().findFragmentByTag(QuestionSearchDialogFragment.TAG);
        ((EditText) title.getDialog().findViewById(R.id.et_title)).setText("Is there a resit?");
        RecyclerView similar = (RecyclerView) title.getDialog().findViewById(R.id.rv_search_list);
        // getChildAt(0) is null while the list is empty and instanceof on null is false, so this
        // waits for one result row; the seeded search still returns q1, so a row appears although
        // it does not match the typed title.
        for (int i = 0; i < 300 && !(similar.getChildAt(0) instanceof TextView); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        title.getDialog().findViewById(R.id.ele_qa_tv_right_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) asking.findViewById(R.id.et_question_content)).setText("For the final");
        // the course's search answers the new question too once it is posted
        RestServer.put("/v2/questions/search", "{\"total\":2,\"items\":[{\"id\":\"q8\",\"title\":\"Is there a resit?\",\"uid\":7},"
                + "{\"id\":\"q1\",\"title\":\"How are grades counted?\",\"uid\":7}]}");
        // The loop watches the still-open course page, not the asking page, so the new title must
        // reach the list that was opened first.
        asking.findViewById(R.id.ele_qa_tv_right_post).performClick();
        for (int i = 0; i < 300 && textIn(course.getWindow().getDecorView(), "Is there a resit?") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(RestServer.get("/v1/questions").contains("\"title\":\"Is there a resit?\""));
        assertNotNull(textIn(course.getWindow().getDecorView(), "Is there a resit?"));
        NdUc.getIAuthenticationManager().logout();
    }

    @Test
    public void theQaEventHandsOutTheCourseQuestionsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // triggerEventSync returns one map per answer; the first must name the fragment class to
        // instantiate under className.
        com.nd.smartcan.appfactory.nativejs.util.MapScriptable[] answers = AppFactory.instance().triggerEventSync(app, "ele_qa_get_qa_main_fragment",
                new com.nd.smartcan.appfactory.nativejs.util.MapScriptable());
        String className = (String) answers[0].get("className");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("custom_id", "c1");
        args.putString("target_id", "c1");
        // The fragment is created by reflection from that name, given the same custom and target
        // ids the URIs use, and added with commitNow so its view exists before polling.
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) Class.forName(className).newInstance();
        page.setArguments(args);
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        for (int i = 0; i < 300 && textIn(page.getView(), "How are grades counted?") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(textIn(page.getView(), "How are grades counted?"));
    }

    @Test
    public void theAllQuestionsLinkOpensTheSortMenuAndHottestAsksAgainInThatOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/qa_list_new?custom_id=c1&target_id=c1&target_name=Algebra");
        Activity course = Robolectric.buildActivity(ContainerNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        android.view.View header = course.findViewById(R.id.header_view);
        // On the course page the header's sort filter is hidden; the all-questions list is where
        // it shows.
        assertEquals(android.view.View.GONE, header.findViewById(R.id.tv_filter).getVisibility());
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // The click is retried on every pass until an intent is recorded.
            header.findViewById(R.id.tv_all_question).performClick();
            intent = shadowOf(app).getNextStartedActivity();
        }
        Activity all = Robolectric.buildActivity(QuestionListInCourseActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && textIn(all.getWindow().getDecorView(), "How are grades counted?") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView filter = (TextView) all.findViewById(R.id.header_view).findViewById(R.id.tv_filter);
        // Newest is the starting order, and the popup's two rows list Newest then Hottest.
        assertEquals("Newest", filter.getText().toString());
        filter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_sort);
        assertEquals(2, menu.getChildCount());
        assertEquals("Newest", ((TextView) menu.getChildAt(0)).getText().toString());
        assertEquals("Hottest", ((TextView) menu.getChildAt(1)).getText().toString());

        // The search is reseeded before choosing Hottest so the reloaded list can be told apart by
        // its new title, and the log is cleared so only requests made from here on are checked.
        RestServer.put("/v2/questions/search", "{\"total\":1,\"items\":[{\"id\":\"q2\",\"title\":\"Which chapter is hardest?\",\"uid\":8}]}");
        org.robolectric.shadows.ShadowLog.clear();
        menu.getChildAt(1).performClick();
        for (int i = 0; i < 300 && textIn(all.getWindow().getDecorView(), "Which chapter is hardest?") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(textIn(all.getWindow().getDecorView(), "Which chapter is hardest?"));
        assertEquals("Hottest", filter.getText().toString());
        boolean askedHottest = false;
        for (org.robolectric.shadows.ShadowLog.LogItem line : org.robolectric.shadows.ShadowLog.getLogsForTag("data log")) {
            // Hottest must send a GET on the search path with custom_id c1 and type 5 as its first
            // two parameters; the trailing & requires more parameters to follow.
            askedHottest |= line.msg.startsWith("---> HTTP GET") && line.msg.contains("/v2/questions/search?custom_id=c1&type=5&");
        }
        assertTrue(askedHottest);
    }

    @Test
    public void theOlderCourseQaPageListsTheCoursesQuestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowLog.clear();
        // The log is cleared first so the check below sees only requests from this page.
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-qa/qa_list?target_id=c1&course_name=Algebra");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(com.nd.hy.android.sdp.qa.view.base.ContainerActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(com.nd.hy.android.sdp.qa.view.base.ContainerActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && textIn(activity.getWindow().getDecorView(), "How are grades counted?") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(textIn(activity.getWindow().getDecorView(), "How are grades counted?"));
        boolean askedForTheCourse = false;
        for (org.robolectric.shadows.ShadowLog.LogItem line : org.robolectric.shadows.ShadowLog.getLogsForTag("data log")) {
            // The older page must query the same search path with custom_id c1 first, although its
            // URI passes c1 as target_id.
            askedForTheCourse |= line.msg.startsWith("---> HTTP GET") && line.msg.contains("/v2/questions/search?custom_id=c1&");
        }
        assertTrue(askedForTheCourse);
    }
}
