package com.nd.sdp.android.lemon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that creates its presenter in onCreate, attaches itself as the view, and detaches and
 * destroys the presenter in onDestroy.
 */
public abstract class LemonMvpActivity<V extends LemonView, P extends LemonPresenter> extends AppCompatActivity {

    private P mLemonPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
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
    protected void onDestroy() {
        super.onDestroy();
        if (mLemonPresenter != null) {
            mLemonPresenter.detachView();
            mLemonPresenter.onDestroy();
        }
    }
}
