/*
 * Last step of a person reset by mobile: sends the mobile, the verified SMS code, the new password
 * and the region code in one request. On success it shows a message and sets RESULT_OK; on failure
 * it shows a message matched to the error code.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.mobile;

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
 * 找回个人账号密码(手机): the new password, set with the code sent to the mobile.
 */
public class ResetPasswordWithPersonByMobileSPVM extends SetPasswordViewModel {
    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * The code already checked on the previous page, sent again with the new password.
     */
    private final String mSmsCode;

    public ResetPasswordWithPersonByMobileSPVM(int actionId, String mobile, String mobileRegionCode, String smsCode,
                                               int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mMobile = mobile;
        this.mMobileRegionCode = mobileRegionCode;
        this.mSmsCode = smsCode;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_subtitle);
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_complete);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The password is read when the user taps complete; the request runs on an io thread and
        // reports on the main thread.
        RemoteDataHelper.personResetPasswordByMobileObservable(mMobile, mSmsCode, getPasswrod(), mMobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_reset_password_success);
                        // Only RESULT_OK is returned, with no extra data.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Without an SDK error code, or for an unmapped code, the user sees
                        // nduc_reset_password_fail.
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
