/*
 * Finishes linking a third-party account for a mobile number that has no account yet. After the
 * user sets a password and accepts the agreement dialog, it registers the number with that
 * password and the SMS code passed from the previous screen, then binds the third-party account.
 * Both requests run in sequence on the io scheduler, and the outcome is handled on the main
 * thread.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 第三方绑定未注册账号设置密码界面Vm
 * <p>
 * 未注册，直接调注册接口，接完注册接口，在调绑定接口
 * <p>
 * <p>
 * 1、直接调注册接口
 * 2、调绑定第三方账号。
 */

public class BindPersonAccountWithThirdByMobileSPVM extends SetPasswordViewModel {

    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * Code already validated on the code-entry screen; registration sends it again instead of
     * asking the user for it.
     */
    private final String mSmsCode;

    private final ThirdInfo mThirdInfo;

    public BindPersonAccountWithThirdByMobileSPVM(int actionId, String mobile, String mobileRegionCode, String smsCode, ThirdInfo thirdInfo, int progress, int maxProgress) {
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mSmsCode = smsCode;
        mThirdInfo = thirdInfo;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_set_password);
        setTipVisibility(View.VISIBLE);
        setTipText(getResources().getString(R.string.nduc_mobile_unregister_tip));
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_bind_complete);
    }

    @Override
    public void onComplete() {
        // Only agreeing starts registration. Disagreeing, or an error in the dialog, sends no
        // request and leaves the screen as it is.
        showAgreementDialog(new AgreementModule.OnShowAgreementDialogListener() {
            @Override
            public void agree() {
                bindPersonAccount();
            }

            @Override
            public void disagree() {
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * step by step
     * 1、调用注册接口。
     * 2、调用绑定第三方接口
     */
    private void bindPersonAccount() {
        showLoadingDialog();

        // The password is read here, on the calling thread, while the chain is built and before
        // the work moves to io.
        RemoteDataHelper.registerByMobileObservable(mMobile, getPasswrod(), mSmsCode, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object registerAccountInfo) {
                        // Bind is subscribed only after registration emits, so a failed
                        // registration never reaches the bind request.
                        Observable<?> bind = RemoteDataHelper.bindThirdAccountObservable(mThirdInfo);
                        return bind;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // Success is reported on completion rather than in onNext, so the toast and
                    // result come once, after both calls have finished.
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_bind_success);
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Falls back to the generic bind failure when the error is not an SDK
                        // exception or its code has no mapped message.
                        int errorMsgId = R.string.nduc_bind_fail;

                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException ndexception = (NdUcSdkException) e;
                            String errorCode = ndexception.getErrorCode();

                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object result) {

                    }
                });
    }
}
