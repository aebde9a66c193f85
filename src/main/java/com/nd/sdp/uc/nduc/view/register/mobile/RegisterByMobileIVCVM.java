/*
 * Drives the verification-code step of mobile registration. The constructor sets up the progress
 * bar, the subtitle and a tip built from the mobile number, then starts the resend countdown. When
 * the user finishes, the entered SMS code is checked remotely off the main thread. Success opens
 * the password step with the same mobile, region code and code, and the progress advanced by one.
 * Failure either shows the over-limit dialog, or clears the input and toasts a message.
 */
package com.nd.sdp.uc.nduc.view.register.mobile;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterByMobileIVCVM extends InputVerificationCodeViewModel {
    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * Position of this step and the total step count; kept so the next step can be shown at
     * mProgress + 1 of the same maximum.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public RegisterByMobileIVCVM(int actionId, String mobile, String mobileRegionCode, int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mMobile = mobile;
        this.mMobileRegionCode = mobileRegionCode;
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(0);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(0);
        setTipText(getMobileTipCharSequence(mMobile));
        startCountDown();
    }

    @Override
    public void onResend() {
        // Resends to the stored mobile and region code, passing whatever identify code the base
        // class currently holds.
        resendMobileVerificationCode(0, mMobile, getIdentifyCode(), mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The check runs on the io scheduler and results arrive on the Android main thread, so the
        // observer's dialog, navigation and toast calls run on the UI thread.
        RemoteDataHelper.validSmsCodeObservable(mMobile, getSmsCode(), 0, mMobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // getSmsCode() is read again here rather than captured before the request,
                        // so the password step gets whatever the input holds when validation
                        // completes.
                        SetPasswordFragment fragment = SetPasswordFragment.newInstance(mActionId, mMobile, mMobileRegionCode, getSmsCode(),
                                mProgress + 1, mMaxProgress);
                        switchFragment(fragment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Used as is when the error is not an NdUcSdkException; otherwise it is
                        // the fallback passed to getMessageId.
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // The over-limit case returns early: the input is not cleared and no
                            // toast is shown, only the dialog.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            } else {
                                errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                            }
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
