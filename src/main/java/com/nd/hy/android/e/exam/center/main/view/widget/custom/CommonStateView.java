/*
 * A full-size centred text that covers a list in one of three states and hides again with
 * showContent. It starts hidden, so the list shows until a state is chosen.
 */
package com.nd.hy.android.e.exam.center.main.view.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * Covers a list with its empty, failed or no-network state; showContent uncovers it.
 */
public class CommonStateView extends FrameLayout {
    private final TextView mStateText;

    public CommonStateView(Context context) {
        this(context, null);
    }

    public CommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        addView(mStateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    private void show(int textRes) {
        mStateText.setText(textRes);
        setVisibility(VISIBLE);
        // Moves the cover to the top of its parent's children, so it draws over the list even if
        // it was added before it.
        bringToFront();
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showEmpty() {
        show(R.string.hyeec_list_empty);
    }

    public void showLoadFail() {
        show(R.string.hyeec_list_load_fail);
    }

    public void showNetWorkConnectFailed() {
        show(R.string.hyeec_network_exception);
    }

    public CharSequence getStateText() {
        return mStateText.getText();
    }
}
