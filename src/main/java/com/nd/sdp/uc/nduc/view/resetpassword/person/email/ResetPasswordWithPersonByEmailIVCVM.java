/*
 * Handles the step where a personal user enters the code sent to their email while resetting a
 * password. The constructor sets up the page and starts the resend countdown right away. onResend
 * requests another code for the same address, and onComplete validates the entered code with the
 * server. A valid code leads to SetPasswordFragment with the email, the code and the progress
 * advanced by one.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.email;

import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人用户, 通过邮箱重置密码, 输入邮箱验证码ViewModel
 */
public class ResetPasswordWithPersonByEmailIVCVM extends InputVerificationCodeViewModel {
    /**
     * The address the code was sent to, reused for resend, validation and the next page.
     */
    private final String mEmail;
    private final int mProgress;
    private final int mMaxProgress;

    public ResetPasswordWithPersonByEmailIVCVM(int actionId, String email, int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mProgress = progress;
        mMaxProgress = maxProgress;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getEmailTipCharSequence(mEmail));
        setEmailTipVisibility(View.VISIBLE);
        // Starts counting as soon as the page is built, since a code has just been sent to this
        // address.
        startCountDown();
    }

    @Override
    public void onResend() {
        // Uses the same type value 1 as the validation call in onComplete, plus the current
        // identify code.
        resendEmailVerificationCode(1, mEmail, getIdentifyCode());
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Network work runs on the io scheduler, and results are handled on the main thread.
        RemoteDataHelper.validEmailCodeObservable(mEmail, getEmailCode(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // Forwards the code as it reads at completion, so the password step can
                        // send it again together with the new password.
                        SetPasswordFragment fragment = SetPasswordFragment
                                .newInstance(mActionId, mEmail, getEmailCode(), mProgress + 1, mMaxProgress);
                        switchFragment(fragment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // An identify-code error opens NdUcIdentifyCodeActivity with request
                            // code 1. Too many wrong codes shows a dedicated dialog. Both return
                            // without clearing the input.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(
                                        1,
                                        NdUcIdentifyCodeActivity.class,
                                        null,
                                        getThis());
                                return;
                            } else if (ErrorCodeUtil.emailCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        // For all other failures the entered code is cleared before the toast, so
                        // the user retypes it. The message is the error code's mapped text, or a
                        // generic validation failure.
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
