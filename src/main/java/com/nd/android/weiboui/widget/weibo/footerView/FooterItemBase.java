/*
 * Shared base for footer slots. The constructor builds a horizontal row holding an icon and a
 * count label, and subclasses supply the icon, the count, the empty-count hint and the click
 * action through the abstract methods. setMicroblog stores the microblog and rewrites the label
 * through updateNum. Clicks on the row reach onFooterItemClick only while the stored microblog is
 * not disabled.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.MicroblogUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.Hack;

import utils.LanguageUtils;

public abstract class FooterItemBase implements FooterItem {
    protected Context mContext;
    protected ViewConfig mViewConfig;
    protected TextView mNumTv;
    protected ImageView mIconIv;
    protected View mContainerView;
    protected FooterBar.FooterCallback mCallback;
    protected MicroblogInfoExt mMicroblogInfo;

    public FooterItemBase(Context context) {
        this.mContext = context;
        // initViews runs from the constructor and calls getIconResId, so a subclass override runs
        // before the subclass's own fields are initialised and must not depend on them.
        this.initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected void initViews() {
        LinearLayout ll = new LinearLayout(this.mContext);
        // Width 0 with weight 1 gives each slot an equal share of the footer row; gravity 17 is
        // Gravity.CENTER and orientation 0 is horizontal.
        LayoutParams resSize = new LayoutParams(0, -1);
        resSize.weight = 1.0F;
        ll.setBackgroundResource(R.drawable.weibo_bottom_btn_pressed_bg);
        ll.setGravity(17);
        ll.setOrientation(0);
        int resSize1 = this.mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_common_item_padding);
        ll.setPadding(resSize1, 0, resSize1, 0);
        ll.setLayoutParams(resSize);
        ImageView ivFooterIcon = new ImageView(this.mContext);
        ivFooterIcon.setLayoutParams(new LayoutParams(-2, -2));
        // Placeholder icon, replaced by getIconResId at the end of initViews.
        ivFooterIcon.setImageResource(R.drawable.social_weibo_icon_praise_normal);
        this.setIconTv(ivFooterIcon);
        ll.addView(ivFooterIcon);
        TextView tvFooterCount = new TextView(this.mContext);
        LayoutParams lp = new LayoutParams(-2, -1);
        resSize1 = this.mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_common_item_count_margin);
        lp.leftMargin = resSize1;
        // The left margin is always set; for Arabic, the start margin is set to the same value as
        // well.
        if(LanguageUtils.isArabic()) {
            lp.setMarginStart(resSize1);
        }

        this.setNumTv(tvFooterCount);
        this.setStyle(tvFooterCount);
        ll.addView(tvFooterCount, lp);
        this.setContentView(ll);
        // Last step, because mIconIv is only assigned through setIconTv above.
        this.mIconIv.setImageResource(this.getIconResId());
    }

    protected void setContentView(View contentView) {
        // A null view is ignored and leaves mContainerView unset, so getFooterItemView would
        // return null.
        if(contentView != null) {
            this.mContainerView = contentView;
            this.mContainerView.setOnClickListener(new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                public void onClick(View v) {
                    // Clicks on a disabled microblog are dropped here; FooterBar can also remove
                    // this listener altogether through setOnClickListener.
                    if(!MicroblogUtils.isMicroblogDisabled(FooterItemBase.this.mMicroblogInfo)) {
                        FooterItemBase.this.onFooterItemClick();
                    }

                }
            });
        }

    }

    protected void setIconTv(ImageView iconIv) {
        this.mIconIv = iconIv;
    }

    protected void setNumTv(TextView numTv) {
        this.mNumTv = numTv;
    }

    public void setMicroblog(MicroblogInfoExt microblog) {
        this.mMicroblogInfo = microblog;
        this.updateNum(this.getNum());
    }

    public void setCallback(FooterBar.FooterCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Positive counts are shown through MicroblogUtils.formatCount, while 0 or a negative count
     * shows getHintText instead. Nothing happens when the label is missing.
     */
    public void updateNum(long num) {
        if(this.mNumTv != null) {
            if(num > 0L) {
                this.mNumTv.setText(MicroblogUtils.formatCount(num));
            } else {
                this.mNumTv.setText(this.getHintText());
            }
        }

    }

    public void updateStatus(boolean positive) {
    	if(mIconIv == null){
    		return;
    	}
    }

    abstract int getIconResId();

    abstract long getNum();

    abstract String getHintText();

    abstract void onFooterItemClick();

    public View getFooterItemView() {
        return this.mContainerView;
    }

    public void setViewConfig(ViewConfig viewConfig) {
        this.mViewConfig = viewConfig;
    }

    /**
     * Replaces the row listener set in setContentView, dropping its disabled-microblog check;
     * passing null leaves the row with no click handling.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mContainerView.setOnClickListener(onClickListener);
    }

    protected void setStyle(TextView tv) {
        tv.setTextColor(tv.getResources().getColor(R.color.weibo_list_item_count_color));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size FontPref gives for level 2 is applied
        // in pixels; gravity 17 centres the text.
        tv.setTextSize(0, FontPref.getSizeByLevel(tv.getContext(), FontPref.getFontStyle(), 2));
        tv.setGravity(17);
        tv.setSingleLine();
    }

}
