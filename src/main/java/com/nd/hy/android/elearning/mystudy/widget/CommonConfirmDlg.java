/*
 * Shows a two-button confirmation dialog and passes each button tap to a callback supplied by the
 * caller. The layout and window animation go to the base class through getLayoutId and
 * getAnimStyle. afterCreate looks up the two buttons and attaches this class as their click
 * listener. The caller registers an OnBtnClickListener through setOnBtnClickListener; taps that
 * arrive before one is set are ignored.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.elearning.mystudy.view.base.BaseDialogFragment;
import com.nd.sdp.imapp.fix.Hack;

public class CommonConfirmDlg extends BaseDialogFragment implements View.OnClickListener{

    public static final String TAG = CommonConfirmDlg.class.getSimpleName();
    private TextView mLeftBtnView;
    private TextView mRightBtnView;
    private OnBtnClickListener onBtnClickListener;

    /**
     * Callback for the two buttons. Nothing in this class dismisses the dialog on either tap, so
     * implementations decide what happens next.
     */
    public interface OnBtnClickListener {
        void OnLeftClickListener();
        void OnRightClickListener();
    }

    public CommonConfirmDlg() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.EleMyStudyCustomDlg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_include_confirm;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleMyStudyDialogWindowAnimFade;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findView must run first, because initListener dereferences the fields it fills and would
        // throw a NullPointerException otherwise.
        findView();
        initListener();
    }

    /**
     * Dispatches by view id. With no listener registered the tap is dropped, and ids other than
     * the two buttons are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (onBtnClickListener != null) {
            if (id == R.id.btn_left) {
                onBtnClickListener.OnLeftClickListener();
            } else if (id == R.id.btn_right) {
                onBtnClickListener.OnRightClickListener();
            }
        }
    }

	private void findView() {
        mLeftBtnView = (TextView) getViewWithoutButterKnife(R.id.btn_left);
        mRightBtnView = (TextView) getViewWithoutButterKnife(R.id.btn_right);

	}

	private void initListener() {
        mLeftBtnView.setOnClickListener(this);
        mRightBtnView.setOnClickListener(this);
	}

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        this.onBtnClickListener = onBtnClickListener;
    }
}
