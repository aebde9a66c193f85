/*
 * Drives the screen where a user known by a plain account replaces the initial password with a new
 * one. The constructor stores the account, shows a tip that highlights it, and labels the complete
 * button. onComplete runs when the user confirms: it sends the entered password to the
 * reset-initial-password request on an IO thread and handles the outcome on the main thread.
 * Success shows a toast and sets RESULT_OK; failure shows a code-specific or generic message.
 */
package com.nd.sdp.uc.nduc.view.modifypassword;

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
 * 101用户通过通行证修改初始密码
 */

public class ModifyOriginPasswordByAccount101SPVM extends SetPasswordViewModel {

    /**
     * Account shown highlighted in the tip; it is used only for display and is not sent with the
     * reset request.
     */
    private final String mAccount;

    public ModifyOriginPasswordByAccount101SPVM(String account) {
        super();
        mAccount = account;

        setTipVisibility(View.VISIBLE);
        setTipText(getTip());

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_modify);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds the tip from the account template and colours the parts that match the account blue.
     * It reads mAccount, so it must run after that field is assigned, as the constructor does.
     */
    private CharSequence getTip() {
        return SpanUtil.spanMatchTextsWithColor(R.string.nduc_modify_password_tip_org_acocunt_101,
                R.color.skin_nd_uc_text_blue, mAccount);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Only the new password from getPasswrod is sent; replacing an initial password needs no
        // old password here.
        RemoteDataHelper.resetInitialPasswordObservable(getPasswrod())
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

                        toast(R.string.nduc_modify_password_success);
                        // The result is set only on success, so on error the screen stays open and
                        // the user can try again.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Starts from the generic failure message and replaces it only when the
                        // error carries an SDK error code; getMessageId also receives the generic
                        // id as its fallback.
                        int errorMsgId = R.string.nduc_modify_password_fail;
                        if (e instanceof NdUcSdkException) {
                            final String errorCode = ((NdUcSdkException) e).getErrorCode();
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }

                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object aVoid) {

                    }
                });
    }

}
