/*
 * Drives the SMS verification-code step. It checks the mobile number supplied by the listener, can
 * first confirm that the account exists, then requests the code on an IO thread, and on success
 * runs a 60-second countdown exposed for data binding. mLeftTime also acts as the send gate:
 * sendSmsCode works only while it is negative, and it becomes negative again when the timer
 * finishes, on stopCountDown, or on init. Failures go to the image-code screen, an
 * unregistered-number dialog, an over-limit dialog or a toast. The image code returned through
 * onResult is sent with the next request.
 */
package com.nd.sdp.uc.nduc.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 输入短信验证码model
 */
public class SendVerificationCodeModel extends BaseModel {
    private CommonViewParams mVpCodeInput = new CommonViewParams();

    /**
     * Sentinel for "no countdown running"; any negative mLeftTime lets sendSmsCode proceed.
     */
    private static final int COUNT_DOWN_FINISHED = -1;
    private OnVerifyCodeModelListener mOnVerifyCodeModelListener;
    /**
     * Runs after every edit of the code field, so the enable listener always reflects whether the
     * field currently holds text.
     */
    private TextWatcherAdapter mCodeInputTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            notifyEnableChangedListener(isContentEnable());
        }
    };

    /**
     * Image code stored by onResult and sent unchanged with every later SMS request; null until
     * the first successful result.
     */
    private String mIdentifyCode;
    //发送前是否检查账号是否存在
    private boolean mCheckMobileExist;

    private CountDownTimer mCountDownTimer;

    //当前剩余时间
    private ObservableLong mLeftTime = new ObservableLong();
    private OnEnableChangedListener mOnEnableChangedListener;

    private ObservableInt mVisibility = new ObservableInt();

    /**
     * Builds a hidden model with no controller or listener, so the mobile and region getters fall
     * back to "" and internationalization to false.
     */
    private SendVerificationCodeModel() {
        super(null);
        mVisibility.set(View.GONE);
    }

    /**
     * Reached through newInstance; init sets mLeftTime to -1 so the first send is allowed.
     */
    private SendVerificationCodeModel(MldController mldController, OnVerifyCodeModelListener onVerifyCodeModelListener) {
        super(mldController);
        mOnVerifyCodeModelListener = onVerifyCodeModelListener;
        init();
    }

    private void notifyEnableChangedListener(boolean enable) {
        if (mOnEnableChangedListener != null) {
            mOnEnableChangedListener.onEnableChanged(enable);
        }
    }

    /**
     * 发送短信
     */
    public void sendSmsCode() {
        // Ignores taps while a countdown is running (mLeftTime 0 or above), so a second timer
        // cannot start.
        if (mLeftTime.get() < 0) {
            final String mobile = getMobile();
            if (TextUtils.isEmpty(mobile) || !ValidatorUtil.isValidMobile(mobile, openInternationalization(), getMobileRegionCode())) {
                toast(R.string.nduc_mobile_invalid);
                return;
            }
            showLoadingDialog();

            // The first step yields true without a network call when mCheckMobileExist is false.
            // Otherwise it looks up the account with the region code prefixed, e.g. region "86"
            // and mobile "123" query "86123".
            Observable.just(mCheckMobileExist)
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean checkMobileExist) {
                            if (checkMobileExist) {
                                return RemoteDataHelper.accountExistObservable(getMobileRegionCode() + mobile);
                            } else {
                                return Observable.just(true);
                            }
                        }
                    }).flatMap(new Func1<Boolean, Observable<?>>() {
                @Override
                public Observable<?> call(Boolean exist) {
                    if (exist) {
                        // Unlike the existence check, this passes the region code as a separate
                        // argument, together with the captured mobile and the current image code.
                        return RemoteDataHelper.sendSmsCodeObservable(3, mobile, mIdentifyCode, getMobileRegionCode());
                    } else {
                        // This IllegalArgumentException is what onError later turns into the
                        // unregistered-number dialog.
                        return Observable.error(new IllegalArgumentException("帐号不存在！"));
                    }
                }
            }) .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                            startCountDown();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            // Default message, used when the error matches none of the special
                            // cases.
                            int id = R.string.nduc_get_code_fail;
                            if (e instanceof NdUcSdkException) {

                                String errorCode = ((NdUcSdkException) e).getErrorCode();
                                if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                    // Request code 1 matches the check in onResult. Nothing is
                                    // resent here, so a new send is needed once the image code
                                    // comes back.
                                    startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, SendVerificationCodeModel.this);
                                    return;
                                } else if (ErrorCodeUtil.accountNotExist(errorCode)) {
                                    showMobileUnregisterDialog(mobile);
                                    return;
                                } else if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                    showVerificationCodeOverSumDialog();
                                    return;
                                } else {
                                    // Maps the SDK error code to a message, keeping the default
                                    // when it has no mapping.
                                    id=UcErrorCodeUtil.getMessageId(errorCode,id);
                                }
                            } else if (e instanceof IllegalArgumentException) {
                                showMobileUnregisterDialog(mobile);
                                return;
                            }
                            toast(id);
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }

    public void setOnEnableChangedListener(OnEnableChangedListener onEnableChangedListener) {
        this.mOnEnableChangedListener = onEnableChangedListener;
    }

    private void startCountDown() {
        // A 60 000 ms timer with 1 000 ms ticks. Integer division stores whole seconds, e.g. 42
        // 500 ms left becomes 42.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLeftTime.set(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mLeftTime.set(COUNT_DOWN_FINISHED);
            }
        }.start();
    }

    /**
     * 显示验证码错误超次数弹窗
     */
    protected void showVerificationCodeOverSumDialog() {
        // The positive button's click handler is empty; the dialog only informs.
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_error_over_sum)
                .withMsg(R.string.nduc_verification_code_error_over_sum)
                .setCancelable(true)
                .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        showDialog(builder.build());
    }

    /**
     * Cancels any running timer and restores the sentinel, which re-enables sendSmsCode.
     */
    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mLeftTime.set(COUNT_DOWN_FINISHED);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        stopCountDown();
    }


    /**
     * 图形验证码返回数据处理
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Accepts only an OK result for request code 1 with data present; any other result keeps
        // the previous image code.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            mIdentifyCode = data.getString("identify_code");
        }
    }

    public static SendVerificationCodeModel newInstance(MldController mldController, OnVerifyCodeModelListener onVerifyCodeModelListener) {
        return new SendVerificationCodeModel(mldController, onVerifyCodeModelListener);
    }

    /**
     * Returns a model that is hidden through mVisibility and has no listener.
     */
    public static SendVerificationCodeModel createGoneThirdLoginModel() {
        return new SendVerificationCodeModel();
    }

    private void showMobileUnregisterDialog(String account) {
        if (mOnVerifyCodeModelListener != null) {
            mOnVerifyCodeModelListener.showMobileUnregisterDialog(account);
        }
    }

    private String getMobile() {
        return mOnVerifyCodeModelListener == null ? "" : mOnVerifyCodeModelListener.getMobile();
    }

    private String getMobileRegionCode() {
        return mOnVerifyCodeModelListener == null ? "" : mOnVerifyCodeModelListener.getRegionCode();
    }

    private boolean openInternationalization() {
        return mOnVerifyCodeModelListener != null && mOnVerifyCodeModelListener.openInternationalization();
    }

    private void init() {
        mLeftTime.set(COUNT_DOWN_FINISHED);
    }


    public boolean isContentEnable() {
        // Any text enables the content, including whitespace only.
        return !TextUtils.isEmpty(mVpCodeInput.getTextString().get());
    }


    public void setFocus() {
        // Writes false before true, so the true write is always a change, even when focus was
        // already requested.
        mVpCodeInput.getRequestFocus().set(false);
        mVpCodeInput.getRequestFocus().set(true);
    }

    public CommonViewParams getVpCodeInput() {
        return mVpCodeInput;
    }

    public TextWatcherAdapter getCodeInputTextWatcher() {
        return mCodeInputTextWatcher;
    }

    public ObservableLong getLeftTime() {
        return mLeftTime;
    }

    public String getVerifyCode() {
        return mVpCodeInput.getTextString().get();
    }

    public void clearInput() {
        // Empties the bound text, which sets getVerifyCode to "".
        mVpCodeInput.getTextString().set("");
    }

    public ObservableInt getVisibility() {
        return mVisibility;
    }

    public void setCheckMobileExist(boolean checkMobileExist) {
        this.mCheckMobileExist = checkMobileExist;
    }


    /**
     * Supplies the mobile, region code and internationalization flag, and shows the unregistered
     * dialog. Every use checks it for null first.
     */
    public interface OnVerifyCodeModelListener {
        void showMobileUnregisterDialog(String account);

        String getMobile();

        String getRegionCode();

        boolean openInternationalization();
    }

}
