/*
 * Shows the user's Q&A centre as tabs in a ViewPager with a TabLayout. The source tag and the
 * Q&A-limit flag are passed in through the Intent, restored into fields, and then handed to
 * MineQaTabAdapter, which decides the tabs.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.adapter.MineQaTabAdapter;
import com.nd.hy.android.sdp.qa.view.base.BaseActivity;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;

/**
 * My Q&A centre: tabs of my questions, my answers, followed questions and all questions (fewer for
 * a user with limited Q&A).
 */
public class MineQaActivity extends BaseActivity {

    @Restore("from")
    private String from;
    @Restore("is_user_qa_limit")
    private boolean isUserQaLimit;

    public static void start(Context context, String from, boolean isUserQaLimit) {
        Intent intent = new Intent(context, MineQaActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("is_user_qa_limit", isUserQaLimit);
        // When the context is not backed by an Activity, Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_activity_mine_qa;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_mine_qa);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_mine_qa);
        // Uses the restored fields, so their extra keys must stay "from" and "is_user_qa_limit" as
        // written in start.
        viewPager.setAdapter(new MineQaTabAdapter(getSupportFragmentManager(), this, null, from, isUserQaLimit));
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
