/*
 * Robolectric tests for the wrong-question book. They seed questions into RestServer, open the
 * book's list screen through an AppFactory page address, and check four things: the list rows, the
 * sort and filter queries sent, the filter dialog surviving recreation, and the body of a redo
 * request. Every activity built through build, or by the filter test, goes into OPENED. close
 * tears them all down after each test. idleUntil runs the main looper until a condition holds,
 * sleeping between runs so answers from RestServer have time to reach the screen.
 */
package com.nd.ele.android.exp.wq.wqlist;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.wq.filter.WqFilterDialog;
import com.nd.ele.android.exp.wq.model.FilterConditions;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WqListFragmentTest {
    /**
     * Controllers of the activities the tests open. It is static so the static helpers can add to
     * it, and closeAll empties it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class. Tests that seed data call RestServer.clear themselves
        // first.
        RestServer.start();
    }

    /** Destroys the screens a test opened, so their pages leave the event bus. */
    @After
    public void close() {
        closeAll();
    }

    /**
     * Public and static so other tests can reuse it. Pause, stop and destroy run in that lifecycle
     * order. The list is emptied so a later call does not destroy the same controllers twice.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Puts a wrong question into the user's book. */
    public static void putWrongQuestion(String id, String content, int wrongTimes, boolean mastered) {
        // Stores the JSON at the path the book reads for this user and question id. The question
        // id becomes q followed by id, and the correct answer 4 is set against a user answer of 5.
        // Only the content, wrongTimes and mastered vary. Content is spliced in unescaped, so it
        // must not hold quotes or backslashes.
        RestServer.put("/v1/users/" + UcManagerUtil.getUserId() + "/wrong_questions/" + id, "{\"id\":\"" + id
                + "\",\"question\":{\"id\":\"q" + id + "\",\"content\":\"" + content + "\",\"answer\":\"4\","
                + "\"qt_info\":{\"player_mode\":\"qti\"}},\"user_answer\":{\"subs\":[{\"answer\":\"5\"}]},"
                + "\"user_question_mark\":{\"question_id\":\"q" + id + "\",\"status\":0},\"answer_times\":4,"
                + "\"wrong_times\":" + wrongTimes + ",\"note\":\"Count again\",\"is_mastered\":" + mastered
                + ",\"is_mark_key\":false,\"wrong_reasons\":[{\"id\":\"r1\",\"value\":\"Careless\"}],"
                + "\"source\":{\"component\":\"course\",\"label\":\"Knots 101\"}}");
    }

    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        // The controller is recorded before setup runs, so the activity is torn down even if setup
        // or a later assertion fails.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Opens the book's index page and waits for its first rows. */
    public static AppCompatActivity openBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric goPage only records the started intent. The next lines pick it up and
        // build the activity from it by hand.
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-exam-player/wq_set?type=index");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WqListActivity.class.getName(), intent.getComponent().getClassName());
        AppCompatActivity activity = build(WqListActivity.class, intent);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_questions);
        // A RecyclerView only creates children once measured and laid out, so each check does both
        // at a fixed 1000 by 2000 size before counting rows.
        idleUntil(() -> {
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() > 0;
        });
        return activity;
    }

    public static void idleUntil(Callable<Boolean> check) throws Exception {
        // Polls for at most 20 seconds, sleeping 20 ms and then running queued main-looper tasks
        // between checks. It stops quietly at the deadline, so callers assert afterwards. The
        // final idle flushes work posted by the step that made the check pass.
        long deadline = System.currentTimeMillis() + 20000;
        while (!check.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins each laid-out row's content text with a trailing semicolon, so two rows give "Two plus
     * two;Three plus one;". Children without a content view are skipped.
     */
    private static String rows(RecyclerView list) {
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.tv_question_content);
            if (content != null) {
                rows.append(content.getText()).append(';');
            }
        }
        return rows.toString();
    }

    @Test
    public void listsTheNotMasteredQuestionsSortsThemAndFiltersTheMastered() throws Exception {
        RestServer.clear();
        putWrongQuestion("w1", "Two plus two", 3, false);
        // w2 is mastered, so the first page, which lists not-mastered questions, shows only w1.
        putWrongQuestion("w2", "Three plus one", 1, true);
        AppCompatActivity activity = openBook();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_questions);
        String path = "/v1/users/" + UcManagerUtil.getUserId() + "/wrong_questions";

        assertEquals("Two plus two;", rows(list));
        // The whole query doubles as the failure message. The default order is update time then
        // wrong times, both descending, with + for space and %2C for the comma.
        assertTrue(RestServer.lastQuery(path), RestServer.lastQuery(path).contains("order=update_time+desc%2Cwrong_times+desc"));
        // A question added since the first page tells when the sorted answer is on the screen, so
        // that it cannot come in after the filtered one.
        putWrongQuestion("w3", "One plus three", 5, false);
        // Sorting by most wrong must send wrong_times desc on its own. The trailing & in the check
        // tells it apart from the default two-key order.
        activity.findViewById(R.id.ll_sort_most).performClick();
        idleUntil(() -> RestServer.lastQuery(path).contains("order=wrong_times+desc&") && rows(list).contains("One plus three;"));
        assertTrue(RestServer.lastQuery(path).contains("order=wrong_times+desc&"));
        assertTrue(activity.findViewById(R.id.tv_sort_most).isSelected());

        activity.findViewById(R.id.btn_header_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment filter = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WqFilterDialog");
        // Choosing mastered and confirming refetches, so only w2 remains; w1 and w3 are not
        // mastered.
        filter.getView().findViewById(R.id.rb_mastered).performClick();
        filter.getView().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> rows(list).equals("Three plus one;"));
        assertEquals("Three plus one;", rows(list));
    }

    /**
     * Builds each TagStat through Jackson from a one-field JSON, so only tag_value is set.
     */
    private static ArrayList<TagStat> tags(String... values) throws Exception {
        ArrayList<TagStat> tags = new ArrayList<>();
        for (String value : values) {
            tags.add(new ObjectMapper().readValue("{\"tag_value\":\"" + value + "\"}", TagStat.class));
        }
        return tags;
    }

    @Test
    public void theFilterKeepsTheChosenTypesReasonsAndTimeWhenItIsRecreated() throws Exception {
        // Collects every FilterConditions posted on the filter refresh event, where the dialog's
        // confirm posts its choices.
        final List<FilterConditions> posted = new ArrayList<>();
        EventReceiver<FilterConditions> receiver = new EventReceiver<FilterConditions>() {
            @Override
            public void onEvent(String name, FilterConditions data) {
                posted.add(data);
            }
        };
        EventBus.registerReceiver(receiver, "ele_exp_wq_event_refresh_filter_condition");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        OPENED.add(controller);
        // The dialog starts with type tag 10, reason tag r1, a course source and a start and end
        // time.
        WqFilterDialog.newInstance(false, null, tags("10"), tags("r1"), "course", "2024-01-01", "2024-02-01", null, true)
                .show(controller.get().getSupportFragmentManager(), WqFilterDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        // Recreating destroys and rebuilds the activity, so the fragment manager restores the
        // dialog from saved state. The confirm that follows must still carry the choices.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment filter = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(WqFilterDialog.TAG);
        filter.getView().findViewById(R.id.tv_confirm).performClick();
        // Unregistered before the assertions, so a failing assertion does not leave the receiver
        // on the bus for later tests.
        EventBus.unregisterReceiver(receiver);

        // A single post shows confirm fired once. Its contents show the recreated dialog kept the
        // tags and both times.
        assertEquals(1, posted.size());
        assertEquals("10", posted.get(0).getSelectedQuestionTypeTags().get(0).getTagValue());
        assertEquals("r1", posted.get(0).getSelectedWrongReasonTags().get(0).getTagValue());
        assertEquals(Arrays.asList("2024-01-01", "2024-02-01"), Arrays.asList(posted.get(0).getStartTime(), posted.get(0).getEndTime()));
    }

    @Test
    public void redoCoversTheQuestionTypesReasonsAndTimeTheListIsFilteredBy() throws Exception {
        RestServer.clear();
        putWrongQuestion("w1", "Two plus two", 3, false);
        String sessions = "/v1/users/" + UcManagerUtil.getUserId() + "/wrong_question_sessions";
        // Gives the sessions path a reply, so the redo request can complete against the server.
        RestServer.answer(sessions, "{\"id\":\"r1\"}");
        AppCompatActivity activity = openBook();
        // Posting the event directly, without the dialog, sets the conditions the list is filtered
        // by. Redo must then send the same types, reasons and times.
        EventBus.postEvent("ele_exp_wq_event_refresh_filter_condition",
                new FilterConditions(false, null, tags("10"), tags("r1"), "2024-01-01", "2024-02-01"));
        activity.findViewById(R.id.fl_redo).performClick();
        // Waits until the redo request's body has reached the server.
        idleUntil(() -> RestServer.get(sessions) != null);

        String body = RestServer.get(sessions);
        assertTrue(body, body.contains("\"question_types\":\"10\"") && body.contains("\"wrong_reasons\":\"r1\"")
                && body.contains("\"start_time\":\"2024-01-01\"") && body.contains("\"end_time\":\"2024-02-01\""));
    }
}
