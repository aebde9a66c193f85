/*
 * Presenter with no behavior beyond LemonRxPresenter, typed to CustomLemonView and built through
 * its injectable no-argument constructor.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;
import com.nd.sdp.imapp.fix.Hack;

import javax.inject.Inject;

public class EmptyPresenter extends LemonRxPresenter<CustomLemonView> {
    @Inject
    public EmptyPresenter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
