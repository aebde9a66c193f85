/*
 * Decides whether a logged-in org account must replace its initial password before the interceptor
 * chain goes on. C-side business continues at once, and a session with no org account sets the
 * preference flag and continues. An auto-login whose flag is already set skips the server check.
 * Otherwise the server is asked whether the password is still initial. If it is, a non-cancelable
 * dialog offers the change, and the change page's result decides between continuing and
 * interrupting. Every B-side path that continues either sets the flag or has found it already set.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.ExceptionUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyOriginPasswordActivity;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 修改弱密码拦截器
 */
public class ModifyOriginPasswordInterceptor extends CheckInterceptor {

    private static final String TAG = ModifyOriginPasswordInterceptor.class.getSimpleName();

    public ModifyOriginPasswordInterceptor(MldController controller) {
        super(controller);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void process(final InterceptorParam param, final InterceptorCallback callback) {
        int businessType = ConfigPropertyHelper.getBusinessType();
        if (businessType == 1) {// c端业务不需要修改弱密码流程
            callback.onContinue(param);
        } else if (!RemoteDataHelper.orgAccountLogined()) {// 未登录机构账号
            // With the flag set, a later auto-login that reaches the org-account branch skips the
            // server check.
            PreferencesConfig.getInstance(param.getContext()).setOrgAccountOriginPassword(true);
            callback.onContinue(param);
        } else {
            // Bundle.getBoolean returns false for a missing key, so logins not marked as automatic
            // always query the server.
            boolean autoLogined = param.getExtras().getBoolean("auto_logined");
            if (autoLogined) {// 自动登录且已处理过初始密码时, 直接进入
                boolean isOrgAccountOriginPassword = PreferencesConfig
                        .getInstance(param.getContext()).isOrgAccountOriginPassword();
                if (isOrgAccountOriginPassword) {
                    callback.onContinue(param);
                    return;
                }
            }
            // The query runs on the io thread, and the result moves to the main thread before the
            // flatMap because the dialog may be shown there.
            RemoteDataHelper.isInitialPasswordObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public Observable<Boolean> call(Boolean isInitialPassword) {
                            if (isInitialPassword) {// 还是弱密码, 弹出对话框
                                return getDialogObservable();
                            } else {
                                // A password that is no longer initial emits false, and onNext
                                // then sets the flag and continues.
                                return Observable.just(false);
                            }
                        }
                    })
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        // Nothing to do here: both paths emit exactly one Boolean before
                        // completing, and onNext handles it.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A cancel from the dialog interrupts with no cause. A server error
                            // interrupts with its message.
                            if (e instanceof InterruptedException) {
                                callback.onInterrupt(null);
                            } else {
                                callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg(e.getMessage()));
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // The value is always a Boolean: true from the dialog or false from
                            // Observable.just.
                            boolean isModify = (Boolean) o;
                            if (isModify) {
                                startModifyWeakPasswordPage(param, callback);
                            } else {
                                PreferencesConfig.getInstance(param.getContext()).setOrgAccountOriginPassword(true);
                                callback.onContinue(param);
                            }
                        }
                    });
        }
    }

    /**
     * 弹出修改初始密码提示框, 选择修改时发射 true, 取消时发出中断异常
     */
    private Observable<Boolean> getDialogObservable() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Not cancelable, so only the two buttons can end the dialog. The cancel button's
                // InterruptedException is turned into onInterrupt(null) by the observer in
                // process.
                getMldController().showDialog(DialogMldHandler.Builder
                        .create()
                        .withTitle(R.string.nduc_tip)
                        .withMsg(R.string.nduc_title_modify_origin_password_tip)
                        .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                subscriber.onError(new InterruptedException());
                            }
                        })
                        .withPositiveButton(R.string.nduc_title_modify_weak_password, new DialogInterface.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // true makes onNext open the change-password page.
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        })
                        .setCancelable(false)
                        .build());
            }
        });
    }

    /**
     * Opens the change page with request code 12 and the same extras. RESULT_OK calls
     * EventAnalyzeUtil, sets the flag and continues. Any other result interrupts with a message
     * read from the string resources.
     */
    private void startModifyWeakPasswordPage(final InterceptorParam param,
                                             final InterceptorCallback callback) {
        Bundle bundle = param.getExtras();
        getMldController().startActivityForResult(12, NdUcModifyOriginPasswordActivity.class,
                bundle, new OnResultListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle data) {
                        if (resultCode == Activity.RESULT_OK) {
                            EventAnalyzeUtil.beforeLoginCheckEventWithChangeOrgPwd();
                            PreferencesConfig.getInstance(param.getContext()).setOrgAccountOriginPassword(true);
                            callback.onContinue(param);
                        } else {
                            callback.onInterrupt(ExceptionUtil.newInterruptedExceptionWithMsg(
                                    param.getContext().getString(R.string.nduc_interrupted_modify_origin_password)));
                        }
                    }
                });
    }
}
