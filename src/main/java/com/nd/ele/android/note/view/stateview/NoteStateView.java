/*
 * A FrameLayout overlay that switches between a loading view and an empty view, with the empty
 * image and tip text set by callers. showLoading and showEmpty make the overlay visible and show
 * one of the two children. showContent hides both children but leaves the overlay's own visibility
 * unchanged.
 */
package com.nd.ele.android.note.view.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * 笔记页的状态视图：加载中、空（图标与提示）或内容。
 */
public class NoteStateView extends FrameLayout {

    private final View mLoadingView;
    private final View mEmptyView;
    private final ImageView mIvEmpty;
    private final TextView mTvEmpty;

    public NoteStateView(Context context) {
        this(context, null);
    }

    public NoteStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_note_state_view, this, true);
        mLoadingView = findViewById(R.id.ll_state_loading);
        mEmptyView = findViewById(R.id.ll_state_empty);
        mIvEmpty = (ImageView) findViewById(R.id.iv_state_empty);
        mTvEmpty = (TextView) findViewById(R.id.tv_state_empty);
    }

    /**
     * The image and text persist across state switches, so they can be set once before any
     * showEmpty.
     */
    public void setEmptyDefaultImage(int resId) {
        mIvEmpty.setImageResource(resId);
    }

    public void setEmptyTipString1(String tip) {
        mTvEmpty.setText(tip);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(VISIBLE);
        mEmptyView.setVisibility(GONE);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mEmptyView.setVisibility(VISIBLE);
    }

    public void showContent() {
        mLoadingView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
    }
}
