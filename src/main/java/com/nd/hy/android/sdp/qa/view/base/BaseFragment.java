package com.nd.hy.android.sdp.qa.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;

/**
 * Base of the Q&A fragments: inflates getLayoutId() into mRootView and calls afterCreate() once
 * the views exist.
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fields marked @Restore are read from the saved state, or from the arguments at first.
        RestoreUtil.loadState(savedInstanceState != null ? savedInstanceState : getArguments(), this);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RestoreUtil.saveState(outState, this);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewWithoutButterKnife(int id) {
        return (T) mRootView.findViewById(id);
    }

    protected void showMessage(String message) {
        ToastUtil.toast(getContext(), message);
    }
}
