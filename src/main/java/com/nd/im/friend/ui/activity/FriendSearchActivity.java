/*
 * Runs a search on every edit of the keyword box, through a FriendSearchPresenter that wraps a
 * SearchPresenter. It shows each result's user by the org adapter's display name. Results arrive
 * in showSearchResults, which rebuilds the adapter's backing list in place; failures only show a
 * toast and keep the rows already shown.
 */
package com.nd.im.friend.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.preschool.training.R;
import com.nd.im.friend.ui.contacts.SearchContract;
import com.nd.im.friend.ui.contacts.SearchResult2;
import com.nd.im.friend.ui.contacts.impl.FriendSearchPresenter;
import com.nd.im.friend.ui.contacts.impl.SearchPresenter;
import com.nd.im.friend.ui.util.ToastUtil;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the user's friends as the keyword is typed: by remark, friend fields, then name.
 */
public class FriendSearchActivity extends AppCompatActivity implements SearchContract.SearchCallback {
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private SearchContract mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_friend_activity_friend_search);
        setTitle(R.string.im_friend_search);
        mPresenter = new FriendSearchPresenter(this, new SearchPresenter());
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        ((ListView) findViewById(R.id.lvResults)).setAdapter(mAdapter);
        ((EditText) findViewById(R.id.etKeyword)).addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so adding or removing spaces at either end gives the
                // same query; an empty box is still passed on.
                mPresenter.performSearch(s.toString().trim());
            }
        });
    }

    @Override
    public void showSearchResults(List<SearchResult2> searchResults) {
        mNames.clear();
        // A null result list gives no rows, and the loop never reads it.
        for (int i = 0; searchResults != null && i < searchResults.size(); i++) {
            mNames.add(OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(searchResults.get(i).user));
        }
        mAdapter.notifyDataSetChanged();
        // The no-result text needs a non-null, empty list; a null list hides the text as well as
        // the rows.
        findViewById(R.id.tvNoResult).setVisibility(searchResults != null && mNames.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSearchError(Throwable throwable) {
        ToastUtil.showToast(this, R.string.im_friend_search_failed);
    }
}
