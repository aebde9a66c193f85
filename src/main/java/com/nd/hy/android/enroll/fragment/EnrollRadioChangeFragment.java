/*
 * Shows one form item's options as a single-choice list and hands the chosen text back to the
 * caller. afterCreate reads the item and a read-only flag from the host activity's intent, finds
 * the header and radio group, wires the header buttons, then builds one radio button and one
 * divider per option, pre-checking the option equal to the item's current value. Confirm writes
 * the checked button's text into the same item, or null when nothing is checked, posts the item as
 * the sticky event "event_form_item_change" and closes the activity. Back closes it without
 * touching the item.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.Map;

/**
 * 单选框list详情页面
 */
public class EnrollRadioChangeFragment extends BaseEnrollFragment {
    private EnrollHeaderView mEhvHead;
    private RadioGroup mRBmain;

    /**
     * Radio buttons get the id ID_START plus the option index, so the third option (index 2) gets
     * id 12; both check() and getCheckedRadioButtonId() work with these ids.
     */
    private static final int ID_START = 10;

    private EnrollFormItem mEnrollFormItem;
    /**
     * When true the list is read-only: the confirm button is hidden and every radio button is
     * disabled.
     */
    private boolean isJustShow;

    public EnrollRadioChangeFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_fragment_radio_change;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // setView needs the item, the flag and both views, so it has to run after initData and
        // initView.
        initData();
        initView();
        initListener();
        setView();
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        // Both extras are expected in the host activity's intent; the flag is unboxed from the
        // stored value.
        mEnrollFormItem = (EnrollFormItem) bundle.get("key_form_Item");
        isJustShow = (boolean) bundle.get("is_just_show");
    }

    private void initView() {
        mEhvHead = (EnrollHeaderView) findViewCall(R.id.e_enroll_head);
        mRBmain = (RadioGroup) findViewCall(R.id.e_enroll_rg_main);
    }

    private void initListener() {
        mEhvHead.setBackOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mEhvHead.setRightOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // With nothing checked, getCheckedRadioButtonId() returns -1, the lookup finds no
                // view, and the item's value is cleared to null.
                RadioButton rb = (RadioButton) mRBmain.findViewById(mRBmain.getCheckedRadioButtonId());
                String checkStr = null;
                if (rb != null) {
                    checkStr = rb.getText().toString();
                    mEnrollFormItem.setValue(checkStr);
                } else {
                    mEnrollFormItem.setValue(null);
                }
                // Posts the same item object that was read from the intent, now holding the new
                // value.
                EventBus.postEventSticky("event_form_item_change", mEnrollFormItem);
                getActivity().finish();
            }
        });
    }

    private void setView() {
        mEhvHead.setTitle(mEnrollFormItem.getName());
        mEhvHead.setRightRes(R.drawable.general_top_icon_confirm, getString(R.string.e_enroll_confirm_sure));
        // In read-only mode the only way out is back, which leaves the value unchanged.
        if (isJustShow) {
            mEhvHead.setRightVisibility(View.GONE);
        }
        Context context = getContext();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        Map<String, Object> extra = mEnrollFormItem.getExtra();
        // The current value is compared as text against each option to choose the preselected
        // button.
        String checkedStr = (String) mEnrollFormItem.getValue();
        // 遍历extra
        @SuppressWarnings("unchecked")
        List<String> options = (List<String>) extra.get("options");
        int size = options.size();
        for (int i = 0; i < size; i++) {
            String str = options.get(i);
            RadioButton rb;
            // 主题控制
            if (getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme())) {
                // Inflated with attachToRoot false so the id and text can be set before addView.
                rb = (RadioButton) inflater.inflate(R.layout.e_enroll_radio_button, mRBmain, false);
            } else {
                rb = (RadioButton) inflater.inflate(R.layout.e_enroll_radio_button_old, mRBmain, false);
            }
            rb.setId(ID_START + i);
            rb.setText(str);
            if (isJustShow) {
                rb.setEnabled(false);
            }
            mRBmain.addView(rb);

            // A full-width divider one pixel high follows every button, so the group's children
            // alternate button, divider, button, divider.
            View view = new View(context);
            view.setLayoutParams(new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(context.getResources().getColor(R.color.color8));
            mRBmain.addView(view);

            // 设置默认值
            if (checkedStr != null && checkedStr.equals(str)) {
                // Checks by id after the button has been added; if several options equal the
                // value, the last one stays checked, because RadioGroup keeps only one button
                // checked.
                mRBmain.check(ID_START + i);
            }
        }
    }
}
