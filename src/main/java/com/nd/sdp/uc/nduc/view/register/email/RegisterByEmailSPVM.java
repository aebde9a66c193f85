/*
 * Last step of e-mail registration: the user sets a password, and onComplete registers the e-mail
 * with that password and the code carried over from the earlier page. When registration completes,
 * the same e-mail is run through the LoginCheckModel check process. The loading dialog stays up
 * across both calls. Registration errors are toasted with a message chosen from the SDK error
 * code. A failed login toasts and sets RESULT_CANCELED.
 */
package com.nd.sdp.uc.nduc.view.register.email;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邮箱注册: the password of the new account; once registered it is logged in.
 */
public class RegisterByEmailSPVM extends SetPasswordViewModel {
    /**
     * E-mail and code come from the earlier steps and stay fixed for this page.
     */
    private final String mEmail;
    private final String mVerificationCode;

    public RegisterByEmailSPVM(int actionId, String email, String verificationCode, int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mEmail = email;
        this.mVerificationCode = verificationCode;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_set_password);
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_register_completed);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // getPasswrod gives the password typed on this page.
        RemoteDataHelper.registerByEmailObservable(mEmail, getPasswrod(), mVerificationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Registration emits no payload, so login starts in onCompleted, using the
                        // registered e-mail as the account.
                        Bundle bundle = BundleHelper.create()
                                .withAccount(mEmail)
                                .withLoginNameType(5)
                                .build();
                        // The dialog shown before registration is dismissed only in one of these
                        // two callbacks.
                        getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
                            @Override
                            public void onFail() {
                                dismissLoadingDialog();
                                toast(R.string.nduc_login_fail);
                                // A failed login after registration returns RESULT_CANCELED with
                                // no data.
                                setResult(Activity.RESULT_CANCELED, null);
                            }

                            @Override
                            public void onSuccess() {
                                dismissLoadingDialog();
                                toast(R.string.nduc_login_success);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Default message, kept for non-SDK errors and passed as the fallback for
                        // unknown codes.
                        int errorMsgId = R.string.nduc_register_fail;
                        if (e instanceof NdUcSdkException) {
                            errorMsgId = UcErrorCodeUtil.getMessageId(((NdUcSdkException) e).getErrorCode(), errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
