/*
 * Final step of the employee-number reset by mobile: sends the new password with the mobile
 * number, region code, employee number, org code and the SMS code checked on the previous page in
 * one request. The constructor keeps only the fields that request needs; org name, account and
 * login-name type are used only to build the tip. Success shows a message and sets RESULT_OK with
 * no data. A failure shows a message mapped from the SDK error code, or a generic reset-failed
 * text.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ResetPasswordWithOrgByMobile - SetPasswordView-Model
 * 重置密码（工号方式）-设置新密码页面
 */
public class ResetPasswordWithOrgByMobileSPVM extends SetPasswordViewModel {

    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * SMS code already checked on the previous page and sent again with the reset request.
     */
    private final String mSmsCode;
    private final String mOrgUserCode;
    private final String mOrgCode;


    public ResetPasswordWithOrgByMobileSPVM(int actionId, String orgUserCode, String orgCode,
                                            String orgName, String mobile, String mobileRegionCode, String smsCode,
                                            String account, int loginNameType, int mProgress, int mMaxProgress) {
        super();
        this.mActionId = actionId;
        this.mMobile = mobile;
        this.mMobileRegionCode = mobileRegionCode;
        this.mSmsCode = smsCode;
        this.mOrgUserCode = orgUserCode;
        this.mOrgCode = orgCode;

        initProgressBar(mProgress, mMaxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_subtitle);
        setTipVisibility(View.VISIBLE);
        // When loginNameType is 4, the tip highlights the account in blue; otherwise it is built
        // from the org name and employee number.
        CharSequence tipText = loginNameType == 4 ?
                SpanUtil.spanMatchTextsWithColor
                        (R.string.nduc_reset_password_tip_org_101, R.color.skin_nd_uc_text_blue, account) :
                getOrgTipCharSequence(orgName, orgUserCode);
        setTipText(tipText);
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_complete);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The password is read when the user taps complete, not at construction.
        RemoteDataHelper.orgResetPasswordByMobileObservable(mMobile, mOrgUserCode, mOrgCode, mSmsCode
                , getPasswrod(), mMobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_reset_password_success);
                        // Only the result code is reported; the data intent is null.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_reset_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Only SDK errors get a mapped message; any other throwable keeps the
                            // generic reset-failed text.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode,
                                    errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object aVoid) {

                    }
                });
    }
}
