/*
 * Robolectric tests for the friend presenters (request accept and delete, friend list loading and
 * friend search), all run against RestServer. Each presenter gets a listener or callback that
 * appends what it receives to the events list. waitFor polls the main looper until the expected
 * number of events has arrived and fails, printing the events, if the count differs. The server is
 * started once per class and cleared before each test, so each test seeds only the friends,
 * groups, users and policy it needs.
 */
package com.nd.im.friend.ui.contacts.impl;

import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.ui.contacts.FriendListContract;
import com.nd.im.friend.ui.contacts.FriendRequestContract;
import com.nd.im.friend.ui.contacts.SearchContract;
import com.nd.im.friend.ui.contacts.SearchResult2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FriendPresenterTest {
    /**
     * Callbacks in arrival order, read by index; JUnit makes a new instance for each test, so
     * every test starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void clear() {
        RestServer.clear();
    }

    private void waitFor(int count) throws InterruptedException {
        // Up to 200 polls, 10 ms apart; the assert then wants exactly count, so a late extra
        // callback also fails the test.
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(events.toString(), count, events.size());
    }

    /**
     * Each callback adds one event: loaded data and errors as they come, a success as a string
     * built from uri and state, and an accept failure as a fixed string.
     */
    private final FriendRequestContract.FriendRequestListener requestListener = new FriendRequestContract.FriendRequestListener() {
        public void showRequests(List<FriendRequest> requests, int page, int size) { events.add(requests); }
        public void showLoadError(Exception ex) { events.add(ex); }
        public void onRequestDeleted(FriendRequest request) { events.add("deleted " + request.getUri()); }
        public void showDeleteError(Throwable e) { events.add(e); }
        public void onRequestAccepted(FriendRequest request) { events.add("accepted " + request.getUri() + " " + request.getState()); }
        public void showAcceptError(Throwable e) { events.add("accept error"); }
        public void onFriendAdded(String uri) { events.add("added " + uri); }
        public void showAddFriendError(Throwable throwable) { events.add(throwable); }
    };

    /**
     * pending() adds nothing, so only results and errors count toward waitFor.
     */
    private final FriendListContract.FriendListCallback listCallback = new FriendListContract.FriendListCallback() {
        public void pending(boolean isPending) { }
        public void error(Throwable throwable) { events.add(throwable); }
        public void getFriendListSuccess(FriendListContract.FriendListResult result) { events.add(result); }
    };

    @Test
    public void acceptingARequestMakesTheRequesterAFriendInTheDefaultGroup() throws Exception {
        // One request, in state 0; once accepted it is expected in state 1.
        RestServer.put("/v0.1/friendrequests/2001", "{\"uri\":\"2001\",\"state\":0}");
        FriendRequestPresenter presenter = new FriendRequestPresenter(requestListener);
        presenter.loadPage(0, 20);
        waitFor(1);
        // The first event is the loaded page; its first entry is the request seeded above.
        FriendRequest request = ((List<FriendRequest>) events.get(0)).get(0);

        presenter.acceptRequest(request);
        waitFor(2);

        // Accepting sets the request state to 1, adds the uri to the friends collection and
        // removes the request from the server.
        assertEquals("accepted 2001 1", events.get(1));
        assertTrue(RestServer.get("/v0.1/friends").contains("\"uri\":\"2001\""));
        assertNull(RestServer.get("/v0.1/friendrequests/2001"));
    }

    @Test
    public void deletingAMissingRequestReportsAnError() throws Exception {
        FriendRequest request = new FriendRequest();
        // No request is seeded at this uri on the cleared server, so the delete must come back
        // through an error callback.
        request.setUri("404");
        new FriendRequestPresenter(requestListener).deleteRequest(request);
        waitFor(1);
        assertTrue(events.get(0) instanceof Exception);
    }

    @Test
    public void friendListHoldsTheFriendsOfEveryGroupAndThePolicy() throws Exception {
        // Seeds the policy, a group 7 besides group 0, one friend in each group and a user profile
        // for each friend.
        RestServer.put("/v0.1/policy", "{\"need_confirm\":true}");
        RestServer.put("/v0.1/friendgroups/7", "{\"friend_group_id\":7,\"name\":\"Work\"}");
        RestServer.put("/v0.1/friends/3001", "{\"uri\":\"3001\",\"friend_group_id\":0,\"full_sequencer\":\"ann\"}");
        RestServer.put("/v0.1/friends/3002", "{\"uri\":\"3002\",\"friend_group_id\":7}");
        RestServer.put("/v0.93/users/3001", "{\"user_id\":3001,\"nick_name\":\"Ann\"}");
        RestServer.put("/v0.93/users/3002", "{\"user_id\":3002,\"nick_name\":\"Bob\"}");
        FriendListPresenter presenter = new FriendListPresenter(listCallback, RuntimeEnvironment.getApplication().getResources(), false);

        presenter.loadFriends();
        waitFor(1);

        FriendListContract.FriendListResult result = (FriendListContract.FriendListResult) events.get(0);
        assertEquals(2, result.friends.size());
        // Friend 3001 keeps its full_sequencer, while 3002 has none and its sequencer matches its
        // nick name.
        assertEquals("3001", result.friends.get(0).getUserId());
        assertEquals("ann", result.friends.get(0).getNameSimpleSequencer());
        assertEquals("Bob", result.friends.get(1).getNameSimpleSequencer());
        assertTrue(result.policy.isNeedConfirm());
        // Released at the end; the failure test below does the same after its error.
        presenter.release();
    }

    @Test
    public void friendListThatTheServiceFailsToGiveIsReportedAsAnError() throws Exception {
        RestServer.put("/v0.1/friends/3001", "{\"uri\":\"3001\",\"friend_group_id\":0}");
        // The friend is seeded, but the list endpoint answers 500, so the load must end in an
        // error event instead of a list.
        RestServer.refuse("/v0.1/friends", 500, "{\"code\":\"IMF/INTERNAL\",\"message\":\"down\"}");
        FriendListPresenter presenter = new FriendListPresenter(listCallback, RuntimeEnvironment.getApplication().getResources(), false);

        presenter.loadFriends();
        waitFor(1);

        assertTrue(events.toString(), events.get(0) instanceof Throwable);
        presenter.release();
    }

    @Test
    public void searchFindsFriendsByNameWithTheirUserCentreProfile() throws Exception {
        RestServer.put("/v0.1/friends/4001", "{\"uri\":\"4001\",\"friend_group_id\":0}");
        RestServer.put("/v0.1/friends/4002", "{\"uri\":\"4002\",\"friend_group_id\":0}");
        RestServer.put("/v0.93/users/4001", "{\"user_id\":4001,\"nick_name\":\"Carol King\"}");
        RestServer.put("/v0.93/users/4002", "{\"user_id\":4002,\"nick_name\":\"Dan\"}");
        FriendSearchPresenter presenter = new FriendSearchPresenter(new SearchContract.SearchCallback() {
            public void showSearchResults(List<SearchResult2> searchResults) { events.add(searchResults); }
            public void showSearchError(Throwable throwable) { events.add(throwable); }
        }, new SearchPresenter());

        // The query matches a nick name regardless of case, so 'king' finds 'Carol King' but not
        // 'Dan', giving one result.
        presenter.performSearch("king");
        waitFor(1);

        List<SearchResult2> results = (List<SearchResult2>) events.get(0);
        assertNotNull(results);
        assertEquals(1, results.size());
        // The result carries the profile from the v0.93 users endpoint, read through its uid.
        assertEquals(4001, results.get(0).user.getUid());
    }
}
