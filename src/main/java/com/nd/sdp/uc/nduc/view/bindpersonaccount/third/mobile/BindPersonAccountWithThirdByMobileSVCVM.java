/*
 * Drives the first step of linking a third-party account by mobile number. On completion it checks
 * whether an account exists for the region code plus number, turns the answer into operation type
 * 3 (exists) or 0 (does not) and requests an SMS code with that type. On success, or when the
 * server reports that requests are too frequent, it switches to the code-entry screen with the
 * number, region code, third-party info and chosen type. Network work runs on io, and results are
 * handled on the main thread.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile;

import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 第三方绑定手机号发送验证码界面Vm
 */

public class BindPersonAccountWithThirdByMobileSVCVM extends SendVerificationCodeViewModel {

    private final ThirdInfo mThirdInfo;
    /**
     * Not final because it is set inside the request chain and read later by goNextPage; it is 0
     * until that step has run.
     */
    private int mOpType;

    private final int mProgress;
    private final int mMaxProgress;

    public BindPersonAccountWithThirdByMobileSVCVM(int actionId, ThirdInfo thirdInfo, int progress, int maxProgress) {
        mActionId = actionId;
        mThirdInfo = thirdInfo;

        mProgress = progress;
        mMaxProgress = maxProgress;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_mobile_number);
        // The listener copies the input's enabled state onto the complete button, so onComplete
        // can run only while the entry is accepted.
        initMobileOrEmailInputModel(1, new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();

        // The existence query joins the region code and the number into one string, in that order.
        RemoteDataHelper.accountExistObservable(mobileRegionCode + mobile)
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean account) {
                        if (account) {
                            return 3;
                        } else {
                            return 0;
                        }
                    }
                })
                .flatMap(new Func1<Integer, Observable<Integer>>() {

                    @Override
                    public Observable<Integer> call(Integer opType) {
                        // Stored before the send, so the next screen and its resends use the same
                        // type as this request.
                        mOpType = opType;

                        return RemoteDataHelper.sendSmsCodeObservable(opType, mobile,  getIdentifyCode(), mobileRegionCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                        goNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        //如果是发送过于频繁，那么直接进入填写验证码界面
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException ndexception = (NdUcSdkException) e;
                            String errorCode = ndexception.getErrorCode();

                            // A captcha requirement opens the captcha screen with request code 1
                            // and shows no toast.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // 启动验证码验证界面
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)){
                                goNextPage();
                                return;
                            }

                            // Other SDK codes are mapped to a message, with the generic get-code
                            // failure as the fallback.
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        }

                        toast(id);
                    }

                    @Override
                    public void onNext(Integer result) {
                    }

                    // Only the step advances here: progress 1 of 3 becomes 2 of 3 with the same
                    // total. The code-entry screen adds to the total only on the unregistered
                    // path.
                    private void goNextPage() {
                        // 跳到填写验证码界面
                        InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment.newInstance(mActionId, mobile, mobileRegionCode, mThirdInfo, mOpType, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
