/*
 * View model for the first mobile-binding step, where the user enters a number with region code
 * and requests an SMS code. The input model's listener enables the get-code button. onComplete
 * checks on an IO thread whether region code plus number is already an account, and only if it is
 * not, sends the SMS. Success, or an over-frequency error, opens the code-entry fragment one step
 * further on. An identify-code error opens NdUcIdentifyCodeActivity, and any other error toasts a
 * message.
 */
package com.nd.sdp.uc.nduc.view.bindmobile;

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
 * Description: 绑定手机send-验证码或接收验证码ViewModel
 */
@SuppressWarnings("unchecked")
public class BindMobileSVCVM extends SendVerificationCodeViewModel {

    /** 当前的页数*/
    private final int mProgress;

    /** 总共的页数*/
    private final int mMaxProgress;

    /** 构造方法 */
    public BindMobileSVCVM(
            @IdRes int actionId,
            int progress,
            int maxProgress) {
        // Unlike the email variant, no title is set; the page shows only its progress and
        // subtitle.
        super();

        // Progress is kept so that geNextPage can hand mProgress + 1 and the same maximum to the
        // next page.
        mActionId = actionId;
        mProgress = progress;
        mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_mobile_number);


        // 1: 手机号输入
        initMobileOrEmailInputModel(
                1,
                new OnEnableChangedListener() {
                    @Override
                    public void onEnableChanged(boolean enable) {
                        // The get-code button follows the validity reported by the number input.
                        setCompleteEnabled(enable);
                    }
                });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Number and region are captured once, so the SMS request and the next page use the same
        // values.
        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();

        // The existence check uses region code and number joined into one string, for example
        // "+86" and "5551234" become "+865551234", while the SMS request takes them as separate
        // arguments.
        RemoteDataHelper.accountExistObservable(getMobileRegionCode() + getMobile())
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(Boolean exist) {
                        // An existing account becomes an AccountExistException error, so no SMS is
                        // requested.
                        if (exist) {
                            return Observable.error(new AccountExistException());
                        }

                        // 2: 绑定账号
                        return RemoteDataHelper.sendSmsCodeObservable(
                                2,
                                mobile,
                                getIdentifyCode(),
                                mobileRegionCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

                dismissLoadingDialog();

                geNextPage();
            }

            @Override
            public void onError(Throwable e) {

                dismissLoadingDialog();

                // Fallback text, replaced by the SDK code mapping or by the number-already-bound
                // message.
                int errorMsgId = R.string.nduc_get_code_fail;

                if (e instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) e).getErrorCode();

                    // The identify-code branch opens that screen with request code 1 and returns
                    // without a toast.
                    if (ErrorCodeUtil.needIdentifyCode(errorCode)) {

                        startActivityForResult(
                                1,
                                NdUcIdentifyCodeActivity.class,
                                null,
                                getThis());
                        return;

                    } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {

                        // Over-frequency also skips the toast and goes to the code page as on
                        // success.
                        geNextPage();
                        return;
                    }

                    // Codes are mapped through UcErrorCodeUtil here, while the code-entry page
                    // uses ErrorCodeUtil.
                    errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);

                } else if (e instanceof AccountExistException) {

                    errorMsgId = R.string.nduc_mobile_bound;
                }

                toast(errorMsgId);
            }

            @Override
            public void onNext(Object o) {
                // do nothing
            }

            // Used by both the success and over-frequency paths: builds the code-entry fragment
            // with the five-argument newInstance, passing number and region, then switches to it.
            private void geNextPage() {
                InputVerificationCodeFragment inputFragment =
                        InputVerificationCodeFragment.newInstance(
                                mActionId,
                                mobile,
                                mobileRegionCode,
                                mProgress + 1,
                                mMaxProgress);

                switchFragment(inputFragment);
            }
        });
    }
}
