/*
 * A title bar that inflates its layout into itself and exposes four TextViews: back, title, right,
 * and an inner right button. The two right buttons are filled through one shared bind step, which
 * sets an optional left icon, optional text and a listener, and makes the button visible. The
 * getters give callers direct access for anything bind does not cover.
 */
package com.nd.ele.android.note.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * 笔记页标题栏：左边返回，中间标题，右边一个按钮，右侧内侧再一个按钮。右边按钮显示图标或文字。
 */
public class NoteSimpleHeader extends RelativeLayout {

    private TextView mLeftView;
    private TextView mCenterView;
    private TextView mRightView;
    private TextView mRightInsideView;

    public NoteSimpleHeader(Context context) {
        this(context, null);
    }

    public NoteSimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views under this RelativeLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ele_note_simple_header, this, true);
        mLeftView = (TextView) findViewById(R.id.tv_header_left);
        mCenterView = (TextView) findViewById(R.id.tv_header_center);
        mRightView = (TextView) findViewById(R.id.tv_header_right);
        mRightInsideView = (TextView) findViewById(R.id.tv_header_right_inside);
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getCenterView() {
        return mCenterView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    public TextView getRightInsideView() {
        return mRightInsideView;
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    public void bindRightView(int iconResId, String text, OnClickListener listener) {
        bind(mRightView, iconResId, text, listener);
    }

    public void bindRightInsideView(int iconResId, String text, OnClickListener listener) {
        bind(mRightInsideView, iconResId, text, listener);
    }

    private static void bind(TextView view, int iconResId, String text, OnClickListener listener) {
        // An iconResId of 0 gives no drawable, which clears any icon set earlier.
        view.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        // Empty text is stored as null, giving an icon-only button.
        view.setText(TextUtils.isEmpty(text) ? null : text);
        view.setOnClickListener(listener);
        // Comes after setOnClickListener, which makes the view clickable, so a null listener still
        // ends with a button that is not clickable.
        view.setClickable(listener != null);
        // Binding always shows the view; nothing in this class hides it again.
        view.setVisibility(View.VISIBLE);
    }
}
