/*
 * A DialogFragment that shows one message and either a left/right button pair or a single button,
 * and forwards taps to an OnBtnClickListener. Callers set the texts and the listener through the
 * setters before the view is created, because onCreateView reads the fields once when it builds
 * the layout. Only whether the single button text is non-empty picks the mode.
 */
package com.nd.ele.android.note.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * 笔记的确认对话框：一段说明，左右两个按钮，或只有一个按钮。
 */
public class CommonConfirmDlg extends DialogFragment {

    /**
     * The texts and listener are held in plain fields; none of them are written to the arguments
     * Bundle.
     */
    private String mContent;
    private String mLeftBtn;
    private String mRightBtn;
    /**
     * A non-empty value switches the dialog to the one-button layout.
     */
    private String mSingleBtn;
    private OnBtnClickListener mListener;

    public void setContent(String content) {
        mContent = content;
    }

    public void setLeftBtn(String leftBtn) {
        mLeftBtn = leftBtn;
    }

    public void setRightBtn(String rightBtn) {
        mRightBtn = rightBtn;
    }

    public void setSingleBtn(String singleBtn) {
        mSingleBtn = singleBtn;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_note_dialog_confirm, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(mContent);
        TextView left = (TextView) view.findViewById(R.id.tv_dialog_left);
        TextView right = (TextView) view.findViewById(R.id.tv_dialog_right);
        TextView single = (TextView) view.findViewById(R.id.tv_dialog_single);
        // Example: single text "OK" hides left and right and shows single; null or "" shows the
        // pair. Hidden buttons still get their text set.
        boolean isSingle = !TextUtils.isEmpty(mSingleBtn);
        left.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        right.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        single.setVisibility(isSingle ? View.VISIBLE : View.GONE);
        left.setText(mLeftBtn);
        right.setText(mRightBtn);
        single.setText(mSingleBtn);
        // The buttons do not dismiss the dialog. The listener field is read at click time, so a
        // listener set after the view exists is still used, and a null listener makes taps do
        // nothing.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnLeftClickListener();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnRightClickListener();
                }
            }
        });
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnSingleClickListener();
                }
            }
        });
        return view;
    }

    /**
     * Callbacks for the three buttons; only those visible in the chosen mode can be tapped.
     */
    public interface OnBtnClickListener {
        void OnSingleClickListener();

        void OnLeftClickListener();

        void OnRightClickListener();
    }
}
