/*
 * One user's post list: the base list screen without cache or compose, fetching the microblogs
 * resource filtered by the uid extra.
 */
package com.nd.android.weiboui.activity;

import android.os.Bundle;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

/**
 * A user's home page: the posts of the user "uid".
 */
public class MicroblogHomePageActivity extends MicroblogMainActivity {
    {
        // The initializer runs before onCreate, so the base screen sees the flag in time.
        mScopeList = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.weibo_title_home_page);
    }

    @Override
    protected List<MicroblogInfoExt> fetchPosts() throws ResourceException {
        // A missing uid extra sends 0 as the uid.
        return WeiboApi.getMicroblogs("microblogs", "uid", getIntent().getLongExtra("uid", 0));
    }
}
