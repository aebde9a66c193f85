/*
 * Base for exam centre dialogs. onCreate fills fields from the arguments, and onCreateView
 * inflates the subclass layout and keeps it in mRootView. afterCreate runs in onActivityCreated,
 * once the views exist.
 */
package com.nd.hy.android.e.exam.center.main.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the exam centre's dialogs: fills @Restore fields from the arguments, inflates the
 * layout, then afterCreate.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected View mRootView;

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the arguments, not the saved state, so restored fields always hold the values
        // passed when the dialog was made.
        RestoreUtil.loadState(getArguments(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so findView calls inside afterCreate see the inflated layout.
        afterCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Returns null until onCreateView has set mRootView.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }
}
