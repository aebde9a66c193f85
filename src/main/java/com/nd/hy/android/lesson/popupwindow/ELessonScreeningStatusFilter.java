/*
 * A full-width popup whose two text views stand for the status values -1 and 1. The constructor
 * marks the view whose value equals the current status as selected. A click passes that view's
 * value to the listener, if one is set, and then dismisses the popup.
 */
package com.nd.hy.android.lesson.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * The enroll status filter of the sessions list: all (-1) or those the user entered (1); the
 * chosen one is marked, and choosing tells the listener and closes.
 */
public class ELessonScreeningStatusFilter extends PopupWindow {

    public interface OnStatusChangedListener {
        void onStatusChanged(int status);
    }

    private OnStatusChangedListener mOnStatusChangedListener;

    public ELessonScreeningStatusFilter(Context context, int status) {
        // The layout is inflated with no parent, so its size comes from the popup's own width and
        // height; the final true makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.e_lesson_popup_screening_status, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // PopupWindow needs a background for outside touches to dismiss it; this translucent black
        // fill also dims the area around the content.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
        bind(R.id.tv_status_all, -1, status);
        bind(R.id.tv_status_entered, 1, status);
    }

    private void bind(int viewId, final int value, int current) {
        TextView view = (TextView) getContentView().findViewById(viewId);
        // For example, opened with status 1, only tv_status_entered is selected; a status other
        // than -1 or 1 selects neither view.
        view.setSelected(value == current);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnStatusChangedListener != null) {
                    mOnStatusChangedListener.onStatusChanged(value);
                }
                dismiss();
            }
        });
    }

    public void setOnStatusChangedListener(OnStatusChangedListener onStatusChangedListener) {
        mOnStatusChangedListener = onStatusChangedListener;
    }
}
