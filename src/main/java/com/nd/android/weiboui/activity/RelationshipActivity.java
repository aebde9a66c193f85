/*
 * Shows one user's followings or followers as nicknames and returns the chosen user. The base row
 * list loads through loadRows off the main thread, labels rows with rowText and calls onRowClick
 * on a tap.
 */
package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.nd.android.weiboui.business.WeiboApi;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.weibo.WeiboHelper;

import java.util.List;
import java.util.Map;

/**
 * The users a user ("uid", the signed-in one by default) follows ("pos" 0) or is followed by
 * ("pos" 1); the user chosen is handed back ("uid", "nickname").
 */
public class RelationshipActivity extends WeiboRowListActivity<Map> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_title_relationship);
    }

    @Override
    protected List<Map> loadRows() throws ResourceException {
        // A uid of 0 means no uid was given, so the list falls back to the signed-in user.
        long uid = getIntent().getLongExtra("uid", 0);
        // Only pos 0 selects followings; any other value, such as 2, selects followers. For
        // example, uid 42 with pos 1 requests users/42/followers.
        return WeiboApi.getItems("users/" + (uid == 0 ? WeiboHelper.getCurrentUid() : uid)
                + (getIntent().getIntExtra("pos", 0) == 0 ? "/followings" : "/followers"));
    }

    @Override
    protected String rowText(Map row) {
        // A row without a nickname shows as the text "null".
        return String.valueOf(row.get("nickname"));
    }

    @Override
    protected void onRowClick(Map row) {
        // The uid is read through Number, so both an Integer and a Long parsed from JSON work.
        setResult(RESULT_OK, new Intent().putExtra("uid", ((Number) row.get("uid")).longValue())
                .putExtra("nickname", rowText(row)));
        finish();
    }
}
