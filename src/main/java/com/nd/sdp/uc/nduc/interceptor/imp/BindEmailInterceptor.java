/*
 * Makes a person-account login bind an e-mail address when the config asks for it. The step
 * fetches the person user's info; if its e-mail status is not 1, it shows a dialog whose confirm
 * button opens the bind-email fragment in the container activity. The chain goes on when the
 * status is 1 or the bind screen returns RESULT_OK. A cancel tap, any other result, or a failed
 * fetch stops it through onInterrupt. After the first check, only the Rx chain's subscriber calls
 * the step's callback.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.view.container.FragmentFactory;
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 绑定邮箱拦截器: when binding an e-mail is switched on and the person account has none, the user binds
 * one (or the login stops).
 */
public class BindEmailInterceptor extends CheckInterceptor {

    public BindEmailInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Without a logged-in person account, or with e-mail binding switched off, the step
        // continues at once without fetching anything.
        if (!RemoteDataHelper.personAccountLogined() || !ConfigPropertyHelper.openBindEmail()) {
            callback.onContinue(interceptorParam);
            return;
        }
        // The chain subscribes on the IO scheduler. The observeOn before flatMap moves the dialog
        // work onto the main thread, and the last observeOn delivers the outcome to the callback
        // there.
        RemoteDataHelper.getCurrentUserInfoObservable("person")
                .map(new Func1<CurrentUserInfo, Boolean>() {
                    @Override
                    public Boolean call(CurrentUserInfo userInfo) {
                        return userInfo.getEmailStatus() == 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(Boolean bindEmail) {
                        // A status of 1 emits one null item, which reaches the subscriber's onNext
                        // and continues the chain with no dialog.
                        if (bindEmail) {
                            return Observable.just(null);
                        }
                        return Observable.create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(final Subscriber<? super Object> subscriber) {
                                // The dialog is built with setCancelable(false), so back or an
                                // outside tap cannot dismiss it; only its two buttons end it.
                                getMldController().showDialog(DialogMldHandler.Builder.create()
                                        .withTitle(R.string.nduc_tip)
                                        .withMsg(R.string.nduc_bind_email_tip)
                                        .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Bundle bundle = BundleHelper.create()
                                                        .withFragmentId(FragmentFactory.FRAGMENT_ID_BIND_EMAIL).build();
                                                getMldController().startActivityForResult(12, NdUcContainerActivity.class,
                                                        bundle, new OnResultListener() {
                                                            @Override
                                                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                                                // Only RESULT_OK counts as bound. Any other result
                                                                // becomes an InterruptedException with no message or
                                                                // error code, which stops the chain.
                                                                if (resultCode == Activity.RESULT_OK) {
                                                                    subscriber.onNext(null);
                                                                    subscriber.onCompleted();
                                                                } else {
                                                                    subscriber.onError(new InterruptedException());
                                                                }
                                                            }
                                                        });
                                            }
                                        })
                                        .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Declining the dialog stops the login chain the
                                                // same way as leaving the bind screen.
                                                subscriber.onError(new InterruptedException());
                                            }
                                        })
                                        .setCancelable(false)
                                        .build());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Each path above emits at most one item, so the chain is continued at
                        // most once.
                        callback.onContinue(interceptorParam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Receives a failure from the fetch or the status check, or the
                        // InterruptedException from the dialog path, and hands it to the chain.
                        callback.onInterrupt(throwable);
                    }
                });
    }
}
