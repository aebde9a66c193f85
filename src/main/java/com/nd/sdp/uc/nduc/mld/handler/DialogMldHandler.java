/*
 * Builds and shows an AlertDialog whose content comes from settings collected by the nested
 * Builder into a Params object. Callers chain Builder.create(), the with/set methods and build(),
 * then call execute or createAndShowDialog. That method picks one body, a title and up to three
 * buttons, then shows the dialog. The handler keeps the dialog and any countdown timer in fields,
 * so the delayed auto-confirm, the positive-button wrapper, the timer's finish and the dismiss
 * listener can all reach them.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.frame.util.AppContextUtils;

public class DialogMldHandler extends MldHandler {
    private static final String TAG = DialogMldHandler.class.getSimpleName();

    /**
     * Created only by getAccountSuspendedTimeDialogView. It is cancelled by the positive-button
     * wrapper, by dismissal, or by itself when the time view is missing.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Holds the most recently created dialog. The delayed auto-confirm and the timer's onFinish
     * read it, so both do nothing until it has been assigned.
     */
    private AlertDialog mAlertDialog;
    /**
     * The same Params instance the Builder filled. It is shared, not copied, so builder calls made
     * after build() still change this handler.
     */
    private Params P;

    private DialogMldHandler(Params params) {
        P = params;
    }

    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        createAndShowDialog(activity);
    }

    /**
     * Body branches are exclusive, and the first match wins in this order: span text, org account
     * card, suspension countdown, message id, plain message. For example, setting both an org
     * account and a suspension time shows only the card, and no timer starts.
     */
    public void createAndShowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (P.useSpanText) {
            TextView textView = new TextView(context);
            textView.setText(P.msg);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Converts 24dp to pixels, and the cast truncates; at a density of 2.0 this gives 48px
            // padding on every side.
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    context.getResources().getDisplayMetrics());
            int padding = (int) dp;
            textView.setPadding(padding, padding, padding, padding);
            // LinkMovementMethod lets clickable spans in msg react to taps. The transparent
            // highlight suppresses the colored press flash.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            builder.setView(textView);
        } else if (P.orgAccountInfo != null) {
            View viewDialog = getOrgAccountDialogView(context, P.orgAccountInfo);
            builder.setView(viewDialog);
            // After 3000 ms, if the dialog is still showing, it calls the positive listener with 0
            // as the button argument. It does not dismiss the dialog itself.
            viewDialog.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAlertDialog != null && mAlertDialog.isShowing() && P.positiveListener != null) {
                        P.positiveListener.onClick(mAlertDialog, 0);
                    }
                }
            }, 3000);
        } else if (P.accountSuspendedTime > 0) {
            View viewDialog = getAccountSuspendedTimeDialogView(context, P.accountSuspendedTime);
            builder.setView(viewDialog);
        } else if (P.msgId > 0) {
            builder.setMessage(P.msgId);
        } else if (!TextUtils.isEmpty(P.msg)) {
            builder.setMessage(P.msg);
        }

        // A resource id wins over a string, and 0 counts as unset.
        if (P.titleId > 0) {
            builder.setTitle(P.titleId);
        } else if (!TextUtils.isEmpty(P.title)) {
            builder.setTitle(P.title);
        }

        if (P.positiveButtonText > 0) {
            // In the suspension case the listener is wrapped so the countdown stops before the
            // caller's positive listener runs.
            if (P.accountSuspendedTime > 0) {
                builder.setPositiveButton(P.positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        if (P.positiveListener != null) {
                            P.positiveListener.onClick(dialog, which);
                        }
                    }
                });
            } else {
                builder.setPositiveButton(P.positiveButtonText, P.positiveListener);
            }
        }
        if (P.negativeButtonText > 0) {
            builder.setNegativeButton(P.negativeButtonText, P.negativeListener);
        }
        if (P.neutralButtonText > 0) {
            builder.setNeutralButton(P.neutralButtonText, P.neutralListener);
        }

        builder.setCancelable(P.cancelable);
        mAlertDialog = builder.create();
        // The timer was already created while the body was built, so this check is reliable. The
        // listener stops ticks from updating the view after the dialog closes.
        if (mCountDownTimer != null) {
            mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                }
            });
        }
        mAlertDialog.show();
    }

    private View getAccountSuspendedTimeDialogView(Context context, long accountSuspendedTime) {
        View view = LayoutInflater.from(context).inflate(R.layout.nduc_view_lock_account, null);
        TextView tvTime = view.findViewById(R.id.tv_time);
        // Converts seconds to milliseconds and ticks once per second. For 125 s, the first tick
        // has about 125000 ms left, giving minute 2 and second 5 in the formatted string.
        mCountDownTimer = new CountDownTimer(accountSuspendedTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If the layout has no tv_time view, the timer cancels itself and nothing is shown
                // counting down.
                if (tvTime == null) {
                    this.cancel();
                    return;
                }
                long minute = (millisUntilFinished / (1000 * 60));
                long second = (millisUntilFinished / 1000) % 60;
                String time = String.format(AppContextUtils.getContext().getString(R.string
                        .nduc_lock_account_counter_down_time), minute, second);
                tvTime.setText(time);
            }

            @Override
            public void onFinish() {
                // Closing the dialog here also fires the dismiss listener, which cancels the timer
                // that has already finished.
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        }.start();
        return view;
    }

    private View getOrgAccountDialogView(Context context, OrgAccountInfo orgAccountInfo) {
        // Inflated without a parent, because the dialog supplies its own container when the view
        // is set.
        View viewDialog = ViewGroup.inflate(context, R.layout.nduc_item_org_account, null);
        TextView tvNickName = viewDialog.findViewById(R.id.tv_nick_name);
        tvNickName.setText(orgAccountInfo.getNickName());

        TextView tvOrgUserCode = viewDialog.findViewById(R.id.tv_org_user_code);
        tvOrgUserCode.setText(orgAccountInfo.getOrgUserCode());

        TextView tvOrgName = viewDialog.findViewById(R.id.tv_org_name);
        tvOrgName.setText(orgAccountInfo.getOrgName());

        ImageView imageView = viewDialog.findViewById(R.id.iv_avatar);
        // The avatar is loaded by user id rather than taken from a field of the view.
        DataBindingHelper.loadOrgAvatar(imageView, orgAccountInfo.getUid());

        return viewDialog;
    }

    /**
     * Fluent builder that writes straight into one Params object; each setter returns this for
     * chaining.
     */
    public static class Builder {
        private Params P;

        private Builder() {
            P = new Params();
        }

        public Builder withTitle(String title) {
            P.title = title;
            return this;
        }

        public Builder withTitle(int titleId) {
            P.titleId = titleId;
            return this;
        }

        public Builder withMsg(CharSequence msg) {
            P.msg = msg;
            return this;
        }
        /**
         * Takes a string resource id; a nonzero value outranks the CharSequence given to withMsg.
         */
        public Builder withMsg(int msgId) {
            P.msgId = msgId;
            return this;
        }

        /**
         * The button text is a string resource id; 0 leaves the button out of the dialog.
         */
        public Builder withPositiveButton(int positiveButton,
                                          DialogInterface.OnClickListener positionListener) {
            P.positiveButtonText = positiveButton;
            P.positiveListener = positionListener;
            return this;
        }

        public Builder withNegativeButton(int negativeButton,
                                          DialogInterface.OnClickListener positionListener) {
            P.negativeButtonText = negativeButton;
            P.negativeListener = positionListener;
            return this;
        }

        public Builder withNeutralButton(int neutralButton,
                                         DialogInterface.OnClickListener positionListener) {
            P.neutralButtonText = neutralButton;
            P.neutralListener = positionListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.cancelable = cancelable;
            return this;
        }

        public Builder setUseSpanText(boolean useSpanText) {
            P.useSpanText = useSpanText;
            return this;
        }

        public Builder withOrgAccountInfo(OrgAccountInfo orgAccountInfo) {
            P.orgAccountInfo = orgAccountInfo;
            return this;
        }

        public Builder withAccountSuspendedTime(long accountSuspendedTime) {
            P.accountSuspendedTime = accountSuspendedTime;
            return this;
        }

        /**
         * The constructor is private, so this is the only way to obtain a Builder.
         */
        public static Builder create() {
            return new Builder();
        }

        /**
         * Passes the builder's own Params rather than a copy, so calling build() twice yields
         * handlers that share settings.
         */
        public DialogMldHandler build() {
            return new DialogMldHandler(P);
        }
    }

    /**
     * Plain settings holder. Zero, null and false all mean unset, and the int text fields hold
     * string resource ids.
     */
    private static class Params {
        private boolean useSpanText; // 使用SpanText
        private boolean cancelable;
        private CharSequence msg;
        private int msgId;
        private String title;
        private int titleId;
        private OrgAccountInfo orgAccountInfo;
        /**
         * Given in seconds and converted to milliseconds when the countdown starts.
         */
        private long accountSuspendedTime;
        private int positiveButtonText;
        private int negativeButtonText;
        private int neutralButtonText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;
    }
}
