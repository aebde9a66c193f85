/*
 * Renders a five-star rating as a horizontal row of ImageViews that are inflated from a layout
 * into this view itself. Every constructor funnels into the three-argument one, so init runs once
 * and fills the five star fields before showStar can be called. showStar turns a float score into
 * per-star drawable levels: 2 for each star the score fully covers, 1 for the single star holding
 * a fractional remainder, and 0 for the rest.
 */
package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;

/**
 * 星级评定控件
 */
public class StarView extends LinearLayout {

    /**
     * The five stars, left to right. They are null until init has run, and showStar writes all
     * five on every call.
     */
    private ImageView ivStar_1;
    private ImageView ivStar_2;
    private ImageView ivStar_3;
    private ImageView ivStar_4;
    private ImageView ivStar_5;

    public StarView(Context context) {
        this(context,null);
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Inflating with this as root and attachToRoot true adds the layout's views to this view
        // and returns this view, so the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.ele_new_vt_layout_star, this, true);
        ivStar_1 = (ImageView) view.findViewById(R.id.iv_star_1);
        ivStar_2 = (ImageView) view.findViewById(R.id.iv_star_2);
        ivStar_3 = (ImageView) view.findViewById(R.id.iv_star_3);
        ivStar_4 = (ImageView) view.findViewById(R.id.iv_star_4);
        ivStar_5 = (ImageView) view.findViewById(R.id.iv_star_5);
    }

    /**
     * 显示星级
     *
     * @param star 评分打分
     */
    public void showStar(float star) {
        // Each branch sets all five levels, so nothing from a previous call survives. Zero and
        // negative scores clear every star.
        if (star <= 0) {
            ivStar_1.setImageLevel(0);
            ivStar_2.setImageLevel(0);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (star > 0 && star < 1) {
            ivStar_1.setImageLevel(1);
            ivStar_2.setImageLevel(0);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (star == 1) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(0);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (star > 1 && star < 2) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(1);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (star == 2) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(0);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (star > 2 && star < 3) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(1);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (star == 3) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(0);
            ivStar_5.setImageLevel(0);
        } else if (star > 3 && star < 4) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(1);
            ivStar_5.setImageLevel(0);
        } else if (star == 4) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(2);
            ivStar_5.setImageLevel(0);
        } else if (star > 4 && star < 5) {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(2);
            ivStar_5.setImageLevel(1);
        } else {
            ivStar_1.setImageLevel(2);
            ivStar_2.setImageLevel(2);
            ivStar_3.setImageLevel(2);
            ivStar_4.setImageLevel(2);
            ivStar_5.setImageLevel(2);
        }
    }

}
