/*
 * A title bar that inflates a back icon and a centred title into itself. bindBackAction makes the
 * back icon finish the given Activity, and setCenterText takes a string resource id or any text.
 */
package com.nd.ele.collection.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * 收藏页的标题栏：左边返回，中间标题。
 */
public class CollectionSimpleHeader extends RelativeLayout {

    private ImageView mIvBack;
    private TextView mTvCenter;

    public CollectionSimpleHeader(Context context) {
        this(context, null);
    }

    public CollectionSimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ele_collect_simple_header, this, true);
        mIvBack = (ImageView) findViewById(R.id.iv_header_back);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
    }

    /** 点击返回时结束页面 */
    public void bindBackAction(final Activity activity) {
        // The back icon has no click listener until this is called, and a null activity makes taps
        // do nothing.
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * An int is read as a string resource id, not shown as a number; pass a String to show digits.
     */
    public void setCenterText(int resId) {
        mTvCenter.setText(resId);
    }

    public void setCenterText(CharSequence text) {
        mTvCenter.setText(text);
    }
}
