/*
 * Drives the password step of mobile registration. onComplete registers the account remotely with
 * the mobile, the entered password, the code from the previous step and the region code. On
 * success it builds a login bundle for the mobile and hands it to the login-check model, which
 * toasts success or, on failure, toasts and sets result 0. Registration errors toast a message
 * mapped from the SDK error code. Results for request code 5 are passed back through setResult.
 */
package com.nd.sdp.uc.nduc.view.register.mobile;

import android.os.Bundle;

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

public class RegisterByMobileSPVM extends SetPasswordViewModel {
    private final String mMobile;
    private final String mMobileRegionCode;
    /**
     * Code entered on the verification step; registration sends it again alongside the password.
     */
    private final String mVerificationCode;

    public RegisterByMobileSPVM(int actionId, String mobile, String mobileRegionCode, String verificationCode,
                                int progress, int maxProgress) {
        this.mActionId = actionId;
        this.mMobile = mobile;
        this.mMobileRegionCode = mobileRegionCode;
        this.mVerificationCode = verificationCode;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(0);
        setSubtitleText(R.string.nduc_set_password);
        setCompleteVisibility(0);
        setCompleteText(R.string.nduc_register_completed);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Only request code 5 is forwarded, with its result code and no data; any other request is
        // ignored.
        if (requestCode == 5) {
            setResult(resultCode, null);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Registration runs on the io scheduler and callbacks run on the main thread. The loading
        // dialog shown above stays up through the login check and is dismissed only in that
        // check's listener, or in onError.
        RemoteDataHelper.registerByMobileObservable(mMobile, getPasswrod(), mVerificationCode, mMobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Login is started right after registration for the mobile and region code
                        // just registered; the bundle built here carries no password.
                        Bundle bundle = BundleHelper.create()
                                .withAccount(mMobile)
                                .withMobileRegionCode(mMobileRegionCode)
                                .withLoginNameType(2)
                                .build();
                        getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
                            @Override
                            public void onFail() {
                                dismissLoadingDialog();
                                toast(R.string.nduc_login_fail);
                                // A failed login after a successful registration still reports
                                // result code 0 with no data.
                                setResult(0, null);
                            }

                            @Override
                            public void onSuccess() {
                                // On success no result is set here, only the toast.
                                dismissLoadingDialog();
                                toast(R.string.nduc_login_success);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Used when the error is not an NdUcSdkException, and passed as the
                        // default to getMessageId otherwise; unlike the code step, the input is
                        // not cleared.
                        int errorMsgId = R.string.nduc_register_fail;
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
