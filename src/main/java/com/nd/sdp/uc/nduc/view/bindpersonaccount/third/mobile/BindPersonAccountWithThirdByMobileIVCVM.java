/*
 * Drives the screen where the user types the SMS code sent to a mobile number while linking a
 * third-party account. On completion it first validates the code with the server, then branches on
 * the operation type passed in by the send-code screen. Type 3 logs in with the code and binds the
 * third-party account, type 0 moves on to the set-password screen, and any other value fails.
 * Network calls run on the io scheduler and results come back on the main thread, where an error
 * leads to a captcha screen, a limit dialog or a toast.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 第三方绑定个人账号手机验证码校验界面Vm
 */

public class BindPersonAccountWithThirdByMobileIVCVM extends InputVerificationCodeViewModel {

    private final String mMobile;
    private final String mMobileRegionCode;
    private final ThirdInfo mThirdInfo;

    /**
     * Set by the send-code screen: 3 when the account already exists, 0 when it does not. It
     * decides both the resend request and the branch taken after validation.
     */
    private final int mOpType;

    /**
     * Step position of this screen. The set-password screen gets one more step and one more in the
     * total, because that path adds a page: 2 of 2 here becomes 3 of 3 there.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public BindPersonAccountWithThirdByMobileIVCVM(int actionId, String mobile, String mobileRegionCode, ThirdInfo thirdInfo,
                                                   int opType, int progress, int maxProgress) {
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mThirdInfo = thirdInfo;
        mOpType = opType;
        mProgress = progress;
        mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getMobileTipCharSequence(mMobile));

        // Starts the countdown at once, because the previous screen requests a code before
        // switching here.
        startCountDown();
    }

    @Override
    public void onResend() {
        // Resends with the same operation type, number and region code as the first request, plus
        // the captcha the base class currently holds.
        resendMobileVerificationCode(mOpType, mMobile, getIdentifyCode(), mMobileRegionCode);
    }

    /**
     * step by step
     * 1、调用登录接口。
     * 2、绑定第三方账号。
     *
     * @param smsCode 短信验证码
     * @return 是否成功
     */
    private Observable<Boolean> bindExistPersonAccount(final String smsCode) {

        // The bind call is subscribed only after the SMS login emits, so a failed login stops the
        // chain before any bind request and reaches onComplete's onError; the login payload itself
        // is not used.
        Observable<Boolean> signInObservable = RemoteDataHelper.smsLoginObservable(mMobile, smsCode, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object personInfo) {

                        Observable<Boolean> bind = RemoteDataHelper.bindThirdAccountObservable(mThirdInfo)
                                .map(new Func1<Object, Boolean>() {
                                    @Override
                                    public Boolean call(Object result) {
                                        // Any emitted bind result counts as success; failures
                                        // arrive as errors instead.
                                        return true;
                                    }
                                });

                        return bind;
                    }
                });

        return signInObservable;
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        //验证 短信验证码
        final String smsCode = getSmsCode();
        RemoteDataHelper.validSmsCodeObservable(mMobile, smsCode, mOpType, mMobileRegionCode)
                .flatMap(new Func1<Object, Observable<Boolean>>() {

                    @Override
                    public Observable<Boolean> call(Object result) {
                        if (mOpType == 3) {
                            return bindExistPersonAccount(smsCode);
                        } else if (mOpType == 0) {
                            return Observable.just(false);
                        }
                        else {
                            // Any other type ends in onError, which shows the default validation
                            // failure toast because the error is not an NdUcSdkException.
                            return Observable.error(new IllegalArgumentException());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean> () {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        // Default message for non-SDK errors and for codes the util does not map.
                        int errorMsg = R.string.nduc_valid_fail;
                        if (e instanceof NdUcSdkException){
                            NdUcSdkException ndexception = (NdUcSdkException) e;
                            String errorCode = ndexception.getErrorCode();

                            // Both of these cases return early, so the typed code is kept and no
                            // toast is shown; request code 1 marks the captcha result.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)){
                                // 启动验证码验证界面
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)){

                                showVerificationCodeOverSumDialog();
                                return;
                            }
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }

                        // For any other failure the input is cleared so the user types the code
                        // again.
                        clearInput();
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Boolean registered) {
                        dismissLoadingDialog();

                        // true only comes from the login-and-bind branch (type 3); false comes
                        // from type 0 and leads to registration.
                        if (registered) {
                            setResult(Activity.RESULT_OK, null);
                            toast(R.string.nduc_bind_success);
                        } else {
                            // 跳到设置密码界面
                            SetPasswordFragment setPasswordFragment = SetPasswordFragment.newInstance(mActionId, mMobile, mMobileRegionCode, getSmsCode(), mThirdInfo, mProgress+1, mMaxProgress+1);
                            switchFragment(setPasswordFragment);
                        }
                    }
                });
    }

}
