/*
 * Checks the code the user typed against the one sent to the org account's e-mail. On success it
 * opens the set-password page one step further on, carrying the org data, the e-mail and the typed
 * code. On failure it either shows the too-many-attempts dialog or clears the input and shows a
 * message.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.email;

import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找回组织账号密码(邮箱): the code sent to the org account's e-mail.
 */
public class ResetPasswordWithOrgByEmailIVCVM extends InputVerificationCodeViewModel {
    private final String mOrgUserCode;
    private final String mOrgCode;
    private final String mOrgName;
    private final String mEmail;
    private final String mAccount;
    private final int mLoginNameType;
    /**
     * This page's place in the progress bar; the next page is given this plus one.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public ResetPasswordWithOrgByEmailIVCVM(int actionId, String orgUserCode, String orgCode, String orgName,
                                            String email, String account, int loginNameType, int progress,
                                            int maxProgress) {
        this.mActionId = actionId;
        this.mOrgUserCode = orgUserCode;
        this.mOrgCode = orgCode;
        this.mOrgName = orgName;
        this.mEmail = email;
        this.mAccount = account;
        this.mLoginNameType = loginNameType;
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;
        // The subtitle, the tip naming the e-mail and the countdown are set up as soon as the view
        // model is built.
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getEmailTipCharSequence(mEmail));
        setEmailTipVisibility(View.VISIBLE);
        startCountDown();
    }

    @Override
    public void onResend() {
        // Sends a new code to the same e-mail, with the image code currently held.
        resendEmailVerificationCode(6, mEmail, getIdentifyCode());
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The check runs on an io thread, and its callbacks run on the main thread, where the
        // dialog and the fragment switch happen.
        RemoteDataHelper.validEmailCodeObservable(mEmail, getEmailCode(), 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // getEmailCode is read again here, so the next page gets the code as it
                        // stands when the check succeeds. For example, at 3 of 4 the set-password
                        // page shows 4 of 4.
                        switchFragment(SetPasswordFragment.newInstance(mActionId, mOrgUserCode, mOrgCode, mOrgName, mEmail,
                                getEmailCode(), mAccount, mLoginNameType, mProgress + 1, mMaxProgress));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Too many wrong codes: the dialog replaces the message, and the input
                            // is left as it is.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode) || ErrorCodeUtil.emailCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }
                            // The message for the error code is used, with nduc_valid_fail as the
                            // fallback; errors that are not NdUcSdkException keep that fallback.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
