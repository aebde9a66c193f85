/*
 * Checks the password carried in the interceptor extras and, when it is weak, makes the user
 * either change it or stop the chain. An empty password, or one that passes the length, whitespace
 * and composition checks, continues at once. For a weak one, a dialog is shown first; its positive
 * button leads on to the password-change screen, started through the controller. The stream ends
 * with completion when that screen returns OK, which continues the chain with the same param.
 * Cancelling the dialog, or any other screen result, ends it with an InterruptedException that
 * interrupts the chain.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyWeakPasswordActivity;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 检测弱密码修改弱密码拦截器
 */
public class ModifyWeakPasswordInterceptor extends CheckInterceptor {

    private static final String TAG = ModifyWeakPasswordInterceptor.class.getSimpleName();

    public ModifyWeakPasswordInterceptor(MldController controller) {
        super(controller);
    }

    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {

        // Bundle.getString gives null for a missing key, and TextUtils.isEmpty treats null as
        // empty, so a login without a password skips the check.
        String psw = interceptorParam.getExtras().getString("password");
        if(TextUtils.isEmpty(psw)) {
            callback.onContinue(interceptorParam);
            return;
        }
        // One failed rule is enough to count as weak: a password of valid length and composition
        // that contains a space still goes to the dialog.
        if(!ValidatorUtil.isPasswordLengthValid(psw) || ValidatorUtil.containSpace(psw) || !ValidatorUtil.isPasswordComposeValid(psw)) {

            // The dialog is wrapped in a lazy Observable so the user's choice becomes a stream
            // event; nothing is shown until the subscribe call at the end of the chain.
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(final Subscriber<? super Object> subscriber) {

                    getMldController().showDialog(DialogMldHandler.Builder.create()
                            .withTitle(R.string.nduc_tip)
                            .withMsg(R.string.nduc_modify_weak_password_dialog_tip)
                            .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Ending with an error skips the flatMap entirely and reaches
                                    // onError below, which interrupts the chain.
                                    subscriber.onError(new InterruptedException());
                                }
                            })
                            .withPositiveButton(R.string.nduc_title_modify_weak_password, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A single null item makes flatMap run exactly once; the outer
                                    // stream then completes only after the inner one does.
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                }
                            }).build());

                }
            }).flatMap(new Func1<Object, Observable<?>>() {
                @Override
                public Observable<?> call(Object o) {

                    // Runs only after the positive button; request code 12 starts the change
                    // screen with the same extras bundle, so it receives the same password and
                    // other login values.
                    return Observable.create(new Observable.OnSubscribe<Object>() {

                        @Override
                        public void call(final Subscriber<? super Object> subscriber) {
                            Bundle bundle = interceptorParam.getExtras();
                            getMldController().startActivityForResult(12,
                                    NdUcModifyWeakPasswordActivity.class, bundle, new OnResultListener() {
                                        @Override
                                        public void onResult(int requestCode, int resultCode, Bundle bundle) {
                                            // Only RESULT_OK counts as success; any other result
                                            // code, such as the screen being closed without
                                            // saving, interrupts the chain.
                                            if(resultCode == Activity.RESULT_OK) {
                                                // 记录修改密码事件
                                                EventAnalyzeUtil.beforeLoginCheckWithChangeWeakPwd();
                                                subscriber.onNext(null);
                                                subscriber.onCompleted();
                                            } else{
                                                subscriber.onError(new InterruptedException());
                                            }
                                        }
                                    });
                        }
                    });
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                // The chain continues on completion rather than per item, so it proceeds once, and
                // only after the password change has succeeded; observeOn delivers this on the
                // main thread.
                @Override
                public void onCompleted() {
                    callback.onContinue(interceptorParam);
                }

                @Override
                public void onError(Throwable e) {
                    callback.onInterrupt(e);
                }

                // Items carry no data; only the terminal events decide the outcome.
                @Override
                public void onNext(Object o) {

                }
            });

        } else {
            // A password that passes every check continues without any dialog.
            callback.onContinue(interceptorParam);
        }
    }
}
