/*
 * Lays out a numeric code field next to a button that asks the listener to send a code. After a
 * send, resetTimer disables the button for a minute and shows the seconds left. The end time is
 * kept against elapsedRealtime. When the view is detached the timer is cancelled, and on reattach
 * a new timer runs for only the time still left.
 */
package com.nd.sdp.uc.nduc.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;

/**
 * The SMS code input of the older screens, with the button that sends the code (again) and then counts
 * down a minute before it may be used again.
 */
public class InputMsgCodeView extends LinearLayout {
    /**
     * How long the button stays disabled after each send.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    private final EditText mEtCode;
    private final Button mBtnResend;
    private CountDownTimer mTimer;
    /**
     * Absolute end of the wait on the elapsedRealtime clock, which keeps counting through sleep
     * and is not changed by wall-clock edits. The timers are rebuilt from this value.
     */
    private long mEndTime;
    private IDoResendCodeListener mResendListener;

    /** Sends the code again. */
    public interface IDoResendCodeListener {
        void doResend();
    }

    public InputMsgCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mEtCode = new EditText(context);
        mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtCode.setHint(R.string.nduc_input_code);
        mBtnResend = new Button(context);
        mBtnResend.setText(R.string.uc_component_get_msg_code);
        addView(mEtCode, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mBtnResend);
        // The button only asks the listener to send; the countdown starts only when the caller
        // calls resetTimer.
        mBtnResend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResendListener != null) {
                    mResendListener.doResend();
                }
            }
        });
    }

    public String getMsgCode() {
        // Trimmed, so spaces typed around the code are dropped.
        return mEtCode.getText().toString().trim();
    }

    public void setMsgCode(String code) {
        mEtCode.setText(code);
    }

    public void setTextWatcher(TextWatcher watcher) {
        mEtCode.addTextChangedListener(watcher);
    }

    public void setResendListener(IDoResendCodeListener listener) {
        mResendListener = listener;
    }

    /** A code was sent: the button waits a minute. */
    public void resetTimer() {
        // Cancels a running wait, so only one timer drives the button.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mBtnResend.setEnabled(false);
        mEndTime = SystemClock.elapsedRealtime() + COUNT_DOWN_MILLIS;
        startTimer();
    }

    private void startTimer() {
        // Runs for whatever remains until mEndTime. If that is zero or less, CountDownTimer calls
        // onFinish at once and the button is enabled again.
        mTimer = new CountDownTimer(mEndTime - SystemClock.elapsedRealtime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds, truncated: 59400 ms left shows 59.
                mBtnResend.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBtnResend.setEnabled(true);
                mBtnResend.setText(R.string.uc_component_get_msg_code);
            }
        }.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view that has started a wait restarts it. A wait that ran out while the view was
        // detached finishes immediately.
        if (mTimer != null) {
            mTimer.cancel();
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks while detached. mTimer is kept, so reattaching can resume the wait.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
