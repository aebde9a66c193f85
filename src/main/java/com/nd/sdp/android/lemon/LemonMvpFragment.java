package com.nd.sdp.android.lemon;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment that is the view of its presenter: the presenter from createPresenter() is attached on
 * create and destroyed with the fragment.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLemonPresenter != null) {
            mLemonPresenter.onDestroy();
        }
    }
}
