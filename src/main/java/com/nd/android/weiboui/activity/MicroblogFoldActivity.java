/*
 * Folded post list: the base screen with a folded_microblogs fetch for the scope from the
 * microblogScope extra; the fold info only feeds the title.
 */
package com.nd.android.weiboui.activity;

import android.os.Bundle;

import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

/**
 * The folded posts of the scope; the title counts them ("microblog_fold_info").
 */
public class MicroblogFoldActivity extends MicroblogMainActivity {
    {
        // Set before onCreate, which turns off the offline cache and the compose button.
        mScopeList = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MicroblogFoldInfo foldInfo = (MicroblogFoldInfo) getIntent().getSerializableExtra("microblog_fold_info");
        // A missing fold info shows a count of 0 instead of failing.
        setTitle(getString(R.string.weibo_fold_count, foldInfo == null ? 0 : foldInfo.getCount()));
    }

    @Override
    protected List<MicroblogInfoExt> fetchPosts() throws ResourceException {
        return WeiboApi.getMicroblogs("folded_microblogs", "scope_type", mScope.scopeType, "scope_id", mScope.scopeId);
    }
}
