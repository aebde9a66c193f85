/*
 * View model for the step where the user types the emailed code to bind an email address. The
 * constructor fills the page (progress bar, subtitle, tip) and starts the resend countdown.
 * onResend asks for a new code for the same address. onComplete submits the address and code on an
 * IO thread and reports back on the main thread: success toasts and sets RESULT_OK, while failure
 * clears the input and toasts a message mapped from the SDK error code.
 */
package com.nd.sdp.uc.nduc.view.bindemail;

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
public class BindEmailIVCVM extends InputVerificationCodeViewModel {

    /**邮箱*/
    private final String mEmail;

    /** 构造方法 */
    public BindEmailIVCVM(
            @IdRes int actionId,
            @NonNull String email,
            int progress,
            int maxProgress) {

        // Written straight into the inherited field, since the implicit superclass constructor
        // takes no arguments.
        mActionId = actionId;
        mEmail = email;

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);

        setTipVisibility(View.VISIBLE);

        // The tip is built from the stored address, so mEmail must be assigned before this call.
        setTipText(getEmailTipCharSequence(mEmail));

        // 开始倒计时
        startCountDown();
    }

    /**
     * Requests a fresh code with type 2 (bind account), the stored address and the identify code
     * the base class currently holds.
     */
    @Override
    public void onResend() {
        // 2: 绑定账号
        resendEmailVerificationCode(
                2,
                mEmail,
                getIdentifyCode());
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // subscribeOn(io) keeps the network call off the UI thread; observeOn(mainThread) is
        // needed because every callback touches dialogs, toasts or the activity result.
        RemoteDataHelper.updateEmailWithPersonObservable(
                mEmail,
                getEmailCode())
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

                        // The generic bind-failure text is the fallback. Only an NdUcSdkException
                        // carries a code that ErrorCodeUtil may map to a more specific message.
                        int errorMsgId = R.string.nduc_bind_fail;

                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();

                            errorMsgId = ErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }

                        // Input is cleared on every failure, SDK or not, before the message is
                        // shown.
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
