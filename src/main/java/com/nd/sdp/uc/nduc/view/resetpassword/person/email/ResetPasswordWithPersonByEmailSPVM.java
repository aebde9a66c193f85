/*
 * Completes a personal user's email-based password reset by sending the address, the already
 * validated email code and the new password to the server. The constructor only configures the
 * page. onComplete runs the request off the main thread, then reports success with a toast and an
 * OK result, or shows a mapped error message.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.email;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置密码：通过邮箱重置，设置新密码ViewModel
 */
public class ResetPasswordWithPersonByEmailSPVM extends SetPasswordViewModel {
    private final String mEmail;
    /**
     * Code validated on the previous page, sent again here as proof for the reset request.
     */
    private final String mEmailCode;

    public ResetPasswordWithPersonByEmailSPVM(int actionId, String email, String emailCode, int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mEmailCode = emailCode;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_subtitle);
        setTipVisibility(View.VISIBLE);
        // The tip is built from the email, so the user sees which account is being reset.
        setTipText(getTipCharSequence(email));
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_complete);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // getPasswrod supplies the new password entered on this page. The request runs on io, and
        // the results come back on the main thread.
        RemoteDataHelper.personResetPasswordByEmailObservable(mEmail, mEmailCode, getPasswrod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_reset_password_success);
                        // RESULT_OK with no data intent tells the caller the reset succeeded.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Falls back to the generic reset failure text unless the SDK error code
                        // maps to a more specific message. Unlike the code-entry page, no input is
                        // cleared here.
                        int errorMsgId = R.string.nduc_reset_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
