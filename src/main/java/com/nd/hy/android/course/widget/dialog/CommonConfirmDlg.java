/*
 * The caller sets the title, content, button labels, mode and listener through setters before the
 * dialog is shown, and onCreateDialog builds an AlertDialog from those fields. With mShowSingleBtn
 * set, the single label becomes the positive button. Otherwise the left label becomes the negative
 * button and the right label the positive one. Every click is forwarded to the listener only when
 * one is set.
 */
package com.nd.hy.android.course.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The course's confirm dialog: a title and a text, then either a left and a right button or one
 * single button; clicks go to the OnBtnClickListener.
 */
public class CommonConfirmDlg extends DialogFragment {
    /**
     * 0 means no title is set.
     */
    private int mTitleResId;
    private CharSequence mContent;
    private int mLeftBtnResId;
    private int mRightBtnResId;
    /**
     * Read only when mShowSingleBtn is true; the left and right labels are read only when it is
     * false.
     */
    private int mSingleBtnResId;
    /**
     * false by default, which gives the two-button layout.
     */
    private boolean mShowSingleBtn;
    /**
     * May be null; clicks then only dismiss the dialog, as AlertDialog buttons always do.
     */
    private OnBtnClickListener mOnBtnClickListener;

    public interface OnBtnClickListener {
        void OnLeftClickListener();

        void OnRightClickListener();

        void OnSingleClickListener();
    }

    public void setTitle(int titleResId) {
        mTitleResId = titleResId;
    }

    public void setContent(CharSequence content) {
        mContent = content;
    }

    public void setLeftBtn(int resId) {
        mLeftBtnResId = resId;
    }

    public void setRightBtn(int resId) {
        mRightBtnResId = resId;
    }

    public void setSingleBtn(int resId) {
        mSingleBtnResId = resId;
    }

    public void setShowSingleBtn(boolean showSingleBtn) {
        mShowSingleBtn = showSingleBtn;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(mContent);
        // A 0 id is skipped because 0 is never a valid resource id.
        if (mTitleResId != 0) {
            builder.setTitle(mTitleResId);
        }
        if (mShowSingleBtn) {
            // The single button takes the positive slot, so it sits where the right button would
            // be.
            builder.setPositiveButton(mSingleBtnResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.OnSingleClickListener();
                    }
                }
            });
        } else {
            // Left maps to the negative slot and right to the positive one, so each side keeps its
            // usual place in the dialog.
            builder.setNegativeButton(mLeftBtnResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.OnLeftClickListener();
                    }
                }
            }).setPositiveButton(mRightBtnResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.OnRightClickListener();
                    }
                }
            });
        }
        return builder.create();
    }
}
