/*
 * Drop-down menu with two rows, all questions and my questions, that reports a tapped row to a
 * listener as code 3 or 2. initPop must run first to inflate the rows and wire their clicks.
 * showPopupWindow then marks the current choice and toggles the window, showing it under the
 * anchor when hidden and dismissing it when shown. A tapped row does not close the window by
 * itself.
 */
package com.nd.hy.android.sdp.qa.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.utils.CommonUtil;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;
import com.nd.sdp.imapp.fix.Hack;

public class QuestionTypePopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View contentView;
    private TextView tvAllQuestion;
    private TextView tvMyQuestion;
    private PopMenuListener popMenuListener;

    public QuestionTypePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void initPop(PopMenuListener popMenuListener) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.ele_qa_popup_question_type,null);
        tvAllQuestion=(TextView)contentView.findViewById(R.id.tv_all_question);
        tvMyQuestion=(TextView)contentView.findViewById(R.id.tv_my_question);
        tvAllQuestion.setOnClickListener(this);
        tvMyQuestion.setOnClickListener(this);
        this.popMenuListener = popMenuListener;
        setContentView(contentView);
        // Focusable together with outside-touchable lets a touch outside the menu close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    public void showPopupWindow(int selectType, View parent) {
        // Type 2 highlights my questions and any other value highlights all questions, matching
        // the codes onClick sends.
        if (selectType == 2) {
            tvMyQuestion.setSelected(true);
            tvAllQuestion.setSelected(false);
        } else {
            tvMyQuestion.setSelected(false);
            tvAllQuestion.setSelected(true);
        }
        if (!isShowing()) {
            // On right-to-left layouts from API 19, the gravity overload aligns the menu to the
            // anchor's end edge; both branches offset it by -8 dp horizontally and -42 dp
            // vertically.
            if (CommonUtil.isRTLSupport(activity) && Build.VERSION.SDK_INT >= 19) {
                showAsDropDown(parent, ViewUtil.dpToPx(activity, -8), ViewUtil.dpToPx(activity, -42),
                        Gravity.TOP | Gravity.END);
            } else {
                showAsDropDown(parent, ViewUtil.dpToPx(activity, -8), ViewUtil.dpToPx(activity, -42));
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped row to its code, all questions 3 and my questions 2; without a listener
        // a tap does nothing.
        int viewId = v.getId();
        if (viewId==R.id.tv_all_question){
           if (popMenuListener!=null){
               popMenuListener.onClick(3);
           }
        }else if (viewId==R.id.tv_my_question){
            if (popMenuListener!=null){
                popMenuListener.onClick(2);
            }
        }
    }

    public interface PopMenuListener {
        void onClick(int position);
    }
}
