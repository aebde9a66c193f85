/*
 * Keeps the button's text, enabled state and listener in fields, so the page can set them before
 * the view exists. show() copies text and state onto the view once afterCreate has found it, and
 * again after each later setter. A tap reaches the listener, if one is set.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.e.train.certification.library.view.base.BaseEleEtcTrainFragment;

/**
 * The training page's status button (start, continue, enroll, unlock, pick courses...): its text and
 * whether it can be tapped are set by the page, also before the view exists.
 */
public class EleTrainStatusBtnFragment extends BaseEleEtcTrainFragment {
    private TextView mTvBtn;
    private String mContent;
    /**
     * Enabled until the page says otherwise, so the button starts tappable.
     */
    private boolean mEnabled = true;
    private OnBtnClickListener mListener;

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_train_status_btn_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mTvBtn = (TextView) findView(R.id.tv_ele_etc_train_status_btn);
        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBtnClick();
                }
            }
        });
        show();
    }

    /**
     * Read at tap time, so it can be set or swapped before or after the view exists.
     */
    public void setOnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    public void setContent(String content) {
        mContent = content;
        show();
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        show();
    }

    private void show() {
        if (mTvBtn != null) {
            mTvBtn.setText(mContent);
            mTvBtn.setEnabled(mEnabled);
        }
    }
}
