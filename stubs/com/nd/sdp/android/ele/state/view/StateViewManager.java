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

/**
 * Builds, from the builder's settings, a vertical panel of icon, title, message and retry button
 * and adds it over a host: the container itself, or its parent for scroll and list views. Each
 * show call records the state and removes the previous layout view. It then puts a builder layout
 * over the host (loading, or load-fail when every argument is null), or the builder's EmptyView,
 * or else fills the panel, hiding any part left null or empty, and brings it to the front.
 * showContent hides both. Retry clicks reach the listener from the panel's button, but from a
 * layout view only in the load-fail state. Without a host the layouts and EmptyView are skipped
 * and the panel is never attached.
 */
public class StateViewManager {
    public static final int SHOW_MODE_CENTER = 0;
    public static final int SHOW_MODE_TOP = 1;
    public static final int SHOW_MODE_NORMAL = 2;

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOAD_FAIL = 3;

    private final View container;
    private final ViewGroup host;
    private final LinearLayout stateView;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button retryButton;
    private Drawable emptyIcon;
    private String emptyTitle;
    private String emptyMessage;
    private RetryListener retryListener;
    private int loadingLayout;
    private int loadFailLayout;
    private EmptyView emptyView;
    private View layoutStateView;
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
        host = hostOf(container);
        if (host != null) {
            host.addView(stateView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The container itself, or its parent where the container is a scroll view (one child only) or a
     * list (which lays out only its own rows).
     */
    private static ViewGroup hostOf(View container) {
        if (container instanceof android.widget.ScrollView || container instanceof android.widget.HorizontalScrollView
                || container instanceof android.support.v4.widget.NestedScrollView
                || container instanceof android.support.v7.widget.RecyclerView || container instanceof android.widget.AdapterView) {
            return container.getParent() instanceof ViewGroup ? (ViewGroup) container.getParent() : null;
        }
        return container instanceof ViewGroup ? (ViewGroup) container : null;
    }

    public static Builder with(View container) {
        return new Builder(container);
    }

    public static Builder in(FrameLayout container) {
        return new Builder(container);
    }

    public static Builder in(ViewGroup container) {
        return new Builder(container);
    }

    /** The view the states are shown in. */
    public ViewGroup getContainer() {
        return host;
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
        removeLayoutStateView();
    }

    public void showLoading() {
        state = STATE_LOADING;
        if (!showLayout(loadingLayout)) {
            show(null, "…", null, null);
        }
    }

    /** Shows a state layout given to the builder over the container; false where there is none. */
    private boolean showLayout(int layout) {
        removeLayoutStateView();
        if (layout == 0 || host == null) {
            return false;
        }
        stateView.setVisibility(View.GONE);
        layoutStateView = android.view.LayoutInflater.from(container.getContext())
                .inflate(layout, host, false);
        layoutStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_LOAD_FAIL && retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        host.addView(layoutStateView);
        layoutStateView.bringToFront();
        return true;
    }

    private void removeLayoutStateView() {
        if (layoutStateView != null) {
            host.removeView(layoutStateView);
            layoutStateView = null;
        }
    }

    public void showEmpty() {
        if (emptyView != null && host != null) {
            state = STATE_EMPTY;
            removeLayoutStateView();
            stateView.setVisibility(View.GONE);
            layoutStateView = emptyView.getView();
            if (layoutStateView.getParent() instanceof ViewGroup) {
                ((ViewGroup) layoutStateView.getParent()).removeView(layoutStateView);
            }
            host.addView(layoutStateView);
            layoutStateView.bringToFront();
            return;
        }
        showEmpty(emptyIcon, emptyTitle, emptyMessage);
    }

    public void showNetWorkFail() {
        showLoadFail();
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
        if (icon == null && title == null && message == null && retryText == null && showLayout(loadFailLayout)) {
            return;
        }
        show(icon, title, message, TextUtils.isEmpty(retryText) ? "↻" : retryText);
    }

    private void show(Drawable icon, String title, String message, String retryText) {
        removeLayoutStateView();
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
        private int loadingLayout;
        private int loadFailLayout;
        private EmptyView emptyView;

        Builder(View container) {
            this.container = container;
        }

        public Builder empty(Drawable icon, String title, String message) {
            emptyIcon = icon;
            emptyTitle = title;
            emptyMessage = message;
            return this;
        }

        public Builder empty() {
            return this;
        }

        public Builder empty(EmptyView view) {
            emptyView = view;
            return this;
        }

        public Builder showShimmer(boolean show) {
            return this;
        }

        public Builder retry(RetryListener listener) {
            retryListener = listener;
            return this;
        }

        public Builder showModel(int mode) {
            return this;
        }

        public Builder loading(int layout) {
            loadingLayout = layout;
            return this;
        }

        public Builder loadFail(int layout) {
            loadFailLayout = layout;
            return this;
        }

        public StateViewManager build() {
            StateViewManager manager = new StateViewManager(container);
            manager.emptyIcon = emptyIcon;
            manager.emptyTitle = emptyTitle;
            manager.emptyMessage = emptyMessage;
            manager.retryListener = retryListener;
            manager.loadingLayout = loadingLayout;
            manager.loadFailLayout = loadFailLayout;
            manager.emptyView = emptyView;
            return manager;
        }
    }
}
