package com.nd.sdp.android.lemon;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment that creates its presenter in onCreate, attaches itself as the view, and detaches and
 * destroys the presenter in onDestroy.
 */
public abstract class LemonMvpFragment<V extends LemonView, P extends LemonPresenter> extends Fragment {

    private P mLemonPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLemonPresenter = createPresenter();
        if (mLemonPresenter != null) {
            mLemonPresenter.attachView((V) this);
        }
    }

    public P getPresenter() {
        return mLemonPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLemonPresenter != null) {
            mLemonPresenter.detachView();
            mLemonPresenter.onDestroy();
        }
    }
}
