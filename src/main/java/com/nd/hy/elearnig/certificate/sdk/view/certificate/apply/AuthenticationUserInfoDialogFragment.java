/*
 * Shows a full-screen dialog with a transparent, undimmed window that only its confirm button can
 * close. Pressing the button dismisses the dialog and posts the finish-activity event on the
 * EventBus. In afterCreate the window is set up first, then initView looks up the button, which
 * must happen before bindLisnter attaches the click handler to it.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseDialogFragment;

/**
 * 只请款页面信息Dialog
 */
public class AuthenticationUserInfoDialogFragment extends BaseDialogFragment {

    public static final String TAG = AuthenticationUserInfoDialogFragment.class.getSimpleName();

    TextView mBtnSure;


    public static AuthenticationUserInfoDialogFragment newInstance() {
        AuthenticationUserInfoDialogFragment certificateShowDialogFragment = new AuthenticationUserInfoDialogFragment();
        return certificateShowDialogFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, paired with the transparent full-screen theme.
        setStyle(0, R.style.EleCtfTransparentFullScreen);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleCtfDialogWindowAnimFade;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_authentication_user_into;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        Dialog dialog = getDialog();
        // Colour 0 is fully transparent, and a dim amount of 0 leaves the screen behind the dialog
        // at full brightness.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setDimAmount(0f);
        // Touching outside the dialog and pressing back are both disabled, so the button is the
        // only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        initView();
        bindLisnter();
    }

    public void initView() {
        mBtnSure = (TextView) findViewCall(R.id.btn_sure);

    }

    public void bindLisnter() {
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The dialog is dismissed before the event is posted, and any exception from
                    // either step is logged at debug level instead of escaping the click handler.
                    dismiss();
                    EventBus.postEvent("event_ele_ctf_finish_activity");
                } catch (Exception e) {
                    Ln.d(e.getMessage());
                }
            }
        });
    }
}
