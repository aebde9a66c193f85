// Stand-in for the state-view library: shows loading, empty or load-failed states (a text, an
// optional icon and a retry button) over a container, or the content again.
package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StateViewManager {
    public static final int SHOW_MODE_CENTER = 0;
    public static final int SHOW_MODE_TOP = 1;

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOAD_FAIL = 3;

    private final View container;
    private final LinearLayout stateView;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button retryButton;
    private Drawable emptyIcon;
    private String emptyTitle;
    private String emptyMessage;
    private RetryListener retryListener;
    private int state = STATE_CONTENT;

    private StateViewManager(View container) {
        this.container = container;
        Context context = container.getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        messageView = new TextView(context);
        retryButton = new Button(context);
        stateView.addView(iconView);
        stateView.addView(titleView);
        stateView.addView(messageView);
        stateView.addView(retryButton);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        stateView.setVisibility(View.GONE);
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(stateView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static Builder with(View container) {
        return new Builder(container);
    }

    public static Builder in(FrameLayout container) {
        return new Builder(container);
    }

    public int getState() {
        return state;
    }

    public View getStateView() {
        return stateView;
    }

    public void showContent() {
        state = STATE_CONTENT;
        stateView.setVisibility(View.GONE);
    }

    public void showLoading() {
        state = STATE_LOADING;
        show(null, "…", null, null);
    }

    public void showEmpty() {
        showEmpty(emptyIcon, emptyTitle, emptyMessage);
    }

    public void showEmpty(Drawable icon, String title, String message) {
        state = STATE_EMPTY;
        show(icon, title, message, null);
    }

    public void showLoadFail() {
        showLoadFail(null, null, null, null);
    }

    public void showLoadFail(Drawable icon, String title, String message, String retryText) {
        state = STATE_LOAD_FAIL;
        show(icon, title, message, TextUtils.isEmpty(retryText) ? "↻" : retryText);
    }

    private void show(Drawable icon, String title, String message, String retryText) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        setText(titleView, title);
        setText(messageView, message);
        setText(retryButton, retryText);
        stateView.setVisibility(View.VISIBLE);
        stateView.bringToFront();
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private final View container;
        private Drawable emptyIcon;
        private String emptyTitle;
        private String emptyMessage;
        private RetryListener retryListener;

        Builder(View container) {
            this.container = container;
        }

        public Builder empty(Drawable icon, String title, String message) {
            emptyIcon = icon;
            emptyTitle = title;
            emptyMessage = message;
            return this;
        }

        public Builder retry(RetryListener listener) {
            retryListener = listener;
            return this;
        }

        public Builder showModel(int mode) {
            return this;
        }

        public StateViewManager build() {
            StateViewManager manager = new StateViewManager(container);
            manager.emptyIcon = emptyIcon;
            manager.emptyTitle = emptyTitle;
            manager.emptyMessage = emptyMessage;
            manager.retryListener = retryListener;
            return manager;
        }
    }
}
