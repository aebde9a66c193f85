/*
 * Builds a horizontal title bar in code: a left button, a title that fills the remaining width,
 * and two buttons after it. The three buttons start hidden. Each bind call shows its button and
 * sets its text, an optional left icon and a click listener, all through one shared helper. No
 * method here hides a button again.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * Title bar of the my-study pages: a left button, the centred title, a button right of the title
 * (tv_header_center_right) and a right button (tv_header_right).
 */
public class SimpleHeader extends LinearLayout {
    private final Button mLeftView;
    private final TextView mCenterView;
    private final Button mCenterRightView;
    private final Button mRightView;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftView = new Button(context);
        mCenterView = new TextView(context);
        mCenterView.setGravity(Gravity.CENTER);
        mCenterRightView = new Button(context);
        // The two right-hand buttons get resource ids so other code can find them by id. The left
        // button and the title get none.
        mCenterRightView.setId(R.id.tv_header_center_right);
        mRightView = new Button(context);
        mRightView.setId(R.id.tv_header_right);
        // Hidden until bound, so an unused button takes no space in the row.
        mLeftView.setVisibility(GONE);
        mCenterRightView.setVisibility(GONE);
        mRightView.setVisibility(GONE);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all the width the wrapped buttons leave, which
        // pushes the two right buttons to the end of the bar.
        addView(mCenterView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mCenterRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCenterText(CharSequence text) {
        mCenterView.setText(text);
    }

    public void setCenterText(int resId) {
        mCenterView.setText(resId);
    }

    public CharSequence getCenterText() {
        return mCenterView.getText();
    }

    /** Shows the left button with the text (none when null) and the click listener. */
    public void bindLeftView(String text, OnClickListener listener) {
        bind(mLeftView, 0, text, listener);
    }

    public void bindCenterRightView(int iconRes, String text, OnClickListener listener) {
        bind(mCenterRightView, iconRes, text, listener);
    }

    public void bindRightView(int iconRes, String text, OnClickListener listener) {
        bind(mRightView, iconRes, text, listener);
    }

    private void bind(Button button, int iconRes, String text, OnClickListener listener) {
        button.setVisibility(VISIBLE);
        // A null or empty text becomes "", so a rebind with no text clears any earlier label.
        button.setText(TextUtils.isEmpty(text) ? "" : text);
        // An iconRes of 0 means no icon. Because nothing clears the drawable in that case, an icon
        // set by an earlier bind stays.
        if (iconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        button.setOnClickListener(listener);
    }

    public View getLeftView() {
        return mLeftView;
    }
}
