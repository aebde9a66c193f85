/*
 * Lets a user in an organization context replace a weak password. The constructor receives the
 * staff code, organization name and old password, and shows a tip naming the organization and
 * code. onComplete sends the old and new passwords through the organization update request on an
 * IO thread. The result is handled on the main thread: success toasts and sets RESULT_OK, failure
 * toasts a mapped or generic message.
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
 * 以组织集团上下文修改弱密码
 */
public class ModifyWeakPasswordWithOrgSPVM extends SetPasswordViewModel {

    /**
     * Shown in the tip only; it takes no part in the update request.
     */
    private final String mOrgName;
    private final String mOrgUserCode;
    /**
     * Password the user is replacing; it is sent as the first argument of the update next to the
     * new one from getPasswrod.
     */
    private final String mOldPassword;

    public ModifyWeakPasswordWithOrgSPVM(String orgUserCode, String orgName, String oldPassword) {
        super();
        mOrgName = orgName;
        mOrgUserCode = orgUserCode;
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
     * Fills the template with the name first and the code second, both highlighted blue. Unlike
     * the initial-password screen that looks values up by code, empty values are not fetched
     * remotely and are shown as given.
     */
    private CharSequence getTip() {
        return SpanUtil.spanMatchTextsWithColor(R.string.nduc_modify_password_tip_org_account,
                R.color.skin_nd_uc_text_blue, mOrgName, mOrgUserCode);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Uses the organization-context update, matching the organization shown in the tip.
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
                        // Only the success path sets a result, so a failed update keeps the screen
                        // open.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // The generic failure id is replaced only by what getMessageId returns for
                        // an SDK error code, and it also serves as that call's fallback.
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
