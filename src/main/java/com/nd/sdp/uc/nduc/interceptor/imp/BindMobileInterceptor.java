/*
 * Before the check chain continues for a logged-in personal account, this interceptor makes sure
 * that account has a mobile number bound. process lets the chain continue at once in three cases:
 * no personal account is logged in, an auto-login finds the bound flag already stored in
 * preferences, or the bind-mobile feature is switched off. Otherwise it fetches the current user
 * info on an io thread. If no mobile is bound, it shows a dialog on the main thread that either
 * opens the bind screen or gives up. A bound result stores the flag and continues, while a refusal
 * or an error interrupts.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 绑定手机号拦截器
 */
public class BindMobileInterceptor extends CheckInterceptor {
    private final static String TAG = BindMobileInterceptor.class.getSimpleName();

    public BindMobileInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Without a logged-in personal account there is nothing to check, so the chain goes on
        // untouched.
        if (!RemoteDataHelper.personAccountLogined()) {
            callback.onContinue(interceptorParam);
            return;
        }

        boolean autoLogined = interceptorParam.getExtras().getBoolean("auto_logined");
        // Only an auto-login trusts the stored flag; any other login goes on to the remote check.
        if (autoLogined) {
            //如果是自动登录，优先读取本地配置
            boolean bindMobile = PreferencesConfig.getInstance(interceptorParam.getContext()).isPersonAccountBindMobile();
            if (bindMobile) {
                Logger.i(TAG, "个人帐户已经绑定手机");
                callback.onContinue(interceptorParam);
                return;
            }
        }


        // The config switch is read after the stored flag, so a cached bound state skips this
        // lookup too.
        if (!ConfigPropertyHelper.openBindMobile()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // subscribeOn(Schedulers.io()) further down moves this network fetch off the caller's
        // thread.
        RemoteDataHelper.getCurrentUserInfoObservable("person")
                .map(new Func1<CurrentUserInfo, Boolean>() {
                    @Override
                    public Boolean call(CurrentUserInfo userInfo) {
                        // A mobile status of exactly 1 counts as bound; any other value leads to
                        // the prompt.
                        return userInfo.getMobileStatus() == 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Boolean bindMobile) {
                        if (bindMobile) {
                            // Already bound: emit one item so the success action still runs and
                            // stores the flag.
                            return Observable.just(null);
                        } else {
                            return Observable.create(new Observable.OnSubscribe<Object>() {
                                @Override
                                public void call(final Subscriber<? super Object> subscriber) {
                                    // The subscriber is ended only from the dialog buttons or the
                                    // activity result, so the stream waits until the user acts.
                                    getMldController().showDialog(DialogMldHandler.Builder.create()
                                            .withTitle(R.string.nduc_tip)
                                            .withMsg(R.string.nduc_email_bind_mobile_tip)
                                            .withPositiveButton(R.string.nduc_bind_mobile_tip, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Request code 11 opens the bind screen. RESULT_OK
                                                    // emits and completes, while any other result, such
                                                    // as backing out, interrupts.
                                                    getMldController().startActivityForResult(11, NdUcBindMobileActivity.class, null, new OnResultListener() {
                                                        @Override
                                                        public void onResult(int requestCode, int resultCode, Bundle bundle) {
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
                                            .withNegativeButton(R.string.nduc_unbind_mobile_tip, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Declining raises InterruptedException, which the
                                                    // error handler turns into an interrupt with no
                                                    // cause.
                                                    subscriber.onError(new InterruptedException());
                                                }
                                            })
                                            .setCancelable(false)
                                            .build());
                                }
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object bindMobile) {
                        // Storing the flag lets a later auto-login skip the network check.
                        setPersonAccountBindMobile(interceptorParam.getContext());
                        callback.onContinue(interceptorParam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The user refusing to bind interrupts with no cause; a network failure
                        // while fetching user info interrupts with its cause.
                        callback.onInterrupt(throwable instanceof InterruptedException ? null : throwable);
                    }
                });

    }

    /**
     * This only ever writes true; no code here clears the stored flag.
     */
    private void setPersonAccountBindMobile(Context context) {
        PreferencesConfig.getInstance(context).setPersonAccountBindMobile(true);
    }
}
