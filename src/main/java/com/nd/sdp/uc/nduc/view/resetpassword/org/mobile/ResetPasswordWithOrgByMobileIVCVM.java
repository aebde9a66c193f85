/*
 * Handles the SMS-code step of the employee-number password reset. The constructor shows a tip for
 * the target mobile and starts the resend countdown, and onResend asks for another SMS. onComplete
 * checks the entered code with the server on an IO thread, then opens the new-password page on the
 * main thread. Sending and checking both use the same type value 6 and the same region code. The
 * checked code is carried into the new-password page together with the employee data.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile;

import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ResetPasswordWithOrgByMobile-InputVerificationCode-ViewModel
 *         重置密码（工号方式）-手机验证码页面
 */
public class ResetPasswordWithOrgByMobileIVCVM extends InputVerificationCodeViewModel {

    private final String mOrgUserCode;
    private final String mOrgCode;
    private final String mOrgName;
    /**
     * Target number and its region code, used for resend, for the check and by the next page.
     */
    private final String mMobile;
    private final String mAccount;
    private final int mLoginNameType;
    private final String mMobileRegionCode;
    private final int mMaxProgress;
    private final int mProgress;

    public ResetPasswordWithOrgByMobileIVCVM(int actionId, String orgUserCode, String orgCode, String orgName,
                                             String mobile, String mobileRegionCode, String account,
                                             int loginNameType, int progress, int maxProgress) {
        super();
        this.mActionId = actionId;
        this.mOrgName = orgName;
        this.mMobile = mobile;
        this.mMobileRegionCode = mobileRegionCode;
        this.mOrgUserCode = orgUserCode;
        this.mOrgCode = orgCode;
        this.mAccount = account;
        this.mLoginNameType = loginNameType;
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mMobile));
        // The countdown starts as soon as the page is built, not only when onResend runs.
        startCountDown();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onResend() {
        // Uses the same type value 6 as the check in onComplete, so the resent code is checked
        // under the same type.
        resendMobileVerificationCode(6, mMobile,
                getIdentifyCode(), mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // getSmsCode is read here and again in onCompleted, so the value that passed the check is
        // the one passed on.
        RemoteDataHelper.validSmsCodeObservable(mMobile, getSmsCode(),
                6, mMobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // Progress goes up by one; the checked SMS code goes with the request
                        // data.
                        SetPasswordFragment setPasswordFragment = SetPasswordFragment
                                .newInstance(mActionId, mOrgUserCode, mOrgCode, mOrgName,
                                        mMobile, mMobileRegionCode, getSmsCode(), mAccount, mLoginNameType,
                                        mProgress + 1, mMaxProgress);
                        switchFragment(setPasswordFragment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException ndUcSdkException = (NdUcSdkException) e;
                            String errorCode = ndUcSdkException.getErrorCode();
                            // Too many wrong attempts open a dedicated dialog and return early, so
                            // the input is not cleared and no toast is shown.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        // Other failures clear the entered code before the message, so the user
                        // must type it again.
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object integer) {

                    }
                });
    }
}
