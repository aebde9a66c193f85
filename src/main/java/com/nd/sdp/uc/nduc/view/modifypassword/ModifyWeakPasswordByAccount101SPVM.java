/*
 * Lets a user known by an account replace a weak password with a new one. The constructor stores
 * the account and the old password, shows the account tip and labels the complete button.
 * onComplete sends the old and new passwords through the organization-context update request off
 * the main thread. Back on the main thread it toasts success and sets RESULT_OK, or toasts a
 * code-specific or generic failure message.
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 101用户修改弱密码
 */

public class ModifyWeakPasswordByAccount101SPVM extends SetPasswordViewModel {

    /**
     * Shown highlighted in the tip; it is not sent with the update.
     */
    private final String mAccount;
    /**
     * Current password supplied by the caller; it is passed as the first argument of the update
     * request, next to the new one.
     */
    private final String mOldPassword;

    public ModifyWeakPasswordByAccount101SPVM(String account, String oldPassword) {
        super();
        mAccount = account;
        mOldPassword = oldPassword;

        setTipVisibility(View.VISIBLE);
        setTipText(getTip());

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_modify);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Same template and colouring as the initial-password screen for this account type, so both
     * flows show the same tip.
     */
    private CharSequence getTip() {
        return SpanUtil.spanMatchTextsWithColor(R.string.nduc_modify_password_tip_org_acocunt_101,
                R.color.skin_nd_uc_text_blue, mAccount);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Unlike the initial-password screens, this call sends the old password as well. It uses
        // the organization variant of the update even though the tip shows only a plain account.
        RemoteDataHelper.updatePasswordWithOrgObservable(mOldPassword, getPasswrod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                        toast(R.string.nduc_modify_password_success);
                        // The result is set only on success; errors leave the screen open for
                        // another attempt.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // The generic failure id is the default and the fallback handed to
                        // getMessageId when an SDK error code is present.
                        int errorMsgId = R.string.nduc_modify_password_fail;
                        if (e instanceof NdUcSdkException) {
                            final String errorCode = ((NdUcSdkException) e).getErrorCode();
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
