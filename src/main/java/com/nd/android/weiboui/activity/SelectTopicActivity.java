/*
 * Lists the service's topics by name and returns the chosen name. The base row list drives
 * loading, labelling and the tap.
 */
package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.nd.android.weiboui.business.WeiboApi;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

/**
 * The topics of the microblog service; the topic chosen is handed back ("tags_name").
 */
public class SelectTopicActivity extends WeiboRowListActivity<Map> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_title_select_topic);
    }

    @Override
    protected List<Map> loadRows() throws ResourceException {
        // The base class calls this off the main thread on every resume.
        return WeiboApi.getItems("topics");
    }

    @Override
    protected String rowText(Map row) {
        return String.valueOf(row.get("name"));
    }

    @Override
    protected void onRowClick(Map row) {
        // The extra is the same text the row shows, so a topic with no name is returned as "null".
        setResult(RESULT_OK, new Intent().putExtra("tags_name", rowText(row)));
        finish();
    }
}
