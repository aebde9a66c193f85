/*
 * Fills the list from the circles stored locally for the current user and ends on the first tap,
 * returning that one circle in a single-element list. The overrides supply WeiboRowListActivity
 * with the rows, each row's text and the tap handling.
 */
package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogScopeDao;
import com.nd.app.preschool.training.R;
import com.nd.weibo.WeiboHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cached circles; the circle chosen is handed back ("selected_scopes").
 */
public class CircleSelectActivity extends WeiboRowListActivity<MicroblogScope> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_title_circle_select);
    }

    @Override
    protected List<MicroblogScope> loadRows() {
        return new MicroblogScopeDao().queryScopeList(WeiboHelper.getCurrentUid());
    }

    @Override
    protected String rowText(MicroblogScope row) {
        // The circle's name is the row's text.
        return row.scopeName;
    }

    @Override
    protected void onRowClick(MicroblogScope row) {
        // A list is returned though only one circle can be chosen; the ArrayList goes in through
        // the Serializable overload of putExtra.
        ArrayList<MicroblogScope> selected = new ArrayList<MicroblogScope>();
        selected.add(row);
        setResult(RESULT_OK, new Intent().putExtra("selected_scopes", selected));
        finish();
    }
}
