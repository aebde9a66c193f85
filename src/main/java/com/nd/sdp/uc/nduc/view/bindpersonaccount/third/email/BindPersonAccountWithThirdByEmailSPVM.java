/*
 * Handles the last step when the email has no account yet: the user sets a password and must
 * accept the agreement. The code then registers an account with the email, that password and the
 * earlier code, and binds the ThirdInfo to it. The two calls run in sequence on the io scheduler,
 * and results are handled on the main thread.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email;

import android.app.Activity;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPersonAccountWithThirdByEmailSPVM extends SetPasswordViewModel {
    private final String mEmail;
    /**
     * Code handed over by the previous page; it is sent with the registration request and is not
     * checked again here.
     */
    private final String mSmsCode;
    private final ThirdInfo mThirdInfo;

    public BindPersonAccountWithThirdByEmailSPVM(int actionId, String email, String smsCode, ThirdInfo thirdInfo, int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mSmsCode = smsCode;
        mThirdInfo = thirdInfo;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_set_password);
        setTipVisibility(View.VISIBLE);
        setTipText(getResources().getString(R.string.nduc_email_unregister_tip));
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_bind_complete);
    }

    @Override
    public void onComplete() {
        // Registration starts only from agree; disagree and onError do nothing, so the user stays
        // on this page.
        showAgreementDialog(new AgreementModule.OnShowAgreementDialogListener() {
            @Override
            public void agree() {
                bindPersonAccount();
            }

            @Override
            public void disagree() {

            }

            @Override
            public void onError() {

            }
        });
    }

    private void bindPersonAccount() {
        showLoadingDialog();
        // Binding is chained after registration, so it runs only once registration emits; a
        // failure in either call goes to onError.
        RemoteDataHelper.registerByEmailObservable(mEmail, getPasswrod(), mSmsCode)
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        return RemoteDataHelper.bindThirdAccountObservable(mThirdInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // Success is reported here rather than in onNext, so it shows only after the
                    // whole register-then-bind chain has finished.
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_bind_success);
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int msg = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException ex = (NdUcSdkException) e;
                            String errCode = ex.getErrorCode();
                            // Maps the server error code to a message, passing the generic
                            // bind-failure text as the second argument; any other exception keeps
                            // that text.
                            msg = UcErrorCodeUtil.getMessageId(errCode, msg);
                        }
                        toast(msg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
