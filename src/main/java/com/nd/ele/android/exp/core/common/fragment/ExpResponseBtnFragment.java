/*
 * Bottom answer-button fragment that keeps its content text, tip text, loading flag and enabled
 * flag in fields, so the host may call the setters before or after the view exists. Each setter
 * stores the value and applies it at once only if the matching view has already been found.
 * initView later copies the stored values onto the views it finds. A click on the container
 * reaches the registered listener only when it is not judged a fast repeat click.
 */
package com.nd.ele.android.exp.core.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

/**
 * 作答的底部按钮
 *
 */
public class ExpResponseBtnFragment extends BaseCoreFragment {

    private RelativeLayout mRlContainer;
    private TextView mTvContent;
    private TextView mTvTip;
    private FrameLayout mFlLoading;
    private OnBtnClickListener mListener;

    private boolean mIsLoading;
    private boolean mIsEnable;

    private String mContent = "";
    private String mTip = "";

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_bottom_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mRlContainer = findView(R.id.rl_container);
        // Applies any enabled state set before creation; the flag defaults to false, so the button
        // starts disabled until setEnabled(true).
        mRlContainer.setEnabled(mIsEnable);
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so one intended tap fires onBtnClick only once.
                if (!FastClickUtils.isFastClick()) {
                    if (mListener != null) {
                        mListener.onBtnClick();
                    }
                }
            }
        });

        mTvContent = findView(R.id.tv_content);
        // Copies values set before creation onto the new views; the text fields default to empty
        // strings, so an unset tip starts hidden.
        setContent(mContent);
        mTvTip = findView(R.id.tv_tip);
        setTip(mTip);
        mFlLoading = findView(R.id.fl_loading);
        showLoading(mIsLoading);
    }

    /**
     * Does nothing before initView has found the frame; GONE, not INVISIBLE, so the hidden frame
     * takes no layout space.
     */
    private void showLoading(boolean isShow) {
        if (mFlLoading != null) {
            if (isShow) {
                mFlLoading.setVisibility(View.VISIBLE);
            } else {
                mFlLoading.setVisibility(View.GONE);
            }
        }
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;

        //如果已经初始化好布局
        if (mFlLoading != null) {
            showLoading(isLoading);
        }
    }

    public void setContent(String content) {
        mContent = content;
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    public void setTip(String str) {
        mTip = str;
        if (mTvTip != null) {
            // A null or empty tip hides the view; otherwise the tip is wrapped in brackets, so "3
            // left" is shown as "(3 left)".
            if (TextUtils.isEmpty(str)) {
                mTvTip.setVisibility(View.GONE);
            } else {
                StringBuffer sb = new StringBuffer("(");
                sb.append(str);
                sb.append(")");
                mTvTip.setText(sb);
                mTvTip.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    public void setEnabled(boolean isEnable) {
        mIsEnable = isEnable;
        if (mRlContainer != null) {
            mRlContainer.setEnabled(isEnable);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }
}
