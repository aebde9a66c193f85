/*
 * View model for the first email-binding step, where the user enters an address and requests a
 * code. The input model's listener drives whether the get-code button is enabled. onComplete first
 * checks on an IO thread whether the address already belongs to an account, and only if it does
 * not, asks the server to email a code. Success, or an over-frequency error, opens the code-entry
 * fragment with progress advanced by one. An error that needs an identify code opens
 * NdUcIdentifyCodeActivity, and any other error toasts a message.
 */
package com.nd.sdp.uc.nduc.view.bindemail;

import android.support.annotation.IdRes;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.exception.AccountExistException;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description: 绑定邮箱send-验证码或接收验证码 ViewModel
 */
@SuppressWarnings("unchecked")
public class BindEmailSVCVM extends SendVerificationCodeViewModel {

    /** 当前的页数*/
    private final int mProgress;

    /** 总共的页数*/
    private final int mMaxProgress;

    /** 构造方法 */
    public BindEmailSVCVM(
            @IdRes int actionId,
            int progress,
            int maxProgress) {

        // Progress values are kept so geNextPage can pass progress + 1 onward; for example, step 1
        // of 2 opens the code page as step 2 of 2.
        mActionId = actionId;
        mProgress = progress;
        mMaxProgress = maxProgress;

        setTitle(R.string.nduc_title_bind_email);

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_email);

        // 2: 邮箱输入
        initMobileOrEmailInputModel(
                2,
                new OnEnableChangedListener() {
                    @Override
                    public void onEnableChanged(boolean enable) {
                        // The get-code button is enabled only while the input model reports valid
                        // input.
                        setCompleteEnabled(enable);
                    }
                });

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // The address is captured once, so the existence check, the send request and the next page
        // all use the same string even if the field is edited meanwhile.
        final String email = getEmail();

        RemoteDataHelper.accountExistObservable(email)
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(Boolean exist) {
                        // An existing account turns into an AccountExistException error, so
                        // sendEmailCodeObservable is never subscribed and no code is sent.
                        if (exist) {
                            return Observable.error(new AccountExistException());
                        }

                        // 2: 绑定账号
                        return RemoteDataHelper.sendEmailCodeObservable(
                                2,
                                email,
                                getIdentifyCode());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                        dismissLoadingDialog();

                        geNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {

                        dismissLoadingDialog();

                        // Fallback text, replaced below either by the SDK code mapping or by the
                        // already-bound message.
                        int errorMsgId = R.string.nduc_get_code_fail;

                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();

                            // The identify-code and over-frequency branches return early, so
                            // neither shows a toast.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {

                                // Opens the identify-code screen with request code 1 and no extras
                                // instead of reporting an error.
                                startActivityForResult(
                                        1,
                                        NdUcIdentifyCodeActivity.class,
                                        null,
                                        getThis());
                                return;

                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {

                                // An over-frequent error still advances to the code page, exactly
                                // as success does.
                                geNextPage();
                                return;
                            }

                            // This step maps codes through UcErrorCodeUtil, while the code-entry
                            // page uses ErrorCodeUtil.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);

                        } else if (e instanceof AccountExistException) {

                            // The account-exists case from the flatMap gets its own message rather
                            // than the get-code failure text.
                            errorMsgId = R.string.nduc_email_bound;
                        }

                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object o) {
                        // do nothing
                    }

                    // Shared by the success and over-frequency paths: builds the code-entry
                    // fragment with the four-argument newInstance (no region code), passing the
                    // captured address and the next step, then swaps it in.
                    private void geNextPage() {
                        InputVerificationCodeFragment inputFragment =
                                InputVerificationCodeFragment.newInstance(
                                        mActionId,
                                        email,
                                        mProgress + 1,
                                        mMaxProgress);

                        switchFragment(inputFragment);
                    }
                });
    }
}
