/*
 * Switches between a loading state and a tip state inside one overlay inflated from
 * apc_view_state. Each show method makes the whole view visible and shows one of the two
 * sub-layouts while hiding the other. Each dismiss method just hides the whole view. The
 * showTipView overloads all funnel into the four-argument form, passing null for any missing
 * subtitle or listener.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 加载中和提示View
 *
 */
@Deprecated
public class LoadingAndTipView extends RelativeLayout {
    // 加载中和提示的布局
    private RelativeLayout mRlLoading;
    private RelativeLayout mRlTip;
    // 主提示和子提示内容
    private TextView mTvLoading;
    private TextView mTvTip;
    private TextView mTvSubTip;

    private Context mContext;

    public LoadingAndTipView(Context context) {
        super(context);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LoadingAndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this view as the root attaches the layout's children to it, so rootView
        // is this view and the lookups below search those children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.apc_view_state, this);
        mRlLoading = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        mRlTip = (RelativeLayout) rootView.findViewById(R.id.rl_tip);
        mTvLoading = (TextView) rootView.findViewById(R.id.tv_loading);
        mTvTip = (TextView) rootView.findViewById(R.id.tv_tip);
        mTvSubTip = (TextView) rootView.findViewById(R.id.tv_sub_tip);
    }

    /**
     * 显示加载中View
     */
    public void showLoadingView() {
        this.setVisibility(VISIBLE);
        mRlLoading.setVisibility(VISIBLE);
        // Making the loading layer clickable lets it consume taps while it is shown, so they don't
        // reach views behind it.
        mRlLoading.setClickable(true);
        mRlTip.setVisibility(GONE);
    }

    /**
     * 关闭加载中View
     */
    public void dismissLoadingView() {
        // Only the outer view is hidden; the sub-layout visibilities stay as they were until the
        // next show call sets them again.
        this.setVisibility(GONE);
    }

    /**
     * 显示点击重试View
     * @param topDrawableId 顶部图片resid
     * @param tipContentId 主提示string的resid
     */
    public void showTipView(@DrawableRes int topDrawableId, @StringRes int tipContentId) {
        // The string resource is resolved through the context saved in initView before delegating.
        this.showTipView(topDrawableId, mContext.getString(tipContentId), null, null);
    }

    /**
     * 显示点击重试View
     * @param topDrawableId 顶部图片resid
     * @param tipContent 主提示内容
     */
    public void showTipView(@DrawableRes int topDrawableId, String tipContent) {
        this.showTipView(topDrawableId, tipContent, null, null);
    }

    public void showTipView(@DrawableRes int topDrawableId, String tipContent, OnClickListener onClickListener) {
        this.showTipView(topDrawableId, tipContent, null, onClickListener);
    }
    /**
     * 显示点击重试View
     * @param topDrawableId 顶部图片resid
     * @param tipContent 居中文字
     * @param subTipContent 子文字内容
     * @param onClickListener 点击重试事件
     */
    public void showTipView(@DrawableRes int topDrawableId, String tipContent, String subTipContent, OnClickListener onClickListener) {
        this.setVisibility(VISIBLE);
        mRlTip.setVisibility(VISIBLE);
        mRlLoading.setVisibility(GONE);
        // A null listener replaces any listener set by an earlier call.
        mRlTip.setOnClickListener(onClickListener);
        // A drawable id of 0 or less leaves the tip's current top drawable in place, so an icon
        // set by an earlier call stays shown.
        if(topDrawableId > 0) {
            mTvTip.setCompoundDrawablesWithIntrinsicBounds(0, topDrawableId, 0, 0);
        }
        mTvTip.setText(tipContent);
        mTvSubTip.setText(subTipContent);

    }

    /**
     * 关闭点击重试View
     */
    public void dismissTipView() {
        this.setVisibility(GONE);
    }

    public TextView getTvLoading() {
        return mTvLoading;
    }

    public TextView getTvTip() {
        return mTvTip;
    }

    public TextView getTvSubTip() {
        return mTvSubTip;
    }
}
