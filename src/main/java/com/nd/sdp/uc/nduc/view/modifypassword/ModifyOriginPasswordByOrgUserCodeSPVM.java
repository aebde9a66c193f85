/*
 * Lets a user replace the initial password, with a tip that names the organization and the user's
 * staff code. When either value given to the constructor is empty, initTip fetches the current
 * user's organization info remotely and uses that pair instead. The tip therefore appears only
 * after that chain emits, possibly after a network round trip. onComplete runs the same reset
 * request as the account-based screen and reports success or failure through toasts and the
 * activity result.
 */
package com.nd.sdp.uc.nduc.view.modifypassword;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 通过用户工号 修改初始密码
 */
public class ModifyOriginPasswordByOrgUserCodeSPVM extends SetPasswordViewModel {

    /**
     * Organization name passed in; it may be empty, in which case initTip shows the fetched name
     * instead.
     */
    private final String mOrgName;
    /**
     * Staff code passed in; like the name, it is replaced for display when either value is empty.
     */
    private final String mOrgUserCode;

    /**
     * Arguments arrive as code first, then name, while the tip lists the name before the code.
     */
    public ModifyOriginPasswordByOrgUserCodeSPVM(String orgUserCode, String orgName) {
        super();
        mOrgName = orgName;
        mOrgUserCode = orgUserCode;

        // The tip stays as the base class left it until initTip's observer receives a pair, which
        // may happen after the constructor returns.
        initTip();

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_modify);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 组织信息不全时，利用CurrentUserInfo 获取登录的用户组织信息
     */
    private void initTip() {
        // The pair holds the code as first and the name as second; the tip call in onNext passes
        // them the other way round.
        Observable.just(Pair.create(mOrgUserCode, mOrgName))
                .flatMap(new Func1<Pair<String, String>, Observable<Pair<String, String>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<Pair<String, String>> call(Pair<String, String> orgInfo) {
                        // The lookup is skipped only when both values are non-empty. If just one
                        // is missing, both are taken from the fetched user info and the supplied
                        // one is discarded.
                        if (!TextUtils.isEmpty(orgInfo.first) && !TextUtils.isEmpty(orgInfo.second)) {
                            return Observable.just(orgInfo);
                        }
                        // The "org" argument is passed to the remote helper as is.
                        return RemoteDataHelper.getCurrentUserInfoObservable("org")
                                .map(new Func1<CurrentUserInfo, Pair<String, String>>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(Hack.class);
                                        }
                                    }

                                    @Override
                                    public Pair<String, String> call(CurrentUserInfo currentUserInfo) {
                                        // A null user info becomes a null pair, which onNext
                                        // ignores, so no tip is set.
                                        if(currentUserInfo == null){
                                            return null;
                                        }
                                        return Pair.create(currentUserInfo.getOrgUserCode(), currentUserInfo.getOrgName());
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<String, String>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Pair<String, String> pair) {
                        // Skips the null pair produced when no user info came back.
                        if (pair == null) {
                            return;
                        }

                        setTipVisibility(View.VISIBLE);
                        // The name fills the first highlighted slot and the code the second. For
                        // example, a pair with code "A01" and name "Sales" fills the template in
                        // the order Sales, A01.
                        setTipText(SpanUtil.spanMatchTextsWithColor(R.string.nduc_modify_password_tip_org_account,
                                R.color.skin_nd_uc_text_blue, pair.second, pair.first));
                    }
                });
    }

    @Override

    public void onComplete() {
        showLoadingDialog();

        // Same request as the account-based initial-password screen: only the new password is
        // sent.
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
                        // RESULT_OK is set only here; on failure the screen stays open.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // The generic failure id is kept unless the error is an SDK exception with
                        // a code that getMessageId maps to another message.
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
