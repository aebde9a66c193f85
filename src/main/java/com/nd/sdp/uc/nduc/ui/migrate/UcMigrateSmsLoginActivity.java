/*
 * Runs an SMS-code login screen: the user picks a region code, types a mobile number, asks for an
 * SMS code and then logs in with it. Asking for the code runs an RxJava chain that sends the SMS
 * with the cached session; when the session is missing or reported expired, it fetches a new
 * session and retries, up to five times. When the server requires or rejects a graphic identify
 * code, a captcha dialog opens, and a confirmed captcha is checked before the send is tried again.
 * The session, captcha id and typed captcha are fields shared across these chains, while a
 * successful send starts a 60-second cooldown on the get-code button.
 */
package com.nd.sdp.uc.nduc.ui.migrate;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.PageManager;
import com.nd.sdp.uc.nduc.ui.GlobalToast;
import com.nd.sdp.uc.nduc.ui.activity.UcBaseActivity;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.model.Captcha;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 短信登录
 *     发送短信验证码时返回Session相关错误（UC/SESSION_EXPIRED）或Session为空时，需要重新请求获得新的Session后重试。
 */
public class UcMigrateSmsLoginActivity extends UcBaseActivity implements View.OnClickListener {
    private final static String TAG = UcMigrateSmsLoginActivity.class.getSimpleName();

    /**
     * Last captcha fetched for the dialog; its TId is copied into mTId only when the user confirms
     * an entry.
     */
    private Captcha mCaptcha;//图形验证码
    private SessionResult mSessionResult;//Session
    /**
     * TId作为图形验证码的标识，由获取图形验证码接口返回，
     * 发送短信验证码时作为参数传回。
     */
    private String mTId;
    /**
     * Captcha text the user confirmed; it is sent with the SMS request and cleared when the server
     * asks for a new one.
     */
    private String mIdentifyCode;//图形验证码

    private String mOrg;
    /**
     * Region prefix sent with the SMS request, starting from RegionCodeUtil and replaced by "+"
     * plus the number picked in the region chooser.
     */
    private String mRegionCode;

    /**
     * Countdown of session retries left for the current send, reset to MAX_RETRY_TIME on each
     * getMsgCode call.
     */
    private int retryTime;

    private Subscription mRefreshIdentifyCodeSubscription;
    private Subscription mCheckCaptchaSubscription;
    private Subscription mSendMsgCodeSubscription;

    /**
     * Set during the cooldown so the mobile-number watcher does not re-enable the get-code button
     * while the timer runs.
     */
    private boolean mCooldown;//是否处于60s冷却状态

    private AlertDialog identifyDialog;
    private EditText etIdentifyCode;
    private ImageView ivIdentifyCode;

    private TextView mTvRegionCode;
    private View mIvClear;
    private EditText mEtInputCode;
    private EditText mEtInputMobile;
    private Button mBtnGetCode;
    private Button mBtnNext;
    private CountDownTimer mCountDownTimer;
    /**
     * Request code used to match the region chooser's result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_REGION = 1;
    private static final int MAX_RETRY_TIME = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_migrate_sms_login);
        initData();
        initViews();
    }

    private void initData() {
        mOrg = UcComponentUtils.getPropertyOrgName();
        mRegionCode = RegionCodeUtil.getRegionCodeStr();
    }

    private void initViews() {
        mTvRegionCode = (TextView) findViewById(R.id.tv_region_code);
        // Shows the region number padded to four digits, e.g. 86 is displayed as "0086".
        mTvRegionCode.setText(formatRegionCode(RegionCodeUtil.getRegionCode()));
        mTvRegionCode.setOnClickListener(this);

        mEtInputMobile = (EditText) findViewById(R.id.et_input);
        // This watcher reads mIvClear, mBtnGetCode, mBtnNext and mEtInputCode, which are assigned
        // further down; that works only because the callbacks fire after initViews returns.
        mEtInputMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty number hides the clear icon and disables both buttons; a non-empty one
                // enables get-code unless cooling down, and enables next only if a trimmed SMS
                // code is also present.
                if (0 == s.length()) {
                    mIvClear.setVisibility(View.GONE);
                    mBtnGetCode.setEnabled(false);
                    mBtnNext.setEnabled(false);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    if (!mCooldown) {
                        mBtnGetCode.setEnabled(true);
                    }
                    String code = mEtInputCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        mBtnNext.setEnabled(true);
                    }
                }
            }
        });

        mEtInputCode = (EditText) findViewById(R.id.et_input_code);
        mEtInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only when both the code and the trimmed mobile number are
                // non-empty.
                if (0 == s.length()) {
                    mBtnNext.setEnabled(false);
                } else {
                    String mobile = mEtInputMobile.getText().toString().trim();
                    if (!TextUtils.isEmpty(mobile)) {
                        mBtnNext.setEnabled(true);
                    }
                }
            }
        });

        mBtnGetCode = (Button) findViewById(R.id.btn_get_code);
        mBtnGetCode.setOnClickListener(this);

        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);

        mIvClear = findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_region_code) {
            chooseRegionCode();

        } else if (id == R.id.iv_clear) {
            // Clearing the text also fires the mobile watcher, which disables both buttons.
            mEtInputMobile.setText("");
            mIvClear.setVisibility(View.GONE);

        } else if (id == R.id.btn_get_code) {
            getMsgCode();

        } else if (id == R.id.btn_next) {
            login();
        }
    }

    /**
     * 这里采用短信登录
     */
    private void login() {
        // 没有网络时只提示
        if (!UcComponentUtils.JudgeNetWorkStatus(this)) {
            GlobalToast.showToast(this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
            return;
        }
        // The progress dialog is dismissed in every LoginCallback branch, including cancel and a
        // failure without error info.
        showDialog();
        // Raw, untrimmed text is sent, while the watchers only test the trimmed values.
        final String mMobile = mEtInputMobile.getText().toString();
        final String mMsgCode = mEtInputCode.getText().toString();
        UCManager.getInstance().smsLogin(mMobile, mMsgCode, mOrg, new LoginCallback() {
            @Override
            public void onSuccess(CurrentUser currentUser) {
                dismissDialog();
                Intent intent = new Intent();
                intent.setClass(UcMigrateSmsLoginActivity.this, UcMigrateAvatarActivity.class);
                startActivity(intent);
                // After a successful login, the avatar step opens and this screen is removed from
                // the back stack.
                finish();
            }

            @Override
            public void onCanceled() {
                dismissDialog();
            }

            @Override
            public void onFailed(AccountException e) {
                dismissDialog();
                // A failure without an exception or error info closes the dialog with no message.
                if (e == null || e.getErrorInfo() == null) {
                    return;
                }
                String code = e.getErrorInfo().getCode();
                // A missing account gets the migration-specific mobile message; every other code
                // is turned into text by UcComponentUtils.getErrorMessage.
                if ("UC/ACCOUNT_NOT_EXIST".equals(code)) {
                    GlobalToast.showToast(UcMigrateSmsLoginActivity.this,
                            R.string.uc_component_migrate_valid_mobile,
                            Toast.LENGTH_SHORT);
                } else {
                    GlobalToast.showToast(UcMigrateSmsLoginActivity.this,
                            UcComponentUtils.getErrorMessage(UcMigrateSmsLoginActivity.this, e),
                            Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void getMsgCode() {
        final String mobile = mEtInputMobile.getText().toString();
        // 没有网络时只提示
        if (!UcComponentUtils.JudgeNetWorkStatus(this)) {
            GlobalToast.showToast(this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
            return;
        }
        showDialog();
        // Each new send gets a fresh retry budget: the counter drops once per error and a retry is
        // allowed while it stays at zero or above, so 5 allows five session refreshes after the
        // first attempt.
        retryTime = MAX_RETRY_TIME;
        // Observable.just captures the session value at this moment, so the flatMap reads the
        // field instead; a retry then sees the session that getSession stored.
        mSendMsgCodeSubscription = Observable.just(mSessionResult).
                flatMap(new Func1<SessionResult, Observable<?>>() {
                    @Override
                    public Observable<?> call(SessionResult sessionResult) {
                        // With no session yet, an NPE is raised on purpose so retryWhen treats it
                        // as a signal to fetch a session instead of failing.
                        if (mSessionResult == null) {
                            return Observable.error(new NullPointerException("Session is null!"));
                        }
                        return sendMsgCodeToUser(new LoginParams(
                                mobile,
                                mOrg,
                                SMSOpType.SMSLOGIN,
                                mRegionCode,
                                mSessionResult.getSessionId(),
                                mIdentifyCode,
                                mTId
                        ));
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                retryTime--;
                                // Only a missing session or a UC/SESSION_EXPIRED error is retried;
                                // any other error goes straight to the error handler.
                                if (!(throwable instanceof NullPointerException) &&
                                        !isSessionExpired(throwable)) {
                                    return Observable.error(throwable);
                                }
                                if (retryTime < 0) {
                                    return Observable.error(throwable);
                                }
                                // If getSession itself throws, that exception ends the chain and
                                // reaches the error handler below.
                                return getSession();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                               @Override
                               public void call(Object o) {
                                   dismissDialog();
                                   // A successful send closes the progress dialog and starts the
                                   // 60-second cooldown.
                                   startCooldown();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissDialog();
                                // Errors without a cause, such as the "Session is null!" NPE once
                                // retries run out, fall back to the network-unavailable message.
                                int messageId = R.string.uc_component_network_unavailable;
                                Throwable causeThrowable = throwable.getCause();
                                if (null != causeThrowable) {
                                    // A ResourceException cause comes from getSession's wrapper;
                                    // an AccountException cause comes from sendMsgCodeToUser's
                                    // wrapper.
                                    if (causeThrowable instanceof ResourceException) {
                                        messageId = UcErrorCodeUtil.getMessageId((ResourceException) causeThrowable,
                                                R.string.uc_component_send_msg_fail);
                                    } else if (causeThrowable instanceof AccountException) {
                                        AccountException accountException = (AccountException) causeThrowable;
                                        if (accountException.getErrorInfo() != null) {
                                            String code = accountException.getErrorInfo().getCode();
                                            if ("UC/USER_NOT_EXIST".equals(code)) {
                                                messageId = R.string.uc_component_migrate_valid_mobile;
                                            } else if ("UC/IDENTIFY_CODE_REQUIRED".equals(code) ||
                                                    "UC/IDENTIFY_CODE_INVALID".equals(code)) {
                                                // When the server demands or rejects a captcha, the
                                                // old captcha data and the SMS code field are
                                                // cleared and the captcha dialog opens instead of a
                                                // toast; confirming it leads back to getMsgCode.
                                                mTId = "";
                                                mIdentifyCode = "";
                                                mEtInputCode.setText("");
                                                showIdentifyDialog();
                                                return;
                                            } else {
                                                messageId = UcErrorCodeUtil.getMessageId(accountException,
                                                        R.string.uc_component_send_msg_fail);
                                            }
                                        }
                                    }
                                }
                                GlobalToast.showToast(UcMigrateSmsLoginActivity.this, messageId, Toast.LENGTH_SHORT);
                            }
                        });
    }

    /**
     * Looks at the cause because sendMsgCodeToUser wraps AccountException in
     * IllegalArgumentException. It returns true only for the UC/SESSION_EXPIRED code, and false
     * for a missing cause, other exception types or null error info.
     */
    private boolean isSessionExpired(Throwable throwable) {
        boolean isSession = false;
        Throwable causeThrowable = throwable.getCause();
        if (null != causeThrowable) {
            if (causeThrowable instanceof AccountException) {
                AccountException accountException = (AccountException) causeThrowable;
                if (accountException.getErrorInfo() != null) {
                    String code = accountException.getErrorInfo().getCode();
                    isSession = "UC/SESSION_EXPIRED".equals(code);
                }
            }
        }
        return isSession;
    }

    /**
     * Builds the captcha dialog once and reuses it, fetching a fresh image on every call. It is
     * not cancelable, so it is closed only by the cancel button or by a successful captcha check.
     */
    private void showIdentifyDialog() {
        if (identifyDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.uc_component_jayme_dialog_identify_code, null);
            etIdentifyCode = (EditText) view.findViewById(R.id.et_identify_code);
            ivIdentifyCode = (ImageView) view.findViewById(R.id.iv_identify_code);
            // Tapping the image fetches a new captcha.
            ivIdentifyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshIdentifyCode();
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            identifyDialog = builder.setView(view)
                    .setPositiveButton(R.string.uc_component_sure, null)
                    .setNegativeButton(R.string.uc_component_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            etIdentifyCode.setText("");
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        refreshIdentifyCode();
        identifyDialog.show();
        // getButton returns the button only after show(), so the listener must be set at this
        // point; it is set again on every call.
        identifyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etIdentifyCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    GlobalToast.showToast(UcMigrateSmsLoginActivity.this, "验证码为空，请重新输入", Toast.LENGTH_SHORT);
                    return;
                }
                // The TId of the captcha being shown is paired with the typed text; both are read
                // by checkCaptcha and then by the retried SMS send.
                if (mCaptcha != null) {
                    mTId = mCaptcha.getTId();
                }
                mIdentifyCode = code;
                checkCaptcha();
            }
        });
    }

    /**
     * Checks the confirmed captcha on an io thread. On success the dialog closes and getMsgCode
     * runs again with mTId and mIdentifyCode filled in. On failure the dialog stays open.
     */
    private void checkCaptcha() {
        mCheckCaptchaSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    UCManager.getInstance().checkCaptcha(UcComponentUtils.getCaptchaAppId(), mTId, mIdentifyCode);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    Log.w(TAG, e);
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        identifyDialog.dismiss();
                        getMsgCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ResourceException is expected, since the call block catches that
                        // type alone; a times-exceeded or expired captcha also gets a new image,
                        // and every ResourceException shows the invalid-code toast.
                        if (e instanceof ResourceException) {
                            ResourceException exception = (ResourceException) e;
                            if (exception.getExtraErrorInfo() != null) {
                                String code = exception.getExtraErrorInfo().getCode();
                                if ("UC/CAPTCHA_TIMES_ERROR".equals(code) || "UC/CAPTCHA_EXPIRE".equals(code)) {
                                    refreshIdentifyCode();
                                }
                            }
                            GlobalToast.showToast(UcMigrateSmsLoginActivity.this, R.string.uc_component_identify_code_invalid, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    // 刷新图形验证码获取
    private void refreshIdentifyCode() {
        // The dialog views exist only after showIdentifyDialog has built the dialog, so a
        // tap-triggered refresh before then does nothing.
        if (etIdentifyCode == null || ivIdentifyCode == null) {
            Logger.w(TAG, "图形验证码初始化失败");
            return;
        }
        // The image is disabled while a fetch and load run, so repeated taps cannot start
        // overlapping requests; each outcome below enables it again.
        ivIdentifyCode.setEnabled(false);
        mRefreshIdentifyCodeSubscription = Observable.defer(new Func0<Observable<Captcha>>() {
            @Override
            public Observable<Captcha> call() {
                // getCaptcha runs inside defer so the network call happens on the io thread at
                // subscription time, not while the chain is built.
                return Observable.just(getCaptcha());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Captcha>() {
                    @Override
                    public void call(Captcha captcha) {
                        // getCaptcha returns null on any failure; the image is then enabled again
                        // and the old picture stays.
                        if (captcha == null) {
                            ivIdentifyCode.setEnabled(true);
                            return;
                        }
                        mCaptcha = captcha;
                        ImageLoader.getInstance().displayImage(captcha.getUrl(), ivIdentifyCode, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                ivIdentifyCode.setEnabled(true);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // A newly loaded image clears the old captcha entry, so the typed
                                // text always matches the image on screen.
                                etIdentifyCode.setText("");
                                ivIdentifyCode.setEnabled(true);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                                ivIdentifyCode.setEnabled(true);
                            }

                            @Override
                            public void onLoadingProgress(long whole, long cur) {

                            }
                        });
                    }
                });
    }

    // 获取图形验证码
    private Captcha getCaptcha() {
        // Every exception is swallowed here, so callers only see null on failure.
        Captcha captcha = null;
        try {
            captcha = UCManager.getInstance().getCaptcha(UcComponentUtils.getAppId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return captcha;
    }

    // 获取Session（类型 11）
    private Observable<SessionResult> getSession() {
        // The session type argument is passed to UCManager unchanged.
        return Observable.just(11).flatMap(new Func1<Integer, Observable<SessionResult>>() {

            @Override
            public Observable<SessionResult> call(Integer code) {
                SessionResult result;
                try {
                    result = UCManager.getInstance().getSession(code);
                } catch (ResourceException e) {
                    Log.w(TAG, e);
                    // A ResourceException is wrapped so that getMsgCode's error handler can find
                    // it through getCause.
                    throw new IllegalArgumentException(e);
                }
                if (result == null) {
                    throw new NullPointerException("Session is null!");
                }
                // Storing the result in the field is what lets the retried send in getMsgCode pick
                // up the new session id.
                mSessionResult = result;
                return Observable.just(result);
            }

        });
    }

    /**
     * 发送短信验证码
     */
    private Observable<?> sendMsgCodeToUser(LoginParams params) {
        // The SMS call runs inside map, so it executes each time the retried upstream
        // resubscribes; its emitted value is ignored by the subscriber.
        return Observable.just(params)
                .map(new Func1<LoginParams, Object>() {
                    @Override
                    public Object call(LoginParams loginParams) {
                        try {
                            UCManager.getInstance().sendSMSCodeToUser(params.mMobile, params.mOrg, params.mType,
                                    params.mRegionCode, params.mSessionId, params.mIdentifyCode, params.mTId);
                            return null;
                        } catch (AccountException e) {
                            // Wrapping the AccountException puts it in getCause, where
                            // isSessionExpired and getMsgCode's error handler look for it.
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
    }

    private void startCooldown() {
        // The button is disabled and mCooldown is set together, so the mobile watcher cannot turn
        // it back on during the 60 seconds.
        mBtnGetCode.setEnabled(false);
        mCooldown = true;
        mBtnGetCode.setText("60");
        // The timer is built once and reused; start() on the same instance restarts the full 60
        // seconds.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left using integer division, e.g. 59999 ms is shown as
                    // "59".
                    mBtnGetCode.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When the cooldown ends, the button is enabled without checking whether a
                    // mobile number is still entered.
                    mBtnGetCode.setEnabled(true);
                    mBtnGetCode.setText(R.string.uc_component_get_msg_code);
                    mCooldown = false;
                }
            };
        }
        mCountDownTimer.start();
    }

    /**
     * 国际区号
     */
    private void chooseRegionCode() {
        Intent intent = new Intent(this, UcChooseRegionCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_REGION);
    }

    /**
     * Left-pads the region number with zeros to four digits: 1 gives "0001", 86 gives "0086", 852
     * gives "0852", and 1000 or more is unchanged.
     */
    private String formatRegionCode(int code) {
        StringBuffer sb = new StringBuffer();
        if (code < 10) {
            sb.append("000");
        } else if (code < 100) {
            sb.append("00");
        } else if (code < 1000) {
            sb.append("0");
        }
        return sb.append(code).toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; any returned intent is used, and 86 is the default when
        // the extra is missing.
        if (requestCode == REQUEST_CODE_CHOOSE_REGION) {
            if (data != null) {
                int r = data.getIntExtra("RegionCode", 86);
                // The stored prefix has a "+" for the SMS request, while the label shows the
                // zero-padded form.
                mRegionCode = "+" + r;
                mTvRegionCode.setText(formatRegionCode(r));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the pending callbacks, which would otherwise touch views and dialogs
        // of a destroyed activity.
        unsubscribe(mRefreshIdentifyCodeSubscription);
        unsubscribe(mCheckCaptchaSubscription);
        unsubscribe(mSendMsgCodeSubscription);
        if (mCountDownTimer != null) {
            // The timer is cancelled so onTick and onFinish stop writing to the button after
            // destruction.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Subscriptions are null until their action has run at least once, hence the guard.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back reports result code 0 with no data to PageManager, keyed by the announcement
        // activity's class name.
        PageManager.getInstance().onActivityResult(UcMigrateAnnouncementActivity.class.getName(), 0, null);
    }

    /**
     * Holds the arguments of one sendSMSCodeToUser call, captured when the send chain builds them;
     * the session id comes from the current mSessionResult.
     */
    private static class LoginParams {
        String mMobile;
        String mOrg;
        SMSOpType mType;
        String mRegionCode;
        String mSessionId;
        String mIdentifyCode;
        String mTId;

        public LoginParams(String mobile, String org, SMSOpType type, String regionCode, String sessionId,
                           String identityCode, String id) {
            mMobile = mobile;
            mOrg = org;
            mType = type;
            mRegionCode = regionCode;
            mSessionId = sessionId;
            mIdentifyCode = identityCode;
            mTId = id;
        }
    }

}
