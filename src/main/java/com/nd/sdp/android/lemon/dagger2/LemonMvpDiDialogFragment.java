/*
 * DialogFragment base that takes its presenter from Dagger: onCreate runs the subclass's inject()
 * before the superclass, and createPresenter returns the injected mPresenter field.
 */
package com.nd.sdp.android.lemon.dagger2;

import android.os.Bundle;

import com.nd.sdp.android.lemon.LemonMvpDialogFragment;
import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;
import com.nd.sdp.imapp.fix.Hack;

import javax.inject.Inject;

/**
 * DialogFragment with dagger2
 */
public abstract class LemonMvpDiDialogFragment<V extends LemonView, P extends LemonPresenter> extends
        LemonMvpDialogFragment<V, P> {

    @Inject
    protected P mPresenter;

    public LemonMvpDiDialogFragment() {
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
        // Injecting before super.onCreate keeps createPresenter from returning a null field if it
        // is called there.
        inject();
        super.onCreate(savedInstanceState);
    }

    protected abstract void inject();
}
