/*
 * Drives the quick re-login screen for a remembered account. The constructor copies a LoginInfo,
 * masks the account for display, and uses loginNameType to choose between SMS-code input and
 * password input and whether the org-name row shows. complete() runs the matching NdUc login call
 * on an IO thread. An account-locked error is swapped for a suspension-time lookup, so the
 * subscriber gets a null value for success and a non-null time for a lock. Success builds a Bundle
 * for LoginCheckModel. A captcha-required error opens NdUcIdentifyCodeActivity, and its result
 * fills identifyCode for the next attempt.
 */
package com.nd.sdp.uc.nduc.view.login.history.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.LoginFragment;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;
import com.nd.sdp.uc.nduc.view.login.person.NdUcPersonLoginFragment;
import com.nd.sdp.uc.nduc.view.login.sms.NdUcSmsLoginFragment;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the verification-code listener so the SMS code model can read this screen's mobile
 * number and region code.
 */
public class NdUcHistoryLoginViewModel extends BaseViewModel implements SendVerificationCodeModel.OnVerifyCodeModelListener {
    private static final String TAG = NdUcHistoryLoginViewModel.class.getSimpleName();
    /**
     * Login name type codes seen here: 1 SMS code, 2 mobile password, 3 org account, 4 and 5 other
     * password modes. It drives input setup, the login call, the success handler and account
     * masking, and unknown values throw.
     */
    private long loginNameType;
    private String account;
    /**
     * Region code: prefixed to the account for the suspension lookup and passed as country code;
     * "+86" selects digit-pattern masking.
     */
    private final String mobileRegionCode;
    private long orgId;
    private String orgCode;
    /**
     * At most one login runs at a time: complete() unsubscribes the previous one and onCleared()
     * cancels the current one.
     */
    private Subscription loginSubscription;
    private AMLogin agreementModule;
    private long userId;
    /**
     * Null until onResult gets request code 1 back with "identify_code". It is then sent with
     * every password login, but not with the SMS login.
     */
    private String identifyCode; //图形验证码
    private SendVerificationCodeModel verifyCodeModel;
    private CommonViewParams accountInputVp = new CommonViewParams();
    private CommonViewParams orgNameVp = new CommonViewParams();
    private CommonViewParams passwordVp = new CommonViewParams();
    private CommonViewParams loginButtonVp = new CommonViewParams();
    /**
     * Set only when a lock is detected and the login type is not the SMS one, so the view can show
     * how long the account is suspended.
     */
    private MutableLiveData<Long> accountSuspendedTime = new MutableLiveData<>();
    private ObservableField<Long> uid = new ObservableField<>();
    private ObservableField<String> accountType = new ObservableField<>();
    private String account_type;

    /**
     * Enables the login button only while the password text is non-empty; used in password modes,
     * where no verification-code listener drives the button.
     */
    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s));
        }
    };
    private LoginCheckModel mLoginCheckModel;

    /**
     * Order matters: markAccount reads loginNameType and mobileRegionCode, so both are assigned
     * before the masked account is set, and init() reads userId and account_type.
     */
    public NdUcHistoryLoginViewModel(LoginInfo info) {
        this.account = info.getAccount();
        this.account_type = info.getAccountType();
        this.orgId = info.getOrgId();
        this.orgCode = info.getOrgCode();
        this.orgNameVp.getTextString().set(info.getOrgName());
        this.mobileRegionCode = info.getMobileRegion(); // 手机号的地区码, 用于显示以及登录
        this.loginNameType = info.getLoginNameType();
        this.userId = info.getCurrentUserId();
        this.accountInputVp.getTextString().set(markAccount(this.account));
        init();
    }

    private void init() {
        uid.set(userId);
        accountType.set(account_type);
        // Agreement state lives in AMLogin; complete() refuses to log in until isAgreementEnable()
        // returns true.
        agreementModule = new AMLogin(getMldController());
        agreementModule.initAgreement();
        initInputView();
        initOrgNameView();
    }

    private void initOrgNameView() {
        // Only org-style types 3 and 4 show the stored organisation name.
        if (loginNameType == 3 || loginNameType == 4) {
            orgNameVp.getVisibility().set(View.VISIBLE);
        } else {
            orgNameVp.getVisibility().set(View.GONE);
        }
    }

    private void initInputView() {
        // In SMS mode the code model's validity controls the login button and takes focus, and the
        // password row is hidden. Other modes use a hidden placeholder code model, show and focus
        // the password row, and leave the button to passwordTextWatcher.
        if (loginNameType == 1) {        // 是短信登录
            verifyCodeModel = SendVerificationCodeModel.newInstance(getMldController(), this);
            verifyCodeModel.setOnEnableChangedListener(new OnEnableChangedListener() {
                @Override
                public void onEnableChanged(boolean enable) {
                    setCompleteButtonEnable(enable);
                }
            });
            verifyCodeModel.setFocus();
            passwordVp.getVisibility().set(View.GONE);
        } else {                                        // 不是短信登录
            verifyCodeModel = SendVerificationCodeModel.createGoneThirdLoginModel();
            passwordVp.getVisibility().set(View.VISIBLE);
            passwordVp.getRequestFocus().set(true);
        }
    }

    private void setCompleteButtonEnable(boolean enabled) {
        loginButtonVp.getEnabled().set(enabled);
    }

    /**
     * Leaves quick login for the full login screen of the same kind, passing empty arguments so
     * nothing is prefilled; types 3 and 4 share LoginFragment and keep their type code.
     */
    public void switchAccount() {
        if (loginNameType == 1) {
            switchFragment(NdUcSmsLoginFragment.newInstance("", ""));
        } else if (loginNameType == 2 ||
                loginNameType == 5) {
            switchFragment(NdUcPersonLoginFragment.newInstance("", ""));
        } else if (loginNameType == 3) {
            switchFragment(LoginFragment.newInstance(3));
        } else if (loginNameType == 4) {
            switchFragment(LoginFragment.newInstance(4));
        } else {
            throw new IllegalArgumentException("登录名类型错误！");
        }
    }

    /**
     * Shows a toast and stops if the agreement is unchecked; otherwise shows the loading dialog
     * and starts the login stream. Whichever callback ends the flow is responsible for dismissing
     * that dialog.
     */
    public void complete() {
        hideKeyboard();
        if (!agreementModule.isAgreementEnable()) {
            toast(R.string.nduc_agreement_unchecked);
        } else {
            // Cancelling the earlier subscription keeps a repeated tap from producing two results
            // for one screen.
            if (loginSubscription != null) {
                loginSubscription.unsubscribe();
            }
            showLoadingDialog();
            // The stream emits null for a successful login, so onNext can tell success apart from
            // a suspension time delivered by the error fallback.
            loginSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
                @Override
                public void call(Subscriber<? super Long> subscriber) {
                    try {
                        if (loginNameType == 1) {
                            // SMS login sends the code typed into the verification model plus the
                            // country code, with no captcha.
                            NdUc.getIAuthenticationManager().smsLogin(account, verifyCodeModel.getVerifyCode(),
                                    OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                        } else if (loginNameType == 3) {
                            // Org login marks the account type as "org", adds the org code and
                            // names the login field "org_user_code".
                            NdUc.getIAuthenticationManager().login(account, passwordVp.getTextString().get(), identifyCode,
                                    OtherParamsBuilder.create().withAccountType("org").withOrgCode(orgCode).withLoginNameType("org_user_code").build());
                        } else if (loginNameType == 2) {
                            NdUc.getIAuthenticationManager().login(account, passwordVp.getTextString().get(), identifyCode,
                                    OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                        } else if (loginNameType == 5) {
                            // Types 5 and 4 send no extra parameters, only account, password and
                            // any captcha.
                            NdUc.getIAuthenticationManager().login(account, passwordVp.getTextString().get(), identifyCode,
                                    null);
                        } else if (loginNameType == 4) {
                            NdUc.getIAuthenticationManager().login(account, passwordVp.getTextString().get(), identifyCode,
                                    null);
                        } else {
                            // Only NdUcSdkException is caught below, so this exception is not
                            // routed through the catch block.
                            throw new IllegalArgumentException("登录类型错误！");
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        Logger.w(TAG, e.getMessage());
                        subscriber.onError(e);
                    }
                }
            }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                @Override
                public Observable<? extends Long> call(Throwable throwable) {
                    // A locked-account code is turned into a request for the suspension time, so
                    // the chain continues with a Long instead of failing. Every other error is
                    // passed on unchanged.
                    if (throwable instanceof NdUcSdkException) {
                        NdUcSdkException exception = (NdUcSdkException) throwable;
                        String errorCode = exception.getErrorCode();
                        if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                            return requestAccountSuspendedTime();
                        }
                    }
                    return Observable.error(throwable);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                // Callbacks run on the main thread. onCompleted has nothing to do because onNext
                // already covers both success and lock.
                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable e) {
                    // A captcha requirement opens NdUcIdentifyCodeActivity with request code 1,
                    // which onResult matches, and the user must tap login again. Too many wrong
                    // SMS codes shows a dialog. Any other SDK code becomes a message id, falling
                    // back to the generic login failure.
                    dismissLoadingDialog();
                    int errorMsgId = R.string.nduc_login_fail;
                    if (e instanceof NdUcSdkException) {
                        NdUcSdkException exception = (NdUcSdkException) e;
                        String errorCode = exception.getErrorCode();
                        if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                            startActivityForResult(1,
                                    NdUcIdentifyCodeActivity.class, null, getThis());
                            return;
                        } else if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                            showSmsCodeOverSumDialog();
                            return;
                        }
                        errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                    }
                    toast(errorMsgId);
                }

                @Override
                public void onNext(Long time) {
                    // On success the loading dialog stays open; the LoginCheckModel listener
                    // dismisses it once the check finishes.
                    if (time == null) {
                        if (loginNameType == 3) {
                            onOrgAccountLoginSuccess();
                        } else if (loginNameType == 2) {
                            onMobileLoginSuccess();
                        } else if (loginNameType == 5) {
                            onEmailLoginSuccess();
                        } else if (loginNameType == 1) {
                            onSmsAccountLoginSuccess();
                        } else if (loginNameType == 4) {
                            onAccount101LoginSuccess();
                        } else {
                            throw new IllegalArgumentException("登录名类型错误！");
                        }
                    } else {
                        // 登录失败，但是短信登录不需要显示锁定的信息
                        dismissLoadingDialog();
                        // The suspension lookup also runs for SMS accounts; only publishing the
                        // time is skipped here.
                        if (loginNameType != NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS) {
                            accountSuspendedTime.setValue(time);
                        }
                    }
                }
            });
        }
    }

    /**
     * 密码登录 免输账号模式 登录成功后跳转到登录成功检查记录处理环节
     */
    private void onAccount101LoginSuccess() {
        // Hands the account, typed password and type 4 to the post-login check flow.
        Bundle bundle = BundleHelper.create().withAccount(this.account).withPassword(passwordVp.getTextString().get())
                .withLoginNameType(4)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * 密码登录 邮箱模式 登录成功后跳转到登录成功检查记录处理环节
     */
    private void onEmailLoginSuccess() {
        Bundle bundle = BundleHelper.create().withAccount(this.account).withPassword(passwordVp.getTextString().get())
                .withLoginNameType(5)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Confirming the dialog clears the verification-code input so a fresh code can be entered.
     */
    private void showSmsCodeOverSumDialog() {
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_error_over_sum)
                .withMsg(R.string.nduc_verification_code_error_over_sum)
                .setCancelable(true)
                .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearInput();
                    }
                });
        showDialog(builder.build());
    }

    private void clearInput() {
        verifyCodeModel.clearInput();
    }

    /**
     * Builds the account key for the lookup. Type 3 gives "account@orgCode" (for example "alice"
     * with "X1" gives "alice@X1"). Types 2 and 1 prefix the region (for example "+86" with
     * "13812345678" gives "+8613812345678"). Other types use the account unchanged. An exception
     * from the call reaches the subscriber's onError.
     */
    private Observable<Long> requestAccountSuspendedTime() {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                String accountInput = account;
                if (loginNameType == 3) {
                    accountInput = accountInput + "@" + orgCode;
                } else if (loginNameType == 2
                        || loginNameType == 1) {
                    accountInput = mobileRegionCode + accountInput;
                }
                return NdUc.getIAccountManager().getAccountSuspendedTime(accountInput);
            }
        });
    }

    /**
     * Request 1 stores the captcha from the identify-code screen for the next login. Request 5
     * passes an OK result on to this screen's own result.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle bundle) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (bundle != null) {
                    identifyCode = bundle.getString("identify_code");
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        }
    }

    private String markAccount(String account) {
        String markedAccount;
        if (TextUtils.isEmpty(account)) {
            markedAccount = "";
        } else {
            if (account.contains("@")) {
                //邮箱地址/邮箱账号 昵称/手机昵称
                String[] split = account.split("@");
                String result;
                int temp = split[0].length();
                if (temp == 1) {
                    result = split[0];
                } else if (temp == 2) {
                    result = split[0].charAt(0) + "*";
                } else if (temp == 3) {
                    result = split[0].charAt(0) + "**";
                } else {
                    char[] chars = new char[temp];
                    for (int i = 0; i < temp; i++) {
                        if (i >= temp - 3) {
                            chars[i] = '*';
                        } else {
                            chars[i] = split[0].charAt(i);
                        }
                    }
                    result = new String(chars);
                }
                markedAccount = result + "@" + split[1];
            } else {
                // Org-style names without "@" follow the same rule, for example "user01" gives
                // "use***".
                if (loginNameType == 3
                        || loginNameType == 4) {
                    int temp = account.length();
                    if (temp == 3) {
                        markedAccount = account.charAt(0) + "**";
                    } else if (temp == 2) {
                        markedAccount = account.charAt(0) + "*";
                    } else if (temp == 1) {
                        markedAccount = account;
                    } else {
                        char[] chars = new char[temp];
                        for (int i = 0; i < temp; i++) {
                            if (i >= temp - 3) {
                                chars[i] = '*';
                            } else {
                                chars[i] = account.charAt(i);
                            }
                        }
                        markedAccount = new String(chars);
                    }
                } else {
                    if (TextUtils.equals(mobileRegionCode, "+86")) {
                        // Only a run of 3+4+4 digits is masked, so "13812345678" gives
                        // "138****5678". Text that does not match the pattern is left as is.
                        markedAccount = account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    } else {
                        // Other regions: shorter than 4 chars keeps the first char plus "**"
                        // ("123" gives "1**"). Longer ones star the three chars ending at
                        // length/2: "12345678" has position 4, so indices 2 to 4 are starred,
                        // giving "12***678".
                        int length = account.length();
                        if (length < 4) {
                            markedAccount = account.charAt(0) + "**";
                        } else {
                            int position = length / 2;
                            char[] chars = account.toCharArray();
                            chars[position] = '*';
                            chars[position - 1] = '*';
                            chars[position - 2] = '*';
                            markedAccount = new String(chars);
                        }
                    }
                }
            }
        }
        return markedAccount;
    }

    /**
     * Supplies the stored account and region to the verification-code model through its listener
     * interface.
     */
    @Override
    public String getMobile() {
        return account;
    }

    @Override
    public String getRegionCode() {
        return mobileRegionCode;
    }

    @Override
    public boolean openInternationalization() {
        return ConfigPropertyHelper.openMobileRegion();
    }

    @Override
    public void showMobileUnregisterDialog(String account) {
    }

    /**
     * The org bundle adds the displayed org name, org id and org code, so the check flow has the
     * full org identity.
     */
    private void onOrgAccountLoginSuccess() {
        Bundle bundle = BundleHelper.create().withAccount(this.account)
                .withPassword(passwordVp.getTextString().get())
                .withOrgName(orgNameVp.getTextString().get())
                .withOrgId(orgId).withOrgCode(orgCode)
                .withLoginNameType(3)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    private void onMobileLoginSuccess() {
        Bundle bundle = BundleHelper.create().withAccount(this.account)
                .withPassword(passwordVp.getTextString().get()).withMobileRegionCode(mobileRegionCode)
                .withLoginNameType(2)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Unlike the other handlers, this bundle sets no login name type.
     */
    private void onSmsAccountLoginSuccess() {
        Bundle bundle = BundleHelper.create().withAccount(this.account)
                .withPassword(passwordVp.getTextString().get()).withMobileRegionCode(mobileRegionCode)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Both outcomes close the loading dialog opened by complete() and show a toast.
     */
    private LoginCheckModel.OnLoginCheckListener getOnLoginCheckListener() {
        return new LoginCheckModel.OnLoginCheckListener() {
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
        };
    }

    /**
     * Created lazily on the first successful login, then reused for later attempts.
     */
    private LoginCheckModel getLoginCheckModel() {
        if (null == mLoginCheckModel) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    @Override
    protected void onCleared() {
        // Cancels a pending login so its callbacks do not reach a cleared view model.
        CommonUtils.unsubscribe(loginSubscription);
    }

    public CommonViewParams getAccountInputVp() {
        return accountInputVp;
    }

    public CommonViewParams getOrgNameVp() {
        return orgNameVp;
    }

    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }

    public MutableLiveData<Long> getAccountSuspendedTime() {
        return accountSuspendedTime;
    }

    public ObservableField<Long> getUid() {
        return uid;
    }

    public ObservableField<String> getAccountType() {
        return accountType;
    }

    public SendVerificationCodeModel getVerifyCodeModel() {
        return verifyCodeModel;
    }

    public AMLogin getAgreementModule() {
        return agreementModule;
    }
}
