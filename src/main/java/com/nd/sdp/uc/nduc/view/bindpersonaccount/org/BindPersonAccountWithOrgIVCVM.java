/*
 * Checks the SMS code typed for the mobile and region code given by the step before. On success it
 * switches to the set-password step, passing along the code and the next progress value. A resend
 * goes to the same mobile and region, and its countdown starts as soon as the view model is built.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org;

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
 * 组织账号绑定个人账号: the code sent to the person account's mobile.
 */
public class BindPersonAccountWithOrgIVCVM extends InputVerificationCodeViewModel {
    private final String mMobile;
    private final String mMobileRegionCode;
    private final int mProgress;
    private final int mMaxProgress;

    public BindPersonAccountWithOrgIVCVM(int actionId, String mobile, String mobileRegionCode, int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mMobile = mobile;
        this.mMobileRegionCode = mobileRegionCode;
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;
        // Progress is kept so that the next step shows one further: step 2 of 3 here gives set
        // password at 3 of 3.
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mMobile));
        startCountDown();
    }

    @Override
    public void onResend() {
        resendMobileVerificationCode(0, mMobile, getIdentifyCode(), mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        RemoteDataHelper.validSmsCodeObservable(mMobile, getSmsCode(), 0, mMobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // The code is read again from the input at completion and passed on with
                        // the mobile and region, so the password step works with the verified
                        // code.
                        switchFragment(SetPasswordFragment.newInstance(mActionId, mMobile, mMobileRegionCode, getSmsCode(),
                                mProgress + 1, mMaxProgress));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When there are too many wrong codes, whether SMS or email, the
                            // over-sum dialog replaces the toast and the return skips clearInput,
                            // so the input stays.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode) || ErrorCodeUtil.emailCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }
                            // Other SDK error codes map to their own message, with nduc_valid_fail
                            // as the fallback; errors that are not from the SDK keep that default.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        // The rejected code is cleared so the next attempt starts empty.
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
