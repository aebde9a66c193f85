/*
 * Covers the personal QA pages reached through AppFactory routing. These are the centre, whose tab
 * pages list my questions, my answers and followed questions, the gate reached when QA access is
 * refused, and the per-course list of my questions. A last test deletes an answer on its question
 * page and watches it leave my answers. The qa_config body on RestServer shapes the route: with
 * has_qa_auth false the centre URI opens ViableQaActivity. So each test puts qa_config before
 * opening, and the after-hook restores the granting body. Lists are checked by polling the main
 * looper until a TextView shows, found by id or by a depth-first walk of the window's views.
 */
package com.nd.hy.android.sdp.qa.view.qa.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.qa.MineQaActivity;
import com.nd.hy.android.sdp.qa.view.qa.SimplifyMyQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.ViableQaActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyQuestionFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.put("/v1/sync_key", "{\"src_key\":\"p1:c1:k1\"}");
        // Only sync_key and the question search are shared by all tests; qa_config is per test,
        // since one test refuses access.
        RestServer.put("/v2/questions/search", "{\"total\":1,\"items\":[{\"id\":\"q3\",\"title\":\"When is the exam?\",\"uid\":7}]}");
    }

    /** A question page opened by a test; it is closed afterwards, so its fragment hears no later test's events. */
    private org.robolectric.android.controller.ActivityController<com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity> opened;

    /**
     * Puts back the granting qa_config, so a refusal in one test does not reach the next, and
     * closes the question page if a test opened one.
     */
    @After
    public void permissions() {
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    /**
     * Routes the URI and polls up to 300 turns for the started intent. It returns null if none
     * started, and the caller's getComponent then throws.
     */
    private static Intent open(String uri) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, uri);
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void myQaCentreShowsTabsAndMyQuestions() throws Exception {
        // Put here as well, since the after-hook runs only after a test and the class start-up
        // sets no qa_config.
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
        Intent intent = open("cmp://com.nd.sdp.component.ele-qa/qacenter");
        assertEquals(MineQaActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MineQaActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_mine_qa);
        // Five tabs are expected, the first labeled My questions.
        assertEquals(5, tabs.getTabCount());
        assertEquals("My questions", tabs.getTabAt(0).getText().toString());
        TextView title = null;
        for (int i = 0; i < 300 && title == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_qa_base_list);
            // list may be null until the tab's fragment has inflated its layout, hence the guard;
            // title is the tv_detail of the first row holding one.
            title = list == null ? null : (TextView) list.findViewById(R.id.tv_detail);
        }
        assertEquals("When is the exam?", title.getText().toString());
    }

    @Test
    public void aUserWithoutQaPermissionIsToldSo() throws Exception {
        // has_qa_auth false, with no is_qa_limit_user field, sends the centre URI to
        // ViableQaActivity instead of MineQaActivity.
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":false}");
        Intent intent = open("cmp://com.nd.sdp.component.ele-qa/qacenter");
        assertEquals(ViableQaActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void myQuestionsInACourseAreListed() throws Exception {
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
        // The course route carries custom_id, target_id and target_name in its query. The test
        // expects the q3 title from the class-wide /v2/questions/search body.
        Intent intent = open("cmp://com.nd.sdp.component.ele-qa/qa_my_list?custom_id=c1&target_id=c1&target_name=Algebra");
        assertEquals(SimplifyMyQuestionActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(SimplifyMyQuestionActivity.class, intent).setup().get();
        TextView title = null;
        for (int i = 0; i < 300 && title == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_qa_base_list);
            title = list == null ? null : (TextView) list.findViewById(R.id.tv_detail);
        }
        assertEquals("When is the exam?", title.getText().toString());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView, in
     * child order, whose text contains part, or null. Matching is by containment, so a shorter
     * part can also match a longer text.
     */
    private static TextView textWith(android.view.View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = textWith(((android.view.ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls until textWith finds the text under the decor view, then searches once more to return
     * it; null if still absent after 300 turns.
     */
    private static TextView waitForText(Activity activity, String part) throws InterruptedException {
        for (int i = 0; i < 300 && textWith(activity.getWindow().getDecorView(), part) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return textWith(activity.getWindow().getDecorView(), part);
    }

    @Test
    public void myQaCentreAnswersAndFollowedTabsListTheirOwn() throws Exception {
        RestServer.put("/v1/users/qa_config", "{\"has_qa_auth\":true,\"is_qa_limit_user\":false}");
        RestServer.put("/v2/answers/mine", "{\"total\":1,\"items\":[{\"id\":\"a1\",\"content\":\"Use the chain rule\","
                + "\"question\":{\"id\":\"q4\",\"title\":\"How to derive?\",\"uid\":8}}]}");
        RestServer.put("/v1/questions/mine/follows", "{\"total\":1,\"items\":[{\"id\":\"q6\",\"title\":\"Where are the slides?\",\"uid\":9}]}");
        Intent intent = open("cmp://com.nd.sdp.component.ele-qa/qacenter");
        Activity activity = Robolectric.buildActivity(MineQaActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_mine_qa);
        // Page 1 must show both the question title and the content of answer a1, so the two waits
        // run one after the other on that page. Page 2 must then show the followed question q6.
        pages.setCurrentItem(1);
        assertEquals("How to derive?", waitForText(activity, "How to derive?").getText().toString());
        assertTrue(waitForText(activity, "Use the chain rule") != null);
        pages.setCurrentItem(2);
        assertEquals("Where are the slides?", waitForText(activity, "Where are the slides?").getText().toString());
    }

    @Test
    public void anAnswerDeletedFromItsQuestionLeavesMyAnswers() throws Exception {
        // Logs in, so a1 can be served with the current uid and the viewer is a1's author on the
        // q4 page.
        com.nd.uc.account.NdUc.getIAuthenticationManager().login("cy", "secret", null, null);
        long uid = com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUser().getUser().getUid();
        String other = "{\"id\":\"a2\",\"content\":\"Integrate by parts\",\"question\":{\"id\":\"q7\",\"title\":\"How to integrate?\",\"uid\":8}}";
        // a2 is kept in other, so the later body can drop only a1 while a2 stays.
        RestServer.put("/v2/answers/mine", "{\"total\":2,\"items\":[{\"id\":\"a1\",\"content\":\"Use the chain rule\","
                + "\"question\":{\"id\":\"q4\",\"title\":\"How to derive?\",\"uid\":8}}," + other + "]}");
        RestServer.put("/v1/questions/q4", "{\"id\":\"q4\",\"title\":\"How to derive?\",\"reply_count\":1,\"uid\":8,\"user_info\":{\"user_id\":8}}");
        RestServer.put("/v1/answers/search", "{\"total\":1,\"items\":[{\"id\":\"a1\",\"question_id\":\"q4\",\"content\":\"Use the chain rule\","
                + "\"uid\":" + uid + ",\"user_info\":{\"user_id\":" + uid + "}}]}");
        RestServer.put("/v1/answers/a1", "{\"id\":\"a1\",\"content\":\"Use the chain rule\"}");
        Activity centre = Robolectric.buildActivity(MineQaActivity.class, open("cmp://com.nd.sdp.component.ele-qa/qacenter")).setup().get();
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.vp_mine_qa)).setCurrentItem(1);
        android.view.View row = waitForText(centre, "Use the chain rule");
        // Climbs from the text view to the view that is a direct child of the RecyclerView, so the
        // tap lands on the list row itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        // The row tap starts QuestionDetailActivity from the centre. Its intent is taken from the
        // centre's shadow and built here, and kept in opened so the after-hook closes it.
        opened = Robolectric.buildActivity(com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup();
        Activity detail = opened.get();
        ((android.view.View) waitForText(detail, "Use the chain rule").getParent()).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // mine is narrowed to a2 before the delete tap, so a reload of my answers after the
        // deletion receives the shorter list.
        RestServer.put("/v2/answers/mine", "{\"total\":1,\"items\":[" + other + "]}");
        ((android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("EditOrDeleteDialog")).getDialog().findViewById(R.id.tv_delete_answer).performClick();
        // The centre stays created under the detail page, and the poll watches its views until
        // a1's content is gone.
        for (int i = 0; i < 300 && textWith(centre.getWindow().getDecorView(), "Use the chain rule") != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, textWith(centre.getWindow().getDecorView(), "Use the chain rule"));
        // a2 still showing means the list was reloaded with the new body, not emptied.
        assertTrue(textWith(centre.getWindow().getDecorView(), "Integrate by parts") != null);
        // Logs out here, since this class's after-hook does not.
        com.nd.uc.account.NdUc.getIAuthenticationManager().logout();
    }
}
