/*
 * A row list of history list types taken from the intent; tapping one opens the user's history
 * list of that type with the same scope and biz context extras, and a post confirmed there is
 * passed straight back to this screen's caller.
 */
package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.preschool.training.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The history lists to choose from ("history_select_listtypes"); a list opens the user's history
 * of that type in the scope, and the post chosen there is handed back.
 */
public class HistorySelectActivity extends WeiboRowListActivity<Integer> {
    private static final int REQUEST_HISTORY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_title_history);
    }

    @Override
    protected List<Integer> loadRows() {
        List<Integer> types = new ArrayList<Integer>();
        // A missing extra leaves the list empty, because the loop condition checks for null before
        // reading the length.
        int[] listTypes = getIntent().getIntArrayExtra("history_select_listtypes");
        for (int i = 0; listTypes != null && i < listTypes.length; i++) {
            types.add(listTypes[i]);
        }
        return types;
    }

    @Override
    protected String rowText(Integer row) {
        // The type number is formatted into the label, so row 2 becomes that string with 2
        // substituted.
        return getString(R.string.weibo_history_list, row);
    }

    @Override
    protected void onRowClick(Integer row) {
        WeiboActivityUtils.toMyHistoryListActivity(this, row, REQUEST_HISTORY, getIntent().getStringExtra("scope_type"),
                getIntent().getStringExtra("scope_id"), getIntent().getStringExtra("bizContextId"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the history list is forwarded, with its intent unchanged; a
        // cancel keeps this screen open for another choice.
        if (requestCode == REQUEST_HISTORY && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
