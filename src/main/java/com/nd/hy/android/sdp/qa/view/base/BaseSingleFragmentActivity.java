/*
 * Sets up an activity that shows a single fragment in its one container. onCreate first looks for
 * a fragment the fragment manager has already restored into that container, and only when none is
 * found builds one with onCreateFragment() and adds it.
 */
package com.nd.hy.android.sdp.qa.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.app.preschool.training.R;

/**
 * A Q&A activity that shows one fragment, made by onCreateFragment(), full screen; the fragment is
 * kept across re-creation.
 */
public abstract class BaseSingleFragmentActivity<T extends Fragment> extends BaseActivity {

    protected T mFragment;

    protected abstract T onCreateFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_activity_single_fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation, the fragment manager has already put the old fragment back in the
        // container, so it is looked up first. Adding a new one every time would stack duplicates.
        mFragment = (T) getSupportFragmentManager().findFragmentById(R.id.fl_single_fragment);
        if (mFragment == null) {
            mFragment = onCreateFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_single_fragment, mFragment).commit();
        }
    }

    /**
     * Does nothing here; the page's work is done by the fragment added in onCreate.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
