/*
 * Last step of an org reset by e-mail: sends the e-mail, the org user code, the org code, the
 * verified e-mail code and the new password in one request. On success it shows a message and sets
 * RESULT_OK; on failure it shows a message matched to the error code.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.email;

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
 * 找回组织账号密码(邮箱): the new password of the org account, set with the code sent to its e-mail.
 */
public class ResetPasswordWithOrgByEmailSPVM extends SetPasswordViewModel {
    private final String mOrgUserCode;
    private final String mOrgCode;
    private final String mEmail;
    /**
     * The code already checked on the previous page; it is sent again with the new password.
     */
    private final String mEmailCode;

    public ResetPasswordWithOrgByEmailSPVM(int actionId, String orgUserCode, String orgCode, String orgName,
                                           String email, String emailCode, String account, int loginNameType,
                                           int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mOrgUserCode = orgUserCode;
        this.mOrgCode = orgCode;
        this.mEmail = email;
        this.mEmailCode = emailCode;
        setTipVisibility(View.VISIBLE);
        // The tip shows the org name and the org user code, so the user sees which account is
        // being reset.
        setTipText(getOrgTipCharSequence(orgName, orgUserCode));
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_subtitle);
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_complete);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // getPasswrod is read when the user taps complete; the request runs on an io thread and
        // reports on the main thread.
        RemoteDataHelper.orgResetPasswordByEmailObservable(mEmail, mOrgUserCode, mOrgCode, mEmailCode, getPasswrod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_reset_password_success);
                        // No data goes with the result, only RESULT_OK.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Non-SDK errors and unmapped codes show nduc_reset_password_fail;
                        // otherwise UcErrorCodeUtil picks the message for the code.
                        int errorMsgId = R.string.nduc_reset_password_fail;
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
