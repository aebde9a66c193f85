// Stand-in for the e-learning common widgets' dialog base: inflates getLayoutId() into mRootView,
// fills the window when isFullScreenDialog(), applies getAnimStyle(), then afterCreate().
package com.nd.hy.ele.common.widget.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public abstract class BaseDialogFragment extends DialogFragment {
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected boolean isFullScreenDialog() {
        return false;
    }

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
        if (getDialog() != null && getDialog().getWindow() != null) {
            if (isFullScreenDialog()) {
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
            if (getAnimStyle() != 0) {
                getDialog().getWindow().getAttributes().windowAnimations = getAnimStyle();
            }
        }
        afterCreate(savedInstanceState);
    }
}
