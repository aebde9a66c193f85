/*
 * Fragment base whose presenter is Dagger-injected: onCreate calls the subclass's inject() ahead
 * of the superclass, and createPresenter returns the injected mPresenter field.
 */
package com.nd.sdp.android.lemon.dagger2;

import android.os.Bundle;

import com.nd.sdp.android.lemon.LemonMvpFragment;
import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;
import com.nd.sdp.imapp.fix.Hack;

import javax.inject.Inject;

/**
 * Fragment with dagger2
 */
public abstract class LemonMvpDiFragment<V extends LemonView, P extends LemonPresenter> extends
        LemonMvpFragment<V, P> {

    @Inject
    protected P mPresenter;

    public LemonMvpDiFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected P createPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that createPresenter cannot see an unset field if the
        // superclass calls it.
        inject();
        super.onCreate(savedInstanceState);
    }

    protected abstract void inject();
}
