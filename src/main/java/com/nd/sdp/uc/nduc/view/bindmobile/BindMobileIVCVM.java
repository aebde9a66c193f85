/*
 * View model for the step where the user types the SMS code to bind a mobile number. The
 * constructor stores the number and region code, fills the progress bar, subtitle and tip, and
 * starts the resend countdown. onResend asks for a new code with the same number and region.
 * onComplete submits number, SMS code and region on an IO thread and handles the result on the
 * main thread: success toasts and sets RESULT_OK, while failure clears the input and toasts a
 * message mapped from the SDK error code.
 */
package com.nd.sdp.uc.nduc.view.bindmobile;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("unchecked")
public class BindMobileIVCVM extends InputVerificationCodeViewModel {

    /** 手机号 */
    private final String mMobile;

    /**手机区号*/
    private final String mMobileRegionCode;

    /** 构造方法 */
    public BindMobileIVCVM(
            @IdRes int actionId,
            @NonNull String mobile,
            @NonNull String mobileRegionCode,
            int progress,
            int maxProgress) {

        // Assigned directly on the inherited field; the implicit superclass constructor takes no
        // arguments.
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);

        setTipVisibility(View.VISIBLE);
        // The tip is built from the number alone; the region code is not shown.
        setTipText(getMobileTipCharSequence(mMobile));

        // 开始倒计时
        startCountDown();
    }

    /**
     * Requests a new SMS with type 2 (bind account), the stored number, the current identify code
     * and the region code, in that order.
     */
    @Override
    public void onResend() {
        // 2: 绑定账号
        resendMobileVerificationCode(
                2,
                mMobile,
                getIdentifyCode(),
                mMobileRegionCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // subscribeOn(io) moves the request off the UI thread; observeOn(mainThread) is needed
        // because the callbacks update dialogs, toasts and the activity result.
        RemoteDataHelper.updateMobileWithPersonObservable(
                mMobile,
                getSmsCode(),
                mMobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {

                        dismissLoadingDialog();

                        toast(R.string.nduc_bind_success);

                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {

                        dismissLoadingDialog();

                        // The generic bind-failure text is used unless an NdUcSdkException's code
                        // maps to something more specific through ErrorCodeUtil.
                        int errorMsgId = R.string.nduc_bind_fail;

                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();

                            errorMsgId = ErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }

                        // The typed code is cleared after any failure, before the toast, so the
                        // user must enter it again.
                        clearInput();

                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object o) {
                        // do nothing
                    }
                });
    }
}
