package com.nd.sdp.android.lemon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity that is the view of its presenter: the presenter from createPresenter() is attached on
 * create and destroyed with the activity.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLemonPresenter != null) {
            mLemonPresenter.onDestroy();
        }
    }
}
