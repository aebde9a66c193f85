/*
 * First step of recovering a person account's password by e-mail: the user types the e-mail, asks
 * for a code and moves on to the code page. A switch link is always shown here. It replaces this
 * page with the mobile variant of the same step and keeps the progress values. onComplete sends
 * the e-mail code on the io scheduler and handles the reply on the main thread. Success or an
 * over-frequent error opens InputVerificationCodeFragment at the next step, an identify-code error
 * starts NdUcIdentifyCodeActivity, and anything else is toasted.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.email;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找回个人账号密码(邮箱): the e-mail of the account, to which the code is sent.
 */
public class ResetPasswordWithPersonByEmailSVCVM extends SendVerificationCodeViewModel {
    /**
     * Used by onSwitch for the same step and by goNextPage for the next one.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public ResetPasswordWithPersonByEmailSVCVM(int actionId, int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_subtitle);
        // E-mail-only input, whose validity callback drives the complete button.
        initMobileOrEmailInputModel(MobileOrEmailInputModel.INPUT_MODE_EMAIL, new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
        // Disabled until the input model first reports the e-mail as usable.
        setCompleteEnabled(false);
        // Shown without condition. On the mobile page, the e-mail link depends on
        // ConfigPropertyHelper.openEmailFunction.
        setSwitchVisibility(View.VISIBLE);
        setSwitchText(SpanUtil.spanTextWithColor(R.string.nduc_reset_password_by_mobile, R.color.skin_nd_uc_text_blue));
    }

    @Override
    public void onSwitch() {
        // Opens the mobile page at the same step, not the next one, so the progress bar does not
        // move.
        switchFragment(SendVerificationCodeFragment.newInstance(
                NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE, mProgress, mMaxProgress), true);
    }
    @Override
    public void onComplete() {
        showLoadingDialog();
        // Read once, so the code page gets the address the code was sent to.
        final String account = getEmail();
        // Both reset pages pass 1 as the first argument, where the registration pages pass 0.
        RemoteDataHelper.sendEmailCodeObservable(1, account, getIdentifyCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Dismissed on every outcome before navigating or toasting.
                        dismissLoadingDialog();
                        goNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Identify code needed: NdUcIdentifyCodeActivity opens with request
                            // code 1 and nothing is toasted.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                goNextPage();
                                return;
                            }
                            // Known SDK codes get their own text, and nduc_get_code_fail is the
                            // fallback for the rest.
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        }
                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    private void goNextPage() {
                        // Example: step 1 of 3 opens the code page as step 2 of 3, with the e-mail
                        // as the account.
                        switchFragment(InputVerificationCodeFragment.newInstance(mActionId, account, mProgress + 1, mMaxProgress));
                    }
                });
    }
}
