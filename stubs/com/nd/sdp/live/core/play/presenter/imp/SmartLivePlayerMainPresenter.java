// Stand-in for the live SDK's main presenter of the play screen: works out the chat rights of the
// current user from RBAC (close_chat_send, close_chat_receive) and hands them to the screen.
package com.nd.sdp.live.core.play.presenter.imp;

import android.os.Bundle;

import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerMainContract;
import com.nd.sdp.live.core.rbac.RbacFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SmartLivePlayerMainPresenter implements ISmartLivePlayerMainContract.Presenter {
    private final ISmartLivePlayerMainContract.View view;
    private Subscription subscription;

    public SmartLivePlayerMainPresenter(ISmartLivePlayerMainContract.View view) {
        this.view = view;
    }

    @Override
    public void rbacChatFragment(final Bundle savedInstanceState) {
        subscription = Observable.zip(RbacFactory.Instance.check("close_chat_send"), RbacFactory.Instance.check("close_chat_receive"),
                new Func2<Boolean, Boolean, boolean[]>() {
                    @Override
                    public boolean[] call(Boolean send, Boolean receive) {
                        return new boolean[]{send, receive};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<boolean[]>() {
                    @Override
                    public void call(boolean[] rights) {
                        if (view.canOperateView()) {
                            view.onCreateChatFragment(savedInstanceState, rights[0], rights[1]);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.canOperateView()) {
                            view.onCreateChatFragment(savedInstanceState, false, false);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
