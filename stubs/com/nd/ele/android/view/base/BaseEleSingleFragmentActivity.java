// Stand-in for the e-learning view base: an activity that shows one fragment, made by
// onCreateFragment(), after its @Restore fields have been filled from the intent's extras; its page
// delegate follows its life.
package com.nd.ele.android.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public abstract class BaseEleSingleFragmentActivity<T extends Fragment> extends AppCompatActivity {
    private static final String FRAGMENT_TAG = "single_fragment";

    protected T mFragment;
    private RxPageDelegate mPageDelegate;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageDelegate = generatePageDelegate();
        onBaseCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        RestoreUtil.loadState(savedInstanceState != null ? savedInstanceState : extras == null ? new Bundle() : extras, this);
        afterCreate(extras);
        mFragment = (T) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = onCreateFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment, FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        mPageDelegate.onDestroy();
        super.onDestroy();
    }

    protected RxPageDelegate generatePageDelegate() {
        return new RxPageDelegate();
    }

    /** Runs first in onCreate, before the extras are read and the fragment is made. */
    protected void onBaseCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RestoreUtil.saveState(outState, this);
    }

    protected abstract void afterCreate(Bundle args);

    protected abstract T onCreateFragment();
}
