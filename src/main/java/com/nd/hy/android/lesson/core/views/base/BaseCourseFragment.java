/*
 * Merges the arguments and any saved state into one Bundle to fill its fields. It registers with
 * the event bus in onCreate and unregisters in onDestroy. It inflates the subclass layout in
 * createView and keeps the root for lookups, and forwards the parent's afterCreate to
 * onFirstCreate and onResume to dispatchReadyResume.
 */
package com.nd.hy.android.lesson.core.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the business course's pages: @Restore fields from the arguments and saved state, its
 * @ReceiveEvents methods registered while it lives, the layout, onFirstCreate once the view exists, onReadyResume on each resume.
 */
public abstract class BaseCourseFragment extends BaseEleFragment {
    /**
     * Set in createView; null before that, so findViewCall returns null until the view exists.
     */
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void onFirstCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments go in first and saved state second, so after a restore a saved value overrides
        // an argument with the same key.
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        RestoreUtil.loadState(bundle, this);
        // Registered before any view exists, so a receiver method can run while mRootView is still
        // null.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // torn down.
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        onFirstCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchReadyResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RestoreUtil.saveState(outState, this);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewCall(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }
}
