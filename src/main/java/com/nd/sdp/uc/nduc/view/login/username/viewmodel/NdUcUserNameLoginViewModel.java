/*
 * Drives the user-name and password login form. Data-bound view params hold the inputs, text
 * watchers enable the login button only when both fields have text, and leaving the user-name
 * field checks in the background whether the account exists. complete runs the SDK login on an IO
 * thread. An account-locked error becomes a fetch of the suspension time, which is published
 * through accountSuspendedTime. A code-required error opens the identify-code activity, whose
 * result is kept for the next attempt. Success hands the credentials to LoginCheckModel. Both
 * background requests keep their Subscription so a new call cancels the old one, and onCleared
 * cancels both.
 */
package com.nd.sdp.uc.nduc.view.login.username.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.LoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.NdUcPersonLoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.NdUcSmsLoginFragment;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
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

public class NdUcUserNameLoginViewModel extends BaseViewModel {
    private static final String TAG = NdUcUserNameLoginViewModel.class.getSimpleName();

    /**
     * Used both as this screen's action id in the params bean and as the action id in the success
     * bundle.
     */
    public final static int ACTION_ID_LOGIN_USER_NAME = R.id.nd_uc_action_id_login_user_name;

    /**
     * Held so that a repeated login or existence check cancels the earlier request before starting
     * again.
     */
    private Subscription loginSubscription;
    private Subscription accountRegisterSubscription;

    private CommonViewParams userNameVp = new CommonViewParams();

    private CommonViewParams passwordVp = new CommonViewParams();

    private CommonViewParams loginButtonVp = new CommonViewParams();

    /**
     * One-shot signal read by the fragment, which resets it to null after showing the menu.
     */
    private MutableLiveData<Boolean> chooseOtherLogin = new MutableLiveData<>();

    /**
     * Non-null only when a locked account's suspension time was fetched; the fragment clears it
     * after showing the lock dialog.
     */
    private MutableLiveData<Long> accountSuspendedTime = new MutableLiveData<>();

    /**
     * Filled from the identify-code activity's result and passed to every later login call; it
     * stays null until then and is not cleared here.
     */
    private String identifyCode;

    private CommonViewParams mVpGuestLogin = new CommonViewParams();

    private LoginCheckModel mLoginCheckModel;

    private CommonViewParams forgetPasswordVp = new CommonViewParams();

    /**
     * Reads the password's current value from its view params so the button state always reflects
     * both fields.
     */
    private TextWatcherAdapter userNameTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            setCompleteEnabled(text, passwordVp.getTextString().get());
        }
    };

    private View.OnFocusChangeListener userNameOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Checks only when focus leaves a non-empty field, so typing does not send a request
            // for each character.
            if (!hasFocus) {
                String account = userNameVp.getTextString().get();
                if (!TextUtils.isEmpty(account)) {
                    getAccountRegisterState(account);
                }
            }
        }
    };

    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            setCompleteEnabled(userNameVp.getTextString().get(), text);
        }
    };

    /**
     * Prefills and focuses the user-name field, then sets the forget-password and guest button
     * visibility once from config.
     */
    public NdUcUserNameLoginViewModel(NdUcUserNameLoginParamsBean paramsBean) {
        mActionId = paramsBean.getActionId();
        userNameVp.getTextString().set(paramsBean.getAccount());
        userNameVp.getRequestFocus().set(true);
        thirdLoginModel = ThirdLoginModel.newInstance(getMldController());

        ConfigPropertyHelper.setForgetPasswordVisibilityByConfig(forgetPasswordVp);
        mVpGuestLogin.getVisibility().set(UcComponentUtils.isShowGuestBtn() ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据账号和密码是否为空，决定完成按钮状态
     *  @param account  账号
     * @param password 密码
     */
    private void setCompleteEnabled(String account, String password) {
        // For example, account "abc" with password "" disables the button; it turns on only once
        // both are non-empty.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            loginButtonVp.getEnabled().set(true);
        } else {
            loginButtonVp.getEnabled().set(false);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request 1 is the identify-code screen opened from complete's error path; the code is
        // only stored, so the user must tap login again.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                identifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            // An OK result for request 5 is passed on as this screen's own OK result.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        }
    }

    public void switchOtherLogin() {
        // The fragment observes this value and shows the other-login bottom sheet.
        chooseOtherLogin.setValue(true);
    }

    public void forgetPassword() {
        // Returns early with a warning when ClickUtils rejects the tap.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        startActivity(NdUcResetPasswordActivity.class, null);
    }

    public void onMenuItemClick(MenuItem menuItem) {

        int i = menuItem.getItemId();
        // Mobile/email and SMS log an analytics event and open their screens with empty prefills;
        // org login opens LoginFragment without an event.
        if (i == R.id.mobile_or_email_login) {
            EventAnalyzeUtil.loginEvent(NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL);
            switchFragment(NdUcPersonLoginFragment.newInstance("", ""));

        } else if (i == R.id.org_login) {
            switchFragment(LoginFragment.newInstance(3), false, false);

        } else if (i == R.id.sms_login) {
            EventAnalyzeUtil.loginEvent(NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS);
            switchFragment(NdUcSmsLoginFragment.newInstance("", ""));

        }

    }

    public void complete() {
        // Each outcome below dismisses this dialog: onError, a suspension time in onNext, or
        // either LoginCheckModel callback.
        showLoadingDialog();
        // Cancels any in-flight login so that only the latest attempt updates the UI.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }

        loginSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    // Blocking SDK call, run on the IO scheduler; identifyCode is null unless a
                    // code was returned earlier.
                    NdUc.getIAuthenticationManager().login(
                            userNameVp.getTextString().get(),
                            passwordVp.getTextString().get(),
                            identifyCode,
                            OtherParamsBuilder
                                    .create()
                                    .withAccountType("person")
                                    .withLoginNameType("user_name")
                                    .build());
                    // Null marks a successful login; onNext treats null as success and any Long as
                    // a suspension time.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Throwable throwable) {
                        // Only an account-locked SDK error is replaced by the suspension-time
                        // fetch; other errors, and a failure of that fetch, reach onError.
                        if (throwable instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                            if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                                return requestAccountSuspendedTime();
                            }
                        }
                        return Observable.error(throwable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_login_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // A code-required error opens the identify-code screen instead of
                            // showing a toast; onResult stores the code for the next attempt.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else {
                                // Maps the SDK error code to a message, falling back to the
                                // generic login-failed text.
                                errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                            }
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Long time) {
                        if (time == null) {
                            onUserNameAccountLoginSuccess();
                        } else {
                            dismissLoadingDialog();
                            accountSuspendedTime.setValue(time);
                        }
                    }
                });
    }

    public void getAccountRegisterState(String account) {


        // Drops a pending existence check so only the most recent account's answer is shown.
        if (accountRegisterSubscription != null) {
            accountRegisterSubscription.unsubscribe();
        }

        accountRegisterSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    boolean accountRegisterState = RemoteDataHelper.isAccountExist(account);
                    subscriber.onNext(accountRegisterState);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors from the existence check are ignored, so the user sees nothing.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean accountRegisterState) {
                        // Only a negative answer is shown; an existing account produces no
                        // message.
                        if (!accountRegisterState) {
                            toast(R.string.nduc_user_name_not_exist);
                        }
                    }
                });

    }

    private void onUserNameAccountLoginSuccess() {
        // Records completion under the action id taken from the params bean.
        EventAnalyzeUtil.completeLoginEvent(mActionId);
        // The bundle hands the credentials to LoginCheckModel with a fixed person account type and
        // the user-name action id.
        Bundle bundle = BundleHelper.create()
                .withAccount(userNameVp.getTextString().get())
                .withPassword(passwordVp.getTextString().get())
                .withAccountType("person")
                .withActionId(ACTION_ID_LOGIN_USER_NAME)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                toast(R.string.nduc_login_success);
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                toast(R.string.nduc_login_fail);
            }
        });
    }

    private Observable<Long> requestAccountSuspendedTime() {
        // The callable runs when onErrorResumeNext subscribes to it from the error path, so the
        // account lookup stays off the main thread.
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                String accountInput = userNameVp.getTextString().get();
                return NdUc.getIAccountManager().getAccountSuspendedTime(accountInput);
            }
        });
    }

    @Override
    protected void onCleared() {
        // Cancels both background requests so neither calls back into a cleared view model.
        CommonUtils.unsubscribe(loginSubscription, accountRegisterSubscription);
    }

    private LoginCheckModel getLoginCheckModel() {
        // Built on first successful login and reused for later attempts.
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    public CommonViewParams getUserNameVp() {
        return userNameVp;
    }

    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public TextWatcherAdapter getUserNameTextWatcher() {
        return userNameTextWatcher;
    }

    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }

    public View.OnFocusChangeListener getUserNameOnFocusChangeListener() {
        return userNameOnFocusChangeListener;
    }

    public MutableLiveData<Boolean> getChooseOtherLogin() {
        return chooseOtherLogin;
    }

    public MutableLiveData<Long> getAccountSuspendedTime() {
        return accountSuspendedTime;
    }

    public ThirdLoginModel getThirdLoginModel() {
        return thirdLoginModel;
    }

    /**
     * Created in the constructor with the shared controller and exposed to the layout.
     */
    private ThirdLoginModel thirdLoginModel;

    public CommonViewParams getVpGuestLogin() {
        return mVpGuestLogin;
    }

    public CommonViewParams getForgetPasswordVp() {
        return forgetPasswordVp;
    }

    public void onGuestLogin() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        // Guest login skips authentication: it runs the success commands and closes the screen.
        UcComponentUtils.doLoginSuccessCommands();
        finish();
    }
}
