/*
 * Activity base whose presenter comes from Dagger field injection: subclasses implement inject()
 * to fill mPresenter, onCreate runs it before the superclass, and createPresenter returns the
 * injected field.
 */
package com.nd.sdp.android.lemon.dagger2;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nd.sdp.android.lemon.LemonMvpActivity;
import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;
import com.nd.sdp.imapp.fix.Hack;

import javax.inject.Inject;

/**
 * MvpActivity
 */
public abstract class LemonMvpDiActivity<V extends LemonView, P extends LemonPresenter> extends
        LemonMvpActivity<V, P> {
    @Inject
    protected P mPresenter;

    public LemonMvpDiActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 只返回Dagger注入的Presenter
     *
     * @return P presenter
     */
    @Override
    protected P createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come first: any createPresenter call made during super.onCreate would
        // otherwise get a null field.
        inject();
        super.onCreate(savedInstanceState);
    }

    protected abstract void inject();
}
