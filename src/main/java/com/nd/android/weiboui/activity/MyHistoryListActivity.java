/*
 * Lists the signed-in user's history posts and returns the tapped one to the caller. The inherited
 * post screen calls fetchPosts to load and onPostClick on a tap, so this class only supplies the
 * query and the result.
 */
package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.weibo.WeiboHelper;

import java.util.List;

/**
 * The user's history of a list type ("my_history_listtype") in a scope; the post chosen is handed
 * back ("topicinfo").
 */
public class MyHistoryListActivity extends MicroblogMainActivity {
    {
        // This instance initializer runs before onCreate, so inherited code sees the value from
        // its first lifecycle call.
        mScopeList = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_title_my_history);
    }

    @Override
    protected List<MicroblogInfoExt> fetchPosts() throws ResourceException {
        // A missing list type defaults to 0, and missing scope extras are passed on as null.
        return WeiboApi.getMicroblogs("users/" + WeiboHelper.getCurrentUid() + "/histories",
                "list_type", getIntent().getIntExtra("my_history_listtype", 0),
                "scope_type", getIntent().getStringExtra("scope_type"), "scope_id", getIntent().getStringExtra("scope_id"));
    }

    @Override
    protected void onPostClick(MicroblogInfoExt post) {
        // Returns RESULT_OK with the post as a Serializable extra, then closes the screen.
        setResult(RESULT_OK, new Intent().putExtra("topicinfo", post));
        finish();
    }
}
