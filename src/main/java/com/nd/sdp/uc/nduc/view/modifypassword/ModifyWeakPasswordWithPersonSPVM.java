/*
 * Lets a user in a personal context replace a weak password. The constructor stores the account
 * and the old password, and shows a tip with the account partly masked by markAccount. onComplete
 * sends the old and new passwords through the personal-context update request on an IO thread and
 * handles the outcome on the main thread. It toasts success and sets RESULT_OK, or toasts a mapped
 * or generic failure message.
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
 * 修改弱密码 以个人上下文执行
 */

public class ModifyWeakPasswordWithPersonSPVM extends SetPasswordViewModel {

    /**
     * Raw account; only its masked form reaches the screen.
     */
    private final String mAccount;
    /**
     * Sent as the old password alongside the new one in the personal update request.
     */
    private final String mOldPassword;

    public ModifyWeakPasswordWithPersonSPVM(String account, String oldPassword) {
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
     * Highlights just the masked account. Note that spanOneMatchTextWithColor takes the text
     * before the colour, the reverse order of the multi-match helper used on the other screens.
     */
    private CharSequence getTip() {
        return SpanUtil.spanOneMatchTextWithColor(R.string.nduc_modify_password_tip_person_acocunt,
                markAccount(mAccount), R.color.skin_nd_uc_text_blue);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Personal-context variant of the update, unlike the organization variant used by the
        // other weak-password screens.
        RemoteDataHelper.updatePasswordWithPersonObservable(mOldPassword, getPasswrod())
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
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // The generic failure id stays unless an SDK error code maps to another
                        // message through getMessageId.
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

    /**
     * 遮盖账号：邮箱保留前三位，其他账号保留前三位和后两位
     */
    private String markAccount(String account) {
        // Any '@' selects the email branch; account must be non-null, because contains is called
        // on it directly.
        if (account.contains("@")) {
            // Only the first two pieces are used, so any text after a second '@' is left out of
            // the result.
            String[] s = account.split("@");
            int len = s[0].length();
            // A short local part keeps every character and gets three stars appended, so "ab"
            // becomes "ab***".
            if (len <= 3) {
                return s[0] + "***@" + s[1];
            } else {
                // A longer local part keeps its first three characters and stars the rest one for
                // one, so "abcdefg" becomes "abc****".
                char[] c = new char[len];
                for (int i = 0; i < len; i++) {
                    if (i < 3) {
                        c[i] = s[0].charAt(i);
                    } else {
                        c[i] = '*';
                    }
                }
                return new String(c) + "@" + s[1];
            }
        } else {
            // Other accounts keep the first three and last two characters, so "abcdefghij" becomes
            // "abc*****ij". With five characters or fewer every position falls in a kept range,
            // and the account is returned unmasked.
            int len = account.length();
            char[] c = new char[len];
            for (int i = 0; i < len; i++) {
                if (i < 3 || i >= len - 2) {
                    c[i] = account.charAt(i);
                } else {
                    c[i] = '*';
                }
            }
            return new String(c);
        }
    }

}
