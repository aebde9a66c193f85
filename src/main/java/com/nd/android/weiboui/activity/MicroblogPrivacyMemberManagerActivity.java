/*
 * Read-only list of visibility groups from MicroblogVisibilityStore, one row per group, showing
 * its member ids joined by commas; tapping a row does nothing.
 */
package com.nd.android.weiboui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.android.weiboui.MicroblogVisibilityStore;
import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The members (user ids) of each visibility group of a type ("param_friends_privacy_manager_type":
 * 0 may see the user's posts, 1 may not).
 */
public class MicroblogPrivacyMemberManagerActivity extends WeiboRowListActivity<List<Long>> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_title_privacy_members);
    }

    @Override
    protected List<List<Long>> loadRows() {
        // Type 0 loads the permitted groups, and any other value, not just 1, loads the forbidden
        // ones; a null result becomes an empty list.
        List<List<Long>> groups = new MicroblogVisibilityStore()
                .loadVisibilityGroups(getIntent().getIntExtra("param_friends_privacy_manager_type", 0) == 0);
        return groups == null ? new ArrayList<List<Long>>() : groups;
    }

    @Override
    protected String rowText(List<Long> row) {
        return TextUtils.join(", ", row);
    }

    @Override
    protected void onRowClick(List<Long> row) {
    }
}
