/*
 * Runs a mobile screen that first decides whether a phone number should log in by SMS or register,
 * and then binds a third-party account to the resulting user. Sending a code looks up the number.
 * The result is stored in mSmsType, and for a new number the password field is shown before the
 * SMS code is requested. The Next button checks the password when that field is visible and checks
 * the network, then runs registration or SMS login on the io scheduler, followed by the bind that
 * uses the ThirdBundle extra. On success it sets RESULT_OK and finishes. Text watchers keep three
 * flags up to date, and refreshNextBtnEnable combines them into the button state. onDestroy
 * cancels the two Rx subscriptions.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.ui.GlobalToast;
import com.nd.sdp.uc.nduc.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.nduc.ui.view.InputMobileView;
import com.nd.sdp.uc.nduc.ui.view.InputMsgCodeView;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcPasswordUtil;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 通过手机、短信验证码登录/注册 三方账号绑定手机号，如果手机未注册，走注册流程， 如果手机号注册了走绑定三方账号流程
 */
public class UcLoginOrRegisterByMobileActivity extends UcResultActivity {
    private final static String TAG = "UcUpdateMobileActivity";
    /**
     * Request code passed to the region picker and matched in onActivityResult, so only that
     * picker's result updates the region.
     */
    public static final int REQUEST_CODE_CHOOSE_REGION = 2;

    private View mVwPassword;
    private EditText mEdtPassword;
    private InputIdentifyCodeView mEdtIdentifyCode;
    private InputMsgCodeView mInputMsgCode;
    private InputMobileView mInputMobile;
    private Button mBtnNext;
    private TextView mTvTip;
    /**
     * Toggled by the eye icon, and passed to setShowPassword on every change. It starts false, so
     * the password starts masked.
     */
    private boolean mIsShowPassword = false;
    private ImageView mIvShowPassword;

    private ImageView mIvDeletePsw;
    private View mIdentifyCodeLayout;
    /**
     * Set by mMsgCodeWatch once the code field has at least 4 characters. It is one of the inputs
     * to refreshNextBtnEnable.
     */
    private boolean mHasMsgCode = false;
    /**
     * Follows InputMobileView.isMobileValid. It is recomputed on every text change and after a new
     * region is picked.
     */
    private boolean mHasMobile = false;
    private boolean mShowPasswordSwitch = false;
    /**
     * Gates the password term in refreshNextBtnEnable. The password length only affects the button
     * while this is true.
     */
    private boolean mNeedPassword = false;
    /**
     * True once the raw, untrimmed password text has 6 or more characters.
     */
    private boolean mIsPasswordValid = false;
    private String mOrg;
    private InputMethodManager mInputMethodManager;
    /**
     * Holds the lookup-and-send chain from sendMsgCode so onDestroy can unsubscribe it.
     */
    private Subscription mSendMsgCodeSubscription;
    private Subscription mBindSubscription;
    /**
     * Chosen by the account lookup in sendMsgCode, either SMSLOGIN or REGISTER. bingMobile reads
     * it to decide whether to register or log in, and it stays null until a lookup emits.
     */
    private SMSOpType mSmsType;
    /**
     * Holds the third-party credentials: open_id, app_id, source_plat and third_access_token. They
     * are read only when the bind step subscribes.
     */
    private Bundle mThirdBundle;

    public UcLoginOrRegisterByMobileActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reads the org name and the show_password_switch flag. initComponent needs the flag when
        // it sets the eye icon's visibility.
        findComponents();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_login_or_register_by_mobile);
        setTitle(R.string.uc_component_mobile_phone);
        initComponent();
        initEvent();
        UcComponentUtils.useDataAnalytics(this);
        // The ThirdBundle extra is not used during setup. It is only read later, when a bind runs.
        getDataFromIntent();
    }

    private void getDataFromIntent() {
        mThirdBundle = getIntent().getBundleExtra("ThirdBundle");
    }

    private void findComponents() {
        mOrg = UcComponentUtils.getPropertyOrgName();
        // Falls back to false when the login page config has no show_password_switch entry, which
        // keeps the eye icon hidden.
        mShowPasswordSwitch = UcComponentUtils.getLoginPageConfig().getPropertyBool("show_password_switch", false);
    }

    private void initComponent() {
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMsgCode = (InputMsgCodeView) findViewById(R.id.input_msg_code);
        mInputMobile = (InputMobileView) findViewById(R.id.input_mobile);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mTvTip = (TextView) findViewById(R.id.tv_tip);

        mVwPassword = findViewById(R.id.vw_password);
        mEdtPassword = (EditText) findViewById(R.id.etPsw);
        mIvDeletePsw = (ImageView) findViewById(R.id.delete_psw);
        mIvShowPassword = (ImageView) findViewById(R.id.iv_show_password);

        mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
        mEdtIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);

        // The captcha view gets its app id here. The captcha layout itself stays out of sight
        // until the server demands a picture code.
        mEdtIdentifyCode.setAppId(UcComponentUtils.getCaptchaAppId());
        mEdtIdentifyCode.hideLeftIcon();

        // The eye icon only appears when the config switch is on. Without it, the password always
        // stays masked.
        mIvShowPassword.setVisibility(mShowPasswordSwitch ? View.VISIBLE : View.GONE);
        // Applies the starting mask state, hidden because mIsShowPassword starts false.
        setShowPassword(mIsShowPassword);

        mIvShowPassword.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                mIsShowPassword = !mIsShowPassword;
                setShowPassword(mIsShowPassword);
            }
        });

        // Removes any compound drawables set on the password field, so only the separate delete
        // and eye views act as its icons.
        mEdtPassword.setCompoundDrawables(null, null, null, null);
        mEdtPassword.addTextChangedListener(new TextWatcher() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while there is text to clear.
                if (TextUtils.isEmpty(s)) {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters. For example, "12345" leaves this false and "123456" sets
                // it true, before the trimmed check on Next.
                mIsPasswordValid = s.toString().length() >= 6;
                refreshNextBtnEnable();
            }
        });
        mEdtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onFocusChange(View view, boolean b) {
                // The clear button is shown only when the password field gains focus and already
                // holds text. Losing focus always hides it.
                if (view == mEdtPassword && b && !TextUtils.isEmpty(mEdtPassword.getText().toString())) {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }

            }
        });

        mIvDeletePsw.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which hides this button and
                // recomputes mIsPasswordValid.
                mEdtPassword.setText("");
            }
        });
        // Starts hidden because the field is empty at creation.
        mIvDeletePsw.setVisibility(View.INVISIBLE);

    }

    /**
     * Switches the password field between masked and plain text. A null transformation shows the
     * raw characters. The selection is saved and restored around the change so that toggling keeps
     * the cursor where it was.
     */
    private void setShowPassword(boolean isShowPassword) {
        mIvShowPassword.setSelected(isShowPassword);
        int start = mEdtPassword.getSelectionStart();
        int end = mEdtPassword.getSelectionEnd();
        mEdtPassword.setTransformationMethod(isShowPassword ? null : new PasswordTransformationMethod());
        mEdtPassword.setSelection(start, end);
    }

    protected void initEvent() {

        // Mobile validity is tracked through mMobileWatch. The default region code and name come
        // from RegionCodeUtil.
        mInputMobile.setTextWatcher(mMobileWatch);
        mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(), RegionCodeUtil.getDefaultRegionDisplayName());
        mInputMobile.setRegionCodeOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(UcLoginOrRegisterByMobileActivity.this, UcChooseRegionCodeActivity.class);
                // The chosen region comes back through onActivityResult under
                // REQUEST_CODE_CHOOSE_REGION.
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_REGION);
            }
        });
        mInputMsgCode.setTextWatcher(mMsgCodeWatch);
        mInputMsgCode.setResendListener(new InputMsgCodeView.IDoResendCodeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doResend() {
                // 網絡判斷
                if (!UcComponentUtils.JudgeNetWorkStatus(UcLoginOrRegisterByMobileActivity.this)) {
                    // Without a network the resend stops here with a toast, and no lookup or SMS
                    // request is started.
                    GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }

                // 手機號碼判斷
                String mobile = mInputMobile.getMobilePhone();
                if (TextUtils.isEmpty(mobile)) {
                    GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
                    return;
                }
                // 手機號判斷
                String mobilephone = mInputMobile.getMobilePhone();
                if (TextUtils.isEmpty(mobilephone)) {
                    GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
                    return;
                }
                // Starts the account lookup and the SMS send. mSmsType and the password field's
                // visibility are set by that chain, not here.
                sendMsgCode();
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before validating, so any toast or dialog is not covered
                // by it.
                if (mInputMethodManager != null && getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                // The password is checked only when it is visible, which is when the lookup chose
                // REGISTER. SMS login sends no password.
                if (mVwPassword.getVisibility() == View.VISIBLE) {
                    // 校验输入的密码
                    String psw = mEdtPassword.getText().toString().trim();
                    int resId = UcPasswordUtil.checkPassword(psw);
                    // A positive return is treated as a string resource to toast and stops the
                    // request. Zero or less lets it continue.
                    if (resId > 0) {
                        GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, resId, Toast.LENGTH_SHORT);
                        return;
                    }
                }

                if (!UcComponentUtils.JudgeNetWorkStatus(UcLoginOrRegisterByMobileActivity.this)) {
                    GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                } else {
                    bingMobile();
                }
            }
        });

    }

    /**
     * Shows the progress dialog, then chains the account step for mSmsType with the third-party
     * bind. Registration or SMS login runs first, and each value it emits starts
     * getBindThirdAccountObservable. Both steps run on the io scheduler, and the result is
     * delivered on the main thread.
     */
    private void bingMobile() {

        showDialog();

        mBindSubscription = Observable.just(mSmsType)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<SMSOpType, Observable<?>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<?> call(SMSOpType smsOpType) {
                        // Picks the first step from mSmsType: REGISTER creates the account with
                        // the password, and SMSLOGIN logs in with the SMS code.
                        return smsOpType == SMSOpType.REGISTER ?
                                getRegisterObservable() : smsOpType == SMSOpType.SMSLOGIN ? getSmsLoginObservable() : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<?>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<?> call(Object o) {
                        // Runs only after the first step emits, so the bind always acts on the
                        // user that just registered or logged in.
                        return getBindThirdAccountObservable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        dismissDialog();
                        GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string.uc_component_third_account_bind_success, Toast.LENGTH_SHORT);
                        // Marks the page as succeeded for the caller before finishing.
                        setPageResult(Activity.RESULT_OK, null);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Errors from registration, login and the bind all reach this handler. A
                        // ResourceException is mapped through UcErrorCodeUtil, and anything else
                        // shows the generic bind-failure text.
                        dismissDialog();
                        int resId = R.string.uc_component_third_account_bind_failure;
                        if (throwable instanceof ResourceException) {
                            ResourceException exception = (ResourceException) throwable;
                            resId = UcErrorCodeUtil.getMessageId(exception, resId);
                        }
                        GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, resId, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 绑定三方账号
     */
    private Observable getBindThirdAccountObservable() {
        // Binds the third-party account from ThirdBundle to the current person user. The call
        // blocks on the subscribing io thread and emits a single null item, then completes.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                String openId = mThirdBundle.getString("open_id");
                String appId = mThirdBundle.getString("app_id");
                String sourcePlat = mThirdBundle.getString("source_plat");
                String accessToken = mThirdBundle.getString("third_access_token");
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                // With no person user there is nothing to bind, so the chain fails with an
                // IllegalArgumentException. bingMobile then shows the generic failure toast.
                if (currentUser == null) {
                    subscriber.onError(new IllegalArgumentException("personuser is null"));
                    return;
                }
                try {
                    currentUser.bindThirdAccount(openId, appId, sourcePlat, accessToken);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }

            }
        });
    }

    /**
     * 短息登陆
     */
    private Observable getSmsLoginObservable() {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // The callback may arrive off the io thread. Only onNext or onError is signalled
                // here, never onCompleted, and a cancelled login signals onError.
                UCManager.getInstance().smsLogin(mInputMobile.getMobilePhone(), mInputMsgCode.getMsgCode(), "", new LoginCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess(CurrentUser currentUser) {
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onCanceled() {
                        subscriber.onError(new IllegalStateException("sms login canceled"));
                    }

                    @Override
                    public void onFailed(AccountException exception) {
                        subscriber.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * 手机号注册
     */
    private Observable getRegisterObservable() {
        // Registers the number synchronously on the subscribing io thread. It uses the raw
        // password text, the SMS code and the region code from the mobile view. The other
        // arguments are passed as empty strings and 0L.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    UCManager.getInstance().registerUserByMobile(mInputMobile.getMobilePhone(),
                            mEdtPassword.getText().toString(), mInputMsgCode.getMsgCode(), "", "", "", "", 0L, mInputMobile.getRegionCode(), "", "");
                    // Emits one null item so that bingMobile's bind step runs. An AccountException
                    // is sent as the error instead.
                    subscriber.onNext(null);
                } catch (AccountException e) {
                    subscriber.onError(e);
                }
            }
        });
    }



    @Override
    protected void onDestroy() {

        // The keyboard is hidden before super.onDestroy, while the focused view still exists. Any
        // exception is printed and swallowed, so super.onDestroy always runs.
        try {
            if (mInputMethodManager != null && getCurrentFocus() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }

            // Stops a pending lookup or send so its callbacks do not touch views after destroy.
            // The bind chain started in bingMobile is cancelled here as well.
            if (mSendMsgCodeSubscription != null) {
                mSendMsgCodeSubscription.unsubscribe();
                mSendMsgCodeSubscription = null;
            }
            if (mBindSubscription != null) {
                mBindSubscription.unsubscribe();
                mBindSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Marks the SMS code as present once it reaches 4 characters. For example, "123" keeps Next
     * disabled and "1234" passes this check.
     */
    private TextWatcher mMsgCodeWatch = new TextWatcher() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mHasMsgCode = s.length() >= 4;
            refreshNextBtnEnable();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_REGION:
                // A cancelled picker, or one that returns no data, leaves the current region
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final int code = data.getIntExtra("RegionCode", 0);
                    final String displayName = data.getStringExtra("RegionDisplayName");
                    // A missing or non-positive code, or an empty display name, is ignored. Such
                    // an answer does not replace a valid region.
                    if (code <= 0 || TextUtils.isEmpty(displayName)) {
                        return;
                    }
                    mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(code), displayName);
                    // Validity is rechecked after the region changes. The number text is
                    // unchanged, so mMobileWatch would not fire.
                    mHasMobile = mInputMobile.isMobileValid();
                    refreshNextBtnEnable();
                }
                break;
        }
    }

    private TextWatcher mMobileWatch = new TextWatcher() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Asks the mobile view for validity rather than reading the typed characters, so the
            // view's own rules decide.
            mHasMobile = mInputMobile.isMobileValid();
            refreshNextBtnEnable();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Enables Next only when the code has 4 or more characters and the mobile is valid. The
     * password must also have at least 6 characters, but only while mNeedPassword is true. The
     * null check covers calls made before initComponent has found the button.
     */
    private void refreshNextBtnEnable() {
        if (mBtnNext != null) {
            mBtnNext.setEnabled(mHasMsgCode && mHasMobile && (!mNeedPassword || mIsPasswordValid));
        }

    }

    /**
     * 发送短信验证码
     */
    private void sendMsgCode() {
        // Looks up whether the number already has an account, records the answer, and then
        // requests the SMS code for that operation. The lookup runs on io, the field update runs
        // on main, and the send runs on io again.
        mSendMsgCodeSubscription = Observable.create(new Observable.OnSubscribe<SMSOpType>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super SMSOpType> subscriber) {

                final List<String> loginCredentials = new ArrayList<>();
                // The region code and the phone number are joined with no separator to form the
                // single login credential that is looked up.
                loginCredentials.add(mInputMobile.getRegionCode() + mInputMobile.getMobilePhone());
                try {
                    final List<AccountPublicInfo> accountPublicInfos = NdUc.getIAccountManager()
                            .getAccountPublicInfosByLoginCredentials(loginCredentials);
                    if (!CollectionUtils.isEmpty(accountPublicInfos)) {
                        AccountPublicInfo info = accountPublicInfos.get(0);
                        // Only the first result is checked. If it has an account, the flow is SMS
                        // login. A null entry or no account means registration.
                        if (info != null && info.isHasAccount()) {
                            subscriber.onNext(SMSOpType.SMSLOGIN);
                        }else {
                            subscriber.onNext(SMSOpType.REGISTER);
                        }
                    }
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        })
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<SMSOpType>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(SMSOpType smsOpType) {
                        // Runs on the main thread because it changes the password field's
                        // visibility. It also fixes the operation that bingMobile will run later.
                        mSmsType = smsOpType;
                        if (SMSOpType.REGISTER == smsOpType){
                            mVwPassword.setVisibility(View.VISIBLE);
                        }else if (SMSOpType.SMSLOGIN == smsOpType){
                            mVwPassword.setVisibility(View.GONE);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SMSOpType, Observable<?>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<?> call(SMSOpType smsOpType) {
                        return getSendMsgObservable(smsOpType);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        // On a successful send the code view's resend timer is reset. Then the tip
                        // is filled with the sms_tip text, a space and the number, and the
                        // number's length is passed to processTip.
                        mInputMsgCode.resetTimer();
                        if (mInputMsgCode != null) {
                        }
                        if (mTvTip != null) {
                            mTvTip.setText(UcComponentUtils.processTip(UcLoginOrRegisterByMobileActivity.this, getResources().getString(R.string.uc_component_sms_tip) + " "
                                            + (mInputMobile.getMobilePhone()), mInputMobile.getMobilePhone().length()
                            ));
                            mTvTip.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // The generic send-failure text is the fallback. UcErrorCodeUtil maps the
                        // error code first, and the specific codes below override that mapping.
                        int resId = R.string.uc_component_send_msg_fail;
                        if (throwable instanceof NdUcSdkException) {
                            NdUcSdkException e = (NdUcSdkException) throwable;
                            String errorCode = e.getErrorCode();
                            resId = UcErrorCodeUtil.getMessageId(errorCode, resId);
                            if (TextUtils.equals(errorCode, "UC/REQUIRE_ARGUMENT")) {
                                resId = R.string.uc_component_input_mobile;
                            } else if (TextUtils.equals(errorCode, "UC/PHONE_NUMBER_FORMAT_INVALID")) {
                                resId = R.string.uc_component_mobile_incorrect;
                            } else if (TextUtils.equals(errorCode, "UC/PHONE_HAS_REGISTER")) { // 该号码已注册
                                resId = R.string.uc_component_mobile_has_register;
                            } else if (TextUtils.equals(errorCode, "UC/IDENTIFY_CODE_REQUIRED")) { // 需要图片验证码
                                mEdtIdentifyCode.refresh();
                                mIdentifyCodeLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, resId, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Builds the SMS send request for the chosen operation. The number, region code and captcha
     * text are read when this is built, not at subscription time. The operation's id tells the
     * server what the code is for. It emits one null item, then completes, or passes on the
     * NdUcSdkException.
     */
    private Observable getSendMsgObservable(final SMSOpType opType) {
        final String mobilePhone = mInputMobile.getMobilePhone();
        final String countryCode = mInputMobile.getRegionCode();
        final String identifyCode = mEdtIdentifyCode.getCode();
        return Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(final Subscriber<? super Object> subscriber) {

                try {
                    NdUc.getISessionManager().sendSmsCode(opType.id, mobilePhone, identifyCode,
                            OtherParamsBuilder.create().withCountryCode(countryCode).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
