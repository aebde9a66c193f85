/*
 * Keeps the button's text, tip and enabled flag in fields that the setters can change at any time,
 * before or after the view exists. refresh copies these values to the views once they have been
 * inflated. A tap reaches the listener only while the enabled flag is true.
 */
package com.nd.hy.android.lesson.core.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * The study page's status button: what the course's state is (sign in, enroll offline, begins
 * at..., over), a tip under it, and whether it can be tapped.
 */
public class StatusBtnFragment extends Fragment {

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    private String mContent;
    private String mTip;
    private boolean mEnabled;
    private OnBtnClickListener mOnBtnClickListener;
    private TextView mTvContent;
    private TextView mTvTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.e_lesson_fragment_status_btn, container, false);
        mTvContent = (TextView) view.findViewById(R.id.e_lesson_tv_status_content);
        mTvTip = (TextView) view.findViewById(R.id.e_lesson_tv_status_tip);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole view receives taps, so the enabled flag is checked here instead of
                // relying on the disabled text view to block them.
                if (mEnabled && mOnBtnClickListener != null) {
                    mOnBtnClickListener.onBtnClick();
                }
            }
        });
        refresh();
        return view;
    }

    public void setContent(String content) {
        mContent = content;
        refresh();
    }

    public void setTip(String tip) {
        mTip = tip;
        refresh();
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        refresh();
    }

    public void setOnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    private void refresh() {
        // Setters called before onCreateView only store their values. This check skips view
        // updates until the views exist, and the refresh call in onCreateView then applies the
        // stored values.
        if (mTvContent == null) {
            return;
        }
        mTvContent.setText(mContent);
        mTvContent.setEnabled(mEnabled);
        mTvTip.setText(mTip);
        // A null or empty tip hides the tip line completely instead of leaving a blank gap.
        mTvTip.setVisibility(TextUtils.isEmpty(mTip) ? View.GONE : View.VISIBLE);
    }
}
