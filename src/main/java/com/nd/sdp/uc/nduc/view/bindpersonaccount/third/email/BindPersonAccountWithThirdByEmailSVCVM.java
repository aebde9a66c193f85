/*
 * Handles the first step of binding a third-party account by email, where the user types an
 * address. onComplete checks whether an account already exists for the address and turns the
 * answer into an operation type: 5 if it exists, 0 if not. It stores that type and sends an email
 * code for it. On success, or when the server reports the send as too frequent, it opens the
 * code-input page with the email, ThirdInfo, type and next step number. When an image code is
 * required, it opens the image-code activity instead.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email;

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

public class BindPersonAccountWithThirdByEmailSVCVM extends SendVerificationCodeViewModel {
    private final int mProgress;
    private final int mMaxProgress;
    private final ThirdInfo mThirdInfo;
    /**
     * Not final because it is known only after the existence check; it is written inside the chain
     * and read later by goNextPage.
     */
    private int mOpType;

    public BindPersonAccountWithThirdByEmailSVCVM(int actionId, ThirdInfo thirdInfo, int progress, int maxProgress) {
        mActionId = actionId;
        mThirdInfo = thirdInfo;
        mProgress = progress;
        mMaxProgress = maxProgress;

        // 设置标题
        setTitle(R.string.nduc_title_bind_person_account);
        // 设置标题栏，显示进度
        initProgressBar(mProgress, mMaxProgress);
        // 设置副标题
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_email);
        // The complete button follows the enabled state reported by the email input, so it can be
        // tapped only while that input reports itself enabled.
        initMobileOrEmailInputModelWithEmail("", new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });
        // 设置完成按钮文本
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Read once so that the same address is checked, sent to and passed on.
        final String email = getEmail();
        RemoteDataHelper.accountExistObservable(email)
                .map(new Func1<Boolean, Integer>() {
                    @Override
                    public Integer call(Boolean aBoolean) {
                        // 邮箱已注册为操作类型 5，否则为 0
                        return aBoolean ? 5 : 0;
                    }
                })
                .flatMap(new Func1<Integer, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Integer type) {
                        // Stored before the send, so goNextPage passes on the type that the code
                        // was sent for.
                        mOpType = type;
                        return RemoteDataHelper.sendEmailCodeObservable(type, email, getIdentifyCode());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        goNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int msg = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException ex = (NdUcSdkException) e;
                            String errCode = ex.getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errCode)) {
                                // 需要图形验证码，请求码为 1
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errCode)) {
                                // A too-frequent error still opens the code-input page instead of
                                // showing a message.
                                goNextPage();
                                return;
                            }
                            // Maps the server error code to a message, passing the generic
                            // send-failure text as the second argument.
                            msg = UcErrorCodeUtil.getMessageId(errCode, msg);
                        }
                        toast(msg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    private void goNextPage() {
                        // Only the current step moves on and the total is passed unchanged; for
                        // example, step 1 of 3 becomes step 2 of 3.
                        InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment.newInstance(mActionId, email, mThirdInfo, mOpType, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
