package com.nd.hy.android.sdp.qa.view.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the Q&A activities: sets getLayoutId() as the content and then calls afterCreate().
 */
public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @Restore are read from the saved state, or from the intent at first.
        RestoreUtil.loadState(savedInstanceState != null ? savedInstanceState : getIntent().getExtras(), this);
        setContentView(getLayoutId());
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RestoreUtil.saveState(outState, this);
    }
}
