/*
 * Lists the friend requests to the user. FriendRequestPresenter does the work and answers through
 * the FriendRequestListener callbacks. mRequests holds the loaded requests and mNames the display
 * names resolved so far, keyed by uri. showRows rebuilds mRows, the adapter's backing list, from
 * both whenever either changes, which keeps list positions aligned with mRequests. One page is
 * loaded on create, and the presenter's pending work is cancelled on destroy.
 */
package com.nd.im.friend.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestStatus;
import com.nd.im.friend.ui.contacts.FriendRequestContract;
import com.nd.im.friend.ui.contacts.impl.FriendRequestPresenter;
import com.nd.im.friend.ui.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The friend requests to the user: a tap accepts one, a long tap deletes it. An account typed at
 * the top gets a friend request from the user.
 */
public class FriendRequestActivity extends AppCompatActivity implements FriendRequestContract.FriendRequestListener {
    /**
     * The single page asked for on create requests this many items.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Index-aligned with mRows, so a click position picks the matching request.
     */
    private final List<FriendRequest> mRequests = new ArrayList<>();
    /**
     * Names arrive asynchronously; this map is never cleared, so resolved names survive a reload.
     */
    private final Map<String, CharSequence> mNames = new HashMap<>();
    /**
     * The adapter was built over this list, so it is cleared and refilled in place and never
     * replaced.
     */
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private FriendRequestContract mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_friend_activity_friend_request);
        setTitle(R.string.im_friend_requests);
        mPresenter = new FriendRequestPresenter(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        ListView lvRequests = (ListView) findViewById(R.id.lvRequests);
        lvRequests.setAdapter(mAdapter);
        lvRequests.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on an accepted request do nothing, so it is never accepted twice.
                if (mRequests.get(position).getState() != RequestStatus.ACCEPTED.getValue()) {
                    mPresenter.acceptRequest(mRequests.get(position));
                }
            }
        });
        lvRequests.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.deleteRequest(mRequests.get(position));
                // Returning true consumes the long tap, so no click follows it.
                return true;
            }
        });
        final EditText etAccount = (EditText) findViewById(R.id.etFriendAccount);
        findViewById(R.id.btnAddFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so an account made only of spaces sends nothing.
                String uid = etAccount.getText().toString().trim();
                if (!TextUtils.isEmpty(uid)) {
                    mPresenter.addFriend2(uid);
                }
            }
        });
        mPresenter.loadPage(0, PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancelRequests();
    }

    private void showRows() {
        mRows.clear();
        for (FriendRequest request : mRequests) {
            // The uri stands in as the name until its display name has been resolved.
            CharSequence name = mNames.containsKey(request.getUri()) ? mNames.get(request.getUri()) : request.getUri();
            // For a request that is not accepted, the row is "name: message", or only the name
            // when the message is empty; for example "Ann" with "hi" gives "Ann: hi".
            mRows.add(request.getState() == RequestStatus.ACCEPTED.getValue()
                    ? getString(R.string.im_friend_request_accepted, name)
                    : TextUtils.isEmpty(request.getMessage()) ? name.toString() : name + ": " + request.getMessage());
        }
        mAdapter.notifyDataSetChanged();
        // The "no request" text shows only while there are no rows.
        findViewById(R.id.tvNoRequest).setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRequests(List<FriendRequest> requests, int page, int size) {
        // Each loaded page replaces the current list instead of being appended to it.
        mRequests.clear();
        mRequests.addAll(requests);
        showRows();
        for (final FriendRequest request : requests) {
            // One name lookup per request; each name that arrives rebuilds every row.
            ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, request.getUri())
                    .subscribe(new Action1<CharSequence>() {
                        @Override
                        public void call(CharSequence name) {
                            mNames.put(request.getUri(), name);
                            showRows();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The row keeps showing the requester's uri.
                        }
                    });
        }
    }

    @Override
    public void showLoadError(Exception ex) {
        ToastUtil.showToast(this, R.string.im_friend_load_failed);
    }

    @Override
    public void onRequestDeleted(FriendRequest request) {
        // Removal matches by equals, and the rows are rebuilt without a reload.
        mRequests.remove(request);
        showRows();
    }

    @Override
    public void showDeleteError(Throwable e) {
        ToastUtil.showToast(this, R.string.im_friend_delete_request_failed);
    }

    @Override
    public void onRequestAccepted(FriendRequest request) {
        // Only rebuilds the rows from mRequests; nothing is fetched again.
        showRows();
    }

    @Override
    public void showAcceptError(Throwable e) {
        ToastUtil.showToast(this, R.string.im_friend_accept_failed);
    }

    @Override
    public void onFriendAdded(String uri) {
        ((EditText) findViewById(R.id.etFriendAccount)).setText("");
        ToastUtil.showToast(this, R.string.im_friend_request_sent);
    }

    @Override
    public void showAddFriendError(Throwable throwable) {
        ToastUtil.showToast(this, R.string.im_friend_add_failed);
    }
}
