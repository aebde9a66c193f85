// Stand-in for the e-learning state view manager: shows a content view or, in its place, a loading,
// empty or failure view (tapping the failure view retries).
package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StateViewManager {
    public static final int SHOW_MODE_NORMAL = 0;
    public static final int SHOW_MODE_CENTER = 1;

    private final View mContent;
    private final ViewGroup mContainer;
    private final Builder mBuilder;
    private View mLoadingView;
    private View mEmptyView;
    private View mFailView;
    private boolean mAttached;

    private StateViewManager(Builder builder) {
        mBuilder = builder;
        mContent = builder.content;
        mContainer = builder.container;
    }

    public static Builder with(View content) {
        return new Builder(content, null);
    }

    public static Builder in(ViewGroup container) {
        return new Builder(null, container);
    }

    public static class Builder {
        final View content;
        final ViewGroup container;
        EmptyView emptyView;
        Drawable emptyIcon;
        CharSequence emptyText;
        CharSequence emptyText2;
        int loadingLayout;
        RetryListener retryListener;
        int showMode = SHOW_MODE_NORMAL;

        Builder(View content, ViewGroup container) {
            this.content = content;
            this.container = container;
        }

        public Builder empty() {
            return this;
        }

        public Builder empty(EmptyView emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder empty(Drawable icon, CharSequence text, CharSequence text2) {
            emptyIcon = icon;
            emptyText = text;
            emptyText2 = text2;
            return this;
        }

        public Builder loading(int layoutId) {
            loadingLayout = layoutId;
            return this;
        }

        public Builder retry(RetryListener listener) {
            retryListener = listener;
            return this;
        }

        public Builder showModel(int mode) {
            showMode = mode;
            return this;
        }

        public Builder showShimmer(boolean show) {
            return this;
        }

        public StateViewManager build() {
            return new StateViewManager(this);
        }
    }

    public ViewGroup getContainer() {
        return mContainer != null ? mContainer : mContent.getParent() instanceof ViewGroup ? (ViewGroup) mContent.getParent() : null;
    }

    private Context context() {
        return mContent != null ? mContent.getContext() : mContainer.getContext();
    }

    private TextView text(CharSequence text) {
        TextView view = new TextView(context());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private boolean attach() {
        if (mAttached) {
            return true;
        }
        ViewGroup host = getContainer();
        if (host == null) {
            return false;
        }
        mLoadingView = mBuilder.loadingLayout != 0
                ? LayoutInflater.from(context()).inflate(mBuilder.loadingLayout, host, false) : text("Loading");
        mEmptyView = mBuilder.emptyView != null ? mBuilder.emptyView.getView()
                : new EmptyView(context(), mBuilder.emptyIcon, mBuilder.emptyText, mBuilder.emptyText2).getView();
        mFailView = text("Loading failed, tap to retry");
        mFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.retryListener != null) {
                    mBuilder.retryListener.onRetry();
                }
            }
        });
        int index = mContent != null ? host.indexOfChild(mContent) + 1 : host.getChildCount();
        ViewGroup.LayoutParams params = mContent != null && mContent.getLayoutParams() != null
                ? mContent.getLayoutParams()
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (View v : new View[]{mLoadingView, mEmptyView, mFailView}) {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            v.setVisibility(View.GONE);
            host.addView(v, index++, params);
        }
        mAttached = true;
        return true;
    }

    private void show(View state) {
        if (!attach()) {
            return;
        }
        for (View v : new View[]{mLoadingView, mEmptyView, mFailView}) {
            v.setVisibility(v == state ? View.VISIBLE : View.GONE);
        }
        if (mContent != null) {
            mContent.setVisibility(state == null ? View.VISIBLE : View.GONE);
        }
    }

    public void showLoading() {
        show(mAttached || attach() ? mLoadingView : null);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(mAttached || attach() ? mEmptyView : null);
    }

    public void showLoadFail() {
        show(mAttached || attach() ? mFailView : null);
    }

    public void showNetWorkFail() {
        showLoadFail();
    }
}
