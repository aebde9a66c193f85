/*
 * Requires a login made only with an organisation account to be linked to a personal account
 * before the flow goes on. The chain continues at once if a personal account is logged in, if no
 * org account is, if the feature is off in config, or if an auto-login finds the cached flag.
 * Otherwise it fetches the org user info and treats a positive linked account id as already bound;
 * if there is none, it opens the binding screen and waits for its result. Either way, a bound
 * result stores the flag and continues, while a failed fetch or a non-OK result interrupts with
 * the throwable passed through.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPersonAccountInterceptor extends CheckInterceptor {
    private final static String TAG = BindPersonAccountInterceptor.class.getSimpleName();

    public BindPersonAccountInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // Only an org-only login goes further: a personal login, or no org login at all, continues
        // the chain unchanged.
        if (RemoteDataHelper.personAccountLogined() || !RemoteDataHelper.orgAccountLogined()) {
            callback.onContinue(interceptorParam);
            return;
        }

        // Here the config switch is read before the cached flag, so turning the feature off
        // bypasses the check even for auto-logins.
        boolean openOrgBindPersonAccount = ConfigPropertyHelper.openOrgBindPersonAccount();
        if (!openOrgBindPersonAccount) {
            callback.onContinue(interceptorParam);
            return;
        }

        boolean autoLogined = interceptorParam.getExtras().getBoolean("auto_logined");
        if (autoLogined) {
            //如果是自动登录，优先读取本地配置
            boolean bindPersonAccount = PreferencesConfig.getInstance(interceptorParam.getContext()).isOrgBindPersonAccount();
            if (bindPersonAccount) {
                Logger.i(TAG, "组织帐户已经绑定个人帐户");
                callback.onContinue(interceptorParam);
                return;
            }
        }

        // The fetch runs on an IO thread, and observeOn moves the flatMap onto the main thread,
        // where the binding screen is started.
        RemoteDataHelper.getCurrentUserInfoObservable("org")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<CurrentUserInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(CurrentUserInfo orgUserInfo) {
                        // A linked account id greater than 0 means the org user is already bound;
                        // 0 or a negative id opens the binding screen.
                        final long id = orgUserInfo.getAccountIdWithOrgUser();
                        // Emits true when already linked and false after a successful binding in
                        // the screen; both values lead to the same success action.
                        return id > 0 ? Observable.just(true) : Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override
                            public void call(final Subscriber<? super Boolean> subscriber) {
                                // Request code 9 is passed, with an action id that tells the
                                // screen to bind a personal account to the org user.
                                getMldController().startActivityForResult(9, NdUcBindPersonAccountActivity.class, BundleHelper.create().withActionId(NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG).build(), new OnResultListener() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Bundle bundle) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            subscriber.onNext(false);
                                            subscriber.onCompleted();
                                        } else {
                                            // Any non-OK result, including leaving the screen,
                                            // becomes an InterruptedException and ends in
                                            // onInterrupt.
                                            subscriber.onError(new InterruptedException());
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean bound) {
                        // The emitted value is ignored: whether the account was already linked or
                        // was just bound, the flag is saved so the next auto-login can skip the
                        // fetch.
                        setOrgBindPersonAccount(interceptorParam.getContext());
                        callback.onContinue(interceptorParam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike the mobile-binding check, the actual throwable is handed to the
                        // callback, so a fetch failure and a user cancel arrive as different
                        // causes.
                        callback.onInterrupt(throwable);
                    }
                });
    }

    /**
     * Only ever writes true; this class never resets the flag.
     */
    private void setOrgBindPersonAccount(Context context) {
        PreferencesConfig.getInstance(context).setOrgBindPersonAccount(true);
    }
}
