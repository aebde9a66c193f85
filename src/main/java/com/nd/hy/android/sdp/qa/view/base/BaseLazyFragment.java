package com.nd.hy.android.sdp.qa.view.base;

import android.os.Bundle;

/**
 * A Q&A fragment of a pager that loads its data only when it first becomes visible:
 * onLazyLoad() runs once, after the views exist and the page is shown to the user.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mViewReady;
    private boolean mLoaded;

    protected abstract void onLazyLoad();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewReady = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        mViewReady = false;
        mLoaded = false;
        super.onDestroyView();
    }

    private void tryLazyLoad() {
        if (mViewReady && !mLoaded && getUserVisibleHint()) {
            mLoaded = true;
            onLazyLoad();
        }
    }
}
