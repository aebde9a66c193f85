/*
 * Tests AgentPresenter and TaskDurationPresenter against the local RestServer with the user signed
 * in. Each view callback appends its argument to the shared seen list, and waitFor runs the main
 * looper until enough callbacks have arrived. The tests then read back the request bodies the
 * presenters sent and check the locally kept client state. Because seen is filled in callback
 * order, the tests index into it by position.
 */
package com.nd.sdp.android.todoui.presenter;

import android.app.Application;

import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todosdk.role.TDLBaseAgent;
import com.nd.sdp.android.todoui.contract.AgentContract;
import com.nd.sdp.android.todoui.contract.TaskDurationContract;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AgentAndDurationPresenterTest {

    /**
     * Collects every argument the fake views receive, in arrival order; each test starts with a
     * fresh instance of the class, so the list starts empty.
     */
    private final List<Object> seen = new ArrayList<>();
    private Application app;
    private long uid;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    @Before
    public void signIn() throws Exception {
        RestServer.clear();
        app = RuntimeEnvironment.getApplication();
        NdUc.getIAuthenticationManager().login("ann", "secret", null, null);
        // The uid is needed to build the per-user server paths checked below.
        uid = TDLManager.getInstance().getCurrentUser().getUid();
    }

    /**
     * Returns once seen holds at least count entries, or after 150 tries 20 ms apart; callers then
     * assert, so a timeout shows up as a failed assertion.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 150 && seen.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Records agent lists and errors alike, so a failing request also advances waitFor and the
     * cast in the test then fails visibly.
     */
    private final AgentContract.AgentView agentView = new AgentContract.AgentView() {
        @Override
        public void showAgents(List<TDLBaseAgent> agents) {
            seen.add(agents);
        }

        @Override
        public void showLoading(int message) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onAgentsAdded(List<TDLBaseAgent> agents, List<Long> addedIds) {
            seen.add(agents);
        }

        @Override
        public void onAgentsRemoved(List<TDLBaseAgent> agents, List<Long> removedIds) {
            seen.add(agents);
        }

        @Override
        public void showAddError(Throwable e) {
            seen.add(e);
        }

        @Override
        public void showRemoveError(Throwable e) {
            seen.add(e);
        }
    };

    @Test
    @SuppressWarnings("unchecked")
    public void addedAgentsAreSentAndKeptForTheClient() throws Exception {
        AgentPresenter presenter = new AgentPresenter(agentView);
        presenter.addAgents(app, Arrays.asList(5L, 6L));
        waitFor(1);
        String sent = RestServer.get("/api/user/" + uid + "/agents");
        // Both ids must go out in one add array, in the order given.
        assertTrue(sent, sent.contains("\"add\":[5,6]"));
        // The first callback carries the client's agent list after the add, here both agents.
        assertEquals(2, ((List<TDLBaseAgent>) seen.get(0)).size());

        // Removal is chained on the same presenter, so the second entry in seen reflects the state
        // after both calls.
        presenter.removeAgents(app, Arrays.asList(5L));
        waitFor(2);
        List<TDLBaseAgent> left = (List<TDLBaseAgent>) seen.get(1);
        assertEquals(1, left.size());
        // Removing 5 from [5, 6] must leave only the agent with uid 6.
        assertEquals(6L, left.get(0).getUid());
    }

    @Test
    public void durationChangeIsSentAndShown() throws Exception {
        TaskDurationPresenter presenter = new TaskDurationPresenter(new TaskDurationContract.TaskDurationView() {
            @Override
            public void showDuration(TDLEndTime duration) {
                seen.add(duration);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(Throwable e) {
                seen.add(e);
            }
        });
        presenter.changeDuration(app, TDLEndTime.TWOWEEK);
        waitFor(1);
        assertEquals(TDLEndTime.TWOWEEK, seen.get(0));
        // TWOWEEK is sent as end_time 14, and the current client keeps the same 14 days.
        assertTrue(RestServer.get("/api/user/" + uid + "/config").contains("\"end_time\":14"));
        assertEquals(14, TDLManager.getInstance().getCurrentClient().getEndTime());
    }

    @Test
    public void theSameDurationAsNowSendsNothing() {
        // The duration is derived from the current client's own end time, so the request never
        // changes anything.
        new TaskDurationPresenter(null).changeDuration(app,
                TDLEndTime.getEndEnumFromDays(TDLManager.getInstance().getCurrentClient().getEndTime()));
        // No request under /api/user was logged, and the null view was never needed on this path.
        assertNull(RestServer.get("/api/user"));
    }
}
