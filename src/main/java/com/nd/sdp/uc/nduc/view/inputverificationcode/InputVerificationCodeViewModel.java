/*
 * Holds the state behind the code entry screen and the logic shared by the flows that use it. The
 * layout reads observable view params and mLeftTime through the getters, and subclasses set them
 * up in their constructors through the protected setters, often ending with startCountDown. A
 * resend goes through resend, which restarts the countdown on success and opens
 * NdUcIdentifyCodeActivity when the service asks for an image code. onResult stores the returned
 * code and replays the last resend through mPendingResend. onResend and onComplete are empty here,
 * and subclasses such as RegisterByEmailIVCVM override them.
 */
package com.nd.sdp.uc.nduc.view.inputverificationcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.ObservableLong;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 输入验证码: base of the steps where the code sent to a mobile or e-mail is typed in. It counts down
 * until the code may be sent again, sends it again (through the image code when the service asks for
 * one), and leaves what a complete code does to the subclass.
 */
public class InputVerificationCodeViewModel extends BaseViewModel {
    /**
     * Length of the wait before a resend: 60 s, ticked once per second.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    /**
     * Request code for NdUcIdentifyCodeActivity; onResult only acts on results that carry this
     * code.
     */
    private static final int REQUEST_CODE_IDENTIFY_CODE = 1;

    private final CommonViewParams mVpSubtitle = new CommonViewParams();
    private final CommonViewParams mVpTip = new CommonViewParams();
    private final CommonViewParams mVpEmailTip = new CommonViewParams();
    private final CommonViewParams mVpCodeInput = new CommonViewParams();
    private final CommonViewParams mVpComplete = new CommonViewParams();
    private final CommonViewParams mVpResend = new CommonViewParams();
    /**
     * Seconds left before a resend is allowed; -1 means no countdown is running, which is both its
     * start value and the value set when a countdown ends.
     */
    private final ObservableLong mLeftTime = new ObservableLong(-1);

    private int mProgress;
    private int mMaxProgress;
    /**
     * Image code returned by NdUcIdentifyCodeActivity; null until one is returned, then kept and
     * reused by later sends.
     */
    private String mIdentifyCode;
    private CountDownTimer mCountDownTimer;
    /**
     * The last resend request, rebuilt on every resend call so that the same send can be repeated
     * once an image code arrives.
     */
    private Runnable mPendingResend;

    private final TextWatcherAdapter mCodeTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // The complete button is enabled as soon as any character is typed, and disabled again
            // when the field is emptied.
            mVpComplete.getEnabled().set(s.length() > 0);
        }
    };

    /**
     * Complete starts disabled because the input starts empty, and the e-mail hint stays hidden
     * until an e-mail flow shows it.
     */
    public InputVerificationCodeViewModel() {
        mVpComplete.getEnabled().set(false);
        mVpEmailTip.getVisibility().set(View.GONE);
    }

    /**
     * Values read back through getProgress and getMaxProgress; both stay 0 if a subclass never
     * calls this.
     */
    protected void initProgressBar(int progress, int maxProgress) {
        mProgress = progress;
        mMaxProgress = maxProgress;
    }

    protected void setSubtitleVisibility(int visibility) {
        mVpSubtitle.getVisibility().set(visibility);
    }

    protected void setSubtitleText(@StringRes int strId) {
        mVpSubtitle.getText().set(strId);
    }

    protected void setTipVisibility(int visibility) {
        mVpTip.getVisibility().set(visibility);
    }

    /** The hint that an e-mail code may take a while or land among the junk mail. */
    protected void setEmailTipVisibility(int visibility) {
        mVpEmailTip.getVisibility().set(visibility);
    }

    protected void setTipText(CharSequence tip) {
        mVpTip.getTextCharSequence().set(tip);
    }

    /** "The code was sent to" the mobile, the number marked. */
    protected CharSequence getMobileTipCharSequence(String mobile) {
        return SpanUtil.spanOneMatchTextWithColor(R.string.nduc_input_code_mobile_tip, mobile, R.color.skin_nd_uc_text_blue);
    }

    protected CharSequence getEmailTipCharSequence(String email) {
        return SpanUtil.spanOneMatchTextWithColor(R.string.nduc_input_code_email_tip, email, R.color.skin_nd_uc_text_blue);
    }

    /** Counts down until the code may be sent again. */
    protected void startCountDown() {
        // Cancelling any running timer first keeps only one countdown alive; two timers would both
        // write mLeftTime, and the first to finish would enable resend early.
        stopCountDown();
        mVpResend.getEnabled().set(false);
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, rounded down: 59,600 ms left shows 59.
                mLeftTime.set(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // When the 60 s run out, the value goes back to -1 and resend is enabled.
                mLeftTime.set(-1);
                mVpResend.getEnabled().set(true);
            }
        }.start();
    }

    /**
     * Does nothing when no timer is set; otherwise it cancels the timer and drops it.
     */
    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /** The resend link: sends the code again. */
    public void onResend() {
    }

    /** The complete button: checks the typed code. */
    public void onComplete() {
    }

    /**
     * The first send uses the identifyCode argument, but the stored runnable reads mIdentifyCode
     * when it runs, which is why onResult sets that field before running it.
     */
    protected void resendMobileVerificationCode(final int opType, final String mobile, String identifyCode,
                                                final String mobileRegionCode) {
        mPendingResend = new Runnable() {
            @Override
            public void run() {
                // This recursive call stores mPendingResend again and sends with the current image
                // code.
                resendMobileVerificationCode(opType, mobile, mIdentifyCode, mobileRegionCode);
            }
        };
        resend(RemoteDataHelper.sendSmsCodeObservable(opType, mobile, identifyCode, mobileRegionCode));
    }

    /**
     * Same scheme as the mobile resend, for an e-mail.
     */
    protected void resendEmailVerificationCode(final int opType, final String email, String identifyCode) {
        mPendingResend = new Runnable() {
            @Override
            public void run() {
                resendEmailVerificationCode(opType, email, mIdentifyCode);
            }
        };
        resend(RemoteDataHelper.sendEmailCodeObservable(opType, email, identifyCode));
    }

    /**
     * Request path shared by both resends: the send runs on the io scheduler, and its result is
     * handled on the main thread, where the dialog and view params are touched.
     */
    private void resend(Observable<?> send) {
        showLoadingDialog();
        send.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // Only a completed send restarts the wait; onNext items are ignored.
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int msgId = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When the service wants an image code, no toast is shown; the
                            // identify code screen opens instead and its result arrives in
                            // onResult.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(REQUEST_CODE_IDENTIFY_CODE, NdUcIdentifyCodeActivity.class,
                                        null, getThis());
                                return;
                            }
                            // Other service errors map to their own message, falling back to
                            // nduc_get_code_fail; any other throwable keeps the fallback.
                            msgId = UcErrorCodeUtil.getMessageId(errorCode, msgId);
                        }
                        toast(msgId);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // All three are needed: this request code, RESULT_OK and a data bundle; a cancelled image
        // code check leaves everything as it was.
        if (requestCode == REQUEST_CODE_IDENTIFY_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // This is read before the replay because the pending runnable takes mIdentifyCode at
            // run time.
            mIdentifyCode = data.getString("identify_code");
            if (mPendingResend != null) {
                mPendingResend.run();
            }
        }
    }

    /** Too many wrong codes: the dialog says so, and the code has to be sent again. */
    protected void showVerificationCodeOverSumDialog() {
        showDialog(DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_tip)
                .withMsg(R.string.nduc_verification_code_error_over_sum)
                .withPositiveButton(R.string.nduc_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing the button empties the field and puts focus back in it.
                        clearInput();
                    }
                })
                .build());
    }

    /**
     * Never null: missing text becomes an empty string and surrounding spaces are trimmed, e.g. "
     * 1234 " gives "1234".
     */
    protected String getSmsCode() {
        String code = mVpCodeInput.getTextString().get();
        return code == null ? "" : code.trim();
    }

    /**
     * Mobile and e-mail codes share the one input field.
     */
    protected String getEmailCode() {
        return getSmsCode();
    }

    protected String getIdentifyCode() {
        return mIdentifyCode;
    }

    protected void clearInput() {
        mVpCodeInput.getTextString().set("");
        mVpCodeInput.getRequestFocus().set(true);
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public CommonViewParams getVpSubtitle() {
        return mVpSubtitle;
    }

    public CommonViewParams getVpTip() {
        return mVpTip;
    }

    public CommonViewParams getVpEmailTip() {
        return mVpEmailTip;
    }

    public CommonViewParams getVpCodeInput() {
        return mVpCodeInput;
    }

    public CommonViewParams getVpComplete() {
        return mVpComplete;
    }

    public CommonViewParams getVpResend() {
        return mVpResend;
    }

    public ObservableLong getLeftTime() {
        return mLeftTime;
    }

    public TextWatcherAdapter getCodeTextWatcher() {
        return mCodeTextWatcher;
    }

    /**
     * The timer is stopped when the view model is cleared, so no tick writes to it afterwards.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        stopCountDown();
    }
}
