/*
 * Handles the code-entry step of binding a third-party account through an email address. The
 * constructor takes the email, the ThirdInfo and the operation type chosen on the previous page.
 * onComplete first validates the typed code for that type and then branches on the type. Type 5
 * logs in with the email code and binds the third account, type 0 hands the email, code and
 * ThirdInfo on to a set-password page, and any other type fails. Network calls run on the io
 * scheduler, and every UI reaction happens on the main thread.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPersonAccountWithThirdByEmailIVCVM extends InputVerificationCodeViewModel {
    /**
     * Position of this step in the title-bar progress bar; kept so the set-password page can be
     * given the following step.
     */
    private final int mProgress;
    private final int mMaxProgress;
    private String mEmail;
    private final ThirdInfo mThirdInfo;
    /**
     * Operation type from the previous page; it is sent with code validation and with a resend,
     * and it decides the branch taken in onComplete.
     */
    private final int mOpType;

    public BindPersonAccountWithThirdByEmailIVCVM(int actionId, String email, ThirdInfo thirdInfo, int opType, int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mThirdInfo = thirdInfo;
        mOpType = opType;
        mProgress = progress;
        mMaxProgress = maxProgress;
        initProgressBar(mProgress, mMaxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getEmailTipCharSequence(mEmail));
        // Starts the resend countdown as soon as the page is built.
        startCountDown();
    }

    @Override
    public void onResend() {
        // A resend uses the same operation type as the original send, together with the current
        // image code.
        resendEmailVerificationCode(mOpType, mEmail, getIdentifyCode());
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Read once so that validation and the later login both use the same code.
        final String emailCode = getEmailCode();
        RemoteDataHelper.validEmailCodeObservable(mEmail, emailCode, mOpType)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object o) {
                        // 操作类型 5：邮箱已注册；0：邮箱未注册
                        if (mOpType == 5) {
                            // Login and binding start only after validation has emitted, so a code
                            // that fails validation never reaches them.
                            return bindExistPersonAccount(emailCode);
                        } else if (mOpType == 0) {
                            // 邮箱不存在，跳转至设置密码界面
                            return Observable.just(false);
                        }
                        // Any other type ends in onError; because this is not an NdUcSdkException,
                        // it shows the generic validation-failure message and clears the input.
                        return Observable.error(new IllegalArgumentException());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    // Left empty because onNext already handles both outcomes.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int msg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException ex = (NdUcSdkException) e;
                            String errCode = ex.getErrorCode();
                            // Too many wrong codes shows a dialog instead of a toast, and the
                            // input is kept because this returns before clearInput.
                            if (ErrorCodeUtil.emailCodeErrorOverSum(errCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }
                            // Maps the server error code to a message, passing the generic failure
                            // text as the second argument.
                            msg = ErrorCodeUtil.getMessageId(errCode, msg);
                        }
                        clearInput();
                        toast(msg);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        dismissLoadingDialog();
                        if (result) {
                            // 绑定已有个人账号成功
                            toast(R.string.nduc_bind_success);
                            setResult(Activity.RESULT_OK, null);
                        } else {
                            // 邮箱不存在，跳转至设置密码界面
                            SetPasswordFragment fragment = SetPasswordFragment.newInstance(mActionId, mEmail, getEmailCode(), mThirdInfo, mProgress + 1, mMaxProgress + 1);
                            switchFragment(fragment);
                        }
                    }
                });
    }

    private Observable<Boolean> bindExistPersonAccount(String emailCode) {
        return RemoteDataHelper.emailCodeLoginObservable(mEmail, emailCode)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object o) {
                        // Binding starts only after the login emits, and each item the bind emits
                        // is turned into true so that onNext takes the success branch.
                        return RemoteDataHelper.bindThirdAccountObservable(mThirdInfo)
                                .map(new Func1<Object, Boolean>() {
                                    @Override
                                    public Boolean call(Object o) {
                                        return true;
                                    }
                                });
                    }
                });
    }
}
