/*
 * Hot post list: the base list screen with its own fetch, asking the hot_microblogs resource for
 * the requested hot type and an optional scope.
 */
package com.nd.android.weiboui.activity;

import android.os.Bundle;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

/**
 * The hot posts of a kind ("hotType"), in a scope ("scope_type", "scope_id") when one is given.
 */
public class HotWeiboActivity extends MicroblogMainActivity {
    {
        // Runs after the base class's field initializers and before onCreate, so this list is
        // neither cached offline nor shows the compose button.
        mScopeList = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_title_hot);
    }

    @Override
    protected List<MicroblogInfoExt> fetchPosts() throws ResourceException {
        return WeiboApi.getMicroblogs("hot_microblogs", "hot_type", getIntent().getIntExtra("hotType", 0),
                "scope_type", getIntent().getStringExtra("scope_type"), "scope_id", getIntent().getStringExtra("scope_id"));
    }
}
