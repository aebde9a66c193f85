/*
 * Tag post list: the base screen fetching the tag's microblogs in the scope, titled with the tag
 * name between hash signs.
 */
package com.nd.android.weiboui.activity;

import android.net.Uri;
import android.os.Bundle;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

/**
 * The posts of a tag ("tags_name") in the scope.
 */
public class MicroblogTopicListActivity extends MicroblogMainActivity {
    {
        mScopeList = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's ViewConfig replaces the default only when one is sent, and this happens
        // before any row reads it.
        if (getIntent().hasExtra("MICROBLOGVIEW_CONFIG")) {
            mViewConfig = (ViewConfig) getIntent().getSerializableExtra("MICROBLOGVIEW_CONFIG");
        }
        setTitle("#" + getIntent().getStringExtra("tags_name") + "#");
    }

    @Override
    protected List<MicroblogInfoExt> fetchPosts() throws ResourceException {
        // The tag name is URL-encoded, so characters such as spaces or slashes stay within one
        // path segment.
        return WeiboApi.getMicroblogs("tags/" + Uri.encode(getIntent().getStringExtra("tags_name")) + "/microblogs",
                "scope_type", mScope.scopeType, "scope_id", mScope.scopeId);
    }
}
