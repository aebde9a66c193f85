/*
 * Gives dialogs a fixed setup order: @Restore fields are filled from the arguments in onCreate,
 * the layout is inflated in onCreateView, and once the activity exists the window animation is set
 * and afterCreate runs, so subclasses can use both fields and views there.
 */
package com.nd.hy.elearnig.certificate.sdk.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the certificate dialogs: fills @Restore fields from the arguments, inflates the layout,
 * applies the window animation, then afterCreate.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    /** The window animation style of the dialog; 0 for none. */
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestoreUtil.loadState(getArguments(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog or its window can be absent, and 0 keeps the default animation.
        if (getDialog() != null && getDialog().getWindow() != null && getAnimStyle() != 0) {
            getDialog().getWindow().getAttributes().windowAnimations = getAnimStyle();
        }
        afterCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewCall(int id) {
        // Null before the view is inflated; the cast is unchecked, so a wrong type fails only
        // where the result is used.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }
}
