/*
 * Shared base view model for the login screens: it holds the bindable view parameters the layouts
 * read and write, forwards text and focus events from the inputs to overridable hooks, and runs
 * the common actions (login, guest login, forgotten password, organisation choice, switching login
 * mode). Subclasses supply the current login mode and the bundle for the post-login check, and may
 * override the validation, extra-parameter, login-name and input-model hooks. initCommonViews must
 * run before any method that reads the agreement module, because that field stays null until then.
 * A login goes from onComplete through the remote login call and, on success, into the login check
 * model.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.util.Pair;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.person.NdUcPersonLoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.NdUcSmsLoginFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description: 各登录页面共用的部分
 */
public abstract class LoginFragmentViewModel extends BaseViewModel {

    private static final String TAG = LoginFragmentViewModel.class.getSimpleName();

    /**
     * Created in initCommonViews; the guest, complete and third-party login paths all read its
     * agreement state, so they fail on a null field if called first.
     */
    private AMLogin agreementModule;
    private ThirdLoginModel thirdLoginModel;
    /**
     * Menu entries for the other-login-mode sheet, built on the first call to onSwitchOtherLogin
     * and reused after that, so later config changes are not picked up.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;


    /**
     * Filled only by onResult from the identify-code screen (request code 1) and sent with the
     * next login attempt; it stays null until then.
     */
    private String mIdentifyCode;
    private LoginCheckModel mLoginCheckModel;
    private MobileOrEmailInputModel mMobileOrEmailInputModel;

    // TextWatchers
    private TextWatcherAdapter mAccountInputTextWatcher;
    private TextWatcherAdapter mPasswordInputTextWatcher;

    private TextWatcherAdapter mOrgSelectorTextWatcher;

    // Listeners
    private View.OnFocusChangeListener mOnAccountInputFocusChangeListener;

    //ViewParams
    private CommonViewParams mVpSubtitle = new CommonViewParams();
    /**
     * Each CommonViewParams holds observable fields (text, hint, visibility, enabled) that the
     * layout binds to, so setting a field here updates the view and typing updates the text read
     * by the getters below.
     */
    private CommonViewParams mVpOrgSelector = new CommonViewParams();
    private CommonViewParams mVpAccount = new CommonViewParams();
    private CommonViewParams mVpPassword = new CommonViewParams();
    private CommonViewParams mVpForgetPassword = new CommonViewParams();
    private CommonViewParams mVpOtherLoginMode = new CommonViewParams();
    private CommonViewParams mVpGuestLogin = new CommonViewParams();
    private CommonViewParams mVpLogin = new CommonViewParams();

    protected void initCommonViews() {
        // The third-party login listener below reads this module when it is called, so it has to
        // exist before that listener can fire.
        agreementModule = new AMLogin(getMldController());
        agreementModule.initAgreement();

        thirdLoginModel = ThirdLoginModel.newInstance(getMldController());
        // Third-party logins ask this callback whether the agreement is accepted, so they share
        // the checkbox state used by the local login buttons.
        thirdLoginModel.setOnProvideAgreementStatueListener(new OnProvideAgreementStatueListener() {
            @Override
            public boolean hasAgreed() {
                return agreementModule.isAgreementEnable();
            }
        });

        //控制忘记密码、其他登录方式、游客按钮是否可见
        ConfigPropertyHelper.setForgetPasswordVisibilityByConfig(mVpForgetPassword);
        ConfigPropertyHelper.setOtherLoginVisibilityByConfig(mVpOtherLoginMode);
        // Guest visibility comes from a component setting rather than the config helper used for
        // the two buttons above.
        mVpGuestLogin.getVisibility().set(UcComponentUtils.isShowGuestBtn() ? View.VISIBLE : View.GONE);
    }

    protected void setSubtitleText(int stringId) {
        mVpSubtitle.getText().set(stringId);
    }

    protected void setAccountInputVisibility(int visibility) {
        mVpAccount.getVisibility().set(visibility);
    }

    protected void setAccountInputHint(int stringId) {
        mVpAccount.getHint().set(stringId);
    }



    protected void setPasswordInputVisibility(int visibility) {
        mVpPassword.getVisibility().set(visibility);
    }

    /*****************************************Text Watcher 回调方法*************************************************/
    @SuppressWarnings("unused")
    protected void onAccountInputTextChanged(Editable s){
        // do nothing
    }

    @SuppressWarnings("unused")
    protected void onPasswordInputTextChanged(Editable s){
        // do nothing
    }

    @SuppressWarnings("unused")
    protected void onOrgSelectorTextChanged(Editable s) {
        // do nothing
    }

    /*****************************************Focus Change Listener 回调方法*************************************************/
    @SuppressWarnings("unused")
    protected void onAccountInputFocusChangeListener(boolean hasFocus){
        // do nothing
    }

    /*****************************************Common Activity method*********************************************************/

    @SuppressWarnings("WeakerAccess")
    protected void setOrgSelectorVisibility(int visibility) {
        mVpOrgSelector.getVisibility().set(visibility);
    }

    @SuppressWarnings("WeakerAccess")
    protected void setOrgSelectorText(String orgs) {
        mVpOrgSelector.getTextString().set(orgs);
    }

    @SuppressWarnings("WeakerAccess")
    protected void setOrgSelectorEnable(boolean enable) {
        mVpOrgSelector.getEnabled().set(enable);
    }

    @SuppressWarnings("WeakerAccess")
    protected String getOrgSelectorText() {
        // Reads the text bound to the selector, which is either what setOrgSelectorText stored or
        // what the view wrote back.
        return mVpOrgSelector.getTextString().get();
    }

    protected void setCompleteButtonEnable(boolean enable){
        mVpLogin.getEnabled().set(enable);
    }

    protected String getAccountInput() {
        return mVpAccount.getTextString().get();
    }

    protected String getPasswordInput() {
        return mVpPassword.getTextString().get();
    }

    protected String getIdentifyCode() {
        return mIdentifyCode;
    }


    /**
     * 根据手机号或者邮箱获取账号信息，判断账号是否存在
     *
     * @param mobileOrEmail    手机号或邮箱
     */
    @SuppressWarnings("WeakerAccess")
    protected void checkAccountExist(String mobileOrEmail) {
        String tenantId = "";
        RemoteDataHelper.getPublicInfoObservable(mobileOrEmail, tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {

                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(R.string.nduc_input_correct_account);
                    }

                    @Override
                    public void onNext(User publicInfo) {
                        if (publicInfo == null) {
                            // A null user is routed to onError with a null throwable so that it
                            // shows the same toast as a request failure.
                            onError(null);
                        }
                    }
                });
    }

    /*****************************************Login logic*********************************************************/

    /**
     * 登录校验
     *
     * @param intentData intent data
     */
    protected void startLoginCheck(Bundle intentData) {
        // The loading dialog shown by onComplete is still open here, and each outcome callback
        // below closes it before its toast.
        getLoginCheckModel().startCheckProcess(intentData, new LoginCheckModel.OnLoginCheckListener() {
            @Override
            public void onFail() {
                dismissLoadingDialog();
                //认证失败,需要提示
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
     * Needs initCommonViews to have run, since it reads the agreement module directly.
     */
    protected boolean agreeProtocol() {
        return agreementModule.isAgreementEnable();
    }

    /**
     * Each item builder pairs a localised label with a click action that switches fragments; the
     * two false arguments are the same for every item.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getSmsLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_sms_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                switchFragment(NdUcSmsLoginFragment.newInstance("",""), false,false);
            }
        };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> getAccount101LoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_101_account_login_subtitle);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                switchFragment(LoginFragment.newInstance(4), false,false);
            }
        };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> getMobileOrEmailLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_mobile_or_email_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                EventAnalyzeUtil.loginEvent(NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL);
                switchFragment(NdUcPersonLoginFragment.newInstance("",""), false,false);
            }
        };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> getOrgLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_org_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                switchFragment(LoginFragment.newInstance(3), false,false);
            }
        };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    /**
     * Returns the config key of this screen's mode; onSwitchOtherLogin removes it so the menu
     * never offers the screen the user is already on.
     */
    protected abstract String getCurrentLoginMode();

    /**
     * Builds the menu from the configured login modes minus the current one, in a fixed order
     * (sms, mobile or email, org, account 101) whatever the config order is. Example: configured
     * modes org_login and sms_login on the sms screen leave only org_login, so the sheet shows one
     * entry.
     */
    public void onSwitchOtherLogin() {
        if (mItems == null) {
            mItems = new ArrayList<>();
            String[] loginModes = ConfigPropertyHelper.getLoginModes();
            List<String> loginModeList = CollectionUtils.arrayToList(loginModes);

            // 剔除当前的登录方式
            String currentLoginMode = getCurrentLoginMode();
            // List.remove(Object) drops only the first match, so a mode listed twice in the config
            // would still appear once.
            loginModeList.remove(currentLoginMode);

            if (loginModeList.contains("sms_login")) {
                mItems.add(getSmsLoginItem());
            }
            if(loginModeList.contains("mobile_or_email_login")){
                mItems.add(getMobileOrEmailLoginItem());
            }
            if (loginModeList.contains("org_login")) {
                mItems.add(getOrgLoginItem());
            }
            if (loginModeList.contains("account_101_login")) {
                mItems.add(getAccount101LoginItem());
            }
        }

        // The sheet is shown even when no mode matched, in which case the list is empty.
        showBottomSheetDialog(mItems);
    }

    /**
     * Guest login skips credentials entirely: after the click throttle and agreement check it runs
     * the success commands and closes the screen.
     */
    public void onGuestLogin() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }
        if (!agreementModule.isAgreementEnable()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }

        UcComponentUtils.doLoginSuccessCommands();
        finish();
    }

    public void onForgetPassword() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        // Passes no extras; the reset screen starts with no account data.
        startActivity(NdUcResetPasswordActivity.class, null);
    }

    public void chooseOrg() {
        // Opened with request code 3, which the onResult in this class does not handle, so a
        // subclass or the base class must deal with the selection.
        startActivityForResult(3, NdUcChooseOrgActivity.class, null, getThis());
    }

    /**
     * Default validation accepts any input; when an override returns false, onComplete stops
     * before the network call and shows the invalid-account toast.
     */
    @SuppressWarnings("unused")
    protected boolean checkParams(){
        return true;
    }

    @SuppressWarnings("unused")
    protected Map<String, Object> getOtherParams(){
        return null;
    }

    @SuppressWarnings("unused")
    protected String getLoginName(){
        return getAccountInput();
    }

    @SuppressWarnings("unused")
    protected MobileOrEmailInputModel generateMobileOrEmailInputModel(){
        return MobileOrEmailInputModel.Builder.buildGoneModel(getMldController());
    }

    /**
     * Checks run in order (click throttle, keyboard hidden, agreement, parameter validation) and
     * each failure returns before the loading dialog appears, so no dialog is left open on an
     * early exit.
     */
    public void onComplete() {
        if(! ClickUtils.isAllowClick()){
            return;
        }
        hideKeyboard();
        if(!agreeProtocol()){
            toast(R.string.nduc_agreement_unchecked);
            return;
        }
        if(!checkParams()){
            toast(R.string.nduc_input_correct_account);
            return;
        }
        showLoadingDialog();

        String loginName = getAccountInput();
        String password = getPasswordInput();

        // The login call receives the raw account input, while the lock-period lookup below uses
        // getLoginName, which a subclass may return differently.
        RemoteDataHelper.loginObservable(loginName, password, getIdentifyCode(), getOtherParams())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Throwable throwable) {
                        if (throwable instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                            if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                                return RemoteDataHelper.accountSuspendedTimeObservable(getLoginName());
                            }
                        }

                        return Observable.error(throwable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    // The dialog is closed first so that the identify-code branch, which returns
                    // early, does not leave it on screen.
                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int errorMsgId = R.string.nduc_login_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When the server asks for an image code the code screen opens with
                            // request code 1 and no toast is shown; the code returned in onResult
                            // is used only on the next tap of the login button.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                EventAnalyzeUtil.graphVerifyEvent(mActionId);
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else {
                                // Maps the server code to a message, keeping the generic
                                // login-failure text when no mapping exists.
                                errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                            }
                        }

                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object time) {
                        // A null value is treated as a normal login and goes on to the login check
                        // with the dialog still showing; a non-null value is the suspension time
                        // from the lock branch above and is shown in a dialog instead.
                        if (time == null) {
                            startLoginCheck(getLoginCheckBundle());
                        } else {
                            dismissLoadingDialog();
                            showDialog(DialogMldHandler.Builder.create()
                                    .withAccountSuspendedTime((Long) time)
                                    .withTitle(R.string.nduc_lock_account)
                                    .withPositiveButton(R.string.nduc_got_it, null)
                                    .build());
                        }
                    }
                });
    }

    /**
     * Extras given to the login check model once the remote login succeeds.
     */
    protected abstract Bundle getLoginCheckBundle();

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A null data bundle or a cancelled result keeps any earlier code rather than
                // clearing it.
                mIdentifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                //返回值统一设置，不返回数据
                setResult(Activity.RESULT_OK, null);
            }
        }
    }

    /*******************************************getter and setter***********************************************/
    private LoginCheckModel getLoginCheckModel() {
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }

        return mLoginCheckModel;
    }


    public ThirdLoginModel getThirdLoginModel() {
        return thirdLoginModel;
    }

    public AMLogin getAgreementModule() {
        return agreementModule;
    }

    /**
     * Lazily uses the subclass hook; by default it is a model built in its gone state.
     */
    public MobileOrEmailInputModel getMobileOrEmailInputModel() {
        if (mMobileOrEmailInputModel == null) {
            mMobileOrEmailInputModel = generateMobileOrEmailInputModel();
        }

        return mMobileOrEmailInputModel;
    }

    public CommonViewParams getVpSubtitle() {
        return mVpSubtitle;
    }

    public CommonViewParams getVpOrgSelector() {
        return mVpOrgSelector;
    }

    public CommonViewParams getVpAccount() {
        return mVpAccount;
    }

    public CommonViewParams getVpPassword() {
        return mVpPassword;
    }

    public CommonViewParams getVpForgetPassword() {
        return mVpForgetPassword;
    }

    public CommonViewParams getVpOtherLoginMode() {
        return mVpOtherLoginMode;
    }

    public CommonViewParams getVpGuestLogin() {
        return mVpGuestLogin;
    }

    public CommonViewParams getVpLogin() {
        return mVpLogin;
    }


    /**
     * Each watcher is created once and the same instance is returned on every binding, and it only
     * forwards afterTextChanged to the overridable hook.
     */
    public TextWatcherAdapter getAccountInputTextWatcher() {
        if (mAccountInputTextWatcher == null) {
            mAccountInputTextWatcher = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    onAccountInputTextChanged(s);
                }
            };
        }

        return mAccountInputTextWatcher;
    }

    public TextWatcherAdapter getPasswordInputTextWatcher() {
        if (mPasswordInputTextWatcher == null) {
            mPasswordInputTextWatcher = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    onPasswordInputTextChanged(s);
                }
            };
        }

        return mPasswordInputTextWatcher;
    }


    public TextWatcherAdapter getOrgSelectorTextWatcher() {
        if (mOrgSelectorTextWatcher == null) {
            mOrgSelectorTextWatcher = new TextWatcherAdapter() {

                @Override
                public void afterTextChanged(Editable s) {
                    onOrgSelectorTextChanged(s);
                }
            };
        }

        return mOrgSelectorTextWatcher;
    }



    /**
     * Cached like the watchers; it passes the focus flag to the subclass hook.
     */
    public View.OnFocusChangeListener getOnAccountInputFocusChangeListener() {
        if (mOnAccountInputFocusChangeListener == null) {
            mOnAccountInputFocusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    onAccountInputFocusChangeListener(hasFocus);
                }
            };
        }

        return mOnAccountInputFocusChangeListener;
    }
}
