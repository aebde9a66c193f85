/*
 * Title bar that inflates its own layout into itself, with a back icon and a center title. The
 * back icon does nothing until bindBackAction gives it an Activity.
 */
package com.nd.ele.exercise.view.widget;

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
 * 练习页的标题栏：左边返回，中间标题。
 */
public class HeaderView extends RelativeLayout {

    private ImageView mIvBack;
    private TextView mTvCenter;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views as children of this RelativeLayout, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ele_exercise_header_view, this, true);
        mIvBack = (ImageView) findViewById(R.id.iv_header_back);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
    }

    public void setCenterText(String text) {
        mTvCenter.setText(text);
    }

    /**
     * Replaces any earlier click listener. The listener holds the activity for as long as the view
     * keeps it, and a null activity turns clicks into no-ops.
     */
    public void bindBackAction(final Activity activity) {
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }
}
