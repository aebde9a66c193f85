/*
 * An overlay that shows either a progress view or a tip with an icon and message, and hides itself
 * when neither is needed. It starts hidden; showLoadingView and showTipView make it visible with
 * one child and hide the other. dismissLoadingView keeps the overlay up if a tip is showing, while
 * dismissTipView hides the whole overlay.
 */
package com.nd.ele.collection.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * 盖在列表上的加载与提示视图：加载中显示进度，出错或为空时显示图标和文字，点击可重试。
 */
public class LoadingAndTipView extends FrameLayout {

    private View mLoadingView;
    private View mTipView;
    private ImageView mIvTip;
    private TextView mTvTip;

    public LoadingAndTipView(Context context) {
        this(context, null);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_collect_loading_and_tip_view, this, true);
        mLoadingView = findViewById(R.id.ll_loading);
        mTipView = findViewById(R.id.ll_tip);
        mIvTip = (ImageView) findViewById(R.id.iv_tip);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        setVisibility(GONE);
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        mTipView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    public void dismissLoadingView() {
        mLoadingView.setVisibility(GONE);
        // Example: showTipView followed by dismissLoadingView leaves the tip on screen.
        if (mTipView.getVisibility() != VISIBLE) {
            setVisibility(GONE);
        }
    }

    public void showTipView(int iconResId, String msg, OnClickListener retryListener) {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mTipView.setVisibility(VISIBLE);
        mIvTip.setImageResource(iconResId);
        mTvTip.setText(msg);
        // The whole tip area is the retry target; passing null removes the previous listener.
        mTipView.setOnClickListener(retryListener);
    }

    public void dismissTipView() {
        mTipView.setVisibility(GONE);
        // Hides the whole overlay, including a loading view that is still showing.
        setVisibility(GONE);
    }
}
