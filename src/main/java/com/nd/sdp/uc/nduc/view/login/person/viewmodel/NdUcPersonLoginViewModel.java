/*
 * Drives the personal login screen. init builds the account input model, agreement module and
 * third-party login model from the params bean, and the bound view reads the CommonViewParams
 * exposed by the getters. The login button is enabled only while the account model reports valid
 * content and the password is non-empty, recomputed from either input. onComplete runs the SDK
 * login off the main thread; a locked-account error is swapped for a suspension-time lookup, so
 * onNext gets null on success or a time on lock. Other errors reach onError, which may open the
 * identify-code screen whose result onResult stores for the next attempt.
 */
package com.nd.sdp.uc.nduc.view.login.person.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.CheckHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.LoginFragment;
import com.nd.sdp.uc.nduc.view.login.sms.NdUcSmsLoginFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 个人登录界面ViewModel
 */
public class NdUcPersonLoginViewModel extends BaseViewModel {
    private static final String TAG = NdUcPersonLoginViewModel.class.getSimpleName();
    /**
     * Action id passed in by the fragment's newInstance and reported with the analytics events in
     * this class.
     */
    public static final int ACTION_ID_LOGIN_MOBILE_OR_EMAIL = R.id.nd_uc_action_id_login_mobile_or_email;

    /**
     * Kept so onCleared can cancel a login still in progress.
     */
    private Subscription mLoginSubscription;
    /**
     * View state bound to the password field; its text is read for the login call, the login-check
     * bundle and the button state.
     */
    private CommonViewParams passwordVp = new CommonViewParams();
    private CommonViewParams loginButtonVp = new CommonViewParams();
    private CommonViewParams forgetPasswordVp = new CommonViewParams();
    private CommonViewParams otherLoginVp = new CommonViewParams();
    private CommonViewParams mVpGuestLogin = new CommonViewParams();
    /**
     * Re-evaluates the login button after each password edit, pairing the new password state with
     * the account model's current validity.
     */
    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(getMobileOrEmailInputModelEnable(), getPasswordInputEnable());
        }
    };

    private LoginCheckModel mLoginCheckModel;   // 登录拦截Model
    private MobileOrEmailInputModel mobileRegionModel;  // 手机号或邮箱
    /**
     * Identify code returned through onResult; null until then, and sent unchanged with every
     * later login call.
     */
    private String identifyCode;

    private ThirdLoginModel thirdLoginModel;    // 第三方登录Model
    private AMLogin agreementModule;
    /**
     * Suspension time observed by the fragment, which shows a lock dialog for a positive value and
     * resets it to null.
     */
    private MutableLiveData<Long> accountSuspendedTime = new MutableLiveData<>();
    /**
     * Bottom-sheet entries for other login modes, built on first use and then reused.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;

    public NdUcPersonLoginViewModel(NdUcPersonLoginParamsBean paramsBean) {
        init(paramsBean);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void init(NdUcPersonLoginParamsBean paramsBean) {
        // Stored in the base class field and later reported with the analytics events.
        mActionId = paramsBean.getActionId();

        String account = paramsBean.getAccount();
        // The enable listener ties the account field's validity to the login button; the other
        // builder settings are passed as given.
        mobileRegionModel = MobileOrEmailInputModel.Builder.create(getMldController()).withInput(account)
                .withMobileRegionCode(paramsBean.getMobileRegion())
                .withInputMode(3)
                .checkUnregistered(true)
                .setOnEnableChangedListener(new OnEnableChangedListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onEnableChanged(boolean enable) {
                        // enable is the new account state; the password half is recomputed so the
                        // button reflects both inputs.
                        setCompleteButtonEnable(enable, getPasswordInputEnable());
                    }
                })
                .build();

        agreementModule = new AMLogin(getMldController());
        // Sets up the agreement state that onComplete, onGuestLogin and third-party login all
        // check.
        agreementModule.initAgreement();

        thirdLoginModel = ThirdLoginModel.newInstance(getMldController());
        // Third-party logins ask this listener whether the agreement is checked, so they follow
        // the same rule as onComplete.
        thirdLoginModel.setOnProvideAgreementStatueListener(new OnProvideAgreementStatueListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean hasAgreed() {
                return agreementModule.isAgreementEnable();
            }
        });

        // 设置焦点
        if (TextUtils.isEmpty(account)) {
            // With no prefilled account the account field takes focus; otherwise the account is
            // already filled and the password field is focused instead.
            mobileRegionModel.setFocus();
        } else {
            passwordVp.getRequestFocus().set(true);
        }

        // Visibility of the forget-password and other-login entries comes from configuration.
        ConfigPropertyHelper.setForgetPasswordVisibilityByConfig(forgetPasswordVp);
        ConfigPropertyHelper.setOtherLoginVisibilityByConfig(otherLoginVp);
        // The guest button is shown or removed entirely (GONE), depending on UcComponentUtils.
        mVpGuestLogin.getVisibility().set(
                UcComponentUtils.isShowGuestBtn() ? View.VISIBLE : View.GONE);
    }

    private void setCompleteButtonEnable(boolean accountInputEnable, boolean passwordInputEnable) {
        // Example: a valid account with an empty password gives false, so the button stays
        // disabled.
        loginButtonVp.getEnabled().set(accountInputEnable && passwordInputEnable);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request code 1 matches the identify-code screen started in onError; result code -1 is
        // Activity.RESULT_OK.
        if (requestCode == 1) { // 识别码
            if (resultCode == -1 && data != null) {
                identifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            // An OK result for request code 5 is passed on to this screen's own caller, with no
            // data.
            if (resultCode == -1) {
                setResult(-1, null);
            }
        }
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> getSmsLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_sms_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener =
                new OnBottomSheelDialogItemClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onItemClick() {
                        // Switches to SMS login with no prefilled account or region code.
                        switchFragment(NdUcSmsLoginFragment.newInstance("", ""), false, false);
                    }
                };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> getOrgLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_org_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener =
                new OnBottomSheelDialogItemClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onItemClick() {
                        switchFragment(LoginFragment.newInstance(3),
                                false, false);
                    }
                };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> getAccount101LoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_101_account_login_subtitle);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener =
                new OnBottomSheelDialogItemClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onItemClick() {
                        switchFragment(LoginFragment.newInstance(4),
                                false, false);
                    }
                };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    public void onSwitchOtherLogin() {
        // The list is built only on the first call, so later configuration changes are not picked
        // up. Entries follow the order SMS, org, then 101 account, each added only if its mode
        // string is configured; e.g. modes {"org_login", "sms_login"} give [SMS, org]. With none
        // configured, an empty list is still passed to the dialog.
        if (mItems == null) {
            mItems = new ArrayList<>();
            String[] loginModes = ConfigPropertyHelper.getLoginModes();
            List<String> loginModeList = CollectionUtils.arrayToList(loginModes);

            // 短信登录
            if (loginModeList.contains("sms_login")) {
                mItems.add(getSmsLoginItem());
            }
            // 企业登录
            if (loginModeList.contains("org_login")) {
                mItems.add(getOrgLoginItem());
            }

            // 101账号登录
            if (loginModeList.contains("account_101_login")) {
                mItems.add(getAccount101LoginItem());
            }
        }
        showBottomSheetDialog(mItems);
    }

    public void forgetPassword() {
        // Rejects rapid repeat clicks before opening the reset-password screen.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        // 找回密码
        startActivity(NdUcResetPasswordActivity.class, null);
    }

    public void onComplete() {
        hideKeyboard();
        // 判断是否已经勾选服务协议
        if (!agreementModule.isAgreementEnable()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }
        showLoadingDialog();
        mLoginSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    // Blocking SDK call, run on the io scheduler chosen below; identifyCode stays
                    // null until onResult has stored one.
                    NdUc.getIAuthenticationManager().login(getAccount(), passwordVp.getTextString().get(),
                            identifyCode, OtherParamsBuilder.create().withCountryCode(getRegionCode()).build());
                    // Null signals success to onNext; a Long is emitted only by the locked-account
                    // lookup.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<? extends Long> call(Throwable throwable) {
                // 账号被锁定时改为请求锁定时间
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                        return requestAccountSuspendedTime();
                    }
                }
                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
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
                        dismissLoadingDialog();
                        // Default message, replaced by the code-specific one when UcErrorCodeUtil
                        // maps the error code.
                        int errorMsgId = R.string.nduc_login_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // 需要识别码
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                EventAnalyzeUtil.graphVerifyEvent(mActionId);
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            }
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Long time) {
                        // On success the loading dialog stays up through the login check, whose
                        // callbacks dismiss it.
                        if (time == null) { // 登录成功
                            onPersonAccountLoginSuccess();
                            return;
                        }
                        // 账号锁定
                        dismissLoadingDialog();
                        // The lock is shown here through a dialog built with the suspension time,
                        // not through accountSuspendedTime.
                        showDialog(DialogMldHandler.Builder.create()
                                .withAccountSuspendedTime(time)
                                .withTitle(R.string.nduc_lock_account)
                                .withPositiveButton(R.string.nduc_got_it, null)
                                .build());
                    }
                });
    }

    /**
     * 获取账号
     */
    private String getAccount() {
        return mobileRegionModel.getAccount();
    }

    /**
     * 获取地区代码
     */
    private String getRegionCode() {
        return mobileRegionModel.getMobileRegionCode();
    }

    /**
     * 个人登录账号登录成功
     */
    private void onPersonAccountLoginSuccess() {
        EventAnalyzeUtil.completeLoginEvent(mActionId);
        String account = getAccount();
        Bundle bundle = BundleHelper.create()
                .withAccount(account)
                .withPassword(passwordVp.getTextString().get())
                .withMobileRegionCode(getRegionCode())
                .withLoginNameType(account.contains("@") ? 5 : 2)
                .build();
        // Both outcomes dismiss the loading dialog left open by onNext.
        getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                toast(R.string.nduc_login_fail);
            }

            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                toast(R.string.nduc_login_success);
            }
        });
    }

    /**
     * 请求账号锁定时间
     */
    private Observable<Long> requestAccountSuspendedTime() {
        return Observable.fromCallable(new Callable<Long>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Long call() throws Exception {
                String accountInput = getAccount();
                // Accounts that pass isNumberExact get the region code prefixed; e.g. region "86"
                // and account "12345" give "8612345", while an email is sent unchanged.
                if (CheckHelper.isNumberExact(accountInput)) {
                    accountInput = getRegionCode() + accountInput;
                }
                // fromCallable routes any exception from this lookup to the subscriber's onError.
                return NdUc.getIAccountManager().getAccountSuspendedTime(accountInput);
            }
        });
    }

    private boolean getPasswordInputEnable() {
        return !TextUtils.isEmpty(passwordVp.getTextString().get());
    }

    private boolean getMobileOrEmailInputModelEnable() {
        return mobileRegionModel.isContentEnable();
    }

    @Override
    protected void onCleared() {
        // Cancels a pending login so its callbacks do not run after the view model is cleared.
        CommonUtils.unsubscribe(mLoginSubscription);
    }

    /**
     * 登录拦截
     */
    private LoginCheckModel getLoginCheckModel() {
        // Created on the first successful login and reused afterwards.
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public CommonViewParams getOtherLoginVp() {
        return otherLoginVp;
    }

    public CommonViewParams getVpGuestLogin() {
        return mVpGuestLogin;
    }

    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }

    public ThirdLoginModel getThirdLoginModel() {
        return thirdLoginModel;
    }

    public AMLogin getAgreementModule() {
        return agreementModule;
    }

    public MutableLiveData<Long> getAccountSuspendedTime() {
        return accountSuspendedTime;
    }

    public CommonViewParams getForgetPasswordVp() {
        return forgetPasswordVp;
    }

    public MobileOrEmailInputModel getMobileRegionModel() {
        return mobileRegionModel;
    }

    /**
     * Guest login makes no network call, but still rejects rapid clicks and requires the
     * agreement; it runs the login-success commands and then finishes the screen.
     */
    public void onGuestLogin() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        if (!agreementModule.isAgreementEnable()) { // 判断是否勾选用户协议
            toast(R.string.nduc_agreement_unchecked);
            return;
        }
        // 游客登录
        UcComponentUtils.doLoginSuccessCommands();
        finish();
    }

    public int getActionId() {
        return mActionId;
    }
}
