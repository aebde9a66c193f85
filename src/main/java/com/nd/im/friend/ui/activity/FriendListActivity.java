/*
 * Shows the friends the presenter delivers as one text row each, in the order the result lists
 * them. onCreate wires the list, the two buttons and a FriendListPresenter. onResume asks the
 * presenter to load, and it answers through pending, error and getFriendListSuccess. onDestroy
 * releases it. mNames is the adapter's backing list, so each load rebuilds it in place and
 * notifies the adapter instead of swapping lists.
 */
package com.nd.im.friend.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.ui.contacts.FriendListContract;
import com.nd.im.friend.ui.contacts.impl.FriendListPresenter;
import com.nd.im.friend.ui.util.ConfigHelper;
import com.nd.im.friend.ui.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's friends, group by group, each by remark or name; reloaded each time the screen shows.
 * Opens the friend requests and the friend search.
 */
public class FriendListActivity extends AppCompatActivity implements FriendListContract.FriendListCallback {
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private FriendListContract mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_friend_activity_friend_list);
        setTitle(R.string.im_my_friend);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        ((ListView) findViewById(R.id.lvFriends)).setAdapter(mAdapter);
        findViewById(R.id.btnFriendRequests).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendListActivity.this, FriendRequestActivity.class));
            }
        });
        findViewById(R.id.btnFriendSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendListActivity.this, FriendSearchActivity.class));
            }
        });
        // ConfigHelper.isCloseFriendEnabled is read once, here, so a change to that setting takes
        // effect only when the screen is created again.
        mPresenter = new FriendListPresenter(this, getResources(), ConfigHelper.isCloseFriendEnabled());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that returning from the requests or search
        // screen fetches the list again.
        mPresenter.loadFriends();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
    }

    @Override
    public void pending(boolean isPending) {
        // The progress bar shows only while a load is pending.
        findViewById(R.id.pbFriends).setVisibility(isPending ? View.VISIBLE : View.GONE);
    }

    @Override
    public void error(Throwable throwable) {
        // The throwable is not shown; every failure gives the same toast, and the rows already
        // shown stay.
        ToastUtil.showToast(this, R.string.im_friend_load_failed);
    }

    @Override
    public void getFriendListSuccess(FriendListContract.FriendListResult friendListResult) {
        // Clearing first makes each successful load replace the rows rather than add to them.
        mNames.clear();
        for (Friend friend : friendListResult.friends) {
            mNames.add(nameOf(friend));
        }
        mAdapter.notifyDataSetChanged();
        // The empty-state text shows only when the load returned no friends.
        findViewById(R.id.tvNoFriend).setVisibility(mNames.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The friend's remark, else his name as the user centre knows it (fetched by the presenter). */
    private static String nameOf(Friend friend) {
        if (!TextUtils.isEmpty(friend.getRemark())) {
            return friend.getRemark();
        }
        // Only the user cache is read here. A friend with no remark whose user is not cached yet
        // shows as its raw user id, e.g. the row reads the id itself instead of a name.
        IUser user = (IUser) ContactCacheManager.getInstance().getCache(ContactCacheType.USER)
                .getFromCache(friend.getUserId());
        return user == null ? friend.getUserId() : OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(user);
    }
}
