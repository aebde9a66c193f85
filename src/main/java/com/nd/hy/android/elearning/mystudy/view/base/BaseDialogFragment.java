package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of my study's dialogs: inflates getLayoutId(), applies the window animation of
 * getAnimStyle() to the dialog, then calls afterCreate().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    /**
     * Window animation style of the dialog; 0 keeps the default.
     */
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null && getAnimStyle() != 0) {
            getDialog().getWindow().setWindowAnimations(getAnimStyle());
        }
        afterCreate(savedInstanceState);
    }

    protected View getViewWithoutButterKnife(int id) {
        return mRootView.findViewById(id);
    }
}
